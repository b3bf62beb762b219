/*
 * Runs the account screens as a user would, against the local stub back end started before each
 * test. Screens are built with Robolectric, either from the intent their caller builds or from the
 * intent a tap has just started. Each built screen is recorded in a static list and destroyed
 * after the test, before the servers stop. Most tests first log in on the login screen, which
 * stores the user and token in AppSharedPreferences for later screens to read; SMS steps type the
 * code the stub server recorded for the number. Replies are awaited with waitFor on something
 * visible: a toast, a view's visibility, or a finishing screen.
 */
package com.stone.app.ui.activity;

import static com.caltedex.android.AppLauncher.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputType;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.caltedex.android.AppLauncher;
import com.caltedex.android.R;
import com.caltedex.stubserver.AppServer;
import com.stone.app.model.EventBusData;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.tools.GCEventBusUtils;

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

/**
 * The account's screens beyond log in and the plans: register with an SMS code, recover and change the
 * password, edit the profile, bound devices, redeem a code and coupons (deleting the account:
 * AccountRegionTest). Each
 * screen is started with the intent its caller builds, most of them by a tap on the account
 * screen (AccountUserInfoActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Gives each test its own cloud folder for the back end it starts.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Screens built in this test; destroyed after it, so that none hears the next test's events. */
    private static final List<ActivityController<?>> built = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        // The server list of an earlier test may still be kept: wait for this server's.
        AppLauncher.startServersWithServerList(tmp.newFolder("cloud"));
    }

    @After
    public void stopServer() {
        // Screens are destroyed before the servers stop, so none still reacts to events or replies
        // while the servers go down.
        AppLauncher.destroy(built);
        AppLauncher.stopServers();
    }

    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent);
        // The controller is recorded before setup, so a screen that fails during setup is still
        // destroyed after the test.
        built.add(controller);
        // setup() takes the screen through create, start and resume; idling the main looper then
        // runs work posted during start-up before the test reads views.
        T activity = controller.setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Opens a screen the way the home drawer and the settings screen do: a plain intent for it. */
    private static <T extends Activity> T open(Class<T> cls) {
        return open(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** Builds the screen that {@code from} has just started, from the intent it started it with. */
    @SuppressWarnings("unchecked")
    private static Activity next(Activity from) throws ClassNotFoundException {
        // Reads the intent the screen passed to startActivity; the assertion fails if it started
        // none.
        Intent started = shadowOf(from).getNextStartedActivity();
        assertNotNull(started);
        // The class is loaded from the intent's component name and built with that same intent, so
        // extras and flags reach the new screen as in the app.
        return open((Class<Activity>) Class.forName(started.getComponent().getClassName()), started);
    }

    /** The intent the login and delete-account screens build: the screen, brought to the top. */
    private static Intent intentFor(Class<? extends Activity> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    /**
     * Setting the text fires the field's text watchers as typing would.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The login screen, opened with the intent BaseActivity.gotoLoginPage builds. */
    private static AccountLoginActivity loginScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountLoginActivity.class)
                .putExtra("Scheme", false).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        return open(AccountLoginActivity.class, intent);
    }

    /** Logs in on the login screen as a user does: types name and password and taps the button. */
    private static void logIn(String password) throws InterruptedException {
        logIn(AppServer.TEST_LOGIN, password);
    }

    private static void logIn(String name, String password) throws InterruptedException {
        AccountLoginActivity login = loginScreen();
        type(login, R.id.editTextUserName, name);
        type(login, R.id.editTextPassword, password);
        // The token is read before the tap, so the wait can tell this login apart from one left by
        // an earlier login in the same test.
        String before = AppSharedPreferences.getInstance().getUserToken();
        login.findViewById(R.id.buttonLogin).performClick();
        // The wait ends only when the login screen is finishing and the stored token has changed,
        // so both the reply and its storing are done before the next step.
        waitFor(() -> login.isFinishing() && !before.equals(AppSharedPreferences.getInstance().getUserToken()));
        assertTrue(AppSharedPreferences.getInstance().getUserLoginStatus());
    }

    /** Taps a row of the account screen and builds the screen it starts. */
    private static Activity fromAccountScreen(int row) throws Exception {
        // A fresh account screen is built for each tap, so the row starts from a screen in its
        // start-up state.
        AccountUserInfoActivity info = open(AccountUserInfoActivity.class);
        info.findViewById(row).performClick();
        return next(info);
    }

    /** Taps OK in the dialog now showing. */
    private static void confirmDialog() throws InterruptedException {
        // The dialog may appear only after an asynchronous step, so the wait checks that it
        // exists, is showing and has its OK button.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_ok).performClick();
        // Idling runs whatever the OK tap posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types a code other than the one sent, taps next and waits for the wrong-code toast. */
    private static void nextWithWrongCode(Activity screen, int next) throws InterruptedException {
        type(screen, R.id.editTextSMS, "000000");
        screen.findViewById(next).performClick();
        // The wait ends when the latest toast equals the wrong-code message, which the screen
        // shows once the code is refused.
        waitFor(() -> screen.getString(R.string.account_mobile_sms_error).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aThirdPartyUserBindsOnlyAMobileWhoseCodeWasSent() throws Exception {
        AccountLoginOther3Activity bind = open(AccountLoginOther3Activity.class, intentFor(AccountLoginOther3Activity.class)
                .putExtra(AccountLoginOther3Activity.LOGIN_OTHER_TYPE, "google").putExtra(AccountLoginOther3Activity.LOGIN_OTHER_USER_ID, "g-1"));
        type(bind, R.id.editTextMobile, "13900000005");
        CheckBox agreement = bind.findViewById(R.id.checkBoxServiceOK);
        // performClick toggles the box, so it is tapped only when unchecked; tapping a checked box
        // would clear it.
        if (!agreement.isChecked()) {
            agreement.performClick();
        }
        // The wrong code is tried before any code was sent for this number, and the screen must
        // stay on step 1.
        nextWithWrongCode(bind, R.id.buttonBindNext);
        assertEquals(View.VISIBLE, bind.findViewById(R.id.viewBindStep1).getVisibility());
        bind.findViewById(R.id.buttonSendSMS).performClick();
        // The stub server records the code it issues for each number; the test reads it back and
        // types it in.
        waitFor(() -> AppServer.lastCode("13900000005") != null);
        type(bind, R.id.editTextSMS, AppServer.lastCode("13900000005"));
        bind.findViewById(R.id.buttonBindNext).performClick();
        // Step 1 being hidden shows that the right code moved the screen on.
        waitFor(() -> bind.findViewById(R.id.viewBindStep1).getVisibility() == View.GONE);
    }

    @Test
    public void registersWithAnSmsCode() throws Exception {
        String mobile = "13900000003";
        AccountRegisterActivity register = open(AccountRegisterActivity.class, intentFor(AccountRegisterActivity.class));
        type(register, R.id.editTextMobile, mobile);
        register.findViewById(R.id.buttonSendSMS).performClick();
        waitFor(() -> AppServer.lastCode(mobile) != null);
        CheckBox agreement = register.findViewById(R.id.checkBoxServiceOK);
        if (!agreement.isChecked()) {
            agreement.performClick();
        }
        // A code other than the one sent keeps the screen at step 1.
        nextWithWrongCode(register, R.id.buttonRegisterNext);
        // Step 2 stays hidden after the wrong code.
        assertEquals(View.GONE, register.findViewById(R.id.viewRegisterStep2).getVisibility());
        type(register, R.id.editTextSMS, AppServer.lastCode(mobile));
        register.findViewById(R.id.buttonRegisterNext).performClick();
        waitFor(() -> register.findViewById(R.id.viewRegisterStep2).getVisibility() == View.VISIBLE);

        type(register, R.id.editTextUserName, "newcomer");
        type(register, R.id.editTextPassword, "secret123");
        register.findViewById(R.id.buttonRegisterOK).performClick();
        waitFor(register::isFinishing);
        // RESULT_OK tells the caller the registration succeeded; the stored user then carries the
        // chosen name and the mobile.
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        assertTrue(AppSharedPreferences.getInstance().getUserLoginStatus());
        assertEquals("newcomer", AppSharedPreferences.getInstance().getUserName());
        assertEquals(mobile, AppSharedPreferences.getInstance().getUserMobile());
    }

    @Test
    public void recoversThePasswordWithAnSmsCode() throws Exception {
        AccountLoginActivity login = loginScreen();
        login.findViewById(R.id.textViewForgot).performClick();
        // The forgot link starts AccountPasswordFindActivity, built here from the intent the login
        // screen started.
        Activity find = next(login);
        assertEquals(AccountPasswordFindActivity.class, find.getClass());
        type(find, R.id.editTextUserName, AppServer.TEST_MOBILE);
        // The first step sends a code to the test mobile and shows step 2.
        find.findViewById(R.id.buttonBindNext1).performClick();
        waitFor(() -> find.findViewById(R.id.viewBindStep2).getVisibility() == View.VISIBLE);
        nextWithWrongCode(find, R.id.buttonBindNext2);
        assertEquals(View.GONE, find.findViewById(R.id.viewBindStep3).getVisibility());
        // The right code is read back from the server for the test mobile, where step 1 sent it.
        type(find, R.id.editTextSMS, AppServer.lastCode(AppServer.TEST_MOBILE));
        find.findViewById(R.id.buttonBindNext2).performClick();
        waitFor(() -> find.findViewById(R.id.viewBindStep3).getVisibility() == View.VISIBLE);
        type(find, R.id.editTextPassword, "found1234");
        find.findViewById(R.id.buttonResetPassword).performClick();
        waitFor(find::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(find).getResultCode());

        // A login with the new password shows that the server now holds it.
        logIn("found1234");
    }

    @Test
    public void changesThePassword() throws Exception {
        logIn(AppServer.TEST_PASSWORD);
        Activity edit = fromAccountScreen(R.id.viewPasswordEdit);
        assertEquals(AccountPasswordEditActivity.class, edit.getClass());
        type(edit, R.id.editTextPasswordOld, AppServer.TEST_PASSWORD);
        type(edit, R.id.editTextPasswordNew, "changed123");
        type(edit, R.id.editTextPasswordSubmit, "changed123");
        edit.findViewById(R.id.buttonPasswordEditOK).performClick();
        waitFor(edit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());

        // A login with the changed password shows that the server took the change.
        logIn("changed123");
    }

    @Test
    public void editsTheNickName() throws Exception {
        // This test logs in as the friend account, so the later check shows that the back end
        // keeps the nickname per account.
        logIn(AppServer.FRIEND_LOGIN, AppServer.TEST_PASSWORD);
        AccountUserInfoActivity info = open(AccountUserInfoActivity.class);
        info.findViewById(R.id.viewNickName).performClick();
        // The nickname row starts the edit screen for a result, so its intent is taken from the
        // for-result record.
        Intent started = shadowOf(info).getNextStartedActivityForResult().intent;
        AccountUserInfoEditActivity edit = open(AccountUserInfoEditActivity.class, started);
        type(edit, R.id.editTextValue, "Robin");
        edit.findViewById(R.id.buttonSave).performClick();
        waitFor(edit::isFinishing);
        assertEquals("Robin", AppSharedPreferences.getInstance().getUserInfoAll().getUserInfo().getNickName());

        // Back on the account screen, the profile is read again from the server.
        shadowOf(info).receiveResult(started, Activity.RESULT_OK, new Intent());
        // The wait ends when the profile read again after the result shows the new name in the
        // nickname field.
        waitFor(() -> "Robin".equals(((TextView) info.findViewById(R.id.textViewNickName)).getText().toString()));

        // The back end keeps it for this account (not only for the test account): the next login reads it.
        logIn(AppServer.FRIEND_LOGIN, AppServer.TEST_PASSWORD);
        assertEquals("Robin", AppSharedPreferences.getInstance().getUserInfoAll().getUserInfo().getNickName());
    }

    /** A nickname at its 30-byte limit takes a word typed over a selected word of the same size. */
    @Test
    public void aNickNameAtItsLimitTakesAWordTypedOverASelectedOne() throws Exception {
        logIn(AppServer.TEST_PASSWORD);
        AccountUserInfoActivity info = open(AccountUserInfoActivity.class);
        info.findViewById(R.id.viewNickName).performClick();
        AccountUserInfoEditActivity edit = open(AccountUserInfoEditActivity.class,
                shadowOf(info).getNextStartedActivityForResult().intent);
        Editable name = ((EditText) edit.findViewById(R.id.editTextValue)).getText();
        // The test account's nickname starts as "Tester", 6 characters.
        assertEquals("Tester", name.toString());
        // Appending " draws plans on weekdays", 24 characters, gives 30 ASCII characters, which is
        // 30 bytes and exactly the limit.
        name.append(" draws plans on weekdays");
        // Replacing the last 8-character word with another 8-character word keeps the length at
        // 30, so a filter capped at 30 bytes must let it through; the assertion checks that it was
        // taken.
        name.replace(name.length() - "weekdays".length(), name.length(), "weekends");
        assertEquals("Tester draws plans on weekends", name.toString());
    }

    @Test
    public void theEmailFieldTakesText() throws Exception {
        logIn(AppServer.TEST_PASSWORD);
        AccountUserInfoEditActivity edit = open(AccountUserInfoEditActivity.class, new Intent(RuntimeEnvironment.getApplication(), AccountUserInfoEditActivity.class)
                .putExtra(AccountUserInfoEditActivity.USERINFO_EDIT_TYPE, "Email").putExtra(AccountUserInfoEditActivity.USERINFO_EDIT_VALUE, ""));
        // Masking with TYPE_MASK_CLASS drops the variation flags, so any text variation of the
        // field passes.
        int email = ((EditText) edit.findViewById(R.id.editTextMobileOrEmail)).getInputType();
        assertEquals(InputType.TYPE_CLASS_TEXT, email & InputType.TYPE_MASK_CLASS);
    }

    @Test
    public void listsTheBoundDevices() throws Exception {
        logIn(AppServer.TEST_PASSWORD);
        // The toast count is taken before the screen opens, so the test can check that the screen
        // showed no toast at all.
        int toasts = ShadowToast.shownToastCount();
        Activity devices = fromAccountScreen(R.id.viewBindDevice);
        assertEquals(AccountBindDeviceActivity.class, devices.getClass());
        RecyclerView list = devices.findViewById(R.id.recyclerView_DataShow);
        // The list is read from the server, which has recorded no device for the account: the no-data tips show.
        waitFor(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, devices.findViewById(R.id.nodata_tipsview).getVisibility());
        // No new toast means the empty answer was not treated as an error.
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertFalse(devices.isFinishing());

        // After a login the screen asks again with the saved name and password (the old session is gone).
        AppSharedPreferences.getInstance().setUserToken("expired");
        GCEventBusUtils.sendEvent(new EventBusData<>(2236975, true));
        // This request goes out with the expired token; the checks require it to end with no
        // dialog left showing and no toast.
        waitFor(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void theLoginScreenTellsAnEmptyFieldAndAWrongPassword() throws Exception {
        AccountLoginActivity login = loginScreen();
        type(login, R.id.editTextUserName, AppServer.TEST_LOGIN);
        // With the password field empty, the hint toast shows after idling the main looper alone,
        // without waiting on the server.
        login.findViewById(R.id.buttonLogin).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(login.getString(R.string.account_password_hint), ShadowToast.getTextOfLatestToast());

        type(login, R.id.editTextPassword, "not-the-password");
        // The count before the tap lets the wait end on the toast the refused login shows.
        int toasts = ShadowToast.shownToastCount();
        login.findViewById(R.id.buttonLogin).performClick();
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals(login.getString(R.string.account_username_error), ShadowToast.getTextOfLatestToast());
        // A refused login leaves the login screen open.
        assertFalse(login.isFinishing());
    }

    @Test
    public void unbindsADevice() throws Exception {
        // This device's id, which the app sends with each request: logging in binds it to the account.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        try {
            logIn(AppServer.TEST_PASSWORD);
            Activity devices = fromAccountScreen(R.id.viewBindDevice);
            RecyclerView list = devices.findViewById(R.id.recyclerView_DataShow);
            // The single bound device is this one, recorded by the login above.
            waitFor(() -> list.getAdapter().getItemCount() == 1);
            // A RecyclerView creates item views only once it is measured and laid out, so the
            // first row's unbind button exists only after these two calls.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.textViewUnbind).performClick();
            confirmDialog();
            // After the unbind the list is read again from the server: the device is gone there.
            waitFor(() -> list.getAdapter().getItemCount() == 0);
            assertEquals(devices.getString(R.string.toast_success), ShadowToast.getTextOfLatestToast());
        } finally {
            // Both the stored id and the system id are cleared, even on failure, so the next test
            // does not send this device id.
            AppSharedPreferences.getInstance().setDeviceAndroid_ID("");
            Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "");
        }
    }

    @Test
    public void aRedeemCodeIsNotValid() throws Exception {
        logIn(AppServer.TEST_PASSWORD);
        Activity exchange = fromAccountScreen(R.id.viewUserExchange);
        assertEquals(AccountUserExchangeActivity.class, exchange.getClass());
        // The count before the tap lets the wait end on the reply's toast, whatever its text.
        int toasts = ShadowToast.shownToastCount();
        type(exchange, R.id.editTextValue, "GIFT2024");
        exchange.findViewById(R.id.buttonSave).performClick();
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertFalse(exchange.isFinishing());
        // The screen neither finishes nor returns RESULT_OK, so the code was not taken.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(exchange).getResultCode());
    }

    @Test
    public void couponTabsFollowTheTopBar() throws Exception {
        logIn(AppServer.TEST_PASSWORD);
        MyCouponActivity coupons = open(MyCouponActivity.class);
        ViewPager pager = coupons.findViewById(R.id.viewPagerCoupon);
        // Three coupon pages sit behind the three top-bar buttons.
        assertEquals(3, pager.getAdapter().getCount());
        coupons.findViewById(R.id.radioButton2).performClick();
        // Tapping radioButton2 moves the pager to page 2, so button index and page index match.
        assertEquals(2, pager.getCurrentItem());
        pager.setCurrentItem(1);
        // Moving the pager to page 1 checks radioButton1, so the link holds in both directions.
        assertTrue(((RadioButton) coupons.findViewById(R.id.radioButton1)).isChecked());
    }
}
