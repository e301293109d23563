/*
 * Shows a channel's gallery images in an AdapterView and opens a zoomable viewer over the whole
 * gallery when one image is tapped. getView builds each cell and loads its image URL with a
 * placeholder drawable. The tap handler collects every entry's URL in list order and passes them,
 * with the tapped view, to Utility.zoomImages.
 */
package com.draveto.xinalive.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.draveto.xinalive.R;
import com.draveto.xinalive.interfaces.OnSingleClickListener;
import com.draveto.xinalive.util.Utility;
import com.draveto.xinalive.ux.models.ChannelGalleryImageResponseModel;

import java.util.ArrayList;
import java.util.List;

public class ChannelGalleryImageAdapter extends BaseAdapter {

    private List<ChannelGalleryImageResponseModel.DetailBean> data;
    private Context mContext;
    private LayoutInflater inflater;
    public ChannelGalleryImageAdapter(Context mContext, List<ChannelGalleryImageResponseModel.DetailBean> data) {
        this.mContext = mContext;
        this.data = data;
        this.inflater =  LayoutInflater.from(this.mContext);
    }

    @Override

    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ChannelGalleryImageResponseModel.DetailBean detail = data.get(position);
        // A new cell is inflated on every call, and convertView is not reused, so scrolling always
        // creates fresh views.
        View  view = inflater.inflate(R.layout.item_channel_gallery_image_layout, null);
        ImageView imageView = view.findViewById(R.id.image);
        Utility.loadImageGlide(imageView, detail.getUrl(), R.drawable.placeholder_image);

        imageView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {


                // The URL list is rebuilt from data on each tap, so it reflects the list's
                // contents and order at that moment.
                ArrayList<String> imagesData= new ArrayList<String>();

                for( ChannelGalleryImageResponseModel.DetailBean detail : data ){
                    imagesData.add(detail.getUrl());
                }

                // The cast requires the adapter's context to be an AppCompatActivity; any other
                // context makes the tap throw ClassCastException.
                Utility.zoomImages((AppCompatActivity) mContext, view,  imagesData);
            }
        });

        return view;
    }
}
