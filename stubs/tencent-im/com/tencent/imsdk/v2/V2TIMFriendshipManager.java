/*
 * Replacement for the Tencent IM SDK: the logged-in user's friends and friend requests.
 * Adding a friend whose allow type needs confirmation leaves a request with both users
 * (result code 30539) until the receiver accepts it.
 */
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class V2TIMFriendshipManager {
    public static final int V2TIM_FRIEND_TYPE_SINGLE = 1;
    public static final int V2TIM_FRIEND_TYPE_BOTH = 2;
    public static final int V2TIM_FRIEND_ACCEPT_AGREE = 0;
    public static final int V2TIM_FRIEND_ACCEPT_AGREE_AND_ADD = 1;
    public static final int V2TIM_FRIEND_RELATION_TYPE_NONE = 0;
    public static final int V2TIM_FRIEND_RELATION_TYPE_IN_MY_FRIEND_LIST = 1;
    public static final int V2TIM_FRIEND_RELATION_TYPE_IN_OTHER_FRIEND_LIST = 2;
    public static final int V2TIM_FRIEND_RELATION_TYPE_BOTH_WAY = 3;

    V2TIMFriendshipManager() {
    }

    private static String me() {
        return V2TIMManager.getInstance().getLoginUser();
    }

    private static LinkedHashMap<String, V2TIMFriendInfo> friendsOf(String owner) {
        return LocalIMService.friends.computeIfAbsent(owner, k -> new LinkedHashMap<>());
    }

    private static List<V2TIMFriendApplication> applicationsOf(String owner) {
        return LocalIMService.applications.computeIfAbsent(owner, k -> new ArrayList<>());
    }

    private static void befriend(String owner, String friend, String remark) {
        LinkedHashMap<String, V2TIMFriendInfo> map = friendsOf(owner);
        V2TIMFriendInfo info = map.get(friend);
        if (info == null) {
            info = new V2TIMFriendInfo();
            info.setUserID(friend);
            map.put(friend, info);
        }
        if (remark != null) {
            info.setFriendRemark(remark);
        }
        info.userProfile = LocalIMService.user(friend);
    }

    private static void dropApplications(String a, String b) {
        applicationsOf(a).removeIf(x -> x.userID.equals(b));
        applicationsOf(b).removeIf(x -> x.userID.equals(a));
    }

    public void getFriendList(V2TIMValueCallback<List<V2TIMFriendInfo>> callback) {
        if (V2TIMManager.notLoggedIn(callback)) {
            return;
        }
        List<V2TIMFriendInfo> out = new ArrayList<>();
        synchronized (LocalIMService.lock()) {
            for (V2TIMFriendInfo f : friendsOf(me()).values()) {
                out.add(f.copy());
            }
        }
        LocalIMService.post(() -> callback.onSuccess(out));
    }

    public void getFriendsInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMFriendInfoResult>> callback) {
        if (V2TIMManager.notLoggedIn(callback)) {
            return;
        }
        List<V2TIMFriendInfoResult> out = new ArrayList<>();
        synchronized (LocalIMService.lock()) {
            String me = me();
            for (String id : userIDList) {
                V2TIMFriendInfo mine = friendsOf(me).get(id);
                boolean theirs = friendsOf(id).containsKey(me);
                int relation = mine != null ? (theirs ? V2TIM_FRIEND_RELATION_TYPE_BOTH_WAY : V2TIM_FRIEND_RELATION_TYPE_IN_MY_FRIEND_LIST)
                        : (theirs ? V2TIM_FRIEND_RELATION_TYPE_IN_OTHER_FRIEND_LIST : V2TIM_FRIEND_RELATION_TYPE_NONE);
                V2TIMFriendInfo info;
                if (mine != null) {
                    info = mine.copy();
                } else {
                    info = new V2TIMFriendInfo();
                    info.setUserID(id);
                }
                info.userProfile = LocalIMService.user(id).copy();
                out.add(new V2TIMFriendInfoResult(0, "", relation, info));
            }
        }
        LocalIMService.post(() -> callback.onSuccess(out));
    }

    public void setFriendInfo(V2TIMFriendInfo info, V2TIMCallback callback) {
        if (V2TIMManager.notLoggedIn(callback)) {
            return;
        }
        boolean found;
        synchronized (LocalIMService.lock()) {
            V2TIMFriendInfo mine = friendsOf(me()).get(info.getUserID());
            found = mine != null;
            if (found) {
                // Only the remark is stored; other fields of info, such as custom friend fields,
                // are ignored here, while the SDK also updates them.
                mine.setFriendRemark(info.getFriendRemark());
            }
        }
        if (callback != null) {
            if (found) {
                LocalIMService.post(callback::onSuccess);
            } else {
                LocalIMService.post(() -> callback.onError(30001, "not a friend"));
            }
        }
    }

    public void addFriend(V2TIMFriendAddApplication application, V2TIMValueCallback<V2TIMFriendOperationResult> callback) {
        if (V2TIMManager.notLoggedIn(callback)) {
            return;
        }
        V2TIMFriendOperationResult result;
        synchronized (LocalIMService.lock()) {
            String me = me();
            String other = application.userID;
            V2TIMUserFullInfo target = LocalIMService.user(other);
            if (friendsOf(me).containsKey(other) && (application.addType == V2TIM_FRIEND_TYPE_SINGLE || friendsOf(other).containsKey(me))) {
                result = new V2TIMFriendOperationResult(other, 0, "already friends");
            } else if (target.getAllowType() == V2TIMUserFullInfo.V2TIM_FRIEND_DENY_ANY) {
                result = new V2TIMFriendOperationResult(other, LocalIMService.ERR_DENIED, "the user accepts no friends");
            } else if (target.getAllowType() == V2TIMUserFullInfo.V2TIM_FRIEND_ALLOW_ANY
                    || friendsOf(other).containsKey(me)) {
                befriend(me, other, application.friendRemark);
                if (application.addType == V2TIM_FRIEND_TYPE_BOTH) {
                    befriend(other, me, null);
                }
                dropApplications(me, other);
                result = new V2TIMFriendOperationResult(other, 0, "");
            } else {
                dropApplications(me, other);
                long now = System.currentTimeMillis() / 1000;
                V2TIMUserFullInfo self = LocalIMService.user(me);
                V2TIMFriendApplication in = new V2TIMFriendApplication();
                in.userID = me;
                in.nickname = self.getNickName();
                in.faceUrl = self.getFaceUrl();
                in.addTime = now;
                in.addWording = application.addWording;
                in.addSource = application.addSource;
                in.type = V2TIMFriendApplication.V2TIM_FRIEND_APPLICATION_COME_IN;
                in.addType = application.addType;
                in.friendRemark = application.friendRemark;
                applicationsOf(other).add(in);
                V2TIMFriendApplication out = new V2TIMFriendApplication();
                out.userID = other;
                out.nickname = target.getNickName();
                out.faceUrl = target.getFaceUrl();
                out.addTime = now;
                out.addWording = application.addWording;
                out.addSource = application.addSource;
                out.type = V2TIMFriendApplication.V2TIM_FRIEND_APPLICATION_SEND_OUT;
                applicationsOf(me).add(out);
                result = new V2TIMFriendOperationResult(other, LocalIMService.ERR_PENDING, "waiting for the user to accept");
            }
        }
        LocalIMService.post(() -> callback.onSuccess(result));
    }

    public void getFriendApplicationList(V2TIMValueCallback<V2TIMFriendApplicationResult> callback) {
        if (V2TIMManager.notLoggedIn(callback)) {
            return;
        }
        List<V2TIMFriendApplication> list;
        int unread = 0;
        synchronized (LocalIMService.lock()) {
            list = new ArrayList<>(applicationsOf(me()));
            for (V2TIMFriendApplication a : list) {
                // Every incoming application counts as unread here, since this stub keeps no read
                // state; in the SDK, setFriendApplicationRead clears the unread count.
                if (a.type == V2TIMFriendApplication.V2TIM_FRIEND_APPLICATION_COME_IN) {
                    unread++;
                }
            }
        }
        V2TIMFriendApplicationResult result = new V2TIMFriendApplicationResult(unread, list);
        LocalIMService.post(() -> callback.onSuccess(result));
    }

    public void acceptFriendApplication(V2TIMFriendApplication application, int responseType,
                                        V2TIMValueCallback<V2TIMFriendOperationResult> callback) {
        if (V2TIMManager.notLoggedIn(callback)) {
            return;
        }
        if (application == null) {
            LocalIMService.post(() -> callback.onError(LocalIMService.ERR_INVALID_PARAMETERS, "no application"));
            return;
        }
        V2TIMFriendOperationResult result;
        synchronized (LocalIMService.lock()) {
            String me = me();
            String other = application.userID;
            befriend(me, other, null);
            if (responseType == V2TIM_FRIEND_ACCEPT_AGREE_AND_ADD) {
                befriend(other, me, application.friendRemark);
            }
            dropApplications(me, other);
            result = new V2TIMFriendOperationResult(other, 0, "");
        }
        LocalIMService.post(() -> callback.onSuccess(result));
    }

    public void deleteFromFriendList(List<String> userIDList, int deleteType,
                                     V2TIMValueCallback<List<V2TIMFriendOperationResult>> callback) {
        if (V2TIMManager.notLoggedIn(callback)) {
            return;
        }
        List<V2TIMFriendOperationResult> out = new ArrayList<>();
        synchronized (LocalIMService.lock()) {
            String me = me();
            for (String id : userIDList) {
                boolean was = friendsOf(me).remove(id) != null;
                if (deleteType == V2TIM_FRIEND_TYPE_BOTH) {
                    friendsOf(id).remove(me);
                }
                out.add(new V2TIMFriendOperationResult(id, was ? 0 : 31704, was ? "" : "not a friend"));
            }
        }
        LocalIMService.post(() -> callback.onSuccess(out));
    }
}
