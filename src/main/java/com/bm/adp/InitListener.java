/*
 * Receives initialization events as an int code plus a varargs payload.
 */
package com.bm.adp;

public interface InitListener {
    void onInitEvent(int event, Object... args);
}
