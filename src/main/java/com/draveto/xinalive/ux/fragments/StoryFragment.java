/*
 * Shows one story as a run of images under a segmented progress bar, loading the story's detail
 * from the server once the view exists. onViewCreated runs init (story id, listener, preferences,
 * presenter), then initView (views and bar), then fetchStoryDetail. The presenter answers through
 * onSuccess, which stores the model, and setData then fills the header and starts the bar at
 * counter. Taps on the reverse and skip areas, and the bar's own callbacks, move counter through
 * the images. Past the first or last image, control goes to the StoryListener. Holding either area
 * pauses the bar until release.
 */
package com.draveto.xinalive.ux.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draveto.xinalive.R;
import com.draveto.xinalive.interfaces.DmrEvent;
import com.draveto.xinalive.interfaces.DmrEventListener;
import com.draveto.xinalive.interfaces.OnSingleClickListener;
import com.draveto.xinalive.interfaces.StoryListener;
import com.draveto.xinalive.model.StoriesModel;
import com.draveto.xinalive.util.Constant;
import com.draveto.xinalive.util.Preferences;
import com.draveto.xinalive.util.Utility;
import com.draveto.xinalive.ux.DmrFragment;
import com.draveto.xinalive.ux.activities.ChannelProfileActivity;
import com.draveto.xinalive.ux.models.StoriesResponseModel;
import com.draveto.xinalive.ux.presenter.DmrPresenter;
import com.draveto.xinalive.ux.presenter.DmrPresenterImpl;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

import jp.shts.android.storiesprogressview.StoriesProgressView;

public class StoryFragment extends DmrFragment implements StoriesProgressView.StoriesListener {

    /**
     * This story's image count: zero until setData replaces it with the loaded story's count.
     */
    private int PROGRESS_COUNT;
    /**
     * Set by instance(), or in init from the activity when that implements StoryListener. Gets
     * onNext or onPrevious when this story runs past its last or first image.
     */
    StoryListener listener;
    /**
     * Stays empty unless the arguments carry a non-null "STORY-ID". Sent as story_id by
     * fetchStoryDetail.
     */
    private String STORY_ID = "";
    private DmrPresenter presenter;
    private Preferences preferences;
    private StoriesProgressView storiesProgressView;
    private final long[] durations = new long[]{500L, 1000L, 1500L, 4000L, 5000L, 1000L};
    private ImageView image;
    private TextView channelName, storyTime;
    private CircleImageView avatar;
    private StoriesModel storiesModel;
    /**
     * Press start time and the hold threshold read by onTouchListener. A press down at 1000 ms and
     * up at 1700 ms lasts 700 ms, over 500, so it counts as a hold.
     */
    long touchDownTime = 0, holdThresholdMillis = 500;

    /**
     * Index of the image on screen. setData starts the bar at it, and onNext and onPrev move it
     * one step at a time.
     */
    private int counter = 0;

    /**
     * Callers go through instance(), which sets the arguments and the listener; public so that the
     * system can recreate the fragment.
     */
    public StoryFragment() {

    }

    /**
     * Needs init to have run, since preferences and presenter are built there. Without a stored
     * user id, user_id is sent as an empty string, and the reply comes back through onSuccess.
     */
    private void fetchStoryDetail() {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", preferences.get(Constant.User.Pref.USER_ID, ""));
        params.put("story_id", STORY_ID);
        presenter.fetchStoryDetail(params);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Tears down the progress bar that initView set up.
        storiesProgressView.destroy();
    }

    private void init() {
        // A missing or null id leaves STORY_ID at its empty default.
        if (getArguments().containsKey("STORY-ID") && getArguments().getString("STORY-ID") != null) {
            STORY_ID = getArguments().getString("STORY-ID");
        }
        // A listener given to instance() wins. Otherwise the activity is used if it implements
        // StoryListener, or listener stays null.
        if (listener == null && getActivity() instanceof StoryListener) {
            listener = (StoryListener) getActivity();
        }
        preferences = Preferences.build(getContext());
        // This fragment is handed to the presenter as the view, so results come back to onSuccess
        // and showMessage here.
        presenter = new DmrPresenterImpl(getContext(), this);
    }

    private void initView(View view) {
        avatar = view.findViewById(R.id.avatar);
        channelName = view.findViewById(R.id.channel_name);
        storyTime = view.findViewById(R.id.story_time);
        storiesProgressView = view.findViewById(R.id.stories);
        // Before any data has loaded this count is still zero. setData sets the real count once
        // the story arrives.
        storiesProgressView.setStoriesCount(PROGRESS_COUNT); // <- set stories
        storiesProgressView.setStoryDuration(3000L); // <- set a story duration
        storiesProgressView.setStoriesListener(this); // <- set listener
        image = view.findViewById(R.id.image);

        // bind reverse view
        View reverse = view.findViewById(R.id.reverse);
        // The reverse area steps the bar back and shows the previous image, or hands off to the
        // listener at the first image.
        reverse.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                storiesProgressView.reverse();
                onPrev();
            }
        });
        // bind skip view
        View skip = view.findViewById(R.id.skip);
        // The skip area moves the bar forward and shows the next image, or hands off to the
        // listener after the last one.
        skip.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                storiesProgressView.skip();
                onNext();
            }
        });

        // Both areas share one touch listener, so pressing either pauses the bar while the finger
        // is down.
        reverse.setOnTouchListener(onTouchListener);
        skip.setOnTouchListener(onTouchListener);
    }

    /**
     * The listener is held only in a field, not in the Bundle. A fragment that the system
     * recreates from its arguments takes its activity as the listener in init.
     */
    public static StoryFragment instance(String story_id, StoryListener listener) {
        StoryFragment storyFragment = new StoryFragment();
        Bundle args = new Bundle();
        // The id goes into the arguments under the key that init reads back, so it survives
        // recreation.
        args.putString("STORY-ID", story_id);
        storyFragment.setArguments(args);
        storyFragment.listener = listener;
        return storyFragment;
    }

    /**
     * Returns early with no model. Otherwise it fills the header, makes the avatar open the
     * channel profile, and sets the bar's count from the image list. The image at counter is shown
     * and the bar started only if at least one image exists, so a story with no images plays
     * nothing.
     */
    private void setData() {
        if (storiesModel == null)
            return;
        Utility.loadImageGlide(avatar, storiesModel.getChannel_image());
        channelName.setText(storiesModel.getChannel_name());
        // Turns the server's time, written as yyyy-MM-dd'T'HH:mm:ss, into the display form dd MMM
        // 'at' hh:mm a.
        storyTime.setText(Utility.getTime(storiesModel.getCreate_at(), "yyyy-MM-dd'T'HH:mm:ss", "dd MMM 'at' hh:mm a"));
        avatar.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent(getContext(), ChannelProfileActivity.class);
                // The channel of the story on screen is passed under the key "CHANNEL-ID".
                intent.putExtra("CHANNEL-ID", storiesModel.getChannel_id());
                startActivity(intent);
            }
        });
        PROGRESS_COUNT = storiesModel.getStories_image().size();
        storiesProgressView.setStoriesCount(PROGRESS_COUNT); // <- set stories
        // Guards get(counter), which would fail on an empty list.
        if(PROGRESS_COUNT > 0) {
            Utility.loadImageGlide(image, storiesModel.getStories_image().get(counter).getImages());
            storiesProgressView.startStories(counter);
        }

    }

    /**
     * Called when a bar segment ends and from the skip area. It moves on only while a later image
     * exists. With 3 images and counter 1, 3 - 1 = 2 > 1, so image 2 is shown. At counter 2 the
     * check fails and the listener takes over. Before the model loads, it hands off at once.
     */
    @Override
    public void onNext() {
        Log.d(StoryFragment.class.getName(), "onNext");
        if(storiesModel != null && storiesModel.getStories_image().size() >= PROGRESS_COUNT && (storiesModel.getStories_image().size() -1 > counter)) {
            Utility.loadImageGlide(image, storiesModel.getStories_image().get(++counter).getImages());
            storiesProgressView.startStories(counter);
        } else {
            listener.onNext();
        }
    }

    /**
     * At counter 0 the previous story is requested from the listener. Counter only rises through
     * onNext, which needs a loaded model, so the model exists whenever counter > 0.
     */
    @Override
    public void onPrev() {
        Log.d(StoryFragment.class.getName(), "onPrev");
        if (counter > 0) {
            Utility.loadImageGlide(image, storiesModel.getStories_image().get(--counter).getImages());
            storiesProgressView.startStories(counter);
        } else {
            listener.onPrevious();
        }

    }

    /**
     * Only logs. Leaving the story after its last image happens in onNext's else branch.
     */
    @Override
    public void onComplete() {
        Log.d(StoryFragment.class.getName(), "onComplete");
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_story, container, false);
    }

    /**
     * init must come first, because fetchStoryDetail needs its presenter and preferences. initView
     * must run before the reply arrives, because setData writes into its views.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
        initView(view);
        fetchStoryDetail();
    }


    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * Messages from the presenter appear as a toast.
     */
    @Override
    public void showMessage(String msg) {
        Utility.toast(getContext(), msg);
    }

    /**
     * Only a reply with status true and a non-null result replaces the model. Any other reply
     * leaves the screen unchanged.
     */
    @Override
    public void onSuccess(StoriesResponseModel response) {
        super.onSuccess(response);
        if (response.isStatus() && response.getResult() != null) {
            storiesModel = response.getResult();
            setData();
        }

    }

    @Override
    public void onFailure(String msg) {

    }

    @Override
    public void onNetworkError() {

    }

    private DmrEventListener eventListener = new DmrEvent() {
        @Override
        public void doNext(int id) {

        }

        @Override
        public void doPrevious(int id) {

        }
    };

    // pauses the story while pressed; a long press consumes the release so no click fires
    private View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        // ACTION_DOWN returns false, so the view still tracks the press and its click can fire.
        // ACTION_UP resumes the bar and returns true when the press lasted longer than
        // holdThresholdMillis, for example 700 ms against 500.
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchDownTime = System.currentTimeMillis();
                    storiesProgressView.pause();
                    return false;
                case MotionEvent.ACTION_UP:
                    long now = System.currentTimeMillis();
                    storiesProgressView.resume();
                    return holdThresholdMillis < now - touchDownTime;
            }
            return false;
        }
    };
}
