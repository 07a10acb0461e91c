// Stand-in for the logging library: formats its arguments and writes to the platform log.
package h.a.a;

import android.util.Log;

public final class d {
    private static final String TAG = "stickers";

    /** Debug. */
    public static void b(String message, Object... args) {
        Log.d(TAG, format(message, args));
    }

    /** Info. */
    public static void f(String message, Object... args) {
        Log.i(TAG, format(message, args));
    }

    /** Error. */
    public static void c(Throwable error, String message, Object... args) {
        Log.e(TAG, format(message, args), error);
    }

    private static String format(String message, Object... args) {
        return args.length == 0 ? message : String.format(message, args);
    }
}
