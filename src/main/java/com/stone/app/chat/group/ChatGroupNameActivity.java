/*
 * Lets the user rename a group and send the new name to the server. The current group name and the
 * group id arrive as intent extras, and the edit box is filled with the name when one is given. As
 * text changes, the confirm button's background and the clear icon follow whether the trimmed text
 * is empty. On a matching return code, the sent name goes back to the caller as RESULT_OK and the
 * screen closes through AppManager. Blank input sends no request and shows no message.
 */
package com.stone.app.chat.group;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import com.caltedex.android.R;
import com.stone.app.AppManager;
import com.stone.app.http.BaseAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.ui.base.BaseActivity;
import com.stone.tools.GCFastClickUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;
import com.stone.util.LTJsonResponseUtil;

public class ChatGroupNameActivity extends BaseActivity
        implements View.OnClickListener, TextWatcher {

    /**
     * Intent extra key for both the incoming group name and the new name returned on success.
     */
    public static final String GROUP_NAME = "com.stone.app.chat.group.GROUP_NAME";

    /**
     * Read with a default of 0 when the caller does not supply it.
     */
    public static final String GROUP_ID = "com.stone.app.chat.group.GROUP_ID";

    private AppCompatEditText mNameEditView;

    /**
     * Overwritten with the edit box text on each submit, so the success callback returns the name
     * that was sent.
     */
    private String mGroupName;
    private AppCompatImageView mContactCloseView;
    private AppCompatButton mSettingButtonView;

    private int mGroupId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before initView so the findViewById lookups find their views.
        setContentLayout(R.layout.activity_chat_group_name);

        initView();
        // Runs after initView because setting the text fires afterTextChanged, which needs the
        // button and clear icon already found.
        initData();
    }

    @Override
    public void onClick(View view) {
        // The fast-click guard on each branch drops a quick second tap.
        super.onClick(view);
        if(view == getHeaderButtonLeft()){
            if(GCFastClickUtils.isNotFastClick()){
                AppManager.getInstance().finishActivity(this);
            }
        }

        if(view == mContactCloseView){
            if(GCFastClickUtils.isNotFastClick()){
                // Setting empty text fires afterTextChanged, which switches the button background
                // and hides the clear icon.
                mNameEditView.setText("");
            }
        }

        if(view == mSettingButtonView){
            if(GCFastClickUtils.isNotFastClick()){
                changeGroupName();
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Trimmed length, so whitespace-only text counts as empty.
        if(editable.toString().trim().length() > 0){
            // Only the background changes; the click listener stays active, so taps on blank text
            // still reach changeGroupName.
            mSettingButtonView.setBackgroundResource(R.drawable.chat_selector_button_color_blue);
            mContactCloseView.setVisibility(View.VISIBLE);
        }else{
            mSettingButtonView.setBackgroundResource(R.drawable.chat_selector_button_color_not_enable);
            mContactCloseView.setVisibility(View.GONE);
        }
    }

    private void initView(){
        showBaseHeader();
        setHeaderTextViewTitle(getString(R.string.chat_group_name_modify));
        getHeaderButtonLeft().setOnClickListener(this);

        mNameEditView = findViewById(R.id.group_name_view);
        mContactCloseView = findViewById(R.id.group_contact_note_close_view);
        mSettingButtonView = findViewById(R.id.group_setting_ok_view);

        mNameEditView.addTextChangedListener(this);
        mContactCloseView.setOnClickListener(this);
        mSettingButtonView.setOnClickListener(this);

        // Replaces any filters from the layout with a single GCViewUtils size filter built with
        // 30.
        mNameEditView.setFilters(new InputFilter[]{
                new GCViewUtils.SizeFilterWithTextAndLetter(30)});
    }

    private void initData(){
        mGroupName = getIntent().getStringExtra(GROUP_NAME);
        mGroupId = getIntent().getIntExtra(GROUP_ID, 0);

        // A null or empty extra leaves the box empty, so afterTextChanged never runs and the
        // button keeps its layout background.
        if(!TextUtils.isEmpty(mGroupName)){
            mNameEditView.setText(mGroupName);
        }
    }

    /**
     * Sends the new group name; blank input is ignored.
     */
    private void changeGroupName(){
        mGroupName = mNameEditView.getText().toString();
        // Null, empty or whitespace-only input takes this empty branch and returns without a
        // request or a toast.
        if(TextUtils.isEmpty(mGroupName) || mGroupName.trim().length() == 0){
        } else{
            BaseAPI.changeGroupName(mGroupName, mGroupId,
                    new xUtilsCallBackCommon<String>() {
                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            super.onError(ex, isOnCallback);
                            // Request or callback errors only show a toast; the screen stays open
                            // for another try.
                            GCToastUtils.showToastPublic(getString(R.string.chat_group_name_modify_failed));
                        }

                        @Override
                        public void onSuccess(String result) {
                            super.onSuccess(result);
                            // Only an exact match between the parsed return code and this string
                            // counts as success; any other code shows the failure toast.
                            if("0000000".equals(LTJsonResponseUtil.parse(result).getRtnCode())){
                                GCToastUtils.showToastPublic(getString(R.string.chat_group_name_modify_success));
                                // Reuses the launching intent, so the group id extra goes back
                                // with the new name.
                                Intent intent = getIntent();
                                intent.putExtra(GROUP_NAME, mGroupName);
                                setResult(RESULT_OK, intent);
                                // Uses the outer instance because a bare this here would refer to
                                // the anonymous callback.
                                AppManager.getInstance().finishActivity(ChatGroupNameActivity.this);
                            } else{
                                GCToastUtils.showToastPublic(getString(R.string.chat_group_name_modify_failed));
                            }
                        }
                    });
        }
    }
}
