/*
 * Shows the images of one channel gallery in a grid. `onCreate` calls `init`, `initView` and
 * `fetchChannelGalleryImage` in that order. `init` takes the channel and gallery ids from the
 * intent and builds the preferences, presenter, empty list and adapter. `initView` binds the
 * adapter to the GridView, and the fetch sends the stored user id with both ids. `onSuccess`
 * refills the shared list in place and notifies the adapter so the grid redraws.
 */
package com.draveto.xinalive.ux.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.GridView;

import androidx.appcompat.widget.Toolbar;

import com.draveto.xinalive.R;
import com.draveto.xinalive.adapters.ChannelGalleryImageAdapter;
import com.draveto.xinalive.interfaces.DmrEvent;
import com.draveto.xinalive.interfaces.DmrEventListener;
import com.draveto.xinalive.util.Constant;
import com.draveto.xinalive.util.Preferences;
import com.draveto.xinalive.util.Utility;
import com.draveto.xinalive.ux.DmrActivity;
import com.draveto.xinalive.ux.models.ChannelGalleryImageResponseModel;
import com.draveto.xinalive.ux.presenter.DmrPresenter;
import com.draveto.xinalive.ux.presenter.DmrPresenterImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChannelGalleryImageActivity extends DmrActivity {

    private Preferences preferences;
    private DmrPresenter presenter;

    private GridView gridView;

    private List<ChannelGalleryImageResponseModel.DetailBean> dataList;
    private ChannelGalleryImageAdapter adapter;

    /**
     * Both ids keep their initial values until `init` reads the intent extras that
     * `ChannelGalleryActivity` puts.
     */
    private String CHANNEL_ID = "";
    private String CHANNEL_GALLERY_ID = "";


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
    public void onSuccess(ChannelGalleryImageResponseModel model) {
        super.onSuccess(model);

        // The grid changes only when the success flag equals "TRUE", ignoring case, and detail is
        // non-null. Otherwise the previous images remain.
        if (model.getSuccess() != null && model.getSuccess().equalsIgnoreCase("TRUE") && model.getDetail() != null) {
            // Refilling in place keeps the list the adapter holds. A new list assigned to the
            // field would not reach the grid.
            if (dataList.size() > 0) {
                dataList.clear();
            }
            dataList.addAll(model.getDetail());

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
        setContentView(R.layout.activity_channel_gallery_image);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        // `init` must run first, since `initView` uses its adapter and the fetch uses its
        // presenter, preferences and ids.
        init();

        initView();

        fetchChannelGalleryImage();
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

    private DmrEventListener eventListener = new DmrEvent() {
        @Override
        public void onClick(int position) {

        }
    };

    private void init() {
        // Both extras must be present and non-null. If either check fails, neither field is
        // assigned.
        if (getIntent().hasExtra("CHANNEL-ID") && getIntent().hasExtra("CHANNEL-GALLERY-ID")
                && getIntent().getStringExtra("CHANNEL-ID") != null && getIntent().getStringExtra("CHANNEL-GALLERY-ID") != null) {
            CHANNEL_ID = getIntent().getStringExtra("CHANNEL-ID");
            CHANNEL_GALLERY_ID = getIntent().getStringExtra("CHANNEL-GALLERY-ID");
        } else {
            // `init` continues after this call. The presenter, adapter and fetch are still set up,
            // with the ids unchanged.
            onBackPressed();
        }

        preferences = Preferences.build(this);
        presenter = new DmrPresenterImpl(this, this);

        dataList = new ArrayList<>();
        // Receives the same list instance that `onSuccess` later fills.
        adapter = new ChannelGalleryImageAdapter(this, dataList);
    }

    private void initView() {
        gridView = findViewById(R.id.gridView);

        gridView.setAdapter(adapter);
    }

    private void fetchChannelGalleryImage() {
        HashMap<String, String> body = new HashMap<>();
        body.put("userid", preferences.get(Constant.User.Pref.USER_ID, ""));
        body.put("channelid", CHANNEL_ID);
        // Key names are the request fields. User id falls back to the given default when none is
        // stored.
        body.put("galleryid", CHANNEL_GALLERY_ID);

        presenter.fetchChannelGalleryImage(body);
    }
}
