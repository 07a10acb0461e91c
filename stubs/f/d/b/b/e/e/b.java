// Stand-in for the billing library's response helpers and logging.
package f.d.b.b.e.e;

import android.os.Bundle;
import android.util.Log;

public final class b {
    /** The response code in a service answer: OK when none is given, ERROR (6) when unreadable. */
    public static int a(Bundle response, String tag) {
        if (response == null) {
            h(tag, "Unexpected null bundle received!");
            return 6;
        }
        Object code = response.get("RESPONSE_CODE");
        if (code == null) {
            return 0;
        }
        if (code instanceof Integer) {
            return (Integer) code;
        }
        h(tag, "Unexpected type for bundle response code: " + code);
        return 6;
    }

    /** The debug message in a service answer, or "". */
    public static String g(Bundle response, String tag) {
        return response == null ? "" : response.getString("DEBUG_MESSAGE", "");
    }

    public static void h(String tag, String message) {
        Log.w(tag, message);
    }

    public static void e(String tag, String message) {
        Log.v(tag, message);
    }
}
