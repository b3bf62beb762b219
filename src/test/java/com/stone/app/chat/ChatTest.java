package com.stone.app.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caltedex.android.AppLauncher;
import com.caltedex.android.R;
import com.caltedex.stubserver.AppServer;
import com.stone.app.chat.chat.ChatActivity;
import com.stone.app.chat.contact.ChatContactsActivity;
import com.stone.app.chat.contact.ChatSelectContactsActivity;
import com.stone.app.chat.group.ChatGroupInfoActivity;
import com.stone.app.chat.group.ChatGroupListActivity;
import com.stone.app.chat.group.ChatGroupMemberActivity;
import com.stone.app.services.AppHttpTaskRun;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.activity.AccountLoginActivity;
import com.stone.app.ui.activity.AccountUserInfoActivity;
import com.stone.app.ui.activity.AppBeginnerGuideActivity;
import com.stone.app.ui.activity.MainActivityHome;
import com.stone.app.ui.fragment.FragmentTabChat;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Jobs 37 and 39: a message from one user reaches the other user's conversation list on the chat
 * tab with its unread count; a group made on the group screen lists its members. Both test
 * accounts (tester and Friend) log in on the login screen, chat logs in from the chat tab.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private MainActivityHome home;

    @Before
    public void startAppWithServer() throws Exception {
        int port = AppServer.start(0, tmp.newFolder("cloud"));
        System.setProperty(AppServer.SERVER_PROPERTY, "http://127.0.0.1:" + port);
        AppHttpTaskRun.newInstance().getServerAuthPathList("");
        waitFor(() -> AppSharedPreferences.getInstance().getServerLink() != null);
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
        AppServer.stop();
        System.clearProperty(AppServer.SERVER_PROPERTY);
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

    /** The activity that from starts next (waiting for server replies), built from its intent. */
    private static Activity next(Activity from) throws Exception {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        Activity activity = Robolectric.buildActivity(
                Class.forName(started[0].getComponent().getClassName()).asSubclass(Activity.class), started[0]).setup().get();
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
     * Taps the row that shows text again until from starts the next screen (a tap within half a
     * second of the one before, here on the screen before, is ignored; a user is slower).
     */
    private static void tapRowUntilStarted(Activity from, View root, String text) throws Exception {
        waitFor(() -> {
            tapRow(root, text);
            return shadowOf(from).peekNextStartedActivity() != null;
        });
    }

    /** Logs in on the login screen as a user does: types name and password and taps the button. */
    private static void logIn(String name) throws Exception {
        AccountLoginActivity login = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.editTextUserName)).setText(name);
        ((EditText) login.findViewById(R.id.editTextPassword)).setText(AppServer.TEST_PASSWORD);
        login.findViewById(R.id.buttonLogin).performClick();
        waitFor(() -> AppSharedPreferences.getInstance().getUserLoginStatus());
    }

    private static void logOut() throws Exception {
        AccountUserInfoActivity info = Robolectric.buildActivity(AccountUserInfoActivity.class).setup().get();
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

    @Test
    public void messageReachesTheFriendsConversationListWithUnreadCount() throws Exception {
        logIn(AppServer.TEST_LOGIN);
        View chatTab = openChatTab();

        // the tester opens the chat with Friend as the friend's profile does, and sends a message
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(1);
        chatInfo.setId(AppServer.FRIEND_USER_ID);
        chatInfo.setChatName("Friend");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("isFromSearch", false).putExtra("com.stone.app.chat.chat.CHAT_INFO", chatInfo);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        AppLauncher.idle(Duration.ofMillis(200));
        View chatScreen = chat.findViewById(R.id.chat_layout);
        find(chatScreen, EditText.class, null).setText("Hello from Tester");
        find(chatScreen, Button.class, "Send").performClick();
        waitFor(() -> shown(chatScreen).contains("Hello from Tester"));
        chat.finish();

        // Friend logs in on this device: the chat tab lists the tester's message, unread
        logOut();
        logIn(AppServer.FRIEND_LOGIN);
        waitFor(() -> shown(chatTab).contains("Tester|Hello from Tester"));
        TextView badge = home.findViewById(R.id.chat_msgCount_textView);
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("1", badge.getText().toString());

        // tapping the row opens the conversation with the message
        tapRow(chatTab, "Tester");
        Activity opened = next(home);
        assertEquals(ChatActivity.class, opened.getClass());
        waitFor(() -> shown(opened.findViewById(R.id.chat_layout)).contains("Hello from Tester"));
    }

    /** From the chat tab: contacts, then group chats. */
    private ChatGroupListActivity openGroupList(View chatTab) throws Exception {
        chatTab.findViewById(R.id.contacts_imageView).performClick();
        Activity contacts = next(home);
        assertEquals(ChatContactsActivity.class, contacts.getClass());
        tapRowUntilStarted(contacts, contacts.getWindow().getDecorView(), "Group chats");
        return (ChatGroupListActivity) next(contacts);
    }

    @Test
    public void groupMadeOnTheGroupScreenListsItsMembers() throws Exception {
        logIn(AppServer.TEST_LOGIN);
        View chatTab = openChatTab();

        // the group screen's add button: pick Friend, create; the new group's chat opens
        ChatGroupListActivity groups = openGroupList(chatTab);
        groups.getHeaderImageButtonRight2().performClick();
        Activity pick = next(groups);
        assertEquals(ChatSelectContactsActivity.class, pick.getClass());
        waitFor(() -> find(pick.getWindow().getDecorView(), TextView.class, "Friend") != null);
        tapRow(pick.getWindow().getDecorView(), "Friend");
        // taps Done again until the create dialog shows (a tap right after another one is ignored)
        waitFor(() -> {
            pick.findViewById(R.id.buttonRight).performClick();
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.create_group_view) != null;
        });
        ShadowDialog.getLatestDialog().findViewById(R.id.create_group_view).performClick();
        assertEquals(ChatActivity.class, next(pick).getClass());

        // the group screen lists the group; its chat leads to the group's info and its members
        ChatGroupListActivity groupsAgain = openGroupList(chatTab);
        View list = groupsAgain.findViewById(R.id.group_list_recycler_view);
        waitFor(() -> !AppLauncher.shownTexts(list).isEmpty());
        tapRowUntilStarted(groupsAgain, list, AppLauncher.shownTexts(list).get(0));
        ChatActivity groupChat = (ChatActivity) next(groupsAgain);
        waitFor(() -> {
            groupChat.getHeaderImageButtonRight2().performClick();
            return shadowOf(groupChat).peekNextStartedActivity() != null;
        });
        Activity info = next(groupChat);
        assertEquals(ChatGroupInfoActivity.class, info.getClass());
        waitFor(() -> shown(info.getWindow().getDecorView()).contains("Tester")
                && shown(info.getWindow().getDecorView()).contains("Friend"));

        // the member screen, with the extras the info screen gives it ("more members")
        Intent toMembers = new Intent(RuntimeEnvironment.getApplication(), ChatGroupMemberActivity.class)
                .putExtra(ChatGroupMemberActivity.GROUP_ID, Integer.parseInt(info.getIntent().getStringExtra("com.stone.app.chat.group.GROUP_ID")))
                .putExtra(ChatGroupMemberActivity.THIRD_GROUP_ID, info.getIntent().getStringExtra("com.stone.app.chat.group.THIRD_GROUP_ID"))
                .putExtra(ChatGroupMemberActivity.GROUP_TYPE, 1);
        Activity members = Robolectric.buildActivity(ChatGroupMemberActivity.class, toMembers).setup().get();
        waitFor(() -> shown(members.getWindow().getDecorView()).contains("Tester")
                && shown(members.getWindow().getDecorView()).contains("Friend"));
    }
}
