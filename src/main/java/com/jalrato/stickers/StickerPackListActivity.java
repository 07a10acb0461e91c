/*
 * Shows the list of sticker packs, with ads and a premium purchase for users who are not premium,
 * and a rate prompt. onCreate reads the packs from the launch intent and registers with
 * BillingManager. For non-premium users it also starts the native ad loader, the interstitial and
 * the banner. Each onResume runs PackLoaderTask on fresh copies of the launch packs; the task
 * marks install status in the background, then adjusts the day values and calls showStickerPacks.
 * showStickerPacks mixes in native ads, installs the adapter and schedules updateColumnCount after
 * layout. Pack clicks may go through the interstitial before the details screen opens, and the
 * purchase path runs from showPremiumDialog to launchBillingFlow.
 */
package com.jalrato.stickers;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.ProxyBillingActivity;
import com.google.android.gms.ads.AdView;

import app.stickers.common.BillingManager;
import app.stickers.common.NativeAdListener;
import app.stickers.common.NativeAdLoadedListener;
import app.stickers.common.PremiumActivity;
import app.stickers.common.StickerPack;
import app.stickers.common.StickerPackListAdapter;
import app.stickers.common.StickerPackListItemViewHolder;

import d.b.k.g_2;
import d.r.d.l;

import f.a.a.a.f_2;
import f.a.a.a.m;
import f.a.a.a.v;
import f.c.t0.f0.f.e_2;
import f.d.b.b.a.k;
import f.d.b.b.a.u.j;
import f.d.b.b.e.a.bo2;
import f.d.b.b.e.a.cm2;
import f.d.b.b.e.a.db;
import f.d.b.b.e.a.g5;
import f.d.b.b.e.a.gl2;
import f.d.b.b.e.a.mk2;
import f.d.b.b.e.a.ml2;
import f.d.b.b.e.a.rl2;
import f.d.b.b.e.a.uk2;
import f.d.b.b.e.a.wn2;
import f.d.b.c.u.StickerPackHelper;

import g.a.a.h_2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class StickerPackListActivity extends PremiumActivity implements BillingManager.PurchaseListener {

    /**
     * Native ad objects that showStickerPacks places into the list; it starts empty in the
     * constructor.
     */
    public List<j> nativeAds;
    public RecyclerView recyclerView;
    public StickerPackListAdapter adapter;
    public LinearLayoutManager layoutManager;
    /**
     * Mixed list given to the adapter: packs, with native ads between them for non-premium users.
     * showStickerPacks replaces it on every call.
     */
    public ArrayList<Object> displayItems;
    /**
     * Set from the intent extra in onCreate and replaced by the task's adjusted packs in
     * onPostExecute; onPremiumChanged redisplays whatever it holds.
     */
    public ArrayList<StickerPack> stickerPacks;
    /**
     * Latest load task; onPause cancels it and onResume replaces it.
     */
    public PackLoaderTask loadTask;
    /**
     * Kept as one stored instance so that removeOnGlobalLayoutListener in showStickerPacks finds
     * the listener added earlier. Each evaluation of a method reference makes a new object, so a
     * fresh one could not be removed.
     */
    public final ViewTreeObserver.OnGlobalLayoutListener columnCountListener = this::updateColumnCount;

    public f.d.b.b.a.d_2 adLoader;
    public AdView adView;
    /**
     * Interstitial created in onCreate for non-premium users and used by itemClickListener.
     */
    public k interstitialAd;

    public ImageButton upgradePremiumButton;
    /**
     * Assigned in showPremiumDialog; launchBillingFlow and the cancel button dismiss it, so both
     * depend on showPremiumDialog having run first.
     */
    public g_2 premiumDialog;

    /**
     * Both buttons are hidden in onCreate and not otherwise used here.
     */
    public Button countDownButton;
    public Button resetButton;

    public StickerPackListActivity() {
        nativeAds = new ArrayList<j>();
        displayItems = new ArrayList<Object>();
    }

    /**
     * Checks install status off the main thread, then on the main thread adjusts the packs' day
     * values and displays them. The activity is held through a WeakReference; when it is gone,
     * doInBackground returns the packs unchecked and onPostExecute does nothing.
     */
    public class PackLoaderTask extends AsyncTask<StickerPack, Void, List<StickerPack>> {

        public final WeakReference<StickerPackListActivity> activityRef;

        public PackLoaderTask(StickerPackListActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public List<StickerPack> doInBackground(StickerPack... stickerPacks) {
            StickerPackListActivity activity = activityRef.get();
            if (activity == null) {
                return Arrays.asList(stickerPacks);
            }

            for (StickerPack stickerPack : stickerPacks) {
                stickerPack.installStatus = StickerPackHelper.isWhitelisted(activity, stickerPack.identifier);
            }
            return Arrays.asList(stickerPacks);
        }

        @Override
        public void onPostExecute(List<StickerPack> stickerPacks) {
            StickerPackListActivity activity = activityRef.get();
            if (activity != null) {

                Context context = StickerPackListActivity.this;
                SharedPreferences prefs = getSharedPreferences("stickers-app", MODE_PRIVATE);

                StickerPack firstPack = stickerPacks.get(0);
                // The first pack's first-seen time is the baseline that every later pack is
                // compared with.
                long firstPackFirstSeen = StickerPackHelper.getFirstSeenTime(prefs, firstPack.identifier);

                StickerPack pack;
                long packFirstSeen;
                StickerPack previousPack;
                long previousPackHours;

                // Backward pass over indices size-1 down to 1: each pack whose first-seen time is
                // more than 360000 past the baseline has the previous pack's days subtracted from
                // its own. Going backward means each subtraction uses the previous pack's value
                // before that pack is changed. Example: days 2, 5, 9 with both later packs past
                // the threshold become 2, 3, 4.
                int packIndex = stickerPacks.size() - 1;
                while (packIndex > 0) {
                    pack = stickerPacks.get(packIndex);
                    packFirstSeen = StickerPackHelper.getFirstSeenTime(prefs, pack.identifier);
                    if (packFirstSeen - firstPackFirstSeen > 360000L) {
                        previousPack = stickerPacks.get(packIndex - 1);
                        pack.days -= previousPack.days;
                    }
                    packIndex--;
                }

                // Forward pass from index 1: for packs first seen more than 60000 past the
                // baseline, the previous pack's days times 24, minus the hours since that pack was
                // first seen, gives the countdown. Going forward means the previous pack's days
                // already include this pass's change.
                packIndex = 1;
                while (packIndex < stickerPacks.size()) {
                    pack = stickerPacks.get(packIndex);
                    packFirstSeen = StickerPackHelper.getFirstSeenTime(prefs, pack.identifier);
                    if (packFirstSeen - firstPackFirstSeen > 60000L) {
                        previousPack = stickerPacks.get(packIndex - 1);
                        previousPackHours = StickerPackHelper.getHoursSinceFirstSeen(context, previousPack.identifier);
                        // calculate countdown
                        long countdownHours = previousPack.days * 24 - previousPackHours;
                        if (countdownHours > 0L) {
                            // The cast applies to countdownHours before the division, so the value
                            // is narrowed to int first. Whole days are added, so 42 hours adds 1.
                            pack.days += (int) countdownHours / 24;

                        }
                    }
                    packIndex++;
                }
                // Copied into an ArrayList because the field is typed ArrayList and the task's
                // result is a fixed-size array view.
                ArrayList<StickerPack> packs = new ArrayList<>(stickerPacks);
                activity.stickerPacks = packs;
                showStickerPacks(packs);
            }
        }
    }

    /**
     * Builds a custom-view dialog that shows the price of the "premium_version" entry. The pay
     * button routes to launchBillingFlow, and the cancel button only dismisses the dialog.
     */
    public void showPremiumDialog(View v) {
        f.d.b.c.v.b builder = new f.d.b.c.v.b(this, R.style.RateDialogTheme);
        View view = getLayoutInflater().inflate(R.layout.premium_dialog, null);
        TextView textView = view.findViewById(R.id.payment_text);
        String price = "";
        Map<String, f.a.a.a.j> skuDetailsMap = billing.skuDetailsMap;
        // When the map is null or has no matching entry, price stays empty and the text is
        // formatted with it.
        if (skuDetailsMap != null) {
            for (f.a.a.a.j detailsItem : skuDetailsMap.values()) {
                String sku = detailsItem.a();
                if (sku.equals("premium_version")) {
                    price = detailsItem.b.optString("price");
                    break;
                }
            }
        }

        textView.setText(getString(R.string.buy_button_text, price));

        RelativeLayout payButton = view.findViewById(R.id.payButton);
        payButton.setOnClickListener(this::launchBillingFlow);

        RelativeLayout cancelButton = view.findViewById(R.id.cancelButton);
        cancelButton.setOnClickListener(view1 -> premiumDialog.dismiss());

        builder.a.t = view;
        builder.a.s = 0;
        builder.a.u = false;
        // premiumDialog is assigned before show, so both button handlers find it set when clicked.
        premiumDialog = builder.a();
        premiumDialog.show();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Dismisses the dialog, then builds a one-item SKU list for "premium_version" and asks the
     * billing client for a buy intent on a worker, waiting at most 5000 ms. On success it starts
     * ProxyBillingActivity with that intent. Each failure branch builds a result and passes it to
     * client.b.
     */
    public void launchBillingFlow(View view) {
        premiumDialog.dismiss();
        // A client that is not ready is only logged here; execution continues, and the same check
        // inside the launch block then gives v.m.
        if (!billing.billingClient.a()) {
            h.a.a.d.b("launchBillingFlow: BillingClient is not ready");
        }
        // An empty map is logged and nothing else happens.
        if (billing.skuDetailsMap.isEmpty()) {
            h.a.a.d.f("launchBillingFlow: newSkusDetailList isEmpty");
            h.a.a.d.f("error");
        } else {
            h.a.a.d.f("launchBillingFlow: currentList:%s", billing.skuDetailsMap);
            // Yields null when the map has no "premium_version" key; the null check below then
            // throws IllegalArgumentException.
            f.a.a.a.j premiumDetails = billing.skuDetailsMap.get("premium_version");
            ArrayList<f.a.a.a.j> skuList = new ArrayList<>();
            skuList.add(premiumDetails);

            // validate the SKU list before building the flow params
            if (skuList.isEmpty()) {
                throw new IllegalArgumentException("SkuDetails must be provided.");
            }
            for (f.a.a.a.j details : skuList) {
                if (details == null) {
                    throw new IllegalArgumentException("SKU cannot be null.");
                }
            }
            // With the single SKU built above, this branch is skipped, so only the emptiness and
            // null checks can fire.
            if (skuList.size() > 1) {
                f.a.a.a.j firstDetails = skuList.get(0);
                String firstType = firstDetails.b();
                for (f.a.a.a.j details : skuList) {
                    if (!firstType.equals(details.b())) {
                        throw new IllegalArgumentException("SKUs should have the same type.");
                    }
                }
                String firstPackageName = firstDetails.c();
                // An empty first package name requires every SKU's package name to be empty;
                // otherwise every SKU must match it exactly.
                if (TextUtils.isEmpty(firstPackageName)) {
                    for (f.a.a.a.j details : skuList) {
                        if (!TextUtils.isEmpty(details.c())) {
                            throw new IllegalArgumentException("All SKUs must have the same package name.");
                        }
                    }
                } else {
                    for (f.a.a.a.j details : skuList) {
                        if (!firstPackageName.equals(details.c())) {
                            throw new IllegalArgumentException("All SKUs must have the same package name.");
                        }
                    }
                }
            }
            // Every option except the SKU list is left null, 0 or false, so hasOldSku below is
            // false and the optional Bundle keys are omitted.
            f_2 params = new f_2(null);
            params.a = null;
            params.b = null;
            params.e = null;
            params.c = null;
            params.d = null;
            params.f = 0;
            params.g = skuList;
            params.h = false;

            f.a.a.a.d_2 client = billing.billingClient;
            f.a.a.a.g_2 result;
            // Labeled block, so that the response-code and exception branches can leave with break
            // before result = v.l is reached.
            launch: {
                if (!client.a()) {
                    result = v.m;
                    client.b(result);
                } else {
                    ArrayList<f.a.a.a.j> selected = new ArrayList<>();
                    selected.addAll(params.g);
                    f.a.a.a.j details = selected.get(0);
                    String skuType = details.b();
                    // A "subs" item needs client.h_4 to be true; otherwise the result is v.o.
                    if (skuType.equals("subs") && !client.h_4) {
                        f.d.b.b.e.e.b.h("BillingClient", "Current client doesn't support subscriptions.");
                        result = v.o;
                        client.b(result);
                    } else {
                        boolean hasOldSku = params.c != null;
                        // params.c is null, so hasOldSku is false and this test passes whatever
                        // client.i holds.
                        if (!hasOldSku || client.i) {
                            boolean allHavePackageName = true;
                            // True only when no item has an empty c(); an empty list would also
                            // leave it true.
                            for (f.a.a.a.j item : params.g) {
                                if (item.c().isEmpty()) {
                                    allHavePackageName = false;
                                    break;
                                }
                            }
                            // With the default params, hasExtraParams equals allHavePackageName,
                            // so a SKU with a package name needs client.j.
                            boolean hasExtraParams = params.h || params.b != null || params.a != null
                                    || params.e != null || params.f != 0 || allHavePackageName;
                            if (hasExtraParams && !client.j) {
                                f.d.b.b.e.e.b.h("BillingClient",
                                        "Current client doesn't support extra params for buy intent.");
                                result = v.h;
                                client.b(result);
                            } else {
                                String skuListText = "";
                                // Joins items with ", " using each item's string form. A single
                                // item gives no separator.
                                for (int i = 0; i < selected.size(); i++) {
                                    skuListText = skuListText + selected.get(i);
                                    if (i < selected.size() - 1) {
                                        skuListText = skuListText + ", ";
                                    }
                                }
                                f.d.b.b.e.e.b.e("BillingClient",
                                        "Constructing buy intent for " + skuListText + ", item type: " + skuType);
                                Future<?> future;
                                // With client.j, the options travel in a Bundle to f.a.a.a.n;
                                // without it, m or p is submitted, chosen by hasOldSku.
                                if (client.j) {
                                    Bundle extras = new Bundle();
                                    extras.putString("playBillingLibraryVersion", client.b_3);
                                    if (params.f != 0) {
                                        extras.putInt("prorationMode", params.f);
                                    }
                                    if (!TextUtils.isEmpty(params.b)) {
                                        extras.putString("accountId", params.b);
                                    }
                                    if (!TextUtils.isEmpty(params.e)) {
                                        extras.putString("obfuscatedProfileId", params.e);
                                    }
                                    if (params.h) {
                                        extras.putBoolean("vr", true);
                                    }
                                    if (!TextUtils.isEmpty(params.c)) {
                                        extras.putStringArrayList("skusToReplace",
                                                new ArrayList<>(Arrays.asList(params.c)));
                                    }
                                    if (!TextUtils.isEmpty(params.d)) {
                                        extras.putString("oldSkuPurchaseToken", params.d);
                                    }
                                    // enablePendingPurchases is sent only when both client.l and
                                    // client.p are true.
                                    if (client.l && client.p) {
                                        extras.putBoolean("enablePendingPurchases", true);
                                    }
                                    if (!details.b.optString("skuDetailsToken").isEmpty()) {
                                        extras.putString("skuDetailsToken", details.b.optString("skuDetailsToken"));
                                    }
                                    if (!TextUtils.isEmpty(details.c())) {
                                        extras.putString("skuPackageName", details.c());
                                    }
                                    if (!TextUtils.isEmpty(client.r)) {
                                        extras.putString("accountName", client.r);
                                    }
                                    // The first selected SKU travels as details; only the ones
                                    // after it go under "additionalSkus".
                                    if (selected.size() > 1) {
                                        ArrayList<String> additionalSkus = new ArrayList<>(selected.size() - 1);
                                        for (int i = 1; i < selected.size(); i++) {
                                            additionalSkus.add(selected.get(i).a());
                                        }
                                        extras.putStringArrayList("additionalSkus", additionalSkus);
                                    }
                                    // Example: client.l true gives 9; with it false, params.h is
                                    // false here, so the value is 6.
                                    int apiVersion = client.l ? 9 : params.h ? 7 : 6;
                                    future = client.c(new f.a.a.a.n(client, apiVersion, details, skuType, params, extras),
                                            5000L, null);
                                } else {
                                    future = hasOldSku ? client.c(new m(client, params, details), 5000L, null)
                                            : client.c(new f.a.a.a.p(client, details, skuType), 5000L, null);
                                }
                                try {
                                    // Waits up to 5000 ms for the worker's Bundle. A timeout or
                                    // cancellation gives v.n, and any other exception, including a
                                    // failed cast, gives v.m.
                                    Bundle response = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                    int responseCode = f.d.b.b.e.e.b.a(response, "BillingClient");
                                    String debugMessage = f.d.b.b.e.e.b.g(response, "BillingClient");
                                    // A nonzero code is wrapped with the debug message into a
                                    // result for client.b, and the block is left.
                                    if (responseCode != 0) {
                                        f.d.b.b.e.e.b.h("BillingClient",
                                                "Unable to buy item, Error response code: " + responseCode);
                                        f.a.a.a.g_2.a resultBuilder = f.a.a.a.g_2.a();
                                        resultBuilder.a = responseCode;
                                        resultBuilder.b = debugMessage;
                                        result = resultBuilder.a();
                                        client.b(result);
                                        break launch;
                                    }
                                    // The receiver client.s and the PendingIntent from the
                                    // response are passed to ProxyBillingActivity.
                                    Intent intent = new Intent(this, ProxyBillingActivity.class);
                                    intent.putExtra("result_receiver", client.s);
                                    intent.putExtra("BUY_INTENT", (PendingIntent) response.getParcelable("BUY_INTENT"));
                                    startActivity(intent);
                                } catch (TimeoutException | CancellationException e) {
                                    f.d.b.b.e.e.b.h("BillingClient",
                                            "Time out while launching billing flow: ; for sku: " + skuListText
                                            + "; try to reconnect");
                                    result = v.n;
                                    client.b(result);
                                    break launch;
                                } catch (Exception e) {
                                    f.d.b.b.e.e.b.h("BillingClient",
                                            "Exception while launching billing flow: ; for sku: " + skuListText
                                            + "; try to reconnect");
                                    result = v.m;
                                    client.b(result);
                                    break launch;
                                }
                                // On the success path the result is assigned but is not passed to
                                // client.b.
                                result = v.l;
                            }
                        } else {
                            f.d.b.b.e.e.b.h("BillingClient", "Current client doesn't support subscriptions update.");
                            result = v.p;
                            client.b(result);
                        }
                    }
                }
            }
        }
    }

    /**
     * Fits as many preview images per row as the first row's width allows, between 1 and 5. The
     * space left over is spread as padding between images. For example, width 500 and size 90 give
     * 5 columns and padding (500 - 450) / 4 = 12. Width 1000 gives 11 columns, clamped to 5, with
     * padding 137. One column has no gap between images, so its padding is 0.
     */
    public final void updateColumnCount() {
        int stickerPreviewSize = getResources().getDimensionPixelSize(R.dimen.sticker_pack_list_item_preview_image_size);

        // Position 0 holds a pack when the list is not empty, because showStickerPacks inserts ads
        // from index 3 onward. It is null until that row is laid out.
        StickerPackListItemViewHolder viewHolder =
                (StickerPackListItemViewHolder) recyclerView.findViewHolderForAdapterPosition(0);
        if (viewHolder != null) {
            int gridWidth = viewHolder.imageRowView.getMeasuredWidth();
            int columnCount = Math.max(gridWidth / stickerPreviewSize, 1);
            columnCount = Math.min(5, columnCount);
            int padding = columnCount > 1 ? (gridWidth - columnCount * stickerPreviewSize) / (columnCount - 1) : 0;

            adapter.previewPadding = padding;

            // The adapter.a.b() call runs only when the column count changes; a change to padding
            // alone only updates the field.
            if (adapter.maxPreviewsInRow != columnCount) {
                adapter.maxPreviewsInRow = columnCount;
                adapter.a.b();
            }
        } else {
            // Fallback while no row is measured: five columns with padding 7.
            adapter.previewPadding = 7;
            if (adapter.maxPreviewsInRow != 5) {
                adapter.maxPreviewsInRow = 5;
                adapter.a.b();
            }
        }
    }

    /**
     * Premium users open the details directly. Others may see an interstitial first, based on s0()
     * and a stored click count.
     */
    public final StickerPackListAdapter.OnStickerPackClickListener itemClickListener =
            new StickerPackListAdapter.OnStickerPackClickListener() {
        @Override
        public void onStickerPackClicked(StickerPack pack) {
            if (!isPremium()) {
                bo2 interstitialAdAdapter = interstitialAd.a;
                boolean needToShow = false;
                try {
                    // needToShow stays false when e is null or the remote call throws.
                    if (interstitialAdAdapter.e != null) needToShow = interstitialAdAdapter.e.s0();
                } catch (RemoteException e) {
                    e_2.C2("#007 Could not call remote method.", e);
                }
                if (needToShow) {
                    // Example: stored counts 0, 2, 5 give 1, 3, 6, which show the ad; stored 1, 3,
                    // 4 give 2, 4, 5, which skip it.
                    int count = prefs.getInt("should_show_interstitial",0) + 1;
                    if (count == 1 || count % 3 == 0) {
                        // When the ad path is taken, the details open only from callback b or c,
                        // each of which then calls a() with a fresh request.
                        interstitialAd.b(new f.d.b.b.a.c_2() {
                            @Override
                            public void b() {
                                openPackDetails(StickerPackListActivity.this, pack);
                                interstitialAd.a(new f.d.b.b.a.e_2.a().a());
                            }

                            @Override
                            public void c(int errorCode) {
                                openPackDetails(StickerPackListActivity.this, pack);
                                interstitialAd.a(new f.d.b.b.a.e_2.a().a());
                            }

                            @Override
                            public void e() {

                            }

                            @Override
                            public void f() {

                            }

                            @Override
                            public void g() {

                            }

                            @Override
                            public void h() {
                                incrementInterstitialCounter();
                            }

                            @Override
                            public void m() {

                            }
                        });
                        interstitialAd.e();
                    } else {
                        // Skipping the ad still advances the stored count before the details open.
                        incrementInterstitialCounter();
                        openPackDetails(StickerPackListActivity.this, pack);
                    }
                } else {
                    openPackDetails(StickerPackListActivity.this, pack);
                }
            } else {
                openPackDetails(StickerPackListActivity.this, pack);
            }
        }
    };

    /**
     * Opens the details screen for one pack, with the up button enabled and the pack as a
     * parcelable extra.
     */
    public static void openPackDetails(StickerPackListActivity activity, StickerPack pack) {
        Intent intent = new Intent(activity, StickerPackDetailsActivity.class);
        intent.putExtra("show_up_button", true);
        intent.putExtra("sticker_pack", pack);
        activity.startActivity(intent);
    }
    public final StickerPackListAdapter.OnAddButtonClickListener addPackListener =
            new StickerPackListAdapter.OnAddButtonClickListener() {
        @Override
        public void onAddButtonClicked(StickerPack pack) {
            // Only the pack's identifier and name are passed on.
            addStickerPack(pack.identifier, pack.name);
        }
    };

    /**
     * Rebuilds the display list, adapter and layout manager on every call. It is reached from the
     * task's onPostExecute and from onPremiumChanged.
     */
    public final void showStickerPacks(List<StickerPack> stickerPackList) {
        displayItems = new ArrayList<>();
        displayItems.addAll(stickerPackList);

        if (!isPremium()) {
            // Ads go at 3, 7, 11 and so on, so three packs sit between ads. The bound is checked
            // against the growing list. Example: 10 packs with three ads insert at 3 (size 11), 7
            // (size 12) and 11 (size 13). With 2 packs, no ad fits. Once one position misses, the
            // position no longer advances, so every later ad is skipped too.
            int nativeAdPosition = 3;
            if (nativeAds.size() > 0) {
                for (j ad : nativeAds) {
                    if (nativeAdPosition < displayItems.size()) {
                        displayItems.add(nativeAdPosition, ad);
                        nativeAdPosition += 4;
                    }
                }
            }
        }

        adapter = new StickerPackListAdapter(displayItems, itemClickListener, addPackListener, isPremium());
        if (isPremium()) {
            adapter.premium = true;
        } else {
            adapter.premium = false;
        }

        recyclerView.setAdapter(adapter);
        layoutManager = new LinearLayoutManager(LinearLayoutManager.VERTICAL, false);
        layoutManager.A1(LinearLayoutManager.VERTICAL);
        // The list keeps its decorations across calls, so the divider is added only once.
        if (recyclerView.getItemDecorationCount() == 0) {
            l dividerItemDecoration = new l(recyclerView.getContext(), layoutManager.s);
            recyclerView.addItemDecoration(dividerItemDecoration);
        }

        recyclerView.setLayoutManager(layoutManager);
        // Column count depends on measured row width, so it is recomputed after layout rather than
        // here. The listener from an earlier call is removed first, so only one stays.
        recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(columnCountListener);
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(
                columnCountListener
        );
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // prefs must be set before any click handler reads the interstitial count.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker_pack_list);
        prefs  = getSharedPreferences("stickers-app", MODE_PRIVATE);

        // Registers this activity as the purchase listener, so onPremiumChanged and
        // onPurchaseCanceled are called here.
        billing = BillingManager.getInstance(getApplicationContext());
        billing.purchaseListener = this;

        recyclerView = findViewById(R.id.sticker_pack_list);
        upgradePremiumButton =  findViewById(R.id.upgradePremiumButton);
        countDownButton = findViewById(R.id.countDownButton);
        resetButton = findViewById(R.id.resetButton);
        countDownButton.setVisibility(View.GONE);
        resetButton.setVisibility(View.GONE);
        // The extra must be present, since stickerPacks.size() is read below for the ad count and
        // the title.
        stickerPacks = getIntent().getParcelableArrayListExtra("sticker_pack_list");

        adView = findViewById(R.id.adView);

        if (!isPremium()) {
            upgradePremiumButton.setOnClickListener(this::showPremiumDialog);

        String admobNativeId = getString(R.string.admob_native_id);
        f.c.k0.i.f_2.j(this, "context cannot be null");
        gl2 newAdLoader = rl2.j.b;
        db adapterCreator = new db();
        // Each builder step catches RemoteException and logs it, so a failed step leaves the rest
        // of the setup running.
        cm2 adLoaderBuilder = new ml2(newAdLoader, this, admobNativeId, adapterCreator).b(this, false);

        NativeAdLoadedListener nativeAdListener = new NativeAdLoadedListener(this);
        try {
            adLoaderBuilder.u1(new g5(nativeAdListener));
        } catch (android.os.RemoteException e) {
            e_2.y2("Failed to add google native ad listener", e);
        }

        NativeAdListener adLoaderFailedToLoadListener = new NativeAdListener(this);
        try {
            adLoaderBuilder.b2(new mk2(adLoaderFailedToLoadListener));
        } catch (android.os.RemoteException e) {
            e_2.y2("Failed to set AdListener.", e);
        }

        f.d.b.b.a.d_2 adLoader = null;
        try {
            adLoader = new f.d.b.b.a.d_2(this, adLoaderBuilder.K3());
        } catch (android.os.RemoteException e) {
            e_2.u2("Failed to build AdLoader.", e);
        }
        this.adLoader = adLoader;
        boolean isLoading = false;
        try {
            isLoading = adLoader.b.x();
        } catch (android.os.RemoteException e) {
            e_2.y2("Failed to check if ad is loading.", e);
        }
        if (!isLoading) {
            // Requests one native ad per three packs; for example, 10 packs ask for 3 ads. That
            // roughly matches the spacing used in showStickerPacks.
            int adCount = stickerPacks.size() / 3;
            f.d.b.b.a.e_2 nativeAdRequest = new f.d.b.b.a.e_2.a().a();
            wn2 requestParcel = nativeAdRequest.a;
            try {
                this.adLoader.b.D5(uk2.a(this.adLoader.a, requestParcel), adCount);
            } catch (android.os.RemoteException e) {
                e_2.u2("Failed to load ads.", e);
            }
        }
        // The interstitial gets its unit id and a first request here, so it can be ready by the
        // first pack click.
        interstitialAd = new k(this);
        interstitialAd.c(getString(R.string.admob_interstitial_id));
        interstitialAd.a(new f.d.b.b.a.e_2.a().a());
        adView.a(new f.d.b.b.a.e_2.a().a());

        } else {
            // Premium users get neither the upgrade button nor the banner, and no ad loading
            // starts.
            upgradePremiumButton.setVisibility(View.GONE);
            adView.setVisibility(View.GONE);
        }

        // The title and the rate prompt run only when getActionBar() returns non-null.
        if (getActionBar() != null) {
            getActionBar().setTitle(getResources().getQuantityString(R.plurals.title_activity_sticker_packs_list, stickerPacks.size()));

            // Double-checked creation of the shared g.a.a.a.g instance: the second null test
            // inside the lock stops two threads from each creating one.
            if (g.a.a.a.g == null) {
                synchronized (g.a.a.a.class) {
                    if (g.a.a.a.g == null) {
                        g.a.a.a.g = new g.a.a.a(this);
                    }
                }
            }
            g.a.a.a rate = g.a.a.a.g;
            rate.c = 2;
            rate.d = 2;
            rate.e = 1;

            // remember the install date and count this launch
            SharedPreferences ratePrefs = rate.a.getSharedPreferences("android_rate_pref_file", MODE_PRIVATE);
            // The install date is written only while it is still 0, so later launches keep the
            // first value.
            if (ratePrefs.getLong("android_rate_install_date", 0L) == 0L) {
                SharedPreferences.Editor editor = ratePrefs.edit();
                editor.putLong("android_rate_install_date", new Date().getTime());
                editor.apply();
            }
            // Counted on every onCreate that gets this far. Example: the second counted launch
            // reaches 2, meeting rate.d = 2.
            int launchTimes = ratePrefs.getInt("android_rate_launch_times", 0) + 1;
            SharedPreferences.Editor editor = ratePrefs.edit();
            editor.putInt("android_rate_launch_times", launchTimes);
            editor.apply();

            // rate.f alone forces the dialog. Otherwise it needs the agree flag (default true),
            // enough launches, and g.a.a.a.a holding for both the install date with rate.c and the
            // remind interval with rate.e.
            boolean shouldShowRateDialog = rate.f
                    || (ratePrefs.getBoolean("android_rate_is_agree_show_dialog", true)
                    && ratePrefs.getInt("android_rate_launch_times", 0) >= rate.d
                    && g.a.a.a.a(ratePrefs.getLong("android_rate_install_date", 0L), rate.c)
                    && g.a.a.a.a(ratePrefs.getLong("android_rate_remind_interval", 0L), rate.e));
            if (shouldShowRateDialog) {
                if (!isFinishing()) {
                    g.a.a.e_2 options = rate.b;
                    // Lollipop API 21 and 22 get CustomLollipopDialogStyle; theme 0 leaves the
                    // dialog's default theme.
                    AlertDialog.Builder builder = new AlertDialog.Builder(this,
                            Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP
                            || Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1
                            ? h_2.CustomLollipopDialogStyle : 0);
                    String message = options.l;
                    // Each text uses its string override when non-null and otherwise the resource
                    // id from options. The title, neutral and negative buttons are added only when
                    // their flags are set.
                    builder.setMessage(message == null ? getString(options.g_4) : message);
                    if (options.c) {
                        String title = options.k;
                        builder.setTitle(title == null ? getString(options.f) : title);
                    }
                    builder.setCancelable(options.d);
                    String positiveText = options.m;
                    builder.setPositiveButton(positiveText == null ? getString(options.h) : positiveText,
                            new g.a.a.b(options, this, null));
                    if (options.a) {
                        String neutralText = options.n;
                        builder.setNeutralButton(neutralText == null ? getString(options.i_2) : neutralText,
                                new g.a.a.c_2(this, null));
                    }
                    if (options.b) {
                        String negativeText = options.o;
                        builder.setNegativeButton(negativeText == null ? getString(options.j) : negativeText,
                                new g.a.a.d_2(this, null));
                    }
                    builder.create().show();
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // cancel(true) also interrupts the worker, and a cancelled AsyncTask runs onCancelled
        // instead of onPostExecute, so a paused screen is not redrawn by an old task.
        if (loadTask != null && !loadTask.isCancelled()) {
            loadTask.cancel(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new task starts on every resume, so install status is rechecked whenever the screen
        // comes back.
        // The task adjusts the days of the packs it gets, so it gets fresh copies of the launch
        // packs each time, not the ones an earlier run already adjusted.
        ArrayList<StickerPack> launchPacks = new ArrayList<>();
        for (StickerPack pack : getIntent().<StickerPack>getParcelableArrayListExtra("sticker_pack_list")) {
            // Each copy is built from five fields only, so installStatus is recomputed by the task
            // rather than carried over.
            launchPacks.add(new StickerPack(pack.identifier, pack.name, pack.stickers, pack.days, pack.releaseDelay));
        }
        loadTask = new PackLoaderTask(this);
        loadTask.execute(launchPacks.toArray(new StickerPack[]{}));
    }

    @Override
    public void onPremiumChanged(boolean premium) {
        updatePremiumState(premium);
        if (premium) {
            showStickerPacks(stickerPacks);
            upgradePremiumButton.setVisibility(View.GONE);
            adView.setVisibility(View.GONE);
        }
    }
    @Override
    public void onPurchaseCanceled() {
    }
}
