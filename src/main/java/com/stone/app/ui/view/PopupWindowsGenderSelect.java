/*
 * Shows a centered, full-screen popup with male, female and cancel buttons, and reports the chosen
 * gender as a resource string. initChooseGenderPopup must run before genderChoosePopupShow,
 * because it creates the PopupWindow and stores the parent view used for positioning. All buttons
 * and the outer cancel area share myOnClickListener. That listener always closes the popup first
 * and calls ChooseGenderInterface only for the two gender buttons.
 */
package com.stone.app.ui.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import com.caltedex.android.R;

public class PopupWindowsGenderSelect {

    private final LayoutInflater mLayoutInflater;
    private final Context mContext;
    private View mParent;
    private PopupWindow mGenderChoosePopup = null;
    private ChooseGenderInterface chooseGenderInterface;

    public PopupWindowsGenderSelect(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    public void genderChoosePopupShow() {
        // Throws NullPointerException if initChooseGenderPopup has not run yet, and does nothing
        // while the popup is already showing.
        if (!mGenderChoosePopup.isShowing()) {
            mGenderChoosePopup.getContentView().measure(
                    View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            mGenderChoosePopup.getContentView()
                    .getMeasuredHeight();
            mGenderChoosePopup
                    .showAtLocation(mParent, Gravity.CENTER, 0, 0);
        }
    }

    public void initChooseGenderPopup(View parentView) {
        mParent = parentView;
        View linearLayout = mLayoutInflater.inflate(
                R.layout.popup_gender_select, null);
        // The window is created only on the first call. The final true makes it focusable from the
        // start.
        if (mGenderChoosePopup == null) {
            mGenderChoosePopup = new PopupWindow(linearLayout,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                    true);
        }

        mGenderChoosePopup.setFocusable(true);
        mGenderChoosePopup.setTouchable(true);
        mGenderChoosePopup.setOutsideTouchable(true);
        // The background drawable together with outside touchability lets a tap outside the
        // content close the popup.
        mGenderChoosePopup.setBackgroundDrawable(new BitmapDrawable());
        mGenderChoosePopup.setAnimationStyle(R.style.popup_photo_animation);
        mGenderChoosePopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        mGenderChoosePopup
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mGenderChoosePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
            }
        });
        Button buttonMale = (Button) linearLayout.findViewById(R.id.buttonMale);
        Button buttonFemale = (Button) linearLayout
                .findViewById(R.id.buttonFemale);
        Button buttonCancle = (Button) linearLayout
                .findViewById(R.id.buttonCancle);
        buttonMale.setOnClickListener(myOnClickListener);
        buttonFemale.setOnClickListener(myOnClickListener);
        buttonCancle.setOnClickListener(myOnClickListener);
        // 点击最外层，结束弹出框
        linearLayout.findViewById(R.id.linearLayoutCancel)
                .setOnClickListener(myOnClickListener);

    }

    public void setChooseGenderInterface(
            ChooseGenderInterface chooseGenderInterface) {
        this.chooseGenderInterface = chooseGenderInterface;
    }

    /**
     * As a field initializer, this listener exists before the constructor body runs, so
     * initChooseGenderPopup can attach it.
     */
    View.OnClickListener myOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Every click closes the popup. Cancel and the outer area have no other effect.
            if (mGenderChoosePopup != null) {
                mGenderChoosePopup.dismiss();
            }

            int id = v.getId();
            if (id == R.id.buttonMale) {
                if (chooseGenderInterface != null) {
                    // The value passed is the text from resources, so it follows the current
                    // locale rather than a fixed code.
                    chooseGenderInterface.chooseGender(mContext.getResources()
                            .getString(R.string.account_register_gender_male));
                }

            } else if (id == R.id.buttonFemale) {
                if (chooseGenderInterface != null) {
                    chooseGenderInterface.chooseGender(mContext.getResources()
                            .getString(R.string.account_register_gender_female));
                }
            }
        }
    };

    /**
     * Called at most once per click, with the male or female label, and never for cancel or the
     * outer area.
     */
    public interface ChooseGenderInterface {
        public void chooseGender(String gender);
    }
}
