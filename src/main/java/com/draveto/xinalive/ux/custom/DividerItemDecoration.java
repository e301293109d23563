/*
 * Gives each RecyclerView item the left, right and bottom offsets, and gives the item at adapter
 * position 0 the top offset as well when isTop is set. This adds a leading gap above the list
 * without doubling the gaps between rows.
 */
package com.draveto.xinalive.ux.custom;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private int top;
    private int bottom;
    private int left;
    private int right;
    private boolean isTop;

    public DividerItemDecoration(int top, int bottom, int left, int right, boolean isTop) {
        this.top = top;
        this.bottom = bottom;
        this.left = left;
        this.right = right;
        this.isTop = isTop;
    }

    /**
     * Uniform variant that applies one value to all four sides.
     */
    public DividerItemDecoration(int space, boolean isTop) {
        this.top = space;
        this.bottom = space;
        this.left = space;
        this.right = space;
        this.isTop = isTop;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // outRect.top is left as RecyclerView passed it, which is zero, so only the first item can
        // get a top gap.
        outRect.left = left;
        outRect.right = right;
        outRect.bottom = bottom;

        // Add top margin only for the first item, and only when isTop is set
        if (parent.getChildAdapterPosition(view) == 0 && isTop) {
            outRect.top = top;
        }
    }
}
