/*
 * Supplies ViewPager pages for upcoming events. Each page is a card with the channel image and
 * name, the event image, its date and time, title and address. instantiateItem inflates a card,
 * adds it to the container and returns the view itself as the page key; isViewFromObject matches
 * keys by identity and destroyItem removes that same view. Tapping a card opens
 * EventDetailActivity with the event id.
 */
package com.draveto.xinalive.adapters;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;

import com.draveto.xinalive.R;
import com.draveto.xinalive.interfaces.OnSingleClickListener;
import com.draveto.xinalive.model.UpcomingEventModel;
import com.draveto.xinalive.util.Utility;
import com.draveto.xinalive.ux.activities.EventDetailActivity;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

public class UpcomingEventAdapter extends PagerAdapter {

    private AppCompatActivity activity;
    private ArrayList<UpcomingEventModel> data;

    public UpcomingEventAdapter(AppCompatActivity activity, ArrayList<UpcomingEventModel> data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key returned by instantiateItem is the page view, so casting and removing it undoes
        // that method's addView.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity is enough because each page's key is the very view that was added.
        return view == object;
    }

    @NonNull
    @Override
    public View instantiateItem(ViewGroup container, final int position) {
        ViewGroup layout = (ViewGroup) LayoutInflater.from(container.getContext()).inflate(R.layout.item_slider_upcoming_events, container, false);
        RoundedImageView imageView = layout.findViewById(R.id.image);
        Utility.loadImageGlide(layout.findViewById(R.id.channel_image), data.get(position).getChannel_image(), R.drawable.placeholder_image);
        Utility.loadImageGlide(imageView, data.get(position).getImage(), R.drawable.placeholder_image);
        TextView channel_name = layout.findViewById(R.id.channel_name);
        TextView date_time = layout.findViewById(R.id.date_time);
        TextView title = layout.findViewById(R.id.title);
        TextView address = layout.findViewById(R.id.address);
        channel_name.setText(data.get(position).getChannel_name());
        // The patterns read start_date as a date-time and print day, full month name and year, and
        // turn start_time from 24-hour into 12-hour time with AM/PM, so "18:30:00" becomes "06:30
        // PM"; the two parts are joined by " at ".
        date_time.setText(Utility.getTime(data.get(position).getStart_date(), "yyyy-MM-dd'T'HH:mm:ss", "dd MMMM, yyyy")+" at "+Utility.getTime(data.get(position).getStart_time(), "HH:mm:ss", "hh:mm a"));
        title.setText(data.get(position).getEvent_name());
        address.setText(data.get(position).getAddress());

        layout.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Starts the detail screen from the tapped view's context and passes the event id
                // under "EVENT-ID".
                Intent intent = new Intent(v.getContext(), EventDetailActivity.class);
                intent.putExtra("EVENT-ID", data.get(position).getEvent_id());
                v.getContext().startActivity(intent);
            }
        });
        // The view is inflated without attaching, so it must be added here before being returned
        // as the key, or the page would not be shown.
        container.addView(layout);
        return layout;
    }
}
