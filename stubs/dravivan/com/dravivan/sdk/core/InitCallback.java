// Stand-in for the Dravivan ad SDK: no ad server is reached, so its ads never fill.
package com.dravivan.sdk.core;

import com.dravivan.sdk.utils.error.InternalError;

/**
 * Result of starting the Dravivan SDK.
 */
public interface InitCallback {
    void onSuccess();

    void onError(InternalError error);
}
