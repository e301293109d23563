/*
 * Searches channels as the user types and lists the matches in a RecyclerView. Each text change,
 * and each keyboard search action, sends the current non-empty text to the presenter. Clearing the
 * field empties the list at once. Results arrive through onSuccess, which replaces the contents of
 * the list shared with SearchAdapter and then notifies the adapter.
 */
package com.draveto.xinalive.ux.activities;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draveto.xinalive.R;
import com.draveto.xinalive.adapters.SearchAdapter;
import com.draveto.xinalive.ux.DmrActivity;
import com.draveto.xinalive.ux.models.SearchChannelResponseModel;
import com.draveto.xinalive.ux.presenter.DmrPresenter;
import com.draveto.xinalive.ux.presenter.DmrPresenterImpl;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressWarnings("ALL")
public class ChannelSearchActivity extends DmrActivity {

    private EditText search;
    private Toolbar toolbar;
    /**
     * Backing list owned jointly with SearchAdapter; it is always cleared and refilled in place,
     * never reassigned.
     */
    private ArrayList<SearchChannelResponseModel.ResultBean> channelDetailDetails = new ArrayList<>();
    private SearchAdapter searchAdapter;
    private RecyclerView recyclerView;
    private DmrPresenter presenter;

    private void init() {
        presenter = new DmrPresenterImpl(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_channel);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Must run before the text listeners are attached, because they call searchChannel, which
        // uses presenter.
        init();

        search = toolbar.findViewById(R.id.search);
        recyclerView = findViewById(R.id.recycler_view);

        searchAdapter = new SearchAdapter(channelDetailDetails, this);
        recyclerView.setAdapter(searchAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // An empty field clears the results instead of sending an empty search, so
                // deleting the last character empties the list.
                if (search.getText() == null || searchAdapter == null || search.getText().length() == 0) {
                    if (!channelDetailDetails.isEmpty()) {
                        channelDetailDetails.clear();
                    }

                    searchAdapter.notifyDataSetChanged();
                } else {
                    // Sends one request per keystroke, with no delay or batching.
                    searchChannel(search.getText().toString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; returning true consumes it only
                // when a search was sent, and other actions fall through to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (search.getText() == null || searchAdapter == null || search.getText().length() == 0) {
                        if (!channelDetailDetails.isEmpty()) {
                            channelDetailDetails.clear();
                        }

                        searchAdapter.notifyDataSetChanged();
                    } else {
                        searchChannel(search.getText().toString());
                        return true;
                    }
                }
                return false;
            }
        });

    }

    /**
     * Sends the text under the "search" key; results return through
     * onSuccess(SearchChannelResponseModel).
     */
    private void searchChannel(String text) {
        HashMap<String, String> stringHashMap = new HashMap<>();
        stringHashMap.put("search", text);
        presenter.searchChannels(stringHashMap);
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void onFailure(String message) {

    }

    @Override
    public void onNetworkError() {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        // The toolbar's up arrow acts like the back button.
        if (i == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onSuccess(SearchChannelResponseModel model) {
        // Ignores a reply that arrives after the field was emptied, so a late response cannot
        // refill a list the user cleared; a false status leaves the current results unchanged.
        if (model.isStatus() && search.getText().length() > 0) {
            if (!channelDetailDetails.isEmpty()) {
                channelDetailDetails.clear();
            }

            channelDetailDetails.addAll(model.getResult());
            searchAdapter.notifyDataSetChanged();
        }
    }
}
