/*
 * Wraps the Play Billing client for subscription purchases: startConnection builds a client bound
 * to an Activity, and every billing call needs that client, so startConnection must come first.
 * Product or SKU lookups feed startPurchase. The outcome of a purchase arrives through
 * onPurchasesUpdated, which acknowledges each newly purchased, unacknowledged item and reports to
 * the OnPurchaseListener stored by the last startPurchase. When a purchase comes back OK with no
 * items and mFrom is 1, queryPurchases looks for existing subscriptions instead. Callbacks to
 * caller listeners are posted to the main thread through mHandler, and endConnection resets the
 * shared state in mIsSetupSuccess and mFrom.
 */
package com.stone.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.google.common.collect.ImmutableList;
import com.stone.app.ApplicationStone;
import com.stone.app.ui.base.BaseActivity;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCLogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the client's purchase listener in startConnection, so results from all
 * startPurchase overloads enter through onPurchasesUpdated.
 */
public class GoogleSubscriptionManager implements PurchasesUpdatedListener {
    /**
     * Activity passed to the last startConnection that built a client; every launchBillingFlow
     * call uses it, whichever screen calls startPurchase.
     */
    private Activity mContext;
    private BillingClient mBillingClient;
    /**
     * Set true only by a successful setup callback and cleared on disconnect or endConnection;
     * while it is false, the next startConnection builds a fresh client.
     */
    private boolean mIsSetupSuccess = false;
    /**
     * Bound to the main looper, so listener callbacks run on the UI thread whatever thread the
     * billing library calls back on.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Replaced by every startPurchase call, so only the most recent caller hears about results,
     * including acknowledgements of later purchases.
     */
    private OnPurchaseListener mPurchaseListener;
    /**
     * Set by startPurchase and read in onPurchasesUpdated, where the value 1 turns on the recovery
     * query for an OK result that carries no purchases.
     */
    private int mFrom;//0,订阅 1,丢单

    /**
     * Guards acknowledgeOrder. It is set under the object lock but cleared inside main-thread
     * callbacks, so it is volatile for visibility across threads.
     */
    private volatile boolean isOrderAcknowledging = false;

    public boolean isSetupSuccess() {
        return mIsSetupSuccess;
    }

    /**
     * True when the app's install channel is any of the six checked stores; it does not look at
     * the billing connection.
     */
    public static boolean canGooglePlayServicesBuy(){
        return GCDeviceUtils.isAppUmengChannel_GooglePlay(ApplicationStone.getInstance())
                || GCDeviceUtils.isAppUmengChannel_Samsung(ApplicationStone.getInstance())
                || GCDeviceUtils.isAppUmengChannel_Vivo(ApplicationStone.getInstance())
                || GCDeviceUtils.isAppUmengChannel_Oppo(ApplicationStone.getInstance())
                || GCDeviceUtils.isAppUmengChannel_Xiaomi(ApplicationStone.getInstance())
                || GCDeviceUtils.isAppUmengChannel_Palm(ApplicationStone.getInstance());
    }

    /**
     * Does nothing unless setup succeeded, so a client whose setup failed stays referenced.
     * Otherwise it resets mFrom to 0, closes the client and nulls it, after which the methods that
     * check for null skip their work.
     */
    public void endConnection() {
        if (mBillingClient != null && mIsSetupSuccess) {
            mFrom =0;
            mIsSetupSuccess = false;
            mBillingClient.endConnection();
            mBillingClient = null;
        }
    }

    public void startConnection(final Activity activity, final OnConnectListener connectListener) {
        // Reuses a connected client and still reports success asynchronously. Any other state,
        // including a client whose setup failed or that disconnected, builds a new client without
        // ending the old one.
        if (mBillingClient != null && mIsSetupSuccess) {
            if (connectListener != null){
                mHandler.post(connectListener::onConnected);
            }
        }else {
            mContext = activity;
            // setListener(this) routes every purchase result for this client to
            // onPurchasesUpdated.
            mBillingClient = BillingClient.newBuilder(activity).enablePendingPurchases().setListener(this).build();
            mBillingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    // The flag is set before the callback is posted, so onConnected already sees
                    // isSetupSuccess as true.
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        mIsSetupSuccess = true;
                        if (connectListener != null) {
                            mHandler.post(connectListener::onConnected);
                        }
                        // Only chooses which of two analytics labels to record; the result does
                        // not change billing behavior.
                        if (mBillingClient.isFeatureSupported("fff").getResponseCode() == BillingClient.BillingResponseCode.OK){
                            BaseActivity.setUmengDataAnalysisWithGooglePayVersion("Google_Billing_Library_Release","结算库版本5或更高版本");
                        }else {
                            BaseActivity.setUmengDataAnalysisWithGooglePayVersion("Google_Billing_Library_Release","结算库版本小于5");
                        }
                    } else {
                        mIsSetupSuccess = false;
                        if (connectListener != null) {
                            mHandler.post(connectListener::onConnectedFailure);
                        }
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {
                    // Only clears the flag; nothing reconnects here, so the next startConnection
                    // rebuilds the client.
                    mIsSetupSuccess = false;
                }
            });
        }
    }

    /**
     * queryPurchases uses this to choose between its two query APIs, and the ProductDetails
     * startPurchase overloads skip launching when it is false. It is also false when there is no
     * client.
     */
    public boolean isSupportProductFeatured(){
        if (mBillingClient != null && mBillingClient.isFeatureSupported(BillingClient.FeatureType.PRODUCT_DETAILS).getResponseCode() == BillingClient.BillingResponseCode.OK){
            return true;
        }
        return false;
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // Without a listener the whole update is dropped, acknowledgement included, so purchases
        // that arrive before any startPurchase call are not acknowledged here.
        if (mPurchaseListener == null) {
            GCLogUtils.d("onPurchasesUpdated acknowledgeOrder mPurchaseListener=null");
            return;
        }
        GCLogUtils.d("onPurchasesUpdated 购买完成 " + JSON.toJSONString(purchases));
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (purchases != null && !purchases.isEmpty()) {
                for (Purchase purchase : purchases) {
                    // Pending and already acknowledged purchases are skipped. Each remaining
                    // purchase goes to acknowledgeOrder, which returns without acting while
                    // another acknowledgement is pending.
                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                        if (!purchase.isAcknowledged()) {
                            GCLogUtils.d("onPurchasesUpdated  acknowledgeOrder " + Thread.currentThread().getName());
                            acknowledgeOrder(purchase);
                        }
                    }
                }
            } else if (mFrom == 1) {
                // 收据列表为空时，查询已有的订阅以补回丢单
                queryPurchases(new LocalPurchaseListener() {
                    @Override
                    public void onPurchaseFind(List<Purchase> purchases) {
                        // Runs on the main thread via queryPurchases. Each purchased,
                        // unacknowledged subscription found is acknowledged, and success reaches
                        // the caller only later, from acknowledgeOrder's callback.
                        GCLogUtils.d("AppUMengKey.GP_VIP_Upgrade_Buy_Error_List_Null 丢单后补偿机制成功");
                        BaseActivity.setUmengDataAnalysisWithGooglePay("GP_VIP_Upgrade_Buy_Error_List_Null","丢单后补偿机制成功");
                        for(Purchase purchase : purchases){
                            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED){
                                if (!purchase.isAcknowledged()) {
                                    GCLogUtils.d("onPurchasesUpdated  acknowledgeOrder");
                                    acknowledgeOrder(purchase);
                                }
                            }
                        }
                    }

                    @Override
                    public void onEmptyPurchase() {
                        // Reached when the query fails or finds no subscriptions; the caller sees
                        // a plain failure.
                        GCLogUtils.d("AppUMengKey.GP_VIP_Upgrade_Buy_Error_List_Null 丢单后补偿机制失败");
                        BaseActivity.setUmengDataAnalysisWithGooglePay("GP_VIP_Upgrade_Buy_Error_List_Null","丢单后补偿机制失败");
                        if (mPurchaseListener != null) {
                            mHandler.post(()-> {
                                mPurchaseListener.onPurchaseFailed();
                            });
                        }
                    }
                });
            } else {
                // When mFrom is anything other than 1, an OK result without purchases counts as a
                // failure.
                GCLogUtils.d("onPurchasesUpdated ok but list is null or empty");
                if (mPurchaseListener != null) {
                    mHandler.post(() -> {
                        mPurchaseListener.onPurchaseFailed();
                    });
                }
            }
        } else {
            GCLogUtils.d("onPurchasesUpdated not ok");
            // ITEM_ALREADY_OWNED is reported separately so callers can tell an existing
            // subscription apart from every other error code, which all map to onPurchaseFailed.
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                if (mPurchaseListener != null) {
                    mHandler.post(() -> {
                        mPurchaseListener.onPurchaseOwned();
                    });
                }
            } else {
                if (mPurchaseListener != null) {
                    mHandler.post(() -> {
                        mPurchaseListener.onPurchaseFailed();
                    });
                }
            }
        }
    }

    /**
     * Upgrades an existing subscription, named by its old purchase token, to the given SKU through
     * the SkuDetails API. The listener and mFrom are stored before the null check, so with no
     * client nothing launches and the listener is never called. A launch result other than OK is
     * not reported; the outcome comes only from onPurchasesUpdated.
     */
    public void startPurchase(int from,String obfuscatedAccountId, SkuDetails skuDetails, String purchaseToken, OnPurchaseListener listener){
        this.mPurchaseListener = listener;
        this.mFrom =from;
        // 升级订阅：立即生效，并按比例收取差价
        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetails)
                .setObfuscatedAccountId(obfuscatedAccountId)
                .setSubscriptionUpdateParams(
                        BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                                .setOldSkuPurchaseToken(purchaseToken)
                                .setReplaceProrationMode(BillingFlowParams.ProrationMode.IMMEDIATE_AND_CHARGE_PRORATED_PRICE)
                                .build()
                )
                .build();
        if (mBillingClient != null){
            BillingResult billingResult = mBillingClient.launchBillingFlow(mContext, flowParams);
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                GCLogUtils.d("startPurchase ok");
            }
        }

    }

    /**
     * New subscription through SkuDetails, with the same stored state and the same behavior on a
     * null client as the upgrade overload.
     */
    public void startPurchase(int from,String obfuscatedAccountId, SkuDetails skuDetails, OnPurchaseListener listener){
        this.mPurchaseListener = listener;
        this.mFrom = from;
        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetails)
                .setObfuscatedAccountId(obfuscatedAccountId)
                .build();
        if (mBillingClient != null) {
            BillingResult billingResult = mBillingClient.launchBillingFlow(mContext, billingFlowParams);
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                GCLogUtils.d("startPurchase ok");
            }
        }
    }

    /**
     * ProductDetails form of the upgrade. It also requires isSupportProductFeatured, so on a
     * client without PRODUCT_DETAILS support it returns silently after storing the listener and
     * mFrom.
     */
    public void startPurchase(int from,String obfuscatedAccountId, ProductDetails productDetails, String purchaseToken, OnPurchaseListener listener){
        this.mPurchaseListener = listener;
        this.mFrom =from;
        if (mBillingClient != null&&isSupportProductFeatured()){
            // 升级订阅：立即生效，并按比例收取差价
            BillingFlowParams flowParams = BillingFlowParams
                    .newBuilder()
                    .setProductDetailsParamsList(ImmutableList.of(
                            BillingFlowParams.ProductDetailsParams.newBuilder()
                                    .setProductDetails(productDetails)
                                    .setOfferToken("")
                                    .build()
                            )
                    )
                    .setSubscriptionUpdateParams(
                            BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                                    .setOldSkuPurchaseToken(purchaseToken)
                                    .setReplaceProrationMode(BillingFlowParams.ProrationMode.IMMEDIATE_AND_CHARGE_PRORATED_PRICE)
                                    .build()
                    )
                    .build();
            BillingResult billingResult = mBillingClient.launchBillingFlow(mContext, flowParams);
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                GCLogUtils.d("startPurchase ok");
            }
        }
    }

    /**
     * New subscription through the ProductDetails API. It stores the same state as the other
     * overloads and launches only when a client exists and supports product details.
     */
    public void startPurchase(int from, String obfuscatedAccountId, ProductDetails productDetails, OnPurchaseListener listener) {
        this.mFrom = from;
        this.mPurchaseListener = listener;

        if (mBillingClient != null&&isSupportProductFeatured()){
            ImmutableList<BillingFlowParams.ProductDetailsParams> productDetailsParamsList =
                    ImmutableList.of(
                            BillingFlowParams.ProductDetailsParams.newBuilder()
                                    // retrieve a value for "productDetails" by calling queryProductDetailsAsync()
                                    .setProductDetails(productDetails)
                                    .setOfferToken("")
                                    .build()
                    );

            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(productDetailsParamsList)
                    .setObfuscatedAccountId(obfuscatedAccountId)
                    .build();
            // Launch the billing flow
            BillingResult billingResult = mBillingClient.launchBillingFlow(mContext, billingFlowParams);
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                GCLogUtils.d("startPurchase ok");
            }
        }
    }

    /**
     * Looks up the user's current subscriptions and reports on the main thread. An OK result with
     * an empty list is treated like an error, so onEmptyPurchase covers both cases. With no
     * client, neither callback ever runs.
     */
    public void queryPurchases(final LocalPurchaseListener listener) {
        if (mBillingClient != null) {
            /***只有结果为ok且列表不为空时才视为找到购买***/
            if (isSupportProductFeatured()){
                mBillingClient.queryPurchasesAsync(
                        QueryPurchasesParams.newBuilder()
                                .setProductType(BillingClient.ProductType.SUBS)
                                .build(),
                        (billingResult, list) -> {
                            //处理可能丢单
                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && !list.isEmpty()) {
                                mHandler.post(() -> {
                                    listener.onPurchaseFind(list);
                                });
                            }else{
                                mHandler.post(()->{
                                    listener.onEmptyPurchase();
                                });
                            }
                        }

                );
            }else {
                // Query by string type for clients without PRODUCT_DETAILS support; the result
                // handling mirrors the branch above.
                mBillingClient.queryPurchasesAsync(
                        BillingClient.SkuType.SUBS,
                        (billingResult, list) -> {
                            //处理可能丢单
                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && !list.isEmpty()) {
                                mHandler.post(() -> {
                                    listener.onPurchaseFind(list);
                                });
                            }else{
                                mHandler.post(()->{
                                    listener.onEmptyPurchase();
                                });
                            }
                        });
            }

        }
    }


    /**
     * 确认购买，同一时间只处理一个确认请求，结果在主线程回调
     */
    synchronized public void acknowledgeOrder(Purchase purchase) {
        // The lock and the flag allow only one acknowledgement in flight, and a call that arrives
        // while the flag is set returns without acknowledging its purchase. Example: an update
        // with two unacknowledged purchases acknowledges the first, and the second call returns at
        // once because the first callback has not yet cleared the flag.
        GCLogUtils.d("onPurchasesUpdated acknowledgeOrder isOrderAcknowledging=" + isOrderAcknowledging + " " + Thread.currentThread().getName());
        if (isOrderAcknowledging){
            return;
        }
        isOrderAcknowledging = true;
        GCLogUtils.d("onPurchasesUpdated acknowledgeOrder synchronized set isOrderAcknowledging=" + isOrderAcknowledging);
        // Acknowledge purchase and grant the entitlement to the user.
        AcknowledgePurchaseParams acknowledgePurchaseParams =
                AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();
        // Needs the client from startConnection. The flag is cleared only inside the posted
        // callbacks below, so the next acknowledgement can start only after one of them has run.
        mBillingClient.acknowledgePurchase(acknowledgePurchaseParams, billingResult -> {
            // Response code 0 is BillingResponseCode.OK; a null result is handled as a failure.
            if (billingResult != null && billingResult.getResponseCode() == 0) {
                GCLogUtils.d("onPurchasesUpdated  acknowledgeOrder ok  mPurchaseListener=" + (mPurchaseListener==null));
                mHandler.post(()->{
                    isOrderAcknowledging = false;
                    GCLogUtils.d("onPurchasesUpdated acknowledgeOrder overok set isOrderAcknowledging=" + isOrderAcknowledging);
                    if (mPurchaseListener != null){
                        mPurchaseListener.onPurchased(purchase);
                    }
                });


            } else {
                mHandler.post(()->{
                    if (billingResult != null){
                        GCLogUtils.d("onPurchasesUpdated "+" onAcknowledgePurchaseResponse error " + billingResult.getResponseCode() + " " + billingResult.getDebugMessage());
                    }
                    isOrderAcknowledging = false;
                    GCLogUtils.d("onPurchasesUpdated acknowledgeOrder overerror set isOrderAcknowledging=" + isOrderAcknowledging);
                    if (mPurchaseListener != null){
                        mPurchaseListener.onPurchaseFailed();
                    }
                });
            }
        });
        // Logged before the library answers, so it shows true unless the posted reset has already
        // run on the main thread.
        GCLogUtils.d("onPurchasesUpdated acknowledgeOrder synchronized result isOrderAcknowledging=" + isOrderAcknowledging);
    }

    /**
     * Unguarded variant: it uses no in-flight flag and no stored listener, and the result goes
     * straight to the caller's listener on whatever thread the library uses.
     */
    public void acknowledgeOrder(Purchase purchase, AcknowledgePurchaseResponseListener listener) {
        AcknowledgePurchaseParams acknowledgePurchaseParams =
                AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();
        mBillingClient.acknowledgePurchase(acknowledgePurchaseParams, listener);
    }



    /**
     * Queries subscription SKUs through the SkuDetails API. The params are built even when there
     * is no client, in which case the listener is never called, and a null listener discards the
     * result.
     */
    public void getSkuDetails(final List<String> productIdList, final OnGetSkuDetailsListener listener) {
        SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder();
        builder.setSkusList(productIdList).setType(BillingClient.SkuType.SUBS);
        if (mBillingClient != null) {
            mBillingClient.querySkuDetailsAsync(builder.build(), (billingResult, list) -> {
                // Process the result.
                if (listener != null){
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        mHandler.post(()->{
                            listener.onGetSkuDetails(list);
                        });
                    }else {
                        mHandler.post(()->{
                            listener.onGetSkuDetailsError();
                        });
                    }
                }
            });
        }
    }

    /**
     * Builds one SUBS product entry per id and queries them all in one request. With no client
     * nothing happens; on OK the returned list is passed on to the listener unchanged.
     */
    public void getProductDetails(List<String> products,OnGetProductDetailsListener listener){
        if (mBillingClient != null){
            List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
            for(String product : products){
                QueryProductDetailsParams.Product details = QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(product)
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build();
                productList.add(details);
            }
            QueryProductDetailsParams queryProductDetailsParams =
                    QueryProductDetailsParams.newBuilder()
                            .setProductList(ImmutableList.copyOf(productList))
                            .build();

            mBillingClient.queryProductDetailsAsync(
                    queryProductDetailsParams,
                    (billingResult, productDetailsList) -> {
                        // check billingResult
                        // process returned ProductDetails list
                        if (listener != null){
                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                mHandler.post(()->{
                                    listener.onGetProductDetails(productDetailsList);
                                });
                            }else {
                                mHandler.post(listener::onGetProductDetailsError);
                            }
                        }
                    }
            );
        }
    }




    /**
     * Outcome of startConnection, posted to the main thread.
     */
    public interface OnConnectListener{
        void onConnected();
        void onConnectedFailure();
    }

    public interface OnGetSkuDetailsListener {
        void onGetSkuDetails(List<SkuDetails> skuDetailsList);

        void onGetSkuDetailsError();
    }

    public interface OnGetProductDetailsListener{
        void onGetProductDetails(List<ProductDetails> productDetailsList);
        void onGetProductDetailsError();
    }

    /**
     * Outcomes for the listener stored by startPurchase; onPurchased fires only after an
     * acknowledgement succeeds.
     */
    public interface OnPurchaseListener {
        void onPurchased(Purchase purchase);

        void onPurchaseFailed();

        void onPurchaseOwned();
    }

    /**
     * Result of queryPurchases; onPurchaseFind receives only non-empty lists.
     */
    public interface LocalPurchaseListener{
        void onPurchaseFind(List<Purchase> purchases);
        void onEmptyPurchase();
    }
}
