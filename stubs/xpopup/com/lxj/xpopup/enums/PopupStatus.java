/*
 * Replacement for XPopup (com.lxj.xpopup): a popup's state.
 */
package com.lxj.xpopup.enums;

public enum PopupStatus {
    Show, Showing, Dismiss, Dismissing
}
