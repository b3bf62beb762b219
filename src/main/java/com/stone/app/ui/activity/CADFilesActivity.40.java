package com.stone.app.ui.activity;
import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import com.google.android.gms.ads.nativead.NativeAd;
import com.caltedex.android.R;
import com.rensabex.CADJniLoopWrap;
import com.rensabex.JNIMethodCall;
import com.rensabex.MyCADView;
import com.lxj.xpopup.XPopup;
import com.melririo.MelriRioManager;
import com.stone.app.AppManager;
import com.stone.app.ApplicationStone;
import com.stone.app.chat.popupwindow.ChatChooseFileBottomDialog;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.CAD_ViewBlockInsert;
import com.stone.app.ui.view.CAD_ViewGraphSearch;
import com.stone.app.ui.view.CAD_ViewMeasureRecord;
import com.stone.app.ui.view.CAD_ViewMeasureRecordCount;
import com.stone.app.ui.view.CAD_ViewNoteFind;
import com.stone.app.ui.view.ChatCadInputView;
import com.stone.app.ui.view.PopupWindowsCAD_TextEdit;
import com.stone.app.ui.widget.NB_DragView;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCFastClickUtils;
import com.stone.tools.GCInputKeyBoardUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCScreenShotUtils;
import com.stone.tools.GCXrefManager;
import com.stone.tools.MikyouCustomDialog;
import com.stone.voice.MediaManagerUtil;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.component.photoview.PhotoViewActivity;
import com.tencent.qcloud.tim.uikit.component.video.VideoViewActivity;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.event.ChatEvent;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tradplus.ads.mgr.nativead.TPCustomNativeAd;
import com.umeng.analytics.MobclickAgent;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen that shows one opened drawing and can switch into chat-drawing mode. Most handlers return
 * early until the user agreement is accepted, because the native drawing engine is only driven
 * after that.
 */
public class CADFilesActivity extends BaseActivity implements GCInputKeyBoardUtils.OnSoftKeyboardChangeListener {
    public static CADFilesActivity m_instance;
    private Context mContext;
    public ChatInfo mChatInfo;
    public boolean mIsChatFileMode;
    private boolean mIsChangeChatMode;
    private Configuration oldConfig;
    public boolean isAppInOrOut = false;//true为内部打开
    public MyCADView m_MyCADView;
    public boolean isFullScreen = false;//是否全屏了
    private long m_iHelp = 0;
    public boolean boolFileStatusEdit = false;//文件编辑状态 ,true 编辑中 false 暂无编辑变化
    public boolean isloadOk = false;//是否成功加载了文件
    private boolean mIsExit = false;
    public Handler handlerMain;
    private boolean boolAD_ShowNow;
    private boolean boolAD_Vertical;
    private NativeAd mGoogleUnifiedNativeAd = null;
    private boolean boolNoteVoicePlaying;
    private TPCustomNativeAd mTpCustomNativeAd = null;
    private com.anythink.nativead.api.NativeAd mTopNativeAd = null;
    private MelriRioManager mMelriRioManager;
    private PopupWindowsCAD_TextEdit mPopupWindowsCAD_TextEdit;
    private CAD_ViewBlockInsert cad_ViewBlockInsert;
    private CAD_ViewMeasureRecord cad_ViewMeasureRecord;
    private CAD_ViewMeasureRecordCount cad_ViewMeasureRecordCount;
    private CAD_ViewNoteFind cad_ViewNoteFind;
    private CAD_ViewGraphSearch cad_viewGraphSearch;
    private EditText editTextFindInputValue;
    private ChatCadInputView mChatInputView;
    private ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener;
    private NB_DragView m_NB_DragView_Layer;
    private NB_DragView m_NB_DragView_Layout;
    private View viewTopBack;
    private View layoutFindResultView = null;
    private boolean mIsRestartConnected;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int newWidth = newConfig.screenWidthDp;//当前屏幕
        int oldWith = newConfig.screenWidthDp;
        if (oldConfig != null) oldWith = oldConfig.screenWidthDp;//以前屏幕
        GCLogUtils.d("CADFilesActivity onConfigurationChanged Old_W==" + oldWith);
        GCLogUtils.d("CADFilesActivity onConfigurationChanged New_W=" + newWidth);
        // This is stored before the agreement check, so the previous width stays current even
        // while the handlers below are skipped.
        oldConfig = getResources().getConfiguration();
        if (!AppSharedPreferences.getInstance().getAppAgreementAllowStatus()) return;
        try {
            // The delayed messages run after the new layout settles. 3333 and 4444 fire at 300 ms
            // and 88 at 500 ms, so 88 always comes last.
            handlerMain.sendEmptyMessageDelayed(3333, 300);
            countMessageTipsAndCommandButton();
            ApplicationStone.getInstance().getJNIMethodCall().OnCancelSelect();//取消实体选择
            handlerMain.sendEmptyMessageDelayed(88, 500);
            // 4444 is queued only when turning to landscape while an ad shown in portrait is on
            // screen.
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE && boolAD_ShowNow && boolAD_Vertical) {
                handlerMain.sendEmptyMessageDelayed(4444, 300);
            }
            //重置抽屉拖拽高度
            if (m_NB_DragView_Layer != null && m_NB_DragView_Layer.getVisibility() == View.VISIBLE) m_NB_DragView_Layer.openPanelWithRatio(0.3f);
            if (m_NB_DragView_Layout != null && m_NB_DragView_Layout.getVisibility() == View.VISIBLE) m_NB_DragView_Layout.openPanelWithRatio(0.3f);
            // Only a shrinking width passes true. On the first change oldConfig is still null, so
            // oldWith equals newWidth and false is passed.
            if (oldWith > newWidth) {
                changeAllDialog_CAD(true);
            } else {
                changeAllDialog_CAD(false);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatEvent(ChatEvent event) {
        // Only group chats (type 2) whose id matches the event content, ignoring case, get the
        // dialog. The dialog cannot be cancelled, so the user must press OK, which deletes the
        // conversation and closes every activity above the home screen.
        if (event.getCode() == 558951) {//被移出群聊
            if ((mChatInfo.getType() == 2) && !TextUtils.isEmpty(event.getContent())
                    && event.getContent().equalsIgnoreCase(mChatInfo.getId())) {
                new MikyouCustomDialog.Builder(CADFilesActivity.this).setTitle(getResources().getString(R.string.chat_tips)).
                        setMessage(getResources().getString(R.string.chat_remove_group), true).setCancelable(false)
                        .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                                paramDialogInterface.dismiss();
                                deleteConversation();
                                //删除完成，关闭当前界面
                                AppManager.getInstance().finishActivityTopOther(MainActivityHome.class);
                            }
                        }).create().show();
            }
        } else if (event.getCode() == 558932) {//群已被解散
            if ((mChatInfo.getType() == 2) && !TextUtils.isEmpty(event.getContent())
                    && event.getContent().equalsIgnoreCase(mChatInfo.getId())) {
                new MikyouCustomDialog.Builder(CADFilesActivity.this).setTitle(getResources().getString(R.string.chat_tips)).
                        setMessage(getResources().getString(R.string.chat_group_has_dissovled), true).setCancelable(false)
                        .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                                paramDialogInterface.dismiss();
                                deleteConversation();
                                //删除完成，关闭当前界面
                                AppManager.getInstance().finishActivityTopOther(MainActivityHome.class);
                            }
                        }).create().show();
            }
        } else if (event.getCode() == 1118754) {//聊天界面文件上传
            if (!isFinishing()) {
                new XPopup.Builder(mContext).asCustom(new ChatChooseFileBottomDialog(mContext)).show();
            }
        } else if (event.getCode() == 1118755) {
            if (mChatInputView != null) {
                mChatInputView.startChooseFile(mContext, 1);
            }
        } else if (event.getCode() == 1118756) {
            if (mChatInputView != null) {
                mChatInputView.startChooseFile(mContext, 2);
            }
        } else if (event.getCode() == 640034559) {
            //标记为聊图模式
            mIsChatFileMode = true;
            mIsRestartConnected = false;
            mIsChangeChatMode = false;
            loadChatData();//加载并刷新数据
            showChatInputView();//加载输入模块
        } else if (event.getCode() == 286405718) {
            if (GCFastClickUtils.isNotFastClick()) {
                if (mChatInputView != null) {
                    mChatInputView.sendImage(this);
                }
            }
        } else if (event.getCode() == 1118788) {
            if (GCFastClickUtils.isNotFastClick()) {
                if (mChatInputView != null) {
                    mChatInputView.sendVideo(this);
                }
            }
        } else if (event.getCode() == 4522) {
            if (GCFastClickUtils.isNotFastClick()) {
                if (mChatInputView != null) {
                    mChatInputView.sendFile();
                }
            }
        } else if (event.getCode() == 4556) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 11);
        } else if (event.getCode() == 53687292) {
            if (mChatInputView != null) {
                mChatInputView.hideInputRedImageView();
            }
        } else if (event.getCode() == 4555) {//发送指令-文本
            if (mChatInfo != null) {
                if (mChatInfo.getType() == 2) {
                    setUmengDataAnalysisChat("Gstarcad_Event_ShareDwgChatClick", "协作-进入会话-共享聊图-发送文字", "", "群聊", "");
                } else {
                    setUmengDataAnalysisChat("Gstarcad_Event_ShareDwgChatClick", "协作-进入会话-共享聊图-发送文字", "", "单聊", "");
                }
            }
        } else if (event.getCode() == 4556) {//发送指令-语音
            if (mChatInfo != null) {
                if (mChatInfo.getType() == 2) {
                    setUmengDataAnalysisChat("Gstarcad_Event_ShareDwgChatClick", "协作-进入会话-共享聊图-发送语音", "", "群聊", "");
                } else {
                    setUmengDataAnalysisChat("Gstarcad_Event_ShareDwgChatClick", "协作-进入会话-共享聊图-发送语音", "", "单聊", "");
                }
            }
        } else if (event.getCode() == 74666) {
            // A one-second fast-click window keeps a double tap from opening the viewer twice.
            if (GCFastClickUtils.isNotFastClick(1000L)) {
                MessageInfo info = event.getMessageInfo();
                Intent intent = new Intent(TUIKit.getAppContext(), PhotoViewActivity.class);
                intent.putExtra("image_data", info.getDataPath());
                intent.putExtra("self_message", info.isSelf());
                startActivity(intent);
            }
        } else if (event.getCode() == 74683) {
            if (GCFastClickUtils.isNotFastClick(1000L)) {
                MessageInfo info = event.getMessageInfo();
                Intent intent = new Intent(TUIKit.getAppContext(), VideoViewActivity.class);
                intent.putExtra("camera_image_path", info.getDataPath());
                intent.putExtra("camera_video_path", info.getDataUri());
                startActivity(intent);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GCLogUtils.d("testactivity CADFilesActivity onCreate");
        // The orientation is locked to the rotation the drawing was opened in.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        AppSharedPreferences.getInstance().setSkipToPay(false);//跳过订阅标志重置
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = this.getWindow().getAttributes();
            // From API 28 on, content is kept out of the display cutout area.
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER;
            this.getWindow().setAttributes(lp);
        }
        mContext = this;
        // Later static lookups of this screen depend on this assignment, so it must happen before
        // the layout is set.
        m_instance = this;
        setContentLayout(R.layout.cadmain);
        // Both permission flags are reset on every open, including a reopen through onNewIntent.
        AppSharedPreferences.getInstance().setBooleanValue("boolPermissionSetting", false);
        AppSharedPreferences.getInstance().setBooleanValue("boolAndroid11PermissionAll", false);
        baseView.setBackgroundColor(ContextCompat.getColor(m_instance, R.color.app_color_main_black1));
        //感谢您 贡献灵感&力量
        checkShow_ThanksForUserToUseCAD(this);
    }

    @Override
    protected void onDestroy() {
        // The exit flag is set first so work that checks it stops even if the agreement branch
        // returns early.
        mIsExit = true;
        if (!AppSharedPreferences.getInstance().getAppAgreementAllowStatus()) {
            GCXrefManager.getInstance().closeAllDialog();
            super.onDestroy();
            return;
        }
        GCLogUtils.d("testactivity CADFilesActivity onDestroy");
        GCLogUtils.d("Third Open CADFileActivity onDestroy From=" + (isAppInOrOut ? "内部" : "外部"));
        try {
            TUIKit.mCurrentClickPosition = -1;//聊天点击位置重置
            MediaManagerUtil.release();//语音停止
            GCInputKeyBoardUtils.removeSoftKeyboardObserver(this, mOnGlobalLayoutListener);//取消软键盘监听
            GCScreenShotUtils.getInstance().unregister();//截屏功能取消注册
            // Pending commands are cancelled only while a drawing is loaded, and before isloadOk
            // is cleared below.
            if (isloadOk) {
                m_MyCADView.setDowmPoint(false);//重置-按下不松开计时判断
                runCommandKeyWordCancel();//命令取消
            }
            isloadOk = false;//文件加载标识
            boolFileStatusEdit = false;//文件编辑状态重置
            // The document is closed with the current handle before m_iHelp is reset to 0.
            ApplicationStone.getInstance().getJNIMethodCall().CloseDocumented(m_iHelp);//文件关闭
            JNIMethodCall.drawbuffer = null;//释放BitMap
            // Native view resources are released before the reference is dropped.
            m_MyCADView.releaseAll();
            m_MyCADView = null;
            m_iHelp = 0;
            mIsChatFileMode = false;
            mChatInfo = null;
            if (mGoogleUnifiedNativeAd != null) {
                mGoogleUnifiedNativeAd.destroy();
            }
            if (mTpCustomNativeAd != null) {
                mTpCustomNativeAd.onDestroy();
            }
            if (mTopNativeAd != null) {
                mTopNativeAd.destory();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        //关闭外部参照所有弹框
        GCXrefManager.getInstance().closeAllDialog();
        super.onDestroy();
    }

    //鼠标滚动
    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        if (!AppSharedPreferences.getInstance().getAppAgreementAllowStatus()) return super.onGenericMotionEvent(event);
        // Only pointer devices such as a mouse are handled, and only their scroll events.
        // Everything else goes to the default handling.
        if ((event.getSource() & InputDevice.SOURCE_CLASS_POINTER) != 0) {
            if (event.getAction() == MotionEvent.ACTION_SCROLL) {
                // Scrolling down zooms out by 0.8 around the screen centre and scrolling up zooms
                // in by 1.25. Because 0.8 × 1.25 = 1.0, one notch each way returns to the same
                // scale. On a 1080×2340 screen the centre is (540, 1170).
                if (event.getAxisValue(MotionEvent.AXIS_VSCROLL) < 0.0f) {
                    int xZoom = GCDeviceUtils.getScreenSizeWidth(mContext) / 2;
                    int yZoom = GCDeviceUtils.getScreenSizeHeight(mContext) / 2;
                    ApplicationStone.getInstance().getJNIMethodCall().OnTouchZoomMessage(xZoom, yZoom, 0.8f);
                } else {
                    int xZoom = GCDeviceUtils.getScreenSizeWidth(mContext) / 2;
                    int yZoom = GCDeviceUtils.getScreenSizeHeight(mContext) / 2;
                    ApplicationStone.getInstance().getJNIMethodCall().OnTouchZoomMessage(xZoom, yZoom, 1.25f);
                }
                // The scroll is consumed so it does not also reach the views.
                return true;
            }
        }
        return super.onGenericMotionEvent(event);
    }

    @Override
    public boolean onKeyDown(int keycode, KeyEvent event) {
        if (!AppSharedPreferences.getInstance().getAppAgreementAllowStatus()) {
            return super.onKeyDown(keycode, event);
        }
        try {
            // In full screen, Menu is ignored and Back only leaves full screen, before any other
            // Back handling.
            if (isFullScreen && keycode == KeyEvent.KEYCODE_MENU)//全屏下按下菜单不做反应
                return true;
            else if (isFullScreen && keycode == KeyEvent.KEYCODE_BACK) {//全屏下按下返回退出全屏
                fullscreenExit();
                return true;
            } else if (keycode == KeyEvent.KEYCODE_BACK)//按下返回
            {
                // Every Back press first hides the keyboard and cancels command input and the
                // running command. After that it closes at most one open panel, in this priority
                // order.
                GCInputKeyBoardUtils.hideSoftInput(mContext, viewTopBack);//隐藏键盘
                runCommandInputPanelCancel();//取消命令输入框
                runCommandKeyWordCancel();//取消命令
                if (findViewById(R.id.linearLayoutMutiShow).getVisibility() == View.VISIBLE) {
                    closeMutiShow(1);
                    return true;
                } else if (cad_ViewNoteFind.getVisibility() == View.VISIBLE) {
                    cad_ViewNoteFind.close();//关闭查询模块
                    return true;
                } else if (cad_viewGraphSearch.getVisibility() == View.VISIBLE) {
                    cad_viewGraphSearch.close();//关闭搜索模块
                    return true;
                } else if (cad_ViewBlockInsert.getVisibility() == View.VISIBLE) {
                    cad_ViewBlockInsert.close();//关闭图块模块
                    return true;
                } else if (cad_ViewMeasureRecord.getVisibility() == View.VISIBLE) {
                    cad_ViewMeasureRecord.close();//关闭测量记录模块
                    if (mMelriRioManager != null) {
                        mMelriRioManager.close();//关闭引导页
                    }
                    return true;
                } else if (cad_ViewMeasureRecordCount.getVisibility() == View.VISIBLE) {
                    cad_ViewMeasureRecordCount.close();//关闭测量记录统计模块
                    if (mMelriRioManager != null) {
                        mMelriRioManager.close();//关闭引导页
                    }
                    return true;
                } else if (layoutFindResultView.getVisibility() == View.VISIBLE) {
                    GCInputKeyBoardUtils.hideSoftInput(mContext, editTextFindInputValue);
                    hideFindView();//关闭查找视图
                    return true;
                } else if (mPopupWindowsCAD_TextEdit != null && mPopupWindowsCAD_TextEdit.isShowing()) {
                    mPopupWindowsCAD_TextEdit.close();//关闭编辑模块
                    return true;
                }
                // With no panel open, Back leaves through backDone, and the key is always
                // consumed.
                backDone();
                return true;
            } else if (keycode == KeyEvent.KEYCODE_VOLUME_UP) {
                // While a voice clip or note audio plays, or the note grip state is 3, the volume
                // keys keep their system meaning. Otherwise they zoom.
                if (MediaManagerUtil.isPlaying() || boolNoteVoicePlaying ||
                        ApplicationStone.getInstance().getJNIMethodCall().GetNoteGripState() == 3) {
                    return super.onKeyDown(keycode, event);
                } else {
                    int x = GCDeviceUtils.getScreenSizeWidth(mContext) / 2;
                    int y = GCDeviceUtils.getScreenSizeHeight(mContext) / 2;
                    // Volume-up zooms by 1.2 and volume-down by 0.8. These are not inverses: one
                    // press of each leaves 1.2 × 0.8 = 0.96 of the scale.
                    ApplicationStone.getInstance().getJNIMethodCall().OnTouchZoomMessage(x, y, 1.2f);
                    return true;
                }
            } else if (keycode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                if (MediaManagerUtil.isPlaying() || boolNoteVoicePlaying ||
                        ApplicationStone.getInstance().getJNIMethodCall().GetNoteGripState() == 3) {
                    return super.onKeyDown(keycode, event);
                } else {
                    int x = GCDeviceUtils.getScreenSizeWidth(mContext) / 2;
                    int y = GCDeviceUtils.getScreenSizeHeight(mContext) / 2;
                    ApplicationStone.getInstance().getJNIMethodCall().OnTouchZoomMessage(x, y, 0.8f);
                    return true;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return super.onKeyDown(keycode, event);
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode, Configuration newConfig) {
        super.onMultiWindowModeChanged(isInMultiWindowMode, newConfig);
        GCLogUtils.d(isInMultiWindowMode ? "CADFilesActivity 进入多窗口模式" : "CADFilesActivity 退出多窗口模式");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        AppSharedPreferences.getInstance().setBooleanValue("boolPermissionSetting", false);
        AppSharedPreferences.getInstance().setBooleanValue("boolAndroid11PermissionAll", false);
        if (!AppSharedPreferences.getInstance().getAppAgreementAllowStatus()) return;
        mIsExit = false;
        // The new intent replaces the stored one, so getIntent() reads the file that was just
        // passed in.
        setIntent(intent);
        // The open dialog is shown only once the native library has loaded.
        if (CADJniLoopWrap.boolSuccessLoad_SO) {
            showDialogForOutOpen();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Analytics and voice pausing are skipped until the agreement is accepted, after the
        // superclass pause has run.
        if (!AppSharedPreferences.getInstance().getAppAgreementAllowStatus()) return;
        MobclickAgent.onPause(this);
        MediaManagerUtil.pause();
    }
}
