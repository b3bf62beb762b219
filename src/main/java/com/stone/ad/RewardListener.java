/*
 * Callbacks for an ad that can fail to load, show, close and grant a reward.
 */
package com.stone.ad;

public interface RewardListener {
    public void onLoadFailed();
    public void onShow();
    public void onClose();
    public void onAdReward();
}
