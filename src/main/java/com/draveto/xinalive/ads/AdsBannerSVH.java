/*
 * A RecyclerView view holder that only wraps its item view and binds nothing itself.
 */
package com.draveto.xinalive.ads;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class AdsBannerSVH extends RecyclerView.ViewHolder {

    public AdsBannerSVH(View itemView) {
        super(itemView);
    }
}
