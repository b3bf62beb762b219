package com.stone.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.amrdeveloper.treeview.TreeNode;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.caltedex.android.R;
import com.rensabex.CDATreeNode;
import com.rensabex.JNIMethodCall;
import com.rensabex.JNIVisualize;
import com.rensabex.Tree_StructureModel;
import com.stone.app.AppException;
import com.stone.app.AppManager;
import com.stone.app.ApplicationStone;
import com.stone.app.http.NewBaseAPI;
import com.stone.app.http.xUtilsAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.http.xUtilsCallBackProgress;
import com.stone.app.model.AppAdDetail;
import com.stone.app.model.AppSetting_Ad;
import com.stone.app.model.AppSetting_Ad_Public_Our;
import com.stone.app.model.EventBusData;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.model.FileTransferInfo_3D;
import com.stone.app.model.PublicResponseJSON;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.base.GlideRoundTransformation;
import com.stone.app.ui.base.GlideUtils;
import com.stone.tools.GCContentUriUtil;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCEventBusUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows one 3D model. open3DFrom picks the source: 0 is a local path or content URI, 1 checks the
 * server conversion task first, and 2 opens a shared file. Server files arrive as a list of split
 * URLs that are downloaded one after another.
 */
public class CADFiles3D_NativeActivity extends BaseActivity {
    private String strFileName = ""; //文件名
    private String FOLDER_DOWNLOAD_PATH_3D = ""; //下载文件保存到缓存目录中。
    private FileTransferInfo_3D m_FileTransferInfo_3D = null;
    private ArrayList<String> m_vsfUrlSplitList, m_vsfHashCodeList;
    /**
     * Stays empty until the first split is on disk. Whichever split first reaches a download
     * callback while this is empty becomes the opened model, and later splits never reopen it.
     */
    private String strFile3D_PathPrimary = "";
    private boolean isSuccessOpenFile = false; //当前是否已经打开到3D视图。
    private ProgressBar progressBar3D;  //显示进度条
    private TextView textViewTipsMessageValue = null; //命令提示操作信息
    private CheckBox checkBoxPoint1, checkBoxPoint2, checkBoxPoint3,
            checkBoxLine1, checkBoxLine2, checkBoxLine3,
            checkBoxPlane1, checkBoxPlane2;
    private RadioGroup radioGroupCommandInputPanel_First = null; //First 主页面输入命令集
    private RadioButton m_rb0_First = null;
    private RadioGroup radioGroupCommandInputPanel_Second = null; //Second 更多页面的命令集
    private int intCommandInputPanelCount = 0; //有效命令集总数

    public boolean isFullScreen = false;
    private int open3DFrom = 0; //打开3D文件来自何方,默认值为0:默认值0，本地打开
    private String str3DFilePath = ""; //打开3D文件路径
    private String str3DFileId = ""; //打开3D文件Id，进行解析,打开分享用户3D文件时，使用此ID。
    private String fileId_Share = ""; //当前3D文件来自被分享来源文件的ID，没有则为空
    private boolean isAppInOrOut = false;
    /**
     * Guards closeLoading so the timing report, progress reset and delayed message happen once per
     * load.
     */
    private boolean bool_check3D_Loadind = false;
    private long m_startTime = 0;

    private TreeNode currentSelectedTreeNode = null;
    private boolean isNeedOpenMainActivity = true;
    /**
     * -1 means no split task has started yet. This and intTaskCount are reset before every
     * transfer-info request.
     */
    private int intTaskIndex = -1;//获取到分片任务的索引。
    private int intTaskCount = 0;//获取到分片任务的总数。

    private Context mContext;

    /**
     * Runs only while a load is pending and the bar is still visible. It reports the elapsed
     * milliseconds since m_startTime.
     */
    private void closeLoading() {
        if (bool_check3D_Loadind && progressBar3D.getVisibility() == View.VISIBLE) {
            JNIMethodCall.setUmengDataAnalysis("Open_File_3D_Display_All", (int) (System.currentTimeMillis() - m_startTime));
            GCLogUtils.d("startLoadingTime=closeLoading=" + (System.currentTimeMillis() - m_startTime));
            GCLogUtils.d("startLoading=首次加载分片结束。。。。。。closeLoading");

            bool_check3D_Loadind = false;
            progressBar3D.setProgress(100);
            progressBar3D.setVisibility(View.GONE);

            handlerMain.sendEmptyMessageDelayed(3333, 500);

            // The PMI event is reported only when the display state is zero or more.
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
            radioGroupCommandInputPanel_First.setVisibility(View.GONE);
            radioGroupCommandInputPanel_Second.setVisibility(View.VISIBLE);

            // With no commands, both panels are hidden whatever the width check gave.
            if (intCommandInputPanelCount == 0) {
                radioGroupCommandInputPanel_First.setVisibility(View.GONE);
                radioGroupCommandInputPanel_Second.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the first ad image is used. With no images the icon view is left unchanged.
     */
    private void displayGoogleUnifiedNativeAd(NativeAdView adView, NativeAd nativeAd) {
        ImageView imageViewAdIcon = (ImageView) adView.findViewById(R.id.imageViewAdIcon);
        if (!nativeAd.getImages().isEmpty()) {
            GlideUtils.displayWithRound(mContext, imageViewAdIcon, nativeAd.getImages().get(0).getUri().toString(), GCDeviceUtils.dip2px(5), GlideRoundTransformation.CornerType.ALL);
        }
        adView.setNativeAd(nativeAd);
        // The whole ad view is registered as the body view.
        adView.setBodyView(adView);
    }

    /**
     * An existing file at saveLocalPath is reused as is. Success and error both continue with the
     * next file.
     */
    private void download_3D_Brep(final String urlSplit, final String saveLocalPath, String md5Code) {
        if (GCFileUtils.isFileExist(saveLocalPath)) {
            GCLogUtils.d("CADFiles3D_NativeActivity download_3D_Brep MD5一样可以使用缓存=" + saveLocalPath);
            startDownloadBrepFile();
            return;
        }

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
        if (GCFileUtils.isFileExist(saveLocalPath)) {
            if (TextUtils.isEmpty(md5Code) || GCFileUtils.getFileMD5(saveLocalPath).equalsIgnoreCase(md5Code)) {
                GCLogUtils.d("CADFiles3D_Debug", "CADFiles3D_NativeActivity TestStone download_3D_Split=MD5一样可以使用缓存");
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
        // Downloads under a temporary name in the same folder, "name.ext" becoming
        // "<millis>name.ext". A partial file therefore never sits at saveLocalPath, where the
        // existence check above would take it as cached.
        final String strTempName = System.currentTimeMillis() + strFileNameReal;
        final String strTempPath = GCFileUtils.getFilePathOfParent(saveLocalPath);
        // strTempPath is joined to the name without a separator, so it has to end with one.
        xUtilsAPI.DownloadFile(urlSplit, strTempPath + strTempName, false, new xUtilsCallBackProgress<File>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                GCLogUtils.d("CADFiles3D_Debug", "CADFiles3D_NativeActivity download_3D_Split onError=" + ex.getMessage());
                startDownloadSplitFile();
            }

            @Override
            public void onSuccess(File result) {
                String strTempFullPath = strTempPath + strTempName;
                GCLogUtils.d("CADFiles3D_NativeActivity download_3D_Split onSuccess=" + strTempFullPath);
                // The renamed path is only logged. openFile_3D below uses saveLocalPath, which the
                // rename is expected to produce.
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
     * Closes every tool menu. exitFullScreen restores only the two toolbars, so the menus stay
     * closed.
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
     * Returns without a request when the network is unavailable. State is cleared before the
     * request, so a repeated call starts again from the first split.
     */
    private void get3DFileTransferInfo(String strSourceFileId, boolean strShareID) {
        if (!checkNetworkAvailable(true)) {
            goBackForResult();
            return;
        }

        isSuccessOpenFile = false;
        intTaskIndex = -1;
        intTaskCount = 0;
        strFile3D_PathPrimary = "";
        m_vsfUrlSplitList = new ArrayList<>();
        m_vsfHashCodeList = new ArrayList<>();
        // The cache folder is keyed by the current user and by str3DFileId, not by
        // strSourceFileId.
        FOLDER_DOWNLOAD_PATH_3D = ApplicationStone.getInstance().getAppMyCloudPath_3D(AppSharedPreferences.getInstance().getUserId()) + str3DFileId + File.separator;

        NewBaseAPI.get3DFileTransferInfo(strSourceFileId, strShareID, new xUtilsCallBackCommon<PublicResponseJSON>() {
            @Override
            public void onSuccess(PublicResponseJSON responseJSON) {
                GCLogUtils.d("get3DFileTransferInfo 请求成功=", responseJSON.toString());
                if (responseJSON.isSuccess()) {
                    m_FileTransferInfo_3D = JSON.parseObject(responseJSON.getData(), FileTransferInfo_3D.class);
                    if (null != m_FileTransferInfo_3D && null != m_FileTransferInfo_3D.getVsfUrlSplitList()) {
                        m_vsfUrlSplitList = m_FileTransferInfo_3D.getVsfUrlSplitList();
                        m_vsfHashCodeList = m_FileTransferInfo_3D.getVsfHashCodeList();
                        // The task count follows the URL list. The hash list is taken as given.
                        intTaskCount = m_vsfUrlSplitList.size();
                        startDownloadSplitFile_First();
                    } else {
                        GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_error));
                        goBackForResult();
                    }
                } else {
                    // A re-login code clears login data and stays on screen. Other account errors
                    // leave only when handleAccountException returns true.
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
                transformBatch3D_Waiting_Close();
                GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_error));
                goBackForResult();
            }
        });
    }

    /**
     * Builds the ad from the first drawing ad entry only. Returns null when messageAD is null or
     * the list is empty or null.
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

    private void getFileData_3D() {
        getFileData_3D(false);
    }

    /**
     * filePath_Input fills both the path and the id, since for server files it carries the id. Any
     * open3DFrom other than 0, 1 or 2 only sets the title.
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
                str3DFilePath = intent.getStringExtra("filePath_Input");
                str3DFileId = intent.getStringExtra("filePath_Input");
            } else {
                str3DFilePath = "";
            }
            if (intent.hasExtra("fileId_Share")) {  //文件的来源服务ID，2D附带
                fileId_Share = intent.getStringExtra("fileId_Share");
            }
            open3DFrom = intent.getIntExtra("open3DFrom", 0); //Open File FROM 默认值0，本地打开
            isAppInOrOut = intent.getBooleanExtra("isAppInOrOut", false);
        }
        setTitleName(strFileName);

        switch (open3DFrom) {
            case 2://分享端打开3D
                // A share whose path equals its own share id, ignoring case, is fetched directly.
                // Anything else goes through openShare.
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
                // When the path does not exist and the launch came from outside or as ACTION_VIEW,
                // the path is resolved from the intent's data URI.
                if (!GCFileUtils.isFileExist(str3DFilePath) && (!isAppInOrOut || Intent.ACTION_VIEW.equals(intent.getAction()))) {
                    isAppInOrOut = false;
                    Uri uri = intent.getData();
                    str3DFilePath = GCContentUriUtil.getRealPathFromUri(mContext, uri);
                }

                JNIMethodCall.setUmengDataAnalysis("Open_Size_Drawing_3D", GCFileUtils.getFileExtensionPoint(str3DFilePath));

                if (GCFileUtils.isFileExist(str3DFilePath)) {
                    strFileName = GCFileUtils.getFileName(str3DFilePath);
                    setTitleName(strFileName);
                    start3DFileProcess();
                } else {
                    GCToastUtils.showToastPublic(getString(R.string.cad_file_notexist));
                    AppManager.getInstance().finishActivity(this);
                }
                break;
        }
    }

    private void getFileTransferInfo_3D(String strSourceFileId) {
        showProgressLoading_Self();
        // The share flag is true only when the file came from a share.
        get3DFileTransferInfo(strSourceFileId, open3DFrom == 2);
    }

    private void getMeasuretSmart_Data() {
        // Saves the choices before running the command, so they persist even if the command fails.
        AppSharedPreferences.getInstance().setBooleanValue("checkBoxPoint1", checkBoxPoint1.isChecked());
        AppSharedPreferences.getInstance().setBooleanValue("checkBoxPoint2", checkBoxPoint2.isChecked());
        AppSharedPreferences.getInstance().setBooleanValue("checkBoxPoint3", checkBoxPoint3.isChecked());
        AppSharedPreferences.getInstance().setBooleanValue("checkBoxLine1", checkBoxLine1.isChecked());
        AppSharedPreferences.getInstance().setBooleanValue("checkBoxLine2", checkBoxLine2.isChecked());
        AppSharedPreferences.getInstance().setBooleanValue("checkBoxLine3", checkBoxLine3.isChecked());
        AppSharedPreferences.getInstance().setBooleanValue("checkBoxPlane1", checkBoxPlane1.isChecked());
        AppSharedPreferences.getInstance().setBooleanValue("checkBoxPlane2", checkBoxPlane2.isChecked());

        // Builds one value from the boxes. The pieces share no bits, except that 24 already
        // contains the base 8, so the sum works like a bitwise OR. Point1 unchecked still gives 8,
        // so the value is never below 8. Point1 and Line1 checked give 24 + 128 = 152. All boxes
        // checked give 32504.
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
     * Mirrors the native tree recursively. A node is expandable only when it has at least one
     * child, and recursion depth follows the native tree.
     */
    private void getTreeNode(TreeNode parent, CDATreeNode[] mChildren) {
        if (mChildren == null || mChildren.length == 0) {
            return;
        }
        for (int i = 0; i < mChildren.length; i++) {
            CDATreeNode node = mChildren[i];
            boolean isExpandable = false;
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
     * Reopens the home screen only when it is wanted and not already running. Either way this
     * activity finishes.
     */
    private void goBackForResult() {
        hideProgressLoading_Self();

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
}
