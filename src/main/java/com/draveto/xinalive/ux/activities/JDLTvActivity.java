/*
 * Shows a list of offline broadcast entries, paged ten at a time, for one of four sources chosen
 * by the "for" intent extra. onCreate picks a fetch method, and each one enqueues a Retrofit call,
 * may filter the returned details, sorts them newest first by update date and stores them in
 * broadcastDetails. setListData derives the page count, and preparedListItem copies one page slice
 * into the adapter. The scroll listener and the delayed runnable share currentPage, totalPage,
 * isLoading and isLastPage, so the listener advances pages and the runnable fills them.
 */
package com.draveto.xinalive.ux.activities;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draveto.xinalive.R;
import com.draveto.xinalive.Retro.ApiClient;
import com.draveto.xinalive.Retro.RetroApi;
import com.draveto.xinalive.adapters.JDLTvAdapter;
import com.draveto.xinalive.model.JDLTvResponseModel;
import com.draveto.xinalive.model.OfflineShowBroadCastDetail;
import com.draveto.xinalive.util.Utility;
import com.draveto.xinalive.ux.DmrActivity;
import com.draveto.xinalive.ux.custom.DividerItemDecoration;
import com.draveto.xinalive.ux.custom.PaginationScrollListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class JDLTvActivity extends DmrActivity {

    TextView titleText;
    ImageView backButton;
    TextView emptyText;
    ProgressDialog progressDialog;
    private JDLTvAdapter adapter;
    private SharedPreferences preferences;
    private String userid;
    private RecyclerView recyclerView;
    /**
     * Full fetched and sorted result set; the adapter only receives slices of it, so indexes into
     * this list line up with adapter positions.
     */
    ArrayList<OfflineShowBroadCastDetail> broadcastDetails = new ArrayList<>();
    /**
     * Counts from PAGE_START; page n covers indexes up to n * 10 via getNextIndex. None of the
     * paging fields are reset when a fetch method runs.
     */
    private int currentPage = PAGE_START;
    private boolean isLastPage = false;
    private int totalPage = 0;
    private boolean isLoading = false;
    public static final int PAGE_START = 1;

    /**
     * Keeps only details whose userFollow equals "1", after clearing any earlier results.
     */
    private void offline_your_tv() {
        // The dialog cannot be cancelled, so it stays up until one of the two callbacks dismisses
        // it.
        progressDialog = new ProgressDialog(this, R.style.MyTheme);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.setMax(100);
        progressDialog.show();
        ApiClient apiService = RetroApi.getClient().create(ApiClient.class);

        Call<JDLTvResponseModel> call = apiService.getdetailsOfflineShowBrdModel(userid);

        call.enqueue(new Callback<JDLTvResponseModel>() {
            @Override
            public void onResponse(Call<JDLTvResponseModel> call, Response<JDLTvResponseModel> response) {


                progressDialog.dismiss();
                if (broadcastDetails.size() > 0){
                    broadcastDetails.clear();
                }
                if (response.body() != null && response.body().getSuccess() == 200) {
                    for (OfflineShowBroadCastDetail detail:response.body().getDetail()){

                        // Compared by string, so a value like "0" or anything other than exactly
                        // "1" is dropped.
                        if (detail.getUserFollow().equals("1")){

                            broadcastDetails.add(detail);

                        }
                    }
                    // Sorts descending: o2 is compared against o1, so the entry with the later
                    // "yyyy-MM-dd" update date comes first and same-day entries compare equal.
                    Collections.sort(broadcastDetails, new Comparator<OfflineShowBroadCastDetail>() {
                        @Override
                        public int compare(OfflineShowBroadCastDetail o1, OfflineShowBroadCastDetail o2) {
                            return Utility.getDate(o2.getUpdateat(),"yyyy-MM-dd").compareTo(Utility.getDate(o1.getUpdateat(),"yyyy-MM-dd"));
                        }

                    });

                    // The empty label is only shown on a successful reply; a non-200 reply leaves
                    // both the list and the label untouched.
                    if (broadcastDetails.size() == 0){

                        emptyText.setVisibility(View.VISIBLE);
                    }

                    setListData();

                }
            }

            @Override
            public void onFailure(Call<JDLTvResponseModel> call, Throwable t) {
                progressDialog.dismiss();
                emptyText.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Adds every returned detail without filtering; unlike the other fetch methods it neither
     * clears broadcastDetails first nor shows the empty label on zero results.
     */
    private void offline_jdl_tv() {
        progressDialog = new ProgressDialog(this, R.style.MyTheme);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.setMax(100);
        progressDialog.show();
        ApiClient apiService = RetroApi.getClient().create(ApiClient.class);

        Call<JDLTvResponseModel> call = apiService.getdetailsOfflineShowBrdModel(userid);

        call.enqueue(new Callback<JDLTvResponseModel>() {
            @Override
            public void onResponse(Call<JDLTvResponseModel> call, Response<JDLTvResponseModel> response) {


                progressDialog.dismiss();
                if (response.body() != null && response.body().getSuccess() == 200) {

                    broadcastDetails.addAll(response.body().getDetail());
                    Collections.sort(broadcastDetails, new Comparator<OfflineShowBroadCastDetail>() {
                        @Override
                        public int compare(OfflineShowBroadCastDetail o1, OfflineShowBroadCastDetail o2) {
                            return Utility.getDate(o2.getUpdateat(),"yyyy-MM-dd").compareTo(Utility.getDate(o1.getUpdateat(),"yyyy-MM-dd"));
                        }

                    });

                    setListData();

                }
            }

            @Override
            public void onFailure(Call<JDLTvResponseModel> call, Throwable t) {
                progressDialog.dismiss();
                emptyText.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Uses a separate endpoint from the other three fetch methods and keeps all returned details.
     */
    private void offline_24tirthankar_tv() {
        progressDialog = new ProgressDialog(this, R.style.MyTheme);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.setMax(100);
        progressDialog.show();
        ApiClient apiService = RetroApi.getClient().create(ApiClient.class);

        Call<JDLTvResponseModel> call = apiService.get24tirthankar(userid);

        call.enqueue(new Callback<JDLTvResponseModel>() {
            @Override
            public void onResponse(Call<JDLTvResponseModel> call, Response<JDLTvResponseModel> response) {

                progressDialog.dismiss();
                if (!broadcastDetails.isEmpty()){
                    broadcastDetails.clear();
                }
                if (response.body() != null && response.body().getSuccess() == 200) {

                    broadcastDetails.addAll(response.body().getDetail());

                    Collections.sort(broadcastDetails, new Comparator<OfflineShowBroadCastDetail>() {
                        @Override
                        public int compare(OfflineShowBroadCastDetail o1, OfflineShowBroadCastDetail o2) {
                            return Utility.getDate(o2.getUpdateat(),"yyyy-MM-dd").compareTo(Utility.getDate(o1.getUpdateat(),"yyyy-MM-dd"));
                        }

                    });

                    if (broadcastDetails.size() == 0){
                        emptyText.setVisibility(View.VISIBLE);
                    }
                }


                // Runs on every response, including a null body or a non-200 status; with an empty
                // list totalPage becomes 0, so preparedListItem adds nothing and marks the last
                // page.
                setListData();

            }

            @Override
            public void onFailure(Call<JDLTvResponseModel> call, Throwable t) {
                progressDialog.dismiss();
                emptyText.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Keeps only details whose category equals "Saints" exactly (case-sensitive), from the same
     * endpoint used for the your-tv and JDL lists.
     */
    public void offline_saint_tv() {
        progressDialog = new ProgressDialog(this, R.style.MyTheme);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.setMax(100);
        progressDialog.show();
        ApiClient apiService = RetroApi.getClient().create(ApiClient.class);

        Call<JDLTvResponseModel> call = apiService.getdetailsOfflineShowBrdModel(userid);

        call.enqueue(new Callback<JDLTvResponseModel>() {
            @Override
            public void onResponse(Call<JDLTvResponseModel> call, Response<JDLTvResponseModel> response) {


                progressDialog.dismiss();
                if (!broadcastDetails.isEmpty()){
                    broadcastDetails.clear();
                }
                if (response.body() != null && response.body().getSuccess() == 200) {


                    for (OfflineShowBroadCastDetail detail:response.body().getDetail()){
                        if (detail.getCategory().equals("Saints")){
                            broadcastDetails.add(detail);
                        }
                    }

                    Collections.sort(broadcastDetails, new Comparator<OfflineShowBroadCastDetail>() {
                        @Override
                        public int compare(OfflineShowBroadCastDetail o1, OfflineShowBroadCastDetail o2) {
                            return Utility.getDate(o2.getUpdateat(),"yyyy-MM-dd").compareTo(Utility.getDate(o1.getUpdateat(),"yyyy-MM-dd"));
                        }

                    });
                    if (broadcastDetails.size() == 0){
                        emptyText.setVisibility(View.VISIBLE);
                    }
                    setListData();


                }
            }

            @Override
            public void onFailure(Call<JDLTvResponseModel> call, Throwable t) {
                progressDialog.dismiss();
                emptyText.setVisibility(View.VISIBLE);
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jdltv);
        // Selects which fetch method and title to use; a value matching none of the four branches
        // leaves the list empty and starts no request.
        String from = getIntent().getStringExtra("for");


        emptyText = findViewById(R.id.textView27);
        titleText = findViewById(R.id.offline_tv_title);
        recyclerView = findViewById(R.id.aryan_recycler);
        backButton = findViewById(R.id.imageView13);
        preferences = this.getApplicationContext().getSharedPreferences("pref", MODE_PRIVATE);
        // Read from the app-wide "pref" file; the id is passed to both the request and the
        // adapter.
        userid = preferences.getString("userid", "");

        // The request is enqueued before the adapter exists; Retrofit delivers the callback later
        // on the main thread, after onCreate returns, so adapter is assigned by the time
        // setListData uses it.
        if (from.equals("yourtv")){
            titleText.setText(getString(R.string.label_your_tv));
            offline_your_tv();
        } else if (from.equals("jdltv")){
            titleText.setText(getString(R.string.label_jdl_tv));
            offline_jdl_tv();
        } else if (from.equals("24tirth")){
            titleText.setText(getString(R.string.label_trithankar));
            offline_24tirthankar_tv();
        }else if (from.equals("saint")){
            titleText.setText(getString(R.string.label_saints));
            offline_saint_tv();
        }


        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                onBackPressed();

            }
        });


        // Starts empty; rows arrive only through preparedListItem's addAll calls.
        adapter = new JDLTvAdapter(this, new ArrayList<>(),userid);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);

        recyclerView.setAdapter(adapter);

        recyclerView.addItemDecoration(new DividerItemDecoration(0, 40, 0, 0, false));
        // The listener reads isLoading and isLastPage through the overrides below to decide when
        // loadMore may run.
        recyclerView.addOnScrollListener(new PaginationScrollListener(mLayoutManager) {
            @Override
            protected void loadMore() {
                // Set before the page bump so no further loadMore fires until the posted runnable
                // clears it.
                isLoading = true;
                currentPage += 1;
                preparedListItem();
            }

            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        });

    }


    /**
     * Copies the next page slice into the adapter on the main thread. The first page is posted
     * with no delay, and later pages are posted after 1000 ms while the loading footer is visible.
     */
    private void preparedListItem() {
        // Captured by the runnable, which fills it when it runs; each call builds a fresh list.
        ArrayList<OfflineShowBroadCastDetail> items = new ArrayList<>();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Worked example with 23 items (totalPage 3): page 1 starts at 0 and ends at 10,
                // then a footer is added, giving count 11; page 2 starts at 10 and ends at 20;
                // page 3 starts at 20 and ends at 23.
                int initItemCount = adapter.getItemCount();

                // skip the loading footer row when the adapter already holds items
                final int finalSize = initItemCount != 0 ? initItemCount -1  : 0;
                final int finalIndex = getNextIndex();
                for (int index = finalSize; index < finalIndex; index++) {
                    items.add(broadcastDetails.get(index));
                }

                // On page 1 no footer has been added yet, so removal is only done for later pages.
                if (currentPage != PAGE_START)
                    adapter.removeLoading();
                adapter.addAll(items);

                // The footer is appended only while more pages remain; otherwise isLastPage stops
                // further loadMore calls.
                if (currentPage < totalPage) {
                    adapter.addLoading();
                } else {
                    isLastPage = true;
                }
                isLoading = false;
            }
        }, adapter.getItemCount() > 0 ? 1_000 : 0);

    }




    /**
     * Exclusive end index of the current page, capped at the list size. For example, page 3 with
     * 23 items gives 30, which is capped to 23.
     */
    private int getNextIndex() {
        int endIndex = currentPage * 10;

        return endIndex > broadcastDetails.size() ? broadcastDetails.size() : endIndex;
    }

    /**
     * Computes totalPage as a ceiling of size / 10, then shows the first page.
     */
    private void setListData() {
        // Integer division truncates, so 23 items gives 2 here and 20 items gives 2.
        totalPage = Math.abs(broadcastDetails.size() / 10);

        // Adds a page for the remainder, so 23 items becomes 3 pages while 20 stays at 2.
        if (broadcastDetails.size() > 10 * totalPage)
            ++totalPage;

        preparedListItem();

    }
    /**
     * These base-class hooks all have empty bodies; progress and errors are handled by the dialog
     * and the empty label in the fetch callbacks instead.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onFailure(String appErrorMessage) {

    }

    @Override
    public void onNetworkError() {

    }

    @Override
    public void showMessage(String message) {

    }
}
