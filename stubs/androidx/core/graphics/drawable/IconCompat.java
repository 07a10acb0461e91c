// Stand-in for the core library's icon holder.
package androidx.core.graphics.drawable;

import android.graphics.drawable.Icon;

public class IconCompat {
    private final Icon icon;

    public IconCompat(Icon icon) {
        this.icon = icon;
    }

    public Icon toIcon() {
        return icon;
    }
}
