// Stand-in for the ads service's native ad; it carries no content.
package f.d.b.b.a.u;

public class j {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(j ad);
    }
}
