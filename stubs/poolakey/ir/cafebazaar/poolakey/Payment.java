// Stand-in for Cafe Bazaar Poolakey (ir.cafebazaar.poolakey): the Bazaar billing client. The
// Bazaar store is not rebuilt: connecting succeeds, but the store lists no products and nothing
// has been bought; a subscription flow ends cancelled, so nothing is ever paid. Callbacks arrive
// on the main looper.
package ir.cafebazaar.poolakey;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.result.ActivityResultRegistry;

import ir.cafebazaar.poolakey.callback.ConnectionCallback;
import ir.cafebazaar.poolakey.callback.GetSkuDetailsCallback;
import ir.cafebazaar.poolakey.callback.PurchaseCallback;
import ir.cafebazaar.poolakey.callback.PurchaseQueryCallback;
import ir.cafebazaar.poolakey.config.PaymentConfiguration;
import ir.cafebazaar.poolakey.entity.PurchaseInfo;
import ir.cafebazaar.poolakey.entity.SkuDetails;
import ir.cafebazaar.poolakey.request.PurchaseRequest;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class Payment {

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Context context;
    private final PaymentConfiguration config;

    /**
     * Context and config are kept but never read, so no Bazaar service is bound and no local
     * signature check runs, unlike Poolakey.
     */
    public Payment(Context context, PaymentConfiguration config) {
        this.context = context;
        this.config = config;
    }

    public Connection connect(Function1<? super ConnectionCallback, Unit> callback) {
        ConnectionCallback c = new ConnectionCallback();
        callback.invoke(c);
        Connection connection = new Connection() {
            @Override
            public void disconnect() {
                main.post(c::fireDisconnected);
            }
        };
        main.post(c::fireSucceed);
        return connection;
    }

    public void getInAppSkuDetails(List<String> skuIds, Function1<? super GetSkuDetailsCallback, Unit> callback) {
        GetSkuDetailsCallback c = new GetSkuDetailsCallback();
        callback.invoke(c);
        main.post(() -> c.fireSucceed(Collections.<SkuDetails>emptyList()));
    }

    public void getSubscribedProducts(Function1<? super PurchaseQueryCallback, Unit> callback) {
        PurchaseQueryCallback c = new PurchaseQueryCallback();
        callback.invoke(c);
        main.post(() -> c.fireSucceed(Collections.<PurchaseInfo>emptyList()));
    }

    /**
     * Registry and request go unread and no purchase screen opens; Poolakey launches Bazaar's
     * purchase flow through the registry.
     */
    public void subscribeProduct(ActivityResultRegistry registry, PurchaseRequest request,
                                 Function1<? super PurchaseCallback, Unit> callback) {
        PurchaseCallback c = new PurchaseCallback();
        callback.invoke(c);
        main.post(() -> {
            c.fireFlowBegan();
            c.fireCanceled();
        });
    }
}
