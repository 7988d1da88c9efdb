// Stand-in for the Google Mobile Ads SDK's AdRequest and its Builder (the ad service is not
// rebuilt): the callers only build a plain request and hand it to AdView.loadAd.
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
