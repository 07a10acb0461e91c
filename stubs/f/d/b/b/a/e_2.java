// Stand-in for the ads service's ad request.
package f.d.b.b.a;

import f.d.b.b.e.a.wn2;

public class e_2 {
    public final wn2 a;

    e_2(wn2 parcel) {
        this.a = parcel;
    }

    /** Builds a request. */
    public static class a {
        public e_2 a() {
            return new e_2(new wn2());
        }
    }
}
