// Stand-in for the ads service's ad listener; every event is a no-op until overridden.
package f.d.b.b.a;

public class c_2 {
    /** The ad was closed. */
    public void b() {
    }

    /** The ad failed to load, with the error code (3: no fill). */
    public void c(int errorCode) {
    }

    /** The user left the app from the ad. */
    public void e() {
    }

    /** The ad loaded. */
    public void f() {
    }

    /** The ad made an impression. */
    public void g() {
    }

    /** The ad was opened. */
    public void h() {
    }

    /** The ad was clicked. */
    public void m() {
    }
}
