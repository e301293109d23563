// Stand-in for android-youtube-player 8.x's YouTubePlayerInitListener (this package is not served).
package com.pierfrancescosoffritti.youtubeplayer.player;

public interface YouTubePlayerInitListener {
    void onInitSuccess(YouTubePlayer youTubePlayer);
}
