/*
 * Replacement for XPopup (com.lxj.xpopup): a list row was chosen.
 */
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
