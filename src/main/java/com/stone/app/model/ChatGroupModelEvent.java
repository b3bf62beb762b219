/*
 * Wraps one ChatGroupModel reference fixed at construction; it is never replaced, and null is
 * accepted unchecked.
 */
package com.stone.app.model;

public class ChatGroupModelEvent {

    final private ChatGroupModel groupModel;

    public ChatGroupModelEvent(ChatGroupModel groupModel) {
        this.groupModel = groupModel;
    }

    public ChatGroupModel getGroupModel() {
        return groupModel;
    }
}
