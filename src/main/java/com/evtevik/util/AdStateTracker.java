/*
 * Forwards the banner's load and failure callbacks from the Google Mobile Ads listener to the
 * small AdListener declared here, and reports whether the container has left its window.
 * setListener takes the container's last child as the banner, so it must run after the AdView has
 * been added.
 */
package com.evtevik.util;

import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;

/**
 * Watches the banner in an ad container and tells its listener whether the ad loaded or failed.
 */
public class AdStateTracker {

    public interface AdListener {
        void onAdLoaded();

        void onAdFailed(int errorCode);
    }

    private final FrameLayout adContainer;

    public AdStateTracker(FrameLayout adContainer) {
        this.adContainer = adContainer;
    }

    public void setListener(final AdListener listener) {
        // An empty container makes this getChildAt(-1), which gives null here.
        AdView adView = (AdView) adContainer.getChildAt(adContainer.getChildCount() - 1);
        adView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                listener.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                listener.onAdFailed(errorCode);
            }
        });
    }

    /**
     * A container that has left its window (the screen closed) is not shown again.
     */
    public boolean isSuppressed() {
        return !adContainer.isAttachedToWindow();
    }
}
