/*
 * Shows a feed screen with a horizontal strip of live channels above a vertical video list loaded
 * in pages of LIMIT items. onViewCreated calls init to build preferences, the presenter and both
 * adapters, then wires the views and asks for page 1. Scrolling the NestedScrollView to its bottom
 * requests the next page. The isLoading and isLastPage flags gate that request, and presenter
 * callbacks keep them updated. Presenter callbacks advance currentPage and fill the adapters; the
 * live strip is refreshed only when page 1 arrives. Like and follow taps from the video adapter
 * reach the presenter through eventListener, which shows a login prompt instead when the stored
 * user id is "0".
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draveto.xinalive.R;
import com.draveto.xinalive.adapters.HomeVideoAdapter;
import com.draveto.xinalive.adapters.LiveChannelAdapter;
import com.draveto.xinalive.interfaces.DmrEvent;
import com.draveto.xinalive.interfaces.DmrEventListener;
import com.draveto.xinalive.interfaces.OnFragmentInteractionListener;
import com.draveto.xinalive.model.ChannelFollowModel;
import com.draveto.xinalive.model.ChannelLiveModel;
import com.draveto.xinalive.util.Constant;
import com.draveto.xinalive.util.Preferences;
import com.draveto.xinalive.util.Utility;
import com.draveto.xinalive.ux.DmrFragment;
import com.draveto.xinalive.ux.activities.ChannelSearchActivity;
import com.draveto.xinalive.ux.activities.NotificationActivity;
import com.draveto.xinalive.ux.custom.DividerItemDecoration;
import com.draveto.xinalive.ux.models.HomeVideosResponseModel;
import com.draveto.xinalive.ux.presenter.DmrPresenter;
import com.draveto.xinalive.ux.presenter.DmrPresenterImpl;

import java.util.ArrayList;
import java.util.HashMap;

public class JdlTvFragment extends DmrFragment implements View.OnClickListener {

    /**
     * Set in onAttach from the host context and cleared in onDetach.
     */
    private OnFragmentInteractionListener mListener;

    private RecyclerView recyclerViewChannelTop, recyclerViewChannelBottom;

    public static final int PAGE_START = 1;
    /**
     * Page size sent with every feed request. A reply shorter than this marks the last page.
     */
    public static final int LIMIT = 10;
    private ConstraintLayout viewLiveChannels;
    private TextView countLiveChannel;
    private LiveChannelAdapter adapterLiveTopChannel;
    private HomeVideoAdapter jdlTvAdapter;
    /**
     * This list is shared with adapterLiveTopChannel, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private ArrayList<ChannelLiveModel> liveChannels;
    private Preferences preferences;
    /**
     * Holds the number of the last page loaded. loadFirstTime resets it to 0, and each successful
     * response with a result adds one.
     */
    private int currentPage = PAGE_START;
    private boolean isLastPage = false;
    private boolean isLoading = false;
    /**
     * Read once in init for the adapter, while each request reads the user id from preferences
     * again.
     */
    private String userid;
    private DmrPresenter presenter;
    private ImageView actionDrawer, search_img;


    public JdlTvFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_jdl_tv, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // init must run first, because the adapters it creates are attached below; without it
        // setAdapter would receive null.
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

        viewLiveChannels = view.findViewById(R.id.view_live_channels);
        countLiveChannel = view.findViewById(R.id.count_live_channel);

        recyclerViewChannelTop = view.findViewById(R.id.recycle_view_top);
        recyclerViewChannelTop.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        recyclerViewChannelTop.setHasFixedSize(true);
        recyclerViewChannelTop.addItemDecoration(new DividerItemDecoration(0, 0, 10, 10, true));
        recyclerViewChannelTop.setAdapter(adapterLiveTopChannel);

        recyclerViewChannelBottom = view.findViewById(R.id.recycle_view_bottom);
        recyclerViewChannelBottom.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerViewChannelBottom.addItemDecoration(new DividerItemDecoration(20, 20, 0, 0, true));
        recyclerViewChannelBottom.setItemAnimator(new DefaultItemAnimator());
        recyclerViewChannelBottom.setAdapter(jdlTvAdapter);

        final NestedScrollView nestedScrollView = view.findViewById(R.id.nestedScrollView);
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollview, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Bottom is reached when scrollY reaches the last child's height minus the
                // viewport height. For example, with 3000px of content in a 1000px view, a
                // downward scroll to 2000 or more qualifies. The scrollY > oldScrollY test ignores
                // upward scrolls.
                if (nestedScrollview.getChildAt(nestedScrollview.getChildCount() - 1) != null) {
                    if ((scrollY >= (nestedScrollview.getChildAt(nestedScrollview.getChildCount() - 1).getMeasuredHeight() - nestedScrollview.getMeasuredHeight())) && scrollY >
                            oldScrollY) {
                        // isLoading is set before the request goes out, so further scroll events
                        // at the bottom cannot start a duplicate request.
                        if (!isLoading && !isLastPage) {
                            isLoading = true;
                            fetchLoadMore();
                        }
                    }
                }
            }
        });


        // At this point init has only just created the live list, so this call leaves the label
        // unchanged until onSuccess refreshes it.
        setCountLiveChannel();
        loadFirstTime();
    }

    /**
     * Asks for currentPage + 1, and currentPage changes only in onSuccess, so a failed page is
     * asked for again on the next bottom scroll. After page 2 loads, for example, this requests
     * page 3.
     */
    private void fetchLoadMore() {
        final HashMap<String, String> params = new HashMap<>();
        params.put("user_id", preferences.get(Constant.User.Pref.USER_ID, ""));
        params.put("limit", String.valueOf(LIMIT));
        params.put("page", String.valueOf(currentPage + 1));
        presenter.fetchJDLTV(params);
    }

    private void init() {
        preferences = Preferences.build(getContext());
        presenter = new DmrPresenterImpl(getContext(), this);
        userid = preferences.get(Constant.User.Pref.USER_ID, "");
        liveChannels = new ArrayList<ChannelLiveModel>();
        adapterLiveTopChannel = new LiveChannelAdapter(liveChannels, getActivity());
        jdlTvAdapter = new HomeVideoAdapter(getContext(), userid, eventListener);
    }

    private void loadFirstTime() {
        // Setting 0 makes the request ask for page 1, and onSuccess then raises currentPage to 1,
        // which is the value that allows the live strip to refresh.
        currentPage = PAGE_START - 1;
        isLastPage = false;
        final HashMap<String, String> params = new HashMap<>();
        params.put("user_id", preferences.get(Constant.User.Pref.USER_ID, ""));
        params.put("limit", String.valueOf(LIMIT));
        params.put("page", String.valueOf(currentPage + 1));
        presenter.fetchJDLTV(params);
    }


    private void setCountLiveChannel() {
        // Relies on the inherited attached flag before reading resources. An empty list leaves the
        // previous text, and otherwise the label reads as the string resource followed by " (n)".
        if (attached && liveChannels.size() != 0) {
            countLiveChannel.setText(getResources().getString(R.string.label_live_channels) + " (" + liveChannels.size() + ")");

        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener makes attaching fail with a
        // RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each time the fragment resumes, the host is told to select this screen's bottom
        // navigation item.
        if (mListener != null) {
            mListener.onSelectBottom(R.id.navigation_jdl);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the drawer icon and the notification view register this fragment as their click
        // listener.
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
    public void showProgress() {
        // The presenter drives these progress calls, which double as the load-more lock.
        isLoading = true;
    }

    @Override
    public void hideProgress() {
        isLoading = false;
    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void onSuccess(ChannelFollowModel outputModel) {
        // A follow reply with a true status shows its message and passes the result to the adapter
        // to update follow state.
        if (outputModel.isStatus()) {
            Toast.makeText(getContext(), "" + outputModel.getMessage(), Toast.LENGTH_SHORT).show();
            jdlTvAdapter.setFollowed(outputModel.getResult());
        }
    }

    @Override
    public void onSuccess(HomeVideosResponseModel model) {
        super.onSuccess(model);
        // With a non-null result the page advances and the items are appended. For example, 7
        // items mark the last page; exactly 10 allow one more request, and an empty reply then
        // ends paging.
        if (model.isStatus()) {
            if (model.getResult() != null) {
                currentPage++;
                isLastPage = model.getResult().size() < LIMIT;
                jdlTvAdapter.addAll(model.getResult());
            }
            // Live channels are replaced only when this reply brought page 1. If page 1 came back
            // with a null result, currentPage stays 0 and the strip is not updated.
            if (model.getLive_channel() != null && currentPage == 1) {
                if (liveChannels.size() > 0)
                    liveChannels.clear();
                // The strip is hidden when the server sends an empty live list.
                viewLiveChannels.setVisibility(model.getLive_channel().isEmpty() ? View.GONE : View.VISIBLE);

                liveChannels.addAll(model.getLive_channel());
                adapterLiveTopChannel.notifyDataSetChanged();
            }
            setCountLiveChannel();
        }
    }

    @Override
    public void onFailure(String message) {
        // Clearing the lock lets the next bottom scroll retry the same page.
        isLoading = false;
    }

    @Override
    public void onNetworkError() {
        isLoading = false;
    }

    /**
     * Being a field initializer, this is already set when init passes it to HomeVideoAdapter.
     */
    private DmrEventListener eventListener = new DmrEvent() {
        @Override
        public void doBroadcastLike(String broadcast_id, String status) {
            // A stored user id of "0" counts as logged out, so a login prompt appears and no
            // request is sent.
            if (preferences.get(Constant.User.Pref.USER_ID, "").equalsIgnoreCase("0")) {
                Utility.showLoginAlertDialog(getContext());
            } else {
                final HashMap<String, String> params = new HashMap<>();

                params.put("user_id", preferences.get(Constant.User.Pref.USER_ID, ""));
                params.put("broadcast_id", broadcast_id);
                // The status sent back is flipped: "1" becomes "0", and any other value, "0"
                // included, becomes "1".
                params.put("status", status.equalsIgnoreCase("1") ? "0" : "1");
                presenter.doBroadcastLike(params);
            }
        }

        @Override
        public void doChannelFollow(String channel_id, String status) {
            // This uses the same logged-out check and status flip as the like handler, applied to
            // channel follows.
            if (preferences.get(Constant.User.Pref.USER_ID, "").equalsIgnoreCase("0")) {
                Utility.showLoginAlertDialog(getContext());
            } else {
                final HashMap<String, String> params = new HashMap<>();

                params.put("user_id", preferences.get(Constant.User.Pref.USER_ID, ""));
                params.put("channel_id", channel_id);
                params.put("status", status.equalsIgnoreCase("1") ? "0" : "1");
                presenter.doChannelFollowing(params);
            }
        }
    };
}
