package com.draveto.xinalive.ux.fragments;

import android.view.View;

import com.draveto.xinalive.interfaces.OnSingleClickListener;

class ExploreTvFragmentClosure6x7 extends OnSingleClickListener {
    final ExploreTvSaintMembersCallback callback;
    ExploreTvFragmentClosure6x7(ExploreTvSaintMembersCallback callback) {
        super();
        this.callback = callback;
    }
    @Override
    public void onSingleClick(View v) {
        callback.fragment.openChannelProfile(callback.channelId);
    }
}
