package com.draveto.xinalive.ux.fragments;

import android.view.View;

import com.draveto.xinalive.interfaces.OnSingleClickListener;

class ExploreTvFragmentClosure6x7 extends OnSingleClickListener {
    final ExploreTvFragmentClosure6 closure;
    ExploreTvFragmentClosure6x7(ExploreTvFragmentClosure6 closure) {
        super();
        this.closure = closure;
    }
    @Override
    public void onSingleClick(View v) {
        closure.fragment.openChannelProfile(closure.channelId);
    }
}
