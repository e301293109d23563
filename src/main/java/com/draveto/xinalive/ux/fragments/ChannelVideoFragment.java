/*
 * Shows one channel's videos in a vertical list with ads mixed in. A caller builds the fragment
 * with instance(), which stores the channel ID in arguments that onCreate copies into mChannelID.
 * Once the view exists, onViewCreated builds the preferences, presenter, list and adapter.
 * fetchVideos then asks the presenter for the channel's videos using the stored user ID and the
 * channel ID. The presenter reports back through onSuccess, which sorts the videos, splices ads in
 * and appends them to the adapter's list; tapping an item opens PlayerChannelActivity for that
 * broadcast.
 */
package com.draveto.xinalive.ux.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draveto.xinalive.R;
import com.draveto.xinalive.adapter.WatchVideoAdapter;
import com.draveto.xinalive.interfaces.DmrEvent;
import com.draveto.xinalive.interfaces.DmrEventListener;
import com.draveto.xinalive.model.ChannelAllVideoModel;
import com.draveto.xinalive.util.Constant;
import com.draveto.xinalive.util.Preferences;
import com.draveto.xinalive.ux.DmrFragment;
import com.draveto.xinalive.ux.activities.PlayerChannelActivity;
import com.draveto.xinalive.ux.custom.DividerItemDecoration;
import com.draveto.xinalive.ux.presenter.DmrPresenter;
import com.draveto.xinalive.ux.presenter.DmrPresenterImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class ChannelVideoFragment extends DmrFragment {
    private RecyclerView recyclerView;
    private ChannelAllVideoModel channelAllVideoModel;
    private Preferences preferences;
    private DmrPresenter presenter;

    private WatchVideoAdapter adapter;
    private ArrayList dataList;
    private String mChannelID;

    /**
     * Opens the player for a tapped broadcast. It reads channelAllVideoModel, which onSuccess sets
     * before any item is added to the list, so it depends on a successful fetch having come first.
     */
    private DmrEventListener eventListener = new DmrEvent() {
        @Override
        public void doPlayBroadcast(String broadcastId) {
            Intent intent = new Intent(getContext(), PlayerChannelActivity.class);
            intent.putExtra("CHANNEL-ID", channelAllVideoModel.getChannelId());
            intent.putExtra("BROADCAST-ID", broadcastId);
            startActivity(intent);
        }
    };

    private void fetchVideos() {
        HashMap<String, String> map = new HashMap<>();
        // An absent stored user ID is sent as an empty string rather than left out of the map.
        map.put("userid", preferences.get(Constant.User.Pref.USER_ID, ""));
        map.put("channelid", mChannelID);
        presenter.fetchChannelAllVideos(map);
    }

    private void init() {
        preferences = Preferences.build(getContext());
        presenter = new DmrPresenterImpl(getContext(), this);
        dataList = new ArrayList();
        adapter = new WatchVideoAdapter(dataList, eventListener);
    }

    public static ChannelVideoFragment instance(String channelId) {
        ChannelVideoFragment videoFragment = new ChannelVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("CHANNEL-ID", channelId);
        videoFragment.setArguments(bundle);
        return videoFragment;
    }

    @Override
    public void onFailure(String err) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void onSuccess(ChannelAllVideoModel model) {
        this.channelAllVideoModel = model;
        List detail = model.getDetail();
        // Sorting happens before the ad splice so the ads keep their fixed slots and are not
        // reordered among the videos.
        Collections.sort(detail, WatchVideoAdapter.NEW_ARRIVAL);
        List ads = this.channelAllVideoModel.getAds();
        if(ads != null && ads.size() > 0) {
            // insert a random ad after every five videos
            for(int i = 5; i < detail.size(); i += 6) {
                int adIndex = new Random().nextInt(ads.size());
                if(adIndex == ads.size()) {
                    adIndex--;
                }
                detail.add(i, ads.get(adIndex));
            }
        }

        // This appends rather than replaces; the list starts empty only because init() makes a new
        // one on each onViewCreated.
        dataList.addAll(detail);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onNetworkError() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments().containsKey("CHANNEL-ID")) {
            mChannelID = getArguments().getString("CHANNEL-ID");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_channel_videos, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // init() must run before setAdapter and fetchVideos, which use the adapter and presenter
        // it creates.
        init();
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(5, true));
        recyclerView.setAdapter(adapter);
        fetchVideos();

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onDetach() {
        super.onDetach();

    }
}
