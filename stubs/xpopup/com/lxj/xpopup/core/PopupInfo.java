/*
 * Replacement for XPopup (com.lxj.xpopup): the settings a Builder gives a popup.
 */
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class PopupInfo {
    public boolean isDismissOnBackPressed = true;
    public boolean isDismissOnTouchOutside = true;
    public boolean hasShadowBg = true;
    public boolean autoOpenSoftInput;
    public boolean autoFocusEditText = true;
    public boolean enableDrag = true;
    public boolean hasStatusBar = true;
    public boolean hasNavigationBar = true;
    public boolean isViewMode;
    public boolean isDestroyOnDismiss;
    public boolean isDarkTheme;
    public boolean isCenterHorizontal;
    public int navigationBarColor;
    public int maxWidth;
    public int maxHeight;
    public int offsetX;
    public int offsetY;
    public int animationDuration = 300;
    public View atView;
    public PopupAnimation popupAnimation;
    public PopupPosition popupPosition;
    public XPopupCallback xPopupCallback;
}
