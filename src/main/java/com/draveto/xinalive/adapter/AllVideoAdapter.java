/*
 * Shows a channel's videos in a RecyclerView, each row with title, view count, age, type, duration
 * and a YouTube thumbnail. The constructor sorts the caller's list in place: newest first by
 * default, or by views when sortMode is "player". The adapter then reads that same list by
 * position. A tap copies the row's video fields and the shared channelModel's channel fields into
 * an Intent and starts WatchVideoPlayerActivity.
 */
package com.draveto.xinalive.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.draveto.xinalive.R;
import com.draveto.xinalive.model.ChannelAllVideoModel;
import com.draveto.xinalive.model.WatchVideoDetail;
import com.draveto.xinalive.util.TimeAgo;
import com.draveto.xinalive.util.Utility;
import com.draveto.xinalive.ux.activities.WatchVideoPlayerActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class AllVideoAdapter extends RecyclerView.Adapter<AllVideoAdapter.MyViewHolder> {
    /**
     * The constructor replaces this with the caller's list, so the sort there reorders the
     * caller's list too.
     */
    ArrayList<WatchVideoDetail> videoList = new ArrayList<>();
    Context context;
    /**
     * Supplies the channel id, name, and follower and alert counts sent with every row's tap.
     */
    ChannelAllVideoModel channelModel;
    ArrayList<WatchVideoDetail> videoBuffer = new ArrayList<>();
    String userId;
    String sortMode = "";
    /**
     * Sorts in descending plain string order of the upper-cased update stamps, so it is newest
     * first only when all stamps share one zero-padded, most-significant-first format. A null
     * stamp counts as the empty string, which is smaller than any other, so those videos end up
     * last.
     */
    public static Comparator<WatchVideoDetail> NEW_ARRIVAL = new Comparator<WatchVideoDetail>() {

        @Override
        public int compare(WatchVideoDetail pd1, WatchVideoDetail pd2) {

            try {

                String dateOne = pd1.getUpdateat() == null ? "" : pd1.getUpdateat().toUpperCase();
                String dateTwo = pd2.getUpdateat() == null ? "" : pd2.getUpdateat().toUpperCase();
                System.out.print("DATE : " + dateOne + " : " + dateTwo);
                return (dateTwo.compareTo(dateOne));
            } catch (Exception e) {
                e.printStackTrace();
            }

            return 0;
        }
    };
    /**
     * Sorts in descending order of total views parsed as int; a missing or non-numeric count
     * counts as 0. Example: 120 and 45 give 45 - 120 = -75, so the 120-view video comes first.
     */
    public static Comparator<WatchVideoDetail> MOST_VIEWS = new Comparator<WatchVideoDetail>() {

        public int compare(WatchVideoDetail s1, WatchVideoDetail s2) {
            int a = 0;
            int b = 0;
            try {
                a = (Integer.parseInt(s1.getTotalViews()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                b = (Integer.parseInt(s2.getTotalViews()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return b - a;
        }
    };

    public AllVideoAdapter(Context context, ArrayList<WatchVideoDetail> videoList, ChannelAllVideoModel channelModel, String userId, String sortMode) {
        this.context = context;
        this.channelModel = channelModel;
        this.videoList = videoList;
        this.userId = userId;
        this.sortMode = sortMode;
        // Runs once, so later changes to the list are not re-sorted. Only sortMode "player" picks
        // MOST_VIEWS; any other value, including the empty string, keeps NEW_ARRIVAL.
        Collections.sort(this.videoList, !sortMode.equals("player") ? NEW_ARRIVAL : MOST_VIEWS);


    }

    @Override
    public int getItemCount() {
        return videoList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        String title_name = videoList.get(position).getTitle();
        String views = videoList.get(position).getTotalViews();
        String type = videoList.get(position).getType();
        String duration = videoList.get(position).getDuration();
        String url = videoList.get(position).getUrl();
        holder.title_name.setText(title_name);
        // The raw count goes through Utility.toNumberFormat before the localized views label is
        // appended.
        holder.views.setText(Utility.toNumberFormat(views) + " " + holder.views.getContext().getString(R.string.label_views));
        // The date is parsed with the pattern yyyy-MM-dd, and its milliseconds go to TimeAgo for
        // the relative age text.
        holder.timeAgo.setText(TimeAgo.getTimeAgo(Utility.getDate(videoList.get(position).getDate(), "yyyy-MM-dd").getTime()));

        holder.type.setText(type);
        holder.duration.setText(duration);
        // The row's url field is used as a YouTube video id to build the thumbnail address.
        Utility.loadImageGlide(holder.thumbnail, "https://img.youtube.com/vi/" + url + "/0.jpg");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured when the row was bound; the model gives the
                // broadcast id, which is sent as a separate extra.
                WatchVideoDetail model = videoList.get(position);

                Bundle bundle = new Bundle();
                String video_url = videoList.get(position).getUrl();
                // The url goes out under both "videourl" and "video_id".
                bundle.putString("videourl", video_url);
                bundle.putString("video_id", video_url);
                // String.valueOf turns a null field into the text "null" instead of a missing
                // value.
                bundle.putString("description", String.valueOf(videoList.get(position).getDescription()));
                bundle.putString("title", String.valueOf(videoList.get(position).getTitle()));
                bundle.putString("address", String.valueOf(videoList.get(position).getAddress()));
                bundle.putString("likes", String.valueOf(videoList.get(position).getLikes()));
                bundle.putString("userlikes", String.valueOf(videoList.get(position).getUserLike()));
                bundle.putString("event_time_date", videoList.get(position).getCombine());
                bundle.putString("start_date", videoList.get(position).getStartDate());
                bundle.putString("start_time", videoList.get(position).getStartTime());
                bundle.putString("end_date", videoList.get(position).getEndDate());
                bundle.putString("end_time", videoList.get(position).getEndTime());
                bundle.putString("video_thumnail", videoList.get(position).getThumbnail());
                bundle.putString("user_id", userId);
                bundle.putString("channel_id", channelModel.getChannelId());
                bundle.putString("channel_name", channelModel.getChannelName());
                bundle.putString("total_folowers", channelModel.getFollow());
                bundle.putString("followCount", channelModel.getUserFollow());
                bundle.putString("total_alerts", channelModel.getAlert());
                bundle.putString("alertCount", channelModel.getUserAlert());
                bundle.putString("total_likes", videoList.get(position).getLikes());
                bundle.putString("total_views", videoList.get(position).getTotalViews());
                bundle.putString("comment_count", videoList.get(position).getComment_count());
                bundle.putString("share_count", videoList.get(position).getShare_count());

                Intent i = new Intent(context, WatchVideoPlayerActivity.class);
                i.putExtras(bundle);
                // channel_id and user_id are already in the bundle; putting them again writes the
                // same keys with the same values.
                i.putExtra("channel_id", channelModel.getChannelId());
                i.putExtra("user_id", userId);
                i.putExtra("broadcast_id", model.getBroadcastid());
                context.startActivity(i);
            }
        });
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_watch_videos, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * Looks up the row's views once per holder, so binding only sets text and images.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title_name, type, timeAgo, views, duration;
        public ImageView thumbnail;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            title_name = itemView.findViewById(R.id.name);
            type = itemView.findViewById(R.id.titletype);
            timeAgo = itemView.findViewById(R.id.textView6);
            views = itemView.findViewById(R.id.textView7);
            thumbnail = itemView.findViewById(R.id.imageView5);
            duration = itemView.findViewById(R.id.textView8);
        }
    }
}
