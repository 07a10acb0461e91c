// Stand-in for the ads service's native ad loader builder; it is also the loader it builds. Loading
// delivers the requested number of native ads on the main looper, or reports no fill for none.
package f.d.b.b.e.a;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import f.d.b.b.a.c_2;
import f.d.b.b.a.u.j;

public class cm2 {
    private j.OnNativeAdLoadedListener nativeAdListener;
    private c_2 adListener = new c_2();
    private int pending;

    /** Sets the native ad listener. */
    public void u1(g5 listener) throws RemoteException {
        nativeAdListener = listener.a;
    }

    /** Sets the ad listener. */
    public void b2(mk2 listener) throws RemoteException {
        adListener = listener.a;
    }

    /** Builds the loader. */
    public cm2 K3() throws RemoteException {
        return this;
    }

    /** Whether ads are still loading. */
    public boolean x() throws RemoteException {
        return pending > 0;
    }

    /** Loads count native ads. */
    public void D5(wn2 request, int count) throws RemoteException {
        pending = count;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (count == 0) {
                adListener.c(3);
            }
            for (int i = 0; i < count; i++) {
                pending--;
                nativeAdListener.onNativeAdLoaded(new j());
            }
        });
    }
}
