/*
 * Replacement for XPopup (com.lxj.xpopup): the library's resource names the app uses. They point
 * at the framework's own strings.
 */
package com.lxj.xpopup;

public final class R {
    private R() {
    }

    public static final class string {
        private string() {
        }

        public static final int ok = android.R.string.ok;
        public static final int cancel = android.R.string.cancel;
    }
}
