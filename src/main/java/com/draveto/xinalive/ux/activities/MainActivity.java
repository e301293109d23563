/*
 * Hosts the app's main screen: a locked side drawer and a bottom navigation bar that both swap
 * fragments into one container, plus a drawer header showing the user's name, avatar and
 * unread-notification badge. On creation it builds preferences and the presenter, binds the views,
 * shows the cached unread count at once, and then asks the presenter for user data and a fresh
 * notification count. The presenter answers through the two onSuccess overloads, which write the
 * results into preferences and redraw the header from them. Preferences is the shared state
 * between requests, callbacks and the badge, and logout wipes it before returning to the login
 * screen.
 */
package com.draveto.xinalive.ux.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.draveto.xinalive.R;
import com.draveto.xinalive.interfaces.OnFragmentInteractionListener;
import com.draveto.xinalive.interfaces.OnSingleClickListener;
import com.draveto.xinalive.model.LoginDetail;
import com.draveto.xinalive.model.LoginModel;
import com.draveto.xinalive.model.NotificationCountModel;
import com.draveto.xinalive.util.Constant;
import com.draveto.xinalive.util.Preferences;
import com.draveto.xinalive.util.Utility;
import com.draveto.xinalive.ux.DmrActivity;
import com.draveto.xinalive.ux.DmrFragment;
import com.draveto.xinalive.ux.fragments.BookEventFragment;
import com.draveto.xinalive.ux.fragments.CreateYourChannelFragment;
import com.draveto.xinalive.ux.fragments.ExploreTvFragment;
import com.draveto.xinalive.ux.fragments.Feedback;
import com.draveto.xinalive.ux.fragments.GalleriesFragment;
import com.draveto.xinalive.ux.fragments.HelpFragment;
import com.draveto.xinalive.ux.fragments.JdlTvFragment;
import com.draveto.xinalive.ux.fragments.NewsFragment;
import com.draveto.xinalive.ux.fragments.ProfileFragment;
import com.draveto.xinalive.ux.fragments.ProfileGuestFragment;
import com.draveto.xinalive.ux.fragments.PurnajanakFragment;
import com.draveto.xinalive.ux.fragments.WebViewFragment;
import com.draveto.xinalive.ux.fragments.WorkWithJDLFragment;
import com.draveto.xinalive.ux.presenter.DmrPresenter;
import com.draveto.xinalive.ux.presenter.DmrPresenterImpl;
import com.nex3z.notificationbadge.NotificationBadge;

import java.util.HashMap;

public class MainActivity extends DmrActivity implements NavigationView.OnNavigationItemSelectedListener,
        BottomNavigationView.OnNavigationItemSelectedListener, OnFragmentInteractionListener {

    /**
     * Taps on either navigation view arriving within this many milliseconds of the previous tap
     * are ignored by onNavigationItemSelected.
     */
    private static final long MIN_CLICK_INTERVAL = 600;

    /**
     * Uptime of the last navigation tap, shared by the drawer and the bottom bar; it starts at 0,
     * so the first tap always passes the interval check.
     */
    private long mLastClickTime;

    private Preferences preferences;
    private TextView name;
    private ImageView avatar;
    private NotificationBadge notificationCounter;
    private NavigationView navigationView;
    private BottomNavigationView navigation;
    private DmrPresenter presenter;
    private DrawerLayout drawer;
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * The user id is sent under the key "userid"; if none is stored an empty string is sent, and
     * the answer arrives in onSuccess(NotificationCountModel).
     */
    private void fetchNotification() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("userid", preferences.get(Constant.User.Pref.USER_ID, ""));
        presenter.fetchNotificationCount(hashMap);
    }

    private void fetchUserData() {
        // The token is fetched asynchronously and this listener is scoped to the activity, so it
        // is dropped if the activity stops first; only after the token arrives is the user-data
        // request sent, and its reply lands in onSuccess(LoginModel).
        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(this, new OnSuccessListener<InstanceIdResult>() {
            @Override
            public void onSuccess(InstanceIdResult instanceIdResult) {
                String token = instanceIdResult.getToken();
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("user", preferences.get(Constant.User.Pref.USER_ID, ""));
                hashMap.put("tokenid", token);
                presenter.fetchUserData(hashMap);
            }
        });
    }

    /**
     * Must run before initView and the fetch calls in onCreate, since they use preferences and
     * presenter.
     */
    private void init() {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        preferences = Preferences.build(this);
        presenter = new DmrPresenterImpl(this, this);
    }

    private void initView() {
        drawer = findViewById(R.id.drawer_layout);
        // Locked closed, so swipe gestures never open the drawer; onOpenDrawer is the only path
        // that opens it.
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // Header clicks go through the single-click listener field, which already exists here
        // because field initializers run before onCreate.
        navigationView.getHeaderView(0).findViewById(R.id.action_user_profile).setOnClickListener(onSingleClickListener);
        navigationView.getHeaderView(0).findViewById(R.id.avatar).setOnClickListener(onSingleClickListener);

        name = navigationView.getHeaderView(0).findViewById(R.id.name);
        avatar = navigationView.getHeaderView(0).findViewById(R.id.avatar);
        notificationCounter = navigationView.getHeaderView(0).findViewById(R.id.notification_counter);

        navigationView.getHeaderView(0).findViewById(R.id.action_notification).setOnClickListener(onSingleClickListener);
        navigationView.getHeaderView(0).findViewById(R.id.action_logout).setOnClickListener(onSingleClickListener);

        TextView version = navigationView.findViewById(R.id.version);
        version.setText(getString(R.string.label_version) + "1.0.17");

        navigation = findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(this);
    }

    /**
     * Reads only the cached count, so it can run before any network reply; for example 0 clears
     * the badge, 7 shows "7" and 150 shows "99+".
     */
    private void setNotifications() {
        int count = preferences.get(Constant.User.Globals.NOTIFICATION_UNREAD, 0);
        if (count == 0) {
            notificationCounter.clear();
        } else {
            if (count > 99)
                notificationCounter.setText("99+");
            else
                notificationCounter.setText(count + "");
        }
    }

    private void showProfile() {
        Fragment profileFragment;
        // A stored id of "0" selects the guest profile; a missing id reads as "" and selects the
        // full profile.
        if (preferences.get(Constant.User.Pref.USER_ID, "").equalsIgnoreCase("0")) {
            profileFragment = new ProfileGuestFragment();
        } else {
            profileFragment = new ProfileFragment();
        }
        // Passes true, as the drawer entries below do, while bottom-bar tabs pass false.
        Utility.fragmentReplace(this, profileFragment, R.id.container, true);
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        }
    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onBackPressed() {
        // An open drawer absorbs the back press, so leaving the screen takes a second press.
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        init();
        initView();

        // Order matters: the cached badge is drawn first, then both requests start, and the
        // initial tab is shown without the flag that drawer entries pass.
        setNotifications();
        fetchUserData();
        fetchNotification();
        Utility.fragmentReplace(this, new JdlTvFragment(), R.id.container, false);

    }

    @Override
    public void onFailure(String message) {

    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Every tap updates mLastClickTime, even a rejected one, so a burst keeps being rejected:
        // taps at 1000, 1500 and 2000 ms are each 500 ms apart, and the last two return false.
        long currentClickTime = SystemClock.uptimeMillis();
        long elapsedTime = currentClickTime - mLastClickTime;
        mLastClickTime = currentClickTime;

        if (elapsedTime <= MIN_CLICK_INTERVAL)
            return false;

        int id = item.getItemId();

        Fragment fragment;
        DmrFragment dmrFragment;

        switch (id) {
            // The four bottom-bar tabs create DmrFragment subclasses and pass false; the drawer
            // entries below pass true.
            case R.id.navigation_jdl:
                dmrFragment = new JdlTvFragment();
                Utility.fragmentReplace(this, dmrFragment, R.id.container, false);
                break;

            case R.id.navigation_news:
                dmrFragment = new NewsFragment();
                Utility.fragmentReplace(this, dmrFragment, R.id.container, false);
                break;

            case R.id.navigation_explore:
                dmrFragment = new ExploreTvFragment();
                Utility.fragmentReplace(this, dmrFragment, R.id.container, false);
                break;

            case R.id.navigation_gallery:
                dmrFragment = new GalleriesFragment();
                Utility.fragmentReplace(this, dmrFragment, R.id.container, false);
                break;

            case R.id.help:
                fragment = new HelpFragment();
                Utility.fragmentReplace(this, fragment, R.id.container, true);
                break;

            case R.id.work_with_jdl:
                fragment = new WorkWithJDLFragment();
                Utility.fragmentReplace(this, fragment, R.id.container, true);
                break;

            case R.id.become_a_purnajayak:
                fragment = new PurnajanakFragment();
                Utility.fragmentReplace(this, fragment, R.id.container, true);
                break;

            case R.id.create_channel:
                fragment = new CreateYourChannelFragment();
                Utility.fragmentReplace(this, fragment, R.id.container, true);
                break;

            case R.id.event_booking:
                fragment = new BookEventFragment();
                Utility.fragmentReplace(this, fragment, R.id.container, true);
                break;

            case R.id.profile_ID:
                fragment = new Feedback();
                Utility.fragmentReplace(this, fragment, R.id.container, true);
                break;

            case R.id.social_link_ID:
                final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
                try {
                    // Tries the store app's own scheme first; when no activity handles it, the
                    // same package id is opened as a web page instead.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
                break;

            case R.id.nav_disclaimer:
                fragment = WebViewFragment.getInstance(getString(R.string.title_disclaimer), Constant.Urls.DISCLAIMER);
                Utility.fragmentReplace(this, fragment, R.id.container, true);
                break;

            case R.id.nav_terms_condition:
                fragment = WebViewFragment.getInstance(getString(R.string.title_terms_conditions), Constant.Urls.TERMS_CONDITION);
                Utility.fragmentReplace(this, fragment, R.id.container, true);
                break;

            case R.id.nav_privacy_policy:
                fragment = WebViewFragment.getInstance(getString(R.string.title_privacy_policy), Constant.Urls.PRIVACY_POLICY);
                Utility.fragmentReplace(this, fragment, R.id.container, true);
                break;

            case R.id.nav_share:
                Utility.shareApp(this);
                break;

        }

        // Runs for every item, including share and store links, so the drawer always closes after
        // an accepted tap.
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        }

        return true;
    }

    @Override
    public void onNetworkError() {

    }

    /**
     * Fragments call this to toggle the drawer, because the lock mode blocks opening it by swipe.
     */
    @Override
    public void onOpenDrawer() {
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        } else {
            drawer.openDrawer(Gravity.START, true);
        }
    }

    @Override
    public void onSelectBottom(int id) {
        // The id must be an item of the bottom menu, since findItem returns null for any other id;
        // this keeps the bar's highlight in step with a fragment shown by other means.
        navigation.getMenu().findItem(id).setChecked(true);
    }

    @Override
    public void onSuccess(LoginModel loginModel) {
        // Only a success code of 200 updates anything; any other reply leaves preferences and the
        // header unchanged.
        if (loginModel.getSuccess() == 200) {
            LoginDetail loginDetail = loginModel.getLoginDetail();
            preferences.set(Constant.User.Pref.NAME, loginDetail.getName());
            preferences.set(Constant.User.Pref.BAKIWAL, loginDetail.getBakiwal());
            preferences.set(Constant.User.Pref.DIGAMBER, loginDetail.getDigamber());
            preferences.set(Constant.User.Pref.JAINISM, loginDetail.getJainims());
            preferences.set(Constant.User.Pref.COUNTRY, loginDetail.getCountry());
            preferences.set(Constant.User.Pref.CITY, loginDetail.getCity());
            preferences.set(Constant.User.Pref.EMAIL, loginDetail.getEmail());
            preferences.set(Constant.User.Pref.PHONE, loginDetail.getMobile());
            preferences.set(Constant.User.Pref.GENDER, loginDetail.getGender());
            preferences.set(Constant.User.Pref.DOB, loginDetail.getDob());

            // The name is read back from preferences just written, so the default only shows if
            // the stored name is null; the image key is never written here, so the avatar uses
            // whatever an earlier screen stored, or the default.
            name.setText(preferences.get(Constant.User.Pref.NAME, "Guest User"));
            Utility.loadImageGlide(avatar, preferences.get(Constant.User.Pref.IMAGE, "http://not_found.png"));
        }
    }

    @Override
    public void onSuccess(NotificationCountModel notificationCountModel) {
        // A null model is ignored; otherwise the count is stored first so setNotifications, which
        // reads only preferences, draws the fresh value.
        if (notificationCountModel != null) {
            preferences.set(Constant.User.Globals.NOTIFICATION_UNREAD, notificationCountModel.getCount());
            setNotifications();
        }
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showProgress() {

    }

    /**
     * Handles the drawer header's clicks; the profile text and the avatar image share one action.
     */
    private OnSingleClickListener onSingleClickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            switch (v.getId()) {

                case R.id.action_user_profile:
                case R.id.avatar: {
                    showProfile();
                    break;
                }

                case R.id.action_notification: {
                    startActivity(new Intent(MainActivity.this, NotificationActivity.class));
                    if (drawer.isDrawerOpen(Gravity.START)) {
                        drawer.closeDrawer(Gravity.START);
                    }
                    break;
                }
                case R.id.action_logout: {
                    // Clears every stored value, including the user id and cached unread count,
                    // before the login screen opens.
                    preferences.removeAll();
                    if (drawer.isDrawerOpen(Gravity.START)) {
                        drawer.closeDrawer(Gravity.START);
                    }
                    startActivity(new Intent(MainActivity.this, LoginActivity.class));
                    // Finishing removes this screen from the back stack, so back from login cannot
                    // return to the signed-in main screen.
                    finish();
                    break;
                }
            }
        }
    };

}
