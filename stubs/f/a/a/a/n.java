// Stand-in for the billing library's request for a buy intent with extra parameters.
package f.a.a.a;

import android.os.Bundle;

public class n extends m {
    public n(d_2 client, int apiVersion, j details, String skuType, f_2 params, Bundle extras) {
        super(client, params, details);
    }
}
