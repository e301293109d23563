/*
 * Handles the saint-members reply for ExploreTvFragment. On a 200 reply it wires the six member
 * layouts to ExploreTvSaintMemberClickListener and fills their counts and images. It then sets the
 * channel name and avatar on the fragment and makes the avatar open the channel profile through
 * the stored channelId. Any other reply or a failure leaves the views and listeners unchanged.
 */
package com.draveto.xinalive.ux.fragments;

import android.widget.TextView;

import com.draveto.xinalive.R;
import com.draveto.xinalive.model.SainMemberModel;
import com.draveto.xinalive.util.Utility;

import de.hdodenhof.circleimageview.CircleImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ExploreTvSaintMembersCallback implements Callback<SainMemberModel> {

    final ExploreTvFragment fragment;
    final String channelId;

    ExploreTvSaintMembersCallback(ExploreTvFragment fragment, String channelId) {
        this.fragment = fragment;
        this.channelId = channelId;
    }

    @Override
    public void onResponse(final Call<SainMemberModel> call, final Response<SainMemberModel> response) {
        if (response.body() != null && response.body().getSuccess().intValue() == 200) {
            // Each layout gets its own listener, but all of them share this callback and the same
            // response.
            this.fragment.rootView.findViewById(R.id.muni_layout).setOnClickListener(new ExploreTvSaintMemberClickListener(this, response));
            this.fragment.rootView.findViewById(R.id.mataji_layout).setOnClickListener(new ExploreTvSaintMemberClickListener(this, response));
            this.fragment.rootView.findViewById(R.id.chullak_layout).setOnClickListener(new ExploreTvSaintMemberClickListener(this, response));
            this.fragment.rootView.findViewById(R.id.alak_layout).setOnClickListener(new ExploreTvSaintMemberClickListener(this, response));
            this.fragment.rootView.findViewById(R.id.chullika_layout).setOnClickListener(new ExploreTvSaintMemberClickListener(this, response));
            this.fragment.rootView.findViewById(R.id.ellkani_layout).setOnClickListener(new ExploreTvSaintMemberClickListener(this, response));
            TextView muniCount = this.fragment.rootView.findViewById(R.id.muni_count);
            TextView matajiCount = this.fragment.rootView.findViewById(R.id.mataji_count);
            TextView alakCount = this.fragment.rootView.findViewById(R.id.alak_count);
            TextView chullakCount = this.fragment.rootView.findViewById(R.id.chullak_count);
            TextView chullikaCount = this.fragment.rootView.findViewById(R.id.chullika_count);
            TextView ellkaniCount = this.fragment.rootView.findViewById(R.id.ellkani_count);
            CircleImageView muniImage = this.fragment.rootView.findViewById(R.id.muni_image);
            CircleImageView matajiImage = this.fragment.rootView.findViewById(R.id.mataji_image);
            CircleImageView alakImage = this.fragment.rootView.findViewById(R.id.alak_image);
            CircleImageView chullakImage = this.fragment.rootView.findViewById(R.id.chullak_image);
            CircleImageView chullikaImage = this.fragment.rootView.findViewById(R.id.chullika_image);
            CircleImageView ellkaniImage = this.fragment.rootView.findViewById(R.id.ellkani_image);
            // Each count view reads its matching getter on the detail; alak_count and alak_image
            // use the Ellak fields.
            muniCount.setText(response.body().getDetail().getMuni());
            matajiCount.setText(response.body().getDetail().getMataji());
            alakCount.setText(response.body().getDetail().getEllak());
            chullakCount.setText(response.body().getDetail().getChullak());
            chullikaCount.setText(response.body().getDetail().getChullikani());
            ellkaniCount.setText(response.body().getDetail().getEllkani());
            Utility.loadImageGlide(muniImage, response.body().getDetail().getMuniImage());
            Utility.loadImageGlide(matajiImage, response.body().getDetail().getMatajiImage());
            Utility.loadImageGlide(alakImage, response.body().getDetail().getEllakImage());
            Utility.loadImageGlide(chullakImage, response.body().getDetail().getChullakImage());
            Utility.loadImageGlide(chullikaImage, response.body().getDetail().getChullikaniImage());
            Utility.loadImageGlide(ellkaniImage, response.body().getDetail().getEllkaniImage());
            // The fragment's avatar and name views are filled from the same reply as the member
            // counts.
            Utility.loadImageGlide(this.fragment.avatarImage, response.body().getDetail().getChannelimage());
            this.fragment.nameText.setText(response.body().getDetail().getChannelname());
            // The avatar becomes clickable only after a successful reply, so it does nothing
            // before that.
            this.fragment.avatarImage.setOnClickListener(new ExploreTvAvatarClickListener(this));
        }
    }

    /**
     * Failures are ignored: no listeners are set and no message is shown.
     */
    @Override
    public void onFailure(Call<SainMemberModel> call, Throwable th) {
    }
}
