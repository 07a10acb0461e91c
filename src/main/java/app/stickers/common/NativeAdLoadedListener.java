package app.stickers.common;

import android.os.RemoteException;

import com.jalrato.stickers.StickerPackListActivity;

import f.c.t0.f0.f.e_2;
import f.d.b.b.a.u.j;

/**
 * Takes each loaded native ad into the list's ads; once the loader has finished and the packs are
 * shown, shows them again so that the ads appear.
 */
public class NativeAdLoadedListener implements j.OnNativeAdLoadedListener {

    private final StickerPackListActivity activity;

    public NativeAdLoadedListener(StickerPackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(j ad) {
        // Every ad is stored, even while loading goes on, so the later refresh shows all of them.
        activity.nativeAds.add(ad);
        try {
            // Refreshes only once adLoader.b.x() is false and the adapter exists; before that, ads
            // are only stored.
            if (!activity.adLoader.b.x() && activity.adapter != null) {
                activity.showStickerPacks(activity.stickerPacks);
            }
        } catch (RemoteException e) {
            // The ad stays stored, but the list is not refreshed for it.
            e_2.y2("Failed to check if ad is loading.", e);
        }
    }
}
