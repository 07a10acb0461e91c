// Stand-in for the rate-prompt library's "never" button: the prompt stops.
package g.a.a;

import android.content.Context;
import android.content.DialogInterface;

public class d_2 implements DialogInterface.OnClickListener {
    private final Context context;
    private final DialogInterface.OnClickListener then;

    public d_2(Context context, DialogInterface.OnClickListener then) {
        this.context = context;
        this.then = then;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        stopPrompt(context);
        if (then != null) {
            then.onClick(dialog, which);
        }
    }

    static void stopPrompt(Context context) {
        context.getSharedPreferences("android_rate_pref_file", 0).edit()
                .putBoolean("android_rate_is_agree_show_dialog", false).apply();
    }
}
