package com.draveto.xinalive.model;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Row shown when a list has nothing to show. */
public class EmptyVH extends RecyclerView.ViewHolder {

    public EmptyVH(View itemView) {
        super(itemView);
    }
}
