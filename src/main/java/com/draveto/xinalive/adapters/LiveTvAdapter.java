/*
 * Holds a growing list of live broadcasts that callers fill through add, addAll, addLoading and
 * clear, and draws each LiveBroadCastModel as a card with channel name, address, follow button,
 * avatar and video thumbnail. The list starts empty, and while it is empty one row is shown using
 * the placeholder layout passed to the constructor. A loading marker is a blank LiveBroadCastModel
 * that addLoading appends and removeLoading takes off the end, so the two calls must be paired
 * with no other append in between. The follow button calls DmrEventListener.doChannelFollow, the
 * avatar opens ChannelProfileActivity, and the play button opens LiveTvActivity. setFollowed
 * updates the follow state of matching channels from a FollowerDetail's counter.
 */
package com.draveto.xinalive.adapters;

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
import com.draveto.xinalive.interfaces.DmrEventListener;
import com.draveto.xinalive.interfaces.OnSingleClickListener;
import com.draveto.xinalive.model.EmptyVH;
import com.draveto.xinalive.model.FollowerDetail;
import com.draveto.xinalive.model.LiveBroadCastModel;
import com.draveto.xinalive.util.Utility;
import com.draveto.xinalive.ux.activities.ChannelProfileActivity;
import com.draveto.xinalive.ux.activities.LiveTvActivity;

import java.util.ArrayList;
import java.util.List;

public class LiveTvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW = 101;
    private static final int EMPTY = 100;

    /**
     * Raw list owned by the adapter; only LiveBroadCastModel elements are bound, removed or
     * matched by setFollowed.
     */
    private List models;
    private Context context;
    private int emptyLayout;

    private DmrEventListener eventListener;
    /**
     * Set by addLoading and cleared by removeLoading to record whether a loading marker was
     * appended.
     */
    private boolean isLoaderVisible = false;

    public LiveTvAdapter(Context context, DmrEventListener eventListener, int emptyLayout){
        this.eventListener = eventListener;
        this.context = context;
        this.models = new ArrayList<>();
        this.emptyLayout = emptyLayout;
    }

    /**
     * Ignores anything that is not a LiveBroadCastModel; indexOf finds the first equal element,
     * and notifyItemRemoved updates just that row.
     */
    private void remove(Object r) {
        if (r instanceof LiveBroadCastModel) {
            int position = models.indexOf(r);
            if (position > -1) {
                models.remove(position);
                notifyItemRemoved(position);
            }
        }
    }
    /**
     * Throws IndexOutOfBoundsException for a position outside the list.
     */
    Object getItem(int position) {
        return models.get(position);
    }

    /**
     * Redraws the whole list after each append instead of signalling a single insert.
     */
    public void add(Object r) {
        models.add(r);
        notifyDataSetChanged();
    }

    /**
     * Each element goes through add, so adding n items triggers n full refreshes.
     */
    public void addAll(List r) {
        for (Object result : r) {
            add(result);
        }
    }

    /**
     * The marker is an empty LiveBroadCastModel, so it counts as an ordinary broadcast to every
     * method that checks the type.
     */
    public void addLoading() {
        isLoaderVisible = true;
        add(new LiveBroadCastModel());
    }

    /**
     * The loop ends only because remove takes out each head element, which it does only for
     * LiveBroadCastModel, so the list must hold only that type here.
     */
    public void clear() {
        while (!models.isEmpty()) {
            remove(getItem(0));
        }
    }

    @Override
    public int getItemCount() {
        // Zero elements still report one row for the placeholder; five broadcasts report 5.
        return models != null && models.size() > 0 ? models.size() : 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (models.isEmpty()) {
            return EMPTY;
        } else {
            return VIEW;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // EmptyVH rows fail this test, so models.get is never reached while the list is empty.
        if (holder instanceof MyHolder){
            if (models.get(position) instanceof LiveBroadCastModel) {

                final MyHolder myHolder = (MyHolder) holder;
                final LiveBroadCastModel model = (LiveBroadCastModel) models.get(position);

                myHolder.name.setText(model.getChannelName());
                myHolder.location.setText(model.getAddress());
                // getUserFollow must not be null. "1" means the user already follows the channel,
                // so the button offers Unfollow; any other value offers Follow.
                myHolder.actionFollow.setText(
                        model.getUserFollow().equalsIgnoreCase("1") ?
                                context.getResources().getString(R.string.label_unfollow) :
                                context.getResources().getString(R.string.label_follow));
                Utility.loadImageGlide(myHolder.avatar, model.getImage());
                Utility.loadYoutubeThumbnail(myHolder.thumbnail, model.getUrl());

                myHolder.actionFollow.setOnClickListener(new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        // Passes the row's current follow flag together with the channel id.
                        eventListener.doChannelFollow(model.getChannel_id(), model.getUserFollow());
                    }
                });

                myHolder.avatar.setOnClickListener(new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        Intent intent = new Intent(context, ChannelProfileActivity.class);
                        intent.putExtra("CHANNEL-ID", model.getChannel_id());
                        context.startActivity(intent);
                    }
                });

                myHolder.btnPlay.setOnClickListener(new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {

                        Bundle bundle = new Bundle();
                        // The video URL goes under "video_id" and the record id under "id";
                        // String.valueOf turns nulls into the text "null".
                        bundle.putString("video_id", String.valueOf(model.getUrl()));
                        bundle.putString("id", String.valueOf(model.getId()));

                        Intent intent = new Intent(context, LiveTvActivity.class);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                });
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder vh;

        // Any type other than VIEW gets the caller's placeholder layout.
        if (viewType == VIEW) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_tv_bottom_layout, parent, false);
            vh = new MyHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(emptyLayout, parent, false);
            vh = new EmptyVH(v);
        }

        return vh;
    }

    /**
     * Looks up the card's text, image and button views once per inflated row.
     */
    public class MyHolder extends RecyclerView.ViewHolder {

        public TextView name, location, actionFollow;
        public ImageView avatar, thumbnail, btnPlay;

        public MyHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            location = itemView.findViewById(R.id.location);
            actionFollow = itemView.findViewById(R.id.action_follow);
            avatar = itemView.findViewById(R.id.avatar);
            thumbnail = itemView.findViewById(R.id.thumbnail);
            btnPlay = itemView.findViewById(R.id.btnPlay);
        }
    }

    /**
     * The list must not be empty, since getItem(-1) throws. The last element is removed whenever
     * it is a LiveBroadCastModel, so a real item appended after addLoading would be removed
     * instead of the marker.
     */
    public void removeLoading() {
        isLoaderVisible = false;
        int position = models.size() - 1;
        Object item = getItem(position);
        if (item != null && item instanceof LiveBroadCastModel) {
            models.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void setFollowed(final FollowerDetail d) {

        // A null detail returns before any parsing or redraw.
        if (d == null) return;

        // The counter must be a decimal integer or NumberFormatException is thrown. Its parity
        // sets the flag: "3" gives "1" (Unfollow shown), and "4" gives "0" (Follow shown).
        int count = Integer.parseInt(d.getCounter());

        for (int i=0; i<models.size(); i++) {
            // Every broadcast whose channel id matches, ignoring case, is updated, so repeated
            // entries for one channel stay in step; each channel id must not be null.
            if (models.get(i) instanceof LiveBroadCastModel &&
                    ((LiveBroadCastModel) models.get(i)).getChannel_id().equalsIgnoreCase(d.getChannelid())) {
                ((LiveBroadCastModel) models.get(i)).setUserFollow((count % 2) == 0 ? "0" : "1");
            }
        }

        // Redraws all rows so each updated follow label appears.
        notifyDataSetChanged();
    }
}
