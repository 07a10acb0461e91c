// Stand-in for the support library's alert dialog.
package d.b.k;

import android.app.AlertDialog;
import android.content.Context;

public class g_2 extends AlertDialog {
    public g_2(Context context, int theme) {
        super(context, theme);
    }
}
