/*
 * Lets the user set the two linetype scale values and pick the current linetype, reading and
 * writing all of them through the native call object from ApplicationStone. onCreate must run
 * initView before loadData, because initView builds the adapter that loadData fills. The list
 * shows the linetypes already in the drawing's database, and the row flagged mIsCurrent starts out
 * selected. Submit checks both scale fields, writes back only what changed, applies the selected
 * linetype and closes. The add button opens AppSettingLineTypeAddActivity with request code 1258,
 * and the list is reloaded when that screen returns.
 */
package com.stone.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltedex.android.R;
import com.rensabex.InputPanelUtils;
import com.rensabex.LinetypeData;
import com.evlavo.adapter.BaseAdapterHelperRecyclerView;
import com.evlavo.adapter.QuickAdapterRecyclerView;
import com.stone.app.AppManager;
import com.stone.app.ApplicationStone;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.tools.GCToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The Class AppSettingLineTypeActivity.
 */
public class AppSettingLineTypeActivity extends BaseActivity {

	private Context mContext;

	private RecyclerView recyclerViewLineType;
	private QuickAdapterRecyclerView<LinetypeData> mQuickAdapterRecyclerView;

	/**
	 * Index of the selected row in listLinetypeDataShow, or -1 for none; submit applies a linetype
	 * only when it is 0 or more.
	 */
	private int mSelectedPos = -1;
	private int mUnSelectedPos = -1;

	private EditText shapeEditTextScalePublic;
	private EditText shapeEditTextScaleCurrent;
	
	/** 数据*/
	private List<LinetypeData> listLinetypeDataShow = new ArrayList<LinetypeData>();

	/**
	 * Values read from the native layer in initView; the _New fields hold the numbers parsed on
	 * submit.
	 */
	private double LTSCALE = 0;
	private double LTSCALE_New = 0;
	private double CELTSCALE = 0;
	private double CELTSCALE_New = 0;

	/**
	 * Finishes this activity.
	 *
	 * @param boolEnsure the bool ensure
	 */
	private void goBackForResult(boolean boolEnsure) {
		// Back, close and cancel all route here; it only finishes the screen through AppManager.
		AppManager.getInstance().finishActivity(this);
	}

	@Override
	public void onBackPressed() {
		goBackForResult(false);
	}

	/* (non-Javadoc)
	 * @see com.stone.app.ui.base.BaseActivity#onActivityResult(int, int, android.content.Intent)
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Reloads on any result code, so the list reflects whatever the add screen did, even if it
		// was cancelled.
		if (requestCode == 1258) {
			loadData();
		}
	}

	/**
	 * Inits the ui.
	 */
	private void initView() {
		hideBaseHeader();

		findViewById(R.id.imageButtonLineTypeClose).setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				goBackForResult(false);
			}
		});

		findViewById(R.id.imageButtonLineTypeADD).setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				Intent intent = new Intent(mContext, AppSettingLineTypeAddActivity.class);
				startActivityForResult(intent, 1258);
			}
		});

		findViewById(R.id.buttonLineTypeCancel).setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				goBackForResult(false);
			}
		});

		findViewById(R.id.buttonLineTypeSubmit).setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {

				String LTSCALE_Public = shapeEditTextScalePublic.getText().toString().trim();
				String CELTSCALE_Current = shapeEditTextScaleCurrent.getText().toString().trim();

				// Each field is checked in turn; on the first failure a toast is shown, focus
				// moves to that field and nothing is written.
				if(TextUtils.isEmpty(LTSCALE_Public)){
					GCToastUtils.showToastPublic(mContext.getString(R.string.cad_cmd_measure_scale_add_tip));
					shapeEditTextScalePublic.requestFocus();
					return;
				}
				LTSCALE_New = InputPanelUtils.formatString2Double(LTSCALE_Public);
				// Text such as "0" parses to 0.0 and is rejected, because only positive scales are
				// accepted.
				if(LTSCALE_New <= 0.0){
					GCToastUtils.showToastPublic(AppSettingLineTypeActivity.this.getString(R.string.cad_cmd_measure_scale_error_tip));
					shapeEditTextScalePublic.requestFocus();
					return;
				}

				if(TextUtils.isEmpty(CELTSCALE_Current)){
					GCToastUtils.showToastPublic(mContext.getString(R.string.cad_cmd_measure_scale_add_tip));
					shapeEditTextScaleCurrent.requestFocus();
					return;
				}
				CELTSCALE_New = InputPanelUtils.formatString2Double(CELTSCALE_Current);
				if(CELTSCALE_New <= 0.0){
					GCToastUtils.showToastPublic(AppSettingLineTypeActivity.this.getString(R.string.cad_cmd_measure_scale_error_tip));
					shapeEditTextScaleCurrent.requestFocus();
					return;
				}

				// Compares the formatted original value with the trimmed input text, so an
				// untouched field writes nothing; only a changed LTSCALE also sets the
				// LineTypeScale_Regen preference flag.
				if(!InputPanelUtils.formatDouble2StringReal(LTSCALE).equalsIgnoreCase(LTSCALE_Public)){
					// 这里需要重新刷新显示
					ApplicationStone.getInstance().getJNIMethodCall().SetSysVarDouble("LTSCALE", LTSCALE_New);
					AppSharedPreferences.getInstance().setBooleanValue("LineTypeScale_Regen",true);
				}
				if(!InputPanelUtils.formatDouble2StringReal(CELTSCALE).equalsIgnoreCase(CELTSCALE_Current)){
					ApplicationStone.getInstance().getJNIMethodCall().SetSysVarDouble("CELTSCALE", CELTSCALE_New);
				}

				// Runs the CMD_LINETYPE command before SetCurrentLinetype, then sets the current
				// linetype by the name of the selected row.
				if(mSelectedPos >= 0){
					// 当前最新的CMD
					ApplicationStone.getInstance().getJNIMethodCall().OnExecuteCommand("CMD_LINETYPE");

					// 设置线型
					ApplicationStone.getInstance().getJNIMethodCall().SetCurrentLinetype(listLinetypeDataShow.get(mSelectedPos).mName);
				}

				GCToastUtils.showToastPublic(mContext.getString(R.string.toast_setting_success));
				goBackForResult(true);
			}
		});

		shapeEditTextScalePublic = (EditText) findViewById(R.id.shapeEditTextScalePublic);
		shapeEditTextScaleCurrent = (EditText) findViewById(R.id.shapeEditTextScaleCurrent);

		// The fields are filled with the same formatter that submit uses to compare against, so
		// unedited text matches exactly.
		LTSCALE = ApplicationStone.getInstance().getJNIMethodCall().GetSysVarDouble("LTSCALE");
		CELTSCALE = ApplicationStone.getInstance().getJNIMethodCall().GetSysVarDouble("CELTSCALE");

		shapeEditTextScalePublic.setText(InputPanelUtils.formatDouble2StringReal(LTSCALE));
		shapeEditTextScaleCurrent.setText(InputPanelUtils.formatDouble2StringReal(CELTSCALE));

		recyclerViewLineType = (RecyclerView) findViewById(R.id.recyclerViewLineType);
		recyclerViewLineType.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
		mQuickAdapterRecyclerView = new QuickAdapterRecyclerView<LinetypeData>(mContext, R.layout.public_line_type_item) {
			@Override
			protected void convert(final BaseAdapterHelperRecyclerView helper, LinetypeData item) {

				helper.setBackgroundRes(R.id.viewDividingLine, R.color.brivato_bg_color_black_divider1);

				// 名称
				helper.setText(R.id.textViewLineTypeName, item.mName);
				// 说明
				helper.setText(R.id.textViewLineTypeExplain, item.mShow);

				// ByLayer and ByBlock rows hide their description line; every other row shows it.
				if("ByLayer".equalsIgnoreCase(item.mName) || "ByBlock".equalsIgnoreCase(item.mName)){
					helper.getView(R.id.textViewLineTypeExplain).setVisibility(View.GONE);
				}else{
					helper.getView(R.id.textViewLineTypeExplain).setVisibility(View.VISIBLE);
				}

				helper.itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						int layoutPos = helper.getLayoutPosition();
						// A tap on the row that is already selected does nothing; otherwise the
						// old row is refreshed so it redraws with the unselected image, and the
						// new row is refreshed as selected.
						if (mSelectedPos != layoutPos) {
							mUnSelectedPos = mSelectedPos;
							notifyItemChanged(mUnSelectedPos);
							mUnSelectedPos = -1;

							mSelectedPos = layoutPos;
							notifyItemChanged(mSelectedPos);
						}
					}
				});

				// Rows are rebound as they scroll, so the image is set on every bind from the
				// stored positions, not kept in the view.
				if(mUnSelectedPos == helper.getLayoutPosition()){
					helper.setImageResource(R.id.imageViewLineTypeSelect, R.drawable.file_filter_sort_select_no);
				}else{
					if(mSelectedPos == helper.getLayoutPosition()){
						helper.setImageResource(R.id.imageViewLineTypeSelect, R.drawable.file_filter_sort_select_yes);
					}else{
						helper.setImageResource(R.id.imageViewLineTypeSelect, R.drawable.file_filter_sort_select_no);
					}
				}
			}
		};
		recyclerViewLineType.setAdapter(mQuickAdapterRecyclerView);
	}

	/**
	 * Load data
	 */
	private void loadData(){
		// 数据
		LinetypeData[] array = ApplicationStone.getInstance().getJNIMethodCall().GetDatabaseLinetype();
		// 数据  当前选择的线型
		listLinetypeDataShow = Arrays.asList(array);
		int iLineType = -1;
		// The counter starts at -1 and is raised before the test, so it equals the index; for
		// example a current linetype in the third row gives mSelectedPos = 2. If no row is
		// current, mSelectedPos keeps its earlier value.
		for(LinetypeData data : listLinetypeDataShow){
			iLineType = iLineType + 1;
			if(data.mIsCurrent){
				mSelectedPos = iLineType;
				break;
			}
		}
		// Arrays.asList gives a fixed-size list backed by the native array, which is passed as is
		// to the adapter.
		mQuickAdapterRecyclerView.replaceAll(listLinetypeDataShow);
	}

	/* (non-Javadoc)
	 * @see com.stone.app.ui.base.BaseActivity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_app_setting_line_type);

		mContext = this;
		initView();
		loadData();
	}
}
