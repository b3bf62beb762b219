/*
 * Lets the user edit the name they show inside one group and send it to the server. The current
 * name and the group id arrive as intent extras, read once at create time, and the edit box is
 * filled with that name when one is given. As the user types, a clear icon appears or hides. The
 * confirm button posts the text, using the logged-in user's name when the box is blank. When the
 * return code matches, the sent name goes back to the caller as RESULT_OK and the screen closes;
 * any failure only shows a toast and the screen stays open.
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
import com.tencent.qcloud.tim.uikit.utils.SharedPreferenceUtils;

public class ChatGroupMemberNameActivity extends BaseActivity
        implements View.OnClickListener,
        TextWatcher{

    /**
     * Intent extra key for both the incoming current name and the name returned to the caller on
     * success.
     */
    public static final String MY_GROUP_NAME = "com.stone.app.chat.group.MY_GROUP_NAME";
    /**
     * Read with a default of 0, so a caller that leaves it out makes the request with group id 0.
     */
    public static final String GROUP_ID = "com.stone.app.chat.group.GROUP_ID";

    private AppCompatEditText mNameEditView;
    private AppCompatImageView mContactCloseView;
    private AppCompatButton mSettingButtonView;

    /**
     * Starts as the incoming name, then is overwritten with the name actually sent, which the
     * success callback returns.
     */
    private String mMyGroupName;
    private int mGroupId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before initView, whose findViewById calls need this layout in place.
        setContentLayout(R.layout.activity_chat_group_member_name);

        initView();
        // Runs after initView because seeding the text needs the edit box and fires
        // afterTextChanged, so a non-blank starting name shows the clear icon at once.
        initData();
    }

    @Override
    public void onClick(View view) {
        // Each branch below tests view identity on its own and passes through the fast-click
        // guard, so a quick second tap is dropped.
        super.onClick(view);

        if(view == getHeaderButtonLeft()){
            if (GCFastClickUtils.isNotFastClick()){
                AppManager.getInstance().finishActivity(this);
            }
        }

        if(view == mContactCloseView){
            if (GCFastClickUtils.isNotFastClick()){
                // Setting empty text fires afterTextChanged, which hides the clear icon again.
                mNameEditView.setText("");
            }
        }

        if(view == mSettingButtonView){
            if (GCFastClickUtils.isNotFastClick()) {
                changeUserGroupName();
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
        // Uses the trimmed length, so text of only spaces counts as empty and hides the clear
        // icon.
        if(editable.toString().trim().length() > 0){
            mContactCloseView.setVisibility(View.VISIBLE);
        }else{
            mContactCloseView.setVisibility(View.GONE);
        }
    }

    private void initView(){
        showBaseHeader();
        getHeaderButtonLeft().setOnClickListener(this);
        setHeaderTextViewTitle(getString(R.string.chat_group_member_name_modify));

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
        mMyGroupName = getIntent().getStringExtra(MY_GROUP_NAME);
        mGroupId = getIntent().getIntExtra(GROUP_ID, 0);

        if(!TextUtils.isEmpty(mMyGroupName)){
            mNameEditView.setText(mMyGroupName);
        }
    }

    /**
     * Sends the user's name within the group; an empty input falls back to the login user name.
     */
    private void changeUserGroupName(){
        mMyGroupName = mNameEditView.getText().toString();
        // Treats null, empty or whitespace-only text as blank; for example "   " trims to length 0
        // and falls back.
        if(TextUtils.isEmpty(mMyGroupName) || mMyGroupName.trim().length() == 0){
            // The fallback is stored in mMyGroupName, so on success it is also the name returned
            // to the caller.
            mMyGroupName = SharedPreferenceUtils.getCurrentLoginUserName();
        }
        BaseAPI.changeUserGroupName(mMyGroupName, mGroupId,
                new xUtilsCallBackCommon<String>() {
                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        // Request or callback errors only show a toast; the screen stays open so
                        // the user can try again.
                        GCToastUtils.showToastPublic(getString(R.string.chat_group_member_name_modify_failed));
                    }

                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        // Only an exact match between the parsed return code and this string
                        // counts as success; any other code shows the failure toast.
                        if("0000000".equals(LTJsonResponseUtil.parse(result).getRtnCode())){
                            GCToastUtils.showToastPublic(getString(R.string.chat_group_member_name_modify_success));
                            // Reuses the launching intent, so the group id extra goes back along
                            // with the updated name.
                            Intent intent = getIntent();
                            intent.putExtra(MY_GROUP_NAME, mMyGroupName);
                            setResult(RESULT_OK, intent);
                            // Calls finish directly, while the back button closes the screen
                            // through AppManager.
                            finish();
                        } else{
                            GCToastUtils.showToastPublic(getString(R.string.chat_group_member_name_modify_failed));
                        }
                    }
                });
    }
}
