/*
 * Feeds category entries to a spinner and draws each one as an icon next to a name, both in the
 * closed spinner and in its drop-down list. getView and getDropDownView both delegate to rowView.
 * rowView either reuses a recycled row through the ViewHolder stored in its tag, or inflates a new
 * row and attaches a holder. The item list goes to the ArrayAdapter superclass and is also kept
 * here for getCount, so both read the same list.
 */
package com.draveto.xinalive.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.draveto.xinalive.R;
import com.draveto.xinalive.util.Utility;
import com.draveto.xinalive.ux.models.CategoriesResponseModel;

import java.util.List;

public class CategoriesSpinnerAdapter extends ArrayAdapter<CategoriesResponseModel.DetailBean> {
    

    private Context context;
    private List<CategoriesResponseModel.DetailBean> items;
    LayoutInflater inflater;

    public CategoriesSpinnerAdapter(Context context,  List<CategoriesResponseModel.DetailBean> items) {
        super(context, R.layout.item_spinner_category_layout, R.id.title, items);
        this.context = context;
        this.items = items;
    }

    
    /**
     * On a row's first use the layout is inflated and its views are cached in the tag. A recycled
     * row skips inflation and only gets new text and a new icon, so it always matches its current
     * position.
     */
    private View rowView(View convertView , int position){

        CategoriesResponseModel.DetailBean rowItem = getItem(position);

        ViewHolder holder ;
        View rowview = convertView;
        if (rowview==null) {

            holder = new ViewHolder();
             inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent, so no parent layout params are applied to the row at this
            // point.
            rowview = inflater.inflate(R.layout.item_spinner_category_layout,null, false);

            holder.titleView = rowview.findViewById(R.id.title);
            holder.iconView = rowview.findViewById(R.id.icon);

            rowview.setTag(holder);
        }else{
            holder = (ViewHolder) rowview.getTag();
        }

        Utility.loadImageGlide(holder.iconView, rowItem.getImage());

        holder.titleView.setText(rowItem.getName());

        return rowview;
    }

    @Nullable
    @Override
    public CategoriesResponseModel.DetailBean getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public int getCount() {
        // Counts the list kept in this class, which is the same list given to super, so getCount
        // and getItem agree.
        return items.size();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return rowView(convertView,position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return rowView(convertView,position);
    }

    /**
     * Caches the title and icon views of one row, stored as the row's tag.
     */
    private   class ViewHolder{
        TextView titleView;
        ImageView iconView;
    }
}
