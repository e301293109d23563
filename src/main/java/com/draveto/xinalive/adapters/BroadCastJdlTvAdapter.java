/*
 * Shows broadcasts in a RecyclerView, sorted by follower count when the adapter is built, with a
 * single placeholder row when the list is empty. getItemCount and getItemViewType agree on one
 * EMPTY row for an empty list and one VIEW row per broadcast otherwise, and onCreateViewHolder
 * inflates the layout for that type. Binding fills in the channel name and image, makes the row
 * whose id matches playBroadcastId blink, and passes image taps to the DmrEventListener as a play
 * request carrying that broadcast's id.
 */
package com.draveto.xinalive.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.draveto.xinalive.R;
import com.draveto.xinalive.interfaces.DmrEventListener;
import com.draveto.xinalive.model.EmptyVH;
import com.draveto.xinalive.model.ShowBroadCastDetail;
import com.draveto.xinalive.util.Utility;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class BroadCastJdlTvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {





    private ArrayList<ShowBroadCastDetail> models;
    /**
     * Orders broadcasts by descending follower count parsed from getFollow: counts 120 and 45 give
     * 45 - 120 = -75, so the 120 row sorts first. If either count cannot be parsed, the exception
     * is printed and the pair compares as equal (0), so the sort continues.
     */
    public  static Comparator<ShowBroadCastDetail> mostfollowers=new Comparator<ShowBroadCastDetail>() {
        @Override
        public int compare(ShowBroadCastDetail showBroadCastDetail, ShowBroadCastDetail t1) {
            try {
                int follow_1 = Integer.parseInt(showBroadCastDetail.getFollow());
                int follow_2 = Integer.parseInt(t1.getFollow());
                return follow_2 - follow_1;
            }catch (Exception e ){
                e.printStackTrace();
            }
            return 0;
        }
    };
    private DmrEventListener eventListener;


    /**
     * Id of the broadcast now playing. The constructor replaces this default, and binding compares
     * it case-insensitively with each row's id.
     */
    private   String playBroadcastId="0";
    public BroadCastJdlTvAdapter(ArrayList<ShowBroadCastDetail> models, String playBroadcastId, DmrEventListener eventListener ) {

        this.models = models;

        this.playBroadcastId=playBroadcastId;
        // Sorts the caller's list in place, so the caller's list also ends up in the new order.
        Collections.sort(models, mostfollowers);
        this.eventListener=eventListener;
    }



    @Override
    public int getItemCount() {

        // An empty list still reports one item so that the placeholder row can be shown.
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
            myHolder.titleTV.setText(models.get(position).getChannelName());
            Utility.loadImageGlide(myHolder.imageView, models.get(position).getImage());


                // Only the row whose id matches the playing broadcast starts the blink animation
                // on its play_active indicator.
                if(playBroadcastId.equalsIgnoreCase(models.get(position).getId()) ){
                    Animation barBlinker = AnimationUtils.loadAnimation(myHolder.play_active.getContext(), R.anim.blink);
                    myHolder.play_active.startAnimation(barBlinker);
                }

            // The listener keeps the position given at bind time and looks up that row's id when
            // tapped.
            myHolder.imageView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    eventListener.doPlayVideo(  models.get(position).getId()  );
                }
            });
        }
    }




    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_for_broad_cst_adapter, parent, false);
            return new MyHolder(view);

        } else {
            // Any type other than VIEW, that is EMPTY, gets the placeholder layout.
            // onBindViewHolder leaves it untouched because it is not a MyHolder.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_empty_your_tv, parent, false);
            return new EmptyVH(view);
        }

    }


    /**
     * Finds the title, round image and play indicator views of one broadcast card once, when the
     * card is created, so binding does not repeat the lookups.
     */
    public class MyHolder extends RecyclerView.ViewHolder {

        public TextView titleTV;

        public ImageView ivView ;

        public CircleImageView imageView;

        public View play_active;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            titleTV =  itemView.findViewById(R.id.title_ID);
            imageView = itemView.findViewById(R.id.imageview_ID);
            play_active = itemView.findViewById(R.id.play_active);

        }
    }

    }
