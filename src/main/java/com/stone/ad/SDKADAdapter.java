/*
 * Implements each SDKADListener callback as an empty method, so subclasses override only the
 * callbacks they need.
 */
package com.stone.ad;

public class SDKADAdapter<T> implements SDKADListener<T> {

    @Override
    public void onADLoadSuccess(T data) {

    }

    @Override
    public void onADLoadFailed(String msg) {

    }

    @Override
    public void onADClose() {

    }

    @Override
    public void onADClick() {

    }
}
