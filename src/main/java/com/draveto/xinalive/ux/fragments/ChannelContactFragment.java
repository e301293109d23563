/*
 * Shows a channel's contact details (name, mobile, email and address), fetched through the shared
 * presenter. instance() stores the channel id in the arguments, onCreate copies it into
 * CHANNEL_ID, and onViewCreated binds the four TextViews, builds the presenter and requests the
 * data. The presenter answers through onSuccess, which fills the views with label strings in front
 * of the values, or toasts when no result came back. The other presenter callbacks have empty
 * bodies, so progress and errors cause no visible change.
 */
package com.draveto.xinalive.ux.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draveto.xinalive.R;
import com.draveto.xinalive.util.Constant;
import com.draveto.xinalive.util.Preferences;
import com.draveto.xinalive.util.Utility;
import com.draveto.xinalive.ux.DmrFragment;
import com.draveto.xinalive.ux.models.ChannelContactUsResponseModel;
import com.draveto.xinalive.ux.presenter.DmrPresenter;
import com.draveto.xinalive.ux.presenter.DmrPresenterImpl;

import java.util.HashMap;

public class ChannelContactFragment extends DmrFragment {
    /**
     * Defaults to empty, so the request still carries a channel_id key when no argument was given.
     */
    private String CHANNEL_ID = "";
    private Preferences preferences;
    private DmrPresenter presenter;
    private TextView name, mobile, email, address;

    /**
     * Sends the stored user id (an empty string if none is stored) and the channel id. The result
     * arrives later in onSuccess, so the TextViews must already be bound by then.
     */
    private void fetchDetails() {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", preferences.get(Constant.User.Pref.USER_ID, ""));
        params.put("channel_id", CHANNEL_ID);
        presenter.fetchChannelContactUs(params);
    }

    /**
     * The presenter receives this fragment as its view, which is how onSuccess gets called.
     */
    private void init() {
        preferences = Preferences.build(getContext());
        presenter = new DmrPresenterImpl(getContext(), this);
    }

    public static ChannelContactFragment instance(String channelId) {
        ChannelContactFragment fragment = new ChannelContactFragment();
        Bundle bundle = new Bundle();
        bundle.putString("CHANNEL-ID", channelId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is used without a null check, so the fragment must be created through
        // instance() or be given arguments some other way.
        if (getArguments().containsKey("CHANNEL-ID")) {
            CHANNEL_ID = getArguments().getString("CHANNEL-ID");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_channel_contact, container, false);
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
        // init has to run before fetchDetails, which uses both preferences and presenter. The
        // views are bound before the fetch so that onSuccess finds them.
        init();

        name = view.findViewById(R.id.name);
        mobile = view.findViewById(R.id.mobile);
        email = view.findViewById(R.id.email);
        address = view.findViewById(R.id.address);

        fetchDetails();
    }

    @Override
    public void onSuccess(ChannelContactUsResponseModel model) {
        super.onSuccess(model);

        // Needs a true status and a non-null result. Each label is joined directly to its value,
        // so a null value shows as the label followed by the text null; the address gets no label.
        if (model.isStatus() && model.getResult() != null) {
            ChannelContactUsResponseModel.ResultBean result = model.getResult();
            name.setText(getResources().getString(R.string.label_name) + result.getName());
            mobile.setText(getResources().getString(R.string.label_mobile) + result.getMobile_no());
            email.setText(getResources().getString(R.string.label_email) + result.getEmail());
            address.setText(result.getAddress());

        } else {
            Utility.toast(requireContext(), "Data Not Found");
        }
    }
}
