// Stand-in for the core library's notification helpers.
package c.a.a.b;

import android.app.Notification;
import android.os.Bundle;

public final class a {
    /** The notification's extras. */
    public static Bundle X(Notification notification) {
        return notification.extras;
    }
}
