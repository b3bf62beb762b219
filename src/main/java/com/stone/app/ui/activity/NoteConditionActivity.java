/*
 * Shows a list of note filter choices in one of three modes chosen by the caller's CONDITION_TYPE
 * extra: note types (multi-select), note creators (multi-select) and creation-time ranges
 * (single-select). onCreate calls initView, which reads the intent extras and builds an adapter
 * whose rows render and toggle NoteCondition objects. It then calls initData, which fills
 * mNoteConditionList for the chosen mode and applies any preselection from the intent. The header
 * select-all button, the row taps and the mode helpers all share mNoteConditionList, mIsCheckAll
 * and intFindType. Pressing the condition button runs setCondition, which packs the checked rows
 * into a result Intent with RESULT_OK and finishes; the header left button finishes without
 * setting a result.
 */
package com.stone.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.caltedex.android.R;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopupext.listener.TimePickerListener;
import com.lxj.xpopupext.popup.TimePickerPopup;
import com.evlavo.adapter.BaseAdapterHelperRecyclerView;
import com.evlavo.adapter.BaseQuickAdapterRecyclerView;
import com.stone.app.model.ChatUserInfoModel;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.tools.GCDateUtils;
import com.stone.tools.GCFastClickUtils;
import com.stone.tools.GCStatusBarUtils;
import com.stone.tools.GCToastUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class NoteConditionActivity extends BaseActivity {
    // 传递数据标识。
    public static final String FROM_CHAT = "com.stone.app.ui.activity.FROM_CHAT";
    public static final String IS_GROUP = "com.stone.app.ui.activity.IS_GROUP";
    public static final String GROUP_ID = "com.stone.app.ui.activity.GROUP_ID";
    /**
     * Selects the mode: 1 for note type, 2 for creator, 3 for creation time; initView defaults it
     * to 1 when the extra is absent.
     */
    public static final String CONDITION_TYPE = "com.stone.app.ui.activity.CONDITION_TYPE";
    /**
     * Carries note type codes, not row positions, in both directions: incoming codes mark the
     * matching rows checked, and setCondition returns the codes of the checked rows under this
     * same key.
     */
    public static final String NOTE_TYPE_INDEX = "com.stone.app.ui.activity.NOTE_TYPE_INDEX";
    /**
     * Row position 0 to 4 in the creation-time list, or -1; an incoming value outside that range
     * makes the list lookup in initNoteDateConditionData throw IndexOutOfBoundsException.
     */
    public static final String NOTE_DATE_INDEX = "com.stone.app.ui.activity.NOTE_DATE_INDEX";
    /**
     * Start and end of the time range in epoch seconds, with 0 meaning unset; setCondition returns
     * them under the keys startDate and endDate, not under these names.
     */
    public static final String NOTE_START_DATE = "com.stone.app.ui.activity.NOTE_START_DATE";
    public static final String NOTE_END_DATE = "com.stone.app.ui.activity.NOTE_END_DATE";
    public static final String DWG_PATH = "com.stone.app.ui.activity.DWG_PATH";

    /**
     * Request code a caller can use when starting this screen for its result.
     */
    public static final int NOTE_CONDITION_REQUEST_CODE = 10;
    private static final String TAG = "NoteConditionActivity";

    /**
     * Read in initView before initData branches on it; the adapter's bind code and the row click
     * handler also branch on it.
     */
    public int mConditionType = 1;//1:批注类型  ; 2:创建者;  3:创建时间
    private RecyclerView mNoteRecyclerView;
    /**
     * Raw-typed adapter built in initView; its items are NoteCondition objects, and initData
     * attaches it to the RecyclerView only after the list for the mode is filled.
     */
    private BaseQuickAdapterRecyclerView mNoteConditionAdapter;
    private Button mConditionButton;
    /**
     * Rows of the current mode, shared by the adapter, selectAll, the select helpers and
     * setCondition; order matters because setCondition and the date logic address rows by
     * position.
     */
    private List<NoteCondition> mNoteConditionList;
    /**
     * Shown in place of the list when no creators are stored.
     */
    private LinearLayout mEmptyCreatorLayout;
    /**
     * Holds epoch seconds as read from the intent, milliseconds while the screen is open (initData
     * multiplies by 1000 and the date picker stores milliseconds), and seconds again once
     * setCondition divides by 1000 just before returning.
     */
    private long mStartDate = 0;
    private long mEndDate = 0;
    /**
     * Bit mask of checked note types, with bit n set for type code n; -1 stands for every type
     * after selectAll in type mode.
     */
    private int intFindType = -1;
    /**
     * Position of the checked creation-time row; rows 0 to 4 exist, and -1 means no index was
     * passed, which is treated like row 3, no limit.
     */
    private int mSelectDatePosition = -1;
    /**
     * Mirrors the header select-all icon: toggled by selectAll and recomputed from the rows by
     * selectNoteType and selectCreatorType.
     */
    private boolean mIsCheckAll = false;
    /**
     * Creator ids preselected by the caller through the userIds extra; null or empty means every
     * creator gets selected.
     */
    private long[] userIds;

    /**
     * Fills the day count into the description resource; the time list calls this with 1, 7 and
     * 30.
     */
    private String getNoteConditionDescription(int days) {
        return String.format(
                getResources().getString(R.string.cad_cmd_note_created_day_descrpition),
                String.valueOf(days));
    }

    /**
     * Fills the day count into the row-title resource, for the same three counts.
     */
    private String getNoteConditionName(int days) {
        return String.format(getResources().getString(R.string.cad_cmd_note_created_day), String.valueOf(days));
    }

    /**
     * @return zero hour of a specified date + day
     */
    private static Calendar getStartTime(Date currentDate, int day) {
        // Calendar.getInstance uses the default time zone, so the result is local midnight.
        Calendar todayStart = Calendar.getInstance();
        todayStart.setTime(currentDate);
        // The day offset is applied before the time fields are cleared, and add rolls across month
        // and year ends; with day -6 the result is 00:00:00.000 six calendar days before the given
        // date.
        todayStart.add(Calendar.DAY_OF_YEAR, day);
        todayStart.set(Calendar.HOUR_OF_DAY, 0);
        todayStart.set(Calendar.MINUTE, 0);
        todayStart.set(Calendar.SECOND, 0);
        todayStart.set(Calendar.MILLISECOND, 0);
        return todayStart;
    }

    /**
     * 初始化数据。
     */
    private void initData() {
        // Each branch sets the title and builds the rows for one mode; initView must already have
        // created the adapter, the RecyclerView and the buttons these builders use.
        if (mConditionType == 1) {//批注类型
            setHeaderTextViewTitle(getResources().getString(R.string.cad_cmd_note_type));
            initNoteTypeConditionData();
        } else if (mConditionType == 2) {//批注创建者
            setHeaderTextViewTitle(getResources().getString(R.string.cad_cmd_note_creator));
            initNoteCreatorConditionData();
        } else if (mConditionType == 3) {//批注创建时间
            mSelectDatePosition = getIntent().getIntExtra(NOTE_DATE_INDEX, -1);
            // Intent values are seconds and become milliseconds here for the date picker and the
            // date labels; unset values default to today's 00:00 and the current moment, so the
            // custom row opens with today's range.
            if (mStartDate == 0) {
                mStartDate = getStartTime(new Date(), 0).getTimeInMillis();
            } else {
                mStartDate = mStartDate * 1000;
            }
            if (mEndDate == 0) {
                mEndDate = new Date().getTime();
            } else {
                mEndDate = mEndDate * 1000;
            }
            setHeaderTextViewTitle(getResources().getString(R.string.cad_cmd_note_created_time));
            initNoteDateConditionData();
        }
    }

    /**
     * 初始化批注创建者条件
     */
    private void initNoteCreatorConditionData() {
        // A fresh list is made before any early return, so on the empty path it stays empty while
        // the condition button that would read it is hidden.
        mNoteConditionList = new ArrayList<NoteCondition>();

        // The creator choices come from a JSON array of user info cached in shared preferences,
        // not from the intent.
        String noteUserNames = AppSharedPreferences.getInstance().getNoteUserNames();
        if (TextUtils.isEmpty(noteUserNames)) {
            mEmptyCreatorLayout.setVisibility(View.VISIBLE);
            hideHeaderButtonRight(true);
            mConditionButton.setVisibility(View.GONE);
            return;
        }
        List<ChatUserInfoModel.UserInfo> list = JSON.parseArray(noteUserNames, ChatUserInfoModel.UserInfo.class);
        // A parsed list that is null or empty gets the same empty state as a missing string.
        if (list == null || list.size() <= 0) {
            mEmptyCreatorLayout.setVisibility(View.VISIBLE);
            hideHeaderButtonRight(true);
            mConditionButton.setVisibility(View.GONE);
            return;
        }
        // The key is the literal userIds, the same key setCondition returns in creator mode.
        userIds = getIntent().getLongArrayExtra("userIds");
        for (ChatUserInfoModel.UserInfo info : list) {
            // User ids are stored as strings; Long.parseLong throws NumberFormatException for a
            // non-numeric id.
            NoteCondition noteCondition = new NoteCondition(info.getUserName(), Long.parseLong(info.getUserId()));
            mNoteConditionList.add(noteCondition);
        }
        // With no preselection, selectAll runs after the adapter is set; since mIsCheckAll starts
        // false, the toggle turns it true and checks every row.
        if (userIds == null || userIds.length == 0) {
            mNoteRecyclerView.setAdapter(mNoteConditionAdapter);
            mNoteConditionAdapter.replaceAll(mNoteConditionList);
            selectAll();
        } else {
            // Each preselected id checks every row with that creator id; ids with no matching row
            // are ignored.
            for (long userId : userIds) {
                for (NoteCondition noteCondition : mNoteConditionList) {
                    if (userId == noteCondition.getCreator()) {
                        noteCondition.setChecked(true);
                    }
                }
            }
            mNoteRecyclerView.setAdapter(mNoteConditionAdapter);
            mNoteConditionAdapter.replaceAll(mNoteConditionList);
        }

    }

    /**
     * 初始化批注创建时间条件
     */
    private void initNoteDateConditionData() {
        // Row order is fixed, and setCondition relies on it: 0 today, 1 last 7 days, 2 last 30
        // days, 3 no limit, 4 custom range.
        mNoteConditionList = new ArrayList<NoteCondition>();

        NoteCondition noteCondition0 = new NoteCondition(getNoteConditionName(1), getNoteConditionDescription(1));
        mNoteConditionList.add(noteCondition0);
        NoteCondition noteCondition1 = new NoteCondition(getNoteConditionName(7), getNoteConditionDescription(7));
        mNoteConditionList.add(noteCondition1);
        NoteCondition noteCondition2 = new NoteCondition(getNoteConditionName(30), getNoteConditionDescription(30));
        mNoteConditionList.add(noteCondition2);
        NoteCondition noteCondition3 = new NoteCondition(getResources().getString(R.string.all), getResources().getString(R.string.cad_cmd_note_created_time_no_limit));
        mNoteConditionList.add(noteCondition3);
        NoteCondition noteCondition4 = new NoteCondition(getResources().getString(R.string.custom), getResources().getString(R.string.cad_cmd_note_created_time_custom));
        mNoteConditionList.add(noteCondition4);


        // Without an incoming index the no-limit row is checked while mSelectDatePosition stays
        // -1, which setCondition treats the same as row 3.
        if (mSelectDatePosition == -1) {
            mNoteConditionList.get(3).setChecked(true);
        } else {
            mNoteConditionList.get(mSelectDatePosition).setChecked(true);
        }
        mNoteRecyclerView.setAdapter(mNoteConditionAdapter);
        mNoteConditionAdapter.replaceAll(mNoteConditionList);

    }

    /**
     * 初始化批注类型条件
     */
    private void initNoteTypeConditionData() {
        // Rows appear in this display order, but each carries its own type code (third argument),
        // which differs from its position; intFindType and NOTE_TYPE_INDEX use the code, while
        // setCondition reads rows 2 and 6 (text and leader) by position.
        mNoteConditionList = new ArrayList<NoteCondition>();

        // The description is null, so the adapter hides the description and date views for these
        // rows.
        NoteCondition noteCondition0 = new NoteCondition(getResources().getString(R.string.cad_cmd_note_handdrawline), null, 4);
        mNoteConditionList.add(noteCondition0);
        NoteCondition noteCondition1 = new NoteCondition(getResources().getString(R.string.cad_cmd_note_arrow), null, 1);
        mNoteConditionList.add(noteCondition1);
        NoteCondition noteCondition2 = new NoteCondition(getResources().getString(R.string.cad_cmd_note_text), null, 6);
        mNoteConditionList.add(noteCondition2);
        NoteCondition noteCondition3 = new NoteCondition(getResources().getString(R.string.cad_cmd_note_cloud), null, 5);
        mNoteConditionList.add(noteCondition3);
        NoteCondition noteCondition4 = new NoteCondition(getResources().getString(R.string.cad_cmd_note_voice), null, 9);
        mNoteConditionList.add(noteCondition4);
        NoteCondition noteCondition5 = new NoteCondition(getResources().getString(R.string.cad_cmd_note_picture), null, 8);
        mNoteConditionList.add(noteCondition5);
        NoteCondition noteCondition6 = new NoteCondition(getResources().getString(R.string.cad_cmd_note_leader), null, 7);
        mNoteConditionList.add(noteCondition6);
        NoteCondition noteCondition7 = new NoteCondition(getResources().getString(R.string.cad_cmd_note_line), null, 0);
        mNoteConditionList.add(noteCondition7);
        NoteCondition noteCondition8 = new NoteCondition(getResources().getString(R.string.cad_cmd_note_rect), null, 2);
        mNoteConditionList.add(noteCondition8);
        NoteCondition noteCondition9 = new NoteCondition(getResources().getString(R.string.cad_cmd_note_ellipse), null, 3);
        mNoteConditionList.add(noteCondition9);

        // Incoming values are type codes matched against getNoteType, not list positions; for
        // example [1, 6] checks the arrow and text rows.
        List<Integer> integerArrayList = getIntent().getIntegerArrayListExtra(NOTE_TYPE_INDEX);
        if (integerArrayList == null || integerArrayList.size() == 0) {
            mNoteRecyclerView.setAdapter(mNoteConditionAdapter);
            mNoteConditionAdapter.replaceAll(mNoteConditionList);
            // Checks every row and sets intFindType to -1, since mIsCheckAll starts false.
            selectAll();
        } else {
            for (int index : integerArrayList) {
                for (NoteCondition noteCondition : mNoteConditionList) {
                    if (index == noteCondition.getNoteType()) {
                        noteCondition.setChecked(true);
                    }
                }
            }
            mNoteRecyclerView.setAdapter(mNoteConditionAdapter);
            mNoteConditionAdapter.replaceAll(mNoteConditionList);
            // Rebuilds intFindType and the header icon from the preselection; codes 1 and 6 give 2
            // + 64 = 66.
            selectNoteType();
        }
    }

    /**
     * 初始化界面。
     */
    private void initView() {

        // Extras are read before the layout is set; start and end stay in seconds until initData
        // converts them.
        mConditionType = getIntent().getIntExtra(CONDITION_TYPE, 1);
        mStartDate = getIntent().getLongExtra(NOTE_START_DATE, 0);
        mEndDate = getIntent().getLongExtra(NOTE_END_DATE, 0);

        setContentLayout(R.layout.cadmain_note_find_condition);
        showBaseHeader();

        baseView.setBackgroundColor(getResources().getColor(R.color.app_color_main_black2));
        base_header.setBackgroundColor(getResources().getColor(R.color.app_color_main_black2));
        getHeaderTextViewTitle().setTextColor(getResources().getColor(sg.bigo.ads.R.color.white));
        getHeaderButtonRight().setTextColor(getResources().getColor(sg.bigo.ads.R.color.white));

        // Clicks on the header buttons and the condition button all go to this class's onClick
        // override.
        getHeaderButtonLeft().setOnClickListener(this);

        // Only the two multi-select modes set up the select-all header button; it starts with the
        // unchecked icon, and selectAll and the select helpers switch it.
        if (mConditionType == 1 || mConditionType == 2) {
            hideHeaderButtonRight(false);
            getHeaderButtonRight().setText(getResources().getString(R.string.select_all));
            getHeaderButtonRight().setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.checkbox_circle_nor), null, null, null);
            getHeaderButtonRight().setOnClickListener(this);
        }
        getHeaderButtonLeft().setCompoundDrawablesWithIntrinsicBounds(
                getDrawable(R.drawable.chat_ic_back),
                null, null, null);

        mNoteRecyclerView = (RecyclerView) findViewById(R.id.note_condition_recyclerview);
        // With no item animator, notifyItemChanged after a toggle redraws the row without the
        // default change animation.
        mNoteRecyclerView.setItemAnimator(null);
        mNoteRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Each bind sets the check state and name, decides whether the description and the custom
        // date range are visible, and installs fresh click listeners that capture this row's
        // NoteCondition and holder.
        mNoteConditionAdapter = new BaseQuickAdapterRecyclerView<NoteCondition, BaseAdapterHelperRecyclerView>(this, R.layout.cadmain_note_condition_items) {
            @Override
            protected void convert(final BaseAdapterHelperRecyclerView baseAdapterHelperRecyclerView, final NoteCondition noteCondition) {
                baseAdapterHelperRecyclerView.setChecked(R.id.note_condition_checked_view, noteCondition.isChecked());
                baseAdapterHelperRecyclerView.setText(R.id.note_condition_name_view, noteCondition.getName());
                // Type rows pass a null description, and creator rows use the name-and-id
                // constructor, which leaves it null too, so only time rows show a description.
                if (noteCondition.getDescription() == null) {
                    baseAdapterHelperRecyclerView.getView(R.id.note_condition_description_view).setVisibility(View.GONE);
                    baseAdapterHelperRecyclerView.getView(R.id.date_layout).setVisibility(View.GONE);
                } else {
                    baseAdapterHelperRecyclerView.getView(R.id.note_condition_description_view).setVisibility(View.VISIBLE);
                    if (mConditionType == 3) {
                        // The start and end labels appear only on the selected row, and only if it
                        // is the last row, which is the custom row at position 4.
                        if (mSelectDatePosition == baseAdapterHelperRecyclerView.getLayoutPosition() && mSelectDatePosition == mNoteConditionAdapter.getItemCount() - 1) {
                            baseAdapterHelperRecyclerView.getView(R.id.date_layout).setVisibility(View.VISIBLE);
                            // 日期有效时才显示
                            if (mStartDate > 0) {
                                // Values here are milliseconds, either converted in initData or
                                // set by the date picker.
                                baseAdapterHelperRecyclerView.setText(R.id.start_date, GCDateUtils.getDateToString_YYYY_MM_DD_EN(new Date(mStartDate)));
                            }
                            if (mEndDate > 0) {
                                baseAdapterHelperRecyclerView.setText(R.id.end_date, GCDateUtils.getDateToString_YYYY_MM_DD_EN(new Date(mEndDate)));
                            }
                        } else {
                            baseAdapterHelperRecyclerView.getView(R.id.date_layout).setVisibility(View.GONE);
                        }
                    } else {
                        baseAdapterHelperRecyclerView.getView(R.id.date_layout).setVisibility(View.GONE);
                    }
                }

                // These listeners are attached on every row, but the date labels are visible only
                // on the selected custom row; argument 0 edits the start, 1 the end.
                baseAdapterHelperRecyclerView.getView(R.id.start_date).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (GCFastClickUtils.isNotFastClick()) {
                            showDatePicker(0);
                        }
                    }
                });
                baseAdapterHelperRecyclerView.getView(R.id.end_date).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (GCFastClickUtils.isNotFastClick()) {
                            showDatePicker(1);
                        }
                    }
                });


                // For type and creator rows this sets null text on a view that is already hidden.
                baseAdapterHelperRecyclerView.setText(R.id.note_condition_description_view, noteCondition.getDescription());
                baseAdapterHelperRecyclerView.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Type and creator rows toggle freely; only this row is rebound, then the
                        // mask or the header icon is recomputed from all rows.
                        if (mConditionType == 1) {
                            noteCondition.setChecked(!noteCondition.isChecked());
                            mNoteConditionAdapter.notifyItemChanged(baseAdapterHelperRecyclerView.getLayoutPosition());
                            selectNoteType();
                        } else if (mConditionType == 2) {
                            noteCondition.setChecked(!noteCondition.isChecked());
                            mNoteConditionAdapter.notifyItemChanged(baseAdapterHelperRecyclerView.getLayoutPosition());
                            selectCreatorType();
                        } else if (mConditionType == 3) {
                            // Time rows behave like radio buttons: tapping the already selected
                            // row does nothing, so one row stays checked. A new choice unchecks
                            // every other row and rebinds the whole list so the old row clears and
                            // the custom date range shows or hides.
                            if (mSelectDatePosition != baseAdapterHelperRecyclerView.getLayoutPosition()) {
                                noteCondition.setChecked(true);
                                int layoutPosition = baseAdapterHelperRecyclerView.getLayoutPosition();
                                mSelectDatePosition = layoutPosition;
                                for (int i = 0; i < mNoteConditionList.size(); i++) {
                                    if (i != layoutPosition) {
                                        mNoteConditionList.get(i).setChecked(false);
                                    }
                                }
                                mNoteConditionAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
            }
        };
        mConditionButton = (Button) findViewById(R.id.note_condition_button);
        mEmptyCreatorLayout = (LinearLayout) findViewById(R.id.empty_creator_layout);
        // Leads through onClick to setCondition, once at least one row is checked in the
        // multi-select modes.
        mConditionButton.setOnClickListener(this);
    }

    /**
     * 切换全选/全不选
     */
    private void selectAll() {
        // Toggles rather than sets: the first call after opening checks every row, and the next
        // call clears them all.
        mIsCheckAll = !mIsCheckAll;
        if (mIsCheckAll) {
            getHeaderButtonRight().setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.checkbox_circle_down), null, null, null);
        } else {
            getHeaderButtonRight().setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.checkbox_circle_nor), null, null, null);
        }
        for (NoteCondition noteCondition : mNoteConditionList) {
            noteCondition.setChecked(mIsCheckAll);
        }
        // Only type mode keeps a mask; creator mode changes just the rows and the icon.
        if (mConditionType == 1) {
            intFindType = -1;
        }
        // Rebinds every row so the new check states show.
        mNoteConditionAdapter.notifyDataSetChanged();
    }

    /**
     * 选中选项回调处理
     */
    private void selectNoteType() {
        // intFindType is rebuilt from scratch on every row toggle and when the screen opens with a
        // preselection. It stays at -1 after selectAll until a row is tapped.
        intFindType = 0;

        for (NoteCondition noteCondition : mNoteConditionList) {
            if (noteCondition.isChecked()) {
                // Adds bit noteType for each checked row; each code 0 to 9 occurs once, so the sum
                // equals a bitwise OR. For example line (0), rect (2) and ellipse (3) give 1 + 4 +
                // 8 = 13.
                intFindType += (1 << noteCondition.getNoteType());
            }
        }

        // The header icon follows the rows: all checked shows the checked icon, and any unchecked
        // row shows the empty one.
        boolean isAllSelect = true;
        for (NoteCondition noteCondition : mNoteConditionList) {
            // 选项中有一个没选中就显示全部不选中
            if (!noteCondition.isChecked()) {
                isAllSelect = false;
                break;
            }
        }
        mIsCheckAll = isAllSelect;
        if (mIsCheckAll) {
            getHeaderButtonRight().setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.checkbox_circle_down), null, null, null);
        } else {
            getHeaderButtonRight().setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.checkbox_circle_nor), null, null, null);
        }
    }

    /**
     * 控制全选按钮显示状态
     */
    private void selectCreatorType() {

        // Same header-icon rule as selectNoteType; creator mode keeps no mask, so only mIsCheckAll
        // and the icon change.
        boolean isAllSelect = true;
        for (NoteCondition noteCondition : mNoteConditionList) {
            if (!noteCondition.isChecked()) {
                isAllSelect = false;
                break;
            }
        }
        mIsCheckAll = isAllSelect;
        if (mIsCheckAll) {
            getHeaderButtonRight().setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.checkbox_circle_down), null, null, null);
        } else {
            getHeaderButtonRight().setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.checkbox_circle_nor), null, null, null);
        }
    }


    /**
     * 设置选中的条件，并返回至上个界面
     */
    private void setCondition() {
        // Every mode sends conditionType and a display string under content, plus mode-specific
        // keys.
        Intent intent = new Intent();
        int index = 0;
        intent.putExtra("conditionType", mConditionType);
        String content = "";
        if (mConditionType == 1) {
            intent.putExtra("intFindType", intFindType);
            // Rows 2 and 6 are the text and leader rows by the order fixed in
            // initNoteTypeConditionData; hideKeyword is true when neither is checked, and
            // reordering the rows would change which types this tests.
            if (!mNoteConditionList.get(2).isChecked() && !mNoteConditionList.get(6).isChecked()) {
                intent.putExtra("hideKeyword", true);
            } else {
                intent.putExtra("hideKeyword", false);
            }
            // Counts the checked rows in index and keeps the last checked name, which is used only
            // when exactly one row is checked.
            for (NoteCondition noteCondition : mNoteConditionList) {
                if (noteCondition.isChecked()) {
                    content = noteCondition.getName();
                    index++;
                }
            }
            ArrayList<Integer> indexList = new ArrayList<>();
            for (NoteCondition noteCondition : mNoteConditionList) {
                if (noteCondition.isChecked()) {
                    indexList.add(noteCondition.getNoteType());
                }
            }
            // One checked row gives its name; none or all ten give the all label; anything else
            // gives the multi-select label. For example, checking arrow and text gives the multi
            // label with intFindType 66.
            if (index == 1) {
                intent.putExtra("content", content);
            } else if (index == 0 || index == mNoteConditionList.size()) {
                intent.putExtra("content", getResources().getString(R.string.all));
            } else {
                intent.putExtra("content", getResources().getString(R.string.cad_cmd_note_select_multi));
            }

            // Type codes of the checked rows in list order, so the caller can pass them back in
            // NOTE_TYPE_INDEX to restore the selection.
            intent.putIntegerArrayListExtra(NOTE_TYPE_INDEX, indexList);
            setResult(RESULT_OK, intent);

        } else if (mConditionType == 2) {
            // Collects the creator ids of checked rows; content ends up as the last checked name.
            List<Long> creatorList = new ArrayList<>();
            for (NoteCondition noteCondition : mNoteConditionList) {
                if (noteCondition.isChecked()) {
                    creatorList.add(noteCondition.getCreator());
                    content = noteCondition.getName();
                }
            }
            // A single checked row gives its name unless it is also the only creator, in which
            // case the all label is used.
            if (creatorList.size() == 1) {
                if (creatorList.size() == mNoteConditionList.size()) {
                    intent.putExtra("content", getResources().getString(R.string.all));
                } else {
                    intent.putExtra("content", content);
                }
            } else if (creatorList.size() == 0 || creatorList.size() == mNoteConditionList.size()) {
                intent.putExtra("content", getResources().getString(R.string.all));
            } else {
                intent.putExtra("content", getResources().getString(R.string.cad_cmd_note_select_multi));
            }
            // Unboxes the ids into a primitive array, the form initNoteCreatorConditionData reads
            // back with getLongArrayExtra.
            long[] ids = new long[creatorList.size()];
            for (int i = 0; i < creatorList.size(); i++) {
                ids[i] = creatorList.get(i);
            }
            // When the header shows all selected, userIds is sent as an empty ArrayList of Long
            // instead of a long array, so the receiver gets a different extra type for this case.
            if (mIsCheckAll) {
                //选中全选的时候传参数
                intent.putExtra("userIds", new ArrayList<Long>());
            } else {
                intent.putExtra("userIds", ids);
            }
            setResult(RESULT_OK, intent);
        } else if (mConditionType == 3) {
            // The all label is kept only if the position matches none of the branches below.
            content = getResources().getString(R.string.all);
            Calendar todayStart = Calendar.getInstance();
            if (mSelectDatePosition == 0) {//今天
                content = mNoteConditionList.get(0).getName();
                Date endDate = new Date();
                // Start is local midnight today and end is the current moment, both in epoch
                // seconds.
                mStartDate = getStartTime(endDate, 0).getTimeInMillis() / 1000;
                mEndDate = endDate.getTime() / 1000;
            } else if (mSelectDatePosition == 1) {//最近7天
                content = mNoteConditionList.get(1).getName();
                Date endDate = new Date();
                // The offset -(7 - 1) = -6 makes the range seven calendar days including today,
                // from midnight six days ago up to now; the 30-day branch works the same way with
                // -29.
                mStartDate = getStartTime(endDate, -(7 - 1)).getTimeInMillis() / 1000;
                mEndDate = endDate.getTime() / 1000;
            } else if (mSelectDatePosition == 2) {//最近30天
                content = mNoteConditionList.get(2).getName();
                Date endDate = new Date();
                mStartDate = getStartTime(endDate, -(30 - 1)).getTimeInMillis() / 1000;
                mEndDate = endDate.getTime() / 1000;
            } else if (mSelectDatePosition == 3 || mSelectDatePosition == -1) {//不限
                content = mNoteConditionList.get(3).getName();
                mStartDate = 0;
                mEndDate = 0;
            } else if (mSelectDatePosition == 4) {//自定义
                // The label is formatted from the millisecond values, before the order check and
                // the conversion to seconds.
                content = GCDateUtils.getDateToString_YYYY_MM_DD_EN(new Date(mStartDate)) + getResources().getString(R.string.cad_cmd_note_start_to_end) + GCDateUtils.getDateToString_YYYY_MM_DD_EN(new Date(mEndDate));
                // Start is midnight of its picked day and end is the picked moment, so picking the
                // same day for both passes. On error the toast shows and the method returns
                // without finishing, leaving both values in milliseconds so the user can adjust
                // them.
                if (mStartDate > mEndDate) {
                    GCToastUtils.showToastPublic(getResources().getString(R.string.cad_cmd_note_select_date_error));
                    return;
                }
                // Back to epoch seconds, the unit callers pass in NOTE_START_DATE and
                // NOTE_END_DATE.
                mStartDate = mStartDate / 1000;
                mEndDate = mEndDate / 1000;
            }
            // The position is returned as is, including -1, so the caller can reopen the screen on
            // the same row.
            intent.putExtra(NOTE_DATE_INDEX, mSelectDatePosition);
            intent.putExtra("startDate", mStartDate);
            intent.putExtra("endDate", mEndDate);
            intent.putExtra("content", content);
            setResult(RESULT_OK, intent);
        }
        // Reached in every path except the rejected custom range.
        finish();
    }


    /**
     * Index 0 edits the start date and 1 the end date; the picker opens on today, not on the value
     * it replaces.
     */
    private void showDatePicker(final int index) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        TimePickerPopup timePickerPopup = new TimePickerPopup(this).setDefaultDate(calendar)
                .setTimePickerListener(new TimePickerListener() {
                    @Override
                    public void onTimeChanged(Date date) {

                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onTimeConfirm(Date date, View view) {
                        // Start is cut to local midnight of the picked day, while end keeps the
                        // picked moment, both in milliseconds; rebinding the list refreshes the
                        // custom row's labels.
                        if (index == 0) {
                            mStartDate = getStartTime(date, 0).getTimeInMillis();
                        }
                        if (index == 1) {
                            mEndDate = date.getTime();
                        }
                        mNoteConditionAdapter.notifyDataSetChanged();
                    }

                });
        XPopup.Builder builder = new XPopup.Builder(this);
        builder.asCustom(timePickerPopup)
                .show();
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Each check uses &&, so GCFastClickUtils.isNotFastClick is called only for the view that
        // was clicked. With no result set, finishing here returns RESULT_CANCELED to a caller that
        // started the screen for a result.
        if (v == getHeaderButtonLeft() && GCFastClickUtils.isNotFastClick()) {
            finish();
        }
        if (v == getHeaderButtonRight() && GCFastClickUtils.isNotFastClick()) {
            selectAll();
        }
        // Type and creator modes require at least one checked row; time mode has no warning
        // branch, and it keeps one row checked, so it goes straight to setCondition.
        if (v == mConditionButton && GCFastClickUtils.isNotFastClick()) {
            boolean isSelected = false;
            for (NoteCondition noteCondition : mNoteConditionList) {
                if (noteCondition.isChecked()) {
                    isSelected = true;
                    break;
                }
            }
            if (!isSelected) {
                if (mConditionType == 1) {
                    GCToastUtils.showToastPublic(getResources().getString(R.string.cad_cmd_less_than_one_note));
                    return;
                } else if (mConditionType == 2) {
                    GCToastUtils.showToastPublic(getResources().getString(R.string.cad_cmd_less_than_one_creator));
                    return;
                }
            }
            setCondition();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before initData, because initData uses the adapter, the RecyclerView,
        // the buttons and the extras read in initView.
        super.onCreate(savedInstanceState);
        GCStatusBarUtils.setStatusBarTextColor(this, false);
        GCStatusBarUtils.setNavigationBarColor(this, ContextCompat.getColor(this, R.color.app_color_main_black1));
        // 初始化界面资源
        initView();
        // 初始化数据
        initData();
    }

    /**
     * Holds one selectable row: a name and a checked flag in every mode, plus a creator id for
     * creator rows, a note type code for type rows, and a description that only time rows set. It
     * is an inner class, so each instance is tied to its activity.
     */
    public class NoteCondition {
        private String name;
        private String description;
        private boolean checked;
        private long creator;
        private int noteType;

        public NoteCondition(String name) {
            this.name = name;
        }

        /**
         * Used for creator rows; the description stays null.
         */
        public NoteCondition(String name, long creator) {
            this.name = name;
            this.creator = creator;
        }

        public NoteCondition(String name, String description) {
            this.name = name;
            this.description = description;
        }

        /**
         * Used for type rows; selectNoteType uses noteType as a bit position in intFindType.
         */
        public NoteCondition(String name, String description, int noteType) {
            this.name = name;
            this.description = description;
            this.noteType = noteType;
        }

        /**
         * Flipped by row taps, selectAll and the preselection loops; the adapter reads it on each
         * bind.
         */
        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public void setCreator(long creator) {
            this.creator = creator;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNoteType(int noteType) {
            this.noteType = noteType;
        }

        public boolean isChecked() {
            return checked;
        }

        /**
         * Stays 0 for rows not built with the creator constructor.
         */
        public long getCreator() {
            return creator;
        }

        public String getDescription() {
            return description;
        }

        public String getName() {
            return name;
        }

        public int getNoteType() {
            return noteType;
        }
    }
}
