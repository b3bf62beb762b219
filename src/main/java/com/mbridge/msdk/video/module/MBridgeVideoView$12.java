package com.mbridge.msdk.video.module;

/**
 * Holds the video view for its click listener MBridgeVideoView$12$1.
 */
final class MBridgeVideoView$12 {
    final MBridgeVideoView this$0;

    MBridgeVideoView$12(MBridgeVideoView mBridgeVideoView) {
        this.this$0 = mBridgeVideoView;
    }
}
