package com.draveto.xinalive.ux.custom;

import android.content.Context;

import org.json.JSONArray;

/** Sample map channels (MapChannel JSON strings) for trying the map; the app ships none. */
public class Dummy {

    public JSONArray getPerson(Context context) {
        return new JSONArray();
    }
}
