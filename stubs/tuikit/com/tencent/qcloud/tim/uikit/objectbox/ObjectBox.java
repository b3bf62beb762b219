/*
 * Replacement for Tencent TUIKit: the app's local store of chat data (contacts, friends, friend requests, groups, members,
 * conversations, messages), made once from the generated MyObjectBox model.
 */
package com.tencent.qcloud.tim.uikit.objectbox;

import android.content.Context;

import com.tencent.qcloud.tim.uikit.objectbox.entity.MyObjectBox;

import io.objectbox.BoxStore;

public class ObjectBox {
    private static BoxStore boxStore;

    public static synchronized void init(Context context) {
        if (boxStore == null) {
            boxStore = MyObjectBox.builder().androidContext(context).build();
        }
    }

    /** The store; made on first use when init was not called. */
    public static synchronized BoxStore get() {
        if (boxStore == null) {
            boxStore = MyObjectBox.builder().build();
        }
        return boxStore;
    }
}
