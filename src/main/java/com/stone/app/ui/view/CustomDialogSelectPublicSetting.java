/*
 * Builds and immediately shows a single-choice list dialog: each constructor stores the title,
 * items, optional icons and preselected text, then calls initView. initView inflates the layout
 * through MikyouCommonDialog, fills a ListView through a QuickAdapter, checks the row that matches
 * the preselected text and shows the dialog. Tapping a row dismisses the dialog and passes the
 * parent view and row position to the DialogItemClickInterface given to setDialogItemClick.
 * Because the dialog is already showing when the constructor returns, that listener is registered
 * while it is visible but before any row can be tapped.
 */
package com.stone.app.ui.view;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.caltedex.android.R;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.stone.tools.MikyouCommonDialog;

import java.util.List;

public class CustomDialogSelectPublicSetting
{
    private final Context mContext;
    private final View parentView;
    private MikyouCommonDialog mDialogSetting;

    private final List<String> listDataShow;
    private final List<Integer> listDataIconShow;

    private ListView listViewClassList;
    private String strTitleValue;

    private String strSelected;
    /**
     * Stays -1 when no item matches strSelected, and then initView checks no row.
     */
    private int selectedIndex = -1;

    private boolean isBlackTheme;
    /**
     * Decides which of the two selection images in each row is visible: the right one when true,
     * the left one otherwise.
     */
    private boolean isRightSelectView;

    private TextView textViewTitleShow;
    private QuickAdapter<String> mQuickAdapter;
    /**
     * Shows plain text rows with no icons, the default theme and the left selection image.
     */
    public CustomDialogSelectPublicSetting(Context context, View parent, String strTitleValue, List<String> listDataShow, String strSelected)
    {
        this.mContext = context;
        this.parentView = parent;
        this.strTitleValue = strTitleValue;
        this.listDataShow = listDataShow;
        this.listDataIconShow = null;
        this.strSelected = strSelected;

        initView();
    }

    public CustomDialogSelectPublicSetting(Context context, View parent, String strTitleValue, List<String> listDataShow, List<Integer> listDataIconShow, String strSelected)
    {
        this.mContext = context;
        this.parentView = parent;
        this.strTitleValue = strTitleValue;
        this.listDataShow = listDataShow;
        this.listDataIconShow = listDataIconShow;
        this.strSelected = strSelected;

        initView();
    }

    /**
     * Only this constructor sets the theme and the image side; the other two leave both flags
     * false.
     */
    public CustomDialogSelectPublicSetting(Context context, View parent, String strTitleValue, List<String> listDataShow, List<Integer> listDataIconShow, String strSelected, boolean isBlackTheme, boolean isRightSelectView)
    {
        this.mContext = context;
        this.parentView = parent;
        this.strTitleValue = strTitleValue;
        this.listDataShow = listDataShow;
        this.listDataIconShow = listDataIconShow;
        this.strSelected = strSelected;

        this.isBlackTheme = isBlackTheme;
        this.isRightSelectView = isRightSelectView;

        initView();
    }

    private void initView()
    {
        // The match ignores case and stops at the first hit, so items ["A","b","B"] with
        // strSelected "B" give index 1. Items must not be null because each one is the receiver of
        // equalsIgnoreCase. A null strSelected matches nothing.
        int nSize = listDataShow.size();
        for(int i=0; i<nSize; i++)
        {
            String strValue = listDataShow.get(i);
            if(strValue.equalsIgnoreCase(strSelected))
            {
                selectedIndex = i;
                break;
            }
        }

        // Both button callbacks are empty, so the dialog reports choices only through the row
        // click listener below.
        mDialogSetting = new MikyouCommonDialog(mContext, R.layout.dialog_select_public_setting, "", true, 0.0f)
                .setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener()
                {
                    @Override
                    public void dialogPositiveListener(View v, DialogInterface dialog, int which)
                    {

                    }

                    @Override
                    public void dialogNegativeListener(View v, DialogInterface dialog, int which)
                    {

                    }
                });

        View mParentView = mDialogSetting.getDialogView();
        textViewTitleShow = (TextView) mParentView.findViewById(R.id.textViewTitleShow);
        // A null or empty title hides the title and its divider line together, so no line is left
        // above the list.
        if (!TextUtils.isEmpty(strTitleValue))
        {
            textViewTitleShow.setVisibility(View.VISIBLE);
            textViewTitleShow.setText(strTitleValue);
            mParentView.findViewById(R.id.viewLine).setVisibility(View.VISIBLE);
        }
        else
        {
            textViewTitleShow.setVisibility(View.GONE);
            mParentView.findViewById(R.id.viewLine).setVisibility(View.GONE);
        }

        listViewClassList = (ListView)mParentView.findViewById(R.id.listViewDataShow);
        if(isBlackTheme)
        {
            listViewClassList.setBackgroundResource(R.drawable.roundcorner_dialog_black2);
        }
        // The dialog is dismissed before the callback runs. The position is the index into
        // listDataShow, which the adapter shows in the same order.
        listViewClassList.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int arg2, long arg3)
            {
                mDialogSetting.dismissDialog();
                if(mDialogItemClickInterface!=null)
                {
                    mDialogItemClickInterface.onDialogItemClick(parentView, arg2);
                }
            }

        });

        mQuickAdapter = new QuickAdapter<String>(mContext, R.layout.public_file_filter_item, listDataShow)
        {
            @Override
            protected void convert(BaseAdapterHelper helper, String item)
            {
                helper.setText(R.id.textViewValue, item);
                if(isBlackTheme)
                    helper.setTextColor(R.id.textViewValue, mContext.getResources().getColor(sg.bigo.ads.R.color.white));

                // Icons are looked up by the row's position, so listDataIconShow needs at least as
                // many entries as listDataShow. Each icon is drawn left of the text with 10 pixels
                // of padding.
                if(listDataIconShow!=null)
                {
                    int nPos = helper.getPosition();
                    int nIcon = listDataIconShow.get(nPos);
                    ((TextView)helper.getView(R.id.textViewValue)).setCompoundDrawablesWithIntrinsicBounds(nIcon,0,0,0);
                    ((TextView)helper.getView(R.id.textViewValue)).setCompoundDrawablePadding(10);
                }

                if(isRightSelectView)
                {
                    helper.setVisible(R.id.imageViewSelect, false);
                    helper.setVisible(R.id.imageViewSelectRight, true);
                }
                else
                {
                    helper.setVisible(R.id.imageViewSelect, true);
                    helper.setVisible(R.id.imageViewSelectRight, false);
                }

                // convert runs whenever a row is bound. Reading the checked state from the
                // ListView here makes every redrawn row show the current selection rather than a
                // stored one.
                if(listViewClassList.isItemChecked(helper.getPosition()))
                {
                    helper.setImageResource(R.id.imageViewSelect, R.drawable.file_filter_sort_select_yes);
                    helper.setImageResource(R.id.imageViewSelectRight, R.drawable.file_filter_sort_select_yes);
                }
                else
                {
                    helper.setImageResource(R.id.imageViewSelect, R.drawable.file_filter_sort_select_no);
                    helper.setImageResource(R.id.imageViewSelectRight, R.drawable.file_filter_sort_select_no);
                }
            }
        };
        listViewClassList.setAdapter(mQuickAdapter);

        // Runs after setAdapter, so the checked position refers to a row the adapter holds.
        if(selectedIndex>=0)
        {
            listViewClassList.setItemChecked(selectedIndex, true);
        }

        // Showing the dialog here means that creating the object is enough to display it.
        mDialogSetting.showDialogForWidth(0.8f);
    }

    /**
     * Can be set at any time before a tap. If it is never set, a tap only closes the dialog.
     */
    public void setDialogItemClick(DialogItemClickInterface mDialogItemClickInterface)
    {
        this.mDialogItemClickInterface = mDialogItemClickInterface;
    }

    private DialogItemClickInterface mDialogItemClickInterface;

    public interface DialogItemClickInterface
    {
        /**
         * parentView is the view given to the constructor, and position is the index of the tapped
         * item in listDataShow.
         */
        void onDialogItemClick(View parentView, int position);
    }
}
