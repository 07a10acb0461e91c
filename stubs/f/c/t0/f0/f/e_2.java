// Stand-in for the ads service's logger.
package f.c.t0.f0.f;

import android.util.Log;

public final class e_2 {
    private static final String TAG = "Ads";

    public static void C2(String message, Throwable error) {
        Log.w(TAG, message, error);
    }

    public static void y2(String message, Throwable error) {
        Log.w(TAG, message, error);
    }

    public static void u2(String message, Throwable error) {
        Log.e(TAG, message, error);
    }
}
