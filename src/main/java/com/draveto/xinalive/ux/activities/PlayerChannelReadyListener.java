/*
 * Once the YouTube player is ready, it is handed to PlayerChannelActivity and starts the broadcast
 * URL at the stored position. A second listener writes every reported second back into
 * activity.current_play_time and seeks there on a later ready event. For example, if playback
 * reached 42.5 s, the next load of the same URL resumes at 42.5. A different URL first resets the
 * position to 0.
 */
package com.draveto.xinalive.ux.activities;

import androidx.annotation.NonNull;

import com.pierfrancescosoffritti.youtubeplayer.player.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayer;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerListener;

class PlayerChannelReadyListener extends AbstractYouTubePlayerListener {
   final PlayerChannelActivity activity;
   final YouTubePlayer player;

   PlayerChannelReadyListener(PlayerChannelActivity activity, YouTubePlayer player) {
      this.activity = activity;
      this.player = player;
   }

   public void onReady() {
      // The activity's player field is set before anything else here, because the inner listener
      // and the activity both reach the player through it.
      this.activity.youTubePlayer = this.player;
      // Restart from the beginning when a different broadcast is loaded
      if (!this.activity.BROADCAST_URL.equalsIgnoreCase(this.activity.broadCastDetail.getBroadcast_url())) {
         this.activity.current_play_time = 0.0F;
      }

      this.activity.youTubePlayer.addListener(new YouTubePlayerListener() {
         public void onApiChange() {
         }

         public void onCurrentSecond(float second) {
            // Runs on every progress tick, so current_play_time always holds the last second the
            // player reported.
            activity.current_play_time = second;
         }

         public void onError(int error) {
         }

         public void onPlaybackQualityChange(@NonNull String quality) {
         }

         public void onPlaybackRateChange(@NonNull String rate) {
         }

         public void onReady() {
            // Whenever this listener gets a ready event, playback jumps back to the last recorded
            // second.
            activity.youTubePlayer.seekTo(activity.current_play_time);
         }

         public void onStateChange(int state) {
         }

         public void onVideoDuration(float duration) {
         }

         public void onVideoId(@NonNull String videoId) {
         }

         public void onVideoLoadedFraction(float loadedFraction) {
         }
      });
      // Starts at current_play_time, which is 0 after a URL change or the saved second when the
      // same URL is reloaded.
      this.player.loadVideo(this.activity.broadCastDetail.getBroadcast_url(), this.activity.current_play_time);
   }
}
