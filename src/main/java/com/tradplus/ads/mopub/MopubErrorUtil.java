package com.tradplus.ads.mopub;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.nativeads.NativeErrorCode;
import com.tradplus.ads.base.common.TPError;

/**
 * Turns a MoPub error into the TradPlus error the adapters report: the message given, with the
 * MoPub code's name as the error code.
 */
public class MopubErrorUtil {

    public static TPError getTradPlusErrorCode(String message, MoPubErrorCode errorCode) {
        TPError error = new TPError(message);
        if (errorCode != null) {
            error.setErrorCode(errorCode.name());
        }
        return error;
    }

    public static TPError getTradPlusNativeErrorCode(String message, NativeErrorCode errorCode) {
        TPError error = new TPError(message);
        if (errorCode != null) {
            error.setErrorCode(errorCode.name());
        }
        return error;
    }
}
