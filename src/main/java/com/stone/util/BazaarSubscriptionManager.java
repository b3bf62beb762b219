/*
 * Wraps the Poolakey payment library for in-app subscriptions: connecting to the store, reading
 * the user's subscribed products, fetching in-app SKU details and launching a subscription
 * purchase. Each library callback is handed to the main thread through mHandler, which then
 * updates the status flags and calls one of the nested listener interfaces. Connect, query and SKU
 * requests each arm a 10-second watchdog Runnable. The watchdog reports failure if its flag is
 * still false when it fires. startConnection must run first because it creates mPayment, which
 * every other request dereferences; endConnection clears it again.
 */
package com.stone.util;

import android.os.Handler;
import android.os.Looper;

import androidx.activity.ComponentActivity;

import com.stone.tools.GCLogUtils;

import ir.cafebazaar.poolakey.Connection;
import ir.cafebazaar.poolakey.Payment;
import ir.cafebazaar.poolakey.config.PaymentConfiguration;
import ir.cafebazaar.poolakey.config.SecurityCheck;
import ir.cafebazaar.poolakey.entity.PurchaseInfo;
import ir.cafebazaar.poolakey.entity.SkuDetails;
import ir.cafebazaar.poolakey.request.PurchaseRequest;

import java.util.List;

import kotlin.Unit;

public class BazaarSubscriptionManager {

    private static final String TAG = "BazaarSubscriptionManager";

    /**
     * Base64-encoded public key of this application at Cafebazaar.
     */
    private static final SecurityCheck.Enable mEnable = new SecurityCheck.Enable(
            "YOUR_BAZAAR_RSA_PUBLIC_KEY"
    );


    /**
     * Payment configuration with the Cafebazaar security check enabled.
     */
    private final PaymentConfiguration mPaymentConfiguration = new PaymentConfiguration(mEnable, true);

    private Connection mPaymentConnection = null;
    private Payment mPayment = null;
    /**
     * Set true only by connectionSucceed; cleared by failure, by disconnect and by endConnection,
     * and read by isSetupSuccess.
     */
    private boolean mIsSetupSuccess = false;
    /**
     * Bound to the main looper, so listener calls and most flag writes happen on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * True once the connection attempt has produced any answer, success or failure, which silences
     * connectionRunnable.
     */
    private boolean mIsInitOk = false;
    private boolean mIsGetProductDetailsOk = false;

    private boolean mIsQueryPurchaseOk = false;
    private OnConnectListener mOnConnectListener = null;
    /**
     * Connection watchdog. Example: startConnection at t=0 and connectionSucceed posted at t=2s
     * set mIsInitOk, so at t=10s nothing happens; with no answer by t=10s, onConnectedFailure is
     * posted.
     */
    private Runnable connectionRunnable = new Runnable() {
        @Override
        public void run() {
            if (mIsInitOk == false && !mIsSetupSuccess && mOnConnectListener != null)
                mHandler.post(mOnConnectListener::onConnectedFailure);
        }
    };
    private HistoryPurchaseListener mHistoryPurchaseListener;
    /**
     * Query watchdog; onPurchaseFailed here means either a failed query or a timeout.
     */
    private Runnable queryRunnable = new Runnable() {
        @Override
        public void run() {
            if (!mIsQueryPurchaseOk && mHistoryPurchaseListener != null)
                mHandler.post(mHistoryPurchaseListener::onPurchaseFailed);
        }
    };
    private OnGetSkuDetailsListener mOnGetSkuDetailsListener;
    /**
     * SKU watchdog, reporting onGetSkuDetailsError when no answer arrives within 10 seconds.
     */
    private Runnable getSkuRunnable = new Runnable() {
        @Override
        public void run() {
            if (!mIsGetProductDetailsOk && mOnGetSkuDetailsListener != null)
                mHandler.post(mOnGetSkuDetailsListener::onGetSkuDetailsError);
        }
    };

    /**
     * Does nothing unless a connection succeeded. It drops mPayment, so another startConnection is
     * needed before further requests.
     */
    public void endConnection() {
        if (mPaymentConnection != null && mIsSetupSuccess) {
            mIsSetupSuccess = false;
            mPaymentConnection.disconnect();
            mIsInitOk = false;
            mIsQueryPurchaseOk = false;
            mIsGetProductDetailsOk = false;
            mPaymentConnection = null;
            mPayment = null;
        }
    }

    /**
     * Requests details for the given in-app SKU ids. Requires a prior startConnection so that
     * mPayment is non-null.
     */
    public void getSkuDetails(List<String> skusList, OnGetSkuDetailsListener onGetSkuDetailsListener) {
        mOnGetSkuDetailsListener = onGetSkuDetailsListener;

        // Cancels a pending timeout from an earlier call so it cannot report an error against this
        // request.
        mHandler.removeCallbacks(getSkuRunnable);
        mPayment.getInAppSkuDetails(skusList, callback -> {

            callback.getSkuDetailsSucceed(skuDetails -> {
                mHandler.post(() -> {
                    mIsGetProductDetailsOk = true;
                    onGetSkuDetailsListener.onGetSkuDetails(skuDetails);
                });

                return Unit.INSTANCE;

            });

            callback.getSkuDetailsFailed(error -> {
                mHandler.post(() -> {
                    // The flag is set on failure too, so the watchdog does not report a second
                    // error after this one.
                    mIsGetProductDetailsOk = true;
                    onGetSkuDetailsListener.onGetSkuDetailsError();
                });
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });

        // Arms the timeout after the request is issued. The library answer is posted to the same
        // handler and normally runs first.
        mHandler.postDelayed(getSkuRunnable, 10000);
    }

    public boolean isSetupSuccess() {
        return mIsSetupSuccess;
    }

    /**
     * Asks for subscribed products, not in-app purchases, and reports through the listener on the
     * main thread.
     */
    public void queryPurchases(HistoryPurchaseListener historyPurchaseListener) {
        mHistoryPurchaseListener = historyPurchaseListener;
        mHandler.removeCallbacks(queryRunnable);
        // Reset so the watchdog for this query starts from "no answer yet".
        mIsQueryPurchaseOk = false;
        mPayment.getSubscribedProducts(queryCallback -> {

            queryCallback.queryFailed(throwable -> {
                mHandler.post(() -> {
                    throwable.printStackTrace();
                    mIsQueryPurchaseOk = true;
                    historyPurchaseListener.onPurchaseFailed();
                });
                return Unit.INSTANCE;
            });

            queryCallback.querySucceed(purchases -> {
                mHandler.post(() -> {
                    mIsQueryPurchaseOk = true;
                    historyPurchaseListener.onPurchaseFind(purchases);
                });
                return Unit.INSTANCE;
            });

            return Unit.INSTANCE;
        });
        mHandler.postDelayed(queryRunnable, 10000);
    }


    /**
     * Builds a fresh Payment bound to the given activity, connects it, and arms the 10-second
     * connection watchdog.
     */
    public void startConnection(ComponentActivity componentActivity, OnConnectListener onConnectListener) {
        mOnConnectListener = onConnectListener;
        mHandler.removeCallbacks(connectionRunnable);
        // Clears every flag left by a previous session before the new attempt begins.
        mIsSetupSuccess = false;
        mIsInitOk = false;
        mIsQueryPurchaseOk = false;
        mIsGetProductDetailsOk = false;

        mPayment = new Payment(componentActivity, mPaymentConfiguration);
        mPaymentConnection = mPayment.connect(connectionCallback -> {

                    connectionCallback.connectionFailed(throwable -> {
                        GCLogUtils.d(TAG, "connectionFailed");
                        mHandler.post(() -> {
                            // Marking init as done keeps connectionRunnable from calling
                            // onConnectedFailure a second time.
                            mIsInitOk = true;
                            mIsSetupSuccess = false;
                            mIsQueryPurchaseOk = false;
                            mIsGetProductDetailsOk = false;
                            onConnectListener.onConnectedFailure();
                        });
                        return Unit.INSTANCE;
                    });

                    connectionCallback.connectionSucceed(() -> {
                        GCLogUtils.d(TAG, "connectionSucceed");
                        mHandler.post(() -> {
                            mIsInitOk = true;
                            mIsSetupSuccess = true;
                            mIsQueryPurchaseOk = false;
                            mIsGetProductDetailsOk = false;
                            onConnectListener.onConnected();
                        });
                        return Unit.INSTANCE;
                    });

                    // Updates the flags directly rather than through mHandler and does not notify
                    // the listener.
                    connectionCallback.disconnected(() -> {
                        mIsSetupSuccess = false;
                        mIsInitOk = false;
                        mIsQueryPurchaseOk = false;
                        mIsGetProductDetailsOk = false;
                        GCLogUtils.d(TAG, "disconnected");
                        return Unit.INSTANCE;
                    });

                    return Unit.INSTANCE;
                }
        );
        // If neither connection callback has set mIsInitOk within 10 seconds, connectionRunnable
        // reports failure.
        mHandler.postDelayed(connectionRunnable, 10000);
    }


    /**
     * Launches the store's subscription flow through the activity's result registry; unlike the
     * other requests, it has no timeout. Failure to begin and cancellation both map to
     * onPurchaseFailed, while purchaseFlowBegan is only logged.
     */
    public void startSubscribePurchase(ComponentActivity componentActivity, String productId, String developerPayload, OnPurchaseListener onPurchaseListener) {
        PurchaseRequest purchaseRequest = new PurchaseRequest(productId, developerPayload, null);
        // Start the subscription flow through the activity's result registry
        mPayment.subscribeProduct(componentActivity.getActivityResultRegistry(), purchaseRequest, callback -> {
            callback.purchaseFlowBegan(() -> {
                GCLogUtils.d(TAG, "purchaseFlowBegan");
                return Unit.INSTANCE;
            });

            callback.failedToBeginFlow(throwable -> {
                GCLogUtils.d(TAG, "failedToBeginFlow");
                mHandler.post(onPurchaseListener::onPurchaseFailed);
                return Unit.INSTANCE;
            });

            callback.purchaseSucceed(purchaseInfo -> {
                GCLogUtils.d(TAG, "purchaseSucceed");
                mHandler.post(() -> {
                    onPurchaseListener.onPurchased(purchaseInfo);
                });
                return Unit.INSTANCE;
            });

            callback.purchaseCanceled(() -> {
                GCLogUtils.d(TAG, "purchaseCanceled");
                mHandler.post(onPurchaseListener::onPurchaseFailed);
                return Unit.INSTANCE;
            });

            callback.failedToBeginFlow(throwable -> {
                GCLogUtils.d(TAG, "failedToBeginFlow");
                mHandler.post(onPurchaseListener::onPurchaseFailed);
                return Unit.INSTANCE;
            });

            return Unit.INSTANCE;
        });
    }


    /**
     * Outcome of startSubscribePurchase, called on the main thread.
     */
    public interface OnPurchaseListener {
        void onPurchased(PurchaseInfo purchaseInfo);

        void onPurchaseFailed();
    }

    /**
     * Outcome of startConnection; onConnectedFailure covers both a failed connection and the
     * 10-second timeout.
     */
    public interface OnConnectListener {
        void onConnected();

        void onConnectedFailure();
    }

    /**
     * Outcome of queryPurchases, delivered on the main thread.
     */
    public interface HistoryPurchaseListener {
        void onPurchaseFind(List<PurchaseInfo> purchases);

        void onPurchaseFailed();
    }

    /**
     * Outcome of getSkuDetails; the error callback covers both a failed request and the timeout.
     */
    public interface OnGetSkuDetailsListener {

        void onGetSkuDetails(List<SkuDetails> skuDetails);

        void onGetSkuDetailsError();
    }
}
