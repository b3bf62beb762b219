package com.caltedex.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.StandInStore;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.activity.AccountProductPayShowActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Test helper: makes the logged-in test account paid through the app's own pay flow, as a user
 * buys from the home drawer ("Upgrade VIP": MainActivityHome starts AccountProductPayShowActivity
 * with FLAG_ACTIVITY_CLEAR_TOP; BaseActivity.gotoPayPage does the same). The pay screen lists the
 * back end's plans; this helper sets the Play Billing stand-in's store to pay the next purchase
 * (StandInStore, which only test code sets) and taps "pay now". The app creates the order, runs
 * the store's purchase flow, acknowledges the purchase and submits it; the back end (AppServer)
 * verifies the purchase with the store's ledger, marks the order paid and gives the account the
 * product's rights; the app then reads the user info (VIP type 1, "Premium") and the user's
 * function points. The helper taps OK on the app's "payment succeeded" dialog (the pay screen
 * closes) and returns once AppSharedPreferences holds both.
 *
 * Preconditions: the back end is running with the app pointed at it (AppLauncher.startServers, or
 * AppServer.start plus the SERVER_PROPERTY), the server list has been read (the start of the app
 * does it, or AppHttpTaskRun.newInstance().getServerAuthPathList("")), and the test account is
 * logged in (through AccountLoginActivity). It runs on the test thread with the main looper paused
 * (Robolectric's default) from any screen, the home screen included; it builds the pay screen
 * itself and leaves it finished.
 *
 * After it: {@code AppSharedPreferences.getInstance().checkFunctionPointUseable("mcv_...")} is true
 * for every VIP function code of the app, and BaseActivity.checkUserVIP_Pay() is true.
 */
public final class PaidAccount {

    private PaidAccount() {
    }

    /** Buys the default plan for the logged-in account through the pay screen; fails if it does not end paid. */
    public static void makePaid() throws InterruptedException {
        if (!AppSharedPreferences.getInstance().getUserLoginStatus()) {
            throw new IllegalStateException("PaidAccount.makePaid needs the test account logged in");
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountProductPayShowActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ActivityController<AccountProductPayShowActivity> controller = Robolectric.buildActivity(AccountProductPayShowActivity.class, intent);
        Activity pay = controller.setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView plans = pay.findViewById(R.id.recyclerView_DataShowVIP_PriceShow);
        waitFor("the plans", () -> plans.getAdapter() != null && plans.getAdapter().getItemCount() > 0
                && pay.findViewById(R.id.viewProductPayNow).isEnabled());

        StandInStore.setPayNextPurchase(true);
        try {
            Thread.sleep(1100); // payDown ignores taps within 1000 ms (wall clock) of the last one let through
            pay.findViewById(R.id.viewProductPayNow).performClick();
            waitFor("the payment succeeded dialog", () -> successDialog() != null);
        } finally {
            StandInStore.setPayNextPurchase(false);
        }
        successDialog().findViewById(R.id.dialog_ok).performClick();
        waitFor("the rights", () -> AppSharedPreferences.getInstance().getUserType() > 0
                && hasPoints(AppSharedPreferences.getInstance().getUserFunctionPoint()));
        try {
            controller.pause().stop().destroy();
        } catch (RuntimeException e) {
            // already destroyed by the app itself
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean hasPoints(List<?> points) {
        return points != null && !points.isEmpty();
    }

    /** The app's "payment succeeded" dialog (CustomDialog with the OK button), when showing. */
    private static Dialog successDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing() || dialog.findViewById(R.id.dialog_ok) == null) {
            return null;
        }
        String success = RuntimeEnvironment.getApplication().getString(R.string.account_user_pay_type_success);
        return dialogShows(dialog, success) ? dialog : null;
    }

    private static boolean dialogShows(Dialog dialog, String text) {
        TextView title = dialog.findViewById(R.id.textViewTitle);
        return title != null && text.equals(title.getText().toString());
    }

    /** Runs the main looper until done, for at most 20 s (HTTP replies arrive from other threads). */
    private static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        if (!done.getAsBoolean()) {
            throw new AssertionError("PaidAccount: waited in vain for " + what);
        }
    }
}
