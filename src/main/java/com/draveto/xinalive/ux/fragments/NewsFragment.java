/*
 * Shows a paged news feed in a vertical list with an auto-advancing carousel of upcoming events
 * above it, and requests all data through the presenter. onViewCreated builds the views, then
 * requests the first page; the presenter answers through the onSuccess overloads, which append
 * news, update the paging flags and refill the carousel list. Scrolling to the bottom of the
 * NestedScrollView requests the next page, and isLoading and isLastPage stop duplicate or useless
 * requests. Like, follow and share taps from the list adapter reach the presenter through
 * eventListener. A Handler-posted runnable turns the carousel pages; it is stopped in onPause and
 * posted again in onResume, after a manual swipe and after new events arrive.
 */
package com.draveto.xinalive.ux.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import androidx.viewpager.widget.ViewPager;

import com.draveto.xinalive.R;
import com.draveto.xinalive.adapters.NewsHomeAdapter;
import com.draveto.xinalive.adapters.UpcomingEventAdapter;
import com.draveto.xinalive.interfaces.DmrEvent;
import com.draveto.xinalive.interfaces.DmrEventListener;
import com.draveto.xinalive.interfaces.OnFragmentInteractionListener;
import com.draveto.xinalive.model.ChannelFollowModel;
import com.draveto.xinalive.model.NewsModel;
import com.draveto.xinalive.model.UpcomingEventModel;
import com.draveto.xinalive.util.Constant;
import com.draveto.xinalive.util.Preferences;
import com.draveto.xinalive.util.Utility;
import com.draveto.xinalive.ux.DmrFragment;
import com.draveto.xinalive.ux.activities.ChannelSearchActivity;
import com.draveto.xinalive.ux.activities.NewsDetailActivity;
import com.draveto.xinalive.ux.activities.NotificationActivity;
import com.draveto.xinalive.ux.custom.DividerItemDecoration;
import com.draveto.xinalive.ux.models.NewsLikeResponseModel;
import com.draveto.xinalive.ux.models.NewsResponseModel;
import com.draveto.xinalive.ux.presenter.DmrPresenter;
import com.draveto.xinalive.ux.presenter.DmrPresenterImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewsFragment extends DmrFragment implements View.OnClickListener {

    private OnFragmentInteractionListener mListener;
    private ImageView actionDrawer, search_img;
    private RecyclerView recyclerViewChannelBottom;
    private ConstraintLayout layoutUpcomingEvent;
    private DmrPresenter presenter;
    private Preferences preferences;
    private NewsHomeAdapter adapterNews;
    /**
     * currentPage counts the pages already loaded. loadFirstTime sets it to 0 and asks for page 1,
     * and each successful response adds one, so after the first page it is 1 and the next request
     * asks for page 2.
     */
    public static final int PAGE_START = 1;
    public static final int LIMIT = 10;
    private int currentPage = PAGE_START;
    private boolean isLastPage = false, isLoading = false;
    private TextView titleUpcomingCount;

    private ViewPager mViewPager;
    private UpcomingEventAdapter viewPagerAdapter;
    private ArrayList<UpcomingEventModel> bannerList;

    /**
     * Must run before the adapters are attached in onViewCreated. bannerList is shared by the
     * carousel adapter, the auto-scroll runnable and the count label.
     */
    private void init() {
        preferences = Preferences.build(getContext());
        presenter = new DmrPresenterImpl(getContext(), this);
        bannerList = new ArrayList<>();
        viewPagerAdapter = new UpcomingEventAdapter((AppCompatActivity) getActivity(), bannerList);
        adapterNews = new NewsHomeAdapter((AppCompatActivity) getActivity(), eventListener);
    }

    /**
     * The host activity must implement OnFragmentInteractionListener, otherwise attaching throws;
     * the listener opens the drawer and marks the bottom navigation item.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_news, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // init comes first because the presenter and adapters it creates are used by the wiring
        // below.
        init();
        actionDrawer = view.findViewById(R.id.action_drawer);
        actionDrawer.setOnClickListener(this);
        view.findViewById(R.id.view_noti).setOnClickListener(this);

        search_img = view.findViewById(R.id.imageView77);
        search_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), ChannelSearchActivity.class));
            }
        });

        titleUpcomingCount = view.findViewById(R.id.textView123);
        recyclerViewChannelBottom = view.findViewById(R.id.recycle_view_bottom);
        recyclerViewChannelBottom.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        recyclerViewChannelBottom.setHasFixedSize(true);
        recyclerViewChannelBottom.addItemDecoration(new DividerItemDecoration(20, 20, 0, 0, true));
        recyclerViewChannelBottom.setAdapter(adapterNews);

        layoutUpcomingEvent = view.findViewById(R.id.layout_upcoming_event);
        // Stays hidden until a response brings a non-empty list of upcoming events.
        layoutUpcomingEvent.setVisibility(View.GONE);
        mViewPager = view.findViewById(R.id.view_pager);
        mViewPager.setAdapter(viewPagerAdapter);
        mViewPager.setPageMargin(Utility.pxFromDp(getContext(), 5));

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Stores the index after the selected one so the next timer tick moves one page
                // forward; selecting page 2 of 3 sets 3, which the runnable wraps back to 0.
                CURRENT_PAGE = i + 1;
                // restart the auto-scroll timer after a manual page change
                handler.removeCallbacks(bannerRunnable);
                handler.postDelayed(bannerRunnable, DELAY_TIME);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        NestedScrollView nestedScrollView = view.findViewById(R.id.nestedScrollView);
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // if diff is zero, then the bottom has been reached
                if (v.getChildAt(v.getChildCount() - 1) != null) {
                    // The bottom is reached when scrollY is at least the content height minus the
                    // viewport height, for example 2000 - 800 = 1200; scrollY > oldScrollY limits
                    // this to downward scrolls.
                    if (scrollY >= v.getChildAt(v.getChildCount() - 1).getMeasuredHeight() - v.getMeasuredHeight() &&
                            scrollY > oldScrollY) {
                        //code to fetch more data for endless scrolling
                        if (!isLoading && !isLastPage) {
                            // Set before the request so further scroll events during the same
                            // request do not send it again; hideProgress, onFailure and
                            // onNetworkError clear it.
                            isLoading = true;
                            fetchLoadMore();
                        }
                    }
                }
            }
        });
        // Shows the label with a count of 0 until the first response refills bannerList.
        setCountUpcomingEvents();
        loadFirstTime();
    }

    /**
     * Resets the paging state so the request below asks for page 1 and the last-page flag no
     * longer blocks loading.
     */
    private void loadFirstTime() {
        currentPage = PAGE_START - 1;
        isLastPage = false;

        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", preferences.get(Constant.User.Pref.USER_ID, ""));
        params.put("limit", String.valueOf(LIMIT));
        params.put("page", "" + (currentPage + 1));
        presenter.fetchAllNews(params);
    }

    /**
     * currentPage is not changed here; it only grows in onSuccess, so a failed request is retried
     * for the same page on the next scroll to the bottom.
     */
    private void fetchLoadMore() {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", preferences.get(Constant.User.Pref.USER_ID, ""));
        params.put("limit", String.valueOf(LIMIT));
        params.put("page", "" + (currentPage + 1));
        presenter.fetchAllNews(params);
    }

    /**
     * Created when the fragment is constructed, so it already exists when init passes it to
     * NewsHomeAdapter.
     */
    private DmrEventListener eventListener = new DmrEvent() {
        @Override
        public void doCommentNews(NewsModel model) {
            Intent newsDetail = new Intent(getContext(), NewsDetailActivity.class);
            newsDetail.putExtra("NEWS-ID", model.getNews_id());
            startActivity(newsDetail);
        }

        @Override
        public void doLikeNews(String newsId, String isLike) {
            // A stored user id of "0" is treated as not logged in, and a login prompt is shown
            // instead of a request.
            if (preferences.get(Constant.User.Pref.USER_ID, "").equalsIgnoreCase("0")) {
                Utility.showLoginAlertDialog(getContext());
            } else {
                HashMap<String, String> params = new HashMap<>();
                params.put("user_id", preferences.get(Constant.User.Pref.USER_ID, ""));
                params.put("news_id", newsId);
                // Sends the opposite of the current state: "1" becomes "0", any other value
                // becomes "1".
                params.put("is_like", isLike.equalsIgnoreCase("1") ? "0" : "1");
                presenter.doNewsLike(params);
            }
        }

        @Override
        public void doChannelFollow(String channel_id, String status) {
            if (preferences.get(Constant.User.Pref.USER_ID, "").equalsIgnoreCase("0")) {
                Utility.showLoginAlertDialog(getContext());
            } else {
                HashMap<String, String> params = new HashMap<>();
                params.put("user_id", preferences.get(Constant.User.Pref.USER_ID, ""));
                params.put("channel_id", channel_id);
                // Toggles the follow status the same way as likes: "1" becomes "0", anything else
                // "1".
                params.put("status", status.equalsIgnoreCase("1") ? "0" : "1");
                presenter.doChannelFollowing(params);
            }
        }

        // Opens a share chooser with a link built from the channel and news ids, then reports the
        // share to the presenter straight away, whether or not the user completes the share.
        @Override
        public void doShareNews(String channelId, String newsId, int position) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, "https://admin.example/channel/" + channelId
                    + "/" + newsId + "/News");
            startActivity(Intent.createChooser(shareIntent, "Share Link"));

            HashMap<String, String> params = new HashMap<>();
            params.put("user_id", preferences.get(Constant.User.Pref.USER_ID, ""));
            params.put("share_id", newsId);
            params.put("status", "1");
            params.put("type", "NEWS");
            presenter.doShared(params);
        }
    };

    /**
     * Clears and refills the same bannerList object in place, so the list handed to
     * UpcomingEventAdapter in init stays the same reference.
     */
    private void initializeUpcomingEvents(List<UpcomingEventModel> upcoming_events) {
        if (bannerList.size() > 0) {
            bannerList.clear();
        }
        bannerList.addAll(upcoming_events);
        if (bannerList.isEmpty()) {
            layoutUpcomingEvent.setVisibility(View.GONE);
        } else {
            layoutUpcomingEvent.setVisibility(View.VISIBLE);
            viewPagerAdapter.notifyDataSetChanged();
            // delay loop image horizontally
            handler.removeCallbacks(bannerRunnable);
            handler.postDelayed(bannerRunnable, DELAY_TIME);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // onResume checks for null before using the listener.
        mListener = null;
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
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * CURRENT_PAGE is the pager index the next tick will show; DELAY_TIME is in milliseconds, so
     * pages turn every 5 seconds.
     */
    private int CURRENT_PAGE = 0;
    private int DELAY_TIME = 5000;

    /**
     * The no-argument Handler runs its callbacks on the Looper of the thread that constructs the
     * fragment.
     */
    private Handler handler = new Handler();
    private Runnable bannerRunnable = new Runnable() {
        @Override
        public void run() {
            // Wraps to the first page once past the end; with 3 events the ticks show 0, 1, 2 and
            // then 0 again.
            if (CURRENT_PAGE >= bannerList.size()) {
                CURRENT_PAGE = 0;
            }
            // Shows the stored index and then moves it on by one; the resulting page change also
            // calls onPageSelected, which sets the index again and reposts the tick.
            mViewPager.setCurrentItem(CURRENT_PAGE++, true);
            handler.removeCallbacks(bannerRunnable);
            handler.postDelayed(bannerRunnable, DELAY_TIME);
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // Stops the carousel while the fragment is not in the foreground.
        handler.removeCallbacks(bannerRunnable);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mListener != null) {
            mListener.onSelectBottom(R.id.navigation_news);
        }
        // Starts the carousel again; ticks run even if bannerList is empty.
        handler.postDelayed(bannerRunnable, DELAY_TIME);
    }

    @Override
    public void showProgress() {
        // isLoading follows the presenter's progress state, so scroll-triggered loads wait for the
        // current request to end.
        isLoading = true;
    }

    @Override
    public void hideProgress() {
        isLoading = false;
    }

    @Override
    public void onFailure(String msg) {
        // Failures clear the loading flag, so a later scroll to the bottom can retry the request.
        isLoading = false;
    }

    @Override
    public void onNetworkError() {
        isLoading = false;
    }

    @Override
    public void onSuccess(ChannelFollowModel channelFollowModel) {
        // Returns early when attached is false, so no toast or adapter update happens.
        if (!attached) {
            return;
        }
        if (channelFollowModel.isStatus()) {
            Toast.makeText(getContext(), channelFollowModel.getMessage(), Toast.LENGTH_SHORT).show();
            adapterNews.setChannelFollow(channelFollowModel.getResult());
        }
    }

    @Override
    public void onSuccess(NewsLikeResponseModel model) {
        if (!attached) {
            return;
        }
        // Updates the like state only for a non-null model with a success code of 200 and data
        // present.
        if (model != null && model.getSuccess() == 200 && model.getData() != null) {
            adapterNews.setNewsLike(model.getData());
        }
    }

    @Override
    public void onSuccess(NewsResponseModel model) {
        // The parent's handler runs before the attached check.
        super.onSuccess(model);
        if (!attached) {
            return;
        }
        if (model.isStatus()) {
            if (model.getResult() != null) {
                currentPage++;
                // A page with fewer than LIMIT items is the last one: 7 items stops paging, while
                // 10 allows another request.
                isLastPage = model.getResult().size() < LIMIT;
                adapterNews.addAll(model.getResult());
            }

            if (model.getUpcoming_events() != null) {
                initializeUpcomingEvents(model.getUpcoming_events());
            }
        }
        // Runs even when the status is false, so the label always shows the current bannerList
        // size.
        setCountUpcomingEvents();
    }

    /**
     * Skips the update when attached is false; otherwise the label reads as the upcoming-events
     * string followed by the count, such as " (3)".
     */
    private void setCountUpcomingEvents() {
        if (!attached) {
            return;
        }
        titleUpcomingCount.setText(getResources().getString(R.string.upcoming_events) + " (" + bannerList.size() + ")");
    }

    /**
     * Presenter messages are not shown in this screen.
     */
    @Override
    public void showMessage(String msg) {
    }
}
