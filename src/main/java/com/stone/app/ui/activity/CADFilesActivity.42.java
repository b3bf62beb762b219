package com.stone.app.ui.activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Debug;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import androidx.recyclerview.widget.RecyclerView;
import com.rensabex.cmd.OCS_CMD_PANEL;
import com.rensabex.cmd.OCS_RESTULT;
import com.stone.app.AppManager;
import com.stone.app.ApplicationStone;
import com.stone.app.model.CADMeasureScale;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.ChatCadInputView;
import com.stone.app.ui.view.ChatCadOperatorView;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCInputKeyBoardUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCPermissionUtils;
import com.stone.voice.MediaManagerUtil;
import com.umeng.analytics.MobclickAgent;
import java.util.List;

public class CADFilesActivity extends BaseActivity implements GCInputKeyBoardUtils.OnSoftKeyboardChangeListener {

    public static CADFilesActivity m_instance;// 全局静态实例。
    public boolean isAppInOrOut = false;// 判断是否是本程序内部已经打开程序了。
    public String m_OpenFilePath_Current = "";
    public static View layoutMenusNew = null;// 带导航栏按钮
    public View viewMeasureRecordSave = null;// 测量记录保存
    public String openFileFromKey = "";// 打开文件来源
    public boolean isFile_RAR_ZIP = false;
    public String mTestAction = null;
    private int intDrawingsWidth = 0;
    private int intDrawingsHeight = 0;
    public boolean isKeyboardVisible = false;// 判断软键盘是否弹出。
    private View viewTopBack;
    private View viewTopUndo;
    private View viewTopRedo;
    private View viewTopSave;
    private long m_iHelp = 0L;
    private boolean boolShowSplash = false;// 启动闪屏logo
    private boolean isLoadFirst = true;
    public int intCurrentOpenModeValue = 1;// 当前文件打开模式。
    private View cmdTableMainMenus = null;
    private List<CADMeasureScale> m_CADMeasureScaleList;
    private CADMeasureScale m_CADMeasureScaleDefault;
    private boolean boolSimulatedMouseShow;
    //聊天
    private Context mContext;
    private ChatCadInputView mChatInputView;
    public boolean mIsChatFileMode;
    private ChatCadOperatorView.ChatStatus mChatStatus;
    //快捷命令和快捷键
    private RecyclerView quickCommendRecyclerView;

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // An existing static instance is kept, and mContext is set only together with it.
        if (m_instance == null) {
            mContext = this;
            m_instance = this;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Nothing here runs until the user agreement is accepted. Exceptions are printed and the
        // resume continues.
        if (AppSharedPreferences.getInstance().getAppAgreementAllowStatus()) {
            GCLogUtils.d("Third Open CADFileActivity onResume From=" + (isAppInOrOut ? "内部" : "外部"));
            try {
                MobclickAgent.onResume(this);
                if (m_instance == null) {
                    mContext = this;
                    m_instance = this;
                }
                //手机系统设置永久亮屏
                if (ApplicationStone.getInstance().getKeepScreenOn() == 1) {
                    CADFilesActivity.this.getWindow().setFlags(
                            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                } else {
                    CADFilesActivity.this.getWindow().clearFlags(
                            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
                // The first resume only clears the flag. Mouse, media and permission handling run
                // only on later resumes, such as a return from settings.
                if (isLoadFirst) {
                    isLoadFirst = false;
                } else {
                    if (boolSimulatedMouseShow) {
                        showSimulatedMouse();
                    }
                    MediaManagerUtil.resume();
                    // Reloading after the splash happens once, because the flag is cleared before
                    // the file is read.
                    if (boolShowSplash) {
                        boolShowSplash = false;
                        getFileData_CAD();
                        showOpenMode();
                    }
                    if (mChatInputView != null && mChatInputView.getVisibility() == View.VISIBLE) {
                        mChatInputView.markMessage();
                    }
                    //在检测是否有权限
                    if (GCDeviceUtils.isAppUmengChannel_GooglePlay(mContext)) {
                        // Each permission flag is cleared before it is checked, so one trip to
                        // settings leads to at most one reload or exit. If the permission is still
                        // missing, the app exits.
                        if (AppSharedPreferences.getInstance().getBooleanValue("boolPermissionSetting", false)) {
                            AppSharedPreferences.getInstance().setBooleanValue("boolPermissionSetting", false);
                            if (GCPermissionUtils.hasPermissionStorage(mContext)) {
                                getFileData_CAD();
                                showOpenMode();
                            } else {
                                exit();
                            }
                        }
                    } else {
                        // The all-files flag is checked only on Android 11 and above. Outside the
                        // Google Play channel both flags can be handled in the same resume.
                        if (GCDeviceUtils.isAndroid11_Above() && AppSharedPreferences.getInstance().getBooleanValue("boolAndroid11PermissionAll", false)) {
                            AppSharedPreferences.getInstance().setBooleanValue("boolAndroid11PermissionAll", false);
                            if (GCPermissionUtils.hasPermissionStorage_All(mContext)) {
                                getFileData_CAD();
                                showOpenMode();
                            } else {
                                exit();
                            }
                        }
                        //如果点击了设置中心页面其他权限设置
                        if (AppSharedPreferences.getInstance().getBooleanValue("boolPermissionSetting", false)) {
                            AppSharedPreferences.getInstance().setBooleanValue("boolPermissionSetting", false);
                            if (GCPermissionUtils.hasPermissionStorage_Android11(mContext)) {
                                getFileData_CAD();
                                showOpenMode();
                            } else {
                                exit();
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The native state is saved only after the agreement is accepted, matching onResume.
        if (AppSharedPreferences.getInstance().getAppAgreementAllowStatus()) {
            //保存原生层状态
            ApplicationStone.getInstance().getJNIMethodCall().OnSaveState();
        }
    }

    @Override
    public void onSoftKeyBoardChange(int softKeybardHeight, boolean visible) {
        this.isKeyboardVisible = visible;
        GCLogUtils.d("Stone判断软键盘是否弹出监听=" + visible);
        // This logs the computed keyboard state next to the listener value so the two can be
        // compared.
        GCLogUtils.d("Stone判断软键盘是否弹出计算=" + GCInputKeyBoardUtils.isShowingNow(m_instance));
    }

    @Override
    protected void onStop() {
        super.onStop();
        AppSharedPreferences.getInstance().getAppAgreementAllowStatus();
    }

    //打开文件模式切换
    public void openFileByOpenMode(int intOpenMode) {
        try {
            GCLogUtils.d("开图问题排查 openFileByOpenMode intOpenMode=" + intOpenMode);
            // The running command and the selection are cancelled before the mode changes.
            runCommandKeyWordCancel();
            //读图还是编辑模式打开
            if (intOpenMode == 0) {
                CAD_setUmengDataAnalysis("CALL_VIEWMODE");
                ApplicationStone.getInstance().AppsFlyer_TrackEvent("CALL_VIEWMODE");
                //读模式
                intCurrentOpenModeValue = 0;
                ApplicationStone.getInstance().getJNIMethodCall().SetEditable(false);
                cmdTableMainMenus.setVisibility(View.INVISIBLE);//底部编辑菜单
                layoutMenusNew.setVisibility(View.VISIBLE);//底部读图。
                layoutMenusNew.bringToFront();
                // Read mode hides save, undo and redo, and shows them again in edit mode.
                viewTopSave.setVisibility(View.GONE);
                viewTopUndo.setVisibility(View.GONE);
                viewTopRedo.setVisibility(View.GONE);
            }
            if (intOpenMode == 1) {
                CAD_setUmengDataAnalysis("CALL_EDITMODE");
                ApplicationStone.getInstance().AppsFlyer_TrackEvent("CALL_EDITMODE");
                //编辑模式
                intCurrentOpenModeValue = 1;
                ApplicationStone.getInstance().getJNIMethodCall().SetEditable(true);
                layoutMenusNew.setVisibility(View.INVISIBLE);
                cmdTableMainMenus.setVisibility(View.VISIBLE);
                cmdTableMainMenus.bringToFront();
                viewTopSave.setVisibility(View.VISIBLE);
                viewTopUndo.setVisibility(View.VISIBLE);
                viewTopRedo.setVisibility(View.VISIBLE);

            }
            getCADFilePath();
            getQuickCommendByOpenMode(intOpenMode);
            // The quick command list always starts hidden after a mode switch.
            quickCommendRecyclerView.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //设置比例尺度
    public void openMeasureScale() {
        // The ruler list is loaded before the default scale and the list are read for the current
        // file path.
        getMeasuringRulerList(mContext, true);
        m_CADMeasureScaleDefault = ApplicationStone.getInstance().getMeasureScaleDefault(m_OpenFilePath_Current);
        m_CADMeasureScaleList = ApplicationStone.getInstance().getMeasureScaleList();
        showMeasureScale(viewTopBack, m_CADMeasureScaleList, m_CADMeasureScaleDefault, 0);
    }

    //打开OCF文件
    public boolean openOCFFile(String strOpenFilePath, int width, int height) {
        // Returns false for a null or empty path before any native setup runs. In test mode
        // (mTestAction set) the app exits after reporting and the method returns true whatever the
        // load result; the outcome travels only in the broadcast. Otherwise it returns true only
        // when LoadOcfFile gives OCS_OK. Exceptions are printed and give false.
        try {
            boolean isSuccessful = false;
            if (TextUtils.isEmpty(strOpenFilePath)) {
                return isSuccessful;
            }
            //设置屏幕像素密度
            ApplicationStone.getInstance().getJNIMethodCall().SetScreenDensity(GCDeviceUtils.getScreenDensity(mContext));
            //设置图形引擎
            m_iHelp = ApplicationStone.getInstance().getJNIMethodCall().WillLoadDocument(ApplicationStone.getInstance().getJNIInstance(), ApplicationStone.getInstance().getJNIInstance(), ApplicationStone.getInstance().getJNIInstance(), ApplicationStone.getInstance().getJNIInstance(), ApplicationStone.getInstance().getJNIInstance());
            //设置文件由程序打开。
            ApplicationStone.getInstance().getJNIMethodCall().SetOpenFileControl(1);
            ApplicationStone.getInstance().getJNIMethodCall().SetSsCount(0);
            ApplicationStone.getInstance().getJNIMethodCall().SetBgColor(ApplicationStone.getInstance().getBackgroundColor());
            ApplicationStone.getInstance().getJNIMethodCall().SetMagPos(ApplicationStone.getInstance().getMagnifierPosition());
            ApplicationStone.getInstance().getJNIMethodCall().SetMagSize(ApplicationStone.getInstance().getMagnifierSize());
            int intReturn;
            // A zero handle from WillLoadDocument ends the app through AppManager, and the method
            // returns false without loading.
            if (m_iHelp == 0) {
                AppManager.getInstance().AppExit();
            } else {
                //每秒广播一次打开进度，直到关闭
                class NotifyThread extends Thread {
                    /**
                     * mRun is volatile so that close(), called from the loading thread, is seen by
                     * this loop. The loop stops within about one second of close().
                     */
                    private volatile boolean mRun = true;

                    public NotifyThread() {
                    }

                    public void close() {
                        mRun = false;
                    }

                    @Override
                    public void run() {
                        while (mRun) {
                            Intent progress = new Intent();
                            progress.setAction(CADFilesActivity.this.mTestAction);
                            progress.putExtra("action", -2);
                            CADFilesActivity.this.sendBroadcast(progress);
                            try {
                                // Interruptions are swallowed, so only close() stops the loop.
                                sleep(1000L);
                            } catch (Exception e) {
                            }
                        }
                    }
                }
                long dTime = 0;
                long dMemory = 0;
                NotifyThread thread = null;
                // Test broadcasts follow a fixed order: action -1 once before loading, -2 once a
                // second while loading, then -3 with the result.
                if (mTestAction != null) {
                    //开启子线程通知打开进度
                    dTime = System.currentTimeMillis();
                    dMemory = Debug.getNativeHeapAllocatedSize();
                    Intent notify = new Intent();
                    notify.setAction(mTestAction);
                    notify.putExtra("action", -1);
                    sendBroadcast(notify);
                    thread = new NotifyThread();
                    thread.start();
                }
                //设置文件打开后加载图纸
                intReturn = ApplicationStone.getInstance().getJNIMethodCall().LoadOcfFile(m_iHelp, strOpenFilePath, width, height, (mIsChatFileMode && (mChatStatus == ChatCadOperatorView.ChatStatus.Operator || mChatStatus == ChatCadOperatorView.ChatStatus.Shared)) ? 0 : 1);
                //设置文件打开结束
                if (mTestAction != null) {
                    thread.close();
                    Intent resule = new Intent();
                    resule.setAction(this.mTestAction);
                    resule.putExtra("action", -3);
                    if (intReturn == 0) {
                        resule.putExtra("result", 0);
                        resule.putExtra("time", System.currentTimeMillis() - dTime);
                        // This is the growth of the native heap during the load. For example, 30
                        // MB before and 42 MB after gives 12 MB.
                        dMemory = Debug.getNativeHeapAllocatedSize() - dMemory;
                        resule.putExtra("memory", dMemory);
                    } else {
                        // On failure only result=1 is sent, without time or memory.
                        resule.putExtra("result", 1);
                    }
                    this.sendBroadcast(resule);
                    AppManager.getInstance().AppExit();
                    isSuccessful = true;
                } else if (intReturn == OCS_RESTULT.OCS_OK.ordinal()) {
                    isSuccessful = true;
                    // Files opened from an archive, or from a source key equal to "chat" in any
                    // letter case, are not added to the recent list.
                    if (isFile_RAR_ZIP == false && !"chat".equalsIgnoreCase(openFileFromKey)) {
                        //插入表中或更新最近打开时间。
                        ApplicationStone.getInstance().setRecentOpenFile(m_OpenFilePath_Current, openFileFromKey);
                    }
                    // A stored size below 1, such as the initial 0, falls back to the screen size,
                    // so a width of 0 sends the screen width.
                    ApplicationStone.getInstance().getJNIMethodCall().FireViewSizeChanged(0, intDrawingsWidth < 1 ? GCDeviceUtils.getScreenSizeWidth(mContext) : intDrawingsWidth, intDrawingsHeight < 1 ? GCDeviceUtils.getScreenSizeHeight(mContext) : intDrawingsHeight);
                    ApplicationStone.getInstance().getJNIMethodCall().UpdateViewStyleData();
                }
            }
            return isSuccessful;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean runCommandInputPanelCancel() {
        boolean results = false;
        try {
            // The measure record save view is hidden before the panel is cancelled, even if the
            // native cancel fails.
            if (viewMeasureRecordSave != null) {
                viewMeasureRecordSave.setVisibility(View.GONE);
            }
            results = ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(OCS_CMD_PANEL.kPanelCancel.toInt(), null, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return results;
    }

    //命令列表执行命令--名称单关键字前缀
    public boolean runCommandKeyWord(int typeValue) {
        boolean results = false;
        try {
            results = ApplicationStone.getInstance().getJNIMethodCall().OnClickCommandKeyWord(typeValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return results;
    }

    //命令列表取消命令--名称单关键字前缀
    public boolean runCommandKeyWordCancel() {
        boolean results = false;
        try {
            // The selection is cleared before the keyword is cancelled. The result reflects only
            // OnCancelKeyWord, and it is false on an exception.
            ApplicationStone.getInstance().getJNIMethodCall().OnClearSelection();
            results = ApplicationStone.getInstance().getJNIMethodCall().OnCancelKeyWord();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return results;
    }

}
