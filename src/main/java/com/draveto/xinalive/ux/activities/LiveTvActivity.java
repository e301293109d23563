/*
 * Plays a live broadcast screen: a YouTube player view, a Firebase live chat, follow, alert and
 * like buttons backed by REST calls, a horizontal strip of live channels, link sharing and a timed
 * image ad banner. init() reads the intent extras and builds the chat adapter before onCreate
 * binds views, because the RecyclerView needs that adapter and addMessageListener needs
 * BROADCAST_ID. Each onResume requests the broadcast detail and the channel list again, and
 * onPause/onDestroy stop the ad countdown and the Firebase listener. Chat messages flow from
 * Firebase through a per-message user lookup into chatMessageUsers, which the chat adapter shares.
 */
package com.draveto.xinalive.ux.activities;

import android.content.Intent;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.aakira.expandablelayout.ExpandableRelativeLayout;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.draveto.xinalive.R;
import com.draveto.xinalive.Retro.ApiClient;
import com.draveto.xinalive.Retro.RetroApi;
import com.draveto.xinalive.adapters.LiveTopChannelAdapter;
import com.draveto.xinalive.adapters.LiveChatAdapter;
import com.draveto.xinalive.interfaces.DmrEvent;
import com.draveto.xinalive.interfaces.DmrEventListener;
import com.draveto.xinalive.interfaces.OnSingleClickListener;
import com.draveto.xinalive.model.AdsModel;
import com.draveto.xinalive.model.AlertModel;
import com.draveto.xinalive.model.BroadCastDetail;
import com.draveto.xinalive.model.FollowerModel;
import com.draveto.xinalive.model.LikesModel;
import com.draveto.xinalive.model.LiveTopChannelModel;
import com.draveto.xinalive.model.ShowBroadCastDetail;
import com.draveto.xinalive.model.ShowBroadCastModel;
import com.draveto.xinalive.model.StatusResponseModel;
import com.draveto.xinalive.model.YouTubeStaticsModel;
import com.draveto.xinalive.util.Constant;
import com.draveto.xinalive.util.Preferences;
import com.draveto.xinalive.util.Utility;
import com.draveto.xinalive.ux.DmrActivity;
import com.draveto.xinalive.ux.models.LiveChatMessage;
import com.draveto.xinalive.ux.models.LiveChatMessageUser;
import com.draveto.xinalive.ux.models.LiveChatUser;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayer;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerView;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LiveTvActivity extends DmrActivity {

    /**
     * userId comes from preferences in init and is sent with every follow, alert, like, share and
     * detail request; likesCount is kept as a decimal string and is parsed on each like toggle.
     */
    String videoId, broadcastId, followCount, userId , likesCount, channelImage, endDate, startTime, endTime, titleType, likesTargetId,targetId,address,titleText;
    TextView tvLat, tv_title, tvTitle_yanha_aayega, date_time;
    TextView followtext, alerttext, liketext, share;
    CircleImageView grujiimage;
    TextView grujitTitle;
    private TextView tv_views;
    private RecyclerView recyclerViewLiveChat;
    TextView tv_fo;
    private LinearLayout share_lt;
    ImageView iv_follow, iv_Aler;
    private LiveChatAdapter liveChatAdapter;
    private ArrayList<LiveTopChannelModel> liveChannel = new ArrayList();
    private LiveTopChannelAdapter liveChannelAdapter;
    private List<LiveChatMessageUser> chatMessageUsers;
    private DatabaseReference messageReference;
    private ChildEventListener messageListener;
    private RecyclerView liveChannelRecyclerView;
    YouTubePlayerView youTubePlayerView;
    YouTubePlayer youTubePlayer;
    int stateFlag = 1;
    ExpandableRelativeLayout expandableLayout;
    /**
     * Counters returned by the follow and alert endpoints; their parity decides which icon and
     * label are shown.
     */
    public int user_folows = 0;
    public int user_alert = 0;
    int followStatus, alertStatus;
    String alertCount;
    private String from = "default" ;
    /**
     * Saved in onSaveInstanceState and restored in onCreate; onResume seeks the player back to
     * currentPlayTime.
     */
    float currentPlayTime = 0;
    String playingVideoId = "";
    private LinearLayout rl_follow;
    private LinearLayout tv_Alert;
    private LinearLayout rl_Likes;
    private Toolbar toolbar;
    TextView tv_Likes;
    ImageView iv_likes;
    /**
     * 0 means not liked and 1 means liked; the like click handler flips between the two and
     * ignores any other value.
     */
    int likeState ;
    int followState, alertState;
    BroadCastDetail broadCastDetail;
    String channelName, startDate, viewCount ;
    /**
     * Taken from the "id" extra; it keys the Firebase chat path "message/<id>", the shared link
     * and the detail request.
     */
    private String BROADCAST_ID ;
    private ImageView backbtnImg;
    private Preferences preferences;

    List<AdsModel> adsList = new ArrayList<>();
    private RelativeLayout adsViewLayout;
    private ImageView adsInfo;
    private ImageView adsImage ;
    private TextView counter;
    /**
     * Seconds left before the ad banner hides; showAds resets it to 5 before each countdown.
     */
    int countdownSeconds = 5;
    /**
     * Empty DmrEvent subclass handed to the chat adapter as its event listener.
     */
    private DmrEventListener eventListener = new DmrEvent() {};

    /**
     * Bound to the main looper so countdownRunnable can change views when it runs.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    // Counts the ad banner down once a second and hides it at zero
    Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            // Decrements before checking, so from 5 the counter shows 4s, 3s, 2s, 1s, 0s; at 0 it
            // hides the banner, shows the info icon and stops reposting itself.
            countdownSeconds--;
            counter.setText(countdownSeconds + "s");
            if (countdownSeconds == 0) {
                adsViewLayout.setVisibility(View.GONE);
                adsInfo.setVisibility(View.VISIBLE);
            } else {
                handler.postDelayed(countdownRunnable, 1000);
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_tv);

        init();

        // Only a recreated activity has saved state; when a key is missing the defaults 0 and ""
        // stay.
        if(savedInstanceState != null) {
            if (savedInstanceState.containsKey("CURRENT-PLAY-TIME"))
                currentPlayTime = savedInstanceState.getFloat("CURRENT-PLAY-TIME");
            if (savedInstanceState.containsKey("PLAY-VIDEO-ID"))
                playingVideoId = savedInstanceState.getString("PLAY-VIDEO-ID");
        }

        toolbar = findViewById(R.id.toolbar);

        adsViewLayout = findViewById(R.id.ads_view_layout) ;
        adsInfo = findViewById(R.id.ads_info) ;
        adsImage = findViewById(R.id.ads_image) ;

        // Tapping the info icon toggles the banner by hand and hides the counter, because no
        // countdown runs for a banner opened this way.
        adsInfo.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                adsViewLayout.setVisibility((adsViewLayout.getVisibility() == View.VISIBLE) ? View.GONE : View.VISIBLE);
                counter.setVisibility(View.GONE);
            }
        });
        // Bound after the listener above, which is fine because the listener reads counter only
        // when clicked.
        counter = findViewById(R.id.counter) ;

        share_lt = findViewById(R.id.share_layout_ID);
        grujiimage = findViewById(R.id.ivgrujiimage_ID);
        grujitTitle = findViewById(R.id.tvgurjititle_ID);
        tv_title = findViewById(R.id.title_Type_ID);
        tv_Alert = findViewById(R.id.tv_Alert_ID);
        iv_Aler = findViewById(R.id.Alert_Img_ID);
        iv_follow = findViewById(R.id.follow_image_ID);
        tv_fo = findViewById(R.id.tv_follow_ID);
        rl_follow = findViewById(R.id.rl_follow_ID);
        tv_views = findViewById(R.id.views_ID);
        iv_likes = findViewById(R.id.like_Id);
        tv_Likes = findViewById(R.id.tv_Likes_ID);
        rl_Likes = findViewById(R.id.rl_Likes_ID);
        share = findViewById(R.id.share);
        followtext = findViewById(R.id.followtext);
        alerttext = findViewById(R.id.alerttext);
        liketext = findViewById(R.id.liketext);
        date_time = findViewById(R.id.date_time);

        // layout_comment opens the chat panel and action_close returns to the main view; both go
        // through setViewVisibility.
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

        // Records the share on the server and opens the share chooser at the same time; the
        // chooser does not wait for the server reply.
        share_lt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == share_lt) {
                    doShare(BROADCAST_ID);
                    LinkshareMethod();
                    return;
                }
            }
        });

        tvTitle_yanha_aayega = findViewById(R.id.tv_title_aayega_ID);
        expandableLayout = findViewById(R.id.expandablelayout_ID);
        tvLat = findViewById(R.id.tv_Lat_ID);

        rl_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A stored user id of "0" counts as a guest: the login dialog opens and no request
                // is sent. The alert, like and send actions use the same check.
                if(Preferences.build(view.getContext()).get(Constant.User.Pref.USER_ID, "").equalsIgnoreCase("0")){
                    Utility.showLoginAlertDialog(view.getContext());
                    return;
                }

                // The server toggles the follow and returns a counter whose parity gives the new
                // state; for example, counter "3" is odd, so the orange icon and the unfollow
                // label are shown.
                RetroApi.getClient().create(ApiClient.class).getdetails_Follower(userId, targetId)
                        .enqueue(new Callback<FollowerModel>() {
                            public void onResponse(Call<FollowerModel> call, Response<FollowerModel> response) {
                                if (response.body() != null && response.body().getSuccess() == 200) {
                                    Toast.makeText(LiveTvActivity.this, getString(R.string.toast_followed), Toast.LENGTH_SHORT).show();
                                    // parseInt throws NumberFormatException if the counter is not
                                    // a decimal integer.
                                    user_folows = Integer.parseInt(response.body().getFollowerDetail().getCounter());

                                    if (user_folows % 2 == 0) {
                                        iv_follow.setImageResource(R.drawable.follow_icon_black);
                                        followtext.setText(getString(R.string.action_follow));
                                    } else {
                                        iv_follow.setImageResource(R.drawable.follow_icon_orange);
                                        followtext.setText(getString(R.string.action_unfollow));
                                    }
                                    // The total is formatted by Utility.toNumberFormat and
                                    // suffixed with " Followers".
                                    tv_fo.setText(Utility.toNumberFormat("" + response.body().getFollowerDetail().getTotalNoFollow()) + " Followers");
                                }
                            }

                            // A failed request leaves the icon, label and count as they were.
                            public void onFailure(Call<FollowerModel> call, Throwable t) {

                            }
                        });
            }
        });

        tv_Alert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(Preferences.build(view.getContext()).get(Constant.User.Pref.USER_ID, "").equalsIgnoreCase("0")){
                    Utility.showLoginAlertDialog(view.getContext());
                    return;
                }
                // Same toggle scheme as follow: an odd counter shows the orange bell and the
                // unalert label, and an even counter shows the black bell.
                RetroApi.getClient().create(ApiClient.class).getdetails_Alert(userId, targetId)
                        .enqueue(new Callback<AlertModel>() {
                            public void onResponse(Call<AlertModel> call, Response<AlertModel> response) {
                                if (response.body() != null && response.body().getSuccess().intValue() == 200) {
                                    Toast.makeText(LiveTvActivity.this, getString(R.string.toast_alert), Toast.LENGTH_SHORT).show();
                                    user_alert = Integer.parseInt(response.body().getDetail().getCounter());
                                    response.body().getDetail().getTotalNoAlert().intValue();

                                    if (user_alert % 2 == 0) {
                                        iv_Aler.setImageResource(R.drawable.bell_black);
                                        alerttext.setText(getString(R.string.action_alert));
                                    } else {
                                        iv_Aler.setImageResource(R.drawable.bell_orange);
                                        alerttext.setText(getString(R.string.action_unalert));
                                    }
                                    // Incremented only after the icon is chosen, so it does not
                                    // change this response's display; the next response overwrites
                                    // it.
                                    user_alert++;
                                }

                            }

                            public void onFailure(Call<AlertModel> call, Throwable t) {

                            }
                        });

            }
        });

        rl_Likes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(Preferences.build(view.getContext()).get(Constant.User.Pref.USER_ID, "").equalsIgnoreCase("0")){
                    Utility.showLoginAlertDialog(view.getContext());
                    return;
                }
                // Until likesCount has a value, taps do nothing, so parseInt below never receives
                // null.
                if (likesCount == null) return;

                // Updates the UI optimistically: the request is sent and the count changes locally
                // without waiting for the reply. For example, "12" becomes "13" and is stored in
                // preferences under "likes".
                if (likeState == 0) {
                    likes_Process();
                    int likes = Integer.parseInt(likesCount) + 1;
                    likesCount = new Integer(likes).toString();
                    preferences.set("likes", likesCount);

                    iv_likes.setImageResource(R.drawable.like_icon_active);
                    tv_Likes.setText(likesCount + " " + getString(R.string.label_likes));
                    liketext.setText(getString(R.string.action_unlike));

                    Toast.makeText(LiveTvActivity.this, getString(R.string.toast_liked), Toast.LENGTH_SHORT).show();
                    likeState = 1;

                } else if (likeState == 1) {
                    // The reverse step: the count goes down by one, for example "13" to "12", and
                    // likeState returns to 0.
                    likes_Process();
                    int likes = Integer.parseInt(likesCount) - 1;
                    likesCount = new Integer(likes).toString();
                    preferences.set("likes", likesCount);
                    iv_likes.setImageResource(R.drawable.like_icon);
                    liketext.setText(getString(R.string.action_like));
                    tv_Likes.setText(Utility.toNumberFormat(likesCount) + " " + getString(R.string.label_likes));
                    likeState = 0;
                }

            }
        });

        // Vertical chat list; its adapter shares chatMessageUsers, so adding to that list and
        // notifying is enough to show a message.
        recyclerViewLiveChat = findViewById(R.id.recycler_view_live_chat);
        recyclerViewLiveChat.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerViewLiveChat.setAdapter(liveChatAdapter);

        // The channel strip adapter wraps liveChannel, which fetchLiveChannels refills in place.
        liveChannelAdapter = new LiveTopChannelAdapter(liveChannel, this, R.layout.item_live_channel_top_shimmer_layout);
        liveChannelRecyclerView = findViewById(R.id.recycle_view_top);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        liveChannelRecyclerView.setLayoutManager(linearLayoutManager);
        liveChannelRecyclerView.setAdapter(liveChannelAdapter);

        videoId= "";
        youTubePlayerView = findViewById(R.id.youtube_view);

        backbtnImg = findViewById(R.id.backbtn_img_ID);
        backbtnImg.setOnClickListener(view -> onBackPressed());

        // Loads the signed-in user's image from preferences, or default_profile when none is
        // stored.
        Utility.loadImageGlide(findViewById(R.id.avatar), preferences.get(Constant.User.Pref.IMAGE, ""), R.drawable.default_profile);

        // Starts on the main view, with the chat panel hidden.
        setViewVisibility(true);

        // Attached last because its callbacks write to recyclerViewLiveChat, which must already be
        // bound.
        addMessageListener();
    }

    /**
     * Exactly one of the two panels is visible: true shows the main view and false shows the chat.
     */
    private void setViewVisibility(boolean isChat) {
        findViewById(R.id.layout_live_chat).setVisibility(isChat ? View.GONE:View.VISIBLE);
        findViewById(R.id.layout_main_view).setVisibility(isChat ? View.VISIBLE:View.GONE);
    }

    /**
     * getExtras() returns null when the launching intent has no extras, and bn.containsKey would
     * then throw, so callers must always pass extras. Each key is optional; without "id",
     * BROADCAST_ID stays null and the chat path becomes "message/null".
     */
    private void init() {
        preferences = Preferences.build(this);
        userId = preferences.get(Constant.User.Pref.USER_ID, "");

        chatMessageUsers = new ArrayList<>();
        liveChatAdapter = new LiveChatAdapter(chatMessageUsers, eventListener);

        Bundle bn = getIntent().getExtras();
        if (bn.containsKey("id")) {
            BROADCAST_ID = bn.getString("id");
        }

        if (bn.containsKey("from")) {
            from = bn.getString("from", "default");
        }

        if (bn.containsKey("video_id")) {
            videoId = bn.getString("video_id", "");
        }
    }

    /**
     * Firebase calls onChildAdded once for every existing message under the path and then for each
     * new one. Each message triggers a one-time read of "user/<idSender>", and the message joins
     * the list only when that read returns.
     */
    private void addMessageListener() {
        messageReference = FirebaseDatabase.getInstance().getReference().child("message/" + BROADCAST_ID);
        messageListener = messageReference.addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
                LiveChatMessage chatMessage = dataSnapshot.getValue(LiveChatMessage.class);
                Log.d("MESSAGE : ", chatMessage.text);
                FirebaseDatabase.getInstance().getReference().child("user/"+ chatMessage.idSender).addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        LiveChatUser chatUser = snapshot.getValue(LiveChatUser.class);
                        // Copies the message fields into a combined object that also carries the
                        // sender's profile for the adapter.
                        LiveChatMessageUser chatMessageUser = new LiveChatMessageUser();
                        chatMessageUser.idReceiver = chatMessage.idReceiver;
                        chatMessageUser.idSender = chatMessage.idSender;
                        chatMessageUser.text = chatMessage.text;
                        chatMessageUser.timestamp = chatMessage.timestamp;

                        chatMessageUser.user = chatUser;
                        chatMessageUsers.add(chatMessageUser);
                        // Redraws the whole list and scrolls to the newest entry, at index size-1.
                        liveChatAdapter.notifyDataSetChanged();
                        recyclerViewLiveChat.scrollToPosition(chatMessageUsers.size() - 1);
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) { }
                });
            }

            @Override
            public void onChildChanged(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
                Log.i("MESSAGE", "onChildChanged");
            }

            @Override
            public void onChildRemoved(@NonNull DataSnapshot dataSnapshot) {  Log.i("MESSAGE", "onChildRemoved"); }

            @Override
            public void onChildMoved(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {  Log.i("MESSAGE", "onChildMoved"); }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {  Log.i("MESSAGE", "onCancelled"); }
        });
    }

    /**
     * The sent message is not added locally; it appears when the child listener reports it, the
     * same way as messages from other users.
     */
    private void doSendMessage(View view) {
        if(Preferences.build(view.getContext()).get(Constant.User.Pref.USER_ID, "").equalsIgnoreCase("0")){
            Utility.showLoginAlertDialog(view.getContext());
            return;
        }

        EditText editText = findViewById(R.id.edit_message);
        // An empty field sends nothing.
        if (TextUtils.isEmpty(editText.getText())) return;

        LiveChatMessage chatMessage = new LiveChatMessage();
        chatMessage.idSender = preferences.get(Constant.User.Pref.USER_ID, "");
        chatMessage.idReceiver = BROADCAST_ID;
        chatMessage.text = editText.getText().toString();
        chatMessage.timestamp = System.currentTimeMillis();
        // push() creates a new unique key under the broadcast's path, so each send is a separate
        // child and triggers onChildAdded.
        FirebaseDatabase.getInstance().getReference().child("message/" + BROADCAST_ID).push().setValue(chatMessage);

        editText.setText("");
    }

    /**
     * Tells the server the user shared this broadcast; the response is read but nothing changes on
     * screen, and failures are ignored.
     */
    private void doShare(String broadcastId) {
        RetroApi.getClient().create(ApiClient.class).doShare(userId, broadcastId).enqueue(new Callback<StatusResponseModel>() {
            @Override
            public void onResponse(Call<StatusResponseModel> call, Response<StatusResponseModel> response) {
                StatusResponseModel obj = response.body();
                if (obj != null) obj.getSuccess().intValue();
            }
            @Override
            public void onFailure(Call<StatusResponseModel> call, Throwable t) { }
        });
    }

    /**
     * Replaces the channel strip only when the response reports 200. On failure or any other code
     * the previous list stays, and items are cleared only when the new ones are ready.
     */
    private void fetchLiveChannels() {
        RetroApi.getClient().create(ApiClient.class).getdetails(userId).enqueue(new Callback<ShowBroadCastModel>() {
            public void onResponse(Call<ShowBroadCastModel> call, Response<ShowBroadCastModel> response) {
                if (response.body() != null && response.body().getSuccess() == 200) {

                    if (liveChannel.size() > 0) {
                        liveChannel.clear();
                    }

                    for (ShowBroadCastDetail bean : response.body().getDetail()) {
                        LiveTopChannelModel topChannelModel = new LiveTopChannelModel();
                        topChannelModel.setId(bean.getId());
                        topChannelModel.setName(bean.getChannelName());
                        topChannelModel.setImage(bean.getImage());
                        liveChannel.add(topChannelModel);
                    }
                    liveChannelAdapter.notifyDataSetChanged();
                }
            }
            public void onFailure(Call<ShowBroadCastModel> call, Throwable t) {

            }
        });
    }

    /**
     * Needs broadCastDetail and does nothing until it is set. The map goes out as a Serializable
     * extra under "CHANNEL-DETAILS", with "is_type" and "is_live" always set to the fixed values
     * "saints" and "online".
     */
    public void direction(View view) {
        if (broadCastDetail == null) return;
        HashMap<String, Object> details = new HashMap<>();
        details.put("id", broadCastDetail.getChannelId());
        details.put("name", broadCastDetail.getChannelName());
        details.put("is_type", "saints");
        details.put("is_live", "online");
        details.put("address", broadCastDetail.getAddress());
        details.put("latitude", broadCastDetail.getLant());
        details.put("longitude", broadCastDetail.getLang());
        details.put("icon", broadCastDetail.getMapIcon());
        Intent intent = new Intent(this, ShowOnMapChannelActivity.class);
        intent.putExtra("CHANNEL-DETAILS", details);
        startActivity(intent);
    }

    /**
     * Landscape hides the status bar and toolbar for fullscreen viewing, and portrait restores
     * them. Android calls this only when the activity handles orientation changes itself;
     * otherwise it recreates the activity.
     */
    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            toolbar.setVisibility(View.GONE);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            toolbar.setVisibility(View.VISIBLE);
        }

    }

    /**
     * The subject is the app's label. The shared text is a channel link built from the channel id
     * and BROADCAST_ID, or an empty string while broadCastDetail is null.
     */
    private void LinkshareMethod() {
        int stringId = getApplicationContext().getApplicationInfo().labelRes;
        String packageName = getPackageName();
        Intent shareAppLinkIntent = new Intent(Intent.ACTION_SEND);
        shareAppLinkIntent.setType("text/plain");
        String subject = getString(stringId);
        shareAppLinkIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        String link = "https://play.google.com/store/apps/details?id=" + packageName;
        StringBuilder extraTextBd = new StringBuilder();
        if(broadCastDetail != null) {
            extraTextBd.append("https://admin.live-channel.example/channel/").append(broadCastDetail.getChannelId())
                    .append("/").append(BROADCAST_ID);
        }
        shareAppLinkIntent.putExtra(Intent.EXTRA_TEXT, extraTextBd.toString());
        startActivity(Intent.createChooser(shareAppLinkIntent, "Share Link"));
    }

    /**
     * Asks the YouTube Data API for the video's statistics part. Each level of the response is
     * checked before the first item's view count is shown, so an unknown id with an empty items
     * list leaves the text as it was.
     */
    final void fetchViewCount(String videoId) {
        ApiClient apiServices = RetroApi.getClientYoutube().create(ApiClient.class);
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("part", "statistics");
        parameters.put("id", videoId);
        parameters.put("key", getResources().getString(R.string.google_api_keys));
        apiServices.getYoutubeStatics(parameters).enqueue(new Callback<YouTubeStaticsModel>() {
            public void onResponse(Call<YouTubeStaticsModel> call, Response<YouTubeStaticsModel> response) {
                if (response.isSuccessful() && response.body() != null && response.body().getItems() != null && response.body().getItems().size() > 0 && response.body().getItems().get(0).getStatistics() != null) {
                    tv_views.setText(Utility.toNumberFormat(response.body().getItems().get(0).getStatistics().getViewCount()) + " " + getString(R.string.label_views));
                }
            }
            public void onFailure(Call<YouTubeStaticsModel> call, Throwable t) {}
        });
    }

    /**
     * Sends the like toggle to the server. The reply is not used, so the local count set by the
     * click handler is never reconciled with the server's count.
     */
    private void likes_Process() {

        RetroApi.getClient().create(ApiClient.class).getdetails_Likes(userId, likesTargetId).enqueue(new Callback<LikesModel>() {
            @Override
            public void onResponse(Call<LikesModel> call, Response<LikesModel> response) {
                if (response.body() != null) response.body().getSuccess();
            }

            @Override
            public void onFailure(Call<LikesModel> call, Throwable t) {

            }
        });
    }

    /**
     * Runs on every onResume, so returning to the screen requests the detail again; the reply goes
     * to LiveTvBroadcastDetailCallback, which receives this activity.
     */
    private void getBroadcastDetail() {
        RetroApi.getClient().create(ApiClient.class).getVideoDetail( BROADCAST_ID, userId).enqueue(new LiveTvBroadcastDetailCallback(this));
    }

    /**
     * The first back press in fullscreen only leaves fullscreen. Otherwise the player is released
     * before the activity finishes.
     */
    @Override
    public void onBackPressed() {
        if(youTubePlayerView.isFullScreen()) {
            youTubePlayerView.exitFullScreen();
        } else {
            from.equals("profile");
            youTubePlayerView.release();
            super.onBackPressed();
        }
    }

    /**
     * Uses the same keys that onCreate reads back, so playback position and video id survive
     * recreation.
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putFloat("CURRENT-PLAY-TIME", currentPlayTime);
        outState.putString("PLAY-VIDEO-ID", playingVideoId);
        super.onSaveInstanceState(outState);
    }

    /**
     * Removing the pending tick stops the countdown while paused; countdownSeconds keeps its value
     * and nothing reposts the tick on resume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacks(countdownRunnable);
        if(youTubePlayer != null) {
            youTubePlayer.pause();
        }
    }

    /**
     * Detaches the chat listener so Firebase no longer delivers messages to this destroyed
     * activity; messageReference is set in onCreate, so it is non-null once onCreate has finished.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        messageReference.removeEventListener(messageListener);
    }

    /**
     * youTubePlayer stays null until a player instance is assigned, so the first resume only
     * starts the two requests.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(youTubePlayer != null) {
            youTubePlayer.play();
            youTubePlayer.seekTo(currentPlayTime);
        }
        getBroadcastDetail() ;
        fetchLiveChannels();
    }

    /**
     * The DmrActivity callbacks are empty here, so messages, progress and errors reported through
     * them show nothing.
     */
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
    public void onFailure(String errorMessage) {
        
    }

    @Override
    public void onNetworkError() {
        
    }

    /**
     * Variant for persistable state; it writes the same two keys as the single-bundle version.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        outState.putFloat("CURRENT-PLAY-TIME", currentPlayTime);
        outState.putString("PLAY-VIDEO-ID", playingVideoId);
        super.onSaveInstanceState(outState, outPersistentState);
    }

    /**
     * Chooses one ad at random: nextInt(n) returns 0 to n-1, so with 3 ads the index is 0, 1 or 2.
     * Only ads whose type is "IMAGE", ignoring case, and that have a non-empty BANNER_L URL are
     * shown.
     */
    final void showAds() {
        if (adsList != null && adsList.size() > 0) {
            int random = new Random().nextInt(adsList.size());
            random = (random == adsList.size()) ? random -1 : random ;
            AdsModel adsModel = adsList.get(random) ;
            if(adsModel.getAds_view_type().equalsIgnoreCase("IMAGE")) {
                if(adsModel.getImage() != null && adsModel.getImage().getBANNER_L() != null &&
                        adsModel.getImage().getBANNER_L().length() > 0 ) {
                    Picasso.get().load(adsModel.getImage().getBANNER_L()).into(adsImage, new com.squareup.picasso.Callback() {
                        @Override
                        public void onSuccess() {
                            if (adsViewLayout != null) {
                                adsViewLayout.setVisibility(View.VISIBLE);
                                countdownSeconds = 5;
                                handler.postDelayed(countdownRunnable, 1000);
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
}
