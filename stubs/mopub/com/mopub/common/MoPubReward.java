// Stand-in for MoPub SDK: a reward of a rewarded ad. None is ever given here.
package com.mopub.common;

public class MoPubReward {

    private final String label;
    private final int amount;

    public MoPubReward(String label, int amount) {
        this.label = label;
        this.amount = amount;
    }
}
