package com.stone.app.ui.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import com.amrdeveloper.treeview.TreeNode;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.caltedex.android.R;
import com.rensabex.JNIVisualize;
import com.rensabex.Measure3D_DraggableView;
import com.rensabex.Measure3D_labelItem;
import com.rensabex.Tree_StructureModel;
import com.kyleduo.switchbutton.SwitchButton;
import com.stone.ad.GoogleAdSDKManager;
import com.stone.ad.SDKADAdapter;
import com.stone.app.model.AppSetting_Ad;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.tools.GCDateUtils;
import com.stone.tools.GCFastClickUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.MikyouCommonDialog;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Activity showing a native 3D model, with view direction, visual style, section planes, explosion
 * and measure labels. It can also show a native ad in a dialog.
 */
public class CADFiles3D_NativeActivity extends BaseActivity
{
	//测量时候的提示信息
	private View viewPanelTipsMessage = null;
	private TextView textViewTipsMessageValue = null;
	//成员代入
	private RadioGroup radioGroupCommandInputPanel_First = null;
	private RadioButton m_rb0_First = null;
	//成员代入
	private RadioGroup radioGroupCommandInputPanel_Second = null;
	private RadioButton m_rb0_Second = null;

	private CheckBox checkBoxMeasureSwitch;

	private View viewMeasureSmartSettingShow;

	//视觉样式
	public int intViewStyle = 8;
	private RadioGroup radioGroupViewStyle;

	//3D测量的相关内容
	private Measure3D_DraggableView myMeasure3D_DraggableView;
	private List<Measure3D_labelItem> myListMeasure3D_LabelData = new ArrayList<Measure3D_labelItem>();


	//剖切
	private CheckBox checkBoxSectionYZ, checkBoxSectionZX, checkBoxSectionXY;
	private SeekBar seekBarSectionYZ, seekBarSectionZX, seekBarSectionXY;
	private TextView textViewSectionValueYZ, textViewSectionValueZX, textViewSectionValueXY;

	/**
	 * Only the YZ plane starts enabled. All levels start at 100, the zero offset.
	 */
	private boolean boolSectionYZ = true, boolSectionZX = false, boolSectionXY = false;
	private int intSectionLevelYZ = 100, intSectionLevelZX = 100, intSectionLevelXY = 100;

	private CheckBox checkBoxSectionReverseYZ, checkBoxSectionReverseZX, checkBoxSectionReverseXY;
	private SwitchButton switchButtonSectionSide;
	private boolean boolSectionReverseYZ = false, boolSectionReverseZX = false, boolSectionReverseXY = false;

	private boolean boolSectionSideStatus = true;

	//爆炸
	private RadioGroup radioGroupExplosionMode;
	private SeekBar seekBarExplosionValue;
	private TextView textViewExplosionValue;
	private TextView textViewExplosionDepth;

	/**
	 * The default mode 2 selects the Z button.
	 */
	private int m_ExplosionMode = 2;

	private int m_ExplosionDepth = 1;
	private float m_ExplosionValue = 1.0f;

	private MikyouCommonDialog showADDrawing;
	private NativeAd mGoogleUnifiedNativeAd = null;//Google AdMob

	/**
	 * 初始化工具栏
	 */
	private void initToolsMenus_ViewDirection(View contentView)
	{
		// One missing button aborts listener setup for the buttons after it.
		try
		{
			contentView.findViewById(R.id.buttonViewDirection_top).setOnClickListener(myClickViewViewDirection);
			contentView.findViewById(R.id.buttonViewDirection_bottom).setOnClickListener(myClickViewViewDirection);
			contentView.findViewById(R.id.buttonViewDirection_left).setOnClickListener(myClickViewViewDirection);
			contentView.findViewById(R.id.buttonViewDirection_right).setOnClickListener(myClickViewViewDirection);
			contentView.findViewById(R.id.buttonViewDirection_front).setOnClickListener(myClickViewViewDirection);
			contentView.findViewById(R.id.buttonViewDirection_back).setOnClickListener(myClickViewViewDirection);
			contentView.findViewById(R.id.buttonViewDirection_ws).setOnClickListener(myClickViewViewDirection);
			contentView.findViewById(R.id.buttonViewDirection_es).setOnClickListener(myClickViewViewDirection);
			contentView.findViewById(R.id.buttonViewDirection_en).setOnClickListener(myClickViewViewDirection);
			contentView.findViewById(R.id.buttonViewDirection_wn).setOnClickListener(myClickViewViewDirection);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * 初始化工具栏
	 */
	private void initToolsMenus_ViewStyle(View contentView)
	{
		try
		{
			radioGroupViewStyle = (RadioGroup)contentView.findViewById(R.id.radioGroupViewStyle);
			radioGroupViewStyle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
			{
				@Override
				public void onCheckedChanged(RadioGroup group, int checkedId)
				{
					// Rapid repeat changes are dropped before the style or analytics are updated.
					// The radio check itself has already moved.
					if (GCFastClickUtils.isFastClick()) return;

					if (checkedId == R.id.radioViewStyle_default)
					{
						//默认
						intViewStyle = 8;
						setUmengDataAnalysis("Open_File_3D_Features", "视觉样式-默认");
					} else if (checkedId == R.id.radioViewStyle_shader_edge)
					{
						//边线着色
						intViewStyle = 0;
						setUmengDataAnalysis("Open_File_3D_Features", "视觉样式-边线着色");
					} else if (checkedId == R.id.radioViewStyle_shader)
					{
						//着色
						intViewStyle = 1;
						setUmengDataAnalysis("Open_File_3D_Features", "视觉样式-着色");
					} else if (checkedId == R.id.radioViewStyle_wireframe)
					{
						//线框
						intViewStyle = 2;
						setUmengDataAnalysis("Open_File_3D_Features", "视觉样式-线框");
					} else if (checkedId == R.id.radioViewStyle_hide)
					{
						//隐藏
						intViewStyle = 3;
						setUmengDataAnalysis("Open_File_3D_Features", "视觉样式-隐藏");
					} else if (checkedId == R.id.radioViewStyle_2d_wireframe)
					{
						//二维线框
						intViewStyle = 4;
						setUmengDataAnalysis("Open_File_3D_Features", "视觉样式-二维线框");
					} else if (checkedId == R.id.radioViewStyle_sketch)
					{
						//勾画
						intViewStyle = 5;
						setUmengDataAnalysis("Open_File_3D_Features", "视觉样式-勾画");
					} else if (checkedId == R.id.radioViewStyle_x_ray)
					{
						//X射线
						intViewStyle = 6;
						setUmengDataAnalysis("Open_File_3D_Features", "视觉样式-X射线");
					} else if (checkedId == R.id.radioViewStyle_concept)
					{
						//概念
						intViewStyle = 7;
						setUmengDataAnalysis("Open_File_3D_Features", "视觉样式-概念");
					}
					// An unmatched id re-sends the previous style.
					JNIVisualize.SetCurrentRenderMode(intViewStyle);
					showToolsMenus_ViewStyle(false);
				}
			});
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * 初始化视图
	 */
	private void initViews()
	{
		hideBaseHeader();

		//显示工具栏
		initToolsMenus_Top();

		//显示工具栏
		initToolsMenus_Main();

		//隐藏最大每秒帧数
		findViewById(R.id.viewMaxFPSValue).setVisibility(View.GONE);

		//快速测量控件
		myMeasure3D_DraggableView = (Measure3D_DraggableView)findViewById(R.id.measure3D_DraggableView);
		myMeasure3D_DraggableView.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				// Touching the measure view closes the smart settings panel and unchecks its
				// switch. Returning false lets the view still handle the drag.
				if (viewMeasureSmartSettingShow.getVisibility() == View.VISIBLE)
				{
					checkBoxMeasureSwitch.setChecked(false);
					viewMeasureSmartSettingShow.setVisibility(View.GONE);
				}
				return false;
			}
		});
		myMeasure3D_DraggableView.setOnItemDeleteListener(new Measure3D_DraggableView.onItemDeleteListener()
		{
			@Override
			public void onItemDelete(View view, int position)
			{
				// The label list is kept index-aligned with the view's items, so the same position
				// is removed from both.
				myListMeasure3D_LabelData.remove(position);
			}
		});

		//提示
		viewPanelTipsMessage = findViewById(R.id.viewPanelTipsMessage);
		textViewTipsMessageValue = (TextView)findViewById(R.id.textViewTipsMessageValue);
		findViewById(R.id.imageViewTipsMessageHelp).setVisibility(View.GONE);

		//成员代入
		radioGroupCommandInputPanel_First = (RadioGroup)findViewById(R.id.radioGroupCommandInputPanel_First);
		radioGroupCommandInputPanel_Second = (RadioGroup)findViewById(R.id.radioGroupCommandInputPanel_Second);
		// This assumes the first child of each group is a RadioButton. Otherwise the cast fails
		// and the rest of initViews does not run.
		m_rb0_First = (RadioButton)radioGroupCommandInputPanel_First.getChildAt(0);
		m_rb0_Second = (RadioButton)radioGroupCommandInputPanel_Second.getChildAt(0);
		viewPanelTipsMessage.setVisibility(View.GONE);
		radioGroupCommandInputPanel_First.setVisibility(View.GONE);
		radioGroupCommandInputPanel_Second.setVisibility(View.GONE);
		radioGroupCommandInputPanel_First.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId)
			{
				//常用关键词
				if (-1 < checkedId)
				{
					try
					{
						RadioButton radioButton = (RadioButton)group.findViewById(checkedId);
						// The tag stored under the First id must parse as an int keyword. A
						// missing or non-numeric tag is caught and the command is not run.
						int intCommandKeyword = Integer.parseInt(radioButton.getTag(R.id.radioGroupCommandInputPanel_First).toString());
						radioButton.getTag(R.id.radioGroupCommandInputPanel_Second).toString();
						runCommandKeyWord(intCommandKeyword);
						// Clearing the check lets the same button fire again on its next tap.
						// clearCheck itself calls back with -1, which the guard above ignores.
						group.clearCheck();
					} catch (Exception e)
					{
						e.printStackTrace();
					}
				}
			}
		});
		radioGroupCommandInputPanel_Second.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId)
			{
				//常用关键词
				if (-1 < checkedId)
				{
					try
					{
						RadioButton radioButton = (RadioButton)group.findViewById(checkedId);
						int intCommandKeyword = Integer.parseInt(radioButton.getTag(R.id.radioGroupCommandInputPanel_First).toString());
						radioButton.getTag(R.id.radioGroupCommandInputPanel_Second).toString();
						runCommandKeyWord(intCommandKeyword);
						group.clearCheck();
					} catch (Exception e)
					{
						e.printStackTrace();
					}
				}
			}
		});
	}

	/**
	 * 判断是否全选
	 */
	private boolean isAllSelected_Tree(TreeNode mTreeNode)
	{
		boolean isAllSelected = false;
		// A node whose value is not a Tree_StructureModel is treated as not selected.
		if (mTreeNode.getValue() instanceof Tree_StructureModel)
		{
			Tree_StructureModel mTree = (Tree_StructureModel)mTreeNode.getValue();
			if (mTree.isParent())
			{
				boolean isChecked = true;
				for (TreeNode mTreeNode_sub : mTreeNode.getChildren())
				{
					Tree_StructureModel mTree_sub = (Tree_StructureModel)mTreeNode_sub.getValue();
					// A parent counts as all selected only if every child has type 1. A parent
					// with no children yields true, because the loop never runs.
					if (mTree_sub.getType() != 1)
					{
						isChecked = false;
						break;
					} else
					{
						isChecked = true;
					}
				}
				if (isChecked) isAllSelected = true;
			} else
			{

				if (mTree.getType() == 1)
				{
					isAllSelected = true;
				}
			}
		}

		return isAllSelected;
	}

	/**
	 * 判断是否部分选中
	 */
	private boolean isOneSelected_Tree(TreeNode mTreeNode)
	{
		boolean isOneSelected = false;
		if (mTreeNode.getValue() instanceof Tree_StructureModel)
		{
			Tree_StructureModel mTree = (Tree_StructureModel)mTreeNode.getValue();
			if (mTree.isParent())
			{
				// Any child of type 1 or 2 marks the parent as partly selected. Leaf nodes and
				// childless parents always return false.
				for (TreeNode mTreeNode_sub : mTreeNode.getChildren())
				{
					Tree_StructureModel mTree_sub = (Tree_StructureModel)mTreeNode_sub.getValue();
					if (mTree_sub.getType() == 1 || mTree_sub.getType() == 2)
					{
						isOneSelected = true;
						break;
					}
				}
			}
		}

		return isOneSelected;
	}

	private void loadAds()
	{
		//加载数据
		AppSetting_Ad myAppSetting_Ad = AppSharedPreferences.getInstance().getAdSetting();
		if (myAppSetting_Ad != null)
		{
			if (!AppSharedPreferences.getInstance().checkAdTypeIsAds("8"))
			{
				if (AppSharedPreferences.getInstance().checkAdDataShow("8"))
				{
					String strAdPollingStyle = myAppSetting_Ad.getAd_setting_drawing().getAd_source().getPolling_style();
					if (!TextUtils.isEmpty(strAdPollingStyle))
					{
						String[] mADS_PollingStyle = strAdPollingStyle.split(",");
						if (0 < mADS_PollingStyle.length)
						{
							int sdkAdPollingStyleIndex = AppSharedPreferences.getInstance().getSDKAdPollingStyleIndex(10, 4);
							// An index past the end falls back to the first entry. For "Z,T" with
							// index 3, "Z" is used.
							strAdPollingStyle = (sdkAdPollingStyleIndex > (mADS_PollingStyle.length - 1)) ? (mADS_PollingStyle[0]) : (mADS_PollingStyle[sdkAdPollingStyleIndex]);
							// Only single-character entries pick an SDK. Longer or unknown entries
							// load no ad.
							if (!TextUtils.isEmpty(strAdPollingStyle) && 1 == strAdPollingStyle.length())
							{
								if ("Z".equalsIgnoreCase(strAdPollingStyle))
								{
									//加载Google广告
									loadGoogleAds();
								} else if ("T".equalsIgnoreCase(strAdPollingStyle))
								{
									//加载TradPlus广告
									loadTradPlusAds();
								} else if ("S".equalsIgnoreCase(strAdPollingStyle))
								{
									//加载TopOn广告
									loadTopOnAds();
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * 退出App广告加载
	 */
	private void loadGoogleAds()
	{
		String today = GCDateUtils.getDateToString_YYYY_MM_DD_CN(new Date());
		// Subtracting 24 hours and removing that day's key keeps only today's counter in
		// preferences. Keys older than yesterday are not removed here.
		String previousDay = GCDateUtils.getDateToString_YYYY_MM_DD_CN(new Date(System.currentTimeMillis() - (24 * 60 * 60 * 1000)));
		GCLogUtils.d("loadExitAppAds today=" + today + " previousDay=" + previousDay);
		AppSharedPreferences.getInstance().removeKey("exit_cad_" + previousDay);
		int intCurrentDayShow = AppSharedPreferences.getInstance().getIntValue(("exit_cad_" + today), 0);
		AppSetting_Ad myAppSetting_Ad = AppSharedPreferences.getInstance().getAdSetting();
		// An ad is fetched only while today's count is below show_nums. This method reads the
		// count but never increments it.
		if (myAppSetting_Ad != null && myAppSetting_Ad.getAd_setting_drawing() != null && (intCurrentDayShow < myAppSetting_Ad.getAd_setting_drawing().getShow_nums()))
		{
			//加载GoogleAds缓存
			GoogleAdSDKManager.getInstance().loadDWGExitAds(CADFiles3D_NativeActivity.this, new SDKADAdapter<NativeAd>()
			{
				@Override
				public void onADLoadSuccess(NativeAd mNativeData)
				{
					mGoogleUnifiedNativeAd = mNativeData;
				}
			});
		}
	}

	/**
	 * 退出App广告加载
	 */
	private void loadGoogleADs(FrameLayout panelContainerAlert)
	{
		// A previously preloaded ad is shown at once, without a new request.
		if (mGoogleUnifiedNativeAd != null)
		{
			LayoutInflater mInflater = getLayoutInflater();
			NativeAdView myImageHeaderNativeAdView = (NativeAdView)mInflater.inflate((R.layout.dialog_google_ad), null);
			//显示内容
			displayGoogleUnifiedNativeAd(myImageHeaderNativeAdView, mGoogleUnifiedNativeAd);
			// The container is cleared first so it holds at most one ad view.
			panelContainerAlert.removeAllViews();
			panelContainerAlert.addView(myImageHeaderNativeAdView);
		} else
		{
			//加载GoogleAds缓存
			GoogleAdSDKManager.getInstance().loadDWGExitAds(CADFiles3D_NativeActivity.this, new SDKADAdapter<NativeAd>()
			{
				@Override
				public void onADLoadSuccess(NativeAd mNativeData)
				{
					// A late result is applied only if the dialog is still showing. Otherwise it
					// is dropped and not cached for the next dialog.
					if (showADDrawing != null && showADDrawing.isShowingDialog())
					{
						mGoogleUnifiedNativeAd = mNativeData;
						LayoutInflater mInflater = getLayoutInflater();
						NativeAdView myImageHeaderNativeAdView = (NativeAdView)mInflater.inflate((R.layout.dialog_google_ad), null);
						//显示内容
						displayGoogleUnifiedNativeAd(myImageHeaderNativeAdView, mNativeData);
						panelContainerAlert.removeAllViews();
						panelContainerAlert.addView(myImageHeaderNativeAdView);
					}
				}
			});
		}
	}

	/**
	 * 触发爆炸后刷新调用
	 */
	private void loadExplosionData_Default()
	{
		// Modes 0 to 3 select X, Y, Z and C. Any other mode leaves the radio group as it was but
		// is still sent to native code.
		switch (m_ExplosionMode)
		{
			case 0:
				radioGroupExplosionMode.check(R.id.radioButtonExplosionX);
				break;
			case 1:
				radioGroupExplosionMode.check(R.id.radioButtonExplosionY);
				break;
			case 2:
				radioGroupExplosionMode.check(R.id.radioButtonExplosionZ);
				break;
			case 3:
				radioGroupExplosionMode.check(R.id.radioButtonExplosionC);
				break;
		}
		// The native explosion value is scaled by 100/5 for the seek bar, so the default 1.0 shows
		// as progress 20 and the label "20%". The label reads back the bar's progress, so any
		// clamping by the bar shows up in the text too.
		seekBarExplosionValue.setProgress((int)(m_ExplosionValue * 100.0f / 5.0f));
		textViewExplosionValue.setText(seekBarExplosionValue.getProgress() + "%");
		textViewExplosionDepth.setText(m_ExplosionDepth + "");
		JNIVisualize.ExplodeValue(m_ExplosionMode, m_ExplosionDepth, m_ExplosionValue);
	}

	/**
	 * 触发切割平面后刷新调用
	 */
	private void loadSectionData(int index)
	{
		// Index 0, 1 and 2 refresh YZ, ZX and XY. Index -1 refreshes all three. Any other value
		// does nothing. Reverse direction is not applied on this path.
		if (0 == index || -1 == index)
		{
			//YZ
			if (boolSectionYZ)
			{
				//添加
				JNIVisualize.AddCuttingPlane(0);
				//显示
				JNIVisualize.ShowCuttingPlane(0, boolSectionSideStatus);
				//更新级别
				JNIVisualize.UpdateCuttingPlane(0, (intSectionLevelYZ - 100));
			} else
			{
				JNIVisualize.RemoveCuttingPlane(0);
			}
		}
		if (1 == index || -1 == index)
		{
			//ZX
			if (boolSectionZX)
			{
				//添加
				JNIVisualize.AddCuttingPlane(1);
				//显示
				JNIVisualize.ShowCuttingPlane(1, boolSectionSideStatus);
				//更新级别
				JNIVisualize.UpdateCuttingPlane(1, (intSectionLevelZX - 100));
			} else
			{
				JNIVisualize.RemoveCuttingPlane(1);
			}
		}
		if (2 == index || -1 == index)
		{
			//XY
			if (boolSectionXY)
			{
				//添加
				JNIVisualize.AddCuttingPlane(2);
				//显示
				JNIVisualize.ShowCuttingPlane(2, boolSectionSideStatus);
				//更新级别
				JNIVisualize.UpdateCuttingPlane(2, (intSectionLevelXY - 100));
			} else
			{
				JNIVisualize.RemoveCuttingPlane(2);
			}
		}
	}

	/**
	 * 触发切割平面后刷新调用
	 */
	private void loadSectionData_Default()
	{
		checkBoxSectionYZ.setChecked(boolSectionYZ);
		checkBoxSectionZX.setChecked(boolSectionZX);
		checkBoxSectionXY.setChecked(boolSectionXY);
		seekBarSectionYZ.setProgress(intSectionLevelYZ);
		seekBarSectionZX.setProgress(intSectionLevelZX);
		seekBarSectionXY.setProgress(intSectionLevelXY);
		// The labels show half the stored level, so the default 100 reads "50%".
		textViewSectionValueYZ.setText((intSectionLevelYZ / 2) + "%");
		textViewSectionValueZX.setText((intSectionLevelZX / 2) + "%");
		textViewSectionValueXY.setText((intSectionLevelXY / 2) + "%");
		checkBoxSectionReverseYZ.setChecked(boolSectionReverseYZ);
		checkBoxSectionReverseZX.setChecked(boolSectionReverseZX);
		checkBoxSectionReverseXY.setChecked(boolSectionReverseXY);
		switchButtonSectionSide.setChecked(boolSectionSideStatus);
		// Only enabled planes are pushed to native code here. A disabled plane is not removed by
		// this method.
		if (boolSectionYZ)
		{
			//添加
			JNIVisualize.AddCuttingPlane(0);
			//显示
			JNIVisualize.ShowCuttingPlane(0, boolSectionSideStatus);
			//更新级别
			JNIVisualize.UpdateCuttingPlane(0, (intSectionLevelYZ - 100));
			//翻转方向
			JNIVisualize.ReverseCuttingPlane(0, boolSectionReverseYZ);
		}
		if (boolSectionZX)
		{
			//添加
			JNIVisualize.AddCuttingPlane(1);
			//显示
			JNIVisualize.ShowCuttingPlane(1, boolSectionSideStatus);
			//更新级别
			JNIVisualize.UpdateCuttingPlane(1, (intSectionLevelZX - 100));
			//翻转方向
			JNIVisualize.ReverseCuttingPlane(1, boolSectionReverseZX);
		}
		if (boolSectionXY)
		{
			//添加
			JNIVisualize.AddCuttingPlane(2);
			//显示
			JNIVisualize.ShowCuttingPlane(2, boolSectionSideStatus);
			//更新级别
			JNIVisualize.UpdateCuttingPlane(2, (intSectionLevelXY - 100));
			//翻转方向
			JNIVisualize.ReverseCuttingPlane(2, boolSectionReverseXY);
		}
	}

}
