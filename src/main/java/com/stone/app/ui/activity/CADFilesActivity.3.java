package com.stone.app.ui.activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.fastjson.JSONObject;
import com.caltedex.android.R;
import com.rensabex.CADJniLoopWrap;
import com.rensabex.FindResultModel;
import com.rensabex.InputPanelUtils;
import com.rensabex.JNIMethodCall;
import com.rensabex.cmd.OCS_CMD_PANEL;
import com.rensabex.cmd.OCS_COLOR;
import com.rensabex.view.CADInputPanelClickListener;
import com.rensabex.view.CADInputPanelCoords_GZ;
import com.rensabex.view.CADInputPanelCoords_YZ;
import com.rensabex.view.CADInputPanelDigital_GZ;
import com.rensabex.view.CADInputPanelDigital_YZ;
import com.rensabex.view.CADInputPanelMeasureArea;
import com.rensabex.view.CADInputPanelMeasureCoord;
import com.rensabex.view.CADInputPanelMeasureLateralArea;
import com.rensabex.view.CADInputPanelMeasureLengthContinue;
import com.joanzapata.android.QuickAdapter;
import com.stone.app.ApplicationStone;
import com.stone.app.chat.LTManager;
import com.stone.app.http.NewBaseAPI;
import com.stone.app.model.CADMeasureRecord;
import com.stone.app.model.CADMeasureScale;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.CAD_ViewBlockInsert;
import com.stone.app.ui.view.CAD_ViewLineType;
import com.stone.app.ui.view.ChatCadInputView;
import com.stone.app.ui.view.ChatCadOperatorView;
import com.stone.app.ui.view.PopupWindowsCAD_BlockCount;
import com.stone.app.ui.widget.AutoResizeEditText;
import com.stone.app.ui.widget.AutoResizeTextView;
import com.stone.app.ui.widget.NB_DragView;
import com.stone.tools.GCAnimationsUtils;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCFastClickUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCInputKeyBoardUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;
import com.stone.tools.MikyouCommonDialog;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The drawing screen. The static m_instance and the static keyboard flag, find count and menu view
 * are shared by every instance of this activity.
 */
public class CADFilesActivity extends BaseActivity implements GCInputKeyBoardUtils.OnSoftKeyboardChangeListener {

	public static boolean			boolKeyboardShown;				// 软键盘是否显示
	private static int 				intFindResultCount; 			// 查找结果数量
	public static View 				layoutMenusNew;
	// 本类实例
	public static CADFilesActivity	m_instance;
	private Button					buttonLoginRegister;
	private CAD_ViewBlockInsert		cad_ViewBlockInsert;
	private CheckBox				checkBoxDimCoordCoordSet;
	private CheckBox 				checkBoxFindOption1, checkBoxFindOption2;
	private CheckBox				checkBoxInputPanel_EditVIP_Setting;
	private CheckBox				checkBoxSettingFillet1;
	private boolean					checkBoxSettingFillet1_Chamfer;
	private boolean					checkBoxSettingFillet1_Fillet;
	private CheckBox				checkBoxSettingFillet2;
	private CheckBox				checkBoxSettingFillet3;
	private boolean					checkBoxSettingFillet3_Chamfer;
	private boolean					checkBoxSettingFillet3_Fillet;
	private long					downTime;
	private EditText				editTextDimCoordAngle;
	private AutoResizeEditText		editTextEditVipChamferAngle;
	private AutoResizeEditText		editTextEditVipChamferDistance1;
	private AutoResizeEditText		editTextEditVipChamferDistance2;
	private AutoResizeEditText		editTextEditVipChamferLength;
	private EditText				editTextEditVipOffsetDistance;
	private AutoResizeEditText		editTextEditVipOffsetDistance1;
	private AutoResizeEditText		editTextEditVipOffsetDistance2;
	private EditText 				editTextFindInputValue, editTextReplaceValue;// 查找替换输入控件
	private ImageButton				imageButtonDimCoordAngleSet;
	private ImageButton				imageButtonEditVipOffsetDistance;
	private ImageView				imageViewEditVipTrimCancel;
	private ImageView				imageViewEditVipTrimOK;
	private ImageView				imageViewVipTipsClose;
	private View					layoutEditVIPPanelView;
	private View					layoutViewTagPanelView;
	private ListView				listViewClassListDimCoord;
	private ListView				listViewViewTag;
	public ChatInfo					mChatInfo;
	private ChatCadInputView		mChatInputView;
	private ChatCadOperatorView		mChatOperatorView;
	private ChatCadOperatorView.ChatStatus mChatStatus;
	// 安卓上下文
	private Context 				mContext;
	public boolean					mIsCoordMarkModeInput;			// 标定坐标命令是否输入坐标？
	public boolean					mIsMeasureLateralAreaInput;		// 侧面积命令是否输入参数？
	private PopupWindowsCAD_BlockCount mPopupWindowsCAD_BlockCount;	// 块统计
	private QuickAdapter<String>	mQuickAdapterDimCoord;
	private EditText				m_EditTextFontSizeCustomize_Value;
	private EditText				m_EditTextFontSize_Value;
	private List<FindResultModel> 	m_ListFindResultModels;  		// 查找结果对象集合
	private NB_DragView				m_NB_DragView_Layer;
	private RecyclerView			quickCommendRecyclerView;
	private RadioButton				radioButtonViewTagOld;
	private MikyouCommonDialog 		showADDrawing;
	private TextView				textViewDimCoordCoord;
	private TextView				textViewEditVipTrimMode;
	private TextView				textViewEditVipTrimValue;
	private AutoResizeTextView		textViewInputDimCoordX;
	private AutoResizeTextView		textViewInputDimCoordY;
	private TextView				textViewSeeDetailed;
	private long					upTime;
	private View					viewDimCoord;
	private View					viewDimCoordCoordShow;
	private View					viewDimCoordPointShow;
	private View					viewDimCoordSetting;
	private View					viewEditVIPSettingFillet;
	private View					viewEditVIPSettingOffset;
	private View					viewEditVIPSettingTrim;
	private View					viewEditVipChamferPanel;
	private View					viewEditVipFilletPanel;
	private View					viewEditVipOffsetPanel;
	private View					viewEditVipTrimPanel;
	private CADInputPanelCoords_GZ	viewInputPanelCoords_GZ;
	private CADInputPanelCoords_YZ	viewInputPanelCoords_YZ;
	private CADInputPanelDigital_GZ	viewInputPanelDigital_GZ;
	private CADInputPanelDigital_YZ	viewInputPanelDigital_YZ;
	private CADInputPanelMeasureArea viewInputPanelMeasureArea;
	private CADInputPanelMeasureCoord viewInputPanelMeasureCoord;
	public CADInputPanelMeasureLateralArea viewInputPanelMeasureLateralArea;
	private CADInputPanelMeasureLengthContinue viewInputPanelMeasureLengthContinue;
	public View						viewMeasureRecordSave;
	private FrameLayout				viewRegisterVipTips;
	private View					viewTopMenusShow;
	private View					viewViewTagAdd;
	private View					viewViewTagMain;
	// 按下时的屏幕坐标
	private float					downRawX;
	private float					y;
	public String					openFileFromKey = "";
	public String 					m_OpenFilePath_OutApp = "";		// 外部程序打开文件的路径
	public String 					m_OpenFilePath_InApp = "";		// 内部程序打开文件的路径
	public String 					m_OpenFilePath_Current = "";	// 正在使用(当前打开)的文件的路径
	public boolean 					isAppInOrOut = false;
	public boolean 					isNewFile = false;
	public boolean 					isOcfFile = false;				// 是否是ocf文件
	private PopupWindow				popupWindowTopMenus = null;
	private boolean					boolHelpSelf = false;
	public boolean					boolExit_Save_Yes = false;
	public boolean					boolOpenModeChangeNow = false;

	/**
	 * Listeners and defaults are set here, before onCreate. The anonymous classes read view fields
	 * when they run, so none of them may fire before those views are bound.
	 */
	public CADFilesActivity() {
		find_nRange = 1;//查找范围
		boolStartFindResult = false;//是否开始查找
		myClickFindResult = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (v.getId() == R.id.imageViewFindClose) {
					GCInputKeyBoardUtils.hideSoftInput(mContext, editTextFindInputValue);
					// 退出查找
					hideFindView();
				} else if (v.getId() == R.id.imageViewClearFindValue) {
					editTextFindInputValue.setText("");
				} else if (v.getId() == R.id.imageViewFindValue) {
					// 开始查找
					if (intFindResultCount >= 0) {
						GCInputKeyBoardUtils.hideSoftInput(mContext, editTextFindInputValue);
						getStartFindResult(false);
					}
				} else if (v.getId() == R.id.imageViewFindOption) {
					// 显示查找选项
					showFindSettingsPopupWindow(v);
				} else if (v.getId() == R.id.imageViewClearReplaceValue) {
					editTextReplaceValue.setText("");
				} else if (v.getId() == R.id.imageViewReplaceSingle) {
					// 替换
					getFindReplaceSingle();
				} else if (v.getId() == R.id.imageViewReplaceAll) {
					// 替换所有
					getFindReplaceAll();
				}
			}
		};
		boolFindFirst_NO_Search = true;
		lgFindTimeStart = 0L;
		strSelectFilter_Range = "";
		onFindSettingChange = new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				// Checking option 2 unchecks, disables and dims option 1. Unchecking it re-enables
				// option 1 but does not restore its earlier state.
				if (v.getId() == R.id.checkBoxFindOption2) {
					if (checkBoxFindOption2.isChecked()) {
						checkBoxFindOption1.setChecked(false);
						checkBoxFindOption1.setEnabled(false);
						GCViewUtils.setViewAlpha(checkBoxFindOption1, 0.4f);
					} else {
						checkBoxFindOption1.setEnabled(true);
						GCViewUtils.setViewAlpha(checkBoxFindOption1, 1f);
					}
				}

				// Any option change reruns the search when the input is not blank, so results
				// always match the current options.
				if (!TextUtils.isEmpty(editTextFindInputValue.getText().toString().trim())) {
					getStartFindResult(true);
				}
			}
		};
		myClickEdit = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clickCanvas(v);
				if (v.getId() == R.id.buttonCmd_Edit_text) {
					// 编辑文字
					setUmengDataAnalysis("Gstarcad_Statistics_Drawing_Modify", "编辑文字");
					if (checkFunctionPointAvailable("mcv_drawing_modify_edit_text")) {
						ApplicationStone.getInstance().getJNIMethodCall()
								.OnExecuteCommand("CMD_UPDATE_TEXT");
					}

				} else if (v.getId() == R.id.buttonCmd_Edit_FontSize) {
					// 字高属性
					setUmengDataAnalysis("Gstarcad_Statistics_Drawing_Modify", "字高");
					if (checkFunctionPointAvailable("mcv_drawing_modify_edit_text_height")) {
						ApplicationStone.getInstance().getJNIMethodCall()
								.OnExecuteCommand("CMD_UPDATE_HEIGHT");
					}

				} else if (v.getId() == R.id.buttonCmd_Edit_Block) {
					// 编辑图块属性
					setUmengDataAnalysis("Gstarcad_Statistics_Drawing_Modify", "编辑属性");
					if (checkFunctionPointAvailable("mcv_drawing_modify_edit_block")) {
						ApplicationStone.getInstance().getJNIMethodCall()
								.OnExecuteCommand("CMD_ATTEDIT");
					}

				} else if (v.getId() == R.id.buttonCmd_Edit_erase) {
					setUmengDataAnalysis("Gstarcad_Statistics_Drawing_Modify", "删除");
					if (checkFunctionPointAvailable("mcv_drawing_modify_delete")) {
						ApplicationStone.getInstance().getJNIMethodCall().OnExecuteCommand("CMD_ERASE");
					}

				} else if (v.getId() == R.id.buttonCmd_Edit_copy) {
					setUmengDataAnalysis("Gstarcad_Statistics_Drawing_Modify", "复制");
					if (checkFunctionPointAvailable("mcv_drawing_modify_copy")) {
						ApplicationStone.getInstance().getJNIMethodCall().OnExecuteCommand("CMD_COPY");
						showSimulatedMouse();
					}
				} else if (v.getId() == R.id.buttonCmd_Edit_move) {
					setUmengDataAnalysis("Gstarcad_Statistics_Drawing_Modify", "移动");
					if (checkFunctionPointAvailable("mcv_drawing_modify_move")) {
						ApplicationStone.getInstance().getJNIMethodCall()
								.OnExecuteCommand("CMD_MOVE");
						showSimulatedMouse();
					}
				} else if (v.getId() == R.id.buttonCmd_Edit_rotate) {
					setUmengDataAnalysis("Gstarcad_Statistics_Drawing_Modify", "旋转");
					if (checkFunctionPointAvailable("mcv_drawing_modify_rotate")) {
						ApplicationStone.getInstance().getJNIMethodCall()
								.OnExecuteCommand("CMD_ROTATE");
						showSimulatedMouse();
					}
				} else if (v.getId() == R.id.buttonCmd_Edit_mirror) {
					setUmengDataAnalysis("Gstarcad_Statistics_Drawing_Modify", "镜像");
					if (checkFunctionPointAvailable("mcv_drawing_modify_mirror")) {
						ApplicationStone.getInstance().getJNIMethodCall()
								.OnExecuteCommand("CMD_MIRROR");
						showSimulatedMouse();
					}
				} else if (v.getId() == R.id.buttonCmd_Edit_zoom) {
					setUmengDataAnalysis("Gstarcad_Statistics_Drawing_Modify", "缩放");
					if (checkFunctionPointAvailable("mcv_drawing_modify_scale")) {
						ApplicationStone.getInstance().getJNIMethodCall()
								.OnExecuteCommand("CMD_SCALE");
						showSimulatedMouse();
					}
				} else if (v.getId() == R.id.buttonCmd_Edit_color) {
					setUmengDataAnalysis("Gstarcad_Statistics_Drawing_Modify", "颜色");
					if (checkFunctionPointAvailable("mcv_drawing_modify_edit_color")) {
						showEditColorPopupWindow(v);
					}
				} else if (v.getId() == R.id.buttonCmd_Edit_LineType) {
					setUmengDataAnalysis("Gstarcad_Statistics_Drawing_Modify", "线型");
					if (checkFunctionPointAvailable("mcv_drawing_modify_edit_linetype")) {
						CAD_ViewLineType mCAD_ViewLineType = new CAD_ViewLineType(mContext);
						m_XPopup_Public_Current = mCAD_ViewLineType.showLineTypeDialog();
					}
				} else if (v.getId() == R.id.buttonCmd_Edit_explode) {
					setUmengDataAnalysis("Gstarcad_Statistics_Drawing_Modify", "分解");
					if (checkFunctionPointAvailable("mcv_drawing_modify_explode")) {
						ApplicationStone.getInstance().getJNIMethodCall()
								.OnExecuteCommand("CMD_EXPLODE");
					}
				}
			}
		};
		m_boolEditMenusShow = false;//编辑框显示状态
		m_intEditMenusType = -1;
		m_supportShowExplode = false;
		myClickDraw = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clickCanvas(v);
				String strValue = "";
				int cmdViewIcon = 0;
				String functionPoint = "";
				if (v.getId() == R.id.buttonCmd_pline) {
					setUmengDataAnalysis("Gstarcad_Statistics_Drawing_Draw", "多段线");
					if (checkFunctionPointAvailable("mcv_drawing_draw_polyline")) {
						functionPoint = "mcv_drawing_draw_polyline";
						strValue = "CMD_PLINE";
						ApplicationStone.getInstance().getJNIMethodCall()
								.OnExecuteCommand(strValue);
						showSimulatedMouse();
						// Only the draw commands that call showSimulatedMouse get the simulated
						// mouse. Sketch, smart pen, cloud and divide do not.
						cmdViewIcon = R.drawable.cad_cmd_draw_pline;
					}
				} else if (v.getId() == R.id.buttonCmd_line) {
					setUmengDataAnalysis("Gstarcad_Statistics_Drawing_Draw", "单段线");
					if (checkFunctionPointAvailable("mcv_drawing_draw_line")) {
						functionPoint = "mcv_drawing_draw_line";
						strValue = "CMD_LINE";
						ApplicationStone.getInstance().getJNIMethodCall()
								.OnExecuteCommand(strValue);
						showSimulatedMouse();
						cmdViewIcon = R.drawable.cad_cmd_draw_line;
					}
				} else if (v.getId() == R.id.buttonCmd_text) {
					setUmengDataAnalysis("Gstarcad_Statistics_Drawing_Draw", "文字");
					if (checkFunctionPointAvailable("mcv_drawing_draw_text")) {
						functionPoint = "mcv_drawing_draw_text";
						strValue = "CMD_TEXT";
						ApplicationStone.getInstance().getJNIMethodCall()
								.OnExecuteCommand(strValue);
						showSimulatedMouse();
						cmdViewIcon = R.drawable.cad_cmd_draw_text;
					}
				} else if (v.getId() == R.id.buttonCmd_circle) {
					setUmengDataAnalysis("Gstarcad_Statistics_Drawing_Draw", "圆");
					if (checkFunctionPointAvailable("mcv_drawing_draw_circle")) {
						functionPoint = "mcv_drawing_draw_circle";
						strValue = "CMD_CIRCLE";
						ApplicationStone.getInstance().getJNIMethodCall()
								.OnExecuteCommand(strValue);
						showSimulatedMouse();
						cmdViewIcon = R.drawable.cad_cmd_draw_circle;
					}
				} else if (v.getId() == R.id.buttonCmd_arc) {
					setUmengDataAnalysis("Gstarcad_Statistics_Drawing_Draw", "圆弧");
					if (checkFunctionPointAvailable("mcv_drawing_draw_arc")) {
						functionPoint = "mcv_drawing_draw_arc";
						strValue = "CMD_ARC";
						ApplicationStone.getInstance().getJNIMethodCall()
								.OnExecuteCommand(strValue);
						showSimulatedMouse();
						cmdViewIcon = R.drawable.cad_cmd_draw_arc;
					}
				} else if (v.getId() == R.id.buttonCmd_rect) {
					setUmengDataAnalysis("Gstarcad_Statistics_Drawing_Draw", "矩形");
					if (checkFunctionPointAvailable("mcv_drawing_draw_rectangle")) {
						functionPoint = "mcv_drawing_draw_rectangle";
						strValue = "CMD_RECTANG";
						ApplicationStone.getInstance().getJNIMethodCall()
								.OnExecuteCommand(strValue);
						showSimulatedMouse();
						cmdViewIcon = R.drawable.cad_cmd_draw_rect;
					}
				} else if (v.getId() == R.id.buttonCmd_ellipse) {
					setUmengDataAnalysis("Gstarcad_Statistics_Drawing_Draw", "椭圆");
					if (checkFunctionPointAvailable("mcv_drawing_draw_ellipse")) {
						functionPoint = "mcv_drawing_draw_ellipse";
						strValue = "CMD_ELLIPSE";
						ApplicationStone.getInstance().getJNIMethodCall()
								.OnExecuteCommand(strValue);
						showSimulatedMouse();
						cmdViewIcon = R.drawable.cad_cmd_draw_ellipse;
					}
				} else if (v.getId() == R.id.buttonCmd_sketch) {
					setUmengDataAnalysis("Gstarcad_Statistics_Drawing_Draw", "手绘线");
					if (checkFunctionPointAvailable("mcv_drawing_draw_sketch")) {
						functionPoint = "mcv_drawing_draw_sketch";
						strValue = "CMD_SKETCH";
						ApplicationStone.getInstance().getJNIMethodCall()
								.OnExecuteCommand(strValue);
						cmdViewIcon = R.drawable.cad_cmd_draw_sketch;
					}

				} else if (v.getId() == R.id.buttonCmd_smartpen) {
					setUmengDataAnalysis("Gstarcad_Statistics_Drawing_Draw", "智能笔");
					if (checkFunctionPointAvailable("mcv_drawing_draw_smart_pen")) {
						functionPoint = "mcv_drawing_draw_smart_pen";
						strValue = "CMD_SMARTPEN";
						ApplicationStone.getInstance().getJNIMethodCall()
								.OnExecuteCommand(strValue);
						cmdViewIcon = R.drawable.cad_cmd_draw_smartpen;
					}
				} else if (v.getId() == R.id.buttonCmd_comment) {
					setUmengDataAnalysis("Gstarcad_Statistics_Drawing_Draw", "注释");
					if (checkFunctionPointAvailable("mcv_drawing_draw_multileader")) {
						functionPoint = "mcv_drawing_draw_multileader";
						strValue = "CMD_COMMENT";
						ApplicationStone.getInstance().getJNIMethodCall()
								.OnExecuteCommand(strValue);
						showSimulatedMouse();
						cmdViewIcon = R.drawable.cad_cmd_draw_comment;
					}

				} else if (v.getId() == R.id.buttonCmd_cloud) {
					setUmengDataAnalysis("Gstarcad_Statistics_Drawing_Draw", "云线");
					if (checkFunctionPointAvailable("mcv_drawing_draw_revcloud")) {
						functionPoint = "mcv_drawing_draw_revcloud";
						strValue = "CMD_CLOUD";
						ApplicationStone.getInstance().getJNIMethodCall()
								.OnExecuteCommand(strValue);
						cmdViewIcon = R.drawable.cad_cmd_draw_cloud;
					}

				} else if (v.getId() == R.id.buttonCmd_divide) {
					setUmengDataAnalysis("Gstarcad_Statistics_Drawing_Draw", "定数等分");
					if (checkFunctionPointAvailable("mcv_drawing_divide")) {
						strValue = "CMD_DIVIDE";
						// 定数等分
						ApplicationStone.getInstance().getJNIMethodCall()
								.OnExecuteCommand(strValue);
						cmdViewIcon = R.drawable.cad_cmd_draw_divide;
						functionPoint = "mcv_drawing_divide";
					}
				}
				// Quick commands refresh even when the function point check fails. In that case
				// the name is empty, the icon is 0 and the function point is empty.
				refreshQuickCommand(v, strValue, cmdViewIcon, functionPoint);
			}
		};
		myEditVIPKeyActionListener = new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView tv, int actionId, KeyEvent event) {
				// Done, Send or an Enter key press only hides the keyboard. Returning false lets
				// the editor's default action still run.
				if ((actionId == EditorInfo.IME_ACTION_DONE)
						|| (actionId == EditorInfo.IME_ACTION_SEND)
						|| ((event != null)
						&& (KeyEvent.KEYCODE_ENTER == event.getKeyCode()) && (event
						.getAction() == KeyEvent.ACTION_DOWN))) {
					GCInputKeyBoardUtils.hideSoftInput(mContext, editTextEditVipOffsetDistance);
				}
				return false;
			}
		};
		strCurrentLayerName = "";
		myClickLayerMenus = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Every layer button except the list closes the layer panel and menus first. The
				// list button keeps them and opens the panel itself.
				if (v.getId() != R.id.buttonCmd_Layer_list) {
					m_instance.findViewById(R.id.m_NB_DragView_Layer).setVisibility(
							View.GONE);
					m_instance.findViewById(R.id.viewLayerMenus).setVisibility(
							View.GONE);
					cmdTableLayer.setVisibility(View.GONE);
				}

				String strValue = "";
				int cmdViewIcon = 0;
				String functionPoint = "";
				if (v.getId() == R.id.buttonCmd_Layer_create) {
					setUmengDataAnalysis("Gstarcad_Statistics_Layer", "新建图层");
					if (checkFunctionPointAvailable("mcv_drawing_layer_new_layer")) {
						functionPoint = "mcv_drawing_layer_new_layer";
						strValue = "CMD_LAYERCREATE";
						ApplicationStone.getInstance().getJNIMethodCall()
								.OnExecuteCommand(strValue);
						cmdViewIcon = R.drawable.cad_cmd_layer_create;
					}
				} else if (v.getId() == R.id.buttonCmd_Layer_list) {
					if (checkFunctionPointAvailable("mcv_drawing_layer_layer_list")) {
						if (cmdTableLayer.getVisibility() != View.VISIBLE) {
							cmdTableLayer.setVisibility(View.VISIBLE);
						}
						// The current layer name is read before CMD_LAYER starts.
						strCurrentLayerName = ApplicationStone.getInstance().getJNIMethodCall().GetCurrentLayerName();
						strValue = "CMD_LAYER";
						ApplicationStone.getInstance().getJNIMethodCall()
								.OnExecuteCommand(strValue);
						GCAnimationsUtils.startTranslationYAnimation(
								m_NB_DragView_Layer, 1, 0, null);
						m_instance.findViewById(R.id.m_NB_DragView_Layer)
								.setVisibility(View.VISIBLE);
						m_instance.findViewById(R.id.viewLayerMenus).setVisibility(
								View.GONE);
						// The layer panel opens at 0.4 of its range after sliding in.
						m_NB_DragView_Layer.openPanelWithRatio(0.4f);
						cmdViewIcon = R.drawable.cad_cmd_layer_list;
						functionPoint = "mcv_drawing_layer_layer_list";
					}
				} else if (v.getId() == R.id.buttonCmd_Layer_close) {
					// 关闭图层
					CAD_setUmengDataAnalysis("CMD_LAYER_LAYER_OFF");
					setUmengDataAnalysis("Gstarcad_Statistics_Layer", "关闭图层");
					if(mIsChatFileMode) {
						BaseActivity.setUmengDataAnalysisChat("Gstarcad_Event_ShareDwgChat_Command", "协作-进入会话-共享聊图-图层-关闭图层","","","");
					}
					if (checkFunctionPointAvailable("mcv_drawing_layer_layer_off")) {
						functionPoint = "mcv_drawing_layer_layer_off";
						strValue = "CMD_LAYOFF";
						ApplicationStone.getInstance().getJNIMethodCall()
								.OnExecuteCommand(strValue);
						cmdViewIcon = R.drawable.cad_cmd_layer_close;
					}
				} else if (v.getId() == R.id.buttonCmd_Layer_close_other) {
					CAD_setUmengDataAnalysis("CMD_LAYER_LAYER_OFF_OTHER");
					setUmengDataAnalysis("Gstarcad_Statistics_Layer", "关闭其他");
					if(mIsChatFileMode) {
						BaseActivity.setUmengDataAnalysisChat("Gstarcad_Event_ShareDwgChat_Command", "协作-进入会话-共享聊图-图层-关闭其他","","","");
					}
					if (checkFunctionPointAvailable("mcv_drawing_layer_off_other_layer")) {
						functionPoint = "mcv_drawing_layer_off_other_layer";
						// 关闭其他图层
						strValue = "CMD_LAYISO";
						ApplicationStone.getInstance().getJNIMethodCall()
								.OnExecuteCommand(strValue);
						cmdViewIcon = R.drawable.cad_cmd_layer_close_other;
					}
				} else if (v.getId() == R.id.buttonCmd_Layer_previous) {
					CAD_setUmengDataAnalysis("CMD_LAYER_LAYER_PREVIOUS");
					setUmengDataAnalysis("Gstarcad_Statistics_Layer", "上一图层");
					if(mIsChatFileMode) {
						BaseActivity.setUmengDataAnalysisChat("Gstarcad_Event_ShareDwgChat_Command", "协作-进入会话-共享聊图-图层-上一图层","","","");
					}
					if (checkFunctionPointAvailable("mcv_drawing_layer_layer_previous")) {
						functionPoint = "mcv_drawing_layer_layer_previous";
						strValue = "CMD_LAYERP";
						ApplicationStone.getInstance().getJNIMethodCall()
								.OnExecuteCommand(strValue);
						cmdViewIcon = R.drawable.cad_cmd_layer_previous;
					}
				} else if (v.getId() == R.id.buttonCmd_Layer_open_all) {
					CAD_setUmengDataAnalysis("CMD_LAYER_LAYER_ON_ALL");
					setUmengDataAnalysis("Gstarcad_Statistics_Layer", "全部打开");
					if(mIsChatFileMode) {
						BaseActivity.setUmengDataAnalysisChat("Gstarcad_Event_ShareDwgChat_Command", "协作-进入会话-共享聊图-图层-全部打开","","","");
					}
					if (checkFunctionPointAvailable("mcv_drawing_layer_turn_all_layer_on")) {
						functionPoint = "mcv_drawing_layer_turn_all_layer_on";
						// 打开所有的图层
						strValue = "CMD_LAYON";
						ApplicationStone.getInstance().getJNIMethodCall()
								.OnExecuteCommand(strValue);
						cmdViewIcon = R.drawable.cad_cmd_layer_open_all;
					}
				} else if (v.getId() == R.id.buttonCmd_Layer_current) {
					CAD_setUmengDataAnalysis("CMD_LAYER_LAYER_MAKE_OBJECTS_CURRENT");
					setUmengDataAnalysis("Gstarcad_Statistics_Layer", "置为当前");
					if (checkFunctionPointAvailable("mcv_drawing_layer_make_layer_current")) {
						functionPoint = "mcv_drawing_layer_make_layer_current";
						strValue = "CMD_LAYMCUR";
						ApplicationStone.getInstance().getJNIMethodCall()
								.OnExecuteCommand(strValue);
						cmdViewIcon = R.drawable.cad_cmd_layer_current;
					}
				}
				refreshQuickCommand(v, strValue, cmdViewIcon, functionPoint);
			}
		};
		// 工具箱中的按钮
		myClickToolBox = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clickCanvas(v);
				viewDimCoord.setVisibility(View.GONE);
				viewDimCoordPointShow.setVisibility(View.GONE);
				viewDimCoordSetting.setVisibility(View.GONE);
				// 裁剪
				viewEditVIPSettingTrim.setVisibility(View.GONE);
				// 偏移
				viewEditVIPSettingOffset.setVisibility(View.GONE);
				// 圆角
				viewEditVIPSettingFillet.setVisibility(View.GONE);
				String strValue = "";
				int cmdViewIcon = 0;
				String functionPoint = "";
				if (v.getId() == R.id.buttonCmd_find_replace) {
					// 文字查找与替换
					CAD_setUmengDataAnalysis("CMD_FINDTEXT");
					if (mIsChatFileMode) {
						BaseActivity.setUmengDataAnalysisChat("Gstarcad_Event_ShareDwgChat_Command", "协作-进入会话-共享聊图-工具-文字查找","","","");
					}
					if (checkFunctionPointAvailable("mcv_drawing_find_replace_text")) {
						functionPoint = "mcv_drawing_find_replace_text";
						strValue = "CMD_FIND";
						cmdViewIcon = R.drawable.cad_cmd_toolbox_find;
						showFindView();
					}
				} else if (v.getId() == R.id.buttonCmd_Text_Increase) {
					setUmengDataAnalysis("Cmd_Incremental_Copy");
					if (mIsChatFileMode) {
						BaseActivity.setUmengDataAnalysisChat("Gstarcad_Event_ShareDwgChat_Command", "协作-进入会话-共享聊图-工具-文字递增","","","");
					}
					if (checkFunctionPointAvailable("mcv_drawing_incremental_copy_text")) {
						functionPoint = "mcv_drawing_incremental_copy_text";
						// 文字递增
						strValue = "CMD_TEXTINCREASE";
						ApplicationStone.getInstance().getJNIMethodCall().OnExecuteCommand(strValue);
						cmdViewIcon = R.drawable.cad_cmd_toolbox_text_increase;
					}

				} else if (v.getId() == R.id.buttonCmd_Note_Find) {
					setUmengDataAnalysis("Cmd_Note_Find");
					if (mIsChatFileMode) {
						BaseActivity.setUmengDataAnalysisChat("Gstarcad_Event_ShareDwgChat_Command", "协作-进入会话-共享聊图-工具-批注查找","","","");
					}
					if (checkFunctionPointAvailable("mcv_drawing_note_find")) {
						functionPoint = "mcv_drawing_note_find";
						strValue = "CMD_NOTE_FIND";
						ApplicationStone.getInstance().getJNIMethodCall().OnExecuteCommand(strValue);
						cmdViewIcon = R.drawable.cad_cmd_toolbox_note_find;
						// 展示批注查找界面
						showNoteFind();
					}
				} else if (v.getId() == R.id.buttonCmd_Edit_vip_CoordMark) {
					// 标定坐标
					setUmengDataAnalysisCoord("标坐标命令");
					if (checkFunctionPointAvailable("mcv_drawing_tool_label_coordinates")) {
						functionPoint = "mcv_drawing_tool_label_coordinates";
						layoutEditVIPPanelView.findViewById(R.id.viewEditVIPSettingView).setVisibility(View.GONE);
						intEditVIPType = -1;
						checkBoxDimCoordCoordSet.setChecked(false);
						hideToolbar();
						strValue = "CMD_DIMCOORD";
						ApplicationStone.getInstance().getJNIMethodCall().OnExecuteCommand(strValue);
						// 显示标定坐标命令窗体 ；
						cmdViewIcon = R.drawable.cad_cmd_toolbox_coord;
						// Posting with a 10 ms delay shows the coordinate window only after this
						// click handler has returned and the command has started.
						new Handler().postDelayed( new Runnable() {
							@Override
							public void run() {
								showDimcoordShow();
							}
						}, 10);
						// 显示模拟鼠标
						showSimulatedMouse();
					}
				} else if (v.getId() == R.id.buttonCmd_Edit_vip_BlockInsert) {
					// 插入块
					JNIMethodCall.setUmengDataAnalysis("CMD_Insert_Block");
					strValue = "CMD_INSERT";
					ApplicationStone.getInstance().getJNIMethodCall().OnExecuteCommand(strValue);
					cmdViewIcon = R.drawable.cad_cmd_toolbox_block_insert;
					functionPoint = "mcv_drawing_insert_block";
					// The new block name is cleared before the insert view opens, so no earlier
					// name carries over.
					cad_ViewBlockInsert.strBlockName_New = "";
					showBlockInsert();
				} else if (v.getId() == R.id.buttonCmd_Edit_vip_BlockCount) {
					// 块数量统计
					JNIMethodCall.setUmengDataAnalysis("CMD_COUNT_BLOCK");
					if (checkFunctionPointAvailable("mcv_drawing_block_number")) {
						functionPoint = "mcv_drawing_block_number";
						layoutEditVIPPanelView.findViewById(R.id.viewEditVIPSettingView).setVisibility(View.GONE);
						intEditVIPType = -1;
						checkBoxDimCoordCoordSet.setChecked(false);
						hideToolbar();
						strValue = "CMD_COUNTBLOCK";
						ApplicationStone.getInstance().getJNIMethodCall().OnExecuteCommand(strValue);
						cmdViewIcon = R.drawable.cad_cmd_toolbox_block;
						// 设置选择框形式
						if (mPopupWindowsCAD_BlockCount!=null) {
							ApplicationStone.getInstance().getJNIMethodCall().SetCountBlockCmdCountByBoundray(mPopupWindowsCAD_BlockCount.pdf_selectType);
						}
					}
				} else if (v.getId() == R.id.buttonCmd_Graph_vip_Search) {
					// 对象查找
					JNIMethodCall.setUmengDataAnalysis("Cmd_Object_Find");
					if (checkFunctionPointAvailable("mcv_drawing_entity_number")) {
						functionPoint = "mcv_drawing_entity_number";
						strValue = "CMD_COUNTPATTERN";
						ApplicationStone.getInstance().getJNIMethodCall().OnExecuteCommand(strValue);
						cmdViewIcon = R.drawable.cad_cmd_toolbox_graph;
					}
				} else if (v.getId() == R.id.buttonCmd_View_Tag) {
					// 视图书签
					if (checkViewTagUseableByTempFile()){
						JNIMethodCall.setUmengDataAnalysis("CMD_BOOKMARK");
						if (mIsChatFileMode) {
							BaseActivity.setUmengDataAnalysisChat("Gstarcad_Event_ShareDwgChat_Command", "协作-进入会话-共享聊图-工具-书签","","","");
						}
						if (checkFunctionPointAvailable("mcv_drawing_bookmark")) {
							functionPoint = "mcv_drawing_bookmark";
							layoutEditVIPPanelView.findViewById(R.id.viewEditVIPSettingView).setVisibility(View.GONE);
							intEditVIPType = -1;
							checkBoxDimCoordCoordSet.setChecked(false);
							hideToolbar();
							// 开启视图书签 ，获取视图书签数据 ；
							strValue = "CMD_VIEW_TAG";
							ApplicationStone.getInstance().getJNIMethodCall().OnExecuteCommand(strValue);
							ApplicationStone.getInstance().getJNIMethodCall().GetViewTagCmdViewData();
							ApplicationStone.getInstance().getJNIMethodCall().SetViewTagCmdLockView(false);
							cmdViewIcon = R.drawable.cad_cmd_toolbox_view_tag;
							// The bookmark panel is built in a delayed post, after the command and
							// its view data request have been sent.
							new Handler().postDelayed( new Runnable() {
								@Override
								public void run() {
									// 显示布局
									layoutMenusNew.setVisibility(View.GONE);
									cmdTableMainMenus.setVisibility(View.GONE);
									quickCommendRecyclerView.setVisibility(View.GONE);
									GCAnimationsUtils.startTranslationYAnimation(layoutViewTagPanelView, 1, 0, null);
									layoutViewTagPanelView.setVisibility(View.VISIBLE);
									layoutViewTagPanelView.bringToFront();
									viewViewTagMain.setVisibility(View.VISIBLE);
									viewViewTagAdd.setVisibility(View.GONE);
									// Bookmarks are stored per file path, so a different path
									// shows a different list.
									listDataShowViewTag = AppSharedPreferences.getInstance().getCADViewTagList(m_OpenFilePath_Current);
									loadViewTagData();
									// 默认选择旧视口
									radioButtonViewTagOld.setChecked(true);
									// Index -1 leaves no bookmark selected while the old-viewport
									// option is checked.
									selectedIndexViewTag = -1;
									listViewViewTag.setItemChecked(selectedIndexViewTag, true);
									ApplicationStone.getInstance().getJNIMethodCall().SetViewTagCmdLockView(false);
									showChatView();
								}
							}, 10);
						}
					}
				} else if (v.getId() == R.id.buttonCmd_CrossDrawing_Copy) {
					// 复制图纸
					JNIMethodCall.setUmengDataAnalysis("Cmd_Copy_Crossdrawing");
					if (checkFunctionPointAvailable("mcv_drawing_copy_crossdrawing")) {
						functionPoint = "mcv_drawing_copy_crossdrawing";
						strValue = "CMD_COPYCLIP";
						ApplicationStone.getInstance().getJNIMethodCall().OnExecuteCommand(strValue);
						cmdViewIcon = R.drawable.cad_cmd_toolbox_drawing_copy;
					}
				} else if (v.getId() == R.id.buttonCmd_CrossDrawing_Paste) {
					// 粘贴图纸
					JNIMethodCall.setUmengDataAnalysis("Cmd_Paste_Crossdrawing");
					if (checkFunctionPointAvailable("mcv_drawing_paste_crossdrawing")) {
						functionPoint = "mcv_drawing_paste_crossdrawing";
						strValue = "CMD_PASTECLIP";
						ApplicationStone.getInstance().getJNIMethodCall().OnExecuteCommand(strValue);
						cmdViewIcon = R.drawable.cad_cmd_toolbox_drawing_paste;
					}
				}
				refreshQuickCommand(v, strValue, cmdViewIcon, functionPoint);
			}
		};
		// 修剪、延伸、偏移、圆角、倒角
		myClickEditVIP = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clickCanvas(v);
				viewDimCoord.setVisibility(View.GONE);
				viewDimCoordPointShow.setVisibility(View.GONE);
				viewDimCoordSetting.setVisibility(View.GONE);
				viewEditVIPSettingTrim.setVisibility(View.GONE);
				viewEditVIPSettingOffset.setVisibility(View.GONE);
				viewEditVIPSettingFillet.setVisibility(View.GONE);
				intPanelInch = InputPanelUtils.getDrawingSystemValue("LUNITS");
				// LUNITS 3 or 4 switches every panel opened later to the YZ variants. It is
				// re-read on each click of these tools, so a unit change in the drawing takes
				// effect on the next tool.
				booleanPannelTypeYZ = intPanelInch == 3 || intPanelInch == 4;
				String strValue = "";
				int cmdViewIcon = 0;
				String functionPoint = "";
				if (v.getId() == R.id.buttonCmd_Edit_vip_trim) {
					layoutEditVIPPanelView.findViewById(R.id.viewEditVIPSettingView).setVisibility(View.GONE);
					checkBoxInputPanel_EditVIP_Setting.setChecked(false);
					intEditVIPType = -1;
					if (checkFunctionPointAvailable("mcv_drawing_modify_trim")) {
						functionPoint = "mcv_drawing_modify_trim";
						intEditVIPType = 1;
						setUmengDataAnalysis("Gstarcad_Statistics_Drawing_Modify", "修剪");
						strValue = "CMD_TRIM";
						ApplicationStone.getInstance().getJNIMethodCall().OnExecuteCommand(strValue);
						((TextView) layoutEditVIPPanelView.findViewById(R.id.textViewEditVipModeTrim)).setText(R.string.cad_edit_vip_trim_mode);
						((RadioButton) layoutEditVIPPanelView.findViewById(R.id.radioButtonModeTrim0)).setText(R.string.cad_edit_vip_trim_mode_1);
						((RadioButton) layoutEditVIPPanelView.findViewById(R.id.radioButtonModeTrim1)).setText(R.string.cad_edit_vip_trim_mode_2);
						if (boolEditVIPTrimMode) {
							ApplicationStone.getInstance().getJNIMethodCall().SetEditCmdMode(0);
							((RadioGroup) layoutEditVIPPanelView.findViewById(R.id.radioGroupModeTrim)).check(R.id.radioButtonModeTrim0);
							textViewEditVipTrimMode.setText(R.string.cad_edit_vip_trim_mode_1);
						} else {
							ApplicationStone.getInstance().getJNIMethodCall().SetEditCmdMode(1);
							((RadioGroup) layoutEditVIPPanelView.findViewById(R.id.radioGroupModeTrim)).check(R.id.radioButtonModeTrim1);
							textViewEditVipTrimMode.setText(R.string.cad_edit_vip_trim_mode_2);
						}
						if (ApplicationStone.getInstance().getJNIMethodCall().GetSysVarInt("EDGEMODE") == 1) {
							((RadioGroup) layoutEditVIPPanelView.findViewById(R.id.radioGroupOptionsTrim)).check(R.id.radioButtonOptionsTrim0);
						} else {
							((RadioGroup) layoutEditVIPPanelView.findViewById(R.id.radioGroupOptionsTrim)).check(R.id.radioButtonOptionsTrim1);
						}
						viewEditVipTrimPanel.setVisibility(View.VISIBLE);
						viewEditVipOffsetPanel.setVisibility(View.GONE);
						viewEditVipFilletPanel.setVisibility(View.GONE);
						viewEditVipChamferPanel.setVisibility(View.GONE);
						cmdViewIcon = R.drawable.cad_cmd_edit_vip_trim;
					}
				} else if (v.getId() == R.id.buttonCmd_Edit_vip_extend) {
					layoutEditVIPPanelView.findViewById(R.id.viewEditVIPSettingView).setVisibility(View.GONE);
					checkBoxInputPanel_EditVIP_Setting.setChecked(false);
					intEditVIPType = -1;
					if (checkFunctionPointAvailable("mcv_drawing_modify_extend")) {
						functionPoint = "mcv_drawing_modify_extend";
						intEditVIPType = 2;
						setUmengDataAnalysis("Gstarcad_Statistics_Drawing_Modify", "延伸");
						strValue = "CMD_EXTEND";
						ApplicationStone.getInstance().getJNIMethodCall().OnExecuteCommand(strValue);
						((TextView) layoutEditVIPPanelView.findViewById(R.id.textViewEditVipModeTrim)).setText(R.string.cad_edit_vip_extend_mode);
						((RadioButton) layoutEditVIPPanelView.findViewById(R.id.radioButtonModeTrim0)).setText(R.string.cad_edit_vip_extend_mode_1);
						((RadioButton) layoutEditVIPPanelView.findViewById(R.id.radioButtonModeTrim1)).setText(R.string.cad_edit_vip_extend_mode_2);
						if (boolEditVIPExtendMode) {
							ApplicationStone.getInstance().getJNIMethodCall().SetEditCmdMode(0);
							((RadioGroup) layoutEditVIPPanelView.findViewById(R.id.radioGroupModeTrim)).check(R.id.radioButtonModeTrim0);
							textViewEditVipTrimMode.setText(R.string.cad_edit_vip_extend_mode_1);
						} else {
							ApplicationStone.getInstance().getJNIMethodCall().SetEditCmdMode(1);
							((RadioGroup) layoutEditVIPPanelView.findViewById(R.id.radioGroupModeTrim)).check(R.id.radioButtonModeTrim1);
							textViewEditVipTrimMode.setText(R.string.cad_edit_vip_extend_mode_2);
						}
						if (ApplicationStone.getInstance().getJNIMethodCall().GetSysVarInt("EDGEMODE") == 1) {
							((RadioGroup) layoutEditVIPPanelView.findViewById(R.id.radioGroupOptionsTrim)).check(R.id.radioButtonOptionsTrim0);
						} else {
							((RadioGroup) layoutEditVIPPanelView.findViewById(R.id.radioGroupOptionsTrim)).check(R.id.radioButtonOptionsTrim1);
						}
						viewEditVipTrimPanel.setVisibility(View.VISIBLE);
						viewEditVipOffsetPanel.setVisibility(View.GONE);
						viewEditVipFilletPanel.setVisibility(View.GONE);
						viewEditVipChamferPanel.setVisibility(View.GONE);
						cmdViewIcon = R.drawable.cad_cmd_edit_vip_extend;
					}
				} else if (v.getId() == R.id.buttonCmd_Edit_vip_offset) {
					layoutEditVIPPanelView.findViewById(R.id.viewEditVIPSettingView).setVisibility(View.GONE);
					checkBoxInputPanel_EditVIP_Setting.setChecked(false);
					intEditVIPType = -1;
					if (checkFunctionPointAvailable("mcv_drawing_modify_offset")) {
						functionPoint = "mcv_drawing_modify_offset";
						intEditVIPType = 3;
						setUmengDataAnalysis("Gstarcad_Statistics_Drawing_Modify", "偏移");
						setEditVIP_View_YZ();
						strValue = "CMD_OFFSET";
						ApplicationStone.getInstance().getJNIMethodCall().OnExecuteCommand(strValue);
						if (boolEditVIPOffsetMode) {
							ApplicationStone.getInstance().getJNIMethodCall().SetEditCmdMode(0);
							((RadioGroup) layoutEditVIPPanelView.findViewById(R.id.radioGroupModeOffset)).check(R.id.radioButtonModeOffset0);
						} else {
							ApplicationStone.getInstance().getJNIMethodCall().SetEditCmdMode(1);
							((RadioGroup) layoutEditVIPPanelView.findViewById(R.id.radioGroupModeOffset)).check(R.id.radioButtonModeOffset1);
						}
						// Option 0 of SetOffsetCmdOptions takes the layer choice. Option 1 takes
						// the delete-source flag: 1 deletes the source, 0 keeps it.
						if (intEditVIPOffsetLayer == 0) {
							ApplicationStone.getInstance().getJNIMethodCall().SetOffsetCmdOptions(0, 0);
							((RadioGroup) layoutEditVIPPanelView.findViewById(R.id.radioGroupOptionsOffset)).check(R.id.radioButtonOptionsOffset0);
						} else {
							ApplicationStone.getInstance().getJNIMethodCall().SetOffsetCmdOptions(0, 1);
							((RadioGroup) layoutEditVIPPanelView.findViewById(R.id.radioGroupOptionsOffset)).check(R.id.radioButtonOptionsOffset1);
						}
						if (boolEditVIPOffsetDelete) {
							ApplicationStone.getInstance().getJNIMethodCall().SetOffsetCmdOptions(1, 1);
						} else {
							ApplicationStone.getInstance().getJNIMethodCall().SetOffsetCmdOptions(1, 0);
						}
						((CheckBox) layoutEditVIPPanelView.findViewById(R.id.checkBoxSettingOffsetSource1)).setChecked(boolEditVIPOffsetDelete);
						viewEditVipTrimPanel.setVisibility(View.GONE);
						viewEditVipOffsetPanel.setVisibility(View.VISIBLE);
						viewEditVipFilletPanel.setVisibility(View.GONE);
						viewEditVipChamferPanel.setVisibility(View.GONE);
						// A negative distance is not written to the field, but it is still passed
						// to native code.
						if (doubleEditVIPOffsetDistance >= 0.0) {
							showEditVIP_OffsetValue();
						}
						ApplicationStone.getInstance().getJNIMethodCall().SetOffsetCmdDist(doubleEditVIPOffsetDistance);
						cmdViewIcon = R.drawable.cad_cmd_edit_vip_offset;
					}
				} else if (v.getId() == R.id.buttonCmd_Edit_vip_fillet) {
					layoutEditVIPPanelView.findViewById(R.id.viewEditVIPSettingView).setVisibility(View.GONE);
					checkBoxInputPanel_EditVIP_Setting.setChecked(false);
					intEditVIPType = -1;
					if (checkFunctionPointAvailable("mcv_drawing_modify_fillet")) {
						intEditVIPType = 4;
						setUmengDataAnalysis("Gstarcad_Statistics_Drawing_Modify", "圆角");
						setEditVIP_View_YZ();
						strValue = "CMD_FILLET";
						ApplicationStone.getInstance().getJNIMethodCall().OnExecuteCommand(strValue);
						ApplicationStone.getInstance().getJNIMethodCall().SetChamferOptions(boolEditVIPFilletPoly, boolEditVIPFilletTrim, boolEditVIPFilletMultipe);
						checkBoxSettingFillet1.setChecked(checkBoxSettingFillet1_Fillet);
						checkBoxSettingFillet2.setChecked(checkBoxSettingFillet2_Fillet);
						checkBoxSettingFillet3.setChecked(checkBoxSettingFillet3_Fillet);
						viewEditVipTrimPanel.setVisibility(View.GONE);
						viewEditVipOffsetPanel.setVisibility(View.GONE);
						viewEditVipFilletPanel.setVisibility(View.VISIBLE);
						viewEditVipChamferPanel.setVisibility(View.GONE);
						if (doubleEditVIPFilletRadius >= 0.0) {
							showEditVIP_FilletValue();
						}
						ApplicationStone.getInstance().getJNIMethodCall().SetFilletCmdParam(doubleEditVIPFilletRadius);
						cmdViewIcon = R.drawable.cad_cmd_edit_vip_fillet;
						functionPoint = "mcv_drawing_modify_fillet";
					}
				} else if (v.getId() == R.id.buttonCmd_Edit_vip_chamfer) {
					layoutEditVIPPanelView.findViewById(R.id.viewEditVIPSettingView).setVisibility(View.GONE);
					checkBoxInputPanel_EditVIP_Setting.setChecked(false);
					intEditVIPType = -1;
					if (checkFunctionPointAvailable("mcv_drawing_modify_chamfer")) {
						intEditVIPType = 5;
						setUmengDataAnalysis("Gstarcad_Statistics_Drawing_Modify", "倒角");
						setEditVIP_View_YZ();
						strValue = "CMD_CHAMFER";
						ApplicationStone.getInstance().getJNIMethodCall().OnExecuteCommand(strValue);
						ApplicationStone.getInstance().getJNIMethodCall().SetChamferOptions(boolEditVIPFilletPoly, boolEditVIPFilletTrim, boolEditVIPFilletMultipe);
						checkBoxSettingFillet1.setChecked(checkBoxSettingFillet1_Chamfer);
						checkBoxSettingFillet2.setChecked(checkBoxSettingFillet2_Chamfer);
						checkBoxSettingFillet3.setChecked(checkBoxSettingFillet3_Chamfer);
						viewEditVipTrimPanel.setVisibility(View.GONE);
						viewEditVipOffsetPanel.setVisibility(View.GONE);
						viewEditVipFilletPanel.setVisibility(View.GONE);
						viewEditVipChamferPanel.setVisibility(View.VISIBLE);
						// Chamfer type 0 sends two distances and type 1 sends length and angle. A
						// negative value is not written to its field but is still sent.
						if (intEditVIPChamferType == 0) {
							// 距离模式
							if (doubleEditVIPChamferDistance1 >= 0.0) {
								editTextEditVipChamferDistance1.setText(InputPanelUtils.formatDouble2StringDrawing(doubleEditVIPChamferDistance1));
								GCViewUtils.setEditTextCursorToLast(editTextEditVipChamferDistance1);
							}
							if (doubleEditVIPChamferDistance2 >= 0.0) {
								editTextEditVipChamferDistance2.setText(InputPanelUtils.formatDouble2StringDrawing(doubleEditVIPChamferDistance2));
								GCViewUtils.setEditTextCursorToLast(editTextEditVipChamferDistance2);
							}
							ApplicationStone.getInstance().getJNIMethodCall().SetChamferCmdParam(0, doubleEditVIPChamferDistance1, doubleEditVIPChamferDistance2);
						} else {
							// 长度与角度模式
							if (doubleEditVIPChamferLength >= 0.0) {
								editTextEditVipChamferLength.setText(InputPanelUtils.formatDouble2StringDrawing(doubleEditVIPChamferLength));
								GCViewUtils.setEditTextCursorToLast(editTextEditVipChamferLength);
							}
							double angleRadians = 0.0;
							if (doubleEditVIPChamferAngle >= 0.0) {
								// The chamfer angle is kept in degrees, normalised and converted
								// to radians before it goes to native code. For example, 45
								// becomes about 0.785.
								angleRadians = InputPanelUtils.toRadians(InputPanelUtils.OdaNormalDegree(doubleEditVIPChamferAngle));
								editTextEditVipChamferAngle.setText(InputPanelUtils.formatDouble2String(doubleEditVIPChamferAngle, 0));
								GCViewUtils.setEditTextCursorToLast(editTextEditVipChamferAngle);
							}
							// When the converted value is exactly 0, which includes an unset
							// negative angle, the raw stored degree value is passed instead. For
							// example, -1 reaches native code as -1.
							double chamferAngle = angleRadians == 0.0 ? doubleEditVIPChamferAngle : angleRadians;
							ApplicationStone.getInstance().getJNIMethodCall().SetChamferCmdParam(1, doubleEditVIPChamferLength, chamferAngle);
						}
						cmdViewIcon = R.drawable.cad_cmd_edit_vip_bevel;
						functionPoint = "mcv_drawing_modify_chamfer";
					}
				} else {
					if (v.getId() == R.id.imageViewEditVipTrimCancel) {
						ApplicationStone.getInstance().getJNIMethodCall().SetEditCmdMode(1);
					} else if (v.getId() == R.id.imageViewEditVipTrimOK) {
						// OK sends edit mode 2 and Cancel sends mode 1. These are the same codes
						// the trim and extend modes use when their commands start.
						ApplicationStone.getInstance().getJNIMethodCall().SetEditCmdMode(2);
						GCViewUtils.setTextViewColor(mContext, textViewEditVipTrimValue, R.color.brivato_text_color_black_subhead);
					} else if (v.getId() == R.id.imageButtonEditVipOffsetDistance) {
						// While the user picks an offset distance on the drawing, all distance
						// inputs and the pick button stay disabled. They are re-enabled elsewhere.
						GCViewUtils.setViewEnabled(editTextEditVipOffsetDistance, false);
						GCViewUtils.setViewEnabled(editTextEditVipOffsetDistance1, false);
						GCViewUtils.setViewEnabled(editTextEditVipOffsetDistance2, false);
						GCViewUtils.setViewEnabled(imageButtonEditVipOffsetDistance, false);
						ApplicationStone.getInstance().getJNIMethodCall().SetEditCmdSelect();
					} else if (v.getId() == R.id.imageButtonChamferPanelChange) {
						// 切换倒角输入方式
						checkBoxInputPanel_EditVIP_Setting.setChecked(false);
						if (intEditVIPChamferType == 0) {
							intEditVIPChamferType = 1;
							setEditVIP_View_YZ();
							double angleRadians = 0.0;
							if (doubleEditVIPChamferAngle >= 0.0) {
								// This is the same degree-to-radian rule as when the chamfer
								// command starts, so switching to length/angle mode sends the same
								// angle.
								angleRadians = InputPanelUtils.toRadians(InputPanelUtils.OdaNormalDegree(doubleEditVIPChamferAngle));
							}
							double chamferAngle = angleRadians == 0.0 ? doubleEditVIPChamferAngle : angleRadians;
							ApplicationStone.getInstance().getJNIMethodCall().SetChamferCmdParam(1, doubleEditVIPChamferLength, chamferAngle);
						} else {
							intEditVIPChamferType = 0;
							setEditVIP_View_YZ();
							ApplicationStone.getInstance().getJNIMethodCall().SetChamferCmdParam(0, doubleEditVIPChamferDistance1, doubleEditVIPChamferDistance2);
						}
					}
				}
				// The edit panel appears only when a tool was actually enabled (type above 0). The
				// four in-panel buttons are excluded so the panel is not re-animated.
				if (intEditVIPType > 0
						&& v.getId() != R.id.imageViewEditVipTrimCancel
						&& v.getId() != R.id.imageViewEditVipTrimOK
						&& v.getId() != R.id.imageButtonEditVipOffsetDistance
						&& v.getId() != R.id.imageButtonChamferPanelChange) {
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							layoutEditVIPPanelView.findViewById(R.id.checkBoxInputPanel_EditVIP_Setting_Switch).setVisibility(View.VISIBLE);
							GCAnimationsUtils.startTranslationYAnimation(layoutEditVIPPanelView, 1, 0, null);
							cmdTableMainMenus.setVisibility(View.GONE);
							layoutEditVIPPanelView.setVisibility(View.VISIBLE);
							quickCommendRecyclerView.setVisibility(View.GONE);
						}
					}, 10);
				}
				refreshQuickCommand(v, strValue, cmdViewIcon, functionPoint);
			}
		};
		// 测量模块的按钮
		myClickMeasure = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String strValue = "";
				int cmdViewIcon = 0;
				String functionPoint = "";
				if (v.getId() == R.id.buttonCmd_Measure_lenth) {
					CAD_setUmengDataAnalysis("CALL_CMD_DISTANCE");
					if (checkFunctionPointAvailable("mcv_drawing_measure_distance")) {
						functionPoint = "mcv_drawing_measure_distance";
						hideToolbar();
						strValue = "CMD_MEASURE";
						ApplicationStone.getInstance().getJNIMethodCall().OnExecuteCommand(strValue);
						// 单次模式选择，默认为单次
						ApplicationStone.getInstance().getJNIMethodCall().OnClickCommandKeyWord(intMeasureLengthMode);
						// 显示模拟鼠标
						showSimulatedMouse();
						cmdViewIcon = R.drawable.cad_cmd_measure_length;
					}
				} else if (v.getId() == R.id.buttonCmd_Measure_lenth_continue) {
					// 连续测距
					CAD_setUmengDataAnalysis("Cmd_Measure_Distance_Continuous");
					if (checkFunctionPointAvailable("mcv_drawing_measure_continue")) {
						functionPoint = "mcv_drawing_measure_continue";
						hideToolbar();
						viewInputPanelMeasureLengthContinue.imageButtonInputPanel_Mode2.setVisibility(View.VISIBLE);
						strValue = "CMD_MEASURE_CONTINUE";
						ApplicationStone.getInstance().getJNIMethodCall().OnExecuteCommand(strValue);
						// 显示模拟鼠标
						showSimulatedMouse();
						cmdViewIcon = R.drawable.cad_cmd_measure_length_continue;
					}
				} else if (v.getId() == R.id.buttonCmd_Measure_area) {
					// 面积
					CAD_setUmengDataAnalysis("CALL_CMD_AREA");
					if (checkFunctionPointAvailable("mcv_drawing_measure_area")) {
						functionPoint = "mcv_drawing_measure_area";
						hideToolbar();
						strValue = "CMD_AREA";
						ApplicationStone.getInstance().getJNIMethodCall().OnExecuteCommand(strValue);
						// The last argument is true for chat mode, files opened from "chat", and
						// OCF files.
						viewInputPanelMeasureArea.setMeasureAreaShowType(true,
								intCurrentOpenModeValue,
								mIsChatFileMode || "chat".equalsIgnoreCase(openFileFromKey) || isOcfFile);
						// 显示模拟鼠标
						showSimulatedMouse();
						cmdViewIcon = R.drawable.cad_cmd_measure_area;
					}
				} else if (v.getId() == R.id.buttonCmd_Measure_Side_area) {
					// 侧面积
					BaseActivity.setUmengDataAnalysis("Gstarcad_Statistics_Side_Area", "侧面积命令");
					if (checkFunctionPointAvailable("mcv_drawing_measure_lateral_area")) {
						functionPoint = "mcv_drawing_measure_lateral_area";
						hideToolbar();
						strValue = "CMD_MEASURE_LATERALAREA";
						ApplicationStone.getInstance().getJNIMethodCall().OnExecuteCommand(strValue);
						viewInputPanelMeasureLateralArea.setMeasureLateralAreaShowType(true,
								intCurrentOpenModeValue,
								mIsChatFileMode || "chat".equalsIgnoreCase(openFileFromKey) || isOcfFile);
						// 显示模拟鼠标
						showSimulatedMouse();
						cmdViewIcon = R.drawable.cad_cmd_measure_side_area;
					}
				} else if (v.getId() == R.id.buttonCmd_Measure_coords) {
					// 坐标
					CAD_setUmengDataAnalysis("CALL_IDPOINT");
					if (checkFunctionPointAvailable("mcv_drawing_measure_id_point")) {
						functionPoint = "mcv_drawing_measure_id_point";
						hideToolbar();
						// 精度设置大于3时使用转换模式1，否则为0
						strValue = "CMD_COORD";
						ApplicationStone.getInstance().getJNIMethodCall().OnExecuteCommand(strValue);
						// Both reads default to 3, so a missing preference behaves like precision
						// 3: mode 0 with three digits.
						int intTempLuPrec = AppSharedPreferences.getInstance().getIntValue("show_real_value", 3);
						int intMeasureMode = 0;
						// A stored precision above 3 selects conversion mode 1, otherwise mode 0.
						// The precision sent to native code is capped at 3. For example, 5 gives
						// mode 1 with precision 3, and 2 gives mode 0 with precision 2.
						if (intTempLuPrec > 3) {
							intMeasureMode = 1;
						}
						ApplicationStone.getInstance().getJNIMethodCall().SetMeasureConvetMode(intMeasureMode);
						intTempLuPrec = AppSharedPreferences.getInstance().getIntValue("show_real_value", 3);
						intTempLuPrec = Math.min(intTempLuPrec, 3);
						ApplicationStone.getInstance().getJNIMethodCall().SetDimCoordCmdSetLuprec(intTempLuPrec);
						// 调整 x 、y 顺序
						boolean boolTempChangeXY = AppSharedPreferences.getInstance().getBooleanValue("change_real_x_y_value", false);
						ApplicationStone.getInstance().getJNIMethodCall().SetDimCoordCmdSwapXY(boolTempChangeXY);
						cmdViewIcon = R.drawable.cad_cmd_measure_coords;
					}
				} else if (v.getId() == R.id.buttonCmd_Measure_arc) {
					// 弧长
					CAD_setUmengDataAnalysis("CMD_MEASURE_ARC_LENGTH");
					if (checkFunctionPointAvailable("mcv_drawing_measure_arc")) {
						functionPoint = "mcv_drawing_measure_arc";
						hideToolbar();
						strValue = "CMD_MEASURE_ARC";
						ApplicationStone.getInstance().getJNIMethodCall().OnExecuteCommand(strValue);
						// 显示模拟鼠标
						showSimulatedMouse();
						cmdViewIcon = R.drawable.cad_cmd_measure_arc;
					}
				} else if (v.getId() == R.id.buttonCmd_Measure_entity) {
					// 实体信息
					CAD_setUmengDataAnalysis("CMD_MEASURE_ENTITY");
					if (checkFunctionPointAvailable("mcv_drawing_measure_entity")) {
						functionPoint = "mcv_drawing_measure_entity";
						hideToolbar();
						strValue = "CMD_MEASURE_ENTITY";
						ApplicationStone.getInstance().getJNIMethodCall().OnExecuteCommand(strValue);
						cmdViewIcon = R.drawable.cad_cmd_measure_entity;
					}
				} else if (v.getId() == R.id.buttonCmd_Measure_angle) {
					// 角度
					CAD_setUmengDataAnalysis("CMD_MEASURE_ANGLE");
					if (checkFunctionPointAvailable("mcv_drawing_measure_angle")) {
						functionPoint = "mcv_drawing_measure_angle";
						hideToolbar();
						strValue = "CMD_MEASURE_ANGLE";
						ApplicationStone.getInstance().getJNIMethodCall().OnExecuteCommand(strValue);
						// 显示模拟鼠标
						showSimulatedMouse();
						cmdViewIcon = R.drawable.cad_cmd_measure_angle;
					}
				} else if (v.getId() == R.id.buttonCmd_Measure_scale) {
					// 比例尺
					CAD_setUmengDataAnalysis("CMD_MEASURE_SCALE");
					if (checkFunctionPointAvailable("mcv_drawing_measure_scale")) {
						functionPoint = "mcv_drawing_measure_scale";
						strValue = "CMD_MEASURE_SCALE";
						// The ruler list is fetched before the default and list are read, and the
						// panel opens with a value of 0.00.
						getMeasuringRulerList(mContext, true);
						m_CADMeasureScaleDefault = ApplicationStone.getInstance().getMeasureScaleDefault(m_OpenFilePath_Current);
						m_CADMeasureScaleList = ApplicationStone.getInstance().getMeasureScaleList();
						// 展示比例尺信息面板
						showMeasureScale(v, m_CADMeasureScaleList,
								m_CADMeasureScaleDefault, 0.00d);
						cmdViewIcon = R.drawable.cad_cmd_measure_scale;
					}
				} else if (v.getId() == R.id.buttonCmd_Measure_record) {
					// 测量记录
					CAD_setUmengDataAnalysis("CMD_MEASURE_RESULT");
					if (checkFunctionPointAvailable("mcv_drawing_measure_result")) {
						functionPoint = "mcv_drawing_measure_result";
						strValue = "CMD_MEASURE_RESULT";
						// 展示测量记录信息面板
						m_CADMeasureRecordList = AppSharedPreferences.getInstance().getCADMeasureRecordList();
						showMeasureRecord(v, m_CADMeasureRecordList);
						cmdViewIcon = R.drawable.cad_cmd_measure_record;
					}
				} else if (v.getId() == R.id.buttonCmd_Measure_record_Count) {
					// 结果统计
					BaseActivity.setUmengDataAnalysis("Cmd_Measure_Mark_Result", "结果统计命令");
					if (checkFunctionPointAvailable("mcv_drawing_measure_mark_statistic")) {
						functionPoint = "mcv_drawing_measure_mark_statistic";
						strValue = "CMD_STATISTIC_MEASURE_RESULT";
						ApplicationStone.getInstance().getJNIMethodCall().OnExecuteCommand(strValue);
						cmdViewIcon = R.drawable.cad_cmd_measure_record_count;
						// 展示结果统计界面
						showMeasureRecordCount();
					}
				} else if (v.getId() == R.id.buttonCmd_Measure_accuracy) {
					// 精度
					if (checkFunctionPointAvailable("mcv_drawing_precision_setting")) {
						functionPoint = "mcv_drawing_precision_setting";
						strValue = "MCV_DRAWING_PRECISION_SETTING";
						Intent intent = new Intent(mContext, AppSettingChildAccuracyActivity.class);
						intent.putExtra("extra_screen_mode", true);
						startActivity(intent);
						cmdViewIcon = R.drawable.cad_cmd_measure_accuracy;
					}
				} else if (v.getId() == R.id.buttonCmd_Measure_dim_rotated) {
					// 线性标注
					BaseActivity.setUmengDataAnalysis("Gstarcad_Statistics_Drawing_Dimension", "线性标注");
					if (checkFunctionPointAvailable("mcv_drawing_dimension_linear")) {
						functionPoint = "mcv_drawing_dimension_linear";
						hideToolbar();
						strValue = "CMD_DIM_ROTATED";
						ApplicationStone.getInstance().getJNIMethodCall().OnExecuteCommand(strValue);
						// 显示模拟鼠标
						showSimulatedMouse();
						cmdViewIcon = R.drawable.cad_cmd_measure_dim_rotated;
					}
				} else if (v.getId() == R.id.buttonCmd_Measure_dim_aligned) {
					// 对齐标注
					BaseActivity.setUmengDataAnalysis("Gstarcad_Statistics_Drawing_Dimension", "对齐标注");
					if (checkFunctionPointAvailable("mcv_drawing_dimension_aligned")) {
						functionPoint = "mcv_drawing_dimension_aligned";
						hideToolbar();
						strValue = "CMD_DIM_ALIGNED";
						ApplicationStone.getInstance().getJNIMethodCall().OnExecuteCommand(strValue);
						// 显示模拟鼠标
						showSimulatedMouse();
						cmdViewIcon = R.drawable.cad_cmd_measure_dim_aligned;
					}
				} else if (v.getId() == R.id.buttonCmd_Measure_dim_angle) {
					// 角度标注
					BaseActivity.setUmengDataAnalysis("Gstarcad_Statistics_Drawing_Dimension", "角度标注");
					if (checkFunctionPointAvailable("mcv_drawing_dimension_angular")) {
						functionPoint = "mcv_drawing_dimension_angular";
						hideToolbar();
						strValue = "CMD_DIM_ANGULAR";
						ApplicationStone.getInstance().getJNIMethodCall().OnExecuteCommand(strValue);
						// 显示模拟鼠标
						showSimulatedMouse();
						cmdViewIcon = R.drawable.cad_cmd_measure_dim_angle;
					}
				} else if (v.getId() == R.id.buttonCmd_Measure_dim_radius) {
					// 半径标注
					BaseActivity.setUmengDataAnalysis("Gstarcad_Statistics_Drawing_Dimension", "半径标注");
					if (checkFunctionPointAvailable("mcv_drawing_dimension_radius")) {
						functionPoint = "mcv_drawing_dimension_radius";
						hideToolbar();
						strValue = "CMD_DIM_RADIUS";
						ApplicationStone.getInstance().getJNIMethodCall().OnExecuteCommand(strValue);
						// 显示模拟鼠标
						showSimulatedMouse();
						cmdViewIcon = R.drawable.cad_cmd_measure_dim_radius;
					}
				} else if (v.getId() == R.id.buttonCmd_Measure_dim_diameter) {
					// 直径标注
					BaseActivity.setUmengDataAnalysis("Gstarcad_Statistics_Drawing_Dimension", "直径标注");
					if (checkFunctionPointAvailable("mcv_drawing_dimension_diameter")) {
						functionPoint = "mcv_drawing_dimension_diameter";
						hideToolbar();
						strValue = "CMD_DIM_DIAMETER";
						ApplicationStone.getInstance().getJNIMethodCall().OnExecuteCommand(strValue);
						// 显示模拟鼠标
						showSimulatedMouse();
						cmdViewIcon = R.drawable.cad_cmd_measure_dim_diameter;
					}
				} else if (v.getId() == R.id.buttonCmd_Measure_dim_arc) {
					// 弧长标注
					BaseActivity.setUmengDataAnalysis("Gstarcad_Statistics_Drawing_Dimension", "弧长标注");
					if (checkFunctionPointAvailable("mcv_drawing_dimension_arc")) {
						functionPoint = "mcv_drawing_dimension_arc";
						hideToolbar();
						strValue = "CMD_DIM_ARC";
						ApplicationStone.getInstance().getJNIMethodCall().OnExecuteCommand(strValue);
						// 显示模拟鼠标
						showSimulatedMouse();
						cmdViewIcon = R.drawable.cad_cmd_measure_dim_arc;
					}
				}
				refreshQuickCommand(v, strValue, cmdViewIcon, functionPoint);
			}
		};
		m_CADMeasureScaleList = new ArrayList<>();
		// The measuring scale defaults to 1.0 until the drawing reports its own value.
		m_CADMeasureScaleDefault = new CADMeasureScale(1.0);
		myClickColor = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clickCanvas(v);
				boolHelpSelf = false;
				ApplicationStone.getInstance().getJNIMethodCall()
						.OnExecuteCommand("CMD_COLOR");

				// CMD_COLOR runs before the colour is set, even for a view id not listed below.
				if (v.getId() == R.id.buttonColor_red) {
					ApplicationStone.getInstance().getJNIMethodCall()
							.onSetColor(OCS_COLOR.COLORRED.toInt());

				} else if (v.getId() == R.id.buttonColor_yellow) {
					ApplicationStone
							.getInstance()
							.getJNIMethodCall()
							.onSetColor(
									OCS_COLOR.COLORYELLOW.toInt());

				} else if (v.getId() == R.id.buttonColor_green) {
					ApplicationStone
							.getInstance()
							.getJNIMethodCall()
							.onSetColor(OCS_COLOR.COLORGREEN.toInt());

				} else if (v.getId() == R.id.buttonColor_cyan) {
					ApplicationStone
							.getInstance()
							.getJNIMethodCall()
							.onSetColor(OCS_COLOR.COLORCYAN.toInt());

				} else if (v.getId() == R.id.buttonColor_blue) {
					ApplicationStone.getInstance().getJNIMethodCall()
							.onSetColor(OCS_COLOR.COLORBLUE.toInt());

				} else if (v.getId() == R.id.buttonColor_purple) {
					ApplicationStone
							.getInstance()
							.getJNIMethodCall()
							.onSetColor(OCS_COLOR.COLORPURPLE.toInt());

				} else if (v.getId() == R.id.buttonColor_white) {
					ApplicationStone
							.getInstance()
							.getJNIMethodCall()
							.onSetColor(OCS_COLOR.COLORWHILE.toInt());

				} else if (v.getId() == R.id.buttonColor_black) {
					ApplicationStone
							.getInstance()
							.getJNIMethodCall()
							.onSetColor(OCS_COLOR.COLORBLACK.toInt());
				}
			}
		};
		myClickView3D = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				clickCanvas(v);
				boolHelpSelf = false;
				if (v.getId() == R.id.buttonView_2D) {
					CAD_setUmengDataAnalysis("CALL_2D");
					if(checkFunctionPointAvailable("mcv_drawing_visual_style_2D")) {
						ApplicationStone.getInstance().getJNIMethodCall()
								.OnExecuteCommand("CMD_VIEW_2DOPTIMIZED");
						showViewType2D_3D();
					}
				}
				else if (v.getId() == R.id.buttonView_3D) {
					CAD_setUmengDataAnalysis("CALL_3DWIREFRAME");
					if(checkFunctionPointAvailable("mcv_drawing_visual_style_3D_wireframe")) {
						ApplicationStone.getInstance().getJNIMethodCall()
								.OnExecuteCommand("CMD_VIEW_WIREFRAME");
						showViewType2D_3D();
					}
				}
				else if (v.getId() == R.id.buttonView_3DReal) {
					CAD_setUmengDataAnalysis("CALL_3DREALISTIC");
					if(checkFunctionPointAvailable("mcv_drawing_visual_style_realistic")) {
						ApplicationStone.getInstance().getJNIMethodCall()
								.OnExecuteCommand("CMD_VIEW_GOURAUDSHADED");
						showViewType2D_3D();
					}
				} else if (v.getId() == R.id.buttonView_3DHide) {
					CAD_setUmengDataAnalysis("CALL_3DHIDE");
					if(checkFunctionPointAvailable("mcv_drawing_visual_style_hide")) {
						ApplicationStone.getInstance().getJNIMethodCall()
								.OnExecuteCommand("CMD_VIEW_HIDDENLINE");
						showViewType2D_3D();
					}
				}

				else if (v.getId() == R.id.buttonView3D_back) {
					CAD_setUmengDataAnalysis("CALL_BACK");
					ApplicationStone.getInstance().getJNIMethodCall()
							.OnExecuteCommand("CMD_VIEW_BACK");
				} else if (v.getId() == R.id.buttonView3D_up) {
					CAD_setUmengDataAnalysis("CALL_TOP");
					ApplicationStone.getInstance().getJNIMethodCall()
							.OnExecuteCommand("CMD_VIEW_UP");
				} else if (v.getId() == R.id.buttonView3D_down) {
					CAD_setUmengDataAnalysis("CALL_BOTTOM");
					ApplicationStone.getInstance().getJNIMethodCall()
							.OnExecuteCommand("CMD_VIEW_DOWN");
				} else if (v.getId() == R.id.buttonView3D_front) {
					CAD_setUmengDataAnalysis("CALL_FRONT");
					ApplicationStone.getInstance().getJNIMethodCall()
							.OnExecuteCommand("CMD_VIEW_FRONT");
				} else if (v.getId() == R.id.buttonView3D_left) {
					CAD_setUmengDataAnalysis("CALL_LEFT");
					ApplicationStone.getInstance().getJNIMethodCall()
							.OnExecuteCommand("CMD_VIEW_LEFT");
				} else if (v.getId() == R.id.buttonView3D_right) {
					CAD_setUmengDataAnalysis("CALL_RIGHT");
					ApplicationStone.getInstance().getJNIMethodCall()
							.OnExecuteCommand("CMD_VIEW_RIGHT");
				} else if (v.getId() == R.id.buttonView3D_es) {
					CAD_setUmengDataAnalysis("CALL_SE_ISOMETRIC");
					ApplicationStone.getInstance().getJNIMethodCall()
							.OnExecuteCommand("CMD_VIEW_ES");
				} else if (v.getId() == R.id.buttonView3D_ws) {
					CAD_setUmengDataAnalysis("CALL_SW_ISOMETRIC");
					ApplicationStone.getInstance().getJNIMethodCall()
							.OnExecuteCommand("CMD_VIEW_WS");
				} else if (v.getId() == R.id.buttonView3D_en) {
					CAD_setUmengDataAnalysis("CALL_NE_ISOMETRIC");
					ApplicationStone.getInstance().getJNIMethodCall()
							.OnExecuteCommand("CMD_VIEW_EN");
				} else if (v.getId() == R.id.buttonView3D_wn) {
					CAD_setUmengDataAnalysis("CALL_NW_ISOMETRIC");
					ApplicationStone.getInstance().getJNIMethodCall()
							.OnExecuteCommand("CMD_VIEW_WN");
				}
			}
		};
		boolAD_Vertical = true;
		boolAD_ShowNow = false;
		isNotShowExitDialog = false;
		boolTextEditAndFontSizeShow = false;
		m_FontSize_New = 0.0;
		onFontSizeTextWatcher = new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				m_FontSize_New = InputPanelUtils.formatString2Double(m_EditTextFontSize_Value.getText().toString());
			}
		};
		onFontSizeCustomTextWatcher = new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				m_FontSize_New = InputPanelUtils.formatString2Double(m_EditTextFontSizeCustomize_Value.getText().toString());
			}
		};
		// Bound to the main looper, so messages sent from native or worker threads update views on
		// the UI thread.
		handlerMain = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
					case 88:
						// 引导页显示
						switch (intGuideManager) {
							case 4:
								showGuidePage1();
								break;
							case 5:
								showGuidePageMeasureResult();
								break;
							case 6:
								showGuidePageLayer();
								break;
							case 7:
								showGuidePageDimAlign();
								break;
							case 8:
								showGuidePageNoteInfo();
								break;
							case 16:
								showGuidePageCurrentLayer();
								break;
							case 17:
								showGuidePageTextAttach();
								break;
							default:
								break;
						}
						break;
					case 111:
						cacheAdDrawingData();
						break;
					case 200:
						// 保存成功
						try {
							isNewFile = false;
							hideProgressLoadingWhite_Public();
							GCToastUtils.showToastPublic(getString(R.string.toast_savesuccess));
							GCFileUtils.scanMediaFileDataBase(mContext, msg.obj.toString());
							// A pending open-mode change takes precedence after a save. The exit
							// upload prompt and the switch back to the in-app or out-of-app path
							// run only when no mode change is pending.
							if (boolOpenModeChangeNow) {
								boolOpenModeChangeNow = false;
								changeOpenModeUI(intCurrentOpenModeValue);
							} else {
								if (boolExit_Save_Yes) {
									showDialogUploadNoteTips_Local();
								} else {
									if (isAppInOrOut) {
										// After a save, the in-app path is reloaded only if a
										// current path exists and it differs, ignoring case, from
										// the in-app path. The "modified" flag is cleared first.
										if (!TextUtils.isEmpty(m_OpenFilePath_Current) && !(m_OpenFilePath_Current.equalsIgnoreCase( m_OpenFilePath_InApp))) {
											ApplicationStone.getInstance().setOutOpenFileIsModify(0);
											m_OpenFilePath_Current = m_OpenFilePath_InApp;
											loadFile();
										}
									} else {
										// This mirrors the branch above for files opened from
										// outside the app. An empty current path skips the reload.
										if (!TextUtils.isEmpty(m_OpenFilePath_Current) && !(m_OpenFilePath_Current.equalsIgnoreCase( m_OpenFilePath_OutApp))) {
											ApplicationStone.getInstance().setOutOpenFileIsModify(0);
											m_OpenFilePath_Current = m_OpenFilePath_OutApp;
											loadFileOutApp();
										}
									}
									if (mIsChangeChatMode) {
										changeChatMode();
									}
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						break;
					case 201:
						// 保存失败
						try {
							hideProgressLoadingWhite_Public();
							GCToastUtils.showToastPublic(getString(R.string.toast_savefailed));
						} catch (Exception e) {
							e.printStackTrace();
						}
						break;
					case 300:
						// 下载成功
						hideProgressLoading_Public();
						GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_downloadsuccess));
						// Handling depends on the payload type, and anything other than
						// FileModel_NetworkDisk is ignored. The download toast is shown either
						// way.
						if (msg.obj instanceof FileModel_NetworkDisk) {
							FileModel_NetworkDisk message = (FileModel_NetworkDisk) msg.obj;
							mFileId = message.getFileId();
							if (mIsChatFileMode) {
								m_OpenFilePath_InApp = message.getFilePath();
								// 开图
								openFileByOpenMode(0);
							} else {
								joinGroupChatFile(mFileId, message.getFilePath());
							}
						}
						break;
					case 310:
						hideProgressLoading_Public();
						GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_downloadfailed));
						break;
					case 400:
						hideProgressLoading_Public();
						GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_success));
						break;
					case 404:
						// A cancelled load in chat mode with Autonomy status reopens the previous
						// file instead of leaving the screen. Every other cancelled load exits.
						if (isloadCancel) {
							if (mIsChatFileMode  && mChatStatus == ChatCadOperatorView.ChatStatus.Autonomy) {
								m_OpenFilePath_InApp = mChatOperatorView.mPreviousFilePath;
								openFileByOpenMode(0);

							}else {
								exit();
							}
						} else {
							String strFile404 = mContext.getResources().getString(R.string.cad_openfile_error);
							int intLastError = ApplicationStone.getInstance().getJNIMethodCall().GetLastErrorCode();
							switch (intLastError) {
								case -11:
									strFile404 = mContext.getResources().getString(R.string.cad_openfile_error2);
									break;
								case -12:
									strFile404 = mContext.getResources().getString(R.string.cad_openfile_error3);
									break;
							}
							// Error codes -11 and -12 get their own messages and a one-button
							// dialog that exits. Every other code gets the generic message with a
							// customer-service choice.
							if (intLastError == -11 || intLastError == -12) {
								new MikyouCommonDialog(mContext, strFile404, "", mContext.getString(R.string.ok), false, true).setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {

									@Override
									public void dialogPositiveListener(View v,
																	   DialogInterface dialog, int which) {
										exit();
									}

									@Override
									public void dialogNegativeListener(View v,
																	   DialogInterface dialog, int which) {
									}
								}).showDialog();
							} else {
								m_MikyouCommonDialog_Public_Current = new MikyouCommonDialog(mContext,getResources().getString(R.string.public_prompt), strFile404, getResources().getString(R.string.contact_customer_service), getResources().getString(R.string.ok), false, false).setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {

									@Override
									public void dialogPositiveListener(View v,
																	   DialogInterface dialog, int which) {
										// Both choices end in exit(). On the checkChinaPoint path
										// the exit happens only through the callback passed to
										// openWX_CustomerService.
										if (BaseActivity.checkChinaPoint()) {
											String mobileWX = AppSharedPreferences.getInstance().getAppParams().getOrdinaryCustomerServiceWX();
											GCDeviceUtils.openWX_CustomerService(mContext, mobileWX, new DialogInterface.OnClickListener() {
												@Override
												public void onClick(DialogInterface dialog, int which) {
													exit();
												}
											});
										} else {
											openIntelligentContact(CADFilesActivity.this);
											exit();
										}
									}

									@Override
									public void dialogNegativeListener(View v,
																	   DialogInterface dialog, int which) {
										exit();
									}
								});
								m_MikyouCommonDialog_Public_Current.showDialogForWidth(0.8f);
							}
						}
						break;
					case 410:
						hideProgressLoading_Public();
						GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_error));
						break;
					case 448:
						// The 448 message waits for the native library. initControl must run
						// before getFilePermissions_LoadData, and neither runs until
						// CADJniLoopWrap.boolSuccessLoad_SO is true.
						if (CADJniLoopWrap.boolSuccessLoad_SO) {
							GCLogUtils.d("开图问题排查 receiveAllowUserAgreement_After handleMessage 448 CADJniLoopWrap.boolSuccessLoad_SO true");
							initControl();
							getFilePermissions_LoadData();
						} else {
							GCLogUtils.d("开图问题排查 receiveAllowUserAgreement_After handleMessage 448");
							// 延迟10ms循环
							handlerMain.sendEmptyMessageDelayed(448, 10);
						}
						break;
					case 500:
						// 拉取群文件成功
						hideProgressLoading_Public();
						if (msg.obj instanceof FileModel_NetworkDisk) {
							FileModel_NetworkDisk messageModelFile = (FileModel_NetworkDisk) msg.obj;
							mFileId = messageModelFile.getFileId();
							if (mIsChatFileMode) {
								mIsSendCurrentInfo = false;
								m_OpenFilePath_InApp = messageModelFile.getFilePath();
								// 开图
								openFileByOpenMode(0);
								mIsChangeFile = false;
							} else {
								joinGroupChatFile(mFileId, messageModelFile.getFilePath());
							}
						}
						break;
					case 888:  // 申请获取操作者权限
						// Outside chat mode, this side takes the operator role instead of the
						// manager role before the request goes out.
						if (!mIsChatFileMode) {
							ApplicationStone.getInstance().getJNIMethodCall().SetSynchronizeManage(false);
							ApplicationStone.getInstance().getJNIMethodCall().SetSynchronizeOperator(true);
						}
						requestMessage(mThirdGroupId);
						break;
					case 1101:
						// 换图成功
						hideProgressLoading_Public();
						if (msg.obj instanceof FileModel_NetworkDisk) {
							FileModel_NetworkDisk message = (FileModel_NetworkDisk) msg.obj;
							if (mIsChatFileMode) {
								if (mIsClickSendCadFile) {
									if (mChatInputView != null) {
										mChatInputView.sendCadFile(message);
									}
									mIsClickSendCadFile = false;
								} else {
									// Every file change received in chat mode pushes a sync
									// message {"cmd":3}, unless it comes from this user's own
									// send-file action.
									JSONObject cmdObject = new JSONObject();
									cmdObject.put("cmd", 3);
									String data = cmdObject.toJSONString();
									ApplicationStone.getInstance().getJNIMethodCall().PushSynchronizeMsg(data);
									if (mIsChangeFile) {
										mIsSendCurrentInfo = false;
										m_OpenFilePath_InApp = message.getFilePath();
										mFileId = message.getFileId();
										// If the new file is the one recorded in mAutoNoMyFileId,
										// Shared status only adopts the path and re-syncs without
										// reopening. Any other status leaves that file unopened
										// here. A different file is always reopened.
										if (mFileId.equalsIgnoreCase(mChatOperatorView.mAutoNoMyFileId)) {
											if (mChatStatus == ChatCadOperatorView.ChatStatus.Shared) {
												m_OpenFilePath_Current = m_OpenFilePath_InApp;
												runCommandKeyWordCancel();
												showChatView();

												ApplicationStone.getInstance().getJNIMethodCall().SetSynchronizeManage(false);
												ApplicationStone.getInstance().getJNIMethodCall().SetSynchronizeOperator(false);
												// mIsSendCurrentInfo makes sure the current view
												// position is sent only once per file. It is reset
												// to false whenever a new file is taken.
												if (!mIsSendCurrentInfo && mChatInfo != null) {
													LTManager.getInstance().sendCadCurrentInfoMessage(mChatInfo);
													mIsSendCurrentInfo = true;
												}
											}
										} else {
											openFileByOpenMode(0);
										}
										mIsChangeFile = false;
									} else {
										if (mChatInfo != null) {
											if (mChatStatus == ChatCadOperatorView.ChatStatus.Operator) {
												ApplicationStone.getInstance().getJNIMethodCall().RefreshNote();
												LTManager.getInstance().sendCommandMessage(data, mChatInfo, 1, mFileId);
											}
										}
									}
								}
							} else {
								mFileId = message.getFileId();
								joinGroupChatFile(mFileId, message.getFilePath());
							}
						}
						break;
					case 2222:
						if (layoutFindResultView.getVisibility() == View.VISIBLE) {
							if (GCInputKeyBoardUtils.isShowingNow(m_instance) && boolKeyboardShown) {
								boolKeyboardShown = true;
								layoutFindResultView.findViewById(R.id.viewMoveBar).setVisibility(View.GONE);
							} else {
								layoutFindResultView.findViewById(R.id.viewMoveBar).setVisibility(View.VISIBLE);
							}
							// While the find panel stays visible, 2222 repeats every 700 ms to
							// show or hide the move bar as the keyboard appears. The loop stops by
							// itself the first time the panel is found hidden.
							handlerMain.sendEmptyMessageDelayed(2222, 700);
						}
						break;
					case 3333:
						if (popupWindowTopMenus != null) {
							if (popupWindowTopMenus.isShowing()) {
								popupWindowTopMenus.dismiss();
								if (viewTopMenusShow != null) {
									showTopMenusPopupWindow(viewTopMenusShow);
								}
							}
						}
						if (mXPopup_FindSettings != null) {
							if (mXPopup_FindSettings.isShow()) {
								mXPopup_FindSettings.dismiss();
								if (layoutFindResultView != null) {
									showFindSettingsPopupWindow(layoutFindResultView.findViewById(R.id.imageViewFindOption));
								}
							}
						}
						break;
					case 4444:
						if (showADDrawing != null) {
							showADDrawing.dismissDialog();
							boolAD_ShowNow = false;
							showDialogBackToEdit_No();
						}
						break;
					case 5555:
						// 同步状态切换
						hideProgressLoading_Public();
						if (msg.obj instanceof ChatCadOperatorView.ChatStatus) {
							ChatCadOperatorView.ChatStatus status = (ChatCadOperatorView.ChatStatus) msg.obj;
							// A repeated status is ignored. The input view, laser pen and command
							// cancel run only on a real change.
							if (status != mChatStatus) {
								mChatInputView.setChatStatus(status);
								// Operator and Autonomy both turn the laser pen off in native code
								// and in the local flag, so the next toggle starts from hidden.
								if (status == ChatCadOperatorView.ChatStatus.Operator || status == ChatCadOperatorView.ChatStatus.Autonomy) {
									ApplicationStone.getInstance().getJNIMethodCall().SetSynchronizeLaserPenVisibility(false);
									mLaserPenVisibility = false;
								}
								if (status == ChatCadOperatorView.ChatStatus.Shared) {
									// Shared status sends the current view only when a file is
									// open and fully loaded, and only if it has not been sent yet.
									if (!TextUtils.isEmpty(m_OpenFilePath_Current) && isloadOk) {
										// 发送图纸当前位置与显示角度
										if (!mIsSendCurrentInfo) {
											LTManager.getInstance().sendCadCurrentInfoMessage(mChatInfo);
											mIsSendCurrentInfo = true;
										}
									}
								}
								mChatStatus = status;
								runCommandKeyWordCancel();
								showChatView();
							}
						}
						break;
					case 15798545:
						try {
							// The drawing's MEASURESCALE is read, wrapped and written back from
							// the wrapper, so the drawing holds whatever value CADMeasureScale
							// keeps.
							m_CADMeasureScaleDefault = new CADMeasureScale(InputPanelUtils.getDrawingSystemValueDouble("MEASURESCALE"));
							InputPanelUtils.setDrawingSystemValueDouble("MEASURESCALE", m_CADMeasureScaleDefault.getScaleValue());
						} catch (Exception ex) {
							ex.printStackTrace();
						}
						break;
					case 15868450:
						try {
							Bundle b = msg.getData();
							if (b != null && b.containsKey("MeasureRecord")) {
								m_CADMeasureRecordNow = (CADMeasureRecord) b.get("MeasureRecord");
								if (m_CADMeasureRecordNow != null) {
									// Records are stored automatically only when auto-record is on
									// and the coordinate input panel is hidden. Otherwise the save
									// button is offered, if the function point allows it.
									if (ApplicationStone.getInstance().getMeasureAutoRecord() && viewInputPanelMeasureCoord.getVisibility() != View.VISIBLE) {
										// 自动记录
										viewMeasureRecordSave.setVisibility(View.GONE);
										// The list is created lazily because it may be null at
										// this point. A record is appended and persisted only when
										// the function point is usable.
										if (m_CADMeasureRecordList == null) {
											m_CADMeasureRecordList = new ArrayList<CADMeasureRecord>();
										}
										if (AppSharedPreferences.getInstance().checkFunctionPointUseable("mcv_drawing_measure_result")) {
											m_CADMeasureRecordList.add(m_CADMeasureRecordNow);
											AppSharedPreferences.getInstance().setCADMeasureRecordList(m_CADMeasureRecordList);
										}
									} else {
										if (checkFunctionPointShow("mcv_drawing_measure_result")) {
											viewMeasureRecordSave.setVisibility(View.VISIBLE);
											if (checkFunctionPointShowFree("mcv_drawing_measure_result")) {
												((ImageView) findViewById(R.id.imageViewMeasureResult)).setImageResource(R.drawable.vip_mark_null);
											}
										} else {
											viewMeasureRecordSave.setVisibility(View.GONE);
										}
									}
								}
							}
						} catch (Exception ex) {
							ex.printStackTrace();
						}
						break;
					case 15938355:
						try {
							String strOut = msg.obj.toString();
							int intType = msg.arg1;
							if (intType == 0) {
								// arg1 0 adds to the lost-xref text and 1 adds to the error text,
								// joined by line breaks. For example, two lost entries give
								// "a\nb". Other arg1 values are dropped.
								if (TextUtils.isEmpty(strXrefLostsShow)) {
									strXrefLostsShow = strOut;
								} else {
									strXrefLostsShow = strXrefLostsShow + "\n" + strOut;
								}
							} else if (intType == 1) {
								if (TextUtils.isEmpty(strXrefErrorShow)) {
									strXrefErrorShow = strOut;
								} else {
									strXrefErrorShow = strXrefErrorShow + "\n" + strOut;
								}
							}
						} catch (Exception ex) {
							ex.printStackTrace();
						}
						break;
					case 16008260:
						try {
							// The count is stored in a static field. The find button accepts a new
							// search only while it is 0 or more, so a negative value blocks
							// searching.
							intFindResultCount = msg.arg1;
							// 显示查找结果数量
							((TextView) (m_instance.layoutFindResultView.findViewById(R.id.textViewFindResultCount))).setText(String.format(Locale.ENGLISH, "%d %s", intFindResultCount, m_instance.getString(R.string.drawing_find_result_count)));
							// Replace and Replace All are enabled only for a positive count. They
							// are dimmed to 0.4 alpha and made unclickable otherwise.
							if (intFindResultCount > 0) {
								GCViewUtils.setViewAlpha(layoutFindResultView.findViewById(R.id.imageViewReplaceSingle), 1f);
								GCViewUtils.setViewAlpha(layoutFindResultView.findViewById(R.id.imageViewReplaceAll), 1f);
								layoutFindResultView.findViewById(R.id.imageViewReplaceSingle).setClickable( true);
								layoutFindResultView.findViewById(R.id.imageViewReplaceAll).setClickable( true);
							} else {
								GCViewUtils.setViewAlpha(layoutFindResultView.findViewById(R.id.imageViewReplaceSingle), 0.4f);
								GCViewUtils.setViewAlpha(layoutFindResultView.findViewById(R.id.imageViewReplaceAll), 0.4f);
								layoutFindResultView.findViewById(R.id.imageViewReplaceSingle).setClickable( false);
								layoutFindResultView.findViewById(R.id.imageViewReplaceAll).setClickable( false);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						break;

					case 16078165:
					{
						// 查找完毕，统计查找耗时
						long lgFindTime = System.currentTimeMillis() - lgFindTimeStart;
						lgFindTimeStart = 0;
						if (lgFindTime > 0) {
							JNIMethodCall.setUmengDataAnalysis("CMD_FINDTEXT_FIND_TIME", (int) lgFindTime);
						}
						try {
							if (msg.obj != null) {
								m_ListFindResultModels = (List<FindResultModel>) msg.obj;
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						break;
					}
					case 16148070:
						// 选择进程信息显示
						try {
							String strValue = msg.obj.toString();
							textViewEditVipTrimValue.setText(strValue);

							imageViewEditVipTrimOK.setVisibility(View.INVISIBLE);
							imageViewEditVipTrimCancel.setVisibility(View.GONE);
							int intValue = msg.arg1;
							if (intValue != 0) {
								// arg1 is a bit set: bit value 1 shows the OK icon and bit value 2
								// shows the Cancel icon. For example, 3 shows both and 2 shows
								// only Cancel. With 0, OK stays INVISIBLE and keeps its space,
								// while Cancel is GONE.
								if ((intValue & 1) == 1) {
									imageViewEditVipTrimOK.setVisibility(View.VISIBLE);
								}
								if ((intValue & 2) == 2) {
									imageViewEditVipTrimCancel.setVisibility(View.VISIBLE);
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						break;
					case 16217975:
						try {
							doubleEditVIPOffsetDistance = InputPanelUtils.formatString2Double(msg.obj.toString());
							showEditVIP_OffsetValue();
						} catch (Exception e) {
							e.printStackTrace();
						}
						break;
					case 16287880:
						try {
							// 坐标系列表
							if (msg.obj != null) {
								listDataShowDimCoord = (List<String>) msg.obj;
								// A coordinate-system list with one entry or none hides the
								// selector, since there is nothing to choose.
								if (listDataShowDimCoord != null && listDataShowDimCoord.size() > 1) {
									viewDimCoordCoordShow.setVisibility(View.VISIBLE);
									mQuickAdapterDimCoord.replaceAll(listDataShowDimCoord);
								} else {
									viewDimCoordCoordShow.setVisibility(View.GONE);
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						break;
					case 16357785:
						try {
							// 匹配当前的坐标系
							if (TextUtils.isEmpty(textViewDimCoordCoord.getText().toString().trim())) {
								if (listDataShowDimCoord != null && listDataShowDimCoord.size() > 1 && msg.arg1 >= 0) {
									selectedIndexDimCoord = msg.arg1;
									textViewDimCoordCoord.setText(listDataShowDimCoord.get(selectedIndexDimCoord));
									listViewClassListDimCoord.setItemChecked(selectedIndexDimCoord, true);
									mQuickAdapterDimCoord.replaceAll(listDataShowDimCoord);
								}
							} else {
								if (listDataShowDimCoord != null && listDataShowDimCoord.size() > 1 && selectedIndexDimCoord >= 0) {
									textViewDimCoordCoord.setText(listDataShowDimCoord.get(selectedIndexDimCoord));
									listViewClassListDimCoord.setItemChecked(selectedIndexDimCoord, true);
									mQuickAdapterDimCoord.replaceAll(listDataShowDimCoord);
									ApplicationStone.getInstance().getJNIMethodCall().SetDimCoordCmdCoordinateSystem(selectedIndexDimCoord);
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						break;
					case 16716049:
						try {
							// 格式：x@y
							String[] strResults = msg.obj.toString().split("@");
							double strX = InputPanelUtils.formatString2Double(strResults[0]);
							double strY = InputPanelUtils.formatString2Double(strResults[1]);
							mCoordPanelData = new double[]{strX, strY};
							if (currentViewInputPanle != null && currentViewInputPanle.getVisibility() == View.VISIBLE) {
								if (currentViewInputPanle instanceof CADInputPanelCoords_GZ) {
									viewInputPanelCoords_GZ.getInputPanelData(mCoordPanelData, 2, mIsFocusedInputCoordX);
								} else if (currentViewInputPanle instanceof CADInputPanelCoords_YZ) {
									viewInputPanelCoords_YZ.getInputPanelData(intPanelInch, mCoordPanelData, 2, mIsFocusedInputCoordX);
								}
							}
							// The YZ panels pass -1 as the digit count. Otherwise the stored label
							// precision, default 3, is capped at 3, so a stored 6 still shows
							// three decimals.
							if (booleanPannelTypeYZ) {
								textViewInputDimCoordX.setText(InputPanelUtils.formatDouble2StringDrawing(strX, -1));
								textViewInputDimCoordY.setText(InputPanelUtils.formatDouble2StringDrawing(strY, -1));
							} else {
								int intShowLabelcoord = AppSharedPreferences.getInstance().getIntValue("show_labelcoord_real_value", 3);
								int intShowLabel = Math.min(intShowLabelcoord, 3);
								textViewInputDimCoordX.setText(InputPanelUtils.formatDouble2StringDrawing(strX, intShowLabel));
								textViewInputDimCoordY.setText(InputPanelUtils.formatDouble2StringDrawing(strY, intShowLabel));
							}
							viewDimCoordPointShow.setVisibility(View.VISIBLE);
						} catch (Exception e) {
							e.printStackTrace();
							// 错误结果，当前不展示
							viewDimCoordPointShow.setVisibility(View.GONE);
						}
						break;
					case 16720418:
						try {
							GCViewUtils.setViewEnabled(editTextDimCoordAngle, true);
							GCViewUtils.setViewEnabled(imageButtonDimCoordAngleSet, true);
							doubleDimCoordAngle = InputPanelUtils.formatString2Double(msg.obj.toString());
							// 角度转化
							doubleDimCoordAngle = InputPanelUtils.OdaNormalAng(doubleDimCoordAngle);
							doubleDimCoordAngle = InputPanelUtils.toDegrees(doubleDimCoordAngle);
							editTextDimCoordAngle.setText(InputPanelUtils.formatDouble2String(doubleDimCoordAngle, 0));
							GCViewUtils.setEditTextCursorToLast(editTextDimCoordAngle);
						} catch (Exception e) {
							e.printStackTrace();
						}
						break;
					case 16724787:
						// 刷新块名称
						try {
							// The block-count popup is created and shown lazily when the first
							// update arrives. Name, layer and result updates can therefore come in
							// any order.
							if (mPopupWindowsCAD_BlockCount == null || !mPopupWindowsCAD_BlockCount.isShowing()) {
								// 展示界面
								ShowBlockCount(true);
							}
							mPopupWindowsCAD_BlockCount.setBlockName(msg.obj.toString());
							mPopupWindowsCAD_BlockCount.setBlockCountRefresh();
						} catch (Exception e) {
							e.printStackTrace();
						}
						break;
					case 16729156:
						// 刷新块图层
						try {
							if (mPopupWindowsCAD_BlockCount == null || !mPopupWindowsCAD_BlockCount.isShowing()) {
								// 展示界面
								ShowBlockCount(true);
							}
							mPopupWindowsCAD_BlockCount.setBlockLayer(msg.obj.toString());
							mPopupWindowsCAD_BlockCount.setBlockCountRefresh();
						} catch (Exception e) {
							e.printStackTrace();
						}
						break;
					case 16733525:
						// 刷新结果
						try {
							if (mPopupWindowsCAD_BlockCount == null || !mPopupWindowsCAD_BlockCount.isShowing()) {
								// 展示界面
								ShowBlockCount(true);
							}
							mPopupWindowsCAD_BlockCount.setBlockResult(msg.arg1);
							// A result update switches the popup out of window-selection state.
							mPopupWindowsCAD_BlockCount.setSelectWindow(false);
						} catch (Exception e) {
							e.printStackTrace();
						}
						break;
					case 16737894:
						// 提示是否关闭
						m_MikyouCommonDialog_Public_Current = new MikyouCommonDialog(mContext, mContext.getString(R.string.cad_close),
								mContext.getString(R.string.cad_cmd_layer_close_tips), mContext.getString(R.string.yes),
								mContext.getString(R.string.no), false).setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {

							@Override
							public void dialogPositiveListener(View v,
															   DialogInterface dialog, int which) {
								// Confirming the close prompt sends keyword 256 to the running
								// command. Declining leaves the command as it is.
								runCommandKeyWord(256);
							}

							@Override
							public void dialogNegativeListener(View v,
															   DialogInterface dialog, int which) {
							}
						});
						m_MikyouCommonDialog_Public_Current.showDialog();
						break;
					case 16742263:
						try {
							// 坐标系列表
							if (msg.obj != null) {
								List<String> listDataShow = (List<String>) msg.obj;
								viewInputPanelMeasureCoord.setInputPanelCoordUCSList(listDataShow);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						break;
					case 16746632:
						viewInputPanelMeasureCoord.setInputPanelCoordCurrent(msg.arg1);
						break;
					case 16774758:
						try {
							// 显示提示信息 ；
							String strLayershow = msg.obj.toString();
							// An empty text shows no toast.
							if (!TextUtils.isEmpty(strLayershow)) {
								GCToastUtils.showToastPublic(strLayershow);
							}
						} catch (Exception ex) {
							ex.printStackTrace();
						}
						break;
					default:
						break;
				}
			}
		};
		m_CADMeasureRecordList = new ArrayList<>();
		m_CADMeasureRecordNow = new CADMeasureRecord();
		onCADInputPanelClick = new CADInputPanelClickListener() {
			@Override
			public void onCancel() {
				CAD_setUmengDataAnalysis("CALL_KEYPAD_CANCEL");
				// Cancel handles one state at a time, in this order: coordinate-mark input returns
				// to the edit panel, lateral-area input only closes the pad, and anything else
				// cancels the running command.
				if (mIsCoordMarkModeInput) {
					hideInputPanelAll();
					layoutEditVIPPanelView.setVisibility(View.VISIBLE);
					mIsCoordMarkModeInput = false;
				} else if (mIsMeasureLateralAreaInput) {
					hideInputPanelAll();
					mIsMeasureLateralAreaInput = false;
				} else {
					runCommandInputPanelCancel();
					cmdTableMainMenus.setVisibility(View.VISIBLE);
					cmdTableMainMenus.bringToFront();
					showQuickCommend();
				}
			}

			@Override
			public void onChange() {
				CAD_setUmengDataAnalysis("CALL_KEYPAD_SWITCH");
				// 切换动态输入格式
				if (ApplicationStone.getInstance().getJNIMethodCall().GetSysVarInt("DYNPIFORMAT") == 0) {
					ApplicationStone.getInstance().getJNIMethodCall().SetSysVarInt("DYNPIFORMAT", 1);
				} else {
					ApplicationStone.getInstance().getJNIMethodCall().SetSysVarInt("DYNPIFORMAT", 0);
				}
			}

			@Override
			public void onDone() {
				CAD_setUmengDataAnalysis("CALL_KEYPAD_OK");
				if (mIsCoordMarkModeInput) {
					double pointX = 0.0;
					double pointY = 0.0;
					// Only the coordinate pad currently shown is read. If neither pad type is
					// current, point (0, 0) is sent.
					if (currentViewInputPanle instanceof CADInputPanelCoords_GZ) {
						pointX = viewInputPanelCoords_GZ.m_x;
						pointY = viewInputPanelCoords_GZ.m_y;
					}
					if (currentViewInputPanle instanceof CADInputPanelCoords_YZ) {
						pointX = viewInputPanelCoords_YZ.m_x;
						pointY = viewInputPanelCoords_YZ.m_y;
					}
					ApplicationStone.getInstance().getJNIMethodCall().SetDimCoordCmdAssignPoint(pointX, pointY);
					hideInputPanelAll();
					layoutEditVIPPanelView.setVisibility(View.VISIBLE);
					mIsCoordMarkModeInput = false;
				} else if (mIsMeasureLateralAreaInput) {
					// The lateral-area digit goes into that panel instead of into native code. The
					// record-save button is hidden because the measurement is not finished.
					if (currentViewInputPanle instanceof CADInputPanelDigital_GZ) {
						viewInputPanelMeasureLateralArea.setInputPanelData(viewInputPanelDigital_GZ.m_digital);
					}
					if (currentViewInputPanle instanceof CADInputPanelDigital_YZ) {
						viewInputPanelMeasureLateralArea.setInputPanelData(viewInputPanelDigital_YZ.m_digital);
					}
					hideInputPanelAll();
					viewMeasureRecordSave.setVisibility(View.GONE);
					mIsMeasureLateralAreaInput = false;
				} else {
					ApplicationStone.getInstance().getJNIMethodCall().onPanelInputDouble(OCS_CMD_PANEL.kPanelFinish.toInt(), null, 0);
					cmdTableMainMenus.setVisibility(View.VISIBLE);
					cmdTableMainMenus.bringToFront();
					showQuickCommend();
				}
			}

			@Override
			public void onOk() {
				ApplicationStone.getInstance().getJNIMethodCall().OnClickCommandKeyWord(intInputPanelMeasureOk);
				cmdTableMainMenus.setVisibility(View.VISIBLE);
				cmdTableMainMenus.bringToFront();
				showQuickCommend();
			}

			@Override
			public void onOtherClick(int clickType, int value) {
				if (clickType == 1) {
					// 测距模式切换：256 为单次
					intMeasureLengthMode = value;
					// Measuring mode 256 is single. Any other value is treated as continuous and
					// logged as such. The value is sent to native code each time.
					if (intMeasureLengthMode == 256) {
						GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.cad_cmd_measure_length_mode1));
					} else {
						CAD_setUmengDataAnalysis("CALL_CMD_DISTANCE_CONTINUOUS");
						GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.cad_cmd_measure_length_mode2));
					}
					ApplicationStone.getInstance().getJNIMethodCall().OnClickCommandKeyWord(intMeasureLengthMode);
				}
			}

			@Override
			public void onSetting() {
				// Repeated taps are filtered so that only one settings dialog opens.
				if (GCFastClickUtils.isNotFastClick()) {
					showSettingDialog();
				}
			}
		};
		// The length measurement starts in mode 256, the single mode named above, and CMD_MEASURE
		// sends this mode right after it starts.
		intMeasureLengthMode = 256;
		// onOk sends this keyword value to the running measurement unchanged.
		intInputPanelMeasureOk = 770;
		intPanelFormat = 0;
		intPanelInch = 0;
		booleanPannelTypeYZ = false;
		boolkPanelNoReg = true;
		boolkPanelPending = true;
		boolkPanelDecimal = true;
		boolkPanelNoSupportResult = false;
		listViewInputPanle = new ArrayList<>();
		currentViewInputPanle = null;
		mBoolToolsShow = true;//底部菜单是否显示
		strBlk_Value = "";
		intDim_blk = -1;
		dbDim_lfac = 1.0;
		strDim_post = "";
		dbDim_txtSizeCurrent = 1.0;
		boolDimensionStyle = false;
		intLeft = 4;
		intRight = 96;
		boolSimulatedMouseShow = false;	//模拟鼠标是否显示
		mIsMemberShowTips = true;
		mThirdGroupId = "";
		myClickNoteMenus = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The image edit status is reset before the temp-file check, so it is cleared even
				// when the check stops the click.
				intNoteImageEditStatus = 0;
				// 判断当前数据是否有临时文件
				if (!checkNoteInfoUseableByTempFile()) {
					return;
				}
				if (!AppSharedPreferences.getInstance().getCMDNoteStatus()) {
					AppSharedPreferences.getInstance().setCMDNoteStatus(true);
				}
				String strValue = "";
				int cmdViewIcon = 0;
				String functionPoint = "";
				if (v.getId() == R.id.viewShowCmd_note_handline) {
					// 手绘线
					setUmengDataAnalysis("Gstarcad_Statistics_Drawing_Annotation", "手绘线");
					if (mIsChatFileMode) {
						BaseActivity.setUmengDataAnalysisChat("Gstarcad_Event_ShareDwgChat_Command", "协作-进入会话-共享聊图-批注-手绘线","","","");
					}
					if (checkFunctionPointAvailable("mcv_drawing_note_handdrawline")) {
						functionPoint = "mcv_drawing_note_handdrawline";
						strValue = "CMD_NOTE_HANDLINE";
						ApplicationStone.getInstance().getJNIMethodCall()
								.OnExecuteCommand(strValue);
						cmdViewIcon = R.drawable.cad_cmd_note_handline;
					}
				} else if (v.getId() == R.id.viewShowCmd_note_arrow) {
					// 箭头
					setUmengDataAnalysis("Gstarcad_Statistics_Drawing_Annotation", "箭头");
					if (mIsChatFileMode) {
						BaseActivity.setUmengDataAnalysisChat("Gstarcad_Event_ShareDwgChat_Command", "协作-进入会话-共享聊图-批注-箭头","","","");
					}
					if (checkFunctionPointAvailable("mcv_drawing_note_arrow")) {
						functionPoint = "mcv_drawing_note_arrow";
						strValue = "CMD_NOTE_ARROW";
						ApplicationStone.getInstance().getJNIMethodCall()
								.OnExecuteCommand(strValue);
						cmdViewIcon = R.drawable.cad_cmd_note_arrow;
					}
				} else if (v.getId() == R.id.viewShowCmd_note_text) {
					setUmengDataAnalysis("Gstarcad_Statistics_Drawing_Annotation", "文字");
					if (mIsChatFileMode) {
						BaseActivity.setUmengDataAnalysisChat("Gstarcad_Event_ShareDwgChat_Command", "协作-进入会话-共享聊图-批注-文字","","","");
					}
					if (checkFunctionPointAvailable("mcv_drawing_note_text")) {
						functionPoint = "mcv_drawing_note_text";
						strValue = "CMD_NOTE_TEXT";
						ApplicationStone.getInstance().getJNIMethodCall()
								.OnExecuteCommand(strValue);
						cmdViewIcon = R.drawable.cad_cmd_note_text;
					}

				} else if (v.getId() == R.id.viewShowCmd_note_cloudline) {
					setUmengDataAnalysis("Gstarcad_Statistics_Drawing_Annotation", "云线");
					if (mIsChatFileMode) {
						BaseActivity.setUmengDataAnalysisChat("Gstarcad_Event_ShareDwgChat_Command", "协作-进入会话-共享聊图-批注-云线","","","");
					}
					if (checkFunctionPointAvailable("mcv_drawing_note_cloud")) {
						functionPoint = "mcv_drawing_note_cloud";
						strValue = "CMD_NOTE_CLOUDLINE";
						ApplicationStone.getInstance().getJNIMethodCall()
								.OnExecuteCommand(strValue);
						cmdViewIcon = R.drawable.cad_cmd_note_cloudline;
					}

				} else if (v.getId() == R.id.viewShowCmd_note_voice) {
					// 语音
					setUmengDataAnalysis("Gstarcad_Statistics_Drawing_Annotation", "音频");
					if (mIsChatFileMode) {
						BaseActivity.setUmengDataAnalysisChat("Gstarcad_Event_ShareDwgChat_Command", "协作-进入会话-共享聊图-批注-音频","","","");
					}
					if (checkFunctionPointAvailable("mcv_drawing_note_voice")) {
						strValue = "CMD_NOTE_VOICE";
						ApplicationStone.getInstance().getJNIMethodCall()
								.OnExecuteCommand(strValue);
						boolNoteVoicePlaying = true;
						cmdViewIcon = R.drawable.cad_cmd_note_voice;
						functionPoint = "mcv_drawing_note_voice";
					}

				} else if (v.getId() == R.id.viewShowCmd_note_picture) {
					// 图片
					setUmengDataAnalysis("Gstarcad_Statistics_Drawing_Annotation", "图片");
					if (mIsChatFileMode) {
						BaseActivity.setUmengDataAnalysisChat("Gstarcad_Event_ShareDwgChat_Command", "协作-进入会话-共享聊图-批注-图片","","","");
					}
					if (checkFunctionPointAvailable("mcv_drawing_note_picture")) {
						functionPoint = "mcv_drawing_note_picture";
						strValue = "CMD_NOTE_PICTURE";
						ApplicationStone.getInstance().getJNIMethodCall()
								.OnExecuteCommand(strValue);
						cmdViewIcon = R.drawable.cad_cmd_note_picture;
					}

				} else if (v.getId() == R.id.viewShowCmd_note_leader) {
					// 引线
					setUmengDataAnalysis("Gstarcad_Statistics_Drawing_Annotation", "引线");
					if (mIsChatFileMode) {
						BaseActivity.setUmengDataAnalysisChat("Gstarcad_Event_ShareDwgChat_Command", "协作-进入会话-共享聊图-批注-引线","","","");
					}
					if (checkFunctionPointAvailable("mcv_drawing_note_leader")) {
						functionPoint = "mcv_drawing_note_leader";
						strValue = "CMD_NOTE_LEADER";
						ApplicationStone.getInstance().getJNIMethodCall()
								.OnExecuteCommand(strValue);
						cmdViewIcon = R.drawable.cad_cmd_note_leader;
					}
				} else if (v.getId() == R.id.viewShowCmd_note_line) {
					// 直线
					setUmengDataAnalysis("Gstarcad_Statistics_Drawing_Annotation", "直线");
					if (mIsChatFileMode) {
						BaseActivity.setUmengDataAnalysisChat("Gstarcad_Event_ShareDwgChat_Command", "协作-进入会话-共享聊图-批注-直线","","","");
					}
					if (checkFunctionPointAvailable("mcv_drawing_note_line")) {
						functionPoint = "mcv_drawing_note_line";
						strValue = "CMD_NOTE_LINE";
						ApplicationStone.getInstance().getJNIMethodCall()
								.OnExecuteCommand(strValue);
						cmdViewIcon = R.drawable.cad_cmd_note_line;
					}
				} else if (v.getId() == R.id.viewShowCmd_note_rect) {
					// 矩形
					setUmengDataAnalysis("Gstarcad_Statistics_Drawing_Annotation", "矩形");
					if (mIsChatFileMode) {
						BaseActivity.setUmengDataAnalysisChat("Gstarcad_Event_ShareDwgChat_Command", "协作-进入会话-共享聊图-批注-矩形","","","");
					}
					if (checkFunctionPointAvailable("mcv_drawing_note_rect")) {
						functionPoint = "mcv_drawing_note_rect";
						strValue = "CMD_NOTE_RECT";
						ApplicationStone.getInstance().getJNIMethodCall()
								.OnExecuteCommand(strValue);
						cmdViewIcon = R.drawable.cad_cmd_note_rect;
					}
				} else if (v.getId() == R.id.viewShowCmd_note_ellipse) {
					// 椭圆
					setUmengDataAnalysis("Gstarcad_Statistics_Drawing_Annotation", "椭圆");
					if (mIsChatFileMode) {
						BaseActivity.setUmengDataAnalysisChat("Gstarcad_Event_ShareDwgChat_Command", "协作-进入会话-共享聊图-批注-椭圆","","","");
					}
					if (checkFunctionPointAvailable("mcv_drawing_note_ellipse")) {
						strValue = "CMD_NOTE_ELLIPSE";
						ApplicationStone.getInstance().getJNIMethodCall()
								.OnExecuteCommand(strValue);
						cmdViewIcon = R.drawable.cad_cmd_note_ellipse;
						functionPoint = "mcv_drawing_note_ellipse";
					}
				}

				// The note menu closes after any note button, even when the function point check
				// failed.
				cmdTableNote.setVisibility(View.GONE);
				refreshQuickCommand(v, strValue, cmdViewIcon, functionPoint);
			}
		};
		m_CADNoteVoicePath = "";
		boolNoteVoicePlaying = false;
		m_strFilePathVoice_Real = "";
		temp_cadNoteInfoChildFileList = new ArrayList<>();
		m_CADNoteImageList_ShowNow = new ArrayList<>();
		m_CADNoteImageList_Old = new ArrayList<>();
		m_CADNoteImageList_Add = new ArrayList<>();
		m_CADNoteImageList_Delete = new ArrayList<>();
		intNoteImageEditIndex = -1;
		isNoteImageEditStatus = false;
		intNoteImageEditStatus = 0;
		intNoteInfoMediaDownloadCount = 0;
		quickCommendList = new ArrayList<>();
		registerVIPTipsListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int id = v.getId();
				if (id == R.id.buttonLoginRegister) {
					CAD_setUmengDataAnalysis("DRAWING_BANNER_LOGIN");
					gotoLoginPage();
				} else if (id == R.id.imageViewVipTipsClose) {
					CAD_setUmengDataAnalysis("DRAWING_BANNER_CLOSE");
					viewRegisterVipTips.setVisibility(View.GONE);
					// The close time is stored in milliseconds.
					AppSharedPreferences.getInstance().setLongValue("vipTipsCloseTime", System.currentTimeMillis());
				} else if (id == R.id.textViewSeeDetailed) {
					CAD_setUmengDataAnalysis("DRAWING_BANNER_DETAIL");
					Intent intent = new Intent(mContext, AccountProductShowActivity.class);
					intent.putExtra("title", mContext.getString(R.string.account_user_upgrade_now));
					intent.putExtra("url", NewBaseAPI.getProductPay(mContext, ""));
					// CLEAR_TOP removes any activities above an existing instance of the product
					// page, so only one copy remains on the stack.
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}
			}
		};
		// 按下时显示命令说明，短按抬起时转发为点击事件
		touchShowCommandDes = new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				if (action == MotionEvent.ACTION_DOWN) {
					downTime = System.currentTimeMillis();
					downRawX = event.getRawX();
					y = event.getRawY();
					Drawable drawable;
					String strText;
					if (v instanceof Button) {
						Button button = (Button) v;
						// getCompoundDrawables returns left, top, right and bottom in that order.
						// Index 1 is the icon drawn above the button text, and it is shown in the
						// tip.
						drawable = button.getCompoundDrawables()[1];
						strText = button.getText().toString();
						v.setBackgroundResource(R.drawable.selector_cad_cmd);
					} else if (v instanceof FrameLayout) {
						FrameLayout layout = (FrameLayout) v;
						// A FrameLayout command cell is assumed to hold the Button as its first
						// child. A different first child would throw ClassCastException here, and
						// the touch handler catches nothing.
						drawable = ((Button) layout.getChildAt(0)).getCompoundDrawables()[1];
						strText = ((Button) layout.getChildAt(0)).getText().toString();
						layout.getChildAt(0).setBackgroundResource(R.drawable.selector_cad_cmd);
					} else {
						drawable = null;
						strText = "";
					}
					showButtonTips(v, drawable, strText);
				} else if (action == MotionEvent.ACTION_UP) {
					if (v instanceof Button) {
						v.setBackgroundResource(0);
					} else if (v instanceof FrameLayout) {
						((FrameLayout) v).getChildAt(0).setBackgroundResource(0);
					}
					upTime = System.currentTimeMillis();
					hideButtonTips();
					// A release counts as a tap only if it comes at most 500 ms after the press
					// and moves less than 10 px on both axes. For example, a press at (100, 200)
					// released at (105, 203) after 300 ms is forwarded. A release at (111, 200) is
					// not.
					if (upTime - downTime <= 500L
							&& Math.abs(event.getRawX() - downRawX) < 10.0F
							&& Math.abs(event.getRawY() - y) < 10.0F) {
						try {
							// Short taps are forwarded by reading the view's click listener
							// through reflection on the platform's private "mListenerInfo" and
							// "mOnClickListener" fields. If either field is missing or
							// inaccessible, the exception is only printed and the tap falls
							// through to return false.
							Field listenerInfoField = View.class.getDeclaredField("mListenerInfo");
							listenerInfoField.setAccessible(true);
							Object listenerInfo = listenerInfoField.get(v);
							Field clickListenerField = listenerInfo.getClass().getDeclaredField("mOnClickListener");
							clickListenerField.setAccessible(true);
							Object clickListener = clickListenerField.get(listenerInfo);
							if (clickListener != null && clickListener instanceof View.OnClickListener) {
								((View.OnClickListener) clickListener).onClick(v);
								// Returning true consumes the release after the click listener has
								// run. A tap is handled here once, and the normal click dispatch
								// does not run it again.
								return true;
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				} else if (action == MotionEvent.ACTION_CANCEL) {
					if (v instanceof Button) {
						v.setBackgroundResource(0);
					} else if (v instanceof FrameLayout) {
						((FrameLayout) v).getChildAt(0).setBackgroundResource(0);
					}
					hideButtonTips();
				}
				// Presses, long holds, drags and cancels return false, so the view still gets its
				// normal touch handling after the tips are shown or hidden.
				return false;
			}
		};
		mLaserPenVisibility = false;
		mIsChatFileMode = false;
		mIsClickSendCadFile = false;
		mIsChangeFile = false;
		mIsRestartConnected = false;
		mIsSendCurrentInfo = false;
		mIsChangeChatMode = false;
		mChatOperatorListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
					case R.id.cadFile_noData_textView:
						changeFile();
						break;
					case R.id.chat_openInput_layout:
						showChatInputView();
						break;
					case R.id.viewTopChangeFile:
						if (mChatInfo != null) {
							// Type 2 is logged as a group chat and any other type as a one-to-one
							// chat.
							if (mChatInfo.getType() == 2) {
								BaseActivity.setUmengDataAnalysisChat("Gstarcad_Event_ShareDwgChatClick", "协作-进入会话-共享聊图-换图纸", "", "群聊", "");
							} else {
								BaseActivity.setUmengDataAnalysisChat("Gstarcad_Event_ShareDwgChatClick", "协作-进入会话-共享聊图-换图纸", "", "单聊", "");
							}
						}
						changeFile();
						break;
					case R.id.viewTopChatMode:
						showChangeChatModeDialog();
						break;
					case R.id.viewTopLaserPen:
						// The laser pen toggles only for the operator in chat mode with a file
						// open. Each tap flips the local flag and sends it to native code.
						if (mIsChatFileMode && mChatStatus != null
								&& mChatStatus == ChatCadOperatorView.ChatStatus.Operator
								&& !TextUtils.isEmpty(m_OpenFilePath_Current)) {
							if (mChatInfo != null) {
								if (mChatInfo.getType() == 2) {
									BaseActivity.setUmengDataAnalysisChat("Gstarcad_Event_ShareDwgChatClick", "协作-进入会话-共享聊图-激光笔", "", "群聊", "");
								} else {
									BaseActivity.setUmengDataAnalysisChat("Gstarcad_Event_ShareDwgChatClick", "协作-进入会话-共享聊图-激光笔", "", "单聊", "");
								}
							}
							mLaserPenVisibility = !mLaserPenVisibility;
							ApplicationStone.getInstance().getJNIMethodCall().SetSynchronizeLaserPenVisibility(mLaserPenVisibility);
						}
						break;
					default:
						break;
				}
			}
		};
		defaultDistanceY = 10.0F;
		editTextLayerName = null;
		textViewLayerColor = null;
		mStrCreateLayerName = "";
		mStrCreateLayerColor = "";
		mIntCreateLayerColor = 0;
		mlistColorName = null;
		mlistColorIcon = null;
		mMutiShowSelectFileId = "";
		mMutiShowSelectFilePath = "";
		mMutiShowSelectFileFrom = "";
		mMutiShowSelectThirdGroupId = "";
		mMutiShowSelectGroupId = "";
		mMutiShowSelectChatName = "";
	}

}
