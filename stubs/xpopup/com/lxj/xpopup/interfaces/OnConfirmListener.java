/*
 * Replacement for XPopup (com.lxj.xpopup): the confirm button was pressed.
 */
package com.lxj.xpopup.interfaces;

public interface OnConfirmListener {
    void onConfirm();
}
