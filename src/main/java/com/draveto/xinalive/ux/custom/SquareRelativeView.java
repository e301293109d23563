/*
 * A RelativeLayout that measures itself and its children using the width spec in place of the
 * height spec, so its height is bound exactly as its width is.
 */
package com.draveto.xinalive.ux.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareRelativeView extends RelativeLayout {

    public SquareRelativeView(Context context) {
        super(context);
    }

    public SquareRelativeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareRelativeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Height follows the width spec, keeping the view square
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: a cell measured with EXACTLY 300px wide also gets EXACTLY 300px tall, whatever
        // its layout_height asks for.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
