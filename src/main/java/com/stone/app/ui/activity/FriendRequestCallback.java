/*
 * Updates MainActivityHome's chat badges from the IM SDK's friend application list. It counts
 * applications of type 1, and acts only while the home's news count is zero. Then it hides the
 * message count and shows the new-friend badge only when a stored flag and that count both allow
 * it.
 */
package com.stone.app.ui.activity;

import android.view.View;

import com.tencent.imsdk.v2.V2TIMFriendApplication;
import com.tencent.imsdk.v2.V2TIMFriendApplicationResult;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.utils.SharedPreferenceUtils;

class FriendRequestCallback implements V2TIMValueCallback<V2TIMFriendApplicationResult> {
    final MainActivityHome activity;

    FriendRequestCallback(MainActivityHome mainActivityHome) {
        this.activity = mainActivityHome;
    }

    @Override
    public void onSuccess(V2TIMFriendApplicationResult v2TIMFriendApplicationResult) {
        // A null list leaves every badge as it is.
        if (v2TIMFriendApplicationResult.getFriendApplicationList() != null) {
            int mAddFriendCount = 0;
            for (V2TIMFriendApplication application : v2TIMFriendApplicationResult.getFriendApplicationList()) {
                // incoming friend requests
                if (application.getType() == 1) {
                    mAddFriendCount++;
                }
            }

            // With unread news the badges are left untouched. Example: news 0, flag true and two
            // type-1 applications give a visible new-friend badge with empty text.
            if (activity.mNewsCount == 0) {

                activity.mChatMessageCountTextView.setVisibility(View.GONE);
                if (SharedPreferenceUtils.getBooleanValue("has_new_friend_request", false)) {
                    if (mAddFriendCount > 0) {
                        activity.mChatNewFriendCountTextView.setVisibility(View.VISIBLE);
                        activity.mChatNewFriendCountTextView.setText("");
                    } else {
                        activity.mChatNewFriendCountTextView.setVisibility(View.GONE);
                    }
                } else {
                    activity.mChatNewFriendCountTextView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Failures are ignored, so the badges keep their last state.
     */
    @Override
    public void onError(int code, String desc) {
    }


}
