package com.stone.app.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.caltedex.android.AppLauncher;
import com.caltedex.android.R;
import com.caltedex.stubserver.AppServer;
import com.stone.app.chat.chat.ChatActivity;
import com.stone.app.chat.chat.ChatCadFileListActivity;
import com.stone.app.chat.chat.ChatRecordSearchActivity;
import com.stone.app.chat.contact.ChatContactsActivity;
import com.stone.app.chat.contact.ChatMobileContactsActivity;
import com.stone.app.chat.contact.ChatSelectContactsActivity;
import com.stone.app.chat.friend.ChatFriendProfileActivity;
import com.stone.app.chat.group.ChatGroupInfoActivity;
import com.stone.app.chat.group.ChatGroupListActivity;
import com.stone.app.chat.group.ChatGroupMemberActivity;
import com.stone.app.chat.push.ChatXiaomiMsgReceiver;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.activity.AccountLoginActivity;
import com.stone.app.ui.activity.AccountUserInfoActivity;
import com.stone.app.ui.activity.AccountUserInfoEditActivity;
import com.stone.app.ui.activity.AppBeginnerGuideActivity;
import com.stone.app.ui.activity.CADFilesActivity;
import com.stone.app.ui.activity.FileSelectActivity;
import com.stone.app.ui.activity.MainActivityHome;
import com.stone.app.ui.fragment.FragmentTabChat;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.contact.MobileContactListView;
import com.tencent.qcloud.tim.uikit.objectbox.entity.LTContactsEntity;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * A message from one user reaches the other user's conversation list on the chat
 * tab with its unread count; a group made on the group screen lists its members. Both test
 * accounts (tester and Friend) log in on the login screen, chat logs in from the chat tab.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private MainActivityHome home;
    /** The screens a test opened (they stay registered for app events until destroyed). */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void startAppWithServer() throws Exception {
        AppLauncher.startServersWithServerList(tmp.newFolder("cloud"));
        // the start: launcher, splash, on the first start the guide, home
        Activity after = AppLauncher.next(AppLauncher.next(AppLauncher.launch(), Duration.ZERO), Duration.ofSeconds(6));
        if (after instanceof AppBeginnerGuideActivity) {
            after.findViewById(R.id.buttonAppStart).performClick();
            after = AppLauncher.next(after, Duration.ZERO);
        }
        home = (MainActivityHome) after;
    }

    @After
    public void logOutAndStopServer() throws Exception {
        // the app's settings and the chat service outlive a test: the next one starts logged out
        if (AppSharedPreferences.getInstance().getUserLoginStatus()) {
            logOut();
        }
        AppLauncher.stopServers();
        System.clearProperty(AppServer.REGION_PROPERTY);
        // so does the chat's local store; the next server numbers its groups from the start again
        com.tencent.qcloud.tim.uikit.objectbox.ObjectBox.get().removeAllObjects();
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        opened.clear();
    }

    /** Runs the main looper until done, for at most 10 s (HTTP replies arrive from other threads). */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        boolean ok;
        while (!(ok = done.getAsBoolean()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertTrue(ok);
    }

    /** Builds and shows a screen; it is destroyed after the test, as when its task ends. */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        opened.add(controller);
        return controller.setup().get();
    }

    /** Closes a screen as its back button does: finished and destroyed (it then hears no more app events). */
    private static void close(Activity activity) {
        for (ActivityController<?> controller : opened) {
            if (controller.get() == activity) {
                activity.finish();
                controller.pause().stop().destroy();
                opened.remove(controller);
                return;
            }
        }
    }

    /** The activity that from starts next (waiting for server replies), built from its intent. */
    private static Activity next(Activity from) throws Exception {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        Activity activity = open(Class.forName(started[0].getComponent().getClassName()).asSubclass(Activity.class), started[0]);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String shown(View root) {
        return String.join("|", AppLauncher.shownTexts(root));
    }

    /** The shown view under root of the given type, with the given text when text is not null. */
    private static <T extends View> T find(View root, Class<T> type, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (type.isInstance(root) && (text == null || text.equals(((TextView) root).getText().toString()))) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the list row that shows text. */
    private static void tapRow(View root, String text) {
        View view = find(root, TextView.class, text);
        assertNotNull(text, view);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps the row that shows text again until from starts a screen of that type (a tap within half
     * a second of the one before, here on the screen before, is ignored; a user is slower) and opens
     * it; screens started meanwhile by the app's timers (on a busy machine) are passed over.
     */
    private static <T extends Activity> T tapRowUntilStarted(Activity from, View root, String text, Class<T> type) throws Exception {
        Intent[] started = new Intent[1];
        waitFor(() -> {
            tapRow(root, text);
            for (Intent next; started[0] == null && (next = shadowOf(from).getNextStartedActivity()) != null; ) {
                started[0] = next.getComponent() != null && type.getName().equals(next.getComponent().getClassName()) ? next : null;
            }
            return started[0] != null;
        });
        T activity = open(type, started[0]);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Logs in on the login screen as a user does: types name and password and taps the button. */
    private static void logIn(String name) throws Exception {
        AccountLoginActivity login = open(AccountLoginActivity.class, null);
        ((EditText) login.findViewById(R.id.editTextUserName)).setText(name);
        ((EditText) login.findViewById(R.id.editTextPassword)).setText(AppServer.TEST_PASSWORD);
        login.findViewById(R.id.buttonLogin).performClick();
        waitFor(() -> AppSharedPreferences.getInstance().getUserLoginStatus());
    }

    private static void logOut() throws Exception {
        AccountUserInfoActivity info = open(AccountUserInfoActivity.class, null);
        // taps again until the dialog shows (a tap right after another one is ignored)
        waitFor(() -> {
            info.findViewById(R.id.viewLogout).performClick();
            return ShadowDialog.getLatestDialog() != null;
        });
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        waitFor(() -> !AppSharedPreferences.getInstance().getUserLoginStatus());
    }

    /** Opens the chat tab of the home; chat logs in there. Returns the tab's view. */
    private View openChatTab() throws Exception {
        home.findViewById(R.id.chat_radioButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View tab = home.getSupportFragmentManager().findFragmentByTag(FragmentTabChat.class.getSimpleName()).getView();
        waitFor(() -> LTManager.getInstance().checkLoginStatus());
        return tab;
    }

    /** Opens the chat with Friend as the friend's profile does and sends text there. */
    private static ChatActivity sendToFriend(String text) throws Exception {
        return send(openChatWithFriend(), text);
    }

    /** Types text in the chat's input and sends it. */
    private static ChatActivity send(ChatActivity chat, String text) throws Exception {
        View chatScreen = chat.findViewById(R.id.chat_layout);
        find(chatScreen, EditText.class, null).setText(text);
        find(chatScreen, Button.class, "Send").performClick();
        waitFor(() -> shown(chatScreen).contains(text));
        return chat;
    }

    /** Opens the chat with Friend as the friend's profile does. */
    private static ChatActivity openChatWithFriend() {
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(1);
        chatInfo.setId(AppServer.FRIEND_USER_ID);
        chatInfo.setChatName("Friend");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("isFromSearch", false).putExtra("com.stone.app.chat.chat.CHAT_INFO", chatInfo);
        ChatActivity chat = open(ChatActivity.class, intent);
        AppLauncher.idle(Duration.ofMillis(200));
        return chat;
    }

    /** Taps the input row's "+" and then the action of the more panel (again while a tap right after another one is ignored). */
    private static void moreAction(Activity chat, String action, BooleanSupplier done) throws Exception {
        View chatScreen = chat.findViewById(R.id.chat_layout);
        waitFor(() -> {
            find(chatScreen, Button.class, "+").performClick();
            find(chatScreen, Button.class, action).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            return done.getAsBoolean();
        });
    }

    /** The chat's "Drawings" action: the conversation's drawing list, once it shows name. */
    private static Activity drawingListShowing(Activity chat, String name) throws Exception {
        moreAction(chat, "Drawings", () -> shadowOf(chat).peekNextStartedActivity() != null);
        Activity list = next(chat);
        assertEquals(ChatCadFileListActivity.class, list.getClass());
        waitFor(() -> shown(list.getWindow().getDecorView()).contains(name));
        return list;
    }

    /** "+", "Drawing", "local file": the file picker hands back a new drawing (content "drawing"); it goes up and is sent. */
    private void sendDrawing(ChatActivity chat, String name) throws Exception {
        File drawing = tmp.newFile(name);
        java.nio.file.Files.write(drawing.toPath(), "drawing".getBytes(java.nio.charset.StandardCharsets.UTF_8));
        moreAction(chat, "Drawing", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        android.app.Dialog choose = ShadowDialog.getLatestDialog();
        waitFor(() -> {
            choose.findViewById(R.id.chat_local_file_view).performClick();
            return shadowOf(chat).peekNextStartedActivity() != null;
        });
        Intent picker = shadowOf(chat).getNextStartedActivity();
        assertEquals(FileSelectActivity.class.getName(), picker.getComponent().getClassName());
        shadowOf(chat).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("filePathArray", new String[]{drawing.getPath()}));
        View chatScreen = chat.findViewById(R.id.chat_layout);
        waitFor(() -> shown(chatScreen).contains("[" + chat.getString(R.string.chat_dwg_paper) + "] " + name));
    }

    @Test
    public void drawingSentInTheChatShowsAsMessageAndInTheConversationsDrawings() throws Exception {
        logIn(AppServer.TEST_LOGIN);
        View chatTab = openChatTab();
        ChatActivity chat = openChatWithFriend();
        sendDrawing(chat, "plan.dwg");

        // the conversation's drawings list it; My Cloud does not hold it
        close(drawingListShowing(chat, "plan.dwg"));
        assertFalse(new File(tmp.getRoot(), "cloud/plan.dwg").exists());
        close(chat);

        // Friend: the drawing message and the conversation's drawings
        logOut();
        logIn(AppServer.FRIEND_LOGIN);
        waitFor(() -> shown(chatTab).contains("Tester"));
        Activity his = tapRowUntilStarted(home, chatTab, "Tester", ChatActivity.class);
        waitFor(() -> shown(his.findViewById(R.id.chat_layout)).contains("[" + his.getString(R.string.chat_dwg_paper) + "] plan.dwg"));

        // tapping the message brings the drawing down from the conversation and opens it
        RecyclerView messages = find(his.findViewById(R.id.chat_layout), RecyclerView.class, null);
        View message = null;
        for (int i = 0; i < messages.getChildCount(); i++) {
            if (shown(messages.getChildAt(i)).contains("plan.dwg")) {
                message = messages.getChildAt(i);
            }
        }
        assertNotNull(message);
        View row = message;
        Intent[] opened = new Intent[1];
        waitFor(() -> {
            if (opened[0] == null && (opened[0] = shadowOf(his).getNextStartedActivity()) == null) {
                row.performClick();
            }
            return opened[0] != null;
        });
        assertEquals(CADFilesActivity.class.getName(), opened[0].getComponent().getClassName());
        File local = new File(opened[0].getStringExtra("fileName"));
        assertTrue(local.getPath(), local.isFile() && local.getName().equals("plan.dwg"));
        drawingListShowing(his, "plan.dwg");
    }

    /** Taps view again until from starts the next screen (a tap right after another one is ignored). */
    private static Activity tapUntilStarted(Activity from, View view) throws Exception {
        waitFor(() -> {
            view.performClick();
            return shadowOf(from).peekNextStartedActivity() != null;
        });
        return next(from);
    }

    /** Hands the result that the screen started by from for a result has set back to from. */
    private static void returnResult(Activity from, Activity started) {
        shadowOf(from).receiveResult(started.getIntent(), shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void messageReachesTheFriendsConversationListWithUnreadCount() throws Exception {
        logIn(AppServer.TEST_LOGIN);
        View chatTab = openChatTab();

        // the tester opens the chat with Friend as the friend's profile does, and sends a message
        ChatActivity chat = sendToFriend("Hello from Tester");
        chat.finish();

        // Friend logs in on this device: the chat tab lists the tester's message, unread
        logOut();
        logIn(AppServer.FRIEND_LOGIN);
        waitFor(() -> shown(chatTab).contains("Tester|Hello from Tester"));
        TextView badge = home.findViewById(R.id.chat_msgCount_textView);
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("1", badge.getText().toString());

        // tapping the row opens the conversation with the message
        Activity opened = tapRowUntilStarted(home, chatTab, "Tester", ChatActivity.class);
        waitFor(() -> shown(opened.findViewById(R.id.chat_layout)).contains("Hello from Tester"));

        // read: the home's badge and the row's count go without a pull-to-refresh
        waitFor(() -> badge.getVisibility() == View.GONE
                && find(chatTab, com.tencent.qcloud.tim.uikit.component.UnreadCountTextView.class, null) == null);
    }

    /** From the chat tab: contacts, then group chats. */
    private ChatGroupListActivity openGroupList(View chatTab) throws Exception {
        chatTab.findViewById(R.id.contacts_imageView).performClick();
        Activity contacts = next(home);
        assertEquals(ChatContactsActivity.class, contacts.getClass());
        return tapRowUntilStarted(contacts, contacts.getWindow().getDecorView(), "Group chats", ChatGroupListActivity.class);
    }

    /**
     * From the chat tab: the group screen's add button, Friend picked, created; then the group's
     * chat from the group screen and its info screen (shown when it lists Tester and Friend).
     */
    private Activity makeGroupWithFriendAndOpenItsInfo(View chatTab) throws Exception {
        // the group screen's add button: pick Friend, create; the new group's chat opens
        ChatGroupListActivity groups = openGroupList(chatTab);
        Activity pick = tapUntilStarted(groups, groups.getHeaderImageButtonRight2());
        assertEquals(ChatSelectContactsActivity.class, pick.getClass());
        waitFor(() -> find(pick.getWindow().getDecorView(), TextView.class, "Friend") != null);
        tapRow(pick.getWindow().getDecorView(), "Friend");
        doneAndConfirm(pick, R.id.create_group_view);
        assertEquals(ChatActivity.class, next(pick).getClass());

        // the group screen lists the group; its chat leads to the group's info and its members
        ChatActivity groupChat = openGroupChat(chatTab);
        waitFor(() -> {
            groupChat.getHeaderImageButtonRight2().performClick();
            return shadowOf(groupChat).peekNextStartedActivity() != null;
        });
        Activity info = next(groupChat);
        assertEquals(ChatGroupInfoActivity.class, info.getClass());
        waitFor(() -> shown(info.getWindow().getDecorView()).contains("Tester")
                && shown(info.getWindow().getDecorView()).contains("Friend"));
        return info;
    }

    /** From the chat tab: contacts, group chats, the first group's chat. */
    private ChatActivity openGroupChat(View chatTab) throws Exception {
        ChatGroupListActivity groups = openGroupList(chatTab);
        View list = groups.findViewById(R.id.group_list_recycler_view);
        waitFor(() -> !AppLauncher.shownTexts(list).isEmpty());
        ChatActivity chat = tapRowUntilStarted(groups, list, AppLauncher.shownTexts(list).get(0), ChatActivity.class);
        AppLauncher.idle(Duration.ofMillis(200)); // the chat is set on the screen 100 ms after it opens
        return chat;
    }

    /** The group a member leaves on its info screen goes from his chat tab. */
    @Test
    public void groupLeftOnItsInfoScreenIsGoneFromTheChatTab() throws Exception {
        logIn(AppServer.TEST_LOGIN);
        View chatTab = openChatTab();
        String name = ((TextView) makeGroupWithFriendAndOpenItsInfo(chatTab).findViewById(R.id.group_info_name_view)).getText().toString();

        // Friend writes in the group's chat (it shows on his chat tab), then its info, "leave", confirmed
        logOut();
        logIn(AppServer.FRIEND_LOGIN);
        ChatActivity chat = send(openGroupChat(chatTab), "Leaving");
        waitFor(() -> shown(chatTab).contains(name));
        Activity info = tapUntilStarted(chat, chat.getHeaderImageButtonRight2());
        waitFor(() -> shown(info.getWindow().getDecorView()).contains("Tester"));
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        waitFor(() -> {
            info.findViewById(R.id.group_info_exit_group_view).performClick();
            return ShadowDialog.getLatestDialog() != before;
        });
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        waitFor(() -> !shown(chatTab).contains(name));

        // the group list, opened anew, has it no more (its count reads 0 once the server answered);
        // Tester, still a member, finds it there
        ChatGroupListActivity his = openGroupList(chatTab);
        TextView count = his.findViewById(R.id.group_count_view);
        waitFor(() -> his.getString(R.string.chat_group_list_count, "0").equals(count.getText().toString()));
        assertFalse(shown(his.getWindow().getDecorView()).contains(name));
        logOut();
        logIn(AppServer.TEST_LOGIN);
        View list = openGroupList(chatTab).findViewById(R.id.group_list_recycler_view);
        waitFor(() -> shown(list).contains(name));
    }

    /** A user's new nickname reaches his friend's contacts and the profile shown from there. */
    @Test
    public void renamedUserShowsUnderTheNewNameToHisFriend() throws Exception {
        logIn(AppServer.TEST_LOGIN);
        AccountUserInfoActivity account = open(AccountUserInfoActivity.class, null);
        account.findViewById(R.id.viewNickName).performClick();
        Activity edit = open(AccountUserInfoEditActivity.class, shadowOf(account).getNextStartedActivityForResult().intent);
        ((EditText) edit.findViewById(R.id.editTextValue)).setText("Robin");
        edit.findViewById(R.id.buttonSave).performClick();
        waitFor(edit::isFinishing);

        logOut();
        logIn(AppServer.FRIEND_LOGIN);
        openChatTab().findViewById(R.id.contacts_imageView).performClick();
        Activity contacts = next(home);
        waitFor(() -> find(contacts.getWindow().getDecorView(), TextView.class, "Robin") != null);
        Activity profile = tapRowUntilStarted(contacts, contacts.getWindow().getDecorView(), "Robin", ChatFriendProfileActivity.class);
        waitFor(() -> ((TextView) profile.findViewById(R.id.friend_name_view)).getText().toString().endsWith(":Robin"));
    }

    @Test
    public void groupMadeOnTheGroupScreenListsItsMembers() throws Exception {
        logIn(AppServer.TEST_LOGIN);
        View chatTab = openChatTab();
        Activity info = makeGroupWithFriendAndOpenItsInfo(chatTab);

        // the member screen, with the extras the info screen gives it ("more members")
        Intent toMembers = new Intent(RuntimeEnvironment.getApplication(), ChatGroupMemberActivity.class)
                .putExtra(ChatGroupMemberActivity.GROUP_ID, Integer.parseInt(info.getIntent().getStringExtra("com.stone.app.chat.group.GROUP_ID")))
                .putExtra(ChatGroupMemberActivity.THIRD_GROUP_ID, info.getIntent().getStringExtra("com.stone.app.chat.group.THIRD_GROUP_ID"))
                .putExtra(ChatGroupMemberActivity.GROUP_TYPE, 1);
        Activity members = open(ChatGroupMemberActivity.class, toMembers);
        waitFor(() -> shown(members.getWindow().getDecorView()).contains("Tester")
                && shown(members.getWindow().getDecorView()).contains("Friend"));
    }

    /**
     * Taps Done on a contact picker again until a new dialog with the button shows (a tap right
     * after another one is ignored), and taps that button.
     */
    private static void doneAndConfirm(Activity pick, int button) throws Exception {
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        waitFor(() -> {
            pick.findViewById(R.id.buttonRight).performClick();
            android.app.Dialog shown = ShadowDialog.getLatestDialog();
            return shown != before && shown.isShowing() && shown.findViewById(button) != null;
        });
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
    }

    @Test
    public void memberIsRemovedAndAddedAgainOnTheGroupInfoScreen() throws Exception {
        logIn(AppServer.TEST_LOGIN);
        View chatTab = openChatTab();
        Activity info = makeGroupWithFriendAndOpenItsInfo(chatTab);
        String thirdGroupId = info.getIntent().getStringExtra("com.stone.app.chat.group.THIRD_GROUP_ID");
        RecyclerView grid = info.findViewById(R.id.group_info_recycler_view);

        // the group's last tile removes members: Friend ticked, Done, confirmed
        Activity remove = tapUntilStarted(info, grid.getChildAt(grid.getChildCount() - 1));
        waitFor(() -> find(remove.getWindow().getDecorView(), TextView.class, "Friend") != null);
        tapRow(remove.getWindow().getDecorView(), "Friend");
        doneAndConfirm(remove, R.id.dialog_ok);
        waitFor(remove::isFinishing);
        returnResult(info, remove);
        waitFor(() -> !shown(grid).contains("Friend"));
        assertEquals(java.util.Collections.singletonList(AppServer.TEST_USER_ID),
                com.tencent.imsdk.v2.LocalIMService.getGroupMembers(thirdGroupId));

        // the tile before it adds members: Friend picked again, Done; the info screen adds him
        Activity add = tapUntilStarted(info, grid.getChildAt(grid.getChildCount() - 2));
        waitFor(() -> find(add.getWindow().getDecorView(), TextView.class, "Friend") != null);
        tapRow(add.getWindow().getDecorView(), "Friend");
        waitFor(() -> {
            add.findViewById(R.id.buttonRight).performClick();
            return add.isFinishing();
        });
        returnResult(info, add);
        waitFor(() -> shown(grid).contains("Friend"));
        assertTrue(com.tencent.imsdk.v2.LocalIMService.getGroupMembers(thirdGroupId).contains(AppServer.FRIEND_USER_ID));
    }

    @Test
    public void groupIsHandedToAMemberFromItsInfoScreen() throws Exception {
        logIn(AppServer.TEST_LOGIN);
        View chatTab = openChatTab();
        Activity info = makeGroupWithFriendAndOpenItsInfo(chatTab);
        View transfer = info.findViewById(R.id.group_admin_transfer_view);
        waitFor(() -> transfer.getVisibility() == View.VISIBLE);

        // the owner's transfer entry: Friend picked, Done, the back end's check passes, confirmed
        Activity pick = tapUntilStarted(info, transfer);
        waitFor(() -> find(pick.getWindow().getDecorView(), TextView.class, "Friend") != null);
        tapRow(pick.getWindow().getDecorView(), "Friend");
        doneAndConfirm(pick, R.id.dialog_ok);
        waitFor(pick::isFinishing);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.chat_group_transfer_ok), ShadowToast.getTextOfLatestToast());

        // the info screen, read again, no longer offers the owner's entries to Tester
        returnResult(info, pick);
        waitFor(() -> transfer.getVisibility() == View.GONE);
    }

    @Test
    public void friendRequestIsSentAndAccepted() throws Exception {
        logIn(AppServer.TEST_LOGIN);
        View chatTab = openChatTab();

        // contacts, its add button, the colleague's e-mail searched: his profile, "add to contacts", send
        chatTab.findViewById(R.id.contacts_imageView).performClick();
        ChatContactsActivity contacts = (ChatContactsActivity) next(home);
        Activity search = tapUntilStarted(contacts, contacts.getHeaderImageButtonRight2());
        search.findViewById(R.id.search_layout).performClick();
        Thread.sleep(600); // typing takes a while: a submit right after the tap would be ignored as a double tap
        ((SearchView) search.findViewById(R.id.chat_friend_search_view)).setQuery(AppServer.COLLEAGUE_LOGIN, true);
        Activity profile = next(search);
        TextView add = profile.findViewById(R.id.friend_accept_view);
        waitFor(() -> profile.getString(R.string.chat_add_to_contact).equals(add.getText().toString())
                && ((TextView) profile.findViewById(R.id.friend_name_view)).getText().toString().endsWith(":Colleague"));
        Activity request = tapUntilStarted(profile, add);
        waitFor(() -> {
            request.findViewById(R.id.buttonRight).performClick();
            return request.isFinishing();
        });

        // the colleague logs in: new friends lists the tester's request; accepting makes them friends
        logOut();
        logIn(AppServer.COLLEAGUE_LOGIN);
        chatTab.findViewById(R.id.contacts_imageView).performClick();
        Activity his = next(home);
        Activity requests = tapRowUntilStarted(his, his.getWindow().getDecorView(), "New friends", com.stone.app.chat.friend.ChatNewFriendActivity.class);
        View list = requests.findViewById(R.id.newfriend_recycler_view);
        waitFor(() -> find(list, TextView.class, requests.getString(R.string.chat_friend_accept)) != null);
        assertTrue(shown(list).contains("Tester"));
        // a tap within half a second of the one before is ignored: tapped again until it is taken
        waitFor(() -> {
            TextView accept = find(list, TextView.class, requests.getString(R.string.chat_friend_accept));
            if (accept != null) {
                accept.performClick();
            }
            return shown(list).contains(requests.getString(R.string.chat_ui_friend_add_yes));
        });
        chatTab.findViewById(R.id.contacts_imageView).performClick();
        Activity hisContacts = next(home);
        waitFor(() -> find(hisContacts.getWindow().getDecorView(), TextView.class, "Tester") != null);
    }

    /**
     * The phone contacts screen shows the contacts a scan kept (here all app users); loaded again
     * while they show (as on the return from the settings screen), the list is scrolled before the
     * new load arrives: nothing fails, and the contacts show again.
     */
    @Test
    public void phoneContactsLoadedAgainWhileShownCanBeScrolled() throws Exception {
        logIn(AppServer.TEST_LOGIN);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        for (int i = 0; i < 12; i++) {
            LTContactsEntity contact = new LTContactsEntity();
            contact.setLoginUserId(AppSharedPreferences.getInstance().getUserId());
            contact.setPhoneNumber("138000000" + (10 + i));
            contact.setUsername("Contact " + i);
            contact.setCADUser(true);
            com.tencent.qcloud.tim.uikit.objectbox.ObjectBox.get().boxFor(LTContactsEntity.class).put(contact);
        }
        Activity screen = open(ChatMobileContactsActivity.class, new Intent(RuntimeEnvironment.getApplication(), ChatMobileContactsActivity.class));
        RecyclerView list = screen.findViewById(R.id.contact_member_list);
        waitFor(() -> find(list, TextView.class, "Contact 0") != null);

        ((MobileContactListView) screen.findViewById(R.id.mobile_contact_layout)).loadDataSource(MobileContactListView.DataSource.MOBILE_CONTACT_LIST);
        list.scrollBy(0, list.getHeight());
        waitFor(() -> find(list, TextView.class, "Contact 0") != null);
    }

    /** An e-mail address with a long top-level domain is searched (the back end knows no such user). */
    @Test
    public void friendSearchTakesAnAddressWithALongTopLevelDomain() throws Exception {
        logIn(AppServer.TEST_LOGIN);
        View chatTab = openChatTab();
        chatTab.findViewById(R.id.contacts_imageView).performClick();
        ChatContactsActivity contacts = (ChatContactsActivity) next(home);
        Activity search = tapUntilStarted(contacts, contacts.getHeaderImageButtonRight2());
        search.findViewById(R.id.search_layout).performClick();
        Thread.sleep(600); // a submit right after the tap would be ignored as a double tap
        ((SearchView) search.findViewById(R.id.chat_friend_search_view)).setQuery("newcomer@example.info", true);
        waitFor(() -> search.getString(R.string.toast_error).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void searchFindsAMessageByItsText() throws Exception {
        logIn(AppServer.TEST_LOGIN);
        openChatTab();
        ChatActivity chat = sendToFriend("Meet at the crane drawing");

        // the chat's info button, then "chat records", then the search box
        waitFor(() -> {
            chat.getHeaderImageButtonRight2().performClick();
            return shadowOf(chat).peekNextStartedActivity() != null;
        });
        Activity detail = next(chat);
        Activity search = tapUntilStarted(detail, detail.findViewById(R.id.chat_detail_record_view));
        assertEquals(ChatRecordSearchActivity.class, search.getClass());
        ((SearchView) search.findViewById(R.id.chat_record_search_view)).setQuery("crane", false);
        View list = search.findViewById(R.id.chat_record_recycler_view);
        waitFor(() -> shown(list).contains("Meet at the crane drawing"));
    }

    @Test
    public void groupIsRenamedOnItsNameScreen() throws Exception {
        logIn(AppServer.TEST_LOGIN);
        View chatTab = openChatTab();
        Activity info = makeGroupWithFriendAndOpenItsInfo(chatTab);

        // rename on the group name screen; the info screen and the group screen show the new name
        Activity rename = tapUntilStarted(info, info.findViewById(R.id.group_info_name_layout));
        ((EditText) rename.findViewById(R.id.group_name_view)).setText("Site team");
        waitFor(() -> {
            rename.findViewById(R.id.group_setting_ok_view).performClick();
            return rename.isFinishing();
        });
        returnResult(info, rename);
        waitFor(() -> shown(info.getWindow().getDecorView()).contains("Site team"));
        View list = openGroupList(chatTab).findViewById(R.id.group_list_recycler_view);
        waitFor(() -> AppLauncher.shownTexts(list).contains("Site team"));
    }

    @Test
    public void pushTapOpensTheAppOnItsConversation() throws Exception {
        logIn(AppServer.TEST_LOGIN);
        openChatTab();
        sendToFriend("See you on site").finish();

        // the Xiaomi receiver (declared in the manifest) gets a notification tap
        Intent push = new Intent().setClassName(RuntimeEnvironment.getApplication(), ChatXiaomiMsgReceiver.class.getName())
                .putExtra("key_message", new MiPushMessage());
        RuntimeEnvironment.getApplication().sendBroadcast(push);
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(opened);

        // the app starts as from its icon and lands on home, whose chat tab holds the conversation
        Activity launched = open(Class.forName(opened.getComponent().getClassName()).asSubclass(Activity.class), opened);
        Activity after = AppLauncher.next(AppLauncher.next(launched, Duration.ZERO), Duration.ofSeconds(6));
        assertEquals(MainActivityHome.class, after.getClass());
        home = (MainActivityHome) after;
        View chatTab = openChatTab();
        waitFor(() -> shown(chatTab).contains("Friend|See you on site"));
        Activity chat = tapRowUntilStarted(home, chatTab, "Friend", ChatActivity.class);
        waitFor(() -> shown(chat.findViewById(R.id.chat_layout)).contains("See you on site"));
    }

    /** Taps the row of a list (ListView, GridView) that shows text. */
    private static void tapListRow(View root, String text) {
        View view = find(root, TextView.class, text);
        assertNotNull(text, view);
        while (!(view.getParent() instanceof android.widget.AdapterView)) {
            view = (View) view.getParent();
        }
        android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) view.getParent();
        list.performItemClick(view, list.getPositionForView(view), 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether the drawing's members bar shows the member count and this user's mode. */
    private static boolean barShows(Activity drawing, String count, String mode) {
        return ((TextView) drawing.findViewById(R.id.chat_member_count_text_view)).getText().toString().endsWith(count)
                && ((TextView) drawing.findViewById(R.id.chat_member_status_text_view)).getText().toString().endsWith(mode);
    }

    /**
     * Co-viewing from the chat (on the China server, where the app offers it): with no drawing
     * co-viewed yet, "Co-view" lists the conversation's drawings; the one picked is downloaded, the
     * user joins its co-viewing on the back end and the drawing screen opens in chat mode with the
     * members bar and the chat input. The second member takes the operator's part there and writes
     * in that chat input; the first one finds the message in his conversation.
     */
    @Test
    public void drawingOfTheConversationIsCoViewedFromTheChat() throws Exception {
        // The user accepted the agreement earlier (the drawing screen waits for it).
        AppSharedPreferences.getInstance().setAppAgreementAllowStatus(true);
        AppSharedPreferences.getInstance().setAppAgreementSubmitVersion(5.0f);
        System.setProperty(AppServer.REGION_PROPERTY, "CN");
        com.stone.app.services.AppHttpTaskRun.newInstance().getServerAuthPathList("");
        waitFor(() -> AppSharedPreferences.getInstance().checkChinaPoint());
        logIn(AppServer.TEST_LOGIN);
        openChatTab();
        ChatActivity chat = openChatWithFriend();
        sendDrawing(chat, "plan.dwg");

        // "+", "Co-view": nobody co-views a drawing of this chat yet, so its drawings open to pick one
        moreAction(chat, "Co-view", () -> shadowOf(chat).peekNextStartedActivity() != null);
        Activity pick = next(chat);
        assertEquals(ChatCadFileListActivity.class, pick.getClass());
        waitFor(() -> shown(pick.getWindow().getDecorView()).contains("plan.dwg"));
        tapListRow(pick.getWindow().getDecorView(), "plan.dwg");

        // it downloads, the tester joins the co-viewing (the first one operates), the drawing screen opens in chat mode
        Activity drawing = next(pick);
        assertEquals(CADFilesActivity.class, drawing.getClass());
        assertTrue(drawing.getIntent().getBooleanExtra("isChatFileMode", false));
        String conversation = AppServer.FRIEND_USER_ID + "@" + AppServer.TEST_USER_ID;
        assertEquals(java.util.Collections.singletonMap(AppServer.TEST_USER_ID, 1), AppServer.coViewers(conversation));
        File dwg = new File(drawing.getIntent().getStringExtra("fileName"));
        assertTrue(dwg.getPath(), dwg.getPath().startsWith(com.stone.app.ApplicationStone.getInstance().getAppChatFilePathDownload(AppServer.TEST_USER_ID)));
        assertEquals("drawing", new String(java.nio.file.Files.readAllBytes(dwg.toPath()), java.nio.charset.StandardCharsets.UTF_8));
        assertEquals(conversation, ((ChatInfo) drawing.getIntent().getSerializableExtra("chatInfo")).getGroupId());
        // the members bar: one member, the tester operates; the chat input shows its input row
        waitFor(() -> barShows(drawing, "1 " + drawing.getString(R.string.chat_people), drawing.getString(R.string.chat_cad_operator)));
        assertNotNull(find(drawing.findViewById(R.id.chat_input_view), Button.class, "Send"));
        close(drawing);
        close(pick);
        close(chat);
        shadowOf(drawing).getNextStartedActivity(); // the splash ad the drawing screen shows on the app's first start (no fill)

        // Friend's "Co-view" now finds the drawing co-viewed: it comes down and Friend joins
        logOut();
        logIn(AppServer.FRIEND_LOGIN);
        View chatTab = openChatTab();
        waitFor(() -> shown(chatTab).contains("Tester"));
        Activity his = tapRowUntilStarted(home, chatTab, "Tester", ChatActivity.class);
        moreAction(his, "Co-view", () -> shadowOf(his).peekNextStartedActivity() != null);
        Activity hisDrawing = next(his);
        assertEquals(CADFilesActivity.class, hisDrawing.getClass());
        assertTrue(AppServer.coViewers(conversation).containsKey(AppServer.FRIEND_USER_ID));

        // his bar: two members, he views shared; "operator" makes him the operator on the back end
        waitFor(() -> barShows(hisDrawing, "2 " + hisDrawing.getString(R.string.chat_people), hisDrawing.getString(R.string.chat_look_cad_shared)));
        waitFor(() -> {
            hisDrawing.findViewById(R.id.operator_text_view).performClick();
            return AppServer.coViewers(conversation).get(AppServer.FRIEND_USER_ID) == 1;
        });
        assertEquals(0, (int) AppServer.coViewers(conversation).get(AppServer.TEST_USER_ID));

        // a message from the drawing's chat input reaches the tester's conversation
        View input = hisDrawing.findViewById(R.id.chat_input_view);
        find(input, EditText.class, null).setText("Look at the stairs");
        find(input, Button.class, "Send").performClick();
        close(hisDrawing);
        close(his);
        logOut();
        logIn(AppServer.TEST_LOGIN);
        waitFor(() -> shown(chatTab).contains("Friend|Look at the stairs"));
    }
}
