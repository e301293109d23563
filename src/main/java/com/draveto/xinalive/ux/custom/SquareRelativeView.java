package com.draveto.xinalive.ux.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareRelativeView extends RelativeLayout {

    public SquareRelativeView(Context context) {
        super(context);
    }

    public SquareRelativeView(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
    }

    public SquareRelativeView(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
    }

    // Height follows the width spec, keeping the view square
    @Override
    protected void onMeasure(int paramInt1, int paramInt2) {
        super.onMeasure(paramInt1, paramInt1);
    }
}
