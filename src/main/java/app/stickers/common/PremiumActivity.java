package app.stickers.common;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.jalrato.stickers.R;

/** An activity that knows the premium state and adds sticker packs to WhatsApp. */
public class PremiumActivity extends Activity {

    public SharedPreferences prefs;
    public BillingManager billing;

    /**
     * prefs starts null; a subclass must assign it before any of these methods runs.
     */
    public boolean isPremium() {
        return prefs.getBoolean("premium_content_billed", false);
    }

    public void updatePremiumState(boolean premium) {
        prefs.edit().putBoolean("premium_content_billed", premium).apply();
    }

    /**
     * Adds one per call and is never reset here.
     */
    public void incrementInterstitialCounter() {
        prefs.edit().putInt("should_show_interstitial", prefs.getInt("should_show_interstitial", 0) + 1).apply();
    }

    /** Asks WhatsApp to add the pack; tells the user when no app takes the request. */
    public void addStickerPack(String identifier, String name) {
        Intent intent = new Intent("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
        intent.putExtra("sticker_pack_id", identifier);
        // isWhitelisted queries with this same authority, so the two must change together.
        intent.putExtra("sticker_pack_authority", getPackageName() + ".stickercontentprovider");
        intent.putExtra("sticker_pack_name", name);
        try {
            startActivityForResult(intent, 200);
        } catch (ActivityNotFoundException e) {
            // Thrown when no installed app handles the action.
            Toast.makeText(this, R.string.add_pack_fail, Toast.LENGTH_LONG).show();
        }
    }
}
