/*
 * Checks login, the VIP plans with an unpaid purchase, and logout, each against servers that
 * AppLauncher starts in a fresh temporary folder after clearing the preferences singleton. open
 * builds a screen and drains the main looper; logIn goes through AppLauncher and checks that its
 * login screen closed.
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
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Log in with the test account, see the VIP plans and find that buying one is
 * not paid (the store stand-in ends every purchase flow cancelled), log out.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void startServer() throws Exception {
        // The preferences singleton may still hold an earlier test's data (server links, login).
        AppSharedPreferences.getInstance().clearData();
        AppLauncher.startServersWithServerList(tmp.newFolder("cloud"));
    }

    @After
    public void stopServer() {
        AppLauncher.stopServers();
    }

    private static <T extends Activity> T open(Class<T> cls) {
        T activity = Robolectric.buildActivity(cls, new Intent(RuntimeEnvironment.getApplication(), cls)).setup().get();
        // Runs the tasks posted on the main thread while the screen was set up, so views filled in
        // on load are ready.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Logs in on the login screen as a user does: types name and password and taps the button. */
    private static void logIn() throws InterruptedException {
        Activity login = AppLauncher.logIn();
        // The login screen closes only once it has logged in.
        assertTrue(login.isFinishing());
    }

    @Test
    public void logsInWithTheTestAccount() throws Exception {
        // After clearData in setup, no user is logged in.
        assertFalse(AppSharedPreferences.getInstance().getUserLoginStatus());
        logIn();
        assertEquals(AppServer.TEST_USER_ID, AppSharedPreferences.getInstance().getUserId());
    }

    @Test
    public void showsThePlansAndBuyingOneIsNotPaid() throws Exception {
        logIn();
        AccountProductShowActivity show = open(AccountProductShowActivity.class);
        // Builds the screen that the plans screen starts; it must be the pay screen.
        Activity pay = AppLauncher.next(show, Duration.ZERO);
        assertEquals(AccountProductPayShowActivity.class, pay.getClass());

        RecyclerView plans = pay.findViewById(R.id.recyclerView_DataShowVIP_PriceShow);
        // The pay button is tapped only after both plans have loaded and it has been enabled.
        waitFor(() -> plans.getAdapter() != null && plans.getAdapter().getItemCount() == 2
                && pay.findViewById(R.id.viewProductPayNow).isEnabled());

        pay.findViewById(R.id.viewProductPayNow).performClick();
        // Tapping pay stores a waiting order, yet checkUserVIP_Pay stays false and the pay screen
        // stays open.
        waitFor(() -> AppSharedPreferences.getInstance().getWaitPayOrderInfo() != null);
        assertFalse(((AccountProductPayShowActivity) pay).checkUserVIP_Pay());
        assertFalse(pay.isFinishing());
    }

    @Test
    public void logsOut() throws Exception {
        logIn();
        AccountUserInfoActivity info = open(AccountUserInfoActivity.class);
        info.findViewById(R.id.viewLogout).performClick();
        // The logout confirmation is shown at once by the click, so no wait is needed.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull(confirm);
        confirm.findViewById(R.id.dialog_ok).performClick();
        waitFor(() -> !AppSharedPreferences.getInstance().getUserLoginStatus());
        // Once the logout is stored, the account screen closes.
        assertTrue(info.isFinishing());
    }
}
