// Stand-in for the ads service's native ad loader.
package f.d.b.b.a;

import android.content.Context;

import f.d.b.b.e.a.cm2;

public class d_2 {
    public final Context a;
    public final cm2 b;

    public d_2(Context context, cm2 loader) {
        this.a = context;
        this.b = loader;
    }
}
