// Stand-in for android-youtube-player 8.x's YouTubePlayer (this package is not served). Nothing is rendered:
// it keeps the video id, position and state, tells its listeners, and shows "▶ <videoId>" in its view.
package com.pierfrancescosoffritti.youtubeplayer.player;

import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class YouTubePlayer {
    // the YouTube IFrame player's state codes
    private static final int PLAYING = 1;
    private static final int PAUSED = 2;
    private static final int VIDEO_CUED = 5;

    private final List<YouTubePlayerListener> listeners = new ArrayList<>();
    private final TextView label;

    YouTubePlayer(TextView label) {
        this.label = label;
    }

    public boolean addListener(YouTubePlayerListener listener) {
        return listeners.add(listener);
    }

    public void loadVideo(String videoId, float startSeconds) {
        setVideo(videoId, startSeconds);
        setState(PLAYING);
    }

    public void cueVideo(String videoId, float startSeconds) {
        setVideo(videoId, startSeconds);
        setState(VIDEO_CUED);
    }

    public void play() {
        setState(PLAYING);
    }

    public void pause() {
        setState(PAUSED);
    }

    public void seekTo(float seconds) {
        for (YouTubePlayerListener listener : snapshot()) listener.onCurrentSecond(seconds);
    }

    void ready() {
        for (YouTubePlayerListener listener : snapshot()) listener.onReady();
    }

    void release() {
        listeners.clear();
    }

    private void setVideo(String videoId, float startSeconds) {
        label.setText("\u25B6 " + videoId);
        for (YouTubePlayerListener listener : snapshot()) listener.onVideoId(videoId);
        seekTo(startSeconds);
    }

    private void setState(int state) {
        for (YouTubePlayerListener listener : snapshot()) listener.onStateChange(state);
    }

    /** Listeners may add listeners while being told, so they are told from a copy. */
    private List<YouTubePlayerListener> snapshot() {
        return new ArrayList<>(listeners);
    }
}
