/*
 * Binds an ad row either as a static image or as a YouTube thumbnail that turns into an inline
 * player when tapped. The holder keeps the live player together with the model it was started for.
 * When RecyclerView rebinds this holder to a different model, the old video is paused and
 * forgotten. The player only becomes non-null inside the onReady callback, after the play button
 * was tapped.
 */
package com.draveto.xinalive.ads;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.draveto.xinalive.R;
import com.draveto.xinalive.model.AdsModel;
import com.draveto.xinalive.util.Utility;
import com.pierfrancescosoffritti.youtubeplayer.player.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayer;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class AdsVH extends RecyclerView.ViewHolder {

    private ImageView adsImage;
    private YouTubePlayerView youTubePlayerView;
    private ImageView playButton;

    /**
     * Set only in onReady, so it stays null until a tapped video is ready; cleared when the holder
     * is bound to a different model.
     */
    YouTubePlayer player;
    /**
     * Model whose video the player was loaded for; onBind compares it by reference, not with
     * equals.
     */
    AdsModel playerModel;
    /**
     * Start offset in seconds handed to loadVideo; as a field it starts at 0.
     */
    float time;

    public AdsVH(View itemView) {
        super(itemView);
        adsImage = itemView.findViewById(R.id.ads_image);
        youTubePlayerView = itemView.findViewById(R.id.player);
        playButton = itemView.findViewById(R.id.btnPlay);
    }

    public void onBind(final AdsModel model) {
        // A recycled holder bound to another model must not keep playing the old video, so it is
        // paused and the reference dropped; rebinding the same model instance keeps the player.
        if (player != null && playerModel != model) {
            player.pause();
            player = null;
        }
        if (model.getAds_view_type().equalsIgnoreCase(Ads.IMAGE) && model.getImage() != null) {
            youTubePlayerView.setVisibility(View.GONE);
            playButton.setVisibility(View.GONE);

            // Only the BANNER_L URL is loaded, and adsImage is made visible only when the load
            // succeeds; a failed load leaves its visibility unchanged.
            if (model.getImage().getBANNER_L() != null) {
                Picasso.get().load(model.getImage().getBANNER_L()).into(adsImage, new Callback() {
                    @Override
                    public void onSuccess() {
                        adsImage.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError(Exception e) {
                    }
                });
            }
        } else if (model.getAds_view_type().equalsIgnoreCase("Youtube") && model.getImage() != null) {

            // Reached when the view type is Youtube in any letter case and getImage() is non-null;
            // the thumbnail URL is built from the video ID and loads through Glide, not Picasso.
            String thumbnail = "https://img.youtube.com/vi/" + Utility.getYouTubeVideoID(model.getYoutube_url()) + "/0.jpg";
            Utility.loadImageGlide(adsImage, thumbnail);

            // After the check at the top, a non-null player here means the same model is being
            // rebound, so the player view is shown instead of the thumbnail and play button.
            if (player == null) {
                adsImage.setVisibility(View.VISIBLE);
                youTubePlayerView.setVisibility(View.GONE);
                playButton.setVisibility(View.VISIBLE);

            } else {
                youTubePlayerView.setVisibility(View.VISIBLE);
            }

            // Set again on every bind so that a click uses the model of the current bind.
            playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    adsImage.setVisibility(View.GONE);
                    playButton.setVisibility(View.GONE);
                    youTubePlayerView.setVisibility(View.VISIBLE);

                    youTubePlayerView.initialize(player -> player.addListener(new AbstractYouTubePlayerListener() {
                        @Override
                        public void onReady() {
                            // The lambda parameter shadows the field, so the outer instance is
                            // named explicitly; the model stored next is what the check at the top
                            // of onBind compares against.
                            AdsVH.this.player = player;
                            playerModel = model;
                            player.loadVideo(Utility.getYouTubeVideoID(model.getYoutube_url()), time);
                        }
                    }), false);
                }
            });
        }

    }
}
