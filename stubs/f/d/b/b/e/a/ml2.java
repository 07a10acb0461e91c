// Stand-in for the ads service's task that makes a native ad loader builder.
package f.d.b.b.e.a;

import android.content.Context;

public class ml2 {
    public ml2(gl2 client, Context context, String adUnitId, db adapterCreator) {
    }

    /** Makes the builder. */
    public cm2 b(Context context, boolean remote) {
        return new cm2();
    }
}
