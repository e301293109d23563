/*
 * Plays one broadcast in an embedded YouTube player and builds the screen around it: channel
 * details, like, follow and share counts, a Firebase live chat, a YouTube view count, and a list
 * of the channel's other videos mixed with ads. onCreate first calls init, which reads the
 * broadcast and channel ids from the launching intent and requests the channel's videos; onCreate
 * then requests the broadcast detail. The presenter answers through the overloaded onSuccess
 * methods. The detail response stores broadCastDetail and runs initializeBroadcast, which fills
 * the views, starts the player, attaches the chat listener and fetches the view count. Like,
 * follow and share responses patch broadCastDetail and redraw through setChangeData, while picking
 * another video from the list reruns the same detail fetch and reloads the screen in place.
 */
package com.draveto.xinalive.ux.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.draveto.xinalive.R;
import com.draveto.xinalive.Retro.ApiClient;
import com.draveto.xinalive.Retro.RetroApi;
import com.draveto.xinalive.adapter.WatchVideoAdapter;
import com.draveto.xinalive.adapters.LiveChatAdapter;
import com.draveto.xinalive.interfaces.DmrEvent;
import com.draveto.xinalive.interfaces.DmrEventListener;
import com.draveto.xinalive.interfaces.OnSingleClickListener;
import com.draveto.xinalive.model.AdsModel;
import com.draveto.xinalive.model.BroadcastDetailModel;
import com.draveto.xinalive.model.ChannelAllVideoModel;
import com.draveto.xinalive.model.ChannelFollowModel;
import com.draveto.xinalive.model.StatusResponseModel;
import com.draveto.xinalive.model.YouTubeStaticsModel;
import com.draveto.xinalive.util.Constant;
import com.draveto.xinalive.util.Preferences;
import com.draveto.xinalive.util.Utility;
import com.draveto.xinalive.ux.DmrActivity;
import com.draveto.xinalive.ux.custom.DividerItemDecoration;
import com.draveto.xinalive.ux.models.BroadcastDetailResponseModel;
import com.draveto.xinalive.ux.models.BroadcastLikeResponseModel;
import com.draveto.xinalive.ux.models.LiveChatMessage;
import com.draveto.xinalive.ux.models.LiveChatMessageUser;
import com.draveto.xinalive.ux.models.LiveChatUser;
import com.draveto.xinalive.ux.models.ShareResponseModel;
import com.draveto.xinalive.ux.presenter.DmrPresenter;
import com.draveto.xinalive.ux.presenter.DmrPresenterImpl;
import com.pierfrancescosoffritti.youtubeplayer.player.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayer;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerView;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the view that DmrPresenterImpl reports to: results arrive through the onSuccess
 * overloads, and failures through onNetworkError and onFailure.
 */
public class PlayerChannelActivity extends DmrActivity {
    private Preferences preferences;
    private DmrPresenter presenter;
    private LinearLayout action_alert, action_like;
    private ImageView action_alert_image, action_like_image, adsImage, adsInfo;
    private TextView action_follow, action_alert_text, action_like_text, counter;
    private RelativeLayout adsViewLayout;
    private Toolbar toolbar;

    /**
     * Stays null until the first successful detail response. The like, follow and direction
     * handlers return early while it is null, and the like, share and follow responses write their
     * results into it.
     */
    BroadcastDetailModel broadCastDetail;

    private LiveChatAdapter liveChatAdapter;
    private WatchVideoAdapter adapter;

    /**
     * Backing list shared with liveChatAdapter. The chat listener appends to it, and
     * addMessageListener clears it whenever a broadcast is loaded.
     */
    private List<LiveChatMessageUser> chatMessageUsers;
    /** The chat path listened to and its listener, removed when another video is loaded or at destroy. */
    private DatabaseReference messageReference;
    private ChildEventListener messageListener;

    /**
     * Raw list shared with WatchVideoAdapter, so it can hold broadcast entries and ad entries side
     * by side.
     */
    private ArrayList dataList;
    private ChannelAllVideoModel channelAllVideoModel;

    private RecyclerView recyclerView, recyclerViewLiveChat;
    private TextView channel_name, channel_address, broadcast_title, view_count, broadcast_title_type,
            follow_count, date_time, comment_count, like_count, share_count;

    private CircleImageView channel_image;
    YouTubePlayer youTubePlayer;
    /**
     * BROADCAST_ID starts as the intent extra, and initializeBroadcast overwrites it with the id
     * of the loaded detail, so chat, send and share always target the broadcast on screen.
     * CHANNEL_ID is used only for the channel video request.
     */
    private String BROADCAST_ID = "", CHANNEL_ID = "";
    /**
     * Only read from and written to the saved instance state; the player cues broadCastDetail's
     * URL, not this field.
     */
    String BROADCAST_URL = "";

    private YouTubePlayerView youTubePlayerView;
    /**
     * Position passed to seekTo when playback starts or resumes: restored from the saved bundle and
     * then kept up to date by the player's position listener.
     */
    float current_play_time = 0.0f;

    /**
     * Handed to both adapters. When a list item asks to play a broadcast, its id goes to
     * fetchBroadcastDetail, and the response reloads the whole screen for that broadcast.
     */
    private DmrEventListener eventListener = new DmrEvent() {
        @Override
        public void doPlayBroadcast(String broadcast_id) {
            fetchBroadcastDetail(broadcast_id);
        }
    };
    private List<AdsModel> adsModels = new ArrayList<>();

    /**
     * Reset to 5 each time an ad image finishes loading, then decremented by adCountdown.
     */
    int adSecondsLeft = 5;
    /**
     * Bound to the main looper so the countdown runs on the UI thread, where the counter and ad
     * views can be changed.
     */
    Handler uiHandler = new Handler(Looper.getMainLooper());
    // Counts the ad down once a second and hides it when it reaches zero.
    Runnable adCountdown = new Runnable() {
        @Override
        public void run() {
            adSecondsLeft--;
            counter.setText(adSecondsLeft + "s");
            // Each run reposts itself one second later until the value reaches zero. Starting from
            // 5, the counter shows 4s, 3s, 2s, 1s and then 0s, after which the ad hides and
            // adsInfo appears so the user can reopen it.
            if (adSecondsLeft == 0) {
                adsViewLayout.setVisibility(View.GONE);
                adsInfo.setVisibility(View.VISIBLE);
            } else {
                uiHandler.postDelayed(adCountdown, 1000L);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_channel);
        // init must run first, because it creates presenter and preferences and sets BROADCAST_ID,
        // all of which the code below relies on.
        init();
        // Restores the playback position and video id saved by onSaveInstanceState, for example
        // after the activity is recreated.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("CURRENT-PLAY-TIME"))
                current_play_time = savedInstanceState.getFloat("CURRENT-PLAY-TIME");

            if (savedInstanceState.containsKey("PLAY-VIDEO-ID")) {
                BROADCAST_URL = savedInstanceState.getString("PLAY-VIDEO-ID");
            }
        }
        findViewById(R.id.action_back).setOnClickListener(view -> {
            onBackPressed();
        });

        toolbar = findViewById(R.id.toolbar);
        adsViewLayout = findViewById(R.id.ads_view_layout);
        adsInfo = findViewById(R.id.ads_info);
        adsImage = findViewById(R.id.ads_image);
        adsInfo.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Lets the user reopen or close the ad after the countdown. The counter is hidden
                // because the countdown has already ended.
                adsViewLayout.setVisibility(adsViewLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                counter.setVisibility(View.GONE);
            }
        });

        channel_name = findViewById(R.id.channel_name);
        channel_address = findViewById(R.id.channel_address);
        channel_image = findViewById(R.id.channel_image);

        broadcast_title_type = findViewById(R.id.broadcast_title_type);
        broadcast_title = findViewById(R.id.broadcast_title);
        date_time = findViewById(R.id.date_time);
        view_count = findViewById(R.id.view_count);
        follow_count = findViewById(R.id.follow_count);
        comment_count = findViewById(R.id.comment_count);
        like_count = findViewById(R.id.like_count);
        share_count = findViewById(R.id.total_shared);

        action_follow = findViewById(R.id.action_follow);
        action_alert = findViewById(R.id.action_alert);
        action_alert_image = findViewById(R.id.action_alert_image);
        action_alert_text = findViewById(R.id.action_alert_text);

        action_like = findViewById(R.id.action_like);
        action_like_image = findViewById(R.id.action_like_image);
        action_like_text = findViewById(R.id.action_like_text);

        counter = findViewById(R.id.counter);
        // Left blank until the YouTube statistics request fills it.
        view_count.setText("");

        // Opening comments swaps the main scroll view for the chat panel, and action_close swaps
        // back.
        findViewById(R.id.layout_comment).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                setViewVisibility(false);
            }
        });
        findViewById(R.id.action_close).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                setViewVisibility(true);
            }
        });

        findViewById(R.id.action_send).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                doSendMessage(v);
            }
        });

        findViewById(R.id.action_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap reports the share twice: doShare calls the API directly, and
                // doShareBroadcast opens the chooser and also sends a presenter request. Both use
                // the current BROADCAST_ID.
                doShare(BROADCAST_ID);
                doShareBroadcast();
            }
        });

        action_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doChannelFollow();
            }
        });
        action_alert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        action_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doBroadcastLike();
            }
        });
        recyclerViewLiveChat = findViewById(R.id.recycler_view_live_chat);
        recyclerViewLiveChat.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // liveChatAdapter was already created in init, so a non-null adapter is attached here.
        recyclerViewLiveChat.setAdapter(liveChatAdapter);
        dataList = new ArrayList<>();
        adapter = new WatchVideoAdapter(dataList, eventListener);
        recyclerView = findViewById(R.id.recycle_view_top);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(5, true));
        recyclerView.setAdapter(adapter);
        youTubePlayerView = findViewById(R.id.youtube_view);
        // preferences is available because init built it; with no stored image, the default
        // profile drawable is used.
        Utility.loadImageGlide(findViewById(R.id.avatar), preferences.get(Constant.User.Pref.IMAGE, ""), R.drawable.default_profile);
        setViewVisibility(true);
        // The first fetch uses the intent's broadcast id; the views are filled when
        // onSuccess(BroadcastDetailResponseModel) arrives.
        fetchBroadcastDetail(BROADCAST_ID);
    }

    /**
     * A stored user id of "0" is treated as logged out and opens the login dialog. The requested
     * status is the opposite of the current one: is_like "1" sends "0", and any other value sends
     * "1". The result is applied in onSuccess(BroadcastLikeResponseModel).
     */
    private void doBroadcastLike() {
        if (preferences.get(Constant.User.Pref.USER_ID, "").equalsIgnoreCase("0")) {
            Utility.showLoginAlertDialog(this);
            return;
        }
        if (broadCastDetail == null)
            return;

        HashMap<String, String> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put("user_id", preferences.get(Constant.User.Pref.USER_ID, ""));
        stringStringHashMap.put("broadcast_id", this.broadCastDetail.getBroadcast_id());
        stringStringHashMap.put("status", !broadCastDetail.getIs_like().equalsIgnoreCase("1") ? "1" : "0");
        presenter.doBroadcastLike(stringStringHashMap);
    }

    /**
     * Follows the same pattern as doBroadcastLike, keyed by channel id and is_follow, with the
     * result applied in onSuccess(ChannelFollowModel).
     */
    private void doChannelFollow() {
        if (preferences.get(Constant.User.Pref.USER_ID, "").equalsIgnoreCase("0")) {
            Utility.showLoginAlertDialog(this);
            return;
        }
        if (broadCastDetail == null)
            return;

        HashMap<String, String> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put("user_id", preferences.get(Constant.User.Pref.USER_ID, ""));
        stringStringHashMap.put("channel_id", this.broadCastDetail.getChannel_id());
        stringStringHashMap.put("status", !broadCastDetail.getIs_follow().equalsIgnoreCase("1") ? "1" : "0");
        presenter.doChannelFollowing(stringStringHashMap);
    }

    /**
     * Writes the message to Firebase and updates no list itself. The child listener from
     * addMessageListener receives the new child, including the sender's own copy, and appends it
     * to the chat. Empty input is ignored.
     */
    private void doSendMessage(View view) {
        if (Preferences.build(view.getContext()).get(Constant.User.Pref.USER_ID, "").equalsIgnoreCase("0")) {
            Utility.showLoginAlertDialog(view.getContext());
            return;
        }
        EditText edittext_chatbox = findViewById(R.id.edit_message);
        if (TextUtils.isEmpty(edittext_chatbox.getText()))
            return;
        LiveChatMessage chat = new LiveChatMessage();
        chat.idSender = preferences.get(Constant.User.Pref.USER_ID, "");
        chat.idReceiver = BROADCAST_ID;
        chat.text = edittext_chatbox.getText().toString();
        chat.timestamp = System.currentTimeMillis();
        // push creates a new child key for each message, so messages never overwrite one another
        // under message/BROADCAST_ID.
        FirebaseDatabase.getInstance().getReference().child("message/" + BROADCAST_ID).push().setValue(chat);
        edittext_chatbox.setText("");
    }

    /**
     * Missing extras keep the empty-string defaults. The channel video request goes out here,
     * separately from and before the broadcast detail request.
     */
    private void init() {
        presenter = new DmrPresenterImpl(this, this);
        preferences = Preferences.build(this);
        chatMessageUsers = new ArrayList<LiveChatMessageUser>();
        liveChatAdapter = new LiveChatAdapter(chatMessageUsers, eventListener);

        Bundle bun = getIntent().getExtras();
        if (bun.containsKey("BROADCAST-ID"))
            BROADCAST_ID = bun.getString("BROADCAST-ID");
        if (bun.containsKey("CHANNEL-ID"))
            CHANNEL_ID = bun.getString("CHANNEL-ID");
        fetchChannelVideos();
    }

    /**
     * Public so the adapter event can trigger it. The request carries the stored user id and the
     * broadcast id.
     */
    public void fetchBroadcastDetail(String broadcast_id) {
        HashMap<String, String> stringMap = new HashMap<>();
        stringMap.put("user_id", preferences.get(Constant.User.Pref.USER_ID, ""));
        stringMap.put("broadcast_id", broadcast_id);
        presenter.fetchBroadcastDetail(stringMap);
    }

    public void fetchChannelVideos() {
        HashMap<String, String> stringMap = new HashMap<>();
        // This request uses the keys userid and channelid, without the underscores the other
        // requests use.
        stringMap.put("userid", preferences.get(Constant.User.Pref.USER_ID, ""));
        stringMap.put("channelid", CHANNEL_ID);
        presenter.fetchChannelAllVideos(stringMap);
    }

    /**
     * Progress and plain message callbacks do nothing on this screen.
     */
    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    public void onNetworkError() {
        // Both failure paths only dismiss a progress dialog managed by Utility; the screen keeps
        // its current content.
        Utility.dismissProgressDialog();
    }

    @Override
    public void onFailure(String appErrorMessage) {
        Utility.dismissProgressDialog();
    }

    @Override
    public void onBackPressed() {
        // Back is handled in layers: first leave fullscreen, then turn landscape back to portrait,
        // then close the chat panel, and only then release the player and leave.
        if (youTubePlayerView.isFullScreen()) {
            youTubePlayerView.exitFullScreen();
        } else {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // Forcing portrait rotates the screen at once, and switching back to the sensor
                // setting still lets later device rotation take effect.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            } else {
                if (findViewById(R.id.layout_live_chat).getVisibility() == View.VISIBLE) {
                    setViewVisibility(true);
                } else {
                    // The player is released before super.onBackPressed finishes the activity.
                    youTubePlayerView.release();
                    super.onBackPressed();
                }
            }
        }

    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The window flag and the toolbar visibility always change together, so the toolbar is
        // hidden exactly while the flag is set.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            toolbar.setVisibility(View.GONE);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            toolbar.setVisibility(View.VISIBLE);
        }

    }


    /**
     * true shows the main scroll view, hides chat and scrolls back to the top; false shows only
     * the chat panel.
     */
    private void setViewVisibility(boolean status) {
        findViewById(R.id.layout_live_chat).setVisibility(status ? View.GONE : View.VISIBLE);
        findViewById(R.id.layout_main_view).setVisibility(status ? View.VISIBLE : View.GONE);
        if (status) {
            ((NestedScrollView) findViewById(R.id.layout_main_view)).fullScroll(ScrollView.FOCUS_UP);
        }
    }


    /**
     * Requires broadCastDetail to be set. BROADCAST_ID is updated first because addMessageListener
     * and the later send and share actions read it. This runs for every loaded broadcast, so
     * choosing another video repeats the whole sequence.
     */
    private void initializeBroadcast() {
        BROADCAST_ID = broadCastDetail.getBroadcast_id();
        channel_name.setText(broadCastDetail.getChannel_name());
        channel_address.setText(broadCastDetail.getBroadcast_address());
        Utility.loadImageGlide(channel_image, broadCastDetail.getChannel_image());
        channel_image.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent(PlayerChannelActivity.this, ChannelProfileActivity.class);
                intent.putExtra("CHANNEL-ID", broadCastDetail.getChannel_id());
                startActivity(intent);
            }
        });
        broadcast_title_type.setText(broadCastDetail.getBroadcast_type() + " : ");

        broadcast_title.setText(broadCastDetail.getBroadcast_title());
        // Converts the server's ISO-style timestamp into day, short month, the word "at" and a
        // 12-hour time with AM/PM.
        String dateTime = Utility.getTime(broadCastDetail.getCreate_at(), "yyyy-MM-dd'T'HH:mm:ss", "dd MMM 'at' hh:mm a");
        date_time.setText(dateTime);
        setChangeData();

        playerInitialize();
        addMessageListener();
        // The broadcast URL is passed as the YouTube video id.
        fetchViewCount(broadCastDetail.getBroadcast_url());
    }

    /**
     * Calls the YouTube Data API for the statistics part of one video id, using the key from
     * resources.
     */
    private void fetchViewCount(String video_Id) {
        ApiClient apiClient = RetroApi.getClientYoutube().create(ApiClient.class);
        HashMap<String, String> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put("part", "statistics");
        stringStringHashMap.put("id", video_Id);
        stringStringHashMap.put("key", getResources().getString(R.string.google_api_keys));
        apiClient.getYoutubeStatics(stringStringHashMap).enqueue(new Callback<YouTubeStaticsModel>() {
            @Override
            public void onResponse(Call<YouTubeStaticsModel> call, Response<YouTubeStaticsModel> response) {
                // Only the first item is used. An unsuccessful response, an empty item list,
                // missing statistics or a failed call all leave view_count blank.
                if (response.isSuccessful() && response.body() != null
                        && response.body().getItems() != null && response.body().getItems().size() > 0) {
                    if (response.body().getItems().get(0).getStatistics() == null)
                        return;
                    view_count.setText(Utility.toNumberFormat(response.body().getItems().get(0).getStatistics().getViewCount()) + " " + getString(R.string.label_views));
                }
            }

            @Override
            public void onFailure(Call<YouTubeStaticsModel> call, Throwable t) {

            }
        });
    }

    private void playerInitialize() {
        // In onReady the player is stored for the pause and resume handlers, and the video is cued
        // at 0, which loads it without playing. Only when the status is not "Online" (in any
        // letter case) does playback start and seek to current_play_time; an online broadcast
        // stays cued until the user presses play.
        youTubePlayerView.initialize(youTubePlayer -> youTubePlayer.addListener(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady() {
                PlayerChannelActivity.this.youTubePlayer = youTubePlayer;
                youTubePlayer.cueVideo(broadCastDetail.getBroadcast_url(), 0);
                if (!broadCastDetail.getBroadcast_status().equalsIgnoreCase("Online")) {
                    youTubePlayer.play();
                    youTubePlayer.seekTo(current_play_time);
                }
            }

            // Remember the playback position so that resuming continues from it
            @Override
            public void onCurrentSecond(float second) {
                current_play_time = second;
            }
        }), true);
    }

    /**
     * Chooses a random ad and shows only IMAGE ads with a non-empty BANNER_L URL. The countdown
     * starts only after Picasso loads the image, so a failed load shows nothing.
     */
    private void showAds() {
        if (adsModels != null && adsModels.size() > 0) {
            int n = new Random().nextInt(adsModels.size());
            AdsModel adsModel = adsModels.get(n == adsModels.size() ? n - 1 : n);
            if (adsModel.getAds_view_type().equalsIgnoreCase("IMAGE") && adsModel.getImage() != null
                    && adsModel.getImage().getBANNER_L() != null && adsModel.getImage().getBANNER_L().length() > 0) {
                Picasso.get().load(adsModel.getImage().getBANNER_L()).into(adsImage, new com.squareup.picasso.Callback() {
                    @Override
                    public void onSuccess() {
                        if (adsViewLayout != null) {
                            adsViewLayout.setVisibility(View.VISIBLE);
                            adSecondsLeft = 5;
                            uiHandler.postDelayed(adCountdown, 1000L);
                        }
                    }

                    @Override
                    public void onError(Exception e) {

                    }
                });
            }
        }
    }

    /**
     * Redraws the counts and the like and follow toggles from broadCastDetail, and must be called
     * after any change to its fields. A null or literal "null" share or follow count is shown as
     * 0. An is_follow or is_like value of "1" selects the active label and icon.
     */
    private void setChangeData() {

        like_count.setText(broadCastDetail.getLikes() + " " + getString(R.string.label_likes));
        share_count.setText((broadCastDetail.getTotal_shared() != null && !broadCastDetail.getTotal_shared().equalsIgnoreCase("null") ?
                broadCastDetail.getTotal_shared() : "0 ") + " " + getString(R.string.label_shares));

        follow_count.setText((broadCastDetail.getFollow_count() != null && !broadCastDetail.getFollow_count().equalsIgnoreCase("null") ?
                broadCastDetail.getFollow_count() : "0 ") + " " + getString(R.string.label_followers));
        action_follow.setText(broadCastDetail.getIs_follow().equalsIgnoreCase("1") ? getResources().getString(R.string.label_following) : getResources().getString(R.string.label_follow));
        action_follow.setCompoundDrawablesWithIntrinsicBounds(broadCastDetail.getIs_follow().equalsIgnoreCase("1") ? R.drawable.ic_following : R.drawable.ic_follow, 0, 0, 0);
        action_like_image.setImageResource(broadCastDetail.getIs_like().equalsIgnoreCase("1") ? R.drawable.like_icon_active : R.drawable.like_icon);
        action_like_text.setText(getString(broadCastDetail.getIs_like().equalsIgnoreCase("1") ? R.string.action_unlike : R.string.action_like));

    }

    /**
     * Clears the previous list and resets the counter, then listens on message/BROADCAST_ID in
     * place of the previous broadcast's path.
     * onChildAdded fires once for each existing message and then for each new one.
     */
    private void addMessageListener() {
        if (chatMessageUsers.size() > 0)
            chatMessageUsers.clear();

        setCommentCounts(chatMessageUsers.size());
        if (messageListener != null) messageReference.removeEventListener(messageListener);
        messageReference = FirebaseDatabase.getInstance().getReference().child("message/" + BROADCAST_ID);
        messageListener = messageReference.addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {
                LiveChatMessage chatMsg = snapshot.getValue(LiveChatMessage.class);
                Log.d("MESSAGE : ", chatMsg.text);
                // Reads the sender's profile once from user/idSender. The message is appended only
                // after that read returns, so a message whose profile read is cancelled never
                // appears.
                FirebaseDatabase.getInstance().getReference().child("user/" + chatMsg.idSender).addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        LiveChatUser userChat = dataSnapshot.getValue(LiveChatUser.class);
                        LiveChatMessageUser chatMessage = new LiveChatMessageUser();
                        chatMessage.idReceiver = chatMsg.idReceiver;
                        chatMessage.idSender = chatMsg.idSender;
                        chatMessage.text = chatMsg.text;
                        chatMessage.timestamp = chatMsg.timestamp;
                        chatMessage.user = userChat;
                        chatMessageUsers.add(chatMessage);
                        liveChatAdapter.notifyDataSetChanged();
                        // Keeps the newest message in view and updates the comment counter to the
                        // new size.
                        recyclerViewLiveChat.scrollToPosition(chatMessageUsers.size() - 1);
                        setCommentCounts(chatMessageUsers.size());
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {
                    }
                });
            }

            @Override
            public void onChildChanged(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {
                // Edits, removals and moves are only logged; the chat list is not updated for
                // them.
                Log.i("MESSAGE", "onChildChanged");
            }

            @Override
            public void onChildRemoved(@NonNull DataSnapshot snapshot) {
                Log.i("MESSAGE", "onChildRemoved");
            }

            @Override
            public void onChildMoved(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {
                Log.i("MESSAGE", "onChildMoved");
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Log.i("MESSAGE", "onCancelled");
            }
        });
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        // Saves the position and video id that onCreate restores; the persistable overload below
        // stores the same values.
        outState.putFloat("CURRENT-PLAY-TIME", current_play_time);
        outState.putString("PLAY-VIDEO-ID", BROADCAST_URL);
        super.onSaveInstanceState(outState);

    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outStates, @NonNull PersistableBundle outPersistentState) {
        outStates.putFloat("CURRENT-PLAY-TIME", current_play_time);
        outStates.putString("PLAY-VIDEO-ID", BROADCAST_URL);
        super.onSaveInstanceState(outStates, outPersistentState);
    }


    private void setCommentCounts(int size) {
        // The counter is hidden when there are no comments and shown with its label otherwise.
        comment_count.setVisibility(size > 0 ? View.VISIBLE : View.GONE);
        comment_count.setText(size + " " + getString(R.string.label_comments));
    }

    @Override
    public void onSuccess(BroadcastDetailResponseModel response) {
        // Only the first result is used. A failed or empty response leaves the current screen
        // unchanged.
        if (response.isStatus() && response.getResult() != null && !response.getResult().isEmpty()) {
            broadCastDetail = response.getResult().get(0);
            initializeBroadcast();
        }
    }

    @Override
    public void onSuccess(BroadcastLikeResponseModel response) {
        // The like count and status returned by the server replace the local values, and the toast
        // shows the server's message.
        if (response.isStatus() && response.getResult() != null) {
            Toast.makeText(this, "" + response.getMessage(), Toast.LENGTH_SHORT).show();
            broadCastDetail.setLikes(response.getResult().getLike_count());
            broadCastDetail.setIs_like(response.getResult().getStatus());
            setChangeData();
        }
    }

    @Override
    public void onSuccess(ChannelAllVideoModel response) {
        channelAllVideoModel = response;
        List broadcastList = response.getDetail();
        // Broadcasts are sorted with WatchVideoAdapter.NEW_ARRIVAL before ads are mixed in.
        Collections.sort(broadcastList, WatchVideoAdapter.NEW_ARRIVAL);
        List adds = channelAllVideoModel.getAds();
        if (adds != null && adds.size() > 0) {
            // Insert a random ad after every fifth broadcast
            for (int i = 5; i < broadcastList.size(); i += 5) {
                Random rand = new Random();
                int n = rand.nextInt(adds.size());
                n = n == adds.size() ? n - 1 : n;
                broadcastList.add(i, adds.get(n));
            }
        }
        // New items are appended, so a second response would add to the list rather than replace
        // it.
        dataList.addAll(broadcastList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccess(ShareResponseModel response) {
        // Only the share count is updated from the response before redrawing.
        if (response.isStatus() && response.getResult() != null && broadCastDetail != null) {
            ShareResponseModel.ResultBean resultBean = response.getResult();
            broadCastDetail.setTotal_shared(resultBean.getShare_count());
            setChangeData();
        }
    }

    @Override
    public void onSuccess(ChannelFollowModel response) {
        if (response.isStatus() && response.getResult() != null) {
            Toast.makeText(this, "" + response.getMessage(), Toast.LENGTH_SHORT).show();
            // The follow count is stored as a string, then the follow status is updated and the
            // toggle redrawn.
            broadCastDetail.setFollow_count("" + response.getResult().getFollow_count());
            broadCastDetail.setIs_follow(response.getResult().getStatus());
            setChangeData();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        uiHandler = null;
        // youTubePlayer is set only after onReady, so pausing before the player is ready does
        // nothing.
        if (youTubePlayer != null) {
            youTubePlayer.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (messageListener != null) messageReference.removeEventListener(messageListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes playback and seeks to current_play_time, which can start a cued live broadcast
        // that was not playing before.
        if (youTubePlayer != null) {
            youTubePlayer.play();
            youTubePlayer.seekTo(current_play_time);
        }
    }

    /**
     * Has the click handler signature and does nothing until the detail has loaded. It sends the
     * channel's location fields to the map screen as a HashMap extra under CHANNEL-DETAILS, with
     * is_type and is_live set to fixed values.
     */
    public void onClickDirection(View view) {
        if (broadCastDetail == null)
            return;

        HashMap<String, Object> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put("id", this.broadCastDetail.getChannel_id());
        stringStringHashMap.put("name", this.broadCastDetail.getChannel_name());
        stringStringHashMap.put("is_type", "saints");
        stringStringHashMap.put("is_live", "online");
        stringStringHashMap.put("address", this.broadCastDetail.getChannel_address());
        stringStringHashMap.put("latitude", this.broadCastDetail.getChannel_lat());
        stringStringHashMap.put("longitude", this.broadCastDetail.getChannel_lang());
        stringStringHashMap.put("icon", broadCastDetail.getChannel_image());
        Intent intent = new Intent(this, ShowOnMapChannelActivity.class);
        intent.putExtra("CHANNEL-DETAILS", stringStringHashMap);
        startActivity(intent);
    }

    /**
     * Sends the user id and broadcast id directly through the API client; the response value, when
     * there is a body, is read but not used further.
     */
    private void doShare(String broadcast_id) {
        ApiClient apiClient = RetroApi.getClient().create(ApiClient.class);
        apiClient.doShare(
                preferences.get(Constant.User.Pref.USER_ID, ""), broadcast_id)
                .enqueue(new Callback<StatusResponseModel>() {
                    @Override
                    public void onResponse(Call<StatusResponseModel> call, Response<StatusResponseModel> response) {
                        if (response.body() != null) response.body().getSuccess().intValue();
                    }

                    @Override
                    public void onFailure(Call<StatusResponseModel> call, Throwable t) {

                    }
                });
    }

    /**
     * Uses the app label as the subject. The link is built from the channel and broadcast ids with
     * a fixed final path segment, and the text is empty when no detail has loaded.
     */
    private void doShareBroadcast() {
        final int stringId = getApplicationContext().getApplicationInfo().labelRes;
        final Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(stringId));
        StringBuilder extra_text = new StringBuilder();

        if (broadCastDetail != null) {
            extra_text.append("https://admin.broadcast.example/channel/");
            extra_text.append(broadCastDetail.getChannel_id());
            extra_text.append("/");
            extra_text.append(broadCastDetail.getBroadcast_id());
            extra_text.append("/");
            extra_text.append("Offline");
        }
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, extra_text.toString());
        startActivity(Intent.createChooser(sharingIntent, "Share Link"));
        // Reports the share with type BROADCAST; the updated count comes back through
        // onSuccess(ShareResponseModel).
        HashMap<String, String> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put("user_id", preferences.get(Constant.User.Pref.USER_ID, ""));
        stringStringHashMap.put("share_id", BROADCAST_ID);
        stringStringHashMap.put("status", "1");
        stringStringHashMap.put("type", "BROADCAST");
        presenter.doShared(stringStringHashMap);
    }

}
