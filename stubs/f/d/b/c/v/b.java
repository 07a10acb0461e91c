// Stand-in for the material components' alert dialog builder.
package f.d.b.c.v;

import android.content.Context;
import android.view.LayoutInflater;

import d.b.k.g_2;

public class b {
    public final Params a = new Params();
    private final Context context;
    private final int theme;

    public b(Context context, int theme) {
        this.context = context;
        this.theme = theme;
    }

    /** Creates the dialog from the parameters. */
    public g_2 a() {
        // Applies only the view; the library's builder also applies view spacing when u is set.
        g_2 dialog = new g_2(context, theme);
        if (a.t != null) {
            dialog.setView(a.t);
        } else if (a.s != 0) {
            dialog.setView(LayoutInflater.from(context).inflate(a.s, null));
        }
        return dialog;
    }

    public static class Params {
        /** The dialog's own view. */
        public android.view.View t;
        /** The layout of the dialog's own view, when no view is given. */
        public int s;
        /** Whether spacing around the view is given; this builder takes none. */
        public boolean u;
    }
}
