/*
 * Reads the channel id, broadcast id and view count from the intent and binds the views. It then
 * requests the broadcast detail with the stored user id. WatchVideoBroadcastDetailCallback fills
 * the views and starts the player later, so its fields are package-private. Back first leaves full
 * screen and releases the player only on a second press. The DmrActivity view callbacks are left
 * empty.
 */
package com.draveto.xinalive.ux.activities;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.draveto.xinalive.R;
import com.draveto.xinalive.Retro.ApiClient;
import com.draveto.xinalive.Retro.RetroApi;
import com.draveto.xinalive.model.BroadCastDetail;
import com.draveto.xinalive.util.Constant;
import com.draveto.xinalive.util.Preferences;
import com.draveto.xinalive.ux.DmrActivity;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerView;

/**
 * Plays one recorded broadcast (extras "channel_id", "broadcast_id", optional "total_views").
 * WatchVideoBroadcastDetailCallback receives the boardcastdetail.php reply and fills the fields
 * below.
 */
public class WatchVideoPlayerActivity extends DmrActivity {

    /**
     * Null until a 200 reply arrives; the callback returns early while it is still null.
     */
    BroadCastDetail broadCastDetail;
    /**
     * All of these are written by the callback from the detail, except stotal_views, which comes
     * from the intent extra.
     */
    String svideo_title, video_url, image_url_channel, CHANNEL_ID, schedule_date_time, sstart_date, send_date,
            sstart_time, send_time, stotal_likes, title, lat, lon, total_Followers, stotal_views;
    /**
     * Integer flags parsed by the callback, 0 when unparsable; their parity selects the icons and
     * labels.
     */
    int user_follow, user_Alert, user_like;
    TextView title_type, grujitTitle, video_title, start_date, total_likes, share, total_follower, total_views,
            comments, address_vanue, follow_text, liked_text;
    ImageView grujiimage, follow_img, alert_img, like_img;
    /**
     * Looked up here, but initialised only by the callback once the detail has arrived.
     */
    YouTubePlayerView youTubeView;

    /**
     * Sent as the broadcast id in the detail request; stays "" when the extra is missing.
     */
    private String BROADCAST_ID = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch_video_player);

        Bundle bn = getIntent().getExtras();
        if (bn != null) {
            CHANNEL_ID = bn.getString("channel_id", "");
            BROADCAST_ID = bn.getString("broadcast_id", "");
            // Both branches give stotal_views a value, "0" by default, so the views label always
            // has a number to format.
            stotal_views = bn.getString("total_views", "0");
        } else {
            stotal_views = "0";
        }

        youTubeView = findViewById(R.id.youtube_view);
        grujiimage = findViewById(R.id.ivgrujiimage_ID);
        grujitTitle = findViewById(R.id.tvgurjititle_ID);
        title_type = findViewById(R.id.title_Type_ID);
        video_title = findViewById(R.id.video_title);
        start_date = findViewById(R.id.date_time);
        address_vanue = findViewById(R.id.address);
        total_likes = findViewById(R.id.tv_Likes_ID);
        total_views = findViewById(R.id.views_ID);
        share = findViewById(R.id.share);
        comments = findViewById(R.id.comment_count);
        total_follower = findViewById(R.id.tv_follow_ID);
        follow_img = findViewById(R.id.follow_image_ID);
        follow_text = findViewById(R.id.followtext);
        alert_img = findViewById(R.id.Alert_Img_ID);
        like_img = findViewById(R.id.like_Id);
        liked_text = findViewById(R.id.liketext);
        findViewById(R.id.backbtn_img_ID).setOnClickListener(view -> onBackPressed());

        // "" when no user is stored; a guest's "0" is sent unchanged.
        String userId = Preferences.build(this).get(Constant.User.Pref.USER_ID, "");
        // enqueue sends the request in the background, and Retrofit delivers the callback on the
        // main thread on Android, so the callback can update views directly.
        RetroApi.getClient().create(ApiClient.class).getVideoDetail(BROADCAST_ID, userId).enqueue(new WatchVideoBroadcastDetailCallback(this));
    }

    @Override
    public void onBackPressed() {
        // Back in full screen only leaves full screen; a second press releases the player and
        // closes the activity.
        if (youTubeView.isFullScreen()) {
            youTubeView.exitFullScreen();
        } else {
            // The player is released before the activity finishes.
            youTubeView.release();
            super.onBackPressed();
        }
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onFailure(String message) {

    }

    @Override
    public void onNetworkError() {

    }
}
