package com.stone.app.ui.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import com.caltedex.android.R;
import com.rensabex.InputPanelUtils;
import com.rensabex.JNINotifyParamsModel;
import com.rensabex.JNIVisualize;
import com.rensabex.Measure3D_DraggableView;
import com.rensabex.Measure3D_labelItem;
import com.rensabex.Measure3D_pointMsg;
import com.rensabex.MyCADView_3D;
import com.rensabex.MySurfaceView3D;
import com.stone.app.AppManager;
import com.stone.app.ApplicationStone;
import com.stone.app.model.EventBusData;
import com.stone.app.model.ShareInfo;
import com.stone.app.ui.base.BaseActivity;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCToastUtils;
import java.util.ArrayList;
import java.util.List;

/**
 * 显示3D CAD文件
 */
public class CADFiles3D_NativeActivity extends BaseActivity {
	private Context mContext;
	private MySurfaceView3D mySurfaceView3D;
	private MyCADView_3D myCADView_3D;
	private String strFileName = "";
	private boolean isSuccessOpenFile = false;


	private View viewMeasurePoint, viewMeasureLine, viewMeasureArc, viewMeasurePlane, viewMeasureModel;
	private View viewMeasureSmartSettingShow;
	private View viewMeasuret3DPanelShow_Smart;

	private TextView textViewMeasurePoint_X, textViewMeasurePoint_Y, textViewMeasurePoint_Z;

	private TextView textViewMeasureLine_Length;
	private TextView textViewMeasureArc_Center, textViewMeasureArc_Length, textViewMeasureArc_Radius;
	private TextView textViewMeasurePlane_Perimeter, textViewMeasurePlane_Area;
	private TextView textViewMeasureModel_Area, textViewMeasureModel_Name, textViewMeasureModel_ID;
	private CheckBox checkBoxMeasureSwitch;

	private RadioGroup radioGroupCommandInputPanel_First = null;
	private RadioButton m_rb0_First = null;
	private RadioGroup radioGroupCommandInputPanel_Second = null;
	private RadioButton m_rb0_Second = null;
	private int intCommandInputPanelCount = 0;
	private String str3DFilePath = "";
	private String str3DFileId = "";
	private Long currentSelectedTreeNode_ID = 0L;
	private Measure3D_DraggableView myMeasure3D_DraggableView;
	private List<Measure3D_labelItem> myListMeasure3D_LabelData = new ArrayList<Measure3D_labelItem>();


	private boolean isNeedOpenMainActivity = true;
	private boolean boolFirst = true;//是否为第一次加载此页面

	/**
	 * onResume acts on a login return only while this is false. onResume and the login event both
	 * set it back to true.
	 */
	private volatile boolean boolGoToLoginReturnStatus = true;
	private String m_strTransformFilePath_Current = "";
	private String m_strTransformFileId_Current = "";
	private boolean m_boolTransformStatus = false;


	@Override
	protected void onReceiveEvent(EventBusData eventBusData) {

		switch (eventBusData.getCode()) {
			// Both events lead to the same routine, and only when this activity is on top.
			case 74256:
				GCLogUtils.d("CADFiles3D_NativeActivity APP_USER_AGREEMENT_ALLOW");
				if (AppManager.checkActivityRunningTop(mContext, CADFiles3D_NativeActivity.class)) {
					receiveAllowUserAgreement_After();
				}
				break;
			case 69904:
				GCLogUtils.d("CADFiles3D_NativeActivity APP_THIRD_SDK_LOAD_SUCCESS");
				if (AppManager.checkActivityRunningTop(mContext, CADFiles3D_NativeActivity.class)) {
					receiveAllowUserAgreement_After();
				}
				break;
			case 2236975:
				//从用户登录返回
				GCLogUtils.d("CADFiles3D_NativeActivity USER_LOIGN_STATUS=" + checkUserLogin());
				boolGoToLoginReturnStatus = true;
				GCLogUtils.d("CADFiles3D_Debug", "CADFiles3D_NativeActivity gotoLoginPage=888888888888888888888888888888888888888888888888888888888888888888");
				// The data is the login result. True continues opening the 3D file, and false
				// leaves the page.
				if ((boolean) eventBusData.getData()) {
					// The permission task starts only when MainActivityHome is not already
					// running.
					if(!AppManager.checkActivityRunning(mContext, MainActivityHome.class)) {
						startTaskUserPermission();
					}
					start3DFileProcess();
				} else {
					goBackForResult();
				}
				break;
			case 16711937:
				GCLogUtils.d("onReceiveEvent", eventBusData.getData());
				setTipsMessageValue(eventBusData.getData().toString());
				break;
			case 15728663: {
				//添加测量标签
				Measure3D_labelItem item = (Measure3D_labelItem) eventBusData.getData();
				// The activity list and the draggable view are updated together so they hold the
				// same labels.
				myListMeasure3D_LabelData.add(item);
				myMeasure3D_DraggableView.addData(item);
				break;
			}
			case 15728664: {
				//重置测量标签
				myListMeasure3D_LabelData.clear();
				List<Measure3D_labelItem> listMeasure3D_LabelItem = (List<Measure3D_labelItem>) eventBusData.getData();
				myListMeasure3D_LabelData.addAll(listMeasure3D_LabelItem);
				myMeasure3D_DraggableView.setData(myListMeasure3D_LabelData);

				break;
			}
			case 15728677: {
				String strMessage = eventBusData.getData().toString();
				if (!TextUtils.isEmpty(strMessage)) {
					GCToastUtils.showToastPublic(strMessage);
				}
				break;
			}
			case 15728649:
				checkToolsMenus_Top();
				break;
			case 15728657: {
				GCLogUtils.d("startLoading=JNI_NotifyFileLoadingStart_3D");
				startLoading();
				break;
			}
			case 15728656: {
				GCLogUtils.d("startLoading=JNI_NotifyFileLoadingComplete_3D");
				hideProgressLoading_Self();
				closeLoading();
				break;
			}
			case 16777209: {
				// This uses the same path-before-id order as the case below, but without the
				// function point check.
				if (!TextUtils.isEmpty(m_strTransformFilePath_Current)) {
					uploadFileCheck(str3DFilePath);
					m_strTransformFilePath_Current = "";
				} else if (!TextUtils.isEmpty(m_strTransformFileId_Current)) {
					transformBatch3D(m_strTransformFileId_Current, m_boolTransformStatus);
				}
				break;
			}
			case 1118495: {
				// Once a file has opened, this event is ignored entirely; the method returns
				// instead of breaking.
				if (isSuccessOpenFile) {
					return;
				}

				// A pending path takes priority over a pending id, and both need the
				// "mcv_3D_models_view" function point. The path is cleared after upload so it runs
				// only once. With neither pending, the file data is fetched.
				if (!TextUtils.isEmpty(m_strTransformFilePath_Current)) {
					if (checkFunctionPointAvailable("mcv_3D_models_view")) {
						uploadFileCheck(str3DFilePath);
						m_strTransformFilePath_Current = "";
					}
				} else if (!TextUtils.isEmpty(m_strTransformFileId_Current)) {
					if (checkFunctionPointAvailable("mcv_3D_models_view")) {
						transformBatch3D(m_strTransformFileId_Current, m_boolTransformStatus);
					}
				} else {
					getFileData_3D();
				}
				break;
			}
			case 15728658: {
				//选中模型树节点
				JNIVisualize.SetCDATreeNodeHighlight(currentSelectedTreeNode_ID, false);
				showSelectData_Tree((Long) eventBusData.getData());

				showToolsMenus_ViewStyle(false);//隐藏视图样式
				showToolsMenus_ViewDirection(false);//隐藏视面方向的选择
				showToolsMenus_BackgroundColor(false);//隐藏背景颜色


				showToolsMenus_Measure3D(false);//隐藏测量的面板
				break;
			}
			case 15728665: {
				Measure3D_pointMsg myMeasure3D_pointMsg = (Measure3D_pointMsg) eventBusData.getData();
				this.textViewMeasurePoint_X.setText(myMeasure3D_pointMsg.pntX);
				this.textViewMeasurePoint_Y.setText(myMeasure3D_pointMsg.pntY);
				this.textViewMeasurePoint_Z.setText(myMeasure3D_pointMsg.pntZ);
				showMeasurePanelView(viewMeasurePoint);
				break;
			}
			case 15728673: {
				this.textViewMeasureLine_Length.setText(eventBusData.getData().toString());
				showMeasurePanelView(viewMeasureLine);
				break;
			}
			case 15728672: {
				JNINotifyParamsModel myStructValue = (JNINotifyParamsModel) eventBusData.getData();
				this.textViewMeasureArc_Radius.setText(myStructValue.getParmString1());
				this.textViewMeasureArc_Center.setText(myStructValue.getParmString2());
				this.textViewMeasureArc_Length.setText(myStructValue.getParmString3());
				showMeasurePanelView(viewMeasureArc);
				break;
			}
			case 15728674: {
				JNINotifyParamsModel myStructValue = (JNINotifyParamsModel) eventBusData.getData();
				this.textViewMeasurePlane_Perimeter.setText(myStructValue.getParmString1());
				this.textViewMeasurePlane_Area.setText(myStructValue.getParmString2());
				showMeasurePanelView(viewMeasurePlane);
				break;
			}
			case 15728675: {
				JNINotifyParamsModel myStructValue = (JNINotifyParamsModel) eventBusData.getData();
				this.textViewMeasureModel_ID.setText(myStructValue.getValueString());
				this.textViewMeasureModel_Name.setText(myStructValue.getParmString1());
				this.textViewMeasureModel_Area.setText(myStructValue.getParmString2());
				showMeasurePanelView(viewMeasureModel);
				break;
			}
			case 15728676: {
				JNINotifyParamsModel myStructValue = (JNINotifyParamsModel) eventBusData.getData();
				GCLogUtils.d("Measure3D SetPanelIntArrayValue面板控制接口=" + myStructValue.getValueLong());
				// 0 finishes all commands. 0x1000 opens the smart measure panel with the switch
				// unchecked and its settings hidden. Any other value is ignored.
				if (myStructValue.getValueLong() == 0) {
					finishAllCommand();
				} else if (myStructValue.getValueLong() == 0x1000) {
					viewMeasuret3DPanelShow_Smart.setVisibility(View.VISIBLE);
					this.checkBoxMeasureSwitch.setChecked(false);
					viewMeasureSmartSettingShow.setVisibility(View.GONE);
					getMeasuretSmart_Data();
				}
				break;
			}
			case 15728662: {
				mySurfaceView3D.updateData();
				break;
			}
			case 2237183:
				// Only the data "8", compared without case, triggers caching and loading ads.
				if (eventBusData.getData().toString().equalsIgnoreCase("8")) {
					GCLogUtils.d("ADDrawing", eventBusData.getData());
					cacheAdDrawingData();
					loadAds();
				}
				break;
			case 15728640:
				//分享请求文件
				try {
					ShareInfo shareInfo = (ShareInfo) eventBusData.getData();
					if (shareInfo != null) {
						strFileName = shareInfo.getFileName();
						str3DFileId = shareInfo.getFileIds(); //文件Id
						setTitleName(strFileName);
						getFileTransferInfo_3D(str3DFileId);//分享的文件Id

					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 15728641:
				// The pending transform id and status are cleared before leaving, so later events
				// do not retry the transform.
				m_strTransformFileId_Current = "";
				m_boolTransformStatus = false;
				isNeedOpenMainActivity = (boolean) eventBusData.getData();
				goBackForResult();
				break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		GCLogUtils.d("CADFiles3D_Debug", "CADFiles3D_NativeActivity onResume=");
		// Only a setting of 1 keeps the screen on; any other value clears the flag.
		if (ApplicationStone.getInstance().getKeepScreenOn() == 1) {
			this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		} else {
			this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}

		// The GL view is resumed only after it has been created.
		if (myCADView_3D != null) {
			myCADView_3D.onViewResume();
			OnGlViewResume();
		}

		// The first resume only clears the first-load flag. Later resumes re-check login only
		// while the login-return flag is false.
		if (boolFirst) {
			boolFirst = false;
		} else if (!boolGoToLoginReturnStatus) {
			// Setting the flag here keeps a further resume from running the login check again.
			boolGoToLoginReturnStatus = true;
			GCLogUtils.d("CADFiles3D_Debug", "CADFiles3D_NativeActivity gotoLoginPage=333333333333333333333333333333333333333333333333333333333333333333");
			if (checkUserLogin()) {
				if(!AppManager.checkActivityRunning(mContext, MainActivityHome.class)) {
					startTaskUserPermission();
				}
				start3DFileProcess();
			} else {
				goBackForResult();
			}
		}
	}


	/**
	 * 运行命令关键字对应的指令
	 */
	public boolean runCommandKeyWord(int nResId) {
		// Any exception from the native call is reported as false.
		try {
			return JNIVisualize.getInstance().OnClickCommandKeyWord(nResId);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return false;
	}


	/**
	 * 输入面板
	 * 设置输入面板显示的按钮
	 *
	 * @param bShow         是否显示
	 * @param commandStrs   命令缩写
	 * @param commandInt32s 相应的Key值
	 */
	public void setCommandButton(boolean bShow, List<String> commandStrs, List<Integer> commandInt32s) {
		try {
			// This is reset first so that every early return leaves the count at 0.
			intCommandInputPanelCount = 0;
			if (radioGroupCommandInputPanel_First == null || radioGroupCommandInputPanel_Second == null) {
				radioGroupCommandInputPanel_First.setVisibility(View.GONE);
				radioGroupCommandInputPanel_Second.setVisibility(View.GONE);
				return;
			}
			if (!bShow || commandStrs == null || commandInt32s == null) {
				radioGroupCommandInputPanel_First.setVisibility(View.GONE);
				radioGroupCommandInputPanel_Second.setVisibility(View.GONE);
				return;
			}
			intCommandInputPanelCount = commandStrs.size();
			// An empty list hides both groups but still trims the old buttons and refreshes the
			// count below.
			if (intCommandInputPanelCount < 1) {
				radioGroupCommandInputPanel_First.setVisibility(View.GONE);
				radioGroupCommandInputPanel_Second.setVisibility(View.GONE);
			} else {
				radioGroupCommandInputPanel_First.setVisibility(View.VISIBLE);
				radioGroupCommandInputPanel_Second.setVisibility(View.VISIBLE);
			}
			// 两组按钮数量相同，按第一组的子项数移除
			int iChildCount = radioGroupCommandInputPanel_First.getChildCount() - 1;
			for (int i = iChildCount; i > 0; i--) {
				radioGroupCommandInputPanel_First.removeViewAt(i);
			}
			for (int i = iChildCount; i > 0; i--) {
				radioGroupCommandInputPanel_Second.removeViewAt(i);
			}
			int iDrawableResId = 0;
			// commandInt32s is read with the same index, so it must be at least as long as
			// commandStrs. A shorter list throws, and the catch below ends the rebuild part way
			// through.
			for (int i = 0; i < intCommandInputPanelCount; i++) {
				String strCommandStr = commandStrs.get(i); //命令缩写
				Integer nValueKey = commandInt32s.get(i); //相应的Key值
				iDrawableResId = 0;
				// Finish is checked before Cancel. Any other command gets 0, which means no top
				// icon.
				if (strCommandStr.endsWith(InputPanelUtils.Finish)) {
					iDrawableResId = R.drawable.selector_cad_input_panel_cmd_done;
				} else if (strCommandStr.endsWith(InputPanelUtils.Cancel)) {
					iDrawableResId = R.drawable.selector_cad_input_panel_cmd_cancel;
				}

				// The first command reuses the template button. Later commands get new buttons
				// that copy the template's layout params and padding.
				if (i > 0) {
					RadioButton rb1 = new RadioButton(mContext);
					rb1.setLayoutParams(m_rb0_First.getLayoutParams());
					rb1.setButtonDrawable(android.R.color.transparent);
					rb1.setBackgroundResource(R.drawable.selector_cad_input_panel_cmd);
					rb1.setCompoundDrawablesWithIntrinsicBounds(0, iDrawableResId, 0, 0);
					rb1.setPadding(m_rb0_First.getPaddingLeft(), m_rb0_First.getPaddingTop(), m_rb0_First.getPaddingRight(), m_rb0_First.getPaddingBottom());
					// Both groups store the key and the command string under the same two tag ids,
					// so either group's click handling can read the same data.
					rb1.setTag(R.id.radioGroupCommandInputPanel_First, nValueKey);
					rb1.setTag(R.id.radioGroupCommandInputPanel_Second, strCommandStr);
					rb1.setGravity(Gravity.CENTER);
					radioGroupCommandInputPanel_First.addView(rb1);
				} else {
					m_rb0_First.setButtonDrawable(android.R.color.transparent);
					m_rb0_First.setBackgroundResource(R.drawable.selector_cad_input_panel_cmd);
					m_rb0_First.setCompoundDrawablesWithIntrinsicBounds(0, iDrawableResId, 0, 0);
					m_rb0_First.setTag(R.id.radioGroupCommandInputPanel_First, nValueKey);
					m_rb0_First.setTag(R.id.radioGroupCommandInputPanel_Second, strCommandStr);
					m_rb0_First.setGravity(Gravity.CENTER);
				}

				if (i > 0) {
					RadioButton rb1 = new RadioButton(mContext);
					rb1.setLayoutParams(m_rb0_Second.getLayoutParams());
					rb1.setButtonDrawable(android.R.color.transparent);
					rb1.setBackgroundResource(R.drawable.roundcorner_color_transparent);
					rb1.setCompoundDrawablesWithIntrinsicBounds(0, iDrawableResId, 0, 0);
					rb1.setPadding(m_rb0_Second.getPaddingLeft(), m_rb0_Second.getPaddingTop(), m_rb0_Second.getPaddingRight(), m_rb0_Second.getPaddingBottom());
					rb1.setTag(R.id.radioGroupCommandInputPanel_First, nValueKey);
					rb1.setTag(R.id.radioGroupCommandInputPanel_Second, strCommandStr);
					rb1.setGravity(Gravity.CENTER);
					radioGroupCommandInputPanel_Second.addView(rb1);
				} else {
					m_rb0_Second.setButtonDrawable(android.R.color.transparent);
					m_rb0_Second.setBackgroundResource(R.drawable.roundcorner_color_transparent);
					m_rb0_Second.setCompoundDrawablesWithIntrinsicBounds(0, iDrawableResId, 0, 0);
					m_rb0_Second.setTag(R.id.radioGroupCommandInputPanel_First, nValueKey);
					m_rb0_Second.setTag(R.id.radioGroupCommandInputPanel_Second, strCommandStr);
					m_rb0_Second.setGravity(Gravity.CENTER);
				}
			}
			countMessageTipsAndCommandButton();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}


}
