// Stand-in for Cafe Bazaar Poolakey (ir.cafebazaar.poolakey): the blocks a purchase flow
// registers.
package ir.cafebazaar.poolakey.callback;

import ir.cafebazaar.poolakey.entity.PurchaseInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PurchaseCallback {
    private Function0<Unit> flowBegan;
    private Function1<? super Throwable, Unit> failedToBegin;
    private Function1<? super PurchaseInfo, Unit> succeed;
    private Function0<Unit> canceled;

    public void purchaseFlowBegan(Function0<Unit> block) {
        flowBegan = block;
    }

    public void failedToBeginFlow(Function1<? super Throwable, Unit> block) {
        failedToBegin = block;
    }

    /**
     * Neither this block nor the failedToBeginFlow block is ever run by this stub, so no purchase
     * succeeds.
     */
    public void purchaseSucceed(Function1<? super PurchaseInfo, Unit> block) {
        succeed = block;
    }

    public void purchaseCanceled(Function0<Unit> block) {
        canceled = block;
    }

    public void fireFlowBegan() {
        if (flowBegan != null) {
            flowBegan.invoke();
        }
    }

    public void fireCanceled() {
        if (canceled != null) {
            canceled.invoke();
        }
    }
}
