// Stand-in for Pangle / CSJ ad SDK (com.bytedance.sdk.openadsdk): what the app allows the SDK to
// read.
package com.bytedance.sdk.openadsdk;

public abstract class TTCustomController {

    public boolean isCanUseLocation() {
        return true;
    }
}
