/*
 * On click, reads the channel id from the stored saint-members reply and passes it, with the
 * clicked view, to the fragment's get_sub_saint_members. All six layouts get the same response, so
 * the clicked view is the only thing that differs between them.
 */
package com.draveto.xinalive.ux.fragments;

import android.view.View;

import com.draveto.xinalive.model.SainMemberModel;

import retrofit2.Response;

////OnClick listener on Click of SaintMember (Click of Muni,Mataji, Alak Layout)
class ExploreTvSaintMemberClickListener implements View.OnClickListener {
    final ExploreTvSaintMembersCallback callback;
    final Response<SainMemberModel> response;

    ExploreTvSaintMemberClickListener(ExploreTvSaintMembersCallback callback, Response<SainMemberModel> response) {
        this.callback = callback;
        this.response = response;
    }
    @Override
    public void onClick(View v) {
        String channelId = response.body().getDetail().getChannelId();
        callback.fragment.get_sub_saint_members(channelId, v);
    }
}
