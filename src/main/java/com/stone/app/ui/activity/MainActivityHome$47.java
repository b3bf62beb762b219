/*
 * Responds to the Cafe Bazaar billing connection. Once the connection is up and the manager
 * reports a successful setup, it queries past purchases and hands the results to a history
 * listener. A failed connection is only logged.
 */
package com.stone.app.ui.activity;

import com.stone.tools.GCLogUtils;
import com.stone.util.BazaarSubscriptionManager;

class MainActivityHome$47 implements BazaarSubscriptionManager.OnConnectListener {
    final MainActivityHome activity;

    MainActivityHome$47(MainActivityHome mainActivityHome) {
        this.activity = mainActivityHome;
    }

    @Override
    public void onConnected() {

        // A connection without successful setup triggers no query.
        if (activity.mBazaarSubscriptionManager.isSetupSuccess()) {
            activity.mBazaarSubscriptionManager.queryPurchases(new MainActivityHome$47$1(this));
        }
    }

    @Override
    public void onConnectedFailure() {
        GCLogUtils.d("mBazaarSubscriptionManager  onConnectedFailure");
    }
}
