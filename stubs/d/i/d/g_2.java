// Stand-in for the core library's notification manager. Its side channel, which hands
// notifications to listener services of other apps, only logs them here.
package d.i.d;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class g_2 {
    public static final Object f_4 = new Object();
    public static c_2 g;

    public final Context a_4;
    public final NotificationManager b;

    public g_2(Context context) {
        this.a_4 = context;
        this.b = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** A notification to hand to the side channel. */
    public static class a {
        final String packageName;
        final int id;
        final String tag;
        final Notification notification;

        public a(String packageName, int id, String tag, Notification notification) {
            this.packageName = packageName;
            this.id = id;
            this.tag = tag;
            this.notification = notification;
        }
    }

    public static class c_2 {
        public final Handler d_4;

        public c_2(Context context) {
            d_4 = new Handler(Looper.getMainLooper(), message -> {
                a task = (a) message.obj;
                Log.i("NotifManCompat", "side channel: " + task.packageName + " " + task.id + " " + task.tag);
                return true;
            });
        }
    }
}
