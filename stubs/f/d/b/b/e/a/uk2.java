// Stand-in for the ads service's request converter: the stand-in takes the request as it is.
package f.d.b.b.e.a;

import android.content.Context;

public class uk2 {
    public static wn2 a(Context context, wn2 request) {
        return request;
    }
}
