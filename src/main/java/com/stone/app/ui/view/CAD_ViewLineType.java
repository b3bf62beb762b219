/*
 * Shows a centered modal dialog that lists the drawing's line types, read from the native
 * database, and makes the chosen one current. Each call to showLineTypeDialog builds a new XPopup
 * whose onCreate reads the list, preselects the first entry flagged current and binds the rows.
 * mSelectedPos and mUnSelectedPos carry the selection between row taps and the OK button. OK
 * changes something only when a row is selected, while Cancel and a configuration change just
 * close the dialog.
 */
package com.stone.app.ui.view;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltedex.android.R;
import com.rensabex.LinetypeData;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.evlavo.adapter.BaseAdapterHelperRecyclerView;
import com.evlavo.adapter.QuickAdapterRecyclerView;
import com.stone.app.ApplicationStone;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCFastClickUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 自定义编辑图层控件--线型
 */
public class CAD_ViewLineType{

    private RecyclerView recyclerViewLineType;
    private final Context mContext;
    /**
     * Reset in each dialog's onCreate, so an earlier dialog's choice does not carry over; -1 means
     * there is nothing to apply.
     */
    private int mSelectedPos = -1;
    /**
     * Set only during a row tap, between its two notifyItemChanged calls.
     */
    private int mUnSelectedPos = -1;
    /**
     * Fixed-size list view over the native array from GetDatabaseLinetype; row positions index
     * straight into it.
     */
    private List<LinetypeData> listLinetypeDataShow = new ArrayList<>();
    private QuickAdapterRecyclerView<LinetypeData> mQuickAdapterRecyclerView;

    public CAD_ViewLineType(Context context) {
        mContext = context;
    }

    /**
     * 弹出线型选择界面
     */
    public BasePopupView showLineTypeDialog(){

        // Back key and outside taps do not dismiss it, so the dialog closes only through Cancel,
        // OK or a configuration change.
        BasePopupView centerPopupView = new XPopup.Builder(mContext)
                .autoFocusEditText(false)  //是否让弹窗内的EditText自动获取焦点
                .hasShadowBg(true)
                .navigationBarColor(ContextCompat.getColor(mContext, R.color.app_color_main_black1))
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(new CenterPopupView(mContext) {
                    @Override
                    protected int getImplLayoutId() {
                        return R.layout.cadmain_popupwindow_linetype;
                    }

                    @Override
                    protected int getMaxHeight() {
                        // Caps the height at the shorter screen side, so the dialog also fits in
                        // landscape.
                        return (int) (GCDeviceUtils.getScreenSizeMin(mContext) * 1.00);
                    }

                    @Override
                    protected void onConfigurationChanged(Configuration newConfig) {
                        super.onConfigurationChanged(newConfig);
                        // Closed on rotation or any other configuration change instead of being
                        // laid out again; the caller has to open it again.
                        dismiss();
                    }

                    @Override
                    protected void onCreate() {
                        super.onCreate();


                        recyclerViewLineType = findViewById(R.id.recyclerViewLineType);
                        recyclerViewLineType.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                        mQuickAdapterRecyclerView = new QuickAdapterRecyclerView<LinetypeData>(mContext, R.layout.public_line_type_item) {
                            @Override
                            protected void convert(final BaseAdapterHelperRecyclerView helper, LinetypeData item) {
                                // The name colour and the divider background are applied on every
                                // bind.
                                helper.setTextColorRes(R.id.textViewLineTypeName, R.color.brivato_text_color_white);

                                helper.setBackgroundRes(R.id.viewDividingLine, R.color.brivato_bg_color_black_divider0);
                                helper.setText(R.id.textViewLineTypeName, item.mName);
                                helper.setText(R.id.textViewLineTypeExplain, item.mShow);

                                helper.itemView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // For example, with the second entry current mSelectedPos
                                        // starts at 1; tapping the fourth row makes it 3 and
                                        // rebinds rows 1 and 3, so only row 3 shows the "yes"
                                        // tick.
                                        int pos = helper.getLayoutPosition();
                                        if (mSelectedPos != pos) {
                                            mUnSelectedPos = mSelectedPos;
                                            notifyItemChanged(mUnSelectedPos);

                                            mUnSelectedPos = -1;
                                            mSelectedPos = pos;
                                            notifyItemChanged(mSelectedPos);
                                        }
                                    }
                                });

                                //设置点选效果
                                if (mUnSelectedPos == helper.getLayoutPosition()) {
                                    // Outside a tap mUnSelectedPos is -1, so in practice only the
                                    // row at mSelectedPos gets the select_yes image.
                                    helper.setImageResource(R.id.imageViewLineTypeSelect, R.drawable.file_filter_sort_select_no);
                                } else if (mSelectedPos == helper.getLayoutPosition()) {
                                    helper.setImageResource(R.id.imageViewLineTypeSelect, R.drawable.file_filter_sort_select_yes);
                                } else {
                                    helper.setImageResource(R.id.imageViewLineTypeSelect, R.drawable.file_filter_sort_select_no);
                                }
                            }
                        };

                        recyclerViewLineType.setAdapter(mQuickAdapterRecyclerView);
                        // Read each time a dialog is created, so the list reflects the database
                        // when the dialog opens.
                        LinetypeData[] linetypeData = ApplicationStone.getInstance().getJNIMethodCall().GetDatabaseLinetype();

                        listLinetypeDataShow = Arrays.asList(linetypeData);

                        // The first entry marked current becomes the selection. If none is
                        // current, mSelectedPos stays -1.
                        mSelectedPos = -1;
                        int i = -1;
                        for (LinetypeData dataTemp : listLinetypeDataShow) {
                            i++;
                            if (dataTemp.mIsCurrent) {
                                mSelectedPos = i;
                                break;
                            }
                        }

                        // Rows are bound after mSelectedPos is found, so the current line type
                        // shows as selected on first draw.
                        mQuickAdapterRecyclerView.replaceAll(listLinetypeDataShow);

                        findViewById(R.id.viewTextColorCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 忽略快速重复点击
                                if (GCFastClickUtils.isNotFastClick()) {
                                    dismiss();
                                }
                            }
                        });

                        findViewById(R.id.viewTextColorOk).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (GCFastClickUtils.isNotFastClick()) {
                                    // Runs CMD_LINETYPE before setting the current line type by
                                    // the selected row's name; with no selection the dialog just
                                    // closes.
                                    if (mSelectedPos >= 0) {
                                        ApplicationStone.getInstance().getJNIMethodCall().OnExecuteCommand("CMD_LINETYPE");
                                        ApplicationStone.getInstance().getJNIMethodCall().SetCurrentLinetype(listLinetypeDataShow.get(mSelectedPos).mName);
                                    }
                                    dismiss();
                                }
                            }
                        });
                    }
                });

        centerPopupView.show();

        // The shown popup is returned so the caller can keep or dismiss it.
        return centerPopupView;
    }
}
