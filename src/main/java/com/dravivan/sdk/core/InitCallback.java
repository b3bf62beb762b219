package com.dravivan.sdk.core;

import com.dravivan.sdk.utils.error.InternalError;

/**
 * Result of starting the Dravivan SDK.
 */
public interface InitCallback {
    void onSuccess();

    void onError(InternalError error);
}
