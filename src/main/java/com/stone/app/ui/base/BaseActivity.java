package com.stone.app.ui.base;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.caltedex.android.R;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.stone.app.AppManager;
import com.stone.app.ApplicationStone;
import com.stone.app.chat.LTManager;
import com.stone.app.chat.MyCloudFileManager;
import com.stone.app.http.BaseURL;
import com.stone.app.http.NewBaseAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.model.AppParams;
import com.stone.app.model.EventBusData;
import com.stone.app.model.FileModel;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.model.NewOrder;
import com.stone.app.model.PublicResponseJSON;
import com.stone.app.model.ShareInfo;
import com.stone.app.permission.GCPermissionUtils;
import com.stone.app.services.AppHttpTaskRun;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.activity.AccountLoginActivity;
import com.stone.app.ui.activity.AccountProductPayShowActivity;
import com.stone.app.ui.activity.CADFiles3D_WebViewActivity;
import com.stone.app.ui.activity.MainActivityHome;
import com.stone.app.ui.activity.WebViewActivity;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCEventBusUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCNetworkUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.MikyouCommonDialog;
import com.stone.tools.NetworkUtils;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the main version's screens. It lays every screen out in activity_base_main: a top bar
 * (activity_base_header_view) with left/right buttons, image buttons and a title, a message bar
 * for network problems, and the screen's own layout below them (setContentLayout). It also holds
 * the public loading dialog, the current public dialog, the login / VIP / function point checks,
 * the background tasks started through AppHttpTaskRun, Umeng event calls and the EventBus
 * registration (isRegisterEventBus / onReceiveEvent).
 */
public class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    public static final String TAG = "BaseActivity";

    /** Request code of the login page started by gotoLoginPage. */
    public static final int REQUEST_CODE_LOGIN = 120;

    /** The root of activity_base_main; the header, message bar and content lie in it. */
    protected FrameLayout baseView;
    /** The top bar. */
    protected LinearLayout base_header;
    /** The screen's own layout goes in here. */
    protected LinearLayout base_content;
    private LinearLayout viewErrorMessageBar;
    private TextView textViewErrorMessageBar;
    private Button buttonLeft;
    private Button buttonRight;
    private ImageButton imageButtonLeft1;
    private ImageButton imageButtonRight1;
    private ImageButton imageButtonRight2;
    private TextView textViewTitle;

    protected boolean isTablet = false;

    /** The public dialog shown last by this screen; closeMikyouCommonDialog_Public_Current closes it. */
    public MikyouCommonDialog m_MikyouCommonDialog_Public_Current;
    /** The popup shown last by this screen; closeXPopup_Public_Current closes it. */
    public BasePopupView m_XPopup_Public_Current;

    private com.stone.app.ui.view.CustomDialogProgressLoading mProgressLoading;

    /** Told about network changes, for screens that implement it. */
    public interface OnNetworkChanged {
        void onNetChange(NetworkUtils.SelfNetState state);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isTablet = GCDeviceUtils.isTabletOrPad(this);
        View root = LayoutInflater.from(this).inflate(R.layout.activity_base_main, null);
        super.setContentView(root);
        baseView = (FrameLayout) root;
        base_header = (LinearLayout) findViewById(R.id.base_header);
        base_content = (LinearLayout) findViewById(R.id.base_content);
        viewErrorMessageBar = (LinearLayout) findViewById(R.id.viewErrorMessageBar);
        textViewErrorMessageBar = (TextView) findViewById(R.id.textViewErrorMessageBar);
        buttonLeft = (Button) findViewById(R.id.buttonLeft);
        buttonRight = (Button) findViewById(R.id.buttonRight);
        imageButtonLeft1 = (ImageButton) findViewById(R.id.imageButtonLeft1);
        imageButtonRight1 = (ImageButton) findViewById(R.id.imageButtonRight1);
        imageButtonRight2 = (ImageButton) findViewById(R.id.imageButtonRight2);
        textViewTitle = (TextView) findViewById(R.id.textViewTitle);
        if (viewErrorMessageBar != null) {
            viewErrorMessageBar.setVisibility(View.GONE);
        }
        // The left button is the back button unless a screen sets its own listener.
        if (buttonLeft != null) {
            buttonLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
        if (isRegisterEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        hideProgressLoading_Public();
        closeMikyouCommonDialog_Public_Current();
        closeXPopup_Public_Current();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    // ------------------------------------------------------------------ layout

    /** Puts the screen's layout under the top bar. */
    public void setContentLayout(int layoutResID) {
        if (base_content == null) {
            super.setContentView(layoutResID);
            return;
        }
        base_content.removeAllViews();
        LayoutInflater.from(this).inflate(layoutResID, base_content, true);
    }

    /** Puts the screen's view under the top bar. */
    public void setContentLayout(View view) {
        if (base_content == null) {
            super.setContentView(view);
            return;
        }
        base_content.removeAllViews();
        base_content.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    /** The screen's name, for logs and page statistics. */
    protected String getTAG() {
        return getClass().getSimpleName();
    }

    // ------------------------------------------------------------------ top bar

    public void showBaseHeader() {
        if (base_header != null) base_header.setVisibility(View.VISIBLE);
    }

    public void hideBaseHeader() {
        if (base_header != null) base_header.setVisibility(View.GONE);
    }

    public Button getHeaderButtonLeft() {
        return buttonLeft;
    }

    public Button getHeaderButtonRight() {
        return buttonRight;
    }

    public ImageButton getHeaderImageButtonLeft1() {
        return imageButtonLeft1;
    }

    public ImageButton getHeaderImageButtonRight1() {
        return imageButtonRight1;
    }

    public ImageButton getHeaderImageButtonRight2() {
        return imageButtonRight2;
    }

    public TextView getHeaderTextViewTitle() {
        return textViewTitle;
    }

    public void setHeaderTextViewTitle(String title) {
        if (textViewTitle != null) textViewTitle.setText(title);
    }

    /** true hides the left (back) button, false shows it. */
    public void hideHeaderButtonLeft(boolean hide) {
        setVisible(buttonLeft, !hide);
    }

    /** true hides the right button, false shows it. */
    public void hideHeaderButtonRight(boolean hide) {
        setVisible(buttonRight, !hide);
    }

    public void hideHeaderImageButtonLeft1(boolean hide) {
        setVisible(imageButtonLeft1, !hide);
    }

    public void hideHeaderImageButtonRight1(boolean hide) {
        setVisible(imageButtonRight1, !hide);
    }

    public void hideHeaderImageButtonRight2(boolean hide) {
        setVisible(imageButtonRight2, !hide);
    }

    private static void setVisible(View view, boolean visible) {
        if (view != null) view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Shows the right button with the given picture (right of its text). */
    public void setHeaderButtonRightRes(int drawableId) {
        if (buttonRight == null) return;
        buttonRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableId, 0);
        buttonRight.setVisibility(View.VISIBLE);
    }

    /** Shows the line under the top bar. */
    public void showViewLine() {
        setVisible(findViewById(R.id.viewLine), true);
    }

    /** White top bar with dark title and buttons. */
    public void setHeaderStyleWhite() {
        if (base_header != null) base_header.setBackgroundColor(Color.WHITE);
        if (textViewTitle != null) textViewTitle.setTextColor(Color.BLACK);
        if (buttonLeft != null) buttonLeft.setTextColor(Color.BLACK);
        if (buttonRight != null) buttonRight.setTextColor(Color.BLACK);
    }

    /** Shows (or hides) the message bar under the top bar with the given text. */
    public void showTextViewShowMessageBar(boolean show, String message) {
        if (viewErrorMessageBar == null) return;
        if (show) {
            if (textViewErrorMessageBar != null) textViewErrorMessageBar.setText(message);
            viewErrorMessageBar.setVisibility(View.VISIBLE);
        } else {
            viewErrorMessageBar.setVisibility(View.GONE);
        }
    }

    /** Clicks of the views a screen hands to this listener; the screens handle their own views. */
    @Override
    public void onClick(View v) {
    }

    /** Sets the number of columns of a grid of files for the current screen width. */
    public void onScreenChangen(GridView gridView) {
        if (gridView != null) gridView.setNumColumns(getGridColumns());
    }

    public void onScreenChangen(RecyclerView recyclerView, GridLayoutManager gridLayoutManager) {
        if (gridLayoutManager != null) {
            gridLayoutManager.setSpanCount(getGridColumns());
            if (recyclerView != null && recyclerView.getAdapter() != null) {
                recyclerView.getAdapter().notifyDataSetChanged();
            }
        }
    }

    /** One column for each 120dp of width: at least 3, at most 8. */
    private int getGridColumns() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int widthDp = (int) (dm.widthPixels / dm.density);
        return Math.max(3, Math.min(8, widthDp / 120));
    }

    public boolean isScreenChange() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    // ------------------------------------------------------------------ network

    /** Whether a network is up; when not and showTips is set, tells the user so. */
    public boolean checkNetworkAvailable(boolean showTips) {
        return GCNetworkUtils.checkNetworkAvailable(showTips);
    }

    public boolean showNetworkState() {
        return checkNetworkAvailable(true);
    }

    // ------------------------------------------------------------------ loading dialog

    public void showProgressLoading_Public() {
        showProgressLoading_Public(true, "");
    }

    public void showProgressLoading_Public(String message) {
        showProgressLoading_Public(true, message);
    }

    public void showProgressLoading_Public(boolean cancelable, String message) {
        if (isFinishing()) return;
        try {
            hideProgressLoading_Public();
            mProgressLoading = new com.stone.app.ui.view.CustomDialogProgressLoading.Builder(this)
                    .setTitle(message == null ? "" : message).setCancelable(cancelable).create();
            mProgressLoading.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hideProgressLoading_Public() {
        try {
            if (mProgressLoading != null && mProgressLoading.isShowing()) {
                mProgressLoading.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mProgressLoading = null;
    }

    public boolean isShowingProgressLoading_Public() {
        return mProgressLoading != null && mProgressLoading.isShowing();
    }

    /** Same as hideProgressLoading_Public (the white loading dialog is the public one). */
    public void hideProgressLoadingWhite_Public() {
        hideProgressLoading_Public();
    }

    /** Keeps the soft keyboard away from the edit box (the panel's own keys are used instead). */
    public void hiddenSoftInputMode(Context context, EditText editText) {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        if (editText != null) {
            editText.setShowSoftInputOnFocus(false);
        }
    }

    /** Closes the soft keyboard. */
    public void closeInputMethod() {
        View focus = getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public void showLoadingProgressPublic() {
        showProgressLoading_Public();
    }

    public void hideLoadingProgressPublic() {
        hideProgressLoading_Public();
    }

    // ------------------------------------------------------------------ public dialogs

    public void closeMikyouCommonDialog_Public_Current() {
        try {
            if (m_MikyouCommonDialog_Public_Current != null && m_MikyouCommonDialog_Public_Current.isShowingDialog()) {
                m_MikyouCommonDialog_Public_Current.dismissDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void closeXPopup_Public_Current() {
        try {
            if (m_XPopup_Public_Current != null && m_XPopup_Public_Current.isShow()) {
                m_XPopup_Public_Current.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A prompt in a popup: OK calls confirmListener; when onlyConfirm is false there is also a
     * cancel button, which calls cancelListener.
     */
    public void showXPopupTipsDialog_Public(Context context, String message, boolean onlyConfirm,
                                            OnConfirmListener confirmListener, OnCancelListener cancelListener) {
        closeXPopup_Public_Current();
        m_XPopup_Public_Current = new XPopup.Builder(context).asConfirm(context.getString(R.string.public_prompt), message,
                context.getString(R.string.cancel), context.getString(R.string.ok), confirmListener, cancelListener, onlyConfirm);
        m_XPopup_Public_Current.show();
    }

    /** A prompt with one button that only closes it. */
    public void showDialogIKnow_Public(Context context, String title, String message) {
        showDialogIKnow_Public_CallBack(context, title, message, context.getString(R.string.know), true, null);
    }

    /** A prompt with one button; the listener is told which == 1 when it is pressed, as its callers read it. */
    public void showDialogIKnow_Public_CallBack(Context context, String title, String message, String buttonText,
                                               boolean cancelable, final DialogInterface.OnClickListener listener) {
        closeMikyouCommonDialog_Public_Current();
        m_MikyouCommonDialog_Public_Current = new MikyouCommonDialog(context, title, message, buttonText, cancelable);
        m_MikyouCommonDialog_Public_Current.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogPositiveListener(View view, DialogInterface dialog, int which) {
                closeMikyouCommonDialog_Public_Current();
                if (listener != null) listener.onClick(dialog, 1);
            }

            @Override
            public void dialogNegativeListener(View view, DialogInterface dialog, int which) {
                closeMikyouCommonDialog_Public_Current();
            }
        });
        m_MikyouCommonDialog_Public_Current.showDialog();
    }

    /**
     * Asks before the user is taken to another app; the listener gets which == 1 when the user
     * agrees (every caller goes on only then) and nothing when the user cancels.
     */
    public void showSkipToOtherAppTips(Context context, final DialogInterface.OnClickListener listener) {
        closeMikyouCommonDialog_Public_Current();
        m_MikyouCommonDialog_Public_Current = new MikyouCommonDialog(context, context.getString(R.string.public_prompt),
                context.getString(R.string.base_skip_other_app_tips), context.getString(R.string.ok), context.getString(R.string.cancel), true);
        m_MikyouCommonDialog_Public_Current.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogPositiveListener(View view, DialogInterface dialog, int which) {
                closeMikyouCommonDialog_Public_Current();
                if (listener != null) listener.onClick(dialog, 1);
            }

            @Override
            public void dialogNegativeListener(View view, DialogInterface dialog, int which) {
                closeMikyouCommonDialog_Public_Current();
            }
        });
        m_MikyouCommonDialog_Public_Current.showDialog();
    }

    /** The server refused a file as too big; shows its message. */
    public void showFileSizeOverLimitMessage(Context context, String message) {
        String text = TextUtils.isEmpty(message) ? context.getString(R.string.account_user_storage_overlimit) : message;
        showDialogIKnow_Public(context, context.getString(R.string.public_prompt), text);
    }

    /** Results of My Cloud sync codes: 0202004 storage full, 0202011 storage frozen. */
    public void handleSyncResult(String code) {
        if ("0202004".equalsIgnoreCase(code)) {
            showDialogIKnow_Public(this, getString(R.string.public_prompt), getString(R.string.account_user_storage_notenough));
        } else if ("0202011".equalsIgnoreCase(code)) {
            showDialogIKnow_Public(this, getString(R.string.account_user_storage_freezing_title), getString(R.string.account_user_storage_freezing));
        }
    }

    // ------------------------------------------------------------------ login and VIP

    public static boolean checkUserLogin() {
        return AppSharedPreferences.getInstance().getUserLoginStatus();
    }

    public static boolean checkChinaPoint() {
        return AppSharedPreferences.getInstance().checkChinaPoint();
    }

    public static boolean checkLanguageChinese() {
        return GCDeviceUtils.checkLanguageChinese();
    }

    public static boolean checkSimplifiedChinese() {
        return GCDeviceUtils.checkLanguageZH_JianTi();
    }

    public void gotoLoginPage() {
        gotoLoginPage(false);
    }

    /** Opens the login page (request code 120); scheme tells it the flow came from a link. */
    public void gotoLoginPage(boolean scheme) {
        Intent intent = new Intent(this, AccountLoginActivity.class);
        intent.putExtra("Scheme", scheme);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivityForResult(intent, REQUEST_CODE_LOGIN);
    }

    /** Marks the user as logged out. */
    public void cleanLoginStatus() {
        AppSharedPreferences.getInstance().setUserLoginStatus(false);
    }

    /**
     * Logs the user out (of chat too) and forgets the account's data: token, user info and own
     * function points; event 2236975 (login or logout) tells the listening screens.
     */
    public void clearLoginInfo() {
        AppSharedPreferences sp = AppSharedPreferences.getInstance();
        cleanLoginStatus();
        LTManager.getInstance().logout();
        sp.setUserToken("");
        sp.setCustomerToken("");
        sp.setUserId("");
        sp.setUserName("");
        sp.setUserNickName("");
        sp.setUserIcon("");
        sp.setUserMobile("");
        sp.setUserEmail("");
        sp.setUserInfoAll(null);
        sp.setUserFunctionPoint(null);
        GCEventBusUtils.sendEvent(new EventBusData<>(2236975, false));
    }

    /** A paying VIP (any VIP type). */
    public boolean checkUserVIP_Pay() {
        return checkUserLogin() && AppSharedPreferences.getInstance().getUserType() > 0;
    }

    /** VIP now, paid or on trial. */
    public boolean checkUserVIP_Now() {
        return checkUserLogin() && (AppSharedPreferences.getInstance().getUserType() > 0
                || AppSharedPreferences.getInstance().getUserTrailType() > 0);
    }

    /** On a VIP trial. */
    public boolean checkUserVIP_Try() {
        return checkUserLogin() && AppSharedPreferences.getInstance().getUserTrailType() > 0;
    }

    /**
     * Whether the function's button is offered: the app's list of function points names it, or
     * the list has not been loaded.
     */
    public boolean checkFunctionPointShow(String code) {
        List<com.stone.app.model.AppFunctionPoint> points = AppSharedPreferences.getInstance().getAppFunctionPoint();
        if (points == null || points.isEmpty()) return true;
        for (com.stone.app.model.AppFunctionPoint point : points) {
            if (point != null && code != null && code.equalsIgnoreCase(point.getCodes())) return true;
        }
        return false;
    }

    /** Whether the function may be used now without paying (free for all, or owned by the user). */
    public boolean checkFunctionPointShowFree(String code) {
        return AppSharedPreferences.getInstance().checkFunctionPointUseable(code);
    }

    /**
     * Whether the function may be used now. When not, the user is sent to log in or is offered
     * the VIP upgrade, and false is returned.
     */
    public boolean checkFunctionPointAvailable(String code) {
        if (AppSharedPreferences.getInstance().checkFunctionPointUseable(code)) {
            return true;
        }
        AppSharedPreferences.getInstance().setUmengKeyVipFeatures(code);
        if (!checkUserLogin()) {
            AppSharedPreferences.getInstance().setSkipToPay(true);
            gotoLoginPage();
        } else {
            showFunctionPointTips3(1);
        }
        return false;
    }

    /**
     * Offers the VIP upgrade. type 0: the notes limit of the account is reached; otherwise a
     * function needs VIP.
     */
    public void showFunctionPointTips3(int type) {
        closeMikyouCommonDialog_Public_Current();
        String message = getString(type == 0 ? R.string.upgrade_content : R.string.account_user_upgrade);
        m_MikyouCommonDialog_Public_Current = new MikyouCommonDialog(this, getString(R.string.upgrade_tips), message,
                getString(R.string.account_user_upgrade_now), getString(R.string.cancel), true);
        m_MikyouCommonDialog_Public_Current.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogPositiveListener(View view, DialogInterface dialog, int which) {
                closeMikyouCommonDialog_Public_Current();
                gotoPayPage();
            }

            @Override
            public void dialogNegativeListener(View view, DialogInterface dialog, int which) {
                closeMikyouCommonDialog_Public_Current();
            }
        });
        m_MikyouCommonDialog_Public_Current.showDialog();
    }

    private void gotoPayPage() {
        if (!checkUserLogin()) {
            AppSharedPreferences.getInstance().setSkipToPay(true);
            gotoLoginPage();
            return;
        }
        Intent intent = new Intent(this, AccountProductPayShowActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /** VIP of the high grade. */
    public boolean checkUserVIP_High() {
        return checkUserLogin() && AppSharedPreferences.getInstance().isUserVip_High();
    }

    /** VIP of a company account. */
    public boolean checkUserVIP_Company() {
        return checkUserLogin() && AppSharedPreferences.getInstance().isUserVip_Company();
    }

    /** VIP of the super grade. */
    public boolean checkUserVIP_Super() {
        return checkUserLogin() && AppSharedPreferences.getInstance().isUserVip_Super();
    }

    /** After a login: tells a user who has just been given a VIP trial about it. */
    public void showAppTryGive(Context context) {
        if (checkUserVIP_Try()) {
            GCToastUtils.showToastPublic(AppSharedPreferences.getInstance().getUserTypeShow());
        }
    }

    /**
     * The upgrade check's event; type is the caller's case (10 start, 20 login, 30 the About
     * page). When the check found a newer version (the upgrade info it keeps), shows its version
     * name and description and offers the upgrade: download_type 1 downloads its download_url,
     * otherwise the app's market page opens. A forced one (forced_type 1) cannot be cancelled.
     */
    public void showAppUpgradeInfo(final Context context, int type) {
        java.util.List<com.stone.app.model.AppUpgradeInfo> upgradeInfos = AppSharedPreferences.getInstance().getAppUpgradeInfo();
        if (upgradeInfos == null || upgradeInfos.isEmpty()) {
            return;
        }
        final com.stone.app.model.AppUpgradeInfo info = upgradeInfos.get(0);
        boolean forced = "1".equals(info.getForced_type());
        String strDesc = TextUtils.isEmpty(info.getUpgrade_desc()) ? context.getString(R.string.upgrade_content) : info.getUpgrade_desc();
        closeMikyouCommonDialog_Public_Current();
        m_MikyouCommonDialog_Public_Current = new MikyouCommonDialog(context, context.getString(R.string.upgrade_tips),
                context.getString(R.string.app_update_version) + " " + info.getVersion_name() + "\n" + strDesc,
                context.getString(R.string.app_upgrade), forced ? null : context.getString(R.string.cancel), !forced, !forced);
        m_MikyouCommonDialog_Public_Current.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogPositiveListener(View view, DialogInterface dialog, int which) {
                closeMikyouCommonDialog_Public_Current();
                if ("1".equals(info.getDownload_type())) {
                    AppHttpTaskRun.newInstance().getAppUpgradeDownload(info.getDownload_url());
                } else {
                    GCDeviceUtils.gotoAppMarketDetail(context, context.getPackageName());
                }
            }

            @Override
            public void dialogNegativeListener(View view, DialogInterface dialog, int which) {
                closeMikyouCommonDialog_Public_Current();
            }
        });
        m_MikyouCommonDialog_Public_Current.showDialog();
    }

    /**
     * The user agreement and privacy policy step of the file screens, run at the end of their
     * onCreate. When the user has accepted the current agreement (AppAgreementAllowStatus and
     * AppAgreementSubmitVersion, the preferences WebViewActivity resets when the user withdraws),
     * the third-party SDKs are started and event 74256 tells the screen to load. Otherwise the
     * agreement is shown: accepting records it and goes on the same way; declining closes the app.
     */
    public void checkShow_ThanksForUserToUseCAD(final Activity activity) {
        if (ApplicationStone.getInstance().isAppAgreementAccepted()) {
            sendAllowUserAgreement();
            return;
        }
        if (activity.isFinishing()) return;
        AppSharedPreferences.getInstance().setAppAgreementAllowStatus(false);
        String strPrivacy = activity.getString(R.string.app_privacy_policy);
        String strTerms = activity.getString(R.string.app_terms_of_use);
        String strMessage = String.format(java.util.Locale.ENGLISH, activity.getString(R.string.account_login_term_tips), strPrivacy, strTerms);
        closeMikyouCommonDialog_Public_Current();
        m_MikyouCommonDialog_Public_Current = new MikyouCommonDialog(activity, strPrivacy, strMessage,
                activity.getString(R.string.ok), activity.getString(R.string.exit), false, false);
        m_MikyouCommonDialog_Public_Current.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogPositiveListener(View view, DialogInterface dialog, int which) {
                closeMikyouCommonDialog_Public_Current();
                AppSharedPreferences sp = AppSharedPreferences.getInstance();
                AppParams params = sp.getAppParams();
                sp.setAppAgreementAllowStatus(true);
                sp.setAppAgreementSubmitVersion(params == null ? 0F : params.getAgreementVersion());
                sp.setAppAgreementSubmitTime(System.currentTimeMillis());
                sendAllowUserAgreement();
            }

            @Override
            public void dialogNegativeListener(View view, DialogInterface dialog, int which) {
                closeMikyouCommonDialog_Public_Current();
                AppManager.getInstance().AppExit();
            }
        });
        m_MikyouCommonDialog_Public_Current.showDialog();
    }

    /** The agreement is accepted: the SDKs start (event 69904 once), then event 74256. */
    private static void sendAllowUserAgreement() {
        ApplicationStone.getInstance().initAppThirdSDK();
        GCEventBusUtils.sendEvent(new EventBusData(74256));
    }

    public String getAppUserLogout_URL() {
        AppParams params = AppSharedPreferences.getInstance().getAppParams();
        return params == null || params.getCancelUrl() == null ? "" : params.getCancelUrl();
    }

    /**
     * Writes the "I agree to the privacy policy and the terms of use" text into the check box (or
     * text view); the two names open their pages.
     */
    public void setTextViewSpanClick(final Context context, View textView) {
        final String strPrivacy = context.getString(R.string.account_register_user_agreement2);
        final String strTerms = context.getString(R.string.account_register_user_agreement3);
        String strText = String.format(java.util.Locale.ENGLISH, context.getString(R.string.account_login_term_tips), strPrivacy, strTerms);
        TextView view = (TextView) textView;
        android.text.SpannableString spannable = new android.text.SpannableString(strText);
        setSpanLink(spannable, strText, strPrivacy, getAppPrivacyPolucy_URL());
        setSpanLink(spannable, strText, strTerms, getAppTermOfUse_URL());
        view.setText(spannable);
        view.setMovementMethod(android.text.method.LinkMovementMethod.getInstance());
    }

    private void setSpanLink(android.text.SpannableString spannable, String text, final String title, final String url) {
        int start = text.indexOf(title);
        if (start < 0) return;
        spannable.setSpan(new android.text.style.ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(BaseActivity.this, WebViewActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("url", url);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        }, start, start + title.length(), android.text.Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannable.setSpan(new android.text.style.ForegroundColorSpan(ContextCompat.getColor(this, R.color.brivato_text_color_blue)),
                start, start + title.length(), android.text.Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
    }

    // ------------------------------------------------------------------ storage permission

    /** Explains why the app needs the storage, then asks for it. */
    public void beforePermissionsShow_Storage(final Activity activity) {
        new MikyouCommonDialog(activity, activity.getString(R.string.account_user_permission_storage_title),
                activity.getString(R.string.account_user_permission_storage_content),
                activity.getString(R.string.account_user_permission_grant),
                activity.getString(R.string.cancel), false, false).setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogPositiveListener(View view, DialogInterface dialog, int which) {
                requestPermissionsForApp_Storage(activity);
            }

            @Override
            public void dialogNegativeListener(View view, DialogInterface dialog, int which) {
                // Declining the explanation counts as a refusal, so later asks go to the settings.
                AppSharedPreferences.getInstance().setAppPermissionsRefused(Manifest.permission.READ_EXTERNAL_STORAGE, true);
                AppSharedPreferences.getInstance().setAppPermissionsRefused_NotAsk(Manifest.permission.READ_EXTERNAL_STORAGE, true);
            }
        }).showDialog();
    }

    /**
     * Asks for the storage permission. Once it was refused, a prompt leads to the app's system
     * settings instead.
     */
    public void requestPermissionsForApp_Storage(final Activity activity) {
        if (!GCPermissionUtils.hasPermissionStorage(activity)
                && AppSharedPreferences.getInstance().getAppPermissionsRefused(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            new MikyouCommonDialog(activity, activity.getString(R.string.public_prompt),
                    activity.getString(R.string.account_user_permission_storage),
                    activity.getString(R.string.account_user_permission_grant),
                    activity.getString(R.string.cancel), false, false).setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                @Override
                public void dialogPositiveListener(View view, DialogInterface dialog, int which) {
                    if (AppSharedPreferences.getInstance().getAppPermissionsRefused_NotAsk(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        openAppSettings(activity, android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    } else {
                        AppSharedPreferences.getInstance().setAppPermissionsRefused(Manifest.permission.READ_EXTERNAL_STORAGE, false);
                        requestPermissionsForApp_Storage(activity);
                    }
                }

                @Override
                public void dialogNegativeListener(View view, DialogInterface dialog, int which) {
                }
            }).showDialog();
            return;
        }
        GCPermissionUtils.requestPermission(activity, new GCPermissionUtils.PermissionCallback() {
            @Override
            public void onGranted(String[] permissions) {
                GCLogUtils.d(TAG, "storage permission granted");
            }

            @Override
            public void onDenied(String[] permissions, boolean doNotAskAgain) {
                AppSharedPreferences.getInstance().setAppPermissionsRefused(Manifest.permission.READ_EXTERNAL_STORAGE, true);
                if (doNotAskAgain) {
                    AppSharedPreferences.getInstance().setAppPermissionsRefused_NotAsk(Manifest.permission.READ_EXTERNAL_STORAGE, true);
                }
            }
        }, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Android 11 and later: leads the user to the "all files access" setting of the app. */
    public void requestPermissionsForApp_Storage_All(final Activity activity) {
        new MikyouCommonDialog(activity, activity.getString(R.string.account_user_permission_storage_title),
                activity.getString(R.string.account_user_permission_storage_content),
                activity.getString(R.string.account_user_permission_grant),
                activity.getString(R.string.cancel), false, false).setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogPositiveListener(View view, DialogInterface dialog, int which) {
                openAppSettings(activity, android.provider.Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
            }

            @Override
            public void dialogNegativeListener(View view, DialogInterface dialog, int which) {
            }
        }).showDialog();
    }

    private static void openAppSettings(Activity activity, String action) {
        try {
            Intent intent = new Intent(action, android.net.Uri.parse("package:" + activity.getPackageName()));
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getAppPrivacyPolucy_URL() {
        AppParams params = AppSharedPreferences.getInstance().getAppParams();
        return params == null || params.getPrivacyUrl() == null ? "" : params.getPrivacyUrl();
    }

    public String getAppTermOfUse_URL() {
        AppParams params = AppSharedPreferences.getInstance().getAppParams();
        return params == null || params.getAgreementUrl() == null ? "" : params.getAgreementUrl();
    }

    public String getAppSupportEmail_URL() {
        return getString(R.string.base_support_email);
    }

    public String getAppOfficialWebsite_URL() {
        return BaseURL.getRequestURL_H5("");
    }

    public String getAppCloudWebsite_URL() {
        return BaseURL.getRequestURL_H5("/cloud");
    }

    /**
     * Shows the promotion of a slot (1: invite friends in the user center) in the given views
     * when one is offered; without one the slot stays hidden.
     */
    public void showPromotionAds(View viewContainer, TextView textView, ImageView imageView, int type) {
        if (viewContainer == null) return;
        AppParams params = AppSharedPreferences.getInstance().getAppParams();
        String url = params == null ? "" : params.getDarenActivityUrl();
        viewContainer.setVisibility(TextUtils.isEmpty(url) ? View.GONE : View.VISIBLE);
    }

    /** Opens the promotion of a slot (see showPromotionAds). */
    public void clickPromotionAds(int type) {
        setUmengDataAnalysis("Promotion_Ads_Click", String.valueOf(type));
        AppParams params = AppSharedPreferences.getInstance().getAppParams();
        String url = params == null ? "" : params.getDarenActivityUrl();
        if (TextUtils.isEmpty(url)) return;
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra(WebViewActivity.TITLE, "");
        intent.putExtra(WebViewActivity.URL, url);
        startActivity(intent);
    }

    /** Empties the caches: pictures, web pages and the app's temporary folder. */
    public void clearAppCacheDataAll() {
        GlideUtils.clearImageAll(this);
        ApplicationStone.getInstance().clearWebViewCacheAll();
        File temp = new File(ApplicationStone.getInstance().getAppTempPath());
        File[] files = temp.listFiles();
        if (files != null) {
            for (File file : files) {
                GCFileUtils.deleteDirOrFile(file);
            }
        }
    }

    /** Opens the customer service page of the app's parameters. */
    public static void openIntelligentContact(FragmentActivity activity) {
        AppParams params = AppSharedPreferences.getInstance().getAppParams();
        String url = params == null ? "" : params.getOrdinaryCustomerService();
        if (TextUtils.isEmpty(url)) {
            GCToastUtils.showToastPublic(activity.getString(R.string.toast_error));
            return;
        }
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra(WebViewActivity.TITLE, "");
        intent.putExtra(WebViewActivity.URL, url);
        activity.startActivity(intent);
    }

    /** Shows a shared 3D file; appInOrOut tells the viewer whether the share was opened in the app. */
    public static void openShare_3DFile_Show(Context context, ShareInfo shareInfo, boolean appInOrOut) {
        Intent intent = new Intent(context, CADFiles3D_WebViewActivity.class);
        intent.putExtra("fileName_Input", shareInfo.getFileName());
        intent.putExtra("filePath_Input", shareInfo.getFileIds());
        intent.putExtra("fileId_Share", shareInfo.getShareCode());
        intent.putExtra("open3DFrom", 2);
        intent.putExtra("isAppInOrOut", appInOrOut);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    // ------------------------------------------------------------------ background tasks

    private static void startTask(int taskType, Bundle extras) {
        Intent intent = new Intent();
        intent.putExtra(AppHttpTaskRun.PARAM_TASK_TYPE, taskType);
        if (extras != null) intent.putExtras(extras);
        AppHttpTaskRun.newInstance().onHandleIntent(intent);
    }

    public void startTaskAppParams() {
        startTask(AppHttpTaskRun.TASK_TYPE_APP_PARAMS, null);
    }

    public void startTaskAuthServerList(String code) {
        Bundle bundle = new Bundle();
        bundle.putString(AppHttpTaskRun.PARAM_TASK_VALUE, code);
        startTask(AppHttpTaskRun.TASK_TYPE_SERVER_LIST, bundle);
    }

    public void startTaskUserPermission() {
        if (!checkUserLogin()) return;
        startTask(AppHttpTaskRun.TASK_TYPE_USER_PERMISSION, null);
    }

    /** Checks for a new version; type tells the caller's case (10, 20, 30) back in the result event. */
    public void startTaskAppUpgrade(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt(AppHttpTaskRun.PARAM_TASK_VALUE, type);
        startTask(AppHttpTaskRun.TASK_TYPE_APP_UPGRADE_CHECK, bundle);
    }

    public void startTaskAppFunctionPoint() {
        startTask(AppHttpTaskRun.TASK_TYPE_APP_FUNCTION_SUPPORT, null);
    }

    public void startTaskAppAdSetting(boolean force) {
        startTask(AppHttpTaskRun.TASK_TYPE_AD_SETTING, null);
    }

    public void startTaskAppAdList(String position, int category) {
        Bundle bundle = new Bundle();
        bundle.putString(AppHttpTaskRun.PARAM_TASK_VALUE_STRING, position);
        bundle.putInt("category", category);
        startTask(AppHttpTaskRun.TASK_TYPE_AD_LIST, bundle);
    }

    public void startTaskAPI_V5_RSA_KEY() {
        startTask(AppHttpTaskRun.TASK_TYPE_API_V5_RSA_KEY, null);
    }

    // ------------------------------------------------------------------ images

    /**
     * Saves the open drawing to the path given to execute, in the given DWG version, with the
     * public loading dialog showing the message. Then sends 200 (saved; obj: the path) or 201
     * (failed) to the handler; arg1 is 1 when the screen means to close after saving.
     */
    public class SaveFileAsyncTask extends AsyncTask<String, Void, Boolean> {
        private final int mVersion;
        private final String mMessage;
        private final Handler mHandlerMain;
        private final boolean mExit;
        private String mFilePath;

        public SaveFileAsyncTask(Context context, int version, String message, Handler handlerMain, boolean exit) {
            this.mVersion = version;
            this.mMessage = message;
            this.mHandlerMain = handlerMain;
            this.mExit = exit;
        }

        @Override
        protected void onPreExecute() {
            showProgressLoading_Public(false, mMessage);
        }

        @Override
        protected Boolean doInBackground(String... params) {
            mFilePath = params.length > 0 ? params[0] : null;
            if (TextUtils.isEmpty(mFilePath)) return false;
            try {
                return ApplicationStone.getInstance().getJNIMethodCall().JavaSaveDocument(mFilePath, mVersion) == 0;
            } catch (Throwable e) {
                GCLogUtils.e(TAG, "JavaSaveDocument " + e);
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            Message message = Message.obtain();
            if (Boolean.TRUE.equals(result)) {
                clearThumbnailPic(mFilePath);
                ApplicationStone.getInstance().setRecentOpenFile(mFilePath, "local");
                message.what = 200;
                message.obj = mFilePath;
            } else {
                message.what = 201;
            }
            message.arg1 = mExit ? 1 : 0;
            if (mHandlerMain != null) {
                mHandlerMain.sendMessage(message);
            } else {
                hideProgressLoading_Public();
            }
        }
    }

    /** Drops the cached pictures so a changed drawing shows its new thumbnail. */
    public void clearThumbnailPic(String filePath) {
        try {
            Glide.get(ApplicationStone.getInstance()).clearMemory();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Sets each local drawing's thumbnail path. */
    public void loadLocalThumbnailPic(List<? extends FileModel> fileModels) {
        if (fileModels == null) return;
        for (FileModel fileModel : fileModels) {
            loadLocalThumbnailPic(fileModel);
        }
    }

    public void loadLocalThumbnailPic(FileModel fileModel) {
        if (fileModel == null || fileModel.isDir() || TextUtils.isEmpty(fileModel.getFilePath())) return;
        ApplicationStone stone = ApplicationStone.getInstance();
        if (stone.isSupportFileType_Dwg(fileModel.getFilePath())) {
            fileModel.setFileIcon(stone.getJNIDWGFileIcon(fileModel.getFilePath()));
        }
    }

    /** Sets the thumbnail path of each cloud drawing that is downloaded. */
    public void loadNetdiskThumbnailPic(List<FileModel_NetworkDisk> fileModels) {
        if (fileModels == null) return;
        for (FileModel_NetworkDisk fileModel : fileModels) {
            loadNetdiskThumbnailPic(fileModel);
        }
    }

    public void loadNetdiskThumbnailPic(FileModel_NetworkDisk fileModel) {
        if (fileModel == null || fileModel.isDir() || !fileModel.isDownload()) return;
        loadLocalThumbnailPic(fileModel);
    }

    public void loadNetDiskThumbnailPic(List<FileModel_NetworkDisk> fileModels) {
        loadNetdiskThumbnailPic(fileModels);
    }

    public void loadNetDiskThumbnailPic(FileModel_NetworkDisk fileModel) {
        loadNetdiskThumbnailPic(fileModel);
    }

    /** Whether the path names a picture (by its extension). */
    public boolean isImageFile(String filePath) {
        if (TextUtils.isEmpty(filePath)) return false;
        String lower = filePath.toLowerCase(java.util.Locale.ENGLISH);
        return lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".png")
                || lower.endsWith(".gif") || lower.endsWith(".bmp") || lower.endsWith(".webp");
    }

    public static void loadImageToView(ImageView imageView, String url) {
        if (imageView == null || TextUtils.isEmpty(url)) return;
        Glide.with(ApplicationStone.getInstance()).load(url).into(imageView);
    }

    public static void defaultLoadImage2View(Context context, File file, ImageView imageView, int placeholderId, int errorId) {
        if (imageView == null) return;
        if (file == null || !file.exists()) {
            imageView.setImageResource(placeholderId);
            return;
        }
        // The file's time is the signature, so a changed file is read again.
        Glide.with(ApplicationStone.getInstance()).load(file)
                .apply(new RequestOptions().placeholder(placeholderId).error(errorId)
                        .signature(new ObjectKey(file.getPath() + file.lastModified())))
                .into(imageView);
    }

    public static void defaultLoadImage2View(Context context, String url, ImageView imageView, int placeholderId, int errorId) {
        if (imageView == null) return;
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(placeholderId);
            return;
        }
        if (new File(url).exists()) {
            defaultLoadImage2View(context, new File(url), imageView, placeholderId, errorId);
            return;
        }
        Glide.with(ApplicationStone.getInstance()).load(url)
                .apply(new RequestOptions().placeholder(placeholderId).error(errorId)).into(imageView);
    }

    public static void defaultLoadImage2View(Context context, String url, ImageView imageView) {
        if (imageView == null || TextUtils.isEmpty(url)) return;
        Glide.with(ApplicationStone.getInstance()).load(new File(url).exists() ? new File(url) : url).into(imageView);
    }

    public static void defaultLoadImage2View(Context context, String url, View view) {
        if (view instanceof ImageView) {
            defaultLoadImage2View(context, url, (ImageView) view);
        }
    }

    // ------------------------------------------------------------------ Umeng

    public static void setUmengDataAnalysis(String key) {
        MobclickAgent.onEvent(ApplicationStone.getInstance(), key);
        try {
            ApplicationStone.getInstance().getFirebaseAnalytics().logEvent(key, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setUmengDataAnalysis(String key, int value) {
        MobclickAgent.onEventValue(ApplicationStone.getInstance(), key, new HashMap<String, String>(), value);
    }

    /** The event with the pressed button's name. */
    public static void setUmengDataAnalysis(String key, String keyButton) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("Gstarcad_Key_ButtonName", keyButton);
        setUmengDataAnalysisParams(key, map);
    }

    /** The event with one named value. */
    public static void setUmengDataAnalysis(String key, String keyName, String value) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put(keyName, value);
        setUmengDataAnalysisParams(key, map);
    }

    /** The event with any number of named values. */
    public static void setUmengDataAnalysis(String key, Map<String, String> map) {
        setUmengDataAnalysisParams(key, new HashMap<String, String>(map));
    }

    /** The event with the function's name and the VIP state of the user. */
    public static void setUmengDataAnalysCustom(String key, String functionName) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("Gstarcad_Key_FunctionName", functionName);
        map.put("Gstarcad_Key_UserType", AppSharedPreferences.getInstance().getUserTypeShow());
        setUmengDataAnalysisParams(key, map);
    }

    /** A chat event: the action, the target, the chat type (group or single) and an extra. */
    public static void setUmengDataAnalysisChat(String key, String action, String target, String chatType, String extra) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("Gstarcad_Key_ButtonName", action);
        if (!TextUtils.isEmpty(target)) map.put("Gstarcad_Key_Target", target);
        if (!TextUtils.isEmpty(chatType)) map.put("Gstarcad_Key_ChatType", chatType);
        if (!TextUtils.isEmpty(extra)) map.put("Gstarcad_Key_Extra", extra);
        setUmengDataAnalysisParams(key, map);
    }

    /** An ad event with the ad's position. */
    public static void setUmengDataAnalysisWithADPosition(String key, String position) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("Gstarcad_Key_ADPosition", position);
        setUmengDataAnalysisParams(key, map);
    }

    /** A Google Play purchase event. */
    public static void setUmengDataAnalysisWithGooglePay(String key, String value) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("Gstarcad_Key_GooglePay", value);
        setUmengDataAnalysisParams(key, map);
    }

    /** The billing library version in use. */
    public static void setUmengDataAnalysisWithGooglePayVersion(String key, String value) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("Gstarcad_Key_GooglePayVersion", value);
        setUmengDataAnalysisParams(key, map);
    }

    /** A VIP purchase event: the product, the function that led to it and the button pressed. */
    public static void setUmengDataAnalysisVipPay(String key, String productId) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("Gstarcad_Key_ProductId", productId == null ? "" : productId);
        map.put("Gstarcad_Key_VipFeatures", AppSharedPreferences.getInstance().getUmengKeyVipFeatures());
        map.put("Gstarcad_Key_ButtonName", AppSharedPreferences.getInstance().getUmengKeyVipPayButtonName());
        setUmengDataAnalysisParams(key, map);
    }

    private static void setUmengDataAnalysisParams(String key, HashMap<String, String> map) {
        GCLogUtils.d("Umeng", key + "=" + map);
        MobclickAgent.onEvent(ApplicationStone.getInstance(), key, map);
        try {
            Bundle params = new Bundle();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                params.putString(entry.getKey(), entry.getValue());
            }
            ApplicationStone.getInstance().getFirebaseAnalytics().logEvent(key, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Push tags are kept by the push service; here the tag is counted as an event. */
    public void addUpush_Tag(String tag) {
        GCLogUtils.d(TAG, "addUpush_Tag " + tag);
    }

    // ------------------------------------------------------------------ account forms and orders

    /**
     * Checks a login form: "" when the account and the password are given, else the message of
     * the first one missing, which is also shown. (CharSequence parameters, so that the screens'
     * own private checkAccountAndPwd(String, String) stay overloads of it.)
     */
    public String checkAccountAndPwd(CharSequence strAccount, CharSequence strPassword) {
        String strMessage = "";
        if (TextUtils.isEmpty(strAccount) || TextUtils.isEmpty(strAccount.toString().trim())) {
            strMessage = getString(R.string.account_username_hint);
        } else if (TextUtils.isEmpty(strPassword)) {
            strMessage = getString(R.string.account_password_hint);
        }
        if (!TextUtils.isEmpty(strMessage)) {
            GCToastUtils.showToastPublic(strMessage);
        }
        return strMessage;
    }

    /** The account lives on another server (cross-node login): switches to the server of that code. */
    public void startTaskAuthServerLink(String code) {
        Bundle bundle = new Bundle();
        bundle.putString(AppHttpTaskRun.PARAM_TASK_VALUE, code);
        startTask(AppHttpTaskRun.TASK_TYPE_SERVER_LINK, bundle);
    }

    /**
     * An order the server has not marked paid yet: asks for its state once more; when it is paid
     * the home screen refreshes the account (event 1118495), or the permissions are read again.
     */
    public void startTaskCheckOrderDetail(final String orderId) {
        if (TextUtils.isEmpty(orderId) || !checkUserLogin()) return;
        NewBaseAPI.getOrderDetail(orderId, "", new xUtilsCallBackCommon<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    PublicResponseJSON responseJSON = com.alibaba.fastjson.JSON.parseObject(result, PublicResponseJSON.class);
                    if (responseJSON == null || !responseJSON.isSuccess()) return;
                    NewOrder order = com.alibaba.fastjson.JSON.parseObject(NewBaseAPI.getResponseDataForAES(responseJSON.getBizData()), NewOrder.class);
                    if (order != null && order.getStatus() == 1) {
                        if (AppManager.checkActivityRunning(MainActivityHome.class)) {
                            GCEventBusUtils.sendEvent(new EventBusData<>(1118495, true));
                        } else {
                            startTaskUserPermission();
                        }
                    }
                } catch (Exception e) {
                    GCLogUtils.e(TAG, "startTaskCheckOrderDetail " + e);
                }
            }
        });
    }

    /**
     * Reads the user's video trial (the VIP time a rewarded video gives) and keeps it as active
     * info 3; event 35791602 tells the screens showing it.
     */
    public void getVideoTrailInfo() {
        if (!checkUserLogin() || !GCNetworkUtils.isNetworkAvailable(this)) return;
        NewBaseAPI.getVideoTrailInfo(new xUtilsCallBackCommon<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    PublicResponseJSON responseJSON = com.alibaba.fastjson.JSON.parseObject(result, PublicResponseJSON.class);
                    if (responseJSON != null && responseJSON.isSuccess()) {
                        String strData = NewBaseAPI.getResponseDataForAES(responseJSON.getBizData());
                        if (!TextUtils.isEmpty(strData)) {
                            AppSharedPreferences.getInstance().setUserActiveInfo(3, strData);
                            GCEventBusUtils.sendEvent(new EventBusData(35791602, true));
                        }
                    }
                } catch (Exception e) {
                    GCLogUtils.e(TAG, "getVideoTrailInfo " + e);
                }
            }
        });
    }

    /**
     * A VIP who may still upgrade: offers the upgrade to the super grade, which opens the
     * product page in its upgrade mode.
     */
    public void showUpgrade2SuperDialog() {
        closeMikyouCommonDialog_Public_Current();
        final MikyouCommonDialog dialog = new MikyouCommonDialog(this, R.layout.dialog_custom_upgrade_super, "", true);
        m_MikyouCommonDialog_Public_Current = dialog;
        View view = dialog.getDialogView();
        ((TextView) view.findViewById(R.id.textViewTitle)).setText(getString(R.string.upgrade_tips));
        ((TextView) view.findViewById(R.id.textViewMessage)).setText(getString(R.string.account_user_pay_by_upgrade));
        ((TextView) view.findViewById(R.id.textUpgradeSuperTextView)).setText(getString(R.string.account_user_upgrade_now));
        view.findViewById(R.id.dialog_close).setOnClickListener(v -> dialog.dismissDialog());
        view.findViewById(R.id.textUpgradeSuperTextView).setOnClickListener(v -> {
            dialog.dismissDialog();
            setUmengDataAnalysis("ACCOUNT_UPGRADE_SUPER");
            Intent intent = new Intent(BaseActivity.this, AccountProductPayShowActivity.class);
            intent.putExtra("isUpgrade", true);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        });
        dialog.showDialogForWidth(0.8f);
    }

    /**
     * Once a day, a paying VIP whose time ends within seven days is told the end date and may
     * renew on the product page.
     */
    public void showUserVIP_ExpireTips(final Context context) {
        if (!checkUserVIP_Pay()) return;
        com.stone.app.model.NewUserInfoAllModel infoAll = AppSharedPreferences.getInstance().getUserInfoAll();
        if (infoAll == null || infoAll.getVipInfo() == null) return;
        long endTime = infoAll.getVipInfo().getServerEndTimeStamp();
        if (endTime > 0 && endTime < 100000000000L) endTime *= 1000L; // seconds
        long now = System.currentTimeMillis();
        if (endTime <= now || endTime - now > 7L * AppSharedPreferences.FREQUENCY_TIME) return;
        String strToday = com.stone.tools.GCDateUtils.getTimeStampToYYYY_MM_DD_EN(now);
        if (strToday.equals(AppSharedPreferences.getInstance().getStringValue("UserVIP_ExpireTips_Day", ""))) return;
        AppSharedPreferences.getInstance().setStringValue("UserVIP_ExpireTips_Day", strToday);
        closeMikyouCommonDialog_Public_Current();
        m_MikyouCommonDialog_Public_Current = new MikyouCommonDialog(context, context.getString(R.string.public_prompt),
                context.getString(R.string.account_user_expiration) + " " + com.stone.tools.GCDateUtils.getTimeStampToYYYY_MM_DD_EN(endTime),
                context.getString(R.string.account_user_upgrade_now), context.getString(R.string.cancel), true);
        m_MikyouCommonDialog_Public_Current.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogPositiveListener(View view, DialogInterface dialog, int which) {
                closeMikyouCommonDialog_Public_Current();
                gotoPayPage();
            }

            @Override
            public void dialogNegativeListener(View view, DialogInterface dialog, int which) {
                closeMikyouCommonDialog_Public_Current();
            }
        });
        m_MikyouCommonDialog_Public_Current.showDialog();
    }

    // ------------------------------------------------------------------ picture selector

    /** Picks one picture from the album (with the camera as first item when showCamera is set). */
    public void showPictureSelectorSingle(Activity activity, boolean showCamera, OnResultCallbackListener<LocalMedia> listener) {
        PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(PictureSelectorEngineGlide.createGlideEngine())
                .setSelectionMode(SelectModeConfig.SINGLE)
                .isDirectReturnSingle(true)
                .isDisplayCamera(showCamera)
                .isGif(false)
                .forResult(listener);
    }

    /** Picks up to maxSelectNum pictures from the album (camera first when showCamera is set). */
    public void showPictureSelectorMultiple(Activity activity, int maxSelectNum, boolean showCamera, OnResultCallbackListener<LocalMedia> listener) {
        PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(PictureSelectorEngineGlide.createGlideEngine())
                .setSelectionMode(maxSelectNum > 1 ? SelectModeConfig.MULTIPLE : SelectModeConfig.SINGLE)
                .setMaxSelectNum(Math.max(1, maxSelectNum))
                .isDisplayCamera(showCamera)
                .isGif(false)
                .forResult(listener);
    }

    /** The file of a picked picture: the cropped or compressed copy when made, else the original. */
    public String getPictureSelectorRealPath(LocalMedia media) {
        if (media == null) return "";
        if (media.isCut() && !TextUtils.isEmpty(media.getCutPath())) return media.getCutPath();
        if (media.isCompressed() && !TextUtils.isEmpty(media.getCompressPath())) return media.getCompressPath();
        if (media.isToSandboxPath() && !TextUtils.isEmpty(media.getSandboxPath())) return media.getSandboxPath();
        if (!TextUtils.isEmpty(media.getRealPath())) return media.getRealPath();
        return media.getAvailablePath();
    }

    // ------------------------------------------------------------------ share with notes

    /**
     * Shares a drawing with its notes through My Cloud. A 3D model (already in My Cloud) is shared
     * by its id. A local drawing is first uploaded with its notes; MyCloudFileManager then asks
     * for the validity of the link and creates the share.
     */
    public void showShareDialog(final FileModel fileModel) {
        if (fileModel == null) return;
        if (!checkUserLogin()) {
            gotoLoginPage();
            return;
        }
        if (!checkNetworkAvailable(true)) return;
        MyCloudFileManager.getInstance().setIsShareWxMiniProgram(false);
        if ("3d".equalsIgnoreCase(fileModel.getFileFrom()) && !TextUtils.isEmpty(fileModel.getFileId())) {
            FileModel_NetworkDisk model = new FileModel_NetworkDisk();
            model.setNetdiskType(getString(R.string.menu_bottom_cloud));
            model.setFileId(fileModel.getFileId());
            model.setFileName(fileModel.getFileName());
            model.setFilePath(fileModel.getFilePath());
            MyCloudFileManager.getInstance().getShareValidityTimeList(this, model);
            return;
        }
        if (!GCFileUtils.isFileExist(fileModel.getFilePath())) {
            GCToastUtils.showToastPublic(getString(R.string.cad_file_notexist));
            return;
        }
        closeMikyouCommonDialog_Public_Current();
        final MikyouCommonDialog dialog = new MikyouCommonDialog(this, R.layout.dialog_custom_note_share, "", true);
        m_MikyouCommonDialog_Public_Current = dialog;
        View view = dialog.getDialogView();
        ((TextView) view.findViewById(R.id.textViewMessage)).setText(getString(R.string.note_local_share_all) + "\n" + fileModel.getFileName());
        ((TextView) view.findViewById(R.id.textViewNoteShareHelp)).setText(getString(R.string.cloud_file_share_sync_note));
        view.findViewById(R.id.buttonDialogNoteShareCancel).setOnClickListener(v -> dialog.dismissDialog());
        view.findViewById(R.id.buttonDialogNoteShareDone).setOnClickListener(v -> {
            dialog.dismissDialog();
            MyCloudFileManager.getInstance().getDrawingUploadCheck_Local(BaseActivity.this, fileModel, 0, null);
        });
        dialog.showDialogForWidth(0.8f);
    }

    /**
     * Shares a drive file with its notes. A My Cloud file is shared from the cloud: its notes are
     * synced first when a local copy exists, else it is downloaded first. A file of another drive
     * is shared as its local copy (see showShareDialog(FileModel)).
     */
    public void showShareDialog(final FileModel_NetworkDisk fileModel) {
        if (fileModel == null) return;
        boolean isMyCloud = getString(R.string.menu_bottom_cloud).equals(fileModel.getNetdiskType())
                && !TextUtils.isEmpty(fileModel.getFileId()) && !"0".equals(fileModel.getFileId());
        if (!isMyCloud) {
            showShareDialog((FileModel) fileModel);
            return;
        }
        if (!checkUserLogin()) {
            gotoLoginPage();
            return;
        }
        if (!checkNetworkAvailable(true)) return;
        MyCloudFileManager.getInstance().setIsShareWxMiniProgram(false);
        if (GCFileUtils.isFileExist(fileModel.getFilePath())) {
            MyCloudFileManager.getInstance().syncNoteInfoCheck(this, fileModel);
        } else {
            MyCloudFileManager.getInstance().getDrawingDownload(this, fileModel);
        }
    }

    // ------------------------------------------------------------------ EventBus

    /** Screens that return true receive the app's EventBusData events in onReceiveEvent. */
    protected boolean isRegisterEventBus() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(EventBusData eventBusData) {
        if (eventBusData != null) {
            onReceiveEvent(eventBusData);
        }
    }

    protected void onReceiveEvent(EventBusData eventBusData) {
    }
}
