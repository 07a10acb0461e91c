// Stand-in for the rate-prompt library's "rate" button: opens the app's store page and stops the
// prompt.
package g.a.a;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public class b implements DialogInterface.OnClickListener {
    private final Context context;
    private final DialogInterface.OnClickListener then;

    public b(e_2 options, Context context, DialogInterface.OnClickListener then) {
        this.context = context;
        this.then = then;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + context.getPackageName())));
        } catch (ActivityNotFoundException e) {
            // no store app here
        }
        d_2.stopPrompt(context);
        if (then != null) {
            then.onClick(dialog, which);
        }
    }
}
