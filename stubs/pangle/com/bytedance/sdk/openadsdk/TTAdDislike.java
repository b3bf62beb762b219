// Stand-in for Pangle / CSJ ad SDK (com.bytedance.sdk.openadsdk): the "dislike" dialog of an ad.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {

    interface DislikeInteractionCallback {
        void onSelected(int position, String value);

        void onCancel();
    }
}
