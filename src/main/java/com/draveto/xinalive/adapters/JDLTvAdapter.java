/*
 * Shows JDLTvActivity's offline broadcasts as a channel name and avatar; a tap starts
 * LiveTvActivity with the broadcast's id and url. Paging uses one placeholder model kept at the
 * end of the shared list. addLoading adds it and sets isLoaderVisible, getItemViewType maps that
 * last position to a progress-bar row, and removeLoading takes it off again. Callers should run
 * removeLoading before addAll, so the placeholder never sits between real items.
 */
package com.draveto.xinalive.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.draveto.xinalive.R;
import com.draveto.xinalive.interfaces.OnSingleClickListener;
import com.draveto.xinalive.model.EmptyVH;
import com.draveto.xinalive.model.OfflineShowBroadCastDetail;
import com.draveto.xinalive.util.Utility;
import com.draveto.xinalive.ux.activities.LiveTvActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * JDLTvActivity's paged list of offline broadcasts. While a next page is pending, a loading
 * footer row is appended (addLoading) and counted by getItemCount.
 */
public class JDLTvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These are view-type ids; only getItemViewType and onCreateViewHolder compare them, so any
     * two distinct values work.
     */
    private static final int VIEW = 101;
    private static final int LOADING = 102;

    private Context context;
    private ArrayList<OfflineShowBroadCastDetail> models;
    /**
     * Set by addLoading and cleared by removeLoading; while it is true, the last list element is
     * the placeholder.
     */
    private boolean isLoaderVisible = false;

    /**
     * The list is kept by reference, so addAll and the placeholder also change the caller's list.
     */
    public JDLTvAdapter(Context context, ArrayList<OfflineShowBroadCastDetail> models, String userId) {
        this.context = context;
        this.models = models;
    }

    public void addAll(ArrayList<OfflineShowBroadCastDetail> items) {
        models.addAll(items);
        notifyDataSetChanged();
    }

    public void addLoading() {
        isLoaderVisible = true;
        // An empty model stands in for the loader, so getItemCount needs no special case. Example:
        // with 10 items, the size becomes 11 and position 10 is LOADING.
        models.add(new OfflineShowBroadCastDetail());
        notifyItemInserted(models.size() - 1);
    }

    public void removeLoading() {
        // Returns early when no loader was added or the list is empty, so a second call cannot
        // remove a real item.
        if (!isLoaderVisible || models.isEmpty()) return;
        isLoaderVisible = false;
        int position = models.size() - 1;
        models.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A row is a loader only at the last position and only while the flag is set.
        return (isLoaderVisible && position == models.size() - 1) ? LOADING : VIEW;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == LOADING) {
            // A bare ProgressBar wrapped in EmptyVH; it needs no binding.
            return new EmptyVH(new ProgressBar(parent.getContext()));
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_for_broad_cst_adapter, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Loader rows have no data to show.
        if (!(holder instanceof MyHolder)) return;
        final MyHolder myHolder = (MyHolder) holder;
        final OfflineShowBroadCastDetail model = models.get(position);

        myHolder.titleTV.setText(model.getChannelName());
        Utility.loadImageGlide(myHolder.imageView, model.getImage());
        myHolder.itemView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent(context, LiveTvActivity.class);
                // LiveTvActivity receives the broadcast's id as "id" and its url as "video_id".
                intent.putExtra("id", model.getId());
                intent.putExtra("video_id", model.getUrl());
                context.startActivity(intent);
            }
        });
    }

    public class MyHolder extends RecyclerView.ViewHolder {

        public TextView titleTV;
        public CircleImageView imageView;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            titleTV = itemView.findViewById(R.id.title_ID);
            imageView = itemView.findViewById(R.id.imageview_ID);
        }
    }
}
