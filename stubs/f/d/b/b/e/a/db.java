// Stand-in for the ads service's mediation adapter creator; there is no mediation here.
package f.d.b.b.e.a;

public class db {
}
