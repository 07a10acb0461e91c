package app.stickers.common;

import com.jalrato.stickers.StickerPackListActivity;

import f.d.b.b.a.c_2;

/** Logs a failed native ad load; the list then shows no ads. */
public class NativeAdListener extends c_2 {

    private final StickerPackListActivity activity;

    public NativeAdListener(StickerPackListActivity activity) {
        this.activity = activity;
    }

    /**
     * The error code is logged with the activity's class name; nothing is retried.
     */
    @Override
    public void c(int errorCode) {
        h.a.a.d.f("Native ads failed to load for %s: %s", activity.getLocalClassName(), errorCode);
    }
}
