// Stand-in for the billing library's client. It talks to no store: it serves a catalogue of one
// product, premium_version, and owns nothing unless a test adds a purchase to `owned`. No purchase
// screen is shown: ProxyBillingActivity answers that the user canceled.
package f.a.a.a;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class d_2 {
    public static final String PREMIUM_SKU = "premium_version";

    public interface ConnectionListener {
        void onSetupFinished(g_2 result);
    }

    public interface PurchasesListener {
        /** purchases holds the owned product ids, or null when the result carries none. */
        void onPurchasesUpdated(g_2 result, List<String> purchases);
    }

    /** What the service supports: subscriptions, their updates, extra params, pending purchases. */
    public boolean h_4, i, j, l;
    /** Whether pending purchases are enabled. */
    public boolean p = true;
    public String b_3 = "stand-in";
    /** The account name. */
    public String r;
    /** Takes the purchase screen's answer. */
    public final ResultReceiver s;
    public final List<String> owned = new ArrayList<>();

    private final Context context;
    private final PurchasesListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private boolean ready;

    public d_2(Context context, PurchasesListener listener) {
        this.context = context;
        this.listener = listener;
        s = new ResultReceiver(handler) {
            @Override
            protected void onReceiveResult(int code, Bundle data) {
                listener.onPurchasesUpdated(v.result(code, f.d.b.b.e.e.b.g(data, "BillingClient")),
                        code == 0 ? queryPurchases() : null);
            }
        };
    }

    public void startConnection(ConnectionListener connectionListener) {
        handler.post(() -> {
            // Setup always succeeds here and reports every feature supported, whatever the store
            // offers.
            ready = h_4 = i = j = l = true;
            connectionListener.onSetupFinished(v.l);
        });
    }

    /** Whether the client is connected. */
    public boolean a() {
        return ready;
    }

    /** Hands a result to the purchases listener. */
    public void b(g_2 result) {
        listener.onPurchasesUpdated(result, null);
    }

    /** Runs a request off the main thread; onTimeout runs when it has not ended in time. */
    public Future<?> c(Callable<?> request, long timeoutMillis, Runnable onTimeout) {
        Future<?> future = executor.submit(request);
        handler.postDelayed(() -> {
            if (!future.isDone()) {
                future.cancel(true);
                if (onTimeout != null) {
                    onTimeout.run();
                }
            }
        }, timeoutMillis);
        return future;
    }

    public List<j> querySkuDetails(List<String> skus) {
        List<j> details = new ArrayList<>();
        if (skus.contains(PREMIUM_SKU)) {
            try {
                details.add(new j(new JSONObject().put("productId", PREMIUM_SKU).put("type", "inapp")
                        .put("price", "$1.99").put("packageName", context.getPackageName()).toString()));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        return details;
    }

    public List<String> queryPurchases() {
        return new ArrayList<>(owned);
    }

    /** The store's answer to a buy-intent request. */
    Bundle buyIntent(String sku) {
        Bundle response = new Bundle();
        boolean known = PREMIUM_SKU.equals(sku);
        response.putInt("RESPONSE_CODE", known ? 0 : 4);
        if (known) {
            response.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, 0,
                    new Intent("com.android.vending.billing.PURCHASE"), PendingIntent.FLAG_IMMUTABLE));
        }
        return response;
    }
}
