/*
 * Shows a channel description string in a WebView. instance() puts the channel id and the
 * description into the arguments, and onViewCreated reads them back through init, then loads the
 * description as page content. The presenter callbacks have empty bodies, and no request is made
 * here.
 */
package com.draveto.xinalive.ux.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draveto.xinalive.R;
import com.draveto.xinalive.ux.DmrFragment;

public class ChannelParichayFragment extends DmrFragment {
    /**
     * Both default to empty. getString with a default returns the current value when the key is
     * absent, so init changes them only when an argument was supplied.
     */
    public String CHANNEL_ID = "";
    public String DESCRIPTION = "";

    /**
     * Must run before the WebView is loaded; getArguments() must be non-null, which instance()
     * ensures.
     */
    private void init() {
        CHANNEL_ID = getArguments().getString("CHANNEL-ID", CHANNEL_ID);
        DESCRIPTION = getArguments().getString("DESCRIPTION", DESCRIPTION);
    }

    public static ChannelParichayFragment instance(String channelId, String desc) {
        ChannelParichayFragment fragment = new ChannelParichayFragment();
        Bundle bundle = new Bundle();
        bundle.putString("CHANNEL-ID", channelId);
        bundle.putString("DESCRIPTION", desc);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_channel_parichay, container, false);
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
        WebView webView = view.findViewById(R.id.web_view);
        // With a null MIME type, WebView treats DESCRIPTION as HTML. Because the encoding is not
        // base64, the data is read as URL-style encoded text, and an empty description gives a
        // blank page.
        webView.loadData(DESCRIPTION, null, null);
    }
}
