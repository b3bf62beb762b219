/*
 * Builds a measurement-record panel from a layout: a list of records, each row showing a name and
 * a short result, plus close, clear and share buttons. Row taps, name taps, delete taps and button
 * taps all go to one listener set through setCAD_ViewMeasureScaleIO, and do nothing while no
 * listener is set. Callers fill the list through show, which also makes the panel visible, or
 * through refreshData, and hide the panel with close.
 */
package com.stone.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.caltedex.android.R;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.stone.app.model.CADMeasureRecord;
import com.stone.app.ui.activity.CADFilesActivity;

import java.util.List;

public class CAD_ViewMeasureScale extends LinearLayout implements View.OnClickListener {
	
	/**
	 * Callbacks for the host: the list callbacks receive a row position or the tapped record, and
	 * onViewClick receives a code chosen in onClick.
	 */
	public interface CAD_ViewMeasureScaleIO {
		
		/** 单击删除 */
		void onListViewItemDelete(int selectItemIndex);
		
		void onListViewItemEdit(int selectItemIndex);
		
		void onListViewItemSelect(CADMeasureRecord mCADMeasureRecord);
		/**
		 * 单击按钮事件
		 * @param view
		 * @param click 0 取消 1删除，2 分享
		 */
		void onViewClick(View view, int click);
	}
	
	
	private CAD_ViewMeasureScaleIO mCAD_ViewMeasureRecordIO;
	
	/** 测量记录列表 */
	private ListView listViewClassList;
	
	private CADFilesActivity m_CADFilesActivity = null;
	
	
	/** 当前列表显示的数据Item */
	private List<CADMeasureRecord> listDataShow;

	private QuickAdapter<CADMeasureRecord> mQuickAdapter;

	public CAD_ViewMeasureScale(Context context) {
		super(context);
		init(context, null);
	}
	
	public CAD_ViewMeasureScale(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	private void init(final Context context, AttributeSet attrs) {
		// Only the attribute-set constructor gets past this check, so a view built with the
		// one-argument constructor inflates no layout and creates no adapter or list listeners.
		if (attrs == null) {
			return;
		}
		if (isInEditMode()) {
			return;
		}
		View view = LayoutInflater.from(context).inflate(R.layout.popup_cad_measure_record_view, this, true);
		
		// The cast requires the context to be a CADFilesActivity; any other context throws
		// ClassCastException here.
		m_CADFilesActivity = (CADFilesActivity)context;
		
		/** 关闭按钮 */
		view.findViewById(R.id.imageButtonRecordClose).setOnClickListener(this);
		/** 清除按钮 */
		view.findViewById(R.id.imageButtonRecordClear).setOnClickListener(this);
		/** 分享按钮 */
		view.findViewById(R.id.imageButtonRecordShare).setOnClickListener(this);
		
		NoDataTipsWidget nodataWidget = (NoDataTipsWidget)view.findViewById(R.id.nodata_tipsview);
		nodataWidget.setText(context.getString(R.string.nodata_public));
		nodataWidget.setImage(R.drawable.nodata_default);
		/** 测量记录列表 */
		listViewClassList = (ListView) view.findViewById(R.id.listViewDataShow);
		// The ListView shows the no-data widget in place of the rows whenever the adapter is
		// empty.
		listViewClassList.setEmptyView(nodataWidget);
		listViewClassList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int pos, long id) {
				// pos indexes listDataShow, which show or refreshData assign, so a row tap relies
				// on that list holding the same rows the adapter displays.
				if (null != mCAD_ViewMeasureRecordIO)
				mCAD_ViewMeasureRecordIO.onListViewItemSelect(listDataShow.get(pos));
			}
		});
		
		
		listViewClassList.setAdapter(mQuickAdapter = new QuickAdapter<CADMeasureRecord>(context
				, R.layout.popup_cad_measure_record_view_item, listDataShow) {
            @Override
            protected void convert(BaseAdapterHelper helper, CADMeasureRecord item) {
            	helper.setText(R.id.textViewRecordName, item.getName());
            	helper.setText(R.id.textViewRecordContent, item.getResultSimple());
            	// Listeners are set again on every bind because row views are reused; each new
            	// listener captures the position of the item now bound, so a row recycled from
            	// position 0 to position 7 then reports 7.
            	final int pos = helper.getPosition();

				helper.getView(R.id.textViewRecordName).setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (null != mCAD_ViewMeasureRecordIO)
							mCAD_ViewMeasureRecordIO.onListViewItemEdit(pos);
					}
				});
				helper.getView(R.id.imageViewDelete).setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (null != mCAD_ViewMeasureRecordIO)
							mCAD_ViewMeasureRecordIO.onListViewItemDelete(pos);
					}
				});
            }
		});
	}

	public void close() {
		setVisibility(View.GONE);
	}
	
	@Override
	public void onClick(View v) {
		// Maps each header button to the code passed to onViewClick: close gives 0, clear gives 1
		// and share gives 2; any other id is ignored.
		switch (v.getId()) {
		case R.id.imageButtonRecordClose:
			if (null != mCAD_ViewMeasureRecordIO) {
				mCAD_ViewMeasureRecordIO.onViewClick(v, 0);
			}
			break;
		case R.id.imageButtonRecordClear:
			if (null != mCAD_ViewMeasureRecordIO) {
				mCAD_ViewMeasureRecordIO.onViewClick(v, 1);
			}
			break;
		case R.id.imageButtonRecordShare:
			if (null != mCAD_ViewMeasureRecordIO) {
				mCAD_ViewMeasureRecordIO.onViewClick(v, 2);
			}
			break;
		}
	}
	
	public void refreshData(List<CADMeasureRecord> listDataTmp) {
		this.listDataShow = listDataTmp;
		// Unlike show, this leaves visibility unchanged, so refreshing a hidden panel does not
		// reveal it.
		mQuickAdapter.replaceAll(listDataShow);
	}

	public void setCAD_ViewMeasureScaleIO(CAD_ViewMeasureScaleIO mCAD_ViewMeasureRecordIO) {
		this.mCAD_ViewMeasureRecordIO = mCAD_ViewMeasureRecordIO;
	}

	public void show(List<CADMeasureRecord> listDataTmp) {
		this.listDataShow = listDataTmp;
		// Rows are replaced before the panel becomes visible, so it appears with the new records
		// rather than the previous ones.
		mQuickAdapter.replaceAll(listDataShow);
		setVisibility(View.VISIBLE);
	}
}
