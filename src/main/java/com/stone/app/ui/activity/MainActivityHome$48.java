/*
 * Responds to the Google Play billing connection. When the manager reports a successful setup, it
 * queries existing purchases for processing. A connection failure is ignored without any action.
 */
package com.stone.app.ui.activity;

import com.stone.util.GoogleSubscriptionManager;

class MainActivityHome$48 implements GoogleSubscriptionManager.OnConnectListener {
    final MainActivityHome activity;

    MainActivityHome$48(MainActivityHome mainActivityHome) {
        this.activity = mainActivityHome;
    }

    @Override
    public void onConnected() {

        // A connection without successful setup runs no purchase query.
        if (activity.mGoogleSubscriptionManager.isSetupSuccess()) {

            activity.mGoogleSubscriptionManager.queryPurchases(new MainActivityHome$48$1(this));
        }
    }

    @Override
    public void onConnectedFailure() {

    }
}
