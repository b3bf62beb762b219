package com.stone.app.ui.activity;

import static com.caltedex.android.AppLauncher.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caltedex.android.PaidAccount;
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

import java.text.SimpleDateFormat;
import java.util.Locale;


/**
 * The VIP plans with a paid purchase: the test sets the Play Billing stand-in's store to pay the next
 * purchase (PaidAccount), buys a plan on the pay screen as from the home drawer, and finds the
 * order submitted and paid (the purchase records, with a redeemed code's order) and the rights shown (the account screen's VIP
 * grade, its rights screen and the function points the app checks).
 */
@RunWith(RobolectricTestRunner.class)
public class AccountPurchaseTest {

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

    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static <T extends Activity> T open(Class<T> cls) {
        return open(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** Taps a row of the account screen and builds the screen it starts. */
    private static Activity fromAccountScreen(AccountUserInfoActivity info, int row) throws Exception {
        info.findViewById(row).performClick();
        Intent started = shadowOf(info).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<Activity> cls = (Class<Activity>) Class.forName(started.getComponent().getClassName());
        return open(cls, started);
    }

    /** The view of a list row, laid out as on a phone's screen. */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void aPaidPurchaseIsSubmittedAndTheRightsShow() throws Exception {
        long start = System.currentTimeMillis();
        AppLauncher.logIn();

        PaidAccount.makePaid();
        assertTrue(AppSharedPreferences.getInstance().checkFunctionPointUseable("mcv_drawing_measure_scale"));

        AccountUserInfoActivity info = open(AccountUserInfoActivity.class);
        waitFor(() -> "Premium".equals(((TextView) info.findViewById(R.id.textViewUserType)).getText().toString()));

        // A code is redeemed too (its screen opened as the account screen's redeem row opens it).
        AccountUserExchangeActivity exchange = open(AccountUserExchangeActivity.class);
        ((EditText) exchange.findViewById(R.id.editTextValue)).setText(AppServer.REDEEM_CODES.get(0));
        exchange.findViewById(R.id.buttonSave).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok) != null);

        // The purchase records list both orders, paid, at the time they were made, by Google Play and by redeem.
        Activity records = fromAccountScreen(info, R.id.viewUserRecords);
        RecyclerView orders = records.findViewById(R.id.recyclerView_DataShow);
        waitFor(() -> orders.getAdapter() != null && orders.getAdapter().getItemCount() == 2);
        int[] pays = {R.string.account_user_pay_type_googleplay, R.string.account_user_exchange};
        for (int i = 0; i < 2; i++) {
            View order = row(orders, i);
            assertEquals(records.getString(R.string.account_user_pay_order_status1),
                    ((TextView) order.findViewById(R.id.textViewOrderStatus)).getText().toString());
            assertEquals(records.getString(pays[i]), ((TextView) order.findViewById(R.id.textViewOrderPay)).getText().toString());
            long time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                    .parse(((TextView) order.findViewById(R.id.textViewOrderTime)).getText().toString()).getTime();
            assertTrue(time >= start / 1000 * 1000 && time <= System.currentTimeMillis());
        }

        // The VIP grade's row opens the rights of the product bought.
        Activity rights = fromAccountScreen(info, R.id.viewUserType);
        assertEquals(AccountProductMyActivity.class, rights.getClass());
        RecyclerView mobile = rights.findViewById(R.id.recyclerView_DataShow_Mobile);
        waitFor(() -> mobile.getAdapter() != null && mobile.getAdapter().getItemCount() > 0);
        assertEquals("Ad close", ((TextView) row(mobile, 0).findViewById(R.id.textViewFunctionName)).getText().toString());
    }
}
