package com.stone.app.ui.activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.caltedex.android.R;
import com.rensabex.cmd.OCS_CMD_PANEL;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.stone.app.ApplicationStone;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.ChatCadInputView;
import com.stone.app.ui.view.ChatCadOperatorView;
import com.stone.app.ui.widget.AutoResizeTextView;
import com.stone.app.ui.widget.NB_DragView;
import com.stone.tools.GCAnimationsUtils;
import com.stone.tools.GCInputKeyBoardUtils;
import com.stone.tools.GCViewUtils;
import java.util.ArrayList;
import java.util.List;

public class CADFilesActivity extends BaseActivity implements GCInputKeyBoardUtils.OnSoftKeyboardChangeListener {
	private Context mContext = null;
	
	private void initControl() {
		try {
			// Everything below runs inside one try, so an exception in any step skips all later
			// setup and is only printed.
			linearLayoutDrawings = (LinearLayout)findViewById(R.id.linearLayoutDrawings);
			linearLayoutDrawings.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
				@Override
				public boolean onPreDraw() {
					// Unregisters itself on the first pre-draw, so the size is read only once,
					// after layout has measured the view. Until then both sizes stay 0. Returning
					// true lets that frame draw as normal.
					linearLayoutDrawings.getViewTreeObserver().removeOnPreDrawListener(this);
					//获取控件的宽度
					intDrawingsWidth = linearLayoutDrawings.getWidth();
					//获取控件的高度
					intDrawingsHeight = linearLayoutDrawings.getHeight();
					return true;
				}});
			
			// The old tool bar and the quick command list are hidden; the top bar set up below
			// takes their place.
			findViewById(R.id.linearLayoutParentToolsBar).setVisibility(View.GONE);
			findViewById(R.id.quickCommendRecyclerView).setVisibility(View.GONE);

			// 新版本顶部工具杆
			viewTopBack = findViewById(R.id.viewTopBack);
			viewTopSave = findViewById(R.id.viewTopSave);
			viewTopUndo = findViewById(R.id.viewTopUndo);
			viewTopRedo = findViewById(R.id.viewTopRedo);
			findViewById(R.id.linearLayoutMutiShow).setVisibility(View.GONE);
			viewTopMutiShowBack_0 = findViewById(R.id.viewTopMutiShowBack_0);
			viewTopMutiShowBack_1 = findViewById(R.id.viewTopMutiShowBack_1);
			viewTopMutiShow = findViewById(R.id.viewTopMutiShow);
			viewTopFitScreen = findViewById(R.id.viewTopFitScreen);
			viewTopFullScreen = findViewById(R.id.viewTopFullScreen);
			viewTopExitScreen = (ImageButton)findViewById(R.id.viewTopExitScreen);
			viewTopMenusShow = findViewById(R.id.viewTopMenusShow);
			viewTopBack.setOnClickListener(myClickTopBar);
			viewTopMutiShowBack_0.setOnClickListener(myClickTopBar);
			viewTopMutiShowBack_1.setOnClickListener(myClickTopBar);
			viewTopSave.setOnClickListener(myClickTopBar);
			viewTopUndo.setOnClickListener(myClickTopBar);
			viewTopRedo.setOnClickListener(myClickTopBar);
			viewTopMutiShow.setOnClickListener(myClickTopBar);
			viewTopFitScreen.setOnClickListener(myClickTopBar);
			viewTopFullScreen.setOnClickListener(myClickTopBar);
			viewTopExitScreen.setOnClickListener(myClickTopBar);
			viewTopMenusShow.setOnClickListener(myClickTopBar);

// 新版命令面板
			textViewTipsMessageValue = (TextView)findViewById(R.id.textViewTipsMessageValue);
			findViewById(R.id.imageViewTipsMessageHelp).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					helpDone();
				}});
			radioGroupCommandInputPanel_First = (RadioGroup)findViewById(R.id.radioGroupCommandInputPanel_First);
			radioGroupCommandInputPanel_Second = (RadioGroup)findViewById(R.id.radioGroupCommandInputPanel_Second);
			// Assumes each group's first child is a RadioButton; any other view type makes this
			// cast throw.
			m_rb0_First = (RadioButton)radioGroupCommandInputPanel_First.getChildAt(0);
			m_rb0_Second = (RadioButton)radioGroupCommandInputPanel_Second.getChildAt(0);
			// 默认影藏命令面板
			findViewById(R.id.viewTipsMessage).setVisibility(View.GONE);
			radioGroupCommandInputPanel_First.setVisibility(View.GONE);
			radioGroupCommandInputPanel_Second.setVisibility(View.GONE);
			// 新版菜单改变时
			radioGroupCommandInputPanel_First.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
				public void onCheckedChanged(RadioGroup group, int checkedId) {
					// clearCheck() below fires this listener again with -1. This guard keeps that
					// second call from running a command. Clearing also lets the same button
					// trigger again on the next tap.
					if(-1 < checkedId) {
						try {
							RadioButton radioButton = (RadioButton)group.findViewById(checkedId);
							// Each button carries two tags, both keys shared by the two groups.
							// The key of the first group holds the command id as a numeric string,
							// and the key of the second group holds the item name. A missing tag
							// or a non-numeric id throws here, and nothing runs.
							int nCmdID = Integer.parseInt(radioButton.getTag(R.id.radioGroupCommandInputPanel_First).toString());
							String strItem = radioButton.getTag(R.id.radioGroupCommandInputPanel_Second).toString();
							runCommandKeyWord(nCmdID);
							countUMengMessage(strItem);
							comdEndDo();
							group.clearCheck();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}});
			// Same handling as the first group, using the same tag keys.
			radioGroupCommandInputPanel_Second.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
				public void onCheckedChanged(RadioGroup group, int checkedId) {
					if(-1 < checkedId) {
						try {
							RadioButton radioButton = (RadioButton)group.findViewById(checkedId);
							int nCmdID = Integer.parseInt(radioButton.getTag(R.id.radioGroupCommandInputPanel_First).toString());
							String strItem = radioButton.getTag(R.id.radioGroupCommandInputPanel_Second).toString();
							runCommandKeyWord(nCmdID);
							countUMengMessage(strItem);
							comdEndDo();
							group.clearCheck();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}});
			
			// 静态控件
			this.initBottomToolsBar();
			this.initInputPanelView();
			this.initQuickCommandView();
			this.initVipTipsView();
			this.initChatView();
			this.initMyCADView();
			this.initMappingCommonWords();
			// Set once during setup, after all the init calls above.
			ApplicationStone.getInstance().getJNIMethodCall().SetSysVarInt("VIEWSYNPRECISION", 1);
			
			initDragViewTools();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private View viewDimCoord = null;
	private View viewDimCoordPointShow = null;
	private View viewDimCoordCoordShow = null;
	private AutoResizeTextView textViewInputDimCoordX = null;
	private AutoResizeTextView textViewInputDimCoordY = null;
	private View viewDimCoordSetting = null;
	private TextView textViewDimCoordCoord = null;
	private View viewEditVipOffsetInput = null;
	private EditText editTextDimCoordAngle = null;
	private CheckBox checkBoxDimCoordCoordSet = null;
	private ImageButton imageButtonDimCoordAngleSet = null;
	private ListView listViewClassListDimCoord = null;
	// 坐标显示的选择对象
	private List<String> listDataShowDimCoord = new ArrayList<String>();
	// 当前选择的坐标系索引
	private int selectedIndexDimCoord = -1;
	// 选择坐标
	private QuickAdapter<String> mQuickAdapterDimCoord = null;
	// 是否是编辑X
	private boolean mIsFocusedInputCoordX = true;
	// 坐标数据
	private double[] mCoordPanelData = { 0f, 0f };
	/**
	 * Expects layoutEditVIPPanelView and mContext to be set already. viewDimCoordPointShow is
	 * looked up on the activity, not on the panel. mCoordPanelData holds {X, Y}.
	 */
	private void initDimCoord() {
		viewDimCoord = layoutEditVIPPanelView.findViewById(R.id.viewDimCoord);
		viewDimCoordPointShow = (View)findViewById(R.id.viewDimCoordPointShow);
		viewDimCoordCoordShow = viewDimCoord.findViewById(R.id.viewDimCoordCoordShow);
		textViewInputDimCoordX = (AutoResizeTextView)viewDimCoordPointShow.findViewById(R.id.textViewInputDimCoordX);
		textViewInputDimCoordY = (AutoResizeTextView)viewDimCoordPointShow.findViewById(R.id.textViewInputDimCoordY);
		textViewInputDimCoordX.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Acts only on ACTION_UP, but returning true consumes every event. The text view
				// never handles the touch itself, and values come in through the input panel
				// instead.
				if(event.getAction() == MotionEvent.ACTION_UP){
					setUmengDataAnalysisCoord("X坐标输入栏点击次数");
					mIsFocusedInputCoordX = true;
					String strCoordX = textViewInputDimCoordX.getText().toString().trim();
					String strCoordY = textViewInputDimCoordY.getText().toString().trim();
					// Resets to {0, 0} only when both fields are empty. Otherwise the last
					// mCoordPanelData is shown again. The 2 passed below is that array's length.
					if(TextUtils.isEmpty(strCoordX) && TextUtils.isEmpty(strCoordY)) {
						mCoordPanelData = new double[] { 0f, 0f };
					}
					showInputPanelStatus(OCS_CMD_PANEL.kPanelPoint.toInt(), mCoordPanelData, 2, true);
				}
				return true;
			}});
		textViewInputDimCoordY.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_UP){
					setUmengDataAnalysisCoord("Y坐标输入栏点击次数");
					// Marks Y as the field being edited; the X handler sets this flag back to
					// true.
					mIsFocusedInputCoordX = false;
					String strCoordX = textViewInputDimCoordX.getText().toString().trim();
					String strCoordY = textViewInputDimCoordY.getText().toString().trim();
					if(TextUtils.isEmpty(strCoordX) && TextUtils.isEmpty(strCoordY)) {
						mCoordPanelData = new double[] { 0f, 0f };
					}
					showInputPanelStatus(OCS_CMD_PANEL.kPanelPoint.toInt(), mCoordPanelData, 2, true);
				}
				return true;
			}});
		viewDimCoordSetting = layoutEditVIPPanelView.findViewById(R.id.viewDimCoordSetting);
		textViewDimCoordCoord = (TextView)layoutEditVIPPanelView.findViewById(R.id.textViewDimCoordCoord);
		viewEditVipOffsetInput = layoutEditVIPPanelView.findViewById(R.id.viewEditVipOffsetInput);
		editTextDimCoordAngle = (EditText)layoutEditVIPPanelView.findViewById(R.id.editTextDimCoordAngle);
		editTextDimCoordAngle.addTextChangedListener(new myEditVIPTextWatcher(editTextDimCoordAngle));
		editTextDimCoordAngle.setOnEditorActionListener( myEditVIPKeyActionListener );
		checkBoxDimCoordCoordSet = (CheckBox)layoutEditVIPPanelView.findViewById(R.id.checkBoxDimCoordCoordSet);
		checkBoxDimCoordCoordSet.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setUmengDataAnalysisCoord("选择坐标系调用次数");
				// Toggles on the setting view's visibility, not on the checkbox state. Opening
				// rotates 0→180 and slides in from 1 to 0. Closing reverses both.
				if (viewDimCoordSetting.getVisibility() != View.VISIBLE) {
					GCAnimationsUtils.startRotateAnimation(checkBoxDimCoordCoordSet, 0, 180);
					GCAnimationsUtils.startTranslationYAnimation(layoutEditVIPPanelView.findViewById(R.id.viewEditVIPSettingView), 1, 0, null);
					layoutEditVIPPanelView.findViewById(R.id.viewEditVIPSettingView).setVisibility(View.VISIBLE);
					viewDimCoordSetting.setVisibility(View.VISIBLE);
				}
				else {
					GCAnimationsUtils.startRotateAnimation(checkBoxDimCoordCoordSet, 180, 0);
					GCAnimationsUtils.startTranslationYAnimation(layoutEditVIPPanelView.findViewById(R.id.viewEditVIPSettingView), 0, 1, new GCAnimationsUtils.AnimationListenerAdapter() {
						@Override
						public void onAnimationEnd() {
							// Hidden only when the slide-out ends, so the animation stays visible.
							layoutEditVIPPanelView.findViewById(R.id.viewEditVIPSettingView).setVisibility(View.GONE);
							viewDimCoordSetting.setVisibility(View.GONE);
						}});
				}
			}});
		editTextDimCoordAngle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setUmengDataAnalysisCoord("修改北向角度数值框点击次数");
			}});
		imageButtonDimCoordAngleSet = (ImageButton)layoutEditVIPPanelView.findViewById(R.id.imageButtonDimCoordAngleSet);
		imageButtonDimCoordAngleSet.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setUmengDataAnalysisCoord("取点指定北向角按钮点击次数");
				// Locks the angle field and button before starting the native north-direction
				// pick.
				GCViewUtils.setViewEnabled(editTextDimCoordAngle, false);
				GCViewUtils.setViewEnabled(imageButtonDimCoordAngleSet, false);
				ApplicationStone.getInstance().getJNIMethodCall().OnDimCoordCmdNorthDirection();
			}});
		listViewClassListDimCoord = (ListView)layoutEditVIPPanelView.findViewById(R.id.listViewClassListDimCoord);
		listViewClassListDimCoord.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				layoutEditVIPPanelView.findViewById(R.id.viewEditVIPSettingView).setVisibility(View.GONE);
				viewDimCoordSetting.setVisibility(View.GONE);
				checkBoxDimCoordCoordSet.setChecked(false);
				// The list position indexes listDataShowDimCoord and is also passed to native code
				// as the coordinate system index.
				selectedIndexDimCoord = position;
				textViewDimCoordCoord.setText(listDataShowDimCoord.get(selectedIndexDimCoord));
				// Must come before replaceAll: the adapter reads each row's check mark from the
				// ListView's checked state, not from selectedIndexDimCoord.
				listViewClassListDimCoord.setItemChecked(selectedIndexDimCoord, true);
				mQuickAdapterDimCoord.replaceAll(listDataShowDimCoord);
				ApplicationStone.getInstance().getJNIMethodCall().SetDimCoordCmdCoordinateSystem(selectedIndexDimCoord);
			}});
		mQuickAdapterDimCoord = new QuickAdapter<String>(mContext, R.layout.public_file_filter_item, listDataShowDimCoord) {
			@Override
			protected void convert(BaseAdapterHelper helper, String item) {
				helper.setText(R.id.textViewValue, item);
				helper.setTextColor(R.id.textViewValue, getResources().getColor(sg.bigo.ads.R.color.white));
				helper.setVisible(R.id.imageViewSelect, false);
				helper.setVisible(R.id.imageViewSelectRight, true);
				// Only the right-hand indicator is shown; its image follows the ListView's checked
				// item.
				if(listViewClassListDimCoord.isItemChecked(helper.getPosition())) {
					helper.setImageResource(R.id.imageViewSelectRight, R.drawable.file_filter_sort_select_yes);
				}
				else {
					helper.setImageResource(R.id.imageViewSelectRight, R.drawable.file_filter_sort_select_no);
				}
			}};
		listViewClassListDimCoord.setAdapter(mQuickAdapterDimCoord);
		// Starts with the whole coordinate panel and its settings hidden and the checkbox
		// unchecked.
		viewDimCoord.setVisibility(View.GONE);
		layoutEditVIPPanelView.findViewById(R.id.viewEditVIPSettingView).setVisibility(View.GONE);
		viewDimCoordSetting.setVisibility(View.GONE);
		checkBoxDimCoordCoordSet.setChecked(false);
	}
	
	private void initDragViewTools() {
		// 查找
		m_NB_DragView_Find = (NB_DragView)findViewById(R.id.m_NB_DragView_Find);
		m_NB_DragView_Find.setEnableDrag(true);
		// 布局
		m_NB_DragView_Layout = (NB_DragView)findViewById(R.id.m_NB_DragView_Layout);
		m_NB_DragView_Layout.setEnableDrag(true);
		// 图层
		m_NB_DragView_Layer = (NB_DragView)findViewById(R.id.m_NB_DragView_Layer);
		m_NB_DragView_Layer.setEnableDrag(true);
		// Only the find view starts hidden; the layout and layer views keep their layout
		// visibility.
		m_NB_DragView_Find.setVisibility(View.GONE);
	}
	private static NB_DragView m_NB_DragView_Find;
	private NB_DragView m_NB_DragView_Layer;
	private NB_DragView m_NB_DragView_Layout;
	private RecyclerView quickCommendRecyclerView;
	private TextView textViewTipsMessageValue = null;
	private RadioGroup radioGroupCommandInputPanel_First = null;
	private RadioButton m_rb0_First = null;
	private RadioGroup radioGroupCommandInputPanel_Second = null;
	private RadioButton m_rb0_Second = null;
	private LinearLayout linearLayoutDrawings = null;
	private int intDrawingsWidth = 0;
	private int intDrawingsHeight = 0;
	private TextView mCadFileNoDataTextView = null;
	private ImageButton mChangeFileTopButton;
	private ChatCadInputView mChatInputView;
	private ImageButton mChatModeTopButton;
	private FrameLayout mChatOpenInputLayout;
	private ChatCadOperatorView mChatOperatorView;
	private ImageButton mLaserPenTopButton;
	private ImageView mMessageTipsImageView;
	private final TextView.OnEditorActionListener myEditVIPKeyActionListener;
	private final View.OnClickListener mChatOperatorListener;

	// 新版顶部工具杆
	private View viewTopBack = null; // 返回按钮
	private View viewTopSave = null; // 保存按钮
	private View viewTopUndo = null; // 撤销按钮
	private View viewTopRedo = null; // 重做按钮
	private View viewTopMutiShowBack_0 = null; // 取消多选按钮
	private View viewTopMutiShowBack_1 = null; // 取消多选按钮
	private View viewTopMutiShow = null; // 多选按钮
	private View viewTopFitScreen = null; // 适合按钮
	private View viewTopFullScreen = null; // 全屏按钮
	private ImageButton viewTopExitScreen = null; // 取消全屏按钮
	private View viewTopMenusShow = null; // 展示隐藏更多菜单按钮
	
	private View layoutEditVIPPanelView = null;
	
	/**
	 * 聊天输入功能
	 */
	private void initChatView() {
		mChatOperatorView = (ChatCadOperatorView)findViewById(R.id.chat_operator_view);
		mChatInputView = (ChatCadInputView)findViewById(R.id.chat_input_view);
		mChatOpenInputLayout = (FrameLayout)findViewById(R.id.chat_openInput_layout);
		mMessageTipsImageView = (ImageView)findViewById(R.id.messageTips_image_view);
		// 移动打开输入框
		ChatOpenInputMove();
		mCadFileNoDataTextView = (TextView)findViewById(R.id.cadFile_noData_textView);
		mLaserPenTopButton = (ImageButton)findViewById(R.id.viewTopLaserPen);
		mChangeFileTopButton = (ImageButton)findViewById(R.id.viewTopChangeFile);
		mChatModeTopButton = (ImageButton)findViewById(R.id.viewTopChatMode);
		// Click handlers, chat data loading and the chat input view are set up only when
		// checkChinaPoint() is true. Otherwise the views are found but left without listeners.
		if(checkChinaPoint()) {
			mChangeFileTopButton.setOnClickListener(mChatOperatorListener);
			mChatModeTopButton.setOnClickListener(mChatOperatorListener);
			mLaserPenTopButton.setOnClickListener(mChatOperatorListener);
			mCadFileNoDataTextView.setOnClickListener(mChatOperatorListener);
			mChatOpenInputLayout.setOnClickListener(mChatOperatorListener);
			loadChatData();
			showChatInputView();
		}
	}
}
