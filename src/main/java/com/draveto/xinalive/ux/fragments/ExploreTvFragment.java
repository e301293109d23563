/*
 * Builds the explore screen: a banner pager that advances on its own, plus five sections (followed
 * channels, tirthankar, saints, pathshala, temples) that are filled from one explore request the
 * presenter sends with the stored user id. init runs first in onViewCreated because it creates the
 * backing lists and adapters that the views receive. onSuccess later refills those same lists in
 * place and notifies their adapters. Tapping a saint opens a sub-saint panel through the DmrEvent
 * listener, and tapping a member category inside it opens a second panel that is loaded by a
 * direct Retrofit call. Section headers open JDLTvActivity with a "for" extra. The banner timer
 * runs on one Handler from onResume until onPause.
 */
package com.draveto.xinalive.ux.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.draveto.xinalive.R;
import com.draveto.xinalive.Retro.ApiClient;
import com.draveto.xinalive.Retro.RetroApi;
import com.draveto.xinalive.adapter.Explorer_Adapter;
import com.draveto.xinalive.adapters.ExploreTirthankarAdapter;
import com.draveto.xinalive.adapters.ExploreYourTvAdapter;
import com.draveto.xinalive.adapters.JainPaathshalaAdapter;
import com.draveto.xinalive.adapters.SaintAdapters;
import com.draveto.xinalive.adapters.ViewPagerAdapter;
import com.draveto.xinalive.interfaces.DmrEvent;
import com.draveto.xinalive.interfaces.OnFragmentInteractionListener;
import com.draveto.xinalive.model.ShowBroadCastDetail;
import com.draveto.xinalive.model.ShowBroadCastModel;
import com.draveto.xinalive.util.Constant;
import com.draveto.xinalive.util.Preferences;
import com.draveto.xinalive.util.Utility;
import com.draveto.xinalive.ux.DmrFragment;
import com.draveto.xinalive.ux.activities.ChannelProfileActivity;
import com.draveto.xinalive.ux.activities.ChannelSearchActivity;
import com.draveto.xinalive.ux.activities.JDLTvActivity;
import com.draveto.xinalive.ux.activities.NotificationActivity;
import com.draveto.xinalive.ux.models.ExploreTvResponseModel;
import com.draveto.xinalive.ux.presenter.DmrPresenter;
import com.draveto.xinalive.ux.presenter.DmrPresenterImpl;
import com.viewpagerindicator.CirclePageIndicator;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the view for DmrPresenterImpl, which reports back through onSuccess, onFailure,
 * showMessage, onNetworkError and the progress hooks; of these, only onSuccess does any work here.
 */
public class ExploreTvFragment extends DmrFragment implements View.OnClickListener {

    private ImageView actionDrawer;
    /**
     * Set in onAttach and cleared in onDetach. Attaching to a context that lacks the interface
     * throws, so the field is non-null for as long as the fragment is attached.
     */
    private OnFragmentInteractionListener mListener;
    private Preferences preferences;
    private DmrPresenter presenter;

    /**
     * Header labels that show a section title plus its item count; onSuccess rewrites them after
     * each fetch.
     */
    TextView countFollowed, countTirthankar, countSaints, countPathshala, countJainTemples;

    private ExploreYourTvAdapter yourTvAdapter;
    private ExploreTirthankarAdapter tirthankarAdapter;
    private SaintAdapters saintAdapter;
    private JainPaathshalaAdapter jainPaathshalaAdapter;
    private JainPaathshalaAdapter jainTempleAdapter;

    /**
     * Each list is the same instance handed to its adapter in init. It has to be cleared and
     * refilled rather than replaced, or the adapter would keep drawing the old list.
     */
    private ArrayList<ExploreTvResponseModel.FollowedBean> followedBeans;
    private ArrayList<ExploreTvResponseModel.TirthankarBean> tirthankarBeans;
    private ArrayList<ExploreTvResponseModel.SaintsBean> saintsBeans;
    private ArrayList<ExploreTvResponseModel.PathshalaBean> pathshalaBeans;
    private ArrayList<ExploreTvResponseModel.PathshalaBean> templeBeans;

    /**
     * Section containers; onSuccess hides one whenever the server returns an empty list for that
     * section.
     */
    private LinearLayout view_followed, view_trithankar, view_saints, view_pathshala, view_jain_temples;
    View rootView;

    ImageView searchIcon;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_explore_tv, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // init has to come before the setAdapter calls below, because it creates the adapters and
        // the banner list those calls use; otherwise the views would get null adapters.
        init();
        this.rootView = view;
        actionDrawer = view.findViewById(R.id.action_drawer);
        actionDrawer.setOnClickListener(this);
        view.findViewById(R.id.view_noti).setOnClickListener(this);
        searchIcon = view.findViewById(R.id.imageView77);
        searchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), ChannelSearchActivity.class));
            }
        });

        // The pager reads bannerList through viewPagerAdapter. The list starts empty and is filled
        // by topBannerInitialize when the explore response arrives.
        mViewPager = view.findViewById(R.id.view_pager);
        mViewPager.setAdapter(viewPagerAdapter);
        mViewPager.setPageMargin(20);
        dotsIndicator = view.findViewById(R.id.dots_indicator);
        dotsIndicator.setViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {}

            @Override
            public void onPageSelected(int i) {
                // A manual swipe moves the auto-advance position to the chosen page and restarts
                // the five-second wait, so the banner does not change again right after the user
                // picks a page.
                CURRENT_PAGE = i;
                handler.removeCallbacks(bannerRunnable);
                handler.postDelayed(bannerRunnable, DELAY_TIME);
            }

            @Override
            public void onPageScrollStateChanged(int i) {}
        });

        scrollView = view.findViewById(R.id.scrollView2);

        view_followed = view.findViewById(R.id.view_followed);
        countFollowed = view.findViewById(R.id.count_followed);
        // These method references reuse the public handlers below; each one opens JDLTvActivity
        // with a different "for" value.
        countFollowed.setOnClickListener(this::offline_yourtv);
        recyclerViewYourTv = view.findViewById(R.id.recycle_view_followed);
        recyclerViewYourTv.setAdapter(yourTvAdapter);

        view_trithankar = view.findViewById(R.id.view_trithankar);
        countTirthankar = view.findViewById(R.id.count_trithankar);
        countTirthankar.setOnClickListener(this::tirthankar_tv);
        recyclerViewTirthankar = view.findViewById(R.id.recycler_view_trithanker);
        recyclerViewTirthankar.setAdapter(tirthankarAdapter);

        view_saints = view.findViewById(R.id.view_saints);
        countSaints = view.findViewById(R.id.count_saints);
        countSaints.setOnClickListener(this::saint_tv);
        recyclerViewSaint = view.findViewById(R.id.recycler_view_saints);
        recyclerViewSaint.setAdapter(saintAdapter);

        //SaintTV
        avatarImage = view.findViewById(R.id.avatar);
        nameText = view.findViewById(R.id.name);

        //SubSaint
        recyclerViewSubSaint = view.findViewById(R.id.recycler_view_saints_sub);
        subSaintLayout = view.findViewById(R.id.sub_saint_layout);
        // Both sub-saint panels start hidden, which matches the closed (even) state of
        // counter_subsaint and counter_subsaint_2 at zero.
        subSaintLayout.setVisibility(View.GONE);

        //Sub Sub Saint
        subSaintLayoutTwo = view.findViewById(R.id.sub_saint_layout_2);
        subSaintLayoutTwo.setVisibility(View.GONE);

        view_pathshala = view.findViewById(R.id.view_pathshala);
        countPathshala = view.findViewById(R.id.count_pathshala);
        recyclerViewPaathshala = view.findViewById(R.id.recycle_view_pathshala);
        recyclerViewPaathshala.setAdapter(jainPaathshalaAdapter);

        view_jain_temples = view.findViewById(R.id.view_jain_temples);
        countJainTemples = view.findViewById(R.id.count_jain_temples);
        recycler_view_jain_temples = view.findViewById(R.id.recycler_view_jain_temples);
        recycler_view_jain_temples.setAdapter(jainTempleAdapter);
        // First load of the sections; onResume calls fetchData again, so the data is refreshed
        // each time the screen comes back.
        fetchData();
    }

    private void init() {
        // Both preferences and presenter need a Context, which is why init is called from
        // onViewCreated rather than from the constructor.
        preferences = Preferences.build(getContext());
        presenter = new DmrPresenterImpl(getContext(), this);
        // Read once here and sent with every sub-saint member request; fetchData reads the
        // preference again on each call instead.
        currentUserId = preferences.get(Constant.User.Pref.USER_ID, "");

        bannerList = new ArrayList<>();
        viewPagerAdapter = new ViewPagerAdapter((AppCompatActivity) getActivity(), bannerList);

        followedBeans = new ArrayList<>();
        yourTvAdapter = new ExploreYourTvAdapter(followedBeans);

        tirthankarBeans = new ArrayList<>();
        tirthankarAdapter = new ExploreTirthankarAdapter(tirthankarBeans);

        saintsBeans = new ArrayList<>();
        // listener is a field initializer, so it already exists when this runs; the saint adapter
        // calls it to open or close the sub-saint panel.
        saintAdapter = new SaintAdapters(saintsBeans, listener);

        pathshalaBeans = new ArrayList<>();
        jainPaathshalaAdapter = new JainPaathshalaAdapter(pathshalaBeans);

        templeBeans = new ArrayList<>();
        jainTempleAdapter = new JainPaathshalaAdapter(templeBeans);
    }

    private void fetchData() {
        HashMap<String, String> map = new HashMap<>();
        // The request carries only the stored user id under "userid"; if no id is stored, the
        // default "" is sent.
        map.put("userid", preferences.get(Constant.User.Pref.USER_ID, ""));
        // The presenter answers on this fragment, and a successful result arrives in onSuccess
        // below.
        presenter.fetchExploreTv(map);
    }

    public void offline_yourtv(View view){
        Intent intent = new Intent(getContext(), JDLTvActivity.class);
        intent.putExtra("for", "yourtv");
        startActivity(intent);
    }

    public void tirthankar_tv(View view){
        Intent intent = new Intent(getContext(), JDLTvActivity.class);
        intent.putExtra("for", "24tirth");
        startActivity(intent);
    }

    public void saint_tv(View view){
        Intent intent = new Intent(getContext(), JDLTvActivity.class);
        intent.putExtra("for", "saint");
        startActivity(intent);
    }

    /**
     * Passes the channel id under "CHANNEL-ID"; this class itself never calls this method.
     */
    public void openChannelProfile(String channelId) {
        Intent intent = new Intent(getContext(), ChannelProfileActivity.class);
        intent.putExtra("CHANNEL-ID", channelId);
        startActivity(intent);
    }

    ////OnClick method on Click of SaintMember (Click of Muni,Mataji, Alak Layout)
    public void get_sub_saint_members(String channelId, View view) {
        // Maps the tapped layout to a member type; for example, mataji_layout sends "mataji". A
        // view matching none of the six ids leaves for_tv empty, and it is still passed on.
        String for_tv="";
        if (view.getId()==R.id.muni_layout){
            for_tv = "muni";
        }
        else if (view.getId()==R.id.mataji_layout){
            for_tv = "mataji";
        }
        else if (view.getId()==R.id.alak_layout){
            for_tv = "ellak";
        }
        else if (view.getId()==R.id.chullak_layout){
            for_tv = "chullak";
        }
        else if (view.getId()==R.id.chullika_layout){
            for_tv = "Chullikani";
        }
        else if (view.getId()==R.id.ellkani_layout){
            for_tv = "Ellkani";
        }

        // subSaintList_2 toggles the second panel, so the type only affects calls that open it.
        subSaintList_2(channelId, for_tv);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        fetchData();
        if (mListener != null) {
            // Tells the host activity to mark the explore tab as selected in its bottom
            // navigation.
            mListener.onSelectBottom(R.id.navigation_explore);
        }
        // Restarts the banner loop that onPause removed.
        handler.postDelayed(bannerRunnable, DELAY_TIME);

    }
    private ArrayList<ShowBroadCastDetail> subSaintMembersDetail;
    private Explorer_Adapter subSaintMembersAdapter;
    String currentUserId;
    String selectedSaintName;

    public void subSaintList_2(String s, String for_tv) {
        // The counter counts calls: odd opens and loads, even closes. The first member tap (1)
        // loads and shows the second panel. The next tap on any member (2) hides it without a
        // request, whichever member was tapped. subSaintList resets this counter to 0 when the
        // outer panel closes.
        counter_subsaint_2++;
        if (counter_subsaint_2%2==0){
            subSaintLayoutTwo.setVisibility(View.GONE);
            canScroll(subSaintLayoutTwo);
        } else {
            // A fresh list for each opening call; the callback below fills this instance.
            subSaintMembersDetail = new ArrayList<>();
            subSaintMembersDetail.clear();
            Utility.showProgressDialog(getContext(), false);
            ApiClient apiClient = RetroApi.getClient().create(ApiClient.class);
            final Call<ShowBroadCastModel> call = apiClient.getAcharyaMemberDetail(
                   s,
                   for_tv,
                  currentUserId
            );
            call.enqueue(new Callback<ShowBroadCastModel>() {
                @Override
                public void onResponse(Call<ShowBroadCastModel> call, Response<ShowBroadCastModel> response) {
                    Utility.dismissProgressDialog();
                    // The getContext() check skips UI work when the reply arrives after the
                    // fragment is detached. A missing body or a non-200 code leaves the panel as
                    // it was, although the progress dialog is still dismissed.
                    if (response.body() != null && response.body().getSuccess() == 200 && getContext() != null) {
                        for (int i = 0; i < response.body().getDetail().size(); i++) {
                            subSaintMembersDetail.add(response.body().getDetail().get(i));
                        }
                        // With 3 members, a new adapter with 3 rows is shown. With 0 members, a
                        // toast appears and the panel stays hidden, but the counter is already
                        // odd, so the next tap takes the closing branch and sends no request.
                        if (subSaintMembersDetail.size() != 0) {
                            subSaintMembersAdapter = new Explorer_Adapter(subSaintMembersDetail, getContext());
                            recyclerViewSubSaint.setAdapter(subSaintMembersAdapter);
                            subSaintLayoutTwo.setVisibility(View.VISIBLE);
                        } else {
                            Toast.makeText(getContext(), getContext().getString(R.string.toast_no_data), Toast.LENGTH_SHORT).show();
                            subSaintLayoutTwo.setVisibility(View.GONE);
                        }
                        canScroll(subSaintLayoutTwo);
                    }
                }

                @Override
                public void onFailure(Call<ShowBroadCastModel> call, Throwable t) {
                    // A failure only dismisses the dialog. The counter has already advanced, so
                    // the next tap closes instead of retrying.
                    Utility.dismissProgressDialog();
                }
            });

        }
    }

    private ViewPagerAdapter viewPagerAdapter;
    private ArrayList<String> bannerList;
    private ViewPager mViewPager;
    private CirclePageIndicator dotsIndicator;
    /**
     * CURRENT_PAGE is the index the runnable shows next; DELAY_TIME is the gap between automatic
     * moves, in milliseconds.
     */
    private int CURRENT_PAGE = 0;
    private int DELAY_TIME = 5000;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment, so
     * the banner runnable runs on that thread.
     */
    private Handler handler = new Handler();


    private Runnable bannerRunnable = new Runnable() {
        @Override
        public void run() {
            // Wraps the index: with 3 banners the runnable shows 0, 1 and 2, then finds
            // CURRENT_PAGE at 3 and resets it to 0. With no banners the index stays at 0.
            if (CURRENT_PAGE >= bannerList.size()) {
                CURRENT_PAGE = 0;
            }
            mViewPager.setCurrentItem(CURRENT_PAGE++, true);
            // Reposts itself, so the cycle continues until removeCallbacks runs in onPause or
            // onPageSelected.
            handler.postDelayed(bannerRunnable, DELAY_TIME);
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // Stops the banner loop while the fragment is not in the foreground.
        handler.removeCallbacks(bannerRunnable);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    private void topBannerInitialize(List<ExploreTvResponseModel.SliderBean> sliderList) {
        // Clearing first makes a refetch replace the banners instead of appending to them.
        if (bannerList.size() > 0) {
            bannerList.clear();
        }
        for (ExploreTvResponseModel.SliderBean model : sliderList) {
            bannerList.add(model.getImage());
        }
        viewPagerAdapter.notifyDataSetChanged();
        // Starts the advance timer once the new banner images are in the adapter.
        handler.postDelayed(bannerRunnable, DELAY_TIME);
    }

    @Override
    public void onSuccess(ExploreTvResponseModel response) {
        super.onSuccess(response);
        // Only code 200 updates the screen; any other code leaves the previous contents. Each
        // section is handled on its own: a null field leaves that section untouched, and an empty
        // list hides its container and sets its count to (0).
        if (response.getSuccess() == 200) {
            if (response.getSlider() != null) {
                topBannerInitialize(response.getSlider());
            }
            if (response.getFollowed() != null) {
                if (followedBeans.size() > 0) {
                    followedBeans.clear();
                }
                view_followed.setVisibility(response.getFollowed().isEmpty() ? View.GONE : View.VISIBLE);
                followedBeans.addAll(response.getFollowed());
                // Example: 4 followed items produce the your-TV label followed by " (4)".
                countFollowed.setText(getResources().getString(R.string.label_your_tv) + " (" + followedBeans.size() + ")");
                yourTvAdapter.notifyDataSetChanged();
            }
            if (response.getTirthankar() != null) {
                if (tirthankarBeans.size() > 0) {
                    tirthankarBeans.clear();
                }
                view_trithankar.setVisibility(response.getTirthankar().isEmpty() ? View.GONE : View.VISIBLE);
                tirthankarBeans.addAll(response.getTirthankar());
                countTirthankar.setText(getResources().getString(R.string.label_trithankar) + " (" + tirthankarBeans.size() + ")");
                tirthankarAdapter.notifyDataSetChanged();
            }
            if (response.getSaints() != null) {
                if (saintsBeans.size() > 0) {
                    saintsBeans.clear();
                }
                view_saints.setVisibility(response.getSaints().isEmpty() ? View.GONE : View.VISIBLE);
                saintsBeans.addAll(response.getSaints());
                countSaints.setText(getResources().getString(R.string.label_saints_n_seh_sangh) + " (" + saintsBeans.size() + ")");
                saintAdapter.notifyDataSetChanged();
            }
            if (response.getPathshala() != null) {
                if (pathshalaBeans.size() > 0) {
                    pathshalaBeans.clear();
                }
                view_pathshala.setVisibility(response.getPathshala().isEmpty() ? View.GONE : View.VISIBLE);
                pathshalaBeans.addAll(response.getPathshala());
                countPathshala.setText(getResources().getString(R.string.label_jdl_channels) + " (" + pathshalaBeans.size() + ")");
                jainPaathshalaAdapter.notifyDataSetChanged();
            }
            if (response.getJaintemple() != null) {
                if (templeBeans.size() > 0) {
                    templeBeans.clear();
                }
                view_jain_temples.setVisibility(response.getJaintemple().isEmpty() ? View.GONE : View.VISIBLE);
                templeBeans.addAll(response.getJaintemple());
                countJainTemples.setText(getResources().getString(R.string.label_jain_temples) + " (" + templeBeans.size() + ")");
                jainTempleAdapter.notifyDataSetChanged();
            }
        }
    }


    private int counter_subsaint;
    private RecyclerView recyclerViewPaathshala, recyclerViewYourTv;
    ScrollView scrollView;

    private RecyclerView recyclerViewTirthankar;
    private RecyclerView recyclerViewSaint;
    private RecyclerView recyclerViewSubSaint;
    private RecyclerView recycler_view_jain_temples;
    /**
     * Passes saint-adapter taps on to subSaintList with the value the adapter supplies.
     */
    private DmrEvent listener = new DmrEvent() {
        @Override
        public void doFetchSubSaint(String s) {
            subSaintList(s);
        }
    };

    TextView nameText;
    CircleImageView avatarImage;

    LinearLayout subSaintLayout, subSaintLayoutTwo;

    private int counter_subsaint_2 =0;

    public void subSaintList(String s) {
        // Start at 0 and tap saint A: 0 is even, so the counter becomes 1 (odd), which opens the
        // panel and loads A. Tap A again: the same name bumps the counter to 2, which closes it.
        // Tap B while A is open: the counter is odd and the name differs, so it stays at 1, the
        // panel stays open and B is loaded.
        if (counter_subsaint%2==0 || s.equals(selectedSaintName)) counter_subsaint++;
        selectedSaintName = s;
        if (counter_subsaint%2==0){
            subSaintLayout.setVisibility(View.GONE);
            subSaintLayoutTwo.setVisibility(View.GONE);
            // Closing the outer panel also closes the inner one and resets its counter, so the
            // next member tap opens it again.
            counter_subsaint_2 = 0;
            canScroll(subSaintLayout);
        } else {
            subSaintLayout.setVisibility(View.VISIBLE);
            canScroll(subSaintLayout);
            ApiClient apiClient = RetroApi.getClient().create(ApiClient.class);
            // The response is handled by ExploreTvSaintMembersCallback, which is given this
            // fragment and the saint value.
            apiClient.getAcharyaMember(s).enqueue(new ExploreTvSaintMembersCallback(this, s));
        }
    }

    /**
     * <h2>canScroll</h2>
     * <p>
     * Scrolls the page down when the given layout is visible, up otherwise.
     */
    private void canScroll(View v) {
        // Posting moves the visibility check to a later turn of the UI thread, after the
        // visibility set just before the call; the page then shifts by 250 pixels.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                if (v.getVisibility() == View.VISIBLE) {
                    scrollView.smoothScrollBy(0, 250);
                } else {
                    scrollView.smoothScrollBy(0, -250);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the drawer icon and the notification view are registered with this listener; any
        // other id is ignored.
        switch (v.getId()) {
            case R.id.action_drawer:
                mListener.onOpenDrawer();
                break;
            case R.id.view_noti:
                startActivity(new Intent(getContext(), NotificationActivity.class));
                break;
        }
    }

    /**
     * Presenter failures, messages and network errors are ignored here; subSaintList_2 handles its
     * own failure through its Retrofit callback.
     */
    @Override
    public void onFailure(String message) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void onNetworkError() {

    }


}
