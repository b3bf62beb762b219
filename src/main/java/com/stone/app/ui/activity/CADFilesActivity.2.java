package com.stone.app.ui.activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.caltedex.android.R;
import com.rensabex.JNINotifyParamsModel;
import com.rensabex.MyCADView;
import com.rensabex.view.CADInputPanelClickListener;
import com.lxj.xpopup.core.BasePopupView;
import com.stone.app.ApplicationStone;
import com.stone.app.model.CADMeasureRecord;
import com.stone.app.model.CADMeasureScale;
import com.stone.app.model.CADNoteInfoChildFile;
import com.stone.app.model.QuickCommendModel;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.CustomDialog;
import com.stone.tools.GCAnimationsUtils;
import com.stone.tools.GCInputKeyBoardUtils;
import com.stone.tools.MikyouCommonDialog;
import java.util.ArrayList;
import java.util.List;

/**
 * Drawing screen. It hosts the CAD view, the top bar and the slide-up command panels, and it
 * receives soft-keyboard show and hide changes.
 */
public class CADFilesActivity extends BaseActivity
		implements GCInputKeyBoardUtils.OnSoftKeyboardChangeListener {

    private Context mContext;
	public MyCADView m_MyCADView;											// CAD
    /**
     * Starts empty rather than null, so an empty check means no drawing has been opened yet.
     */
    public String m_OpenFilePath_Current = "";								// 当前打开的图纸路径
	private ImageButton viewTopExitScreen;
    private View viewTopBack, viewTopFullScreen, viewTopSave, viewTopUndo, viewTopRedo, viewTopFitScreen, viewTopMenusShow;
	private View viewTopMutiShow,viewTopMutiShowBack_0,viewTopMutiShowBack_1;

    private String mThirdGroupId;
    private View viewInputPanelShow;

	/** 帮助 */
	private String strHelpUrl = "";
	private boolean boolHelpSelf=false;


	/**是否为模型空间（是：不禁用，否：禁用）*/
	public boolean isModelSpace=true;

    /**
     * 菜单
     */
    private final View.OnClickListener myClickMenus_Look = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // ---------隐藏相关表格----------
            runCommandInputPanelCancel();
            runCommandKeyWordCancel();

            if (v.getId() == R.id.imageButtonCmd_new_note) {//注释
                showNoteMenus();//更多批注菜单显示

            }
            else if (v.getId() == R.id.imageButtonCmd_new_layer) {//图层
                showLayerMenus();//更多图层菜单显示

            }
            else if (v.getId() == R.id.imageButtonCmd_new_layout) {//布局
                showToolsLayout();//更多布局菜单显示

            }
            else if (v.getId() == R.id.imageButtonCmd_new_measure) {//测量
                showToolsMeasure();//更多测量菜单显示
            }
            else if (v.getId() == R.id.imageButtonCmd_new_view3d_mode) {//2D视图
                if (cmdTableView3D.getVisibility() == View.VISIBLE) {
                    // The panel stays VISIBLE while it slides out and is set to GONE only when the
                    // animation ends. Opening does the reverse: it starts the slide-in and sets
                    // VISIBLE right away.
                    GCAnimationsUtils.startTranslationYAnimation(cmdTableView3D, 0, 1, new GCAnimationsUtils.AnimationListenerAdapter() {
                        @Override
                        public void onAnimationEnd() {
                            cmdTableView3D.setVisibility(View.GONE);
                        }
                    });
                    m_MyCADView.setDowmPoint(false);
                    runCommandKeyWordCancel();

                } else {
                    // Other toolbars are hidden before this panel opens, so only one slide-up
                    // panel is visible at a time.
                    hideToolbar();
                    GCAnimationsUtils.startTranslationYAnimation(cmdTableView3D, 1, 0, null);
                    cmdTableView3D.setVisibility(View.VISIBLE);
                }
            }
            else if (v.getId() == R.id.imageButtonCmd_new_view3d_change) {//3D视图
				// The model-space flag is read again from the native side on every tap. The
				// view-style panel opens only in model space; anywhere else the user gets a
				// notice.
				isModelSpace = ApplicationStone.getInstance().getJNIMethodCall().isModelSpace();
				if (isModelSpace){
					if (cmdTableView.getVisibility()==View.VISIBLE){
						GCAnimationsUtils.startTranslationYAnimation(cmdTableView,0,1,new GCAnimationsUtils.AnimationListenerAdapter(){
							@Override
							public void onAnimationEnd() {
								cmdTableView.setVisibility(View.GONE);
							}
						});
						m_MyCADView.setDowmPoint(false);
						boolHelpSelf=false;
					}else{
						hideToolbar();
						GCAnimationsUtils.startTranslationYAnimation(cmdTableView,1,0,null);
						cmdTableView.setVisibility(View.VISIBLE);
						// The help target points at visual style only while this panel is open.
						// The close path sets boolHelpSelf back to false.
						strHelpUrl= getResources().getString(R.string.CAD_Help_VisualStyle);
						boolHelpSelf=true;
						CAD_setUmengDataAnalysis("CALL_VISUALSTYLE");
					}
				}else{
					// Both dialog callbacks are empty, so this dialog only informs the user.
					// Assigning it replaces the previously stored dialog reference.
					m_MikyouCommonDialog_Public_Current = new MikyouCommonDialog(mContext, "", mContext.getResources().getString(R.string.cad_modelchanage_error), mContext.getString(R.string.ok),true,true)
							.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
								@Override
								public void dialogNegativeListener(View v, DialogInterface dialog, int position) {
								}

								@Override
								public void dialogPositiveListener(View v, DialogInterface dialog, int position) {

								}
							});
					m_MikyouCommonDialog_Public_Current.showDialog();
				}
			}
            else if (v.getId() == R.id.imageButtonCmd_new_ToolBox) {//工具箱
                showToolsBox();
            }
        }
    };
    CustomDialog openModeShowDialog = null;

	private String commonWordsEditing = "";
	/**
	 * These panel views start as null. The click listeners dereference them without checks, so
	 * each one must be assigned before the first click, or the handler throws.
	 */
	private View cmdTableMainMenus = null;		// 主菜单
	private View cmdTableDrawItemList = null;	// 绘图
	private View cmdTableEditItemList = null;	// 编辑
	private View cmdTableToolBoxItem = null;	// 工具箱
	private View cmdTableEditVipItem = null;	// 修改子菜单
	private View cmdTableLayer = null;			// 图层子菜单
	private View cmdTableMeasure = null;		// 测量子菜单
	private View cmdTableDim = null; // 标注子菜单
	private View cmdTableColorItem = null;		// 颜色子菜单
	private View cmdTableView = null;			// 视图子菜单
	private View cmdTableView3D = null;			// 2D/3D视图子菜单
	private View cmdTableLayoutItem = null;		// 布局子菜单
	private View cmdTableNote = null;//  批注子菜单

	/** 标注坐标单位模式值 */
	private List<String> listDataShowDimCoord = new ArrayList<String>();
	/** 标注坐标单位模式索引 */
	private int selectedIndexDimCoord = -1;
	/** 标注坐标标注角度值 */
    private double doubleDimCoordAngle = -1;
	/** 当前输入焦点在标注X输入框 */
	private boolean mIsFocusedInputCoordX = true;
	/** 当前XY值数据 */
	private double mCoordPanelData[] = {0,0};

	/** 编辑修改功能索引 */
	private int intEditVIPType = 0;
	/** 修剪修改选择模式 */
	private boolean boolEditVIPTrimMode = true;
	/** 延伸修改选择模式 */
	private boolean boolEditVIPExtendMode = true;
	/** 偏移修改选择模式 */
	private boolean boolEditVIPOffsetMode = true;
	/** 偏移修改目标图层 */
	private int intEditVIPOffsetLayer = 0;
	/** 偏移修改原对象删除 */
	private boolean boolEditVIPOffsetDelete = false;
	/** 偏移修改偏移距离 */
	private double doubleEditVIPOffsetDistance = -1;
	/** 圆角修改 */
	private int boolEditVIPFilletPoly = 0;
	private int boolEditVIPFilletTrim = 0;
	private int boolEditVIPFilletMultipe = 0;
	private double doubleEditVIPFilletRadius = -1;
	/** 倒角修改 */
	private boolean checkBoxSettingFillet2_Fillet = true;
	private boolean checkBoxSettingFillet2_Chamfer = true;
	/** 倒角类型 */
	private int intEditVIPChamferType = 0;
	/** 倒角距离1 */
	private double doubleEditVIPChamferDistance1 = -1;
	/** 倒角距离2 */
	private double doubleEditVIPChamferDistance2 = -1;
	/** 倒角长度 */
	private double doubleEditVIPChamferLength = -1;
	/** 倒角角度 */
	private double doubleEditVIPChamferAngle = -1;

	/** 图纸信息 */
	private JNINotifyParamsModel mViewTagDataOld = null;
	/** 图纸信息,临时添加 */
	private JNINotifyParamsModel mViewTagDataAddCurrent = null;
	/** 标志图数据 */
	private List<JNINotifyParamsModel> listDataShowViewTag = new ArrayList<JNINotifyParamsModel>();
	/** 标志图数据用于界面显示 */
	private List<JNINotifyParamsModel> listDataShowViewTagShow = new ArrayList<JNINotifyParamsModel>();
	/** 标志选择索引 */
	private int selectedIndexViewTag = -1;

	/**
	 * 顶部工具条
	 */
	private final View.OnClickListener myClickTopBar = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Any exception from a branch is printed and swallowed. Steps already run in that
			// branch, such as the panel cancels, are not rolled back.
			try {
				int id = v.getId();
				// 隐藏标志图
				if (id != R.id.viewTopMenusShow) {
					hideViewTag();
				}
				if (id == R.id.viewTopBack) {

					runCommandInputPanelCancel();
					runCommandKeyWordCancel();
					backDone();

				} else if (id == R.id.viewTopSave) {

					runCommandInputPanelCancel();
					runCommandKeyWordCancel();

					// The input panel is hidden before the save dialog appears, so it is not left
					// over the dialog.
					viewInputPanelShow.setVisibility(View.GONE);
					saveDialog(false);


				} else if (v.getId() == R.id.viewTopUndo) {

					// The toolbar is hidden first, then the command string is passed to the native
					// side.
					hideToolbar();
					//执行撤销命令
					ApplicationStone.getInstance().getJNIMethodCall().OnExecuteCommand("CMD_UNDO");

				} else if (v.getId() == R.id.viewTopRedo) {

					hideToolbar();
					//执行重做命令
					ApplicationStone.getInstance().getJNIMethodCall().OnExecuteCommand("CMD_REDO");

				}else if (v.getId() == R.id.viewTopMutiShow) {

					//打开多窗口
					setUmengDataAnalysis("Gstarcad_Statistics_Split_View","多图查看命令");

					openMutiShow();
				} else if (id == R.id.viewTopFitScreen) {
					// With no drawing open the path is null or empty (isEmpty covers both), and
					// fit-to-screen does nothing.
					if (TextUtils.isEmpty(m_OpenFilePath_Current)) {
						return;
					}
					runCommandInputPanelCancel();
					runCommandKeyWordCancel();

					CAD_setUmengDataAnalysis("CALL_CMD_EDITMODE_FULLDRAWING");
					fitscreenDone();

				}else if (id == R.id.viewTopFullScreen) {

					runCommandInputPanelCancel();
					runCommandKeyWordCancel();

					//CALL_CMD_EDITMODE_FULLDSCREEN:全屏编辑
					CAD_setUmengDataAnalysis("CALL_CMD_EDITMODE_FULLDSCREEN");
					fullscreenDone();

				} else if (id == R.id.viewTopExitScreen) {
					fullscreenExit();
				} else if (id == R.id.viewTopMenusShow) {
					menusShowDone();
				} else if (id == R.id.viewTopMutiShowBack_0) {
					closeMutiShow(0);
				} else if (id == R.id.viewTopMutiShowBack_1) {
					closeMutiShow(1);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};


	/**
	 * 菜单,编辑
	 */
	private final View.OnClickListener myClickMenus_Edit = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			runCommandInputPanelCancel();
			runCommandKeyWordCancel();
			if (v.getId() == R.id.imageButtonCmd_note) {
				//更多批注菜单显示
				showNoteMenus();

			}
            else if (v.getId() == R.id.imageButtonCmd_draw) {//绘图
				showToolsDraw();
			} else if (v.getId() == R.id.imageButtonCmd_edit_vip) {//修改
				if (cmdTableEditVipItem.getVisibility() == View.VISIBLE) {
					GCAnimationsUtils.startTranslationYAnimation(cmdTableEditVipItem,0,1,new GCAnimationsUtils.AnimationListenerAdapter(){
						@Override
						public void onAnimationEnd() {
							cmdTableEditVipItem.setVisibility(View.GONE);
						}
					});
					m_MyCADView.setDowmPoint(false);

				} else {
					// The check states are refreshed every time this panel opens, so they always
					// reflect the current settings rather than those from the last opening.
					hideToolbar();
					GCAnimationsUtils.startTranslationYAnimation(cmdTableEditVipItem,1,0,null);
					cmdTableEditVipItem.setVisibility(View.VISIBLE);
					//检查修改菜单勾选状态
					checkToolsEditVIPShow();

				}
			} else if (v.getId() == R.id.imageButtonCmd_layer) {//图层
				showLayerMenus();//更多图层菜单显示
			}

            else if (v.getId() == R.id.imageButtonCmd_measure) {//测量
                showToolsMeasure();//更多测量菜单显示
			}
			else if (v.getId() == R.id.imageButtonCmd_Dim) {//标注
				// 更多标注菜单显示
				showToolsDimShow();

			}
            else if (v.getId() == R.id.imageButtonCmd_color){//颜色
				showToolsColor();
			}
            else if (v.getId() == R.id.imageButtonCmd_layout){//布局
				showToolsLayout();//更多布局菜单显示
			}
			else if (v.getId() == R.id.imageButtonCmd_view3d_mode) {//2D视图
				showTools2D_3D();

			}
			else if (v.getId() == R.id.imageButtonCmd_view3d_change){//3D视图
				// This branch matches the one in myClickMenus_Look. Changes to the view-style
				// toggle have to be made in both places, or the two menus will behave differently.
				isModelSpace = ApplicationStone.getInstance().getJNIMethodCall().isModelSpace();
				if (isModelSpace){
					if (cmdTableView.getVisibility()==View.VISIBLE){
						GCAnimationsUtils.startTranslationYAnimation(cmdTableView,0,1,new GCAnimationsUtils.AnimationListenerAdapter(){
							@Override
							public void onAnimationEnd() {
								cmdTableView.setVisibility(View.GONE);
							}
						});
						m_MyCADView.setDowmPoint(false);
						boolHelpSelf=false;
					}else{
						hideToolbar();
						GCAnimationsUtils.startTranslationYAnimation(cmdTableView,1,0,null);
						cmdTableView.setVisibility(View.VISIBLE);
						strHelpUrl= getResources().getString(R.string.CAD_Help_VisualStyle);
						boolHelpSelf=true;
						CAD_setUmengDataAnalysis("CALL_VISUALSTYLE");
					}
				}else{
					m_MikyouCommonDialog_Public_Current = new MikyouCommonDialog(mContext, "", mContext.getResources().getString(R.string.cad_modelchanage_error), mContext.getString(R.string.ok),true,true)
							.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
								@Override
								public void dialogNegativeListener(View v, DialogInterface dialog, int position) {
								}

								@Override
								public void dialogPositiveListener(View v, DialogInterface dialog, int position) {

								}
							});
					m_MikyouCommonDialog_Public_Current.showDialog();
				}
			}
            else if (v.getId() == R.id.imageButtonCmd_ToolBox) {//工具箱
                showToolsBox();
            }
		}
	};

	/** 查找结果视图 */
	private View layoutFindResultView = null;
	/** 查找结果工具 */
	private View viewFindReplaceToolsBar = null;

	private BasePopupView mXPopup_FindSettings=null;
    /**查找设置Dialog*/
    private View popupWindow_FindSettings =null;

    /**查找范围*/
    private final int find_nRange;

    public boolean boolStartFindResult;    //是否开始查找


	/**
	 * 查找结果监听
	 */
	private final View.OnClickListener myClickFindResult;


    /**
     * 是否第一次查找
     */
    private boolean boolFindFirst_NO_Search;

    /**
     * 查找开始时间
     */
    private long lgFindTimeStart;

    /**
     * 查找分类
     */
    private String strSelectFilter_Range;


	/**
	 * 查找设置监听
	 */
	private final View.OnClickListener onFindSettingChange;

	/**
	 * 编辑菜单
	 */
	private final View.OnClickListener myClickEdit;

    /**
     * 菜单是否展开
     */
    private boolean m_boolEditMenusShow;

    /**
     * 菜单展开编辑类型
     */
    private int m_intEditMenusType;

    private boolean m_supportShowExplode;
    /**
     * 绘图菜单监听
     */
    public View.OnClickListener myClickDraw;

	/** 修改工具输入框键盘动作 */
	private final TextView.OnEditorActionListener myEditVIPKeyActionListener;

    /**
     * 当前图层名称
     */
    public String strCurrentLayerName;
    /**
     * 图层菜单监听
     */
    public View.OnClickListener myClickLayerMenus;

    /**
     * 工具箱菜单监听
     */
    public View.OnClickListener myClickToolBox;

    /**
     * 修改编辑项目监听
     */
    public View.OnClickListener myClickEditVIP;

	/**
	 * 测量命令监听
	 */
	public View.OnClickListener myClickMeasure;

	private List<CADMeasureScale> m_CADMeasureScaleList;
	private CADMeasureScale m_CADMeasureScaleDefault;

	/**
	 * 颜色菜单
	 */
	private final View.OnClickListener myClickColor;

	/**
	 * 视图菜单
	 */
	private final View.OnClickListener myClickView3D;

    private boolean boolAD_Vertical;
    private boolean boolAD_ShowNow;

    private boolean isNotShowExitDialog;

    private boolean boolTextEditAndFontSizeShow;
    private double m_FontSize_New;

    /**
     * 字号输入
     */
    public TextWatcher onFontSizeTextWatcher;


    /**
     * 自定义字号输入
     */
    public TextWatcher onFontSizeCustomTextWatcher;

	public Handler handlerMain;

    /**
     * 测量记录列表
     */
    public List<CADMeasureRecord> m_CADMeasureRecordList;
    public CADMeasureRecord m_CADMeasureRecordNow;


    /**
     * 输入面板点击
     */
    public CADInputPanelClickListener onCADInputPanelClick;

    private int intMeasureLengthMode;
    private int intInputPanelMeasureOk;

	/** 面板类型 */
	public int intPanelFormat;
	public int intPanelInch;

	public boolean booleanPannelTypeYZ;

	public boolean boolkPanelNoReg;

	public boolean boolkPanelPending;
	public boolean boolkPanelDecimal;
	public boolean boolkPanelNoSupportResult;

	private final ArrayList<View> listViewInputPanle;

	public View currentViewInputPanle;

	private boolean mBoolToolsShow;

	private String strBlk_Value;
	private int intDim_blk;//dimblk
	private double dbDim_lfac;//dimlfac 比例
	private String strDim_post;//dimpost 文字内容

	private double dbDim_txtSizeCurrent;

	/**
	 * 新建标注样式开关
	 */
	private boolean boolDimensionStyle;

	private final int intLeft;
	private final int intRight;

	private boolean boolSimulatedMouseShow;

    private boolean mIsMemberShowTips;

	/**
	 * 批注菜单监听
	 */
	public View.OnClickListener myClickNoteMenus;

	private String m_CADNoteVoicePath;
	private boolean boolNoteVoicePlaying;
	private String m_strFilePathVoice_Real;
	private List<CADNoteInfoChildFile> temp_cadNoteInfoChildFileList;
	private List<CADNoteInfoChildFile> m_CADNoteImageList_ShowNow;
	private List<CADNoteInfoChildFile> m_CADNoteImageList_Old;
	private List<CADNoteInfoChildFile> m_CADNoteImageList_Add;
	private List<CADNoteInfoChildFile> m_CADNoteImageList_Delete;
	private int intNoteImageEditIndex;
	private boolean isNoteImageEditStatus;
	private int intNoteImageEditStatus;
	private int intNoteInfoMediaDownloadCount;

	private List<QuickCommendModel> quickCommendList;

	private final View.OnClickListener registerVIPTipsListener;

	/**
	 * 命令说明触摸监听
	 */
	public View.OnTouchListener touchShowCommandDes;

	/** 激光笔是否可以显示 */
	public boolean mLaserPenVisibility;

	public boolean mIsChatFileMode;

    private boolean mIsClickSendCadFile;

	public boolean mIsChangeFile;


	/**
	 * 自动重连
	 */
	private boolean mIsRestartConnected;

	/**
	 * 同步消息离线消息处理
	 */
	private boolean mIsSendCurrentInfo;

	private boolean mIsChangeChatMode;

	private final View.OnClickListener mChatOperatorListener;

	/** 前一次移动位置 */
	private float defaultDistanceY;

	/** 图层名称输入框 */
	private EditText editTextLayerName;
	/** 图层颜色 */
	private RelativeLayout textViewLayerColor;

	/** 图层新建,名称与颜色 */
	private String mStrCreateLayerName;
	private String mStrCreateLayerColor;
	private int mIntCreateLayerColor;
	private List<String> mlistColorName;
	private List<Integer> mlistColorIcon;

    private String mMutiShowSelectFileId;
    private String mMutiShowSelectFilePath;
    private String mMutiShowSelectFileFrom;
    private String mMutiShowSelectThirdGroupId;
    private String mMutiShowSelectGroupId;
    private String mMutiShowSelectChatName;

}
