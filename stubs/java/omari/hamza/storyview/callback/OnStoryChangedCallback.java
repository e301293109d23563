// Stand-in for the StoryView library's OnStoryChangedCallback (omari.hamza.storyview, not served).
package omari.hamza.storyview.callback;

public interface OnStoryChangedCallback {
    void storyChanged(int position);
}
