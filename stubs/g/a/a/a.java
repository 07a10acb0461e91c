// Stand-in for the rate-prompt library's settings: when the prompt may show. The app keeps the
// launch count and dates under android_rate_pref_file and builds the dialog itself.
package g.a.a;

import android.content.Context;

public class a {
    public static volatile a g;

    public final Context a;
    public final e_2 b = new e_2();
    /** Days after install before the prompt. */
    public int c = 10;
    /** Launches before the prompt. */
    public int d = 10;
    /** Days after a "later" before the prompt again. */
    public int e = 1;
    /** Shows the prompt whatever the counts. */
    public boolean f;

    public a(Context context) {
        this.a = context.getApplicationContext();
    }

    /** Whether date (ms) lies at least days days back. */
    public static boolean a(long date, int days) {
        return System.currentTimeMillis() - date >= days * 24L * 60 * 60 * 1000;
    }
}
