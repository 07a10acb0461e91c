// Stand-in for the ads service's request parcel; the stand-in needs nothing in it.
package f.d.b.b.e.a;

public class wn2 {
}
