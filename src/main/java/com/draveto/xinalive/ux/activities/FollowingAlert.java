/*
 * Lists the channels returned by the follow-alert request and lets the user toggle following on
 * each one. onCreate wires the list to an adapter over the shared dataList, sets the title and
 * requests the list. The presenter's callbacks then refill or patch dataList in place and notify
 * the adapter. The adapter reports a toggle through eventListener, which sends the follow request.
 * The title always shows how many entries currently have a follow flag of "1".
 */
package com.draveto.xinalive.ux.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draveto.xinalive.R;
import com.draveto.xinalive.adapters.FollowingAlertAdapter;
import com.draveto.xinalive.interfaces.DmrEvent;
import com.draveto.xinalive.interfaces.DmrEventListener;
import com.draveto.xinalive.interfaces.OnSingleClickListener;
import com.draveto.xinalive.model.ChannelFollowModel;
import com.draveto.xinalive.util.Constant;
import com.draveto.xinalive.util.Preferences;
import com.draveto.xinalive.util.Utility;
import com.draveto.xinalive.ux.DmrActivity;
import com.draveto.xinalive.ux.models.FollowChannelListResponseModel;
import com.draveto.xinalive.ux.presenter.DmrPresenter;
import com.draveto.xinalive.ux.presenter.DmrPresenterImpl;

import java.util.ArrayList;
import java.util.HashMap;

public class FollowingAlert extends DmrActivity {

    private RecyclerView recyclerView;
    private FollowingAlertAdapter adapter;
    private DmrPresenter presenter;
    public TextView title;


    private Preferences preferences;

    @Override
    public void hideProgress() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.followings_alerts);

        preferences = Preferences.build(this);
        presenter = new DmrPresenterImpl(this, this);

        findViewById(R.id.action_back).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                onBackPressed();
            }
        });
        title = findViewById(R.id.title);
        recyclerView = findViewById(R.id.rv_followings_alert_ID);
        recyclerView.setHasFixedSize(true);
        // dataList and eventListener are declared further down but are already set here, because
        // field initializers run during construction, before onCreate.
        adapter = new FollowingAlertAdapter(dataList, eventListener);
        recyclerView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Runs before any data arrives, so the title first shows a count of 0.
        setTitleCount();
        fetchFollowAlertChannels();
    }

    @Override
    public void onFailure(String message) {
    }

    @Override
    public void onNetworkError() {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onSuccess(ChannelFollowModel model) {
        if (model.isStatus() && model.getResult() != null) {
            Toast.makeText(this, "" + model.getMessage(), Toast.LENGTH_SHORT).show();
            // Every entry whose channel id matches the returned one, ignoring case, takes the
            // server's status as its new follow flag; the title and list are then redrawn.
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i).getChannel_id().equalsIgnoreCase(model.getResult().getChannel_id()))
                    dataList.get(i).setIs_follow(model.getResult().getStatus());
            }
            setTitleCount();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSuccess(FollowChannelListResponseModel model) {
        // On success the whole list is replaced; a failed response keeps the current entries.
        if (model.isStatus() && model.getResult() != null) {
            if (!dataList.isEmpty())
                dataList.clear();
            dataList.addAll(model.getResult());
            setTitleCount();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    public void showProgress() {
    }


    private ArrayList<FollowChannelListResponseModel.ResultBean> dataList = new ArrayList<>();
    /**
     * Receives toggle requests from the adapter, where status is the channel's current follow
     * flag: "1" leads to an unfollow request with "0", and anything else to "1". A stored user id
     * of "0" gets the login dialog and no request.
     */
    private DmrEventListener eventListener = new DmrEvent() {
        @Override
        public void doChannelFollow(String channel_id, String status) {
            String user_id = preferences.get(Constant.User.Pref.USER_ID, "");
            if (user_id.equalsIgnoreCase("0")) {
                Utility.showLoginAlertDialog(FollowingAlert.this);
                return;
            }
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("user_id", preferences.get(Constant.User.Pref.USER_ID, ""));
            hashMap.put("channel_id", channel_id);
            hashMap.put("status", status.equalsIgnoreCase("1") ? "0" : "1");
            presenter.doChannelFollowing(hashMap);
        }
    };

    private void fetchFollowAlertChannels() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("user_id", preferences.get(Constant.User.Pref.USER_ID, ""));
        presenter.doFollowAlertChannels(hashMap);
    }

    /**
     * Counts entries whose follow flag is "1" and appends the count in parentheses to the
     * followings label, so two followed out of five shows label(2).
     */
    private void setTitleCount() {
        int count = 0;
        for (FollowChannelListResponseModel.ResultBean resultBean : dataList) {
            if (resultBean.getIs_follow().equalsIgnoreCase("1"))
                count++;
        }
        StringBuilder s = new StringBuilder(getString(R.string.action_followings))
                .append("(").append(count).append(")");
        title.setText(s.toString());
    }
}
