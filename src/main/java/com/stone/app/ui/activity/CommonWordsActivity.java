/*
 * A screen for managing a list of common words. It loads the list from AppSharedPreferences, drops
 * the final entry, and shows the rest in a vertical RecyclerView. The user can add, edit, delete
 * and drag-reorder entries. After each change the same cadCommonWordList is written back through
 * setCommonWordsDataList and handed to the adapter again. Closing with the close button or Back
 * counts as cancel: it posts event 1192208 with the result and then finishes the screen through
 * AppManager.
 */
package com.stone.app.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltedex.android.R;
import com.rensabex.JNINotifyParamsModel;
import com.evlavo.adapter.BaseAdapterHelperRecyclerView;
import com.evlavo.adapter.BaseQuickAdapterRecyclerView;
import com.stone.app.AppManager;
import com.stone.app.model.CADCommonWord;
import com.stone.app.model.EventBusData;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.CustomDialogEdit;
import com.stone.tools.GCEventBusUtils;
import com.stone.tools.GCInputKeyBoardUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;
import com.stone.tools.MikyouCommonDialog;

import java.util.Collections;
import java.util.List;

public class CommonWordsActivity extends BaseActivity {
    private Context mContext;

    private RecyclerView recyclerViewCommonWords;
    private ItemTouchHelper.Callback callback;
    private ItemTouchHelper itemTouchHelper;
    /**
     * The one working list used by the drag callback, the row binder and both dialogs. Every save
     * and every adapter refresh passes this same object.
     */
    private List<CADCommonWord> cadCommonWordList;

    private BaseQuickAdapterRecyclerView<CADCommonWord, BaseAdapterHelperRecyclerView> baseQuickAdapterRecyclerView;

    /**
     * Sets the activity result, notifies listeners, then finishes. Any exception is only printed,
     * so a failure part way through can leave the screen open without the event having been sent.
     */
    private void goBackForResult(boolean flagOK) {
        try {
            if (flagOK) {//OK
                Intent data = new Intent();
                setResult(Activity.RESULT_OK, data);
            } else {//Cancel
                setResult(Activity.RESULT_CANCELED, null);
            }
            //通知刷新数据
            JNINotifyParamsModel jniNotifyParamsModel = new JNINotifyParamsModel();
            jniNotifyParamsModel.setParmString1("CommonWordsActivity");
            if (flagOK) {//OK
                jniNotifyParamsModel.setParmInt1(Activity.RESULT_OK);
            } else {//Cancel
                jniNotifyParamsModel.setParmInt1(Activity.RESULT_CANCELED);
            }
            // Listeners for 1192208 get a model whose first string names this screen and whose
            // first int is RESULT_OK or RESULT_CANCELED, matching the result set above.
            GCEventBusUtils.sendEvent(new EventBusData<>(1192208, jniNotifyParamsModel));
            AppManager.getInstance().finishActivity(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Back does not call super, so this screen only closes through goBackForResult, always with a
     * cancel result.
     */
    @Override
    public void onBackPressed() {
        //          Cancel
        goBackForResult(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because initView looks up its views with
        // findViewById.
        setContentLayout(R.layout.activity_common_words);
        mContext = this;
        // initView must run before initData: initView assigns recyclerViewCommonWords, and
        // initData sets that view's layout manager and adapter.
        initView();
        initData();
    }

    private void initView() {
        //隐藏基类的ToolBar
        hideBaseHeader();
        findViewById(R.id.imageButtonCommonWordsClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Cancel
                goBackForResult(false);
            }
        });
        findViewById(R.id.imageButtonCommonWordsADD).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any index below zero tells showCommonWords_Add to create a new entry rather than
                // edit one.
                showCommonWords_Add(-1);
            }
        });
        recyclerViewCommonWords = (RecyclerView) findViewById(R.id.recyclerViewCommonWords);
        // Allows only vertical dragging and no swiping (swipe flags are 0), so onSwiped is never
        // triggered. Long press on any row starts a drag.
        callback = new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                int swipeFlags = 0;
                return makeMovementFlags(dragFlags, swipeFlags);
            }

            @Override
            public boolean isLongPressDragEnabled() {
                return true;
            }

            // Swaps the list elements and moves the row at each step, keeping data and display in
            // the same order. For example, dragging row 2 over row 1 swaps indices 2 and 1. Saving
            // waits until clearView.
            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                //非网格
                Collections.swap(cadCommonWordList, viewHolder.getBindingAdapterPosition(), target.getBindingAdapterPosition());
                baseQuickAdapterRecyclerView.notifyItemMoved(viewHolder.getBindingAdapterPosition(), target.getBindingAdapterPosition());
                return true;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

            }

            @Override
            public boolean canDropOver(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder current, @NonNull RecyclerView.ViewHolder target) {
                return true;
            }

            @Override
            public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
                super.onSelectedChanged(viewHolder, actionState);
            }

            // Runs when a drag ends, so the reordered list is saved once per drag rather than on
            // every intermediate swap.
            @Override
            public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                AppSharedPreferences.getInstance().setCommonWordsDataList(cadCommonWordList);
            }
        };
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(recyclerViewCommonWords);
    }


    private void initData() {
        recyclerViewCommonWords.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Binds each row. An entry with id -1 shows the localized default text instead of its
        // stored word.
        baseQuickAdapterRecyclerView = new BaseQuickAdapterRecyclerView<CADCommonWord, BaseAdapterHelperRecyclerView>(this, R.layout.common_words_item) {
            @Override
            protected void convert(BaseAdapterHelperRecyclerView helper, CADCommonWord item) {
                if (item.getId() == -1) {
                    helper.setText(R.id.textViewCommonWords, CommonWordsActivity.this.getResources().getString(R.string.settings_common_words_default));
                } else {
                    helper.setText(R.id.textViewCommonWords, item.getWord());
                }
                helper.getView(R.id.imageViewCommonWords_Delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read when the click happens rather than when the row is
                        // bound, so it stays correct after rows have been dragged.
                        showCommonWords_Delete(helper.getLayoutPosition());
                    }
                });
                helper.getView(R.id.imageViewCommonWords_Sort).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.manage_common_words_drag));
                    }
                });
                helper.getView(R.id.imageViewCommonWords_Sort).setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Long-pressing the sort handle starts a drag directly. Returning false
                        // leaves the long click unconsumed.
                        itemTouchHelper.startDrag(helper);
                        return false;
                    }
                });
                helper.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        itemTouchHelper.startDrag(helper);
                        return false;
                    }
                });
                helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showCommonWords_Add(helper.getLayoutPosition());
                    }
                });
            }
        };
        // Assumes the stored list has at least one entry. The last one is removed before display,
        // so it is neither shown nor edited here.
        cadCommonWordList = AppSharedPreferences.getInstance().getCommonWordsDataList();
        //在尾部移除
        cadCommonWordList.remove(cadCommonWordList.size() - 1);
        // Adapter data is replaced from the working list whenever the list changes: here, after
        // add or edit, and after delete.
        baseQuickAdapterRecyclerView.replaceAll(cadCommonWordList);
        recyclerViewCommonWords.setAdapter(baseQuickAdapterRecyclerView);
    }

    /**
     * index小于0时新增，否则编辑更新
     *
     * @param index
     */
    private void showCommonWords_Add(int index) {
        try {
            String title = mContext.getResources().getString(R.string.settings_common_words_new);
            String etValue = "";
            // Editing prefills the dialog with the entry's word, or with the default text when its
            // id is -1, mirroring what the row displays.
            if (index >= 0) {
                title = mContext.getResources().getString(R.string.settings_common_words_edit);
                etValue = cadCommonWordList.get(index).getId() == -1 ? getResources().getString(R.string.settings_common_words_default) : cadCommonWordList.get(index).getWord();
            }
            CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
            CustomDialogEdit customDialogEdit = builder
                    .setTitle(title)
                    .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The input is trimmed, so whitespace-only text counts as empty. It
                            // then returns before saving or dismissing.
                            String value = builder.getEditText().getText().toString().trim();
                            if (TextUtils.isEmpty(value)) {
                                //值为空
                                GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.manage_common_words_null));
                                return;
                            }
                            if (index >= 0) {
                                CADCommonWord cadCommonWord = cadCommonWordList.get(index);
                                // Setting the id to 0 clears the -1 marker. Without this, an
                                // edited default row would keep showing the default text instead
                                // of the typed word.
                                cadCommonWord.setId(0);
                                cadCommonWord.setWord(value);
                            } else {
                                // New entries are appended, so they appear as the last row.
                                CADCommonWord cadCommonWord = new CADCommonWord();
                                cadCommonWord.setWord(value);
                                //重新计算数据
                                cadCommonWord.setWordsHeightMatchStatus(-1);
                                cadCommonWord.setWordsHeight(0.0);
                                cadCommonWordList.add(cadCommonWord);
                            }
                            //保存常用语
                            AppSharedPreferences.getInstance().setCommonWordsDataList(cadCommonWordList);
                            baseQuickAdapterRecyclerView.replaceAll(cadCommonWordList);
                            baseQuickAdapterRecyclerView.notifyDataSetChanged();
                            // The keyboard is hidden both for the dialog's edit text and for the
                            // activity before dismissing, so it does not stay open over the list.
                            GCInputKeyBoardUtils.hideSoftInput(mContext, builder.getEditText());
                            GCInputKeyBoardUtils.hideSoftInput(CommonWordsActivity.this);
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Cancel saves nothing and only hides the keyboard and closes the
                            // dialog.
                            GCInputKeyBoardUtils.hideSoftInput(mContext, builder.getEditText());
                            GCInputKeyBoardUtils.hideSoftInput(CommonWordsActivity.this);
                            dialog.dismiss();
                        }
                    })
                    .setEditTextValue(etValue)
                    .create();
            // Moves the cursor to the end of the prefilled text before the dialog is shown.
            GCViewUtils.setEditTextCursorToLast(builder.getEditText());
            customDialogEdit.showDialog(builder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Delete
     *
     * @param index
     */
    private void showCommonWords_Delete(int index) {
        // Shows a confirmation dialog. Only the positive button changes data; the negative handler
        // is empty.
        try {
            String message = mContext.getString(R.string.manage_common_words_delete);
            MikyouCommonDialog mikyouCommonDialog = new MikyouCommonDialog(mContext, message, "", mContext.getString(R.string.ok), mContext.getString(R.string.cancel), true);
            mikyouCommonDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                @Override
                public void dialogNegativeListener(View view, DialogInterface dialogInterface, int which) {

                }

                @Override
                public void dialogPositiveListener(View view, DialogInterface dialogInterface, int which) {
                    // Removes the entry at the index taken when the delete icon was clicked, then
                    // saves the list and rebuilds the adapter, so the list, the stored data and
                    // the display all match.
                    cadCommonWordList.remove(index);
                    //保存常用语
                    AppSharedPreferences.getInstance().setCommonWordsDataList(cadCommonWordList);
                    baseQuickAdapterRecyclerView.replaceAll(cadCommonWordList);
                    baseQuickAdapterRecyclerView.notifyDataSetChanged();
                }
            }).showDialog();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
