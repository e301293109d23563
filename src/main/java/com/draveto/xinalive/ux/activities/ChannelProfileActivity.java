/*
 * Shows one channel's profile, chosen by the "CHANNEL-ID" intent extra, and lets the user follow
 * it, toggle its alerts, share it, request the become-punyarjak text, view contact details and
 * open its map location. onCreate wires the views and asks the presenter for the channel details,
 * and the matching onSuccess stores them in channelDetail. That field then drives the header, the
 * follow and alert buttons, the banner carousel and the description handed to the parichay tab.
 * Each button action sends a parameter map to the presenter. The reply comes back through one of
 * the onSuccess overloads, which updates channelDetail and redraws with setData. The banner
 * carousel is driven by one Handler and one Runnable, which are started and stopped with the
 * activity's lifecycle.
 */
package com.draveto.xinalive.ux.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.draveto.xinalive.R;
import com.draveto.xinalive.adapters.ViewPagerAdapter;
import com.draveto.xinalive.interfaces.OnSingleClickListener;
import com.draveto.xinalive.model.ChannelAlertModel;
import com.draveto.xinalive.model.ChannelBannerModel;
import com.draveto.xinalive.model.ChannelDetailModel;
import com.draveto.xinalive.model.ChannelDetailResponseModel;
import com.draveto.xinalive.model.ChannelFollowModel;
import com.draveto.xinalive.util.Constant;
import com.draveto.xinalive.util.Preferences;
import com.draveto.xinalive.util.Utility;
import com.draveto.xinalive.ux.DmrActivity;
import com.draveto.xinalive.ux.fragments.ChannelGalleryFragment;
import com.draveto.xinalive.ux.fragments.ChannelNewsFragment;
import com.draveto.xinalive.ux.fragments.ChannelParichayFragment;
import com.draveto.xinalive.ux.fragments.ChannelVideoFragment;
import com.draveto.xinalive.ux.models.BecomePunyarjakResponseModel;
import com.draveto.xinalive.ux.models.ChannelContactUsResponseModel;
import com.draveto.xinalive.ux.presenter.DmrPresenter;
import com.draveto.xinalive.ux.presenter.DmrPresenterImpl;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Screen for a single channel; every presenter reply arrives through the onSuccess overloads
 * below, and the other view callbacks are left empty, so failures, messages and progress show
 * nothing here.
 */
@SuppressWarnings("ALL")
public class ChannelProfileActivity extends DmrActivity {

    private TabLayout allTabs;
    private ViewPager viewPager, viewPagerBottom;
    private ViewPagerAdapter viewPagerAdapter;
    /**
     * Backing list of the banner adapter, shared by reference, so it is cleared and refilled in
     * place rather than replaced.
     */
    private ArrayList<String> urls = new ArrayList<>();
    private ArrayList<String> bannerList;
    private CircleImageView channelAvatar;
    /**
     * Stays empty if the activity was opened without the "CHANNEL-ID" extra.
     */
    private String CHANNEL_ID = "";
    private String description = "";
    /**
     * Index of the next banner the auto-scroll shows, not the one on screen.
     */
    private int CURRENT_PAGE = 0;
    private int DELAY_TIME = 5000;
    private Handler handler = new Handler();
    /**
     * Kept as a field because setChannelData writes the description into this same instance's
     * arguments after the tabs are built.
     */
    private ChannelParichayFragment channelParichayFragment;
    private TextView channel_name, address, textLastUpdateTime;
    private Button actionFollow, actionBecomePunyarjak;
    private Preferences preferences;
    private DmrPresenter presenter;
    /**
     * Null until the details request succeeds; the click handlers check it before reading any
     * flag.
     */
    private ChannelDetailModel channelDetail;
    private FloatingActionButton floatingContactUs;
    private ImageButton actionAlert, actionShare;

    // Advances the banner pager every DELAY_TIME ms, wrapping back to the first page.
    private Runnable bannerRunnable = new Runnable() {
        @Override
        public void run() {
            // With 3 banners the pages go 0, 1, 2, and then CURRENT_PAGE equals 3, so it wraps to
            // 0.
            if (CURRENT_PAGE == urls.size()) {
                CURRENT_PAGE = 0;
            }
            viewPager.setCurrentItem(CURRENT_PAGE++, true);

            // Clears every pending post of this runnable before posting again, so posts added by
            // setChannelData, onResume or onPageSelected collapse into a single timer.
            handler.removeCallbacks(bannerRunnable);
            handler.postDelayed(bannerRunnable, DELAY_TIME);
        }
    };

    /**
     * Shared handler for the follow, alert, share and become-punyarjak buttons, told apart by view
     * id; a stored user id of "0" means not logged in and shows the login dialog instead of
     * sending a request.
     */
    private OnSingleClickListener onSingleClickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View view) {
            int i = view.getId();
            if (i == R.id.actionFollow) {
                if (preferences.get(Constant.User.Pref.USER_ID, "").equalsIgnoreCase("0")) {
                    Utility.showLoginAlertDialog(view.getContext());
                } else if (channelDetail != null) {
                    HashMap<String, String> stringHashMap = new HashMap<>();
                    stringHashMap.put("user_id", preferences.get(Constant.User.Pref.USER_ID, ""));
                    stringHashMap.put("channel_id", CHANNEL_ID);
                    // Sends the opposite of the current state: is_follow "1" sends "0" (unfollow),
                    // any other value sends "1".
                    stringHashMap.put("status", channelDetail.getIs_follow().equalsIgnoreCase("1") ? "0" : "1");

                    presenter.doChannelFollowing(stringHashMap);
                }

            } else if (i == R.id.actionAlert) {
                if (preferences.get(Constant.User.Pref.USER_ID, "").equalsIgnoreCase("0")) {
                    Utility.showLoginAlertDialog(view.getContext());
                } else if (channelDetail != null) {

                    HashMap<String, String> stringHashMap = new HashMap<>();
                    stringHashMap.put("user_id", preferences.get(Constant.User.Pref.USER_ID, ""));
                    stringHashMap.put("channel_id", CHANNEL_ID);
                    // Always sends this fixed list of alert type ids, and the status toggles in
                    // the same way as the follow status.
                    stringHashMap.put("alert_type_ids", "1,2,3,4");
                    stringHashMap.put("status", channelDetail.getIs_alert().equalsIgnoreCase("1") ? "0" : "1");

                    presenter.doChannelAlert(stringHashMap);
                }

            } else if (i == R.id.action_share) {
                shareChannel(view);
            } else if (i == R.id.actionBecomePunyarjak) {
                if (preferences.get(Constant.User.Pref.USER_ID, "").equalsIgnoreCase("0")) {
                    Utility.showLoginAlertDialog(view.getContext());
                } else {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("user_id", preferences.get(Constant.User.Pref.USER_ID, ""));
                    map.put("channel_id", CHANNEL_ID);
                    presenter.fetchBecomePunyarjak(map);
                }

            }

        }
    };

    /**
     * Shares plain text through a chooser, with the app's label as the subject and a channel URL
     * ending in CHANNEL_ID as the body.
     */
    public void shareChannel(View view) {
        int stringId = getApplicationContext().getApplicationInfo().labelRes;
        String strAppName = getString(stringId);

        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, strAppName);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, "https://admin.streamportal.example/channel/" + CHANNEL_ID);
        startActivity(Intent.createChooser(sharingIntent, "Share Link"));
    }

    /**
     * Must run before any view wiring, because the click handlers and the details request use
     * preferences and presenter.
     */
    private void init() {
        preferences = Preferences.build(this);
        presenter = new DmrPresenterImpl(this, this);

        if (getIntent().hasExtra("CHANNEL-ID")) {
            CHANNEL_ID = getIntent().getStringExtra("CHANNEL-ID");
            // The description is still empty here; setChannelData fills it into the fragment's
            // arguments once the details arrive.
            channelParichayFragment = ChannelParichayFragment.instance(CHANNEL_ID, description);
        } else {
            // onCreate still goes on after this call, with CHANNEL_ID left empty.
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel_profile);

        init();

        allTabs = findViewById(R.id.tabs);
        channelAvatar = findViewById(R.id.circleImageView2);
        channel_name = findViewById(R.id.textView77);
        viewPager = findViewById(R.id.view_pager);
        viewPagerBottom = findViewById(R.id.view_pager_bottom);
        address = findViewById(R.id.textView78);
        textLastUpdateTime = findViewById(R.id.textLastUpdateTime);


        actionFollow = findViewById(R.id.actionFollow);
        actionFollow.setOnClickListener(onSingleClickListener);

        actionAlert = findViewById(R.id.actionAlert);
        actionAlert.setOnClickListener(onSingleClickListener);

        actionShare = findViewById(R.id.action_share);
        actionShare.setOnClickListener(onSingleClickListener);

        actionBecomePunyarjak = findViewById(R.id.actionBecomePunyarjak);
        actionBecomePunyarjak.setOnClickListener(onSingleClickListener);

        viewPagerAdapter = new ViewPagerAdapter(this, urls);
        viewPager.setAdapter(viewPagerAdapter);
        viewPager.setPageMargin(20);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Stores position + 1, so after a manual swipe to page 1 the next auto-advance
                // goes to page 2, and the 5 s delay restarts from the swipe.
                CURRENT_PAGE = position + 1;

                handler.removeCallbacks(bannerRunnable);
                handler.postDelayed(bannerRunnable, DELAY_TIME);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Created after init, because the adapter reads CHANNEL_ID and channelParichayFragment.
        ViewPagerFragmentAdapter viewPagerFragmentAdapter = new ViewPagerFragmentAdapter(getSupportFragmentManager());

        viewPagerBottom.setAdapter(viewPagerFragmentAdapter);

        allTabs.setupWithViewPager(viewPagerBottom);

        channelAvatar.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Zooms only when an image string is present, not blank, and starts with "http";
                // otherwise the tap does nothing.
                if (channelDetail != null && channelDetail.getChannel_image() != null && !channelDetail.getChannel_image().trim().equalsIgnoreCase("") && channelDetail.getChannel_image().trim().startsWith("http")) {
                    ArrayList<String> arrayList = new ArrayList<>();
                    arrayList.add(channelDetail.getChannel_image());

                    Utility.zoomImages(ChannelProfileActivity.this, view, arrayList);
                }
            }
        });

        floatingContactUs = findViewById(R.id.floatingContactUs);
        floatingContactUs.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                fetchContactUs();
            }
        });

        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", preferences.get(Constant.User.Pref.USER_ID, ""));
        map.put("channel_id", CHANNEL_ID);
        // The reply is handled by onSuccess(ChannelDetailResponseModel), which stores
        // channelDetail and calls setChannelData again.
        presenter.fetchChannelDetails(map);

        // Returns at once unless channelDetail was already set when this line runs.
        setChannelData();
    }

    private void fetchContactUs() {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", preferences.get(Constant.User.Pref.USER_ID, ""));
        map.put("channel_id", CHANNEL_ID);
        presenter.fetchChannelContactUs(map);
    }

    /**
     * Copies channelDetail into the carousel, header, parichay arguments and update time, then
     * refreshes the buttons; it does nothing while the details are unset.
     */
    private void setChannelData() {
        if (channelDetail == null)
            return;

        if (urls.size() > 0) {
            urls.clear();
        }

        // Rebuilt from the banner models on every call, so the banners from an earlier load do not
        // pile up in urls.
        bannerList = new ArrayList<>();

        for (ChannelBannerModel model : channelDetail.getChannel_banners()) {
            bannerList.add(model.getImage());
        }

        urls.addAll(bannerList);

        viewPagerAdapter.notifyDataSetChanged();

        // Can queue a post on top of the one from onResume; the runnable's removeCallbacks merges
        // them on its first run.
        handler.postDelayed(bannerRunnable, DELAY_TIME);

        Utility.loadImageGlide(channelAvatar, channelDetail.getChannel_image(), R.drawable.default_profile);
        channel_name.setText(channelDetail.getChannel_name());
        address.setText(channelDetail.getChannel_address());
        description = channelDetail.getChannel_description();
        // Writes into the fragment's existing arguments Bundle, so the tab can read the
        // description without being recreated.
        channelParichayFragment.getArguments().putString("DESCRIPTION", channelDetail.getChannel_description());


        // Converts the update timestamp from "yyyy-MM-dd'T'HH:mm:ss" to "dd MMM 'at' hh:mm a"; if
        // parsing throws, the old text stays and only the stack trace is printed.
        try {
            textLastUpdateTime.setText(Utility.getTimeUTF(channelDetail.getChannel_update_at(), "yyyy-MM-dd'T'HH:mm:ss", "dd MMM 'at' hh:mm a"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        setData();

    }

    /**
     * Redraws the alert icon and the follow button from channelDetail; callers must ensure it is
     * non-null.
     */
    private void setData() {

        actionAlert.setImageResource(channelDetail.getIs_alert().equalsIgnoreCase("1") ? R.drawable.bell_orange : R.drawable.bell_black);

        String count = "";

        // A follow count of 12 gives "(12)"; a count of 0 leaves the suffix empty, so the label
        // ends with a single space.
        if (channelDetail.getFollow_count() > 0) {
            count = "(" + channelDetail.getFollow_count() + ")";
        }

        actionFollow.setText((channelDetail.getIs_follow().equalsIgnoreCase("1") ? getString(R.string.label_following) : getString(R.string.label_follow)) + " " + count);
        actionFollow.setCompoundDrawablesWithIntrinsicBounds(channelDetail.getIs_follow().equalsIgnoreCase("1") ? R.drawable.ic_following : R.drawable.ic_follow, 0, 0, 0);

    }

    /**
     * Four fixed tabs: videos, gallery, news and parichay; fragments and titles are parallel
     * lists, so index i gives both the page and its tab label.
     */
    class ViewPagerFragmentAdapter extends FragmentPagerAdapter {

        ArrayList<Fragment> fragments = new ArrayList<>();
        ArrayList<String> titles = new ArrayList<>();

        public ViewPagerFragmentAdapter(FragmentManager fm) {
            super(fm);
            fragments.add(ChannelVideoFragment.instance(CHANNEL_ID));
            fragments.add(ChannelGalleryFragment.instance(CHANNEL_ID));
            fragments.add(ChannelNewsFragment.instance(CHANNEL_ID));
            // The shared instance, not a new one, so the description written later reaches the
            // fragment that is shown.
            fragments.add(channelParichayFragment);

            titles.add(getString(R.string.tab_videos));
            titles.add(getString(R.string.tab_gallery));
            titles.add(getString(R.string.tab_news));
            titles.add(getString(R.string.tab_parichay));

        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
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
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onSuccess(ChannelDetailResponseModel model) {
        super.onSuccess(model);
        // When the status is false, channelDetail is left untouched and the screen keeps its
        // placeholders.
        if (model.isStatus()) {
            channelDetail = model.getResult();
            setChannelData();
        }
    }

    @Override
    public void onSuccess(ChannelAlertModel model) {
        if (model.isStatus()) {
            // Takes the alert state from the server reply rather than flipping it locally, then
            // redraws the bell icon.
            channelDetail.setIs_alert(model.getResult().getStatus());
            setData();
        }
    }

    @Override
    public void onSuccess(ChannelFollowModel model) {
        if (model.isStatus()) {
            Toast.makeText(this, getString(R.string.toast_followed), Toast.LENGTH_SHORT).show();
            // Follow state and count both come from the reply, so the button shows the server's
            // count.
            channelDetail.setIs_follow(model.getResult().getStatus());
            channelDetail.setFollow_count(model.getResult().getFollow_count());
            setData();
        }
    }

    @Override
    public void onSuccess(BecomePunyarjakResponseModel model) {
        super.onSuccess(model);
        if (model.isStatus() && model.getResult() != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // The description is rendered as HTML in a plain message dialog.
            builder.setMessage(Utility.toHTML(model.getResult().getDescription()));
            builder.create().show();
        }
    }

    @Override
    public void onSuccess(ChannelContactUsResponseModel model) {
        super.onSuccess(model);

        if (model.isStatus() && model.getResult() != null) {
            ChannelContactUsResponseModel.ResultBean resultBean = model.getResult();
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_contact_us, null);
            builder.setView(R.layout.dialog_contact_us);

            // Fills the inflated contact layout; each text field is prefixed with its label
            // string, and the about text is rendered as HTML.
            Utility.loadImageGlide((ImageView) view.findViewById(R.id.avatar), resultBean.getProfile_image(), R.drawable.default_profile);
            ((TextView) view.findViewById(R.id.name)).setText(resultBean.getName());
            ((TextView) view.findViewById(R.id.mobile)).setText(getResources().getString(R.string.label_mobile) + resultBean.getMobile_no());
            ((TextView) view.findViewById(R.id.email)).setText(getResources().getString(R.string.label_email) + resultBean.getEmail());
            ((TextView) view.findViewById(R.id.address)).setText(getResources().getString(R.string.label_address) + resultBean.getAddress());
            ((TextView) view.findViewById(R.id.about)).setText(Utility.toHTML(resultBean.getDescription()));

            // The dialog shows this populated view.
            builder.setView(view);
            builder.create().show();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the carousel while the screen is hidden; onResume schedules it again.
        handler.removeCallbacks(bannerRunnable);
    }

    @Override
    protected void onResume() {
        super.onResume();
        handler.postDelayed(bannerRunnable, DELAY_TIME);
    }

    /**
     * Packs the channel's name, address, coordinates, icon and live flag into a HashMap and passes
     * it as a Serializable extra to ShowOnMapChannelActivity; it does nothing until the details
     * are loaded.
     */
    public void get_direction(View view) {
        if (channelDetail == null)
            return;
        HashMap map = new HashMap<>();
        map.put("id", channelDetail.getChannel_id());
        map.put("name", channelDetail.getChannel_name());
        // Sends the fixed type "saints" for every channel.
        map.put("is_type", "saints");
        // Concatenation turns the live flag into its string form.
        map.put("is_live", "" + channelDetail.isIs_live());
        map.put("address", channelDetail.getChannel_address());
        map.put("latitude", channelDetail.getChannel_lat());
        map.put("longitude", channelDetail.getChannel_lang());
        map.put("icon", channelDetail.getChannel_map_icon());

        Intent intent = new Intent(this, ShowOnMapChannelActivity.class);
        intent.putExtra("CHANNEL-DETAILS", map);
        startActivity(intent);
    }
}
