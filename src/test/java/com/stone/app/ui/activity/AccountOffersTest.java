package com.stone.app.ui.activity;

import static com.caltedex.android.AppLauncher.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.caltedex.android.AppLauncher;
import com.caltedex.android.R;
import com.caltedex.stubserver.AppServer;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.stone.app.sharedpreferences.AppSharedPreferences;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

/** The account screen's offers from the back end: redeem codes and the head image. */
@RunWith(RobolectricTestRunner.class)
public class AccountOffersTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void tearDown() {
        AppLauncher.stopServers();
    }

    private AccountUserInfoActivity accountScreen() throws Exception {
        AppLauncher.startServersWithServerList(tmp.newFolder("cloud"));
        AppLauncher.logIn();
        return Robolectric.buildActivity(AccountUserInfoActivity.class).setup().get();
    }

    /**
     * From the account screen, a good redeem code gives its plan's rights; the same code again gives
     * the used-code error. (The account screen hides its redeem row on this build's Google Play
     * channel, so the redeem screen is opened as that row opens it.)
     */
    @Test
    public void redeemCodeGivesItsRightsOnce() throws Exception {
        AccountUserInfoActivity info = accountScreen();
        String code = AppServer.REDEEM_CODES.get(0);

        redeem(info, code);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && AppLauncher.shownTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(info.getString(R.string.account_user_exchange_success)));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        waitFor(() -> AppSharedPreferences.getInstance().getUserType() > 0
                && AppSharedPreferences.getInstance().checkFunctionPointUseable("mcv_drawing_measure_scale"));

        AccountUserExchangeActivity again = redeem(info, code);
        waitFor(() -> info.getString(R.string.account_user_exchange_error708).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
    }

    private static AccountUserExchangeActivity redeem(AccountUserInfoActivity info, String code) {
        AccountUserExchangeActivity exchange = Robolectric.buildActivity(AccountUserExchangeActivity.class,
                new Intent(info, AccountUserExchangeActivity.class)).setup().get();
        ((EditText) exchange.findViewById(R.id.editTextValue)).setText(code);
        exchange.findViewById(R.id.buttonSave).performClick();
        return exchange;
    }

    /** A picture picked from the head image uploads; the account keeps the back end's address of it, and a newly opened account screen shows it. */
    @Test
    public void uploadedHeadImageIsShown() throws Exception {
        AccountUserInfoActivity info = accountScreen();
        AppLauncher.idle(Duration.ofSeconds(1)); // the picker ignores a call within 600 ms of the clock's start
        info.findViewById(R.id.roundImageViewUserHead).performClick();
        File photo = tmp.newFile("me.png");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        byte[] bytes = png.toByteArray();
        Files.write(photo.toPath(), bytes);
        LocalMedia media = LocalMedia.generateLocalMedia(info, photo.getPath());
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(Collections.singletonList(media)));

        waitFor(() -> !AppSharedPreferences.getInstance().getUserIcon().isEmpty());
        assertEquals(info.getString(R.string.toast_edit_icon_success), ShadowToast.getTextOfLatestToast());
        try (InputStream in = new URL(AppSharedPreferences.getInstance().getUserIcon()).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
        // A newly opened account screen loads that address into its head (Glide's request for the view completes).
        ImageView head = Robolectric.buildActivity(AccountUserInfoActivity.class).setup().get().findViewById(R.id.roundImageViewUserHead);
        waitFor(() -> new DrawableImageViewTarget(head).getRequest() != null && new DrawableImageViewTarget(head).getRequest().isComplete());
    }
}
