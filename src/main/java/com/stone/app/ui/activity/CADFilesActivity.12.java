package com.stone.app.ui.activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.caltedex.android.R;
import com.rensabex.FindResultModel;
import com.rensabex.cmd.OCS_CMD_FIND_TYPE;
import com.lxj.xpopup.core.BasePopupView;
import com.stone.app.ApplicationStone;
import com.stone.app.http.NewBaseAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.model.CADMeasureScale;
import com.stone.app.model.PublicResponseJSON;
import com.stone.app.model.QuickCommendModel;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.adapter.QuickCommendAdapter;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.PopupWindowsCADMeasureScale;
import com.stone.tools.GCDateUtils;
import com.stone.tools.GCInputKeyBoardUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.MikyouCommonDialog;
import java.util.Date;
import java.util.List;

public class CADFilesActivity extends BaseActivity implements GCInputKeyBoardUtils.OnSoftKeyboardChangeListener {
    public static CADFilesActivity m_instance;
    public static boolean boolKeyboardShown;
    /**
     * -1 means no result is selected. It is static, so it is shared by every instance of this
     * activity.
     */
    private static int intFindResultPosition = -1;
    private static int intFindResultCount;
    private Context mContext;
    private String strHelpUrl = "";
    private boolean boolHelpSelf = false;
    public String strTipsMessageValue = "";
    public int intCurrentOpenModeValue = 1;
    private EditText editTextFindInputValue;
    private EditText editTextReplaceValue;
    private RecyclerView quickCommendRecyclerView;
    private QuickCommendAdapter quickCommendAdapter;
    private List<QuickCommendModel> quickCommendList;
    private CheckBox checkBoxFindType0;
    private CheckBox checkBoxFindType1;
    private CheckBox checkBoxFindType2;
    private CheckBox checkBoxFindType3;
    private CheckBox checkBoxFindType4;
    private CheckBox checkBoxFindType5;
    private int find_nType;
    private int find_nOptions;

    /**
     * Replaces only the current find result. An entry already marked replaced is not replaced
     * again; the user gets a toast instead.
     */
    private void getFindReplaceSingle() {
        try {
            String strReplace = editTextReplaceValue.getText().toString().trim();
            //隐藏软键盘
            boolKeyboardShown = false;
            GCInputKeyBoardUtils.hideSoftInput(mContext, editTextReplaceValue);
            //显示拖动图标
            layoutFindResultView.findViewById(R.id.viewMoveBar).setVisibility(View.VISIBLE);
            // A position of -1 means nothing is selected yet, so a single replace acts on the
            // first result.
            if (intFindResultPosition < 0) {
                intFindResultPosition = 0;
            }
            // Guards against an unset list or a stale position that is past the end of the current
            // results.
            if (m_ListFindResultModels != null && m_ListFindResultModels.size() > intFindResultPosition) {
                FindResultModel mFindResultModel = m_ListFindResultModels.get(intFindResultPosition);
                // If this result is already replaced, the selection moves to the next result when
                // there is one, and failed3 is shown. On the last result nothing moves and failed4
                // is shown.
                if (mFindResultModel.isbReplaced()) {
                    if (intFindResultPosition < intFindResultCount - 1) {
                        if (intFindResultPosition >= 0) {
                            int intNextPosition = intFindResultPosition + 1;
                            if (intNextPosition < intFindResultCount) {
                                ApplicationStone.getInstance().getJNIMethodCall().SetFindIndex(intNextPosition);
                            }
                        }
                        GCToastUtils.showToastPublic(m_instance.getString(R.string.drawing_find_replace_tips_failed3));
                    } else {
                        GCToastUtils.showToastPublic(m_instance.getString(R.string.drawing_find_replace_tips_failed4));
                    }
                } else {
                    // Cleared before OnReplace so the results that follow the replace are not
                    // handled as a fresh find.
                    boolStartFindResult = false;
                    ApplicationStone.getInstance().getJNIMethodCall().OnReplace(strReplace, intFindResultPosition);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 替换所有
     */
    private void getFindReplaceAll() {
        // Read before the dialog opens, so the text in the field at click time is what gets used.
        final String strReplace = editTextReplaceValue.getText().toString().trim();
        m_MikyouCommonDialog_Public_Current = new MikyouCommonDialog(mContext, mContext.getResources().getString(R.string.drawing_find_replace_tips_all), "", mContext.getResources().getString(R.string.ok), mContext.getResources().getString(R.string.cad_cancel), false).setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogPositiveListener(View view, DialogInterface dialog, int whichButtonID) {
                //隐藏软键盘
                boolKeyboardShown = false;
                GCInputKeyBoardUtils.hideSoftInput(mContext, editTextReplaceValue);
                //显示拖动图标
                layoutFindResultView.findViewById(R.id.viewMoveBar).setVisibility(View.VISIBLE);
                // Resets the selection, because after a replace-all the old index no longer points
                // at a known result.
                intFindResultPosition = -1;
                boolStartFindResult = false;
                // Passes -1 as the index, while a single replace always passes a position of 0 or
                // more.
                ApplicationStone.getInstance().getJNIMethodCall().OnReplace(strReplace, -1);
            }

            @Override
            public void dialogNegativeListener(View view, DialogInterface dialog, int whichButtonID) {

            }
        });
        m_MikyouCommonDialog_Public_Current.showDialog();
    }

    /**
     * Static access relies on m_instance having been set. It returns null if this layout has no
     * such view.
     */
    public static ListView getFindResultListView() {
        return (ListView) m_instance.findViewById(R.id.listViewFindResult);
    }

    /**
     * 根据勾选的类型计算查找类型值
     */
    private void getFindTypeIntValue() {
        // Each checked box adds its constants to the mask. Box 1 adds both the dimension and
        // multileader types, and box 2 adds both text and mtext.
        find_nType = 0;
        // Only box 5 is null-checked. The other boxes are assumed to be set up together with it.
        if (checkBoxFindType5 != null) {
            if (checkBoxFindType0.isChecked()) {
                find_nType += OCS_CMD_FIND_TYPE.kFindTypeAttribute.toInt();
            }
            if (checkBoxFindType1.isChecked()) {
                find_nType += OCS_CMD_FIND_TYPE.kFindTypeDim.toInt();
                find_nType += OCS_CMD_FIND_TYPE.KFindTypeMLeader.toInt();
            }
            if (checkBoxFindType2.isChecked()) {
                find_nType += OCS_CMD_FIND_TYPE.kFindTypeText.toInt();
                find_nType += OCS_CMD_FIND_TYPE.kFindTypeMtext.toInt();
            }
            if (checkBoxFindType3.isChecked()) {
                find_nType += OCS_CMD_FIND_TYPE.kFindTypeTable.toInt();
            }
            if (checkBoxFindType4.isChecked()) {
                find_nType += OCS_CMD_FIND_TYPE.kFindTypeLinkExplain.toInt();
            }
            if (checkBoxFindType5.isChecked()) {
                find_nType += OCS_CMD_FIND_TYPE.kFindTypeLink.toInt();
            }
        } else {
            //类型勾选框未初始化时使用全部类型
            find_nType = 255;
        }
    }

    public static View getLayoutFindResultView() {
        return m_instance.findViewById(R.id.layoutFindResultView);
    }

    /**
     * 开始查找
     */
    private void getStartFindResult(boolean search) {
        // With search true (live typing), the keyboard and focus stay as they are. Otherwise a
        // non-empty query closes the keyboard and shows the drag bar.
        String strFindInputValue = editTextFindInputValue.getText().toString().trim();
        // The type and option values must be computed before OnFind reads find_nType and
        // find_nOptions.
        getFindTypeIntValue();
        getFindOptionIntValue();
        // Set before OnFind so that results coming back are handled as a new find. The start time
        // is recorded for timing that find.
        boolStartFindResult = true;
        lgFindTimeStart = System.currentTimeMillis();
        ApplicationStone.getInstance().getJNIMethodCall().OnFind(strFindInputValue, find_nType, find_nOptions, 1);
        if (!TextUtils.isEmpty(strFindInputValue) && !search) {
            editTextFindInputValue.clearFocus();
            editTextReplaceValue.clearFocus();
            //隐藏软键盘
            boolKeyboardShown = false;
            GCInputKeyBoardUtils.hideSoftInput(mContext, editTextFindInputValue);
            //显示拖动图标
            layoutFindResultView.findViewById(R.id.viewMoveBar).setVisibility(View.VISIBLE);
        }
        // Saved even when empty, so an empty query also clears the stored value.
        AppSharedPreferences.getInstance().setCADFindInputValue(editTextFindInputValue.getText().toString().trim());
    }

    /**
     * Shows or hides each toolbox entry and returns how many were hidden. Each entry adds at most
     * 1, so the result is 0 to 6.
     */
    private int hideToolsBoxCount() {
        int hideCount = 0;
        if (checkFunctionPointShow("mcv_drawing_find_replace_text")) {
            ((View) findViewById(R.id.viewShowCmd_find_replace)).setVisibility(View.VISIBLE);
            ((View) findViewById(R.id.buttonCmd_find_replace_padding)).setVisibility(View.VISIBLE);
            if (checkFunctionPointShowFree("mcv_drawing_find_replace_text")) {
                ((ImageView) findViewById(R.id.imageView_find_replace)).setImageResource(R.drawable.vip_mark_null);
            }
        } else {
            hideCount++;
            ((View) findViewById(R.id.viewShowCmd_find_replace)).setVisibility(View.GONE);
            ((View) findViewById(R.id.buttonCmd_find_replace_padding)).setVisibility(View.GONE);
        }
        // Block insert and incremental text copy only appear in open mode 1.
        if (checkFunctionPointShow("mcv_drawing_insert_block") && intCurrentOpenModeValue == 1) {
            ((View) findViewById(R.id.viewShowCmd_Edit_vip_BlockInsert)).setVisibility(View.VISIBLE);
            ((View) findViewById(R.id.buttonCmd_Edit_vip_BlockInsert_padding)).setVisibility(View.VISIBLE);
            if (checkFunctionPointShowFree("mcv_drawing_insert_block")) {
                ((ImageView) findViewById(R.id.imageView_Edit_vip_BlockInsert)).setImageResource(R.drawable.vip_mark_null);
            }
        } else {
            hideCount++;
            ((View) findViewById(R.id.viewShowCmd_Edit_vip_BlockInsert)).setVisibility(View.GONE);
            ((View) findViewById(R.id.buttonCmd_Edit_vip_BlockInsert_padding)).setVisibility(View.GONE);
        }
        if (intCurrentOpenModeValue == 1 && checkFunctionPointShow("mcv_drawing_incremental_copy_text")) {
            ((View) findViewById(R.id.viewShowCmd_Text_Increase)).setVisibility(View.VISIBLE);
            ((View) findViewById(R.id.buttonCmd_Text_Increase_padding)).setVisibility(View.VISIBLE);
            // Unlike the other entries, the free variant here uses vip_icon_free, not
            // vip_mark_null.
            if (checkFunctionPointShowFree("mcv_drawing_incremental_copy_text")) {
                ((ImageView) findViewById(R.id.imageView_Text_Increase)).setImageResource(R.drawable.vip_icon_free);
            }
        } else {
            hideCount++;
            ((View) findViewById(R.id.viewShowCmd_Text_Increase)).setVisibility(View.GONE);
            ((View) findViewById(R.id.buttonCmd_Text_Increase_padding)).setVisibility(View.GONE);
        }
        if (checkFunctionPointShow("mcv_drawing_block_number")) {
            ((View) findViewById(R.id.viewShowCmd_Edit_vip_BlockCount)).setVisibility(View.VISIBLE);
            ((View) findViewById(R.id.buttonCmd_Edit_vip_block_padding)).setVisibility(View.VISIBLE);
            if (checkFunctionPointShowFree("mcv_drawing_block_number")) {
                ((ImageView) findViewById(R.id.imageView_Edit_vip_BlockCount)).setImageResource(R.drawable.vip_mark_null);
            }
        } else {
            hideCount++;
            ((View) findViewById(R.id.viewShowCmd_Edit_vip_BlockCount)).setVisibility(View.GONE);
            ((View) findViewById(R.id.buttonCmd_Edit_vip_block_padding)).setVisibility(View.GONE);
        }

        // Coordinate mark needs a mode other than 0, Chinese language, and checkChinaPoint(). Each
        // failure path adds exactly one to the count.
        if (intCurrentOpenModeValue == 0 || !checkLanguageChinese()) {
            hideCount++;
            ((View) findViewById(R.id.viewShowCmd_Edit_vip_CoordMark)).setVisibility(View.GONE);
            ((View) findViewById(R.id.buttonCmd_Edit_vip_CoordMark_padding)).setVisibility(View.GONE);
        } else {
            ((View) findViewById(R.id.viewShowCmd_Edit_vip_CoordMark)).setVisibility(View.VISIBLE);
            ((View) findViewById(R.id.buttonCmd_Edit_vip_CoordMark_padding)).setVisibility(View.VISIBLE);
            if (!checkChinaPoint()) {
                hideCount++;
                ((View) findViewById(R.id.viewShowCmd_Edit_vip_CoordMark)).setVisibility(View.GONE);
                ((View) findViewById(R.id.buttonCmd_Edit_vip_CoordMark_padding)).setVisibility(View.GONE);
            }
        }
        if (checkFunctionPointShow("mcv_drawing_bookmark")) {
            ((View) findViewById(R.id.viewShowCmd_View_Tag)).setVisibility(View.VISIBLE);
            ((View) findViewById(R.id.buttonCmd_View_Tag_padding)).setVisibility(View.VISIBLE);
            if (checkFunctionPointShowFree("mcv_drawing_bookmark")) {
                ((ImageView) findViewById(R.id.viewVIPMark_Cmd_View_Tag)).setImageResource(R.drawable.vip_mark_null);
            }
        } else {
            hideCount++;
            ((View) findViewById(R.id.viewShowCmd_View_Tag)).setVisibility(View.GONE);
            ((View) findViewById(R.id.buttonCmd_View_Tag_padding)).setVisibility(View.GONE);
        }
        return hideCount;
    }

    /**
     * 初始化底部工具栏
     */
    private void initBottomToolsBar() {
        // Panel views are looked up before the init calls. Any exception skips every init step
        // after it, and it is only printed.
        try {
            //主面板
            cmdTableMainMenus = (View) findViewById(R.id.cmdTableMainMenus);
            //绘图面板
            cmdTableDrawItemList = (View) findViewById(R.id.cmdTableDrawItem);
            //编辑面板
            cmdTableEditItemList = (View) findViewById(R.id.cmdTableEditItem);
            //工具箱面板
            cmdTableToolBoxItem = (View) findViewById(R.id.cmdTableToolBoxItem);
            //编辑VIP面板
            cmdTableEditVipItem = (View) findViewById(R.id.cmdTableEditVipItem);
            //图层面板
            cmdTableLayer = (View) findViewById(R.id.cmdTableLayerItem);
            //测量面板
            cmdTableMeasure = (View) findViewById(R.id.cmdTableMeasureItem);
            //标注面板
            cmdTableDim = (View) findViewById(R.id.cmdTableDimItem);
            //颜色面板Color
            cmdTableColorItem = (View) findViewById(R.id.cmdTableColorItem);
            //视图面板
            cmdTableView = (View) findViewById(R.id.cmdTableView);
            //视图面板3D
            cmdTableView3D = (View) findViewById(R.id.cmdTableView3D);
            //布局面板
            cmdTableLayoutItem = (View) findViewById(R.id.cmdTableLayoutItem);
            //批注面板
            cmdTableNote = (View) findViewById(R.id.cmdTableNoteItem);
            //编辑
            initToolsMenus_Edit();
            //查看
            initToolsMenus_Look();
            //绘图
            initToolsDraw();
            //Edit VIP
            initToolsEditVIP();
            //定位(坐标)
            initDimCoord();
            //测量
            initToolsMeasure();
            //标注
            initToolsDim();
            //颜色(properties)
            initToolsColor();
            //变换(modify/edit)
            initToolsEdit();
            //[2维][3维]
            initTools2D_3D();
            //查找结果
            initFindResultView();
            //工具箱
            initToolsBox();
            //图层
            initLayerMenus();
            //标签书签markers
            initToolsViewTag();
            //批注
            initNoteMenus();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 刷新测量比例尺列表数据
     */
    private void getMeasuringRulerList(Context context, boolean boolRefreshData) {
        // Server sync runs only when the user is logged in and the sync function point is usable.
        // Otherwise the popup is refreshed from the local list.
        if (checkUserLogin() && (AppSharedPreferences.getInstance().checkFunctionPointUseable("mcv_drawing_measure_scale_sync"))) {
            // Sends the pending added and deleted scales so the server can merge them before
            // returning the full list.
            NewBaseAPI.getMeasuringRulerListNew(JSON.toJSONString(ApplicationStone.getInstance().getMeasureScaleListAdd()), JSON.toJSONString(ApplicationStone.getInstance().getMeasureScaleListDelete()), new xUtilsCallBackCommon<String>() {
                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    GCLogUtils.e("getMeasuringRulerList", ex.getMessage());
                    // On a network error the popup falls back to the locally held list.
                    if (boolRefreshData) {
                        m_CADMeasureScaleList = ApplicationStone.getInstance().getMeasureScaleList();
                        if (mPopupWindowsCADMeasureScale != null && m_CADMeasureScaleList != null) {
                            mPopupWindowsCADMeasureScale.refreshData(m_CADMeasureScaleList);
                        }
                    }
                }

                @Override
                public void onSuccess(String result) {
                    try {
                        PublicResponseJSON mPublicResponseJSON = JSON.parseObject(result, PublicResponseJSON.class);
                        if (mPublicResponseJSON != null && mPublicResponseJSON.isSuccess()) {
                            List<CADMeasureScale> mCADMeasureScaleList = JSON.parseArray(NewBaseAPI.getResponseDataForAES(mPublicResponseJSON.getBizData()), CADMeasureScale.class);
                            // The local list is replaced and the pending add/delete caches are
                            // cleared only when the server returns a non-empty list. If the
                            // response is not a success, nothing changes.
                            if (mCADMeasureScaleList != null && mCADMeasureScaleList.size() > 0) {
                                m_CADMeasureScaleList = mCADMeasureScaleList;
                                ApplicationStone.getInstance().setMeasureScaleList(m_CADMeasureScaleList);
                                //成功加载后清除增加和删除缓存列表
                                ApplicationStone.getInstance().clearMeasureScaleListAdd();
                                ApplicationStone.getInstance().clearMeasureScaleListDelete();
                            } else {
                                // An empty server list re-adds the default scales locally through
                                // addMeasureScale.
                                List<CADMeasureScale> mCADMeasureScaleDefaultList = ApplicationStone.getInstance().getMeasureScaleListDefault();
                                for (CADMeasureScale mCADMeasureScale : mCADMeasureScaleDefaultList) {
                                    ApplicationStone.getInstance().addMeasureScale(mCADMeasureScale);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Runs even if parsing above threw, so the popup always reflects what is held
                    // locally.
                    if (boolRefreshData) {
                        m_CADMeasureScaleList = ApplicationStone.getInstance().getMeasureScaleList();
                        if (mPopupWindowsCADMeasureScale != null && m_CADMeasureScaleList != null) {
                            mPopupWindowsCADMeasureScale.refreshData(m_CADMeasureScaleList);
                        }
                    }
                }
            });
        } else {
            m_CADMeasureScaleList = ApplicationStone.getInstance().getMeasureScaleList();
            if (mPopupWindowsCADMeasureScale != null && m_CADMeasureScaleList != null) {
                mPopupWindowsCADMeasureScale.refreshData(m_CADMeasureScaleList);
            }
        }
    }

    private void getQuickCommendByOpenMode(int openFileMode) {
        // Clears the old list object before the variable is pointed at the freshly loaded list for
        // this open mode.
        quickCommendList.clear();
        quickCommendList = AppSharedPreferences.getInstance().getQuickCommendListShowData(openFileMode, this);
        // Zero or one entries hide the quick command row.
        if (quickCommendList.isEmpty() || quickCommendList.size() == 1) {
            quickCommendRecyclerView.setVisibility(View.GONE);
        }
        showQuickCommend();
        quickCommendAdapter.setOpenQuickCommend(new QuickCommendModel(R.drawable.selector_arrow_left, "CMD_OPEN", System.currentTimeMillis()));
        quickCommendAdapter.setOpenFileMode(openFileMode);
        // When expanded the adapter shows the full list. When collapsed it shows only its open
        // entry.
        if (quickCommendAdapter.getOpenStatus()) {
            quickCommendAdapter.replaceAll(quickCommendList);
        } else {
            quickCommendAdapter.replaceAll(quickCommendAdapter.getOpenQucikCommend());
        }
    }

    /**
     * 查看帮助
     */
    private void helpDone() {
        try {
            // By default help runs as the native CMD_HELP command. Only when boolHelpSelf is set
            // does the in-app page open with strHelpUrl.
            if (!boolHelpSelf) {
                ApplicationStone.getInstance().getJNIMethodCall().OnExecuteCommand("CMD_HELP");
            } else {
                Intent mIntent = new Intent(mContext, AppHelpActivity.class);
                mIntent.putExtra("htmlpath", strHelpUrl);
                startActivity(mIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 隐藏按钮提示
     */
    private void hideButtonTips() {
        if (touchShowViewInfo_XPopup != null && touchShowViewInfo_XPopup.isShow()) {
            touchShowViewInfo_XPopup.dismiss();
        }
    }

    /**
     * 历史记录
     */
    private void historyDone(boolean isSuccess) {
        // The history screen opens only when there is tip text to show. Otherwise a toast says
        // there is nothing.
        if (!TextUtils.isEmpty(strTipsMessageValue)) {
            Intent mIntent = new Intent(mContext, AppHistoryActivity.class);
            mIntent.putExtra("HistoryMessage", strTipsMessageValue);
            startActivity(mIntent);
        } else {
            GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.cad_history_nothing));
        }
    }

    /**
     * 当天广告显示次数+1
     */
    private void incrementAdShowNumber() {
        // The counter is keyed per day, so a new date starts again from 0. The first call on a day
        // stores 1.
        String strDate = GCDateUtils.getDateToString_YYYY_MM_DD_CN(new Date());
        int intCountValue = AppSharedPreferences.getInstance().getIntValue("exit_cad_" + strDate, 0);
        AppSharedPreferences.getInstance().setIntValue("exit_cad_" + strDate, (intCountValue + 1));
    }

    /**
     * 底部工具栏面板
     */
    private View cmdTableMainMenus = null;
    private View cmdTableDrawItemList = null;
    private View cmdTableEditItemList = null;
    private View cmdTableToolBoxItem = null;
    private View cmdTableEditVipItem = null;
    private View cmdTableLayer = null;
    private View cmdTableMeasure = null;
    private View cmdTableDim = null;
    private View cmdTableColorItem = null;
    private View cmdTableView = null;
    private View cmdTableView3D = null;
    private View cmdTableLayoutItem = null;
    private View cmdTableNote = null;

    /**
     * 查找结果Layout
     */
    private List<FindResultModel> m_ListFindResultModels;
    private View layoutFindResultView = null;
    public boolean boolStartFindResult;
    private BasePopupView touchShowViewInfo_XPopup;
    //测量比例尺
    private PopupWindowsCADMeasureScale mPopupWindowsCADMeasureScale;
    private List<CADMeasureScale> m_CADMeasureScaleList;
    private long lgFindTimeStart;
}
