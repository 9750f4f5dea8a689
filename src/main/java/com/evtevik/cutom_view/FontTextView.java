/*
 * TextView that loads the MaterialFont.ttf asset when inflated with attributes and applies it as
 * its typeface.
 */
package com.evtevik.cutom_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class FontTextView extends TextView {
    public FontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "MaterialFont.ttf");
        this.setTypeface(typeface);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Draws exactly as TextView does; the override adds nothing.
        super.onDraw(canvas);
    }

}
