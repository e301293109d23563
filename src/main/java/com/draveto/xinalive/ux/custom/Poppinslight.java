/*
 * A TextView that draws its text in the Poppins-Thin.otf typeface from the app's assets. Each
 * constructor applies it, whether the view is built in code or inflated from XML with or without a
 * default style.
 */
package com.draveto.xinalive.ux.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class Poppinslight extends AppCompatTextView {
    private static final String TAG = "CustomTextView";

    private static final String FONT_NAME = "Poppins-Thin.otf";


    public Poppinslight(Context context) {
        super(context);

        // Loaded per instance; createFromAsset throws when the asset is missing. Applying it after
        // super overrides any typeface from XML attributes.
        Typeface tf = Typeface.createFromAsset(context.getAssets(), FONT_NAME);
        this.setTypeface(tf);
    }

    public Poppinslight(Context context, AttributeSet attrs) {
        super(context, attrs);

        Typeface tf = Typeface.createFromAsset(context.getAssets(), FONT_NAME);
        this.setTypeface(tf);
    }

    public Poppinslight(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Typeface tf = Typeface.createFromAsset(context.getAssets(), FONT_NAME);
        this.setTypeface(tf);
    }

    /**
     * Drawing is left entirely to the superclass.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
