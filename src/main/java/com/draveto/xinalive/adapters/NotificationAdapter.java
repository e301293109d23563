/*
 * Lists push notifications with a channel icon, title, body and relative time, or one placeholder
 * row from item_empty_notification when the list is empty. The caller owns the list, and the
 * adapter only reads it. A tap on a row reports that row's position to DmrEventListener.onClick.
 */
package com.draveto.xinalive.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.github.curioustechizen.ago.RelativeTimeTextView;
import com.draveto.xinalive.R;
import com.draveto.xinalive.interfaces.DmrEventListener;
import com.draveto.xinalive.model.EmptyVH;
import com.draveto.xinalive.model.NotificationDetail;
import com.draveto.xinalive.util.Utility;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<NotificationDetail> data;
    private DmrEventListener dmrEventListener;
    private static final int EMPTY = 100;
    private static final int NOTIFICATION = 101;

    public NotificationAdapter(final List<NotificationDetail> data, DmrEventListener dmrEventListener) {
        this.data = data;
        this.dmrEventListener = dmrEventListener;
    }

    @Override
    public int getItemCount() {
        // Reports one row for an empty list so the placeholder is drawn; 0 items give 1 row.
        if(data.size() == 0) {
            return 1;
        }
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on whether the list is empty, so every row is NOTIFICATION once
        // data has items.
        if(data.size() == 0) {
            return EMPTY;
        }
        return NOTIFICATION;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Placeholder holders need no binding.
        if(holder instanceof NotificationVH) {
            NotificationVH notificationVH = (NotificationVH) holder;
            notificationVH.bind(data.get(position), position, dmrEventListener);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(viewType == NOTIFICATION) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification, parent, false);
            return new NotificationVH(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_empty_notification, parent, false);
        return new EmptyVH(view);
    }

    class NotificationVH extends RecyclerView.ViewHolder {

        private RelativeLayout mainView;
        private TextView n_title;
        private TextView n_body;
        private RelativeTimeTextView time;
        private CircleImageView channel_icon;
        public NotificationVH(View view) {
            super(view);
            mainView = view.findViewById(R.id.mainView);
            channel_icon = view.findViewById(R.id.channel_icon);
            n_title = view.findViewById(R.id.n_title);
            n_body = view.findViewById(R.id.n_body);
            time = view.findViewById(R.id.time);
        }

        /**
         * Fills one row. The title has surrounding whitespace trimmed, and the body is shown
         * unchanged.
         */
        public void bind(NotificationDetail pushNotification, final int position, final DmrEventListener listener) {
            n_title.setText(pushNotification.getTitle().trim());
            n_body.setText(pushNotification.getMsg());
            // The creation time is parsed with the space-separated pattern, and its milliseconds
            // become the reference for the self-updating relative label.
            time.setReferenceTime(Utility.getDate(pushNotification.getCreate_at(), "yyyy-MM-dd HH:mm:ss").getTime());
            mainView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener receives the position captured at bind time, not the
                    // notification object.
                    listener.onClick(position);
                }
            });
            Utility.loadImageGlide(channel_icon, pushNotification.getChannelimage());
            // Debug log of the channel id and image for each bound row.
            Utility.d("JAIN-NOTIF", pushNotification.getChannelid() + " : " + pushNotification.getChannelimage());
        }
    }
}
