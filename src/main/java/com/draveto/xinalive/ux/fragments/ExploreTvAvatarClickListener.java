/*
 * Opens the channel profile for the channel id the saint-members request was made with, reaching
 * the fragment and the id through the callback.
 */
package com.draveto.xinalive.ux.fragments;

import android.view.View;

import com.draveto.xinalive.interfaces.OnSingleClickListener;

class ExploreTvAvatarClickListener extends OnSingleClickListener {
    final ExploreTvSaintMembersCallback callback;
    ExploreTvAvatarClickListener(ExploreTvSaintMembersCallback callback) {
        super();
        this.callback = callback;
    }
    @Override
    public void onSingleClick(View v) {
        callback.fragment.openChannelProfile(callback.channelId);
    }
}
