// Stand-in for Cafe Bazaar Poolakey (ir.cafebazaar.poolakey): the blocks a SKU details query
// registers.
package ir.cafebazaar.poolakey.callback;

import ir.cafebazaar.poolakey.entity.SkuDetails;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class GetSkuDetailsCallback {
    private Function1<? super List<SkuDetails>, Unit> succeed;
    private Function1<? super Throwable, Unit> failed;

    public void getSkuDetailsSucceed(Function1<? super List<SkuDetails>, Unit> block) {
        succeed = block;
    }

    /**
     * Kept but never run in this stub, so no failure is ever reported.
     */
    public void getSkuDetailsFailed(Function1<? super Throwable, Unit> block) {
        failed = block;
    }

    public void fireSucceed(List<SkuDetails> details) {
        if (succeed != null) {
            succeed.invoke(details);
        }
    }
}
