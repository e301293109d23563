package com.draveto.xinalive.ux.models;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A place on the map, built from its JSON (keys id, is_type, name, icon, latitude, longitude,
 * is_live, address). getTitle() returns that same JSON, so a marker title turns back into a
 * MapChannel.
 */
public class MapChannel implements ClusterItem {

    private final String json;
    private JSONObject data;

    public MapChannel(String json) {
        this.json = json;
        try {
            data = new JSONObject(json);
        } catch (JSONException e) {
            data = new JSONObject();
        }
    }

    public String getId() {
        return data.optString("id");
    }

    public String getName() {
        return data.optString("name");
    }

    public String getIcon() {
        return data.optString("icon");
    }

    public String getAddress() {
        return data.optString("address");
    }

    public String getIsType() {
        return data.optString("is_type");
    }

    public String getIsLive() {
        return data.optString("is_live");
    }

    public float getLatitude() {
        return (float) data.optDouble("latitude");
    }

    public float getLongitude() {
        return (float) data.optDouble("longitude");
    }

    @Override
    public LatLng getPosition() {
        return new LatLng(getLatitude(), getLongitude());
    }

    @Override
    public String getTitle() {
        return json;
    }

    @Override
    public String getSnippet() {
        return null;
    }
}
