/*
 * Robolectric tests for the sticker pack list. Each test launches through StartApp.launch, after
 * optionally seeding the stickers-app prefs, and then checks rows, ads, locks, premium effects,
 * preview layout, reloads, interstitial counting, intents, the billing dialog or the rate prompt.
 * row reads a bound pack row, and adPositions lists the displayItems indexes that hold j objects.
 * Billing tests drive the client's own fields to feed results back into the activity.
 */
package com.jalrato.stickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.stickers.common.BillingManager;
import app.stickers.common.StickerPack;
import app.stickers.common.StickerPackListItemViewHolder;
import f.a.a.a.d_2;
import f.d.b.b.a.k;
import f.d.b.b.a.u.j;

@RunWith(RobolectricTestRunner.class)
public class StickerPackListActivityTest {

    /**
     * One hour in milliseconds.
     */
    private static final long HOUR = 60 * 60 * 1000L;

    private static StickerPackListItemViewHolder row(StickerPackListActivity list, int position) {
        return (StickerPackListItemViewHolder) list.recyclerView.findViewHolderForAdapterPosition(position);
    }

    private static List<Integer> adPositions(StickerPackListActivity list) {
        List<Integer> positions = new ArrayList<>();
        for (int i = 0; i < list.displayItems.size(); i++) {
            if (list.displayItems.get(i) instanceof j) {
                positions.add(i);
            }
        }
        return positions;
    }

    @Test
    public void launchShowsEveryPackTitledWithNativeAdsAtRows3And7() throws Exception {
        StickerPackListActivity list = StartApp.launch();
        assertEquals("Sticker packs", list.getActionBar().getTitle());
        assertEquals(7, list.stickerPacks.size());
        // 7 packs plus 2 ad slots make 9 rows, with the ads at 3 and 7.
        assertEquals(9, list.adapter.getItemCount());
        assertEquals(Arrays.asList(3, 7), adPositions(list));
        assertEquals("Happy Cats", row(list, 0).titleView.getText().toString());
        assertEquals(View.VISIBLE, row(list, 0).addButton.getVisibility());
        assertEquals("Locked: 2 days left", row(list, 2).statusView.getText().toString());
        // One child means a banner was attached.
        assertEquals(1, list.adView.getChildCount());
    }

    @Test
    public void premiumUserSeesNoAdsAndNoLocks() throws Exception {
        Context context = org.robolectric.RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the flag is in place before the activity reads it on
        // launch.
        context.getSharedPreferences("stickers-app", 0).edit().putBoolean("premium_content_billed", true).commit();
        StickerPackListActivity list = StartApp.launch();
        assertEquals(List.of(), adPositions(list));
        // With no ad rows, position 6 is the seventh and last pack.
        assertEquals(View.VISIBLE, row(list, 6).addButton.getVisibility());
        assertEquals(View.GONE, list.upgradePremiumButton.getVisibility());
        assertEquals(View.GONE, list.adView.getVisibility());
    }

    @Test
    public void packLoaderMovesDaysByFirstSeenTimes() throws Exception {
        StickerPackListActivity list = StartApp.launch();
        // 48.5 hours ago. b and c are 400000 ms (about 0.11 h) later, so they are 48.39 hours old
        // and still truncate to 48.
        long firstSeen = System.currentTimeMillis() - 48 * HOUR - HOUR / 2;
        list.getSharedPreferences("stickers-app", 0).edit().putLong("first_seen_a", firstSeen)
                .putLong("first_seen_b", firstSeen + 400000L).putLong("first_seen_c", firstSeen + 400000L).commit();
        List<StickerPack> packs = Arrays.asList(new StickerPack("a", "A", new ArrayList<>(), 10, 0),
                new StickerPack("b", "B", new ArrayList<>(), 25, 0), new StickerPack("c", "C", new ArrayList<>(), 40, 0));
        // Calls onPostExecute directly on the main thread with these three packs instead of
        // running the task.
        list.new PackLoaderTask(list).onPostExecute(packs);
        // backwards: 10, 15, 15; then forwards, with 48 hours since a and b were first seen:
        // b + (240 - 48) / 24 = 23, c + (23 * 24 - 48) / 24 = 36
        assertEquals(Arrays.asList(10, 23, 36), Arrays.asList(list.stickerPacks.get(0).days,
                list.stickerPacks.get(1).days, list.stickerPacks.get(2).days));
    }

    @Test
    @Config(qualifiers = "w200dp")
    public void previewColumnsFitTheRowWidth() throws Exception {
        StickerPackListActivity list = StartApp.launch();
        int width = row(list, 0).imageRowView.getMeasuredWidth();
        int size = list.getResources().getDimensionPixelSize(R.dimen.sticker_pack_list_item_preview_image_size);
        assertEquals(width / size, list.adapter.maxPreviewsInRow);
        assertTrue(list.adapter.maxPreviewsInRow < 5);
        // The spare width is split over the gaps. For example, a width of 500 with size 160 gives
        // 3 columns, 20 spare pixels and padding 20/2 = 10.
        assertEquals((width - width / size * size) / (width / size - 1), list.adapter.previewPadding);
        // a first row narrower than two previews gets one column
        row(list, 0).imageRowView.measure(View.MeasureSpec.makeMeasureSpec(size + 1, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY));
        // A measured width of size+1 gives width/size = 1.
        list.updateColumnCount();
        assertEquals(1, list.adapter.maxPreviewsInRow);
    }

    @Test
    public void resumingAgainKeepsPackDaysAndOneDivider() throws Exception {
        long firstSeen = System.currentTimeMillis() - 48 * HOUR - HOUR / 2;
        SharedPreferences.Editor prefs = RuntimeEnvironment.getApplication().getSharedPreferences("stickers-app", 0).edit();
        for (int id = 1; id <= 7; id++) {
            // Pack 1 is 48.5 hours old and the others 400000 ms less, which seeds the days checked
            // below.
            prefs.putLong("first_seen_" + id, id == 1 ? firstSeen : firstSeen + 400000L);
        }
        prefs.commit();
        StickerPackListActivity list = StartApp.launch();
        List<Integer> days = new ArrayList<>();
        list.stickerPacks.forEach(pack -> days.add(pack.days));
        assertEquals(Arrays.asList(0, 0, 2, 2, 2, 2, 2), days);
        list.onPause();
        list.onResume();
        // get waits for the reload started by onResume, and the idle call then delivers its result
        // on the main thread.
        list.loadTask.get();
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < days.size(); i++) {
            assertEquals((int) days.get(i), list.stickerPacks.get(i).days);
        }
        // Reloading must not add a second item decoration.
        assertEquals(1, list.recyclerView.getItemDecorationCount());
    }

    @Test
    public void tapsShowTheInterstitialOnTheFirstAndThirdAndOpenThePack() throws Exception {
        StickerPackListActivity list = StartApp.launch();
        int[] shown = {0};
        // An override that counts each call of e before delegating, so the test sees how often the
        // interstitial path ran.
        list.interstitialAd = new k(list) {
            @Override
            public void e() {
                shown[0]++;
                super.e();
            }
        };
        list.interstitialAd.a(new f.d.b.b.a.e_2.a().a());
        // The first and third taps raise the count and the second does not.
        int[] expectedShown = {1, 1, 2};
        for (int tap = 0; tap < 3; tap++) {
            row(list, 1).itemView.performClick();
            assertEquals(expectedShown[tap], shown[0]);
            Intent details = shadowOf(list).getNextStartedActivity();
            assertEquals(StickerPackDetailsActivity.class.getName(), details.getComponent().getClassName());
            assertEquals("Sleepy Dogs", details.<StickerPack>getParcelableExtra("sticker_pack").name);
        }
        // The shared counter goes up once per tap, whether or not the interstitial path ran.
        assertEquals(3, list.prefs.getInt("should_show_interstitial", 0));
    }

    @Test
    public void addButtonsAskWhatsAppToAddThePack() throws Exception {
        StickerPackListActivity list = StartApp.launch();
        // Row 0 is unlocked, so its add button is shown and a tap sends the add request directly.
        row(list, 0).addButton.performClick();
        Intent add = shadowOf(list).getNextStartedActivity();
        assertEquals("com.whatsapp.intent.action.ENABLE_STICKER_PACK", add.getAction());
        assertEquals("1", add.getStringExtra("sticker_pack_id"));
        assertEquals("Happy Cats", add.getStringExtra("sticker_pack_name"));

        // Row 2 is locked, so the test opens its details and checks that the add button there is
        // disabled.
        row(list, 2).itemView.performClick();
        StickerPackDetailsActivity details = Robolectric.buildActivity(StickerPackDetailsActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("Party Birds", ((TextView) details.findViewById(R.id.pack_name)).getText().toString());
        assertFalse("a locked pack can't be added", details.findViewById(R.id.add_to_whatsapp_button).isEnabled());
    }

    @Test
    public void upgradeDialogShowsThePriceAndCancelsOrPaysToACanceledPurchase() throws Exception {
        StickerPackListActivity list = StartApp.launch();
        list.upgradePremiumButton.performClick();
        assertTrue(list.premiumDialog.isShowing());
        TextView price = list.premiumDialog.findViewById(R.id.payment_text);
        // The price comes from the SKU details loaded into the billing client.
        assertTrue(price.getText().toString(), price.getText().toString().contains("$1.99"));
        list.premiumDialog.findViewById(R.id.cancelButton).performClick();
        assertFalse(list.premiumDialog.isShowing());
        // Reopens the dialog so the pay path can be tested after a cancel.
        list.upgradePremiumButton.performClick();

        boolean[] canceled = {false};
        list.billing.purchaseListener = new BillingManager.PurchaseListener() {
            public void onPremiumChanged(boolean premium) {
            }

            public void onPurchaseCanceled() {
                canceled[0] = true;
            }
        };
        list.premiumDialog.findViewById(R.id.payButton).performClick();
        assertFalse(list.premiumDialog.isShowing());
        Intent proxy = shadowOf(list).getNextStartedActivity();
        // The purchase goes through a proxy activity that reports back to the client's s receiver.
        assertEquals(list.billing.billingClient.s, proxy.getParcelableExtra("result_receiver"));
        // Building the proxy activity runs its result back into the client. The expected outcome
        // is a cancel, so premium stays off.
        Robolectric.buildActivity(com.android.billingclient.api.ProxyBillingActivity.class, proxy).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(canceled[0]);
        assertFalse(list.isPremium());
    }

    @Test
    public void ownedPremiumRemovesTheAds() throws Exception {
        StickerPackListActivity list = StartApp.launch();
        // Marks the premium SKU as owned, then sends 0 through the client's receiver so the
        // purchases are checked again.
        list.billing.billingClient.owned.add(d_2.PREMIUM_SKU);
        list.billing.billingClient.s.send(0, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(list.isPremium());
        assertEquals(List.of(), adPositions(list));
        assertEquals(View.GONE, list.upgradePremiumButton.getVisibility());
        assertEquals(View.GONE, list.adView.getVisibility());
    }

    @Test
    public void ratePromptShowsOnTheSecondLaunchUntilNever() throws Exception {
        // A first launch shows no rate dialog.
        StartApp.launch();
        assertEquals(0, ShadowDialog.getShownDialogs().size());
        Context context = org.robolectric.RuntimeEnvironment.getApplication();
        // Moves the rate install date 3 days back so the next launch qualifies.
        context.getSharedPreferences("android_rate_pref_file", 0).edit()
                .putLong("android_rate_install_date", System.currentTimeMillis() - 3 * 24 * HOUR).commit();
        StartApp.launch();
        AlertDialog rate = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(rate);
        // Shown dialogs add up over every launch in this test, so 1 means exactly one prompt so
        // far.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        rate.getButton(Dialog.BUTTON_NEGATIVE).performClick();
        StartApp.launch();
        // After the negative button, a third launch adds no dialog.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }
}
