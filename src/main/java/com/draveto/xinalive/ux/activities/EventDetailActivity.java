/*
 * Shows one event fetched by id. onCreate reads the id from the launching intent, wires views and
 * listeners, then asks the presenter for the event detail. That detail's callback stores the
 * result bean and fills the screen. The stored result bean is the shared state that every later
 * action reads. Like, follow and share requests go through the presenter, and their onSuccess
 * callbacks patch the bean and redraw only the affected widgets. An image banner auto-advances on
 * a handler timer that is stopped in onPause, restarted in onResume, and reset whenever the user
 * swipes to a page.
 */
package com.draveto.xinalive.ux.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.draveto.xinalive.R;
import com.draveto.xinalive.adapters.ViewPagerAdapter;
import com.draveto.xinalive.interfaces.OnSingleClickListener;
import com.draveto.xinalive.model.ChannelFollowModel;
import com.draveto.xinalive.util.Constant;
import com.draveto.xinalive.util.Preferences;
import com.draveto.xinalive.util.Utility;
import com.draveto.xinalive.ux.DmrActivity;
import com.draveto.xinalive.ux.models.EventDetailResponseModel;
import com.draveto.xinalive.ux.models.EventLikeResponseModel;
import com.draveto.xinalive.ux.models.ShareResponseModel;
import com.draveto.xinalive.ux.presenter.DmrPresenter;
import com.draveto.xinalive.ux.presenter.DmrPresenterImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EventDetailActivity extends DmrActivity {
    //    Header
    public ImageView avatar;
    public TextView channel_name;

    //    Details
    public TextView event_description;
    public TextView event_address;

    public TextView event_time, event_date, event_name;

    //    Footer
    public ImageView imageLike;
    public TextView action_follow;

    private TextView textLike, like_count, share_count;

    private Preferences preferences;
    private String EVENT_ID = "";
    private DmrPresenter presenter;
    private com.viewpagerindicator.CirclePageIndicator dotsIndicator;
    /**
     * Set only from a successful detail response and null until then, which is why most handlers
     * check it before use.
     */
    private EventDetailResponseModel.ResultBean resultBean;
    private ArrayList<String> bannerList;
    private ViewPager mViewPager;
    private ViewPagerAdapter viewPagerAdapter;
    /**
     * Index of the next banner page the timer will show; the runnable post-increments it and
     * onPageSelected overwrites it with the swiped-to page.
     */
    private int CURRENT_PAGE = 0;
    /**
     * Milliseconds between automatic banner page changes.
     */
    private int DELAY_TIME = 5000;
    private Handler handler = new Handler();
    /**
     * Advances the banner one page and reschedules itself, so it keeps running until removed from
     * the handler. The wrap happens before the move: with 3 images CURRENT_PAGE goes 0, 1, 2, then
     * equals 3, is reset to 0, and page 0 is shown again.
     */
    private Runnable bannerRunnable = new Runnable() {
        @Override
        public void run() {
            if (CURRENT_PAGE == bannerList.size()) {
                CURRENT_PAGE = 0;
            }
            // The post-increment shows the current index and leaves CURRENT_PAGE pointing at the
            // next one.
            mViewPager.setCurrentItem(CURRENT_PAGE++, true);
            handler.postDelayed(bannerRunnable, DELAY_TIME);
        }
    };
    public TextView title;
    public TextView name;
    public TextView time;

    @Override
    public void hideProgress() {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Opens turn-by-turn navigation to the event location. Each coordinate is parsed in its own
     * try, so a bad latitude still keeps a parsed longitude and only the failing value keeps its
     * default.
     */
    public void onClickGatDirection(View view) {
        if (resultBean == null) {
            return;
        }
        // Fallback coordinates used when the event location cannot be parsed
        float lat = 26.7987F, lng = 75.7494F;
        try {
            lat = Float.parseFloat(resultBean.getLatitude());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            lng = Float.parseFloat(resultBean.getLongitude());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The navigation URI carries the target as q=lat,lng, and setPackage restricts the intent
        // to the Google Maps app.
        Uri uri = Uri.parse("google.navigation:q=" + lat + "," + lng);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage("com.google.android.apps.maps");
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_detail);
        // init must run first: it creates the presenter, reads EVENT_ID and builds the adapter
        // that initView attaches to the pager, and fetchData needs both the presenter and the id.
        init();
        initView();
        fetchData();
    }

    @Override
    public void onFailure(String message) {

    }

    @Override
    public void onNetworkError() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the banner timer while the activity is paused; onResume posts it again.
        handler.removeCallbacks(bannerRunnable);
    }

    @Override
    protected void onResume() {
        super.onResume();
        handler.postDelayed(bannerRunnable, DELAY_TIME);
    }

    @Override
    public void onSuccess(ChannelFollowModel model) {
        if (model.isStatus()) {
            Toast.makeText(this, model.getMessage(), Toast.LENGTH_SHORT).show();
            // The follow flag becomes the status returned by the server, so the button shows the
            // confirmed state rather than the requested toggle.
            resultBean.setIs_follow(model.getResult().getStatus());
            setFollowed();
        }
    }

    @Override
    public void onSuccess(EventDetailResponseModel model) {
        super.onSuccess(model);
        if (model.isStatus() && model.getResult() != null) {
            // A failed or empty response leaves the previous bean and screen untouched.
            resultBean = model.getResult();
            setData();
        }
    }

    @Override
    public void onSuccess(EventLikeResponseModel model) {
        super.onSuccess(model);
        if (model.isStatus() && model.getResult() != null) {
            // A like response that arrives before the detail has loaded is ignored.
            if (resultBean == null)
                return;
            // Both the count and the flag come from the server response, so setLikes redraws from
            // the returned values.
            resultBean.setLikes(model.getResult().getLike_count());
            resultBean.setIs_like(model.getResult().getStatus());
            setLikes();
        }
    }

    @Override
    public void onSuccess(ShareResponseModel model) {
        super.onSuccess(model);
        if (model.isStatus() && model.getResult() != null) {
            try {
                // The share count arrives as a string; if parsing fails, for example on an empty
                // or non-numeric value, the stored count becomes 0.
                resultBean.setShare_count(Integer.parseInt(model.getResult().getShare_count()));
            } catch (Exception e) {
                e.printStackTrace();
                resultBean.setShare_count(0);
            }
            setShared();
        }
    }

    @Override
    public void showMessage(String message) {
        Utility.toast(this, message);
    }

    @Override
    public void showProgress() {

    }

    /**
     * Opens the system chooser with a text link built from the channel id and event id. It then
     * reports the share to the server with status 1 and type EVENT, whose reply reaches
     * onSuccess(ShareResponseModel) and updates the counter. The report is sent as soon as the
     * chooser starts, whether or not the user completes a share.
     */
    private void doShareEvent() {
        if (resultBean == null)
            return;
        // The application label is used as the share subject.
        int stringId = getApplicationContext().getApplicationInfo().labelRes;
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(stringId));
        StringBuilder stringBuilder = new StringBuilder();
        if (resultBean != null) {
            stringBuilder.append("https://app.example/channel/");
            stringBuilder.append(resultBean.getChannel_id());
            stringBuilder.append("/");
            stringBuilder.append(resultBean.getEvent_id());
            stringBuilder.append("/");
            stringBuilder.append("Event");
        }
        sendIntent.putExtra(Intent.EXTRA_TEXT, stringBuilder.toString());
        startActivity(Intent.createChooser(sendIntent, "Share Link"));
        HashMap<String, String> hashMap = new HashMap<>();
        // An empty user id is sent when none is stored in preferences.
        hashMap.put("user_id", preferences.get(Constant.User.Pref.USER_ID, ""));
        hashMap.put("share_id", resultBean.getEvent_id());
        hashMap.put("status", "1");
        hashMap.put("type", "EVENT");
        presenter.doShared(hashMap);
    }

    /**
     * Requests the detail for EVENT_ID on behalf of the stored user; the result arrives later in
     * onSuccess(EventDetailResponseModel).
     */
    private void fetchData() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("user_id", preferences.get(Constant.User.Pref.USER_ID, ""));
        hashMap.put("event_id", EVENT_ID);
        presenter.fetchEventDetail(hashMap);
    }

    private void init() {
        preferences = Preferences.build(this);
        presenter = new DmrPresenterImpl(this, this);
        // EVENT-ID is the intent extra key that callers set; without it the activity backs out.
        if (getIntent().hasExtra("EVENT-ID"))
            EVENT_ID = getIntent().getStringExtra("EVENT-ID");
        else
            onBackPressed();
        bannerList = new ArrayList<>();
        // The adapter is given bannerList itself, so topBannerInitialize changes that same list in
        // place and only notifies the adapter.
        viewPagerAdapter = new ViewPagerAdapter(this, bannerList);
    }

    private void initView() {
        avatar = findViewById(R.id.avatar);
        channel_name = findViewById(R.id.channel_name);
        event_description = findViewById(R.id.event_description);
        event_address = findViewById(R.id.event_address);
        event_time = findViewById(R.id.event_time);
        event_date = findViewById(R.id.event_date);
        event_name = findViewById(R.id.event_name);
        imageLike = findViewById(R.id.image_like);
        action_follow = findViewById(R.id.action_follow);
        textLike = findViewById(R.id.like_text);
        like_count = findViewById(R.id.like_count);
        share_count = findViewById(R.id.share_count);
        mViewPager = this.findViewById(R.id.view_pager);
        mViewPager.setAdapter(viewPagerAdapter);
        // Gap in pixels between banner pages.
        mViewPager.setPageMargin(20);
        dotsIndicator = this.findViewById(R.id.dots_indicator);
        dotsIndicator.setViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Syncing CURRENT_PAGE to a manual swipe and restarting the delay gives the user a
                // full interval on the chosen page before auto-advance resumes.
                CURRENT_PAGE = position;
                handler.removeCallbacks(bannerRunnable);
                handler.postDelayed(bannerRunnable, DELAY_TIME);
            }
        });
        action_follow.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (resultBean == null)
                    return;
                String user_id = preferences.get(Constant.User.Pref.USER_ID, "");
                // A stored user id of "0" counts as not logged in: the login dialog is shown and
                // no request is sent.
                if (user_id.equalsIgnoreCase("0")) {
                    Utility.showLoginAlertDialog(EventDetailActivity.this);
                    return;
                }
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("user_id", preferences.get(Constant.User.Pref.USER_ID, ""));
                hashMap.put("channel_id", resultBean.getChannel_id());
                // Requests the opposite of the current flag: "1" (following) sends "0", and any
                // other value sends "1".
                hashMap.put("status", resultBean.getIs_follow().equalsIgnoreCase("1") ? "0" : "1");
                presenter.doChannelFollowing(hashMap);
            }
        });
        findViewById(R.id.action_share).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                doShareEvent();
            }
        });
        findViewById(R.id.action_like).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (resultBean == null)
                    return;
                String user_id = preferences.get(Constant.User.Pref.USER_ID, "");
                if (user_id.equalsIgnoreCase("0")) {
                    Utility.showLoginAlertDialog(EventDetailActivity.this);
                    return;
                }
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("user_id", preferences.get(Constant.User.Pref.USER_ID, ""));
                hashMap.put("event_id", EVENT_ID);
                // Same toggle rule as follow: a current like flag of "1" sends "0", anything else
                // sends "1".
                hashMap.put("status", resultBean.getIs_like().equalsIgnoreCase("1") ? "0" : "1");
                presenter.getEventLike(hashMap);
            }
        });
        avatar.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (resultBean == null)
                    return;
                Intent intent = new Intent(EventDetailActivity.this, ChannelProfileActivity.class);
                // Passes the channel id under the CHANNEL-ID extra key.
                intent.putExtra("CHANNEL-ID", resultBean.getChannel_id());
                startActivity(intent);
            }
        });
    }

    /**
     * Dates are reformatted from yyyy-MM-dd to MMM dd, yyyy, and times from 24-hour HH:mm:ss to
     * 12-hour hh:mm a, so 18:30:00 becomes 06:30 PM. Each range is shown as start - end.
     */
    private void setData() {
        if (resultBean == null)
            return;
        topBannerInitialize(resultBean.getImage());
        Utility.loadImageGlide(avatar, resultBean.getChannel_image());
        // Channel name and description are rendered through Utility.toHTML, while the event name
        // and address are set as plain text.
        channel_name.setText(Utility.toHTML(resultBean.getChannel_name()));
        event_description.setText(Utility.toHTML(resultBean.getDescription()));
        event_name.setText(resultBean.getEvent_name());
        event_address.setText(resultBean.getAddress());
        String start_date = Utility.getTime(resultBean.getStart_date(), "yyyy-MM-dd", "MMM dd, yyyy");
        String end_date = Utility.getTime(resultBean.getEnd_date(), "yyyy-MM-dd", "MMM dd, yyyy");
        event_date.setText(start_date + " - " + end_date);
        String start_time = Utility.getTime(resultBean.getStart_time(), "HH:mm:ss", "hh:mm a");
        String end_time = Utility.getTime(resultBean.getEnd_time(), "HH:mm:ss", "hh:mm a");
        event_time.setText(start_time + " - " + end_time);
        setLikes();
        setShared();
        setFollowed();
    }

    /**
     * A follow flag of "1" shows the following label and icon, and any other non-null value shows
     * follow. A null flag leaves the button unchanged.
     */
    private void setFollowed() {
        if (resultBean != null && resultBean.getIs_follow() != null) {
            action_follow.setText(getResources().getString(resultBean.getIs_follow().equalsIgnoreCase("1") ? R.string.label_following : R.string.label_follow));
            action_follow.setCompoundDrawablesWithIntrinsicBounds(resultBean.getIs_follow().equalsIgnoreCase("1") ? R.drawable.ic_following : R.drawable.ic_follow, 0, 0, 0);
        }
    }

    /**
     * The count is formatted by Utility.toNumberFormat and hidden when it is zero or below. A like
     * flag of "1" shows the unlike action with the active icon.
     */
    private void setLikes() {
        if (resultBean == null)
            return;
        like_count.setText(Utility.toNumberFormat(String.valueOf(resultBean.getLikes())) + " " + getString(R.string.label_likes));
        like_count.setVisibility(resultBean.getLikes() > 0 ? View.VISIBLE : View.GONE);
        textLike.setText(getString(resultBean.getIs_like().equalsIgnoreCase("1") ? R.string.action_unlike : R.string.action_like));
        imageLike.setImageResource(resultBean.getIs_like().equalsIgnoreCase("1") ? R.drawable.like_icon_active : R.drawable.like_icon);
    }

    private void setShared() {
        if (resultBean == null)
            return;
        share_count.setText(Utility.toNumberFormat("" + resultBean.getShare_count()) + " " + getString(R.string.label_shares));
        // The share label is hidden when the count is 0 or below.
        share_count.setVisibility(resultBean.getShare_count() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Replaces the banner contents with the image strings from the response, notifies the pager,
     * and schedules the auto-advance timer.
     */
    private void topBannerInitialize(List<EventDetailResponseModel.ImageBean> bannerItems) {
        if (bannerList.size() > 0)
            bannerList.clear();

        for (EventDetailResponseModel.ImageBean bannerItem : bannerItems) {
            bannerList.add(bannerItem.getImage());
        }
        viewPagerAdapter.notifyDataSetChanged();
        handler.postDelayed(bannerRunnable, DELAY_TIME);
    }
}
