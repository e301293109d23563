/*
 * Lists watch videos with ad banners mixed in and picks a row layout for each item. AdsModel
 * entries become banner rows, every other item becomes a video row, and an empty list shows a
 * single placeholder row. Each row is filled through its holder's own onBind. Tapping a video
 * first asks the DmrEventListener to play the broadcast and then reports the click. Two
 * comparators let callers order WatchVideoDetail lists by update time or by view count.
 */
package com.draveto.xinalive.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.draveto.xinalive.R;
import com.draveto.xinalive.ads.AdsBannerMVH;
import com.draveto.xinalive.interfaces.DmrEventListener;
import com.draveto.xinalive.interfaces.OnSingleClickListener;
import com.draveto.xinalive.model.AdsModel;
import com.draveto.xinalive.model.EmptyVH;
import com.draveto.xinalive.model.WatchVideoDetail;
import com.draveto.xinalive.util.TimeAgo;
import com.draveto.xinalive.util.Utility;

import java.util.ArrayList;
import java.util.Comparator;

public class WatchVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Puts the newest first by comparing the uppercased update-time strings in reverse. This
     * follows time order only when every string uses one fixed-width format. Each comparison is
     * logged.
     */
    public static Comparator<WatchVideoDetail> NEW_ARRIVAL = new Comparator<WatchVideoDetail>() {

        @Override
        public int compare(WatchVideoDetail pd1, WatchVideoDetail pd2) {
            Log.i("DATE : ", pd1.getUpdateat() + " : " + pd2.getUpdateat());
            return (pd2.getUpdateat().toUpperCase().compareTo(pd1.getUpdateat().toUpperCase()));
        }
    };
    /**
     * Orders by view count, highest first: for "45" against "120" it returns 120 - 45 = 75, so the
     * 120-view video comes first. A count that is not a plain integer makes parseInt throw.
     */
    public static Comparator<WatchVideoDetail> MOST_VIEWS = new Comparator<WatchVideoDetail>() {

        public int compare(WatchVideoDetail s1, WatchVideoDetail s2) {
            int a = (Integer.parseInt(s1.getTotalViews()));
            int b = (Integer.parseInt(s2.getTotalViews()));
            return b - a;
        }
    };
    /**
     * View type codes that getItemViewType returns and onCreateViewHolder switches on.
     */
    private static final int EMPTY = 100;
    private static final int VIDEO = 101;
    private static final int ADS = 102;
    /**
     * Raw list that holds WatchVideoDetail and AdsModel items side by side. It is the caller's own
     * list, not a copy.
     */
    private ArrayList data;
    /**
     * Shared by all binds. It keeps its last value whenever the position lies past the end of
     * data.
     */
    Object currentItem = null;
    private DmrEventListener eventListener;

    public WatchVideoAdapter(ArrayList data, DmrEventListener eventListener) {
        this.data = data;
        this.eventListener = eventListener;
    }

    @Override
    public int getItemCount() {
        // An empty list still reports one item so that the item_empty_videos placeholder row
        // appears.
        if (data.size() == 0) {
            return 1;
        } else {
            return data.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (data.size() == 0) {
            return EMPTY;
        } else if (data.get(position) instanceof AdsModel) {
            return ADS;
        } else {
            return VIDEO;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        // When data is empty, position 0 has no item, so currentItem keeps its old value. The
        // holder is then EmptyVH, so neither branch below binds that stale item.
        if (data.size() > position) {
            currentItem = data.get(position);
        }

        // A row is bound only when the holder type and the item type agree. Any other pairing
        // leaves the row exactly as it was inflated.
        if (holder instanceof WatchVideoVH && currentItem instanceof WatchVideoDetail) {
            ((WatchVideoVH) holder).onBind((WatchVideoDetail) currentItem, position);
        } else if (holder instanceof AdsBannerMVH && currentItem instanceof AdsModel) {
            ((AdsBannerMVH) holder).onBind((AdsModel) currentItem);
        }
    }

    @Override
    public @NonNull
    RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        // Any type other than VIDEO or ADS, including EMPTY, falls through to the placeholder
        // layout.
        if (viewType == VIDEO) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_watch_videos, parent, false);
            holder = new WatchVideoVH(itemView);
        } else if (viewType == ADS) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ads_banner_m_layout, parent, false);
            holder = new AdsBannerMVH(itemView);
        } else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_empty_videos, parent, false);
            holder = new EmptyVH(itemView);
        }

        return holder;
    }

    public class WatchVideoVH extends RecyclerView.ViewHolder {
        private TextView title_name, type, timeAgo, views, duration;
        private ImageView thumbnail;

        public WatchVideoVH(@NonNull View itemView) {
            super(itemView);
            title_name = itemView.findViewById(R.id.name);
            type = itemView.findViewById(R.id.titletype);
            timeAgo = itemView.findViewById(R.id.textView6);
            views = itemView.findViewById(R.id.textView7);
            thumbnail = itemView.findViewById(R.id.imageView5);
            duration = itemView.findViewById(R.id.textView8);
        }

        public void onBind(WatchVideoDetail watchVideoDetail, int position) {
            title_name.setText(watchVideoDetail.getTitle());
            views.setText(Utility.toNumberFormat(watchVideoDetail.getTotalViews()) + " " + views.getContext().getString(R.string.label_views));
            // The date string must follow yyyy-MM-dd HH:mm:ss. Its epoch milliseconds feed
            // TimeAgo, which produces the relative label.
            timeAgo.setText(TimeAgo.getTimeAgo(Utility.getDate(watchVideoDetail.getDate(), "yyyy-MM-dd HH:mm:ss").getTime()));
            type.setText(watchVideoDetail.getType());
            duration.setText(watchVideoDetail.getDuration());

            // Playback is requested before onClick is reported. The position passed on is the one
            // captured when the row was bound.
            itemView.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    eventListener.doPlayBroadcast(watchVideoDetail.getBroadcastid());
                    eventListener.onClick(watchVideoDetail, position);
                }
            });

            // getUrl is placed as the video id in the YouTube thumbnail path ending in /0.jpg.
            // image_placeholder is passed as the fallback image resource.
            Utility.loadImageGlide(thumbnail, "https://img.youtube.com/vi/" + watchVideoDetail.getUrl() + "/0.jpg", R.drawable.image_placeholder);
        }

    }
}
