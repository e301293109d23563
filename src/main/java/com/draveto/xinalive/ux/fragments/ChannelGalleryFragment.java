/*
 * Lists a channel's galleries in a two-column grid and opens GalleryDetailActivity when one is
 * picked. The channel id flows from instance() through the arguments into mChannelID in onCreate.
 * onViewCreated then builds preferences, presenter, list and adapter, attaches the adapter and
 * requests the gallery data. The presenter reports back through onSuccess, which replaces the
 * contents of the list the adapter shares and notifies it. On a selection the adapter calls
 * eventListener, which passes the channel id and the chosen gallery id on as extras.
 */
package com.draveto.xinalive.ux.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draveto.xinalive.R;
import com.draveto.xinalive.adapters.ChannelGalleryAdapter;
import com.draveto.xinalive.interfaces.DmrEvent;
import com.draveto.xinalive.interfaces.DmrEventListener;
import com.draveto.xinalive.util.Constant;
import com.draveto.xinalive.util.Preferences;
import com.draveto.xinalive.ux.DmrFragment;
import com.draveto.xinalive.ux.activities.GalleryDetailActivity;
import com.draveto.xinalive.ux.custom.DividerItemDecoration;
import com.draveto.xinalive.ux.models.ChannelGalleryResponseModel;
import com.draveto.xinalive.ux.presenter.DmrPresenter;
import com.draveto.xinalive.ux.presenter.DmrPresenterImpl;

import java.util.ArrayList;
import java.util.HashMap;

public class ChannelGalleryFragment extends DmrFragment {
    private RecyclerView recyclerView;
    private String mChannelID;
    private Preferences preferences;
    private DmrPresenter presenter;
    /**
     * This is the same list the adapter was built with; it is changed in place and never
     * reassigned, so the adapter sees every change.
     */
    private ArrayList<ChannelGalleryResponseModel.DetailBean> dataList;
    /**
     * The initializer runs at construction, but mChannelID is read only when a gallery is opened,
     * so it sees the value set in onCreate.
     */
    private DmrEventListener eventListener = new DmrEvent() {
        @Override
        public void doGalleryOpen(String gallery_id) {
            Intent intent = new Intent(getContext(), GalleryDetailActivity.class);
            intent.putExtra("CHANNEL-ID", mChannelID);
            intent.putExtra("GALLERY-ID", gallery_id);
            startActivity(intent);
        }
    };
    private ChannelGalleryAdapter adapter;

    /**
     * Uses the keys userid and channelid, without underscores, unlike the other channel requests.
     * The user id falls back to an empty string.
     */
    private void fetchChannelGallery() {
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", preferences.get(Constant.User.Pref.USER_ID, ""));
        params.put("channelid", mChannelID);
        presenter.fetchChannelGallery(params);
    }

    /**
     * Must run before the RecyclerView gets its adapter, because the adapter is created here.
     */
    private void init() {
        preferences = Preferences.build(getContext());
        presenter = new DmrPresenterImpl(getContext(), this);
        dataList = new ArrayList<>();
        adapter = new ChannelGalleryAdapter(dataList, eventListener);
    }

    public static ChannelGalleryFragment instance(String channelId) {
        ChannelGalleryFragment fragment = new ChannelGalleryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("CHANNEL-ID", channelId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null; instance() ensures that it is.
        if (getArguments().containsKey("CHANNEL-ID")) {
            mChannelID = getArguments().getString("CHANNEL-ID");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_channel_gallery, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onFailure(String message) {

    }

    @Override
    public void onNetworkError() {

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        init();

        recyclerView = view.findViewById(R.id.recycler_view);
        // The grid has a fixed two columns.
        recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        recyclerView.addItemDecoration(new DividerItemDecoration(5, true));
        recyclerView.setAdapter(adapter);

        fetchChannelGallery();
    }

    @Override
    public void onSuccess(ChannelGalleryResponseModel model) {
        super.onSuccess(model);
        // success is a string compared with TRUE ignoring case, so TRUE and true both pass. A null
        // success or a null detail leaves the current list untouched.
        if (model.getSuccess() != null && model.getSuccess().equalsIgnoreCase("TRUE")) {
            if (model.getDetail() != null) {
                // Clearing before addAll makes a repeated response replace the list rather than
                // add to it: six items on screen and a four-item reply leave four.
                if (dataList.size() > 0) {
                    dataList.clear();
                }
                dataList.addAll(model.getDetail());
                adapter.notifyDataSetChanged();
            }
        }
    }
}
