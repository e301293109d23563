/*
 * Shows one news post with its comment thread. onCreate sets up the toolbar, then init reads the
 * post id from the launching intent and asks the presenter for the post, initView binds the views
 * and the comment list, and addMessageListener subscribes to the post's comment node in the
 * realtime database. The presenter answers through the onSuccess overloads, which store the post
 * in model and redraw it through setData, setLikes and setFollow. Like, follow and share requests
 * go to the server through the presenter, while comments are written straight to the database and
 * come back into the list through the child listener.
 */
package com.draveto.xinalive.ux.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.draveto.xinalive.R;
import com.draveto.xinalive.adapters.LiveChatAdapter;
import com.draveto.xinalive.adapters.VPNewsAdapter;
import com.draveto.xinalive.interfaces.DmrEvent;
import com.draveto.xinalive.interfaces.DmrEventListener;
import com.draveto.xinalive.interfaces.OnSingleClickListener;
import com.draveto.xinalive.model.FollowerModel;
import com.draveto.xinalive.model.NewsModel;
import com.draveto.xinalive.util.Constant;
import com.draveto.xinalive.util.Preferences;
import com.draveto.xinalive.util.Utility;
import com.draveto.xinalive.ux.DmrActivity;
import com.draveto.xinalive.ux.custom.DividerItemDecoration;
import com.draveto.xinalive.ux.models.LiveChatMessage;
import com.draveto.xinalive.ux.models.LiveChatMessageUser;
import com.draveto.xinalive.ux.models.LiveChatUser;
import com.draveto.xinalive.ux.models.NewsLikeResponseModel;
import com.draveto.xinalive.ux.models.NewsResponseModel;
import com.draveto.xinalive.ux.presenter.DmrPresenter;
import com.draveto.xinalive.ux.presenter.DmrPresenterImpl;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewsDetailActivity extends DmrActivity {

    /**
     * Post details from the server; null until the detail request answers, so setData draws
     * nothing before then.
     */
    private NewsModel model;
    private DmrPresenter presenter;
    private Preferences preferences;

    /**
     * Id of the shown post; it selects the server record and names the database node news/<id>
     * that holds the post's comments.
     */
    private String NEWS_ID = "";

    public TextView name;
    public TextView location;
    public TextView actionFollow;
    public ImageView avatar;
    public TextView title;
    public TextView description;
    public TextView likeCount;
    public TextView shareCount;
    public TextView commentCount;
    public ViewPager viewPager;
    public ConstraintLayout constraintImage;
    public CirclePageIndicator dotsIndicator;
    public LinearLayout actionComment;
    public LinearLayout actionShare;
    public LinearLayout actionLike;
    public ImageView imageLike;
    public TextView likeText;
    public ImageView imageComment;
    public TextView commentText;
    private Button actionPost;
    private EditText editComment;
    private RecyclerView recyclerView;
    private LiveChatAdapter liveChatAdapter;
    private Toolbar toolbar;

    /**
     * Backing list shared with liveChatAdapter; each entry joins a comment with its sender's user
     * record.
     */
    private List<LiveChatMessageUser> chatMessageUsers;

    /** The child listener on news/<id>, kept so that onDestroy can remove it. */
    private ChildEventListener messageListener;

    /**
     * Subscribes to every child of news/<id>; the database replays existing comments through
     * onChildAdded and then reports each new one, so this fills the list at start and also after
     * doComment posts.
     */
    private void addMessageListener() {
        FirebaseDatabase.getInstance().getReference()
                .child("news/"+NEWS_ID)
                .addChildEventListener(messageListener = new ChildEventListener() {
                    @Override
                    public void onChildAdded(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {
                        // Each added comment triggers a one-time read of the whole node to recount
                        // its children, so with 3 children the label shows 3 plus the comments
                        // text, and with 0 it is hidden.
                        FirebaseDatabase.getInstance().getReference()
                                .child("news/"+NEWS_ID)
                                .addListenerForSingleValueEvent(new ValueEventListener() {
                                    @Override
                                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                                        commentCount.setText(snapshot.getChildrenCount() + " " + commentCount.getContext().getResources().getString(R.string.label_comments));
                                        commentCount.setVisibility(snapshot.getChildrenCount()>0?View.VISIBLE:View.GONE);
                                    }

                                    @Override
                                    public void onCancelled(@NonNull DatabaseError error) {

                                    }
                                });

                        // The comment carries only the sender id, so a second one-time read of
                        // user/<idSender> fetches the profile before the row is built.
                        final LiveChatMessage chatMessage = snapshot.getValue(LiveChatMessage.class);
                        FirebaseDatabase.getInstance().getReference()
                                .child("user/" + chatMessage.idSender)
                                .addListenerForSingleValueEvent(new ValueEventListener() {
                                    @Override
                                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                                        final LiveChatUser chatUser = snapshot.getValue(LiveChatUser.class);
                                        final LiveChatMessageUser chatMessageUser = new LiveChatMessageUser();
                                        chatMessageUser.idReceiver = chatMessage.idReceiver;
                                        chatMessageUser.idSender = chatMessage.idSender;
                                        chatMessageUser.text = chatMessage.text;
                                        chatMessageUser.timestamp = chatMessage.timestamp;
                                        chatMessageUser.user = chatUser;
                                        // Rows are appended when the user read answers, so list
                                        // order follows the order in which those reads complete.
                                        chatMessageUsers.add(chatMessageUser);
                                        liveChatAdapter.notifyDataSetChanged();
                                        // Keeps the newest row in view after each append.
                                        recyclerView.scrollToPosition(chatMessageUsers.size()-1);
                                    }

                                    @Override
                                    public void onCancelled(@NonNull DatabaseError error) {

                                    }
                                });
                    }

                    // Edits, removals and moves only log; the list keeps the rows it already has.
                    @Override
                    public void onChildChanged(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {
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

    /**
     * Writes the typed comment straight to the database under a generated push key; nothing is
     * added to the list here, because the child listener delivers it back.
     */
    private void doComment() {
        // A stored user id of "0" gets the login prompt instead of posting.
        if (preferences.get(Constant.User.Pref.USER_ID, "").equalsIgnoreCase("0")) {
            Utility.showLoginAlertDialog(this);
            return;
        }
        // Empty text posts nothing and leaves the field as it is.
        if (TextUtils.isEmpty(editComment.getText().toString())) {
            return;
        }

        LiveChatMessage newChatMessage = new LiveChatMessage();
        newChatMessage.idSender = preferences.get(Constant.User.Pref.USER_ID, "");
        // The receiver of a comment is the post itself, not another user.
        newChatMessage.idReceiver = NEWS_ID;
        newChatMessage.text = editComment.getText().toString();
        newChatMessage.timestamp = System.currentTimeMillis();

        FirebaseDatabase.getInstance().getReference()
                .child("news/"+NEWS_ID)
                .push()
                .setValue(newChatMessage);
        // The field is cleared right after the write is queued, without waiting for its outcome.
        editComment.setText("");
    }

    /**
     * Asks the presenter for the post by user id and news id; the answer arrives in
     * onSuccess(NewsResponseModel).
     */
    private void fetchData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", preferences.get(Constant.User.Pref.USER_ID, ""));
        params.put("news_id", NEWS_ID);
        presenter.fetchNewsDetail(params);
    }

    /**
     * Must run before initView, which attaches the liveChatAdapter built here, and before
     * addMessageListener, which needs NEWS_ID.
     */
    private void init() {
        preferences = Preferences.build(this);
        presenter = new DmrPresenterImpl(this, this);
        chatMessageUsers = new ArrayList<>();
        liveChatAdapter = new LiveChatAdapter(chatMessageUsers, eventListener);

        Intent data = getIntent();
        // The id comes either from a whole post extra or from a bare id extra; with neither, the
        // screen backs out.
        if (data.hasExtra("POST")) {
            // Only the id is taken from the passed post; details are fetched fresh.
            model = (NewsModel) data.getSerializableExtra("POST");
            NEWS_ID = model.getNews_id();
            model = null;
        } else if (data.hasExtra("NEWS-ID")) {
            NEWS_ID = data.getStringExtra("NEWS-ID");
        } else {
            // Without an id there is nothing to load, so the detail fetch is skipped.
            onBackPressed();
            return;
        }

        fetchData();
    }

    /**
     * Header views live in the toolbar, so they are looked up on it; the rest come from the
     * content view. The final setData draws only if model is already set.
     */
    private void initView() {
        name = toolbar.findViewById(R.id.name);
        location = toolbar.findViewById(R.id.location);
        actionFollow = toolbar.findViewById(R.id.action_follow);
        avatar = toolbar.findViewById(R.id.avatar);
        title = findViewById(R.id.title);
        description = findViewById(R.id.description);
        likeCount = findViewById(R.id.like_count);
        shareCount = findViewById(R.id.share_count);
        commentCount = findViewById(R.id.comment_count);
        // Like and comment counts start hidden; setData and the comment recount show them once
        // their numbers are above zero.
        likeCount.setVisibility(View.GONE);
        commentCount.setVisibility(View.GONE);
        viewPager = findViewById(R.id.view_pager);
        constraintImage = findViewById(R.id.constraint_image);
        dotsIndicator = findViewById(R.id.dots_indicator);
        actionComment = findViewById(R.id.action_comment);
        actionShare = findViewById(R.id.action_share);
        actionLike = findViewById(R.id.action_like);
        imageLike = findViewById(R.id.image_like);
        likeText = findViewById(R.id.like_text);
        imageComment = findViewById(R.id.image_comment);
        commentText = findViewById(R.id.comment_text);
        actionPost = findViewById(R.id.action_post);
        editComment = findViewById(R.id.edit_comment);
        recyclerView = findViewById(R.id.recycler_view);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(5, true));
        recyclerView.setAdapter(liveChatAdapter);

        actionPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doComment();
            }
        });

        setData();
    }

    /**
     * Fills every view from model and attaches the click handlers that read it. Because it can run
     * from initView and again when the detail response arrives, each setOnClickListener call
     * replaces the earlier handler instead of stacking a second one.
     */
    private void setData() {
        if (model==null) return;
        name.setText(model.getChannel_name());
        likeCount.setVisibility(model.getLikes()>0?View.VISIBLE:View.GONE);
        description.setText(Utility.toHTML(model.getNews_description()));
        location.setText(Utility.getTime(model.getCreate_at(), "yyyy-MM-dd HH:mm:ss", "dd MMM 'at' hh:mm a"));
        // The address is shown when present; otherwise the creation time is reparsed from its
        // T-separated form into day, month and clock time, then upper-cased.
        location.setText(TextUtils.isEmpty(model.getNews_address())?Utility.getTime(model.getCreate_at(), "yyyy-MM-dd'T'HH:mm:ss", "dd MMM 'at' hh:mm a").toUpperCase(): model.getNews_address());
        title.setText(model.getNews_title());
        shareCount.setText(model.getTotal_shared() + " " + getResources().getString(R.string.label_shared));
        setFollow();
        setLikes();

        // The image pager and its dots are hidden when the post has no images.
        constraintImage.setVisibility(model.getImages().size()> 0? View.VISIBLE:View.GONE);
        VPNewsAdapter adapter = new VPNewsAdapter(this, model.getImages());
        viewPager.setAdapter(adapter);
        dotsIndicator.setViewPager(viewPager);
        Utility.loadImageGlide(avatar, model.getChannel_image());

        actionLike.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Passes the current like state; doLikeNews sends its opposite, so each tap
                // toggles.
                eventListener.doLikeNews(""+model.getNews_id(), ""+model.getIs_like());
            }
        });

        actionFollow.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Follow goes through the same login check in eventListener as like does.
                eventListener.doChannelFollow(""+model.getChannel_id(), model.getIs_follow());
            }
        });

        actionComment.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
            }
        });

        actionShare.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Opens the system share sheet with a link built from the channel and news ids,
                // then reports the share to the server with status 1 and type NEWS. The report is
                // sent whether or not the user completes the share.
                String channelId = model.getChannel_id();
                String newsID = model.getNews_id();
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://admin.newsapp.example/channel/" + channelId + "/" + newsID + "/News");
                startActivity(Intent.createChooser(sendIntent, "Share Link"));

                HashMap<String, String> params = new HashMap<>();
                params.put("user_id", preferences.get(Constant.User.Pref.USER_ID, ""));
                params.put("share_id", NEWS_ID);
                params.put("status", "1");
                params.put("type", "NEWS");
                presenter.doShared(params);
            }
        });

        // Tapping the channel avatar opens that channel's profile by id.
        avatar.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent(NewsDetailActivity.this, ChannelProfileActivity.class);
                intent.putExtra("CHANNEL-ID", model.getChannel_id());
                startActivity(intent);
            }
        });
    }

    /**
     * The string "1" means following; any other value shows the follow label and icon.
     */
    private void setFollow() {
        actionFollow.setText((model.getIs_follow().equalsIgnoreCase("1")?getResources().getString(R.string.label_following):getResources().getString(R.string.label_follow)));
        actionFollow.setCompoundDrawablesWithIntrinsicBounds(model.getIs_follow().equalsIgnoreCase("1")?R.drawable.ic_following:R.drawable.ic_follow, 0, 0, 0);
    }

    /**
     * Likes use the same "1" convention: a liked post offers unlike and shows the active icon.
     */
    private void setLikes() {
        likeCount.setText(model.getLikes() + " " + likeCount.getContext().getResources().getString(R.string.label_likes));
        likeText.setText(getString(model.getIs_like().equalsIgnoreCase("1")?R.string.action_unlike:R.string.action_like));
        imageLike.setImageResource(model.getIs_like().equalsIgnoreCase("1")?R.drawable.like_icon_active:R.drawable.like_icon);
    }

    /**
     * Shared by the comment adapter and this screen's buttons, so taps from either path get the
     * same login check and request building.
     */
    private DmrEventListener eventListener = new DmrEvent() {
        @Override
        public void doChannelFollow(String channelId, String isFollow) {
            if (preferences.get(Constant.User.Pref.USER_ID, "").equalsIgnoreCase("0")) {
                Utility.showLoginAlertDialog(NewsDetailActivity.this);
                return;
            }
            HashMap<String, String> params = new HashMap<>();
            params.put("userid", preferences.get(Constant.User.Pref.USER_ID, ""));
            params.put("channelid", channelId);
            presenter.doChannelFollow(params);
        }

        @Override
        public void doCommentNews(NewsModel item) {
            // Commenting from the adapter only moves focus to the input field.
            editComment.requestFocus();
        }

        @Override
        public void doLikeNews(String newsId, String isLike) {
            if (preferences.get(Constant.User.Pref.USER_ID, "").equalsIgnoreCase("0")) {
                Utility.showLoginAlertDialog(NewsDetailActivity.this);
                return;
            }
            HashMap<String, String> params = new HashMap<>();
            params.put("user_id", preferences.get(Constant.User.Pref.USER_ID, ""));
            params.put("news_id", newsId);
            // Sends the opposite of the given state: "1" sends 0, and any other value sends 1.
            params.put("is_like", (isLike.equalsIgnoreCase("1")?"0":"1"));
            presenter.doNewsLike(params);
        }
    };


    /**
     * Any touch hides the soft keyboard if a view has focus, then dispatches normally, so the
     * touch still reaches its target.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * Only the first result is shown; a false status or a null or empty result leaves the screen
     * unchanged.
     */
    @Override
    public void onSuccess(NewsResponseModel response) {
        super.onSuccess(response);
        if (response.isStatus()) {
            if (response.getResult()!=null) {
                if (!response.getResult().isEmpty()) {
                    model = response.getResult().get(0);
                    setData();
                }
            }
        }
    }

    /**
     * Like state and count are taken from the server's reply rather than changed locally, and only
     * the like views are redrawn; anything other than code 200 with data is ignored.
     */
    @Override
    public void onSuccess(NewsLikeResponseModel response) {
        if (response!=null) {
            if (response.getSuccess() == 200) {
                if (response.getData()!=null) {
                    String id = response.getData().getNews_id();
                    String isLike = response.getData().getIs_like();

                    model.setIs_like(isLike);
                    model.setLikes(response.getData().getLikes());
                    setLikes();
                }
            }
        }
    }

    @Override
    public void onSuccess(FollowerModel response) {
        if (response.getSuccess() == 200) {
            Toast.makeText(this, getString(R.string.toast_followed), Toast.LENGTH_SHORT).show();

            // An odd counter means the channel is now followed.
            int counter = Integer.parseInt(response.getFollowerDetail().getCounter());
            // With a counter of 3, is_follow becomes "1"; with 4, it becomes "0". setFollow then
            // redraws the button.
            model.setIs_follow(counter%2==0?"0":"1");
            setFollow();
        }
    }

    /**
     * Server messages and failures are both shown as a toast.
     */
    @Override
    public void showMessage(String message) {
        Utility.toast(this, message);
    }

    @Override
    public void onNetworkError() {

    }

    @Override
    public void onFailure(String message) {
        Utility.toast(this, message);
    }

    /**
     * The toolbar's home arrow acts like the back key.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Order matters: the toolbar must be set before initView reads header views from it, and init
     * must build the adapter and read the id before initView and addMessageListener use them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        init();
        initView();
        if (!isFinishing())
            addMessageListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (messageListener != null)
            FirebaseDatabase.getInstance().getReference().child("news/"+NEWS_ID).removeEventListener(messageListener);
    }
}
