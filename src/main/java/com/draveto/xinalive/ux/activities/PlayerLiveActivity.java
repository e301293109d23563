/*
 * Plays one live broadcast in an embedded YouTube player, with its channel header, counters, a
 * Firebase-backed live chat and a horizontal strip of other live channels to switch to. onCreate
 * runs init, binds the views and asks the presenter for the broadcast detail. The matching
 * onSuccess stores broadCastDetail and calls initializeBroadcast, which fills the header, starts
 * the player, attaches the chat listener and fetches the YouTube view count. Follow, like and
 * share requests also go through the presenter, and their onSuccess callbacks patch
 * broadCastDetail and redraw it through setChangeData. The playback second and the loaded video id
 * live in current_play_time and BROADCAST_URL and are carried across recreation in the saved-state
 * bundle.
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
import com.draveto.xinalive.adapters.LiveChannelPlayerAdapter;
import com.draveto.xinalive.adapters.LiveChatAdapter;
import com.draveto.xinalive.interfaces.DmrEvent;
import com.draveto.xinalive.interfaces.DmrEventListener;
import com.draveto.xinalive.interfaces.OnSingleClickListener;
import com.draveto.xinalive.model.AdsModel;
import com.draveto.xinalive.model.BroadcastDetailModel;
import com.draveto.xinalive.model.ChannelFollowModel;
import com.draveto.xinalive.model.ChannelLiveModel;
import com.draveto.xinalive.model.StatusResponseModel;
import com.draveto.xinalive.model.YouTubeStaticsModel;
import com.draveto.xinalive.util.Constant;
import com.draveto.xinalive.util.Preferences;
import com.draveto.xinalive.util.Utility;
import com.draveto.xinalive.ux.DmrActivity;
import com.draveto.xinalive.ux.models.BroadcastDetailResponseModel;
import com.draveto.xinalive.ux.models.BroadcastLikeResponseModel;
import com.draveto.xinalive.ux.models.LiveChatMessage;
import com.draveto.xinalive.ux.models.LiveChatMessageUser;
import com.draveto.xinalive.ux.models.LiveChatUser;
import com.draveto.xinalive.ux.models.OnlineChannelResponseModel;
import com.draveto.xinalive.ux.models.ShareResponseModel;
import com.draveto.xinalive.ux.presenter.DmrPresenter;
import com.draveto.xinalive.ux.presenter.DmrPresenterImpl;
import com.pierfrancescosoffritti.youtubeplayer.player.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayer;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerView;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The overridden progress, failure and onSuccess methods near the end are the presenter's view
 * callbacks, because init builds DmrPresenterImpl with this activity as its view.
 */
public class PlayerLiveActivity extends DmrActivity {

    private TextView channel_name, channel_address, broadcast_title_type, broadcast_title, date_time;
    private TextView follow_count, like_count, view_count, comment_count, share_count;

    private CircleImageView channel_image;
    private LinearLayout action_follow, action_alert, action_like;
    private ImageView action_follow_image, action_alert_image, action_like_image;
    private TextView action_follow_text, action_alert_text, action_like_text;

    private RecyclerView recyclerViewLiveChat;
    private Toolbar toolbar;
    private LiveChatAdapter liveChatAdapter;

    private RecyclerView liveChannelRecyclerView;
    private LiveChannelPlayerAdapter liveChannelAdapter;

    private YouTubePlayerView youTubePlayerView;
    private TextView countLiveChannel;

    /**
     * The same list instance is handed to liveChannelAdapter in onCreate, so addAll followed by
     * notifyDataSetChanged is enough to refresh the strip. It is filled either from the
     * LIVE_VIDEOS extra or by fetchLiveChannel.
     */
    private ArrayList<ChannelLiveModel> liveChannelList = new ArrayList<>();
    /**
     * Starts as the BROADCAST-ID extra, or null when that extra is absent, and is overwritten by
     * initializeBroadcast for each broadcast shown. It keys the chat path, outgoing messages and
     * the share report.
     */
    private String BROADCAST_ID;
    /**
     * Last reported playback second, rounded to one decimal by the player listener. onReady and
     * onResume seek to it, and it is saved with the instance state; 0 means no seek on ready.
     */
    float current_play_time = 0;
    /**
     * Video id currently loaded in the player, or empty when none. onReady compares it with the
     * broadcast's url to choose between resuming and loading from 0.
     */
    String BROADCAST_URL = "";


    /**
     * Backing list shared by reference with liveChatAdapter; it is created in init before the
     * adapter.
     */
    private List<LiveChatMessageUser> chatMessageUsers;

    /** The chat path listened to and its listener, removed when another broadcast is shown or at destroy. */
    private DatabaseReference messageReference;
    private ChildEventListener messageListener;

    /**
     * Resets the chat, then listens on message/<BROADCAST_ID>. Firebase first replays the existing
     * children and then reports new ones. For each message it makes a one-shot read of
     * user/<idSender>, and only when that read returns does it build a LiveChatMessageUser with
     * the sender profile and append it. Change, remove and move events are only logged.
     */
    private void addMessageListener() {
        if (chatMessageUsers.size() > 0) {
            this.chatMessageUsers.clear();
        }
        // Called with the just-cleared list, so size 0 hides the comment label until the first
        // message arrives.
        setCommentCounts(chatMessageUsers.size());
        if (messageListener != null) messageReference.removeEventListener(messageListener);
        messageReference = FirebaseDatabase.getInstance().getReference().child("message/" + BROADCAST_ID);
        messageListener = messageReference.addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
                // Maps the child's fields onto LiveChatMessage; idSender then selects which user
                // record to read.
                final LiveChatMessage chatMessage = dataSnapshot.getValue(LiveChatMessage.class);
                Log.d("MESSAGE : ", chatMessage.text);
                FirebaseDatabase.getInstance().getReference().child("user/" + chatMessage.idSender).addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        LiveChatUser user = dataSnapshot.getValue(LiveChatUser.class);
                        LiveChatMessageUser chatMessageUser = new LiveChatMessageUser();
                        chatMessageUser.idReceiver = chatMessage.idReceiver;
                        chatMessageUser.idSender = chatMessage.idSender;
                        chatMessageUser.text = chatMessage.text;
                        chatMessageUser.timestamp = chatMessage.timestamp;
                        chatMessageUser.user = user;
                        // The message is appended, the adapter is refreshed, the list scrolls to
                        // the newest row and the label is recounted. For example, a third message
                        // scrolls to position 2 and shows "3" followed by the comments label.
                        chatMessageUsers.add(chatMessageUser);
                        liveChatAdapter.notifyDataSetChanged();
                        recyclerViewLiveChat.scrollToPosition(chatMessageUsers.size() - 1);
                        setCommentCounts(chatMessageUsers.size());
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {

                    }
                });
            }

            @Override
            public void onChildChanged(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
                Log.i("MESSAGE", "onChildChanged");
            }

            @Override
            public void onChildRemoved(@NonNull DataSnapshot dataSnapshot) {
                Log.i("MESSAGE", "onChildRemoved");
            }

            @Override
            public void onChildMoved(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
                Log.i("MESSAGE", "onChildMoved");
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                Log.i("MESSAGE", "onCancelled");
            }
        });
    }

    /**
     * A stored USER_ID of "0" is treated as a guest and gets the login dialog. Otherwise, once the
     * detail has loaded, it sends the opposite of is_follow: "1" sends status "0" and anything
     * else sends "1". The server's answer is applied in onSuccess(ChannelFollowModel).
     */
    private void doChannelFollow() {
        String USER_ID = preferences.get(Constant.User.Pref.USER_ID, "");

        if (USER_ID.equalsIgnoreCase("0")) {
            Utility.showLoginAlertDialog(this);
        } else {
            // The detail arrives asynchronously, so a tap before the first response does nothing.
            if (broadCastDetail == null) {
                return;
            }
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("user_id", preferences.get(Constant.User.Pref.USER_ID, ""));
            hashMap.put("channel_id", broadCastDetail.getChannel_id());
            hashMap.put("status", broadCastDetail.getIs_follow().equalsIgnoreCase("1") ? "0" : "1");

            presenter.doChannelFollowing(hashMap);

        }
    }

    /**
     * Same toggle pattern as doChannelFollow, built on is_like and broadcast_id. An is_like of "1"
     * sends "0", and the result is applied in onSuccess(BroadcastLikeResponseModel).
     */
    private void doBroadcastLike() {
        String USER_ID = preferences.get(Constant.User.Pref.USER_ID, "");

        if (USER_ID.equalsIgnoreCase("0")) {
            Utility.showLoginAlertDialog(this);
        } else {
            if (broadCastDetail == null) {
                return;
            }
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("user_id", preferences.get(Constant.User.Pref.USER_ID, ""));
            hashMap.put("broadcast_id", broadCastDetail.getBroadcast_id());
            hashMap.put("status", broadCastDetail.getIs_like().equalsIgnoreCase("1") ? "0" : "1");

            presenter.doBroadcastLike(hashMap);

        }
    }


    private Preferences preferences;
    private DmrPresenter presenter;

    /**
     * Null until the first detail response. It is replaced whenever another broadcast is chosen,
     * and the follow, like and share callbacks update its fields in place before calling
     * setChangeData.
     */
    BroadcastDetailModel broadCastDetail;


    /**
     * Must run before the views are bound: liveChatAdapter and the preferences are needed in
     * onCreate, and fetchLiveChannel uses both presenter and preferences. The activity has to be
     * started with extras, because the bundle is read without a null check.
     */
    private void init() {
        presenter = new DmrPresenterImpl(this, this);
        preferences = Preferences.build(this);
        chatMessageUsers = new ArrayList<>();

        liveChatAdapter = new LiveChatAdapter(chatMessageUsers, eventListener);

        Bundle bundle = getIntent().getExtras();
        if (bundle.containsKey("BROADCAST-ID")) {
            BROADCAST_ID = bundle.getString("BROADCAST-ID");
        }

        // When the caller passes the live list, no network call is made. Otherwise the list
        // arrives later through onSuccess(OnlineChannelResponseModel).
        if (bundle.containsKey("LIVE_VIDEOS")) {
            liveChannelList.addAll(bundle.getParcelableArrayList("LIVE_VIDEOS"));
        } else {
            fetchLiveChannel();
        }
    }

    /**
     * Calls the YouTube Data API for the statistics part, passing the broadcast url as the id
     * parameter, so that field is expected to hold a bare video id. Only the first item's
     * viewCount is shown, formatted by Utility. A failed or empty response leaves the label blank,
     * as onCreate set it.
     */
    private void fetchViewCount(String broadcast_url) {

        ApiClient apiClient = RetroApi.getClientYoutube().create(ApiClient.class);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("part", "statistics");
        hashMap.put("id", broadcast_url);
        hashMap.put("key", getResources().getString(R.string.google_api_keys));
        retrofit2.Call<YouTubeStaticsModel> call = apiClient.getYoutubeStatics(hashMap);
        call.enqueue(new Callback<YouTubeStaticsModel>() {
            @Override
            public void onResponse(retrofit2.Call<YouTubeStaticsModel> call, Response<YouTubeStaticsModel> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null && response.body().getItems() != null && response.body().getItems().size() > 0 && response.body().getItems().get(0).getStatistics() != null) {
                        view_count.setText(Utility.toNumberFormat(response.body().getItems().get(0).getStatistics().getViewCount()) + " " + getString(R.string.label_views));
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<YouTubeStaticsModel> call, Throwable t) {

            }
        });
    }

    /**
     * Runs on every detail response, including channel switches from the strip. BROADCAST_ID is
     * copied first so that the chat path and share report use the broadcast being shown. The
     * player and the view-count fetch both read broadCastDetail, so it must already be set.
     */
    private void initializeBroadcast() {

        this.BROADCAST_ID = broadCastDetail.getBroadcast_id();

        channel_name.setText(broadCastDetail.getChannel_name());
        channel_address.setText(broadCastDetail.getBroadcast_address());

        Utility.loadImageGlide(channel_image, broadCastDetail.getChannel_image());
        // The click reads broadCastDetail when tapped, so it follows whichever broadcast is
        // current even though a new listener is set on each switch.
        channel_image.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                Intent intent = new Intent(PlayerLiveActivity.this, ChannelProfileActivity.class);
                intent.putExtra("CHANNEL-ID", broadCastDetail.getChannel_id());
                startActivity(intent);
            }
        });

        broadcast_title_type.setText(broadCastDetail.getBroadcast_type() + " : ");
        broadcast_title.setText(broadCastDetail.getBroadcast_title());
        // Reformats create_at from a yyyy-MM-dd'T'HH:mm:ss value into a day, an abbreviated month,
        // "at" and a 12-hour time with AM or PM.
        String time = Utility.getTime(broadCastDetail.getCreate_at(), "yyyy-MM-dd'T'HH:mm:ss", "dd MMM 'at' hh:mm a");
        date_time.setText(time);

        setChangeData();

        playerInitialize();

        addMessageListener();

        fetchViewCount(broadCastDetail.getBroadcast_url());
    }

    /**
     * Redraws every value the follow, like and share responses can change. Counts fall back to "0
     * " when the field is null or the literal text "null". An is_follow of "1" shows the orange
     * icon and the followings label, and an is_like of "1" shows the active icon and the unlike
     * label.
     */
    private void setChangeData() {

        like_count.setText(broadCastDetail.getLikes() + " " + getString(R.string.label_likes));
        share_count.setText((broadCastDetail.getTotal_shared() != null && !broadCastDetail.getTotal_shared().equalsIgnoreCase("null") ? broadCastDetail.getTotal_shared() : "0 ") + " " + getString(R.string.label_shares));
        follow_count.setText((broadCastDetail.getFollow_count() != null && !broadCastDetail.getFollow_count().equalsIgnoreCase("null") ? broadCastDetail.getFollow_count() : "0 ") + " " + getString(R.string.label_followers));

        action_follow_image.setImageResource(broadCastDetail.getIs_follow().equalsIgnoreCase("1") ? R.drawable.follow_icon_orange : R.drawable.follow_icon_black);
        action_follow_text.setText(getString(broadCastDetail.getIs_follow().equalsIgnoreCase("1") ? R.string.action_followings : R.string.action_follow));

        action_like_image.setImageResource(broadCastDetail.getIs_like().equalsIgnoreCase("1") ? R.drawable.like_icon_active : R.drawable.like_icon);
        action_like_text.setText(getString(broadCastDetail.getIs_like().equalsIgnoreCase("1") ? R.string.action_unlike : R.string.action_like));

    }

    /**
     * Null until the player first reports ready, which is why onPause and onResume check it.
     */
    YouTubePlayer youTubePlayer;

    /**
     * The lambda receives the library's player, and the activity keeps it only once onReady fires.
     * On ready it seeks to any remembered second. If BROADCAST_URL already matches this broadcast,
     * which happens after a restore, it loads the video at the remembered second. Otherwise it
     * loads the new video from 0 and records its id. Either way it starts tracking the position.
     */
    private void playerInitialize() {
        youTubePlayerView.initialize(youTubePlayer -> youTubePlayer.addListener(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady() {
                super.onReady();
                PlayerLiveActivity.this.youTubePlayer = youTubePlayer;
                // A saved time of 0 skips the seek, so a fresh start is not sent a redundant
                // seekTo(0).
                if (current_play_time != 0) {
                    youTubePlayer.seekTo(current_play_time);
                }

                if (BROADCAST_URL.equalsIgnoreCase(broadCastDetail.getBroadcast_url())) {
                    youTubePlayer.loadVideo(broadCastDetail.getBroadcast_url(), current_play_time);
                } else {
                    youTubePlayer.loadVideo(broadCastDetail.getBroadcast_url(), 0f);
                    BROADCAST_URL = broadCastDetail.getBroadcast_url();
                }

                // Remember the playback position so it can be restored later
                youTubePlayer.addListener(new AbstractYouTubePlayerListener() {
                    @Override
                    public void onCurrentSecond(float second) {
                        // The "#.#" pattern keeps at most one decimal, so 12.347 becomes
                        // "12.3" and then 12.3f, and 40.0 becomes "40".
                        current_play_time = Float.parseFloat(new DecimalFormat("#.#", DecimalFormatSymbols.getInstance(Locale.ENGLISH)).format(second));
                    }
                });


            }
        }), true);
    }

    /**
     * A count of 0 hides the label completely instead of showing a zero count.
     */
    private void setCommentCounts(int size) {
        comment_count.setVisibility(size > 0 ? View.VISIBLE : View.GONE);
        comment_count.setText(size + " " + getString(R.string.label_comments));
    }

    private void setLiveChannels() {
        countLiveChannel.setText(getResources().getString(R.string.label_live_channels) + " (" + liveChannelList.size() + ")");
    }

    /**
     * A true argument shows the main scroll view, hides the chat panel and scrolls the main view
     * back to the top; false shows the chat panel and hides the main view.
     */
    private void setViewVisibility(boolean visibility) {
        findViewById(R.id.layout_live_chat).setVisibility(visibility ? View.GONE : View.VISIBLE);
        findViewById(R.id.layout_main_view).setVisibility(visibility ? View.VISIBLE : View.GONE);
        if (visibility)
            ((NestedScrollView) findViewById(R.id.layout_main_view)).fullScroll(View.FOCUS_UP);
    }

    /**
     * Guests ("0") get the login dialog and blank input is ignored. The message is pushed under a
     * new unique key at message/<BROADCAST_ID>. It is not added to the list here: the child
     * listener from addMessageListener delivers it back, so the sender sees it through the same
     * path as everyone else.
     */
    private void doSendMessage(View v) {
        String USER_ID = Preferences.build(v.getContext()).get(Constant.User.Pref.USER_ID, "");
        if (USER_ID.equalsIgnoreCase("0")) {
            Utility.showLoginAlertDialog(v.getContext());
            return;
        }

        EditText edit_message = findViewById(R.id.edit_message);

        if (TextUtils.isEmpty(edit_message.getText())) {
            return;
        }

        LiveChatMessage liveChatMessage = new LiveChatMessage();
        liveChatMessage.idSender = preferences.get(Constant.User.Pref.USER_ID, "");
        liveChatMessage.idReceiver = BROADCAST_ID;
        liveChatMessage.text = edit_message.getText().toString();
        liveChatMessage.timestamp = System.currentTimeMillis();
        FirebaseDatabase.getInstance().getReference().child("message/" + BROADCAST_ID).push().setValue(liveChatMessage);
        edit_message.setText("");
    }

    /**
     * Shared by both adapters. Choosing a live channel marks it as playing in the strip and
     * requests its detail, which leads back to initializeBroadcast.
     */
    private DmrEventListener eventListener = new DmrEvent() {
        @Override
        public void doPlayBroadcast(String broadcast_id) {
            liveChannelAdapter.setPlayingNow(broadcast_id);
            fetchBroadcastDetail(broadcast_id);
        }
    };

    /**
     * Builds a link from the channel id and broadcast id, or an empty text if the detail has not
     * loaded, and opens the system chooser. The share is reported to the server as soon as the
     * chooser opens, whether or not a target is picked. The new total comes back in
     * onSuccess(ShareResponseModel).
     */
    private void doShareBroadcast() {
        int stringId = getApplicationContext().getApplicationInfo().labelRes;

        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(stringId));

        String shareBody = "";

        StringBuilder result = new StringBuilder();

        if (broadCastDetail != null) {
            result.append("https://admin.example/channel/");
            result.append(broadCastDetail.getChannel_id());
            result.append("/");
            result.append(broadCastDetail.getBroadcast_id());
            result.append("/Live");
        }


        shareBody = result.toString();
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(sharingIntent, "Share Link"));


        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("user_id", preferences.get(Constant.User.Pref.USER_ID, ""));
        hashMap.put("share_id", BROADCAST_ID);
        hashMap.put("status", "1");
        hashMap.put("type", "BROADCAST");
        presenter.doShared(hashMap);
    }

    private void doShare(String broadcast_id) {

        ApiClient apiService = RetroApi.getClient().create(ApiClient.class);
        Call<StatusResponseModel> call = apiService.doShare(preferences.get(Constant.User.Pref.USER_ID, ""), broadcast_id);
        call.enqueue(new Callback<StatusResponseModel>() {
            @Override
            public void onResponse(Call<StatusResponseModel> call, Response<StatusResponseModel> response) {
                response.body().getSuccess().intValue();
            }

            @Override
            public void onFailure(Call<StatusResponseModel> call, Throwable throwable) {

            }
        });
    }

    /**
     * Passes the channel's name, address, coordinates and icon as one untyped HashMap extra under
     * CHANNEL-DETAILS. is_type and is_live are fixed values. It does nothing until the detail has
     * loaded.
     */
    public void onClickDirection(View view) {


        if (broadCastDetail == null) return;

        HashMap locations = new HashMap();


        locations.put("id", broadCastDetail.getChannel_id());
        locations.put("name", broadCastDetail.getChannel_name());
        locations.put("is_type", "saints");
        locations.put("is_live", "online");
        locations.put("address", broadCastDetail.getChannel_address());
        locations.put("latitude", broadCastDetail.getChannel_lat());
        locations.put("longitude", broadCastDetail.getChannel_lang());
        locations.put("icon", broadCastDetail.getChannel_image());

        Intent intent = new Intent(this, ShowOnMapChannelActivity.class);
        intent.putExtra("CHANNEL-DETAILS", locations);
        startActivity(intent);


    }


    /**
     * Android calls this only when the activity handles orientation changes itself; otherwise the
     * activity is recreated and the saved-state path restores playback. Landscape goes fullscreen
     * and hides the toolbar, and portrait reverses both.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            toolbar.setVisibility(View.GONE);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            toolbar.setVisibility(View.VISIBLE);
        }
    }

    private List<AdsModel> adsModels = new ArrayList<>();
    private RelativeLayout adsViewLayout;
    private ImageView adsInfo, adsImage;
    private TextView counter;
    int adCountdownSeconds = 5;

    Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Order matters here. init supplies the adapter and presenter, the saved state restores the
     * time and video id before any onReady can read them, and the views are bound before
     * fetchBroadcastDetail, whose response writes into them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_player_live);

        init();
        // Restores only what the player needs; the broadcast detail itself is fetched again.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("CURRENT-PLAY-TIME")) {
                current_play_time = savedInstanceState.getFloat("CURRENT-PLAY-TIME");
            }

            if (savedInstanceState.containsKey("PLAY-VIDEO-ID")) {
                BROADCAST_URL = savedInstanceState.getString("PLAY-VIDEO-ID");
            }

        }

        findViewById(R.id.action_back).setOnClickListener(view -> onBackPressed());

        toolbar = findViewById(R.id.toolbar);

        adsViewLayout = findViewById(R.id.ads_view_layout);
        adsInfo = findViewById(R.id.ads_info);
        adsImage = findViewById(R.id.ads_image);

        // Tapping the info icon toggles the ad panel and hides the countdown label.
        adsInfo.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {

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
        comment_count = findViewById(R.id.comment_count);
        follow_count = findViewById(R.id.follow_count);
        like_count = findViewById(R.id.like_count);
        share_count = findViewById(R.id.total_shared);

        countLiveChannel = findViewById(R.id.count_live_channel);

        action_follow = findViewById(R.id.action_follow);
        action_follow_image = findViewById(R.id.action_follow_image);
        action_follow_text = findViewById(R.id.action_follow_text);

        action_alert = findViewById(R.id.action_alert);
        action_alert_image = findViewById(R.id.action_alert_image);
        action_alert_text = findViewById(R.id.action_alert_text);

        action_like = findViewById(R.id.action_like);
        action_like_image = findViewById(R.id.action_like_image);
        action_like_text = findViewById(R.id.action_like_text);

        counter = findViewById(R.id.counter);

        // Stays blank until fetchViewCount succeeds.
        view_count.setText("");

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
            public void onClick(View v) {
                doShareBroadcast();
            }
        });
        action_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doChannelFollow();
            }
        });
        action_alert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        action_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doBroadcastLike();
            }
        });

        recyclerViewLiveChat = findViewById(R.id.recycler_view_live_chat);
        recyclerViewLiveChat.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerViewLiveChat.setAdapter(liveChatAdapter);

        liveChannelAdapter = new LiveChannelPlayerAdapter(liveChannelList, eventListener);
        // Highlights the broadcast from the intent, before any detail or live list has arrived.
        liveChannelAdapter.setPlayingNow(BROADCAST_ID);


        liveChannelRecyclerView = findViewById(R.id.recycle_view_top);
        liveChannelRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        liveChannelRecyclerView.setAdapter(liveChannelAdapter);

        youTubePlayerView = findViewById(R.id.youtube_view);

        // Shows the stored profile image, falling back to default_profile.
        Utility.loadImageGlide(findViewById(R.id.avatar), preferences.get(Constant.User.Pref.IMAGE, ""), R.drawable.default_profile);
        // Starts with the main view showing and the chat panel hidden.
        setViewVisibility(true);
        setLiveChannels();
        fetchBroadcastDetail(BROADCAST_ID);
    }

    private void showAds() {
        if (adsModels != null && adsModels.size() > 0) {
            Random random = new Random();
            int i = random.nextInt(adsModels.size());
            i = i == adsModels.size() ? i - 1 : i;
            final AdsModel adsModel = adsModels.get(i);
            if (adsModel.getAds_view_type().equalsIgnoreCase("IMAGE")) {
                if (adsModel.getImage() != null && adsModel.getImage().getBANNER_L() != null && adsModel.getImage().getBANNER_L().length() > 0) {
                    Picasso.get().load(adsModel.getImage().getBANNER_L()).into(adsImage, new com.squareup.picasso.Callback() {
                        @Override
                        public void onSuccess() {
                            if (adsViewLayout != null) {
                                adsViewLayout.setVisibility(View.VISIBLE);
                                adCountdownSeconds = 5;
                                mainHandler.postDelayed(adCountdownTask, 1000);
                            }
                        }

                        @Override
                        public void onError(Exception e) {

                        }
                    });
                }
            }
        }
    }

    // Counts the ad down once per second and hides it when the count reaches zero
    Runnable adCountdownTask = new Runnable() {
        @Override
        public void run() {
            adCountdownSeconds--;
            counter.setText(adCountdownSeconds + "s");
            if (adCountdownSeconds != 0) {
                mainHandler.postDelayed(this, 1000);
            } else {
                adsViewLayout.setVisibility(View.GONE);
                adsInfo.setVisibility(View.VISIBLE);
            }
        }
    };


    /**
     * Back is handled in layers: exit player fullscreen first, then leave landscape, then close an
     * open chat panel, and only then release the player and finish.
     */
    @Override
    public void onBackPressed() {
        if (youTubePlayerView.isFullScreen()) {
            youTubePlayerView.exitFullScreen();
        } else if (getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE) {
            // Forcing portrait rotates the screen back, and switching straight to SENSOR returns
            // control to the device so later rotations still work.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        } else {
            if (findViewById(R.id.layout_live_chat).getVisibility() == View.VISIBLE)
                setViewVisibility(true);
            else {
                // The player is released before super finishes the activity, so its resources are
                // freed on the way out.
                youTubePlayerView.release();
                super.onBackPressed();
            }

        }
    }


    @Override

    protected void onPause() {
        super.onPause();
        mainHandler = null;
        // Null until the player has been ready at least once.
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
        // Resumes at the last recorded second. On the first resume the player is not ready yet, so
        // onReady does the seeking instead.
        if (youTubePlayer != null) {
            youTubePlayer.play();
            youTubePlayer.seekTo(current_play_time);
        }
    }

    /**
     * The keys must match those read in onCreate, and they are written before super stores the
     * bundle.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {

        outState.putFloat("CURRENT-PLAY-TIME", current_play_time);
        outState.putString("PLAY-VIDEO-ID", BROADCAST_URL);

        super.onSaveInstanceState(outState);
    }

    /**
     * Used in place of the one-argument form for activities that persist across restarts; it
     * writes the same keys.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        outState.putFloat("CURRENT-PLAY-TIME", current_play_time);
        outState.putString("PLAY-VIDEO-ID", BROADCAST_URL);
        super.onSaveInstanceState(outState, outPersistentState);

    }

    /**
     * Requests the first page of at most 100 live channels. The result is handled in
     * onSuccess(OnlineChannelResponseModel).
     */
    public void fetchLiveChannel() {
        HashMap<String, String> param = new HashMap<>();
        param.put("user_id", preferences.get(Constant.User.Pref.USER_ID, ""));
        param.put("limit", "100");
        param.put("page", "1");
        presenter.fetchOnlineChannel(param);
    }

    /**
     * The parameter hides the field of the same name; the field itself is only updated once the
     * response reaches initializeBroadcast.
     */
    public void fetchBroadcastDetail(String BROADCAST_ID) {
        HashMap<String, String> param = new HashMap<>();
        param.put("user_id", preferences.get(Constant.User.Pref.USER_ID, ""));
        param.put("broadcast_id", BROADCAST_ID);
        presenter.fetchBroadcastDetail(param);
    }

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
    public void onFailure(String message) {

    }

    /**
     * Only dismisses a progress dialog; nothing is retried.
     */
    @Override
    public void onNetworkError() {
        Utility.dismissProgressDialog();
    }

    /**
     * Appends the live channels and marks the current broadcast again, since the new rows were not
     * part of the earlier highlight. The count in the header is then refreshed. A false status or
     * an empty result leaves the strip as it was.
     */
    @Override
    public void onSuccess(OnlineChannelResponseModel responseModel) {
        if (responseModel.isStatus()) {
            if (responseModel.getResult() != null && !responseModel.getResult().isEmpty()) {
                liveChannelList.addAll(responseModel.getResult());
                liveChannelAdapter.setPlayingNow(BROADCAST_ID);
                liveChannelAdapter.notifyDataSetChanged();
                setLiveChannels();
            }
        }
    }

    /**
     * Only the first result is used, and a false status or empty result leaves the current
     * broadcast unchanged.
     */
    @Override
    public void onSuccess(BroadcastDetailResponseModel responseModel) {
        if (responseModel.isStatus())
            if (responseModel.getResult() != null && !responseModel.getResult().isEmpty()) {
                broadCastDetail = responseModel.getResult().get(0);
                initializeBroadcast();
            }
    }

    /**
     * Applies the follow count and status from the server rather than toggling locally, so the
     * button shows the server's state. setChangeData then turns that status into the icon and
     * label.
     */
    @Override
    public void onSuccess(ChannelFollowModel channelFollowModel) {
        if (channelFollowModel.isStatus()) {
            if (channelFollowModel.getResult() != null) {
                Toast.makeText(this, "" + channelFollowModel.getMessage(), Toast.LENGTH_SHORT).show();
                broadCastDetail.setFollow_count("" + channelFollowModel.getResult().getFollow_count());
                broadCastDetail.setIs_follow(channelFollowModel.getResult().getStatus());
                setChangeData();
            }
        }
    }

    /**
     * Stores the server's share total and redraws; other counters are redrawn with their current
     * values.
     */
    @Override
    public void onSuccess(ShareResponseModel shareResponseModel) {
        if (shareResponseModel.isStatus())
            if (shareResponseModel.getResult() != null) {
                ShareResponseModel.ResultBean result = shareResponseModel.getResult();
                broadCastDetail.setTotal_shared(result.getShare_count());
                setChangeData();

            }
    }

    /**
     * Like the follow callback, it takes the like count and status from the response and then
     * redraws.
     */
    @Override
    public void onSuccess(BroadcastLikeResponseModel broadcastLikeResponseModel) {
        if (broadcastLikeResponseModel.isStatus()) {
            if (broadcastLikeResponseModel.getResult() != null) {
                Toast.makeText(this, "" + broadcastLikeResponseModel.getMessage(), Toast.LENGTH_SHORT).show();
                broadCastDetail.setLikes(broadcastLikeResponseModel.getResult().getLike_count());
                broadCastDetail.setIs_like(broadcastLikeResponseModel.getResult().getStatus());
                setChangeData();
            }
        }
    }
}
