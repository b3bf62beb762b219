// Stand-in for Cafe Bazaar Poolakey (ir.cafebazaar.poolakey): the blocks a connect call registers.
package ir.cafebazaar.poolakey.callback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ConnectionCallback {
    private Function0<Unit> succeed;
    private Function1<? super Throwable, Unit> failed;
    private Function0<Unit> disconnected;

    public void connectionSucceed(Function0<Unit> block) {
        succeed = block;
    }

    /**
     * The block is kept, but this stub has no call that ever runs it.
     */
    public void connectionFailed(Function1<? super Throwable, Unit> block) {
        failed = block;
    }

    public void disconnected(Function0<Unit> block) {
        disconnected = block;
    }

    public void fireSucceed() {
        if (succeed != null) {
            succeed.invoke();
        }
    }

    public void fireDisconnected() {
        if (disconnected != null) {
            disconnected.invoke();
        }
    }
}
