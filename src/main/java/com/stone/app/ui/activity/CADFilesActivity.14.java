package com.stone.app.ui.activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import com.caltedex.android.R;
import com.rensabex.view.CADInputPanelAngle_GZ;
import com.rensabex.view.CADInputPanelBlock;
import com.rensabex.view.CADInputPanelCircle_GZ;
import com.rensabex.view.CADInputPanelCircle_YZ;
import com.rensabex.view.CADInputPanelClickListener;
import com.rensabex.view.CADInputPanelCoords_GZ;
import com.rensabex.view.CADInputPanelCoords_YZ;
import com.rensabex.view.CADInputPanelDigital_GZ;
import com.rensabex.view.CADInputPanelDigital_YZ;
import com.rensabex.view.CADInputPanelLine_GZ;
import com.rensabex.view.CADInputPanelLine_YZ;
import com.rensabex.view.CADInputPanelMeasureAngle;
import com.rensabex.view.CADInputPanelMeasureArc;
import com.rensabex.view.CADInputPanelMeasureArea;
import com.rensabex.view.CADInputPanelMeasureCircle;
import com.rensabex.view.CADInputPanelMeasureCoord;
import com.rensabex.view.CADInputPanelMeasureLateralArea;
import com.rensabex.view.CADInputPanelMeasureLength;
import com.rensabex.view.CADInputPanelMeasureLengthContinue;
import com.rensabex.view.CADInputPanelMeasureLine;
import com.rensabex.view.CADInputPanelMeasurePLine;
import com.rensabex.view.CADInputPanelPolyline_GZ;
import com.rensabex.view.CADInputPanelPolyline_YZ;
import com.rensabex.view.CADInputPanelRectangle_GZ;
import com.rensabex.view.CADInputPanelRectangle_YZ;
import com.rensabex.view.CADInputPanelTextIncrease;
import com.stone.app.model.CADMeasureRecord;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.CAD_ViewBlockInsert;
import com.stone.app.ui.view.CAD_ViewGraphSearch;
import com.stone.app.ui.view.CAD_ViewMeasureRecord;
import com.stone.app.ui.view.CAD_ViewMeasureRecordCount;
import com.stone.app.ui.view.CAD_ViewNoteFind;
import com.stone.tools.GCInputKeyBoardUtils;
import com.stone.tools.GCToastUtils;
import java.util.ArrayList;
import java.util.List;

/**
 * Main drawing screen. It owns the find and replace bar, the command input panels and the measure
 * record list, and listens for soft keyboard changes.
 */
public class CADFilesActivity extends BaseActivity implements GCInputKeyBoardUtils.OnSoftKeyboardChangeListener {

	private Context mContext;

	// 查找窗口
	private View layoutFindResultView = null;
	private EditText editTextFindInputValue;// 查找布局
	private EditText editTextReplaceValue;// 替换布局
	/** 查找选项工具栏 */
	private View viewFindReplaceToolsBar = null;
	/** 查找结果栏 */
	private View viewFindResultBar;

	// 全屏自定义查找视图
	private CAD_ViewMeasureRecord cad_ViewMeasureRecord;// 测量记录
	private CAD_ViewMeasureRecordCount cad_ViewMeasureRecordCount;// 测量记录合计
	
	private CAD_ViewNoteFind cad_ViewNoteFind;// 注释查找
	private CAD_ViewGraphSearch cad_viewGraphSearch;// 图形搜索
	private CAD_ViewBlockInsert cad_ViewBlockInsert;// 动态图块
	/** 图形命令对应的自定义输入视图 */
	private View viewInputPanelShow;
	/** 功能菜单输入视图 (线命令) */
	private CADInputPanelLine_GZ viewInputPanelLine_GZ;
	private CADInputPanelLine_YZ viewInputPanelLine_YZ;
	/** 功能菜单输入视图 (图块命令)*/
	private CADInputPanelBlock viewInputPanelBlock;
	/** 功能菜单输入视图 (多义线) */
	private CADInputPanelPolyline_GZ viewInputPanelPolyline_GZ;
	private CADInputPanelPolyline_YZ viewInputPanelPolyline_YZ;
	/** 功能菜单输入视图 (圆) */
	private CADInputPanelCircle_GZ viewInputPanelCircle_GZ;
	private CADInputPanelCircle_YZ viewInputPanelCircle_YZ;
	/** 功能菜单输入视图 (矩形) */
	private CADInputPanelRectangle_GZ viewInputPanelRectangle_GZ;
	private CADInputPanelRectangle_YZ viewInputPanelRectangle_YZ;
	/** 功能菜单输入视图 (坐标) */
	private CADInputPanelCoords_GZ viewInputPanelCoords_GZ;
	private CADInputPanelCoords_YZ viewInputPanelCoords_YZ;
	/** 功能菜单输入视图 (数值) */
	private CADInputPanelDigital_GZ viewInputPanelDigital_GZ;
	private CADInputPanelDigital_YZ viewInputPanelDigital_YZ;
	/** 功能菜单输入视图 (角度) */
	private CADInputPanelAngle_GZ viewInputPanelAngle_GZ;
	/** 功能菜单输入视图 (测量各种) */
	private CADInputPanelMeasureArea viewInputPanelMeasureArea;// 面积
	public CADInputPanelMeasureLateralArea viewInputPanelMeasureLateralArea;// 侧面积	
	private CADInputPanelMeasureLength viewInputPanelMeasureLength;// 长度	
	private CADInputPanelMeasureLengthContinue viewInputPanelMeasureLengthContinue;// 长度连续
	private CADInputPanelMeasureCoord viewInputPanelMeasureCoord;// 坐标	
	private CADInputPanelMeasureLine viewInputPanelMeasureLine;// 线信息	
	private CADInputPanelMeasureArc viewInputPanelMeasureArc;// 圆弧信息	
	private CADInputPanelMeasureCircle viewInputPanelMeasureCircle;// 圆信息	
	private CADInputPanelMeasurePLine viewInputPanelMeasurePLine;// 多义线信息	
	private CADInputPanelMeasureAngle viewInputPanelMeasureAngle;// 测量角度信息 
	private CADInputPanelTextIncrease viewInputPanelTextIncrease;// 文字(递加)

	/** 测量记录保存按钮 */
	public View viewMeasureRecordSave;
	/** 测量记录列表 */
	public List<CADMeasureRecord> m_CADMeasureRecordList;
	/** 当前测量记录 */
	public CADMeasureRecord m_CADMeasureRecordNow;
	
	// 软键盘状态监听
	class EditTestOnTouchListener implements View.OnTouchListener{
		/**
		 * Counts raw touch events, not taps. A plain tap sends ACTION_DOWN and ACTION_UP, so the
		 * body runs about once per tap, but ACTION_MOVE events shift the count.
		 */
		int touch_flag = 0;// 每两次触摸回调才处理一次

		public boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
			++this.touch_flag;
			if (this.touch_flag == 2) {
				this.touch_flag = 0;
				boolKeyboardShown = true;
				layoutFindResultView.findViewById(R.id.viewMoveBar).setVisibility(View.GONE);
			}
			// Returning false lets the EditText still handle the touch, so it takes focus and
			// opens the keyboard.
			return false;
		}
		
	}

	/** 图元搜索触发操作(true 不搜索) */
	private boolean boolFindFirst_NO_Search;
	/** 查找结果数 */
	private static int intFindResultCount;
	
	// 查找栏监听
	private final View.OnClickListener myClickFindResult;
	
	// 初始化查找视图
	private void initFindResultView() {
		// A failure anywhere below is only printed, and the views after that point stay unwired.
		try {
			layoutFindResultView = findViewById(R.id.layoutFindResultView);
			
			// The stub can be inflated only once, since inflate() replaces it in the layout; a
			// second call finds no stub here and fails. So this method must run only once.
			ViewStub viewstubTextFind =(ViewStub) findViewById(R.id.viewstub_text_find);
			viewstubTextFind.inflate();
			// This lookup and the ones below find nothing until the stub above has been inflated.
			viewFindReplaceToolsBar = layoutFindResultView.findViewById(R.id.viewFindReplaceToolsBar);

			// 查找关闭
			final View btn_Find_Close = layoutFindResultView.findViewById(R.id.imageViewFindClose);
			// myClickFindResult is final, so it is assigned before any method can run, and every
			// find and replace button shares it.
			btn_Find_Close.setOnClickListener(myClickFindResult);

			// 查找值
			editTextFindInputValue = (EditText) layoutFindResultView.findViewById(R.id.editTextFindInputValue);

			// 关键字搜索监听
			editTextFindInputValue.addTextChangedListener(new TextWatcher() {

				@Override
				public void afterTextChanged(Editable arg0) {
					// Whitespace-only input counts as empty and hides the clear button.
					if (TextUtils.isEmpty(editTextFindInputValue.getText().toString().trim())) {
						layoutFindResultView.findViewById(R.id.imageViewClearFindValue).setVisibility(View.GONE);
					}
					else {
						layoutFindResultView.findViewById(R.id.imageViewClearFindValue).setVisibility(View.VISIBLE);
					}
				}

				@Override
				public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

				}

				@Override
				public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
					// The flag is one-shot: the first text change clears it whatever its value
					// was.
					final boolean boolFirst_NO_Search = boolFindFirst_NO_Search;
					boolFindFirst_NO_Search = false;

					// 搜索记录
					AppSharedPreferences.getInstance().setCADFindInputValue(editTextFindInputValue.getText().toString().trim());
				}
			});

			// 输入搜索关键字，回车找下一个
			editTextFindInputValue.setOnEditorActionListener(new TextView.OnEditorActionListener() {
				public boolean onEditorAction(TextView paramTextView, int paramInt, KeyEvent paramKeyEvent) {
					boolean bool = false;
					// Only the search action is consumed, and only while intFindResultCount is not
					// negative. Any other action returns false and gets the default handling. The
					// count is static, so it is shared by every instance of this activity.
					if ((paramInt == EditorInfo.IME_ACTION_SEARCH) && (intFindResultCount >= 0)) {
						GCInputKeyBoardUtils.hideSoftInput(mContext, editTextFindInputValue);
						getStartFindResult(false);
						bool = true;
					}
					return bool;
				}
			});

			// 键盘状态监听
			editTextFindInputValue.setOnTouchListener(new EditTestOnTouchListener());

			// 清除查找值
			final View btnClearFindValue = layoutFindResultView.findViewById(R.id.imageViewClearFindValue);
			btnClearFindValue.setOnClickListener(myClickFindResult);

			// 查找按钮
			final View btnFindStart = layoutFindResultView.findViewById(R.id.imageViewFindValue);
			btnFindStart.setOnClickListener(myClickFindResult);

			final View btnFindOption = layoutFindResultView.findViewById(R.id.imageViewFindOption);
			btnFindOption.setOnClickListener(myClickFindResult);

			// 替换值
			editTextReplaceValue = (EditText) layoutFindResultView.findViewById(R.id.editTextReplaceValue);
			editTextReplaceValue.addTextChangedListener(new TextWatcher() {

				@Override
				public void afterTextChanged(Editable arg0) {
					if (TextUtils.isEmpty(editTextReplaceValue.getText().toString().trim())) {
						layoutFindResultView.findViewById(R.id.imageViewClearReplaceValue).setVisibility(View.GONE);
					}
					else {
						layoutFindResultView.findViewById(R.id.imageViewClearReplaceValue).setVisibility(View.VISIBLE);
					}
				}

				@Override
				public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

				}

				@Override
				public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				}
			});
			// 键盘状态监听
			editTextReplaceValue.setOnTouchListener(new EditTestOnTouchListener());

			// 清除替换值
			final View btnClearReplaceValue = layoutFindResultView.findViewById(R.id.imageViewClearReplaceValue);
			btnClearReplaceValue.setOnClickListener(myClickFindResult);

			// 替换按钮
			final View btReplaceSingle = layoutFindResultView.findViewById(R.id.imageViewReplaceSingle);
			btReplaceSingle.setOnClickListener(myClickFindResult);

			final View btnReplaceAll = layoutFindResultView.findViewById(R.id.imageViewReplaceAll);
			btnReplaceAll.setOnClickListener(myClickFindResult);

			viewFindResultBar = layoutFindResultView.findViewById(R.id.viewFindResultBar);
			// 初始隐藏
			layoutFindResultView.setVisibility(View.GONE);

			// Neither field keeps focus at start, so no keyboard appears on its own.
			editTextFindInputValue.clearFocus();
			editTextReplaceValue.clearFocus();

		}
		catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	/**初始化全屏自定义查找视图 */
	private void initFullScreenCustomViews() {
		// 各种全屏自定义视图
		cad_ViewNoteFind = (CAD_ViewNoteFind) findViewById(R.id.cad_ViewNoteFind);// 注释查找
		cad_viewGraphSearch = (CAD_ViewGraphSearch) findViewById(R.id.cad_ViewGraphSearch);// 图形搜索
		cad_ViewBlockInsert = (CAD_ViewBlockInsert) findViewById(R.id.cad_ViewBlockInsert);// 局部块插入
		cad_ViewMeasureRecord = (CAD_ViewMeasureRecord) findViewById(R.id.cad_ViewMeasureRecord); // 测量记录
		cad_ViewMeasureRecordCount = (CAD_ViewMeasureRecordCount) findViewById(R.id.cad_ViewMeasureRecordCount); // 测量记录合计
		
	}	
	
	/** 初始化图形命令对应的输入视图 */
	private void initInputPanelView() {
		initFullScreenCustomViews();// 初始化各种全屏自定义视图
		// 图形命令功能菜单输入视图
		viewInputPanelShow = ((ViewStub) findViewById(R.id.viewInputPanelShow)).inflate();
		viewInputPanelLine_GZ = (CADInputPanelLine_GZ) findViewById(R.id.viewInputPanelLine_GZ);
		viewInputPanelLine_YZ = (CADInputPanelLine_YZ) findViewById(R.id.viewInputPanelLine_YZ);
		viewInputPanelBlock = (CADInputPanelBlock) findViewById(R.id.viewInputPanelBlock);
		viewInputPanelPolyline_GZ = (CADInputPanelPolyline_GZ) findViewById(R.id.viewInputPanelPolyline_GZ);
		viewInputPanelPolyline_YZ = (CADInputPanelPolyline_YZ) findViewById(R.id.viewInputPanelPolyline_YZ);
		viewInputPanelCircle_GZ = (CADInputPanelCircle_GZ) findViewById(R.id.viewInputPanelCircle_GZ);
		viewInputPanelCircle_YZ = (CADInputPanelCircle_YZ) findViewById(R.id.viewInputPanelCircle_YZ);
		viewInputPanelRectangle_GZ = (CADInputPanelRectangle_GZ) findViewById(R.id.viewInputPanelRectangle_GZ);
		viewInputPanelRectangle_YZ = (CADInputPanelRectangle_YZ) findViewById(R.id.viewInputPanelRectangle_YZ);
		viewInputPanelCoords_GZ = (CADInputPanelCoords_GZ) findViewById(R.id.viewInputPanelCoords_GZ);
		viewInputPanelCoords_YZ = (CADInputPanelCoords_YZ) findViewById(R.id.viewInputPanelCoords_YZ);
		viewInputPanelDigital_GZ = (CADInputPanelDigital_GZ) findViewById(R.id.viewInputPanelDigital_GZ);
		viewInputPanelDigital_YZ = (CADInputPanelDigital_YZ) findViewById(R.id.viewInputPanelDigital_YZ);
		viewInputPanelAngle_GZ = (CADInputPanelAngle_GZ) findViewById(R.id.viewInputPanelAngle_GZ);
		viewInputPanelMeasureArea = (CADInputPanelMeasureArea) findViewById(R.id.viewInputPanelMeasureArea);
		viewInputPanelMeasureLateralArea = (CADInputPanelMeasureLateralArea) findViewById(R.id.viewInputPanelMeasureLateralArea);
		viewInputPanelMeasureLength = (CADInputPanelMeasureLength) findViewById(R.id.viewInputPanelMeasureLength);
		viewInputPanelMeasureLengthContinue = (CADInputPanelMeasureLengthContinue) findViewById(R.id.viewInputPanelMeasureLengthContinue);
		viewInputPanelMeasureCoord = (CADInputPanelMeasureCoord) findViewById(R.id.viewInputPanelMeasureCoord);
		viewInputPanelMeasureLine = (CADInputPanelMeasureLine) findViewById(R.id.viewInputPanelMeasureLine);
		viewInputPanelMeasureArc = (CADInputPanelMeasureArc) findViewById(R.id.viewInputPanelMeasureArc);
		viewInputPanelMeasureCircle = (CADInputPanelMeasureCircle) findViewById(R.id.viewInputPanelMeasureCircle);
		viewInputPanelMeasurePLine = (CADInputPanelMeasurePLine) findViewById(R.id.viewInputPanelMeasurePLine);
		viewInputPanelMeasureAngle = (CADInputPanelMeasureAngle) findViewById(R.id.viewInputPanelMeasureAngle);
		viewInputPanelTextIncrease = (CADInputPanelTextIncrease) findViewById(R.id.viewInputPanelTextIncrease);
		
		viewMeasureRecordSave = findViewById(R.id.viewMeasureRecordSave);// 测量记录保存
		// This listener is created here, so a second call to this method would register a fresh
		// one.
		viewMeasureRecordSave.setOnClickListener(new View.OnClickListener() {
			/**测量记录保存 */
			@Override
			public void onClick(View arg0) {
				// The event is logged before the function check, so it is counted even when the
				// function is not available.
				CAD_setUmengDataAnalysis("CMD_MEASURE_RESULT_RECORD");// 友盟统计
				if (checkFunctionPointAvailable("mcv_drawing_measure_result") == false) {// 功能点判断
					return;
				}
				// Hidden before the null check, so the button disappears even when there is no
				// current record to save.
				viewMeasureRecordSave.setVisibility(View.GONE);
				if (m_CADMeasureRecordNow != null) {
					// The list is created on first save. Records loaded elsewhere must be put in
					// this field before the first save, or the stored list is overwritten with a
					// new one.
					if (m_CADMeasureRecordList == null) {
						m_CADMeasureRecordList = new ArrayList<CADMeasureRecord>();
					}
					// There is no duplicate check. The same record object is added again if the
					// button is shown again for it.
					m_CADMeasureRecordList.add(m_CADMeasureRecordNow);// 加入记录队列
					// The whole list is written on every save, not just the new record.
					AppSharedPreferences.getInstance().setCADMeasureRecordList(m_CADMeasureRecordList);
					
					GCToastUtils.showToastPublic(getResources().getString(R.string.cad_cmd_measure_record_save_success));
				}
			}
		});

		// 设置点击事件监听
		viewInputPanelBlock.setOnPanelClickListener(onCADInputPanelClick);// 图块命令
		viewInputPanelLine_GZ.setOnPanelClickListener(onCADInputPanelClick);// 线命令
		viewInputPanelLine_YZ.setOnPanelClickListener(onCADInputPanelClick);
		viewInputPanelPolyline_GZ.setOnPanelClickListener(onCADInputPanelClick);// 多义线命令
		viewInputPanelPolyline_YZ.setOnPanelClickListener(onCADInputPanelClick);
		viewInputPanelCircle_GZ.setOnPanelClickListener(onCADInputPanelClick);// 圆命令
		viewInputPanelCircle_YZ.setOnPanelClickListener(onCADInputPanelClick);
		viewInputPanelRectangle_GZ.setOnPanelClickListener(onCADInputPanelClick);// 矩形命令
		viewInputPanelRectangle_YZ.setOnPanelClickListener(onCADInputPanelClick);
		viewInputPanelCoords_GZ.setOnPanelClickListener(onCADInputPanelClick);// 坐标命令
		viewInputPanelCoords_YZ.setOnPanelClickListener(onCADInputPanelClick);
		viewInputPanelDigital_GZ.setOnPanelClickListener(onCADInputPanelClick);// 数值命令
		viewInputPanelDigital_YZ.setOnPanelClickListener(onCADInputPanelClick);
		viewInputPanelAngle_GZ.setOnPanelClickListener(onCADInputPanelClick);// 角度命令

		viewInputPanelMeasureArea.setOnPanelClickListener(onCADInputPanelClick);// 边界选择操作（测量面积）
		viewInputPanelMeasureLateralArea.setOnPanelClickListener(onCADInputPanelClick);// 边界选择操作（测量侧面积）
		viewInputPanelMeasureLength.setOnPanelClickListener(onCADInputPanelClick);// 距离测量 (长度)
		viewInputPanelMeasureLengthContinue.setOnPanelClickListener(onCADInputPanelClick);// 距离测量 (长度)连续
		viewInputPanelMeasureCoord.setOnPanelClickListener(onCADInputPanelClick);// 距离测量（坐标测量)
		viewInputPanelMeasureLine.setOnPanelClickListener(onCADInputPanelClick);// 图元信息查询 (线)
		viewInputPanelMeasureArc.setOnPanelClickListener(onCADInputPanelClick);// 图元信息查询 (圆弧)
		viewInputPanelMeasureCircle.setOnPanelClickListener(onCADInputPanelClick);// 图元信息查询 (圆)
		viewInputPanelMeasurePLine.setOnPanelClickListener(onCADInputPanelClick);// 图元信息查询 (多义线)
		viewInputPanelMeasureAngle.setOnPanelClickListener(onCADInputPanelClick);// 测量角度信息查询(角度)
		viewInputPanelTextIncrease.setOnPanelClickListener(onCADInputPanelClick);// 文字(递增)
		
		// 计算输入面板的的各种尺寸
		ViewTreeObserver vto = viewInputPanelShow.getViewTreeObserver();

		// One-shot pre-draw hook: the sizes are known only after layout, so setInputPanelSize runs
		// just before the first draw.
		vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

			@Override
			public boolean onPreDraw() {
				// The observer is fetched again rather than reusing vto, because the one captured
				// earlier may no longer be alive. Removing it first keeps the sizing from running
				// on every frame.
				viewInputPanelShow.getViewTreeObserver().removeOnPreDrawListener(this);
				setInputPanelSize();
				// Returning true lets this frame draw with the new sizes.
				return true;
			}
		});

	}	
	
	/** 图层功能菜单监听 */
	public View.OnClickListener myClickLayerMenus;
	
	/** 图形命令说明监听 */
	public View.OnTouchListener touchShowCommandDes;
	
	/**初始化图层功能菜单 */
	private void initLayerMenus() {
		try {
			// myClickLayerMenus and touchShowCommandDes are copied into the buttons at this point,
			// so they must be assigned before this method runs.
			findViewById(R.id.buttonCmd_Layer_create).setOnClickListener(myClickLayerMenus);
			findViewById(R.id.buttonCmd_Layer_list).setOnClickListener(myClickLayerMenus);
			findViewById(R.id.buttonCmd_Layer_close).setOnClickListener(myClickLayerMenus);
			findViewById(R.id.buttonCmd_Layer_close_other).setOnClickListener(myClickLayerMenus);
			findViewById(R.id.buttonCmd_Layer_previous).setOnClickListener(myClickLayerMenus);
			findViewById(R.id.buttonCmd_Layer_open_all).setOnClickListener(myClickLayerMenus);
			findViewById(R.id.buttonCmd_Layer_current).setOnClickListener(myClickLayerMenus);			

			findViewById(R.id.buttonCmd_Layer_create).setOnTouchListener(touchShowCommandDes);
			findViewById(R.id.buttonCmd_Layer_list).setOnTouchListener(touchShowCommandDes);
			findViewById(R.id.buttonCmd_Layer_close).setOnTouchListener(touchShowCommandDes);
			findViewById(R.id.buttonCmd_Layer_close_other).setOnTouchListener(touchShowCommandDes);
			findViewById(R.id.buttonCmd_Layer_previous).setOnTouchListener(touchShowCommandDes);
			findViewById(R.id.buttonCmd_Layer_open_all).setOnTouchListener(touchShowCommandDes);
			findViewById(R.id.buttonCmd_Layer_current).setOnTouchListener(touchShowCommandDes);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		// Runs even if the wiring above threw, so the menu visibility is still updated.
		checkLayerMenusShow();
	}

	/** 输入面板点击监听 */
	public CADInputPanelClickListener onCADInputPanelClick;

}
