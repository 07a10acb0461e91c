// Stand-in for the core library's notification action.
package d.i.d;

import android.app.PendingIntent;

import androidx.core.graphics.drawable.IconCompat;

public class e_2 {
    public IconCompat a;
    public int icon;
    public CharSequence title;
    public PendingIntent intent;
}
