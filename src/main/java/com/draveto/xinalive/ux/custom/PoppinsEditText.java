/*
 * An editable text field that uses the Poppins-Regular.otf typeface from the app's assets. Each
 * constructor applies it, for views created in code or inflated from XML with or without a default
 * style.
 */
package com.draveto.xinalive.ux.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class PoppinsEditText extends AppCompatEditText {
    private static final String TAG = "CustomTextView";

    private static final String FONT_NAME = "Poppins-Regular.otf";


    public PoppinsEditText(Context context) {
        super(context);

        // Loaded per instance; createFromAsset throws when the asset is missing. Because it is
        // applied after super, it overrides any typeface set by XML attributes.
        Typeface tf = Typeface.createFromAsset(context.getAssets(), FONT_NAME);
        this.setTypeface(tf);
    }

    public PoppinsEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        Typeface tf = Typeface.createFromAsset(context.getAssets(), FONT_NAME);
        this.setTypeface(tf);
    }

    public PoppinsEditText(Context context, AttributeSet attrs, int defStyle) {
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
