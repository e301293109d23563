/*
 * A RecyclerView view holder that only wraps its item view and binds nothing itself.
 */
package com.draveto.xinalive.ads;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class AdsBannerLVH extends RecyclerView.ViewHolder {

    public AdsBannerLVH(View itemView) {
        super(itemView);
    }
}
