/*
 * Replacement for XPopup (com.lxj.xpopup): the cancel button was pressed.
 */
package com.lxj.xpopup.interfaces;

public interface OnCancelListener {
    void onCancel();
}
