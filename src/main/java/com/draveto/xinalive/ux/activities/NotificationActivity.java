/*
 * Lists the user's notifications and opens the matching channel when one is tapped. onCreate sets
 * up the toolbar with an up arrow, init builds the list and adapter, initView attaches them to the
 * recycler, and fetchNotifications asks the presenter both for the list and to mark it viewed. The
 * presenter answers through two onSuccess overloads: one replaces the list contents, and the other
 * clears the stored unread counter. Taps come back from the adapter through eventListener with a
 * row position.
 */
package com.draveto.xinalive.ux.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draveto.xinalive.R;
import com.draveto.xinalive.adapters.NotificationAdapter;
import com.draveto.xinalive.interfaces.DmrEvent;
import com.draveto.xinalive.interfaces.DmrEventListener;
import com.draveto.xinalive.model.NotificationDetail;
import com.draveto.xinalive.model.NotificationModel;
import com.draveto.xinalive.model.StatusResponseModel;
import com.draveto.xinalive.util.Constant;
import com.draveto.xinalive.util.Preferences;
import com.draveto.xinalive.util.Utility;
import com.draveto.xinalive.ux.DmrActivity;
import com.draveto.xinalive.ux.custom.DividerItemDecoration;
import com.draveto.xinalive.ux.presenter.DmrPresenter;
import com.draveto.xinalive.ux.presenter.DmrPresenterImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;

public class NotificationActivity extends DmrActivity {

    /**
     * Backing list handed to the adapter; it is refilled in place, so the adapter keeps the same
     * reference.
     */
    private ArrayList<NotificationDetail> dataList;
    private NotificationAdapter adapter;
    private RecyclerView recyclerView;
    private Preferences preferences;
    private DmrPresenter presenter;

    /**
     * Both calls get the same user-id params; the viewed report is sent regardless of how the list
     * fetch turns out.
     */
    private void fetchNotifications() {
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", preferences.get(Constant.User.Pref.USER_ID, ""));
        presenter.fetchNotification(params);
        presenter.doNotificationView(params);
    }

    private void init() {
        preferences = Preferences.build(this);
        presenter = new DmrPresenterImpl(this, this);
        dataList = new ArrayList<>();
        adapter = new NotificationAdapter(dataList, eventListener);
    }

    private void initView() {
        recyclerView = findViewById(R.id.recycler_view);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(0, 15, 0, 0, false));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Orders rows newest first by creation time; if either time fails to parse, the pair compares
     * as equal.
     */
    private void sort() {
        Collections.sort(dataList, new Comparator<NotificationDetail>() {
            @Override
            public int compare(NotificationDetail o1, NotificationDetail o2) {
                Date d1 = Utility.getDate(o1.getCreate_at(), "yyyy-MM-dd HH:mm:ss");
                Date d2 = Utility.getDate(o2.getCreate_at(), "yyyy-MM-dd HH:mm:ss");
                // d2.compareTo(d1) reverses the natural order, so a row created at 10:00 sorts
                // before one created at 09:00.
                return (d1==null||d2==null?0:d2.compareTo(d1));
            }
        });
    }

    /**
     * Maps the tapped row's type to a destination: the three channel types open that channel's
     * profile, a custom event only shows a toast, and any other type does nothing.
     */
    private DmrEventListener eventListener = new DmrEvent() {
        @Override
        public void onClick(int position) {
            Intent intent = null;
            if (dataList.get(position).getType().equals("new channel")) {
                intent = new Intent(NotificationActivity.this, ChannelProfileActivity.class);
            } else if (dataList.get(position).getType().equals("custom event")) {
                Toast.makeText(NotificationActivity.this, getString(R.string.toast_clicked), Toast.LENGTH_SHORT).show();
                return;
            } else if (dataList.get(position).getType().equals("change channel location")) {
                intent = new Intent(NotificationActivity.this, ChannelProfileActivity.class);
            } else if (dataList.get(position).getType().equals("new boardcast")) {
                intent = new Intent(NotificationActivity.this, ChannelProfileActivity.class);
            } else {
                return;
            }
            // Only the channel types reach this point, so intent is always set here.
            intent.putExtra("CHANNEL-ID", dataList.get(position).getChannelid());
            startActivity(intent);
        }
    };


    /**
     * Any touch hides the soft keyboard if a view has focus, then dispatches normally.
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
     * Replaces the list with the server's rows in the order received and redraws the whole list.
     */
    @Override
    public void onSuccess(NotificationModel response) {
        if (!dataList.isEmpty())
            dataList.clear();
        dataList.addAll(response.getDetail());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccess(StatusResponseModel response) {
        if (response!=null) {
            if (response.getSuccess()==200) {
                // A 200 reply to the viewed report resets the stored unread count to 0.
                preferences.set(Constant.User.Globals.NOTIFICATION_UNREAD, 0);
            }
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
     * The up arrow enabled in onCreate acts like the back key.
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
     * init must run before initView, which attaches the adapter init builds, and both must run
     * before the fetch whose answer fills dataList.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);

        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        init();
        initView();
        fetchNotifications();
    }
}
