// Stand-in for Cafe Bazaar Poolakey (ir.cafebazaar.poolakey): the blocks a purchases query
// registers.
package ir.cafebazaar.poolakey.callback;

import ir.cafebazaar.poolakey.entity.PurchaseInfo;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PurchaseQueryCallback {
    private Function1<? super List<PurchaseInfo>, Unit> succeed;
    private Function1<? super Throwable, Unit> failed;

    public void querySucceed(Function1<? super List<PurchaseInfo>, Unit> block) {
        succeed = block;
    }

    /**
     * Kept but never run in this stub; queries always report success.
     */
    public void queryFailed(Function1<? super Throwable, Unit> block) {
        failed = block;
    }

    public void fireSucceed(List<PurchaseInfo> purchases) {
        if (succeed != null) {
            succeed.invoke(purchases);
        }
    }
}
