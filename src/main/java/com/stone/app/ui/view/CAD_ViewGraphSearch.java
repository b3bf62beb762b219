/*
 * A floating search panel for a CAD drawing screen that lets the user pick a search range (the
 * whole drawing or a window picked on the drawing), starts a point search in the native layer, and
 * lists the returned points with a "current/total" counter. Range and search requests go out
 * through the application's JNI bridge. Results come back in through refreshData, refreshRange and
 * setCurrentSelectedIndex, which are called from outside this class. mSelectedPos is shared by the
 * list rows, the counter text and the native current index, and every path that sets it from a
 * result also pushes it to the native side. show, hide and close only change visibility and notify
 * the host activity, while the layout is built once in init.
 */
package com.stone.app.ui.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.caltedex.android.R;
import com.rensabex.JNIMethodCall;
import com.evlavo.adapter.BaseAdapterHelperRecyclerView;
import com.evlavo.adapter.QuickAdapterRecyclerView;
import com.stone.app.ApplicationStone;
import com.stone.app.model.EventBusData;
import com.stone.app.model.GraphPointModel;
import com.stone.app.ui.activity.CADFilesActivity;
import com.stone.app.ui.widget.NB_DragView;
import com.stone.tools.GCEventBusUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class CAD_ViewGraphSearch extends LinearLayout implements View.OnClickListener{

    private static final String TAG = "CAD_ViewGraphSearch";

    private Context mContext;
    /**
     * Set by casting the inflating context in init, so the cast throws ClassCastException unless
     * the panel sits inside a CADFilesActivity.
     */
    private CADFilesActivity m_CADFilesActivity = null;
    private TextView    textViewFilterRangeValue,
                        textViewFilterRangeValueWindow,
                        textViewNoteFindResultCount;
    private View viewNoteFindFilterShow;
    private ImageButton imageViewNoteFindFilter;
    private EmptyRecyclerView recyclerView_NoteFindResult;
    private QuickAdapterRecyclerView<GraphPointModel> mQuickAdapterRecyclerView;
    private PopupWindowsSelectPublic mPopupWindowsSelectPublic;

    /**
     * Index of the highlighted result row and of the native current point; -1 means none until a
     * search, reset or row tap sets it.
     */
    private int   mSelectedPos          = -1;
    /**
     * Non-negative only during a row tap, between its two notifyItemChanged calls; otherwise it
     * stays -1.
     */
    private int   mUnSelectedPos        = -1;
    /**
     * The drag view of this panel.
     */
    private NB_DragView m_NB_DragView_NoteFindShow;
    /**
     * Kept so the counter can show the total; refreshData replaces it and turns null input into an
     * empty list, so it is not null.
     */
    private List<GraphPointModel> m_ListGraphItems = new ArrayList<>();
    /**
     * Label of the chosen range, handed to the popup so it marks that entry; reset, the popup
     * callback and refreshRange each set it to one of the two range strings.
     */
    private String strSelectFilter = "";
    /**
     * True until the first show after construction or after close, so the analytics event in show
     * fires once per open cycle.
     */
    private boolean boolFirstLoad = true;
    public CAD_ViewGraphSearch(Context context) {
        super(context);
        init(context, null);
    }

    public CAD_ViewGraphSearch(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * 设置过滤器状态
     * @param boolShow 是否展开
     */
    private void changeFilterStatus(boolean boolShow) {
        // Expanded uses the "nor" icon and shows the filter area; collapsed uses the "down" icon
        // and sets the area to GONE.
        if (boolShow) {
            imageViewNoteFindFilter.setImageResource(R.drawable.note_find_filter_nor);
            viewNoteFindFilterShow.setVisibility(VISIBLE);
        } else {
            imageViewNoteFindFilter.setImageResource(R.drawable.note_find_filter_down);
            viewNoteFindFilterShow.setVisibility(GONE);
        }
    }

    /**
     * 初始化
     * @param context 上下文对象
     * @param attrs 属性值
     */
    private void init(Context context, @Nullable AttributeSet attrs){
        // With no attributes (the one-argument constructor) or in the layout editor nothing is
        // inflated and every view field stays null, so the other methods, which dereference those
        // fields, need an instance inflated from XML at run time.
        if (attrs == null) {
            return;
        }
        if (isInEditMode()) {
            return;
        }
        // attachToRoot is true, so the panel itself is the parent and the later findViewById calls
        // on root or on this search the same tree.
        View root = LayoutInflater.from(context).inflate(R.layout.cadmain_graph_search, this, true);
        mContext = context;
        m_CADFilesActivity = (CADFilesActivity) mContext;
        viewNoteFindFilterShow = root.findViewById(R.id.viewNoteFindFilterShow);
        imageViewNoteFindFilter = root.findViewById(R.id.imageViewNoteFindFilter);
        textViewFilterRangeValueWindow = root.findViewById(R.id.textViewFilterRangeValueWindow);

        root.findViewById(R.id.imageViewNoteFindClose).setOnClickListener(this);//关闭查找界面
        imageViewNoteFindFilter.setOnClickListener(this);                       //打开关闭过滤界面
        root.findViewById(R.id.buttonNoteFindReset).setOnClickListener(this);   //重置搜索条件
        root.findViewById(R.id.buttonNoteFindSubmit).setOnClickListener(this);  //搜索点图

        textViewFilterRangeValue = root.findViewById(R.id.textViewFilterRangeValue);
        textViewFilterRangeValue.setOnClickListener(this);//弹出搜索范围

        textViewFilterRangeValueWindow = root.findViewById(R.id.textViewFilterRangeValueWindow);
        textViewFilterRangeValueWindow.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
        textViewFilterRangeValueWindow.setOnClickListener(this);

        textViewNoteFindResultCount = root.findViewById(R.id.textViewNoteFindResultCount);//搜索结果数量

        recyclerView_NoteFindResult = findViewById(R.id.recyclerView_NoteFindResult);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(m_CADFilesActivity, LinearLayoutManager.VERTICAL, false);
        recyclerView_NoteFindResult.setLayoutManager(linearLayoutManager);

        // Each row shows a 1-based index and the point as "(x,y)"; selection is shown only through
        // the background of viewRootSelect.
        mQuickAdapterRecyclerView = new QuickAdapterRecyclerView<GraphPointModel>(mContext,
                R.layout.cadmain_graph_search_items){
            @Override
            protected void convert(final BaseAdapterHelperRecyclerView helper, GraphPointModel item) {
                //切换点图数据
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping row 3 of 10 rebinds the old selected row and row index 2, makes
                        // mSelectedPos 2, sets the native current index to 2 and shows "3/10" in
                        // the counter.
                        int pos = helper.getLayoutPosition();
                        if(mSelectedPos != pos) {
                            mUnSelectedPos = mSelectedPos;
                            // Both the previous and the new row are rebound, and convert paints
                            // only the row equal to mSelectedPos as selected.
                            notifyItemChanged(mUnSelectedPos);

                            mUnSelectedPos = -1;
                            mSelectedPos = pos;
                            notifyItemChanged(mSelectedPos);
                        }

                        ApplicationStone.getInstance().getJNIMethodCall().SetCountPatternCurrentIndex(helper.getLayoutPosition());
                        textViewNoteFindResultCount.setText(String.format(Locale.ENGLISH, "%d/%d", mSelectedPos + 1, m_ListGraphItems.size()));
                    }
                });

                // The number comes from the layout position, not from the item, so it follows the
                // row's place in the list.
                helper.setText(R.id.textViewGraphIndexShow,String.valueOf(helper.getLayoutPosition() + 1));
                helper.setText(R.id.textViewGraphValueShow, "(" + item.getX() + "," + item.getY() + ")");
                //设置选中效果
                if(mUnSelectedPos == helper.getLayoutPosition()) {
                    helper.setBackgroundRes(R.id.viewRootSelect, R.drawable.brivato_bg_single_choice_black_no);
                } else if(mSelectedPos == helper.getLayoutPosition()){
                    helper.setBackgroundRes(R.id.viewRootSelect, R.drawable.brivato_bg_single_choice_black_yes);
                } else {
                    helper.setBackgroundRes(R.id.viewRootSelect, R.drawable.brivato_bg_single_choice_black_no);
                }
            }
        };

        recyclerView_NoteFindResult.setAdapter(mQuickAdapterRecyclerView);

        m_NB_DragView_NoteFindShow = root.findViewById(R.id.m_NB_DragView_NoteFindShow);
        m_NB_DragView_NoteFindShow.setEnableDrag(true);
    }

    /**
     * 初始化过滤条件界面值
     */
    private void resetFilterValue() {
        // Shows the filter area and hides both the result drag panel and the window link, which
        // puts the panel back in its starting search state.
        viewNoteFindFilterShow.setVisibility(VISIBLE);
        m_NB_DragView_NoteFindShow.setVisibility(GONE);
        textViewFilterRangeValueWindow.setVisibility(GONE);

        strSelectFilter = mContext.getResources().getString(R.string.cad_export_pdf_range_full);
        //设置查找范围为全部
        textViewFilterRangeValue.setText(mContext.getResources().getString(R.string.cad_export_pdf_range_full));
        // Sends the same keyword the popup sends for its first (whole drawing) entry.
        ApplicationStone.getInstance().getJNIMethodCall().OnClickCommandKeyWord(256);
        // Selection goes to 0 and the list is emptied, so refreshData writes "0 " plus the
        // no-result text and leaves the native index alone.
        mSelectedPos = 0;
        mUnSelectedPos = -1;
        m_ListGraphItems = new ArrayList<>();
        refreshData(m_ListGraphItems);
    }

    /**
     * 显示过滤范围
     * @param v 锚点控件
     * @param strsSelect 显示项
     * @param strSelect 被选中的项
     */
    private void showFilterRangePopupWindow(View v, List<String> strsSelect, String strSelect){
        mPopupWindowsSelectPublic = new PopupWindowsSelectPublic(
                mContext, v, strsSelect, strSelect, true,true,true);
        mPopupWindowsSelectPublic.setPopupItemClick(new PopupWindowsSelectPublic.PopupItemClickInterface() {
            @Override
            public void onPopupItemClick(View view, int position, String strResultSelect) {
                // Stored before the switch, so the next popup marks this entry even for positions
                // other than 0 and 1.
                strSelectFilter = strResultSelect;
                switch (position){
                    case 0:
                        //全部
                        ApplicationStone.getInstance().getJNIMethodCall().OnClickCommandKeyWord(256);
                        textViewFilterRangeValueWindow.setVisibility(GONE);
                        textViewFilterRangeValue.setText(mContext.getString(R.string.cad_export_pdf_range_full));
                        break;
                    case 1:
                        // Hides the panel first, which also shows the toolbar, so the drawing is
                        // uncovered while the window is picked after keyword 257; the underlined
                        // link then offers to pick the window again.
                        hide();

                        ApplicationStone.getInstance().getJNIMethodCall().OnClickCommandKeyWord(257);     //窗口
                        textViewFilterRangeValueWindow.setVisibility(VISIBLE);
                        textViewFilterRangeValue.setText(mContext.getString(R.string.cad_export_pdf_range_window));
                        break;
                    default:
                        break;
                }
            }
        });
        mPopupWindowsSelectPublic.show();
    }

    /**
     * 关闭点图搜索界面(包括关闭底层)
     */
    public void close() {
        // Resets boolFirstLoad so the next show logs again; unlike hide it also collapses the
        // filter, cancels the activity's running command and posts an event with code 16777011 and
        // "Close".
        boolFirstLoad = true;
        setVisibility(GONE);
        changeFilterStatus(false);
        //发送给图层底层
        m_CADFilesActivity.runCommandKeyWordCancel();
        GCEventBusUtils.sendEvent(new EventBusData<>(16777011,"Close"));
    }

    /**
     * 隐藏点图搜索界面
     */
    public void hide() {
        // Only hides the panel and shows the activity's toolbar; nothing is sent to the native
        // side, so show can bring the panel back with its results.
        setVisibility(GONE);
        //设置工具栏显示
        m_CADFilesActivity.findViewById(R.id.linearLayoutParentToolsBar).setVisibility(VISIBLE);
    }

    /**
     * 内部控件点击事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.imageViewNoteFindClose://关闭查找界面
                close();
                break;
            case R.id.imageViewNoteFindFilter://打开关闭过滤界面
                // Toggles by reading the filter area's current visibility rather than a stored
                // flag.
                if (viewNoteFindFilterShow.getVisibility() == VISIBLE) {
                    changeFilterStatus(false);
                } else {
                    changeFilterStatus(true);
                }
                break;
            case R.id.buttonNoteFindReset://重置搜索条件
                resetFilterValue();
                break;
            case R.id.buttonNoteFindSubmit://搜索点图
                JNIMethodCall.setUmengDataAnalysis("Cmd_Note_Find_Query");
                changeFilterStatus(false);
                // Selection is reset before the native search, so the next refreshData highlights
                // the first row and reports index 0 to the native side.
                mSelectedPos = 0;
                mUnSelectedPos = -1;
                ApplicationStone.getInstance().getJNIMethodCall().OnCountPatternFind();
                break;
            case R.id.textViewFilterRangeValue://弹出搜索范围
                // Order matters: the popup callback treats position 0 as the whole drawing and
                // position 1 as the window.
                List<String> strings = new ArrayList<>(Arrays.asList(
                        mContext.getResources().getString(R.string.cad_export_pdf_range_full),
                        mContext.getResources().getString(R.string.cad_export_pdf_range_window)));
                showFilterRangePopupWindow(v, strings, strSelectFilter);
                break;
            case R.id.textViewFilterRangeValueWindow://下划线按钮，去窗口选择
                // Starts window picking again without changing the range label or strSelectFilter.
                hide();
                ApplicationStone.getInstance().getJNIMethodCall().OnClickCommandKeyWord(257);     //窗口
                break;
            default:
                break;
        }
    }

    /**
     * 刷新点数据
     * @param listCountPattern 数据列表
     */
    public void refreshData(List<GraphPointModel> listCountPattern){
        // Null is treated as no results.
        if (listCountPattern == null) {
            listCountPattern = new ArrayList<>();
        }
        m_ListGraphItems = listCountPattern;
        mQuickAdapterRecyclerView.replaceAll(listCountPattern);

        // With mSelectedPos 0 and 5 points the counter reads "1/5 " (the empty %s leaves a
        // trailing space) and the native current index is set to 0; with no points it reads "0 "
        // followed by the result-count string.
        if(listCountPattern.size() > 0){
            textViewNoteFindResultCount.setText(String.format(Locale.ENGLISH, "%d/%d %s", mSelectedPos + 1, m_ListGraphItems.size(), ""));
            ApplicationStone.getInstance().getJNIMethodCall().SetCountPatternCurrentIndex(mSelectedPos);
        } else {
            textViewNoteFindResultCount.setText(String.format(Locale.ENGLISH, "%d %s", 0, mContext.getString(R.string.drawing_find_result_count)));
        }
    }

    /**
     * 刷新范围
     * @param TypeRange 0  范围全部；1 范围窗口
     */
    public void refreshRange(int TypeRange){
        // Only updates the label, the window link and strSelectFilter; unlike the popup it sends
        // nothing to the native side, and any other value changes nothing.
        switch (TypeRange){
            case 0:     //全部
                textViewFilterRangeValue.setText(mContext.getString(R.string.cad_export_pdf_range_full));
                textViewFilterRangeValueWindow.setVisibility(GONE);
                strSelectFilter = mContext.getResources().getString(R.string.cad_export_pdf_range_full);
                break;
            case 1:     //窗口
                textViewFilterRangeValue.setText(mContext.getString(R.string.cad_export_pdf_range_window));
                textViewFilterRangeValueWindow.setVisibility(VISIBLE);
                strSelectFilter = mContext.getResources().getString(R.string.cad_export_pdf_range_window);
                break;
            default:
                break;
        }
    }

    /**
     * 设置当前选中的点图
     * @param selectedPos 点图选择索引
     */
    public void setCurrentSelectedIndex(int selectedPos) {
        // Stored and sent to the native side at once, then every row is rebound so the highlight
        // moves.
        mSelectedPos = selectedPos;
        ApplicationStone.getInstance().getJNIMethodCall().SetCountPatternCurrentIndex(mSelectedPos);
        mQuickAdapterRecyclerView.notifyDataSetChanged();

        // The counter update and scroll run 100 ms later from the list's message queue and read
        // mSelectedPos and the list size at that time.
        recyclerView_NoteFindResult.postDelayed(new Runnable() {
            @Override
            public void run() {
                textViewNoteFindResultCount.setText(String.format(Locale.ENGLISH, "%d/%d %s", mSelectedPos + 1, m_ListGraphItems.size(), ""));
                recyclerView_NoteFindResult.scrollToPosition(mSelectedPos);
            }
        },100);
    }

    /**
     * 界面恢复显示
     */
    public void show() {
        setVisibility(VISIBLE);

        if (boolFirstLoad) {
            boolFirstLoad = false;
            JNIMethodCall.setUmengDataAnalysis("Cmd_Object_Find_Result");
        }
        // Reset hides the drag panel, so show makes it visible again and opens it to a 0.4 ratio
        // only when it is not already open.
        m_NB_DragView_NoteFindShow.setVisibility(VISIBLE);
        if (!m_NB_DragView_NoteFindShow.isOpen()) {
            m_NB_DragView_NoteFindShow.openPanelWithRatio(0.4f);
        }
    }
}
