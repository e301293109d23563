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

        if (response.body() != null && response.body().getSuccess() == 200) {

            activity.broadCastDetail = response.body().getDetail().get(0);

            activity.Views(activity.broadCastDetail.getUrl());

            activity.adsList = activity.broadCastDetail.getAds();

        }
        if (activity.broadCastDetail == null) return;

        activity.showAds();

        activity.videoId = activity.broadCastDetail.getUrl();
        activity.thumbnailUrl = activity.broadCastDetail.getChannelName();
        activity.lastMessage = activity.broadCastDetail.getImage();
        activity.grujitTitle.setText(activity.thumbnailUrl);
        Utility.loadImageGlide(activity.grujiimage, activity.lastMessage);
        activity.streamUrl = activity.broadCastDetail.getStartDate();
        activity.category = activity.broadCastDetail.getEndDate();
        activity.language = activity.broadCastDetail.getStartTime();
        activity.location = activity.broadCastDetail.getEndTime();

        activity.date_time.setText(activity.streamUrl + " - " + activity.category + " " + activity.getString(R.string.label_at) + " " + activity.language + " - " + activity.location);

        activity.share.setText(Utility.toNumberFormat(activity.broadCastDetail.getShare_count()) + " " + activity.share.getContext().getString(R.string.action_share));

        try {
            activity.retryCount = Integer.parseInt(activity.broadCastDetail.getUserFollow());
        } catch (Exception e) {
            e.printStackTrace();
            activity.retryCount = 0;
        }

        if (activity.retryCount % 2 == 0) {
            activity.iv_follow.setImageResource(R.drawable.follow_icon_black);
            activity.followtext.setText(activity.share.getContext().getString(R.string.action_follow));
        } else {
            activity.iv_follow.setImageResource(R.drawable.follow_icon_orange);
            activity.followtext.setText(activity.followtext.getContext().getString(R.string.action_unfollow));
        }

        activity.description = activity.broadCastDetail.getFollow();
        activity.tv_fo.setText(Utility.toNumberFormat(activity.description) + " " + activity.share.getContext().getString(R.string.label_followers));

        String userAlert = activity.broadCastDetail.getUserAlert();

        try {
            activity.maxRetries = Integer.parseInt(userAlert);
        } catch (Exception e) {
            e.printStackTrace();
            activity.maxRetries = 0;
        }

        if (activity.maxRetries == 1) {
            activity.iv_Aler.setImageResource(R.drawable.bell_orange);
            activity.alerttext.setText(activity.alerttext.getContext().getString(R.string.action_unalert));
        }
        activity.shareText = activity.broadCastDetail.getAlert();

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
        activity.channelImageUrl = activity.broadCastDetail.getId();
        activity.pendingText = activity.broadCastDetail.getAddress();

        activity.tvLat.setText(activity.pendingText);
        activity.titleText = activity.broadCastDetail.getTitle();
        activity.tv_title.setText(activity.titleText);
        activity.countryCode = activity.broadCastDetail.getTitleType();
        activity.tvTitle_yanha_aayega.setText(activity.countryCode + " : ");

        activity.youTubePlayerView.initialize(player -> player.addListener(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady() {

                activity.youTubePlayer = player;

                // restart from the beginning when a different video is loaded
                if (!activity.playingVideoId.equalsIgnoreCase(activity.broadCastDetail.getUrl())) {
                    activity.currentPlayTime = 0;
                }
                activity.youTubePlayer.addListener(new YouTubePlayerListener() {
                    @Override
                    public void onReady() {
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

                player.loadVideo(activity.broadCastDetail.getUrl(), activity.currentPlayTime);
                activity.playingVideoId = activity.broadCastDetail.getUrl();

            }
        }), true);
    }

    @Override
    public void onFailure(Call<BroadCastResponseModel> call, Throwable t) {

    }
}
