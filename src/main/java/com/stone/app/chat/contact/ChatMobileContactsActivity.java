/*
 * Lists the device's address-book contacts whose numbers pass checkMobile and lets the user add or
 * invite each one. Once READ_CONTACTS is granted, getMobileContacts reads the contacts on a
 * background task and sends the numbers to the server. handleContacts then merges the reply's
 * registered-user and friend flags into the contact models, replaces this login user's saved rows
 * in the ObjectBox store and posts a list reload to the UI thread. checkPermission,
 * requestContactPermissions and refuseContactPermissions handle the permission, and stored refusal
 * flags decide whether the user sees the system prompt, an explanation dialog or the settings
 * screen. A row tap invites a non-user, sends an IM friend request or opens a profile, depending
 * on the row's flags and on whether the screen was opened from the guide (IS_FROM_GUIDE).
 */
package com.stone.app.chat.contact;

import android.Manifest;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.caltedex.android.R;
import com.stone.app.AppManager;
import com.stone.app.chat.friend.ChatFriendProfileActivity;
import com.stone.app.chat.friend.ChatNotCADUserActivity;
import com.stone.app.http.BaseAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.model.ChatMobileContactModel;
import com.stone.app.model.ChatUserInfoModel;
import com.stone.app.model.EventBusData;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.permission.PermissionListener;
import com.stone.permission.PermissionsUtil;
import com.stone.tools.GCEventBusUtils;
import com.stone.tools.GCFastClickUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.MikyouCommonDialog;
import com.stone.tools.MikyouCustomDialog;
import com.stone.util.LTJsonResponseResult;
import com.stone.util.LTJsonResponseUtil;
import com.tencent.imsdk.v2.V2TIMFriendAddApplication;
import com.tencent.imsdk.v2.V2TIMFriendOperationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactItemBean;
import com.tencent.qcloud.tim.uikit.modules.contact.MobileContactListView;
import com.tencent.qcloud.tim.uikit.modules.event.ChatEvent;
import com.tencent.qcloud.tim.uikit.objectbox.ObjectBox;
import com.tencent.qcloud.tim.uikit.objectbox.entity.LTContactsEntity;
import com.tencent.qcloud.tim.uikit.objectbox.entity.LTContactsEntity_;

import io.objectbox.Box;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.x;

/**
 * 手机通讯录联系人
 */
public class ChatMobileContactsActivity extends BaseActivity implements View.OnClickListener {

    // 跳转码
    private static final int FRIEND_PROFILE_REQUEST_CODE = 16;
    /**
     * Request codes passed to startActivityForResult, and the values mRequestCode takes to tell
     * which path started a permission request; onActivityResult reacts only to
     * PERMISSION_REQUEST_CODE.
     */
    private static final int NOT_CAD_USER_REQUEST_CODE = 17;
    private static final int PERMISSION_REQUEST_CODE = 18;
    private static final int CONTACTS_REQUEST_CODE = 115;
    private static final int CONTACTS_PERMISSION_REQUEST_CODE = 116;
    /**
     * Intent extra key read in onCreate; when true, the header shows a skip button instead of
     * back, and row taps act directly instead of opening another screen.
     */
    public static final String IS_FROM_GUIDE = "com.stone.app.chat.contact.IS_FROM_GUIDE";

    private AppCompatTextView mHintSearchView;
    private SearchView mSearchView;
    private ConstraintLayout mSearchLayout;
    private LinearLayout mEmptySearchLayout;
    private MobileContactListView mMobileContactListView;
    private LinearLayoutCompat mNoPermissionLayout;
    private AppCompatButton mPermissionRequestButton;
    private boolean mIsFromGuide;

    /**
     * Set just before requestContactPermissions so its grant and deny callbacks know the caller;
     * while it is still -1, a grant changes nothing.
     */
    private int mRequestCode = -1;

    /**
     * Filled together by getAllContacts: mContactsList and mPhonesList hold the same accepted
     * numbers in the same order, and mCheckResultList collects the parsed server reply in
     * handleContacts.
     */
    private List<ChatMobileContactModel> mContactsList;
    private List<String> mPhonesList;
    private List<ChatMobileContactModel> mCheckResultList;

    /**
     * Obtained when the activity instance is constructed, so the store behind ObjectBox.get() has
     * to be ready before this screen is created.
     */
    private final Box<LTContactsEntity> mLtContactsEntityBox = ObjectBox.get().boxFor(LTContactsEntity.class);

    /**
     * Set only when the user is sent to the system settings screen, so onResume knows to check the
     * permission again on return.
     */
    private boolean mIsStop = false;

    /**
     * 严格的校验
     */
    public static boolean checkMobile(String mobile) {
        // Anchored pattern that accepts exactly 11 digits: a listed three-digit prefix followed by
        // 8 digits. For example, "13812345678" matches, "12812345678" fails because 12 is not a
        // listed prefix, and "1381234567" fails with only 10 digits.
        String regex = "^(13[0-9]|14[5|7]|15[0|1|2|3|5|6|7|8|9]|18[0|1|2|3|5|6|7|8|9]|17[0|6|7|8]|19[0-9])\\d{8}$";

        return Pattern.matches(regex, mobile);
    }

    /**
     * Decides what the screen shows from the current READ_CONTACTS state, and loads contacts only
     * when the network check passes. From the guide, a missing permission only shows the
     * no-permission layout and waits for its button; otherwise the request starts automatically.
     */
    private void checkPermission() {
        // 引导页进入
        if (mIsFromGuide) {
            // From the guide, a granted permission also switches the title from the contacts title
            // to the add-friend title.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                setHeaderTextViewTitle(getResources().getString(R.string.chat_add_friend));
                mNoPermissionLayout.setVisibility(View.GONE);
                mMobileContactListView.setVisibility(View.VISIBLE);
                if (checkNetworkAvailable(true)) {
                    getMobileContacts();
                }
            } else {
                mNoPermissionLayout.setVisibility(View.VISIBLE);
                mMobileContactListView.setVisibility(View.GONE);
            }
        } else {
            // 已有权限
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                mNoPermissionLayout.setVisibility(View.GONE);
                mMobileContactListView.setVisibility(View.VISIBLE);
                if (checkNetworkAvailable(true)) {
                    getMobileContacts();
                }
            } else {
                // 没有权限
                mNoPermissionLayout.setVisibility(View.GONE);
                mMobileContactListView.setVisibility(View.GONE);
                mRequestCode = CONTACTS_REQUEST_CODE;
                // The request goes ahead unless the helper reports no permission and the stored
                // refusal flag is set; in that case the no-permission layout with its button is
                // shown instead of prompting again.
                if (PermissionsUtil.hasPermissionReadContacts(this) || !AppSharedPreferences.getInstance().getAppPermissionsRefused(Manifest.permission.READ_CONTACTS)) {
                    // 去申请
                    requestContactPermissions();
                } else {
                    // 拒绝了权限申请
                    mNoPermissionLayout.setVisibility(View.VISIBLE);
                    mMobileContactListView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 得到手机通讯录联系人信息
     **/
    private List<ChatMobileContactModel> getAllContacts() {
        // Each call starts from empty lists, so a reload after a permission grant or settings
        // return never keeps numbers from an earlier scan.
        mContactsList = new ArrayList<>();
        mPhonesList = new ArrayList<>();
        mCheckResultList = new ArrayList<>();
        ContentResolver cr = getContentResolver();
        // Runs blocking ContentResolver queries, one per contact for its phones, which is why
        // callers run it on a background task.
        Cursor cursor = cr.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                    String name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));

                    // Selects only the phone rows whose CONTACT_ID equals this contact's id,
                    // ordered by the primary sort key, so a contact with two mobiles yields two
                    // entries with the same name.
                    Cursor phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + contactId, null, ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY);
                    if (phones != null) {
                        if (phones.getCount() > 0) {
                            while (phones.moveToNext()) {
                                String phone = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                                if (phone == null) {
                                    phone = "";
                                }
                                // Normalizes before the checks. For example, "+86 138-1234-5678"
                                // becomes "+8613812345678", then "13812345678" once "+86" is
                                // removed. A null number becomes "", which the pattern rejects.
                                phone = phone.replace("-", "");
                                phone = phone.replace(" ", "");
                                ChatMobileContactModel chatMobileContactModel = new ChatMobileContactModel();
                                // 去掉"+86"
                                if (phone.startsWith("+86")) {
                                    phone = phone.substring(3);
                                }
                                // 去掉"86"
                                if (phone.startsWith("86")) {
                                    phone = phone.substring(2);
                                }
                                // 是否为手机号码
                                if (checkMobile(phone)) {
                                    GCLogUtils.d("phone=" + phone + " name=" + name);
                                    mPhonesList.add(phone);
                                    chatMobileContactModel.setName(name);
                                    chatMobileContactModel.setPhone(phone);
                                    mContactsList.add(chatMobileContactModel);
                                }
                            }
                        }

                        phones.close();
                    }
                }
            }
            cursor.close();
        }

        // The callers ignore this return value and read the fields instead.
        return mContactsList;
    }

    /**
     * 获取手机通讯录
     */
    private void getMobileContacts() {
        GCLogUtils.d("开始获取手机通讯录联系人");
        // Reads contacts off the main thread through the xUtils task controller; the server
        // callback then hands the reply to handleContacts, which starts another background task.
        x.task().run(new Runnable() {

            @Override
            public void run() {
                getAllContacts();
                // With no accepted numbers there is nothing to upload, so the list loads right
                // away and the server is never called.
                if (mPhonesList.size() > 0) {
                    GCLogUtils.d("开始上传通讯录数据");
                    BaseAPI.getRecommendFriends(mPhonesList, new xUtilsCallBackCommon<String>() {

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            super.onError(ex, isOnCallback);
                            // A failed upload only shows a toast; the list is not loaded on this
                            // path.
                            GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                        }

                        @Override
                        public void onSuccess(String result) {
                            super.onSuccess(result);
                            GCLogUtils.d("result=" + result);
                            handleContacts(result);
                        }
                    });
                } else {
                    initData();
                }
            }
        });
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo(ContactItemBean itemBean) {
        // The result of the network check is not used, so the search request is still sent when
        // the check fails.
        checkNetworkAvailable(true);
        // Looks the contact up by phone number, and the outcome decides between the not-exist
        // dialog and an IM friend request.
        BaseAPI.searchFriend(itemBean.getPhone(), 1, new xUtilsCallBackCommon<String>() {

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                GCLogUtils.d("search result=" + result);
                LTJsonResponseResult mLTJsonResponseResult = LTJsonResponseUtil.parse(result);
                // Only this return code leads to parsing bizData; any other code, like a transport
                // error, just shows the generic error toast.
                if ("0000000".equals(mLTJsonResponseResult.getRtnCode())) {
                    ChatUserInfoModel chatUserInfoModel = JSON.parseObject(mLTJsonResponseResult.getBizData(), ChatUserInfoModel.class);
                    // When the reply carries no userInfo, nothing happens and no message is shown.
                    if (null != chatUserInfoModel.getUserInfo()) {
                        if (chatUserInfoModel.getUserInfo().isDestroy()) {
                            // 用户不存在
                            showUserNotExistDialog();
                        } else {
                            sendFriendRequest(itemBean, chatUserInfoModel);
                        }
                    }
                } else {
                    GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                }
            }
        });
    }

    /**
     * 处理得到的手机通讯录数据
     */
    private void handleContacts(final String json) {
        // Parsing, merging and database writes run on a background task; only the toast and
        // initData are posted back to the UI thread.
        x.task().run(new Runnable() {

            @Override
            public void run() {
                try {
                    LTJsonResponseResult mLTJsonResponseResult = LTJsonResponseUtil.parse(json);
                    if ("0000000".equals(mLTJsonResponseResult.getRtnCode())) {
                        JSONArray jsonArray = new JSONArray(mLTJsonResponseResult.getBizData());
                        // Each array element is expected to hold a "userId" key plus one
                        // phone-number key with a boolean. For example, {"userId":...,
                        // "13812345678":true} yields phone 13812345678 with friend true. If an
                        // element has several other keys, whichever the iterator gives last wins.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject mJsonObject = jsonArray.getJSONObject(i);
                            Iterator<String> iterator = mJsonObject.keys();
                            String key = "";
                            boolean value = false;
                            while (iterator.hasNext()) {
                                String next = iterator.next();
                                if (!"userId".equals(next)) {
                                    key = next;
                                    value = mJsonObject.optBoolean(next);
                                }
                            }
                            ChatMobileContactModel chatMobileContactModel = new ChatMobileContactModel();
                            chatMobileContactModel.setPhone(key);
                            // Every number the server returns is marked as a registered user; only
                            // the friend flag comes from the reply.
                            chatMobileContactModel.setCADUser(true);
                            chatMobileContactModel.setFriend(value);
                            mCheckResultList.add(chatMobileContactModel);
                        }
                        // Copies the flags onto every local contact with an equal phone string, so
                        // duplicates of one number all get them. Local contacts absent from the
                        // reply keep the flags they were built with.
                        if (mCheckResultList.size() > 0) {
                            for (ChatMobileContactModel mContactModel : mCheckResultList) {
                                for (ChatMobileContactModel mMobileContactModel : mContactsList) {
                                    if (mContactModel.getPhone().equals(mMobileContactModel.getPhone())) {
                                        mMobileContactModel.setCADUser(mContactModel.isCADUser());
                                        mMobileContactModel.setFriend(mContactModel.isFriend());
                                    }
                                }
                            }
                        }
                        // save data
                        List<LTContactsEntity> mLTContactsEntityList = new ArrayList<>();
                        // Builds one row per local contact, each tagged with the current login
                        // user id so different accounts on one device keep separate rows.
                        for (ChatMobileContactModel mContactModel : mContactsList) {
                            LTContactsEntity ltContactsEntity = new LTContactsEntity();
                            ltContactsEntity.setCADUser(mContactModel.isCADUser());
                            ltContactsEntity.setFriend(mContactModel.isFriend());
                            ltContactsEntity.setPhoneNumber(mContactModel.getPhone());
                            ltContactsEntity.setUsername(mContactModel.getName());
                            ltContactsEntity.setLoginUserId(AppSharedPreferences.getInstance().getUserId());
                            mLTContactsEntityList.add(ltContactsEntity);
                        }
                        // Deletes every row of this login user, matching the id
                        // case-insensitively, before putting the new rows, so the table always
                        // mirrors the latest scan and rows from a number that has since been
                        // removed do not remain.
                        Query<LTContactsEntity> query = mLtContactsEntityBox.query().equal(LTContactsEntity_.loginUserId, AppSharedPreferences.getInstance().getUserId(), QueryBuilder.StringOrder.CASE_INSENSITIVE).build();
                        query.remove();
                        mLtContactsEntityBox.put(mLTContactsEntityList);

                        // UI
                        initData();

                    } else {
                        // This runs on a background task, so the error toast is posted to the UI
                        // thread.
                        x.task().post(new Runnable() {
                            @Override
                            public void run() {
                                GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                            }
                        });
                    }
                } catch (JSONException e) {
                    // A malformed reply only logs; the list is not reloaded, so the screen stays
                    // as it was.
                    e.printStackTrace();
                    GCLogUtils.d("通讯录添加好友 解析数据出错");
                }
            }
        });
    }

    /**
     * Posted to the UI thread because it is called from background tasks; it reveals the search
     * bar and asks the list view to load its data source with argument 2.
     */
    private void initData() {
        x.task().post(new Runnable() {

            @Override
            public void run() {
                mSearchLayout.setVisibility(View.VISIBLE);
                mMobileContactListView.loadDataSource(2);
            }
        });
    }

    private void initView() {
        showBaseHeader();
        // In guide mode the back button is hidden and the right button becomes a skip button;
        // elsewhere only back is shown. The title is the same in both.
        if (mIsFromGuide) {
            hideHeaderButtonLeft(true);
            hideHeaderButtonRight(false);
            getHeaderButtonRight().setText(getResources().getString(R.string.app_start_skip));
            setHeaderTextViewTitle(getResources().getString(R.string.chat_mobile_contact));
        } else {
            hideHeaderButtonLeft(false);
            hideHeaderButtonRight(true);
            setHeaderTextViewTitle(getResources().getString(R.string.chat_mobile_contact));
        }
        getHeaderButtonLeft().setOnClickListener(this);
        mHintSearchView = findViewById(R.id.group_search_hint_view);
        mSearchView = findViewById(R.id.group_search_view);
        mSearchLayout = findViewById(R.id.search_layout);
        mEmptySearchLayout = findViewById(R.id.empty_search_layout);
        mPermissionRequestButton = findViewById(R.id.mobile_right_now_button);
        mMobileContactListView = findViewById(R.id.mobile_contact_layout);
        mMobileContactListView.setEmptySearchLayout(mEmptySearchLayout);
        mNoPermissionLayout = findViewById(R.id.mobile_no_permission_layout);

        mPermissionRequestButton.setOnClickListener(this);

        // Clears the search plate and submit area backgrounds, looked up by id through the other
        // library's R class, so the SearchView shows no default underline or background.
        mSearchView.findViewById(com.alex.max.R.id.search_plate).setBackground(null);
        mSearchView.findViewById(com.alex.max.R.id.submit_area).setBackground(null);

        getHeaderButtonRight().setOnClickListener(this);
        mMobileContactListView.setOnItemClickListener(new MobileContactListView.OnItemClickListener() {

            @Override
            public void onItemClick(int position, ContactItemBean contactItemBean) {
                onMobileItemClick(contactItemBean);
            }
        });
        mSearchLayout.setOnClickListener(this);
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                GCLogUtils.d("query=" + query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                GCLogUtils.d("newText=" + newText);
                // Non-empty text filters the list and hides the index bar. Clearing the text
                // restores the full list, hides the empty-result layout and brings the index bar
                // back. Returning false keeps SearchView's default handling.
                if (!TextUtils.isEmpty(newText)) {
                    mMobileContactListView.setHideIndexBar(true);
                    mMobileContactListView.searchContactsList(newText);
                } else {
                    mEmptySearchLayout.setVisibility(View.GONE);
                    mMobileContactListView.setHideIndexBar(false);
                    mMobileContactListView.showNormal();
                }
                return false;
            }
        });
        // Closing the search restores the full list and hides the empty-result layout but leaves
        // the index bar's visibility as it was.
        mSearchView.setOnCloseListener(new SearchView.OnCloseListener() {

            @Override
            public boolean onClose() {
                mEmptySearchLayout.setVisibility(View.GONE);
                mMobileContactListView.showNormal();
                return false;
            }
        });
    }

    /**
     * Explanation dialog shown when the user has refused before. Cancelling shows the
     * no-permission layout; confirming either opens settings or asks again.
     */
    private void refuseContactPermissions(boolean isStop) {
        new MikyouCommonDialog(this, getString(R.string.public_prompt), getString(R.string.chat_contact_permission), getString(R.string.account_user_permission_grant), getString(R.string.cancel), false, false).setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {

            @Override
            public void dialogNegativeListener(View view, DialogInterface dialog, int which) {
                mNoPermissionLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void dialogPositiveListener(View view, DialogInterface dialog, int which) {
                // After a "don't ask again" refusal the system prompt would not appear, so the
                // user is sent to settings; mIsStop lets onResume reload once they return with the
                // permission.
                if (AppSharedPreferences.getInstance().getAppPermissionsRefused_NotAsk(Manifest.permission.READ_CONTACTS)) {
                    mIsStop = true;
                    PermissionsUtil.gotoSetting(ChatMobileContactsActivity.this);
                } else {
                    // The refusal flag has to be cleared first, otherwise
                    // requestContactPermissions would see it and show this dialog again instead of
                    // the system prompt.
                    AppSharedPreferences.getInstance().setAppPermissionsRefused(Manifest.permission.READ_CONTACTS, false);
                    // 去申请权限
                    requestContactPermissions();
                }
            }
        }).showDialog();
    }

    /**
     * 请求通讯录权限
     */
    private void requestContactPermissions() {
        // A previous refusal without the permission routes to the explanation dialog instead of
        // the system prompt.
        if (!PermissionsUtil.hasPermissionReadContacts(this) && AppSharedPreferences.getInstance().getAppPermissionsRefused(Manifest.permission.READ_CONTACTS)) {
            mNoPermissionLayout.setVisibility(View.VISIBLE);
            mMobileContactListView.setVisibility(View.GONE);
            refuseContactPermissions(false);
        } else {
            PermissionsUtil.requestPermission(this, new PermissionListener() {

                @Override
                public void permissionDenied(String[] permissions) {
                    mNoPermissionLayout.setVisibility(View.VISIBLE);
                    // On a denial from the automatic or guide request, guide mode closes the
                    // screen; the normal flow only hides the list.
                    if (mRequestCode == CONTACTS_REQUEST_CODE) {
                        // 引导页
                        if (mIsFromGuide) {
                            AppManager.getInstance().finishActivity(ChatMobileContactsActivity.this);
                        } else {
                            mMobileContactListView.setVisibility(View.GONE);
                        }
                    }
                    // If any denied permission reports no rationale to show, the user chose not to
                    // be asked again. Both flags are stored and the method returns, so the later
                    // line that sets only the refusal flag is skipped.
                    for (String permission : permissions) {
                        if (!shouldShowRequestPermissionRationale(permission)) {
                            AppSharedPreferences.getInstance().setAppPermissionsRefused(Manifest.permission.READ_CONTACTS, true);
                            AppSharedPreferences.getInstance().setAppPermissionsRefused_NotAsk(Manifest.permission.READ_CONTACTS, true);
                            GCLogUtils.d("用户拒绝了访问:存储设备读取和写入！不再提示授权框");
                            return;
                        }
                    }
                    // A plain denial stores only the refusal flag, so the next attempt goes
                    // through the explanation dialog with a new request rather than the settings
                    // screen.
                    AppSharedPreferences.getInstance().setAppPermissionsRefused(Manifest.permission.READ_CONTACTS, true);
                    GCLogUtils.d("用户拒绝了访问:存储设备读取和写入");
                }

                @Override
                public void permissionGranted(String[] permissions) {
                    GCLogUtils.d("用户允许了访问:存储设备读取和写入");
                    // Both request paths load the contacts after a grant; only the automatic or
                    // guide path also changes the title to the add-friend title.
                    if (mRequestCode == CONTACTS_REQUEST_CODE) {
                        setHeaderTextViewTitle(getResources().getString(R.string.chat_add_friend));
                        mNoPermissionLayout.setVisibility(View.GONE);
                        mMobileContactListView.setVisibility(View.VISIBLE);
                        getMobileContacts();
                    } else if (mRequestCode == CONTACTS_PERMISSION_REQUEST_CODE) {
                        GCLogUtils.d("手机通讯录权限获取成功");
                        mNoPermissionLayout.setVisibility(View.GONE);
                        mMobileContactListView.setVisibility(View.VISIBLE);
                        getMobileContacts();
                    }
                }

            }, Manifest.permission.READ_CONTACTS, Manifest.permission.READ_CONTACTS);
        }
    }

    private void saveInvite(String toUserId) {
        // Records the invite on the server from the current user to the target with a default
        // callback, so neither failure nor success is reported to the user.
        BaseAPI.saveInviteRecord(AppSharedPreferences.getInstance().getUserId(), toUserId, 1, 1, new xUtilsCallBackCommon<>());
    }

    // 申请添加好友,需要等待回复
    private void sendFriendRequest(ContactItemBean itemBean, ChatUserInfoModel chatUserInfoModel) {
        // The greeting is a localized prefix followed by the current user's nickname, and the
        // friend remark is the target's user name from the search reply.
        String addWording = getResources().getString(R.string.chat_i_am) + AppSharedPreferences.getInstance().getUserNickName();
        String nameMark = chatUserInfoModel.getUserInfo().getUserName();
        V2TIMFriendAddApplication application = new V2TIMFriendAddApplication(chatUserInfoModel.getUserInfo().getUserId());
        application.setAddWording(addWording);
        application.setFriendRemark(nameMark);
        application.setAddType(2);
        V2TIMManager.getFriendshipManager().addFriend(application, new V2TIMValueCallback<V2TIMFriendOperationResult>() {

            @Override
            public void onSuccess(V2TIMFriendOperationResult v2TIMFriendOperationResult) {
                GCEventBusUtils.sendEvent(new EventBusData<>(287506346));
                GCLogUtils.d(TAG, "IM 添加好友成功: " + v2TIMFriendOperationResult);
                // Both branches mark the row as a friend and refresh the list, so a second tap is
                // not treated as a new invitation. Only the result code 30539 also saves an invite
                // record and shows the request-sent toast; any other success code posts two chat
                // events and shows the added toast.
                if (v2TIMFriendOperationResult.getResultCode() == 30539) {
                    saveInvite(chatUserInfoModel.getUserInfo().getUserId());
                    GCToastUtils.showToastPublic(getResources().getString(R.string.chat_friend_request_has_sent));
                    itemBean.setFriend(true);
                    mMobileContactListView.refreshData();
                } else {
                    itemBean.setFriend(true);
                    mMobileContactListView.refreshData();
                    EventBus.getDefault().post(new ChatEvent(6710801));
                    EventBus.getDefault().post(new ChatEvent(3281187));
                    GCToastUtils.showToastPublic(getResources().getString(R.string.chat_friend_add_success));
                }
            }

            @Override
            public void onError(int i, String s) {
                GCLogUtils.e(TAG, "IM 添加好友失败 code: " + i + ", error: " + s);
                // A failed IM request leaves the row unchanged, so the user can tap it again.
                GCToastUtils.showToastPublic(getResources().getString(R.string.chat_friend_add_failure));
            }
        });
    }

    private void sendMessage(String phoneNumber, ContactItemBean itemBean) {
        // Sends a server invite to a phone number that has no registered account; nothing is sent
        // if the network check fails.
        if (checkNetworkAvailable(true)) {
            BaseAPI.sendInviteNotUser(phoneNumber, 1, new xUtilsCallBackCommon<String>() {

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    super.onError(ex, isOnCallback);
                    GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                }

                @Override
                public void onSuccess(String result) {
                    super.onSuccess(result);
                    LTJsonResponseResult mLTJsonResponseResult = LTJsonResponseUtil.parse(result);
                    if ("0000000".equals(mLTJsonResponseResult.getRtnCode())) {
                        // After a successful invite the row is flagged as a friend, so later taps
                        // in onMobileItemClick take the registered-user branch.
                        itemBean.setFriend(true);
                        mMobileContactListView.refreshData();
                        GCToastUtils.showToastPublic(getResources().getString(R.string.chat_friend_request_sended));
                    } else {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                    }
                }
            });
        }
    }

    private void showUserNotExistDialog() {
        // Modal notice that cannot be dismissed by back or outside taps; only its OK button closes
        // it.
        new MikyouCustomDialog.Builder(this).setTitle(getResources().getString(R.string.chat_tips)).setMessage(getResources().getString(R.string.chat_user_not_exist), true).setCancelable(false).setNegativeButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On return from the screen started with this code, the permission state is checked again
        // and the view updated.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            checkPermission();
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Every branch is gated by the fast-click check, so a double tap does not run a branch
        // twice.
        if (view == getHeaderButtonLeft() && GCFastClickUtils.isNotFastClick()) {
            AppManager.getInstance().finishActivity(this);
        }
        // Tapping the search area swaps the hint text for an expanded SearchView that stays open
        // instead of falling back to an icon.
        if (view == mSearchLayout && GCFastClickUtils.isNotFastClick()) {
            mHintSearchView.setVisibility(View.GONE);
            mSearchView.setVisibility(View.VISIBLE);
            mSearchView.setIconified(false);
            mSearchView.setIconifiedByDefault(false);
        }
        // Both paths start the same request but store different codes, which changes what the
        // grant and deny callbacks do.
        if (view == mPermissionRequestButton && GCFastClickUtils.isNotFastClick()) {
            if (mIsFromGuide) {
                setUmengDataAnalysisChat("Gstarcad_Event_Guide_AddFriend", "协作-新手引导-手机联系人-授权通讯录", "手机联系人页面", "", "");
                mRequestCode = CONTACTS_REQUEST_CODE;
                requestContactPermissions();
            } else {
                mRequestCode = CONTACTS_PERMISSION_REQUEST_CODE;
                requestContactPermissions();
            }
        }

        // The analytics event depends on whether the list is showing: a visible list means the
        // add-friend step is being skipped, otherwise the contacts step. The screen closes either
        // way.
        if (view == getHeaderButtonRight() && GCFastClickUtils.isNotFastClick()) {
            if (null != mMobileContactListView) {
                if (mMobileContactListView.getVisibility() == View.VISIBLE) {
                    // 添加好友页面-跳过
                    setUmengDataAnalysisChat("Gstarcad_Event_Guide_AddFriend", "协作-新手引导-添加好友-跳过", "添加好友页面", "", "");
                } else {
                    // 手机联系人页面-跳过
                    setUmengDataAnalysisChat("Gstarcad_Event_Guide_AddFriend", "协作-新手引导-手机联系人-跳过", "手机联系人页面", "", "");
                }
            }
            AppManager.getInstance().finishActivity(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_chat_mobile_contacts);
        // Read before initView and checkPermission, because both branch on guide mode.
        mIsFromGuide = getIntent().getBooleanExtra(IS_FROM_GUIDE, false);
        initView();
        // Must follow initView, because the permission check changes the visibility of views that
        // initView looks up.
        checkPermission();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void onMobileItemClick(ContactItemBean itemBean) {
        // A contact that is neither registered nor a friend gets an invite: sent directly from the
        // guide, or through ChatNotCADUserActivity otherwise.
        if (!itemBean.isCADUser() && !itemBean.isFriend()) {
            setUmengDataAnalysisChat("Gstarcad_Event_AddFriend", "协作-添加好友-手机联系人-加好友", "手机通讯录页面", "", "");
            if (mIsFromGuide) {
                sendMessage(itemBean.getPhone(), itemBean);
            } else {
                Intent intent = new Intent(ChatMobileContactsActivity.this, ChatNotCADUserActivity.class);
                intent.putExtra("com.stone.app.chat.friend.USERNAME", itemBean.getNickname());
                intent.putExtra("com.stone.app.chat.friend.PHONE", itemBean.getPhone());
                startActivityForResult(intent, NOT_CAD_USER_REQUEST_CODE);
            }
        } else {
            // Registered users and friends: from the guide the user is looked up and a friend
            // request is sent right away; otherwise the profile screen gets a model carrying only
            // the phone and name.
            if (mIsFromGuide) {
                setUmengDataAnalysisChat("Gstarcad_Event_AddFriend", "协作-添加好友-手机联系人-加好友", "手机通讯录页面", "", "");
                getUserInfo(itemBean);
            } else {
                Intent intent = new Intent(ChatMobileContactsActivity.this, ChatFriendProfileActivity.class);
                ChatUserInfoModel chatUserInfoModel = new ChatUserInfoModel();
                ChatUserInfoModel.UserInfo mUserInfo = new ChatUserInfoModel.UserInfo();
                mUserInfo.setUserPhone(itemBean.getPhone());
                mUserInfo.setUserName(itemBean.getNickname());
                chatUserInfoModel.setUserInfo(mUserInfo);
                intent.putExtra("com.stone.app.chat.friend.COME_FROM", "com.stone.app.chat.friend.FROM_MOBILE");
                intent.putExtra("content", JSON.toJSONString(chatUserInfoModel));
                startActivityForResult(intent, FRIEND_PROFILE_REQUEST_CODE);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // mIsStop is never cleared in this class, so once the user has been sent to settings,
        // every later resume with the permission granted and a working network reloads the
        // contacts.
        if (mIsStop && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            mNoPermissionLayout.setVisibility(View.GONE);
            mMobileContactListView.setVisibility(View.VISIBLE);
            if (checkNetworkAvailable(true)) {
                getMobileContacts();
            }
        }
    }

}
