package com.draveto.xinalive.ux.activities;

import com.pierfrancescosoffritti.youtubeplayer.player.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayer;

class WatchVideoPlayerActivityClosure7x1 extends AbstractYouTubePlayerListener {
   final WatchVideoPlayerActivityClosure7 closure;
   final YouTubePlayer player;

   WatchVideoPlayerActivityClosure7x1(WatchVideoPlayerActivityClosure7 closure, YouTubePlayer player) {
      this.closure = closure;
      this.player = player;
   }

   public void onReady() {
      this.player.loadVideo(this.closure.owner.video_url2, 0.0F);
   }
}
