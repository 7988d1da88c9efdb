// Stand-in for the Google Mobile Ads SDK's internal logger (the ad SDK is not rebuilt): writes to
// android.util.Log.
package unnamed;

import android.util.Log;

public final class Logger {
    private static final String TAG = "Ads";

    private Logger() {
    }

    public static void d(String message, Throwable throwable) {
        Log.d(TAG, message, throwable);
    }
}
