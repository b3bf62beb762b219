// Stand-in for MoPub SDK: ad error codes.
package com.mopub.mobileads;

public enum MoPubErrorCode {
    NO_FILL,
    NETWORK_NO_FILL,
    NETWORK_TIMEOUT,
    INTERNAL_ERROR,
    UNSPECIFIED
}
