/*
 * Shows one gallery: it reads a gallery id from the launching intent, asks the presenter for the
 * gallery's details, and fills a toolbar header, a like/share/comment bar and a list of images
 * from the result. The header buttons and the image adapter route every user action through one
 * shared event listener. That listener either builds a request map for the presenter or starts
 * another screen. The presenter then calls back one of the onSuccess overloads, which updates the
 * shared model and redraws the affected views. init must run before initView, because the
 * presenter, list and adapter it creates are used when the list is wired and the fetch is sent.
 */
package com.draveto.xinalive.ux.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draveto.xinalive.R;
import com.draveto.xinalive.adapters.GalleryImageAdapter;
import com.draveto.xinalive.interfaces.DmrEvent;
import com.draveto.xinalive.interfaces.DmrEventListener;
import com.draveto.xinalive.interfaces.OnSingleClickListener;
import com.draveto.xinalive.model.ChannelFollowModel;
import com.draveto.xinalive.model.GalleryImageModel;
import com.draveto.xinalive.model.GalleryModel;
import com.draveto.xinalive.util.Constant;
import com.draveto.xinalive.util.Preferences;
import com.draveto.xinalive.util.Utility;
import com.draveto.xinalive.ux.DmrActivity;
import com.draveto.xinalive.ux.custom.DividerItemDecoration;
import com.draveto.xinalive.ux.models.GalleryDetailResponseModel;
import com.draveto.xinalive.ux.models.GalleryImageLikeResponseModel;
import com.draveto.xinalive.ux.models.GalleryLikeResponseModel;
import com.draveto.xinalive.ux.models.ShareResponseModel;
import com.draveto.xinalive.ux.presenter.DmrPresenter;
import com.draveto.xinalive.ux.presenter.DmrPresenterImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GalleryDetailActivity extends DmrActivity {
    public LinearLayout actionComment;
    public TextView actionFollow;
    public LinearLayout actionLike;
    public LinearLayout actionShare;
    private GalleryImageAdapter adapter;
    public ImageView avatar;
    public TextView commentCount;
    public TextView commentText;
    private List<GalleryImageModel> galleryImages;
    public TextView gallery_name;
    public ImageView imageComment;
    public ImageView imageLike;
    public TextView likeCount;
    public TextView likeText;
    public TextView location;
    /**
     * The gallery currently shown; it stays null until a detail response arrives, and setData and
     * every header click handler read from it.
     */
    private GalleryModel model;
    public TextView name;
    private Preferences preferences;
    private DmrPresenter presenter;
    private RecyclerView recyclerView;
    public TextView shareCount;
    public TextView time;
    private Toolbar toolbar;
    /**
     * Id sent with every detail fetch and given to the adapter; it stays empty when the intent
     * carries neither extra.
     */
    private String GALLERY_ID = "";

    /**
     * Shared by the header buttons and the image adapter. Each like and follow handler sends the
     * inverse of the state it is given, so callers must pass the current state, not the wanted
     * one.
     */
    private DmrEventListener eventListener = new DmrEvent() {
        @Override
        public void doChannelFollow(String channelId, String isFollow) {
            // A stored user id of "0" shows the login prompt and sends nothing; an absent id
            // defaults to "" and passes this check.
            if (preferences.get(Constant.User.Pref.USER_ID, "").equalsIgnoreCase("0")) {
                Utility.showLoginAlertDialog(GalleryDetailActivity.this);
                return;
            }

            HashMap<String, String> map = new HashMap<>();
            map.put("user_id", preferences.get(Constant.User.Pref.USER_ID, ""));
            map.put("channel_id", channelId);
            // Toggle: a current value of "1" sends status "0"; any other value, including "0" or
            // "", sends "1".
            map.put("status", isFollow.equalsIgnoreCase("1") ? "0" : "1");
            presenter.doChannelFollowing(map);
        }

        @Override
        public void doCommentGallery(String galleryId, String galleryImage) {
            // Opens the comments screen with both extras; unlike the like and follow handlers,
            // there is no login check here.
            Intent intent = new Intent(GalleryDetailActivity.this, CommentsGalleryActivity.class);
            intent.putExtra("GALLERY-ID", galleryId);
            intent.putExtra("GALLERY-IMAGE", galleryImage);
            startActivity(intent);
        }

        @Override
        public void doLikeGallery(String galleryId, String isLike) {
            if (preferences.get(Constant.User.Pref.USER_ID, "").equalsIgnoreCase("0")) {
                Utility.showLoginAlertDialog(GalleryDetailActivity.this);
                return;
            }

            HashMap<String, String> map = new HashMap<>();
            map.put("user_id", preferences.get(Constant.User.Pref.USER_ID, ""));
            map.put("gallery_id", galleryId);
            // Example: isLike "1" sends is_like "0"; the server's answer comes back in
            // onSuccess(GalleryLikeResponseModel).
            map.put("is_like", isLike.equalsIgnoreCase("1") ? "0" : "1");
            presenter.doGalleryLike(map);
        }

        @Override
        public void doLikeGalleryImage(String galleryId, String imageId, String status) {
            if (preferences.get(Constant.User.Pref.USER_ID, "").equalsIgnoreCase("0")) {
                Utility.showLoginAlertDialog(GalleryDetailActivity.this);
                return;
            }

            HashMap<String, String> map = new HashMap<>();
            map.put("user_id", preferences.get(Constant.User.Pref.USER_ID, ""));
            map.put("gallery_id", galleryId);
            map.put("image_id", imageId);
            // Same toggle as the gallery like; the answer comes back in
            // onSuccess(GalleryImageLikeResponseModel) and goes to the adapter.
            map.put("status", status.equalsIgnoreCase("1") ? "0" : "1");
            presenter.doGalleryImageLikeUnlike(map);
        }

        @Override
        public void doShareGallery(String galleryId, String galleryImage, int clickedPosition) {

            // The link is built from the loaded model's channel and gallery ids, not from the
            // galleryId argument, so model must be non-null here.
            String channel_id = model.getChannel_id();
            String gallery_id = model.getGallery_id();
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, "https://admin.gallery.example/channel/"+channel_id+"/"+gallery_id+"/Gallery");
            startActivity(Intent.createChooser(shareIntent, "Share Link"));

            // The share is recorded as type GALLERY with this screen's GALLERY_ID right after the
            // chooser starts, whether or not the user picks a target.
            HashMap<String, String> map = new HashMap<>();
            map.put("user_id", preferences.get(Constant.User.Pref.USER_ID, ""));
            map.put("share_id", GALLERY_ID);
            map.put("status", "1");
            map.put("type", "GALLERY");
            presenter.doShared(map);
        }

        // Image variant: it shares the same whole-gallery link, but the record carries the
        // caller's shareId with type GALLERY_IMAGE.
        @Override
        public void doShareGallery(String galleryId, String galleryImage, String shareId, int clickedPosition) {
            String channel_id = model.getChannel_id();
            String gallery_id = model.getGallery_id();
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, "https://admin.gallery.example/channel/"+channel_id+"/"+gallery_id+"/Gallery");
            startActivity(Intent.createChooser(shareIntent, "Share Link"));

            HashMap<String, String> map = new HashMap<>();
            map.put("user_id", preferences.get(Constant.User.Pref.USER_ID, ""));
            map.put("share_id", shareId);
            map.put("status", "1");
            map.put("type", "GALLERY_IMAGE");
            presenter.doShared(map);
        }
    };

    /**
     * Requests the whole gallery for the current user; the result arrives in
     * onSuccess(GalleryDetailResponseModel).
     */
    private void fetchGalleryDetails() {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", preferences.get(Constant.User.Pref.USER_ID, ""));
        map.put("gallery_id", GALLERY_ID);
        presenter.fetchGalleryDetail(map);
    }

    /**
     * Resolves GALLERY_ID from the intent, then builds the preferences, presenter, image list and
     * adapter that the rest of the class uses. A "POST" extra supplies a serialized GalleryModel
     * whose id is taken, and a "GALLERY-ID" extra supplies the id directly.
     */
    private void init() {
        Intent intent = getIntent();
        if (intent == null) {
            onBackPressed();
            return;
        }

        if (intent.hasExtra("POST")) {
            this.model = (GalleryModel) intent.getSerializableExtra("POST");
            this.GALLERY_ID = model.getGallery_id();
            // With model null again, the first setData call returns at once, so the header is
            // filled only from the server's detail response.
            this.model = null;
        } else if (intent.hasExtra("GALLERY-ID")) {
            this.GALLERY_ID = intent.getStringExtra("GALLERY-ID");
        } else {
            // With neither extra the screen closes, but the rest of init still runs, so the fields
            // used by initView are set.
            onBackPressed();
            finish();
        }

        preferences = Preferences.build(this);
        presenter = new DmrPresenterImpl(this, this);
        this.galleryImages = new ArrayList<>();
        // The adapter holds the same list object that the detail handler clears and refills, so a
        // refresh only needs notifyDataSetChanged.
        this.adapter = new GalleryImageAdapter(this, GALLERY_ID, galleryImages, eventListener);
    }

    /**
     * Header widgets are looked up inside the toolbar, so onCreate must assign toolbar before this
     * runs.
     */
    private void initView() {
        name = toolbar.findViewById(R.id.name);
        time = toolbar.findViewById(R.id.time);
        location = toolbar.findViewById(R.id.location);
        actionFollow = toolbar.findViewById(R.id.action_follow);
        avatar = toolbar.findViewById(R.id.avatar);
        gallery_name = findViewById(R.id.gallery_name);

        likeCount = findViewById(R.id.like_count);
        shareCount = findViewById(R.id.share_count);
        commentCount = findViewById(R.id.comment_count);

        // Like and comment counts start hidden; setLikes shows the like count again only when it
        // is above zero.
        this.likeCount.setVisibility(View.GONE);
        this.commentCount.setVisibility(View.GONE);

        actionComment = findViewById(R.id.action_comment);
        actionShare = findViewById(R.id.action_share);
        actionLike = findViewById(R.id.action_like);
        imageLike = findViewById(R.id.image_like);
        likeText = findViewById(R.id.like_text);
        imageComment = findViewById(R.id.image_comment);
        commentText = findViewById(R.id.comment_text);

        this.recyclerView = findViewById(R.id.recycler_view);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.recyclerView.addItemDecoration(new DividerItemDecoration(20, 20, 0, 0, true));
        this.recyclerView.setAdapter(adapter);
        setData();
        fetchGalleryDetails();
    }

    /**
     * Fills the header and binds the click listeners from model. It runs again on every detail
     * response, and each run replaces the previous listeners.
     */
    private void setData() {
        if (model == null) return;

        this.name.setText(model.getChannel_name());
        this.gallery_name.setText(Utility.toHTML(model.getGallery_name()));
        // Shows the address if there is one. Otherwise it shows the creation time, parsed as
        // yyyy-MM-dd'T'HH:mm:ss, reformatted as day, month "at" hour and minute, and upper-cased.
        this.location.setText(TextUtils.isEmpty(model.getGallery_address()) ? Utility.getTime(model.getCreate_at(),
                "yyyy-MM-dd'T'HH:mm:ss", "dd MMM 'at' hh:mm a").toUpperCase() : model.getGallery_address());
        setFollow();
        setLikes();
        this.shareCount.setText(model.getTotal_shared() + " " + getResources().getString(R.string.label_shared));
        Utility.loadImageGlide(avatar, model.getChannel_image());
        this.actionLike.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Passes the current like state; doLikeGallery inverts it before sending.
                eventListener.doLikeGallery(model.getGallery_id() + "", model.getIs_like() + "");
            }

        });
        this.actionFollow.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                eventListener.doChannelFollow(model.getChannel_id() + "", model.getIs_follow());
            }
        });
        this.actionComment.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                eventListener.doCommentGallery(GALLERY_ID, "");
            }
        });
        this.actionShare.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The header share uses the gallery variant with empty arguments, because the link
                // and share id come from model and GALLERY_ID.
                eventListener.doShareGallery("", "", 0);
            }
        });
        avatar.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Tapping the avatar opens the channel's profile using the channel id of the
                // loaded model.
                Intent in = new Intent(GalleryDetailActivity.this, ChannelProfileActivity.class);
                in.putExtra("CHANNEL-ID", model.getChannel_id());
                startActivity(in);
            }
        });
    }

    /**
     * Label and icon both follow is_follow: "1" gives the following label and icon, and any other
     * value gives the follow ones.
     */
    private void setFollow() {
        int labelId;
        if (model.getIs_follow().equalsIgnoreCase("1")) {
            labelId = R.string.label_following;
        } else {
            labelId = R.string.label_follow;
        }
        actionFollow.setText(getResources().getString(labelId));
        this.actionFollow.setCompoundDrawablesWithIntrinsicBounds(
                model.getIs_follow().equalsIgnoreCase("1") ?
                        R.drawable.ic_following :
                        R.drawable.ic_follow,
                0, 0, 0);
    }

    /**
     * Example: 3 likes shows "3" plus the likes label and makes it visible, while 0 hides it.
     * is_like "1" shows the unlike action with the active icon.
     */
    private void setLikes() {
        likeCount.setText(model.getLikes() + " " + likeCount.getContext().getResources().getString(R.string.label_likes));
        likeCount.setVisibility(model.getLikes() > 0 ? View.VISIBLE : View.GONE);
        likeText.setText(getString(model.getIs_like().equalsIgnoreCase("1") ? R.string.action_unlike : R.string.action_like));
        imageLike.setImageResource(model.getIs_like().equalsIgnoreCase("1") ? R.drawable.like_icon_active : R.drawable.like_icon);
    }

    /**
     * On every touch, hides the soft keyboard if some view has focus, then lets normal dispatch
     * continue and returns its result unchanged.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        View v = getCurrentFocus();
        if (v != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_new);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        init();
        initView();
        fetchGalleryDetails();
    }

    @Override
    public void onFailure(String message) {
        Utility.toast(this, message);
    }

    @Override
    public void onNetworkError() {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar's home arrow is handled here, by going back; every other item goes to
        // the superclass.
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        onBackPressed();
        return true;
    }

    @Override
    public void onSuccess(ChannelFollowModel followModel) {
        // On success, the follow status from the server is stored in model and the button is
        // redrawn; model must already be loaded.
        if (followModel.isStatus()) {
            Toast.makeText(this, followModel.getMessage(), Toast.LENGTH_SHORT).show();
            model.setIs_follow(followModel.getResult().getStatus());
            setFollow();
        }
    }

    @Override
    public void onSuccess(GalleryDetailResponseModel galleryDetailModel) {
        if (galleryDetailModel.isStatus() && galleryDetailModel.getResult() != null) {
            this.model = galleryDetailModel.getResult();
            setData();
            // The list is emptied before refilling, so repeated fetches replace the images instead
            // of adding duplicates.
            if (!galleryImages.isEmpty()) galleryImages.clear();
            galleryImages.addAll(this.model.getGallery_image());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSuccess(GalleryImageLikeResponseModel imageLikeModel) {
        if (imageLikeModel.isStatus() && imageLikeModel.getResult() != null) {
            // Image-level likes are updated through the adapter; the gallery's own like state and
            // count are left as they are.
            adapter.refreshData(imageLikeModel.getResult());
        }
    }

    @Override
    public void onSuccess(GalleryLikeResponseModel likeModel) {
        // This response signals success with a numeric code of 200 rather than an isStatus flag.
        if (likeModel.getSuccess() == 200 && likeModel.getData() != null) {
            likeModel.getData().getGallery_id();
            String is_like = likeModel.getData().getIs_like();
            // The like state and count from the server replace the local values before the bar is
            // redrawn.
            model.setIs_like(is_like);
            model.setLikes(likeModel.getData().getLikes());
            setLikes();
        }
    }

    @Override
    public void onSuccess(ShareResponseModel shareModel) {
        // Nothing on screen changes here; the share count label keeps the value from the last
        // detail load.
        if (shareModel.isStatus() && shareModel.getResult() != null) {
            shareModel.getResult();
        }
    }

    @Override
    public void showMessage(String message) {
        // Presenter messages and failures are both shown as a toast with the given text.
        Utility.toast(this, message);
    }

    @Override
    public void showProgress() {
    }
}
