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

/**
 * 3D模型浏览页面
 */
public class CADFiles3D_NativeActivity extends BaseActivity {
    public CDATreeNode mCDATreeNode = null;
    /**
     * Any value other than -1 or 1 is treated as "not supported" by the measure button, which then
     * shows the nonsupport toast.
     */
    private int m_MeasureSupported = -1;               //是否支持测量：-1 未知，1 支持
    /**
     * A single static reference, so only the most recently assigned instance is reachable through
     * it.
     */
    public static CADFiles3D_NativeActivity m_instance;
    private boolean boolSectionReverseXY;
    private boolean boolSectionReverseYZ;
    private boolean boolSectionReverseZX;
    private boolean boolSectionXY;
    private boolean boolSectionZX;
    private CheckBox checkBoxCmd_pmi;
    private CheckBox checkBoxLine1;
    private CheckBox checkBoxLine2;
    private CheckBox checkBoxLine3;
    private CheckBox checkBoxMeasureResultStatus;
    private CheckBox checkBoxMeasureSwitch;
    private CheckBox checkBoxPlane1;
    private CheckBox checkBoxPlane2;
    private CheckBox checkBoxPoint1;
    private CheckBox checkBoxPoint2;
    private CheckBox checkBoxPoint3;
    private CheckBox checkBoxSectionReverseXY;
    private CheckBox checkBoxSectionReverseYZ;
    private CheckBox checkBoxSectionReverseZX;
    private CheckBox checkBoxSectionXY;
    private CheckBox checkBoxSectionYZ;
    private CheckBox checkBoxSectionZX;
    private View imageButtonCmd_measure_3d;
    private View imageButtonCmd_measure_3d_padding;
    private boolean isAdTurn;
    private JSONArray jsonArrayBrepData;
    private Context mContext;
    private org.xutils.common.Callback.Cancelable mHttpCancelable;
    private CustomDialogProgressLoading mProgressLoading_Self;
    private CustomDialogProgressTask mProgressTask_Self;
    private RecyclerView mTreeRecyclerView;
    private Tree_CustomTreeViewAdapter mTreeViewAdapter;
    private BasePopupView mXPopup_Public_Current;
    private ArrayList<String> m_vsfHashCodeList;
    private ArrayList<String> m_vsfUrlSplitList;
    private MyCADView_3D myCADView_3D;
    private Measure3D_DraggableView myMeasure3D_DraggableView;
    private MySurfaceView3D mySurfaceView3D;
    private Configuration oldConfig;
    private ProgressBar progressBar3D;
    private RadioGroup radioGroupExplosionMode;
    private RadioGroup radioGroupViewStyle;
    private SeekBar seekBarExplosionValue;
    private SeekBar seekBarSectionXY;
    private SeekBar seekBarSectionYZ;
    private SeekBar seekBarSectionZX;
    private MikyouCommonDialog showADDrawing;
    private SwitchButton switchButtonSectionSide;
    private TextView textViewExplosionDepth;
    private TextView textViewExplosionValue;
    private TextView textViewMeasureArc_Center;
    private TextView textViewMeasureArc_Length;
    private TextView textViewMeasureArc_Radius;
    private TextView textViewMeasureLine_Length;
    private TextView textViewMeasureModel_Area;
    private TextView textViewMeasureModel_ID;
    private TextView textViewMeasureModel_Name;
    private TextView textViewMeasurePlane_Area;
    private TextView textViewMeasurePlane_Perimeter;
    private TextView textViewMeasurePoint_X;
    private TextView textViewMeasurePoint_Y;
    private TextView textViewMeasurePoint_Z;
    private TextView textViewSectionValueXY;
    private TextView textViewSectionValueYZ;
    private TextView textViewSectionValueZX;
    private TextView textViewTransformVersion;
    private FrameLayout viewCADView_3D_Container;
    private View viewMeasureArc;
    private View viewMeasureLine;
    private View viewMeasureModel;
    private View viewMeasurePlane;
    private View viewMeasurePoint;
    private View viewMeasureSmartSettingShow;
    private View viewMeasuret3DPanelShow;
    private View viewMeasuret3DPanelShow_Smart;
    private View viewMenusChild_measure3D;
    private LinearLayout viewSurfaceView3D_Container;
    private String strFileName = "";                   //加载文件的名称
    private String FOLDER_DOWNLOAD_PATH_3D = "";
    private FileTransferInfo_3D m_FileTransferInfo_3D = null;
    private String strFile3D_PathPrimary = "";         //原始模型的路径
    private boolean isSuccessOpenFile = false;         //是否加载成功
    private View viewPanelTipsMessage = null;
    private TextView textViewTipsMessageValue = null;
    private RadioGroup radioGroupCommandInputPanel_First = null;
    private RadioButton m_rb0_First = null;
    private RadioGroup radioGroupCommandInputPanel_Second = null;
    private RadioButton m_rb0_Second = null;
    private int intCommandInputPanelCount = 0;
    public boolean isFullScreen = false;
    /**
     * The view style starts at 8, the view direction at 0 and the background color index at 4.
     */
    public int intViewStyle = 8;                       //显示样式
    public int intViewDirection = 0;                   //视图方向
    public int intBackgroundColorIndex = 4;            //背景色索引
    private int open3DFrom = 0;
    private String str3DFilePath = "";
    private String str3DFileId = "";
    private String fileId_Share = "";
    private boolean isAppInOrOut = false;
    private String str3DFolderID = "";
    private boolean bool_check3D_Loadind = false;
    private long m_startTime = 0L;                     //开始加载时间
    /**
     * The selected tree node id starts at 0, which is also the value written before the selection
     * is re-applied.
     */
    private Long currentSelectedTreeNode_ID = 0L;
    private TreeNode currentSelectedTreeNode = null;
    private List<Measure3D_labelItem> myListMeasure3D_LabelData = new ArrayList<>();
    private boolean boolMeasureResultStatus = true;
    private boolean boolSampleFile = false;
    private boolean initPageViewALL_Success = false;
    private boolean isNeedOpenMainActivity = true;
    private boolean boolFirst = true;

    //3333：轮询加载进度；888801：循环检查3D转换任务状态
    private final Handler handlerMain = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            int what = message.what;
            if (what == 3333) {
                if (bool_check3D_Loadind) {
                    GCLogUtils.d("startLoading=handleMessage");
                    progressBar3D.setProgress(JNIVisualize.GetLoadProgress());
                    GCLogUtils.d("startLoading=" + JNIVisualize.GetLoadProgress());
                    handlerMain.sendEmptyMessageDelayed(3333, 500L);
                }
            } else if (what == 888801 && bool_checkTaskStatus3D_888801_Loop && message.getData() != null) {
                Bundle data = message.getData();
                // A missing fileId becomes an empty string and a missing boolOpen3D becomes false.
                // The third argument is always false on this path.
                checkTaskStatus3D(data.getString("fileId", ""), data.getBoolean("boolOpen3D", false), false);
            }
            super.handleMessage(message);
        }
    };
    private boolean bool_checkTaskStatus3D_888801_Loop = false;
    /**
     * Declared volatile so a change made off the main thread is seen by the thread that reads it.
     */
    private volatile boolean boolGoToLoginReturnStatus = true;
    private boolean boolCancelLoading = false;
    private String m_strTransformFilePath_Current = "";
    private String m_strTransformFileId_Current = "";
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
                case R.id.viewTopClose:
                    showDialogBackToEdit_No();      //退到编辑页
                    break;
                case R.id.viewTopPrevious:          //上一视图
                    // Previous view works only after the file opened successfully. Reset, fit and
                    // full screen have no such check.
                    if (!isSuccessOpenFile) return;
                    BaseActivity.setUmengDataAnalysis("Open_File_3D_Features", "上一视图");
                    JNIVisualize.DoPreView();
                    // Refreshes the top tool buttons after the view history moves.
                    checkToolsMenus_Top();
                    break;
                case R.id.viewTopNext:              //下一视图
                    if (!isSuccessOpenFile) return;
                    BaseActivity.setUmengDataAnalysis("Open_File_3D_Features", "下一视图");
                    JNIVisualize.DoNextView();
                    checkToolsMenus_Top();
                    break;
                case R.id.viewTopReset:             //复位
                    BaseActivity.setUmengDataAnalysis("Open_File_3D_Features", "复位");
                    resetViewAndData();
                    break;
                case R.id.viewTopFitScreen:         //全图
                    BaseActivity.setUmengDataAnalysis("Open_File_3D_Features", "全图");
                    JNIVisualize.DoZoomExtents();
                    break;
                case R.id.viewTopFullScreen:        //全屏
                    BaseActivity.setUmengDataAnalysis("Open_File_3D_Features", "全屏");
                    enterFullScreen();
                    break;
                // This is the last case, so falling out of the switch needs no break.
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
                    // A PMI state of -1 means the model has no PMI, so the checkbox is not acted
                    // on. The checkbox has already toggled before this listener runs, so
                    // isChecked() gives the new state.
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
                    // The other panels are closed first so they do not overlap the tree. The tree
                    // itself is always shown, not toggled.
                    showToolsMenus_ViewStyle(false);
                    showToolsMenus_ViewDirection(false);
                    showToolsMenus_BackgroundColor(false);
                    showToolsMenus_Measure3D(false);

                    // The tree root is fetched from native code once and cached in mCDATreeNode.
                    // Later opens reuse it.
                    if (mCDATreeNode == null) {
                        mCDATreeNode = JNIVisualize.GetCDATreeRoot();
                    }

                    // The tree view is built only the first time the panel is opened.
                    if (mTreeRecyclerView == null) {
                        initToolsMenus_Tree(findViewById(R.id.viewMenusChild_tree));

                        // The field is cleared before the call and the saved id is passed as the
                        // argument. For example, a saved id of 42 goes in while the field reads 0
                        // during the call.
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

                    // The other panels are closed first, then this one flips on its own
                    // visibility. A second tap hides it.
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
                    // -1 means native code has not yet reported measure support, so the panel
                    // stays closed with a "loading" toast.
                    if (m_MeasureSupported == -1) {
                        GCToastUtils.showToastPublic(mContext.getString(R.string.cad_3d_main_measure_loading));
                    } else if (m_MeasureSupported == 1) {
                        showToolsMenus_ViewStyle(false);
                        showToolsMenus_ViewDirection(false);
                        showToolsMenus_BackgroundColor(false);
                        // Unlike the other buttons, measure also closes the section panel.
                        showToolsMenus_Section(false);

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
                    // PMI is forced off and applied through pmi() before the explosion panel
                    // opens. Explosion therefore always starts with PMI hidden.
                    checkBoxCmd_pmi.setChecked(false);
                    pmi();

                    BaseActivity.setUmengDataAnalysis("Open_File_3D_Features", "爆炸");

                    showToolsMenus_ViewStyle(false);
                    showToolsMenus_ViewDirection(false);
                    showToolsMenus_BackgroundColor(false);
                    showToolsMenus_Measure3D(false);

                    // The panel is initialised on every tap, not only the first. It is then shown
                    // unconditionally rather than toggled.
                    initToolsMenus_Explosion(findViewById(R.id.viewMenusChild_explosion));
                    showToolsMenus_Explosion(true);

                    break;
                case R.id.imageButtonCmd_section:                   //剖切
                    // PMI is turned off the same way before sectioning.
                    checkBoxCmd_pmi.setChecked(false);
                    pmi();

                    BaseActivity.setUmengDataAnalysis("Open_File_3D_Features", "剖切");

                    showToolsMenus_ViewStyle(false);
                    showToolsMenus_ViewDirection(false);
                    showToolsMenus_BackgroundColor(false);
                    showToolsMenus_Measure3D(false);

                    // Re-initialised on each tap and always shown, as with explosion.
                    initToolsMenus_Section(findViewById(R.id.viewMenusChild_section));
                    showToolsMenus_Section(true);
                    break;
            }
        }
    };
}
