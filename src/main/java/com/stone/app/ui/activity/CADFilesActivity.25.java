package com.stone.app.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.caltedex.android.R;
import com.hjq.shape.view.ShapeTextView;
import com.rensabex.ColorData;
import com.rensabex.JNINotifyParamsModel;
import com.stone.app.AppConstants;
import com.stone.app.ApplicationStone;
import com.stone.app.model.CADCommonWord;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.BadgeView;
import com.stone.app.ui.view.CAD_ViewColor;
import com.stone.app.ui.view.ChatCadInputView;
import com.stone.app.ui.view.CustomDialogEdit;
import com.stone.tools.GCInputKeyBoardUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;
import com.stone.tools.MikyouCommonDialog;
import com.stone.tools.MikyouCustomDialog;
import java.util.List;

public class CADFilesActivity extends BaseActivity implements GCInputKeyBoardUtils.OnSoftKeyboardChangeListener {

    private Context mContext;

    private MikyouCustomDialog mCreateLayerDialog;
    private EditText editTextLayerName;                                                                               //新建图层名称
    private ShapeTextView imageViewPanelChangeColor;
    private RelativeLayout textViewLayerColor;
    private List<String> mlistColorName;                                                   //颜色名
    private List<Integer> mlistColorIcon;                                                   //颜色Icon
    private String mStrCreateLayerName;
    /**
     * Index of the color chosen for the new layer. It is passed to the native layer on create.
     */
    private int mIntCreateLayerColor;

    private void showChangeChatModeDialog() {
        if (checkUserLogin()) {
            // When isUpdateNow() is false, the mode switches at once with no save prompt.
            if (isUpdateNow()) {
                final MikyouCommonDialog mikyouCommonDialog = new MikyouCommonDialog(this, R.layout.dialog_custom_vertical_button, getResources().getString(R.string.chat_enter_shared), false);
                TextView mArrayTextMessage = (TextView) mikyouCommonDialog.getDialogView().findViewById(R.id.textViewMessageShow);
                mArrayTextMessage.setGravity(Gravity.CENTER_HORIZONTAL);
                mArrayTextMessage.setVisibility(View.VISIBLE);
                mArrayTextMessage.setText(getResources().getString(R.string.chat_change_mode_save_file_tips));
                Button buttonSaveAndJoin = (Button) mikyouCommonDialog.getDialogView().findViewById(R.id.dialog_button1);
                buttonSaveAndJoin.setText(getResources().getString(R.string.chat_save_file_join));
                mikyouCommonDialog.getDialogView().findViewById(R.id.dialog_button1).setOnClickListener((v) -> {
                    mikyouCommonDialog.dismissDialog();
                    // The flag is set before saving starts, and cancel sets it back to false.
                    mIsChangeChatMode = true;
                    saveDialog(true);
                });
                Button buttonJoin = (Button) mikyouCommonDialog.getDialogView().findViewById(R.id.dialog_button2);
                buttonJoin.setText(getResources().getString(R.string.chat_no_save_file_join));
                mikyouCommonDialog.getDialogView().findViewById(R.id.dialog_button2).setOnClickListener((v) -> {
                    mikyouCommonDialog.dismissDialog();
                    mIsChangeChatMode = true;
                    changeChatMode();
                });
                Button buttonCancel = (Button) mikyouCommonDialog.getDialogView().findViewById(R.id.dialog_button3);
                buttonCancel.setText(getResources().getString(R.string.cancel));
                mikyouCommonDialog.getDialogView().findViewById(R.id.dialog_button3).setOnClickListener((v) -> {
                    mikyouCommonDialog.dismissDialog();
                    mIsChangeChatMode = false;
                });
                // Buttons 1 and 2 are hidden here, so their listeners above never fire from this
                // layout. The visible choices are dialog_button_Save and dialog_button_SaveAs
                // below, plus button 3 as cancel.
                mikyouCommonDialog.getDialogView().findViewById(R.id.dialog_button1).setVisibility(View.GONE);
                mikyouCommonDialog.getDialogView().findViewById(R.id.dialog_button2).setVisibility(View.GONE);
                // The save option is shown only when the save function point is enabled. A paying
                // badge is shown unless the point is free.
                if (checkFunctionPointShow("mcv_file_save_save")) {
                    mikyouCommonDialog.getDialogView().findViewById(R.id.dialog_button_Save).setVisibility(View.VISIBLE);
                    TextView mTextViewMark = (TextView) mikyouCommonDialog.getDialogView().findViewById(R.id.textView_Mark_VIP_Save);
                    mTextViewMark.setText(mContext.getString(R.string.chat_save_file_join));
                    BadgeView badgeViewSave = new BadgeView(this, mikyouCommonDialog.getDialogView().findViewById(R.id.textView_Mark_VIP_Save));
                    badgeViewSave.setHeight(20);
                    badgeViewSave.setWidth(20);
                    badgeViewSave.setBadgePosition(2);
                    badgeViewSave.setBackgroundResource(R.drawable.vip_mark_pay);
                    if (checkFunctionPointShowFree("mcv_file_save_save")) {
                        badgeViewSave.setBackgroundResource(R.drawable.vip_mark_null);
                    }
                    badgeViewSave.setBadgePosition(2);
                    badgeViewSave.show();
                } else {
                    mikyouCommonDialog.getDialogView().findViewById(R.id.dialog_button_Save).setVisibility(View.GONE);
                }
                mikyouCommonDialog.getDialogView().findViewById(R.id.dialog_button_SaveAs).setVisibility(View.VISIBLE);
                ((TextView) mikyouCommonDialog.getDialogView().findViewById(R.id.textView_Mark_VIP_SaveAs)).setText(mContext.getString(R.string.chat_no_save_file_join));
                //保存并加入
                mikyouCommonDialog.getDialogView().findViewById(R.id.dialog_button_Save).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mikyouCommonDialog.dismissDialog();
                        //功能权限判定
                        if (checkFunctionPointAvailable("mcv_file_save_save")) {
                            mIsChangeChatMode = true;
                            saveDialog(true);
                        }
                    }
                });
                //直接加入
                mikyouCommonDialog.getDialogView().findViewById(R.id.dialog_button_SaveAs).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mikyouCommonDialog.dismissDialog();
                        mIsChangeChatMode = true;
                        changeChatMode();
                    }
                });
                //显示
                mikyouCommonDialog.showDialog();
            } else {
                mIsChangeChatMode = true;
                changeChatMode();
            }
        } else {
            // A business source value is recorded before going to the login page. Without a login
            // nothing else happens.
            AppSharedPreferences.getInstance().setRegister_BusinessSource(7);
            gotoLoginPage();//前往登录
        }
    }

    private void showChatInputView() {
        // The input view is shown only in chat file mode, but showChatView runs in every case.
        if (mIsChatFileMode) {
            if (mChatInputView != null) {
                mChatInputView.setVisibility(View.VISIBLE);
            }
        }
        showChatView();
    }

    //增加/编辑常用词语
    private void showCommonWordsEdit(int wordsIndex, int wordsHeightMatchStatus, double wordsHeightMatch) {
        try {
            //新建
            String mStrTitle = mContext.getResources().getString(R.string.settings_common_words_new);
            String mStrMessageTemp = "";
            // A non-negative wordsIndex means editing an existing entry, and that index is kept
            // for the OK handler. An entry with id -1 shows the default word text.
            if (wordsIndex >= 0) {
                commonWordsIndexEditing = wordsIndex;
                mStrMessageTemp = list_CommonWords.get(wordsIndex).getId() == -1 ? getResources().getString(R.string.settings_common_words_default) : list_CommonWords.get(wordsIndex).getWord();
                // Pending text in commonWordsEditing takes priority over the stored word, so an
                // unfinished edit comes back when the dialog reopens.
                if (!TextUtils.isEmpty(commonWordsEditing)) {
                    mStrMessageTemp = commonWordsEditing;
                }
            } else if (!TextUtils.isEmpty(commonWordsEditing)) {
                mStrMessageTemp = commonWordsEditing;
            }
            // This reads commonWordsIndexEditing, not wordsIndex. A call with a negative
            // wordsIndex still gets the edit title when an earlier call left a valid index
            // pointing at a non-empty word.
            if (commonWordsIndexEditing >= 0 && !TextUtils.isEmpty(list_CommonWords.get(commonWordsIndexEditing).getWord())) {
                //编辑
                mStrTitle = mContext.getResources().getString(R.string.settings_common_words_edit);
            }
            CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
            CustomDialogEdit dialog = builder.setTitle(mStrTitle).setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    String value = builder.getEditText().getText().toString().trim();
                    // Text is trimmed first, so input made only of spaces counts as empty and
                    // shows a toast.
                    if (TextUtils.isEmpty(value)) {
                        GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.manage_common_words_null));
                        return;
                    }
                    //添加数据
                    CADCommonWord mData = new CADCommonWord();
                    // Editing reuses the stored entry in place and sets its id to 0. That clears
                    // the -1 id, which otherwise makes the dialog show the default text instead of
                    // the word. A new word is appended only when no index is being edited.
                    if (commonWordsIndexEditing >= 0) {
                        mData = list_CommonWords.get(commonWordsIndexEditing);
                        mData.setId(0);
                    } else {
                        list_CommonWords.add(mData);
                    }
                    mData.setWord(value);
                    // With the lock box unchecked, the word stores status -1 and height 0.0
                    // instead of the height match passed in.
                    if (builder.getCheckBoxLockHeight().isChecked()) {
                        mData.setWordsHeightMatchStatus(wordsHeightMatchStatus);
                        mData.setWordsHeight(wordsHeightMatch);
                    } else {
                        mData.setWordsHeightMatchStatus(-1);
                        mData.setWordsHeight(0.0);
                    }
                    // Save the list, then reload it, so the field holds what was actually stored
                    // rather than the list just changed.
                    AppSharedPreferences.getInstance().setCommonWordsDataList(list_CommonWords);
                    list_CommonWords = AppSharedPreferences.getInstance().getCommonWordsDataList();
                    // Both buttons reset the edit state to -1 and "". An empty entry returns early
                    // above, leaving the dialog open and the state unchanged.
                    commonWordsIndex = -1;
                    commonWordsEditing = "";
                    commonWordsIndexEditing = -1;
                    refreshMappingCommonWords();
                    GCInputKeyBoardUtils.hideSoftInput(mContext, builder.getEditText());
                    GCInputKeyBoardUtils.hideSoftInput(m_instance);
                    dialog.dismiss();
                }
            }).setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    commonWordsIndex = -1;
                    commonWordsEditing = "";
                    commonWordsIndexEditing = -1;
                    refreshMappingCommonWords();
                    GCInputKeyBoardUtils.hideSoftInput(mContext, builder.getEditText());
                    GCInputKeyBoardUtils.hideSoftInput(m_instance);
                    dialog.dismiss();
                }
            }).setEditTextValue(mStrMessageTemp).setLockHeightShow(true).setWordsHeightMatch(wordsHeightMatchStatus).create();
            GCViewUtils.setEditTextCursorToLast(builder.getEditText());//将光标置于文字末尾
            dialog.showDialog(builder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //复制成功，第一次显示提示
    private void showCopyClipSuccessDialog() {
        // Once the preference is true, the tip is never shown again.
        if (AppSharedPreferences.getInstance().getBooleanValue("showCopyClipSuccessTips", false)) {
            return;
        }
        m_MikyouCommonDialog_Public_Current = new MikyouCommonDialog(mContext, getResources().getString(R.string.public_prompt), getResources().getString(R.string.toast_copy_success) + "\n" + getResources().getString(R.string.cad_cmd_toolbox_copy_crossdrawing_success), getResources().getString(R.string.know), false, false).setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {

            @Override
            public void dialogPositiveListener(View v, DialogInterface mDialogInterface, int which) {
                m_MikyouCommonDialog_Public_Current.dismissDialog();
                // The "don't show again" choice is stored only on the positive button. Dismissing
                // with the negative button leaves the preference unset, so the tip appears again
                // next time.
                AppSharedPreferences.getInstance().setBooleanValue("showCopyClipSuccessTips", ((CheckBox) m_MikyouCommonDialog_Public_Current.getParentView().findViewById(R.id.checkBoxShowAgain)).isChecked());
            }

            @Override
            public void dialogNegativeListener(View v, DialogInterface mDialogInterface, int which) {
                m_MikyouCommonDialog_Public_Current.dismissDialog();
            }
        });
        m_MikyouCommonDialog_Public_Current.showDialog();
        // The checkbox is made visible only after showDialog, and only when a parent view exists.
        if (m_MikyouCommonDialog_Public_Current.getParentView() != null) {
            m_MikyouCommonDialog_Public_Current.getParentView().findViewById(R.id.checkBoxShowAgain).setVisibility(View.VISIBLE);
        }
    }

    private void showCreateLayer(final JNINotifyParamsModel jniNotifyParamsModel) {
        try {
            // Dismiss any earlier create-layer dialog first, so repeated notifications never stack
            // two dialogs that share these fields.
            if (mCreateLayerDialog != null && !isFinishing()) {
                mCreateLayerDialog.dismissDialogCustom();
            }
            mlistColorName = AppConstants.getColorNameList(mContext);
            mlistColorIcon = AppConstants.getColorIconList(mContext);
            editTextLayerName = null;
            textViewLayerColor = null;
            imageViewPanelChangeColor = null;
            mCreateLayerDialog = new MikyouCustomDialog.Builder(mContext).create();
            View mCreateLayerView = View.inflate(mContext, R.layout.dialog_cad_layer_create, null);
            editTextLayerName = (EditText) mCreateLayerView.findViewById(R.id.editTextLayerName);
            textViewLayerColor = (RelativeLayout) mCreateLayerView.findViewById(R.id.textViewLayerColor);
            imageViewPanelChangeColor = (ShapeTextView) mCreateLayerView.findViewById(R.id.imageViewPanelChangeColor);
            // The initial name comes from string parameter 1 and the color index from int
            // parameter 1 of the native notification.
            mStrCreateLayerName = jniNotifyParamsModel.getParmString1();
            mIntCreateLayerColor = jniNotifyParamsModel.getParmInt1();
            editTextLayerName.setText(mStrCreateLayerName);
            ColorData mColorData = ApplicationStone.getInstance().getJNIMethodCall().getColor(mIntCreateLayerColor);
            // When the index has no color data, the button keeps its layout background and
            // changeColor is not called.
            if (mColorData != null) {
                // The pressed state uses the same color at alpha 128 of 255, about half opacity.
                imageViewPanelChangeColor.getShapeDrawableBuilder().setSolidPressedColor(Color.argb(128, mColorData.mRed, mColorData.mGreen, mColorData.mBlue)).setSolidColor(Color.rgb(mColorData.mRed, mColorData.mGreen, mColorData.mBlue)).intoBackground();
                changeColor(mColorData, imageViewPanelChangeColor);
            }
            textViewLayerColor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeXPopup_Public_Current();
                    // The previous shared popup is closed first, so only one color picker is open
                    // at a time. Cancel keeps the current index.
                    m_XPopup_Public_Current = new CAD_ViewColor(mContext).showColorDialog(false, false, mIntCreateLayerColor, new CAD_ViewColor.ColorSelectResultListener() {
                        @Override
                        public void onOk(int colorIndex) {
                            mIntCreateLayerColor = colorIndex;
                            ColorData colorData = ApplicationStone.getInstance().getJNIMethodCall().getColor(colorIndex);
                            if (colorData != null) {
                                imageViewPanelChangeColor.getShapeDrawableBuilder().setSolidPressedColor(Color.argb(128, colorData.mRed, colorData.mGreen, colorData.mBlue)).setSolidColor(Color.rgb(colorData.mRed, colorData.mGreen, colorData.mBlue)).intoBackground();
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }
            });

            // The color icon opens the same picker as the color row, with the same result
            // handling.
            mCreateLayerView.findViewById(R.id.imageViewLayerColor).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeXPopup_Public_Current();
                    m_XPopup_Public_Current = new CAD_ViewColor(mContext).showColorDialog(false, false, mIntCreateLayerColor, new CAD_ViewColor.ColorSelectResultListener() {
                        @Override
                        public void onOk(int colorIndex) {
                            mIntCreateLayerColor = colorIndex;
                            ColorData colorData = ApplicationStone.getInstance().getJNIMethodCall().getColor(colorIndex);
                            if (colorData != null) {
                                imageViewPanelChangeColor.getShapeDrawableBuilder().setSolidPressedColor(Color.argb(128, colorData.mRed, colorData.mGreen, colorData.mBlue)).setSolidColor(Color.rgb(colorData.mRed, colorData.mGreen, colorData.mBlue)).intoBackground();
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }
            });
            mCreateLayerView.findViewById(R.id.buttonLayerCreate).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mStrCreateLayerName = editTextLayerName.getText().toString();
                    // The dialog closes only when the native call reports success. On false it
                    // stays open with the name the user typed.
                    if (ApplicationStone.getInstance().getJNIMethodCall().onLayerCreate(mStrCreateLayerName, mIntCreateLayerColor)) {
                        //隐藏输入法
                        GCInputKeyBoardUtils.hideSoftInput(mContext, editTextLayerName);
                        editTextLayerName = null;
                        textViewLayerColor = null;
                        if (mCreateLayerDialog != null && !isFinishing()) {
                            mCreateLayerDialog.dismissDialogCustom();
                        }
                    }
                }
            });

            mCreateLayerView.findViewById(R.id.imageButtonClose).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //执行关闭回调
                    runCommandKeyWordCancel();
                    //隐藏输入法
                    GCInputKeyBoardUtils.hideSoftInput(mContext, editTextLayerName);
                    editTextLayerName = null;
                    textViewLayerColor = null;
                    if (mCreateLayerDialog != null && !isFinishing()) {
                        mCreateLayerDialog.dismissDialogCustom();
                    }
                }
            });
            mCreateLayerDialog.setContentView(mCreateLayerView);
            // Outside touches and back are disabled, so the dialog closes only through the create
            // or close buttons.
            mCreateLayerDialog.setCanceledOnTouchOutside(false);
            mCreateLayerDialog.setCancelable(false);
            mCreateLayerDialog.showDialogCustomForWidth(0.8f);
            // ADJUST_PAN makes the keyboard pan the window instead of resizing it.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        } catch (Exception ex) {
            ex.printStackTrace();
            GCLogUtils.e("Error XPopup exception = " + ex.getMessage());
        }
    }

    private void showCurrentLayerOff() {
        try {
            m_MikyouCommonDialog_Public_Current = new MikyouCommonDialog(mContext, mContext.getString(R.string.public_prompt), mContext.getString(R.string.cad_layer_closed_tips), mContext.getString(R.string.ok), "", false).setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                // Both buttons only close the prompt. Nothing else changes.
                @Override
                public void dialogPositiveListener(View v, DialogInterface mDialogInterface, int which) {

                }

                @Override
                public void dialogNegativeListener(View v, DialogInterface mDialogInterface, int which) {

                }
            });
            m_MikyouCommonDialog_Public_Current.showDialog();
        } catch (Resources.NotFoundException ex) {
            ex.printStackTrace();
        }
    }

    public static CADFilesActivity m_instance;

    private List<CADCommonWord> list_CommonWords = null;
    private int commonWordsIndex;//确保操作完毕 应该设置为-1
    /**
     * Holds unfinished text. When it is non-empty, it replaces the stored word shown in the edit
     * dialog.
     */
    private String commonWordsEditing = "";
    /**
     * A value of -1 means no entry is being edited. It is reset to -1 after either dialog button.
     */
    private int commonWordsIndexEditing;
    public boolean mIsChatFileMode = false;                                //是否聊天文件模式
    private boolean mIsChangeChatMode = false;
    private ChatCadInputView mChatInputView;                            //聊天界面

}
