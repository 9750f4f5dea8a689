// Stand-in for Google Mobile Ads' AdListener: a plain stand-in for an ad service, written for this app.
package com.google.android.gms.ads;

/** Told whether a banner loaded. */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
