/*
 * Replacement for XPopup (com.lxj.xpopup): where an attached popup goes relative to its view.
 */
package com.lxj.xpopup.enums;

public enum PopupPosition {
    Left, Right, Top, Bottom
}
