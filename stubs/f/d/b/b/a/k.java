// Stand-in for the ads service's interstitial ad: no ad is fetched or drawn. A request makes it
// ready at once; showing it reports it opened and then closed, after which it must load again.
package f.d.b.b.a;

import android.content.Context;

import f.d.b.b.e.a.bo2;

public class k {
    public final bo2 a = new bo2();
    private c_2 listener = new c_2();

    public k(Context context) {
    }

    /** Sets the ad unit id; the stand-in serves every unit alike. */
    public void c(String unitId) {
    }

    /** Sets the listener. */
    public void b(c_2 listener) {
        this.listener = listener;
    }

    /** Loads an ad. */
    public void a(e_2 request) {
        if (a.e == null) {
            a.e = new bo2.AdManager();
        }
        a.e.ready = true;
        listener.f();
    }

    /** Shows the loaded ad. */
    public void e() {
        if (a.e == null || !a.e.ready) {
            return;
        }
        a.e.ready = false;
        listener.h();
        listener.b();
    }
}
