/*
 * When the player is ready, it loads the video URL that the callback stored on its owner activity,
 * always from 0 seconds.
 */
package com.draveto.xinalive.ux.activities;

import com.pierfrancescosoffritti.youtubeplayer.player.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayer;

class WatchVideoPlayerReadyListener extends AbstractYouTubePlayerListener {
   final WatchVideoBroadcastDetailCallback callback;
   final YouTubePlayer player;

   WatchVideoPlayerReadyListener(WatchVideoBroadcastDetailCallback callback, YouTubePlayer player) {
      this.callback = callback;
      this.player = player;
   }

   public void onReady() {
      this.player.loadVideo(this.callback.owner.video_url, 0.0F);
   }
}
