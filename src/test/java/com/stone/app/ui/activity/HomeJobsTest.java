/*
 * Drives the home screen through jobs that the back end asks for and checks what the user sees and
 * what the preferences keep. Each test starts from cleared preferences with a fresh temporary
 * cloud folder and servers that are stopped afterwards. startApp walks from the launcher through
 * the splash and the first-run guide to the home; promotionShown builds on it after a login and
 * waits until the promotion dialog carries a price. The tests then tap views, let the main looper
 * run in small steps inside waitFor until the expected state appears, and read toasts, dialogs,
 * started intents and preferences.
 */
package com.stone.app.ui.activity;

import static com.caltedex.android.AppLauncher.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.alibaba.fastjson.JSONObject;
import com.android.billingclient.api.StandInStore;
import com.caltedex.android.AppLauncher;
import com.caltedex.android.R;
import com.caltedex.stubserver.AppServer;
import com.stone.app.http.NewBaseAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.model.PublicResponseJSON;
import com.stone.app.model.ShareInfo;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.fragment.FragmentTab0;
import com.stone.tools.GCClipboardManagerUtils;
import com.willy.ratingbar.ScaleRatingBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

/**
 * The home's own jobs that the back end asks for: the VIP promotion and its purchase, the rating
 * prompt, a share code copied to the clipboard, the drawer's invite entry, and the pay screen after
 * logging in from the drawer's upgrade.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Folder the servers treat as the test account's cloud storage; the share test puts a drawing
     * into it before logging in.
     */
    private File cloud;

    @Before
    public void setUp() throws Exception {
        // Clearing first keeps a login, user type or kept order from an earlier test out of this
        // one.
        AppSharedPreferences.getInstance().clearData();
        cloud = tmp.newFolder("cloud");
        // The server list comes first, as at the app's start (the login asks its server).
        AppLauncher.startServersWithServerList(cloud);
    }

    @After
    public void tearDown() {
        AppLauncher.stopServers();
    }

    /** Launcher, splash, the first run's guide ("start"), home. */
    private MainActivityHome startApp() throws Exception {
        // The splash follows the launcher at once, and the guide may take up to six seconds to
        // follow the splash.
        Activity splash = AppLauncher.next(AppLauncher.launch(), Duration.ZERO);
        Activity guide = AppLauncher.next(splash, Duration.ofSeconds(6));
        guide.findViewById(R.id.buttonAppStart).performClick();
        // The cast holds because the guide's start button starts the home.
        return (MainActivityHome) AppLauncher.next(guide, Duration.ZERO);
    }

    /** The promotion the back end's ad setting asks for shows on the home with the store's price of its plan. */
    private MainActivityHome promotionShown() throws Exception {
        AppLauncher.logIn();
        MainActivityHome home = startApp();
        // A non-empty price means the store's answer for the plan has reached the dialog, so a tap
        // on pay can start a purchase.
        waitFor(() -> home.mPromoteCommonDialog != null && home.mPromoteCommonDialog.isShowingDialog()
                && !TextUtils.isEmpty(((TextView) home.mPromoteCommonDialog.getDialogView().findViewById(R.id.home_promote_price_view)).getText()));
        // Sleeping 600 ms on the wall clock puts the next tap past the 500 ms window, so the
        // test's first tap is not dropped.
        Thread.sleep(600); // the pay view ignores taps within 500 ms (wall clock) of the last one let through
        return home;
    }

    @Test
    public void promotionPurchaseUnpaidTellsTheUser() throws Exception {
        MainActivityHome home = promotionShown();
        home.mPromoteCommonDialog.getDialogView().findViewById(R.id.home_promote_pay_view).performClick();
        waitFor(() -> {
            // Idling 100 ms on each check lets the delayed toast appear, as the failure is told
            // only 200 ms after the store answers.
            AppLauncher.idle(Duration.ofMillis(100)); // the failure is told 200 ms after the store's answer
            return home.getString(R.string.account_user_pay_type_failed).equals(ShadowToast.getTextOfLatestToast());
        });
        // An unpaid purchase leaves the user type at 0 and keeps the waiting order's information.
        assertEquals(0, AppSharedPreferences.getInstance().getUserType());
        assertTrue(AppSharedPreferences.getInstance().getWaitPayOrderInfo() != null);
    }

    @Test
    public void promotionPurchasePaidGivesTheRights() throws Exception {
        MainActivityHome home = promotionShown();
        // The store is told to pay only the next purchase; the finally block turns it off again
        // even when the wait fails, so later tests see unpaid purchases.
        StandInStore.setPayNextPurchase(true);
        try {
            home.mPromoteCommonDialog.getDialogView().findViewById(R.id.home_promote_pay_view).performClick();
            // The success dialog is known by its OK button; other dialogs may show first, so the
            // wait checks the latest one until it has that button.
            waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok) != null);
        } finally {
            StandInStore.setPayNextPurchase(false);
        }
        Dialog success = ShadowDialog.getLatestDialog();
        assertTrue(AppLauncher.shownTexts(success.getWindow().getDecorView()).contains(home.getString(R.string.account_user_pay_type_success)));
        success.findViewById(R.id.dialog_ok).performClick();
        // The rights arrive only after OK is tapped: a paid user type, the measure-scale function
        // point, and a hidden upgrade entry in the drawer.
        waitFor(() -> AppSharedPreferences.getInstance().getUserType() > 0
                && AppSharedPreferences.getInstance().checkFunctionPointUseable("mcv_drawing_measure_scale")
                && home.findViewById(R.id.viewUpgradeVIP).getVisibility() == View.GONE);
    }

    @Test
    public void drawerShowsInviteFriendsWhenLoggedIn() throws Exception {
        AppLauncher.logIn();
        assertEquals(View.VISIBLE, startApp().findViewById(R.id.viewInviteFriends).getVisibility());
    }

    @Test
    public void ratingBelowFiveSendsTheComment() throws Exception {
        // The server asks for a rating under the id "7", which the home keeps as its favourite id
        // once the comment is sent.
        AppServer.askForRating("7");
        AppLauncher.logIn();
        MainActivityHome home = startApp();
        waitFor(() -> home.mIsPraiseShow);
        ((ScaleRatingBar) home.m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.ratingBarShow)).setRating(3);
        // Letting 300 ms pass after a rating of 3 gives the dialog time to show its comment field
        // and submit button.
        AppLauncher.idle(Duration.ofMillis(300));
        ((EditText) home.m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.editTextPraiseComment)).setText("Layers are hard to find");
        home.m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.buttonPraiseCommentSubmit).performClick();
        // The favourite id changing to "7" marks that the submit's request was answered; the
        // server then holds exactly one feedback with the score and text given.
        waitFor(() -> "7".equals(AppSharedPreferences.getInstance().getAppParamsFavID()));
        List<JSONObject> sent = AppServer.feedbacks();
        assertEquals(1, sent.size());
        assertEquals(3, sent.get(0).getIntValue("score"));
        assertEquals("Layers are hard to find", sent.get(0).getString("content"));
    }

    @Test
    public void receivedShareCodeShowsTheSharedDrawing() throws Exception {
        Files.write(new File(cloud, "plan.dwg").toPath(), "LINE 0,0 10,10\n".getBytes());
        AppLauncher.logIn();
        MainActivityHome home = startApp();
        // The test account shares its drawing; its text ("Shared drawing: <link>") is copied, as the receiver would.
        String[] link = new String[1];
        // The test account's root folder is listed and its first file, the drawing written above,
        // is shared; the share's content is the text a receiver would copy.
        NewBaseAPI.getFolderDrawingListNew(home, "", "", 0, "", "", "", true, new xUtilsCallBackCommon<String>() {
            @Override
            public void onSuccess(String result) {
                String fileId = JSONObject.parseObject(NewBaseAPI.getResponseDataForAES(JSONObject.parseObject(result, PublicResponseJSON.class).getBizData()))
                        .getJSONArray("files").getJSONObject(0).getString("id");
                NewBaseAPI.createShare(fileId, "7", 0, new xUtilsCallBackCommon<PublicResponseJSON>() {
                    @Override
                    public void onSuccess(PublicResponseJSON share) {
                        link[0] = JSONObject.parseObject(share.getData()).getString("content");
                    }
                });
            }
        });
        waitFor(() -> link[0] != null);
        // The user leaves the app, copies the text and comes back to the home.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(home);
        GCClipboardManagerUtils.copyText(link[0]);
        // Taking any pending started intent off the queue leaves only a screen started after the
        // resume for the later peek to find.
        shadowOf(home).getNextStartedActivity();
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);
        waitFor(() -> {
            // Each check lets 100 ms of looper time pass, so the home's read of the clipboard, 500
            // ms after resuming, runs within a few checks.
            AppLauncher.idle(Duration.ofMillis(100)); // the home reads the clipboard 500 ms after it comes back
            return shadowOf(home).peekNextStartedActivity() != null;
        });
        Intent shown = shadowOf(home).getNextStartedActivity();
        assertEquals(AppTransparentDialogActivity.class.getName(), shown.getComponent().getClassName());
        // The shared drawing's name comes through in the ShareInfo extra of the dialog screen.
        assertEquals("plan.dwg", ((ShareInfo) shown.getSerializableExtra("ShareInfo")).getFileName());
    }

    @Test
    public void newerVersionIsOfferedAtStart() throws Exception {
        AppServer.offerUpdate("99.0.0", 9900);
        // With no server link kept the start acts as a first start, the case in which the offer of
        // version 99.0.0 is expected.
        AppSharedPreferences.getInstance().setServerLink(null); // a first start: no server link kept yet
        MainActivityHome home = startApp();
        // the home's promotion may show above it
        waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing()
                && AppLauncher.shownTexts(d.getWindow().getDecorView())
                        .contains(home.getString(R.string.app_update_version) + " 99.0.0\nVersion 99.0.0")));
    }

    /** After the home is recreated (the phone turned), the all files page's manage button still starts its edit mode. */
    @Test
    public void allFilesManageWorksAfterTheHomeIsRecreated() throws Exception {
        MainActivityHome home = startApp();
        home.recreate();
        AppLauncher.idle(Duration.ofSeconds(1));
        // Recreating builds a new home, so the new instance is read from mInstance instead of the
        // old reference.
        assertTrue(MainActivityHome.mInstance != home);
        View tab = AppLauncher.findFragment(MainActivityHome.mInstance.getSupportFragmentManager(), FragmentTab0.class).getView();
        ((RadioGroup) tab.findViewById(R.id.radioGroupTopBar)).getChildAt(2).performClick();
        AppLauncher.idle(Duration.ofSeconds(1));
        tab.findViewById(R.id.buttonTopMyManage).performClick();
        AppLauncher.idle(Duration.ofSeconds(1));
        // Edit mode shows the select-all box, proving the manage button still reaches its page
        // after recreation.
        assertEquals(View.VISIBLE, tab.findViewById(R.id.checkBoxSelectAll).getVisibility());
    }

    @Test
    public void upgradeFromTheDrawerOpensThePayScreenAfterLogin() throws Exception {
        MainActivityHome home = startApp();
        home.findViewById(R.id.viewUpgradeVIP).performClick();
        // The intent the upgrade tap starts is discarded so that only the pay screen, started
        // after the login, is left to peek at.
        shadowOf(home).getNextStartedActivity();
        AppLauncher.logIn();
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent pay = shadowOf(home).getNextStartedActivity();
        assertEquals(AccountProductPayShowActivity.class.getName(), pay.getComponent().getClassName());
    }
}
