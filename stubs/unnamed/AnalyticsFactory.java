// Stand-in for the Google Analytics SDK's entry point (analytics is not rebuilt): one instance per
// process that makes trackers from a tracker configuration resource. Nothing is sent anywhere.
package unnamed;

import android.content.Context;

public class AnalyticsFactory {
    private static AnalyticsFactory instance;

    private AnalyticsFactory() {
    }

    public static synchronized AnalyticsFactory getInstance(Context context) {
        if (instance == null) {
            instance = new AnalyticsFactory();
        }
        return instance;
    }

    public acw newTracker(int configResId) {
        return new acw(configResId);
    }
}
