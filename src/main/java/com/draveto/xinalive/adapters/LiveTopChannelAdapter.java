/*
 * Shows top channels with their name and image, and opens LiveTvActivity with the tapped channel's
 * id under the "id" key. An empty list shows one row inflated from the layout resource given to
 * the constructor; otherwise there is one row per element. The VIEW or EMPTY choice depends only
 * on whether the list is empty.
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
import com.draveto.xinalive.model.EmptyVH;
import com.draveto.xinalive.model.LiveTopChannelModel;
import com.draveto.xinalive.util.Utility;
import com.draveto.xinalive.ux.activities.LiveTvActivity;

import java.util.List;

public class LiveTopChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW = 101;
    private static final int EMPTY = 100;
    private Context context;
    /**
     * Layout resource id used for the single placeholder row; it must name a valid layout or
     * inflation fails.
     */
    private int emptyLayout;
    private List<LiveTopChannelModel> models;

    public LiveTopChannelAdapter(List<LiveTopChannelModel> models, Context context, int emptyLayout) {
        this.context = context;
        this.models = models;
        this.emptyLayout = emptyLayout;
    }

    @Override
    public int getItemCount() {
        // With no channels one placeholder row is still reported; six channels give 6.
        if (models.isEmpty()) {
            return 1;
        } else {
            return models.size();
        }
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
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        // EmptyVH rows fail this test, so the empty list is never indexed.
        if (holder instanceof MyHolder) {
            final MyHolder myHolder = (MyHolder) holder;
            myHolder.name.setText(models.get(position).getName());
            Utility.loadImageGlide(myHolder.avatar, models.get(position).getImage());

            // The click looks the element up again by the bind-time position when tapped, so the
            // list must not shrink below that index without a rebind.
            myHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Bundle bundle = new Bundle();
                    // String.valueOf turns a null id into the text "null".
                    bundle.putString("id", String.valueOf(models.get(position).getId()));

                    // The context given to the constructor, not the row view's context, starts the
                    // activity.
                    Intent intent = new Intent(context, LiveTvActivity.class);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder vh;
        if (viewType == VIEW) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_tv_top_layout, parent, false);
            vh = new MyHolder(v);
        } else {
            // The caller's placeholder layout is used for any type other than VIEW.
            View v = LayoutInflater.from(parent.getContext()).inflate(emptyLayout, parent, false);
            vh = new EmptyVH(v);
        }

        return vh;
    }

    /**
     * Caches the name and avatar views once per inflated row.
     */
    public class MyHolder extends RecyclerView.ViewHolder {

        public TextView name;
        public ImageView avatar;

        public MyHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            avatar = itemView.findViewById(R.id.avatar);
        }
    }
}
