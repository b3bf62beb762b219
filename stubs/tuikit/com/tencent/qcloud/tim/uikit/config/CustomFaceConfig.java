/*
 * Replacement for Tencent TUIKit: the custom emoji settings (none are added).
 */
package com.tencent.qcloud.tim.uikit.config;

public class CustomFaceConfig {
}
