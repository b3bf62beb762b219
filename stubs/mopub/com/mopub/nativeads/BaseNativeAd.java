// Stand-in for MoPub SDK: the base of a network's native ad.
package com.mopub.nativeads;

public abstract class BaseNativeAd {
}
