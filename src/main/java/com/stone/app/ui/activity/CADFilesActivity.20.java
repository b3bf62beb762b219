package com.stone.app.ui.activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.caltedex.android.R;
import com.rensabex.CADJniWrap;
import com.rensabex.JNINotifyParamsModel;
import com.rensabex.MyCADView;
import com.rensabex.cmd.OCS_RESTULT;
import com.joanzapata.android.QuickAdapter;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.melririo.MelriRioManager;
import com.stone.ad.GoogleAdSDKManager;
import com.stone.ad.SDKADAdapter;
import com.stone.ad.TopOnAdManager;
import com.stone.ad.TradPlusAdManager;
import com.stone.app.AppThreadManager;
import com.stone.app.ApplicationStone;
import com.stone.app.model.AppSetting_Ad;
import com.stone.app.model.CADNoteInfoChildFile;
import com.stone.app.model.CADNoteInfoUtils;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.CAD_ViewBlockInsert;
import com.stone.app.ui.view.CAD_ViewGraphSearch;
import com.stone.app.ui.view.CAD_ViewMeasureRecord;
import com.stone.app.ui.view.CAD_ViewMeasureRecordCount;
import com.stone.app.ui.view.CAD_ViewNoteFind;
import com.stone.app.ui.view.PopupWindowsCAD_NoteImageList;
import com.stone.tools.GCDateUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCInputKeyBoardUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCXrefManager;
import com.stone.tools.MikyouCommonDialog;
import com.tradplus.ads.mgr.nativead.TPCustomNativeAd;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 图纸查看页面
 */
public class CADFilesActivity extends BaseActivity implements GCInputKeyBoardUtils.OnSoftKeyboardChangeListener {

    private Context mContext;

    public static View layoutMenusNew;
    private View viewTopBack;
    private View viewTopMenusShow;

    private CAD_ViewNoteFind cad_ViewNoteFind;
    private CAD_ViewGraphSearch cad_viewGraphSearch;
    private CAD_ViewMeasureRecord cad_ViewMeasureRecord;
    private CAD_ViewMeasureRecordCount cad_ViewMeasureRecordCount;
    private CAD_ViewBlockInsert cad_ViewBlockInsert;
    public MyCADView m_MyCADView;
    public String m_OpenFilePath_Current = "";// 打开过程中的图纸路径

    private MelriRioManager mMelriRioManager;

    private PopupWindow popupWindowTopMenus = null;

    public boolean isFullScreen = false;

    public boolean isModelSpace = true;

    private MikyouCommonDialog showADDrawing;//退出广告
    public String strFontsLostsShow = "";

    private NativeAd mGoogleUnifiedNativeAd = null;
    private TPCustomNativeAd mTpCustomNativeAd = null;
    private com.anythink.nativead.api.NativeAd mTopNativeAd = null;

    public int intCurrentOpenModeValue = 1;//判断当前是否为分屏模式还是单屏模式 0 分屏 1 单屏

    private QuickAdapter<JNINotifyParamsModel> mQuickAdapterViewTag;
    private List<JNINotifyParamsModel> listDataShowViewTag = new ArrayList<>();
    private List<JNINotifyParamsModel> listDataShowViewTagShow = new ArrayList<>();

    private View layoutFindResultView = null;
    private EditText editTextFindInputValue;

    // 笔记图片查看
    private PopupWindowsCAD_NoteImageList mPopupWindowsCAD_NoteImageShow;

    private List<CADNoteInfoChildFile> temp_cadNoteInfoChildFileList;

    private List<CADNoteInfoChildFile> m_CADNoteImageList_ShowNow;
    private List<CADNoteInfoChildFile> m_CADNoteImageList_Old;
    private List<CADNoteInfoChildFile> m_CADNoteImageList_Add;
    private List<CADNoteInfoChildFile> m_CADNoteImageList_Delete;
    private int intNoteImageEditIndex;
    private boolean isNoteImageEditStatus;
    private int intNoteImageEditStatus;

    private int mMutiShowSelectGroupType;//分屏群组类型
    private String mMutiShowSelectFileId;
    private String mMutiShowSelectFilePath;//分屏文件
    private String mMutiShowSelectFileFrom;//分屏来源
    private String mMutiShowSelectThirdGroupId;//分屏第三方群id
    private String mMutiShowSelectGroupId;//分屏群id
    private String mMutiShowSelectChatName;//分屏消息窗口名字

    /**
     * 打开文件
     */
    private void loadFileOutApp() {
        // Any open side panel is closed first so it does not stay over the drawing about to be
        // loaded.
        if (cad_ViewNoteFind.getVisibility() == View.VISIBLE) {
            cad_ViewNoteFind.close();
        }
        if (cad_viewGraphSearch.getVisibility() == View.VISIBLE) {
            cad_viewGraphSearch.close();
        }
        if (cad_ViewBlockInsert.getVisibility() == View.VISIBLE) {
            cad_ViewBlockInsert.close();
        }
        if (cad_ViewMeasureRecord.getVisibility() == View.VISIBLE) {
            cad_ViewMeasureRecord.close();
            // The newbie guide is closed only together with the measure panels.
            if (mMelriRioManager != null) {
                mMelriRioManager.close();
            }
        }
        if (cad_ViewMeasureRecordCount.getVisibility() == View.VISIBLE) {
            cad_ViewMeasureRecordCount.close();
            if (mMelriRioManager != null) {
                mMelriRioManager.close();
            }
        }

        if (layoutFindResultView.getVisibility() == View.VISIBLE) {
            GCInputKeyBoardUtils.hideSoftInput(mContext, editTextFindInputValue);
            hideFindView();
        }

        // The keyboard is hidden even when the find bar is not shown.
        GCInputKeyBoardUtils.hideSoftInput(mContext, viewTopBack);

        // 取消正在进行的命令
        runCommandInputPanelCancel();
        runCommandKeyWordCancel();

        // Outside full screen the current command session is ended. In full screen the view leaves
        // full screen instead: editing is turned back on and the toolbars are restored before
        // loading.
        if (!isFullScreen) {
            comdEndDo();
        } else {
            isFullScreen = false;
            ApplicationStone.getInstance().getJNIMethodCall().SetEditable(true);
            if (m_MyCADView != null) {
                m_MyCADView.bFullScreen = false;
            }

            findViewById(R.id.linearLayoutParentToolsBar).setVisibility(View.VISIBLE);
            findViewById(R.id.linearLayoutTopToolsBarRightToFullScreen).setVisibility(View.GONE);
        }
        loadFile();
    }

    private void loadGoogleADs(FrameLayout frameLayout) {
        if (mGoogleUnifiedNativeAd != null) {
            NativeAdView popupNativeAdView = (NativeAdView) getLayoutInflater().inflate(R.layout.dialog_google_ad, null);
            displayGoogleUnifiedNativeAd(popupNativeAdView, mGoogleUnifiedNativeAd);
            // Clearing the container first keeps exactly one ad view in it.
            frameLayout.removeAllViews();
            frameLayout.addView(popupNativeAdView);
        } else {
            GoogleAdSDKManager.getInstance().loadDWGExitAds(this, new SDKADAdapter<NativeAd>() {
                @Override
                public void onADLoadSuccess(NativeAd bean) {
                    // An ad that arrives after the exit dialog has closed is dropped and not
                    // cached, so it is never attached to a dismissed view.
                    if (showADDrawing == null || !showADDrawing.isShowingDialog()) {
                        return;
                    }

                    mGoogleUnifiedNativeAd = bean;
                    NativeAdView popupNativeAdView = (NativeAdView) getLayoutInflater().inflate(R.layout.dialog_google_ad, null);
                    displayGoogleUnifiedNativeAd(popupNativeAdView, bean);
                    frameLayout.removeAllViews();
                    frameLayout.addView(popupNativeAdView);
                }
            });
        }
    }

    private void loadGoogleAds() {
        String today = GCDateUtils.getDateToString_YYYY_MM_DD_CN(new Date());
        // Yesterday is now minus 86,400,000 ms. Only yesterday's counter key is removed, so the
        // stored exit counters stay at about one key per day.
        String previousDay = GCDateUtils.getDateToString_YYYY_MM_DD_CN(new Date(System.currentTimeMillis() - 24 * 60 * 60 * 1000));
        GCLogUtils.d("loadExitAppAds today=" + today + " previousDay=" + previousDay);
        AppSharedPreferences.getInstance().removeKey("exit_cad_" + previousDay);
        int exitCounts = AppSharedPreferences.getInstance().getIntValue("exit_cad_" + today, 0);

        AppSetting_Ad app_setting = AppSharedPreferences.getInstance().getAdSetting();
        // Without drawing ad settings nothing is preloaded.
        if (app_setting == null || app_setting.getAd_setting_drawing() == null) {
            return;
        }

        // The daily limit is inclusive: with show_nums 3 and three exits already counted today, no
        // ad is preloaded.
        if (exitCounts >= app_setting.getAd_setting_drawing().getShow_nums()) {
            return;
        }

        GoogleAdSDKManager.getInstance().loadDWGExitAds(this, new SDKADAdapter<NativeAd>() {
            @Override
            public void onADLoadSuccess(NativeAd bean) {
                mGoogleUnifiedNativeAd = bean;
            }
        });
    }

    private void loadTopOnAds() {
        String today = GCDateUtils.getDateToString_YYYY_MM_DD_CN(new Date());
        String previousDay = GCDateUtils.getDateToString_YYYY_MM_DD_CN(new Date(System.currentTimeMillis() - 24 * 60 * 60 * 1000));
        GCLogUtils.d("loadExitAppAds today=" + today + " previousDay=" + previousDay);
        AppSharedPreferences.getInstance().removeKey("exit_cad_" + previousDay);
        int exitCounts = AppSharedPreferences.getInstance().getIntValue("exit_cad_" + today, 0);

        AppSetting_Ad app_setting = AppSharedPreferences.getInstance().getAdSetting();
        if (app_setting == null || app_setting.getAd_setting_drawing() == null) {
            return;
        }

        if (exitCounts >= app_setting.getAd_setting_drawing().getShow_nums()) {
            return;
        }

        TopOnAdManager.getInstance().loadCADPagerNativeAd(this, false, new SDKADAdapter<com.anythink.nativead.api.NativeAd>() {
            @Override
            public void onADLoadSuccess(com.anythink.nativead.api.NativeAd bean) {
                mTopNativeAd = bean;
            }
        });
    }

    private void loadTradPlusAds() {
        String today = GCDateUtils.getDateToString_YYYY_MM_DD_CN(new Date());
        String previousDay = GCDateUtils.getDateToString_YYYY_MM_DD_CN(new Date(System.currentTimeMillis() - 24 * 60 * 60 * 1000));
        GCLogUtils.d("loadExitAppAds today=" + today + " previousDay=" + previousDay);
        AppSharedPreferences.getInstance().removeKey("exit_cad_" + previousDay);
        int exitCounts = AppSharedPreferences.getInstance().getIntValue("exit_cad_" + today, 0);

        AppSetting_Ad app_setting = AppSharedPreferences.getInstance().getAdSetting();
        if (app_setting == null || app_setting.getAd_setting_drawing() == null) {
            return;
        }

        if (exitCounts >= app_setting.getAd_setting_drawing().getShow_nums()) {
            return;
        }

        TradPlusAdManager.getInstance().loadCADExitNativeAd(this, false, new SDKADAdapter<TPCustomNativeAd>() {
            @Override
            public void onADLoadSuccess(TPCustomNativeAd bean) {
                mTpCustomNativeAd = bean;
            }
        });
    }

    /**
     * 处理预览标签
     */
    private void loadViewTagData() {
        // A new list is built on each call, and it is then handed to the adapter whole.
        listDataShowViewTagShow = new ArrayList<>();
        if (listDataShowViewTag != null && listDataShowViewTag.size() > 0) {
            for (int ii = 0, isize = listDataShowViewTag.size(); ii < isize; ii++) {
                JNINotifyParamsModel entity = listDataShowViewTag.get(ii);
                if (entity.isModelSpace() == isModelSpace) {
                    // The tag keeps its index in the full list, so a tag picked from the filtered
                    // list can be traced back to its full-list position.
                    entity.setIntCustom(ii);
                    listDataShowViewTagShow.add(entity);
                }
            }
        }
        mQuickAdapterViewTag.replaceAll(listDataShowViewTagShow);
    }

    /**
     * 顶部菜单
     */
    private void menusShowDone() {
        // The same action toggles the top menu: a tap while it is showing closes it.
        if (popupWindowTopMenus != null && popupWindowTopMenus.isShowing()) {
            popupWindowTopMenus.dismiss();
        } else {
            showTopMenusPopupWindow(viewTopMenusShow);
        }
    }

    /**
     * 选中二次打开文件
     * 图纸数据
     */
    private void mutiShowSelectSecendFile(String fileId, String filePath, String fileFrom) {
        // Without group or chat data, the split view is opened with empty strings and group type
        // 0.
        mutiShowSelectSecendFile(fileId, filePath, fileFrom, "", "", 0, "");
    }

    private void mutiShowSelectSecendFile(String fileId, final String filePath, String fileFrom, String thirdGroupId, String groupId, int groupType, String chatName) {
        mMutiShowSelectFileId = fileId;
        mMutiShowSelectFilePath = filePath;
        mMutiShowSelectFileFrom = fileFrom;
        mMutiShowSelectThirdGroupId = thirdGroupId;
        mMutiShowSelectGroupId = groupId;
        mMutiShowSelectGroupType = groupType;
        mMutiShowSelectChatName = chatName;
        CADJniWrap jniMethodCall = ApplicationStone.getInstance().getJNIMethodCall();
        // When the native wrapper is not yet created, preparing the looper creates it before the
        // call below.
        if (jniMethodCall == null) {
            ApplicationStone.getInstance().m_LoopWrap.onLooperPrepared();
            jniMethodCall = ApplicationStone.getInstance().getJNIMethodCall();
        }
        jniMethodCall.packageCall(new Runnable() {
            @Override
            public void run() {
                // The native result is compared with the ordinal of OCS_OK, so the load must
                // return the enum position.
                if (ApplicationStone.getInstance().getJNIMethodCall().LoadAdditionDWG(filePath) == OCS_RESTULT.OCS_OK.ordinal()) {
                    setUmengDataAnalysis("Open_File_Time_Split_View");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // View changes are posted with runOnUiThread. On success the split
                            // view replaces the menus and the toolbar.
                            findViewById(R.id.linearLayoutMutiShow).setVisibility(View.VISIBLE);
                            layoutMenusNew.setVisibility(View.GONE);
                            findViewById(R.id.linearLayoutParentToolsBar).setVisibility(View.GONE);
                            // 关闭图纸上的参照信息
                            GCXrefManager.getInstance().closeXrefPopupView();
                            showQuickCommend();
                        }
                    });

                    // 字体缺失 提示
                    if (ApplicationStone.getInstance().isSampleFile(m_OpenFilePath_Current)) {//示例图纸,不显示缺失字体
                        strFontsLostsShow = "";
                    }

                    // 记录最近打开图纸 记录
                    ApplicationStone.getInstance().setRecentOpenFile(filePath, fileFrom);
                } else {
                    // On failure, pending commands are cancelled and the toolbar is restored
                    // before the added drawing is closed.
                    runCommandInputPanelCancel();
                    runCommandKeyWordCancel();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            findViewById(R.id.linearLayoutMutiShow).setVisibility(View.GONE);

                            // The menu comes back only in split mode (value 0).
                            if (intCurrentOpenModeValue == 0) {
                                layoutMenusNew.setVisibility(View.VISIBLE);
                            }
                            findViewById(R.id.linearLayoutParentToolsBar).setVisibility(View.VISIBLE);
                            showQuickCommend();
                        }
                    });
                    ApplicationStone.getInstance().getJNIMethodCall().CloseAdditionalDWG(1);
                }
            }
        });
    }

    /**
     * 图片解析
     */
    private void notePictureADD_Step1(final ArrayList<String> listDataFileModelsSelected) {
        if (listDataFileModelsSelected != null && listDataFileModelsSelected.size() > 0) {
            showProgressLoading_Public();
            temp_cadNoteInfoChildFileList = new ArrayList<>();
            // The handler is created on the calling thread, so Step 2 runs there. Message 0 is
            // sent on success and on failure alike, so the loading indicator is always hidden, and
            // after a failure Step 2 receives whatever was parsed before it.
            final Handler handler = new Handler() {
                public void handleMessage(Message msg) {
                    if (msg.what == 0) {
                        hideProgressLoading_Public();
                        notePictureADD_Step2(temp_cadNoteInfoChildFileList);
                    }
                    super.handleMessage(msg);
                }
            };
            AppThreadManager.getInstance().start(new Runnable() {
                @Override
                public void run() {
                    try {
                        for (String mPic : listDataFileModelsSelected) {
                            CADNoteInfoChildFile CADNoteInfoChildFile = CADNoteInfoUtils.getCADNoteInfoFileModelAdd(m_OpenFilePath_Current, mPic);
                            temp_cadNoteInfoChildFileList.add(CADNoteInfoChildFile);
                        }
                        handler.obtainMessage(0).sendToTarget();
                    } catch (Throwable e) {
                        e.printStackTrace();
                        handler.obtainMessage(0).sendToTarget();
                    }
                }
            });
        } else {
            // A cancelled or empty pick with no images on show also cancels the native keyword
            // prompt, so the note command does not stay waiting.
            if (m_CADNoteImageList_ShowNow == null || m_CADNoteImageList_ShowNow.size() < 1) {
                ApplicationStone.getInstance().getJNIMethodCall().OnCancelKeyWord();
            }
        }
    }

    private void notePictureADD_Step2(List<CADNoteInfoChildFile> listDataFiles) {
        // The panel's current data is taken first, so changes made in the open panel are kept.
        if (mPopupWindowsCAD_NoteImageShow != null) {
            m_CADNoteImageList_ShowNow = mPopupWindowsCAD_NoteImageShow.getData();
        }

        // On first use all four lists are created together.
        if (m_CADNoteImageList_ShowNow == null) {
            m_CADNoteImageList_ShowNow = new ArrayList<>();
            m_CADNoteImageList_Old = new ArrayList<>();
            m_CADNoteImageList_Add = new ArrayList<>();
            m_CADNoteImageList_Delete = new ArrayList<>();
        }

        if (listDataFiles != null && listDataFiles.size() > 0) {
            if (listDataFiles.size() > 0) {

                // A non-negative edit index means one image is replaced. Only the first picked
                // file is used, and it keeps the old image's comment. Otherwise every picked file
                // is appended.
                if (intNoteImageEditIndex >= 0) {
                    CADNoteInfoChildFile CADNoteInfoChildFile = listDataFiles.get(0);
                    CADNoteInfoChildFile.setComment(m_CADNoteImageList_ShowNow.get(intNoteImageEditIndex).getComment());
                    m_CADNoteImageList_ShowNow.set(intNoteImageEditIndex, CADNoteInfoChildFile);
                    editNoteImage(intNoteImageEditIndex);
                } else {
                    for (CADNoteInfoChildFile mCADNoteInfoChildFile : listDataFiles) {
                        addNoteImage(mCADNoteInfoChildFile);
                    }
                }
            }
        }
        showNoteImageView(viewTopBack, m_CADNoteImageList_ShowNow, intNoteImageEditStatus);
    }

    /**
     * 图片选择器
     */
    private void notePictureSelect(final int mPictureSelectorMixType) {
        showPictureSelectorMultiple(this, mPictureSelectorMixType, true, new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onCancel() {
                notePictureADD_Step1(null);
            }

            @Override
            public void onResult(ArrayList<LocalMedia> listDataFileModel) {
                // The edit flag is set only when at least one file was picked; an empty result is
                // handled like a cancel.
                if (listDataFileModel != null && listDataFileModel.size() > 0) {
                    isNoteImageEditStatus = true;
                    ArrayList<String> listDataFileModelsSelected = new ArrayList<>();
                    for (LocalMedia mData : listDataFileModel) {
                        listDataFileModelsSelected.add(getPictureSelectorRealPath(mData));
                    }
                    notePictureADD_Step1(listDataFileModelsSelected);
                } else {
                    notePictureADD_Step1(null);
                }
            }
        });
    }

    /**
     * 显示笔记图片
     */
    private void notePictureShow(JNINotifyParamsModel JNINotifyParamsModel) {
        try {
            m_CADNoteImageList_ShowNow = new ArrayList<>();
            m_CADNoteImageList_Old = new ArrayList<>();
            m_CADNoteImageList_Add = new ArrayList<>();
            m_CADNoteImageList_Delete = new ArrayList<>();
            List<String> listDataPictureDownNoExist = new ArrayList<>();

            String mPathAll = "";
            String mCommentAll = "";
            String mKeyAll = "";

            if (JNINotifyParamsModel != null) {
                intNoteImageEditStatus = JNINotifyParamsModel.getNoteImageEditStatus();
            }
            // With no path string the lists stay empty, and the image panel is still shown below.
            if (!TextUtils.isEmpty(JNINotifyParamsModel.getParmString1())) {
                mPathAll = JNINotifyParamsModel.getParmString1() + " ";
                mCommentAll = JNINotifyParamsModel.getParmString2() + " ";
                mKeyAll = JNINotifyParamsModel.getParmString3() + " ";

                intNoteImageEditStatus = JNINotifyParamsModel.getNoteImageEditStatus();

                // String.split takes a regular expression and drops trailing empty pieces. The
                // space appended above keeps the last piece: "a<S>" splits to ["a", " "] rather
                // than ["a"], so comments and keys stay in step with paths even when the last
                // comment is empty.
                String[] mPaths = mPathAll.split(PopupWindowsCAD_NoteImageList.NOTEPICTUR_SUFFIX);
                String[] mComments = mCommentAll.split(PopupWindowsCAD_NoteImageList.NOTEPICTUR_SUFFIX);
                String[] mKeys = mKeyAll.split(PopupWindowsCAD_NoteImageList.NOTEPICTUR_SUFFIX);
                if(mPaths != null && mPaths.length > 0){
                    int indexComment = 0;
                    for(String path : mPaths){
                        if(TextUtils.isEmpty(path.trim())){
                            continue;
                        }
                        CADNoteInfoChildFile CADNoteInfoChildFile = new CADNoteInfoChildFile();
                        CADNoteInfoChildFile.setFilePath_Real(CADNoteInfoUtils.getCADNoteInfoSavePath_DWG(m_OpenFilePath_Current) + path.trim());
                        CADNoteInfoChildFile.setPath(path.trim());
                        // indexComment advances only for non-blank paths, so the n-th non-blank
                        // path pairs with the n-th key and comment.
                        CADNoteInfoChildFile.setFileKey(mKeys[indexComment].trim());
                        CADNoteInfoChildFile.setComment(mComments[indexComment].trim());
                        m_CADNoteImageList_ShowNow.add(CADNoteInfoChildFile);
                        // The baseline list holds a clone rather than the same instance, so edits
                        // made through the shown list do not change it.
                        m_CADNoteImageList_Old.add((CADNoteInfoChildFile) CADNoteInfoChildFile.clone());
                        indexComment ++;
                        // 下载图片
                        if (!GCFileUtils.isFileExist(CADNoteInfoChildFile.getFilePath_Real())) {
                            listDataPictureDownNoExist.add(CADNoteInfoChildFile.getFileKey());
                        }
                    }
                }
            }

            // 执行图片下载
            if (listDataPictureDownNoExist.size() > 0) {
                CADNoteInfoUtils.getOSSConfigDownload(m_OpenFilePath_Current, listDataPictureDownNoExist);
            }
            // Opening an existing note always starts outside edit mode; the picker sets it back to
            // true only when images are chosen.
            isNoteImageEditStatus = false;//重置编辑状态
            showNoteImageView(viewTopBack, m_CADNoteImageList_ShowNow, intNoteImageEditStatus);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
