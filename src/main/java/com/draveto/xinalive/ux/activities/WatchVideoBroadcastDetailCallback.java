/*
 * Handles the broadcast detail reply for WatchVideoPlayerActivity. On a 200 reply it stores the
 * first detail entry on the owner, then copies its fields into the owner's fields and views. The
 * follow, alert and like flags are parsed as integers, and their parity picks each icon and label.
 * Only after all this does it initialise the YouTube view. The player's ready listener then loads
 * owner.video_url, so the video cannot start before the detail has arrived. Failures are ignored
 * and leave the screen as it was.
 */
package com.draveto.xinalive.ux.activities;

import com.draveto.xinalive.R;
import com.draveto.xinalive.model.BroadCastResponseModel;
import com.draveto.xinalive.util.Utility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class WatchVideoBroadcastDetailCallback implements Callback<BroadCastResponseModel> {
    final WatchVideoPlayerActivity owner;
    WatchVideoBroadcastDetailCallback(WatchVideoPlayerActivity owner){this.owner=owner;}
    @Override
    public void onResponse(Call<BroadCastResponseModel> call, Response<BroadCastResponseModel> response) {
        // A reply that is not 200 keeps whatever detail the owner already had.
        if (response.body() != null && response.body().getSuccess() == 200) {
            owner.broadCastDetail = response.body().getDetail().get(0);
        }
        // With no detail from this reply or before, the screen stays unfilled and the player is
        // never initialised.
        if (owner.broadCastDetail == null) return;

        owner.svideo_title = owner.broadCastDetail.getTitle();
        owner.title_type.setText(owner.broadCastDetail.getTitleType());
        owner.broadCastDetail.getTitleType();
        owner.video_url = owner.broadCastDetail.getUrl();
        owner.image_url_channel = owner.broadCastDetail.getImage();
        owner.CHANNEL_ID = owner.broadCastDetail.getChannelId();
        owner.schedule_date_time = owner.broadCastDetail.getCombine();
        owner.sstart_date = owner.broadCastDetail.getStartDate();
        owner.send_date = owner.broadCastDetail.getEndDate();
        owner.sstart_time = owner.broadCastDetail.getStartTime();
        owner.send_time = owner.broadCastDetail.getEndTime();
        owner.stotal_likes = owner.broadCastDetail.getLikes();
        owner.title = owner.broadCastDetail.getChannelName();
        String address = owner.broadCastDetail.getAddress();
        owner.lat = owner.broadCastDetail.getLant();
        owner.lon = owner.broadCastDetail.getLang();
        owner.total_Followers = owner.broadCastDetail.getFollow();
        // A null or non-numeric flag makes parseInt throw; the catch turns it into 0, which the
        // parity checks below show as "not followed".
        try {
            owner.user_follow = Integer.parseInt(owner.broadCastDetail.getUserFollow());
        } catch (Exception e) {
            e.printStackTrace();
            owner.user_follow=0;
        }
        owner.broadCastDetail.getAlert();
        try {
            owner.user_Alert = Integer.parseInt(owner.broadCastDetail.getUserAlert());
        } catch (Exception e) {
            e.printStackTrace();
            owner.user_Alert=0;
        }
        try {
            owner.user_like = Integer.parseInt(owner.broadCastDetail.getUserLike());
        } catch (Exception e) {
            e.printStackTrace();
            owner.user_like=0;
        }
        Utility.loadImageGlide(owner.grujiimage, owner.image_url_channel);
        owner.grujitTitle.setText(owner.title);
        owner.video_title.setText(owner.svideo_title);
        // Yields "<start date> - <end date> <at> <start time> - <end time>", with follow_text's
        // context used to read the string resources.
        owner.start_date.setText(owner.sstart_date + " - " + owner.send_date + " " + owner.follow_text.getContext().getString(R.string.label_at) + " " + owner.sstart_time + " - " + owner.send_time);
        owner.total_likes.setText(Utility.toNumberFormat(owner.stotal_likes) + " " + owner.follow_text.getContext().getString(R.string.label_likes));
        owner.share.setText(Utility.toNumberFormat(owner.broadCastDetail.getShare_count()) + " " + owner.follow_text.getContext().getString(R.string.label_shares));
        owner.total_follower.setText(Utility.toNumberFormat(owner.total_Followers) + " " + owner.follow_text.getContext().getString(R.string.label_followers));
        // stotal_views comes from the intent extra, not from this reply.
        owner.total_views.setText(Utility.toNumberFormat(owner.stotal_views) + owner.follow_text.getContext().getString(R.string.label_views));
        owner.comments.setText(Utility.toNumberFormat(owner.broadCastDetail.getComment_count()) + " " + owner.follow_text.getContext().getString(R.string.label_comments));
        owner.address_vanue.setText(address);
        // Even means not followed and odd means followed, so 0 shows Follow, 1 shows Unfollow and
        // 2 shows Follow again.
        if (owner.user_follow % 2 == 0) {
            owner.follow_img.setImageResource(R.drawable.follow_icon_black);
            owner.follow_text.setText(owner.follow_text.getContext().getString(R.string.action_follow));
        } else {
            owner.follow_img.setImageResource(R.drawable.follow_icon_orange);
            owner.follow_text.setText(owner.follow_text.getContext().getString(R.string.action_unfollow));
        }
        // The alert value is parsed again from the detail; if parsing fails the bell icon is left
        // as it was, while user_Alert above falls back to 0.
        try {

            if (Integer.parseInt(owner.broadCastDetail.getUserAlert()) % 2 == 0) {
                owner.alert_img.setImageResource(R.drawable.bell_black);
            } else {
                owner.alert_img.setImageResource(R.drawable.bell_orange);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Same parity rule for likes: 0 shows the inactive icon with "like", 1 shows the active
        // icon with "unlike".
        if (owner.user_like % 2 == 0) {
            owner.like_img.setImageResource(R.drawable.like_icon);
            owner.liked_text.setText(owner.follow_text.getContext().getString(R.string.action_like));
        } else {
            owner.liked_text.setText(owner.follow_text.getContext().getString(R.string.action_unlike));
            owner.like_img.setImageResource(R.drawable.like_icon_active);
        }
        // The ready listener gets this callback, so it can reach owner.video_url, which is set
        // above.
        owner.youTubeView.initialize(youTubePlayer -> youTubePlayer.addListener(new WatchVideoPlayerReadyListener(this, youTubePlayer)), true);
    }


    /**
     * A failed request is ignored: no message is shown and the views stay empty.
     */
    @Override
    public void onFailure(Call<BroadCastResponseModel> call, Throwable t) {

    }
}
