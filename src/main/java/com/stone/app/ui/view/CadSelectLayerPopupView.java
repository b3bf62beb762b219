/*
 * A full-screen popup lets the user pick one target layer from parallel arrays of names and
 * colors. On OK it passes that layer's name to the native wrapper through SetEntityLayer, and on
 * Cancel it calls OnCancelKeyWord instead. onCreate reuses the layer-list layout, hides its bottom
 * bar, fixes the drag panel open, builds mLayerModels from the arrays and attaches the inner
 * adapter. mCurrentSelectLayerPosition holds the chosen row: the list click listener writes it,
 * and the adapter reads it to tick one checkbox. The OK button stays disabled until a row is
 * chosen.
 */
package com.stone.app.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.caltedex.android.R;
import com.rensabex.LayerModel;
import com.lxj.xpopup.impl.FullScreenPopupView;
import com.stone.app.ApplicationStone;
import com.stone.app.sharedpreferences.AppCacheCAD;
import com.stone.app.ui.widget.NB_DragView;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCStatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class CadSelectLayerPopupView extends FullScreenPopupView
{
    private final Context mContext;

	/**
	 * Names and colors are indexed by layer, and either array may be shorter than mLayerCount;
	 * missing entries leave that LayerModel field at its default.
	 */
	private final String[] mLayerNames;
	private final int[] mLayerColors;
	private final int mLayerCount;

	private final List<LayerModel> mLayerModels = new ArrayList<>();
	/**
	 * -1 means nothing is selected yet; only the list item click listener changes it.
	 */
	private int mCurrentSelectLayerPosition=-1;

	public CadSelectLayerPopupView(Context context,
								   final String[] layerNames,
								   final int[] layerColors,
								   final int layerCount)
	{
		super(context);
		mContext = context;
		mLayerNames = layerNames;
		mLayerColors = layerColors;
		mLayerCount = layerCount;
	}

	@Override
	protected int getImplLayoutId()
	{
		return R.layout.cadmain_layer_list;
	}

	@Override
	protected void onCreate()
	{
		super.onCreate();
		this.getPopupImplView().setPadding(0, 0, 0, 0);

		NB_DragView dragView = (NB_DragView) findViewById(R.id.m_NB_DragView_Layer);
		// Opening the panel fully and disabling drag makes the drag view act as a fixed container.
		dragView.openPanelWithRatio(1.0f);
		dragView.setEnableDrag(false);
		dragView.setEnabled(false);

		findViewById(R.id.linearLayoutBottomBar).setVisibility(View.GONE);
		TextView textViewLayerTitle = (TextView) findViewById(R.id.textViewLayerTitle);
		textViewLayerTitle.setVisibility(View.VISIBLE);
		textViewLayerTitle.setText(R.string.cad_cmd_select_target_layer);
		// Top padding equal to the status bar height keeps the title below the status bar in this
		// full-screen popup.
		textViewLayerTitle.setPadding(0, GCStatusBarUtils.getStatusBarHeight(mContext), 0, GCDeviceUtils.dip2px(10.0f));
		findViewById(R.id.viewLayerTitleLine).setVisibility(View.VISIBLE);
		findViewById(R.id.linearLayoutLayerButton).setVisibility(View.VISIBLE);
		findViewById(R.id.viewLayerButtonLine).setVisibility(View.VISIBLE);
		findViewById(R.id.buttonLayerCancel).setOnClickListener(view-> {
			// The native side is notified before dismissing so the pending keyword prompt is
			// cancelled rather than left open.
			ApplicationStone.getInstance().getJniMethodWrapper().OnCancelKeyWord();
			dismiss();
		});
		// At creation the position is always -1, so OK starts selected-styled and disabled.
		if (mCurrentSelectLayerPosition < 0)
		{
			findViewById(R.id.buttonLayerOk).setSelected(true);
			findViewById(R.id.buttonLayerOk).setEnabled(false);
		}
		findViewById(R.id.buttonLayerOk).setOnClickListener(view-> {
			// If no valid row is chosen, OK only dismisses and no layer is set.
			if (mCurrentSelectLayerPosition >= 0 && !mLayerModels.isEmpty() && mCurrentSelectLayerPosition < mLayerModels.size())
			{
				ApplicationStone.getInstance().getJniMethodWrapper().SetEntityLayer(mLayerModels.get(mCurrentSelectLayerPosition).getsName());
			}
			dismiss();
		});

		// For example, with mLayerCount 3 and two names, the third model gets no name but still
		// appears as a row.
		for (int i = 0; i < mLayerCount; i++)
		{
            LayerModel newModel = new LayerModel();
            if (i < mLayerNames.length)
            {
                newModel.setsName(mLayerNames[i]);
            }
            if (i < mLayerColors.length)
            {
                newModel.setColor(mLayerColors[i]);
            }
            mLayerModels.add(newModel);
        }
		ListView layerListView = (ListView) findViewById(R.id.listViewLayer);
		SelectLayerAdapter adapter = new SelectLayerAdapter();
		layerListView.setAdapter(adapter);
		// After storing the row, this enables OK and refreshes the list so the previously checked
		// row is redrawn unchecked.
		layerListView.setOnItemClickListener((parent, view, position, id) -> {
			mCurrentSelectLayerPosition = position;
			findViewById(R.id.buttonLayerOk).setSelected(false);
			findViewById(R.id.buttonLayerOk).setEnabled(true);
			adapter.notifyDataSetChanged();
		});
	}

	private class SelectLayerAdapter extends BaseAdapter
	{
		public int getCount()
		{
			return mLayerModels.size();
		}

		public Object getItem(int posiion)
		{
			return mLayerModels.get(posiion);
		}

		public long getItemId(int position)
		{
			return position;
		}


		private class ViewHolder
		{
			ImageButton layerColor;
			ImageButton layerSelected;
			ImageButton layerOn;
			ImageButton layerLock;
			TextView layerName;
			CheckBox layerCheckBox;
		}

		/**
		 * Recycled rows reuse the ViewHolder stored in the view tag instead of looking up their
		 * children again.
		 */
		public View getView(int position, View convertView, ViewGroup parent)
		{
			View view;
			ViewHolder holder;
			if (convertView == null)
			{
				holder = new ViewHolder();
				view = View.inflate(mContext, R.layout.cadmain_layer_items, null);
				holder.layerColor = (ImageButton) view.findViewById(R.id.layerColor);
				holder.layerSelected = (ImageButton) view.findViewById(R.id.layerSelected);
				holder.layerOn = (ImageButton) view.findViewById(R.id.layerOn);
				holder.layerLock = (ImageButton) view.findViewById(R.id.layerLock);
				holder.layerName = (TextView) view.findViewById(R.id.layerName);
				holder.layerCheckBox = (CheckBox) view.findViewById(R.id.layerCheckBox);
				view.setTag(holder);
			}
			else
			{
				view = convertView;
				holder = (ViewHolder) view.getTag();
			}

			LayerModel layerObj = mLayerModels.get(position);
			int layerColor = layerObj.getColor();
			// White and black layers are shown in the color that depends on the drawing background
			if (layerColor == Color.WHITE || layerColor == Color.BLACK)
			{
				// With a background value of 0, a black or white layer is drawn as a white swatch,
				// otherwise as black; other colors are shown unchanged.
				if (AppCacheCAD.getInstance().getBackgroundColor() == 0)
				{
					layerColor = Color.WHITE;
				}
				else
				{
					layerColor = Color.BLACK;
				}
			}
			holder.layerColor.setBackgroundColor(layerColor);
			// Visibility, lock and current-layer controls are hidden, so a row shows only color,
			// name and checkbox.
			holder.layerSelected.setVisibility(View.GONE);
			holder.layerOn.setVisibility(View.GONE);
			holder.layerLock.setVisibility(View.GONE);
			holder.layerName.setTextColor(Color.WHITE);
			holder.layerName.setText(layerObj.getsName());
			holder.layerCheckBox.setVisibility(View.VISIBLE);
			// The checkbox ignores taps so they reach the list's item click listener, which alone
			// decides the selection.
			holder.layerCheckBox.setClickable(false);
			holder.layerCheckBox.setChecked(mCurrentSelectLayerPosition == position);

			return view;
		}
	}
}
