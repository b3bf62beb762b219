package com.stone.app.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.fastjson.JSONArray;
import com.amrdeveloper.treeview.TreeNode;
import com.caltedex.android.R;
import com.rensabex.JNIVisualize;
import com.rensabex.Measure3D_DraggableView;
import com.rensabex.Tree_ChildViewHolder;
import com.rensabex.Tree_CustomTreeViewAdapter;
import com.stone.app.model.FileTransferInfo_3D;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.base.GlideRoundTransformation;
import com.stone.app.ui.base.GlideUtils;
import com.stone.app.ui.view.CustomDialogProgressTask;
import com.stone.tools.GCDateUtils;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.MikyouCommonDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CADFiles3D_NativeActivity extends BaseActivity {
    private String FOLDER_DOWNLOAD_PATH_3D="";
    private Context mContext;

    private TextView textViewTransformVersion;
    private View imageButtonCmd_measure_3d_padding,//3D测量2D用的下划线补充
    imageButtonCmd_measure_3d;//3D测量

    private CheckBox checkBoxMeasureResultStatus;//测量结果显隐

    private RadioGroup radioGroupViewStyle;
    private Measure3D_DraggableView myMeasure3D_DraggableView;

    private Tree_CustomTreeViewAdapter mTreeViewAdapter;
    private RecyclerView mTreeRecyclerView;

    private FileTransferInfo_3D m_FileTransferInfo_3D=null;

    /**
     * Render mode shown in the style menu. It starts at 8, the default style, until read back from
     * the native view.
     */
    public int intViewStyle=8;

    /**
     * 0 means no tree node is selected.
     */
    private Long currentSelectedTreeNode_ID=0L;
    private TreeNode currentSelectedTreeNode=null;

    private boolean boolMeasureResultStatus = true;

    private volatile boolean boolGoToLoginReturnStatus=true;

    private CustomDialogProgressTask mProgressTask_Self;//下载等待
    private org.xutils.common.Callback.Cancelable mHttpCancelable;

    private List<TreeNode> mListTreeNodes=new ArrayList<>();

    /**
     * Split download cursor. -1 means none started, and valid indices are 0..intTaskCount-1.
     */
    private int intTaskIndex=-1;
    private int intTaskCount=0;

    /**
     * Start of the first download. Both timing logs report milliseconds elapsed since this.
     */
    private long download_StartTime=0L;

    /**
     * Progress updates are dropped until the dialog has been created.
     */
    private void showProgressTaskValue(long total, long current) {
        if (mProgressTask_Self != null) {
            mProgressTask_Self.setProgress(total, current);
        }
    }
    /**
     * The dialog is built once and reused. Each call only replaces the title, message and icon,
     * and resets progress to 0 of 0.
     */
    private void showProgressTask_Self(String title,String times, String icon) {
        try {
            if (mProgressTask_Self == null) {
                mProgressTask_Self = new CustomDialogProgressTask(mContext);
                mProgressTask_Self.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                mProgressTask_Self.setOnClickButtonCancel(new CustomDialogProgressTask.OnClickButtonCancel() {
                    @Override
                    public void onClick(View view, String tag) {
                        hideProgressTask_Self();
                        hideProgressLoading_Self();
                        // The request is cancelled and the activity left only when a download is
                        // running. With no request, cancel just hides the dialogs.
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
     * Tapping the selected id again deselects, setting the id back to 0. Any other id becomes the
     * selection and is highlighted natively. Id 0 never triggers a lookup or highlight. A null id
     * throws in compareTo.
     */
    private void showSelectData_Tree(Long id) {
        // Cleared up front, so the adapter receives null unless findTreeNode sets it for the new
        // id.
        this.currentSelectedTreeNode=null;
        if (currentSelectedTreeNode_ID.compareTo(id) != 0) {
            currentSelectedTreeNode_ID = id;
            if(currentSelectedTreeNode_ID!=0){
                findTreeNode(currentSelectedTreeNode_ID, mListTreeNodes);
                JNIVisualize.SetCDATreeNodeHighlight(currentSelectedTreeNode_ID, true);
            }
        } else {
            currentSelectedTreeNode_ID = 0L;
        }

        // mTreeViewAdapter is used whenever mTreeRecyclerView is set, so both must be initialised
        // together.
        if(mTreeRecyclerView!=null){
            Tree_ChildViewHolder.setCurrentSelectedTreeNode(currentSelectedTreeNode);
            mTreeViewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The hint dialog shows unless today's date is already stored or the never-show flag is true.
     * The dates are compared as yyyy-MM-dd strings, case-insensitively.
     */
    private void showSimulatedMouse_3D() {
        String todayDate= GCDateUtils.getDateToString_YYYY_MM_DD_EN(new Date());
        String todaySimulatedMouse= AppSharedPreferences.getInstance().getStringValue("AppSimulatedMouseShow_Today_3D","");
        if(!todaySimulatedMouse.equalsIgnoreCase(todayDate)){
            boolean boolSimulatedMouseShow= AppSharedPreferences.getInstance().getBooleanValue("AppSimulatedMouseShow_3D",false);
            if(!boolSimulatedMouseShow){
                // A hint dialog that is already showing is left alone instead of being stacked.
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
                                        // Ticking this box stores today's date, which suppresses
                                        // the hint until the date string changes.
                                        if (boolSimulatedMouseShowToday) {
                                            String todayDate = GCDateUtils.getDateToString_YYYY_MM_DD_EN(new Date());
                                            AppSharedPreferences.getInstance().setStringValue("AppSimulatedMouseShow_Today_3D", todayDate);
                                        }
                                    }
                                    // This box's state is written on every OK, so unticking it
                                    // re-enables the hint.
                                    if(m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.checkBoxSimulatedMouseShow)!=null){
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
     * While exploding, all measure results and the measure panel are hidden. On close they are
     * restored from boolMeasureResultStatus, not forced visible.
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
     * Opening the measure panel forces results visible and ticks the checkbox to match, whatever
     * boolMeasureResultStatus holds.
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
     * The section and tree panels take the space of the top-right and bottom toolbars, which
     * return when the panel closes.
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
        if (visible) {
            findViewById(R.id.viewMenusChild_view_style).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.viewMenusChild_view_style).setVisibility(View.GONE);
            // sync the radio buttons with the render mode currently active in the native view
            intViewStyle=JNIVisualize.GetCurrentRenderMode();
            // The native modes 0..8 map to the radio buttons. Any other value leaves the current
            // check unchanged. 8 is the default, matching intViewStyle's initial value.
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
     * With no network, the user gets a dialog whose positive button also leaves the activity. Only
     * the logged-in path goes on to checkStatus.
     */
    private void start3DFileProcess() {
        if (checkNetworkAvailable(false)) {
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
     * Each call moves to the next split before checking bounds. Because the index starts at -1,
     * the first call downloads split 0. Once the index reaches intTaskCount, a call downloads
     * nothing and only logs the elapsed time.
     */
    private void startDownloadSplitFile() {
        intTaskIndex++;
        if (intTaskCount > 0 && intTaskIndex >= 0 && intTaskIndex < intTaskCount) {
            if (!GCFileUtils.isFileExist(FOLDER_DOWNLOAD_PATH_3D)) {
                new File(FOLDER_DOWNLOAD_PATH_3D).mkdirs();
            }
            String dest = CADFiles3D_NativeActivity.this.FOLDER_DOWNLOAD_PATH_3D + GCFileUtils.getFileName(m_vsfUrlSplitList.get(intTaskIndex));
            String checkMD5="";
            // The hash list may be absent or shorter than the URL list. An empty checkMD5 is
            // passed in that case.
            if(m_vsfHashCodeList!=null&&m_vsfHashCodeList.size()>intTaskIndex){
                checkMD5 = m_vsfHashCodeList.get(intTaskIndex);
            }
            download_3D_Split(m_vsfUrlSplitList.get(intTaskIndex), dest,checkMD5);
        }
        GCLogUtils.d("首次下载分片总耗时="+(System.currentTimeMillis() - download_StartTime));
    }

    /**
     * Entry point for the split download. It stamps download_StartTime, which both timing logs
     * measure from. It then sets up the measure buttons, drops stale cached splits, and starts
     * split 0.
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
                    // containsKey is checked first, so a missing "geoUrls" key ends in
                    // m_MeasureSupported=0 and not in getJSONArray returning nothing.
                    if(m_FileTransferInfo_3D.getGeoSplitList().containsKey("geoUrls")&&!m_FileTransferInfo_3D.getGeoSplitList().getJSONArray("geoUrls").isEmpty()){
                        startDownload_Brep();
                    }else{
                        // Measuring is marked unsupported when there are no geometry URLs, or when
                        // the file is not B-rep. The measure button's visibility is still decided
                        // by checkMeasure3DView above.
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
        // Cache pass. An existing split whose MD5 differs from its expected hash (compared
        // case-insensitively) is deleted. A split with no hash, or a hash list shorter than the
        // URL list, is kept unchecked.
        if (intTaskCount > 0) {
            for (int i = 0; i < intTaskCount; i++) {
                String dest = CADFiles3D_NativeActivity.this.FOLDER_DOWNLOAD_PATH_3D + GCFileUtils.getFileName(m_vsfUrlSplitList.get(i));
                String checkMD5 = "";
                if (m_vsfHashCodeList != null && m_vsfHashCodeList.size() > i) {
                    checkMD5 = m_vsfHashCodeList.get(i);
                }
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
    private ArrayList<String> m_vsfUrlSplitList;
    private ArrayList<String> m_vsfHashCodeList;

    private int m_MeasureSupported = -1;// -1: not decided yet, 0: not supported, 1: B-rep files loaded

    /**
     * B-rep download cursor, following the same -1 start rule as intTaskIndex.
     */
    private int intTaskIndex_Brep=-1;
    private int intTaskCount_Brep=0;

    /**
     * Works like startDownloadSplitFile, with its own index and count. A call past the last B-rep
     * file takes the completion branch.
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
            // On completion, only B-rep files that exist locally are passed to the native side.
            // The local name is the URL's file name under FOLDER_DOWNLOAD_PATH_3D.
            if (intTaskCount_Brep > 0) {
                for (int i = 0; i < intTaskCount_Brep; i++) {
                    String dest = jsonArrayBrepData.getJSONObject(i).getString("url");
                    String localPath = CADFiles3D_NativeActivity.this.FOLDER_DOWNLOAD_PATH_3D + GCFileUtils.getFileName(dest);
                    if (GCFileUtils.isFileExist(localPath)) {
                        JNIVisualize.SetBrepFile(localPath);
                    }
                }
            }
            // Set to 1 even when intTaskCount_Brep is 0 or no local file was found.
            m_MeasureSupported=1;
        }
        GCLogUtils.d("CADFiles3D_NativeActivity download_3D_Brep 首次下载分片总耗时="+(System.currentTimeMillis() - download_StartTime));
    }

}
