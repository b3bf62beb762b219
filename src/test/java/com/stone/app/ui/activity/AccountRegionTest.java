/*
 * Runs account flows against servers that AppLauncher starts: cancelling an account under the "CN"
 * region (with a checked SMS code) and without it (at once), a Kakao sign-in that makes its user
 * once, and a login held back by the device limit until a device is unbound. Before each test the
 * preferences singleton is cleared and servers start in a fresh temporary folder. Every screen is
 * built through open, so that tearDown can destroy it before resetting the device id, stopping the
 * servers and clearing the region property. The helpers chain screens: next builds whatever the
 * last screen started, and tapOk waits for a dialog's OK button and taps it.
 */
package com.stone.app.ui.activity;

import static com.caltedex.android.AppLauncher.findText;
import static com.caltedex.android.AppLauncher.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.caltedex.android.AppLauncher;
import com.caltedex.android.R;
import com.caltedex.stubserver.AppServer;
import com.stone.app.sharedpreferences.AppSharedPreferences;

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

import java.util.ArrayList;
import java.util.List;

/** The back end's region (China or elsewhere), cancelling the account, third-party sign-in, the device limit. */
@RunWith(RobolectricTestRunner.class)
public class AccountRegionTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Screens built in this test; destroyed after it, so that none hears the next test's events. */
    private final List<ActivityController<?>> built = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        // The preferences singleton can still hold an earlier test's login and server data, so it
        // is cleared before the servers start.
        AppSharedPreferences.getInstance().clearData();
        AppLauncher.startServersWithServerList(tmp.newFolder("cloud"));
    }

    @After
    public void stopServer() {
        AppLauncher.destroy(built);
        // Undoes the device ids that the device-limit test sets, so later tests don't log in as
        // one of its devices.
        AppSharedPreferences.getInstance().setDeviceAndroid_ID("");
        AppLauncher.stopServers();
        // Only the China test sets this property; clearing it means the next test's servers start
        // without it.
        System.clearProperty(AppServer.REGION_PROPERTY);
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent);
        // The controller is recorded before setup, so it is still destroyed after the test if
        // setup throws.
        built.add(controller);
        return controller.setup().get();
    }

    private <T extends Activity> T open(Class<T> cls) {
        return open(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    @SuppressWarnings("unchecked")
    private Activity next(Activity from) throws ClassNotFoundException {
        // Robolectric hands back, and removes from its queue, the next intent this screen started;
        // that same intent, with its extras, then builds the screen.
        Intent started = shadowOf(from).getNextStartedActivity();
        return open((Class<Activity>) Class.forName(started.getComponent().getClassName()), started);
    }

    /** The login screen with the test account's name and password typed. */
    private AccountLoginActivity loginScreen() {
        AccountLoginActivity login = open(AccountLoginActivity.class);
        ((EditText) login.findViewById(R.id.editTextUserName)).setText(AppServer.TEST_LOGIN);
        ((EditText) login.findViewById(R.id.editTextPassword)).setText(AppServer.TEST_PASSWORD);
        return login;
    }

    /** Taps the login button or a sign-in row and waits until the screen closes logged in. */
    private static void logIn(AccountLoginActivity login, int button) throws InterruptedException {
        login.findViewById(button).performClick();
        // Both conditions are needed: a closing screen alone does not prove the login was stored.
        waitFor(() -> login.isFinishing() && AppSharedPreferences.getInstance().getUserLoginStatus());
    }

    private void logIn() throws InterruptedException {
        logIn(loginScreen(), R.id.buttonLogin);
    }

    /** Taps OK in the dialog now showing; returns that dialog. */
    private static Dialog tapOk() throws InterruptedException {
        // The latest dialog may not be an OK dialog yet, so the wait also requires the dialog_ok
        // button.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_ok).performClick();
        return dialog;
    }

    /** On the account screen: "cancel account", agree, confirm; returns the cancel screen. */
    private Activity cancelAccount(AccountUserInfoActivity info) throws Exception {
        info.findViewById(R.id.viewUserLogoutApp).performClick();
        Activity cancel = next(info);
        ((CheckBox) cancel.findViewById(R.id.checkBoxServiceOK)).setChecked(true);
        cancel.findViewById(R.id.buttonUserLogoutSubmit).performClick();
        // Confirms the cancellation in the dialog that the submit button opens.
        tapOk();
        return cancel;
    }

    @Test
    public void withTheChinaRegionTheAccountIsCancelledWithACheckedCode() throws Exception {
        // The property is set before the servers are started a second time, in their own folder,
        // so that start happens with "CN" in place.
        System.setProperty(AppServer.REGION_PROPERTY, "CN");
        AppLauncher.startServersWithServerList(tmp.newFolder("cn"));
        logIn();
        AccountUserInfoActivity info = open(AccountUserInfoActivity.class);
        // In this region the account screen shows the phone row and hides third-party binding.
        assertEquals(View.VISIBLE, info.findViewById(R.id.viewPhone).getVisibility());
        assertEquals(View.GONE, info.findViewById(R.id.viewBindThird).getVisibility());

        Activity check = next(cancelAccount(info));
        assertEquals(AccountUserLogoutCheckActivity.class, check.getClass());
        check.findViewById(R.id.textViewPhoneCheck).performClick();
        // The check screen's code request has reached the server once a code is recorded for the
        // test mobile.
        waitFor(() -> AppServer.lastCode(AppServer.TEST_MOBILE) != null);
        ((EditText) check.findViewById(R.id.editTextEnterCode)).setText("654321");
        // The toast count is taken first, so the wait sees a new toast and not an older one.
        int toasts = ShadowToast.shownToastCount();
        check.findViewById(R.id.buttonStartLogout).performClick();
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals(check.getString(R.string.account_mobile_sms_error), ShadowToast.getTextOfLatestToast());

        ((EditText) check.findViewById(R.id.editTextEnterCode)).setText(AppServer.TEST_CODE);
        check.findViewById(R.id.buttonStartLogout).performClick();
        tapOk();
        // The check screen reports success to its caller and the login is cleared.
        assertEquals(Activity.RESULT_OK, shadowOf(check).getResultCode());
        assertFalse(AppSharedPreferences.getInstance().getUserLoginStatus());
    }

    @Test
    public void outsideChinaTheAccountIsCancelledAtOnceAndItsLoginFailsThen() throws Exception {
        logIn();
        Activity cancel = cancelAccount(open(AccountUserInfoActivity.class));
        // This second OK is the notice that the account is cancelled.
        tapOk(); // the "cancelled" notice
        assertEquals(Activity.RESULT_OK, shadowOf(cancel).getResultCode());
        assertFalse(AppSharedPreferences.getInstance().getUserLoginStatus());

        // The same name and password now fail with the username error.
        AccountLoginActivity login = loginScreen();
        int toasts = ShadowToast.shownToastCount();
        login.findViewById(R.id.buttonLogin).performClick();
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals(login.getString(R.string.account_username_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aThirdPartySignInMakesItsUserOnceAndLogsThatUserInAgain() throws Exception {
        logIn(open(AccountLoginActivity.class), R.id.relativeLayoutLoginKakao);
        String user = AppSharedPreferences.getInstance().getUserId();
        // A third-party sign-in gets its own user, not the test account's.
        assertNotEquals(AppServer.TEST_USER_ID, user);
        assertEquals("test.user@localhost", AppSharedPreferences.getInstance().getUserEmail());
        // Only the stored flag is cleared, so the second sign-in goes through the login screen
        // again.
        AppSharedPreferences.getInstance().setUserLoginStatus(false);
        logIn(open(AccountLoginActivity.class), R.id.relativeLayoutLoginKakao);
        // The second sign-in finds the user the first one made, instead of making another.
        assertEquals(user, AppSharedPreferences.getInstance().getUserId());
    }

    @Test
    public void aLoginFromADevicePastTheLimitGoesOnOnceADeviceIsUnbound() throws Exception {
        // Logs in once from each of DEVICE_LIMIT distinct device ids (for a limit of 3: device-0,
        // device-1, device-2). The flag is reset each time so the next login goes through the
        // screen.
        for (int i = 0; i < AppServer.DEVICE_LIMIT; i++) {
            AppSharedPreferences.getInstance().setDeviceAndroid_ID("device-" + i);
            logIn();
            AppSharedPreferences.getInstance().setUserLoginStatus(false);
        }
        AppSharedPreferences.getInstance().setDeviceAndroid_ID("device-new");
        AccountLoginActivity login = loginScreen();
        login.findViewById(R.id.buttonLogin).performClick();
        // One device past the limit, the login shows a dialog; its OK is tapped and the dialog is
        // kept to check its title.
        Dialog limit = tapOk();
        assertNotNull(findText(limit.getWindow().getDecorView(), login.getString(R.string.account_login_device_count_error_title)));

        // After OK, the login screen starts the device list.
        Activity devices = next(login);
        RecyclerView list = devices.findViewById(R.id.recyclerView_DataShow);
        waitFor(() -> list.getAdapter().getItemCount() == AppServer.DEVICE_LIMIT);
        // Without a measure and layout, the list has no view holders and
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.textViewUnbind).performClick();
        tapOk();
        // Unbinding the first device and confirming leaves one device fewer on the list.
        waitFor(() -> list.getAdapter().getItemCount() == AppServer.DEVICE_LIMIT - 1);
        devices.onBackPressed();
        assertTrue(devices.isFinishing());
        // The same login screen, with its typed name and password, now logs in.
        logIn(login, R.id.buttonLogin);
    }
}
