/*
 * Once the Google subscription manager has connected, this decides whether the user may start a
 * Google purchase. It queries the stored purchases. With none, it goes straight to payByGoogle.
 * Otherwise it sends the first purchase's original JSON to the server through checkGoogleCanBuy,
 * and a canBuy of 1 in the decrypted bizData also leads to payByGoogle. Any other answer dismisses
 * the promote dialog if it is showing, then shows either the already-owned dialog or a failure
 * toast. A failed connection puts an error dialog into the activity's shared current-dialog field.
 */
package com.stone.app.ui.activity;

import android.content.DialogInterface;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.billingclient.api.Purchase;
import com.caltedex.android.R;
import com.stone.app.http.NewBaseAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.model.PublicResponseJSON;
import com.stone.app.ui.base.BaseActivity;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.MikyouCommonDialog;
import com.stone.util.GoogleSubscriptionManager;

import java.util.List;

/**
 * Listener for the connection attempt, holding the activity so its callbacks can reach the billing
 * manager, the dialogs and the pay methods.
 */
class MainActivityHome$53 implements GoogleSubscriptionManager.OnConnectListener{
                                    final MainActivityHome home;

                                    MainActivityHome$53(MainActivityHome home) {
                                        this.home = home;
                                    }

                                    public void onConnected()
                                    {
                                        // Results arrive through the anonymous listener:
                                        // onEmptyPurchase when nothing is stored, and
                                        // onPurchaseFind with the stored purchase list.
                                        home.mGoogleSubscriptionManager.queryPurchases(new GoogleSubscriptionManager.LocalPurchaseListener(){
                                            public void onEmptyPurchase()
                                            {
                                                home.hideProgressLoading_Public();
                                                // With no earlier purchase there is nothing for the
                                                // server to check, so payment starts without a
                                                // request.
                                                home.payByGoogle();
                                            }

                                            public void onPurchaseFind(List<Purchase> purchases)
                                            {
                                                // Loading is not hidden here, so it stays up until
                                                // one of the server callbacks below runs. Only the
                                                // first purchase's original JSON is sent.
                                                NewBaseAPI.checkGoogleCanBuy(purchases.get(0).getOriginalJson(), new xUtilsCallBackCommon<String>(){
                                                    @Override
                                                    public void onError(Throwable ex, boolean isOnCallback) {
                                                        home.hideProgressLoading_Public();
                                                        super.onError(ex, isOnCallback);
                                                        GCToastUtils.showToastPublic(home.mContext.getString(R.string.account_user_pay_type_failed));
                                                        // The promote dialog may be null or already closed,
                                                        // so it is dismissed only when it exists and is
                                                        // showing.
                                                        if (home.mPromoteCommonDialog != null && home.mPromoteCommonDialog.isShowingDialog()) {
                                                            home.mPromoteCommonDialog.dismissDialog();
                                                        }
                                                    }

                                                    @Override
                                                    public void onSuccess(String responseText) {
                                                        super.onSuccess(responseText);
                                                        home.hideProgressLoading_Public();
                                                        PublicResponseJSON mPublicResponseJSON = JSON.parseObject(responseText, PublicResponseJSON.class);
                                                        // A null parse or a response whose isSuccess is
                                                        // false falls to the else branch, which shows the
                                                        // same failure toast as a network error.
                                                        if (mPublicResponseJSON != null && mPublicResponseJSON.isSuccess()) {

                                                            // bizData arrives encrypted and is decoded by
                                                            // getResponseDataForAES before it is parsed as a
                                                            // JSON object.
                                                            String strBizData = NewBaseAPI.getResponseDataForAES(mPublicResponseJSON.getBizData());
                                                            GCLogUtils.d(BaseActivity.TAG, "checkGoogleCanBuy Success Data=" + strBizData);
                                                            JSONObject mItem = JSON.parseObject(strBizData);
                                                            // getIntValue gives 0 when canBuy is absent, so a
                                                            // missing field counts as a refusal. For example,
                                                            // {"canBuy":1} goes to payByGoogle, while
                                                            // {"canBuy":0} or {} shows the owner dialog.
                                                            int iCanBuy = mItem.getIntValue("canBuy");
                                                            if(iCanBuy == 1){
                                                                home.payByGoogle();
                                                            }else{
                                                                // The promote dialog is closed first so that the
                                                                // owner dialog does not open on top of it.
                                                                if (home.mPromoteCommonDialog != null && home.mPromoteCommonDialog.isShowingDialog()) {
                                                                    home.mPromoteCommonDialog.dismissDialog();
                                                                }
                                                                home.showGoogleHasOwnerDialog();
                                                            }
                                                        }else{
                                                            if (home.mPromoteCommonDialog != null && home.mPromoteCommonDialog.isShowingDialog()) {
                                                                home.mPromoteCommonDialog.dismissDialog();
                                                            }
                                                            GCToastUtils.showToastPublic(home.mContext.getString(R.string.account_user_pay_type_failed));
                                                        }
                                                    }
                                                });
                                            }
                                        }
                                                );
                                    }

                                    public void onConnectedFailure()
                                    {
                                        home.hideProgressLoading_Public();
                                        // Whatever dialog the shared field holds is closed before
                                        // the field is replaced, so the earlier dialog is not left
                                        // open without a reference.
                                        home.closeMikyouCommonDialog_Public_Current();
                                        // The dialog has an empty title, the order-error message
                                        // and a single OK button, with false as its last argument.
                                        // Neither button handler does anything beyond the dialog's
                                        // own behaviour.
                                        home.m_MikyouCommonDialog_Public_Current = new MikyouCommonDialog(home.mContext, "", home.mContext.getResources().getString(R.string.account_user_pay_order_error7), home.mContext.getResources().getString(R.string.ok), false).setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener(){
                                            public void dialogNegativeListener(View dialogView, DialogInterface dialog, int which){
                                            }

                                            public void dialogPositiveListener(View dialogView, DialogInterface dialog, int which){
                                            }
                                        });
                                        home.m_MikyouCommonDialog_Public_Current.showDialog();
                                    }
                                };
