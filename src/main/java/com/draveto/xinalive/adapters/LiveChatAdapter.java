/*
 * Renders chat messages as rows holding an avatar and one HTML-formatted line with the message
 * time, the sender's escaped name and the escaped text. An empty message list shows a single row
 * from the empty-comment layout; otherwise there is one row per message. The CHAT or EMPTY choice
 * in getItemCount and getItemViewType depends only on the list size. Binding is delegated to the
 * holder's bind method, which builds the markup string and gives it to Utility.toHTML for display.
 */
package com.draveto.xinalive.adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.draveto.xinalive.R;
import com.draveto.xinalive.interfaces.DmrEventListener;
import com.draveto.xinalive.model.EmptyVH;
import com.draveto.xinalive.util.Utility;
import com.draveto.xinalive.ux.models.LiveChatMessageUser;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class LiveChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int CHAT = 101;
    private static final int EMPTY = 100;

    /**
     * Passed on to each holder's bind call.
     */
    private DmrEventListener dmrEventListener;
    /**
     * Held by reference, so the owner's later changes to this list appear only after it calls a
     * notify method.
     */
    private List<LiveChatMessageUser> data;

    public LiveChatAdapter(List<LiveChatMessageUser> data, DmrEventListener eventListener){
        this.data = data;
        this.dmrEventListener = eventListener;
    }

    @Override
    public int getItemCount() {
        // No messages still gives one row, for the empty-comment placeholder; four messages give
        // 4.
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
        } else {
            return CHAT;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // EmptyVH rows fail this test, so data.get is never reached while the list is empty.
        if (holder instanceof LiveChatVH) {
            LiveChatVH liveChatVH = (LiveChatVH) holder;
            liveChatVH.bind(data.get(position), position, dmrEventListener);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder vh;
        if (viewType == CHAT) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_chat_layout, parent, false);
            vh = new LiveChatVH(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_empty_comment, parent, false);
            vh = new EmptyVH(v);
        }
        return vh;
    }

    /**
     * Looks up the avatar and message views once per inflated row.
     */
    class LiveChatVH extends RecyclerView.ViewHolder {

        private CircleImageView avatar;
        private TextView message;

        public LiveChatVH(View view) {
            super(view);
            avatar = view.findViewById(R.id.avatar);
            message = view.findViewById(R.id.message);
        }

        public void bind(final LiveChatMessageUser item, int position, DmrEventListener eventListener) {
            // The name and text pass through String.valueOf and then htmlEncode, so a null field
            // prints as "null" and characters such as < or & show as typed instead of becoming
            // markup. The time uses the "hh:mm a" pattern and is upper-cased, so a lower-case
            // am/pm marker is shown in capitals.
            String resultString =
                    "<div style=\"display:block; clear:both;\"><span style=\"display:inline-block;\">"
                            + Utility.getTime("hh:mm a", item.timestamp).toUpperCase()
                            + "</span>&nbsp;&nbsp;<strong style=\"display:inline-block; padding-left:10px; padding-right:10px;\">"
                            + TextUtils.htmlEncode(String.valueOf(item.user.name)) + "</strong>&nbsp;&nbsp;<span style=\"display:inline; color:#000;\">"
                            + TextUtils.htmlEncode(String.valueOf(item.text)) + "</span></div>";

            Utility.loadImageGlide(avatar, item.user.avatar, R.drawable.default_profile);
            // The assembled markup is converted by Utility.toHTML before being set, so the tags
            // format the text instead of appearing literally.
            message.setText(Utility.toHTML(resultString));
        }
    }
}
