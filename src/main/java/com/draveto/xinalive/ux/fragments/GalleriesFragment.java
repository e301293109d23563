/*
 * Builds the gallery home screen: a horizontal strip of channel stories above a vertical gallery
 * list that loads in pages, both filled by presenter callbacks to the onSuccess overloads.
 * onViewCreated creates the presenter and adapters through init, wires the views, and requests the
 * first page. After that, a scroll listener requests the next page each time the scroll view
 * reaches its bottom. The fields currentPage, isLastPage and isLoading are shared by the scroll
 * listener, the fetch methods and the presenter callbacks; they allow only one request at a time
 * and stop paging after a short page. Item events from the adapters go through eventListener,
 * which opens screens or sends like, follow and share requests.
 */
package com.draveto.xinalive.ux.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draveto.xinalive.R;
import com.draveto.xinalive.adapters.GalleriesAdapter;
import com.draveto.xinalive.adapters.LiveStoriesAdapter;
import com.draveto.xinalive.interfaces.DmrEvent;
import com.draveto.xinalive.interfaces.DmrEventListener;
import com.draveto.xinalive.interfaces.OnFragmentInteractionListener;
import com.draveto.xinalive.model.ChannelFollowModel;
import com.draveto.xinalive.model.GalleryModel;
import com.draveto.xinalive.model.StoriesImageModel;
import com.draveto.xinalive.model.StoriesModel;
import com.draveto.xinalive.util.Constant;
import com.draveto.xinalive.util.Preferences;
import com.draveto.xinalive.util.Utility;
import com.draveto.xinalive.ux.DmrFragment;
import com.draveto.xinalive.ux.activities.ChannelGalleryImageActivity;
import com.draveto.xinalive.ux.activities.ChannelSearchActivity;
import com.draveto.xinalive.ux.activities.CommentsGalleryActivity;
import com.draveto.xinalive.ux.activities.GalleryDetailActivity;
import com.draveto.xinalive.ux.activities.NotificationActivity;
import com.draveto.xinalive.ux.custom.DividerItemDecoration;
import com.draveto.xinalive.ux.models.GalleryLikeResponseModel;
import com.draveto.xinalive.ux.models.HomeGalleriesResponseModel;
import com.draveto.xinalive.ux.presenter.DmrPresenter;
import com.draveto.xinalive.ux.presenter.DmrPresenterImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import omari.hamza.storyview.StoryView;
import omari.hamza.storyview.callback.OnStoryChangedCallback;
import omari.hamza.storyview.callback.StoryClickListeners;
import omari.hamza.storyview.model.MyStory;

public class GalleriesFragment extends DmrFragment implements View.OnClickListener {

    /**
     * loadFirstTime sets currentPage to one less than this value, so its request asks for this
     * page and the increment in onSuccess brings currentPage up to it.
     */
    public static final int PAGE_START = 1;
    private ImageView actionDrawer, bannerImage;
    private TextView countStories;
    private ConstraintLayout viewStories;
    private ImageView search_img;
    private OnFragmentInteractionListener mListener;
    private RecyclerView recyclerViewChannelTop, recyclerViewChannelBottom;
    private LiveStoriesAdapter storiesAdapter;
    private List<StoriesModel> storiesModels;
    private GalleriesAdapter adapterGalleryBottom;
    private List<GalleryModel> galleryModels;
    private Preferences preferences;
    private DmrPresenter presenter;
    /**
     * Holds the last page that loaded successfully. It changes only in onSuccess, when the result
     * list is non-null.
     */
    private int currentPage = PAGE_START;
    /**
     * Set when a page comes back smaller than LIMIT. For example, 7 items against a LIMIT of 10
     * ends paging.
     */
    private boolean isLastPage = false;
    /**
     * Set by the scroll listener and by showProgress, and cleared by hideProgress, onFailure and
     * onNetworkError. The scroll listener will not start another fetch while it is set.
     */
    private boolean isLoading = false;
    public static final int LIMIT = 10;

    /**
     * Asks for currentPage + 1 but does not change currentPage. Because the counter only moves in
     * onSuccess, a request that fails asks for the same page again on the next scroll. For
     * example, after page 1 has loaded, this requests page 2.
     */
    private void fetchLoadMore() {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", preferences.get(Constant.User.Pref.USER_ID, ""));
        params.put("limit", "" + LIMIT);
        params.put("page", "" + (currentPage + 1));
        presenter.fetchGalleries(params);
    }

    /**
     * Field initializers run when the fragment is constructed, so eventListener already exists
     * when it is passed to both adapters here. The adapters hold the same list objects this
     * fragment later changes, so onSuccess must update those lists in place.
     */
    private void init() {
        preferences = Preferences.build(getContext());
        presenter = new DmrPresenterImpl(getContext(), this);
        galleryModels = new ArrayList<>();
        storiesModels = new ArrayList<>();
        storiesAdapter = new LiveStoriesAdapter(storiesModels, this.eventListener);
        adapterGalleryBottom = new GalleriesAdapter(galleryModels, (AppCompatActivity) getActivity(), this.eventListener);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_drawer:
                mListener.onOpenDrawer();
                break;
            case R.id.view_noti:
                startActivity(new Intent(getContext(), NotificationActivity.class));
                break;
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A host that does not implement the interface fails here, at attach time, rather than
        // later when the drawer is opened.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the listener is why onResume checks it for null.
        mListener = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        // init must run before the adapters are set on the RecyclerViews below; otherwise they
        // would receive null adapters.
        init();

        actionDrawer = view.findViewById(R.id.action_drawer);
        actionDrawer.setOnClickListener(this);
        view.findViewById(R.id.view_noti).setOnClickListener(this);

        search_img = view.findViewById(R.id.imageView77);
        search_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), ChannelSearchActivity.class));
            }
        });

        viewStories = view.findViewById(R.id.view_stories);
        countStories = view.findViewById(R.id.count_stories);

        bannerImage = view.findViewById(R.id.layout_banner);


        recyclerViewChannelTop = view.findViewById(R.id.recycle_view_top);
        recyclerViewChannelTop.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        recyclerViewChannelTop.setHasFixedSize(true);
        recyclerViewChannelTop.addItemDecoration(new DividerItemDecoration(10, 0, 10, 10, true));
        recyclerViewChannelTop.setAdapter(storiesAdapter);


        recyclerViewChannelBottom = view.findViewById(R.id.recycle_view_bottom);
        recyclerViewChannelBottom.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerViewChannelBottom.setHasFixedSize(true);
        recyclerViewChannelBottom.addItemDecoration(new DividerItemDecoration(20, 20, 0, 0, true));
        recyclerViewChannelBottom.setAdapter(adapterGalleryBottom);


        // The banner always loads the same fixed remote image.
        Utility.loadImageGlide(bannerImage, "https://wallpaperstock.net/galaxy-stars-planets-nebulae_wallpapers_42270_852x480.jpg");

        final NestedScrollView nestedScrollView = view.findViewById(R.id.nestedScrollView);
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // bottom reached while scrolling down
                if (v.getChildAt(v.getChildCount() - 1) != null) {
                    // Bottom test. With a child 3000 px tall and a viewport 1800 px tall, the
                    // fetch fires once scrollY reaches 1200 and only while scrolling down (scrollY
                    // > oldScrollY).
                    if ((scrollY >= (v.getChildAt(v.getChildCount() - 1).getMeasuredHeight() - v.getMeasuredHeight())) &&
                            scrollY > oldScrollY) {

                        //load more items
                        if (!isLoading && !isLastPage) {
                            isLoading = true;
                            fetchLoadMore();
                        }
                    }
                }
            }
        });

        // setCountStories returns without changing anything while no stories are held.
        loadFirstTime();
        setCountStories();

    }

    private void loadFirstTime() {
        // Resets paging: currentPage becomes 0, the request asks for page 1, and onSuccess raises
        // currentPage to 1.
        currentPage = PAGE_START - 1;
        isLastPage = false;
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", preferences.get(Constant.User.Pref.USER_ID, ""));
        params.put("limit", "" + LIMIT);
        params.put("page", "" + (currentPage + 1));
        presenter.fetchGalleries(params);
    }

    @Override
    public void onSuccess(HomeGalleriesResponseModel data) {
        super.onSuccess(data);
        // A false status skips both lists but still refreshes the count below.
        if (data.isStatus()) {
            if (data.getResult() != null) {
                currentPage++;
                // This must be evaluated on each response because it decides whether the scroll
                // listener keeps fetching.
                isLastPage = data.getResult().size() < LIMIT;
                adapterGalleryBottom.addAll(data.getResult());
            }
            if (data.getStories() != null) {
                // Stories are replaced on every response, while galleries are appended page after
                // page.
                if (storiesModels.size() > 0) {
                    storiesModels.clear();
                }
                // The strip is hidden when the server sends an empty stories list, but not when
                // the list is null.
                viewStories.setVisibility(data.getStories().isEmpty() ? View.GONE : View.VISIBLE);
                storiesModels.addAll(data.getStories());
                storiesAdapter.notifyDataSetChanged();
            }
        }
        setCountStories();
    }

    public void setCountStories() {
        // attached comes from DmrFragment. When no stories are held, the method returns early, so
        // the label keeps whatever text it had.
        if (!attached || storiesModels.size() == 0) return;
        // For example, three stories produce the label string followed by " (3)".
        countStories.setText(getResources().getString(R.string.label_stories) + " (" + storiesModels.size() + ")");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_gallery, container, false);
    }


    @Override
    public void onResume() {
        super.onResume();
        // onResume can run after onDetach has cleared the listener, hence the null check.
        if (mListener != null) {
            mListener.onSelectBottom(R.id.navigation_gallery);
        }
    }

    /**
     * Built when the fragment is constructed and shared by both adapters. Its methods rely on
     * preferences and presenter, which init sets.
     */
    private DmrEventListener eventListener = new DmrEvent() {
        @Override
        public void doShowStories(int position) {
            // The position is an index into storiesModels, the same list the stories adapter
            // shows.
            showStories(storiesModels.get(position));
        }

        @Override
        public void doCommentGallery(GalleryModel result) {
            Intent intent = new Intent(getContext(), GalleryDetailActivity.class);
            intent.putExtra("POST", result);
            startActivity(intent);
        }

        @Override
        public void doCommentGallery(String galleryId) {
            Intent intent = new Intent(getContext(), CommentsGalleryActivity.class);
            intent.putExtra("GALLERY-ID", galleryId);
            startActivity(intent);
        }

        @Override
        public void doGalleryOpen(String pictureUrl, String channelId) {
            Intent intent = new Intent(getContext(), ChannelGalleryImageActivity.class);
            intent.putExtra("CHANNEL-ID", channelId);
            intent.putExtra("CHANNEL-GALLERY-ID", pictureUrl);
            startActivity(intent);
        }

        @Override
        public void doLikeGallery(String galleryId, String like) {
            // A stored user id of "0" means the user is not logged in: a login prompt is shown and
            // no request is sent.
            if (preferences.get(Constant.User.Pref.USER_ID, "").equalsIgnoreCase("0")) {
                Utility.showLoginAlertDialog(getContext());
                return;
            }
            HashMap<String, String> params = new HashMap<>();
            params.put("user_id", preferences.get(Constant.User.Pref.USER_ID, ""));
            params.put("gallery_id", galleryId);
            // Sends the opposite of the current state: "1" becomes "0", and any other value
            // becomes "1".
            params.put("is_like", like.equalsIgnoreCase("1") ? "0" : "1");
            presenter.doGalleryLike(params);
        }

        @Override
        public void doChannelFollow(String channelId, String isFollow) {
            if (preferences.get(Constant.User.Pref.USER_ID, "").equalsIgnoreCase("0")) {
                Utility.showLoginAlertDialog(getContext());
                return;
            }
            HashMap<String, String> params = new HashMap<>();
            params.put("user_id", preferences.get(Constant.User.Pref.USER_ID, ""));
            params.put("channel_id", channelId);
            // Follow status is toggled the same way as likes: a current "1" sends "0", and
            // anything else sends "1".
            params.put("status", isFollow.equalsIgnoreCase("1") ? "0" : "1");
            presenter.doChannelFollowing(params);
        }

        @Override
        public void doShareGallery(String channelId, String galleryId, int position) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, "https://admin.app.example/channel/" + channelId + "/" + galleryId + "/Gallery");
            startActivity(Intent.createChooser(shareIntent, "Share Link"));
            // The share is recorded as soon as the chooser opens, whether or not the user finishes
            // sharing.
            HashMap<String, String> params = new HashMap<>();
            params.put("user_id", preferences.get(Constant.User.Pref.USER_ID, ""));
            params.put("share_id", galleryId);
            params.put("status", "1");
            params.put("type", "GALLERY");
            presenter.doShared(params);
        }
    };

    @Override
    public void onSuccess(GalleryLikeResponseModel data) {
        // Only a response that is non-null, has code 200 and carries data updates the like state
        // in the list.
        if (data != null && data.getSuccess() == 200 && data.getData() != null) {
            adapterGalleryBottom.setGalleryLike(data.getData());
        }
    }

    @Override
    public void onSuccess(ChannelFollowModel data) {
        if (data.isStatus()) {
            Toast.makeText(getContext(), data.getMessage(), Toast.LENGTH_SHORT).show();
            // The adapter receives the follow result only when status is true, and the server
            // message is shown as a toast.
            adapterGalleryBottom.setChannelFollow(data.getResult());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onNetworkError() {
        // Clearing isLoading lets the next scroll to the bottom try the same page again.
        Utility.dismissProgressDialog();
        isLoading = false;
    }

    @Override
    public void showProgress() {
        // Keeps the paging flag in line with the presenter's own progress signals.
        isLoading = true;
    }

    @Override
    public void hideProgress() {
        isLoading = false;
    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    public void onFailure(String message) {
        // Same recovery as a network error: the progress dialog is dismissed and paging can try
        // again.
        Utility.dismissProgressDialog();
        isLoading = false;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void showStories(StoriesModel data) {
        ArrayList<MyStory> myStories = new ArrayList<>();
        // Each image of the chosen channel becomes one MyStory that holds only its URL.
        for (StoriesImageModel model : data.getStories_image()) {
            MyStory story = new MyStory();
            story.setUrl(model.getImages());
            myStories.add(story);
        }
        // The viewer runs in this fragment's child fragment manager and shows each story for 5000
        // ms (5 seconds).
        new StoryView.Builder(getChildFragmentManager())
                .setStoriesList(myStories)
                .setStoryDuration(5000L)
                .setTitleLogoUrl(data.getChannel_image())
                .setTitleText(data.getChannel_name())
                .setSubtitleText(Utility.getTime(data.getCreate_at(), "yyyy-MM-dd'T'HH:mm:ss", "dd MMM 'at' hh:mm a").toUpperCase() + " | " + data.getAddress())
                .setStoryClickListeners(new StoryClickListeners() {
                    @Override
                    public void onDescriptionClickListener(int position) {
                    }


                    @Override
                    public void onTitleIconClickListener(int position) {
                    }
                })
                .setOnStoryChangedCallback(new OnStoryChangedCallback() {
                    @Override
                    public void storyChanged(int position) {
                    }
                })
                .setStartingIndex(0)
                .build()
                .show();
    }

}
