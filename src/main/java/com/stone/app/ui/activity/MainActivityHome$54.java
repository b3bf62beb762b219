/*
 * This runs the same can-buy check as the Google connection listener, but for Cafe Bazaar. After
 * connecting, it queries the purchase history. An empty list starts payByBazaar directly.
 * Otherwise the first purchase goes to checkBazaarCanBuy, and a canBuy of 1 in the decrypted
 * bizData also leads to payByBazaar. Other answers dismiss the promote dialog if it is showing and
 * then show the already-owned dialog or a failure toast. A failed history query and a failed
 * connection both end in showBazaarNotUsableDialog(false); the connection failure also logs an
 * analytics event.
 */
package com.stone.app.ui.activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.caltedex.android.R;
import com.stone.app.http.NewBaseAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.model.PublicResponseJSON;
import com.stone.app.ui.base.BaseActivity;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCToastUtils;
import com.stone.util.BazaarSubscriptionManager;

import ir.cafebazaar.poolakey.entity.PurchaseInfo;

import java.util.List;

class MainActivityHome$54 implements BazaarSubscriptionManager.OnConnectListener{
    final MainActivityHome home;

    MainActivityHome$54(MainActivityHome home) {
        this.home = home;
    }

    public void onConnected()
    {
        home.mBazaarSubscriptionManager.queryPurchases(new BazaarSubscriptionManager.HistoryPurchaseListener(){
                // The history query failed, so no can-buy check is possible. The promote dialog is
                // closed and the Bazaar-not-usable dialog is shown.
                public void onPurchaseFailed()
                {
                    home.hideProgressLoading_Public();
                    if (home.mPromoteCommonDialog != null && home.mPromoteCommonDialog.isShowingDialog()) {
                        home.mPromoteCommonDialog.dismissDialog();
                    }
                    home.showBazaarNotUsableDialog(false);
                }

                public void onPurchaseFind(List<PurchaseInfo> purchases)
                {
                    // Unlike the Google listener, loading is hidden before the server request
                    // starts. The callbacks below call hide again.
                    home.hideProgressLoading_Public();
                    // An empty history means nothing to verify, so the else branch starts payment
                    // at once.
                    if(purchases.size() > 0) {

                        NewBaseAPI.checkBazaarCanBuy(purchases.get(0).getOriginalJson(), new xUtilsCallBackCommon<String>(){
                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {
                                home.hideProgressLoading_Public();
                                super.onError(ex, isOnCallback);
                                GCToastUtils.showToastPublic(home.mContext.getString(R.string.account_user_pay_type_failed));
                                if (home.mPromoteCommonDialog != null && home.mPromoteCommonDialog.isShowingDialog()) {
                                    home.mPromoteCommonDialog.dismissDialog();
                                }
                            }

                            @Override
                            public void onSuccess(String responseText) {
                                super.onSuccess(responseText);
                                home.hideProgressLoading_Public();
                                PublicResponseJSON mPublicResponseJSON = JSON.parseObject(responseText, PublicResponseJSON.class);
                                // A null parse or a response whose isSuccess is false ends in the
                                // failure toast rather than in payment.
                                if (mPublicResponseJSON != null && mPublicResponseJSON.isSuccess()) {

                                    String strBizData = NewBaseAPI.getResponseDataForAES(mPublicResponseJSON.getBizData());
                                    GCLogUtils.d(BaseActivity.TAG, "checkBazaarCanBuy Success Data=" + strBizData);

                                    JSONObject mItem = JSON.parseObject(strBizData);
                                    // A missing canBuy reads as 0 and is treated as a refusal.
                                    // Only exactly 1 proceeds to payByBazaar.
                                    int iCanBuy = mItem.getIntValue("canBuy");
                                    if(iCanBuy == 1){
                                        home.payByBazaar();
                                    }else{
                                        if (home.mPromoteCommonDialog != null && home.mPromoteCommonDialog.isShowingDialog()) {
                                            home.mPromoteCommonDialog.dismissDialog();
                                        }
                                        home.showBazaarHasOwnerDialog();
                                    }
                                }else{
                                    if (home.mPromoteCommonDialog != null && home.mPromoteCommonDialog.isShowingDialog()) {
                                        home.mPromoteCommonDialog.dismissDialog();
                                    }
                                    GCToastUtils.showToastPublic(home.mContext.getString(R.string.account_user_pay_type_failed));
                                }
                            }
                        });

                    }else{
                        // This repeats the hide already done at the top of onPurchaseFind before
                        // payment starts.
                        home.hideProgressLoading_Public();
                        home.payByBazaar();
                    }
                }
            }
        );
    }

    public void onConnectedFailure()
    {
        // An analytics event with a fixed key, category and label is recorded before the hide and
        // the not-usable dialog.
        home.setUmengDataAnalysis("Popup_Bazaar_Service_Exception_Show", "Popup_Windows", "Bazaar没有在后台运行");
        home.hideProgressLoading_Public();
        home.showBazaarNotUsableDialog(false);
    }
};
