/*
 * Lists broadcasts sorted by follower count, or one placeholder row when there are none, and opens
 * LiveTvActivity for a tapped channel. The constructor sorts the list, getItemCount and
 * getItemViewType choose between a single EMPTY row and one VIEW row per broadcast, and
 * onCreateViewHolder inflates the matching layout. Binding shows the name and image, blinks the
 * indicator of the row matching playBroadcastId, and sets an image tap that copies the broadcast's
 * fields into Intent extras. The tap then starts LiveTvActivity and finishes the current activity.
 */
package com.draveto.xinalive.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.draveto.xinalive.R;
import com.draveto.xinalive.model.EmptyVH;
import com.draveto.xinalive.model.ShowBroadCastDetail;
import com.draveto.xinalive.util.Utility;
import com.draveto.xinalive.ux.activities.LiveTvActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class BroadCastLiveYourTvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {




    /**
     * Used to start LiveTvActivity and then cast to Activity so it can be finished, so the caller
     * must pass an Activity or the tap throws ClassCastException.
     */
    private Context context;
    private ArrayList<ShowBroadCastDetail> models;
    /**
     * Overwritten on every bind, so these hold the values of whichever row was bound last rather
     * than those of any particular row.
     */
    String streamUrl, broadcastId;
    /**
     * Orders by descending follower count: counts 120 and 45 give 45 - 120 = -75, which puts 120
     * first. A non-numeric count makes Integer.parseInt throw NumberFormatException, and that
     * exception escapes through Collections.sort in the constructor.
     */
    public static Comparator<ShowBroadCastDetail> mostfollowers=new Comparator<ShowBroadCastDetail>() {
        @Override
        public int compare(ShowBroadCastDetail showBroadCastDetail, ShowBroadCastDetail t1) {
            int follow_1 = Integer.parseInt(showBroadCastDetail.getFollow());
            int follow_2 = Integer.parseInt(t1.getFollow());


           return follow_2 - follow_1;
        }
    };

    /**
     * Id of the playing broadcast, compared case-insensitively with each row's id during binding.
     * The constructor replaces the default.
     */
    private   String playBroadcastId="0";
    public BroadCastLiveYourTvAdapter(ArrayList<ShowBroadCastDetail> models, Context context, String playBroadcastId) {
        this.context=context;
        this.models = models;

        this.playBroadcastId=playBroadcastId;
        // Sorts the passed list in place before any row is shown, so the caller's list is
        // reordered too.
        Collections.sort(models, mostfollowers);
    }



    @Override
    public int getItemCount() {

        // Reports one item for an empty list so the placeholder row is displayed.
        if(models.isEmpty()){
            return  1;
        }else {
            return models.size(); }

    }

    private static final int VIEW = 101;
    private static final int EMPTY = 100;


    @Override
    public int getItemViewType(int position) {
        if(models.isEmpty()){
            return EMPTY;
        }
        return VIEW;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {


        if (holder instanceof MyHolder) {
            MyHolder myHolder = (MyHolder) holder;
            streamUrl=models.get(position).getUrl();
            broadcastId=models.get(position).getId();
            myHolder.titleTV.setText(models.get(position).getChannelName());
            Utility.loadImageGlide(myHolder.imageView, models.get(position).getImage());


            // Only the row whose id matches the playing broadcast, ignoring case, starts the blink
            // animation on its play_active view.
            if(playBroadcastId.equalsIgnoreCase(models.get(position).getId()) ){
                Animation barBlinker = AnimationUtils.loadAnimation(myHolder.view.getContext(), R.anim.blink);
                myHolder.view.startAnimation(barBlinker);
            }


            myHolder.imageView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Each value goes through String.valueOf, so a null field reaches
                    // LiveTvActivity as the text "null" rather than as a missing extra. These keys
                    // are the names the receiving activity reads.
                    Bundle bundle = new Bundle();
                    bundle.putString("videourl", String.valueOf(models.get(position).getUrl()));
                    bundle.putString("video_id", String.valueOf(models.get(position).getUrl()));
                    bundle.putString("from", "detail");
                    bundle.putString("id", String.valueOf(models.get(position).getId()));
                    bundle.putString("channelname", String.valueOf(models.get(position).getChannelName()));
                    bundle.putString("image", String.valueOf(models.get(position).getImage()));
                    bundle.putString("startdate", String.valueOf(models.get(position).getStartDate()));
                    bundle.putString("enddate", String.valueOf(models.get(position).getEndDate()));
                    bundle.putString("startTime", String.valueOf(models.get(position).getStartTime()));
                    bundle.putString("endTime", String.valueOf(models.get(position).getEndTime()));
                    bundle.putString("title_type", String.valueOf(models.get(position).getTitleType()));
                    bundle.putString("description", String.valueOf(models.get(position).getDescription()));
                    bundle.putString("latitude", String.valueOf(models.get(position).getLant()));
                    bundle.putString("longitute", String.valueOf(models.get(position).getLang()));
                    bundle.putString("title", String.valueOf(models.get(position).getTitle()));
                    bundle.putString("channelid", String.valueOf(models.get(position).getChannelId()));
                    bundle.putString("address", String.valueOf(models.get(position).getAddress()));
                    bundle.putString("alert", String.valueOf(models.get(position).getAlert()));
                    bundle.putString("useralert", String.valueOf(models.get(position).getUserAlert()));
                    bundle.putString("follows", String.valueOf(models.get(position).getFollow()));
                    bundle.putString("userfollows", String.valueOf(models.get(position).getUserFollow()));
                    bundle.putString("likes", String.valueOf(models.get(position).getLikes()));
                    bundle.putString("userlikes", String.valueOf(models.get(position).getUserLike()));
                    // The tapped row is read through the position captured at bind time, not
                    // through the streamUrl and broadcastId fields.
                    Intent intent = new Intent(context, LiveTvActivity.class);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                    ((Activity) context).finish();
                }
            });
        }
    }




    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_explore_channel, parent, false);
            return new MyHolder(view);

        } else {
            // EMPTY rows get the placeholder layout. onBindViewHolder skips them because they are
            // not MyHolder instances.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_empty_your_tv, parent, false);
            return new EmptyVH(view);
        }

    }


    /**
     * Finds the title, round image and play indicator views of one channel row once, at creation.
     */
    public class MyHolder extends RecyclerView.ViewHolder  {

        public TextView titleTV;

        public CircleImageView imageView;

        public View view;

        public MyHolder(@NonNull View itemView) {
            super(itemView);

            titleTV =  itemView.findViewById(R.id.title_ID);

            imageView = itemView.findViewById(R.id.imageview_ID);

            view =  itemView.findViewById(R.id.play_active);
        }
    }

    }
