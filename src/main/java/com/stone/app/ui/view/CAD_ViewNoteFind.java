/*
 * Runs the note search panel of the drawing screen: a filter form (type, creator, date range,
 * keyword, full-drawing or window scope) and a draggable result list, both tied to native calls
 * through JNIMethodCall. Filter values chosen in NoteConditionActivity are parsed by setData and
 * kept in fields until the submit button passes them all to OnNoteFind. refreshData, called with a
 * result list, attaches cached creator names, groups and sorts the notes, and selects the first
 * one. Each show starts a background fetch of creator names and caches them as JSON in
 * AppSharedPreferences, where refreshData later reads them. The view must be inflated from XML
 * inside a CADFilesActivity, because init does nothing without attributes and casts its context.
 */
package com.stone.app.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.caltedex.android.R;
import com.rensabex.JNIMethodCall;
import com.evlavo.adapter.BaseAdapterHelperRecyclerView;
import com.evlavo.adapter.QuickAdapterRecyclerView;
import com.stone.app.ApplicationStone;
import com.stone.app.http.NewBaseAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.model.CADNoteInfo;
import com.stone.app.model.CADNoteInfoUtils;
import com.stone.app.model.ChatUserInfoModel;
import com.stone.app.model.EventBusData;
import com.stone.app.model.PublicResponseJSON;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.activity.CADFilesActivity;
import com.stone.app.ui.activity.NoteConditionActivity;
import com.stone.app.ui.widget.NB_DragView;
import com.stone.tools.GCDateUtils;
import com.stone.tools.GCEventBusUtils;
import com.stone.tools.GCInputKeyBoardUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCNetworkUtils;
import com.stone.tools.GCPinYinUtils;
import com.stone.tools.GCStringUtils;
import com.stone.tools.GCViewUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.xutils.x;

public class CAD_ViewNoteFind extends LinearLayout implements View.OnClickListener {
    private static final String TAG = CAD_ViewNoteFind.class.getSimpleName();
    // 搜索范围命令：全图 / 窗口
    private static final int CommandKeyWord_ALL = 256;
    /**
     * Codes passed to OnClickCommandKeyWord: CommandKeyWord_ALL on reset or when the first scope
     * entry is picked, CommandKeyWord_WINDOW when the window entry or the underlined window link
     * is tapped.
     */
    private static final int CommandKeyWord_WINDOW = 257;
    /**
     * Sliding result panel; opened to 0.4 of its range on submit if it is closed, and otherwise
     * shown only while isSearched is true.
     */
    private NB_DragView m_NB_DragView_NoteFindShow;
    /**
     * Set by casting the context in init, so this view can only be hosted by a CADFilesActivity.
     */
    private CADFilesActivity m_CADFilesActivity = null;
    private ImageButton imageViewNoteFindFilter = null;
    private EmptyRecyclerView recyclerView_NoteFindResult;
    private View viewNoteFindFilterShow = null;
    private TextView textViewNoteFindResultCount = null;
    private TextView textViewNoteTypeValue;
    private TextView textViewFilterRangeValue;//搜索范围
    private EditText editTextNoteKeyWord_Value;
    private LinearLayout viewMeasureNoteType;
    private LinearLayout viewMeasureResultCreator;
    private LinearLayout viewMeasureResultDate;
    private LinearLayout viewMeasureResultFilterRange;
    private LinearLayout viewNoteKeywordLayout;
    private TextView textViewFilterDateValue;
    private TextView textViewFilterCreatorValue;
    private PopupWindowsSelectPublic mPopupWindowsSelectPublic;
    private int mSelectedPos = -1;//当前选中Item的位置

    private int mUnSelectedPos = -1;//前一次选中Item的位置

    private boolean boolSortDateAsc = false;
    /**
     * Current results in display order; its indices match adapter positions and mSelectedPos
     * indexes into it. refreshData replaces the whole list.
     */
    private List<CADNoteInfo> m_ListNoteItems = new ArrayList<>();
    private String mDwgPath;
    /**
     * Both are passed unchanged to NoteConditionActivity, and the path also decides which notes
     * getUserNamesByUserIds loads.
     */
    private boolean mIsFromChat;

    /**
     * Code-only constructor: init returns at once because attrs is null, so no layout is inflated
     * and every view field stays null.
     */
    public CAD_ViewNoteFind(Context context) {
        super(context);
        init(context, null);
    }

    public CAD_ViewNoteFind(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private QuickAdapterRecyclerView<CADNoteInfo> mQuickAdapterRecyclerView;
    private Context mContext;

    /**
     * Type indices returned by the type condition screen and sent back to it under
     * NOTE_TYPE_INDEX; cleared by resetFilterValue.
     */
    private ArrayList<Integer> mNoteTypes = new ArrayList<>();
    /**
     * -1 after a reset; otherwise the index returned with the date condition, sent back with the
     * next date request.
     */
    private int mNoteDateIndex = -1;

    /**
     * Inflates the panel into this layout, routes every clickable child to onClick and builds the
     * result adapter. Skipped completely in the layout editor and when no attributes are given.
     */
    private void init(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        if (isInEditMode()) {
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.cadmain_note_find, this, true);
        mContext = context;
        m_CADFilesActivity = (CADFilesActivity) context;

        viewMeasureNoteType = (LinearLayout) view.findViewById(R.id.viewMeasureNoteType);
        viewMeasureResultCreator = (LinearLayout) view.findViewById(R.id.viewMeasureResultCreator);
        viewMeasureResultDate = (LinearLayout) view.findViewById(R.id.viewMeasureResultDate);
        viewMeasureResultFilterRange = (LinearLayout) view.findViewById(R.id.viewMeasureResultFilterRange);
        viewNoteFindFilterShow = view.findViewById(R.id.viewNoteFindFilterShow);
        viewNoteKeywordLayout = view.findViewById(R.id.note_keyword_layout);
        textViewNoteTypeValue = (TextView) view.findViewById(R.id.textViewNoteTypeValue);
        textViewFilterDateValue = (TextView) view.findViewById(R.id.textViewFilterDateValue);
        textViewFilterCreatorValue = (TextView) view.findViewById(R.id.textViewFilterCreatorValue);

        imageViewNoteFindFilter = (ImageButton) view.findViewById(R.id.imageViewNoteFindFilter);

        view.findViewById(R.id.imageViewNoteFindClose).setOnClickListener(this);
        imageViewNoteFindFilter.setOnClickListener(this);
        view.findViewById(R.id.buttonNoteFindReset).setOnClickListener(this);
        view.findViewById(R.id.buttonNoteFindSubmit).setOnClickListener(this);

        viewMeasureNoteType.setOnClickListener(this);
        viewMeasureResultCreator.setOnClickListener(this);
        viewMeasureResultDate.setOnClickListener(this);
        viewMeasureResultFilterRange.setOnClickListener(this);

        editTextNoteKeyWord_Value = (EditText) view.findViewById(R.id.editTextNoteKeyWord_Value);
        textViewFilterRangeValueWindow = (TextView) view.findViewById(R.id.textViewFilterRangeValueWindow);
        // Underlines the window link's text; resetFilterValue hides the link and it is shown only
        // while the window scope is selected.
        textViewFilterRangeValueWindow.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        textViewFilterRangeValueWindow.setOnClickListener(this);
        textViewFilterRangeValue = (TextView) view.findViewById(R.id.textViewFilterRangeValue);
        textViewFilterRangeValue.setOnClickListener(this);

        textViewNoteFindResultCount = (TextView) view.findViewById(R.id.textViewNoteFindResultCount);

        // inflate with attachToRoot true returns this layout itself, so looking up through this
        // and through view finds the same child.
        recyclerView_NoteFindResult = (EmptyRecyclerView) this.findViewById(R.id.recyclerView_NoteFindResult);
        recyclerView_NoteFindResult.setLayoutManager(new LinearLayoutManager(m_CADFilesActivity, RecyclerView.VERTICAL, false));
        mQuickAdapterRecyclerView = new QuickAdapterRecyclerView<CADNoteInfo>(mContext, R.layout.cadmain_note_find_items) {
            // Binds one row: type, creator name and date text, a click handler that moves the
            // selection, and a background that marks the selected row.
            @Override
            protected void convert(final BaseAdapterHelperRecyclerView helper, final CADNoteInfo item) {

                helper.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Position is read at click time, not bind time. If the tapped row is
                        // already selected nothing is rebound, but the native current id and the
                        // counter still update.
                        int intPosition = helper.getLayoutPosition();
                        if (mSelectedPos != intPosition) {
                            // Rebinds the old row and then the new one; notifyItemChanged only
                            // schedules a rebind, and mUnSelectedPos is cleared again before that
                            // runs, so the old row is painted unselected by the final else branch.
                            mUnSelectedPos = mSelectedPos;
                            notifyItemChanged(mUnSelectedPos);
                            mUnSelectedPos = -1;
                            mSelectedPos = intPosition;
                            notifyItemChanged(mSelectedPos);
                        }
                        //定位到选中的备注
                        ApplicationStone.getInstance().getJNIMethodCall().SetNoteFindCurrentId(item.getLocalId());
                        // Counter is one-based: tapping the third of eight rows sets mSelectedPos
                        // to 2 and shows 2 + 1, giving "3/8".
                        textViewNoteFindResultCount.setText(String.format(Locale.ENGLISH, "%d/%d", mSelectedPos + 1, m_ListNoteItems.size()));
                    }
                });


                //类型
                helper.setText(R.id.textViewNoteTypeShow, item.getNoteType());

                //创建人
                helper.setText(R.id.textViewNoteValueShow, item.getUserName());

                //日期
                if (item.getLocalTime() == 0) {
                    helper.setText(R.id.textViewNoteDateShow, "-");
                } else {
                    // localTime is treated as seconds and multiplied into the milliseconds Date
                    // expects; the L suffix keeps the product a long, so 90 becomes 90000 ms.
                    helper.setText(R.id.textViewNoteDateShow, GCDateUtils.getDateToString_YYYY_MM_DD_EN(new Date(item.getLocalTime() * 1000L)));
                }


                // When a position equals both markers, the unselected background wins because it
                // is tested first.
                if (mUnSelectedPos == helper.getLayoutPosition()) {
                    helper.setBackgroundRes(R.id.viewRootSelect, R.drawable.brivato_bg_single_choice_black_no);
                } else if (mSelectedPos == helper.getLayoutPosition()) {
                    helper.setBackgroundRes(R.id.viewRootSelect, R.drawable.brivato_bg_single_choice_black_yes);
                } else {
                    helper.setBackgroundRes(R.id.viewRootSelect, R.drawable.brivato_bg_single_choice_black_no);
                }
            }
        };
        recyclerView_NoteFindResult.setAdapter(mQuickAdapterRecyclerView);
        m_NB_DragView_NoteFindShow = (NB_DragView) view.findViewById(R.id.m_NB_DragView_NoteFindShow);
        m_NB_DragView_NoteFindShow.setEnableDrag(true);
    }

    /**
     * Makes the panel visible; on the first show after construction or close it resets every
     * filter, then always returns to the filter form and refreshes the cached creator names in the
     * background.
     */
    public void show() {
        this.setVisibility(View.VISIBLE);
        if (boolFirstLoad) {
            resetFilterValue();
            boolFirstLoad = false;
        }
        changeFilterStatus(true);
        getUserNamesByUserIds();
    }


    /**
     * Leaves search mode fully: clearing isSearched and setting boolFirstLoad makes the next show
     * start from reset filters. It also cancels the running command in the host activity, hides
     * the keyboard and posts an EventBus event with the text "Close".
     */
    public void close() {
        isSearched = false;
        boolFirstLoad = true;
        this.setVisibility(View.GONE);
        changeFilterStatus(true);


        m_CADFilesActivity.runCommandKeyWordCancel();

        // 关闭搜索界面的时候，收回键盘
        GCInputKeyBoardUtils.hideSoftInput(mContext, editTextNoteKeyWord_Value);

        GCEventBusUtils.sendEvent(new EventBusData(16777011, "Close"));
    }

    /**
     * Hides the panel but keeps filters, results and isSearched, and makes the host's toolbar
     * visible again. Called before the window scope command is sent; unlike close it resets
     * nothing.
     */
    public void hide() {
        GCInputKeyBoardUtils.hideSoftInput(mContext, editTextNoteKeyWord_Value);
        this.setVisibility(View.GONE);

        m_CADFilesActivity.findViewById(R.id.linearLayoutParentToolsBar).setVisibility(View.VISIBLE);
    }


    /**
     * true shows the filter form and hides the result panel; false hides the form and shows the
     * panel only once a submit has set isSearched. Either way the keyboard is hidden first and the
     * filter button's icon follows the state.
     */
    private void changeFilterStatus(boolean boolShowList) {
        GCInputKeyBoardUtils.hideSoftInput(mContext, editTextNoteKeyWord_Value);
        if (boolShowList) {
            imageViewNoteFindFilter.setImageResource(R.drawable.note_find_filter_nor);
            viewNoteFindFilterShow.setVisibility(View.VISIBLE);
            m_NB_DragView_NoteFindShow.setVisibility(View.GONE);
        } else {
            imageViewNoteFindFilter.setImageResource(R.drawable.note_find_filter_down);
            viewNoteFindFilterShow.setVisibility(View.GONE);
            if (isSearched) {
                m_NB_DragView_NoteFindShow.setVisibility(View.VISIBLE);
            } else {
                m_NB_DragView_NoteFindShow.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 查询匹配的类型
     */
    private int intFindType = -1;
    /**
     * 关键字
     */
    private String strContents;
    /**
     * 创建人
     */
    private long[] userIds;
    /**
     * 结束日期
     */
    private long endDate;
    /**
     * 开始日期
     */
    private long startDate;

    /*
     * 是否已执行查询
     * */
    private boolean isSearched = false;
    /**
     * 搜索范围
     */
    private String strSelectFilter = "";
    /**
     * 备注筛选范围
     */
    private TextView textViewFilterRangeValueWindow;
    /**
     * true until the first show; close sets it back, so show resets filters only on the first
     * opening after construction or close.
     */
    private boolean boolFirstLoad = true;

    /**
     * Returns every filter to its starting value, shows the form, selects full-drawing scope on
     * the native side and empties the results through refreshData, which then shows a count of 0.
     * strSelectFilter gets the R.string.all text, which also labels the type, date and creator
     * rows.
     */
    private void resetFilterValue() {
        viewNoteFindFilterShow.setVisibility(View.VISIBLE);//还原筛选界面
        m_NB_DragView_NoteFindShow.setVisibility(View.GONE);

        intFindType = -1;
        strContents = "";
        userIds = null;
        endDate = 0;
        startDate = 0;
        mNoteDateIndex = -1;

        mNoteTypes.clear();

        editTextNoteKeyWord_Value.setText(strContents);// 清空搜索条件中的关键字
        GCViewUtils.setViewEnabled(editTextNoteKeyWord_Value, true);// 把编辑框重置回去

        textViewFilterRangeValueWindow.setVisibility(View.GONE);
        strSelectFilter = mContext.getResources().getString(R.string.all);
        textViewFilterRangeValue.setText(mContext.getResources().getString(R.string.cad_export_pdf_range_full));

        textViewNoteTypeValue.setText(strSelectFilter);
        textViewFilterDateValue.setText(strSelectFilter);
        textViewFilterCreatorValue.setText(strSelectFilter);
        viewNoteKeywordLayout.setVisibility(VISIBLE);
        // 范围改变时参数改变
        ApplicationStone.getInstance().getJNIMethodCall().OnClickCommandKeyWord(CommandKeyWord_ALL);

        // 重置选中位置并清空结果列表
        mSelectedPos = 0;
        // mSelectedPos is set to 0 before refreshData; with the empty list refreshData leaves it
        // at 0.
        mUnSelectedPos = -1;
        m_ListNoteItems = new ArrayList<>();
        refreshData(m_ListNoteItems);
    }

    /**
     * Single dispatcher for every clickable child, keyed by view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buttonNoteFindReset://备注筛选界面重置按钮
                resetFilterValue();
                break;
            case R.id.buttonNoteFindSubmit:
                // Set before changeFilterStatus(false) so that call may show the result panel.
                isSearched = true;
                // Passes the event name "Cmd_Note_Find_Query" to a static JNIMethodCall helper.
                JNIMethodCall.setUmengDataAnalysis("Cmd_Note_Find_Query");
                // 筛选数据之后，关闭筛选界面，打开列表界面
                changeFilterStatus(false);
                // The panel is already visible after changeFilterStatus(false) with isSearched
                // true; it is opened to 0.4 only when closed, so an open panel keeps its size.
                m_NB_DragView_NoteFindShow.setVisibility(View.VISIBLE);
                if (!m_NB_DragView_NoteFindShow.isOpen()) {
                    m_NB_DragView_NoteFindShow.openPanelWithRatio(0.4f);
                }
                // 默认选中第一个
                mSelectedPos = 0;
                mUnSelectedPos = -1;
                // The keyword is read from the edit box only at submit, even when its row is
                // hidden; surrounding spaces are dropped, so "  beam " is searched as "beam".
                strContents = editTextNoteKeyWord_Value.getText().toString().trim();
                // userIds is null after a reset when no creator was picked; an empty array is
                // passed instead so the native call always gets an array.
                if (userIds == null) {
                    userIds = new long[]{};
                }
                // Argument order puts the end date before the start date. This only starts the
                // query; the list changes when refreshData is called with results.
                ApplicationStone.getInstance().getJNIMethodCall().OnNoteFind(intFindType, endDate, startDate, strContents, userIds);
                break;
            case R.id.imageViewNoteFindFilter:
                // Toggles between the filter form and the result view depending on whether the
                // form is visible now.
                if (viewNoteFindFilterShow.getVisibility() == View.VISIBLE) {
                    //筛选界面关闭，并打开下面列表界面
                    changeFilterStatus(false);
                }
                //筛选界面打开
                else {
                    changeFilterStatus(true);
                }
                break;
            case R.id.textViewFilterRangeValue:
            case R.id.viewMeasureResultFilterRange://搜索范围
                // The popup offers exactly two entries, full drawing at position 0 and window at
                // 1; the click handler in showFilterRangePopupWindow relies on that order.
                ArrayList<String> listFilterRangeInfo = new ArrayList<>(Arrays.asList(mContext.getResources().getString(R.string.cad_export_pdf_range_full), mContext.getResources().getString(R.string.cad_export_pdf_range_window)));//搜索范围打开窗口数据
                showFilterRangePopupWindow(v, listFilterRangeInfo, strSelectFilter);
                break;
            case R.id.textViewFilterRangeValueWindow:
                // The visible window link hides the panel and sends the window command again
                // without opening the popup.
                hide();
                ApplicationStone.getInstance().getJNIMethodCall().OnClickCommandKeyWord(CommandKeyWord_WINDOW);
                break;
            case R.id.imageViewNoteFindClose:
                close();
                break;
            case R.id.viewMeasureNoteType:
                gotoConditionUI(1);
                break;
            case R.id.viewMeasureResultDate:
                gotoConditionUI(3);
                break;
            case R.id.viewMeasureResultCreator:
                gotoConditionUI(2);
                break;
        }
    }

    /**
     * 打开筛选条件界面：1 类型，2 创建人，3 日期
     */
    private void gotoConditionUI(int conditionType) {
        // Opens NoteConditionActivity for one filter, passing the drawing path, the chat flag and
        // that filter's current value; 1 sends the type indices, 2 the creator ids, 3 the date
        // index and both dates. setData parses an intent carrying the matching keys.
        Intent intent = new Intent(mContext, NoteConditionActivity.class);
        intent.putExtra("com.stone.app.ui.activity.CONDITION_TYPE", conditionType);
        intent.putExtra("com.stone.app.ui.activity.DWG_PATH", mDwgPath);
        intent.putExtra("com.stone.app.ui.activity.FROM_CHAT", mIsFromChat);

        if (conditionType == 3) {
            intent.putExtra("com.stone.app.ui.activity.NOTE_DATE_INDEX", mNoteDateIndex);
            intent.putExtra("com.stone.app.ui.activity.NOTE_START_DATE", startDate);
            intent.putExtra("com.stone.app.ui.activity.NOTE_END_DATE", endDate);
        } else if (conditionType == 2) {
            // Creator ids go under the bare key "userIds", the same key setData reads; the array
            // is null when no creator has been picked since reset.
            intent.putExtra("userIds", userIds);
        } else if (conditionType == 1) {
            intent.putExtra("com.stone.app.ui.activity.NOTE_TYPE_INDEX", mNoteTypes);
        }

        ((Activity) mContext).startActivityForResult(intent, 10);
    }

    /**
     * 设置筛选范围显示名称
     *
     * @param v                      显示的View
     * @param listFilterRangeInfo    搜索范围数据
     * @param strFilterRangeSelected 已选择的数据
     */
    private void showFilterRangePopupWindow(View v, List<String> listFilterRangeInfo, String strFilterRangeSelected) {
        // Builds a new popup on every tap, anchored to the tapped view, with
        // strFilterRangeSelected passed as the chosen entry.
        mPopupWindowsSelectPublic = new PopupWindowsSelectPublic(mContext, v, listFilterRangeInfo, strFilterRangeSelected, true, true, true);
        mPopupWindowsSelectPublic.setPopupItemClick(new PopupWindowsSelectPublic.PopupItemClickInterface() {
            @Override
            public void onPopupItemClick(View v, int position, String strExportRangeType) {
                //搜索范围窗口内容记录
                strSelectFilter = strExportRangeType;

                // Position 0 is full drawing: the native scope returns to all and the window link
                // is hidden.
                if (position == 0) {
                    ApplicationStone.getInstance().getJNIMethodCall().OnClickCommandKeyWord(CommandKeyWord_ALL);

                    textViewFilterRangeValueWindow.setVisibility(View.GONE);
                    textViewFilterRangeValue.setText(mContext.getString(R.string.cad_export_pdf_range_full));

                } else if (position == 1) {

                    // Position 1 hides the panel first, then starts the window command; the window
                    // link is left visible so onClick can send the command again later.
                    hide();
                    ApplicationStone.getInstance().getJNIMethodCall().OnClickCommandKeyWord(CommandKeyWord_WINDOW);

                    textViewFilterRangeValueWindow.setVisibility(View.VISIBLE);
                    textViewFilterRangeValue.setText(mContext.getString(R.string.cad_export_pdf_range_window));
                }
            }
        });
        mPopupWindowsSelectPublic.show();
    }

    /**
     * Replaces the results: attaches creator names from the cached JSON, sorts when there are two
     * or more notes, gives the list to the adapter and, when not empty, selects the first note
     * both in the list and on the native side. A null list counts as empty; the parameter shadows
     * the field, which is assigned only after naming and sorting.
     */
    public void refreshData(List<CADNoteInfo> m_ListNoteItems) {
        if (m_ListNoteItems == null) {
            m_ListNoteItems = new ArrayList<>();
        }

        //把之前保存下来的用户名取出来重新设置进去
        String userNamesStr = AppSharedPreferences.getInstance().getNoteUserNames();
        if (!TextUtils.isEmpty(userNamesStr)) {
            // Names apply only when the cache is non-empty. Creator 0 always gets the guest label;
            // other creators are matched by Long.parseLong of the cached id, so "42" matches
            // creator 42, and a creator absent from the cache keeps the name the note already had.
            List<ChatUserInfoModel.UserInfo> userInfos = JSON.parseArray(userNamesStr, ChatUserInfoModel.UserInfo.class);
            if (userInfos != null && userInfos.size() > 0) {
                for (CADNoteInfo notesBean : m_ListNoteItems) {
                    if (notesBean.getCreator() == 0) {
                        notesBean.setUserName(getResources().getString(R.string.cad_cmd_note_guest_user));
                        continue;
                    }
                    for (ChatUserInfoModel.UserInfo userInfo : userInfos) {
                        if (notesBean.getCreator() == Long.parseLong(userInfo.getUserId())) {
                            notesBean.setUserName(userInfo.getUserName());
                            break;
                        }
                    }
                }
            }
        }

        // sortCADNoteResult builds a new list, so the list passed in keeps its original order.
        if (m_ListNoteItems.size() > 1) {
            m_ListNoteItems = sortCADNoteResult(m_ListNoteItems);
        }

        this.m_ListNoteItems = m_ListNoteItems;
        mQuickAdapterRecyclerView.replaceAll(this.m_ListNoteItems);
        if (this.m_ListNoteItems.size() > 0) {
            // setCurrentSelectedIndex finds index 0 for the first note's id, so five results show
            // "1/5 " with a trailing space from the empty %s.
            setCurrentSelectedIndex(this.m_ListNoteItems.get(0).getLocalId());

            textViewNoteFindResultCount.setText(String.format(Locale.ENGLISH, "%d/%d %s", mSelectedPos + 1, this.m_ListNoteItems.size(), ""));
            ApplicationStone.getInstance().getJNIMethodCall().SetNoteFindCurrentId(this.m_ListNoteItems.get(0).getLocalId());
        } else {
            // Empty results show 0 followed by the count label and leave mSelectedPos unchanged.
            textViewNoteFindResultCount.setText(String.format(Locale.ENGLISH, "%d %s", 0, mContext.getString(R.string.drawing_find_result_count)));
        }
    }

    /**
     * Updates only the scope labels and strSelectFilter: 0 for full drawing, 1 for window, and any
     * other value changes nothing. Unlike the popup it sends no command to the native side.
     */
    public void refreshRange(int rangeType) {
        // 范围改变时参数改变：0 全图，1 窗口
        switch (rangeType) {
            case 0:
                textViewFilterRangeValueWindow.setVisibility(View.GONE);
                textViewFilterRangeValue.setText(mContext.getString(R.string.cad_export_pdf_range_full));
                strSelectFilter = mContext.getResources().getString(R.string.cad_export_pdf_range_full);
                break;
            case 1:
                textViewFilterRangeValueWindow.setVisibility(View.VISIBLE);
                textViewFilterRangeValue.setText(mContext.getString(R.string.cad_export_pdf_range_window));
                strSelectFilter = mContext.getResources().getString(R.string.cad_export_pdf_range_window);
                break;
        }

    }

    /**
     * Finds the note with this localId by linear search and makes it the selection; when none
     * matches, mSelectedPos stays as it was. A null localId on a note makes equals throw. The
     * whole list is rebound, and after 100 ms the counter is refreshed and the list scrolls to the
     * selected row.
     */
    public void setCurrentSelectedIndex(String localId) {
        // 点击后设置Item位置
        for (CADNoteInfo bean : m_ListNoteItems) {
            if (bean.getLocalId().equals(localId)) {
                mSelectedPos = m_ListNoteItems.indexOf(bean);
                break;
            }
        }
        // 通知UI界面刷新
        mQuickAdapterRecyclerView.notifyDataSetChanged();
        // 滚动到选中位置
        recyclerView_NoteFindResult.postDelayed(new Runnable() {
            @Override
            public void run() {
                textViewNoteFindResultCount.setText(String.format(Locale.ENGLISH, "%d/%d %s", mSelectedPos + 1, m_ListNoteItems.size(), ""));
                recyclerView_NoteFindResult.scrollToPosition(mSelectedPos);
            }
        }, 100);

    }

    /**
     * Applies one filter returned from the condition screen; conditionType picks which one and
     * defaults to 1 when the extra is absent. Each branch stores values in fields and sets the
     * matching label to the content extra.
     */
    public void setData(Intent data) {
        int mCurrentConditionType = data.getIntExtra("conditionType", 1);
        if (mCurrentConditionType == 1) {
            int intFindType = data.getIntExtra("intFindType", -1);
            boolean isHideKeyword = data.getBooleanExtra("hideKeyword", false);
            String showString = data.getStringExtra("content");
            // Replaces mNoteTypes with the returned list, which gotoConditionUI sends back on the
            // next type request.
            mNoteTypes = data.getIntegerArrayListExtra("com.stone.app.ui.activity.NOTE_TYPE_INDEX");

            setNoteFindType(intFindType, isHideKeyword, showString);
        }

        if (mCurrentConditionType == 2) {
            userIds = data.getLongArrayExtra("userIds");
            String showString = data.getStringExtra("content");
            setNoteFindUserIds(userIds, showString);
        }

        if (mCurrentConditionType == 3) {
            // Missing dates read as 0, the same value resetFilterValue uses.
            long startDate = data.getLongExtra("startDate", 0);
            long endDate = data.getLongExtra("endDate", 0);
            String showString = data.getStringExtra("content");
            mNoteDateIndex = data.getIntExtra("com.stone.app.ui.activity.NOTE_DATE_INDEX", -1);

            setNoteFindDate(startDate, endDate, showString);
        }
    }

    /**
     * isHideKeyword hides the keyword row only; submit still reads the edit box.
     */
    private void setNoteFindType(int intFindType, boolean isHideKeyword, String showString) {
        this.intFindType = intFindType;
        viewNoteKeywordLayout.setVisibility(isHideKeyword ? GONE : VISIBLE);
        textViewNoteTypeValue.setText(showString);
    }

    /**
     * Stores the array as returned, null included when the extra is missing; submit turns null
     * into an empty array.
     */
    private void setNoteFindUserIds(long[] selectedUserIds, String showString) {
        this.userIds = selectedUserIds;
        textViewFilterCreatorValue.setText(showString);
    }

    /**
     * Both branches store the two values unchanged; a 0/0 pair matches the state left by
     * resetFilterValue.
     */
    private void setNoteFindDate(long startDate, long endDate, String showString) {
        if (startDate == 0 && endDate == 0) {
            this.startDate = 0;
            this.endDate = 0;
        } else {
            this.startDate = startDate;
            this.endDate = endDate;
        }

        textViewFilterDateValue.setText(showString);
    }

    /**
     * show and gotoConditionUI read these values at call time, so they take effect from the next
     * call.
     */
    public void setDwgPath(String dwgPath, boolean isFromChat) {
        this.mDwgPath = dwgPath;
        this.mIsFromChat = isFromChat;
    }


    /**
     * 获取备注创建人的用户名，网络可用时通过接口获取，否则生成随机用户名
     */
    private void getUserNamesByUserIds() {
        // Runs on an xUtils background task: loads every note of the drawing, collects distinct
        // creator ids and stores a JSON list of id and name pairs in AppSharedPreferences for
        // refreshData. With no notes the cache is set to empty; without network, on request error,
        // or on an unsuccessful or null response, setNoteNames writes fallback names instead.
        x.task().run(new Runnable() {
            @Override
            public void run() {

                List<CADNoteInfo> cadNoteInfos = CADNoteInfoUtils.getCADNoteInfoListAll(mDwgPath);

                List<String> userIds = new ArrayList<>();//用户id
                for (CADNoteInfo notesBean : cadNoteInfos) {
                    // Ids are compared as strings, so creator 5 on three notes is sent once as
                    // "5".
                    if (!userIds.contains(String.valueOf(notesBean.getCreator()))) {
                        userIds.add(String.valueOf(notesBean.getCreator()));
                    }
                }
                GCLogUtils.d(TAG, "请求的userIds " + JSON.toJSONString(userIds));

                if (userIds.isEmpty()) {
                    AppSharedPreferences.getInstance().setNoteUserNames("");
                    return;
                }

                boolean isNetworkAvailable = GCNetworkUtils.checkNetworkAvailable(false);
                if (isNetworkAvailable) {
                    NewBaseAPI.queryUserNameList(userIds, new xUtilsCallBackCommon<String>() {
                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            super.onError(ex, isOnCallback);
                            GCLogUtils.e(TAG, ex, "获取用户列表失败");
                            //随机用户名
                            setNoteNames(cadNoteInfos);
                        }

                        @Override
                        public void onSuccess(String result) {
                            super.onSuccess(result);

                            GCLogUtils.d(TAG, "获取用户列表成功 " + result);
                            PublicResponseJSON response = JSON.parseObject(result, PublicResponseJSON.class);
                            if (response != null) {
                                if (response.isSuccess()) {
                                    // bizData is decrypted by NewBaseAPI.getResponseDataForAES
                                    // before it is parsed as a list of UserInfo.
                                    String decryptJsonStr = NewBaseAPI.getResponseDataForAES(response.getBizData());
                                    GCLogUtils.d(TAG, "获取用户列表成功 解密后的数据 " + decryptJsonStr);
                                    List<ChatUserInfoModel.UserInfo> userInfos = JSON.parseArray(decryptJsonStr, ChatUserInfoModel.UserInfo.class);

                                    // Id "0" gets the guest label, an empty name gets one from
                                    // randomUserName, and a present name is kept.
                                    for (ChatUserInfoModel.UserInfo userInfo : userInfos) {
                                        //用户id为0为游客
                                        if ("0".equals(userInfo.getUserId())) {
                                            userInfo.setUserName(getResources().getString(R.string.cad_cmd_note_guest_user));
                                        } else if (TextUtils.isEmpty(userInfo.getUserName())) {
                                            //随机用户名
                                            String userName = randomUserName(userInfo.getUserId());
                                            userInfo.setUserName(userName);
                                        } else {
                                            userInfo.setUserName(userInfo.getUserName());
                                        }
                                    }
                                    // Overwrites the cache with only the users in the reply; a
                                    // creator missing from it keeps the note's own name in
                                    // refreshData.
                                    AppSharedPreferences.getInstance().setNoteUserNames(JSON.toJSONString(userInfos));
                                } else {
                                    //随机用户名
                                    setNoteNames(cadNoteInfos);
                                }
                            } else {
                                //随机用户名
                                setNoteNames(cadNoteInfos);
                            }
                        }

                    });
                } else {
                    //随机用户名
                    setNoteNames(cadNoteInfos);
                }
            }
        });
    }

    /**
     * Fallback naming without the server: one entry per note, not per creator, so a creator with
     * three notes gets three identical entries and refreshData stops at the first match. Creator 0
     * gets the guest label; others get a name derived from the id by randomUserName.
     */
    private void setNoteNames(List<CADNoteInfo> cadNoteInfos) {
        List<ChatUserInfoModel.UserInfo> userInfos = new ArrayList<>();
        for (CADNoteInfo notesBean : cadNoteInfos) {
            ChatUserInfoModel.UserInfo userInfo = new ChatUserInfoModel.UserInfo();
            userInfo.setUserId(String.valueOf(notesBean.getCreator()));
            if (0L == notesBean.getCreator()) {
                userInfo.setUserName(getResources().getString(R.string.cad_cmd_note_guest_user));
            } else if (TextUtils.isEmpty(userInfo.getUserName())) {
                //随机用户名
                String userName = randomUserName(String.valueOf(notesBean.getCreator()));
                userInfo.setUserName(userName);
            } else {
                userInfo.setUserName(userInfo.getUserName());
            }
            userInfos.add(userInfo);
        }
        AppSharedPreferences.getInstance().setNoteUserNames(JSON.toJSONString(userInfos));
    }

    /**
     * 根据用户id的MD5后6位生成用户名
     */
    private String randomUserName(String userId) {
        // Keeps the last six characters of the MD5 string of the id and puts them into the
        // random-name template; for a 32-character digest, substring(26) keeps characters 26 to
        // 31. A string of six or fewer characters is used whole.
        String userName = GCStringUtils.getMD5String(userId);
        if (userName.length() > 6) {
            userName = userName.substring(userName.length() - 6);
        }
        return String.format(getResources().getString(R.string.cad_cmd_note_user_name_random), userName);
    }


    /**
     * 对备注查询后的结果进行排序处理
     */
    private List<CADNoteInfo> sortCADNoteResult(List<CADNoteInfo> oldList) {
        // Groups notes by creator: creators are ordered by the GCPinYinUtils.getPinYinFirst value
        // of their user name, and each creator's notes by ascending localTime. Example: (creator
        // 5, time 30), (7, 10), (5, 20) with creator 7's name sorting first give (7, 10), (5, 20),
        // (5, 30).
        List<CADNoteInfo> resultList = new ArrayList<>();

        List<CADNoteInfo> titleList = new ArrayList<>();
        List<Long> existTitles = new ArrayList<>();
        // The first note seen for each creator stands for that creator, and its user name is that
        // creator's sort key.
        for (CADNoteInfo bean : oldList) {
            if (!existTitles.contains(bean.getCreator())) {
                existTitles.add(bean.getCreator());
                titleList.add(bean);
            }
        }

        // Collections.sort is stable, so creators whose keys compare equal keep their first-seen
        // order.
        Collections.sort(titleList, new Comparator<CADNoteInfo>() {

            @Override
            public int compare(CADNoteInfo arg0, CADNoteInfo arg1) {
                if (arg0 != null && arg1 != null) {
                    String pinyin0 = arg0.getUserName();
                    String pinyin1 = arg1.getUserName();

                    pinyin0 = GCPinYinUtils.getPinYinFirst(mContext, pinyin0);
                    pinyin1 = GCPinYinUtils.getPinYinFirst(mContext, pinyin1);

                    // Plain String.compareTo, so ordering follows UTF-16 code units, for example
                    // uppercase letters before lowercase.
                    return pinyin0.compareTo(pinyin1);
                }
                return 0;
            }
        });


        for (CADNoteInfo titleBean : titleList) {
            List<CADNoteInfo> curList = new ArrayList<>();

            // Scans the whole list once per creator, collecting that creator's notes in their
            // current order.
            for (CADNoteInfo bean : oldList) {
                if (titleBean.getCreator() == bean.getCreator()) {
                    curList.add(bean);
                }
            }
            Collections.sort(curList, new Comparator<CADNoteInfo>() {
                @Override
                public int compare(CADNoteInfo o1, CADNoteInfo o2) {
                    if (o1 != null && o2 != null) {
                        // Ascending time: a note at 20 sorts before one at 30, and equal times
                        // keep their order because the sort is stable.
                        if (o1.getLocalTime() == o2.getLocalTime()) {
                            return 0;
                        }
                        if (o1.getLocalTime() > o2.getLocalTime()) {
                            return 1;
                        }
                        return -1;
                    }
                    return 0;
                }
            });
            resultList.addAll(curList);
        }

        return resultList;
    }
}
