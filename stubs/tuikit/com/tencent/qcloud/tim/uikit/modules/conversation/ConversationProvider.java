/*
 * Replacement for Tencent TUIKit: the conversation rows the list shows; lists attached to it are
 * told when the rows change.
 */
package com.tencent.qcloud.tim.uikit.modules.conversation;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ConversationProvider {
    public interface OnChangedListener {
        void onChanged(List<ConversationInfo> dataSource);
    }

    private final List<ConversationInfo> mDataSource = new ArrayList<>();
    private final List<OnChangedListener> mListeners = new CopyOnWriteArrayList<>();

    public List<ConversationInfo> getDataSource() {
        return mDataSource;
    }

    public void setDataSource(List<ConversationInfo> dataSource) {
        mDataSource.clear();
        if (dataSource != null) {
            mDataSource.addAll(dataSource);
        }
        notifyChanged();
    }

    public boolean deleteConversation(String id) {
        boolean removed = mDataSource.removeIf(info -> id != null && id.equals(info.getId()));
        if (removed) {
            notifyChanged();
        }
        return removed;
    }

    public void addOnChangedListener(OnChangedListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeOnChangedListener(OnChangedListener listener) {
        mListeners.remove(listener);
    }

    private void notifyChanged() {
        for (OnChangedListener l : mListeners) {
            l.onChanged(mDataSource);
        }
    }
}
