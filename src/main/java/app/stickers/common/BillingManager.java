/*
 * Keeps one shared billing client for the app. The first getInstance call builds it and starts the
 * connection. When setup gives result.a of 0, the details for the premium SKU go into
 * skuDetailsMap, and the owned purchases then go through onPurchasesUpdated. Every outcome reaches
 * purchaseListener without a null check, so a caller must set the listener before any result
 * arrives.
 */
package app.stickers.common;

import android.content.Context;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import f.a.a.a.d_2;
import f.a.a.a.g_2;
import f.a.a.a.j;

/**
 * Connects to billing, loads the details of premium_version and checks the owned purchases. An
 * owned or bought premium_version is reported as a premium change, a canceled purchase as such.
 */
public class BillingManager implements d_2.PurchasesListener {

    public interface PurchaseListener {
        void onPremiumChanged(boolean premium);

        void onPurchaseCanceled();
    }

    public static BillingManager instance;

    public PurchaseListener purchaseListener;
    public Map<String, j> skuDetailsMap = new HashMap<>();
    public d_2 billingClient;

    private BillingManager(Context context) {
        billingClient = new d_2(context, this);
        billingClient.startConnection(result -> {
            if (result.a != 0) {
                h.a.a.d.f("Billing setup failed: %s", result.b);
                return;
            }
            for (j details : billingClient.querySkuDetails(Collections.singletonList(d_2.PREMIUM_SKU))) {
                skuDetailsMap.put(details.a(), details);
            }
            // Passes the setup result again, which is known to be 0 here, so an owned premium is
            // reported as a premium change on each connection.
            onPurchasesUpdated(result, billingClient.queryPurchases());
        });
    }

    public static BillingManager getInstance(Context context) {
        // Later calls ignore their context and return the first instance.
        if (instance == null) {
            instance = new BillingManager(context);
        }
        return instance;
    }

    @Override
    public void onPurchasesUpdated(g_2 result, List<String> purchases) {
        // An owned premium comes first. A result.a of 0 without the premium SKU changes nothing, 1
        // reports a cancel, and any other value is only logged.
        if (result.a == 0 && purchases != null && purchases.contains(d_2.PREMIUM_SKU)) {
            purchaseListener.onPremiumChanged(true);
        } else if (result.a == 1) {
            purchaseListener.onPurchaseCanceled();
        } else if (result.a != 0) {
            h.a.a.d.f("Purchase failed: %s %s", result.a, result.b);
        }
    }
}
