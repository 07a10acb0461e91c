/*
 * Runs as a WorkManager job. It stores the first-run time once. When premium_content_billed is
 * false, it asks StickerPackHelper which of the loaded packs are newly released, flags each of
 * them in the "stickers-app" preferences and, if any are found, posts one notification with the
 * count. The notification is built by hand on a platform Notification.Builder. Branches keyed on
 * Build.VERSION.SDK_INT decide which setters and extras apply. The timestamp, the billing flag and
 * the promoted flags all live in the same preferences file, and isNewlyReleased is handed that
 * file too.
 */
package com.jalrato.stickers.workers;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.core.graphics.drawable.IconCompat;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.jalrato.stickers.EntryActivity;
import com.jalrato.stickers.R;

import d.i.d.e_2;
import d.i.d.f_2;
import d.i.d.g_2;

import f.d.b.c.u.StickerPackHelper;
import app.stickers.common.StickerPack;

import java.util.ArrayList;

/**
 * Worker that records the first-run timestamp once and then, unless premium content is billed,
 * counts the packs for which StickerPackHelper.isNewlyReleased returns true, marks each one
 * "promoted_<identifier>" and posts one notification with the count. It returns success on every
 * path, including caught errors, so WorkManager never retries it.
 */
public class InitialDelayCheckWorker extends Worker {

    /**
     * Kept from the constructor and used to load packs, read resources, build intents and create
     * the notification manager; doWork checks it for null before loading packs.
     */
    public Context context;
    /**
     * Opened once in the constructor on the private "stickers-app" file; doWork reads
     * initial_timestamp and premium_content_billed through it, while the pack loop reopens the
     * same file through context.
     */
    public SharedPreferences preferences;

    /**
     * WorkManager creates the worker with these arguments, so the preferences handle is ready
     * before doWork runs.
     */
    public InitialDelayCheckWorker(Context context, WorkerParameters params) {
        super(context, params);
        this.context = context;
        preferences = context.getSharedPreferences("stickers-app", Context.MODE_PRIVATE);
    }

    @Override
    public Result doWork() {
        h.a.a.d.b("doWork started");
        // -1 serves as the absent marker: the timestamp is written only when the key reads as -1,
        // so later runs keep the first value. For example, a first run at time T stores T, and a
        // run an hour later reads T and skips the write.
        long storedInitialTimestamp = preferences.getLong("initial_timestamp", -1L);
        if (storedInitialTimestamp == -1L) {
            long newInitialTimestamp = System.currentTimeMillis();
            preferences
                    .edit()
                    .putLong("initial_timestamp", newInitialTimestamp)
                    .apply();
        }
        // When premium content is billed, the pack check and the notification are both skipped and
        // the method goes straight to success.
        boolean premiumContentBilled = preferences.getBoolean("premium_content_billed", false);
        if (!premiumContentBilled)
        {
            // check whether new sticker packs have been released
            int newStickerPacksTotal = 0;
            h.a.a.d.b("doWork, checkIfNewStickersAvailable");
            // Any exception while loading or checking packs is caught below and resets the count
            // to zero, so a failure part way through the loop posts no notification even though
            // some packs may already carry their promoted flag.
            try {
                if (context != null) {
                    h.a.a.d.b("doWork, context != null");

                    ArrayList<StickerPack> stickerPacks = StickerPackHelper.loadStickerPacks(context);
                    // An empty list leaves the count at zero, so nothing is posted.
                    if (stickerPacks.size() != 0) {
                        SharedPreferences sharedPreferences = context.getSharedPreferences("stickers-app", Context.MODE_PRIVATE);
                        for (StickerPack stickerPack : stickerPacks) {
                            // Each pack that passes isNewlyReleased is counted and flagged. Every
                            // flag is written with apply(), not commit().
                            if (StickerPackHelper.isNewlyReleased(sharedPreferences, stickerPack.releaseDelay, stickerPack.identifier)) {
                                newStickerPacksTotal++;
                                // The key joins a fixed prefix with the pack identifier, e.g.
                                // identifier "abc" gives "promoted_abc".
                                sharedPreferences.edit().putBoolean("promoted_" + stickerPack.identifier, true).apply();
                            }
                        }
                        h.a.a.d.b("doWork, newStickersCount = %s", newStickerPacksTotal);
                    } else {
                        h.a.a.d.b("doWork, could not find any packs");
                    }
                } else {
                    h.a.a.d.b("doWork, could not fetch sticker packs");
                }
            } catch (Exception e) {
                h.a.a.d.c(e, "doWork, error fetching sticker packs");
                newStickerPacksTotal = 0;
            }
            // tell the user about the new sticker packs
            if (newStickerPacksTotal > 0) {
                // Tapping the notification opens EntryActivity; request code 0 with
                // FLAG_UPDATE_CURRENT means a matching existing PendingIntent is reused with its
                // extras replaced.
                Intent mainActivityIntent = new Intent(context, EntryActivity.class);
                PendingIntent pendingMainActivityIntent = PendingIntent.getActivity(context, 0, mainActivityIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                // The channel id and name are both the simple class name,
                // "InitialDelayCheckWorker"; the same id is passed to the builder on API 26 and
                // above, and the channel is created before the notification is built there.
                String notificationChannelId = InitialDelayCheckWorker.class.getSimpleName();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel channel = new NotificationChannel(notificationChannelId, notificationChannelId, NotificationManager.IMPORTANCE_DEFAULT);
                    channel.setDescription("Initial Delay Check Worker");
                    g_2 channelNotificationManager = new g_2(context);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) channelNotificationManager.b.createNotificationChannel(channel);
                }

                // The count is passed to the resource text as a string, e.g. a count of 3 is
                // passed as "3".
                String message = context.getString(R.string.new_sticker_packs_available, String.valueOf(newStickerPacksTotal));
                CharSequence contentText = message;
                ArrayList<e_2> actions = new ArrayList<>();
                ArrayList<e_2> invisibleActions = new ArrayList<>();
                // This Notification only supplies default field values to the builder calls below;
                // the object posted later is the one the builder returns.
                Notification notification = new Notification();
                notification.when = System.currentTimeMillis();
                notification.audioStreamType = Notification.STREAM_DEFAULT;
                ArrayList<String> people = new ArrayList<>();
                notification.icon = R.mipmap.ic_launcher;
                // the content text is limited to 5120 characters
                if (contentText != null && message.length() > 5120) {
                    contentText = message.subSequence(0, 5120);
                }
                // The flag is read back below into setAutoCancel(true), so a tap dismisses the
                // notification.
                notification.flags |= Notification.FLAG_AUTO_CANCEL;
                ArrayList<Bundle> actionExtrasList = new ArrayList<>();
                Bundle extras = new Bundle();

                // the notification is assembled per platform level, the same way the compat builder does
                Notification.Builder builder;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    builder = new Notification.Builder(context, notificationChannelId);
                } else {
                    builder = new Notification.Builder(context);
                }
                // Fields never assigned on notification keep their defaults (null views, zero LED
                // values, null vibrate pattern), so most of these calls pass empty values; the
                // icon, auto-cancel, title, text and content intent carry real data. The title is
                // a fixed string, not a resource.
                builder.setWhen(notification.when).setSmallIcon(notification.icon, notification.iconLevel)
                        .setContent(notification.contentView).setTicker(notification.tickerText, null)
                        .setVibrate(notification.vibrate)
                        .setLights(notification.ledARGB, notification.ledOnMS, notification.ledOffMS)
                        .setOngoing((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0)
                        .setOnlyAlertOnce((notification.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0)
                        .setAutoCancel((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0)
                        .setDefaults(notification.defaults)
                        .setContentTitle("Jalrato Stickers").setContentText(contentText).setContentInfo(null)
                        .setContentIntent(pendingMainActivityIntent).setDeleteIntent(notification.deleteIntent)
                        .setFullScreenIntent(null, (notification.flags & Notification.FLAG_HIGH_PRIORITY) != 0)
                        .setLargeIcon((Bitmap) null)
                        .setNumber(0).setProgress(0, 0, false);
                // Before API 21 the sound is set with a stream type. STREAM_DEFAULT, set earlier, means
                // the default stream.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    builder.setSound(notification.sound, notification.audioStreamType);
                }
                // PRIORITY_HIGH only affects releases below API 26; from there the channel's
                // IMPORTANCE_DEFAULT governs.
                builder.setSubText(null).setUsesChronometer(false).setPriority(Notification.PRIORITY_HIGH);
                // From API 20 each action becomes a platform Notification.Action with compat
                // extras; below that the Bundle from f_2.d is collected in actionExtrasList, which
                // the API 19 and older branches read when building.
                for (e_2 action : actions) {
                    int sdkInt = Build.VERSION.SDK_INT;
                    if (sdkInt >= Build.VERSION_CODES.KITKAT_WATCH) {
                        Notification.Action.Builder actionBuilder;
                        if (sdkInt >= Build.VERSION_CODES.M) {
                            IconCompat actionIcon = action.a;
                            // A null IconCompat yields a null platform icon rather than a call on
                            // null.
                            actionBuilder = new Notification.Action.Builder(actionIcon == null ? null : actionIcon.toIcon(), null, null);
                        } else {
                            actionBuilder = new Notification.Action.Builder(0, null, null);
                        }
                        Bundle actionExtras = new Bundle();
                        actionExtras.putBoolean("android.support.allowGeneratedReplies", false);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            actionBuilder.setAllowGeneratedReplies(false);
                        }
                        actionExtras.putInt("android.support.action.semanticAction", Notification.Action.SEMANTIC_ACTION_NONE);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            actionBuilder.setSemanticAction(Notification.Action.SEMANTIC_ACTION_NONE);
                        }
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            actionBuilder.setContextual(false);
                        }
                        actionExtras.putBoolean("android.support.action.showsUserInterface", false);
                        actionBuilder.addExtras(actionExtras);
                        builder.addAction(actionBuilder.build());
                        // continue skips the f_2.d path, so that path is only reached below API
                        // 20.
                        continue;
                    }
                    actionExtrasList.add(f_2.d(builder, action));
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    builder.setShowWhen(true);
                    // Below API 21, people go into extras under "android.people"; from API 21 they
                    // are added through addPerson instead.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP && !people.isEmpty()) {
                        extras.putStringArray("android.people", people.toArray(new String[people.size()]));
                    }
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                    builder.setLocalOnly(false).setGroup(null).setGroupSummary(false).setSortKey(null);
                }
                Bundle builderExtras;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    builder.setCategory(Notification.CATEGORY_PROMO).setColor(Notification.COLOR_DEFAULT)
                            .setVisibility(Notification.VISIBILITY_PRIVATE).setPublicVersion(null)
                            .setSound(notification.sound, notification.audioAttributes);
                    for (String person : people) {
                        builder.addPerson(person);
                    }
                    // The car extensions bundle goes both into builderExtras, applied by setExtras
                    // on API 24 and above, and into extras, applied on API 21 to 23.
                    if (invisibleActions.size() > 0) {
                        builderExtras = new Bundle();
                        Bundle carExtensions = builderExtras.getBundle("android.car.EXTENSIONS");
                        if (carExtensions == null) {
                            carExtensions = new Bundle();
                        }
                        Bundle invisibleActionBundles = new Bundle();
                        // Each invisible action is keyed by its position as a string: "0", "1" and
                        // so on.
                        for (int index = 0; index < invisibleActions.size(); index++) {
                            invisibleActionBundles.putBundle(Integer.toString(index), f_2.b(invisibleActions.get(index)));
                        }
                        carExtensions.putBundle("invisible_actions", invisibleActionBundles);
                        builderExtras.putBundle("android.car.EXTENSIONS", carExtensions);
                        extras.putBundle("android.car.EXTENSIONS", carExtensions);
                    } else {
                        builderExtras = null;
                    }
                } else {
                    builderExtras = null;
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    builder.setExtras(builderExtras).setRemoteInputHistory((CharSequence[]) null);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    builder.setBadgeIconType(Notification.BADGE_ICON_NONE).setShortcutId(null).setTimeoutAfter(0L)
                            .setGroupAlertBehavior(Notification.GROUP_ALERT_ALL);
                    // The channel id is never empty here, so on API 26 and above per-notification
                    // sound, defaults, lights and vibration are always cleared, leaving them to
                    // the channel.
                    if (!TextUtils.isEmpty(notificationChannelId)) {
                        builder.setSound(null).setDefaults(0).setLights(0, 0, 0).setVibrate(null);
                    }
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    builder.setAllowSystemGeneratedContextualActions(true);
                    builder.setBubbleMetadata(null);
                }

                int sdkInt = Build.VERSION.SDK_INT;
                Notification buildNotification;
                // API 24 and above keep the extras set earlier; API 20 to 23 attach extras now;
                // API 19 also attaches the action extras array; below 19 the extras are merged
                // into the built notification's bundle afterwards.
                if (sdkInt >= Build.VERSION_CODES.O) {
                    buildNotification = builder.build();
                } else if (sdkInt >= Build.VERSION_CODES.N) {
                    buildNotification = builder.build();
                } else if (sdkInt >= Build.VERSION_CODES.LOLLIPOP) {
                    builder.setExtras(extras);
                    buildNotification = builder.build();
                } else if (sdkInt >= Build.VERSION_CODES.KITKAT_WATCH) {
                    builder.setExtras(extras);
                    buildNotification = builder.build();
                } else if (sdkInt >= Build.VERSION_CODES.KITKAT) {
                    SparseArray<Bundle> actionExtras = f_2.a(actionExtrasList);
                    if (actionExtras != null) {
                        extras.putSparseParcelableArray("android.support.actionExtras", actionExtras);
                    }
                    builder.setExtras(extras);
                    buildNotification = builder.build();
                } else {
                    // Keys already in the built notification's bundle win: only keys missing from
                    // it are copied in. For example, if both bundles hold "android.people", the
                    // built value stays.
                    buildNotification = builder.build();
                    Bundle builtExtras = c.a.a.b.a.X(buildNotification);
                    Bundle missingExtras = new Bundle(extras);
                    for (String key : extras.keySet()) {
                        if (builtExtras.containsKey(key)) {
                            missingExtras.remove(key);
                        }
                    }
                    builtExtras.putAll(missingExtras);
                    SparseArray<Bundle> actionExtras = f_2.a(actionExtrasList);
                    if (actionExtras != null) {
                        c.a.a.b.a.X(buildNotification).putSparseParcelableArray("android.support.actionExtras", actionExtras);
                    }
                }

                // Every run uses tag null and id 101, on both the side-channel path and the direct
                // path.
                g_2 notificationManager = new g_2(context);
                Bundle notificationExtras = c.a.a.b.a.X(buildNotification);
                // A null bundle and an absent "android.support.useSideChannel" key both read as
                // false, so either one takes the direct notify path.
                if (notificationExtras != null && notificationExtras.getBoolean("android.support.useSideChannel")) {
                    // the notification is delivered through the side channel service
                    g_2.a notifyTask = new g_2.a(notificationManager.a_4.getPackageName(), 101, null, buildNotification);
                    // The static g_2.g is created lazily under the g_2.f_4 lock, so concurrent
                    // callers build it only once before the task message is sent.
                    synchronized (g_2.f_4) {
                        if (g_2.g == null) {
                            g_2.g = new g_2.c_2(notificationManager.a_4.getApplicationContext());
                        }
                        g_2.g.d_4.obtainMessage(0, notifyTask).sendToTarget();
                    }
                    // After the task is handed to g_2.g, cancel is called with the same tag and
                    // id, so the direct manager does not also keep this notification.
                    notificationManager.b.cancel(null, 101);
                } else {
                    notificationManager.b.notify(null, 101, buildNotification);
                }
            }
        }
        // Success is returned whether or not packs were found, a notification was posted or an
        // exception was caught.
        return Result.success();
    }
}
