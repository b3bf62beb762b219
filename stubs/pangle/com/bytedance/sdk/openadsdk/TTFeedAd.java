// Stand-in for Pangle / CSJ ad SDK (com.bytedance.sdk.openadsdk): a loaded feed ad. None is ever
// loaded here.
package com.bytedance.sdk.openadsdk;

public interface TTFeedAd extends TTNativeAd {
}
