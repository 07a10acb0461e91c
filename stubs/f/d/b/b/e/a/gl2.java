// Stand-in for the ads service's client factory.
package f.d.b.b.e.a;

public class gl2 {
}
