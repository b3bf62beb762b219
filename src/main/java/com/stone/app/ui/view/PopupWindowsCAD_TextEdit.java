/*
 * Provides a text entry panel inside the layout, shown and hidden by changing its own visibility
 * rather than through a window. Cancel and submit pass the result to the drawing engine through
 * the JNI bridge and the host CADFilesActivity, hide the keyboard, then report to the registered
 * PopupCADTextEditInterface. The button index is 0 for cancel, 1 for submit and 2 for font size.
 * setContent fills the title, the text and the font-size icon, and show() then focuses the field
 * and raises the keyboard after a short delay.
 */
package com.stone.app.ui.view;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltedex.android.R;
import com.stone.app.ApplicationStone;
import com.stone.app.model.EventBusData;
import com.stone.app.ui.activity.CADFilesActivity;
import com.stone.tools.GCEventBusUtils;
import com.stone.tools.GCInputKeyBoardUtils;
import com.stone.tools.GCViewUtils;

public class PopupWindowsCAD_TextEdit extends FrameLayout {
    public EditText m_EditTextCADTextValue;
    private TextView textViewTitle;
    private Context mContext;
    private ImageView imageViewFontSizeSettings;

    private PopupCADTextEditInterface mPopupCADTextEditInterface;
    /**
     * Set true only when the font-size button passes the feature check; cancel and submit both
     * reset it to false.
     */
    private boolean boolTextEditAndFontSizeShow = false;//进入字体标记，未进入为false，进入为true

    public PopupWindowsCAD_TextEdit(Context context) {
        this(context, null);
    }

    public PopupWindowsCAD_TextEdit(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PopupWindowsCAD_TextEdit(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init(attrs);
    }

    /**
     * Inflates nothing when attrs is null, as with the one-argument constructor, or in the layout
     * editor; the view fields then stay null.
     */
    private void init(AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        if (isInEditMode()) {
            return;
        }

        View boxLayout = View.inflate(mContext, R.layout.dialog_cad_edit_text, this);
        textViewTitle = boxLayout.findViewById(R.id.textViewTitle);
        imageViewFontSizeSettings = boxLayout.findViewById(R.id.imageViewFontSizeSettings);

        m_EditTextCADTextValue = boxLayout.findViewById(R.id.editTextCADTextValue);

        boxLayout.findViewById(R.id.buttonEditTextCancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                boolTextEditAndFontSizeShow = false;
                // Cancel and an empty submit both send this event code with an empty payload
                // before resetting the CAD view's down-point state.
                GCEventBusUtils.sendEvent(new EventBusData<>(16711937,""));
                if (mContext instanceof CADFilesActivity) {
                    ((CADFilesActivity) mContext).m_MyCADView.setDowmPoint(false);
                    ((CADFilesActivity) mContext).runCommandKeyWordCancel();
                }
                //键盘隐藏
                GCInputKeyBoardUtils.hideSoftInput(mContext, m_EditTextCADTextValue);
                if (mPopupCADTextEditInterface != null) {
                    mPopupCADTextEditInterface.onPopupButtonClick(view, 0,"");
                }
            }
        });
        boxLayout.findViewById(R.id.buttonEditTextSubmit).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                boolTextEditAndFontSizeShow = false;
                // The text is trimmed, so input of only spaces counts as empty; for example, "  A
                // " is sent as "A".
                String strTextValue = m_EditTextCADTextValue.getText().toString().trim();
                // Empty text reaches the engine as null, and only when the panel is hosted by
                // CADFilesActivity; the callback still receives index 1 with the empty string.
                if (TextUtils.isEmpty(strTextValue)) {
                    if (mContext instanceof CADFilesActivity) {
                        GCEventBusUtils.sendEvent(new EventBusData<>(16711937,""));
                        ((CADFilesActivity) mContext).m_MyCADView.setDowmPoint(false);
                        ApplicationStone.getInstance().getJNIMethodCall().onPanelInputString(null);
                    }
                } else {
                    if (mContext instanceof CADFilesActivity) {
                        ApplicationStone.getInstance().getJNIMethodCall().onPanelInputString(strTextValue);
                    }
                }
                //键盘隐藏
                GCInputKeyBoardUtils.hideSoftInput(mContext, m_EditTextCADTextValue);
                if (mPopupCADTextEditInterface != null) {
                    mPopupCADTextEditInterface.onPopupButtonClick(view, 1,strTextValue);
                }
            }
        });

        boxLayout.findViewById(R.id.imageViewFontSizeSettings).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                //设置字体大小
                if (mContext instanceof CADFilesActivity) {
                    ((CADFilesActivity) mContext).setUmengDataAnalysis("Settings_Text_Height");
                    // The flag and callback index 2 happen only when the feature check passes;
                    // otherwise the click does nothing beyond the analytics call.
                    if(((CADFilesActivity) mContext).checkFunctionPointAvailable("mcv_drawing_draw_text_height")){
                        boolTextEditAndFontSizeShow = true;
                        if (mPopupCADTextEditInterface != null) {
                            mPopupCADTextEditInterface.onPopupButtonClick(view, 2,"");
                        }
                    }
                }
            }
        });
    }

    public void close() {
        setVisibility(View.GONE);
    }

    /**
     * Only VISIBLE counts as showing; close() sets GONE, and INVISIBLE also reads as not showing.
     */
    public boolean isShowing() {
        return getVisibility() == View.VISIBLE;
    }

    /**
     * 显示数据
     * @param strEditTextValue
     * @param titleValue
     */
    public void setContent(String strEditTextValue,String titleValue, boolean boolShowSetting) {
        // An explicit titleValue wins. Otherwise the title is the edit-text string when there is
        // existing text, or the new-text string when there is none.
        String strTitle = "";
        if (!TextUtils.isEmpty(titleValue)) {
            strTitle = titleValue;
        } else {
            if(!TextUtils.isEmpty(strEditTextValue)){
                strTitle = mContext.getString(R.string.cad_edit_textedit);
            }else {
                strTitle = mContext.getString(R.string.cad_edit_text);
            }
        }
        if(!TextUtils.isEmpty(strTitle)){
            textViewTitle.setVisibility(View.VISIBLE);
            textViewTitle.setText(strTitle);
        }
        if(!TextUtils.isEmpty(strEditTextValue)){
            m_EditTextCADTextValue.setText(strEditTextValue);
            GCViewUtils.setEditTextCursorToLast(m_EditTextCADTextValue);
        }else {
            // Clears the field so that text from an earlier use does not remain.
            m_EditTextCADTextValue.setText("");
        }

        // Here mContext must be a CADFilesActivity, because it is cast without the instanceof
        // check used elsewhere. The icon shows only when checkFunctionPointShow allows it, with a
        // badge that uses the paid mark unless checkFunctionPointShowFree switches it to the free
        // mark.
        if(boolShowSetting){
            if(((CADFilesActivity) mContext).checkFunctionPointShow("mcv_drawing_draw_text_height")){
                imageViewFontSizeSettings.setVisibility(VISIBLE);
                BadgeView badge_fontSetting = new BadgeView(mContext, imageViewFontSizeSettings);
                badge_fontSetting.setHeight(20);
                badge_fontSetting.setWidth(20);
                badge_fontSetting.setBadgePosition(2);
                badge_fontSetting.setBackgroundResource(R.drawable.vip_mark_pay);
                if(((CADFilesActivity) mContext).checkFunctionPointShowFree("mcv_drawing_draw_text_height")){
                    badge_fontSetting.setBackgroundResource(R.drawable.vip_mark_null);
                }
                badge_fontSetting.setBadgePosition(2);
                badge_fontSetting.show();
            }else {
                imageViewFontSizeSettings.setVisibility(INVISIBLE);
            }
        }else {
            imageViewFontSizeSettings.setVisibility(INVISIBLE);
        }
    }

    /**
     * 设置监听器
     * @param PopupCADTextEditInterface
     */
    public void setPopupSelect(PopupCADTextEditInterface PopupCADTextEditInterface) {
        this.mPopupCADTextEditInterface = PopupCADTextEditInterface;
    }

    /**
     * Focusing, raising the keyboard and moving the cursor to the end run 300 ms after the panel
     * becomes visible, on a Handler bound to the calling thread's looper. The null check covers
     * the case where init inflated nothing.
     */
    public void show() {
        setVisibility(VISIBLE);
        //弹出软键盘
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(m_EditTextCADTextValue != null){
                    m_EditTextCADTextValue.requestFocus();
                    GCInputKeyBoardUtils.showSoftInputMethod(mContext, m_EditTextCADTextValue);
                    //设置光标在文字后面
                    GCViewUtils.setEditTextCursorToLast(m_EditTextCADTextValue);
                }
            }
        }, 300L);
    }

    /**
     * buttonIndex 0 is cancel with an empty string, 1 is submit with the trimmed text, and 2 is
     * font size with an empty string.
     */
    public interface PopupCADTextEditInterface {
        //选择了按钮
        void onPopupButtonClick(View v, int buttonIndex,String strTextValue);

        void onDismiss();
    }

}
