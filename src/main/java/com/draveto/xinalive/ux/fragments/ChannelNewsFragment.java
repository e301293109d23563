/*
 * Shows a channel's news in a vertical list, lets the user like or unlike items, and opens news
 * detail or channel gallery screens. The channel id goes from instance() through the arguments
 * into CHANNEL_ID. onViewCreated builds preferences, presenter, list and adapter, then asks for
 * page 1 with up to 100 items. The presenter answers through two onSuccess overloads: one replaces
 * the shared list with the fetched news, and the other passes a like result to the adapter. The
 * adapter drives the listener for comments, gallery taps and likes, and a like goes back out
 * through the presenter, whose answer arrives in the second overload.
 */
package com.draveto.xinalive.ux.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draveto.xinalive.R;
import com.draveto.xinalive.adapters.NewsChannelAdapter;
import com.draveto.xinalive.interfaces.DmrEvent;
import com.draveto.xinalive.interfaces.DmrEventListener;
import com.draveto.xinalive.model.NewsModel;
import com.draveto.xinalive.util.Constant;
import com.draveto.xinalive.util.Preferences;
import com.draveto.xinalive.util.Utility;
import com.draveto.xinalive.ux.DmrFragment;
import com.draveto.xinalive.ux.activities.ChannelGalleryImageActivity;
import com.draveto.xinalive.ux.activities.NewsDetailActivity;
import com.draveto.xinalive.ux.custom.DividerItemDecoration;
import com.draveto.xinalive.ux.models.ChannelNewsResponseModel;
import com.draveto.xinalive.ux.models.NewsLikeResponseModel;
import com.draveto.xinalive.ux.presenter.DmrPresenter;
import com.draveto.xinalive.ux.presenter.DmrPresenterImpl;

import java.util.ArrayList;
import java.util.HashMap;

public class ChannelNewsFragment extends DmrFragment {
    private RecyclerView recyclerView;
    private NewsChannelAdapter adapter;
    /**
     * Empty by default, so channel_id is still present in requests and extras when no argument was
     * given.
     */
    private String CHANNEL_ID = "";
    private ArrayList<NewsModel> dataList;
    private Preferences preferences;
    private DmrPresenter presenter;
    /**
     * Handles adapter actions: a comment opens the news detail by news id, a gallery tap opens the
     * image screen with the channel and gallery ids, and a like sends a toggle request.
     */
    private DmrEventListener eventListener = new DmrEvent() {
        @Override
        public void doCommentNews(NewsModel model) {
            Intent intent = new Intent(getContext(), NewsDetailActivity.class);
            intent.putExtra("NEWS-ID", model.getNews_id());
            startActivity(intent);
        }

        @Override
        public void doGalleryOpen(String gallery_id) {
            Intent intent = new Intent(getContext(), ChannelGalleryImageActivity.class);
            intent.putExtra("CHANNEL-ID", CHANNEL_ID);
            intent.putExtra("CHANNEL-GALLERY-ID", gallery_id);
            startActivity(intent);
        }

        @Override
        public void doLikeNews(String news_id, String isLiked) {
            // A stored user id of "0" counts as not logged in, so the login alert is shown and
            // nothing is sent. A missing id reads as empty, which is not "0", so that case goes on
            // to the request.
            if (preferences.get(Constant.User.Pref.USER_ID, "").equalsIgnoreCase("0")) {
                Utility.showLoginAlertDialog(getContext());
                return;
            }

            HashMap<String, String> params = new HashMap<>();
            params.put("user_id", preferences.get(Constant.User.Pref.USER_ID, ""));
            params.put("news_id", news_id);
            // is_like carries the new state, the opposite of the current one: a current "1" sends
            // "0", and any other value, such as "0" or "", sends "1".
            params.put("is_like", isLiked.equalsIgnoreCase("1") ? "0" : "1");

            presenter.doNewsLike(params);
        }
    };

    /**
     * The limit and page are fixed, so only the first 100 items are ever requested.
     */
    private void fetchChannelNews() {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", preferences.get(Constant.User.Pref.USER_ID, ""));
        params.put("limit", "100");
        params.put("page", "1");
        params.put("channel_id", CHANNEL_ID);
        presenter.fetchChannelNews(params);
    }

    private void init() {
        preferences = Preferences.build(getContext());
        presenter = new DmrPresenterImpl(getContext(), this);
        dataList = new ArrayList<>();
        // The host is cast to AppCompatActivity, so the fragment must be placed in one. The
        // adapter shares dataList and also receives the listener and a layout resource.
        adapter = new NewsChannelAdapter(dataList, ((AppCompatActivity) getActivity()), eventListener, R.layout.item_empty_jdl_tv);
    }

    public static ChannelNewsFragment instance(String channelId) {
        ChannelNewsFragment fragment = new ChannelNewsFragment();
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
            CHANNEL_ID = getArguments().getString("CHANNEL-ID");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_channel_news, container, false);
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
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The 8dp spacing values are converted to pixels, so the gaps scale with screen density.
        recyclerView.addItemDecoration(new DividerItemDecoration(Utility.pxFromDp(getContext(), 8.0F), Utility.pxFromDp(getContext(), 8.0F), 0, 0, true));
        recyclerView.setAdapter(adapter);

        fetchChannelNews();
    }

    @Override
    public void onSuccess(ChannelNewsResponseModel model) {
        // Needs a true status and a non-null result. The list is replaced rather than added to, so
        // fetching again does not duplicate items.
        if (model.isStatus() && model.getResult() != null) {
            if (dataList.size() > 0) {
                dataList.clear();
            }
            dataList.addAll(model.getResult());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSuccess(NewsLikeResponseModel model) {
        // Returns early when the inherited attached flag is false, leaving the adapter untouched.
        if (!attached) {
            return;
        }
        // Only a non-null model with success 200 and non-null data updates the adapter, and it
        // gets the server's data rather than a locally toggled value.
        if (model != null && model.getSuccess() == 200 && model.getData() != null) {
            adapter.setNewsLike(model.getData());
        }
    }
}
