/*
 * Handles the broadcast-detail API reply for a LiveTvActivity by writing straight into that
 * activity's package-visible fields and views. A reply whose body reports success 200 replaces
 * broadCastDetail, starts fetchViewCount with the video url and keeps the ads; the binding that
 * follows reads broadCastDetail, so it also reruns with the previously stored detail when a later
 * reply fails. Follow, alert and like states arrive as numeric strings and are parsed with a
 * fallback of 0. Finally the YouTube player is set up, resuming at the position kept in
 * currentPlayTime when the same video loads again.
 */
package com.draveto.xinalive.ux.activities;

import androidx.annotation.NonNull;

import com.draveto.xinalive.R;
import com.draveto.xinalive.model.BroadCastResponseModel;
import com.draveto.xinalive.util.Utility;
import com.pierfrancescosoffritti.youtubeplayer.player.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class LiveTvBroadcastDetailCallback implements Callback<BroadCastResponseModel> {
    final LiveTvActivity activity;

    LiveTvBroadcastDetailCallback(LiveTvActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<BroadCastResponseModel> call, Response<BroadCastResponseModel> response) {

        // Success is the 200 carried inside the body, not the HTTP status.
        if (response.body() != null && response.body().getSuccess() == 200) {

            // Only the first element of the detail list is used.
            activity.broadCastDetail = response.body().getDetail().get(0);

            activity.fetchViewCount(activity.broadCastDetail.getUrl());

            activity.adsList = activity.broadCastDetail.getAds();

        }
        // Reached on an unsuccessful reply too: with no earlier detail it stops here, otherwise
        // the views are refilled from the older one.
        if (activity.broadCastDetail == null) return;

        activity.showAds();

        activity.videoId = activity.broadCastDetail.getUrl();
        activity.channelName = activity.broadCastDetail.getChannelName();
        activity.channelImage = activity.broadCastDetail.getImage();
        activity.grujitTitle.setText(activity.channelName);
        Utility.loadImageGlide(activity.grujiimage, activity.channelImage);
        activity.startDate = activity.broadCastDetail.getStartDate();
        activity.endDate = activity.broadCastDetail.getEndDate();
        activity.startTime = activity.broadCastDetail.getStartTime();
        activity.endTime = activity.broadCastDetail.getEndTime();

        // Reads as "<start date> - <end date> <label_at> <start time> - <end time>", in the
        // strings the server sent.
        activity.date_time.setText(activity.startDate + " - " + activity.endDate + " " + activity.getString(R.string.label_at) + " " + activity.startTime + " - " + activity.endTime);

        // The share count goes through toNumberFormat, so "1200" is shown as "1.2K" before the
        // share label.
        activity.share.setText(Utility.toNumberFormat(activity.broadCastDetail.getShare_count()) + " " + activity.share.getContext().getString(R.string.action_share));

        try {
            // A null or non-numeric value falls to 0, the not-followed state.
            activity.followStatus = Integer.parseInt(activity.broadCastDetail.getUserFollow());
        } catch (Exception e) {
            e.printStackTrace();
            activity.followStatus = 0;
        }

        // Parity decides the state: 0 or 2 show Follow, 1 or 3 show Unfollow.
        if (activity.followStatus % 2 == 0) {
            activity.iv_follow.setImageResource(R.drawable.follow_icon_black);
            activity.followtext.setText(activity.share.getContext().getString(R.string.action_follow));
        } else {
            activity.iv_follow.setImageResource(R.drawable.follow_icon_orange);
            activity.followtext.setText(activity.followtext.getContext().getString(R.string.action_unfollow));
        }

        activity.followCount = activity.broadCastDetail.getFollow();
        activity.tv_fo.setText(Utility.toNumberFormat(activity.followCount) + " " + activity.share.getContext().getString(R.string.label_followers));

        String userAlert = activity.broadCastDetail.getUserAlert();

        try {
            activity.alertStatus = Integer.parseInt(userAlert);
        } catch (Exception e) {
            e.printStackTrace();
            activity.alertStatus = 0;
        }

        // Only 1 changes the bell and label; any other value leaves the current look.
        if (activity.alertStatus == 1) {
            activity.iv_Aler.setImageResource(R.drawable.bell_orange);
            activity.alerttext.setText(activity.alerttext.getContext().getString(R.string.action_unalert));
        }
        // Stored unformatted; unlike followers and likes, no count view is filled here.
        activity.alertCount = activity.broadCastDetail.getAlert();

        // The broadcast id serves as the like target and also as broadcastId below, while targetId
        // takes the channel id.
        activity.likesTargetId = activity.broadCastDetail.getId();
        try {
            activity.likeState = Integer.parseInt(activity.broadCastDetail.getUserLike());
        } catch (Exception e) {
            e.printStackTrace();
            activity.likeState = 0;
        }
        if (activity.likeState == 1) {
            activity.iv_likes.setImageResource(R.drawable.like_icon_active);
            activity.liketext.setText(activity.alerttext.getContext().getString(R.string.action_unlike));
        }
        activity.likesCount = activity.broadCastDetail.getLikes();
        activity.tv_Likes.setText(Utility.toNumberFormat(activity.likesCount) + " " + activity.alerttext.getContext().getString(R.string.label_likes));

        activity.targetId = activity.broadCastDetail.getChannelId();
        activity.broadcastId = activity.broadCastDetail.getId();
        activity.address = activity.broadCastDetail.getAddress();

        activity.tvLat.setText(activity.address);
        activity.titleText = activity.broadCastDetail.getTitle();
        activity.tv_title.setText(activity.titleText);
        activity.titleType = activity.broadCastDetail.getTitleType();
        activity.tvTitle_yanha_aayega.setText(activity.titleType + " : ");

        // The outer onReady stores the player, picks the start position, registers a position
        // tracker and loads the video.
        activity.youTubePlayerView.initialize(player -> player.addListener(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady() {

                // playingVideoId must already be non-null, since the check below calls
                // equalsIgnoreCase on it.
                activity.youTubePlayer = player;

                // restart from the beginning when a different video is loaded
                if (!activity.playingVideoId.equalsIgnoreCase(activity.broadCastDetail.getUrl())) {
                    activity.currentPlayTime = 0;
                }
                activity.youTubePlayer.addListener(new YouTubePlayerListener() {
                    @Override
                    public void onReady() {
                        // Seeks to the saved position when this second listener's ready event
                        // fires.
                        activity.youTubePlayer.seekTo(activity.currentPlayTime);
                    }

                    @Override
                    public void onStateChange(int i) {

                    }

                    @Override
                    public void onPlaybackQualityChange(@NonNull String s) {

                    }

                    @Override
                    public void onPlaybackRateChange(@NonNull String s) {

                    }

                    @Override
                    public void onError(int i) {

                    }

                    @Override
                    public void onApiChange() {

                    }

                    @Override
                    public void onCurrentSecond(float v) {
                        // Updated as playback advances, so a later load of the same video resumes
                        // near this point.
                        activity.currentPlayTime = v;
                    }

                    @Override
                    public void onVideoDuration(float v) {

                    }

                    @Override
                    public void onVideoLoadedFraction(float v) {

                    }

                    @Override
                    public void onVideoId(@NonNull String s) {

                    }
                });

                // Starts at currentPlayTime seconds, which is 0 for a different video;
                // playingVideoId is set afterwards so the next reply compares against this one.
                player.loadVideo(activity.broadCastDetail.getUrl(), activity.currentPlayTime);
                activity.playingVideoId = activity.broadCastDetail.getUrl();

            }
        }), true);
    }

    @Override
    public void onFailure(Call<BroadCastResponseModel> call, Throwable t) {

    }
}
