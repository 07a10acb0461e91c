/*
 * Static helpers that read the packs from assets and keep per-pack timing in prefs.
 * first_seen_<identifier> is written on the first query, so merely showing a pack starts its
 * countdown. Release checks read initial_timestamp and promoted_<identifier>, which these helpers
 * never write. The last helper asks WhatsApp's content provider whether a pack has been added.
 */
package f.d.b.c.u;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

import app.stickers.common.StickerPack;

/** The app's helpers for the sticker packs. */
public class StickerPackHelper {

    /** Reads the packs from assets/contents.json. */
    public static ArrayList<StickerPack> loadStickerPacks(Context context) throws IOException, JSONException {
        String json;
        try (Scanner scanner = new Scanner(context.getAssets().open("contents.json"), "UTF-8")) {
            // The \A delimiter makes the whole stream one token. An empty file makes next() throw
            // NoSuchElementException.
            json = scanner.useDelimiter("\\A").next();
        }
        JSONArray packsJson = new JSONObject(json).getJSONArray("sticker_packs");
        ArrayList<StickerPack> packs = new ArrayList<>();
        for (int i = 0; i < packsJson.length(); i++) {
            JSONObject packJson = packsJson.getJSONObject(i);
            JSONArray stickersJson = packJson.getJSONArray("stickers");
            ArrayList<String> stickers = new ArrayList<>();
            for (int s = 0; s < stickersJson.length(); s++) {
                stickers.add(stickersJson.getString(s));
            }
            // Every field is required, so a missing key throws JSONException and no packs are
            // returned.
            packs.add(new StickerPack(packJson.getString("identifier"), packJson.getString("name"), stickers,
                    packJson.getInt("days"), packJson.getInt("release_delay")));
        }
        return packs;
    }

    /** The time in ms when the app first saw the pack, stored on the first ask. */
    public static long getFirstSeenTime(SharedPreferences prefs, String identifier) {
        String key = "first_seen_" + identifier;
        long firstSeen = prefs.getLong(key, -1L);
        // -1 marks a missing entry, so the current time becomes the first-seen time and is stored
        // for later calls.
        if (firstSeen == -1L) {
            firstSeen = System.currentTimeMillis();
            prefs.edit().putLong(key, firstSeen).apply();
        }
        return firstSeen;
    }

    /** Whole hours since the app first saw the pack. */
    public static long getHoursSinceFirstSeen(Context context, String identifier) {
        long firstSeen = getFirstSeenTime(context.getSharedPreferences("stickers-app", Context.MODE_PRIVATE), identifier);
        // Truncates toward zero. For example, 48.5 hours ago gives 48, and a first query gives 0.
        return TimeUnit.MILLISECONDS.toHours(System.currentTimeMillis() - firstSeen);
    }

    /**
     * Whether the pack is released, releaseDelay days after initial_timestamp, and not announced
     * yet (promoted_<identifier>).
     */
    public static boolean isNewlyReleased(SharedPreferences prefs, int releaseDelay, String identifier) {
        // Without a stored initial_timestamp the elapsed time is about 0, so only packs with
        // releaseDelay 0 pass the time check.
        long initialTimestamp = prefs.getLong("initial_timestamp", System.currentTimeMillis());
        return System.currentTimeMillis() - initialTimestamp >= TimeUnit.DAYS.toMillis(releaseDelay)
                && !prefs.getBoolean("promoted_" + identifier, false);
    }

    /** Whether WhatsApp reports the pack as added; false when WhatsApp is not there. */
    public static boolean isWhitelisted(Context context, String identifier) {
        Uri uri = new Uri.Builder().scheme("content").authority("com.whatsapp.provider.sticker_whitelist_check")
                .appendPath("is_whitelisted")
                .appendQueryParameter("authority", context.getPackageName() + ".stickercontentprovider")
                .appendQueryParameter("identifier", identifier).build();
        // The cursor is null when no provider answers. try-with-resources skips closing a null
        // resource.
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            // False unless the first row's result column is 1. A cursor without that column
            // throws.
            return cursor != null && cursor.moveToFirst() && cursor.getInt(cursor.getColumnIndexOrThrow("result")) == 1;
        }
    }
}
