// Stand-in for the Google Analytics SDK's Tracker (analytics is not rebuilt): made by
// AnalyticsFactory.newTracker from a tracker configuration resource; the app only keeps it.
package unnamed;

public class acw {
    private final int configResId;

    acw(int configResId) {
        this.configResId = configResId;
    }
}
