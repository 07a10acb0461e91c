// Stand-in for the ads service's interstitial internals.
package f.d.b.b.e.a;

import android.os.RemoteException;

public class bo2 {
    /** The ad manager, there once an ad was requested. */
    public AdManager e;

    public static class AdManager {
        public boolean ready;

        /** Whether an ad is loaded and not shown yet. */
        public boolean s0() throws RemoteException {
            return ready;
        }
    }
}
