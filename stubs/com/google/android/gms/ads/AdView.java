// Stand-in for the Google Mobile Ads SDK's AdView (the ad service is not rebuilt): a plain View
// that takes the banner request, the pause/resume calls and the listener, and keeps them so a
// test can read them. Nothing is fetched or shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    private AdRequest adRequest;
    private boolean paused;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
        // Only the request is kept, unlike the SDK's AdView, which fetches a banner and reports to
        // its AdListener.
        this.adRequest = adRequest;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** The request last given to loadAd, or null. */
    public AdRequest getAdRequest() {
        return adRequest;
    }

    public boolean isPaused() {
        return paused;
    }

    /** The listener last set, or null; a test plays the ad service by calling it. */
    public AdListener getAdListener() {
        return adListener;
    }
}
