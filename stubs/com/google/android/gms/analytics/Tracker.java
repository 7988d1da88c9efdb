// Stand-in for the Google Analytics SDK's Tracker (analytics is not rebuilt): made by
// GoogleAnalytics.newTracker from a tracker configuration resource; the app only keeps it.
package com.google.android.gms.analytics;

public class Tracker {
    private final int configResId;

    Tracker(int configResId) {
        // Only the resource id is kept and no configuration is read from it, unlike the SDK's
        // tracker.
        this.configResId = configResId;
    }
}
