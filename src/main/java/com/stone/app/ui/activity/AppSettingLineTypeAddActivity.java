/*
 * Lists the linetypes found in a .lin file and lets the user tick several of them to add to the
 * drawing's database through the native call object. onCreate builds the views and then loads a
 * default file from the app system path; picking another file through FileSelectActivity reloads
 * the list from that file. Each row's tick state is kept in the data item's boolSelected flag, and
 * checkSelected turns the submit button on whenever at least one item is ticked. Submit adds the
 * ticked names from strLineTypeFileCurrent. If any of those names already exists, the user is
 * first asked to confirm.
 */
package com.stone.app.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltedex.android.R;
import com.rensabex.LinetypeData;
import com.evlavo.adapter.BaseAdapterHelperRecyclerView;
import com.evlavo.adapter.QuickAdapterRecyclerView;
import com.stone.app.AppManager;
import com.stone.app.ApplicationStone;
import com.stone.app.ui.base.BaseActivity;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;
import com.stone.tools.MikyouCommonDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 线型设置 -> 添加
 *
 */
public class AppSettingLineTypeAddActivity extends BaseActivity {
	private Context mContext;

	/** 数据 **/
	private List<LinetypeData> listLinetypeDataShow = new ArrayList<LinetypeData>();

	/**
	 * Request code for the file picker; onActivityResult matches on it to take the chosen path.
	 */
	public final static int LINE_TYPE_MANAGE_ADD = 1212;
	private RecyclerView recyclerViewLineType;
	private QuickAdapterRecyclerView<LinetypeData> mQuickAdapterRecyclerView;
	private Button buttonLineTypeSubmit;

	/**
	 * 当前的选择的线型文件
	  */
	private String strLineTypeFileCurrent = "";

	/**
	 * Finishes this activity.
	 *
	 * @param boolEnsure
	 *            the bool ensure
	 */
	private void goBackForResult(boolean boolEnsure) {
		AppManager.getInstance().finishActivity(this);
	}

	@Override
	public void onBackPressed() {
		goBackForResult(false);
	}

	/**
	 * Inits the ui.
	 */
	private void initView() {
		hideBaseHeader();

		findViewById(R.id.imageButtonLineTypeClose).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View view) {
						goBackForResult(false);
					}
				});

		findViewById(R.id.imageButtonLineTypeADD).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View view) {

					}
				});

		findViewById(R.id.buttonLineTypeSelect).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View view) {
						Intent intent = new Intent(AppSettingLineTypeAddActivity.this, FileSelectActivity.class);
						// The picker is limited to one file of type "lin", with its checkboxes
						// hidden.
						intent.putExtra("extra_file_count_max", 1);
						intent.putExtra("extra_file_select_type", "lin");
						intent.putExtra("extra_file_select_root", "");
						intent.putExtra("extra_file_checkbox_show", false);
						startActivityForResult(intent, LINE_TYPE_MANAGE_ADD);
					}
				});

		buttonLineTypeSubmit = (Button) findViewById(R.id.buttonLineTypeSubmit);
		// Disabled until checkSelected finds a ticked item, so submit can't run with an empty
		// selection.
		GCViewUtils.setViewEnabled(buttonLineTypeSubmit, false);
		buttonLineTypeSubmit.setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View view) {
						showLineType_ADD();
					}
				});

		recyclerViewLineType = (RecyclerView) findViewById(R.id.recyclerViewLineType);
		recyclerViewLineType.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
		mQuickAdapterRecyclerView = new QuickAdapterRecyclerView<LinetypeData>(mContext, R.layout.public_line_type_item) {
			@Override
			protected void convert(final BaseAdapterHelperRecyclerView helper, final LinetypeData item) {

				helper.setBackgroundRes(R.id.viewDividingLine, R.color.brivato_bg_color_black_divider1);

				// The shared row layout has both a single-choice and a multi-choice icon; here
				// only the multi-choice one is shown.
				helper.getView(R.id.imageViewLineTypeSelect).setVisibility(View.GONE);
				helper.getView(R.id.imageViewLineTypeSelectMuti).setVisibility(View.VISIBLE);

				// 名称
				helper.setText(R.id.textViewLineTypeName, item.mName);
				// 说明
				helper.setText(R.id.textViewLineTypeExplain, item.mShow);

				if("ByLayer".equalsIgnoreCase(item.mName) || "ByBlock".equalsIgnoreCase(item.mName)){
					helper.getView(R.id.textViewLineTypeExplain).setVisibility(View.GONE);
				}else{
					helper.getView(R.id.textViewLineTypeExplain).setVisibility(View.VISIBLE);
				}

				helper.itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						int layoutPos = helper.getLayoutPosition();

						// The flag is toggled on the data item itself, so the tick survives
						// rebinds and is what checkSelected and showLineType_ADD read.
						item.boolSelected = !item.boolSelected;
						notifyItemChanged(layoutPos);

						checkSelected();
					}
				});

				if (item.boolSelected) {
					helper.setImageResource(R.id.imageViewLineTypeSelectMuti, R.drawable.checkbox_circle_down);
				} else {
					helper.setImageResource(R.id.imageViewLineTypeSelectMuti, R.drawable.checkbox_circle_nor);
				}
			}
		};
		recyclerViewLineType.setAdapter(mQuickAdapterRecyclerView);
	}

	/**
	 * 判断是否有选择项
	 */
	private void checkSelected(){
		boolean boolSelect = false;
		// Visits every item with no early exit; an empty list leaves boolSelect false and the
		// button disabled.
		for(LinetypeData data : listLinetypeDataShow){
			if(data.boolSelected) {
				boolSelect = true;
			}
		}
		if(boolSelect){
			GCViewUtils.setViewEnabled(buttonLineTypeSubmit, true);
		}else{
			GCViewUtils.setViewEnabled(buttonLineTypeSubmit, false);
		}
	}

	/**
	 * Load data
	 */
	private void loadData(String strLineTypeFile){
		// An empty path falls back to gcadiso.lin under the app system path, which is how onCreate
		// loads its default list.
		if(TextUtils.isEmpty(strLineTypeFile)){
			this.strLineTypeFileCurrent = ApplicationStone.getInstance().getAppSystemPath() + "gcadiso.lin";
		}else{
			this.strLineTypeFileCurrent = strLineTypeFile;
		}

		LinetypeData[] array = ApplicationStone.getInstance().getJNIMethodCall().GetFileLinetype(this.strLineTypeFileCurrent);
		// A null or empty result leaves the previous list and button state on screen, even though
		// strLineTypeFileCurrent already points at the new file.
		if(array != null && array.length > 0){
			// 数据  当前选择的线型
			listLinetypeDataShow = Arrays.asList(array);
			mQuickAdapterRecyclerView.replaceAll(listLinetypeDataShow);
			checkSelected();
		}
	}

	/**
	 * 添加选中的线型
	 */
	private void showLineType_ADD(){
		try{
			List<String> listLineTypeNameAdd = new ArrayList<String>();
			for(LinetypeData data : listLinetypeDataShow){
				if(data.boolSelected){
					listLineTypeNameAdd.add(data.mName);
				}
			}

			// 数据
			LinetypeData[] arrayCurrent = ApplicationStone.getInstance().getJNIMethodCall().GetDatabaseLinetype();
			// Counts how many ticked names already exist in the database, matched without regard
			// to case; the break counts each name once. For example, ticking three names of which
			// one exists gives 1, so the dialog appears.
			int iLineTypeAdded = 0;
			for(String name : listLineTypeNameAdd){
				for(LinetypeData dataCurrent : arrayCurrent){
					if(dataCurrent.mName.equalsIgnoreCase(name)){
						iLineTypeAdded ++;
						break;
					}
				}
			}
			if(iLineTypeAdded > 0){
				String strPrompt1 = mContext.getString(R.string.setting_line_type_add_tips1);
				String strPrompt2 = mContext.getString(R.string.setting_line_type_add_tips2);
				// The wording depends on how many names were ticked, not on how many already
				// exist: more than one uses the second prompt.
				String strPrompt = (listLineTypeNameAdd.size() > 1) ? strPrompt2 :strPrompt1;

				MikyouCommonDialog dialog = new MikyouCommonDialog(mContext,
						mContext.getString(R.string.public_prompt),
						strPrompt, mContext.getString(R.string.ok),
						mContext.getString(R.string.cancel), true);
				dialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {

					@Override
					public void dialogPositiveListener(View v, DialogInterface dialog, int which) {
						// On confirm, all ticked names are sent, including those that already
						// exist; cancel leaves the screen open with its ticks.
						ApplicationStone.getInstance().getJNIMethodCall().AddLinetypeFromFile(strLineTypeFileCurrent, listLineTypeNameAdd.toArray(new String[listLineTypeNameAdd.size()]));
						// 好了
						GCToastUtils.showToastPublic(getResources().getString(R.string.setting_line_type_add_success));
						goBackForResult(true);
					}

					@Override
					public void dialogNegativeListener(View v, DialogInterface dialog,int boxStatus) {

					}
				});
				dialog.showDialog();
			}else{
				// When none of the names exists yet, they are added at once with no prompt.
				ApplicationStone.getInstance().getJNIMethodCall().AddLinetypeFromFile(strLineTypeFileCurrent, listLineTypeNameAdd.toArray(new String[listLineTypeNameAdd.size()]));
				// 好了
				GCToastUtils.showToastPublic(getResources().getString(R.string.setting_line_type_add_success));
				goBackForResult(true);
			}

		}catch (Exception e){
			// Any exception in the native calls is only logged, and the screen stays open.
			e.printStackTrace();
		}
	}

	/* (non-Javadoc)
	 * @see com.stone.app.ui.base.BaseActivity#onActivityResult(int, int, android.content.Intent)
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Returns before reading data, so a cancelled picker, which may give no Intent, is never
		// read.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}

		if (requestCode == LINE_TYPE_MANAGE_ADD) {
			String[] filePathArray = data.getStringArrayExtra("filePathArray");
			if(filePathArray != null && filePathArray.length > 0){
				// Only the first returned path is used, in line with the picker's one-file limit.
				loadData(filePathArray[0]);
			}
		}
	}

	/* (non-Javadoc)
	 * @see com.stone.app.ui.base.BaseActivity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_app_setting_line_type_add);

		mContext = this;
		initView();
		// 默认加载gcadiso.lin文件
		loadData("");
	}
}
