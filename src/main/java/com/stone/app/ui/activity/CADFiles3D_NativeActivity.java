/*
 * Shows a 3D model in a native renderer after getting it from a local file, a cloud file ID or a
 * share code. It first makes sure the server has converted the model, then downloads the converted
 * split files and any measurement geometry one at a time, each download callback starting the
 * next. Toolbar listeners open child menus, mostly one at a time, and send their choices straight
 * to static JNIVisualize calls. Native and app notifications arrive as EventBus codes in
 * onReceiveEvent. One main-thread Handler polls both load progress and conversion status. Loading
 * starts from events rather than onCreate, and leaving goes through an exit dialog that may show
 * an ad capped per day.
 */
package com.stone.app.ui.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.fastjson.JSONArray;
import com.amrdeveloper.treeview.TreeNode;
import com.caltedex.android.R;
import com.rensabex.CDATreeNode;
import com.rensabex.JNIVisualize;
import com.rensabex.Measure3D_DraggableView;
import com.rensabex.Measure3D_labelItem;
import com.rensabex.MyCADView_3D;
import com.rensabex.MySurfaceView3D;
import com.rensabex.Tree_CustomTreeViewAdapter;
import com.kyleduo.switchbutton.SwitchButton;
import com.lxj.xpopup.core.BasePopupView;
import com.stone.app.model.FileTransferInfo_3D;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.app.ui.view.CustomDialogProgressTask;
import com.stone.tools.GCFastClickUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.MikyouCommonDialog;
import java.util.ArrayList;
import java.util.List;
import android.content.DialogInterface;
import com.alibaba.fastjson.JSONObject;
import com.google.android.gms.ads.nativead.NativeAd;
import com.rensabex.cmd.CMD_MEASURE_3D;
import com.stone.app.AppManager;
import com.stone.app.model.AppAdDetail;
import com.stone.app.model.AppSetting_Ad;
import com.stone.app.model.EventBusData;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.tools.GCEventBusUtils;
import com.tradplus.ads.mgr.nativead.TPCustomNativeAd;
import android.widget.ImageView;
import com.alibaba.fastjson.JSON;
import com.stone.app.AppException;
import com.stone.app.ApplicationStone;
import com.stone.app.http.NewBaseAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.model.FileModel;
import com.stone.app.model.PublicResponseJSON;
import com.stone.tools.GCViewUtils;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.rensabex.JNIMethodCall;
import com.rensabex.Tree_StructureModel;
import com.stone.app.http.xUtilsAPI;
import com.stone.app.http.xUtilsCallBackProgress;
import com.stone.app.model.AppSetting_Ad_Public_Our;
import com.stone.app.ui.base.GlideRoundTransformation;
import com.stone.app.ui.base.GlideUtils;
import com.stone.tools.GCContentUriUtil;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCFileUtils;
import java.io.File;
import android.view.ViewTreeObserver;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.stone.tools.GCDateUtils;
import java.util.Date;
import android.widget.CompoundButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.amrdeveloper.treeview.TreeNodeManager;
import com.amrdeveloper.treeview.TreeViewAdapter;
import com.amrdeveloper.treeview.TreeViewHolder;
import com.amrdeveloper.treeview.TreeViewHolderFactory;
import com.rensabex.Tree_ChildViewHolder;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import com.stone.ad.GoogleAdSDKManager;
import com.stone.ad.SDKADAdapter;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.rensabex.InputPanelUtils;
import com.stone.ad.TopOnAdManager;
import com.stone.ad.TradPlusAdManager;
import com.stone.app.AppConstants;
import com.stone.app.model.ShareInfo;
import com.stone.tools.GCAnimationsUtils;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import android.widget.Button;
import androidx.core.content.ContextCompat;
import com.stone.tools.GCStringUtils;
import com.anythink.nativead.api.ATNativeView;
import com.stone.ad.TopOnSelfRenderViewUtil;
import android.app.ProgressDialog;
import android.view.Gravity;
import androidx.appcompat.widget.AppCompatImageView;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.animator.TranslateAnimator;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.stone.app.APIManager;
import com.stone.app.model.AppOSSConfig;
import com.stone.app.model.MyCloudFile;
import org.xutils.common.Callback.Cancelable;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.view.KeyEvent;
import android.view.WindowManager;
import com.rensabex.JNINotifyParamsModel;
import com.rensabex.Measure3D_pointMsg;

/**
 * 3D模型浏览页面
 */
public class CADFiles3D_NativeActivity extends BaseActivity {
    /**
     * Stays -1 until the measurement geometry step finishes. startDownloadSplitFile_First sets 0
     * when the file has no usable geometry list, and startDownloadBrepFile sets 1 once its
     * download chain ends. The measure button shows a loading toast for -1, opens its menu for 1
     * and reports no support for any other value.
     */
    private int m_MeasureSupported = -1;               //是否支持测量：-1 未知，1 支持
    private CheckBox checkBoxMeasureSwitch;
    /**
     * Holds the running upload request from uploadFileTo_OSS_Server or
     * uploadFileStart_Special_OSS_Submit so that the cancel button of the progress-task dialog can
     * stop it. That button cancels and leaves the screen only when this field is non-null.
     */
    private org.xutils.common.Callback.Cancelable mHttpCancelable;
    /**
     * The conversion waiting popup built by transformBatch3D_Waiting_Show.
     * transformBatch3D_Waiting_Close dismisses it and also clears the conversion polling flag, so
     * the popup and the polling loop always end together.
     */
    private BasePopupView mXPopup_Public_Current;
    private MySurfaceView3D mySurfaceView3D;
    /**
     * The configuration seen at the previous onConfigurationChanged. It only feeds the old-width
     * log line. While it is null, the old width is taken to equal the new one.
     */
    private Configuration oldConfig;
    private SeekBar seekBarExplosionValue;
    private TextView textViewExplosionDepth;
    private TextView textViewExplosionValue;
    private TextView textViewMeasureLine_Length;
    private View viewMeasureSmartSettingShow;
    private View viewMenusChild_measure3D;
    private LinearLayout viewSurfaceView3D_Container;
    private String strFileName = "";                   //加载文件的名称
    private RadioButton m_rb0_First = null;
    private RadioButton m_rb0_Second = null;
    /**
     * Render mode index from 0 to 8, matching the radio buttons of the view style menu, where 8 is
     * the default style. showToolsMenus_ViewStyle reads it back from the native side whenever that
     * menu closes, so it can differ from the last button the user tapped.
     */
    public int intViewStyle = 8;                       //显示样式
    /**
     * Read from the intent. When a local path does not exist, the path is resolved from the intent
     * data URI if this flag is false or the action is VIEW. The flag is then forced to false.
     */
    private boolean isAppInOrOut = false;
    private long m_startTime = 0L;                     //开始加载时间
    /**
     * When true, goBackForResult brings up the home activity if it is not already running, before
     * finishing. Event 15728641 overwrites this field from its payload just before leaving.
     */
    private boolean isNeedOpenMainActivity = true;

    //3333：轮询加载进度；888801：循环检查3D转换任务状态
    private final Handler handlerMain = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            int what = message.what;
            // Reschedules itself only while loading is flagged. closeLoading clears the flag and
            // then posts one more 3333, which finds the flag false and ends the loop.
            if (what == 3333) {
                if (bool_check3D_Loadind) {
                    GCLogUtils.d("startLoading=handleMessage");
                    progressBar3D.setProgress(JNIVisualize.GetLoadProgress());
                    GCLogUtils.d("startLoading=" + JNIVisualize.GetLoadProgress());
                    handlerMain.sendEmptyMessageDelayed(3333, 500L);
                }
            } else if (what == 888801 && bool_checkTaskStatus3D_888801_Loop && message.getData() != null) {
                Bundle data = message.getData();
                checkTaskStatus3D(data.getString("fileId", ""), data.getBoolean("boolOpen3D", false), false);
            }
            super.handleMessage(message);
        }
    };
    /**
     * Remembers the isTransForm argument for a conversion that could not start because the view
     * function point was not available. Events 16777209 and 1118495 replay transformBatch3D with
     * this value and m_strTransformFileId_Current.
     */
    private boolean m_boolTransformStatus = false;

    /**
     * _________________________________________________　顶部栏点击事件　________________________________________________________________
     **/
    private final View.OnClickListener myClickTopBar = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //防重复点击的判断
            if (GCFastClickUtils.isFastClick()) {
                return;                                 //如果内部判断方法为true，则返回
            }
            switch (v.getId()) {
                // Close goes through the same exit dialog as the back key, and that dialog may
                // show an ad before leaving.
                case R.id.viewTopClose:
                    showDialogBackToEdit_No();      //退到编辑页
                    break;
                case R.id.viewTopPrevious:          //上一视图
                    if (!isSuccessOpenFile) return;
                    BaseActivity.setUmengDataAnalysis("Open_File_3D_Features", "上一视图");
                    JNIVisualize.DoPreView();
                    // The native history has moved, so the enabled state of previous and next must
                    // be read again. Otherwise a button could stay active at the end of the
                    // history.
                    checkToolsMenus_Top();
                    break;
                case R.id.viewTopNext:              //下一视图
                    if (!isSuccessOpenFile) return;
                    BaseActivity.setUmengDataAnalysis("Open_File_3D_Features", "下一视图");
                    JNIVisualize.DoNextView();
                    checkToolsMenus_Top();
                    break;
                case R.id.viewTopReset:             //复位
                    // Reset does not require an opened file; it resets the native view and then
                    // refreshes the history buttons.
                    BaseActivity.setUmengDataAnalysis("Open_File_3D_Features", "复位");
                    resetViewAndData();
                    break;
                case R.id.viewTopFitScreen:         //全图
                    BaseActivity.setUmengDataAnalysis("Open_File_3D_Features", "全图");
                    JNIVisualize.DoZoomExtents();
                    break;
                case R.id.viewTopFullScreen:        //全屏
                    BaseActivity.setUmengDataAnalysis("Open_File_3D_Features", "全屏");
                    // Full screen hides both tool bars and every child menu. The exit-full-screen
                    // button is then the only way back.
                    enterFullScreen();
                    break;
                case R.id.viewTopExitScreen:        //退出全屏
                    exitFullScreen();
            }
        }
    };

    /**
     * _________________________________________________　main　________________________________________________________________
     **/
    //菜单点击事件
    private final View.OnClickListener myClickMenus_Main = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //防止重复点击的判断
            if (GCFastClickUtils.isFastClick()) {
                return;                             //如果内部判断方法为true，则返回
            }
            switch (v.getId()) {
                case R.id.checkBoxCmd_pmi:
                    // The checkbox has already toggled by the time the click arrives. A native
                    // state of -1 means the model has no PMI, so only a toast is shown and the PMI
                    // state is not sent to the native view.
                    if (JNIVisualize.GetPMIDisplayState() == -1) {
                        //当无PMI信息时，弹出toast警告
                        GCToastUtils.showToastPublic(mContext.getString(R.string.cad_3d_main_menu_pmi_null));
                    } else {
                        if (checkBoxCmd_pmi.isChecked()) {
                            BaseActivity.setUmengDataAnalysis("Open_File_3D_Features", "显示PMI");
                        } else {
                            BaseActivity.setUmengDataAnalysis("Open_File_3D_Features", "隐藏PMI");
                        }
                        pmi();
                    }
                    break;
                case R.id.imageButtonCmd_structure_tree:            //结构树
                    BaseActivity.setUmengDataAnalysis("Open_File_3D_Features", "结构树");
                    // Opening the tree closes the four small menus. The explosion and section
                    // panels are not touched here, because they hide the bottom bar that holds
                    // this button.
                    showToolsMenus_ViewStyle(false);
                    showToolsMenus_ViewDirection(false);
                    showToolsMenus_BackgroundColor(false);
                    showToolsMenus_Measure3D(false);

                    // The tree root is fetched lazily. openFile_3D may already have loaded it, and
                    // resetNewIntentData clears it so that a new file gets its own tree.
                    if (mCDATreeNode == null) {
                        mCDATreeNode = JNIVisualize.GetCDATreeRoot();
                    }

                    // The tree panel is built only once per file. Right after building, the stored
                    // selection is applied again: the ID is first reset to 0 so that
                    // showSelectData_Tree sees a change and highlights the node. Passing the same
                    // ID would instead clear the selection.
                    if (mTreeRecyclerView == null) {
                        initToolsMenus_Tree(findViewById(R.id.viewMenusChild_tree));

                        Long intTemp = currentSelectedTreeNode_ID;
                        currentSelectedTreeNode_ID = 0L;
                        showSelectData_Tree(intTemp);
                    }
                    showToolsMenus_Tree(true);
                    break;
                case R.id.imageButtonCmd_view_style:                //显示样式
                    showToolsMenus_ViewDirection(false);
                    showToolsMenus_BackgroundColor(false);
                    showToolsMenus_Measure3D(false);

                    // Tapping the button again closes the menu. Closing also brings the radio
                    // buttons back in line with the native render mode.
                    if (findViewById(R.id.viewMenusChild_view_style).getVisibility() != View.VISIBLE) {
                        showToolsMenus_ViewStyle(true);
                    } else {
                        showToolsMenus_ViewStyle(false);
                    }
                    break;
                case R.id.imageButtonCmd_view_direction:            //视图方向
                    showToolsMenus_ViewStyle(false);
                    showToolsMenus_BackgroundColor(false);
                    showToolsMenus_Measure3D(false);

                    if (findViewById(R.id.viewMenusChild_view_direction).getVisibility() != View.VISIBLE) {
                        showToolsMenus_ViewDirection(true);
                    } else {
                        showToolsMenus_ViewDirection(false);
                    }
                    break;
                case R.id.imageButtonCmd_background_color:          //背景色
                    BaseActivity.setUmengDataAnalysis("Open_File_3D_Features", "背景色");
                    showToolsMenus_ViewStyle(false);
                    showToolsMenus_ViewDirection(false);
                    showToolsMenus_Measure3D(false);

                    if (findViewById(R.id.viewMenusChild_background_color).getVisibility() != View.VISIBLE) {
                        showToolsMenus_BackgroundColor(true);
                    } else {
                        showToolsMenus_BackgroundColor(false);
                    }
                    break;
                case R.id.imageButtonCmd_measure_3d:                //测量

                    BaseActivity.setUmengDataAnalysis("Open_File_3D_Features", "一级菜单测量");
                    // m_MeasureSupported decides the action: -1 means the geometry is still
                    // loading, 1 opens or closes the measure menu, and 0 shows a toast saying
                    // measuring is not supported.
                    if (m_MeasureSupported == -1) {
                        GCToastUtils.showToastPublic(mContext.getString(R.string.cad_3d_main_measure_loading));
                    } else if (m_MeasureSupported == 1) {
                        showToolsMenus_ViewStyle(false);
                        showToolsMenus_ViewDirection(false);
                        showToolsMenus_BackgroundColor(false);
                        showToolsMenus_Section(false);

                        // Opening measure first closes the other small menus and the section
                        // panel, because the measure menu and the section panel share the lower
                        // screen area.
                        if (findViewById(R.id.viewMenusChild_measure3D).getVisibility() != View.VISIBLE) {
                            showToolsMenus_Measure3D(true);
                        } else {
                            showToolsMenus_Measure3D(false);
                        }
                    } else {
                        GCToastUtils.showToastPublic(mContext.getString(R.string.cad_3d_main_measure_nonsupport));
                    }
                    break;
                case R.id.imageButtonCmd_explosion:                 //爆炸
                    // PMI is unchecked and sent through pmi(), so the native display state and the
                    // button label both change before the explosion view starts.
                    checkBoxCmd_pmi.setChecked(false);
                    pmi();

                    BaseActivity.setUmengDataAnalysis("Open_File_3D_Features", "爆炸");

                    showToolsMenus_ViewStyle(false);
                    showToolsMenus_ViewDirection(false);
                    showToolsMenus_BackgroundColor(false);
                    showToolsMenus_Measure3D(false);

                    // The explosion panel is set up again on every open, which applies the stored
                    // mode, depth and value to the native view once more.
                    initToolsMenus_Explosion(findViewById(R.id.viewMenusChild_explosion));
                    showToolsMenus_Explosion(true);

                    break;
                case R.id.imageButtonCmd_section:                   //剖切
                    checkBoxCmd_pmi.setChecked(false);
                    pmi();

                    BaseActivity.setUmengDataAnalysis("Open_File_3D_Features", "剖切");

                    showToolsMenus_ViewStyle(false);
                    showToolsMenus_ViewDirection(false);
                    showToolsMenus_BackgroundColor(false);
                    showToolsMenus_Measure3D(false);

                    // Setting up the section panel again adds back every cutting plane whose flag
                    // is set, with its stored level, reverse and side state. This is needed
                    // because closing the panel removes all three planes.
                    initToolsMenus_Section(findViewById(R.id.viewMenusChild_section));
                    showToolsMenus_Section(true);
                    break;
            }
        }
    };

    /**
     * Result of the native readFile call. get3DFileTransferInfo resets it to false before each
     * load. View actions and event 1118495 check it, so they do nothing before a model is open.
     */
    private boolean isSuccessOpenFile = false;

    /**
     * Copied from the drawing ad setting. When no ad is found in the preferred source, it allows
     * falling back to the other source, both when caching and when showing the exit dialog.
     */
    private boolean isAdTurn;

    /**
     * Resumes the native GL view 100 ms later on the looper of the calling thread, and only if a
     * file is already open. The delay puts the call after the onViewResume that onResume makes
     * just before.
     */
    private void OnGlViewResume(){
        Handler handlerTemp = new Handler();
        handlerTemp.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(isSuccessOpenFile){
                    JNIVisualize.OnGlViewResume();
                }
            }
        }, 100);//有延时效果
    }

    /**
     * Picks the drawing ad whose image should be cached ahead of time. When ad type 8 counts as
     * house ads, the configured list comes first and the stored drawing ad is the fallback;
     * otherwise the stored ad comes first and the configured list is the fallback. A fallback is
     * used only when isAdTurn is set. The choice, possibly null, goes to setCacheImageFile, and
     * any exception is printed and ignored.
     */
    private void cacheAdDrawingData(){
        try{
            AppSetting_Ad appSetting_Ad = AppSharedPreferences.getInstance().getAdSetting();
            if (appSetting_Ad != null){
                isAdTurn = appSetting_Ad.getAd_setting_drawing().isIs_turn();
                if (AppSharedPreferences.getInstance().checkAdTypeIsAds("8")){
                    AppAdDetail appAdDetail = getDrawingAds(appSetting_Ad);
                    if (appAdDetail == null && isAdTurn){
                        appAdDetail = AppSharedPreferences.getInstance().getAdData_Drawing();
                        setCacheImageFile(appAdDetail);
                    }else {
                        setCacheImageFile(appAdDetail);
                    }
                }else {
                    AppAdDetail appAdDetail = AppSharedPreferences.getInstance().getAdData_Drawing();
                    if (appAdDetail == null && isAdTurn){
                        appAdDetail = getDrawingAds(appSetting_Ad);
                        setCacheImageFile(appAdDetail);
                    }else {
                        setCacheImageFile(appAdDetail);
                    }
                }
            }else {
                setCacheImageFile(null);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /***
     * 提示文件已解压，可跳转查看
     * @param strFolderId,strFileId 云盘 文件的ID，路径查找用的
     */
    private void checkCADFileOpened(String strFolderId, String strFileId) {
        // Any public dialog still open is closed before the new one replaces it in the shared
        // field.
        closeMikyouCommonDialog_Public_Current();

        m_MikyouCommonDialog_Public_Current = new MikyouCommonDialog(mContext, mContext.getString(R.string.public_prompt),
                mContext.getString(R.string.file_unpack_success_goto_check), mContext.getString(R.string.ok), mContext.getString(R.string.cancel), false, true)
                .setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                    @Override
                    public void dialogNegativeListener(View dialog, DialogInterface dialogInterface, int whichButton) {
                        goBackForResult();
                    }

                    @Override
                    public void dialogPositiveListener(View dialog, DialogInterface dialogInterface, int whichButton) {
                        // A running home activity is told through an EventBus event carrying both
                        // IDs. Otherwise the home activity is started with the IDs as extras.
                        if (AppManager.checkActivityRunning(mContext, MainActivityHome.class)) {
                            FileModel_NetworkDisk fileModel = new FileModel_NetworkDisk();
                            fileModel.setParentId(strFolderId);
                            fileModel.setFileId(strFileId);
                            GCEventBusUtils.sendEvent(new EventBusData<>(
                                    892679679, fileModel));
                        } else {
                            gotoMainPage(strFolderId, strFileId);
                        }

                        // This screen finishes whichever way the home screen was reached.
                        AppManager.getInstance().finishActivity(CADFiles3D_NativeActivity.this);
                    }
                });
        m_MikyouCommonDialog_Public_Current.showDialog();
    }

    /**
     * Set by openShare for two fixed share codes. When true, the measurement commands skip the
     * function point check.
     */
    private boolean boolSampleFile = false;

    public int intViewDirection = 0;

    // 3D模型 模型文件主视图方向
    private final View.OnClickListener myClickViewViewDirection = new View.OnClickListener(){
        @Override
        public void onClick(View view) {
            if (GCFastClickUtils.isFastClick())
                return;
            if(!isSuccessOpenFile) return;
            if( view.getId() == R.id.buttonViewDirection_top ){
                intViewDirection = 0;
                setUmengDataAnalysis("Open_File_3D_Features", "视图方向-俯视图");
            }else if( view.getId() == R.id.buttonViewDirection_bottom ){
                intViewDirection = 1;
                setUmengDataAnalysis("Open_File_3D_Features", "视图方向-仰视图");
            }else if( view.getId() == R.id.buttonViewDirection_left ){
                intViewDirection = 2;
                setUmengDataAnalysis("Open_File_3D_Features", "视图方向-左视图");
            }else if( view.getId() == R.id.buttonViewDirection_right ){
                intViewDirection = 3;
                setUmengDataAnalysis("Open_File_3D_Features", "视图方向-右视图");
            }else if( view.getId() == R.id.buttonViewDirection_front ){
                intViewDirection = 4;
                setUmengDataAnalysis("Open_File_3D_Features", "视图方向-前视图");
            }else if( view.getId() == R.id.buttonViewDirection_back ){
                intViewDirection = 5;
                setUmengDataAnalysis("Open_File_3D_Features", "视图方向-后视图");
            }else if( view.getId() == R.id.buttonViewDirection_ws ){
                intViewDirection = 6;
                setUmengDataAnalysis("Open_File_3D_Features", "视图方向-西南");
            }else if( view.getId() == R.id.buttonViewDirection_es ){
                intViewDirection = 7;
                setUmengDataAnalysis("Open_File_3D_Features", "视图方向-东南");
            }else if( view.getId() == R.id.buttonViewDirection_en ){
                intViewDirection = 8;
                setUmengDataAnalysis("Open_File_3D_Features", "视图方向-东北");
            }else if( view.getId() == R.id.buttonViewDirection_wn ){
                intViewDirection = 9;
                setUmengDataAnalysis("Open_File_3D_Features", "视图方向-西北");
            }
            // A button that is not in the list keeps the previous index, and that index is sent
            // again.
            JNIVisualize.SetCurrentViewDirection(intViewDirection);
            showToolsMenus_ViewDirection(false);
        }
    };

    /**
     * Background color index from 0 to 4. The default of 4 checks the fifth color button when the
     * menu is built.
     */
    public int intBackgroundColorIndex = 4;
    // 3D模型 模型文件背景色
    private final View.OnClickListener myClickBackgroundColor = new View.OnClickListener(){
        @Override
        public void onClick(View view) {
            if (GCFastClickUtils.isFastClick())
                return;
            if(!isSuccessOpenFile) return;
            if( view.getId() == R.id.buttonBackgroundColor_1 ){
                intBackgroundColorIndex = 0;
            }else if( view.getId() == R.id.buttonBackgroundColor_2 ){
                intBackgroundColorIndex = 1;
            }else if( view.getId() == R.id.buttonBackgroundColor_3 ){
                intBackgroundColorIndex = 2;
            }else if( view.getId() == R.id.buttonBackgroundColor_4 ){
                intBackgroundColorIndex = 3;
            }else if( view.getId() == R.id.buttonBackgroundColor_5 ){
                intBackgroundColorIndex = 4;
            }
            JNIVisualize.SetCurrentBackColorIndex(intBackgroundColorIndex);
            showToolsMenus_BackgroundColor(false);
        }
    };


    /**
     * Shared by the eight smart-measure filter checkboxes. Any click saves all eight states and
     * runs the native command again with the combined value from getMeasuretSmart_Data.
     */
    private final View.OnClickListener onMeasureSmartSettingChange = new View.OnClickListener(){
        @Override
        public void onClick(View view) {
            if (GCFastClickUtils.isFastClick())
                return;
            getMeasuretSmart_Data();

        }
    };

    //测量3D
    public View.OnClickListener myClickMeasure3D = new View.OnClickListener(){
        @Override
        public void onClick(View view) {
            if (GCFastClickUtils.isFastClick())
                return;
            showSimulatedMouse_3D();
            checkBoxMeasureResultStatus.setChecked(true);
            switch (view.getId()) {

                case R.id.buttonDistance_P2P:
                    setUmengDataAnalysis("Open_File_3D_Features", "点到点");
                    // Sample files skip the function point check. Otherwise
                    // checkFunctionPointAvailable decides, and no native command is sent when it
                    // refuses.
                    if (boolSampleFile || checkFunctionPointAvailable("mcv_3D_models_measurement_point_to_point")){
                        JNIVisualize.OnExecute3DCommand(CMD_MEASURE_3D.CMD_MEASURE_DIST_POINT2POINT.getValue());
                    }
                    break;
                case R.id.buttonDistance_P2L:
                    setUmengDataAnalysis("Open_File_3D_Features", "点到线");
                    if (boolSampleFile || checkFunctionPointAvailable("mcv_3D_models_measurement_point_to_line")){
                        JNIVisualize.OnExecute3DCommand(CMD_MEASURE_3D.CMD_MEASURE_DIST_POINT2LINE.getValue());
                    }
                    break;
                case R.id.buttonDistance_P2S:
                    setUmengDataAnalysis("Open_File_3D_Features", "点到面");
                    if (boolSampleFile || checkFunctionPointAvailable("mcv_3D_models_measurement_point_to_plane")){
                        JNIVisualize.OnExecute3DCommand(CMD_MEASURE_3D.CMD_MEASURE_DIST_POINT2PLANE.getValue());
                    }
                    break;
                case R.id.buttonDistance_L2L:
                    setUmengDataAnalysis("Open_File_3D_Features", "线到线");
                    if (boolSampleFile || checkFunctionPointAvailable("mcv_3D_models_measurement_line_to_line")){
                        JNIVisualize.OnExecute3DCommand(CMD_MEASURE_3D.CMD_MEASURE_DIST_LINE2LINE.getValue());
                    }
                    break;
                // The 01 buttons are the alternate places of line-to-plane and plane-to-plane that
                // checkMeasure3DView shows in the first row, so both places run the same command.
                case R.id.buttonDistance_L2S:
                case R.id.buttonDistance_L2S01:
                    setUmengDataAnalysis("Open_File_3D_Features", "线到面");
                    if (boolSampleFile || checkFunctionPointAvailable("mcv_3D_models_measurement_line_to_plane")){
                        JNIVisualize.OnExecute3DCommand(CMD_MEASURE_3D.CMD_MEASURE_DIST_LINE2PLANE.getValue());
                    }
                    break;
                case R.id.buttonDistance_S2S:
                case R.id.buttonDistance_S2S01:
                    setUmengDataAnalysis("Open_File_3D_Features", "面到面");
                    if (boolSampleFile || checkFunctionPointAvailable("mcv_3D_models_measurement_plane_to_plane")){
                        JNIVisualize.OnExecute3DCommand(CMD_MEASURE_3D.CMD_MEASURE_DIST_PLANE2PLANE.getValue());
                    }
                    break;
                case R.id.buttonDistance_Smart:
                    setUmengDataAnalysis("Open_File_3D_Features", "智能距离");
                    if (boolSampleFile || checkFunctionPointAvailable("mcv_3D_models_measurement_intelligent")){
                        JNIVisualize.OnExecute3DCommand(CMD_MEASURE_3D.CMD_MEASURE_DIST_SMART.getValue());
                    }
                    break;
                case R.id.buttonCircle_Radius:
                    setUmengDataAnalysis("Open_File_3D_Features", "半径");
                    if (boolSampleFile || checkFunctionPointAvailable("mcv_3D_models_measurement_radius")){
                        JNIVisualize.OnExecute3DCommand(CMD_MEASURE_3D.CMD_MEASURE_RADIUS.getValue());
                    }
                    break;
                case R.id.buttonCircle_Diameter:
                    setUmengDataAnalysis("Open_File_3D_Features", "直径");
                    if (boolSampleFile || checkFunctionPointAvailable("mcv_3D_models_measurement_diameter")){
                        JNIVisualize.OnExecute3DCommand(CMD_MEASURE_3D.CMD_MEASURE_DIAMETER.getValue());
                    }
                    break;
                case R.id.buttonCircle_Arc:
                    setUmengDataAnalysis("Open_File_3D_Features", "弧长");
                    if (boolSampleFile || checkFunctionPointAvailable("mcv_3D_models_measurement_arc_length")){
                        JNIVisualize.OnExecute3DCommand(CMD_MEASURE_3D.CMD_MEASURE_ARCLENGTH.getValue());
                    }
                    break;
                case R.id.buttonViewAttribute_Point:
                    setUmengDataAnalysis("Open_File_3D_Features", "点");
                    if (boolSampleFile || checkFunctionPointAvailable("mcv_3D_models_measurement_Property_point")){
                        JNIVisualize.OnExecute3DCommand(CMD_MEASURE_3D.CMD_PROPERTIES_POINT.getValue());
                    }
                    break;
                case R.id.buttonViewAttribute_Line:
                    setUmengDataAnalysis("Open_File_3D_Features", "线");
                    if (boolSampleFile || checkFunctionPointAvailable("mcv_3D_models_measurement_Property_line")){
                        JNIVisualize.OnExecute3DCommand(CMD_MEASURE_3D.CMD_PROPERTIES_LINE.getValue());
                    }
                    break;
                case R.id.buttonViewAttribute_Surface:
                    setUmengDataAnalysis("Open_File_3D_Features", "面");
                    if (boolSampleFile || checkFunctionPointAvailable("mcv_3D_models_measurement_Property_surface")){
                        JNIVisualize.OnExecute3DCommand(CMD_MEASURE_3D.CMD_PROPERTIES_PLANE.getValue());
                    }
                    break;
                case R.id.buttonViewAttribute_Model:
                    setUmengDataAnalysis("Open_File_3D_Features", "模型");
                    if (boolSampleFile || checkFunctionPointAvailable("mcv_3D_models_measurement_Property_model")){
                        JNIVisualize.OnExecute3DCommand(CMD_MEASURE_3D.CMD_PROPERTIES_MODLE.getValue());
                    }
                    break;
            }
            // The menu closes after every measure button, including when the function check
            // refused the command.
            showToolsMenus_Measure3D(false);
        }
    };
    /**
     * Sent for all three cutting planes through ShowCuttingPlane. The two-sided switch,
     * loadSectionData and loadSectionData_Default all read it.
     */
    private boolean boolSectionSideStatus = true;//默认是正面，false 是反面。
    /**
     * One-based explosion depth, chosen from a list running from "1" up to the model's maximum
     * depth. The popup preselects the entry at depth minus one.
     */
    private int m_ExplosionDepth = 1;
    /**
     * Explosion factor from 0 to 5, tied to the seek bar as progress times 5 over 100. The default
     * of 1.0 therefore shows as 20 percent.
     */
    private float m_ExplosionValue = 1.0f;
    /**
     * Depth labels "1" to "n", appended by openFile_3D. resetNewIntentData replaces the list so
     * that a new file does not add its labels to the old ones.
     */
    private List<String> m_ExplodeDepthDataList = new ArrayList<>();

    /**
     * Starts at -1 because startDownloadBrepFile adds one before using it. With 3 geometry files
     * the calls use 0, 1 and 2, and the fourth call finishes the chain.
     */
    private int intTaskIndex_Brep = -1;//任务索引（一个文件可能分成多个任务处理）
    private int intTaskCount_Brep = 0;//总任务数
    /**
     * Native ad from TopOnAdManager, loaded ahead of time by loadTopOnAds or loaded by the exit
     * dialog. It is dropped when the user closes it or chooses to stay, and destroyed in
     * onDestroy.
     */
    private com.anythink.nativead.api.NativeAd mTopNativeAd = null;
    /**
     * 发起3D转换的文件ID：m_strTransformFileId_Current<br/>
     * 转换标记：m_boolTransformStatus（取 !boolOpen3D）
     */
    private String m_strTransformFileId_Current = "";


    /**
     * 图档查看工具栏、测量相关菜单项
     *
     * @return 可显示的测量功能数量
     */
    private int checkMeasure3DView() {
        // Decides which measurement buttons to show and returns how many are visible. The first
        // five distance tools each count when shown. Line-to-plane and plane-to-plane are then
        // placed according to that count, either in a second row or as the 01 alternates in the
        // first row. Circle and property tools add to the total afterwards, and the main measure
        // button is hidden when the total is 0.
        int hasFunctionCount = 0;
        // Both distance rows start visible and both alternates start hidden on every call, so each
        // layout rule below begins from the same state.
        findViewById(R.id.viewDistance_001).setVisibility(View.VISIBLE);
        findViewById(R.id.viewDistance_002).setVisibility(View.VISIBLE);
        findViewById(R.id.viewDistance_S2S01).setVisibility(View.GONE);
        findViewById(R.id.viewDistance_L2S01).setVisibility(View.GONE);
        if (checkFunctionPointShow("mcv_3D_models_measurement_intelligent")) {
            hasFunctionCount++;
            findViewById(R.id.viewDistance_Smart).setVisibility(View.VISIBLE);
            // A tool that is free to use gets an empty VIP mark; other tools keep the mark set in
            // the layout.
            if (checkFunctionPointShowFree("mcv_3D_models_measurement_intelligent")) {
                ((ImageView) findViewById(R.id.imageViewVIP_Distance_Smart)).setImageResource(R.drawable.vip_mark_null);
            }
        } else {
            findViewById(R.id.viewDistance_Smart).setVisibility(View.GONE);
        }
        if (checkFunctionPointShow("mcv_3D_models_measurement_point_to_point")) {
            hasFunctionCount++;
            findViewById(R.id.viewDistance_P2P).setVisibility(View.VISIBLE);
            if (checkFunctionPointShowFree("mcv_3D_models_measurement_point_to_point")) {
                ((ImageView) findViewById(R.id.imageViewVIP_Distance_P2P)).setImageResource(R.drawable.vip_mark_null);
            }
        } else {
            findViewById(R.id.viewDistance_P2P).setVisibility(View.GONE);
        }
        if (checkFunctionPointShow("mcv_3D_models_measurement_point_to_line")) {
            hasFunctionCount++;
            findViewById(R.id.viewDistance_P2L).setVisibility(View.VISIBLE);
            if (checkFunctionPointShowFree("mcv_3D_models_measurement_point_to_line")) {
                ((ImageView) findViewById(R.id.imageViewVIP_Distance_P2L)).setImageResource(R.drawable.vip_mark_null);
            }
        } else {
            findViewById(R.id.viewDistance_P2L).setVisibility(View.GONE);
        }
        if (checkFunctionPointShow("mcv_3D_models_measurement_point_to_plane")) {
            hasFunctionCount++;
            findViewById(R.id.viewDistance_P2S).setVisibility(View.VISIBLE);
            if (checkFunctionPointShowFree("mcv_3D_models_measurement_point_to_plane")) {
                ((ImageView) findViewById(R.id.imageViewVIP_Distance_P2S)).setImageResource(R.drawable.vip_mark_null);
            }
        } else {
            findViewById(R.id.viewDistance_P2S).setVisibility(View.GONE);
        }
        if (checkFunctionPointShow("mcv_3D_models_measurement_line_to_line")) {
            hasFunctionCount++;
            findViewById(R.id.viewDistance_L2L).setVisibility(View.VISIBLE);
            if (checkFunctionPointShowFree("mcv_3D_models_measurement_line_to_line")) {
                ((ImageView) findViewById(R.id.imageViewVIP_Distance_L2L)).setImageResource(R.drawable.vip_mark_null);
            }
        } else {
            findViewById(R.id.viewDistance_L2L).setVisibility(View.GONE);
        }

        // With more than three of the first five tools shown, line-to-plane and plane-to-plane can
        // fill a second row.
        if (hasFunctionCount > 3) {
            // Exactly four shown: with both extra tools the count reaches 6, and the final layout
            // puts line-to-plane as the first-row alternate and plane-to-plane in the second row.
            // With a total of 4 or 5, the second row is hidden and any extra tool stays as its
            // first-row alternate.
            if (hasFunctionCount == 4) {
                if (checkFunctionPointShow("mcv_3D_models_measurement_line_to_plane")) {
                    hasFunctionCount++;
                    findViewById(R.id.viewDistance_L2S).setVisibility(View.VISIBLE);
                    if (checkFunctionPointShowFree("mcv_3D_models_measurement_line_to_plane")) {
                        ((ImageView) findViewById(R.id.imageViewVIP_Distance_L2S)).setImageResource(R.drawable.vip_mark_null);
                    }

                    findViewById(R.id.viewDistance_L2S01).setVisibility(View.VISIBLE);
                    if (checkFunctionPointShowFree("mcv_3D_models_measurement_line_to_plane")) {
                        ((ImageView) findViewById(R.id.imageViewVIP_Distance_L2S01)).setImageResource(R.drawable.vip_mark_null);
                    }
                } else {
                    findViewById(R.id.viewDistance_L2S).setVisibility(View.GONE);
                    findViewById(R.id.viewDistance_L2S01).setVisibility(View.GONE);
                }

                if (checkFunctionPointShow("mcv_3D_models_measurement_plane_to_plane")) {
                    hasFunctionCount++;
                    findViewById(R.id.viewDistance_S2S).setVisibility(View.VISIBLE);
                    if (checkFunctionPointShowFree("mcv_3D_models_measurement_plane_to_plane")) {
                        ((ImageView) findViewById(R.id.imageViewVIP_Distance_S2S)).setImageResource(R.drawable.vip_mark_null);
                    }

                    findViewById(R.id.viewDistance_S2S01).setVisibility(View.VISIBLE);
                    if (checkFunctionPointShowFree("mcv_3D_models_measurement_plane_to_plane")) {
                        ((ImageView) findViewById(R.id.imageViewVIP_Distance_S2S01)).setImageResource(R.drawable.vip_mark_null);
                    }
                } else {
                    findViewById(R.id.viewDistance_S2S).setVisibility(View.GONE);
                    findViewById(R.id.viewDistance_S2S01).setVisibility(View.GONE);
                }

                // Example: smart, point-to-point, point-to-line and point-to-plane shown,
                // line-to-line not, and both extras available. That gives 6, so row one holds five
                // buttons and row two holds only plane-to-plane.
                if (hasFunctionCount == 4 || hasFunctionCount == 5) {
                    findViewById(R.id.viewDistance_002).setVisibility(View.GONE);
                } else if (hasFunctionCount == 6) {
                    // Final layout for a total of 6: line-to-plane moves to the first-row
                    // alternate and plane-to-plane to the second row, so neither appears twice.
                    findViewById(R.id.viewDistance_L2S01).setVisibility(View.VISIBLE);
                    findViewById(R.id.viewDistance_S2S01).setVisibility(View.GONE);
                    findViewById(R.id.viewDistance_L2S).setVisibility(View.GONE);
                    findViewById(R.id.viewDistance_S2S).setVisibility(View.VISIBLE);
                }
            } else if (hasFunctionCount == 5) {
                if (checkFunctionPointShow("mcv_3D_models_measurement_line_to_plane")) {
                    hasFunctionCount++;
                    findViewById(R.id.viewDistance_L2S).setVisibility(View.VISIBLE);
                    if (checkFunctionPointShowFree("mcv_3D_models_measurement_line_to_plane")) {
                        ((ImageView) findViewById(R.id.imageViewVIP_Distance_L2S)).setImageResource(R.drawable.vip_mark_null);
                    }
                } else {
                    findViewById(R.id.viewDistance_L2S).setVisibility(View.GONE);
                }
                if (checkFunctionPointShow("mcv_3D_models_measurement_plane_to_plane")) {
                    hasFunctionCount++;
                    findViewById(R.id.viewDistance_S2S).setVisibility(View.VISIBLE);
                    if (checkFunctionPointShowFree("mcv_3D_models_measurement_plane_to_plane")) {
                        ((ImageView) findViewById(R.id.imageViewVIP_Distance_S2S)).setImageResource(R.drawable.vip_mark_null);
                    }
                } else {
                    findViewById(R.id.viewDistance_S2S).setVisibility(View.GONE);
                }

                // Five tools and no extras means the second row would be empty, so it is hidden.
                if (hasFunctionCount == 5) {
                    findViewById(R.id.viewDistance_002).setVisibility(View.GONE);
                }
            }

        } else {
            // Three or fewer shown: the second row is never used, and the extras appear as
            // first-row alternates.
            findViewById(R.id.viewDistance_002).setVisibility(View.GONE);
            if (checkFunctionPointShow("mcv_3D_models_measurement_line_to_plane")) {
                hasFunctionCount++;
                findViewById(R.id.viewDistance_L2S01).setVisibility(View.VISIBLE);
                if (checkFunctionPointShowFree("mcv_3D_models_measurement_line_to_plane")) {
                    ((ImageView) findViewById(R.id.imageViewVIP_Distance_L2S01)).setImageResource(R.drawable.vip_mark_null);
                }
            } else {
                findViewById(R.id.viewDistance_L2S01).setVisibility(View.GONE);
            }
            if (checkFunctionPointShow("mcv_3D_models_measurement_plane_to_plane")) {
                hasFunctionCount++;
                findViewById(R.id.viewDistance_S2S01).setVisibility(View.VISIBLE);
                if (checkFunctionPointShowFree("mcv_3D_models_measurement_plane_to_plane")) {
                    ((ImageView) findViewById(R.id.imageViewVIP_Distance_S2S01)).setImageResource(R.drawable.vip_mark_null);
                }
            } else {
                findViewById(R.id.viewDistance_S2S01).setVisibility(View.GONE);
            }
            // Nothing qualified in the first row, so the row is hidden before the circle and
            // property tools are counted.
            if (hasFunctionCount == 0) {
                findViewById(R.id.viewDistance_001).setVisibility(View.GONE);
            }
        }
        // No distance tool at all hides both rows. The circle and property tools below are counted
        // separately from the row rules.
        if (hasFunctionCount == 0) {
            findViewById(R.id.viewDistance_001).setVisibility(View.GONE);
            findViewById(R.id.viewDistance_002).setVisibility(View.GONE);
        }
        // Circle and property tools add to the returned total but take no part in the distance row
        // layout.
        if (checkFunctionPointShow("mcv_3D_models_measurement_radius")) {
            hasFunctionCount++;
            findViewById(R.id.viewCircle_Radius).setVisibility(View.VISIBLE);
            if (checkFunctionPointShowFree("mcv_3D_models_measurement_radius")) {
                ((ImageView) findViewById(R.id.imageViewVIP_Circle_Radius)).setImageResource(R.drawable.vip_mark_null);
            }
        } else {
            findViewById(R.id.viewCircle_Radius).setVisibility(View.GONE);
        }
        if (checkFunctionPointShow("mcv_3D_models_measurement_diameter")) {
            hasFunctionCount++;
            findViewById(R.id.viewCircle_Diameter).setVisibility(View.VISIBLE);
            if (checkFunctionPointShowFree("mcv_3D_models_measurement_diameter")) {
                ((ImageView) findViewById(R.id.imageViewVIP_Circle_Diameter)).setImageResource(R.drawable.vip_mark_null);
            }
        } else {
            findViewById(R.id.viewCircle_Diameter).setVisibility(View.GONE);
        }
        if (checkFunctionPointShow("mcv_3D_models_measurement_arc_length")) {
            hasFunctionCount++;
            findViewById(R.id.viewCircle_Arc).setVisibility(View.VISIBLE);
            if (checkFunctionPointShowFree("mcv_3D_models_measurement_arc_length")) {
                ((ImageView) findViewById(R.id.imageViewVIP_Circle_Arc)).setImageResource(R.drawable.vip_mark_null);
            }
        } else {
            findViewById(R.id.viewCircle_Arc).setVisibility(View.GONE);
        }
        if (checkFunctionPointShow("mcv_3D_models_measurement_Property_point")) {
            hasFunctionCount++;
            findViewById(R.id.viewAttribute_Point).setVisibility(View.VISIBLE);
            if (checkFunctionPointShowFree("mcv_3D_models_measurement_Property_point")) {
                ((ImageView) findViewById(R.id.imageViewVIP_Attribute_Point)).setImageResource(R.drawable.vip_mark_null);
            }
        } else {
            findViewById(R.id.viewAttribute_Point).setVisibility(View.GONE);
        }
        if (checkFunctionPointShow("mcv_3D_models_measurement_Property_line")) {
            hasFunctionCount++;
            findViewById(R.id.viewAttribute_Line).setVisibility(View.VISIBLE);
            if (checkFunctionPointShowFree("mcv_3D_models_measurement_Property_line")) {
                ((ImageView) findViewById(R.id.imageViewVIP_Attribute_Line)).setImageResource(R.drawable.vip_mark_null);
            }
        } else {
            findViewById(R.id.viewAttribute_Line).setVisibility(View.GONE);
        }
        if (checkFunctionPointShow("mcv_3D_models_measurement_Property_surface")) {
            hasFunctionCount++;
            findViewById(R.id.viewAttribute_Surface).setVisibility(View.VISIBLE);
            if (checkFunctionPointShowFree("mcv_3D_models_measurement_Property_surface")) {
                ((ImageView) findViewById(R.id.imageViewVIP_Attribute_Surface)).setImageResource(R.drawable.vip_mark_null);
            }
        } else {
            findViewById(R.id.viewAttribute_Surface).setVisibility(View.GONE);
        }
        if (checkFunctionPointShow("mcv_3D_models_measurement_Property_model")) {
            hasFunctionCount++;
            findViewById(R.id.viewAttribute_Model).setVisibility(View.VISIBLE);
            if (checkFunctionPointShowFree("mcv_3D_models_measurement_Property_model")) {
                ((ImageView) findViewById(R.id.imageViewVIP_Attribute_Model)).setImageResource(R.drawable.vip_mark_null);
            }
        } else {
            findViewById(R.id.viewAttribute_Model).setVisibility(View.GONE);
        }

        // The main measure button and its padding view follow the total. For example, only radius
        // and diameter visible gives 2 and keeps the button.
        if (hasFunctionCount > 0) {
            if (imageButtonCmd_measure_3d != null) {
                imageButtonCmd_measure_3d.setVisibility(View.VISIBLE);
            }
            if (imageButtonCmd_measure_3d_padding != null) {
                imageButtonCmd_measure_3d_padding.setVisibility(View.VISIBLE);
            }
        } else {
            if (imageButtonCmd_measure_3d != null) {
                imageButtonCmd_measure_3d.setVisibility(View.GONE);
            }
            if (imageButtonCmd_measure_3d_padding != null) {
                imageButtonCmd_measure_3d_padding.setVisibility(View.GONE);
            }
        }

        return hasFunctionCount;
    }


    /**
     * Asks the server for the conversion state of a cloud file and passes the parsed status to
     * checkTaskStatus3D_Show. Only the first call shows the loading dialog; polls from the handler
     * pass isFirst as false. A relogin code clears login data, a deleted file is removed from the
     * recent list, and other failures leave when AppException handles them.
     */
    private void checkTaskStatus3D(String strFileId, boolean isOpened, boolean isFirst) {
        // No network means leaving at once, even when this call comes from a background poll.
        if (!checkNetworkAvailable(true)) {
            goBackForResult();
            return;
        }
        if (isFirst) {
            showProgressLoading_Self();
        }
        // 查询3D转换任务状态，结果交给 checkTaskStatus3D_Show 处理
        NewBaseAPI.checkTaskStatus3D(strFileId, new xUtilsCallBackCommon<PublicResponseJSON>() {
            @Override
            public void onError(Throwable throwable, boolean b) {
                // Any request failure hides both dialogs, shows a generic error and leaves the
                // screen.
                hideProgressLoading_Self();
                hideProgressTask_Self();
                GCLogUtils.e("checkTaskStatus3D", throwable.getMessage());
                GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_error));
                goBackForResult();
            }

            @Override
            public void onSuccess(PublicResponseJSON res) {
                hideProgressLoading_Self();
                GCLogUtils.d("checkTaskStatus3D 请求成功=" + res);
                if (res.isSuccess()) {
                    FileModel fileModel = JSON.parseObject(res.getData(), FileModel.class);
                    if (fileModel != null) {
                        checkTaskStatus3D_Show(strFileId, isOpened, fileModel.getTransformStatus(), isFirst);
                    } else {
                        GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_error));
                    }
                } else if (res.isReLogin(res.getRtnCode())) {
                    clearLoginInfo();
                } else if ("0202026".equalsIgnoreCase(res.getRtnCode())) {
                    if (!AppSharedPreferences.getInstance().getBooleanValue("show3D_File_TransformTips", false)) {
                        showDialogIKnow_Public_CallBack(mContext, mContext.getResources().getString(R.string.public_prompt),
                                mContext.getResources().getString(R.string.cad_3d_main_open_error), mContext.getString(R.string.guide_view_tips_close),
                                true, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        AppSharedPreferences.getInstance().setBooleanValue("show3D_File_TransformTips", which == 1);
                                        goBackForResult();
                                    }
                                });
                    } else {
                        GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.open_3d_share_transformStatus0_0));
                        goBackForResult();
                    }
                } else if (res.isFileDelete()) {// 0201003: 文件已被删除
                    GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.note_share_error_0201003));
                    // A deleted file is dropped from the recent list so that it is not offered
                    // again.
                    ApplicationStone.getInstance().removeRecentOpenFiles(strFileId);
                    goBackForResult();
                } else {
                    // AppException decides whether an account error needs the screen to close.
                    // When it returns false, the screen stays as it is.
                    if (AppException.handleAccountException(mContext, res)) {
                        goBackForResult();
                    }
                }
            }
        });
    }

    /**
     * 按转换状态处理：0 首次检测时提示并返回，否则按需轮询；1 获取转换信息；2 显示转换失败；3 转换或记录待转换文件<br/>
     * @param isFirst 是否第一次检测
     */
    private void checkTaskStatus3D_Show(String fileId, boolean boolOpen3D, int transformStatus, boolean isFirst) {
        switch (transformStatus) {
            case 0:
                if (isFirst) {
                    GCToastUtils.showToastPublic(mContext.getString(R.string.open_3d_share_transformStatus0_0));
                    goBackForResult();
                } else {
                    // Polling goes on only while transformBatch3D has turned the loop on and
                    // nothing has closed the waiting popup since.
                    if (bool_checkTaskStatus3D_888801_Loop) {
                        Message message = handlerMain.obtainMessage();
                        Bundle bundle = new Bundle();
                        bundle.putString("fileId", fileId);
                        bundle.putBoolean("boolOpen3D", boolOpen3D);
                        message.setData(bundle);
                        message.what = 888801;
                        handlerMain.sendMessageDelayed(message, 3000); // 3秒后再次检测
                    }
                }
                break;
            case 1:
                GCLogUtils.d("transformBatch3D_Waiting_Close checkTaskStatus3D_Show" + transformStatus);
                // Closing the waiting popup also clears the loop flag, so no old poll follows once
                // the result is known.
                transformBatch3D_Waiting_Close();
                getFileTransferInfo_3D(fileId);
                break;
            case 2:
                GCLogUtils.d("transformBatch3D_Waiting_Close checkTaskStatus3D_Show" + transformStatus);
                transformBatch3D_Waiting_Close();
                transformBatch3D_Error_Show();
                break;
            case 3:
                // Case 3 starts conversion only when the view function point is available.
                // Otherwise the recorded values are replayed later by events.
                if (checkFunctionPointAvailable("mcv_3D_models_view")) {
                    transformBatch3D(fileId, !boolOpen3D);
                } else {
                    m_strTransformFileId_Current = fileId;
                    m_boolTransformStatus = !boolOpen3D;
                }
                break;
            // Any status outside 0 to 3 is treated as an error and leaves the screen.
            default:
                GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
                goBackForResult();
                break;
        }
    }

    /**
     * 检测工具栏前后视图是否可操作
     */
    private void checkToolsMenus_Top() {
        // Reads the native view history to enable the previous and next buttons. Any exception is
        // printed, and the buttons keep their current state.
        try {
            GCViewUtils.setViewEnabled(findViewById(R.id.viewTopPrevious), JNIVisualize.IsPreViewEnable());
            GCViewUtils.setViewEnabled(findViewById(R.id.viewTopNext), JNIVisualize.IsNextViewEnable());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Download folder for this file's split and geometry files. get3DFileTransferInfo builds it as
     * the user's 3D cloud cache path plus str3DFileId. The folder is created on demand before each
     * download.
     */
    private String FOLDER_DOWNLOAD_PATH_3D = ""; //下载文件保存到缓存目录中。
    /**
     * URL and hash lists of the split files, in matching order. If the hash list is shorter, the
     * missing entries are downloaded or reused without a check.
     */
    private ArrayList<String> m_vsfUrlSplitList, m_vsfHashCodeList;
    /**
     * Empty until the first split file is on disk. That file becomes the one passed to
     * openFile_3D, and later splits are only downloaded. It is reset for every transfer info
     * request.
     */
    private String strFile3D_PathPrimary = "";
    private ProgressBar progressBar3D;  //显示进度条
    private CheckBox checkBoxPoint1, checkBoxPoint2, checkBoxPoint3,
            checkBoxLine1, checkBoxLine2, checkBoxLine3,
            checkBoxPlane1, checkBoxPlane2;
    private RadioGroup radioGroupCommandInputPanel_First = null; //First 主页面输入命令集
    private RadioGroup radioGroupCommandInputPanel_Second = null; //Second 更多页面的命令集
    /**
     * Number of command buttons set by setCommandButton. countMessageTipsAndCommandButton
     * multiplies it by one button width to choose a row.
     */
    private int intCommandInputPanelCount = 0; //有效命令集总数

    public boolean isFullScreen = false;
    private String fileId_Share = ""; //当前3D文件来自被分享来源文件的ID，没有则为空
    /**
     * True from startLoading until closeLoading; it keeps the 3333 progress poll running.
     */
    private boolean bool_check3D_Loadind = false;

    private TreeNode currentSelectedTreeNode = null;
    /**
     * Starts at -1 because startDownloadSplitFile adds one before use. With 4 splits, indexes 0 to
     * 3 download and the fifth call ends the chain.
     */
    private int intTaskIndex = -1;//获取到分片任务的索引。
    private int intTaskCount = 0;//获取到分片任务的总数。

    /**
     * Ends the progress display once native loading completes. It acts only while loading is
     * flagged and the bar is visible. It reports the time since openFile_3D started, sets the bar
     * to 100 and hides it, and reports a PMI event when the model has PMI.
     */
    private void closeLoading() {
        if (bool_check3D_Loadind && progressBar3D.getVisibility() == View.VISIBLE) {
            // The reported time runs from the start of openFile_3D to the end of the full display.
            JNIMethodCall.setUmengDataAnalysis("Open_File_3D_Display_All", (int) (System.currentTimeMillis() - m_startTime));
            GCLogUtils.d("startLoadingTime=closeLoading=" + (System.currentTimeMillis() - m_startTime));
            GCLogUtils.d("startLoading=首次加载分片结束。。。。。。closeLoading");

            bool_check3D_Loadind = false;
            progressBar3D.setProgress(100);
            progressBar3D.setVisibility(View.GONE);

            // Posting after the flag is cleared produces one last 3333 message, which does
            // nothing.
            handlerMain.sendEmptyMessageDelayed(3333, 500);

            if (JNIVisualize.GetPMIDisplayState() > -1) {
                setUmengDataAnalysis("Open_File_3D_PMI");
            }
        }
    }

    /**
     * 动态刷新主界面命令按钮风格，是两行还是一行展示。
     * 使用TextView 判断实际显示内容大小。
     */
    private void countMessageTipsAndCommandButton() {
        // Chooses between the first command group and the second group by estimating the width
        // that the tip text and buttons need. The estimate is the tip view padding plus its text
        // width plus the command count times the width of the first button. Example: screen 1080,
        // text 400 and five buttons of 120 give 1000, so the first group shows; six buttons give
        // 1120, so the second group shows instead.
        try {
            if (textViewTipsMessageValue != null && textViewTipsMessageValue.getVisibility() == View.VISIBLE) {
                int screenSizeWidth = GCDeviceUtils.getScreenSizeWidth(mContext);
                int intTotalButtonWidthUsed = GCViewUtils.countTextViewWidthPadding(textViewTipsMessageValue) + GCViewUtils.countTextViewWidthString(textViewTipsMessageValue, textViewTipsMessageValue.getText().toString());
                intTotalButtonWidthUsed += intCommandInputPanelCount * GCViewUtils.countViewWidth(m_rb0_First);

                if (screenSizeWidth > intTotalButtonWidthUsed) {
                    radioGroupCommandInputPanel_First.setVisibility(View.VISIBLE);
                    radioGroupCommandInputPanel_Second.setVisibility(View.GONE);
                } else {
                    radioGroupCommandInputPanel_First.setVisibility(View.GONE);
                    radioGroupCommandInputPanel_Second.setVisibility(View.VISIBLE);
                }
            } else {
                radioGroupCommandInputPanel_Second.setVisibility(View.GONE);
            }

            // Zero commands hide both groups, even when the width check chose one. When no tip is
            // shown, only the second group was hidden above.
            if (intCommandInputPanelCount == 0) {
                radioGroupCommandInputPanel_First.setVisibility(View.GONE);
                radioGroupCommandInputPanel_Second.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the inflated ad view. When the ad has an image, the first one goes to the icon with 5
     * dp rounded corners. The ad is then bound, and the whole view is registered as its body view.
     */
    private void displayGoogleUnifiedNativeAd(NativeAdView adView, NativeAd nativeAd) {
        ImageView imageViewAdIcon = (ImageView) adView.findViewById(R.id.imageViewAdIcon);
        if (!nativeAd.getImages().isEmpty()) {
            GlideUtils.displayWithRound(mContext, imageViewAdIcon, nativeAd.getImages().get(0).getUri().toString(), GCDeviceUtils.dip2px(5), GlideRoundTransformation.CornerType.ALL);
        }
        adView.setNativeAd(nativeAd);
        adView.setBodyView(adView);
    }

    /**
     * Downloads one measurement geometry file, skipping the request when the file already exists;
     * startDownload_Brep has already checked hashes and deleted bad files. Success and failure
     * both call startDownloadBrepFile, so one failed file does not stop the chain. That file is
     * only left out when files are passed to the native side.
     */
    private void download_3D_Brep(final String urlSplit, final String saveLocalPath, String md5Code) {
        if (GCFileUtils.isFileExist(saveLocalPath)) {
            GCLogUtils.d("CADFiles3D_NativeActivity download_3D_Brep MD5一样可以使用缓存=" + saveLocalPath);
            startDownloadBrepFile();
            return;
        }

        // The file is written straight to its final path, unlike split files, which go through a
        // temporary name.
        xUtilsAPI.DownloadFile(urlSplit, saveLocalPath, false, new xUtilsCallBackProgress<File>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                GCLogUtils.d("CADFiles3D_NativeActivity download_3D_Brep onError=" + ex.getMessage());
                startDownloadBrepFile();
            }

            @Override
            public void onSuccess(File result) {
                GCLogUtils.d("CADFiles3D_NativeActivity download_3D_Brep onSuccess=" + result.getPath());
                startDownloadBrepFile();
            }
        });
    }

    /**
     * 功能描述：通过自己的下载模块，下载文件到指定的目录
     * 参数说明：@param urlSplit 文件下载地址
     * 参数说明：@param saveLocalPath 下载文件存放全路径
     * 参数说明：@param md5Code 文件原始MD5码
     * 返回说明：@return void
     */
    private void download_3D_Split(final String urlSplit, final String saveLocalPath, String md5Code) {
        // Gets one split file. A cached copy is reused when its hash matches or when no hash was
        // given; otherwise it is deleted and downloaded again. The first split available becomes
        // the primary file and is opened right away while the rest keep downloading. Both success
        // and failure continue the chain.
        if (GCFileUtils.isFileExist(saveLocalPath)) {
            if (TextUtils.isEmpty(md5Code) || GCFileUtils.getFileMD5(saveLocalPath).equalsIgnoreCase(md5Code)) {
                GCLogUtils.d("CADFiles3D_Debug", "CADFiles3D_NativeActivity TestStone download_3D_Split=MD5一样可以使用缓存");
                // Only the first available split is opened; every other cached split is just
                // reused.
                if (TextUtils.isEmpty(strFile3D_PathPrimary)) {
                    strFile3D_PathPrimary = saveLocalPath;
                    openFile_3D(saveLocalPath);
                }
                startDownloadSplitFile();
                return;
            }
            GCLogUtils.d("CADFiles3D_Debug", "CADFiles3D_NativeActivity TestStone download_3D_Split=MD5不一样需要删除重新下载");
            GCFileUtils.deleteFile(saveLocalPath);
        }

        final String strFileNameReal = GCFileUtils.getFileName(saveLocalPath);
        // The download goes to a temporary name in the same folder, made of the current
        // millisecond count followed by the real name, such as 1700000000000a.bin for a.bin. It is
        // renamed only on success, so the final path never holds a partial file.
        final String strTempName = System.currentTimeMillis() + strFileNameReal;
        final String strTempPath = GCFileUtils.getFilePathOfParent(saveLocalPath);
        xUtilsAPI.DownloadFile(urlSplit, strTempPath + strTempName, false, new xUtilsCallBackProgress<File>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                GCLogUtils.d("CADFiles3D_Debug", "CADFiles3D_NativeActivity download_3D_Split onError=" + ex.getMessage());
                // A failed split is skipped and the chain goes on. If it was the first one, the
                // next split that succeeds becomes the primary file.
                startDownloadSplitFile();
            }

            @Override
            public void onSuccess(File result) {
                String strTempFullPath = strTempPath + strTempName;
                GCLogUtils.d("CADFiles3D_NativeActivity download_3D_Split onSuccess=" + strTempFullPath);
                // renameFile returns the renamed path, which is only logged. The file is opened
                // through saveLocalPath, which names the same final location.
                strTempFullPath = GCFileUtils.renameFile(strTempFullPath, strFileNameReal);
                GCLogUtils.d("CADFiles3D_NativeActivity download_3D_Split 真实路径=" + strTempFullPath);

                if (TextUtils.isEmpty(strFile3D_PathPrimary)) {
                    strFile3D_PathPrimary = saveLocalPath;
                    openFile_3D(strFile3D_PathPrimary);
                }
                startDownloadSplitFile();
            }
        });
    }

    /**
     * Hides both bars and closes every child menu, including tree, explosion and section, so the
     * model fills the screen.
     */
    private void enterFullScreen() {
        isFullScreen = true;
        findViewById(R.id.viewTopExitScreen).setVisibility(View.VISIBLE);
        findViewById(R.id.viewToolsBar_Top).setVisibility(View.GONE);
        showToolsMenus_Tree(false);
        showToolsMenus_Explosion(false);
        showToolsMenus_Section(false);
        showToolsMenus_ViewStyle(false);
        showToolsMenus_ViewDirection(false);
        showToolsMenus_BackgroundColor(false);
        showToolsMenus_Measure3D(false);
        findViewById(R.id.viewToolsBar_Bottom).setVisibility(View.GONE);
    }

    /**
     * Only brings the bars back. Menus closed on entering full screen stay closed.
     */
    private void exitFullScreen() {
        isFullScreen = false;
        findViewById(R.id.viewTopExitScreen).setVisibility(View.GONE);
        findViewById(R.id.viewToolsBar_Top).setVisibility(View.VISIBLE);
        findViewById(R.id.viewToolsBar_Bottom).setVisibility(View.VISIBLE);
    }

    /**
     * 功能描述：模型树，查找与节点ID对应的当前选中节点。
     * 参数说明：@param nodeId
     * 参数说明：@param rootNodes
     * 返回说明：@return void
     */
    private void findTreeNode(Long nodeId, List<TreeNode> rootNodes) {
        // Depth-first search that stores the matching node in currentSelectedTreeNode. A matching
        // node's children are not searched, and the loop keeps going after a match, so a later
        // duplicate ID wins. A node whose value is not a Tree_StructureModel is skipped with its
        // whole subtree. Exceptions are ignored, which keeps any match found so far.
        try {
            for (TreeNode node : rootNodes) {
                if (node.getValue() instanceof Tree_StructureModel) {
                    Tree_StructureModel tree = (Tree_StructureModel) node.getValue();
                    GCLogUtils.d("JNI_onSelectCDATreeNodeChange getNodeId()=" + tree.getNodeId());

                    if (nodeId.compareTo(tree.getNodeId()) == 0) {
                        currentSelectedTreeNode = node;
                    } else {
                        if (node.getChildren() != null && !node.getChildren().isEmpty()) {
                            findTreeNode(nodeId, node.getChildren());
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Fetches the list of converted split files for a cloud or shared file and starts their
     * download. The open state, task counters, primary path and lists are reset first so that each
     * load starts from nothing. The boolean argument marks a request made from the share side.
     */
    private void get3DFileTransferInfo(String strSourceFileId, boolean strShareID) {
        if (!checkNetworkAvailable(true)) {
            goBackForResult();
            return;
        }

        // Clearing the open flag here means view actions stay disabled until the new primary split
        // has been read.
        isSuccessOpenFile = false;
        intTaskIndex = -1;
        intTaskCount = 0;
        strFile3D_PathPrimary = "";
        m_vsfUrlSplitList = new ArrayList<>();
        m_vsfHashCodeList = new ArrayList<>();
        // The cache folder uses the str3DFileId field, not the argument passed in.
        FOLDER_DOWNLOAD_PATH_3D = ApplicationStone.getInstance().getAppMyCloudPath_3D(AppSharedPreferences.getInstance().getUserId()) + str3DFileId + File.separator;

        NewBaseAPI.get3DFileTransferInfo(strSourceFileId, strShareID, new xUtilsCallBackCommon<PublicResponseJSON>() {
            @Override
            public void onSuccess(PublicResponseJSON responseJSON) {
                GCLogUtils.d("get3DFileTransferInfo 请求成功=", responseJSON.toString());
                if (responseJSON.isSuccess()) {
                    m_FileTransferInfo_3D = JSON.parseObject(responseJSON.getData(), FileTransferInfo_3D.class);
                    // A missing URL list is treated as an error, and the screen is left.
                    if (null != m_FileTransferInfo_3D && null != m_FileTransferInfo_3D.getVsfUrlSplitList()) {
                        m_vsfUrlSplitList = m_FileTransferInfo_3D.getVsfUrlSplitList();
                        m_vsfHashCodeList = m_FileTransferInfo_3D.getVsfHashCodeList();
                        intTaskCount = m_vsfUrlSplitList.size();
                        startDownloadSplitFile_First();
                    } else {
                        GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_error));
                        goBackForResult();
                    }
                } else {
                    if (responseJSON != null && responseJSON.isReLogin(responseJSON.getRtnCode())) {
                        clearLoginInfo();
                    } else if (responseJSON.isFileDelete()) {
                        GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.note_share_error_0201003));
                        ApplicationStone.getInstance().removeRecentOpenFiles(strSourceFileId);
                        goBackForResult();
                    } else {
                        if (AppException.handleAccountException(mContext, responseJSON)) {
                            goBackForResult();
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                GCLogUtils.e("get3DFileTransferInfo", ex.getMessage());
                // Closes the waiting popup, which also stops polling, before showing the error and
                // leaving.
                transformBatch3D_Waiting_Close();
                GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_error));
                goBackForResult();
            }
        });
    }

    /**
     * Turns the first entry of the configured drawing ad list into an AppAdDetail. It copies the
     * link, open type and tag flag, uses the icon as the only image URL, and marks the ad as
     * clickable and showable. Returns null when the setting is null or the list is empty.
     */
    private AppAdDetail getDrawingAds(AppSetting_Ad messageAD) {
        if (messageAD != null) {
            List<AppSetting_Ad_Public_Our> listValud = messageAD.getAd_setting_drawing().getAds();
            if (listValud != null && !listValud.isEmpty()) {
                AppSetting_Ad_Public_Our publicOur = listValud.get(0);
                AppAdDetail adDetail = new AppAdDetail();
                adDetail.setAl(publicOur.getTarget_url());
                adDetail.setOpen_type(publicOur.getOpen_type());
                adDetail.setIsTagAdd(publicOur.getIsTagAdd());
                adDetail.setStatusClick(true);
                adDetail.setStatusShow(true);

                List<String> listUrl = new ArrayList<>();
                listUrl.add(publicOur.getAd_icon());
                adDetail.setApi(listUrl);
                return adDetail;
            }
        }
        return null;
    }

    /**
     * Same as the variant below with the flag set to false.
     */
    private void getFileData_3D() {
        getFileData_3D(false);
    }

    /**
     * Reads the file name, path or ID, share source ID, source mode and in/out flag from the
     * current intent, then dispatches on the source. Mode 2 opens a share, mode 1 checks the cloud
     * conversion state, and mode 0 opens a local file after login. Other modes do nothing.
     * onNewIntent replaces the intent first, so a reopen reads the new extras.
     */
    private void getFileData_3D(boolean isAutoOpenDialog) {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("fileName_Input")) { //文件名
                strFileName = intent.getStringExtra("fileName_Input");
            } else {
                strFileName = "";
            }
            if (intent.hasExtra("filePath_Input")) {  //文件的本地打开地址或服务器Id，2D附带
                // One extra serves both as the local path and as the cloud or share ID; which one
                // it means depends on open3DFrom.
                str3DFilePath = intent.getStringExtra("filePath_Input");
                str3DFileId = intent.getStringExtra("filePath_Input");
            } else {
                str3DFilePath = "";
            }
            if (intent.hasExtra("fileId_Share")) {  //文件的来源服务ID，2D附带
                fileId_Share = intent.getStringExtra("fileId_Share");
            }
            // The source mode defaults to 0, a local file.
            open3DFrom = intent.getIntExtra("open3DFrom", 0); //Open File FROM 默认值0，本地打开
            isAppInOrOut = intent.getBooleanExtra("isAppInOrOut", false);
        }
        setTitleName(strFileName);

        switch (open3DFrom) {
            case 2://分享端打开3D
                // When the path equals the share source ID, it is already a file ID and its
                // transfer info is fetched directly. Otherwise it is treated as a share code and
                // resolved first.
                if (!TextUtils.isEmpty(str3DFilePath) && !TextUtils.isEmpty(fileId_Share) && str3DFilePath.equalsIgnoreCase(fileId_Share)) {
                    getFileTransferInfo_3D(str3DFileId);
                } else {
                    openShare(str3DFileId);
                }
                break;
            case 1://检查3D转换任务状态后打开
                checkTaskStatus3D(str3DFileId, true, true);
                break;
            case 0://本地路径打开3D视图
                // A path that does not exist is resolved from the intent data URI when the file
                // was not opened from inside the app or came through a VIEW action.
                if (!GCFileUtils.isFileExist(str3DFilePath) && (!isAppInOrOut || Intent.ACTION_VIEW.equals(intent.getAction()))) {
                    isAppInOrOut = false;
                    Uri uri = intent.getData();
                    str3DFilePath = GCContentUriUtil.getRealPathFromUri(mContext, uri);
                }

                // Reports the file extension as an analytics event before the existence check.
                JNIMethodCall.setUmengDataAnalysis("Open_Size_Drawing_3D", GCFileUtils.getFileExtensionPoint(str3DFilePath));

                if (GCFileUtils.isFileExist(str3DFilePath)) {
                    // A resolved path also replaces the title with its own file name.
                    strFileName = GCFileUtils.getFileName(str3DFilePath);
                    setTitleName(strFileName);
                    start3DFileProcess();
                } else {
                    GCToastUtils.showToastPublic(getString(R.string.cad_file_notexist));
                    // A missing local file finishes the screen directly, without going through
                    // goBackForResult.
                    AppManager.getInstance().finishActivity(this);
                }
                break;
        }
    }

    /**
     * Shows the loading dialog and requests transfer info, marking the request as share-side when
     * the screen was opened from a share.
     */
    private void getFileTransferInfo_3D(String strSourceFileId) {
        showProgressLoading_Self();
        get3DFileTransferInfo(strSourceFileId, open3DFrom == 2);
    }

    /**
     * Saves the eight smart-measure filters under their own keys, which
     * initMeasuretPanelView_Smart reads back with a default of true. It then sends their combined
     * value to the native command handler. The value starts at 8, or at 24 when the first point
     * box is set, and each other checked box adds its fixed amount. Example: all boxes checked
     * gives 24+32+64+128+512+1024+2048+28672 = 32504, and none checked gives 8.
     */
    private void getMeasuretSmart_Data() {
        AppSharedPreferences.getInstance().setBooleanValue("checkBoxPoint1", checkBoxPoint1.isChecked());
        AppSharedPreferences.getInstance().setBooleanValue("checkBoxPoint2", checkBoxPoint2.isChecked());
        AppSharedPreferences.getInstance().setBooleanValue("checkBoxPoint3", checkBoxPoint3.isChecked());
        AppSharedPreferences.getInstance().setBooleanValue("checkBoxLine1", checkBoxLine1.isChecked());
        AppSharedPreferences.getInstance().setBooleanValue("checkBoxLine2", checkBoxLine2.isChecked());
        AppSharedPreferences.getInstance().setBooleanValue("checkBoxLine3", checkBoxLine3.isChecked());
        AppSharedPreferences.getInstance().setBooleanValue("checkBoxPlane1", checkBoxPlane1.isChecked());
        AppSharedPreferences.getInstance().setBooleanValue("checkBoxPlane2", checkBoxPlane2.isChecked());

        int intCommandValue = checkBoxPoint1.isChecked() ? 24 : 8;
        intCommandValue += checkBoxPoint2.isChecked() ? 32 : 0;
        intCommandValue += checkBoxPoint3.isChecked() ? 64 : 0;
        intCommandValue += checkBoxLine1.isChecked() ? 128 : 0;
        intCommandValue += checkBoxLine2.isChecked() ? 512 : 0;
        intCommandValue += checkBoxLine3.isChecked() ? 1024 : 0;
        intCommandValue += checkBoxPlane1.isChecked() ? 2048 : 0;
        intCommandValue += checkBoxPlane2.isChecked() ? 28672 : 0;

        runCommandKeyWord(intCommandValue);
    }

    /**
     * Copies native tree children, recursively, under a display node. Each node gets a translated
     * label plus its raw name and starts as type 1 (checked). A null or empty array ends that
     * branch.
     */
    private void getTreeNode(TreeNode parent, CDATreeNode[] mChildren) {
        if (mChildren == null || mChildren.length == 0) {
            return;
        }
        for (int i = 0; i < mChildren.length; i++) {
            CDATreeNode node = mChildren[i];
            boolean isExpandable = false;
            // A node is expandable only when it has children, so leaf rows show no expand control.
            if (node.mChildren != null && node.mChildren.length > 0) {
                isExpandable = true;
            }
            Tree_StructureModel model = new Tree_StructureModel(node.getmNodeId(), loadTreeData_Translate(node.getmName()), node.getmName(), 1, isExpandable);
            TreeNode treeNode = new TreeNode(model, R.layout.cadmain_3d_tree_item_node);
            parent.addChild(treeNode);
            getTreeNode(treeNode, node.mChildren);
        }
    }

    /**
     * Common exit path for errors and dialogs. It hides the loading dialog, brings the home
     * activity forward when isNeedOpenMainActivity is true and home is not running, then finishes
     * this screen.
     */
    private void goBackForResult() {
        hideProgressLoading_Self();

        // Reorder-to-front reuses a home activity that is lower in the stack instead of creating
        // another one.
        if (isNeedOpenMainActivity && !AppManager.checkActivityRunning(mContext, MainActivityHome.class)) {
            Intent intent = new Intent(mContext, MainActivityHome.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
        }

        AppManager.getInstance().finishActivity(this);
    }

    /**
     * 功能描述：处理来自3D查看文件名称点击，并跳入到首页中，并且对文件进行定位。
     * 参数说明：@param parentId
     * 参数说明：@param fileId
     * 返回说明：@return void
     */
    private void gotoCloud(String parentId, String fileId) {
        // When no ZIP, drawing or PDF viewer activity is running, jumps straight to the file in
        // the cloud list and finishes. Otherwise it asks first through checkCADFileOpened.
        if (!AppManager.checkActivityRunning(ZipFilesActivity.class)
                && !AppManager.checkActivityRunning(CADFilesActivity.class)
                && !AppManager.checkActivityRunning(PDFShowActivity.class)) {
            if (AppManager.checkActivityRunning(mContext, MainActivityHome.class)) {
                FileModel_NetworkDisk fileInfo = new FileModel_NetworkDisk();
                fileInfo.setParentId(parentId);
                fileInfo.setFileId(fileId);

                GCEventBusUtils.sendEvent(new EventBusData<>(892679679, fileInfo));
            } else {
                gotoMainPage(parentId, fileId);
            }
            AppManager.getInstance().finishActivity(this);
        } else {
            checkCADFileOpened(parentId, fileId);
        }
    }
    /**
     * Starts the home activity, moved to the front if it already exists, with the folder and file
     * to select passed as extras.
     */
    private void gotoMainPage(String szSelectFolderID,String szSelectFileID){
        Intent intent = new Intent(mContext, MainActivityHome.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("SkipFolderID_Cloud", szSelectFolderID);
        intent.putExtra("SkipFileID_Cloud", szSelectFileID);
        startActivity(intent);
    }
    /**
     * Adds one to today's exit-ad counter, stored under "exit_cad_" plus the date string. The
     * dialogs compare this counter with show_nums before showing an ad.
     */
    private void incrementAdShowNumber(){
        String szDateID = GCDateUtils.getDateToString_YYYY_MM_DD_CN(new Date());
        int mAdShowNumber = AppSharedPreferences.getInstance().getIntValue("exit_cad_"+szDateID,0);
        AppSharedPreferences.getInstance().setIntValue("exit_cad_"+szDateID,mAdShowNumber+1);
    }
    //创建工具菜单
    private void initToolsMenus_Main(){
        // Binds the eight bottom toolbar buttons to one listener and caches the views used later,
        // then builds the view style, direction, background and measure menus.
        // viewMenusChild_measure3D must be cached before initToolsMenus_Measure3D, because that
        // method's pre-draw listener reads the field. Any exception is printed, and the rest of
        // the setup is skipped.
        try {
            final View viewToolsBar_Bottom = findViewById(R.id.viewToolsBar_Bottom);
            viewToolsBar_Bottom.findViewById(R.id.imageButtonCmd_view_style).setOnClickListener(myClickMenus_Main);
            viewToolsBar_Bottom.findViewById(R.id.imageButtonCmd_view_direction).setOnClickListener(myClickMenus_Main);
            viewToolsBar_Bottom.findViewById(R.id.imageButtonCmd_structure_tree).setOnClickListener(myClickMenus_Main);
            viewToolsBar_Bottom.findViewById(R.id.checkBoxCmd_pmi).setOnClickListener(myClickMenus_Main);
            viewToolsBar_Bottom.findViewById(R.id.imageButtonCmd_measure_3d).setOnClickListener(myClickMenus_Main);
            viewToolsBar_Bottom.findViewById(R.id.imageButtonCmd_section).setOnClickListener(myClickMenus_Main);
            viewToolsBar_Bottom.findViewById(R.id.imageButtonCmd_explosion).setOnClickListener(myClickMenus_Main);
            viewToolsBar_Bottom.findViewById(R.id.imageButtonCmd_background_color).setOnClickListener(myClickMenus_Main);
            // The PMI box and the measure button are cached because pmi(), checkMeasure3DView and
            // startDownloadSplitFile_First change them later.
            checkBoxCmd_pmi = viewToolsBar_Bottom.findViewById(R.id.checkBoxCmd_pmi);
            imageButtonCmd_measure_3d = viewToolsBar_Bottom.findViewById(R.id.imageButtonCmd_measure_3d);
            imageButtonCmd_measure_3d_padding = viewToolsBar_Bottom.findViewById(R.id.imageButtonCmd_measure_3d_padding);
            initToolsMenus_ViewStyle(findViewById(R.id.viewMenusChild_view_style));
            initToolsMenus_ViewDirection(findViewById(R.id.viewMenusChild_view_direction));
            initToolsMenus_BackgroundColor(findViewById(R.id.viewMenusChild_background_color));
            viewMenusChild_measure3D = findViewById(R.id.viewMenusChild_measure3D);
            initToolsMenus_Measure3D(viewMenusChild_measure3D);

        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Binds the five color buttons and checks the one for the stored index. setChecked does not
     * fire click listeners, so nothing is sent to the native view here.
     */
    private void initToolsMenus_BackgroundColor(View view){
        try {
            view.findViewById(R.id.buttonBackgroundColor_1).setOnClickListener(myClickBackgroundColor);
            view.findViewById(R.id.buttonBackgroundColor_2).setOnClickListener(myClickBackgroundColor);
            view.findViewById(R.id.buttonBackgroundColor_3).setOnClickListener(myClickBackgroundColor);
            view.findViewById(R.id.buttonBackgroundColor_4).setOnClickListener(myClickBackgroundColor);
            view.findViewById(R.id.buttonBackgroundColor_5).setOnClickListener(myClickBackgroundColor);
            //加载默认颜色
            switch (intBackgroundColorIndex){
                case 0:
                    ((RadioButton)view.findViewById(R.id.buttonBackgroundColor_1)).setChecked(true);
                    break;
                case 1:
                    ((RadioButton)view.findViewById(R.id.buttonBackgroundColor_2)).setChecked(true);
                    break;
                case 2:
                    ((RadioButton)view.findViewById(R.id.buttonBackgroundColor_3)).setChecked(true);
                    break;
                case 3:
                    ((RadioButton)view.findViewById(R.id.buttonBackgroundColor_4)).setChecked(true);
                    break;
                case 4:
                    ((RadioButton)view.findViewById(R.id.buttonBackgroundColor_5)).setChecked(true);
                    break;
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Caches the result views of the measurement panel, sets the panel width once on its first
     * pre-draw, and starts with the panel hidden. The measurement events in onReceiveEvent write
     * into these fields, so this must run before any result arrives.
     */
    private void initMeasurePanelView(){
        viewMeasuret3DPanelShow = findViewById(R.id.viewMeasuret3DPanelShow);
        viewMeasurePoint = viewMeasuret3DPanelShow.findViewById(R.id.viewMeasurePoint);
        textViewMeasurePoint_X = viewMeasuret3DPanelShow.findViewById(R.id.textViewMeasurePoint_X);
        textViewMeasurePoint_Y = viewMeasuret3DPanelShow.findViewById(R.id.textViewMeasurePoint_Y);
        textViewMeasurePoint_Z = viewMeasuret3DPanelShow.findViewById(R.id.textViewMeasurePoint_Z);
        viewMeasureLine = viewMeasuret3DPanelShow.findViewById(R.id.viewMeasureLine);
        textViewMeasureLine_Length = viewMeasuret3DPanelShow.findViewById(R.id.textViewMeasureLine_Length);
        viewMeasureArc = viewMeasuret3DPanelShow.findViewById(R.id.viewMeasureArc);
        textViewMeasureArc_Radius = viewMeasuret3DPanelShow.findViewById(R.id.textViewMeasureArc_Radius);
        textViewMeasureArc_Center = viewMeasuret3DPanelShow.findViewById(R.id.textViewMeasureArc_Center);
        textViewMeasureArc_Length = viewMeasuret3DPanelShow.findViewById(R.id.textViewMeasureArc_Length);
        viewMeasurePlane = viewMeasuret3DPanelShow.findViewById(R.id.viewMeasurePlane);
        textViewMeasurePlane_Perimeter = viewMeasuret3DPanelShow.findViewById(R.id.textViewMeasurePlane_Perimeter);
        textViewMeasurePlane_Area = viewMeasuret3DPanelShow.findViewById(R.id.textViewMeasurePlane_Area);
        viewMeasureModel = viewMeasuret3DPanelShow.findViewById(R.id.viewMeasureModel);
        textViewMeasureModel_Name = viewMeasuret3DPanelShow.findViewById(R.id.textViewMeasureModel_Name);
        textViewMeasureModel_ID = viewMeasuret3DPanelShow.findViewById(R.id.textViewMeasureModel_ID);
        textViewMeasureModel_Area = viewMeasuret3DPanelShow.findViewById(R.id.textViewMeasureModel_Area);
        viewMeasuret3DPanelShow.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener(){
                    @Override
                    public boolean onPreDraw() {
                        // The listener removes itself so the width is set only once. Returning
                        // true lets that first frame draw.
                        viewMeasuret3DPanelShow.getViewTreeObserver().removeOnPreDrawListener(this);
                        //初始化编辑位置
                        setMeasurePanelViewSize(viewMeasuret3DPanelShow);
                        return true;
                    }
                });
        showMeasurePanelView(null);
    }
    /**
     * Wires the smart-measure panel. Clear and select-all set all eight filters, the switch shows
     * or hides the filter area, and each filter click sends the new value. Saved states are
     * restored with a default of true; setChecked does not fire click listeners, so restoring
     * sends nothing to the native side.
     */
    private void initMeasuretPanelView_Smart(){
        viewMeasuret3DPanelShow_Smart = findViewById(R.id.viewMeasuret3DPanelShow_Smart);
        viewMeasureSmartSettingShow = viewMeasuret3DPanelShow_Smart.findViewById(R.id.viewMeasureSmartSettingShow);
        viewMeasuret3DPanelShow_Smart.findViewById(R.id.textViewMeasureSelectClear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setMeasuretSmart_CheckBox(false);
            }
        });
        viewMeasuret3DPanelShow_Smart.findViewById(R.id.textViewMeasureSelectAll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setMeasuretSmart_CheckBox(true);
            }
        });
        checkBoxMeasureSwitch = viewMeasuret3DPanelShow_Smart.findViewById(R.id.checkBoxMeasureSwitch);
        checkBoxMeasureSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The switch only shows or hides the filter area; it sends nothing to the native
                // side.
                if(checkBoxMeasureSwitch.isChecked()){
                    viewMeasureSmartSettingShow.setVisibility(View.VISIBLE);
                }
                else{
                    viewMeasureSmartSettingShow.setVisibility(View.GONE);
                }
            }
        });
        checkBoxPoint1 = viewMeasuret3DPanelShow_Smart.findViewById(R.id.checkBoxPoint1);
        checkBoxPoint2 = viewMeasuret3DPanelShow_Smart.findViewById(R.id.checkBoxPoint2);
        checkBoxPoint3 = viewMeasuret3DPanelShow_Smart.findViewById(R.id.checkBoxPoint3);
        checkBoxLine1 = viewMeasuret3DPanelShow_Smart.findViewById(R.id.checkBoxLine1);
        checkBoxLine2 = viewMeasuret3DPanelShow_Smart.findViewById(R.id.checkBoxLine2);
        checkBoxLine3 = viewMeasuret3DPanelShow_Smart.findViewById(R.id.checkBoxLine3);
        checkBoxPlane1 = viewMeasuret3DPanelShow_Smart.findViewById(R.id.checkBoxPlane1);
        checkBoxPlane2 = viewMeasuret3DPanelShow_Smart.findViewById(R.id.checkBoxPlane2);
        checkBoxPoint1.setOnClickListener(onMeasureSmartSettingChange);
        checkBoxPoint2.setOnClickListener(onMeasureSmartSettingChange);
        checkBoxPoint3.setOnClickListener(onMeasureSmartSettingChange);
        checkBoxLine1.setOnClickListener(onMeasureSmartSettingChange);
        checkBoxLine2.setOnClickListener(onMeasureSmartSettingChange);
        checkBoxLine3.setOnClickListener(onMeasureSmartSettingChange);
        checkBoxPlane1.setOnClickListener(onMeasureSmartSettingChange);
        checkBoxPlane2.setOnClickListener(onMeasureSmartSettingChange);
        // Each filter defaults to checked the first time, before anything has been saved.
        checkBoxPoint1.setChecked(AppSharedPreferences.getInstance().getBooleanValue("checkBoxPoint1",true));
        checkBoxPoint2.setChecked(AppSharedPreferences.getInstance().getBooleanValue("checkBoxPoint2",true));
        checkBoxPoint3.setChecked(AppSharedPreferences.getInstance().getBooleanValue("checkBoxPoint3",true));
        checkBoxLine1.setChecked(AppSharedPreferences.getInstance().getBooleanValue("checkBoxLine1",true));
        checkBoxLine2.setChecked(AppSharedPreferences.getInstance().getBooleanValue("checkBoxLine2",true));
        checkBoxLine3.setChecked(AppSharedPreferences.getInstance().getBooleanValue("checkBoxLine3",true));
        checkBoxPlane1.setChecked(AppSharedPreferences.getInstance().getBooleanValue("checkBoxPlane1",true));
        checkBoxPlane2.setChecked(AppSharedPreferences.getInstance().getBooleanValue("checkBoxPlane2",true));
        viewMeasuret3DPanelShow_Smart.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener(){
                    @Override
                    public boolean onPreDraw() {
                        viewMeasuret3DPanelShow_Smart.getViewTreeObserver().removeOnPreDrawListener(this);
                        //初始化编辑位置
                        setMeasurePanelViewSize(viewMeasuret3DPanelShow_Smart);
                        return true;
                    }
                });
    }
    /**
     * Dismisses the upload progress dialog if it was ever created.
     */
    private void hideProgressTask_Self(){
        if(mProgressTask_Self!=null){
            mProgressTask_Self.dismiss();
        }
    }
    /**
     * Dismisses the loading dialog if it was created. Exceptions from dismissing are printed and
     * ignored.
     */
    private void hideProgressLoading_Self(){
        try {
            if (mProgressLoading_Self != null) {
                mProgressLoading_Self.dismiss();
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Builds the explosion panel on every open. loadExplosionData_Default applies the stored mode,
     * value and depth and sends them once. After that, each control updates its field, starts the
     * special-command loading state and sends all three values again. Exceptions are printed and
     * ignored.
     */
    private void initToolsMenus_Explosion(final View view){
        try {
            radioGroupExplosionMode = view.findViewById(R.id.radioGroupExplosionMode);
            seekBarExplosionValue = view.findViewById(R.id.seekBarExplosionValue);
            textViewExplosionValue = view.findViewById(R.id.textViewExplosionLevel);
            textViewExplosionDepth = view.findViewById(R.id.textViewExplosionDepth);
            // Stored values are applied before this open attaches its listeners.
            loadExplosionData_Default();
            //设置事件用于更新组件值
            radioGroupExplosionMode.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    switch (checkedId) {
                        case R.id.radioButtonExplosionX:
                            // Modes 0 to 3 match the X, Y, Z and C radio buttons; any other
                            // checked ID keeps the old mode.
                            m_ExplosionMode = 0;
                            break;
                        case R.id.radioButtonExplosionY:
                            m_ExplosionMode = 1;
                            break;
                        case R.id.radioButtonExplosionZ:
                            m_ExplosionMode = 2;
                            break;
                        case R.id.radioButtonExplosionC:
                            m_ExplosionMode = 3;
                            break;
                    }
                    //特殊指令处理
                    startRunningCommand_Special();
                    // Each change sends mode, depth and value together, so the native side always
                    // receives a full set.
                    JNIVisualize.ExplodeValue(m_ExplosionMode, m_ExplosionDepth, m_ExplosionValue);
                }
            });
            seekBarExplosionValue.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    textViewExplosionValue.setText(progress+"%");
                    // Progress 0 to 100 maps to a factor of 0 to 5: progress 20 gives 1.0, and 100
                    // gives 5.0.
                    m_ExplosionValue = 5.0f*progress/100.0f;
                    //特殊指令处理
                    startRunningCommand_Special();
                    JNIVisualize.ExplodeValue(m_ExplosionMode, m_ExplosionDepth, m_ExplosionValue);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            view.findViewById(R.id.viewExplosionDepthSelect).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Lists the depths from "1" to the maximum, preselects the current one and
                    // stores position plus one, so picking the third entry sets depth 3.
                    new XPopup.Builder(mContext)
                            .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                            .isDarkTheme(false)
                            .asCenterList("", m_ExplodeDepthDataList.toArray(new String[m_ExplodeDepthDataList.size()])
                                    , null
                                    , m_ExplosionDepth-1
                                    , new OnSelectListener() {
                                        @Override
                                        public void onSelect(int position, String text) {
                                            textViewExplosionDepth.setText(text);
                                            // The label takes the chosen text, which is the depth
                                            // number itself.
                                            m_ExplosionDepth = position+1;
                                            //特殊指令处理
                                            startRunningCommand_Special();
                                            JNIVisualize.ExplodeValue(m_ExplosionMode, m_ExplosionDepth, m_ExplosionValue);
                                        }
                                    })
                            .show();
                }
            });
            view.findViewById(R.id.imageButtonClose).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //特殊指令处理
                    startRunningCommand_Special();
                    // The native explosion is reset but the stored mode, depth and value are kept,
                    // so reopening the panel applies them again.
                    JNIVisualize.ResetExplode();
                    showToolsMenus_Explosion(false);
                }
            });
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    // 测量面板
    private CheckBox checkBoxMeasureResultStatus;

    // 初始化测量工具栏按钮
    private void initToolsMenus_Measure3D(View view) {
        // 删除按钮
        view.findViewById(R.id.textViewMeasureClear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After confirmation, clears all native measurements, the label list and the
                // draggable view, then shows a success toast. Cancel does nothing.
                showXPopupTipsDialog_Public(mContext, mContext.getResources().getString(R.string.cad_3d_main_menu_measure_clear_tips), false, new OnConfirmListener() {

                    @Override
                    public void onConfirm() {
                        // The native labels, the list and the view are cleared together so that
                        // the three stay in step.
                        JNIVisualize.getInstance().OnClearMeasureAll();
                        myListMeasure3D_LabelData.clear();
                        myMeasure3D_DraggableView.setData(myListMeasure3D_LabelData);
                        GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_success));
                    }
                }, new OnCancelListener() {

                    @Override
                    public void onCancel() {
                    }
                });
            }
        });
        // 开/关
        checkBoxMeasureResultStatus = view.findViewById(R.id.checkBoxMeasureResultStatus);
        // Result visibility is stored in boolMeasureResultStatus, so closing the explosion panel
        // can bring it back. It is also sent to the native labels and applied to the draggable
        // label list.
        checkBoxMeasureResultStatus.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                boolMeasureResultStatus = isChecked;
                JNIVisualize.getInstance().OnSetMeasureVisibleAll(isChecked);
                if (isChecked)
                    myMeasure3D_DraggableView.setVisibility(View.VISIBLE);
                else
                    myMeasure3D_DraggableView.setVisibility(View.GONE);
            }
        });
        // 智能测量
        view.findViewById(R.id.buttonDistance_Smart).setOnClickListener(myClickMeasure3D);
        // 两点
        view.findViewById(R.id.buttonDistance_P2P).setOnClickListener(myClickMeasure3D);
        // 点到线
        view.findViewById(R.id.buttonDistance_P2L).setOnClickListener(myClickMeasure3D);
        // 点到面
        view.findViewById(R.id.buttonDistance_P2S).setOnClickListener(myClickMeasure3D);
        // 线线距离
        view.findViewById(R.id.buttonDistance_L2L).setOnClickListener(myClickMeasure3D);
        // 线到面
        view.findViewById(R.id.buttonDistance_L2S).setOnClickListener(myClickMeasure3D);
        // 面到面
        view.findViewById(R.id.buttonDistance_S2S).setOnClickListener(myClickMeasure3D);
        // The first-row alternates of line-to-plane and plane-to-plane share the same listener as
        // their second-row places.
        view.findViewById(R.id.buttonDistance_L2S01).setOnClickListener(myClickMeasure3D);
        view.findViewById(R.id.buttonDistance_S2S01).setOnClickListener(myClickMeasure3D);
        // 半径
        view.findViewById(R.id.buttonCircle_Radius).setOnClickListener(myClickMeasure3D);
        // 直径
        view.findViewById(R.id.buttonCircle_Diameter).setOnClickListener(myClickMeasure3D);
        // 弧长
        view.findViewById(R.id.buttonCircle_Arc).setOnClickListener(myClickMeasure3D);
        // 查看属性
        view.findViewById(R.id.buttonViewAttribute_Point).setOnClickListener(myClickMeasure3D);
        view.findViewById(R.id.buttonViewAttribute_Line).setOnClickListener(myClickMeasure3D);
        view.findViewById(R.id.buttonViewAttribute_Surface).setOnClickListener(myClickMeasure3D);
        view.findViewById(R.id.buttonViewAttribute_Model).setOnClickListener(myClickMeasure3D);
        // 获取自定义控件大小值
        ViewTreeObserver viewTreeObserverMeasurePanel = viewMenusChild_measure3D.getViewTreeObserver();
        // Sets the width of the measure menu once, before its first frame, using the rule in
        // setMeasurePanelViewSize.
        viewTreeObserverMeasurePanel.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                viewMenusChild_measure3D.getViewTreeObserver().removeOnPreDrawListener(this);
                setMeasurePanelViewSize(viewMenusChild_measure3D);
                return true;
            }
        });
        // The button layout is computed here with the current function points, and again when
        // transfer info arrives in startDownloadSplitFile_First.
        checkMeasure3DView();
        initMeasuretPanelView_Smart();
        initMeasurePanelView();
    }


    // 初始化剖切工具栏按钮
    // 剖切工具 x,y,z轴
    private CheckBox checkBoxSectionYZ, checkBoxSectionZX, checkBoxSectionXY;
    // 剖切工具 x,y,z轴剖切值
    private SeekBar seekBarSectionYZ, seekBarSectionZX, seekBarSectionXY;
    // 剖切工具 x,y,z轴剖切值显示
    private TextView textViewSectionValueYZ, textViewSectionValueZX, textViewSectionValueXY;
    // 剖切工具 x,y,z轴反转
    private CheckBox checkBoxSectionReverseYZ, checkBoxSectionReverseZX, checkBoxSectionReverseXY;
    // 剖切工具 两侧开关
    private SwitchButton switchButtonSectionSide;

    /**
     * Builds the section panel on each open. Stored states are applied before the listeners are
     * attached, so the programmatic changes on the first open fire none of them, and
     * loadSectionData_Default sends the planes itself. Axis boxes add or remove one plane, seek
     * bars move a plane, reverse boxes flip one, and the side switch affects all three.
     */
    private void initToolsMenus_Section(View view) {
        try {
            // 剖切工具 x,y,z轴
            checkBoxSectionYZ = view.findViewById(R.id.checkBoxSectionYZ);
            checkBoxSectionZX = view.findViewById(R.id.checkBoxSectionZX);
            checkBoxSectionXY = view.findViewById(R.id.checkBoxSectionXY);
            // 剖切工具 x,y,z轴剖切值
            seekBarSectionYZ = view.findViewById(R.id.seekBarSectionYZ);
            seekBarSectionZX = view.findViewById(R.id.seekBarSectionZX);
            seekBarSectionXY = view.findViewById(R.id.seekBarSectionXY);
            // 剖切工具 x,y,z轴剖切值显示
            textViewSectionValueYZ = view.findViewById(R.id.textViewSectionValueYZ);
            textViewSectionValueZX = view.findViewById(R.id.textViewSectionValueZX);
            textViewSectionValueXY = view.findViewById(R.id.textViewSectionValueXY);
            // 剖切工具 x,y,z轴反转
            checkBoxSectionReverseYZ = view.findViewById(R.id.checkBoxSectionReverseYZ);
            checkBoxSectionReverseZX = view.findViewById(R.id.checkBoxSectionReverseZX);
            checkBoxSectionReverseXY = view.findViewById(R.id.checkBoxSectionReverseXY);
            // 剖切工具 两侧开关
            switchButtonSectionSide = view.findViewById(R.id.switchButtonSectionSide);

            // 加载默认数据
            loadSectionData_Default();
            // 选择剖切面
            checkBoxSectionYZ.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The checkbox state becomes the stored flag, and only this axis is applied
                    // again.
                    boolSectionYZ = isChecked;
                    loadSectionData(0);
                }
            });
            checkBoxSectionZX.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    boolSectionZX = isChecked;
                    loadSectionData(1);
                }
            });
            checkBoxSectionXY.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    boolSectionXY = isChecked;
                    loadSectionData(2);
                }
            });
            // 拖动剖切值（进度0~200，100为中间位置）
            seekBarSectionYZ.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Dragging enables the plane first; if the box was off, its listener then adds
                    // the plane.
                    checkBoxSectionYZ.setChecked(true);
                    intSectionLevelYZ = progress;
                    // Progress runs from 0 to 200, with 100 as the middle. The label shows half
                    // the progress, and the native offset is progress minus 100: progress 150
                    // shows 75% and sends 50, while progress 0 shows 0% and sends -100.
                    textViewSectionValueYZ.setText(intSectionLevelYZ / 2 + "%");
                    GCLogUtils.d("onProgressChanged", intSectionLevelYZ - 100);
                    JNIVisualize.UpdateCuttingPlane(0, intSectionLevelYZ - 100);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            seekBarSectionZX.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    checkBoxSectionZX.setChecked(true);
                    intSectionLevelZX = progress;
                    textViewSectionValueZX.setText(intSectionLevelZX / 2 + "%");
                    // Same mapping as the YZ plane, for plane index 1.
                    JNIVisualize.UpdateCuttingPlane(1, intSectionLevelZX - 100);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            seekBarSectionXY.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    checkBoxSectionXY.setChecked(true);
                    intSectionLevelXY = progress;
                    textViewSectionValueXY.setText(intSectionLevelXY / 2 + "%");
                    JNIVisualize.UpdateCuttingPlane(2, intSectionLevelXY - 100);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            // 剖切反转
            checkBoxSectionReverseYZ.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    boolSectionReverseYZ = isChecked;
                    // Reversal is sent for this axis only. loadSectionData does not send it again;
                    // only loadSectionData_Default does.
                    JNIVisualize.ReverseCuttingPlane(0, boolSectionReverseYZ);
                }
            });
            checkBoxSectionReverseZX.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    boolSectionReverseZX = isChecked;
                    JNIVisualize.ReverseCuttingPlane(1, boolSectionReverseZX);
                }
            });
            checkBoxSectionReverseXY.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    boolSectionReverseXY = isChecked;
                    JNIVisualize.ReverseCuttingPlane(2, boolSectionReverseXY);
                }
            });
            // 两侧开关
            switchButtonSectionSide.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    boolSectionSideStatus = isChecked;
                    // The side flag goes to all three planes, including those that are not
                    // currently added.
                    JNIVisualize.ShowCuttingPlane(0, boolSectionSideStatus);
                    JNIVisualize.ShowCuttingPlane(1, boolSectionSideStatus);
                    JNIVisualize.ShowCuttingPlane(2, boolSectionSideStatus);
                }
            });
            // 退出按钮
            view.findViewById(R.id.imageButtonClose).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // All planes are removed, but boolSectionYZ and the other flags keep their
                    // values, so reopening adds the same planes back.
                    JNIVisualize.RemoveCuttingPlane(0);
                    JNIVisualize.RemoveCuttingPlane(1);
                    JNIVisualize.RemoveCuttingPlane(2);
                    showToolsMenus_Section(false);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 初始化Top栏按钮
    private TextView textViewTransformVersion;

    /**
     * Binds the seven top bar buttons and sets the starting enabled state of previous and next.
     */
    private void initToolsMenus_Top() {
        try {
            textViewTransformVersion = findViewById(R.id.textViewTransformVersion);
            // The version label is hidden here even though startDownloadSplitFile_First later
            // fills in its text.
            textViewTransformVersion.setVisibility(View.GONE);
            findViewById(R.id.viewTopClose).setOnClickListener(myClickTopBar);
            findViewById(R.id.viewTopPrevious).setOnClickListener(myClickTopBar);
            findViewById(R.id.viewTopNext).setOnClickListener(myClickTopBar);
            findViewById(R.id.viewTopReset).setOnClickListener(myClickTopBar);
            findViewById(R.id.viewTopFitScreen).setOnClickListener(myClickTopBar);
            findViewById(R.id.viewTopFullScreen).setOnClickListener(myClickTopBar);
            findViewById(R.id.viewTopExitScreen).setOnClickListener(myClickTopBar);
            checkToolsMenus_Top();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //###########################  树状结构视图 ########################################
    private RecyclerView mTreeRecyclerView;

    /**
     * Creates the structure tree list. A holder factory gives each row expand and check handling,
     * and the adapter shares the node manager. Check states are type 0 unchecked, 1 checked and 2
     * partial. Checking a parent applies to all its descendants, tapping a leaf flips it between 0
     * and 1, and both then recompute the ancestors. The tree data is loaded last.
     */
    private void initToolsMenus_Tree(View viewToolsMenus_TreeStructure) {
        // 创建树状结构
        TreeNodeManager treeNodeManager = new TreeNodeManager();
        // 设置数据源
        mTreeRecyclerView = viewToolsMenus_TreeStructure.findViewById(R.id.tree_recycler_view);
        TreeViewHolderFactory factory = new TreeViewHolderFactory() {
            @Override
            public TreeViewHolder getTreeViewHolder(View view, int layout) {
                Tree_ChildViewHolder childViewHolder = new Tree_ChildViewHolder(view);
                childViewHolder.setSelectListener(new Tree_ChildViewHolder.SelectListener() {
                    @Override
                    public void onExpand(TreeNode node) {
                        // Leaf rows cannot expand; the adapter is refreshed in both cases.
                        if (!node.getChildren().isEmpty()) {
                            boolean expand = node.isExpanded();
                            if (expand) {
                                treeNodeManager.collapseNode(node);
                            } else {
                                treeNodeManager.expandNode(node);
                            }
                            // The node's own expanded flag is flipped after the manager has added
                            // or removed its visible children.
                            node.setExpanded(!expand);
                        }
                        mTreeViewAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onSelected(TreeNode node, boolean isSelected) {
                        TreeNode parent = node.getParent();
                        if (node.getValue() instanceof Tree_StructureModel) {
                            Tree_StructureModel structureModel = (Tree_StructureModel) node.getValue();
                            // A parent takes the checked state of the tap for itself and all its
                            // descendants. Its ancestors are recomputed only when it has a parent.
                            if (structureModel.isParent()) {
                                updateTreeNode(node, isSelected);
                                if (parent != null) {
                                    updateTreeParent(node);
                                }
                            } else {
                                // A leaf ignores the tap's checked value and simply flips between
                                // 0 and 1; a partial state of 2 on a leaf also becomes 0.
                                if (structureModel.getType() == 0) {
                                    structureModel.setType(1);
                                } else {
                                    structureModel.setType(0);
                                }
                                node.setValue(structureModel);
                                updateTreeParent(node);
                            }
                            // Only this node's ID is sent to the native view, as visible unless
                            // its type is 0.
                            JNIVisualize.SetCDATreeNodeVisible(structureModel.getNodeId(), structureModel.getType() == 0 ? false : true);
                        }
                        mTreeViewAdapter.notifyDataSetChanged();
                    }
                });
                return childViewHolder;
            }
        };
        // The adapter and the holders share one node manager, so expand and collapse act on the
        // list that is displayed.
        mTreeViewAdapter = new Tree_CustomTreeViewAdapter(factory, treeNodeManager);
        mTreeRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mTreeRecyclerView.setAdapter(mTreeViewAdapter);

        // 点击节点切换高亮选中
        mTreeViewAdapter.setTreeNodeClickListener(new TreeViewAdapter.OnTreeNodeClickListener() {
            @Override
            public void onTreeNodeClick(TreeNode treeNode, View view) {
                // 调用C++方法设置高亮，并更改树状结构此节点的选中状态
                JNIVisualize.SetCDATreeNodeHighlight(currentSelectedTreeNode_ID, false);
                if (treeNode.getValue() instanceof Tree_StructureModel) {
                    Tree_StructureModel structureModel = (Tree_StructureModel) treeNode.getValue();
                    Long newSelectedTreeNode_ID = structureModel.getNodeId();
                    // The previous highlight is always removed first. Clicking a new node
                    // highlights it, and clicking the selected node again clears the selection to
                    // ID 0.
                    if (currentSelectedTreeNode_ID.compareTo(newSelectedTreeNode_ID) != 0) {
                        currentSelectedTreeNode_ID = newSelectedTreeNode_ID;
                        JNIVisualize.SetCDATreeNodeHighlight(currentSelectedTreeNode_ID, true);
                        currentSelectedTreeNode = treeNode;
                    } else {
                        currentSelectedTreeNode_ID = 0L;
                        currentSelectedTreeNode = null;
                    }
                }
                // The selected node is handed to Tree_ChildViewHolder through its static setter
                // before the refresh.
                Tree_ChildViewHolder.setCurrentSelectedTreeNode(currentSelectedTreeNode);
                mTreeViewAdapter.notifyDataSetChanged();
            }
        });
        mTreeViewAdapter.setTreeNodeLongClickListener(new TreeViewAdapter.OnTreeNodeLongClickListener() {
            @Override
            public boolean onTreeNodeLongClick(TreeNode treeNode, View view) {
                // Long clicks are consumed and do nothing.
                return true;
            }
        });
        viewToolsMenus_TreeStructure.findViewById(R.id.imageButtonClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the tree panel keeps the list and the selection, so reopening shows the
                // same state.
                showToolsMenus_Tree(false);
            }
        });
        // 加载树状结构
        loadTreeData();
    }

    /**
     * 0 means no node is selected. The value is a Long and is compared with compareTo.
     */
    private Long currentSelectedTreeNode_ID = 0L;

	//3D测量的相关内容
	private Measure3D_DraggableView myMeasure3D_DraggableView;
	/**
	 * Mirrors the labels in the draggable view. The delete listener removes the same position
	 * here, and events add to the list or replace it.
	 */
	private List<Measure3D_labelItem> myListMeasure3D_LabelData = new ArrayList<Measure3D_labelItem>();

	/**
	 * Cutting plane state that lasts beyond the section panel. Only YZ starts enabled, and every
	 * level starts at 100, the middle of the 0 to 200 range.
	 */
	private boolean boolSectionYZ = true, boolSectionZX = false, boolSectionXY = false;
	private int intSectionLevelYZ = 100, intSectionLevelZX = 100, intSectionLevelXY = 100;
	private boolean boolSectionReverseYZ = false, boolSectionReverseZX = false, boolSectionReverseXY = false;

	//爆炸
	private RadioGroup radioGroupExplosionMode;

	/**
	 * Explosion mode from 0 to 3 for the X, Y, Z and C buttons; 2 is the default.
	 */
	private int m_ExplosionMode = 2;

	/**
	 * 初始化工具栏
	 */
	private void initToolsMenus_ViewDirection(View contentView)
	{
		try
		{
			// All ten direction buttons share one listener, which maps each button ID to a
			// direction index.
			contentView.findViewById(R.id.buttonViewDirection_top).setOnClickListener(myClickViewViewDirection);
			contentView.findViewById(R.id.buttonViewDirection_bottom).setOnClickListener(myClickViewViewDirection);
			contentView.findViewById(R.id.buttonViewDirection_left).setOnClickListener(myClickViewViewDirection);
			contentView.findViewById(R.id.buttonViewDirection_right).setOnClickListener(myClickViewViewDirection);
			contentView.findViewById(R.id.buttonViewDirection_front).setOnClickListener(myClickViewViewDirection);
			contentView.findViewById(R.id.buttonViewDirection_back).setOnClickListener(myClickViewViewDirection);
			contentView.findViewById(R.id.buttonViewDirection_ws).setOnClickListener(myClickViewViewDirection);
			contentView.findViewById(R.id.buttonViewDirection_es).setOnClickListener(myClickViewViewDirection);
			contentView.findViewById(R.id.buttonViewDirection_en).setOnClickListener(myClickViewViewDirection);
			contentView.findViewById(R.id.buttonViewDirection_wn).setOnClickListener(myClickViewViewDirection);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * 初始化工具栏
	 */
	private void initToolsMenus_ViewStyle(View contentView)
	{
		try
		{
			// When showToolsMenus_ViewStyle brings the group in line using check(), this listener
			// fires for a changed button, unless the fast-click guard drops it. It then writes the
			// same mode back and closes the menu again. That second pass finds the button already
			// checked, so the cycle stops after one round.
			radioGroupViewStyle = (RadioGroup)contentView.findViewById(R.id.radioGroupViewStyle);
			radioGroupViewStyle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
			{
				@Override
				public void onCheckedChanged(RadioGroup group, int checkedId)
				{
					if (GCFastClickUtils.isFastClick()) return;

					// The radio buttons map to render modes: default 8, shaded with edges 0,
					// shaded 1, wireframe 2, hidden 3, 2D wireframe 4, sketch 5, X-ray 6 and
					// concept 7.
					if (checkedId == R.id.radioViewStyle_default)
					{
						//默认
						intViewStyle = 8;
						setUmengDataAnalysis("Open_File_3D_Features", "视觉样式-默认");
					} else if (checkedId == R.id.radioViewStyle_shader_edge)
					{
						//边线着色
						intViewStyle = 0;
						setUmengDataAnalysis("Open_File_3D_Features", "视觉样式-边线着色");
					} else if (checkedId == R.id.radioViewStyle_shader)
					{
						//着色
						intViewStyle = 1;
						setUmengDataAnalysis("Open_File_3D_Features", "视觉样式-着色");
					} else if (checkedId == R.id.radioViewStyle_wireframe)
					{
						//线框
						intViewStyle = 2;
						setUmengDataAnalysis("Open_File_3D_Features", "视觉样式-线框");
					} else if (checkedId == R.id.radioViewStyle_hide)
					{
						//隐藏
						intViewStyle = 3;
						setUmengDataAnalysis("Open_File_3D_Features", "视觉样式-隐藏");
					} else if (checkedId == R.id.radioViewStyle_2d_wireframe)
					{
						//二维线框
						intViewStyle = 4;
						setUmengDataAnalysis("Open_File_3D_Features", "视觉样式-二维线框");
					} else if (checkedId == R.id.radioViewStyle_sketch)
					{
						//勾画
						intViewStyle = 5;
						setUmengDataAnalysis("Open_File_3D_Features", "视觉样式-勾画");
					} else if (checkedId == R.id.radioViewStyle_x_ray)
					{
						//X射线
						intViewStyle = 6;
						setUmengDataAnalysis("Open_File_3D_Features", "视觉样式-X射线");
					} else if (checkedId == R.id.radioViewStyle_concept)
					{
						//概念
						intViewStyle = 7;
						setUmengDataAnalysis("Open_File_3D_Features", "视觉样式-概念");
					}
					// The chosen mode is sent and the menu closes, and closing reads the mode back
					// from the native side.
					JNIVisualize.SetCurrentRenderMode(intViewStyle);
					showToolsMenus_ViewStyle(false);
				}
			});
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * 初始化视图
	 */
	private void initViews()
	{
		// Sets up the top and bottom bars and menus, the measurement label view, the tip panel and
		// the two command groups, which all start hidden. The first radio button of each group is
		// kept as a template for setCommandButton.
		hideBaseHeader();

		//显示工具栏
		initToolsMenus_Top();

		//显示工具栏
		initToolsMenus_Main();

		//隐藏最大每秒帧数
		findViewById(R.id.viewMaxFPSValue).setVisibility(View.GONE);

		//快速测量控件
		myMeasure3D_DraggableView = (Measure3D_DraggableView)findViewById(R.id.measure3D_DraggableView);
		// A touch on the label view collapses the smart filter area. Returning false lets the view
		// handle the touch as usual.
		myMeasure3D_DraggableView.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				if (viewMeasureSmartSettingShow.getVisibility() == View.VISIBLE)
				{
					checkBoxMeasureSwitch.setChecked(false);
					viewMeasureSmartSettingShow.setVisibility(View.GONE);
				}
				return false;
			}
		});
		myMeasure3D_DraggableView.setOnItemDeleteListener(new Measure3D_DraggableView.onItemDeleteListener()
		{
			@Override
			public void onItemDelete(View view, int position)
			{
				// The list is trimmed at the same position the view removed, which keeps the two
				// in step.
				myListMeasure3D_LabelData.remove(position);
			}
		});

		//提示
		viewPanelTipsMessage = findViewById(R.id.viewPanelTipsMessage);
		textViewTipsMessageValue = (TextView)findViewById(R.id.textViewTipsMessageValue);
		findViewById(R.id.imageViewTipsMessageHelp).setVisibility(View.GONE);

		//成员代入
		radioGroupCommandInputPanel_First = (RadioGroup)findViewById(R.id.radioGroupCommandInputPanel_First);
		radioGroupCommandInputPanel_Second = (RadioGroup)findViewById(R.id.radioGroupCommandInputPanel_Second);
		// These first buttons stay in the groups and are reused for the first command each time.
		m_rb0_First = (RadioButton)radioGroupCommandInputPanel_First.getChildAt(0);
		m_rb0_Second = (RadioButton)radioGroupCommandInputPanel_Second.getChildAt(0);
		viewPanelTipsMessage.setVisibility(View.GONE);
		radioGroupCommandInputPanel_First.setVisibility(View.GONE);
		radioGroupCommandInputPanel_Second.setVisibility(View.GONE);
		// The button's tag under the First group ID holds the integer command key. Calling
		// clearCheck afterwards lets the same button fire again, and the -1 it then reports is
		// ignored by the guard. A missing or non-numeric tag throws, and the exception is printed
		// and ignored.
		radioGroupCommandInputPanel_First.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId)
			{
				//常用关键词
				if (-1 < checkedId)
				{
					try
					{
						RadioButton radioButton = (RadioButton)group.findViewById(checkedId);
						// The tag set by setCommandButton is an Integer, so it is parsed back from
						// its string form.
						int intCommandKeyword = Integer.parseInt(radioButton.getTag(R.id.radioGroupCommandInputPanel_First).toString());
						radioButton.getTag(R.id.radioGroupCommandInputPanel_Second).toString();
						runCommandKeyWord(intCommandKeyword);
						group.clearCheck();
					} catch (Exception e)
					{
						e.printStackTrace();
					}
				}
			}
		});
		// Same handling for the second group, whose buttons carry the same tags.
		radioGroupCommandInputPanel_Second.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId)
			{
				//常用关键词
				if (-1 < checkedId)
				{
					try
					{
						RadioButton radioButton = (RadioButton)group.findViewById(checkedId);
						int intCommandKeyword = Integer.parseInt(radioButton.getTag(R.id.radioGroupCommandInputPanel_First).toString());
						radioButton.getTag(R.id.radioGroupCommandInputPanel_Second).toString();
						runCommandKeyWord(intCommandKeyword);
						group.clearCheck();
					} catch (Exception e)
					{
						e.printStackTrace();
					}
				}
			}
		});
	}

	/**
	 * 判断是否全选
	 */
	private boolean isAllSelected_Tree(TreeNode mTreeNode)
	{
		// A parent counts as all selected only when every child has type 1; with no children the
		// loop never runs, so it counts as all selected. A leaf counts when its own type is 1.
		// Example: children 1 and 1 give true, while 1 and 2 give false.
		boolean isAllSelected = false;
		if (mTreeNode.getValue() instanceof Tree_StructureModel)
		{
			Tree_StructureModel mTree = (Tree_StructureModel)mTreeNode.getValue();
			if (mTree.isParent())
			{
				boolean isChecked = true;
				// The loop stops at the first child that is not fully checked, so only a parent
				// whose children are all fully checked is marked as checked itself.
				for (TreeNode mTreeNode_sub : mTreeNode.getChildren())
				{
					Tree_StructureModel mTree_sub = (Tree_StructureModel)mTreeNode_sub.getValue();
					if (mTree_sub.getType() != 1)
					{
						isChecked = false;
						break;
					} else
					{
						isChecked = true;
					}
				}
				if (isChecked) isAllSelected = true;
			} else
			{

				if (mTree.getType() == 1)
				{
					isAllSelected = true;
				}
			}
		}

		return isAllSelected;
	}

	/**
	 * 判断是否部分选中
	 */
	private boolean isOneSelected_Tree(TreeNode mTreeNode)
	{
		// True when any child of a parent is checked or partial; leaves always give false.
		// Example: children 0, 2 and 0 give true, so updateTreeParent marks the parent as partial.
		boolean isOneSelected = false;
		if (mTreeNode.getValue() instanceof Tree_StructureModel)
		{
			Tree_StructureModel mTree = (Tree_StructureModel)mTreeNode.getValue();
			if (mTree.isParent())
			{
				for (TreeNode mTreeNode_sub : mTreeNode.getChildren())
				{
					Tree_StructureModel mTree_sub = (Tree_StructureModel)mTreeNode_sub.getValue();
					if (mTree_sub.getType() == 1 || mTree_sub.getType() == 2)
					{
						isOneSelected = true;
						break;
					}
				}
			}
		}

		return isOneSelected;
	}

	/**
	 * Loads an exit ad ahead of time from the SDK network chosen by polling. This happens only
	 * when drawing ads are not house ads and may be shown. The comma-separated polling style is
	 * indexed by the stored position, falling back to the first code when the position is out of
	 * range. Unlike showDialogBackToEdit_No, this method does not advance the stored position.
	 */
	private void loadAds()
	{
		//加载数据
		AppSetting_Ad myAppSetting_Ad = AppSharedPreferences.getInstance().getAdSetting();
		if (myAppSetting_Ad != null)
		{
			if (!AppSharedPreferences.getInstance().checkAdTypeIsAds("8"))
			{
				if (AppSharedPreferences.getInstance().checkAdDataShow("8"))
				{
					// The polling style is a comma-separated list of one-letter codes. Z, T and S
					// pick the Google, TradPlus and TopOn loaders below.
					String strAdPollingStyle = myAppSetting_Ad.getAd_setting_drawing().getAd_source().getPolling_style();
					if (!TextUtils.isEmpty(strAdPollingStyle))
					{
						String[] mADS_PollingStyle = strAdPollingStyle.split(",");
						if (0 < mADS_PollingStyle.length)
						{
							int sdkAdPollingStyleIndex = AppSharedPreferences.getInstance().getSDKAdPollingStyleIndex(10, 4);
							// Example: "Z,T,S" with position 1 loads TradPlus, while "Z,T" with
							// position 3 falls back to "Z".
							strAdPollingStyle = (sdkAdPollingStyleIndex > (mADS_PollingStyle.length - 1)) ? (mADS_PollingStyle[0]) : (mADS_PollingStyle[sdkAdPollingStyleIndex]);
							// Only one-letter codes are used; anything else loads nothing.
							if (!TextUtils.isEmpty(strAdPollingStyle) && 1 == strAdPollingStyle.length())
							{
								if ("Z".equalsIgnoreCase(strAdPollingStyle))
								{
									//加载Google广告
									loadGoogleAds();
								} else if ("T".equalsIgnoreCase(strAdPollingStyle))
								{
									//加载TradPlus广告
									loadTradPlusAds();
								} else if ("S".equalsIgnoreCase(strAdPollingStyle))
								{
									//加载TopOn广告
									loadTopOnAds();
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * 退出App广告加载
	 */
	private void loadGoogleAds()
	{
		// Yesterday's counter key is removed so that old daily counters do not pile up in
		// preferences.
		String today = GCDateUtils.getDateToString_YYYY_MM_DD_CN(new Date());
		// 24*60*60*1000 is 86,400,000 ms, one day, which fits in an int.
		String previousDay = GCDateUtils.getDateToString_YYYY_MM_DD_CN(new Date(System.currentTimeMillis() - (24 * 60 * 60 * 1000)));
		GCLogUtils.d("loadExitAppAds today=" + today + " previousDay=" + previousDay);
		AppSharedPreferences.getInstance().removeKey("exit_cad_" + previousDay);
		int intCurrentDayShow = AppSharedPreferences.getInstance().getIntValue(("exit_cad_" + today), 0);
		AppSetting_Ad myAppSetting_Ad = AppSharedPreferences.getInstance().getAdSetting();
		// Loads the ad only while today's count is below show_nums. The ad then waits in
		// mGoogleUnifiedNativeAd for the exit dialog.
		if (myAppSetting_Ad != null && myAppSetting_Ad.getAd_setting_drawing() != null && (intCurrentDayShow < myAppSetting_Ad.getAd_setting_drawing().getShow_nums()))
		{
			//加载GoogleAds缓存
			GoogleAdSDKManager.getInstance().loadDWGExitAds(CADFiles3D_NativeActivity.this, new SDKADAdapter<NativeAd>()
			{
				@Override
				public void onADLoadSuccess(NativeAd mNativeData)
				{
					mGoogleUnifiedNativeAd = mNativeData;
				}
			});
		}
	}

	/**
	 * 退出App广告加载
	 */
	private void loadGoogleADs(FrameLayout panelContainerAlert)
	{
		// Shows the cached Google native ad in the dialog container. Without one, it requests an
		// ad and shows it only if the exit dialog is still open when the ad arrives.
		if (mGoogleUnifiedNativeAd != null)
		{
			LayoutInflater mInflater = getLayoutInflater();
			NativeAdView myImageHeaderNativeAdView = (NativeAdView)mInflater.inflate((R.layout.dialog_google_ad), null);
			//显示内容
			displayGoogleUnifiedNativeAd(myImageHeaderNativeAdView, mGoogleUnifiedNativeAd);
			panelContainerAlert.removeAllViews();
			panelContainerAlert.addView(myImageHeaderNativeAdView);
		} else
		{
			//加载GoogleAds缓存
			GoogleAdSDKManager.getInstance().loadDWGExitAds(CADFiles3D_NativeActivity.this, new SDKADAdapter<NativeAd>()
			{
				@Override
				public void onADLoadSuccess(NativeAd mNativeData)
				{
					// A late ad is kept and shown only while the dialog is still on screen;
					// otherwise it is dropped.
					if (showADDrawing != null && showADDrawing.isShowingDialog())
					{
						mGoogleUnifiedNativeAd = mNativeData;
						LayoutInflater mInflater = getLayoutInflater();
						NativeAdView myImageHeaderNativeAdView = (NativeAdView)mInflater.inflate((R.layout.dialog_google_ad), null);
						//显示内容
						displayGoogleUnifiedNativeAd(myImageHeaderNativeAdView, mNativeData);
						panelContainerAlert.removeAllViews();
						panelContainerAlert.addView(myImageHeaderNativeAdView);
					}
				}
			});
		}
	}

	/**
	 * 触发爆炸后刷新调用
	 */
	private void loadExplosionData_Default()
	{
		// Checks the radio button again for the stored mode and sets the progress to value times
		// 100 over 5, so 1.0 becomes 20 and the label reads 20%. It then sends mode, depth and
		// value.
		switch (m_ExplosionMode)
		{
			case 0:
				radioGroupExplosionMode.check(R.id.radioButtonExplosionX);
				break;
			case 1:
				radioGroupExplosionMode.check(R.id.radioButtonExplosionY);
				break;
			case 2:
				radioGroupExplosionMode.check(R.id.radioButtonExplosionZ);
				break;
			case 3:
				radioGroupExplosionMode.check(R.id.radioButtonExplosionC);
				break;
		}
		seekBarExplosionValue.setProgress((int)(m_ExplosionValue * 100.0f / 5.0f));
		textViewExplosionValue.setText(seekBarExplosionValue.getProgress() + "%");
		textViewExplosionDepth.setText(m_ExplosionDepth + "");
		// Sending here means opening the panel alone applies the stored explosion, even before the
		// user touches a control.
		JNIVisualize.ExplodeValue(m_ExplosionMode, m_ExplosionDepth, m_ExplosionValue);
	}

	/**
	 * 触发切割平面后刷新调用
	 */
	private void loadSectionData(int index)
	{
		// Applies one axis or, with -1, all three. An enabled plane is added, shown with the side
		// flag and moved to its level minus 100; a disabled one is removed. Example: index 1 with
		// boolSectionZX true and level 140 adds plane 1 at offset 40.
		if (0 == index || -1 == index)
		{
			//YZ
			if (boolSectionYZ)
			{
				//添加
				JNIVisualize.AddCuttingPlane(0);
				//显示
				JNIVisualize.ShowCuttingPlane(0, boolSectionSideStatus);
				//更新级别
				JNIVisualize.UpdateCuttingPlane(0, (intSectionLevelYZ - 100));
			} else
			{
				JNIVisualize.RemoveCuttingPlane(0);
			}
		}
		if (1 == index || -1 == index)
		{
			//ZX
			if (boolSectionZX)
			{
				//添加
				JNIVisualize.AddCuttingPlane(1);
				//显示
				JNIVisualize.ShowCuttingPlane(1, boolSectionSideStatus);
				//更新级别
				JNIVisualize.UpdateCuttingPlane(1, (intSectionLevelZX - 100));
			} else
			{
				JNIVisualize.RemoveCuttingPlane(1);
			}
		}
		if (2 == index || -1 == index)
		{
			//XY
			if (boolSectionXY)
			{
				//添加
				JNIVisualize.AddCuttingPlane(2);
				//显示
				JNIVisualize.ShowCuttingPlane(2, boolSectionSideStatus);
				//更新级别
				JNIVisualize.UpdateCuttingPlane(2, (intSectionLevelXY - 100));
			} else
			{
				JNIVisualize.RemoveCuttingPlane(2);
			}
		}
	}

	/**
	 * 触发切割平面后刷新调用
	 */
	private void loadSectionData_Default()
	{
		// Sends every stored section state to the controls, then creates each enabled plane again
		// with show, level and reverse.
		checkBoxSectionYZ.setChecked(boolSectionYZ);
		checkBoxSectionZX.setChecked(boolSectionZX);
		checkBoxSectionXY.setChecked(boolSectionXY);
		seekBarSectionYZ.setProgress(intSectionLevelYZ);
		seekBarSectionZX.setProgress(intSectionLevelZX);
		seekBarSectionXY.setProgress(intSectionLevelXY);
		textViewSectionValueYZ.setText((intSectionLevelYZ / 2) + "%");
		textViewSectionValueZX.setText((intSectionLevelZX / 2) + "%");
		textViewSectionValueXY.setText((intSectionLevelXY / 2) + "%");
		checkBoxSectionReverseYZ.setChecked(boolSectionReverseYZ);
		checkBoxSectionReverseZX.setChecked(boolSectionReverseZX);
		checkBoxSectionReverseXY.setChecked(boolSectionReverseXY);
		switchButtonSectionSide.setChecked(boolSectionSideStatus);
		// Planes whose flag is off are not removed here; closing the panel has already removed all
		// three.
		if (boolSectionYZ)
		{
			//添加
			JNIVisualize.AddCuttingPlane(0);
			//显示
			JNIVisualize.ShowCuttingPlane(0, boolSectionSideStatus);
			//更新级别
			JNIVisualize.UpdateCuttingPlane(0, (intSectionLevelYZ - 100));
			//翻转方向
			JNIVisualize.ReverseCuttingPlane(0, boolSectionReverseYZ);
		}
		if (boolSectionZX)
		{
			//添加
			JNIVisualize.AddCuttingPlane(1);
			//显示
			JNIVisualize.ShowCuttingPlane(1, boolSectionSideStatus);
			//更新级别
			JNIVisualize.UpdateCuttingPlane(1, (intSectionLevelZX - 100));
			//翻转方向
			JNIVisualize.ReverseCuttingPlane(1, boolSectionReverseZX);
		}
		if (boolSectionXY)
		{
			//添加
			JNIVisualize.AddCuttingPlane(2);
			//显示
			JNIVisualize.ShowCuttingPlane(2, boolSectionSideStatus);
			//更新级别
			JNIVisualize.UpdateCuttingPlane(2, (intSectionLevelXY - 100));
			//翻转方向
			JNIVisualize.ReverseCuttingPlane(2, boolSectionReverseXY);
		}
	}
    // PMI显示开关
    private CheckBox checkBoxCmd_pmi;
    /**
     * Transfer info of the loaded file: split URLs and hashes, version, measurement flags and
     * geometry data. Its file name also becomes the tree root label.
     */
    private FileTransferInfo_3D m_FileTransferInfo_3D = null;       // 打开文件信息
    private View viewPanelTipsMessage = null;                       // 显示提示信息Panel
    private FrameLayout viewCADView_3D_Container;                   // CADView容器
    private TextView textViewTipsMessageValue = null;               // 显示提示信息文本
    private String str3DFileId = "";                                // 3D文件ID
    /**
     * Makes receiveAllowUserAgreement_After load the file only once.
     */
    private boolean initPageViewALL_Success = false;                // 用于记录是否已初始化数据，或是打开文件
    private List<TreeNode> mListTreeNodes = new ArrayList<>();      // 树结构数据，父节点数据，也就是File Name节点
    private Tree_CustomTreeViewAdapter mTreeViewAdapter;            // 树显示Adapter
    public CDATreeNode mCDATreeNode = null;                         // JNIVisualize.GetCDATreeRoot()获取的模型树最顶层（File Name）
    public long mLongTreeRootNodeId = 0;                            // 模型树根节点ID
    /**
     * Translation table for tree labels, loaded in openFile_3D only when a tree root exists. While
     * it is null or empty, labels stay untranslated.
     */
    private JSONObject m_JSONObjectTranslateData = null;            // 翻译关键字Json数据
    private int m_ExplodeMaxDepth = 1;                       //爆炸图对话框中显示条目，读取的模型树总深度，根据此值生成m_ExplodeDepth List数据


    /***********************************************************************
     * 加载TopOn广告，当天显示次数未超过设置的最大次数时加载
     */
    private void loadTopOnAds() {
        String today = GCDateUtils.getDateToString_YYYY_MM_DD_CN(new Date());
        String previousDay = GCDateUtils.getDateToString_YYYY_MM_DD_CN(new Date(System.currentTimeMillis() -
                (1000L * 60 * 60 * 24 * 1)));
        GCLogUtils.d("loadExitAppAds today=" + today + " previousDay=" + previousDay);  //当前日期，前一天日志
        // Removes yesterday's counter, then loads the ad ahead of time into mTopNativeAd only
        // while today's count is below show_nums.
        AppSharedPreferences.getInstance().removeKey("exit_cad_" + previousDay);
        int adListNum = AppSharedPreferences.getInstance().getIntValue("exit_cad_" + today, 0);
        AppSetting_Ad appSetting_ad = AppSharedPreferences.getInstance().getAdSetting();
        if (appSetting_ad != null && appSetting_ad.getAd_setting_drawing() != null && adListNum < appSetting_ad
                .getAd_setting_drawing().getShow_nums()) {
            TopOnAdManager.getInstance().load3DCADExitNativeAd(CADFiles3D_NativeActivity.this, new SDKADAdapter<com.anythink.nativead.api.NativeAd>() {
                @Override
                public void onADLoadSuccess(com.anythink.nativead.api.NativeAd adNativeExitBean) {
                    mTopNativeAd = adNativeExitBean;
                }
            });
        }
    }


    /***********************************************************************
     * 加载TradPlus广告，当天显示次数未超过设置的最大次数时加载
     */
    private void loadTradPlusAds() {
        String today = GCDateUtils.getDateToString_YYYY_MM_DD_CN(new Date());
        String previousDay = GCDateUtils.getDateToString_YYYY_MM_DD_CN(new Date(System.currentTimeMillis() -
                (1000L * 60 * 60 * 24 * 1)));
        GCLogUtils.d("loadExitAppAds today=" + today + " previousDay=" + previousDay);  //当前日期，前一天日志
        // Same daily rule as the other loaders; the result waits in mTpCustomNativeAd for the exit
        // dialog.
        AppSharedPreferences.getInstance().removeKey("exit_cad_" + previousDay);
        int adListNum = AppSharedPreferences.getInstance().getIntValue("exit_cad_" + today, 0);
        AppSetting_Ad appSetting_ad = AppSharedPreferences.getInstance().getAdSetting();
        if (appSetting_ad != null && appSetting_ad.getAd_setting_drawing() != null && adListNum < appSetting_ad
                .getAd_setting_drawing().getShow_nums()) {
            TradPlusAdManager.getInstance().load3DCADExitNativeAd(CADFiles3D_NativeActivity.this, new SDKADAdapter<TPCustomNativeAd>() {
                @Override
                public void onADLoadSuccess(TPCustomNativeAd adNativeExitBean) {
                    mTpCustomNativeAd = adNativeExitBean;
                }
            });
        }
    }


    /**
     * 将读取的数据，加载到模型树控件中
     */
    private void loadTreeData() {
        // Runs only once both the tree list and the native root exist. The old list is cleared,
        // and the root label becomes the transfer info's file name, or "Test" when there is no
        // transfer info. getTreeNode then copies the native children under the root before the
        // adapter gets the new list.
        if (null != mTreeRecyclerView && null != mCDATreeNode) {
            if (null != mListTreeNodes) {
                mListTreeNodes.clear();
            }
            mLongTreeRootNodeId = mCDATreeNode.mNodeId;
            if (m_FileTransferInfo_3D != null) {
                mCDATreeNode.mName = m_FileTransferInfo_3D.getFileName();
            } else {
                mCDATreeNode.mName = "Test";
            }
            // The root is expandable only when the native root has children.
            boolean isCDA = mCDATreeNode.mChildren != null && mCDATreeNode.mChildren.length > 0;
            Tree_StructureModel structureModel = new Tree_StructureModel(mCDATreeNode.getmNodeId(),
                    loadTreeData_Translate(mCDATreeNode.getmName()), mCDATreeNode.getmName(), 1, isCDA);
            TreeNode rootNode = new TreeNode(structureModel, R.layout.cadmain_3d_tree_item_node);
            mListTreeNodes.add(rootNode);
            getTreeNode(rootNode, mCDATreeNode.mChildren);
            // The adapter receives a single-element list holding the root; the children hang below
            // it.
            mTreeViewAdapter.updateTreeNodes(mListTreeNodes);
        }
    }


    /**
     * 对模型树进行翻译
     *
     * @param str
     * @return
     */
    private String loadTreeData_Translate(String str) {
        String strName = str;
        // Translation applies only to names ending in a number in square brackets, a number in
        // parentheses, or both. The suffix is cut off, the rest is trimmed and looked up, and a
        // hit returns the translation with the suffix put back. Example: "Body [3](4)" gives the
        // key "Body" and the suffix "[3](4)". A name without such a suffix, or with an unknown
        // key, is returned unchanged.
        if (null != m_JSONObjectTranslateData && !m_JSONObjectTranslateData.isEmpty()) {
            // 匹配 (1230) 或 [1230] 或 [1230](1230)
            Pattern pa = Pattern.compile("(\\[\\d+\\])$|(\\(\\d+\\))$|(\\[\\d+\\])(\\(\\d+\\))$");
            Matcher ma = pa.matcher(strName);
            if (ma.find()) {
                // 替换掉(1230) 或 [1230]，获取关键字
                str = strName.replaceAll("(\\[\\d+\\])$|(\\(\\d+\\))$|(\\[\\d+\\])(\\(\\d+\\))$", "");
                // 获取(1230) 或 [1230]
                String symbol = ma.group();
                str = str.trim();   //去掉前后空格
                if (m_JSONObjectTranslateData.containsKey(str)) {
                    strName = m_JSONObjectTranslateData.getString(str) + symbol;   //加上特殊符号
                }
            }
        }
        return strName;
    }


    /**************************************************************************************************
     * 打开文件
     *
     * @param strFileFullPath
     */
    private void openFile_3D(String strFileFullPath) {
        // Opens the first split through the native view synchronously. On success it reports the
        // time, hides the loading dialog, fetches the tree root when needed, loads translations
        // when a root exists and fills the explosion depth labels. On failure it shows an error
        // toast and stays on the screen.
        GCLogUtils.d("CADFiles3D_Debug", "CADFiles3D_NativeActivity openFile_3D=" + strFileFullPath);
        showProgressLoading_Self();
        m_startTime = System.currentTimeMillis();
        isSuccessOpenFile = myCADView_3D.readFile(strFileFullPath);
        if (isSuccessOpenFile) {
            JNIMethodCall.setUmengDataAnalysis("Open_File_3D_Main_Render", (int) (System.currentTimeMillis() -
                    m_startTime));
            GCLogUtils.d("startLoadingTime=openFile_3D=" + (System.currentTimeMillis() - m_startTime));
            hideProgressLoading_Self();
            // The tree root is read right after opening so that the explosion and tree menus have
            // data before the user opens them.
            if (mCDATreeNode == null) {
                mCDATreeNode = JNIVisualize.GetCDATreeRoot();
            }
            if (null != mCDATreeNode) {
                m_JSONObjectTranslateData = AppConstants.getJSONData_Tree3D(mContext);
            }
            m_ExplodeMaxDepth = JNIVisualize.GetExplodeMaxDepth();
            // Example: a maximum depth of 3 appends "1", "2" and "3". The list is appended to, not
            // cleared.
            for (int i = 0; i < m_ExplodeMaxDepth; i++) {
                m_ExplodeDepthDataList.add("" + (i + 1));
            }
        } else {
            hideProgressLoading_Self();
            GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.cad_openfile_error)); //Open file error!
        }
    }


    /**
     * 当来IntentData参数打开另文件时，重新创建CADView并加载文件信息
     */
    private void openFile_New() {
        // Destroys the current native view, clears the container and adds a fresh native view,
        // then reads the intent that onNewIntent has stored.
        GCLogUtils.d("CADFiles3D_Debug", "CADFiles3D_NativeActivity onNewIntent=openFile_New Start");
        myCADView_3D.onViewDestroy();
        viewCADView_3D_Container.removeAllViews();
        GCLogUtils.d("CADFiles3D_Debug", "CADFiles3D_NativeActivity onNewIntent=openFile_New removeAllViews");
        myCADView_3D = new MyCADView_3D(mContext);
        myCADView_3D.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                .LayoutParams.MATCH_PARENT));
        viewCADView_3D_Container.addView(myCADView_3D);
        GCLogUtils.d("CADFiles3D_Debug", "CADFiles3D_NativeActivity onNewIntent=openFile_New addView");
        getFileData_3D();
        GCLogUtils.d("CADFiles3D_Debug", "CADFiles3D_NativeActivity onNewIntent=openFile_New Success");
    }

    /**
     * 加载共享数据
     *
     * @param shareCode
     */
    private void openShare(final String shareCode) {
        // Resolves a share code to its file. On success it stores the file ID, keeps the code on
        // the share info and passes it to openShare_3DFile_Show. A null result, missing data, a
        // deleted file or a handled account error leaves the screen.
        if (!checkNetworkAvailable(true)) {
            goBackForResult();
            return;
        }
        // These two fixed codes mark sample files, which lifts the function checks for measurement
        // commands.
        if ("GSTARSAMPLEASMUS".equalsIgnoreCase(shareCode) || "GSTARSAMPLERVTUS".equalsIgnoreCase(shareCode)) {
            boolSampleFile = true;  // 开启示例文件
        }
        showProgressLoading_Self();
        NewBaseAPI.openShare(shareCode, new xUtilsCallBackCommon<PublicResponseJSON>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                hideProgressLoading_Self();
                GCLogUtils.e("openShare onError = " + ex.getMessage());
                GCToastUtils.showToastPublic(ApplicationStone.getInstance().getString(R.string
                        .note_share_error_0201003));
                goBackForResult();
            }

            @Override
            public void onSuccess(PublicResponseJSON result) {
                hideProgressLoading_Self();
                GCLogUtils.d("openShare onSuccess = " + result);
                if (result == null) {
                    GCToastUtils.showToastPublic(ApplicationStone.getInstance().getString(R.string
                            .note_share_error_0201003));
                    goBackForResult();
                } else {
                    // Only a successful response with share info moves on; every other path shows
                    // an error and leaves, or leaves through AppException.
                    if (result.isSuccess()) {
                        ShareInfo shareInfo = JSON.parseObject(result.getData(), ShareInfo.class);
                        if (shareInfo != null) {
                            str3DFileId = shareInfo.getFileIds();
                            shareInfo.setShareCode(shareCode);
                            openShare_3DFile_Show(mContext, shareInfo, true);
                        } else {
                            GCToastUtils.showToastPublic(ApplicationStone.getInstance().getString(R.string
                                    .note_share_error_0201003));
                            goBackForResult();
                        }
                    } else {
                        if (result.isFileDelete()) {
                            // 文件被删除
                            GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.note_share_error_0201003));
                            ApplicationStone.getInstance().removeRecentOpenFiles(shareCode);
                            goBackForResult();
                        } else if (AppException.handleAccountException(ApplicationStone.getInstance(), result)) {
                            goBackForResult();
                        }
                    }
                }
            }
        });
    }

    /**
     * 显示点击通用PMI按键
     */
    private void pmi() {
        // The checkbox has already toggled. Checked shows the hide label and icon, unchecked shows
        // the show label and icon.
        if (checkBoxCmd_pmi.isChecked()) {
            checkBoxCmd_pmi.setText(mContext.getString(R.string.cad_3d_main_menu_pmi_hide));
            checkBoxCmd_pmi.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable
                    .cad_3d_main_menu_pmi_hide, 0, 0);
        } else {
            checkBoxCmd_pmi.setText(mContext.getString(R.string.cad_3d_main_menu_pmi_show));
            checkBoxCmd_pmi.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable
                    .cad_3d_main_menu_pmi_show, 0, 0);
        }
        // The native PMI display follows the checkbox, including when explosion or section forces
        // it off.
        JNIVisualize.SetPMIDisplayState(checkBoxCmd_pmi.isChecked());
    }

    /**
     * 同意用户协议后，第三方SDK加载成功且尚未初始化时，加载文件数据
     */
    private void receiveAllowUserAgreement_After() {
        // Loads the file once the third-party SDKs report success and nothing has been loaded yet.
        // Both the agreement event and the SDK-loaded event call this method, so the flag stops
        // the second one from loading again.
        if (ApplicationStone.getInstance().boolAppThirdSDKLoad_Success && !initPageViewALL_Success) {
            getFileData_3D();
            initPageViewALL_Success = true;
            startTaskAppAdList("8", 0);
        }
    }

    /**
     * OnNewIntent 打开另一个文件，需重置正在显示的属性，如通用菜单栏里的命令快捷按钮等，菜单，等
     */
    private void resetNewIntentData() {
        // Clears per-file state before another file is opened. The tree root and the tree list
        // reference are cleared, so the tree is rebuilt on the next open, and the depth labels are
        // replaced. It also closes menus and leaves full screen.
        mCDATreeNode = null;
        m_ExplodeDepthDataList = new ArrayList<>();
        mTreeRecyclerView = null;
        showToolsMenus_Tree(false);
        showToolsMenus_Explosion(false);
        showToolsMenus_Section(false);
        showToolsMenus_ViewStyle(false);
        showToolsMenus_ViewDirection(false);
        showToolsMenus_BackgroundColor(false);
        exitFullScreen();
    }


    /**
     * 重置视图，并刷新顶部工具菜单
     */
    private void resetViewAndData() {
        // Resets the native view, which changes its history, so previous and next are checked
        // again.
        JNIVisualize.DoResetView();
        checkToolsMenus_Top();
    }

    /**
     * 缓存广告图片，并记录图片是否为竖版
     */
    private void setCacheImageFile(AppAdDetail adDetail) {
        // Caches the ad image ahead of time and records whether it is portrait. HTML ads count as
        // portrait. Image ads are loaded through Glide and marked portrait when the height exceeds
        // the width; for example, 600 wide and 900 high gives true. A null ad leaves the flag
        // unchanged.
        GCLogUtils.d("ADDrawing", "8");
        if (adDetail != null) {
            GCLogUtils.d("ADDrawing", "9");
            if (!TextUtils.isEmpty(adDetail.getHtml())) {
                GCLogUtils.d("ADDrawing", "Html");
                boolAD_Vertical = true;
            } else if (adDetail.getApi() != null && !adDetail.getApi().isEmpty() && !TextUtils.isEmpty(adDetail
                    .getApi().get(0))) {
                GCLogUtils.d("ADDrawing", "Image");
                // 图片内容，用于缓存广告网络图片
                GlideUtils.setCacheImageFile(mContext, adDetail.getApi().get(0), new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean
                            isFirstResource) {
                        GCLogUtils.d("ADDrawing", "Image Error");
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                                   DataSource dataSource, boolean isFirstResource) {
                        GCLogUtils.d("ADDrawing", "Image OK start");
                        try {
                            if (mContext != null) {
                                // The flag is updated only after the image has loaded, so an exit
                                // dialog opened before that uses the previous value.
                                boolAD_Vertical = resource.getIntrinsicHeight() > resource.getIntrinsicWidth();
                                GCLogUtils.d("ADDrawing", "Image OK h=" + resource.getIntrinsicHeight() + ",w=" +
                                        resource.getIntrinsicWidth());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        GCLogUtils.d("ADDrawing", "Image OK end");
                        return false;
                    }
                });
            }
        }
    }

    /**
     * 设置测量输入面板的大小
     */
    private void setMeasurePanelViewSize(View inputPanelView) {
        // Sets the panel width to the smaller screen side times the pad or phone factor from
        // InputPanelUtils. Rotating the screen therefore does not change the width. A view without
        // layout params is left alone.
        ViewGroup.LayoutParams layoutParams = inputPanelView.getLayoutParams();
        if (null != layoutParams) {
            int min_16_9_ScreenHeightWidth = Math.min(GCDeviceUtils.getScreenSizeWidth(mContext), GCDeviceUtils
                    .getScreenSizeHeight(mContext));
            // Tablets and phones use different factors, so the same screen side gives different
            // panel widths.
            if (GCDeviceUtils.isTabletOrPad(ApplicationStone.getInstance())) {
                // Tablet or pad
                layoutParams.width = (int) (min_16_9_ScreenHeightWidth * InputPanelUtils
                        .PANELSIZE_WIDTH_PAD);
            } else {
                // Phone
                layoutParams.width = (int) (min_16_9_ScreenHeightWidth * InputPanelUtils
                        .PANELSIZE_WIDTH_PHONE);
            }
            inputPanelView.setLayoutParams(layoutParams);
        }
    }


    /**
     * 设置Measuret 智能测量，复选框
     *
     * @param boolCheck
     */
    private void setMeasuretSmart_CheckBox(boolean boolCheck) {
        // setChecked does not fire the click listeners, so the combined value is saved and sent
        // once at the end.
        checkBoxPoint1.setChecked(boolCheck);
        checkBoxPoint2.setChecked(boolCheck);
        checkBoxPoint3.setChecked(boolCheck);
        checkBoxLine1.setChecked(boolCheck);
        checkBoxLine2.setChecked(boolCheck);
        checkBoxLine3.setChecked(boolCheck);
        checkBoxPlane1.setChecked(boolCheck);
        checkBoxPlane2.setChecked(boolCheck);
        getMeasuretSmart_Data();
    }


    /**
     * 设置顶部提示信息
     *
     * @param value
     */
    private void setTipsMessageValue(String value) {
        // Drives the tip panel from event 16711937. An empty message hides the panel if it is
        // shown, brings back both bars and closes all menus. A new message slides the panel in and
        // hides the bars. Both paths recompute the command button row.
        try {
            if (TextUtils.isEmpty(value)) {
                // 隐藏提示文本显示界面
                if (viewPanelTipsMessage.getVisibility() == View.VISIBLE) {
                    viewPanelTipsMessage.setVisibility(View.GONE);
                    findViewById(R.id.viewToolsBar_Top).setVisibility(View.VISIBLE);
                    findViewById(R.id.viewToolsBar_Bottom).setVisibility(View.VISIBLE);
                }
                finishAllCommand();
            } else {
                if (viewPanelTipsMessage.getVisibility() != View.VISIBLE) {
                    // The slide-in animation runs only when the panel appears, not when the text
                    // changes while it is already visible.
                    GCAnimationsUtils.startTranslationYAnimation(findViewById(R.id.viewTipsMessage), -1, 0, null);
                    viewPanelTipsMessage.setVisibility(View.VISIBLE);
                    findViewById(R.id.viewToolsBar_Top).setVisibility(View.GONE);
                    findViewById(R.id.viewToolsBar_Bottom).setVisibility(View.GONE);
                }
                textViewTipsMessageValue.setText(value);
            }
            countMessageTipsAndCommandButton();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 设置标题名称
     *
     * @param title
     */
    private void setTitleName(String title) {
        // A null or empty title shows as empty text.
        if (!TextUtils.isEmpty(title)) {
            getHeaderTextViewTitle().setText(title);
        } else {
            getHeaderTextViewTitle().setText("");
        }
    }
    /**
     * Whether the cached ad image is portrait. It sets the ad area height to 3/2 of the width when
     * true and 2/3 when false. In landscape, the network ad dialogs show an ad only when this is
     * false.
     */
    private boolean boolAD_Vertical = true;
    /**
     * True while an exit dialog is up. The house, Google and TradPlus dialogs return early while
     * it is set, and the stay buttons clear it.
     */
    private boolean boolAD_ShowNow = false;

    /**
     * 显示退出图纸时的弹窗
     */
    private void showDialogBackToEdit_No() {
        // Chooses which exit dialog to show. House ads use the configured drawing ad, falling back
        // to the stored one only when none is configured, isAdTurn is set and the close-ad
        // function is not usable. SDK ads advance the stored polling position and open the
        // matching network dialog. Without any ad setting, the plain dialog opens.
        boolean isShowAD = true;
        boolean isAdVertical;
        // Portrait always allows a portrait ad; landscape allows one only when the cached image is
        // not portrait.
        if (GCDeviceUtils.isScreenOriatationPortrait(mContext)) {
            this.setUmengDataAnalysis("AD_DRAWING_EXIT_ORIENTATION", 0);
            isAdVertical = true;
        } else {
            this.setUmengDataAnalysis("AD_DRAWING_EXIT_ORIENTATION", 1);
            isAdVertical = !boolAD_Vertical;
        }

        AppAdDetail APPADTemp = null;
        AppSetting_Ad appSetting_ad = AppSharedPreferences.getInstance().getAdSetting();

        // With no stored ad setting, the dialog is opened without an ad.
        if (appSetting_ad != null) {
            // isAdTurn is refreshed from the current setting each time, so a change in settings
            // takes effect on the next exit.
            isAdTurn = appSetting_ad.getAd_setting_drawing().isIs_turn();
            if (AppSharedPreferences.getInstance().checkAdTypeIsAds("8")) {
                if (AppSharedPreferences.getInstance().checkAdSettingStatus("8")) {
                    APPADTemp = getDrawingAds(appSetting_ad);
                    if (APPADTemp == null && isAdTurn
                            && !AppSharedPreferences.getInstance().checkFunctionPointUseable("mcv_ad_close")) {
                        APPADTemp = AppSharedPreferences.getInstance().getAdData_Drawing();
                    } else {
                        isShowAD = false;
                    }
                } else {
                    isShowAD = false;
                }
            } else if (AppSharedPreferences.getInstance().checkAdDataShow("8")
                    && AppSharedPreferences.getInstance().checkAdSettingStatus("8")) {
                String polling_style = appSetting_ad.getAd_setting_drawing().getAd_source().getPolling_style();
                if (!TextUtils.isEmpty(polling_style)) {
                    String[] polling_styleTemp = polling_style.split(",");
                    if (polling_styleTemp.length > 0) {
                        // Example: style "Z,T" with stored position 2 wraps to 0, picks Z and
                        // stores 1, so the next exit picks T.
                        int adPollingPosition = AppSharedPreferences.getInstance().getSDKAdPollingStyleIndex(10, 4);
                        if (adPollingPosition > polling_styleTemp.length - 1) {
                            adPollingPosition = 0;
                        }
                        String titleStyle = polling_styleTemp[adPollingPosition];
                        // The position is advanced before the dialog opens, so each exit tries the
                        // next network even if this one shows no ad.
                        AppSharedPreferences.getInstance().setSDKAdPollingStyleIndex(10, 4, adPollingPosition + 1);
                        if (!TextUtils.isEmpty(titleStyle) && titleStyle.length() == 1) {
                            // An unknown or longer code falls through to the house-ad dialog
                            // below, with no ad.
                            if ("Z".equalsIgnoreCase(titleStyle)) { //GoogleAd
                                showDialogBackToEdit_No_ShowGoogleAD(isAdVertical);
                                return;
                            } else if ("T".equalsIgnoreCase(titleStyle)) { //TradPlus Ad
                                showDialogBackToEdit_No_ShowTradPlusAD(isAdVertical);
                                return;
                            } else if ("S".equalsIgnoreCase(titleStyle)) { //TopOn Ad
                                showDialogBackToEdit_No_ShowTopOnAD();
                                return;
                            }
                        }
                    }
                }
            } else {
                isShowAD = false;
            }

            if (isAdVertical && APPADTemp != null && APPADTemp.getApi() != null && APPADTemp.getApi().size() > 0
                    && !TextUtils.isEmpty(APPADTemp.getApi().get(0))
                    && GlideUtils.hasCacheImageFile(mContext, APPADTemp.getApi().get(0))) {
                showDialogBackToEdit_No_ShowAD(APPADTemp, isShowAD);
            } else if (isAdVertical && APPADTemp != null && !TextUtils.isEmpty(APPADTemp.getHtml())) {
                showDialogBackToEdit_No_ShowAD(APPADTemp, isShowAD);
            } else {
                showDialogBackToEdit_No_ShowAD(APPADTemp, isShowAD);
            }
        } else {
            // Without an ad setting the plain dialog opens with no ad, which shows only the title
            // and an OK button.
            showDialogBackToEdit_No_ShowAD(null, false);
        }
    }

    /**
     * 关闭图纸时显示广告图片
     */
    private void showDialogBackToEdit_No_ShowAD(AppAdDetail appAdDetail, boolean isShowAD) {
        // Builds the house-ad exit dialog. The ad area height is 0.7 of the smaller screen side,
        // times 3/2 for a portrait image or 2/3 otherwise; a side of 1080 gives 1134 or 504
        // pixels. The image is shown only when there is an ad and today's count is below
        // show_nums.
        if (boolAD_ShowNow) {
            return;
        }
        boolAD_ShowNow = false;

        // Every call reports one showing attempt, whether or not an ad image ends up visible.
        JNIMethodCall.setUmengDataAnalysis("AD_DRAWING_SHOW_NUMBER_CHAODING");

        showADDrawing = new MikyouCommonDialog(this, R.layout.dialog_custom_cad_ad, "", false).setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogPositiveListener(View viewDialog, DialogInterface dialog, int positionM) {
            }

            @Override
            public void dialogNegativeListener(View viewDialog, DialogInterface dialog, int positionM) {
            }
        });
        showADDrawing.setTransparent(true);
        showADDrawing.setStokeWidth(0.0F);

        View canvasLayout = showADDrawing.getDialogView().findViewById(R.id.viewDrawingAD);
        FrameLayout adLayout = (FrameLayout) showADDrawing.getDialogView().findViewById(R.id.viewADLayout);
        LinearLayout remove_ads_layout = (LinearLayout) showADDrawing.getDialogView().findViewById(R.id.remove_ads_layout);
        ViewGroup.LayoutParams lp = canvasLayout.getLayoutParams();
        int widthMin = GCDeviceUtils.getScreenSizeMin(mContext);
        if (boolAD_Vertical) {
            lp.height = (int) ((widthMin * 0.7) / 2 * 3);
        } else {
            lp.height = (int) ((widthMin * 0.7) / 3 * 2);
        }
        canvasLayout.setLayoutParams(lp);

        ImageView imageViewDrawingAD = (ImageView) showADDrawing.getDialogView().findViewById(R.id.imageViewDrawingAD);
        Button buttonDrawingAD_Cancel = (Button) showADDrawing.getDialogView().findViewById(R.id.buttonDrawingAD_Cancel);
        LinearLayout linearLayoutTitle = (LinearLayout) showADDrawing.getDialogView().findViewById(R.id.linearLayoutTitle);
        imageViewDrawingAD.setVisibility(View.VISIBLE);
        adLayout.setVisibility(View.GONE);
        showADDrawing.getDialogView().findViewById(R.id.text_ad_view).setVisibility(View.GONE);

        // Upgrade closes the dialog, opens the product page and leaves this screen.
        buttonDrawingAD_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showADDrawing.dismissDialog();

                JNIMethodCall.setUmengDataAnalysis("AD_DRAWING_BLOCKING");

                Intent intent = new Intent(mContext, AccountProductShowActivity.class);
                intent.putExtra("title", mContext.getString(R.string.account_user_upgrade_now));
                intent.putExtra("url", NewBaseAPI.getProductPay(mContext, "adDefaultAccountCode"));
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

                goBackForResult();
            }
        });

        // A tap on the image records which kind of ad was clicked, then opens it.
        imageViewDrawingAD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showADDrawing.dismissDialog();

                if (AppSharedPreferences.getInstance().checkAdTypeIsAds("8")) {
                    JNIMethodCall.setUmengDataAnalysis("AD_DRAWING_CLICK_INTERNAL");
                } else {
                    JNIMethodCall.setUmengDataAnalysis("AD_DRAWING_CLICK_CHAODING");
                }

                // Tagged house ads get a hashed device ID added to http links: "?device_id=" when
                // there is no query, "device_id=" after a trailing "?", and "&device_id="
                // otherwise.
                if (AppSharedPreferences.getInstance().checkAdTypeIsAds("8")) {
                    if (appAdDetail != null) {
                        if (appAdDetail.getIsTagAdd() == 1) {
                            String adLinkM = appAdDetail.getAl();
                            String deviceIdInfo = GCStringUtils.getMD5String(GCDeviceUtils.getUUID_Self(mContext));
                            if (adLinkM.startsWith("http")) {
                                if (!adLinkM.contains("?")) {
                                    adLinkM += "?device_id=" + deviceIdInfo;
                                } else if (adLinkM.endsWith("?")) {
                                    adLinkM += "device_id=" + deviceIdInfo;
                                } else {
                                    adLinkM += "&device_id=" + deviceIdInfo;
                                }
                            }
                            appAdDetail.setAl(adLinkM);
                        }
                    }
                }

                // Open type 2 asks before leaving the app, tries a deep link and falls back to a
                // web view, then leaves. Other types leave only when gotoAdDetailNew reports that
                // it handled the link.
                if (appAdDetail != null && appAdDetail.getOpen_type() == 2) {
                    showSkipToOtherAppTips(mContext, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == 1) {
                                if (!GCFileUtils.openActivityByDeepLink(CADFiles3D_NativeActivity.this, appAdDetail.getAl())) {
                                    GCDeviceUtils.gotoSystemWebView001(mContext, appAdDetail.getAl());
                                }
                            }

                            setCacheImageFile(null);
                            goBackForResult();
                        }
                    });
                } else if (GCFileUtils.gotoAdDetailNew(CADFiles3D_NativeActivity.this, appAdDetail)) {
                    goBackForResult();
                }
            }
        });

        // The ad shows only when its detail exists and today's count allows it. Each showing adds
        // one to the counter.
        if (appAdDetail != null) {
            String today = GCDateUtils.getDateToString_YYYY_MM_DD_CN(new Date());
            String yesterday = GCDateUtils.getDateToString_YYYY_MM_DD_CN(new Date(System.currentTimeMillis() - 24 * 60 * 60 * 1000));
            GCLogUtils.d("loadExitAppAds today=" + today + " previousDay=" + yesterday);
            AppSharedPreferences.getInstance().removeKey("exit_cad_" + yesterday);
            int dayADShow = AppSharedPreferences.getInstance().getIntValue("exit_cad_" + today, 0);

            AppSetting_Ad appSettingAd = AppSharedPreferences.getInstance().getAdSetting();
            if (appSettingAd != null) {
                if (appSettingAd.getAd_setting_drawing() != null) {
                    // Past the daily cap, only the title shows and the dialog works as a plain
                    // exit prompt.
                    if (dayADShow < appSettingAd.getAd_setting_drawing().getShow_nums()) {
                        incrementAdShowNumber();
                        remove_ads_layout.setVisibility(View.GONE);

                        imageViewDrawingAD.setVisibility(View.VISIBLE);
                        canvasLayout.setVisibility(View.VISIBLE);
                        linearLayoutTitle.setVisibility(View.GONE);

                        GlideUtils.displayWithRound(mContext, imageViewDrawingAD, appAdDetail.getApi().get(0), GCDeviceUtils.dip2px(10.0F), GlideRoundTransformation.CornerType.TOP);
                    } else {
                        remove_ads_layout.setVisibility(View.GONE);
                        linearLayoutTitle.setVisibility(View.VISIBLE);
                        canvasLayout.setVisibility(View.GONE);
                        imageViewDrawingAD.setVisibility(View.GONE);
                    }
                } else {
                    remove_ads_layout.setVisibility(View.GONE);
                    linearLayoutTitle.setVisibility(View.VISIBLE);
                    canvasLayout.setVisibility(View.GONE);
                    imageViewDrawingAD.setVisibility(View.GONE);
                }
            } else {
                remove_ads_layout.setVisibility(View.GONE);
                linearLayoutTitle.setVisibility(View.VISIBLE);
                canvasLayout.setVisibility(View.GONE);
                imageViewDrawingAD.setVisibility(View.GONE);
            }
        } else {
            remove_ads_layout.setVisibility(View.GONE);
            linearLayoutTitle.setVisibility(View.VISIBLE);
            canvasLayout.setVisibility(View.GONE);
            imageViewDrawingAD.setVisibility(View.GONE);
        }

        showADDrawing.getDialogView().findViewById(R.id.buttonDialogExit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showADDrawing.dismissDialog();
                goBackForResult();
            }
        });

        // When the ad is hidden, the exit button reads OK.
        if (linearLayoutTitle.getVisibility() == View.VISIBLE) {
            ((Button) showADDrawing.getDialogView().findViewById(R.id.buttonDialogExit)).setText(getResources().getString(R.string.ok));
        }
        // Stay closes the dialog and clears boolAD_ShowNow so that back can open it again.
        showADDrawing.getDialogView().findViewById(R.id.buttonDialogCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showADDrawing.dismissDialog();
                boolAD_ShowNow = false;
            }
        });

        // The dialog is also kept as the public dialog, which makes showSimulatedMouse_3D skip its
        // hint while this dialog is up.
        showADDrawing.showDialogForWidth(0.7F);

        //将Dialog对象赋值给全局变量
        m_MikyouCommonDialog_Public_Current = showADDrawing;

        boolAD_ShowNow = true;
    }

    /**
     * Builds the exit dialog around a Google native ad. The ad area shows only when the
     * orientation allows it and today's count is below the cap, and each showing is counted.
     * Otherwise the title and an OK exit button show. Stay and remove-ads drop the cached ad and
     * load another, so each ad object is shown once.
     */
    private void showDialogBackToEdit_No_ShowGoogleAD(boolean isAdVertical) {
        if (boolAD_ShowNow) {
            return;
        }
        boolAD_ShowNow = false;

        JNIMethodCall.setUmengDataAnalysis("AD_DRAWING_SHOW_NUMBER_CHAODING");

        // A dialog already on screen is not replaced.
        if (showADDrawing != null && showADDrawing.isShowingDialog()) {
            return;
        }

        showADDrawing = new MikyouCommonDialog(this, R.layout.dialog_custom_cad_ad, "", false).setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogPositiveListener(View viewDialog, DialogInterface dialog, int positionM) {
            }

            @Override
            public void dialogNegativeListener(View viewDialog, DialogInterface dialog, int positionM) {
            }
        });
        showADDrawing.setTransparent(true);
        showADDrawing.setStokeWidth(0.0F);
        showADDrawing.isShowRadius(false);

        View canvasLayout = showADDrawing.getDialogView().findViewById(R.id.viewDrawingAD);
        FrameLayout adLayout = (FrameLayout) showADDrawing.getDialogView().findViewById(R.id.viewADLayout);
        LinearLayout remove_ads_layout = (LinearLayout) showADDrawing.getDialogView().findViewById(R.id.remove_ads_layout);
        ViewGroup.LayoutParams lp = canvasLayout.getLayoutParams();
        int widthMin = GCDeviceUtils.getScreenSizeMin(mContext);
        if (boolAD_Vertical) {
            lp.height = (int) ((widthMin * 0.7) / 2 * 3);
        } else {
            lp.height = (int) ((widthMin * 0.7) / 3 * 2);
        }
        canvasLayout.setLayoutParams(lp);

        ImageView imageViewDrawingAD = (ImageView) showADDrawing.getDialogView().findViewById(R.id.imageViewDrawingAD);
        Button buttonDrawingAD_Cancel = (Button) showADDrawing.getDialogView().findViewById(R.id.buttonDrawingAD_Cancel);
        imageViewDrawingAD.setVisibility(View.GONE);
        adLayout.setVisibility(View.VISIBLE);
        LinearLayout linearLayoutTitle = (LinearLayout) showADDrawing.getDialogView().findViewById(R.id.linearLayoutTitle);
        showADDrawing.getDialogView().findViewById(R.id.progressbar_ad_dialog).setVisibility(View.VISIBLE);
        TextView shape_view = (TextView) showADDrawing.getDialogView().findViewById(R.id.shape_view);
        shape_view.setBackground(ContextCompat.getDrawable(this, R.drawable.ad_exit_google_bg));

        String today = GCDateUtils.getDateToString_YYYY_MM_DD_CN(new Date());
        String yesterday = GCDateUtils.getDateToString_YYYY_MM_DD_CN(new Date(System.currentTimeMillis() - 24 * 60 * 60 * 1000));
        GCLogUtils.d("loadExitAppAds today=" + today + " previousDay=" + yesterday);
        AppSharedPreferences.getInstance().removeKey("exit_cad_" + yesterday);
        int dayADShow = AppSharedPreferences.getInstance().getIntValue("exit_cad_" + today, 0);

        AppSetting_Ad appSettingAd = AppSharedPreferences.getInstance().getAdSetting();
        if (appSettingAd != null) {
            if (appSettingAd.getAd_setting_drawing() != null) {
                if (dayADShow < appSettingAd.getAd_setting_drawing().getShow_nums()) {
                    // The ad container shows with a progress bar until loadGoogleADs fills it,
                    // either from the cache or from a late load.
                    if (isAdVertical) {
                        remove_ads_layout.setVisibility(View.VISIBLE);
                        linearLayoutTitle.setVisibility(View.GONE);
                        canvasLayout.setVisibility(View.VISIBLE);

                        incrementAdShowNumber();
                        loadGoogleADs(adLayout);
                    } else {
                        remove_ads_layout.setVisibility(View.GONE);
                        linearLayoutTitle.setVisibility(View.VISIBLE);
                        canvasLayout.setVisibility(View.GONE);
                    }
                } else {
                    remove_ads_layout.setVisibility(View.GONE);
                    linearLayoutTitle.setVisibility(View.VISIBLE);
                    canvasLayout.setVisibility(View.GONE);
                }
            } else {
                remove_ads_layout.setVisibility(View.GONE);
                linearLayoutTitle.setVisibility(View.VISIBLE);
                canvasLayout.setVisibility(View.GONE);
            }
        } else {
            remove_ads_layout.setVisibility(View.GONE);
            linearLayoutTitle.setVisibility(View.VISIBLE);
            canvasLayout.setVisibility(View.GONE);
        }

        buttonDrawingAD_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showADDrawing.dismissDialog();

                JNIMethodCall.setUmengDataAnalysis("AD_DRAWING_BLOCKING");

                Intent intent = new Intent(mContext, AccountProductShowActivity.class);
                intent.putExtra("title", mContext.getString(R.string.account_user_upgrade_now));
                intent.putExtra("url", NewBaseAPI.getProductPay(mContext, "adDefaultAccountCode"));
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

                goBackForResult();
            }
        });

        if (linearLayoutTitle.getVisibility() == View.VISIBLE) {
            ((Button) showADDrawing.getDialogView().findViewById(R.id.buttonDialogExit)).setText(getResources().getString(R.string.ok));
        }
        showADDrawing.getDialogView().findViewById(R.id.buttonDialogExit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showADDrawing.dismissDialog();
                goBackForResult();
            }
        });

        // Remove-ads drops and reloads the ad, opens the pay page or, when logged out, the login
        // page with a flag to go on to payment, then leaves.
        remove_ads_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showADDrawing.dismissDialog();
                boolAD_ShowNow = false;

                setUmengDataAnalysis("AD_DRAWING_BLOCKING");

                mGoogleUnifiedNativeAd = null;
                loadAds();

                AppSharedPreferences.getInstance().setUmengKeyVipPayButtonName("退出图纸位关闭广告");
                if (checkUserLogin()) {
                    Intent intent = new Intent(mContext, AccountProductPayShowActivity.class);
                    intent.putExtra(AccountProductPayShowActivity.USER_PRODUCT_ID, "ML2");
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivityForResult(intent, 170);
                } else {
                    AppSharedPreferences.getInstance().setSkipToPay(true);
                    gotoLoginPage();
                }

                goBackForResult();
            }
        });

        // Stay drops the cached ad and loads the next one ahead of time, so the next exit shows a
        // fresh ad.
        showADDrawing.getDialogView().findViewById(R.id.buttonDialogCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showADDrawing.dismissDialog();
                boolAD_ShowNow = false;

                mGoogleUnifiedNativeAd = null;
                loadAds();
            }
        });

        showADDrawing.showDialogForWidth(0.7F);

        boolAD_ShowNow = true;
    }
    private Context mContext = null;

    //展示加载
    private CustomDialogProgressLoading mProgressLoading_Self = null;

    private View viewMeasuret3DPanelShow = null;
    private MikyouCommonDialog showADDrawing = null;
    private boolean mIsExit = false;

    /**
     * 展示退出图纸广告弹窗(TOPON)
     */
    private void showDialogBackToEdit_No_ShowTopOnAD() {
        // Builds the exit dialog around a TopOn native ad. It has no orientation check and clears
        // boolAD_ShowNow first, relying only on the check for an open dialog. Within today's cap,
        // a cached ad is shown at once; otherwise one is loaded and shown when it arrives.
        // Remove-ads destroys the ad, loads another, and opens payment or login before leaving.
        boolAD_ShowNow = false;
        JNIMethodCall.setUmengDataAnalysis("AD_DRAWING_SHOW_NUMBER_CHAODING");

        if (showADDrawing != null && showADDrawing.isShowingDialog()) {
            return;
        }

        //封装点击的事件类
        showADDrawing = new MikyouCommonDialog(CADFiles3D_NativeActivity.this, R.layout.dialog_custom_cad_ad, "", false)
                .setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                    @Override
                    public void dialogNegativeListener(View v, DialogInterface dialogInterface, int whichButton) {
                    }

                    @Override
                    public void dialogPositiveListener(View v, DialogInterface dialogInterface, int whichButton) {
                    }
                });
        showADDrawing.setTransparent(true);
        showADDrawing.setStokeWidth(0);
        showADDrawing.isShowRadius(false);
        //广告区域
        View viewDrawingAD = showADDrawing.getDialogView().findViewById(R.id.viewDrawingAD);
        FrameLayout viewADLayout = (FrameLayout) showADDrawing.getDialogView().findViewById(R.id.viewADLayout);
        LinearLayout removeAdsLayout = showADDrawing.getDialogView().findViewById(R.id.remove_ads_layout);
        ImageView imageViewDrawingAD = (ImageView) showADDrawing.getDialogView().findViewById(R.id.imageViewDrawingAD);
        Button buttonDrawingAD_Cancel = showADDrawing.getDialogView().findViewById(R.id.buttonDrawingAD_Cancel);

        imageViewDrawingAD.setVisibility(View.GONE);
        viewADLayout.setVisibility(View.VISIBLE);
        LinearLayout linearLayoutTitle = showADDrawing.getDialogView().findViewById(R.id.linearLayoutTitle);
        showADDrawing.getDialogView().findViewById(R.id.progressbar_ad_dialog).setVisibility(View.VISIBLE);
        ((TextView) showADDrawing.getDialogView().findViewById(R.id.shape_view)).setBackground(ContextCompat.getDrawable(this, R.drawable.ad_exit_topon_bg));
        //按天统计广告展示次数
        String today = GCDateUtils.getDateToString_YYYY_MM_DD_CN(new Date());
        String previousDay = GCDateUtils.getDateToString_YYYY_MM_DD_CN(new Date(System.currentTimeMillis() - 24 * 60 * 60 * 1000));
        GCLogUtils.d("loadExitAppAds today=" + today + " previousDay=" + previousDay);
        AppSharedPreferences.getInstance().removeKey("exit_cad_" + previousDay);
        int adShowNumber = AppSharedPreferences.getInstance().getIntValue("exit_cad_" + today, 0);
        AppSetting_Ad appSetting_ad = AppSharedPreferences.getInstance().getAdSetting();
        // No ad setting, no drawing setting, or today's cap reached all lead to the plain layout
        // with the title and no ad.
        if (!(appSetting_ad != null && null != appSetting_ad.getAd_setting_drawing())
                || adShowNumber >= appSetting_ad.getAd_setting_drawing().getShow_nums()) {
            //不展示广告
            removeAdsLayout.setVisibility(View.GONE);
            linearLayoutTitle.setVisibility(View.VISIBLE);
            viewDrawingAD.setVisibility(View.GONE);
        } else {
            //展示广告
            viewDrawingAD.setVisibility(View.VISIBLE);
            linearLayoutTitle.setVisibility(View.GONE);
            incrementAdShowNumber();
            removeAdsLayout.setVisibility(View.VISIBLE);

            // mIsExit is set in onDestroy, so an ad is not shown in a screen that has already been
            // destroyed.
            if (null != mTopNativeAd) {
                if (!mIsExit) {
                    View dialogTopon = LayoutInflater.from(CADFiles3D_NativeActivity.this).inflate(R.layout.dialog_topon_ad, null);
                    ATNativeView atNativeView = dialogTopon.findViewById(R.id.atnativeView);
                    View outer = dialogTopon.findViewById(com.tp.adx.R.id.native_outer_view);
                    TopOnSelfRenderViewUtil.renderView(CADFiles3D_NativeActivity.this, mTopNativeAd, atNativeView, outer);
                    if (dialogTopon.getParent() != null) {
                        ((ViewGroup) dialogTopon.getParent()).removeView(dialogTopon);
                    }
                    viewADLayout.removeAllViews();
                    viewADLayout.addView(dialogTopon);
                }
            } else {
                //topon广告加载
                TopOnAdManager.getInstance().load3DCADExitNativeAd(CADFiles3D_NativeActivity.this, new SDKADAdapter<com.anythink.nativead.api.NativeAd>() {
                    @Override
                    public void onADLoadSuccess(com.anythink.nativead.api.NativeAd ad) {
                        if (!mIsExit) {
                            GCLogUtils.d("界面未销毁显示广告");
                            mTopNativeAd = ad;
                            View dialogTopon = LayoutInflater.from(CADFiles3D_NativeActivity.this).inflate(R.layout.dialog_topon_ad, null);
                            ATNativeView atNativeView = dialogTopon.findViewById(R.id.atnativeView);
                            View outer = dialogTopon.findViewById(com.tp.adx.R.id.native_outer_view);
                            TopOnSelfRenderViewUtil.renderView(CADFiles3D_NativeActivity.this, mTopNativeAd, atNativeView, outer);
                            if (dialogTopon.getParent() != null) {
                                ((ViewGroup) dialogTopon.getParent()).removeView(dialogTopon);
                            }
                            viewADLayout.removeAllViews();
                            viewADLayout.addView(dialogTopon);
                        } else {
                            GCLogUtils.d("界面已销毁不显示广告");
                        }
                    }
                });
            }
        }
        //去升级会员
        buttonDrawingAD_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showADDrawing.dismissDialog();
                JNIMethodCall.setUmengDataAnalysis("AD_DRAWING_BLOCKING");

                //在线账号购买
                Intent intentProduct = new Intent(mContext, AccountProductShowActivity.class);
                intentProduct.putExtra("title", mContext.getString(R.string.account_user_upgrade_now));
                intentProduct.putExtra("url", NewBaseAPI.getProductPay(mContext, "adDefaultAccountCode"));
                intentProduct.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//清除本身以上的界面
                startActivity(intentProduct);
                goBackForResult();
            }
        });
        //关闭广告的点击事件
        removeAdsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setUmengDataAnalysis("AD_DRAWING_BLOCKING");
                showADDrawing.dismissDialog();
                boolAD_ShowNow = false;
                if (null != mTopNativeAd) {
                    mTopNativeAd.destory();
                    mTopNativeAd = null;
                }
                loadAds();
                AppSharedPreferences.getInstance().setUmengKeyVipPayButtonName("退出图纸位关闭广告");
                //判断用户是否登录
                if (!checkUserLogin()) {
                    AppSharedPreferences.getInstance().setSkipToPay(true);
                    //跳转登录页面
                    gotoLoginPage();
                } else {
                    Intent intent = new Intent(CADFiles3D_NativeActivity.this.mContext, AccountProductPayShowActivity.class);
                    intent.putExtra(AccountProductPayShowActivity.USER_PRODUCT_ID, "ML2");
                    //清除本身以上的界面
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivityForResult(intent, 170);
                }
                goBackForResult();
            }
        });
        //离开本界面
        showADDrawing.getDialogView().findViewById(R.id.buttonDialogExit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showADDrawing.dismissDialog();
                goBackForResult();
            }
        });
        //留在本界面
        showADDrawing.getDialogView().findViewById(R.id.buttonDialogCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showADDrawing.dismissDialog();
                boolAD_ShowNow = false;
                mTopNativeAd = null;
                loadAds();
            }
        });
        showADDrawing.showDialogForWidth(0.7f);
        boolAD_ShowNow = true;
    }

    /**
     * 展示退出图纸广告弹窗(TRADPLUS)
     */
    private void showDialogBackToEdit_No_ShowTradPlusAD(boolean isExist) {
        if (boolAD_ShowNow) {
            return;
        }
        boolAD_ShowNow = false;
        JNIMethodCall.setUmengDataAnalysis("AD_DRAWING_SHOW_NUMBER_CHAODING");

        if (showADDrawing != null && showADDrawing.isShowingDialog()) {
            return;
        }
        //封装点击的事件类
        showADDrawing = new MikyouCommonDialog(CADFiles3D_NativeActivity.this, R.layout.dialog_custom_cad_ad, "", false)
                .setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                    @Override
                    public void dialogNegativeListener(View v, DialogInterface dialogInterface, int whichButton) {
                    }

                    @Override
                    public void dialogPositiveListener(View v, DialogInterface dialogInterface, int whichButton) {
                    }
                });
        showADDrawing.setTransparent(true);
        showADDrawing.setStokeWidth(0);
        showADDrawing.isShowRadius(false);
        //广告区域
        View viewDrawingAD = showADDrawing.getDialogView().findViewById(R.id.viewDrawingAD);
        FrameLayout viewADLayout = (FrameLayout) showADDrawing.getDialogView().findViewById(R.id.viewADLayout);
        LinearLayout removeAdsLayout = showADDrawing.getDialogView().findViewById(R.id.remove_ads_layout);
        ImageView imageViewDrawingAD = (ImageView) showADDrawing.getDialogView().findViewById(R.id.imageViewDrawingAD);
        Button buttonDrawingAD_Cancel = showADDrawing.getDialogView().findViewById(R.id.buttonDrawingAD_Cancel);

        imageViewDrawingAD.setVisibility(View.GONE);
        viewADLayout.setVisibility(View.VISIBLE);
        LinearLayout linearLayoutTitle = showADDrawing.getDialogView().findViewById(R.id.linearLayoutTitle);
        showADDrawing.getDialogView().findViewById(R.id.progressbar_ad_dialog).setVisibility(View.VISIBLE);
        ((TextView) showADDrawing.getDialogView().findViewById(R.id.shape_view)).setBackground(ContextCompat.getDrawable(this, R.drawable.ad_exit_tradplus_bg));
        //按天统计广告展示次数
        String today = GCDateUtils.getDateToString_YYYY_MM_DD_CN(new Date());
        String previousDay = GCDateUtils.getDateToString_YYYY_MM_DD_CN(new Date(System.currentTimeMillis() - 24 * 60 * 60 * 1000));
        GCLogUtils.d("loadCADExitAd today=" + today + " previousDay=" + previousDay);
        AppSharedPreferences.getInstance().removeKey("exit_cad_" + previousDay);
        int adShowNumber = AppSharedPreferences.getInstance().getIntValue("exit_cad_" + today, 0);
        AppSetting_Ad appSetting_ad = AppSharedPreferences.getInstance().getAdSetting();
        // The plain layout is used when there is no setting, when the cap is reached, or when the
        // orientation does not allow the ad.
        if (!(appSetting_ad != null && null != appSetting_ad.getAd_setting_drawing())
                || adShowNumber >= appSetting_ad.getAd_setting_drawing().getShow_nums()
                || !isExist) {
            //不展示广告
            removeAdsLayout.setVisibility(View.GONE);
            linearLayoutTitle.setVisibility(View.VISIBLE);
            viewDrawingAD.setVisibility(View.GONE);
        } else {
            //展示广告
            viewDrawingAD.setVisibility(View.VISIBLE);
            linearLayoutTitle.setVisibility(View.GONE);
            removeAdsLayout.setVisibility(View.VISIBLE);
            incrementAdShowNumber();
            // The ad shows itself in the container with the dialog's TradPlus layout.
            if (null != mTpCustomNativeAd) {
                if (!mIsExit) {
                    mTpCustomNativeAd.showAd(viewADLayout, R.layout.dialog_tradplus_ad, "");
                }
            } else {
                //tradplus广告加载
                TradPlusAdManager.getInstance().load3DCADExitNativeAd(CADFiles3D_NativeActivity.this, new SDKADAdapter<TPCustomNativeAd>() {
                    @Override
                    public void onADLoadSuccess(TPCustomNativeAd ad) {
                        if (!mIsExit) {
                            GCLogUtils.d("界面未销毁显示广告");
                            mTpCustomNativeAd = ad;
                            if (null != mTpCustomNativeAd) {
                                mTpCustomNativeAd.showAd(viewADLayout, R.layout.dialog_tradplus_ad, "");
                            }
                        } else {
                            GCLogUtils.d("界面已销毁不显示广告");
                        }
                    }
                });
            }
        }
        //去升级会员
        buttonDrawingAD_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showADDrawing.dismissDialog();
                JNIMethodCall.setUmengDataAnalysis("AD_DRAWING_BLOCKING");

                //在线账号购买
                Intent intentProduct = new Intent(mContext, AccountProductShowActivity.class);
                intentProduct.putExtra("title", mContext.getString(R.string.account_user_upgrade_now));
                intentProduct.putExtra("url", NewBaseAPI.getProductPay(mContext, "adDefaultAccountCode"));
                intentProduct.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//清除本身以上的界面
                startActivity(intentProduct);
                goBackForResult();
            }
        });
        //关闭广告的点击事件
        removeAdsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setUmengDataAnalysis("AD_DRAWING_BLOCKING");
                boolAD_ShowNow = false;
                mTpCustomNativeAd = null;
                showADDrawing.dismissDialog();
                loadAds();
                AppSharedPreferences.getInstance().setUmengKeyVipPayButtonName("退出图纸位关闭广告");
                //判断用户是否登录
                if (!checkUserLogin()) {
                    AppSharedPreferences.getInstance().setSkipToPay(true);
                    //跳转登录页面
                    gotoLoginPage();
                } else {
                    Intent intent = new Intent(CADFiles3D_NativeActivity.this.mContext, AccountProductPayShowActivity.class);
                    intent.putExtra(AccountProductPayShowActivity.USER_PRODUCT_ID, "ML2");
                    //清除本身以上的界面
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivityForResult(intent, 170);
                }
                goBackForResult();
            }
        });
        // 不展示广告时退出按钮显示为确定
        if (linearLayoutTitle.getVisibility() == View.VISIBLE) {
            ((Button) showADDrawing.getDialogView().findViewById(R.id.buttonDialogExit)).setText(getResources().getString(R.string.ok));
        }
        //离开本界面
        showADDrawing.getDialogView().findViewById(R.id.buttonDialogExit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showADDrawing.dismissDialog();
                boolAD_ShowNow = false;
                goBackForResult();
            }
        });
        //留在本界面
        showADDrawing.getDialogView().findViewById(R.id.buttonDialogCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showADDrawing.dismissDialog();
                boolAD_ShowNow = false;
                mTpCustomNativeAd = null;
                loadAds();
            }
        });
        showADDrawing.showDialogForWidth(0.7f);
        boolAD_ShowNow = true;
    }

    /**
     * Asks before switching to a file from a new intent. Open resets per-file state and rebuilds
     * the native view from the new intent. Cancel keeps the current model, although the stored
     * intent is already the new one.
     */
    private void showDialogForOutOpen() {
        closeMikyouCommonDialog_Public_Current();

        //封装点击的事件类 -《打开另外的图纸》
        m_MikyouCommonDialog_Public_Current = new MikyouCommonDialog(mContext,
                mContext.getString(R.string.public_prompt),
                mContext.getString(R.string.cad_open_newfile_title),
                mContext.getString(R.string.open),
                mContext.getString(R.string.cancel),
                false, true).setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogNegativeListener(View v, DialogInterface dialogInterface, int whichButton) {
                dialogInterface.dismiss();
            }

            @Override
            public void dialogPositiveListener(View v, DialogInterface dialogInterface, int whichButton) {
                dialogInterface.dismiss();
                //打开新的文件
                resetNewIntentData();
                openFile_New();
            }
        });
        m_MikyouCommonDialog_Public_Current.showDialog();
    }

    /**
     * 显示测量面板的界面
     */
    private void showMeasurePanelView(View view) {
        // Hides all five result sections, then shows the given section together with the panel, or
        // hides the panel when given null.
        viewMeasurePoint.setVisibility(View.GONE);
        viewMeasureLine.setVisibility(View.GONE);
        viewMeasureArc.setVisibility(View.GONE);
        viewMeasurePlane.setVisibility(View.GONE);
        viewMeasureModel.setVisibility(View.GONE);

        if (null == view) {
            // 关闭测量面板
            viewMeasuret3DPanelShow.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            viewMeasuret3DPanelShow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 展示加载情况
     */
    private void showProgressLoading_Self() {
        // Creates the non-cancelable loading dialog once and reuses it. Its cancel button hides
        // both dialogs, marks loading as cancelled and leaves; the upload submit callback reads
        // that mark and leaves without using the result. Each show clears the mark.
        try {
            boolCancelLoading = false;
            if (null == mProgressLoading_Self) {
                mProgressLoading_Self = new CustomDialogProgressLoading.Builder(mContext)
                        .setTitle("")
                        .setCancelable(false)
                        .create();
                mProgressLoading_Self.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideProgressLoading_Self();
                        hideProgressTask_Self();
                        boolCancelLoading = true;
                        goBackForResult();
                    }
                });
            }
            mProgressLoading_Self.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private View imageButtonCmd_measure_3d_padding,//3D测量2D用的下划线补充
    imageButtonCmd_measure_3d;//3D测量

    private RadioGroup radioGroupViewStyle;

    private boolean boolMeasureResultStatus = true;

    private CustomDialogProgressTask mProgressTask_Self;//下载等待

    /**
     * Start time of the current download chain, used only in log lines. startDownload_Brep also
     * resets it.
     */
    private long download_StartTime=0L;

    private void showProgressTaskValue(long total, long current) {
        if (mProgressTask_Self != null) {
            mProgressTask_Self.setProgress(total, current);
        }
    }
    /**
     * Creates the upload progress dialog once. Each call sets the title, uses the file name as the
     * message and the path for the icon, resets progress to 0 of 0 and shows the dialog if it is
     * hidden.
     */
    private void showProgressTask_Self(String title,String times, String icon) {
        try {
            // The cancel button hides both dialogs. When an upload request is held, it also
            // cancels it and leaves.
            if (mProgressTask_Self == null) {
                mProgressTask_Self = new CustomDialogProgressTask(mContext);
                mProgressTask_Self.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                mProgressTask_Self.setOnClickButtonCancel(new CustomDialogProgressTask.OnClickButtonCancel() {
                    @Override
                    public void onClick(View view, String tag) {
                        hideProgressTask_Self();
                        hideProgressLoading_Self();
                        if (mHttpCancelable != null) {
                            mHttpCancelable.cancel();
                            hideProgressLoading_Self();
                            goBackForResult();
                        }
                    }
                });
            }
            mProgressTask_Self.setTitle(title);
            mProgressTask_Self.setMessage(times);
            mProgressTask_Self.setFileIcon(icon);
            mProgressTask_Self.setProgress(0L, 0L);
            if (mProgressTask_Self != null && !mProgressTask_Self.isShowing()) {
                mProgressTask_Self.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Selects a tree node by ID with the same toggle rule as a row click: a new non-zero ID is
     * searched for and highlighted, and the current ID clears the selection to 0. The rows are
     * refreshed only when the tree list exists. Otherwise the ID waits until the tree is built,
     * and the structure-tree button then applies it.
     */
    private void showSelectData_Tree(Long id) {
        this.currentSelectedTreeNode=null;
        // The currently selected ID clears the selection here without removing the native
        // highlight; callers such as event 15728658 remove it first.
        if (currentSelectedTreeNode_ID.compareTo(id) != 0) {
            currentSelectedTreeNode_ID = id;
            if(currentSelectedTreeNode_ID!=0){
                findTreeNode(currentSelectedTreeNode_ID, mListTreeNodes);
                JNIVisualize.SetCDATreeNodeHighlight(currentSelectedTreeNode_ID, true);
            }
        } else {
            currentSelectedTreeNode_ID = 0L;
        }

        if(mTreeRecyclerView!=null){
            Tree_ChildViewHolder.setCurrentSelectedTreeNode(currentSelectedTreeNode);
            mTreeViewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows the simulated-mouse hint at most once a day, and never again once its permanent box is
     * checked. It is skipped when today's date is stored, when the never-show flag is set, or
     * while another public dialog is showing.
     */
    private void showSimulatedMouse_3D() {
        String todayDate= GCDateUtils.getDateToString_YYYY_MM_DD_EN(new Date());
        String todaySimulatedMouse= AppSharedPreferences.getInstance().getStringValue("AppSimulatedMouseShow_Today_3D","");
        if(!todaySimulatedMouse.equalsIgnoreCase(todayDate)){
            boolean boolSimulatedMouseShow= AppSharedPreferences.getInstance().getBooleanValue("AppSimulatedMouseShow_3D",false);
            if(!boolSimulatedMouseShow){
                // An open public dialog, such as the exit dialog, blocks the hint for this tap.
                if(m_MikyouCommonDialog_Public_Current!=null&&m_MikyouCommonDialog_Public_Current.isShowingDialog()){
                }else{
                    m_MikyouCommonDialog_Public_Current = new MikyouCommonDialog(mContext, R.layout.dialog_cad_mouse, "", false);
                    ImageView dialogCadMouseWin = (ImageView) m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.imageViewSwitchShow);
                    GlideUtils.displayWithRound(mContext, dialogCadMouseWin, R.drawable.simulate_mouse_show_3d, GCDeviceUtils.dip2Px(mContext, 5), GlideRoundTransformation.CornerType.ALL);
                    m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.buttonDialogOK).setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            if (m_MikyouCommonDialog_Public_Current != null) {
                                if (m_MikyouCommonDialog_Public_Current.getDialogView() != null) {
                                    if(m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.checkBoxSimulatedMouseShowToday)!=null){
                                        boolean boolSimulatedMouseShowToday=((CheckBox)m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.checkBoxSimulatedMouseShowToday)).isChecked();
                                        // Checking the today box stores today's date, which hides
                                        // the hint until the date changes.
                                        if (boolSimulatedMouseShowToday) {
                                            String todayDate = GCDateUtils.getDateToString_YYYY_MM_DD_EN(new Date());
                                            AppSharedPreferences.getInstance().setStringValue("AppSimulatedMouseShow_Today_3D", todayDate);
                                        }
                                    }
                                    if(m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.checkBoxSimulatedMouseShow)!=null){
                                        // The never-show box is stored as given, so unchecking it
                                        // later would allow the hint again.
                                        AppSharedPreferences.getInstance().setBooleanValue("AppSimulatedMouseShow_3D", ((CheckBox)m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.checkBoxSimulatedMouseShow)).isChecked());
                                    }
                                }
                                m_MikyouCommonDialog_Public_Current.dismissDialog();
                            }
                        }
                    });
                    m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.buttonDialogCancel).setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            if (m_MikyouCommonDialog_Public_Current != null) {
                                m_MikyouCommonDialog_Public_Current.dismissDialog();
                            }
                        }
                    });
                    //弹框
                    m_MikyouCommonDialog_Public_Current.showDialogForWidth(0.8f);
                }
            }
        }
    }

    private void showToolsMenus_BackgroundColor(boolean visible) {
        if (visible) {
            findViewById(R.id.viewMenusChild_background_color).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.viewMenusChild_background_color).setVisibility(View.GONE);
        }
    }

    /**
     * Opening the explosion panel hides the measurement labels in both the native view and the
     * label list, starts the special-command state, and hides the top-right tools and the bottom
     * bar.
     */
    private void showToolsMenus_Explosion(boolean visible) {
        if (visible) {
            JNIVisualize.getInstance().OnSetMeasureVisibleAll(false);
            myMeasure3D_DraggableView.setVisibility(View.GONE);
            startRunningCommand_Special();
            findViewById(R.id.viewMenusChild_explosion).setVisibility(View.VISIBLE);
            findViewById(R.id.linearLayoutTopToolsBarRight).setVisibility(View.GONE);
            findViewById(R.id.viewToolsBar_Bottom).setVisibility(View.GONE);
        } else {
            // Closing brings the labels back according to boolMeasureResultStatus and shows the
            // bars.
            JNIVisualize.getInstance().OnSetMeasureVisibleAll(boolMeasureResultStatus);
            if(boolMeasureResultStatus){
                myMeasure3D_DraggableView.setVisibility(View.VISIBLE);
            }else{
                myMeasure3D_DraggableView.setVisibility(View.GONE);
            }
            findViewById(R.id.viewMenusChild_explosion).setVisibility(View.GONE);
            findViewById(R.id.linearLayoutTopToolsBarRight).setVisibility(View.VISIBLE);
            findViewById(R.id.viewToolsBar_Bottom).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opening the measure menu turns result display on in both the checkbox and the native view.
     */
    private void showToolsMenus_Measure3D(boolean visible) {
        if (visible) {
            findViewById(R.id.viewMenusChild_measure3D).setVisibility(View.VISIBLE);
            checkBoxMeasureResultStatus.setChecked(true);
            JNIVisualize.getInstance().OnSetMeasureVisibleAll(true);
        } else {
            findViewById(R.id.viewMenusChild_measure3D).setVisibility(View.GONE);
        }
    }

    /**
     * Both this panel and the tree panel hide the bottom bar and the top-right tools while open,
     * and show them again on close.
     */
    private void showToolsMenus_Section(boolean visible) {
        if (visible) {
            findViewById(R.id.viewMenusChild_section).setVisibility(View.VISIBLE);
            findViewById(R.id.linearLayoutTopToolsBarRight).setVisibility(View.GONE);
            findViewById(R.id.viewToolsBar_Bottom).setVisibility(View.GONE);
        } else {
            findViewById(R.id.viewMenusChild_section).setVisibility(View.GONE);
            findViewById(R.id.linearLayoutTopToolsBarRight).setVisibility(View.VISIBLE);
            findViewById(R.id.viewToolsBar_Bottom).setVisibility(View.VISIBLE);
        }
    }

    private void showToolsMenus_Tree(boolean visible) {
        if (visible) {
            findViewById(R.id.viewMenusChild_tree).setVisibility(View.VISIBLE);
            findViewById(R.id.linearLayoutTopToolsBarRight).setVisibility(View.GONE);
            findViewById(R.id.viewToolsBar_Bottom).setVisibility(View.GONE);
        } else {
            findViewById(R.id.viewMenusChild_tree).setVisibility(View.GONE);
            findViewById(R.id.linearLayoutTopToolsBarRight).setVisibility(View.VISIBLE);
            findViewById(R.id.viewToolsBar_Bottom).setVisibility(View.VISIBLE);
        }
    }

    private void showToolsMenus_ViewDirection(boolean visible) {
        if (visible) {
            findViewById(R.id.viewMenusChild_view_direction).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.viewMenusChild_view_direction).setVisibility(View.GONE);
        }
    }

    private void showToolsMenus_ViewStyle(boolean visible) {
        // Opening only shows the menu. Closing reads the native mode and checks the matching radio
        // button; values outside 0 to 8 leave the radio buttons unchanged.
        if (visible) {
            findViewById(R.id.viewMenusChild_view_style).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.viewMenusChild_view_style).setVisibility(View.GONE);
            // sync the radio buttons with the render mode currently active in the native view
            intViewStyle=JNIVisualize.GetCurrentRenderMode();
            switch (intViewStyle) {
                case 0:
                    radioGroupViewStyle.check(R.id.radioViewStyle_shader_edge);
                    break;
                case 1:
                    radioGroupViewStyle.check(R.id.radioViewStyle_shader);
                    break;
                case 2:
                    radioGroupViewStyle.check(R.id.radioViewStyle_wireframe);
                    break;
                case 3:
                    radioGroupViewStyle.check(R.id.radioViewStyle_hide);
                    break;
                case 4:
                    radioGroupViewStyle.check(R.id.radioViewStyle_2d_wireframe);
                    break;
                case 5:
                    radioGroupViewStyle.check(R.id.radioViewStyle_sketch);
                    break;
                case 6:
                    radioGroupViewStyle.check(R.id.radioViewStyle_x_ray);
                    break;
                case 7:
                    radioGroupViewStyle.check(R.id.radioViewStyle_concept);
                    break;
                case 8:
                    radioGroupViewStyle.check(R.id.radioViewStyle_default);//默认
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * A local file needs network access and a login before the server check. Without login,
     * boolGoToLoginReturnStatus is cleared and the login page opens; the login event or the next
     * onResume then continues or leaves. Without network a dialog offers to leave, and its
     * negative button only dismisses it.
     */
    private void start3DFileProcess() {
        if (checkNetworkAvailable(false)) {
            // With login in place, checkStatus asks the server whether this local file is already
            // in the cloud.
            if (!checkUserLogin()) {
                //未登录先去登录页面
                boolGoToLoginReturnStatus=false;
                GCLogUtils.d("CADFiles3D_Debug", "CADFiles3D_NativeActivity gotoLoginPage=111111111111111111111111111111111111111111111111111111111111111111");
                gotoLoginPage();
                GCLogUtils.d("CADFiles3D_Debug", "CADFiles3D_NativeActivity gotoLoginPage=222222222222222222222222222222222222222222222222222222222222222222");
            }else{
                checkStatus();
            }
        }else{
            new MikyouCommonDialog(mContext, getResources().getString(R.string.public_prompt),
                    getResources().getString(R.string.open_3d_network_error),
                    getResources().getString(R.string.guide_view_tips_close), false, true)
                    .setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                        @Override
                        public void dialogNegativeListener(View parentView, DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                        @Override
                        public void dialogPositiveListener(View parentView, DialogInterface dialog, int which) {
                            dialog.dismiss();
                            goBackForResult();
                        }
                    }).showDialog();
        }
    }

    /**
     * Downloads the next split file, if any. An index past the end stops the chain with no further
     * action. Example: with 2 splits the first two calls download and the third stops.
     */
    private void startDownloadSplitFile() {
        intTaskIndex++;
        if (intTaskCount > 0 && intTaskIndex >= 0 && intTaskIndex < intTaskCount) {
            // The folder is created here too, because the split chain may reach this point before
            // any earlier step has created it.
            if (!GCFileUtils.isFileExist(FOLDER_DOWNLOAD_PATH_3D)) {
                new File(FOLDER_DOWNLOAD_PATH_3D).mkdirs();
            }
            String dest = CADFiles3D_NativeActivity.this.FOLDER_DOWNLOAD_PATH_3D + GCFileUtils.getFileName(m_vsfUrlSplitList.get(intTaskIndex));
            String checkMD5="";
            // The hash is passed only when the hash list has an entry for this index.
            if(m_vsfHashCodeList!=null&&m_vsfHashCodeList.size()>intTaskIndex){
                checkMD5 = m_vsfHashCodeList.get(intTaskIndex);
            }
            download_3D_Split(m_vsfUrlSplitList.get(intTaskIndex), dest,checkMD5);
        }
        GCLogUtils.d("首次下载分片总耗时="+(System.currentTimeMillis() - download_StartTime));
    }

    /**
     * Prepares the downloads once transfer info has arrived. It shows the conversion version and
     * sets up the measure button from the file's measurement flag and tool count. It starts the
     * geometry chain when the file has a non-empty geoUrls list, otherwise it marks measurement as
     * unsupported. The geometry and split chains then run side by side, each driven by its own
     * callbacks.
     */
    private void startDownloadSplitFile_First() {
        download_StartTime=System.currentTimeMillis();
        if (m_FileTransferInfo_3D != null) {
            textViewTransformVersion.setText("v" + m_FileTransferInfo_3D.getTransformVersion());
            if(m_FileTransferInfo_3D.isMeasure()){
                if (checkMeasure3DView() > 0) {
                    if (imageButtonCmd_measure_3d != null) {
                        imageButtonCmd_measure_3d.setVisibility(View.VISIBLE);
                    }
                    if (imageButtonCmd_measure_3d_padding != null) {
                        imageButtonCmd_measure_3d_padding.setVisibility(View.VISIBLE);
                    }
                }else{
                    if (imageButtonCmd_measure_3d != null) {
                        imageButtonCmd_measure_3d.setVisibility(View.GONE);
                    }
                    if (imageButtonCmd_measure_3d_padding != null) {
                        imageButtonCmd_measure_3d_padding.setVisibility(View.GONE);
                    }
                }
                //处理3D测量信息
                if(m_FileTransferInfo_3D.isBrep()){
                    // Both the key and a non-empty array are needed before the geometry chain
                    // starts.
                    if(m_FileTransferInfo_3D.getGeoSplitList().containsKey("geoUrls")&&!m_FileTransferInfo_3D.getGeoSplitList().getJSONArray("geoUrls").isEmpty()){
                        startDownload_Brep();
                    }else{
                        // 0 ends the loading toast of the measure button and switches it to the
                        // unsupported message.
                        m_MeasureSupported=0;
                    }
                }else{
                    m_MeasureSupported=0;
                }
            }else{
                if (imageButtonCmd_measure_3d != null) {
                    imageButtonCmd_measure_3d.setVisibility(View.GONE);
                }
                if (imageButtonCmd_measure_3d_padding != null) {
                    imageButtonCmd_measure_3d_padding.setVisibility(View.GONE);
                }
            }
        }
        // Cached split files whose hash differs are deleted before the chain starts, so
        // download_3D_Split fetches them again.
        if (intTaskCount > 0) {
            for (int i = 0; i < intTaskCount; i++) {
                String dest = CADFiles3D_NativeActivity.this.FOLDER_DOWNLOAD_PATH_3D + GCFileUtils.getFileName(m_vsfUrlSplitList.get(i));
                String checkMD5 = "";
                if (m_vsfHashCodeList != null && m_vsfHashCodeList.size() > i) {
                    checkMD5 = m_vsfHashCodeList.get(i);
                }
                // Cached files without a hash are kept as they are.
                if (GCFileUtils.isFileExist(dest) && !TextUtils.isEmpty(checkMD5)) {
                    String fileMD5Str =GCFileUtils.getFileMD5(dest);
                    if (!fileMD5Str.equalsIgnoreCase(checkMD5)) {
                        GCLogUtils.d("CADFiles3D_Debug", "CADFiles3D_NativeActivity TestStone download_3D_Split=checkMD5不一样需要删除重新下载=" + GCFileUtils.isFileExist(dest));
                        GCFileUtils.deleteFile(dest);
                    }
                }
            }
        }
        startDownloadSplitFile();
    }

    //Measure
    private JSONArray jsonArrayBrepData;

    /**
     * Downloads the next geometry file. When the chain is past the end, it passes every geometry
     * file that exists locally to the native side and marks measurement as supported. Example:
     * with 2 files, the third call passes the existing ones to SetBrepFile and sets the value to
     * 1.
     */
    private void startDownloadBrepFile() {
        intTaskIndex_Brep++;
        if (intTaskCount_Brep > 0 && intTaskIndex_Brep >= 0 && intTaskIndex_Brep < intTaskCount_Brep) {
            if (!GCFileUtils.isFileExist(FOLDER_DOWNLOAD_PATH_3D)) {
                new File(FOLDER_DOWNLOAD_PATH_3D).mkdirs();
            }
            String dest = jsonArrayBrepData.getJSONObject(intTaskIndex_Brep).getString("url");
            String checkMD5 = jsonArrayBrepData.getJSONObject(intTaskIndex_Brep).getString("hash");
            download_3D_Brep(dest, CADFiles3D_NativeActivity.this.FOLDER_DOWNLOAD_PATH_3D + GCFileUtils.getFileName(dest), checkMD5);
        }else{//判断完成
            // Files that failed to download are skipped here, so the native side gets only what is
            // on disk.
            if (intTaskCount_Brep > 0) {
                for (int i = 0; i < intTaskCount_Brep; i++) {
                    String dest = jsonArrayBrepData.getJSONObject(i).getString("url");
                    String localPath = CADFiles3D_NativeActivity.this.FOLDER_DOWNLOAD_PATH_3D + GCFileUtils.getFileName(dest);
                    if (GCFileUtils.isFileExist(localPath)) {
                        JNIVisualize.SetBrepFile(localPath);
                    }
                }
            }
            // Measurement becomes available even when some geometry files are missing.
            m_MeasureSupported=1;
        }
        GCLogUtils.d("CADFiles3D_NativeActivity download_3D_Brep 首次下载分片总耗时="+(System.currentTimeMillis() - download_StartTime));
    }
    //============================================================
    private MyCADView_3D myCADView_3D;
    private int open3DFrom = 0;
    /**
     * Turned on by transformBatch3D when the server reports status 0, and turned off by closing
     * the waiting popup; 888801 messages act only while it is on.
     */
    private boolean bool_checkTaskStatus3D_888801_Loop = false;
    /**
     * Set by the cancel button of the loading dialog and cleared on each show or upload submit;
     * the submit callback leaves when it is set.
     */
    private boolean boolCancelLoading = false;

    /**
     * Starts the geometry chain: reads geoUrls, resets the index to -1 and deletes cached files
     * whose hash differs. Files with an empty hash are not checked. This step is needed because
     * download_3D_Brep reuses any existing file without a check.
     */
    private void startDownload_Brep() {
        download_StartTime = System.currentTimeMillis();
        jsonArrayBrepData = m_FileTransferInfo_3D.getGeoSplitList().getJSONArray("geoUrls");
        intTaskCount_Brep = jsonArrayBrepData.size();
        intTaskIndex_Brep = -1;
        if (intTaskCount_Brep > 0) {
            for (int i = 0; i < intTaskCount_Brep; i++) { //遍历所有下载
                String geoUrl = jsonArrayBrepData.getJSONObject(i).getString("url");
                String geoMd5 = jsonArrayBrepData.getJSONObject(i).getString("hash");
                String filePath = FOLDER_DOWNLOAD_PATH_3D + GCFileUtils.getFileName(geoUrl);
                boolean bool_MD5_File = GCFileUtils.isFileExist(filePath);
                if (bool_MD5_File) {
                    if (!TextUtils.isEmpty(geoMd5)) {//有MD5才校验
                        String strMD5Calc = GCFileUtils.getFileMD5(filePath);
                        boolean bool_MD5_CheckOK = strMD5Calc.equalsIgnoreCase(geoMd5);
                        if (!bool_MD5_CheckOK) {
                            GCLogUtils.d("CADFiles3D_NativeActivity download_3D_Brep checkMD5不一样需要删除重新下载=" + GCFileUtils.isFileExist(filePath));
                            GCFileUtils.deleteFile(filePath);
                        }
                    }
                }
            }
        }
        startDownloadBrepFile();
    }

    /**
     * Starts the progress bar the first time native loading begins, and starts the 3333 poll. The
     * bar must still be visible; closeLoading hides it and nothing else shows it again, so this
     * runs at most once per screen.
     */
    private void startLoading() {
        if (!bool_check3D_Loadind) {
            if (progressBar3D.getVisibility() == View.VISIBLE) {
                GCLogUtils.d("startLoadingTime=startLoading=" + (System.currentTimeMillis() - m_startTime));
                GCLogUtils.d("startLoading=首次加载分片开始。。。。。。startLoading");
                bool_check3D_Loadind = true;
                progressBar3D.setVisibility(View.VISIBLE);
                progressBar3D.setProgress(0);
                progressBar3D.bringToFront();
                // The first poll runs 500 ms later and repeats every 500 ms after that.
                handlerMain.sendEmptyMessageDelayed(3333, 500);
            }
        }
    }

    /**
     * After 200 ms, shows the loading dialog and sets the native view's special-command flag. The
     * dialog stays up until a hideProgressLoading_Self call, such as the one for event 15728656.
     */
    private void startRunningCommand_Special() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showProgressLoading_Self();
                myCADView_3D.setRunningCommand_Special(true);
                GCLogUtils.d("MyCADView_3D = NotifyFileLoading=startRunningCommand_Special");
            }
        }, 200);
    }

    /**
     * Asks the server to convert a cloud file. With isTransForm false, the waiting popup opens and
     * the returned state decides what happens. With true, only a toast confirms. Any stored
     * conversion request is cleared first. Failures close the popup and leave.
     */
    private void transformBatch3D(String strFileId, boolean isTransForm) {
        if (!checkNetworkAvailable(true)) {
            goBackForResult();
            return;
        }

        // Only a foreground conversion shows the waiting popup.
        if (!isTransForm) {
            transformBatch3D_Waiting_Show();
        }

        // The stored request is cleared, so event 16777209 or 1118495 cannot start the same
        // conversion a second time.
        m_strTransformFileId_Current = "";
        m_boolTransformStatus = false;

        NewBaseAPI.transformBatch3D(strFileId, isTransForm, new xUtilsCallBackCommon<PublicResponseJSON>() {
            @Override
            public void onError(Throwable paramThrowable, boolean paramBoolean) {
                GCLogUtils.e("transformBatch3D", paramThrowable.getMessage());
                GCLogUtils.d("transformBatch3D_Waiting_Close onError");
                transformBatch3D_Waiting_Close();
                GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_error));
                goBackForResult();
            }

            @Override
            public void onSuccess(PublicResponseJSON result) {
                GCLogUtils.d("transformBatch3D 请求成功=" + result);
                if (result.isSuccess()) {
                    if (!isTransForm) {
                        FileModel mFileModel = JSON.parseObject(result.getData(), FileModel.class);
                        if (mFileModel != null) {
                            switch (mFileModel.getTransformStatus()) {
                                case 0: //0-转换中   转换中，重试查询
                                    bool_checkTaskStatus3D_888801_Loop = true;
                                    Message msgSend = handlerMain.obtainMessage();
                                    Bundle mBundle = new Bundle();
                                    mBundle.putString("fileId", strFileId);
                                    // The poll carries boolOpen3D as true, so a later status 3 in
                                    // checkTaskStatus3D_Show starts a foreground conversion again.
                                    mBundle.putBoolean("boolOpen3D", !isTransForm);
                                    msgSend.setData(mBundle);

                                    msgSend.what = 888801;
                                    handlerMain.sendMessageDelayed(msgSend, 3000);
                                    break;
                                case 1: //1-转换成功   直接下载执行3d流程
                                    GCLogUtils.d("transformBatch3D_Waiting_Close transformBatch3D" + mFileModel.getTransformStatus());
                                    transformBatch3D_Waiting_Close();
                                    getFileTransferInfo_3D(str3DFileId);
                                    break;
                                case 2: //2-转换失败   转换失败，提示用户
                                    GCLogUtils.d("transformBatch3D_Waiting_Close transformBatch3D" + mFileModel.getTransformStatus());
                                    transformBatch3D_Waiting_Close();
                                    transformBatch3D_Error_Show();
                                    break;
                            }
                        } else {
                            GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_error));
                            goBackForResult();
                        }
                    } else {
                        GCToastUtils.showToastPublic(mContext.getString(R.string.open_3d_share_transformStatus0_0));
                    }
                } else {
                    // A failed response closes the popup and leaves only when AppException says
                    // the error needs it.
                    if (AppException.handleAccountException(mContext, result)) {
                        GCLogUtils.d("transformBatch3D_Waiting_Close handleAccountException");
                        transformBatch3D_Waiting_Close();
                        goBackForResult();
                    }
                }
            }

        });
    }

    /**
     * 模型转换失败
     */
    private void transformBatch3D_Error_Show() {
        // Shows the conversion failure dialog. Close leaves the screen. Contact either opens the
        // customer service chat from app parameters, leaving after its own dialog, or opens the
        // contact page and leaves, depending on checkChinaPoint.
        MikyouCommonDialog mEnsureDialog = new MikyouCommonDialog(mContext
                , mContext.getString(R.string.public_prompt)
                , mContext.getString(R.string.open_3d_share_transformStatus2_1)
                , mContext.getString(R.string.contact_customer_service)
                , mContext.getString(R.string.guide_view_tips_close), false, false);
        mEnsureDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogNegativeListener(View v, DialogInterface d, int which) {
                goBackForResult();
            }

            @Override
            public void dialogPositiveListener(View v, DialogInterface d, int which) {
                if (checkChinaPoint()) {
                    //友盟事件统计
                    JNIMethodCall.setUmengDataAnalysis("OPEN_MENU_QQCUSTOMERSERVICE");
                    GCDeviceUtils.openWX_CustomerService(mContext
                            , AppSharedPreferences.getInstance().getAppParams().getOrdinaryCustomerServiceWX()
                            , new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    goBackForResult();
                                }
                            });
                } else {
                    openIntelligentContact(CADFiles3D_NativeActivity.this);
                    goBackForResult();
                }
            }
        });
        mEnsureDialog.showDialog();
    }

    /**
     * Dismisses the waiting popup if it is showing, and always stops polling, so a queued 888801
     * message does nothing.
     */
    private void transformBatch3D_Waiting_Close() {
        if (mXPopup_Public_Current != null) {
            if (mXPopup_Public_Current.isShow()) {
                mXPopup_Public_Current.dismiss();
            }
        }
        bool_checkTaskStatus3D_888801_Loop = false;
    }

    /**
     * Shows the conversion popup, which cannot be dismissed by back or by touching outside. The
     * first press of its button switches to background conversion, and the next press closes and
     * leaves. The see-status button closes the popup and looks up the cloud folder to jump to the
     * file.
     */
    private void transformBatch3D_Waiting_Show() {
        transformBatch3D_Waiting_Close();
        mXPopup_Public_Current = new XPopup.Builder(mContext)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .hasShadowBg(true)
                .popupAnimation(PopupAnimation.NoAnimation)
                .asCustom(new CenterPopupView(mContext) {
                    @Override
                    protected int getImplLayoutId() {
                        return R.layout.dialog_progress_open3d;
                    }

                    @Override
                    protected PopupAnimator getPopupAnimator() {
                        return new TranslateAnimator(getPopupContentView(), getAnimationDuration()
                                , PopupAnimation.ScaleAlphaFromCenter);
                    }

                    @Override
                    protected void onCreate() {
                        super.onCreate();
                        View progressBarWaiting = findViewById(R.id.progressBarWaiting);

                        TextView textViewWaitingTitle = findViewById(R.id.textViewWaitingTitle);
                        textViewWaitingTitle.setText(mContext.getString(R.string.open_3d_share_transformStatus0));
                        String strButton1 = mContext.getResources().getString(R.string.open_3d_transform_background);
                        Button buttonWaitingCancel = findViewById(R.id.buttonWaitingCancel);
                        buttonWaitingCancel.setText(strButton1); //后台转换

                        Button viewLineVertical = (Button) findViewById(R.id.viewLineVertical);
                        Button buttonWaitingGoTo = (Button) findViewById(R.id.buttonWaitingGoTo);
                        buttonWaitingGoTo.setText(mContext.getResources().getString(R.string.open_3d_transform_status_see)); //查看状态

                        AppCompatImageView imageViewWaitingProgress = (AppCompatImageView) findViewById(R.id.imageViewWaitingProgress);
                        GlideUtils.display(mContext, imageViewWaitingProgress, R.drawable.open3d_progress);
                        buttonWaitingCancel.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                bool_checkTaskStatus3D_888801_Loop = false;
                                // The button's state is told apart by comparing its text with the
                                // original label.
                                if (buttonWaitingCancel.getText().toString().equalsIgnoreCase(strButton1)) {
                                    progressBarWaiting.setVisibility(View.GONE);
                                    textViewWaitingTitle.setGravity(Gravity.LEFT);
                                    textViewWaitingTitle.setText(mContext.getString(R.string.open_3d_share_transformStatus4));
                                    //改成知道了
                                    buttonWaitingCancel.setText(mContext.getResources().getString(R.string.guide_view_tips_close));
                                    // Only local files get the see-status button, together with a
                                    // longer message.
                                    if (open3DFrom == 0) {
                                        textViewWaitingTitle.setText(mContext.getString(R.string.open_3d_share_transformStatus4_1));
                                        viewLineVertical.setVisibility(View.VISIBLE);
                                        buttonWaitingGoTo.setVisibility(View.VISIBLE);
                                    }
                                } else { //知道了
                                    transformBatch3D_Waiting_Close();
                                    goBackForResult();
                                }
                            }
                        });
                        buttonWaitingGoTo.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                transformBatch3D_Waiting_Close();
                                getFolderId();
                            }
                        });
                    }
                }
        );

        mXPopup_Public_Current.show();
    }

    /**
     * Sets this node and all its descendants to type 1 or 0.
     */
    private void updateTreeNode(TreeNode node, boolean isSelectCheck) {
        Object nodeValue = node.getValue();
        if (nodeValue instanceof Tree_StructureModel) {
            Tree_StructureModel mTree_StructureModel = (Tree_StructureModel) nodeValue;
            if (isSelectCheck) {
                mTree_StructureModel.setType(1);//全选
            } else {
                mTree_StructureModel.setType(0);
            }
            node.setValue(mTree_StructureModel);
        }

        // 递归处理子节点
        if (node.getChildren() != null && node.getChildren().size() != 0) {
            for (TreeNode childNode : node.getChildren()) {
                updateTreeNode(childNode, isSelectCheck);
            }
        }
    }

    /**
     * Recomputes each ancestor from its children, up to the root. All checked gives 1, any checked
     * or partial gives 2, and otherwise 0. Example: a parent with children 1 and 0 becomes 2, and
     * its own parent then sees a child of 2.
     */
    private void updateTreeParent(TreeNode childNode) {
        TreeNode mNodeParent = childNode.getParent();

        // 递归处理父节点
        if (mNodeParent != null) {
            Object nodeValue = mNodeParent.getValue();
            if (nodeValue instanceof Tree_StructureModel) {
                Tree_StructureModel mTree_StructureModel = (Tree_StructureModel) nodeValue;
                if (isAllSelected_Tree(mNodeParent)) {//全选
                    mTree_StructureModel.setType(1);
                } else if (isOneSelected_Tree(mNodeParent)) { //半选
                    mTree_StructureModel.setType(2);
                } else { //全退选
                    mTree_StructureModel.setType(0);
                }

                mNodeParent.setValue(mTree_StructureModel);

                // 递归处理父节点的父节点
                updateTreeParent(mNodeParent);
            }
        }
    }

    /**
     * Asks the server how it wants the local file. If an upload is needed, the file first goes to
     * the returned upload URL; otherwise the submit step runs directly. Both dialogs are hidden
     * when the answer arrives. Size-limit, sync and account codes are handled separately.
     */
    private void uploadFileCheck(String filePath) {
        if (!checkNetworkAvailable(true)) {
            goBackForResult();
            return;
        }
        showProgressLoading_Self();
        APIManager.getInstance().uploadFileCheck2(filePath, 4, new APIManager.DataCallBack<PublicResponseJSON>() {
            @Override
            public void onCall(PublicResponseJSON result) {
                hideProgressLoading_Self();
                hideProgressTask_Self();
                if (result.isSuccess()) {
                    AppOSSConfig mAppOSSConfig = JSON.parseObject(result.getData(), AppOSSConfig.class);
                    // The serial ID returned here links the later submit to this check.
                    if (mAppOSSConfig.isUploadFile()) {
                        uploadFileTo_OSS_Server(filePath, true, mAppOSSConfig.getUploadUrl(), mAppOSSConfig.getFileUploadSerialId());
                    } else {
                        uploadFileStart_Special_OSS_Submit(filePath, false, mAppOSSConfig.getFileUploadSerialId());
                    }

                } else if (result.isReLogin(result.getRtnCode())) {
                    clearLoginInfo();
                } else if (result.isCode_0202001()) { //**************************源文件超限
                    showFileSizeOverLimitMessage(mContext, result.getMsg());
                } else if (result.isCode_0202004()) {
                    handleSyncResult("0202004");
                } else if (result.isCode_0202011()) {
                    handleSyncResult("0202011");
                } else {
                    if (AppException.handleAccountException(mContext, result)) {
                        goBackForResult();
                    }
                }
            }
        });
    }

    /**
     * Registers the uploaded file and starts conversion. If the user cancelled loading in the
     * meantime, the result is ignored and the screen is left. On success, the returned cloud file
     * is saved as a recent 3D file and a foreground conversion starts for its ID.
     */
    private void uploadFileStart_Special_OSS_Submit(String filePath, boolean isUploadFile, String fileUploadSerialId) {
        if (!checkNetworkAvailable(true)) {
            goBackForResult();
            return;
        }
        boolCancelLoading = false;
        mHttpCancelable = APIManager.getInstance().uploadFileStart_OSS_Submit2(filePath, 4
                , isUploadFile, fileUploadSerialId
                , new APIManager.FileUploadCallBack<PublicResponseJSON>() {

                    @Override
                    public void onLoading(long paramLong1, long paramLong2, boolean paramBoolean) {

                    }

                    @Override
                    public void onCall(PublicResponseJSON paramT, boolean paramBoolean) {
                        GCLogUtils.d(BaseActivity.TAG, "uploadFileStart_Special_OSS_Submit onSuccess = " + paramT);
                        hideProgressLoading_Self();
                        hideProgressTask_Self();
                        if (!boolCancelLoading) {
                            if (paramT.isSuccess()) {
                                MyCloudFile mCloudFile = JSON.parseObject(paramT.getData(), MyCloudFile.class);
                                if (mCloudFile != null) {
                                    str3DFileId = mCloudFile.getFileId();
                                    FileModel mFileModel = new FileModel();
                                    mFileModel.setUser_id(AppSharedPreferences.getInstance().getUserId());
                                    mFileModel.setFileContent("open3DFrom_Cloud");
                                    mFileModel.setFileId(mCloudFile.getId());
                                    mFileModel.setFileName(mCloudFile.getName());
                                    mFileModel.setFileIcon(mCloudFile.getThumbkey());
                                    mFileModel.setFilePath(mCloudFile.getId());
                                    mFileModel.setFileDateShow(GCDateUtils.getTimeStampToStringYYYY_MM_DD_HH_MM_SS_EN(mCloudFile.getModifyTimestamp()));
                                    mFileModel.setFileSize(mCloudFile.getSize());
                                    mFileModel.setFileSizeShow(GCFileUtils.formatFileSize(mCloudFile.getSize()));
                                    mFileModel.setFileFrom("3d");
                                    ApplicationStone.getInstance().setRecentOpenFileFrom3D(mFileModel); //保存最近打开的文件
                                }
                                // A foreground conversion follows, which opens the waiting popup
                                // and may start polling.
                                transformBatch3D(str3DFileId, false); //转换后开始走3d流程
                            } else if (paramT.isReLogin(paramT.getRtnCode())) {
                                clearLoginInfo();
                            } else if (paramT.isCode_0202001()) { //**************************源文件超限
                                showFileSizeOverLimitMessage(mContext, paramT.getMsg());
                            } else {
                                if (AppException.handleAccountException(mContext, paramT)) {
                                    goBackForResult();
                                }
                            }
                        } else { //取消直接返回
                            goBackForResult();
                        }
                    }
                });
    }

    /**
     * Uploads the file to the given URL with a progress dialog, then submits it. Failure shows an
     * error and leaves. The progress values from the upload callback go straight to the dialog.
     */
    private void uploadFileTo_OSS_Server(String filePath, boolean isUploadFile, String uploadUrl, String fileUploadSerialId) {
        if (!checkNetworkAvailable(true)) {
            goBackForResult();
            return;
        }
        showProgressTask_Self(mContext.getResources().getString(R.string.open_3d_upload_tips), GCFileUtils.getFileName(filePath), filePath);

        boolCancelLoading = false;
        mHttpCancelable = APIManager.getInstance().uploadFileTo_OSS_Server(uploadUrl, filePath
                , new APIManager.FileUploadCallBack<String>() {
                    @Override
                    public void onCall(String paramT, boolean paramBoolean) {
                        if (paramBoolean) {
                            GCLogUtils.d("uploadFileTo_OSS_Server onSuccess = " + paramT);
                            uploadFileStart_Special_OSS_Submit(filePath, true, fileUploadSerialId);
                        } else {
                            GCLogUtils.e("uploadFileTo_OSS_Server onError = ");
                            hideProgressLoading_Self();
                            hideProgressTask_Self();
                            GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_error));
                            goBackForResult();
                        }
                    }

                    @Override
                    public void onLoading(long paramLong1, long paramLong2, boolean paramBoolean) {
                        GCLogUtils.d("uploadFileTo_OSS_Server onLoading=============" + paramLong2 + "/" + paramLong1);
                        mProgressTask_Self.setProgress(paramLong1, paramLong2);
                    }
                });
    }
	/**
	 * Set in onCreate and cleared in onDestroy.
	 */
	public static CADFiles3D_NativeActivity m_instance = null;

    private View viewMeasuret3DPanelShow_Smart;

    private String str3DFilePath = "";	//本地3D文件 绝对路径
    /**
     * Set by getFolderId and passed to gotoCloud together with the file ID.
     */
    private String str3DFolderID = "";	//云端3D文件夹ID

    /**
     * Local path waiting for upload when the view function point was not available. Events
     * 16777209 and 1118495 start the upload and clear it.
     */
    private String m_strTransformFilePath_Current = "";

	//原生广告
    private com.google.android.gms.ads.nativead.NativeAd mGoogleUnifiedNativeAd = null;
	/**
	 * TradPlus ad loaded ahead of time or on demand. It is cleared after use so the next exit gets
	 * a fresh one, and destroyed in onDestroy.
	 */
	private com.tradplus.ads.mgr.nativead.TPCustomNativeAd mTpCustomNativeAd = null;

    //查询本地3D文件在云端的状态 并按转换状态继续处理
    public void checkStatus() {
        // Looks up a local file on the server. If fileStatus is missing it counts as 0, meaning
        // the file is not in the cloud, and the file is uploaded or the upload is stored for
        // later. Otherwise the file info is saved as a recent 3D file, and transformStatus,
        // defaulting to 3, decides the next step.
        if (!checkNetworkAvailable(true)) {
            goBackForResult();
            return;
        }
        // A missing local file returns silently, with the screen left as it is.
        if (!GCFileUtils.isFileExist(str3DFilePath)) {
            return;
        }
        showProgressLoading_Self();
        NewBaseAPI.checkStatus(str3DFilePath, new xUtilsCallBackCommon<PublicResponseJSON>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                GCLogUtils.e("checkStatus 请求失败=", ex.getMessage());
                hideProgressLoading_Self();
                GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
                goBackForResult();
            }

            @Override
            public void onSuccess(PublicResponseJSON result) {
                hideProgressLoading_Self();
                GCLogUtils.d("checkStatus 请求成功=" + result);
                if (result.isSuccess()) {
                    JSONObject jsonObject = JSON.parseObject(result.getData());
                    if (jsonObject != null) {
                        // Status 0 with the view function point uploads the file; without it, the
                        // path is stored for event replay.
                        int fileStatus = jsonObject.containsKey("fileStatus") ? jsonObject.getIntValue("fileStatus") : 0;
                        if (fileStatus == 0) {
                            //云端不存在该文件
                            if (checkFunctionPointAvailable("mcv_3D_models_view")) {
                                uploadFileCheck(str3DFilePath);
                            } else {
                                m_strTransformFilePath_Current = str3DFilePath;
                                m_strTransformFileId_Current = "";
                                m_boolTransformStatus = false;
                            }
                        } else {
                            int transformStatus = jsonObject.containsKey("transformStatus") ? jsonObject.getIntValue("transformStatus") : 3;
                            // A missing fileInfo is parsed from "{}", so the recent entry is still
                            // written, with empty fields.
                            MyCloudFile cloudFile = JSON.parseObject(jsonObject.containsKey("fileInfo") ? jsonObject.getString("fileInfo") : "{}", MyCloudFile.class);
                            if (cloudFile != null) {
                                str3DFileId = cloudFile.getFileId();
                                FileModel fileModel = new FileModel();
                                fileModel.setUser_id(AppSharedPreferences.getInstance().getUserId());
                                fileModel.setFileContent("open3DFrom_Cloud");
                                fileModel.setFileId(cloudFile.getId());
                                fileModel.setFileName(cloudFile.getName());
                                fileModel.setFileIcon(cloudFile.getThumbkey());
                                fileModel.setFilePath(cloudFile.getId());
                                fileModel.setFileDateShow(GCDateUtils.getTimeStampToStringYYYY_MM_DD_HH_MM_SS_EN(cloudFile.getModifyTimestamp()));
                                fileModel.setFileSize(cloudFile.getSize());
                                fileModel.setFileSizeShow(GCFileUtils.formatFileSize(cloudFile.getSize()));
                                fileModel.setFileFrom("3d");
                                ApplicationStone.getInstance().setRecentOpenFileFrom3D(fileModel);
                            }
                            // 0 leaves with a converting notice, 1 fetches transfer info, 2 shows
                            // the failure dialog, and 3 converts in the foreground or stores the
                            // request.
                            switch (transformStatus) {
                                case 0:
                                    GCToastUtils.showToastPublic(getResources().getString(R.string.open_3d_share_transformStatus0_0));
                                    goBackForResult();
                                    break;
                                case 1:
                                    getFileTransferInfo_3D(str3DFileId);
                                    break;
                                case 2:
                                    transformBatch3D_Error_Show();
                                    break;
                                case 3:
                                    if (checkFunctionPointAvailable("mcv_3D_models_view")) {
                                        transformBatch3D(str3DFileId, false);
                                    } else {
                                        m_strTransformFileId_Current = str3DFileId;
                                        m_boolTransformStatus = false;
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    } else {
                        GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
                        goBackForResult();
                    }
                } else if (result.isReLogin()) {
                    gotoLoginPage();
                } else if (AppException.handleAccountException(mContext, result)) {
                    goBackForResult();
                }
            }
        });
    }

    //关闭所有工具菜单 恢复顶部和底部工具栏
    public void finishAllCommand() {
        // Closes the small menus and both measurement panels and shows both bars. The tree,
        // explosion and section panels are left as they are.
        showToolsMenus_ViewStyle(false);
        showToolsMenus_ViewDirection(false);
        showToolsMenus_BackgroundColor(false);
        showToolsMenus_Measure3D(false);
        showMeasurePanelView(null);
        viewMeasuret3DPanelShow_Smart.setVisibility(View.GONE);
        findViewById(R.id.viewToolsBar_Top).setVisibility(View.VISIBLE);
        findViewById(R.id.viewToolsBar_Bottom).setVisibility(View.VISIBLE);
    }

    //获取云端3D文件夹ID 并跳转到云端
    public void getFolderId() {
        // Requests the folder ID with type 13. The response is parsed from the raw string, and its
        // biz data is decrypted through getResponseDataForAES.
        if (!checkNetworkAvailable(true)) {
            goBackForResult();
            return;
        }
        showProgressLoading_Self();
        NewBaseAPI.getFolderId(13, new xUtilsCallBackCommon<String>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                hideProgressLoading_Self();
                GCLogUtils.e("getFolderId 请求失败=", ex.getMessage());
                GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
                goBackForResult();
            }

            @Override
            public void onSuccess(String result) {
                hideProgressLoading_Self();
                GCLogUtils.d("getFolderId 请求成功=", result);
                PublicResponseJSON responseJSON = JSON.parseObject(result, PublicResponseJSON.class);
                if (responseJSON.isSuccess()) {
                    JSONObject jsonObject = JSON.parseObject(NewBaseAPI.getResponseDataForAES(responseJSON.getBizData()));
                    // A missing folderId, or one equal to "0", counts as failure and leaves.
                    // Otherwise gotoCloud jumps to the file.
                    if (jsonObject != null && jsonObject.containsKey("folderId") && !"0".equalsIgnoreCase(jsonObject.getString("folderId"))) {
                        str3DFolderID = jsonObject.getString("folderId");
                        gotoCloud(str3DFolderID, str3DFileId);
                    } else {
                        GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
                        goBackForResult();
                    }
                } else {
                    GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
                    goBackForResult();
                }
            }
        });
    }

	/**
	 * Registers this screen for EventBus, so onReceiveEvent receives native and app notifications.
	 */
	@Override
    protected boolean isRegisterEventBus() {
        return true;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The screen orientation follows the system. The file itself is not loaded here; that
        // waits for the agreement or SDK events.
        super.onCreate(savedInstanceState);
        //屏幕方向跟随系统
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        GCLogUtils.d("CADFiles3D_Debug", "CADFiles3D_NativeActivity onCreate=");

        setContentLayout(R.layout.activity_open_files_3d_native);	//设置内容视图
        m_instance = this;
        mContext = this;

        progressBar3D = (ProgressBar) findViewById(R.id.progressBar3D);
        progressBar3D.setProgress(0);
        viewCADView_3D_Container = (FrameLayout) findViewById(R.id.viewCADView_3D_Container);
        // The container is emptied before the native view goes in, so only the views added here
        // remain.
        viewCADView_3D_Container.removeAllViews();
        myCADView_3D = new MyCADView_3D(mContext);
		myCADView_3D.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        viewCADView_3D_Container.addView(myCADView_3D);
        // The surface overlay is added after the native view and set to draw on top, translucent,
        // as a media overlay.
        mySurfaceView3D = new MySurfaceView3D(mContext);
        mySurfaceView3D.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        viewCADView_3D_Container.addView(mySurfaceView3D);

		//让SurfaceView也透明
        mySurfaceView3D.setZOrderOnTop(true);
        mySurfaceView3D.getHolder().setFormat(PixelFormat.TRANSLUCENT);
        mySurfaceView3D.setZOrderMediaOverlay(true);

        initViews();


        //外部打开文件时 检查是否处于聊天文件模式
        String intentAction = getIntent().getAction();
    	// A VIEW intent while the chat-mode viewer exists asks whether to end the chat. Yes calls
    	// its exit, and no closes this screen.
    	if(Intent.ACTION_VIEW.equals(intentAction) && AppManager.getInstance().isActivityExist(CADFilesActivity.class) && CADFilesActivity.m_instance.mIsChatFileMode){
    		//是聊天通信 然后 跳转到另一个打开文件的界面后 需要提示 是否跳转后结束会话并关闭聊天
    		MikyouCommonDialog commonDialog = new MikyouCommonDialog(mContext, mContext.getResources().getString(R.string.chat_tips), mContext.getResources().getString(R.string.chat_out_open_file_tips), getResources().getString(R.string.chat_out_open_file), getResources().getString(R.string.chat_go_on), false);
    		commonDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
					@Override
					public void dialogPositiveListener(View v, DialogInterface dialog, int which) {
						dialog.dismiss();
						//返回聊天界面 并 关闭自己
						CADFilesActivity.m_instance.exit();
					}

					@Override
					public void dialogNegativeListener(View v, DialogInterface dialog, int which) {
						dialog.dismiss();
						AppManager.getInstance().finishActivity(CADFiles3D_NativeActivity.this);
					}
				});
    		commonDialog.showDialog();
    	}

        //弹框提示
        checkShow_ThanksForUserToUseCAD(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        GCLogUtils.d("CADFiles3D_Debug", "CADFiles3D_NativeActivity onPause=");
        //取消保持屏幕常亮
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Pauses the native view together with the activity; onResume resumes it.
        if (myCADView_3D != null) {
            myCADView_3D.onViewPause();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the native view and the three cached ads.
        super.onDestroy();
        GCLogUtils.d("CADFiles3D_Debug", "CADFiles3D_NativeActivity onDestroy=Start");

        if (myCADView_3D != null) {
            myCADView_3D.setVisibility(View.GONE);
            myCADView_3D.onViewDestroy();
            myCADView_3D = null;
        }

        if (mGoogleUnifiedNativeAd != null) {
            mGoogleUnifiedNativeAd.destroy();
        }
        if (mTpCustomNativeAd != null) {
            mTpCustomNativeAd.onDestroy();
        }
        if (mTopNativeAd != null) {
            mTopNativeAd.destory();
        }
        // mIsExit makes pending ad callbacks skip showing their ad.
        mIsExit = true;
        // The static instance is cleared only if it still points here, since a newer instance may
        // already have replaced it.
        if (m_instance == this) {
            m_instance = null;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The native view is paused before the system handles the change and resumed after it.
        // Width and orientation are only logged.
        if (myCADView_3D != null)
            myCADView_3D.onViewPause();
        super.onConfigurationChanged(newConfig);

        int new_w = newConfig.screenWidthDp;
        int old_w = new_w;
        if (oldConfig != null) {
            old_w = oldConfig.screenWidthDp;
        }

        GCLogUtils.d("CADFiles3D_NativeActivity onConfigurationChanged Old_W==" + old_w);
        GCLogUtils.d("CADFiles3D_NativeActivity onConfigurationChanged New_W=" + new_w);

        // The configuration taken here becomes the old value for the next change.
        oldConfig = getResources().getConfiguration(); // 获取新的横竖屏状态

        //判断 当前屏幕是否旋转
        int iOrientation = newConfig.orientation;
        if (iOrientation == Configuration.ORIENTATION_LANDSCAPE) {// 当前为横屏
            GCLogUtils.d("CADFiles3D_NativeActivity onConfigurationChanged 当前横屏模式=横屏");
        } else {
            GCLogUtils.d("CADFiles3D_NativeActivity onConfigurationChanged 当前横屏模式=竖屏");
        }
        if (myCADView_3D != null)
            myCADView_3D.onViewResume();
    }

    
	 @Override
	protected void onNewIntent(Intent intent) {
		// Finishes the activities above this one and stores the new intent, so getFileData_3D
		// reads it if the user agrees to open the file.
		super.onNewIntent(intent);
        GCLogUtils.d("CADFiles3D_Debug", "CADFiles3D_NativeActivity onNewIntent=");
        AppManager.getInstance().finishActivityTopOther(CADFiles3D_NativeActivity.class);
        try {
			setIntent(intent);
			// The dialog decides; nothing is reloaded until the user picks Open.
			showDialogForOutOpen();
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

    //音量调节
  	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
          // Acts only after the user agreement. While the bottom bar is visible, both volume keys
          // are consumed with just a log line, so the volume does not change.
          if(AppSharedPreferences.getInstance().getAppAgreementAllowStatus()){
        	  try{
        		 if(keyCode == KeyEvent.KEYCODE_VOLUME_UP){
					View viewToolBar = findViewById(R.id.viewToolsBar_Bottom);
					// Volume up is consumed only while the bottom bar is shown.
					boolean isBottomHide = viewToolBar.getVisibility() == View.VISIBLE;
					if(isBottomHide){
						//底部菜单显示时 按键被消费
						int iScreenWidth = GCDeviceUtils.getScreenSizeWidth(mContext);
						int iScreenHeight = GCDeviceUtils.getScreenSizeHeight(mContext);
						int centerX = iScreenWidth / 2;
						int centerY = iScreenHeight / 2;

						GCLogUtils.d("CADFiles3D_NativeActivity 放大图纸0.2倍");
						return true;
					}else{
						//底部菜单隐藏，点击音量加调整声音
						GCLogUtils.d("CADFiles3D_NativeActivity 放大音量");
						return super.onKeyDown(keyCode, event);	//对于不是自定义的按键，还是要执行默认的处理
					}
      	        }
      	        else if(keyCode == KeyEvent.KEYCODE_VOLUME_DOWN){
					// Volume down follows the same rule as volume up, based on whether the bottom
					// bar is visible.
					if(findViewById(R.id.viewToolsBar_Bottom).getVisibility() == View.VISIBLE){
						//底部菜单显示时 按键被消费
						int iScreenWidth = GCDeviceUtils.getScreenSizeWidth(mContext);
						int iScreenHeight = GCDeviceUtils.getScreenSizeHeight(mContext);
						int centerX = iScreenWidth / 2;
						int centerY = iScreenHeight / 2;

						GCLogUtils.d("CADFiles3D_NativeActivity 缩小图纸0.2倍");
						return true;
					}else{
						//底部菜单隐藏，点击音量减调整声音
						GCLogUtils.d("CADFiles3D_NativeActivity 缩小音量");
						return super.onKeyDown(keyCode, event);	//对于不是自定义的按键，还是要执行默认的处理
					}
      	        }
        	  }catch (Exception e){
        		  e.printStackTrace();
			  }
          }
          // Without the agreement, or for any other key, the default handling applies.
          return super.onKeyDown(keyCode, event);	//其它情况 执行默认的处理
      }

	@Override
	public void onBackPressed() {
		// Back goes through the exit dialog instead of finishing directly.
		showDialogBackToEdit_No();
	}


	private View viewMeasurePoint, viewMeasureLine, viewMeasureArc, viewMeasurePlane, viewMeasureModel;

	private TextView textViewMeasurePoint_X, textViewMeasurePoint_Y, textViewMeasurePoint_Z;
	private TextView textViewMeasureArc_Center, textViewMeasureArc_Length, textViewMeasureArc_Radius;
	private TextView textViewMeasurePlane_Perimeter, textViewMeasurePlane_Area;
	private TextView textViewMeasureModel_Area, textViewMeasureModel_Name, textViewMeasureModel_ID;
	/**
	 * Lets onResume skip the login-return check on its first call.
	 */
	private boolean boolFirst = true;//是否为第一次加载此页面

	/**
	 * Cleared when start3DFileProcess opens the login page. The login event always sets it back to
	 * true, and onResume acts only while it is still cleared.
	 */
	private volatile boolean boolGoToLoginReturnStatus = true;


	@Override
	protected void onReceiveEvent(EventBusData eventBusData) {

		// Handles EventBus codes for the agreement and SDK events, login return, tip text,
		// measurement labels and results, load start and end, tree selection, replays of stored
		// conversion requests, ad settings, share info and exit requests.
		switch (eventBusData.getCode()) {
			case 74256:
				GCLogUtils.d("CADFiles3D_NativeActivity APP_USER_AGREEMENT_ALLOW");
				// Only the top screen reacts, so a viewer further down the stack does not start
				// loading.
				if (AppManager.checkActivityRunningTop(mContext, CADFiles3D_NativeActivity.class)) {
					receiveAllowUserAgreement_After();
				}
				break;
			case 69904:
				GCLogUtils.d("CADFiles3D_NativeActivity APP_THIRD_SDK_LOAD_SUCCESS");
				if (AppManager.checkActivityRunningTop(mContext, CADFiles3D_NativeActivity.class)) {
					receiveAllowUserAgreement_After();
				}
				break;
			case 2236975:
				//从用户登录返回
				GCLogUtils.d("CADFiles3D_NativeActivity USER_LOIGN_STATUS=" + checkUserLogin());
				boolGoToLoginReturnStatus = true;
				GCLogUtils.d("CADFiles3D_Debug", "CADFiles3D_NativeActivity gotoLoginPage=888888888888888888888888888888888888888888888888888888888888888888");
				// The payload says whether login succeeded. On success, the permission task runs
				// when the home screen is not running, and the local open starts again. Otherwise
				// the screen is left.
				if ((boolean) eventBusData.getData()) {
					if(!AppManager.checkActivityRunning(mContext, MainActivityHome.class)) {
						startTaskUserPermission();
					}
					start3DFileProcess();
				} else {
					goBackForResult();
				}
				break;
			case 16711937:
				GCLogUtils.d("onReceiveEvent", eventBusData.getData());
				// Non-empty text shows the tip panel and empty text hides it; see
				// setTipsMessageValue.
				setTipsMessageValue(eventBusData.getData().toString());
				break;
			case 15728663: {
				//添加测量标签
				Measure3D_labelItem item = (Measure3D_labelItem) eventBusData.getData();
				// A new native label is added to both the list and the draggable view.
				myListMeasure3D_LabelData.add(item);
				myMeasure3D_DraggableView.addData(item);
				break;
			}
			case 15728664: {
				//重置测量标签
				myListMeasure3D_LabelData.clear();
				// The native side sends the full label list, which replaces the current one.
				List<Measure3D_labelItem> listMeasure3D_LabelItem = (List<Measure3D_labelItem>) eventBusData.getData();
				myListMeasure3D_LabelData.addAll(listMeasure3D_LabelItem);
				myMeasure3D_DraggableView.setData(myListMeasure3D_LabelData);

				break;
			}
			case 15728677: {
				String strMessage = eventBusData.getData().toString();
				if (!TextUtils.isEmpty(strMessage)) {
					GCToastUtils.showToastPublic(strMessage);
				}
				break;
			}
			case 15728649:
				// The native view history has changed, so previous and next are checked again.
				checkToolsMenus_Top();
				break;
			case 15728657: {
				GCLogUtils.d("startLoading=JNI_NotifyFileLoadingStart_3D");
				// Native loading has started: the progress bar shows and polling begins.
				startLoading();
				break;
			}
			case 15728656: {
				GCLogUtils.d("startLoading=JNI_NotifyFileLoadingComplete_3D");
				// Native loading is complete: the loading dialog hides and the progress bar ends.
				hideProgressLoading_Self();
				closeLoading();
				break;
			}
			case 16777209: {
				// Replays a stored upload or conversion without checking the function point again.
				if (!TextUtils.isEmpty(m_strTransformFilePath_Current)) {
					uploadFileCheck(str3DFilePath);
					m_strTransformFilePath_Current = "";
				} else if (!TextUtils.isEmpty(m_strTransformFileId_Current)) {
					transformBatch3D(m_strTransformFileId_Current, m_boolTransformStatus);
				}
				break;
			}
			case 1118495: {
				// Same replay, but only with the view function point available and not once a
				// model is open. With nothing stored, the file data is read again.
				if (isSuccessOpenFile) {
					return;
				}

				if (!TextUtils.isEmpty(m_strTransformFilePath_Current)) {
					if (checkFunctionPointAvailable("mcv_3D_models_view")) {
						uploadFileCheck(str3DFilePath);
						m_strTransformFilePath_Current = "";
					}
				} else if (!TextUtils.isEmpty(m_strTransformFileId_Current)) {
					if (checkFunctionPointAvailable("mcv_3D_models_view")) {
						transformBatch3D(m_strTransformFileId_Current, m_boolTransformStatus);
					}
				} else {
					getFileData_3D();
				}
				break;
			}
			case 15728658: {
				//选中模型树节点
				JNIVisualize.SetCDATreeNodeHighlight(currentSelectedTreeNode_ID, false);
				// A native pick moves the highlight: the old one is removed first, then the node
				// is selected with the toggle rule of showSelectData_Tree, and the small menus
				// close.
				showSelectData_Tree((Long) eventBusData.getData());

				showToolsMenus_ViewStyle(false);//隐藏视图样式
				showToolsMenus_ViewDirection(false);//隐藏视面方向的选择
				showToolsMenus_BackgroundColor(false);//隐藏背景颜色


				showToolsMenus_Measure3D(false);//隐藏测量的面板
				break;
			}
			case 15728665: {
				Measure3D_pointMsg myMeasure3D_pointMsg = (Measure3D_pointMsg) eventBusData.getData();
				// Point, line, arc, plane and model results each fill their own section, and
				// showMeasurePanelView shows just that section.
				this.textViewMeasurePoint_X.setText(myMeasure3D_pointMsg.pntX);
				this.textViewMeasurePoint_Y.setText(myMeasure3D_pointMsg.pntY);
				this.textViewMeasurePoint_Z.setText(myMeasure3D_pointMsg.pntZ);
				showMeasurePanelView(viewMeasurePoint);
				break;
			}
			case 15728673: {
				this.textViewMeasureLine_Length.setText(eventBusData.getData().toString());
				showMeasurePanelView(viewMeasureLine);
				break;
			}
			case 15728672: {
				// The three parameter strings of an arc are radius, center and length, in that
				// order.
				JNINotifyParamsModel myStructValue = (JNINotifyParamsModel) eventBusData.getData();
				this.textViewMeasureArc_Radius.setText(myStructValue.getParmString1());
				this.textViewMeasureArc_Center.setText(myStructValue.getParmString2());
				this.textViewMeasureArc_Length.setText(myStructValue.getParmString3());
				showMeasurePanelView(viewMeasureArc);
				break;
			}
			case 15728674: {
				JNINotifyParamsModel myStructValue = (JNINotifyParamsModel) eventBusData.getData();
				this.textViewMeasurePlane_Perimeter.setText(myStructValue.getParmString1());
				this.textViewMeasurePlane_Area.setText(myStructValue.getParmString2());
				showMeasurePanelView(viewMeasurePlane);
				break;
			}
			case 15728675: {
				JNINotifyParamsModel myStructValue = (JNINotifyParamsModel) eventBusData.getData();
				this.textViewMeasureModel_ID.setText(myStructValue.getValueString());
				this.textViewMeasureModel_Name.setText(myStructValue.getParmString1());
				this.textViewMeasureModel_Area.setText(myStructValue.getParmString2());
				showMeasurePanelView(viewMeasureModel);
				break;
			}
			case 15728676: {
				JNINotifyParamsModel myStructValue = (JNINotifyParamsModel) eventBusData.getData();
				GCLogUtils.d("Measure3D SetPanelIntArrayValue面板控制接口=" + myStructValue.getValueLong());
				// Panel control from the native side. 0 closes all menus and panels. 0x1000 shows
				// the smart panel with its filter area collapsed and sends the current filter
				// value.
				if (myStructValue.getValueLong() == 0) {
					finishAllCommand();
				} else if (myStructValue.getValueLong() == 0x1000) {
					viewMeasuret3DPanelShow_Smart.setVisibility(View.VISIBLE);
					this.checkBoxMeasureSwitch.setChecked(false);
					viewMeasureSmartSettingShow.setVisibility(View.GONE);
					getMeasuretSmart_Data();
				}
				break;
			}
			case 15728662: {
				// Asks the overlay surface to redraw its data.
				mySurfaceView3D.updateData();
				break;
			}
			case 2237183:
				// Only changes to ad setting 8 cache the exit ad image again and load an SDK ad
				// ahead of time.
				if (eventBusData.getData().toString().equalsIgnoreCase("8")) {
					GCLogUtils.d("ADDrawing", eventBusData.getData());
					cacheAdDrawingData();
					loadAds();
				}
				break;
			case 15728640:
				//分享请求文件
				try {
					// Share info sent from elsewhere supplies the file name and ID, and its
					// transfer info is fetched. Any cast error is printed and ignored.
					ShareInfo shareInfo = (ShareInfo) eventBusData.getData();
					if (shareInfo != null) {
						strFileName = shareInfo.getFileName();
						str3DFileId = shareInfo.getFileIds(); //文件Id
						setTitleName(strFileName);
						getFileTransferInfo_3D(str3DFileId);//分享的文件Id

					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 15728641:
				// Drops any stored conversion request and leaves, opening home only when the
				// payload is true.
				m_strTransformFileId_Current = "";
				m_boolTransformStatus = false;
				isNeedOpenMainActivity = (boolean) eventBusData.getData();
				goBackForResult();
				break;
		}
	}

	@Override
	protected void onResume() {
		// Applies the keep-screen-on setting, resumes the native view and, 100 ms later, its GL
		// view.
		super.onResume();
		GCLogUtils.d("CADFiles3D_Debug", "CADFiles3D_NativeActivity onResume=");
		if (ApplicationStone.getInstance().getKeepScreenOn() == 1) {
			this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		} else {
			this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}

		if (myCADView_3D != null) {
			myCADView_3D.onViewResume();
			OnGlViewResume();
		}

		// After the first resume, a return from the login page while boolGoToLoginReturnStatus is
		// still cleared starts the local open again when logged in, and leaves otherwise.
		if (boolFirst) {
			boolFirst = false;
		} else if (!boolGoToLoginReturnStatus) {
			boolGoToLoginReturnStatus = true;
			GCLogUtils.d("CADFiles3D_Debug", "CADFiles3D_NativeActivity gotoLoginPage=333333333333333333333333333333333333333333333333333333333333333333");
			if (checkUserLogin()) {
				if(!AppManager.checkActivityRunning(mContext, MainActivityHome.class)) {
					startTaskUserPermission();
				}
				start3DFileProcess();
			} else {
				goBackForResult();
			}
		}
	}


	/**
	 * 运行命令关键字对应的指令
	 */
	public boolean runCommandKeyWord(int nResId) {
		// Returns the native handler's result for the command key; an exception gives false.
		try {
			return JNIVisualize.getInstance().OnClickCommandKeyWord(nResId);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return false;
	}


	/**
	 * 输入面板
	 * 设置输入面板显示的按钮
	 *
	 * @param bShow         是否显示
	 * @param commandStrs   命令缩写
	 * @param commandInt32s 相应的Key值
	 */
	public void setCommandButton(boolean bShow, List<String> commandStrs, List<Integer> commandInt32s) {
		// Rebuilds both command groups from parallel lists of names and keys. Every child except
		// the first is removed from each group, using the first group's child count for both. The
		// first child is reused for the first command, and every other command gets a new button
		// that copies its layout and padding. Example: three commands reuse one button and add two
		// to each group.
		try {
			intCommandInputPanelCount = 0;
			if (radioGroupCommandInputPanel_First == null || radioGroupCommandInputPanel_Second == null) {
				radioGroupCommandInputPanel_First.setVisibility(View.GONE);
				radioGroupCommandInputPanel_Second.setVisibility(View.GONE);
				return;
			}
			// A hidden panel, or a missing list, hides both groups and leaves the count at 0.
			if (!bShow || commandStrs == null || commandInt32s == null) {
				radioGroupCommandInputPanel_First.setVisibility(View.GONE);
				radioGroupCommandInputPanel_Second.setVisibility(View.GONE);
				return;
			}
			// Both groups are made visible here; countMessageTipsAndCommandButton then hides one
			// of them when a tip is shown.
			intCommandInputPanelCount = commandStrs.size();
			if (intCommandInputPanelCount < 1) {
				radioGroupCommandInputPanel_First.setVisibility(View.GONE);
				radioGroupCommandInputPanel_Second.setVisibility(View.GONE);
			} else {
				radioGroupCommandInputPanel_First.setVisibility(View.VISIBLE);
				radioGroupCommandInputPanel_Second.setVisibility(View.VISIBLE);
			}
			// 两组按钮数量相同，按第一组的子项数移除
			int iChildCount = radioGroupCommandInputPanel_First.getChildCount() - 1;
			// Removing from the end keeps the indexes of the remaining children valid.
			for (int i = iChildCount; i > 0; i--) {
				radioGroupCommandInputPanel_First.removeViewAt(i);
			}
			for (int i = iChildCount; i > 0; i--) {
				radioGroupCommandInputPanel_Second.removeViewAt(i);
			}
			int iDrawableResId = 0;
			for (int i = 0; i < intCommandInputPanelCount; i++) {
				String strCommandStr = commandStrs.get(i); //命令缩写
				Integer nValueKey = commandInt32s.get(i); //相应的Key值
				iDrawableResId = 0;
				// A Finish or Cancel suffix picks the done or cancel icon; any other command has
				// no icon.
				if (strCommandStr.endsWith(InputPanelUtils.Finish)) {
					iDrawableResId = R.drawable.selector_cad_input_panel_cmd_done;
				} else if (strCommandStr.endsWith(InputPanelUtils.Cancel)) {
					iDrawableResId = R.drawable.selector_cad_input_panel_cmd_cancel;
				}

				if (i > 0) {
					RadioButton rb1 = new RadioButton(mContext);
					rb1.setLayoutParams(m_rb0_First.getLayoutParams());
					rb1.setButtonDrawable(android.R.color.transparent);
					rb1.setBackgroundResource(R.drawable.selector_cad_input_panel_cmd);
					rb1.setCompoundDrawablesWithIntrinsicBounds(0, iDrawableResId, 0, 0);
					rb1.setPadding(m_rb0_First.getPaddingLeft(), m_rb0_First.getPaddingTop(), m_rb0_First.getPaddingRight(), m_rb0_First.getPaddingBottom());
					// The key tag is what the group listeners parse and run; the name tag is only
					// read.
					rb1.setTag(R.id.radioGroupCommandInputPanel_First, nValueKey);
					rb1.setTag(R.id.radioGroupCommandInputPanel_Second, strCommandStr);
					rb1.setGravity(Gravity.CENTER);
					radioGroupCommandInputPanel_First.addView(rb1);
				} else {
					m_rb0_First.setButtonDrawable(android.R.color.transparent);
					m_rb0_First.setBackgroundResource(R.drawable.selector_cad_input_panel_cmd);
					m_rb0_First.setCompoundDrawablesWithIntrinsicBounds(0, iDrawableResId, 0, 0);
					m_rb0_First.setTag(R.id.radioGroupCommandInputPanel_First, nValueKey);
					m_rb0_First.setTag(R.id.radioGroupCommandInputPanel_Second, strCommandStr);
					m_rb0_First.setGravity(Gravity.CENTER);
				}

				// The second group gets the same commands with a transparent rounded background
				// instead of the command button background.
				if (i > 0) {
					RadioButton rb1 = new RadioButton(mContext);
					rb1.setLayoutParams(m_rb0_Second.getLayoutParams());
					rb1.setButtonDrawable(android.R.color.transparent);
					rb1.setBackgroundResource(R.drawable.roundcorner_color_transparent);
					rb1.setCompoundDrawablesWithIntrinsicBounds(0, iDrawableResId, 0, 0);
					rb1.setPadding(m_rb0_Second.getPaddingLeft(), m_rb0_Second.getPaddingTop(), m_rb0_Second.getPaddingRight(), m_rb0_Second.getPaddingBottom());
					rb1.setTag(R.id.radioGroupCommandInputPanel_First, nValueKey);
					rb1.setTag(R.id.radioGroupCommandInputPanel_Second, strCommandStr);
					rb1.setGravity(Gravity.CENTER);
					radioGroupCommandInputPanel_Second.addView(rb1);
				} else {
					m_rb0_Second.setButtonDrawable(android.R.color.transparent);
					m_rb0_Second.setBackgroundResource(R.drawable.roundcorner_color_transparent);
					m_rb0_Second.setCompoundDrawablesWithIntrinsicBounds(0, iDrawableResId, 0, 0);
					m_rb0_Second.setTag(R.id.radioGroupCommandInputPanel_First, nValueKey);
					m_rb0_Second.setTag(R.id.radioGroupCommandInputPanel_Second, strCommandStr);
					m_rb0_Second.setGravity(Gravity.CENTER);
				}
			}
			// The row choice is recomputed with the new count.
			countMessageTipsAndCommandButton();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
