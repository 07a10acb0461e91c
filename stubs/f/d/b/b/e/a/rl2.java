// Stand-in for the ads service's shared client holder.
package f.d.b.b.e.a;

public class rl2 {
    public static final rl2 j = new rl2();
    public final gl2 b = new gl2();
}
