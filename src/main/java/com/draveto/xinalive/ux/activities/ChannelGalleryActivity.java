/*
 * Shows the galleries of one channel in a vertical list and opens a gallery's images when its
 * `doGalleryOpen` event fires. `onCreate` calls `init`, `initView` and `fetchChannelGallery` in
 * that order. `init` reads the channel id from the intent and builds the preferences, presenter,
 * empty list and adapter. `initView` binds the adapter to the RecyclerView, and the fetch sends
 * the stored user id with the channel id. `onSuccess` refills the shared list in place and
 * notifies the adapter. The listener given to the adapter starts `ChannelGalleryImageActivity`
 * with both ids.
 */
package com.draveto.xinalive.ux.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draveto.xinalive.R;
import com.draveto.xinalive.adapters.ChannelGalleryAdapter;
import com.draveto.xinalive.interfaces.DmrEvent;
import com.draveto.xinalive.interfaces.DmrEventListener;
import com.draveto.xinalive.util.Constant;
import com.draveto.xinalive.util.Preferences;
import com.draveto.xinalive.util.Utility;
import com.draveto.xinalive.ux.DmrActivity;
import com.draveto.xinalive.ux.custom.DividerItemDecoration;
import com.draveto.xinalive.ux.models.ChannelGalleryResponseModel;
import com.draveto.xinalive.ux.presenter.DmrPresenter;
import com.draveto.xinalive.ux.presenter.DmrPresenterImpl;

import java.util.ArrayList;
import java.util.HashMap;

public class ChannelGalleryActivity extends DmrActivity {

    private Preferences preferences;
    private DmrPresenter presenter;

    private RecyclerView recyclerView;

    private ArrayList<ChannelGalleryResponseModel.DetailBean> dataList;
    private ChannelGalleryAdapter adapter;

    /**
     * Stays at its initial value until `init` copies the "CHANNEL-ID" extra. It is then sent in
     * the request and forwarded to the image screen.
     */
    private String CHANNEL_ID = "";


    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showMessage(String message) {
        Utility.toast(this, message);
    }

    @Override
    public void onSuccess(ChannelGalleryResponseModel data) {
        super.onSuccess(data);

        // Only a response whose success flag equals "TRUE", ignoring case, and whose detail is
        // non-null changes the list. Any other response leaves the current rows shown and shows no
        // message.
        if (data.getSuccess() != null && data.getSuccess().equalsIgnoreCase("TRUE") && data.getDetail() != null) {
            // Clears and refills the same list object the adapter was built with, so the adapter
            // sees the new rows. Assigning a new list to the field would leave the adapter showing
            // the old one.
            if (dataList.size() > 0) {
                dataList.clear();
            }
            dataList.addAll(data.getDetail());

            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onNetworkError() {

    }

    @Override
    public void onFailure(String errorMsg) {
        Utility.toast(this, errorMsg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel_gallery);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        // `initView` needs the adapter created in `init`. The fetch needs the preferences,
        // presenter and `CHANNEL_ID` set there.
        init();

        initView();

        fetchChannelGallery();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The field initializer runs before `onCreate`, so the listener already exists when `init`
     * hands it to the adapter.
     */
    private DmrEventListener eventListener = new DmrEvent() {
        @Override
        public void doGalleryOpen(String galleryId) {
            Intent intent = new Intent(ChannelGalleryActivity.this, ChannelGalleryImageActivity.class);
            // These keys must match the ones `ChannelGalleryImageActivity.init` checks, or that
            // screen backs out.
            intent.putExtra("CHANNEL-ID", CHANNEL_ID);
            intent.putExtra("CHANNEL-GALLERY-ID", galleryId);
            startActivity(intent);
        }
    };

    private void init() {
        if (getIntent().hasExtra("CHANNEL-ID") && getIntent().getStringExtra("CHANNEL-ID") != null) {
            CHANNEL_ID = getIntent().getStringExtra("CHANNEL-ID");
        } else {
            // `onBackPressed` does not stop `init`. The setup below and the fetch in `onCreate`
            // still run, with `CHANNEL_ID` unchanged.
            onBackPressed();
        }

        preferences = Preferences.build(this);
        presenter = new DmrPresenterImpl(this, this);

        dataList = new ArrayList<>();
        adapter = new ChannelGalleryAdapter(dataList, eventListener);
    }

    private void initView() {
        recyclerView = findViewById(R.id.recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(0, 0, 0, 0, false));
        recyclerView.setAdapter(adapter);
    }

    private void fetchChannelGallery() {
        HashMap<String, String> body = new HashMap<>();
        // With no stored user id, the default passed here is sent instead.
        body.put("userid", preferences.get(Constant.User.Pref.USER_ID, ""));
        body.put("channelid", CHANNEL_ID);

        presenter.fetchChannelGallery(body);
    }
}
