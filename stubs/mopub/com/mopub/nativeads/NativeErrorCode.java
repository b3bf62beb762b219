// Stand-in for MoPub SDK: native ad error codes.
package com.mopub.nativeads;

public enum NativeErrorCode {
    NETWORK_NO_FILL,
    NETWORK_TIMEOUT,
    NETWORK_INVALID_REQUEST,
    UNSPECIFIED
}
