// Stand-in for the adpoymer ad SDK: no ad server is reached, so no ad comes.
package com.my.adpoymer.interfaces;

/**
 * Callbacks of a splash (spread) ad.
 */
public interface SpreadListener {
    void onAdFailed(String result);

    void onAdReceived(String result);

    void onAdDisplay(String result);

    void onAdClick();

    void onAdClose(String result);
}
