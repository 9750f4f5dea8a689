/*
 * AppCompat text view that, when inflated with XML attributes, applies the
 * MaterialIcons-Regular.ttf asset font, the same one the cursor adapter sets on arrow views.
 */
package com.evtevik.cutom_view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class ArrowTextView extends AppCompatTextView {
    public ArrowTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "MaterialIcons-Regular.ttf");
        this.setTypeface(typeface);
    }
}
