// Stand-in for Google Mobile Ads' AdRequest: a plain stand-in for an ad service, written for this app.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

/** What the app puts in a banner request; no request is ever sent anywhere. */
public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        private final List<String> keywords = new ArrayList<>();
        private final List<String> testDevices = new ArrayList<>();

        public Builder addTestDevice(String deviceId) {
            testDevices.add(deviceId);
            return this;
        }

        public Builder addKeyword(String keyword) {
            keywords.add(keyword);
            return this;
        }

        /**
         * Keywords and test devices are dropped here, while the real AdRequest carries them into
         * the request.
         */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
