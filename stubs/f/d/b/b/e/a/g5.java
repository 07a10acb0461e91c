// Stand-in for the ads service's wrapper of a native ad listener.
package f.d.b.b.e.a;

import f.d.b.b.a.u.j;

public class g5 {
    public final j.OnNativeAdLoadedListener a;

    public g5(j.OnNativeAdLoadedListener listener) {
        this.a = listener;
    }
}
