/*
 * Lists all videos of one channel with ads mixed in, and opens the player for a tapped entry.
 * onCreate reads the channel id, builds the presenter and an adapter over the shared dataList,
 * then asks the presenter for the channel's videos. Results arrive through onSuccess, which sorts
 * the videos, inserts ads, fills dataList and refreshes the adapter.
 */
package com.draveto.xinalive.ux.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draveto.xinalive.R;
import com.draveto.xinalive.adapter.WatchVideoAdapter;
import com.draveto.xinalive.interfaces.DmrEvent;
import com.draveto.xinalive.interfaces.DmrEventListener;
import com.draveto.xinalive.model.ChannelAllVideoModel;
import com.draveto.xinalive.model.WatchVideoDetail;
import com.draveto.xinalive.util.Constant;
import com.draveto.xinalive.util.Preferences;
import com.draveto.xinalive.util.Utility;
import com.draveto.xinalive.ux.DmrActivity;
import com.draveto.xinalive.ux.custom.DividerItemDecoration;
import com.draveto.xinalive.ux.presenter.DmrPresenter;
import com.draveto.xinalive.ux.presenter.DmrPresenterImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class WatchVideosActivity extends DmrActivity {

    private ArrayList dataList;
    private RecyclerView recyclerView;
    private WatchVideoAdapter adapter;
    private DmrPresenter presenter;
    private String mChannelID;
    private Preferences preferences;
    private ChannelAllVideoModel channelAllVideoModel;
    /**
     * Reads channelAllVideoModel, which is assigned only in onSuccess, so taps are expected once
     * data has arrived; the player gets the channel id from that model, not from mChannelID.
     */
    private DmrEventListener eventListener=new DmrEvent(){
        @Override
        public void onClick(WatchVideoDetail watchVideoDetail, int position) {
            Intent intent=new Intent(WatchVideosActivity.this,WatchVideoPlayerActivity.class);
            intent.putExtra("channel_id",channelAllVideoModel.getChannelId());
            intent.putExtra("broadcast_id",watchVideoDetail.getBroadcastid());
            intent.putExtra("total_views",watchVideoDetail.getTotalViews());
            startActivity(intent);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch_videos);
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // init must run before initView, because initView hands the adapter built in init to the
        // RecyclerView, and both must run before fetchVideos, which needs presenter and
        // mChannelID.
        init();
        initView();
        fetchVideos();
    }

    private void fetchVideos() {
        HashMap<String,String> request=new HashMap<>();
        // Falls back to an empty user id when none is stored.
        request.put("userid",preferences.get(Constant.User.Pref.USER_ID,""));
        request.put("channelid",mChannelID);
        presenter.fetchChannelAllVideos(request);
    }

    private void initView() {
        recyclerView=findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(5,true));
        recyclerView.setAdapter(adapter);
    }

    private void init() {
        // When the extra is missing the activity starts closing, but the rest of init still runs,
        // so mChannelID stays null for the request that follows.
        if(getIntent().hasExtra("channelid")) mChannelID=getIntent().getStringExtra("channelid");
        else onBackPressed();
        preferences=Preferences.build(this);
        presenter=new DmrPresenterImpl(this,this);
        dataList=new ArrayList();
        // The adapter holds the same dataList instance that onSuccess later appends to, so
        // notifyDataSetChanged is enough to show new rows.
        adapter=new WatchVideoAdapter(dataList,eventListener);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showMessage(String message) {
        Utility.toast(this,message);
    }

    @Override
    public void onNetworkError() {

    }

    @Override
    public void onSuccess(ChannelAllVideoModel channelAllVideoModel) {
        this.channelAllVideoModel=channelAllVideoModel;
        List detailList=channelAllVideoModel.getDetail();
        // Sorting happens before ads are inserted, so only video entries pass through the
        // comparator.
        Collections.sort(detailList, WatchVideoAdapter.NEW_ARRIVAL);
        List adList=this.channelAllVideoModel.getAds();
        // The raw lists let ad objects sit in the same list as video entries; with no ads the
        // sorted videos are shown unchanged.
        if(adList!=null&&adList.size()>0) {
            int adIndex;
            // Insert a random ad after every fifth video
            for (int i = 5; i < detailList.size(); i+=5) {
                adIndex=new Random().nextInt(adList.size());
                if(adIndex==adList.size()) adIndex=adIndex-1;
                detailList.add(i,adList.get(adIndex));
            }
        }
        // Each call appends to what is already shown rather than replacing it.
        dataList.addAll(detailList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(String message) {
        Utility.toast(this,message);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            // The toolbar's up arrow behaves like the back button.
            case android.R.id.home:onBackPressed();return true;
            default:return super.onOptionsItemSelected(item);

        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
