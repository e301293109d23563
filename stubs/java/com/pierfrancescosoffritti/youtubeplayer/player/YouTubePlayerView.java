// Stand-in for android-youtube-player 8.x's YouTubePlayerView (this package is not served): a black frame
// showing "▶ <videoId>" of what its YouTubePlayer plays.
package com.pierfrancescosoffritti.youtubeplayer.player;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class YouTubePlayerView extends FrameLayout {
    private final YouTubePlayer player;

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        TextView label = new TextView(context);
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        player = new YouTubePlayer(label);
    }

    /** Hands the player over at once; its listeners are told onReady on the next turn of the main thread. */
    public void initialize(YouTubePlayerInitListener listener, boolean handleNetworkEvents) {
        listener.onInitSuccess(player);
        new Handler(Looper.getMainLooper()).post(player::ready);
    }

    /** This stand-in has no full-screen mode. */
    public boolean isFullScreen() {
        return false;
    }

    public void exitFullScreen() {
    }

    public void release() {
        player.release();
    }
}
