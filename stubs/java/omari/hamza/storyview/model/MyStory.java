// Stand-in for the StoryView library's MyStory (omari.hamza.storyview, not served): one story image.
package omari.hamza.storyview.model;

public class MyStory {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
