// Stand-in for the ads service's wrapper of an ad listener.
package f.d.b.b.e.a;

import f.d.b.b.a.c_2;

public class mk2 {
    public final c_2 a;

    public mk2(c_2 listener) {
        this.a = listener;
    }
}
