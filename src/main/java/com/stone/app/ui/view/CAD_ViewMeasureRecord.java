/*
 * Shows the host activity's measurement records in a panel where the user can rename, delete or
 * clear them, or export them as a text file to share. show and refreshData load a list into the
 * QuickAdapter and enable the share button only when that list is non-empty. Row taps and toolbar
 * clicks open dialogs whose confirm handlers change CADFilesActivity.m_CADMeasureRecordList, save
 * it through AppSharedPreferences and then call refreshData with it. Row positions bound by the
 * adapter serve as indices into that activity list, so the list given to show has to be that list
 * in the same order. The context must be a CADFilesActivity, because init casts it.
 */
package com.stone.app.ui.view;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.caltedex.android.R;
import com.rensabex.JNIMethodCall;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.stone.app.ApplicationStone;
import com.stone.app.model.CADMeasureRecord;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.activity.CADFilesActivity;
import com.stone.tools.GCDateUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCInputKeyBoardUtils;
import com.stone.tools.GCShareUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;
import com.stone.tools.MikyouCommonDialog;

import java.util.List;

public class CAD_ViewMeasureRecord extends LinearLayout implements View.OnClickListener
{
	/**
	 * Set only in init, and only when the layout is inflated; it stays null on the paths where
	 * init returns early.
	 */
	private Context mContext;
	/**
	 * The host activity, used for analytics, feature checks and the shared record list. It is
	 * obtained by casting the context.
	 */
	private CADFilesActivity m_CADFilesActivity = null;
	private QuickAdapter<CADMeasureRecord> mQuickAdapter;
	private ListView listViewClassList;
	/**
	 * The list most recently passed to show or refreshData, kept so its size can decide whether
	 * sharing is enabled.
	 */
	private List<CADMeasureRecord> listDataShow;
	/**
	 * The rename or export-name dialog built last. closeAllTips dismisses it.
	 */
	private CustomDialogEdit mCustomDialogEdit;
	/**
	 * The confirmation or share dialog built last. Each new dialog replaces the previous
	 * reference, so closeAllTips reaches only the latest one.
	 */
	private MikyouCommonDialog m_MikyouCommonDialog_Current;

	private CAD_ViewMeasureRecordIO mCAD_ViewMeasureRecordIO;

	/**
	 * Kept so show and refreshData can enable or disable sharing without looking the view up
	 * again.
	 */
	private View imageButtonRecordShare;
	
	/**
	 * The name label of the row at adapter position 0, captured each time that row is bound. It
	 * stays null until a first row has been bound.
	 */
	public View viewGuideFirst = null;
	
	/**
	 * Callback type for a view and position. It is installed through setCAD_ViewMeasureRecordIO.
	 */
	public interface CAD_ViewMeasureRecordIO
	{
		void onViewClick(View view, int position);
	}

	/**
	 * The XML-inflation path. It is the only constructor that passes non-null attributes, so it is
	 * the only one that builds the content.
	 */
	public CAD_ViewMeasureRecord(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context, attrs);
	}

	public CAD_ViewMeasureRecord(Context context)
	{
		super(context);
		init(context, null);
	}

	/**
	 * Inflates the panel, wires the three toolbar buttons to this listener and sets up the list.
	 * It does this only when attrs is non-null and the view is not in the layout editor; otherwise
	 * it returns before mContext, the list view and the adapter are assigned.
	 */
	private void init(Context context, AttributeSet attrs) {
		if(attrs==null)
		{
			return;
		}
		if(isInEditMode())
		{
			return;
		}
		View wifi_viewHeader = LayoutInflater.from(context).inflate(R.layout.popup_cad_measure_record_view, this, true);
		mContext = context;
		m_CADFilesActivity = (CADFilesActivity)mContext;
		wifi_viewHeader.findViewById(R.id.imageButtonRecordClose).setOnClickListener(this);
		wifi_viewHeader.findViewById(R.id.imageButtonRecordClear).setOnClickListener(this);
		wifi_viewHeader.findViewById(R.id.imageButtonRecordShare).setOnClickListener(this);
		this.imageButtonRecordShare = wifi_viewHeader.findViewById(R.id.imageButtonRecordShare);

		NoDataTipsWidget noDataTipsWidget = (NoDataTipsWidget) wifi_viewHeader.findViewById(R.id.nodata_tipsview);
		noDataTipsWidget.setText(mContext.getString(R.string.nodata_public));
		noDataTipsWidget.setImage(R.drawable.nodata_default);
		listViewClassList = (ListView) wifi_viewHeader.findViewById(R.id.listViewDataShow);
		// With the no-data widget set as the empty view, the list shows that placeholder whenever
		// the adapter holds no rows.
		listViewClassList.setEmptyView(noDataTipsWidget);
	    listViewClassList.setOnItemClickListener(new AdapterView.OnItemClickListener()
	    {
	        @Override
	        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	        {
	        }
	    });
		// Each bound row shows the record name and its simple result. The name opens a rename
		// dialog and the delete icon opens a delete confirmation.
		mQuickAdapter = new QuickAdapter<CADMeasureRecord>(mContext, R.layout.popup_cad_measure_record_view_item, listDataShow) {
			@Override
			protected void convert(BaseAdapterHelper helper, CADMeasureRecord item)
			{
				helper.setText(R.id.textViewRecordName, item.getName());
				helper.setText(R.id.textViewRecordContent, item.getResultSimple());
				helper.setTextColor(R.id.textViewRecordContent, getResources().getColor(R.color.brivato_text_color_gray));
				// The position is captured when the row is bound. Because every change goes
				// through refreshData and rebinds the rows, each click handler uses the index that
				// matches the list after that change.
				final int pos = helper.getPosition();
				if(pos == 0)
				{
					viewGuideFirst = helper.getView(R.id.textViewRecordName);
				}
				helper.getView(R.id.textViewRecordName).setOnClickListener(new OnClickListener()
				{
					@Override
					public void onClick(View view) {
						editMeasureRecord(pos);
					}
				});
				helper.getView(R.id.imageViewDelete).setOnClickListener(new OnClickListener()
				{
					@Override
					public void onClick(View view) {
						deleteMeasureRecord(pos);
					}
				});
			}
		};
		listViewClassList.setAdapter(mQuickAdapter);
	}

	/**
	 * Handles the three toolbar buttons. Share and clear log their analytics event before checking
	 * that the activity list is non-empty, so the event is recorded even when nothing follows.
	 */
	@Override
	public void onClick(View view)
	{
		switch(view.getId())
		{
		case R.id.imageButtonRecordClose: 
			close();
			break;
		case R.id.imageButtonRecordShare:
		{
			m_CADFilesActivity.CAD_setUmengDataAnalysis("CMD_MEASURE_RESULT_SEND");
			// Sharing also depends on the activity reporting the export feature point as
			// available. If the check fails, no dialog opens.
			if(m_CADFilesActivity.checkFunctionPointAvailable("mcv_drawing_measure_result_export"))
			{
				if (m_CADFilesActivity.m_CADMeasureRecordList != null && m_CADFilesActivity.m_CADMeasureRecordList.size() > 0)
				{
					shareMeasureRecord();
				}
			}
		}
		break;
		case R.id.imageButtonRecordClear:
		{
			m_CADFilesActivity.CAD_setUmengDataAnalysis("CMD_MEASURE_RESULT_DELETE_MULTIPLE");
			if (m_CADFilesActivity.m_CADMeasureRecordList != null && m_CADFilesActivity.m_CADMeasureRecordList.size() > 0)
			{
				clearMeasureRecord();
			}
		}
		break;
		default:
			break;
		}
	}

	/**
	 * Hides the panel and dismisses any dialog it opened, so no rename or confirmation dialog
	 * outlives it.
	 */
	public void close()
	{
		this.setVisibility(View.GONE);
		closeAllTips();
	}

	/**
	 * Loads the list, makes the panel visible and sets up the export area. The share frame is
	 * shown only when the export feature point is shown, and its VIP mark is replaced by
	 * vip_mark_null when that feature is free.
	 */
	public void show(List<CADMeasureRecord> listDataShow)
	{
		this.listDataShow = listDataShow;
		mQuickAdapter.replaceAll(listDataShow);
		this.setVisibility(View.VISIBLE);
		if(m_CADFilesActivity.checkFunctionPointShow("mcv_drawing_measure_result_export"))
		{
			findViewById(R.id.frameLayoutRecordShare).setVisibility(View.VISIBLE);
			if(m_CADFilesActivity.checkFunctionPointShowFree("mcv_drawing_measure_result_export"))
			{
				((ImageView)findViewById(R.id.imageView_RecordShare_VIP)).setImageResource(R.drawable.vip_mark_null);
			}
		}
		else
		{
			findViewById(R.id.frameLayoutRecordShare).setVisibility(View.GONE);
		}
		// For a null or empty list the share button is disabled. For example, an empty list leaves
		// only the no-data placeholder and an inactive share button.
		if (this.listDataShow != null && this.listDataShow.size() > 0)
		{
			GCViewUtils.setViewEnabled(imageButtonRecordShare, true);
		}
		else
		{
			GCViewUtils.setViewEnabled(imageButtonRecordShare, false);
		}
	}

	/**
	 * Same data and button update as show, without changing visibility or the export area. The
	 * change handlers use it after editing the activity list.
	 */
	public void refreshData(List<CADMeasureRecord> listDataShow)
	{
		this.listDataShow = listDataShow;
		mQuickAdapter.replaceAll(listDataShow);
		if (this.listDataShow != null && this.listDataShow.size() > 0)
		{
			GCViewUtils.setViewEnabled(imageButtonRecordShare, true);
		}
		else
		{
			GCViewUtils.setViewEnabled(imageButtonRecordShare, false);
		}
	}
	
	/**
	 * The common dialog is dismissed only if it is currently showing. The edit dialog is dismissed
	 * whenever one has been created.
	 */
	private void closeAllTips()
	{
		if(m_MikyouCommonDialog_Current != null && m_MikyouCommonDialog_Current.isShowingDialog())
		{
			m_MikyouCommonDialog_Current.dismissDialog();
		}
		if(mCustomDialogEdit != null)
		{
			mCustomDialogEdit.dismiss();
		}
	}
	
	/**
	 * Offers two export formats in a vertical-button dialog. The first button builds simple
	 * results and the third builds detailed results; the second button is hidden. Both pass the
	 * text to shareMeasureRecordInputName.
	 */
	private void shareMeasureRecord()
	{
		m_MikyouCommonDialog_Current = new MikyouCommonDialog(mContext, R.layout.dialog_custom_vertical_button, "", true);
		m_MikyouCommonDialog_Current.getDialogView().setPadding(0, 0, 0, 0);
		m_MikyouCommonDialog_Current.getDialogView().findViewById(R.id.textViewMessageShow).setVisibility(View.VISIBLE);
		m_MikyouCommonDialog_Current.getDialogView().findViewById(R.id.textViewMessageShow).setBackgroundResource(R.drawable.roundcorner_color_blue_setting_header);
		((TextView) m_MikyouCommonDialog_Current.getDialogView().findViewById(R.id.textViewMessageShow)).setGravity(Gravity.CENTER);
		((TextView) m_MikyouCommonDialog_Current.getDialogView().findViewById(R.id.textViewMessageShow)).setText(mContext.getString(R.string.send));
		((Button) m_MikyouCommonDialog_Current.getDialogView().findViewById(R.id.dialog_button1)).setText(mContext.getString(R.string.cad_cmd_measure_record_simple));
		((Button) m_MikyouCommonDialog_Current.getDialogView().findViewById(R.id.dialog_button1)).setTextColor(mContext.getResources().getColor(R.color.brivato_text_color_gray));
		m_MikyouCommonDialog_Current.getDialogView().findViewById(R.id.dialog_button1).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view)
			{
				m_MikyouCommonDialog_Current.dismissDialog();
				m_CADFilesActivity.CAD_setUmengDataAnalysis("CMD_MEASURE_RESULT_SEND_RESULT_SIMPLE");
				// Builds one "name:result" line per record, each ending in CRLF. For example,
				// records A with 12.5 and B with 3.0 give "A:12.5\r\nB:3.0\r\n". A null list gives
				// an empty string.
				String strResultMeasure = "";
				if(m_CADFilesActivity.m_CADMeasureRecordList != null) {
					for (CADMeasureRecord cadMeasureRecord : m_CADFilesActivity.m_CADMeasureRecordList) {
						strResultMeasure += String.format("%s:%s\r\n", cadMeasureRecord.getName(), cadMeasureRecord.getResultSimple());
					}
				}
				shareMeasureRecordInputName(strResultMeasure);
			}
		});
		m_MikyouCommonDialog_Current.getDialogView().findViewById(R.id.dialog_button2).setVisibility(View.GONE);
		((Button) m_MikyouCommonDialog_Current.getDialogView().findViewById(R.id.dialog_button3)).setText(mContext.getString(R.string.cad_cmd_measure_record_detail));
		((Button) m_MikyouCommonDialog_Current.getDialogView().findViewById(R.id.dialog_button3)).setTextColor(mContext.getResources().getColor(R.color.brivato_text_color_gray));
		m_MikyouCommonDialog_Current.getDialogView().findViewById(R.id.dialog_button3).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view)
			{
				m_MikyouCommonDialog_Current.dismissDialog();
				m_CADFilesActivity.CAD_setUmengDataAnalysis("CMD_MEASURE_RESULT_SEND_RESULT_DETAIL");
				String strResultMeasure = "";
				if(m_CADFilesActivity.m_CADMeasureRecordList != null) {
					for (CADMeasureRecord cadMeasureRecord : m_CADFilesActivity.m_CADMeasureRecordList) {
						strResultMeasure += String.format("%s:%s\r\n", cadMeasureRecord.getName(), cadMeasureRecord.getResultDetail());
					}
				}
				shareMeasureRecordInputName(strResultMeasure);
			}
		});
		m_MikyouCommonDialog_Current.showDialog();
	}
	
	/**
	 * Asks for confirmation. On OK it empties the activity list in place, saves the empty list and
	 * refreshes, which disables sharing and shows the placeholder.
	 */
	private void clearMeasureRecord()
	{
		m_MikyouCommonDialog_Current = new MikyouCommonDialog(mContext, mContext.getString(R.string.cad_cmd_measure_record_clear_tips), "", mContext.getString(R.string.ok), mContext.getString(R.string.cancel), false, true)
			.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
				@Override
				public void dialogPositiveListener(View buttonView, DialogInterface dialog, int which)
				{
					m_CADFilesActivity.m_CADMeasureRecordList.clear();
					AppSharedPreferences.getInstance().setCADMeasureRecordList(m_CADFilesActivity.m_CADMeasureRecordList);
					refreshData(m_CADFilesActivity.m_CADMeasureRecordList);
				}

				@Override
				public void dialogNegativeListener(View buttonView, DialogInterface dialog, int which) {
				}
			});
		m_MikyouCommonDialog_Current.showDialog();
	}
	
	/**
	 * Confirms removal of the record at the bound row index. Later records shift down by one;
	 * deleting index 1 of three moves the old index 2 to index 1, and the refresh rebinds rows to
	 * match.
	 */
	private void deleteMeasureRecord(final int index)
	{
		JNIMethodCall.setUmengDataAnalysis("CMD_MEASURE_RESULT_DELETE_SINGLE");
		m_MikyouCommonDialog_Current = new MikyouCommonDialog(mContext, mContext.getString(R.string.cad_cmd_measure_record_delete_tips), "", mContext.getString(R.string.ok), mContext.getString(R.string.cancel), true, true)
				.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
					@Override
					public void dialogPositiveListener(View buttonView, DialogInterface dialog, int which)
					{
						m_CADFilesActivity.m_CADMeasureRecordList.remove(index);
						// The saved copy is updated before the view refreshes, so the stored list
						// matches what is shown.
						AppSharedPreferences.getInstance().setCADMeasureRecordList(m_CADFilesActivity.m_CADMeasureRecordList);
						refreshData(m_CADFilesActivity.m_CADMeasureRecordList);
					}

					@Override
					public void dialogNegativeListener(View buttonView, DialogInterface dialog, int which) {
					}
				});
		m_MikyouCommonDialog_Current.showDialog();
	}
	
	/**
	 * Opens a rename dialog for the record at the row index. The record is read when the dialog
	 * opens, and the field is prefilled with its name passed through getFileNameNoExtension.
	 */
	private void editMeasureRecord(final int index)
	{
		JNIMethodCall.setUmengDataAnalysis("CMD_MEASURE_RESULT_NAME");
		final CADMeasureRecord mCADMeasureRecord = m_CADFilesActivity.m_CADMeasureRecordList.get(index);
		try
		{
			final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
			mCustomDialogEdit = builder
					.setTitle(mContext.getResources().getString(R.string.rename))
					.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							String textFileRegex = builder.getEditText().getText().toString().trim();
							// A name that is blank after trimming shows a toast and returns before
							// this handler dismisses the dialog, so nothing is renamed or saved.
							if(TextUtils.isEmpty(textFileRegex))
							{
								GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.cad_cmd_measure_record_edit_tips));
								return;
							}
							// The same record object is renamed and put back at its index, then
							// the list is saved and the view refreshed.
							mCADMeasureRecord.setName(textFileRegex);
							m_CADFilesActivity.m_CADMeasureRecordList.set(index, mCADMeasureRecord);
							AppSharedPreferences.getInstance().setCADMeasureRecordList(m_CADFilesActivity.m_CADMeasureRecordList);
							refreshData(m_CADFilesActivity.m_CADMeasureRecordList);
							// The keyboard is hidden both for the edit field and for the activity
							// before the dialog closes.
							GCInputKeyBoardUtils.hideSoftInput(mContext, builder.getEditText());
							GCInputKeyBoardUtils.hideSoftInput(m_CADFilesActivity);
							dialog.dismiss();
						}
					})
					.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							GCInputKeyBoardUtils.hideSoftInput(mContext, builder.getEditText());
							GCInputKeyBoardUtils.hideSoftInput(m_CADFilesActivity);
							dialog.dismiss();
						}
					})
					.create();
			builder.getEditText().setText(GCFileUtils.getFileNameNoExtension(mCADMeasureRecord.getName()));
			GCViewUtils.setEditTextCursorToLast(builder.getEditText());
			mCustomDialogEdit.showDialog(builder);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Asks for a file name, writes the given text to a .txt file in the app temp directory, then
	 * offers to share that file with another app.
	 */
	private void shareMeasureRecordInputName(final String strMeasureRecordResult)
	{
		try {
			final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
			mCustomDialogEdit = builder
					.setTitle(mContext.getResources().getString(R.string.cad_export_filename))
					.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							String textFileRegex = builder.getEditText().getText().toString().trim();
							if (TextUtils.isEmpty(textFileRegex)) {
								GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileinput));
								return;
							}
							// For example, the name "Result" gives the app temp path followed by
							// "Result.txt". The entered text is appended to the temp path exactly
							// as typed.
							final String filePath = ApplicationStone.getInstance().getAppTempPath() + textFileRegex + ".txt";
							// Any existing file at that path is deleted first, so the export holds
							// only the new text.
							GCFileUtils.deleteFile(filePath);
							GCFileUtils.writeFileSdcardFile(filePath, strMeasureRecordResult);
							GCInputKeyBoardUtils.hideSoftInput(mContext, builder.getEditText());
							GCInputKeyBoardUtils.hideSoftInput(m_CADFilesActivity);
							dialog.dismiss();
							// The file is already written when the tips dialog appears, so it
							// stays in the temp directory even if the user declines to share it.
							m_CADFilesActivity.showSkipToOtherAppTips(mContext, (dialog1, which1) -> {
								// 1 is the positive button of the tips dialog
								if(which1 == 1)
								{
									GCShareUtils.shareFileToSystemApp(mContext, filePath);
								}
							});
						}
					})
					.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							GCInputKeyBoardUtils.hideSoftInput(mContext, builder.getEditText());
							GCInputKeyBoardUtils.hideSoftInput(m_CADFilesActivity);
							dialog.dismiss();
						}
					})
					.create();
			// The default name joins the record-list label and the current time, formatted by
			// getTimeStampToString_YYYYMMDDHHMMSS, with an underscore.
			builder.getEditText().setText(String.format("%s_%s", getResources().getString(R.string.cad_cmd_measure_record_list), GCDateUtils.getTimeStampToString_YYYYMMDDHHMMSS(System.currentTimeMillis())));
			GCViewUtils.setEditTextCursorToLast(builder.getEditText());
			mCustomDialogEdit.showDialog(builder);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Stores the callback; any earlier one is replaced.
	 */
	public void setCAD_ViewMeasureRecordIO(CAD_ViewMeasureRecordIO mCAD_ViewMeasureRecordIO)
	{
		this.mCAD_ViewMeasureRecordIO = mCAD_ViewMeasureRecordIO;
	}

	/**
	 * Returns the first row's name label, or null if no row has been bound yet.
	 */
	public View getGuideView() {
		return viewGuideFirst;
	}
}
