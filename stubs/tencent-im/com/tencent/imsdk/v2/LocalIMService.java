/*
 * Replacement for the Tencent IM SDK: the in-memory IM service of this process (what Tencent's
 * servers hold): users, friends and friend requests, groups with their members, and every user's
 * conversations and messages. V2TIMManager and its managers are the logged-in user's client of it;
 * the app's back end replacement creates and changes groups here, as the real back end does
 * through Tencent's REST API.
 *
 * Callbacks and listeners are posted to the main thread, so they run after the call returns.
 * A listener fires for the user who was logged in when it was added (or, if added while nobody
 * was logged in, for whoever is logged in when the event comes).
 */
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

public final class LocalIMService {
    public static final int ERR_NOT_LOGGED_IN = 6014;
    public static final int ERR_INVALID_PARAMETERS = 6017;
    public static final int ERR_GROUP_NOT_FOUND = 10010;
    public static final int ERR_NOT_GROUP_MEMBER = 10007;
    public static final int ERR_PENDING = 30539;
    public static final int ERR_DENIED = 30516;

    static final class Group {
        final String groupID;
        String name;
        String owner;
        final Set<String> members = new LinkedHashSet<>();

        Group(String groupID) {
            this.groupID = groupID;
        }
    }

    static final class Registration {
        final String userID;
        final Object listener;

        Registration(String userID, Object listener) {
            this.userID = userID;
            this.listener = listener;
        }
    }

    private static final Object LOCK = new Object();
    private static final AtomicLong SEQ = new AtomicLong();
    static final Map<String, V2TIMUserFullInfo> users = new HashMap<>();
    static final Map<String, LinkedHashMap<String, V2TIMFriendInfo>> friends = new HashMap<>();
    static final Map<String, List<V2TIMFriendApplication>> applications = new HashMap<>();
    static final Map<String, Group> groups = new LinkedHashMap<>();
    static final Map<String, LinkedHashMap<String, V2TIMConversation>> conversations = new HashMap<>();
    static final Map<String, Map<String, List<V2TIMMessage>>> messages = new HashMap<>();
    static final List<Registration> registrations = new ArrayList<>();

    private LocalIMService() {
    }

    static Object lock() {
        return LOCK;
    }

    // ------------------------------------------------------------ group administration (back end)

    /** Makes (or remakes) a group with its owner and members. */
    public static void createGroup(String groupID, String name, String owner, Collection<String> members) {
        synchronized (LOCK) {
            Group g = new Group(groupID);
            g.name = name;
            g.owner = owner;
            if (owner != null) {
                g.members.add(owner);
            }
            if (members != null) {
                g.members.addAll(members);
            }
            // An existing group under this ID is replaced without any error, and its old members
            // are dropped; the real service refuses a group ID that is already in use.
            groups.put(groupID, g);
            for (String m : g.members) {
                user(m);
            }
        }
    }

    public static void addGroupMembers(String groupID, Collection<String> members) {
        synchronized (LOCK) {
            Group g = groups.get(groupID);
            if (g != null && members != null) {
                // Members join silently here: no listener hears of it and no group tip message is
                // stored, whereas the real service tells the group's members about joins.
                g.members.addAll(members);
            }
        }
    }

    public static void removeGroupMembers(String groupID, Collection<String> members) {
        synchronized (LOCK) {
            Group g = groups.get(groupID);
            if (g != null && members != null) {
                // Removals are just as silent, unlike the real service, which notifies the group
                // when members leave or are removed.
                g.members.removeAll(members);
            }
        }
    }

    public static void setGroupName(String groupID, String name) {
        synchronized (LOCK) {
            Group g = groups.get(groupID);
            if (g != null) {
                g.name = name;
            }
        }
    }

    public static void dismissGroup(String groupID) {
        synchronized (LOCK) {
            // Only the group record goes: members' conversations and stored messages stay, and no
            // listener is told, whereas the real service notifies the members of a dismissed
            // group.
            groups.remove(groupID);
        }
    }

    public static List<String> getGroupMembers(String groupID) {
        synchronized (LOCK) {
            Group g = groups.get(groupID);
            return g == null ? new ArrayList<>() : new ArrayList<>(g.members);
        }
    }

    // ------------------------------------------------------------ users and friends (back end)

    /** Sets a user's nickname, as the back end does when it imports an account. */
    public static void setNickname(String userID, String nickname) {
        synchronized (LOCK) {
            user(userID).setNickname(nickname);
        }
    }

    /** Makes the two users friends of each other, as the back end does when it imports friends. */
    public static void makeFriends(String userA, String userB) {
        synchronized (LOCK) {
            befriend(userA, userB);
            befriend(userB, userA);
        }
    }

    /** Whether the second user is in the first one's friend list (the back end asks it for phone contacts). */
    public static boolean areFriends(String owner, String friend) {
        synchronized (LOCK) {
            return friends.containsKey(owner) && friends.get(owner).containsKey(friend);
        }
    }

    private static void befriend(String owner, String friend) {
        LinkedHashMap<String, V2TIMFriendInfo> map = friends.computeIfAbsent(owner, k -> new LinkedHashMap<>());
        if (!map.containsKey(friend)) {
            V2TIMFriendInfo info = new V2TIMFriendInfo();
            info.setUserID(friend);
            map.put(friend, info);
        }
        map.get(friend).userProfile = user(friend);
    }

    /** Forgets everything (users, friends, groups, messages, listeners). */
    public static void reset() {
        synchronized (LOCK) {
            users.clear();
            friends.clear();
            applications.clear();
            groups.clear();
            conversations.clear();
            messages.clear();
            registrations.clear();
        }
    }

    // ------------------------------------------------------------ users

    static V2TIMUserFullInfo user(String userID) {
        V2TIMUserFullInfo u = users.get(userID);
        if (u == null) {
            u = new V2TIMUserFullInfo();
            u.setUserID(userID);
            u.setNickname(userID);
            users.put(userID, u);
        }
        return u;
    }

    static String nextMsgID() {
        return "local-" + System.currentTimeMillis() + "-" + SEQ.incrementAndGet();
    }

    // ------------------------------------------------------------ conversations and messages

    private static V2TIMConversation conversation(String owner, boolean group, String peer) {
        String id = (group ? "group_" : "c2c_") + peer;
        LinkedHashMap<String, V2TIMConversation> map = conversations.computeIfAbsent(owner, k -> new LinkedHashMap<>());
        V2TIMConversation c = map.get(id);
        if (c == null) {
            c = new V2TIMConversation();
            c.conversationID = id;
            c.type = group ? V2TIMConversation.V2TIM_GROUP : V2TIMConversation.V2TIM_C2C;
            if (group) {
                c.groupID = peer;
            } else {
                c.userID = peer;
            }
            map.put(id, c);
        }
        if (group) {
            Group g = groups.get(peer);
            c.showName = g != null && g.name != null ? g.name : peer;
        } else {
            V2TIMFriendInfo f = friends.getOrDefault(owner, new LinkedHashMap<>()).get(peer);
            V2TIMUserFullInfo u = user(peer);
            c.showName = f != null && f.getFriendRemark() != null && !f.getFriendRemark().isEmpty()
                    ? f.getFriendRemark() : u.getNickName();
            c.faceUrl = u.getFaceUrl();
        }
        return c;
    }

    private static void store(String owner, V2TIMConversation c, V2TIMMessage m, boolean unread) {
        messages.computeIfAbsent(owner, k -> new HashMap<>())
                .computeIfAbsent(c.conversationID, k -> new ArrayList<>()).add(m);
        c.lastMessage = m;
        if (unread) {
            c.unreadCount++;
        }
        // the newest conversation goes first
        LinkedHashMap<String, V2TIMConversation> map = conversations.get(owner);
        map.remove(c.conversationID);
        LinkedHashMap<String, V2TIMConversation> reordered = new LinkedHashMap<>();
        reordered.put(c.conversationID, c);
        reordered.putAll(map);
        map.clear();
        map.putAll(reordered);
    }

    /** Sends a message from the logged-in user; answers an error code, 0 when sent. */
    static int send(String sender, V2TIMMessage message, String receiver, String groupID, boolean onlineUserOnly) {
        List<Runnable> events = new ArrayList<>();
        synchronized (LOCK) {
            V2TIMUserFullInfo me = user(sender);
            message.msgID = nextMsgID();
            message.timestamp = System.currentTimeMillis() / 1000;
            message.sender = sender;
            message.nickName = me.getNickName();
            message.faceUrl = me.getFaceUrl();
            List<String> targets = new ArrayList<>();
            if (groupID != null && !groupID.isEmpty()) {
                Group g = groups.get(groupID);
                if (g == null) {
                    message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
                    return ERR_GROUP_NOT_FOUND;
                }
                if (!g.members.contains(sender)) {
                    message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
                    return ERR_NOT_GROUP_MEMBER;
                }
                message.groupID = groupID;
                targets.addAll(g.members);
            } else if (receiver != null && !receiver.isEmpty()) {
                user(receiver);
                message.userID = receiver;
                targets.add(sender);
                if (!receiver.equals(sender)) {
                    targets.add(receiver);
                }
            } else {
                message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
                return ERR_INVALID_PARAMETERS;
            }
            message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
            // Online-only messages (drawing commands) are not stored and count as no unread.
            for (String owner : targets) {
                boolean self = owner.equals(sender);
                V2TIMMessage copy = self ? message : message.copyFor(message.groupID != null ? null : sender);
                if (!onlineUserOnly) {
                    V2TIMConversation c = conversation(owner, message.groupID != null,
                            message.groupID != null ? message.groupID : (self ? receiver : sender));
                    store(owner, c, copy, !self);
                    final List<V2TIMConversation> changed = Collections.singletonList(c.copy());
                    final long total = totalUnread(owner);
                    for (Object l : listeners(owner, V2TIMConversationListener.class)) {
                        events.add(() -> {
                            ((V2TIMConversationListener) l).onConversationChanged(changed);
                            ((V2TIMConversationListener) l).onTotalUnreadMessageCountChanged(total);
                        });
                    }
                }
                if (!self) {
                    for (Object l : listeners(owner, V2TIMAdvancedMsgListener.class)) {
                        events.add(() -> ((V2TIMAdvancedMsgListener) l).onRecvNewMessage(copy));
                    }
                }
            }
        }
        for (Runnable r : events) {
            post(r);
        }
        return 0;
    }

    static List<V2TIMConversation> conversationList(String owner) {
        synchronized (LOCK) {
            List<V2TIMConversation> out = new ArrayList<>();
            LinkedHashMap<String, V2TIMConversation> map = conversations.get(owner);
            if (map != null) {
                for (V2TIMConversation c : map.values()) {
                    // names may have changed since the last message
                    out.add(conversation(owner, c.type == V2TIMConversation.V2TIM_GROUP,
                            c.type == V2TIMConversation.V2TIM_GROUP ? c.groupID : c.userID).copy());
                }
            }
            return out;
        }
    }

    static V2TIMConversation findConversation(String owner, String conversationID) {
        synchronized (LOCK) {
            LinkedHashMap<String, V2TIMConversation> map = conversations.get(owner);
            V2TIMConversation c = map == null ? null : map.get(conversationID);
            return c == null ? null : c.copy();
        }
    }

    static long totalUnread(String owner) {
        long total = 0;
        LinkedHashMap<String, V2TIMConversation> map = conversations.get(owner);
        if (map != null) {
            for (V2TIMConversation c : map.values()) {
                total += c.unreadCount;
            }
        }
        return total;
    }

    static void deleteConversation(String owner, String conversationID) {
        synchronized (LOCK) {
            LinkedHashMap<String, V2TIMConversation> map = conversations.get(owner);
            if (map != null) {
                map.remove(conversationID);
            }
            Map<String, List<V2TIMMessage>> all = messages.get(owner);
            if (all != null) {
                all.remove(conversationID);
            }
        }
    }

    static void markRead(String owner, String conversationID) {
        List<Runnable> events = new ArrayList<>();
        synchronized (LOCK) {
            LinkedHashMap<String, V2TIMConversation> map = conversations.get(owner);
            V2TIMConversation c = map == null ? null : map.get(conversationID);
            if (c == null) {
                return;
            }
            c.unreadCount = 0;
            List<V2TIMMessage> list = messages.getOrDefault(owner, new HashMap<>()).get(conversationID);
            if (list != null) {
                for (V2TIMMessage m : list) {
                    m.readBy.add(owner);
                }
            }
            final List<V2TIMConversation> changed = Collections.singletonList(c.copy());
            final long total = totalUnread(owner);
            for (Object l : listeners(owner, V2TIMConversationListener.class)) {
                events.add(() -> {
                    ((V2TIMConversationListener) l).onConversationChanged(changed);
                    ((V2TIMConversationListener) l).onTotalUnreadMessageCountChanged(total);
                });
            }
        }
        for (Runnable r : events) {
            post(r);
        }
    }

    /** The newest count messages before lastMsg (newest first), as the real SDK pages history. */
    static List<V2TIMMessage> history(String owner, String conversationID, int count, V2TIMMessage lastMsg) {
        synchronized (LOCK) {
            List<V2TIMMessage> list = messages.getOrDefault(owner, new HashMap<>()).getOrDefault(conversationID, new ArrayList<>());
            int end = list.size();
            if (lastMsg != null) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).msgID.equals(lastMsg.msgID)) {
                        end = i;
                        break;
                    }
                }
            }
            List<V2TIMMessage> out = new ArrayList<>();
            for (int i = end - 1; i >= 0 && out.size() < count; i--) {
                out.add(list.get(i));
            }
            return out;
        }
    }

    // ------------------------------------------------------------ listeners and callbacks

    static void addListener(String userID, Object listener) {
        synchronized (LOCK) {
            registrations.add(new Registration(userID, listener));
        }
    }

    static void removeListener(Object listener) {
        synchronized (LOCK) {
            registrations.removeIf(r -> r.listener == listener);
        }
    }

    private static List<Object> listeners(String owner, Class<?> type) {
        String current = V2TIMManager.getInstance().getLoginUser();
        List<Object> out = new ArrayList<>();
        for (Registration r : registrations) {
            if (type.isInstance(r.listener)
                    && (owner.equals(r.userID) || (r.userID == null && owner.equals(current)))) {
                out.add(r.listener);
            }
        }
        return out;
    }

    static List<Object> listenersOfCurrent(Class<?> type) {
        synchronized (LOCK) {
            String current = V2TIMManager.getInstance().getLoginUser();
            return current == null ? new ArrayList<>() : listeners(current, type);
        }
    }

    /** Runs r on the main thread, later (as the real SDK answers: never inside the call). */
    static void post(Runnable r) {
        Looper main = Looper.getMainLooper();
        if (main == null) {
            // With no main looper, the callback runs at once on the calling thread, before the
            // call returns, unlike the real SDK, which delivers callbacks on the main thread.
            r.run();
        } else {
            new Handler(main).post(r);
        }
    }
}
