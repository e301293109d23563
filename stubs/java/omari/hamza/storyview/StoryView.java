// Stand-in for the StoryView library (omari.hamza.storyview, not served): a full-screen dialog that shows the
// stories' images in turn, each for the story duration, under the title logo, title and subtitle.
package omari.hamza.storyview;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import jp.shts.android.storiesprogressview.StoriesProgressView;
import omari.hamza.storyview.callback.OnStoryChangedCallback;
import omari.hamza.storyview.callback.StoryClickListeners;
import omari.hamza.storyview.model.MyStory;

public class StoryView extends DialogFragment implements StoriesProgressView.StoriesListener {
    private FragmentManager fragmentManager;
    private StoryClickListeners storyClickListeners;
    private OnStoryChangedCallback onStoryChangedCallback;
    private ArrayList<String> urls;
    private ImageView image;
    private StoriesProgressView progress;
    private int position;

    public StoryView() {
    }

    public void show() {
        show(fragmentManager, "story_view");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        urls = requireArguments().getStringArrayList("urls");
        position = savedInstanceState != null ? savedInstanceState.getInt("position")
                : requireArguments().getInt("start");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = requireArguments();
        FrameLayout root = new FrameLayout(requireContext());
        root.setBackgroundColor(Color.BLACK);
        image = new ImageView(requireContext());
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        root.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // a tap on the left third goes back, elsewhere forward
        image.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (event.getX() < v.getWidth() / 3f) showStory(Math.max(0, position - 1));
                else onNext();
            }
            return true;
        });

        LinearLayout top = new LinearLayout(requireContext());
        top.setOrientation(LinearLayout.VERTICAL);
        top.setPadding(dp(8), dp(8), dp(8), dp(8));
        progress = new StoriesProgressView(requireContext(), null);
        progress.setStoriesCount(urls.size());
        progress.setStoryDuration(args.getLong("duration"));
        progress.setStoriesListener(this);
        top.addView(progress, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(3)));

        LinearLayout titleRow = new LinearLayout(requireContext());
        titleRow.setGravity(Gravity.CENTER_VERTICAL);
        titleRow.setPadding(0, dp(8), 0, 0);
        ImageView logo = new ImageView(requireContext());
        Glide.with(this).load(args.getString("logo")).circleCrop().into(logo);
        logo.setOnClickListener(v -> {
            if (storyClickListeners != null) storyClickListeners.onTitleIconClickListener(position);
        });
        titleRow.addView(logo, new LinearLayout.LayoutParams(dp(40), dp(40)));
        LinearLayout texts = new LinearLayout(requireContext());
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding(dp(8), 0, 0, 0);
        texts.addView(text(args.getString("title"), 16));
        texts.addView(text(args.getString("subtitle"), 12));
        titleRow.addView(texts);
        top.addView(titleRow);
        root.addView(top, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        showStory(position);
        return root;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("position", position);
    }

    @Override
    public void onDestroyView() {
        progress.destroy();
        super.onDestroyView();
    }

    @Override
    public void onNext() {
        if (position + 1 < urls.size()) showStory(position + 1);
        else dismissAllowingStateLoss();
    }

    @Override
    public void onPrev() {
        showStory(Math.max(0, position - 1));
    }

    @Override
    public void onComplete() {
        dismissAllowingStateLoss();
    }

    private void showStory(int index) {
        position = index;
        Glide.with(this).load(urls.get(index)).into(image);
        progress.startStories(index);
        if (onStoryChangedCallback != null) onStoryChangedCallback.storyChanged(index);
    }

    private TextView text(String value, int sp) {
        TextView view = new TextView(requireContext());
        view.setText(value);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return view;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    public static class Builder {
        private final FragmentManager fragmentManager;
        private final Bundle args = new Bundle();
        private StoryClickListeners storyClickListeners;
        private OnStoryChangedCallback onStoryChangedCallback;

        public Builder(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
        }

        public Builder setStoriesList(ArrayList<MyStory> stories) {
            ArrayList<String> urls = new ArrayList<>();
            for (MyStory story : stories) urls.add(story.getUrl());
            args.putStringArrayList("urls", urls);
            return this;
        }

        public Builder setStoryDuration(long duration) {
            args.putLong("duration", duration);
            return this;
        }

        public Builder setTitleLogoUrl(String url) {
            args.putString("logo", url);
            return this;
        }

        public Builder setTitleText(String title) {
            args.putString("title", title);
            return this;
        }

        public Builder setSubtitleText(String subtitle) {
            args.putString("subtitle", subtitle);
            return this;
        }

        public Builder setStoryClickListeners(StoryClickListeners listeners) {
            storyClickListeners = listeners;
            return this;
        }

        public Builder setOnStoryChangedCallback(OnStoryChangedCallback callback) {
            onStoryChangedCallback = callback;
            return this;
        }

        public Builder setStartingIndex(int index) {
            args.putInt("start", index);
            return this;
        }

        public StoryView build() {
            StoryView storyView = new StoryView();
            storyView.setArguments(args);
            storyView.fragmentManager = fragmentManager;
            storyView.storyClickListeners = storyClickListeners;
            storyView.onStoryChangedCallback = onStoryChangedCallback;
            return storyView;
        }
    }
}
