package com.stone.app.ui.activity;
import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import androidx.recyclerview.widget.RecyclerView;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.caltedex.android.R;
import com.rensabex.JNINotifyParamsModel;
import com.rensabex.MyCADView;
import com.rensabex.cmd.OCS_CMD_FIND_OPTION;
import com.stone.app.AppManager;
import com.stone.app.ApplicationStone;
import com.stone.app.model.AppAdDetail;
import com.stone.app.model.AppSetting_Ad;
import com.stone.app.model.AppSetting_Ad_Public_Our;
import com.stone.app.model.CADNoteInfoChildFile;
import com.stone.app.model.CADNoteInfoUtils;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.base.GlideRoundTransformation;
import com.stone.app.ui.base.GlideUtils;
import com.stone.tools.GCContentUriUtil;
import com.stone.tools.GCDateUtils;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCInputKeyBoardUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCPermissionUtils;
import com.stone.tools.GCStatusBarUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.MikyouCommonDialog;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * CAD文件浏览器界面
 */
public class CADFilesActivity extends BaseActivity implements GCInputKeyBoardUtils.OnSoftKeyboardChangeListener {
    public static CADFilesActivity m_instance = null;

    public MyCADView m_MyCADView;

    public String openFileFromKey = ""; // 打开文档的渠道标记。
    public String m_OpenFilePath_OutApp = "";//文件路径(打开app例如微信,QQ传入)
    public String m_OpenFilePath_InApp = "";//文件路径(app自用)，兼容安卓发送分享
    public String m_OpenFilePath_Current = "";//当前使用的文件路径
    public boolean isAppInOrOut = false;//是否是app自己的文件
    public boolean isNewFile = false;//是否是新建文件
    public boolean isFile_RAR_ZIP = false;//是否是解压文件
    public String mTestAction = null;
    private String strCMDKEY_Mapping_Words = "";
    public boolean isFullScreen = false;//全屏模式
    public boolean boolFileStatusEdit = false;//文件状态是否编辑

    public boolean isloadOk = false;// 是否已经加载完毕
    public boolean nowLoading = false;// 正在加载中

    // 是否第一回拥有存储权限(启动就有的情况,安装时,或第一回使用的时候)
    public boolean boolFirstHasStoragePermission = false;

    private Context mContext;

    public ChatInfo mChatInfo;
    public String mFileId = "";
    public int intCurrentOpenModeValue = 1;// 当前打开模式
    private View layoutViewTagPanelView;
    private ListView listViewViewTag;
    private RadioButton radioButtonViewTagOld;
    private List<JNINotifyParamsModel> listDataShowViewTag = new ArrayList<>();
    private List<JNINotifyParamsModel> listDataShowViewTagShow = new ArrayList<>();
    private int selectedIndexViewTag = -1;
    private RecyclerView quickCommendRecyclerView;
    private List<CADNoteInfoChildFile> m_CADNoteImageList_ShowNow;
    private List<CADNoteInfoChildFile> m_CADNoteImageList_Old;
    public static View layoutMenusNew;
    private CheckBox checkBoxMapping_CommonWordsHead;
    private View viewCommonWordsChild;
    private RecyclerView recyclerviewCommonWords;
    private int commonWordsIndex;
    public boolean mIsChatFileMode;

    private void deleteViewTagDialog(final int index){
        try {
            m_MikyouCommonDialog_Public_Current = new MikyouCommonDialog(
                    mContext,
                    mContext.getString(R.string.cad_cmd_toolbox_view_tag_delete),
                    "",
                    mContext.getString(R.string.ok),
                    mContext.getString(R.string.cancel), true
            ).setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                @Override
                public void dialogNegativeListener(View view, DialogInterface dialog, int btnResult) {

                }

                @Override
                public void dialogPositiveListener(View view, DialogInterface dialog, int btnResult) {
                    // The shown entry's getIntCustom value picks the entry to drop from the full
                    // stored tag list, so the shown list and the stored list can differ in order
                    // and length.
                    listDataShowViewTag.remove(listDataShowViewTagShow.get(index).getIntCustom());

                    // Save first and then read back, so the in-memory list matches exactly what is
                    // stored for this file path before the shown list is rebuilt.
                    AppSharedPreferences.getInstance().setCADViewTagList(m_OpenFilePath_Current, listDataShowViewTag);
                    listDataShowViewTag = AppSharedPreferences.getInstance().getCADViewTagList(m_OpenFilePath_Current);
                    loadViewTagData();

                    // A deleted row above the selection moves the selection up by one. For
                    // example, with row 3 selected, deleting row 1 leaves the selection on row 2.
                    if(selectedIndexViewTag > index && selectedIndexViewTag > 0){
                        radioButtonViewTagOld.setChecked(false);
                        selectedIndexViewTag--;
                        listViewViewTag.setItemChecked(selectedIndexViewTag, true);
                    }else if(selectedIndexViewTag == index){
                        radioButtonViewTagOld.setChecked(false);
                        selectedIndexViewTag = -1;
                        listViewViewTag.setItemChecked(selectedIndexViewTag, true);
                    }
                }
            });
            m_MikyouCommonDialog_Public_Current.showDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void displayGoogleUnifiedNativeAd(NativeAdView adView, NativeAd nativeAd) {
        final ImageView imageViewIcon = adView.findViewById(R.id.imageViewAdIcon);
        // Only the first ad image is used as the icon. With no images the icon is left as it is.
        if(!nativeAd.getImages().isEmpty()){
            GlideUtils.displayWithRound(mContext,imageViewIcon,nativeAd.getImages().get(0).getUri().toString(),
                    GCDeviceUtils.dip2px(5), GlideRoundTransformation.CornerType.ALL
            );
        }
        adView.setNativeAd(nativeAd);
        // The whole ad view is registered as the body asset.
        adView.setBodyView(adView);
    }
    private List<CADNoteInfoChildFile> m_CADNoteImageList_Add;
    private List<CADNoteInfoChildFile> m_CADNoteImageList_Delete;
    private int intNoteInfoMediaDownloadCount = 0;
    private void downloadNoteInfoMediaData() {
        List<String> listFiles = CADNoteInfoUtils.getCADFileNoteInfoMediaFile_DownloadLocal(m_OpenFilePath_Current);
        // With no media to fetch, only a toast is shown and nothing is marked or downloaded.
        intNoteInfoMediaDownloadCount = listFiles.size();
        if(intNoteInfoMediaDownloadCount < 1){
            GCToastUtils.showToastPublic(mContext.getString(R.string.cad_cmd_note_media_download_tips1));
            return;
        }
        showDownloadNoteInfoMediaData(true);
        // This flag is set before the download starts, not after it ends.
        AppSharedPreferences.getInstance().setBooleanValue("downloadNoteInfoMediaData",true);
        CADNoteInfoUtils.getOSSConfigDownload_NoteMedia(m_OpenFilePath_Current, listFiles);
    }

    private void editNoteImage(int position){
        try{
            // Both lists are matched by position. Only the old list's size is checked, so the
            // shown list must be at least as long.
            if(position>=0 && position<m_CADNoteImageList_Old.size()){
                // Paths and comments are compared ignoring case, so a change in case alone is not
                // marked as an edit.
                if(!m_CADNoteImageList_Old.get(position).getPath().equalsIgnoreCase(m_CADNoteImageList_ShowNow.get(position).getPath())){
                    m_CADNoteImageList_Old.get(position).setPath(m_CADNoteImageList_ShowNow.get(position).getPath());
                    m_CADNoteImageList_Old.get(position).setEditImagePath(true);
                }
                if(!m_CADNoteImageList_Old.get(position).getComment().equalsIgnoreCase(m_CADNoteImageList_ShowNow.get(position).getComment())){
                    m_CADNoteImageList_Old.get(position).setComment(m_CADNoteImageList_ShowNow.get(position).getComment());
                    m_CADNoteImageList_Old.get(position).setEditImageContent(true);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // This log runs even when the position is out of range.
        GCLogUtils.d("NoteTest editNoteImage Show="+m_CADNoteImageList_ShowNow.size()+"old="+m_CADNoteImageList_Old.size()+"add="+m_CADNoteImageList_Add.size()+"delete="+m_CADNoteImageList_Delete.size());
    }

    private void exitOtherThirdParty(){
        // 检查后台是否开启返回首页功能
        if(AppSharedPreferences.getInstance().getAppParams().getBackToHomeInterval() >= 0){
            Date m_DateNow = GCDateUtils.getDateNow();
            Date m_DateTimeLast = GCDateUtils.getTimeStampToDate(AppSharedPreferences.getInstance().getBackToHomeTimeLast());
            long BackToHomeInterval = AppSharedPreferences.getInstance().getAppParams().getBackToHomeInterval();
            long timeIntervalSeconds = GCDateUtils.getDateDifferenceSeconds(m_DateNow,m_DateTimeLast);
            // A negative interval turns this off. When more seconds than the interval have passed
            // since the last return (for example 700 > 600), record the time, go back to the home
            // screen and close only this screen. Otherwise the whole app exits.
            if(timeIntervalSeconds > BackToHomeInterval){
                AppSharedPreferences.getInstance().setBackToHomeTimeLast(System.currentTimeMillis());
                Intent m_Intent = new Intent();
                // The caller gets whether the file was edited through the "EditStatus" extra.
                m_Intent.putExtra("EditStatus",boolFileStatusEdit);
                setResult(RESULT_OK, m_Intent);
                // The home screen is started only when it is not already running.
                boolean activityRunning = AppManager.checkActivityRunning(mContext, MainActivityHome.class);
                if(!activityRunning){
                    Intent m_Intent2 = new Intent(mContext, MainActivityHome.class);
                    m_Intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(m_Intent2);
                }
                AppManager.getInstance().finishActivity(this);
            }else{
                AppManager.getInstance().AppExit();
            }
        }else{
            AppManager.getInstance().AppExit();
        }
}

    private void facebookSDKCount() {
        try {
            // Only the file name is sent with the event, and any failure is printed and ignored so
            // opening goes on.
            AppEventsLogger logger = AppEventsLogger.newLogger(getApplicationContext());
            Bundle  parameters = new Bundle();
            parameters.putString("FileName", GCFileUtils.getFileName(m_OpenFilePath_Current));
            logger.logEvent("OpenCADFile",parameters);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void finishMappingCommonWords(boolean show) {
        // Does nothing until the common words list exists. The panel is collapsed and its header
        // unchecked only when show is true. The word and index are reset either way.
        if(recyclerviewCommonWords != null){
            strCMDKEY_Mapping_Words = "";
            commonWordsIndex = -1;
            refreshMappingCommonWords();
            if (show) {
                viewCommonWordsChild.setVisibility(View.GONE);
                checkBoxMapping_CommonWordsHead.setChecked(false);
            }
        }
    }

    private void fitscreenDone() {
    	try {
            if(isloadOk){// 防止还没有加载完成就进行全屏显示
            	ApplicationStone.getInstance().getJNIMethodCall().FullView();
        	}
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

    private void fullscreenDone() {
    	try {
    		// The view tag panel and command input are closed before the toolbars are hidden.
    		if (layoutViewTagPanelView.getVisibility() == View.VISIBLE) {
                hideViewTag();
                runCommandInputPanelCancel();
                runCommandKeyWordCancel();
            }
    		// isloadOk is checked when the delayed task runs, not when it is posted, so loading
    		// that finishes within the delay still allows full screen.
    		new Handler().postDelayed(new Runnable(){
				@Override
				public void run() {
		            if(isloadOk){// 防止还没有加载完成就进行全屏显示
                        if (m_MyCADView != null) {
                            m_MyCADView.bFullScreen = true;
                        }
		        		isFullScreen = true;
                        ApplicationStone.getInstance().getJNIMethodCall().SetFullScreen(isFullScreen);
		
		                findViewById(R.id.linearLayoutParentToolsBar)
		                        .setVisibility(View.GONE);
		                findViewById(
		                        R.id.linearLayoutTopToolsBarRightToFullScreen)
		                        .setVisibility(View.VISIBLE);
		                layoutMenusNew.setVisibility(View.GONE);
					 	quickCommendRecyclerView.setVisibility(View.GONE);
		                GCStatusBarUtils.setFullScreen(CADFilesActivity.this);
                    	showChatView();
		        	}
				}
    		}, 10);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

    private void fullscreenExit() {
    	try {
	    	if (m_MyCADView != null) {
                m_MyCADView.bFullScreen = false;
            }
	    	isFullScreen = false;
            ApplicationStone.getInstance().getJNIMethodCall().SetFullScreen(isFullScreen);
            // Editing is allowed again only in open mode 1.
            ApplicationStone.getInstance().getJNIMethodCall().SetEditable(intCurrentOpenModeValue == 1);
	        findViewById(R.id.linearLayoutTopToolsBarRightToFullScreen)
	                .setVisibility(View.GONE);
	        findViewById(R.id.linearLayoutParentToolsBar).setVisibility(
	                View.VISIBLE);
	        // The bottom menus come back only in open mode 0. In other modes they stay hidden
	        // after leaving full screen.
	        if(intCurrentOpenModeValue== 0){
	        	layoutMenusNew.setVisibility(View.VISIBLE);
	        }
        	showChatView();
	        GCStatusBarUtils.clearFullscreen(CADFilesActivity.this);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

    private void getCADFilePath() {
        if (!isAppInOrOut) {
            try {
                // Skip this while a load is running so the same file is not loaded twice.
                if (!nowLoading) {
                    CAD_setUmengDataAnalysis("OPEN_OUTSIDE_DRAWING");
                    m_OpenFilePath_Current = m_OpenFilePath_OutApp;
                    loadFile();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                if (!nowLoading) {
                    CAD_setUmengDataAnalysis("OPEN_INSIDE_DRAWING");
                    m_OpenFilePath_Current = m_OpenFilePath_InApp;
                    loadFile();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Valid only while m_instance is set. These static helpers look views up on the current
     * activity instance.
     */
    public static ListView getCmdLayerListView() {
        return (ListView) (m_instance.findViewById(R.id.listViewLayer));
    }

    public static ListView getCmdLayoutListView() {
        return (ListView) (m_instance.findViewById(R.id.listViewLayout));
    }

    private AppAdDetail getDrawingAds(AppSetting_Ad m_AppSetting_Ad){
        if(m_AppSetting_Ad == null){
            return null;
        }
        // Only the first configured drawing ad is used, and it starts with both click and show
        // enabled.
        List<AppSetting_Ad_Public_Our> eAds = m_AppSetting_Ad.getAd_setting_drawing().getAds();
        if(eAds == null || eAds.isEmpty() ){
            return null;
        }
        AppSetting_Ad_Public_Our adUtils = eAds.get(0);
        AppAdDetail m_AppAdDetail = new AppAdDetail();
        m_AppAdDetail.setAl(adUtils.getTarget_url());
        m_AppAdDetail.setOpen_type(adUtils.getOpen_type());
        m_AppAdDetail.setIsTagAdd(adUtils.getIsTagAdd());
        //状态默认可开启
        m_AppAdDetail.setStatusClick(true);
        m_AppAdDetail.setStatusShow(true);
        List<String> api = new ArrayList<>();
        api.add(adUtils.getAd_icon());
        m_AppAdDetail.setApi(api);
        return m_AppAdDetail;
    }

    private void getFileData_CAD() {
        getFileData_CAD(false);
    }
    // 获取文件数据
    private void getFileData_CAD(boolean boolGetInfoOnly) {
        Intent intent = this.getIntent();
        if (intent != null) {
            if(intent.hasExtra("fileName")){
                this.m_OpenFilePath_InApp = intent.getStringExtra("fileName");
            }else{
                this.m_OpenFilePath_InApp = "";
            }
            if(intent.hasExtra("fileFrom")){
                openFileFromKey = intent.getStringExtra("fileFrom");
            }else{
                openFileFromKey = "other";
            }
            isAppInOrOut = intent.getBooleanExtra("isAppInOrOut", false);
            isNewFile = intent.getBooleanExtra("isNewFile", false);
            isFile_RAR_ZIP = intent.getBooleanExtra("isFile_RAR_ZIP", false);
            mTestAction = intent.getStringExtra("TestAction");
            mChatInfo = (ChatInfo) intent.getSerializableExtra("chatInfo");
            mFileId = intent.getStringExtra("fileId");
            mIsChatFileMode = intent.getBooleanExtra("isChatFileMode",false);
            // When the in-app path exists it serves as the outside path too. Otherwise the path is
            // taken from the intent's data URI, but only for outside opens or ACTION_VIEW.
            if (GCFileUtils.isFileExist(m_OpenFilePath_InApp)) {
                m_OpenFilePath_OutApp = m_OpenFilePath_InApp;
            } else {
                // 外部打开文件。
                if (!isAppInOrOut || Intent.ACTION_VIEW.equals(intent.getAction())) {
                    Uri uri = intent.getData();
                    m_OpenFilePath_OutApp = GCContentUriUtil.getRealPathFromUri(mContext, uri);
                }
            }
            if(isNewFile){
                AppSharedPreferences.getInstance().deleteCADViewTag(ApplicationStone.getInstance().getCreateNewFile());
            }
        }
        // Same path choice as getFilePermissions_LoadData: the in-app path for files from inside
        // the app, the outside path otherwise.
        String tempPath = m_OpenFilePath_InApp;
        if (!isAppInOrOut) {
            tempPath = m_OpenFilePath_OutApp;
        }
        // Info-only calls return before the existence check, so they never show the toast or close
        // the screen.
        if(boolGetInfoOnly){
            return;
        }
        // Files opened from chat skip the existence check.
        if (!"chat".equalsIgnoreCase(openFileFromKey) && !GCFileUtils.isFileExist(tempPath)) {
            GCToastUtils.showToastPublic(getString(R.string.cad_file_notexist) + ":" + tempPath);
            exit();
            return;
        }
    }

    private void getFilePermissions_LoadData() {
        m_OpenFilePath_Current = m_OpenFilePath_InApp;
        if (!isAppInOrOut) {
            m_OpenFilePath_Current = m_OpenFilePath_OutApp;
        }
        // The Google Play channel checks access for this path only. Other channels on Android 11
        // and above ask for all-files access first, unless the path is empty or lies in the app's
        // own data folder.
        if(GCDeviceUtils.isAppUmengChannel_GooglePlay(this)){
            if (GCPermissionUtils.hasPermissionStorage_FilePath(mContext, m_OpenFilePath_Current)) {

                boolFirstHasStoragePermission = true;
                getFileData_CAD();

                showOpenMode();
            } else {
                boolFirstHasStoragePermission = false;

                //2.获取文件读写权限相关
                if (GCPermissionUtils.hasPermissionStorage(mContext) || AppSharedPreferences.getInstance().getAppPermissionsRefused(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    //用户拒绝过，显示拒绝时的提示，再次申请权限
                    requestPermissionsForApp();
                } else {
                    //3.执行权限申请前的提示
                    beforPermissionsShow();
                }
            }
        }else{
            if(GCDeviceUtils.isAndroid11_Above() && (!GCPermissionUtils.hasPermissionStorage_All(mContext) && !TextUtils.isEmpty(m_OpenFilePath_Current) && !GCFileUtils.isAndroidDataFilesPath(m_OpenFilePath_Current))){
                requestPermissionsForApp_Storage_All(this);
            }else{
                GCLogUtils.d("开图问题排查 getFilePermissions_LoadData");
                if (GCPermissionUtils.hasPermissionStorage_FilePath(mContext, m_OpenFilePath_Current)) {
                    GCLogUtils.d("开图问题排查 getFilePermissions_LoadData GCPermissionUtils.hasPermissionStorage_FilePath(mContext, m_OpenFilePath_Current)");

                    boolFirstHasStoragePermission = true;
                    getFileData_CAD();

                    showOpenMode();
                } else {
                    // 是否第一回拥有存储权限(启动就有的情况,安装时,或第一回使用的时候)
                    boolFirstHasStoragePermission = false;
                    // With no path there is nothing to check access for, so loading goes on
                    // without a permission request.
                    if(TextUtils.isEmpty(m_OpenFilePath_Current)){

                        getFileData_CAD();

                        showOpenMode();
                        return;
                    }
                    //2.获取文件读写权限相关
                    if (GCPermissionUtils.hasPermissionStorage_Android11(mContext) || AppSharedPreferences.getInstance().getAppPermissionsRefused(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        //用户拒绝过，显示拒绝时的提示，再次申请权限
                        requestPermissionsForApp_Storage(this);
                    } else {
                        //3.执行权限申请前的提示
                        beforePermissionsShow_Storage(this);
                    }

                }
            }
        }
    }

    private int find_nOptions = 0;
    private CheckBox checkBoxFindOption0, checkBoxFindOption1, checkBoxFindOption2, checkBoxFindOption3, checkBoxFindOption4, checkBoxFindOption5, checkBoxFindOption6, checkBoxFindOption7;
    private void getFindOptionIntValue() {
        find_nOptions = 0;
        if (checkBoxFindOption7 != null) {
            if (checkBoxFindOption0.isChecked()) {
                find_nOptions += OCS_CMD_FIND_OPTION.kFindOptionCase.toInt();
            }
            if (checkBoxFindOption1.isChecked()) {
                find_nOptions += OCS_CMD_FIND_OPTION.kFindOptionWholeWorld.toInt();
            }
            if (checkBoxFindOption2.isChecked()) {
                find_nOptions += OCS_CMD_FIND_OPTION.kFindOptionWildCards.toInt();
            }
            if (checkBoxFindOption3.isChecked()) {
                find_nOptions += OCS_CMD_FIND_OPTION.kFindOptionExtend.toInt();
            }
            if (checkBoxFindOption4.isChecked()) {
                find_nOptions += OCS_CMD_FIND_OPTION.kFindOptionBlock.toInt();
            }
            if (checkBoxFindOption5.isChecked()) {
                find_nOptions += OCS_CMD_FIND_OPTION.kFindOptionFrozen.toInt();
            }
            if (checkBoxFindOption6.isChecked()) {
                find_nOptions += OCS_CMD_FIND_OPTION.kFindOptionDiacritic.toInt();
            }
            if (checkBoxFindOption7.isChecked()) {
                find_nOptions += OCS_CMD_FIND_OPTION.kFindOptionFullHalf.toInt();
            }
        } else {
            // Used when the option check boxes were never set up. The values of the checked boxes
            // are added together, and only the last box is tested, so all eight are taken to be
            // set together.
            find_nOptions = 120;// 值为 8+16+32+64
        }
    }

}
