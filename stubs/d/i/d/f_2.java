// Stand-in for the core library's notification helpers for platforms before API 20.
package d.i.d;

import android.app.Notification;
import android.os.Bundle;
import android.util.SparseArray;

import java.util.List;

public final class f_2 {
    /** The actions' extras by index, or null when there are none. */
    public static SparseArray<Bundle> a(List<Bundle> actionExtras) {
        SparseArray<Bundle> byIndex = null;
        for (int i = 0; i < actionExtras.size(); i++) {
            if (actionExtras.get(i) != null) {
                if (byIndex == null) {
                    byIndex = new SparseArray<>();
                }
                byIndex.put(i, actionExtras.get(i));
            }
        }
        return byIndex;
    }

    /** An action as a bundle. */
    public static Bundle b(e_2 action) {
        Bundle bundle = new Bundle();
        bundle.putInt("icon", action.icon);
        bundle.putCharSequence("title", action.title);
        bundle.putParcelable("actionIntent", action.intent);
        return bundle;
    }

    /** Adds an action to the builder and returns its extras. */
    @SuppressWarnings("deprecation")
    public static Bundle d(Notification.Builder builder, e_2 action) {
        builder.addAction(action.icon, action.title, action.intent);
        return new Bundle();
    }
}
