// Stand-in for the StoryView library's StoryClickListeners (omari.hamza.storyview, not served).
package omari.hamza.storyview.callback;

public interface StoryClickListeners {
    void onDescriptionClickListener(int position);

    void onTitleIconClickListener(int position);
}
