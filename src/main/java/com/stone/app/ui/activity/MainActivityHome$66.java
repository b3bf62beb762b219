/*
 * Listens to the confirm dialog shown before an order is placed. Cancel does nothing. Confirm sets
 * m_isAgree to 1 and creates the order through createOrder, passing "8" on the Bazaar channel and
 * "1" otherwise, plus the first SKU and product details held by the activity.
 */
package com.stone.app.ui.activity;

import android.content.DialogInterface;
import android.view.View;

import com.stone.tools.GCDeviceUtils;
import com.stone.tools.MikyouCommonDialog;

class MainActivityHome$66 implements MikyouCommonDialog.OnDialogListener {
    final MainActivityHome home;
    /**
     * Product values kept from when the dialog was built and passed to createOrder unchanged.
     */
    final String productCode;
    final double orderMoney;
    final String currency;
    final boolean isFreeTrail;

    MainActivityHome$66(MainActivityHome mainActivityHome, String productCode, double orderMoney, String currency, boolean isFreeTrail) {
        this.home = mainActivityHome;
        this.productCode = productCode;
        this.orderMoney = orderMoney;
        this.currency = currency;
        this.isFreeTrail = isFreeTrail;
    }

    /**
     * Cancel is empty: no order is created and no state changes.
     */
    @Override
    public void dialogNegativeListener(View view, DialogInterface dialog, int which) {
    }

    @Override
    public void dialogPositiveListener(View view, DialogInterface dialog, int which) {
        // m_isAgree is set before createOrder is called.
        this.home.m_isAgree = 1;
        if (GCDeviceUtils.isAppUmengChannel_Bazaar(this.home)) {
            // Index 0 is read from both arrays, so they must hold at least one element, or this
            // throws ArrayIndexOutOfBoundsException.
            this.home.createOrder(this.productCode, this.orderMoney, "8", this.currency, false, this.isFreeTrail, this.home.skuDetails[0], this.home.productDetails[0]);
        } else {
            this.home.createOrder(this.productCode, this.orderMoney, "1", this.currency, false, this.isFreeTrail, this.home.skuDetails[0], this.home.productDetails[0]);
        }
    }
}
