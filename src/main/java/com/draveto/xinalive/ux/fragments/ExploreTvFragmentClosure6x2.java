package com.draveto.xinalive.ux.fragments;

import android.view.View;

import com.draveto.xinalive.model.SainMemberModel;

import retrofit2.Response;

////OnClick listener on Click of SaintMember (Click of Muni,Mataji, Alak Layout)
class ExploreTvFragmentClosure6x2 implements View.OnClickListener {
    final ExploreTvFragmentClosure6 closure;
    final Response response;

    ExploreTvFragmentClosure6x2(ExploreTvFragmentClosure6 closure, Response response) {
        this.closure = closure;
        this.response = response;
    }
    @Override
    public void onClick(View v) {
        String channelId = ((SainMemberModel) response.body()).getDetail().getChannelId();
        closure.fragment.get_sub_saint_members(channelId, v);
    }
}
