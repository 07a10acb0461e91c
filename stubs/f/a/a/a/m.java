// Stand-in for the billing library's request for a buy intent that replaces an owned product; the
// other buy-intent requests ask the same.
package f.a.a.a;

import android.os.Bundle;

import java.util.concurrent.Callable;

public class m implements Callable<Bundle> {
    private final d_2 client;
    private final j details;

    public m(d_2 client, f_2 params, j details) {
        this.client = client;
        this.details = details;
    }

    @Override
    public Bundle call() {
        return client.buyIntent(details.a());
    }
}
