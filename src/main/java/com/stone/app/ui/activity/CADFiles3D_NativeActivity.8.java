package com.stone.app.ui.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amrdeveloper.treeview.TreeNode;
import com.anythink.nativead.api.NativeAd;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.caltedex.android.R;
import com.rensabex.CDATreeNode;
import com.rensabex.InputPanelUtils;
import com.rensabex.JNIMethodCall;
import com.rensabex.JNIVisualize;
import com.rensabex.MyCADView_3D;
import com.rensabex.Tree_CustomTreeViewAdapter;
import com.rensabex.Tree_StructureModel;
import com.stone.ad.SDKADAdapter;
import com.stone.ad.TopOnAdManager;
import com.stone.ad.TradPlusAdManager;
import com.stone.app.AppConstants;
import com.stone.app.AppException;
import com.stone.app.ApplicationStone;
import com.stone.app.http.NewBaseAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.model.AppAdDetail;
import com.stone.app.model.AppSetting_Ad;
import com.stone.app.model.FileTransferInfo_3D;
import com.stone.app.model.PublicResponseJSON;
import com.stone.app.model.ShareInfo;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.base.GlideUtils;
import com.stone.tools.GCAnimationsUtils;
import com.stone.tools.GCDateUtils;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCToastUtils;
import com.tradplus.ads.mgr.nativead.TPCustomNativeAd;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 3D CAD文件查看
 */
public class CADFiles3D_NativeActivity extends BaseActivity {
    // PMI显示开关
    private CheckBox checkBoxCmd_pmi;
    // 智能测量复选框
    private CheckBox checkBoxLine1;
    private CheckBox checkBoxLine2;
    private CheckBox checkBoxLine3;
    private CheckBox checkBoxPlane1;
    private CheckBox checkBoxPlane2;
    private CheckBox checkBoxPoint1;
    private CheckBox checkBoxPoint2;
    private CheckBox checkBoxPoint3;
    private Context mContext;                                       // Activity的上下文
    private MyCADView_3D myCADView_3D;                              // CADView
    private FileTransferInfo_3D m_FileTransferInfo_3D = null;       // 打开文件信息
    private boolean isSuccessOpenFile = false;                      // 打开文件后是否成功
    private View viewPanelTipsMessage = null;                       // 显示提示信息Panel
    private FrameLayout viewCADView_3D_Container;                   // CADView容器
    private TextView textViewTipsMessageValue = null;               // 显示提示信息文本
    private String str3DFileId = "";                                // 3D文件ID
    private long m_startTime = 0;                                   // 用于记录时间
    private boolean boolSampleFile = false;                         // 开启示例文件
    private boolean initPageViewALL_Success = false;                // 用于记录是否已初始化数据，或是打开文件
    // 用于显示树File Structure
    private RecyclerView mTreeRecyclerView;                         // 用于显示3D模型树里结构
    private List<TreeNode> mListTreeNodes = new ArrayList<>();      // 树结构数据，父节点数据，也就是File Name节点
    private Tree_CustomTreeViewAdapter mTreeViewAdapter;            // 树显示Adapter
    public CDATreeNode mCDATreeNode = null;                         // JNIVisualize.GetCDATreeRoot()获取的模型树最顶层（File Name）
    public long mLongTreeRootNodeId = 0;                            // 模型树根节点ID
    private JSONObject m_JSONObjectTranslateData = null;            // 翻译关键字Json数据
    private int m_ExplodeMaxDepth = 1;                       //爆炸图对话框中显示条目，读取的模型树总深度，根据此值生成m_ExplodeDepth List数据
    private List<String> m_ExplodeDepthDataList = new ArrayList<>();
    //广告
    private TPCustomNativeAd mTpCustomNativeAd = null;               // 广告
    private NativeAd mTopNativeAd = null;                           // 广告
    private boolean boolAD_Vertical = true;                            // 广告横板,true竖版


    /***********************************************************************
     * 加载TopOn广告，当天显示次数未超过设置的最大次数时加载
     */
    private void loadTopOnAds() {
        String today = GCDateUtils.getDateToString_YYYY_MM_DD_CN(new Date());
        // One day back is 1000 * 60 * 60 * 24 = 86,400,000 ms before now.
        String previousDay = GCDateUtils.getDateToString_YYYY_MM_DD_CN(new Date(System.currentTimeMillis() -
                (1000L * 60 * 60 * 24 * 1)));
        GCLogUtils.d("loadExitAppAds today=" + today + " previousDay=" + previousDay);  //当前日期，前一天日志
        // Only the counter key for exactly one day back is removed. Today's key keeps counting
        // toward the daily limit.
        AppSharedPreferences.getInstance().removeKey("exit_cad_" + previousDay);
        int adListNum = AppSharedPreferences.getInstance().getIntValue("exit_cad_" + today, 0);
        AppSetting_Ad appSetting_ad = AppSharedPreferences.getInstance().getAdSetting();
        // The ad is loaded only while today's count is below show_nums. A missing ad setting, or a
        // show_nums of 0, means nothing is loaded.
        if (appSetting_ad != null && appSetting_ad.getAd_setting_drawing() != null && adListNum < appSetting_ad
                .getAd_setting_drawing().getShow_nums()) {
            TopOnAdManager.getInstance().load3DCADExitNativeAd(CADFiles3D_NativeActivity.this, new SDKADAdapter<NativeAd>() {
                @Override
                public void onADLoadSuccess(NativeAd adNativeExitBean) {
                    // The ad is only kept here for later display. Loading it does not increase
                    // today's count.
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
        // Same daily-counter rule as loadTopOnAds, sharing the same "exit_cad_" keys, so both
        // networks draw on one daily limit.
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
        // Without a tree view or a tree root nothing changes, and the existing list is left as it
        // was.
        if (null != mTreeRecyclerView && null != mCDATreeNode) {
            if (null != mListTreeNodes) {
                mListTreeNodes.clear();
            }
            // The root id is taken before the root's name is overwritten with the file name, or
            // with "Test" when there is no file info.
            mLongTreeRootNodeId = mCDATreeNode.mNodeId;
            if (m_FileTransferInfo_3D != null) {
                mCDATreeNode.mName = m_FileTransferInfo_3D.getFileName();
            } else {
                mCDATreeNode.mName = "Test";
            }
            // The root is marked as having children only when the child array is non-null and
            // non-empty.
            boolean isCDA = mCDATreeNode.mChildren != null && mCDATreeNode.mChildren.length > 0;
            Tree_StructureModel structureModel = new Tree_StructureModel(mCDATreeNode.getmNodeId(),
                    loadTreeData_Translate(mCDATreeNode.getmName()), mCDATreeNode.getmName(), 1, isCDA);
            TreeNode rootNode = new TreeNode(structureModel, R.layout.cadmain_3d_tree_item_node);
            mListTreeNodes.add(rootNode);
            getTreeNode(rootNode, mCDATreeNode.mChildren);
            // The list holds only the root node, with its children attached by getTreeNode.
            // mTreeViewAdapter must already exist.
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
        // With no translation data loaded, the name is returned as it came in.
        if (null != m_JSONObjectTranslateData && !m_JSONObjectTranslateData.isEmpty()) {
            // 匹配 (1230) 或 [1230] 或 [1230](1230)
            Pattern pa = Pattern.compile("^(\\[\\d+\\])$|(\\(\\d+\\))$|(\\[\\d+\\])(\\(\\d+\\))$");
            Matcher ma = pa.matcher(strName);
            if (ma.find()) {
                // 替换掉(1230) 或 [1230]，获取关键字
                str = strName.replaceAll("^(\\[\\d+\\])$|(\\(\\d+\\))$|(\\[\\d+\\])(\\(\\d+\\))$", "");
                // 获取(1230) 或 [1230]
                String symbol = ma.group();
                str = str.trim();   //去掉前后空格
                if (m_JSONObjectTranslateData.containsKey(str)) {
                    // The lookup uses the trimmed key, and the symbol is appended with no space,
                    // so "Bolt [2](7)" becomes the translation followed directly by "[2](7)".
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
        GCLogUtils.d("CADFiles3D_Debug", "CADFiles3D_NativeActivity openFile_3D=" + strFileFullPath);
        showProgressLoading_Self();
        m_startTime = System.currentTimeMillis();
        isSuccessOpenFile = myCADView_3D.readFile(strFileFullPath);
        if (isSuccessOpenFile) {
            // Elapsed milliseconds are reported as an int, for the successful open only.
            JNIMethodCall.setUmengDataAnalysis("Open_File_3D_Main_Render", (int) (System.currentTimeMillis() -
                    m_startTime));
            GCLogUtils.d("startLoadingTime=openFile_3D=" + (System.currentTimeMillis() - m_startTime));
            hideProgressLoading_Self();
            // The tree root is fetched only while it is null. resetNewIntentData clears it so a
            // newly opened file fetches its own root.
            if (mCDATreeNode == null) {
                mCDATreeNode = JNIVisualize.GetCDATreeRoot();
            }
            if (null != mCDATreeNode) {
                // Translation data is loaded only when a tree root exists, since it is used only
                // for tree names.
                m_JSONObjectTranslateData = AppConstants.getJSONData_Tree3D(mContext);
            }
            m_ExplodeMaxDepth = JNIVisualize.GetExplodeMaxDepth();
            // Adds one entry per explode depth level, so a max depth of 3 gives "1", "2", "3". The
            // list is appended to, not cleared. resetNewIntentData swaps in an empty list before
            // another file is opened. A depth of 0 or less leaves it empty.
            for (int i = 0; i < m_ExplodeMaxDepth; i++) {
                m_ExplodeDepthDataList.add("" + (i + 1));
            }
        } else {
            hideProgressLoading_Self();
            // On failure isSuccessOpenFile stays false and no tree or explode data is read.
            GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.cad_openfile_error)); //Open file error!
        }
    }


    /**
     * 当来IntentData参数打开另文件时，重新创建CADView并加载文件信息
     */
    private void openFile_New() {
        GCLogUtils.d("CADFiles3D_Debug", "CADFiles3D_NativeActivity onNewIntent=openFile_New Start");
        // The old view is destroyed before it is removed. The new view must be in the field and
        // attached before getFileData_3D, because openFile_3D reads the file through myCADView_3D.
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
        // Without a network connection the screen closes at once and no request is sent.
        if (!checkNetworkAvailable(true)) {
            goBackForResult();
            return;
        }
        // Sample share codes are matched ignoring case. The flag is set before the request and is
        // never cleared here.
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
                    if (result.isSuccess()) {
                        ShareInfo shareInfo = JSON.parseObject(result.getData(), ShareInfo.class);
                        if (shareInfo != null) {
                            // The file id is stored before the share is shown.
                            str3DFileId = shareInfo.getFileIds();
                            shareInfo.setShareCode(shareCode);
                            openShare_3DFile_Show(mContext, shareInfo, true);
                        } else {
                            GCToastUtils.showToastPublic(ApplicationStone.getInstance().getString(R.string
                                    .note_share_error_0201003));
                            goBackForResult();
                        }
                    } else {
                        // A deleted shared file is also removed from the recent files. If neither
                        // this nor the account handler applies, the activity stays open.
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
        // Checked means PMI is shown, so the label and icon offer hiding it. The native state is
        // set last, from the same checked value.
        if (checkBoxCmd_pmi.isChecked()) {
            checkBoxCmd_pmi.setText(mContext.getString(R.string.cad_3d_main_menu_pmi_hide));
            checkBoxCmd_pmi.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable
                    .cad_3d_main_menu_pmi_hide, 0, 0);
        } else {
            checkBoxCmd_pmi.setText(mContext.getString(R.string.cad_3d_main_menu_pmi_show));
            checkBoxCmd_pmi.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable
                    .cad_3d_main_menu_pmi_show, 0, 0);
        }
        JNIVisualize.SetPMIDisplayState(checkBoxCmd_pmi.isChecked());
    }

    /**
     * 同意用户协议后，第三方SDK加载成功且尚未初始化时，加载文件数据
     */
    private void receiveAllowUserAgreement_After() {
        // initPageViewALL_Success makes the file load and the ad list request run at most once,
        // and only after the third-party SDKs report success.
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
        mCDATreeNode = null;
        m_ExplodeDepthDataList = new ArrayList<>();
        // With the tree view cleared, loadTreeData does nothing until a new tree view is set up.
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
        // The view is reset before the top menu is checked, so the menu reflects the reset state.
        JNIVisualize.DoResetView();
        checkToolsMenus_Top();
    }

    /**
     * 缓存广告图片，并记录图片是否为竖版
     */
    private void setCacheImageFile(AppAdDetail adDetail) {
        GCLogUtils.d("ADDrawing", "8");
        if (adDetail != null) {
            GCLogUtils.d("ADDrawing", "9");
            // HTML ads are treated as vertical without measuring anything.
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
                                // Vertical means taller than wide, so a square image counts as
                                // horizontal. Returning false lets Glide carry on with its normal
                                // handling.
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
        ViewGroup.LayoutParams layoutParams = inputPanelView.getLayoutParams();
        // Without layout params the panel size is left unchanged.
        if (null != layoutParams) {
            // Width comes from the shorter screen side, so the panel keeps the same width in
            // either orientation. For example, 1080x2340 uses 1080 times the factor.
            int min_16_9_ScreenHeightWidth = Math.min(GCDeviceUtils.getScreenSizeWidth(mContext), GCDeviceUtils
                    .getScreenSizeHeight(mContext));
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
        // Data is read once, after all eight boxes share the same state.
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
        // Any exception while updating the panel is caught and printed, so a missing view does not
        // end the activity.
        try {
            // An empty value hides the panel and restores both toolbars. finishAllCommand runs
            // even when the panel was already hidden.
            if (TextUtils.isEmpty(value)) {
                // 隐藏提示文本显示界面
                if (viewPanelTipsMessage.getVisibility() == View.VISIBLE) {
                    viewPanelTipsMessage.setVisibility(View.GONE);
                    findViewById(R.id.viewToolsBar_Top).setVisibility(View.VISIBLE);
                    findViewById(R.id.viewToolsBar_Bottom).setVisibility(View.VISIBLE);
                }
                finishAllCommand();
            } else {
                // The slide-in animation and toolbar hiding happen only when the panel becomes
                // visible. The text is updated every time.
                if (viewPanelTipsMessage.getVisibility() != View.VISIBLE) {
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
        // A null or empty title clears the header text.
        if (!TextUtils.isEmpty(title)) {
            getHeaderTextViewTitle().setText(title);
        } else {
            getHeaderTextViewTitle().setText("");
        }
    }
}
