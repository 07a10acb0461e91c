// Stand-in for the rate-prompt library's "later" button: the prompt waits from now on.
package g.a.a;

import android.content.Context;
import android.content.DialogInterface;

public class c_2 implements DialogInterface.OnClickListener {
    private final Context context;
    private final DialogInterface.OnClickListener then;

    public c_2(Context context, DialogInterface.OnClickListener then) {
        this.context = context;
        this.then = then;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        context.getSharedPreferences("android_rate_pref_file", 0).edit()
                .putLong("android_rate_remind_interval", System.currentTimeMillis()).apply();
        if (then != null) {
            then.onClick(dialog, which);
        }
    }
}
