// Stand-in for the billing library's request for a plain buy intent.
package f.a.a.a;

public class p extends m {
    public p(d_2 client, j details, String skuType) {
        super(client, null, details);
    }
}
