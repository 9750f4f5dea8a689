// Stand-in for Google Mobile Ads' AdSize: a plain stand-in for an ad service, written for this app.
package com.google.android.gms.ads;

import android.content.Context;

/** A banner size in density-independent pixels. */
public class AdSize {

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** An anchored banner of the given width (dp): about 15 % of it high, 50 to 90 dp. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // The context is ignored here, while the real method sizes the height from the device's
        // screen.
        return new AdSize(width, Math.max(50, Math.min(90, Math.round(width * 0.15f))));
    }
}
