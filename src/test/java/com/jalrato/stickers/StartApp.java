/*
 * Drives a full app start under Robolectric. It clears static singletons, starts EntryActivity
 * from a launcher intent, and builds the list activity from the intent EntryActivity started. It
 * then runs the main looper until the adapter exists and the load task is finished. start prints
 * the title, each row's text and state, and whether the upgrade button and banner are shown.
 */
package com.jalrato.stickers;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.stickers.common.BillingManager;
import app.stickers.common.StickerPackListItemViewHolder;

/**
 * Starts the app as the launcher would, with Robolectric as its host, and prints what the sticker
 * pack list shows. Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /** Starts EntryActivity, follows it into the list, and waits until packs and ads are shown. */
    public static StickerPackListActivity launch() throws InterruptedException {
        // as in a new process, the app's singletons are not made yet
        BillingManager.instance = null;
        // Static fields outlive each test in the same JVM, so without this reset a launch would
        // reuse the previous test's objects.
        g.a.a.a.g = null;
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.jalrato.stickers", EntryActivity.class.getName());
        EntryActivity entry = Robolectric.buildActivity(EntryActivity.class, launcher).setup().get();
        // The list is built by hand because Robolectric records the started intent without opening
        // it.
        Intent next = shadowOf(entry).getNextStartedActivity();
        StickerPackListActivity list = Robolectric.buildActivity(StickerPackListActivity.class, next).setup().get();
        // Polls at most 500 times, 10 ms apart, which is about 5 seconds, because the pack loading
        // finishes off the main thread and posts its result back.
        for (int i = 0; i < 500 && (list.adapter == null || list.loadTask.getStatus() != android.os.AsyncTask.Status.FINISHED); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Runs whatever the finished task posted to the main looper in its last step.
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    @Test
    public void start() throws Exception {
        StickerPackListActivity list = launch();
        System.out.println("Title: " + list.getActionBar().getTitle());
        for (int position = 0; position < list.adapter.getItemCount(); position++) {
            RecyclerView.ViewHolder row = list.recyclerView.findViewHolderForAdapterPosition(position);
            if (row instanceof StickerPackListItemViewHolder) {
                StickerPackListItemViewHolder pack = (StickerPackListItemViewHolder) row;
                String state = pack.addButton.getVisibility() == View.VISIBLE ? "[" + pack.addButton.getText() + "]"
                        : pack.statusView.getText().toString();
                System.out.println(position + ": " + pack.titleView.getText() + " (" + pack.imageRowView.getChildCount()
                        + " previews) " + state);
            } else {
                // Any row that is not a pack row is taken to be an ad row and printed by its text.
                System.out.println(position + ": " + ((TextView) row.itemView).getText());
            }
        }
        System.out.println("Upgrade button shown: " + (list.upgradePremiumButton.getVisibility() == View.VISIBLE));
        System.out.println("Banner shown: " + (list.adView.getVisibility() == View.VISIBLE && list.adView.getChildCount() > 0));
    }
}
