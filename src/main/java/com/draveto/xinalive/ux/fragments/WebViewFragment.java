/*
 * Shows a web page inside the app under a title bar with a back button. getInstance packs the
 * title and url into the arguments. onViewCreated reads them back in init, sets the header and
 * back action in initView, then loads the url in setWebView with JavaScript turned on. Links
 * followed from the page load in the same WebView.
 */
package com.draveto.xinalive.ux.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.draveto.xinalive.R;
import com.draveto.xinalive.util.Utility;
import com.draveto.xinalive.ux.DmrFragment;

public class WebViewFragment extends DmrFragment {

    private WebView webView;
    private String url, title;

    public WebViewFragment() { }

    /**
     * The url is required and the title is optional. init reads both back under the same keys.
     */
    public static WebViewFragment getInstance(String title, @NonNull String url) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle args = new Bundle();
        args.putString("TITLE", title);
        args.putString("URL", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_web_view, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // init must run first, because initView uses title and setWebView uses url.
        init();
        initView(view);
        setWebView();
    }

    private void init() {
        Bundle args = getArguments();
        // A missing key leaves the field null.
        if (args.containsKey("TITLE")) {
            title = args.getString("TITLE");
        }
        if (args.containsKey("URL")) {
            url = args.getString("URL");
        }
    }

    private void initView(View view) {
        TextView hdr_title = view.findViewById(R.id.title);
        hdr_title.setText(title);
        ImageButton action_back = view.findViewById(R.id.action_back);
        action_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button goes through the shared back handling for the hosting activity.
                Utility.onBackPress((AppCompatActivity) getActivity());
            }
        });
        webView = view.findViewById(R.id.webView);
    }

    private void setWebView() {
        // Loading the link in the given view and returning true keeps navigation inside this
        // WebView instead of passing the link to another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        // JavaScript is turned on before the first load, so the first page runs its scripts.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);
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
    public void onFailure(String msg) {

    }

    @Override
    public void onNetworkError() {

    }
}
