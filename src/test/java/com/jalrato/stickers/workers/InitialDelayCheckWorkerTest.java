/*
 * Tests the worker that announces released sticker packs: with initial_timestamp three days back,
 * one day of main-looper time must yield one notification, id 101, for five packs that opens
 * EntryActivity and sets promoted_5, and a rerun must post nothing; a premium user gets none.
 */
package com.jalrato.stickers.workers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.work.WorkerParameters;

import com.jalrato.stickers.EntryActivity;
import com.jalrato.stickers.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class InitialDelayCheckWorkerTest {

    /**
     * Robolectric gives each test a fresh application, so these preferences and notifications
     * start empty.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = context.getSharedPreferences("stickers-app", 0);
    private final NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    private final ShadowNotificationManager notifications = shadowOf(manager);

    @Test
    public void announcesReleasedPacksOnceAfterTheStartDelay() throws Exception {
        StartApp.launch();
        // released three days ago and more: the packs with release_delay 0, 0, 1, 2, 3 once a day passes
        prefs.edit().putLong("initial_timestamp", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(3)).commit();
        // Runs main-looper tasks delayed up to a day, which is where this WorkManager posts
        // enqueued workers.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofDays(1));
        assertEquals(1, notifications.size());
        Notification notification = notifications.getNotification(101);
        assertEquals("5 new sticker packs", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(EntryActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        assertTrue(prefs.getBoolean("promoted_5", false));

        // Clears notifications so the check below counts only the rerun's; promoted_5 stays set.
        manager.cancelAll();
        new InitialDelayCheckWorker(context, new WorkerParameters()).doWork();
        assertEquals(0, notifications.size());
    }

    @Test
    public void premiumUserGetsNoNotification() {
        // With initial_timestamp 0 every delay has passed, so a missing notification points to the
        // premium flag.
        prefs.edit().putBoolean("premium_content_billed", true).putLong("initial_timestamp", 0L).commit();
        new InitialDelayCheckWorker(context, new WorkerParameters()).doWork();
        assertEquals(0, notifications.size());
    }
}
