/*
 * Screen where the user picks contacts for one of five jobs, chosen by the TYPE extra: pick a
 * friend to chat with, pick a new group admin, remove group members, create a group, or add group
 * members. onCreate reads the extras, then loadData sets up ContactListView for that job and
 * starts loading, and showNormal puts that setup back after a search is cleared. Ticked contacts
 * arrive through onSelectChanged into mSelectContactList, which the header's done button hands to
 * the matching job: a BaseAPI request, or a result returned to the caller. Group creation runs a
 * verify request, then a create request, and may go through an EventBus ChatEvent that onChatEvent
 * receives.
 */
package com.stone.app.chat.contact;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.caltedex.android.R;
import com.stone.app.AppManager;
import com.stone.app.chat.chat.ChatActivity;
import com.stone.app.chat.group.ChatGroupListActivity;
import com.stone.app.chat.popupwindow.ChatCreateGroupOver20CenterDialog;
import com.stone.app.chat.popupwindow.ChatCreateGroupVipTipsPopupView;
import com.stone.app.http.BaseAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.model.ChatAddGroupMemberModel;
import com.stone.app.model.ChatDeleteGroupMemberModel;
import com.stone.app.model.ChatGroupMemberRequest;
import com.stone.app.model.ChatGroupModel;
import com.stone.app.model.ChatGroupModelEvent;
import com.stone.app.model.EventBusData;
import com.stone.app.model.PublicResponseJSON;
import com.stone.app.ui.activity.MainActivityHome;
import com.stone.app.ui.base.BaseActivity;
import com.stone.tools.GCEventBusUtils;
import com.stone.tools.GCFastClickUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.MikyouCommonDialog;
import com.stone.tools.MikyouCustomDialog;
import com.stone.util.LTJsonResponseResult;
import com.stone.util.LTJsonResponseUtil;
import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine;
import com.tencent.qcloud.tim.uikit.modules.chat.GroupChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageTipsHolder;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactItemBean;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactListView;
import com.tencent.qcloud.tim.uikit.modules.event.ChatEvent;
import com.tencent.qcloud.tim.uikit.objectbox.entity.LTGroupInfoEntity;
import com.tencent.qcloud.tim.uikit.repository.LocalRepository;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;
import com.tencent.qcloud.tim.uikit.utils.SharedPreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择联系人界面
 */
public class ChatSelectContactsActivity extends BaseActivity implements View.OnClickListener, ContactListView.OnSelectChangedListener {
    /**
     * Log tag used by onSelectChanged and by the group-creation result logging.
     */
    private static final String TAG = "SelectContactsActivity";
    /**
     * Request code for the group list screen opened by gotoGroupList; onActivityResult matches it
     * to read back the chosen group.
     */
    private static final int GROUP_REQUEST_CODE = 0x111;
	/**
	 * Intent extra key whose value must be one of the mode strings below; onCreate stores it in
	 * mType, and every per-mode branch in this class compares against it.
	 */
	public static final String TYPE = "com.stone.app.chat.contact.TYPE";
	/**
	 * Intent extra key for the group id, read as an int with default 0, so a caller that omits it
	 * gets group 0 in every group request.
	 */
	public static final String GROUP_ID = "com.stone.app.chat.contact.GROUP_ID";
	/**
	 * Intent extra key for a user id that is passed to contactListView.setSelectUserId in the
	 * create-group and chat-friend modes.
	 */
	public static final String USER_ID = "com.stone.app.chat.contact.USER_ID";
	/**
	 * Intent extra key for a boolean that lets the done button go ahead with an empty selection,
	 * because createGroup can then build the group from the single-chat partner alone.
	 */
	public static final String IS_FROM_SINGLE = "com.stone.app.chat.contact.IS_FROM_SINGLE";

	//选择聊天好友TYPE
    public static final String SELECT_CHAT_FRIEND = "com.stone.app.chat.contact.SELECT_CHAT_FRIEND";
    //选择群管理员TYPE
    public static final String SELECT_ADMIN_TYPE = "com.stone.app.chat.contact.SELECT_ADMIN_TYPE";
    //群成员移除TYPE
    public static final String DELETE_GROUP_MEMBER_TYPE = "com.stone.app.chat.contact.DELETE_GROUP_MEMBER_TYPE";
	//创建群TYPE
	public static final String GROUP_CREATE_TYPE = "com.stone.app.chat.contact.GROUP_CREATE_TYPE";
	//群成员增加TYPE
	public static final String ADD_GROUP_MEMBER_TYPE = "com.stone.app.chat.contact.ADD_GROUP_MEMBER_TYPEq";
	/**
	 * Tappable search bar; a click on it swaps the hint text for the live SearchView, and it is
	 * also handed to the list view as part of the empty-friends layout.
	 */
	private ConstraintLayout contactsSearchLayout;
    private LinearLayout mEmptySearchLayout;
    private AppCompatButton mButtonToAddFriend;

    private SearchView groupSearchView;
    private ContactListView contactListView;
    /**
     * Contacts ticked by the user, kept by onSelectChanged and read by every done handler; in
     * admin mode it holds at most one entry.
     */
    private final List<ContactItemBean> mSelectContactList = new ArrayList<>();
    private String mType, mUserId;
    /**
     * Group id from the intent; used for list loading and for every transfer, remove and verify
     * request.
     */
    private int mGroupId;
    /**
     * Both popups are created on first use and then reused, so a later call shows the text passed
     * the first time.
     */
    private ChatCreateGroupVipTipsPopupView mCreateGroupVipTipsPopupView;
    private ChatCreateGroupOver20CenterDialog mCreateGroupOver20CenterDialog;
	/**
	 * Read from the "isFromSelectChat" extra; after a group is created it decides between only
	 * closing this screen and clearing back to the home screen to open the new chat.
	 */
	private boolean mIsFromSelectChat;
	//聊天的创建选择人
	private boolean mIsFromSingleChat = false;
	Context mContext;
	private AppCompatTextView selectGroupView;
	private AppCompatTextView groupSearchHintView;
	private TextView textViewEmptyTips;

    /**
     * Returning true makes BaseActivity register this screen on EventBus, which onChatEvent needs
     * in order to receive the create-group event posted by showCreateDialog.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Two request codes come back here: GROUP_REQUEST_CODE from gotoGroupList and 0x10 from
		// the add-friend button.
		if (requestCode == GROUP_REQUEST_CODE) {
			if (resultCode == RESULT_OK) {
				// The group list returns the group as a JSON string under "groupModel"; it is
				// parsed back into ChatGroupModel, posted on EventBus for listeners, and this
				// screen closes.
				String groupData = data.getStringExtra( "groupModel" );
				//发送消息，结束界面
				ChatGroupModel groupModel = JSON.parseObject( groupData, ChatGroupModel.class );
				EventBus.getDefault().post( new ChatGroupModelEvent( groupModel ) );
				AppManager.getInstance().finishActivity( this );
			}
		} else if (requestCode == 0x10) {
			if (RESULT_OK == resultCode) {
				// 返回界面后，重新加载数据
				loadData();
			}
		}
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All extras are read before setContentLayout and initView, because initView calls
        // loadData, which branches on mType, mGroupId and mUserId.
        mType = getIntent().getStringExtra(TYPE);
        mGroupId = getIntent().getIntExtra(GROUP_ID, 0);
        mUserId = getIntent().getStringExtra(USER_ID);
		mIsFromSelectChat = getIntent().getBooleanExtra( "isFromSelectChat", false );
		//判断是从聊天按钮进来创建群的
        mIsFromSingleChat = getIntent().getBooleanExtra(IS_FROM_SINGLE, false);
        setContentLayout(R.layout.activity_chat_select_contacts);
		mContext = this;
        initView();
        setListener();
	}

    /**
     * Finds the views, hands the empty-state views to the list view, prepares the header, then
     * loads the data for the current mode.
     */
    private void initView() {
		contactsSearchLayout = findViewById(R.id.contacts_search_layout);
		groupSearchView = findViewById(R.id.group_search_view);
		contactListView = findViewById(R.id.contact_listView);
		selectGroupView = findViewById(R.id.select_group_view);
		groupSearchHintView = findViewById(R.id.group_search_hint_view);
			// Clears the backgrounds of the SearchView's inner search plate and submit area, which
			// are looked up through another library's R class.
			groupSearchView.findViewById(com.alex.max.R.id.search_plate).setBackground(null);
			groupSearchView.findViewById(com.alex.max.R.id.submit_area).setBackground(null);
        //空页面
        mEmptySearchLayout = findViewById(R.id.empty_search_layout);
        textViewEmptyTips = findViewById(R.id.textViewEmptyTips);
        LinearLayoutCompat linearLayoutEmptyFriends = findViewById(R.id.linearLayoutEmptyFriends);
        mButtonToAddFriend = findViewById(R.id.buttonToAddFriend);
        contactListView.setEmptySearchLayout(mEmptySearchLayout);
        // The list view gets the empty-state views and the mode, so it can switch them itself when
        // a load or search returns nothing.
        contactListView.setEmptyFriendsLayout(contactsSearchLayout, linearLayoutEmptyFriends, mType, textViewEmptyTips);

		showBaseHeader();
		// Outside single chat the done text starts grey because nothing is selected yet;
		// onSelectChanged darkens it once a contact is ticked.
		if (!mIsFromSingleChat) {
            getHeaderButtonRight().setTextColor(Color.parseColor("#D0D0D0"));
        }
		getHeaderButtonRight().setText(getResources().getString(R.string.done));
		//查找群
		selectGroupView.setOnClickListener(this);
        // loadData runs after showBaseHeader because it sets the header title and the right
        // button's visibility.
        loadData();
		contactListView.setContactLayoutBackgroundColor(ContextCompat.getColor(mContext, R.color.brivato_bg_color_white));
	}

	/**
	 * Opens the group list, marked through COME_FROM; the chosen group comes back in
	 * onActivityResult under GROUP_REQUEST_CODE.
	 */
	private void gotoGroupList() {
		Intent intent = new Intent(this, ChatGroupListActivity.class);
		intent.putExtra("com.stone.app.chat.group.COME_FROM", "com.stone.app.chat.group.FROM_LOCAL_FILE_SELECT");
		startActivityForResult(intent, GROUP_REQUEST_CODE);
	}
    /**
     * Each if tests a different mode string, so at most one block runs for a given mType; the
     * loadDataSource argument differs per mode (3 for admin and remove, 1 for create and chat
     * friend, 5 for add). Also called again after the add-friend screen returns OK.
     */
    private void loadData() {
        if (SELECT_ADMIN_TYPE.equals(mType)) {
            setHeaderTextViewTitle(getResources().getString(R.string.chat_group_select_admin));
            contactListView.setGroupId(mGroupId);
            // Single-select mode lets only one new admin be ticked; onSelectChanged also clears
            // the list in this mode, so the two stay in step.
            contactListView.setSingleSelectMode(true);
            contactListView.setHideIndexBar(true);
            contactListView.loadDataSource(3);
		}
        if (DELETE_GROUP_MEMBER_TYPE.equals(mType)) {
            setHeaderTextViewTitle(getResources().getString(R.string.chat_group_delete_member));
            contactListView.setHideIndexBar(true);
            contactListView.setGroupId(mGroupId);
            contactListView.loadDataSource(3);
        }
		if (GROUP_CREATE_TYPE.equals(mType)) {
			setHeaderTextViewTitle(getResources().getString(R.string.chat_select_mobile_friend));
            contactListView.setHideIndexBar(false);
            contactListView.setSelectUserId(mUserId);
			contactListView.loadDataSource(1);
		}
        if (ADD_GROUP_MEMBER_TYPE.equals(mType)) {
			setHeaderTextViewTitle(getResources().getString(R.string.chat_group_add_member));
            contactListView.setHideIndexBar(false);
            contactListView.setGroupId(mGroupId);
			contactListView.loadDataSource(5);
		}

		// The right button is first reset to visible, and only chat-friend mode hides it, because
		// there a tap on a contact opens a confirm dialog instead of using the done button.
		selectGroupView.setVisibility(View.GONE);
		hideHeaderButtonRight(false);
		if (SELECT_CHAT_FRIEND.equals(mType)) {
			hideHeaderButtonRight(true);
			setHeaderTextViewTitle(getResources().getString(R.string.chat_select_mobile_friend));
			contactListView.setHideIndexBar(false);
			contactListView.setSelectUserId(mUserId);
			contactListView.loadDataSource(1);
		}
    }

    /**
     * Wires the header buttons, the add-friend button, the list callbacks for the current mode,
     * and the search bar.
     */
    private void setListener() {
        getHeaderButtonLeft().setOnClickListener(this);
        getHeaderButtonRight().setOnClickListener(this);
        //去添加好友
        mButtonToAddFriend.setOnClickListener(this);

        // In chat-friend mode a tap confirms and returns one contact at once; every other mode
        // uses ticks reported to onSelectChanged.
        if (SELECT_CHAT_FRIEND.equals(mType)) {
			contactListView.setOnItemClickListener(new ContactListView.OnItemClickListener() {
				@Override
				public void onItemClick(int position, ContactItemBean contactItemBean) {
					// Debounce check so that a quick double tap does not stack two dialogs.
					if (GCFastClickUtils.isNotFastClick()) {
						MikyouCommonDialog commonDialog = new MikyouCommonDialog(mContext, R.layout.chat_dialog_custom_send_file_to_chat, getResources().getString( R.string.chat_send_dwg_enter_chat_shared ), true);
						//显示名称
						AppCompatTextView groupNameTextView = commonDialog.getDialogView().findViewById( R.id.group_name_text_view );
						groupNameTextView.setText( contactItemBean.getTarget() );

						//头像
						AppCompatImageView groupImageView = commonDialog.getDialogView().findViewById(R.id.group_icon_image_view);
						GlideEngine.loadCornerImage(groupImageView, contactItemBean.getAvatarurl(), null, ScreenUtil.getPxByDp(10.0f));

						//确定
						AppCompatButton oKButton = commonDialog.getDialogView().findViewById( R.id.ok_button );
						// Confirming dismisses the dialog and returns the tapped contact under
						// "contact" with RESULT_OK, then closes this screen.
						oKButton.setOnClickListener(view -> {
							commonDialog.dismissDialog();
							//返回选择的联系人
							Intent intent = new Intent();
							intent.putExtra("contact", contactItemBean);
							setResult(RESULT_OK, intent);
							AppManager.getInstance().finishActivity(ChatSelectContactsActivity.this);
						});
						//关闭
						AppCompatButton cancelButton = commonDialog.getDialogView().findViewById( R.id.cancel_button );
						cancelButton.setOnClickListener(view -> {
							commonDialog.dismissDialog();
						});
						commonDialog.showDialog();
					}
				}
			});
        } else {
            contactListView.setOnSelectChangeListener(this);
        }

		// Tapping the bar hides the hint and expands the SearchView so the user can type at once.
		contactsSearchLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (GCFastClickUtils.isNotFastClick()) {
					groupSearchHintView.setVisibility(View.GONE);
					groupSearchView.setVisibility(View.VISIBLE);
					// setIconified(false) expands it now, and setIconifiedByDefault(false) keeps
					// it from collapsing back to an icon.
					groupSearchView.setIconified(false);
					groupSearchView.setIconifiedByDefault(false);
				}
			}
		});

		//使用groupSearchView搜索
		groupSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextSubmit(String s) {
				return false;
			}

			@Override
			public boolean onQueryTextChange(String s) {
				if (!TextUtils.isEmpty(s)) {

					if (SELECT_ADMIN_TYPE.equals(mType)) {
						contactListView.setSingleSelectMode(true);
						contactListView.setHideIndexBar(true);
						contactListView.searchFriedList(s);
					}
					if (DELETE_GROUP_MEMBER_TYPE.equals(mType)) {
						contactListView.setHideIndexBar(true);
						contactListView.searchFriedList(s);
					}
					if (GROUP_CREATE_TYPE.equals(mType)) {
						contactListView.setHideIndexBar(true);
						contactListView.searchFriedList(s);
					}
					if (ADD_GROUP_MEMBER_TYPE.equals(mType)) {
						contactListView.setHideIndexBar(true);
						contactListView.searchFriedList(s);
					}
					if (SELECT_CHAT_FRIEND.equals(mType)) {
						contactListView.setHideIndexBar(true);
						contactListView.searchFriedList(s);
					}

				} else {
					mEmptySearchLayout.setVisibility(View.GONE);
					showNormal();
				}
				// Returning false leaves the SearchView's default handling in place.
				return false;
			}
		});
		// Closing the search restores the list in the same way as clearing the text.
		groupSearchView.setOnCloseListener(new SearchView.OnCloseListener() {
			@Override
			public boolean onClose() {
				mEmptySearchLayout.setVisibility(View.GONE);
				showNormal();
				return false;
			}
		});
    }

	/**
	 * Runs on the main thread; 858853666 is the code that showCreateDialog's create button posts,
	 * and after a network check it starts createGroup, the same as the done button does when the
	 * dialog is turned off.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onChatEvent(ChatEvent event) {
		switch (event.getCode()) {
			//创建群请求
			case 858853666:
				if (checkNetworkAvailable(true)) {
					createGroup();
				}
				break;
			default:
				break;
		}
	}

    @Override
    public void onClick(View v) {
        // Dispatches clicks for the back button, the done button, the add-friend button and the
        // group-select view; back and done are debounced.
        switch (v.getId()) {
            case R.id.buttonLeft:
                if (GCFastClickUtils.isNotFastClick()) {
                    AppManager.getInstance().finishActivity(this);
                }
                break;
            case R.id.buttonRight:
                //完成
                if (GCFastClickUtils.isNotFastClick()) {
                // Done does nothing with an empty selection unless the screen came from a single
                // chat, where the chat partner alone is enough to create a group.
                if (!mIsFromSingleChat && mSelectContactList.isEmpty()) {
                    return;
                }
				// The mode checks are separate ifs; the three modes that call the server check the
				// network first and stop if it is unavailable.
				if (ADD_GROUP_MEMBER_TYPE.equals(mType) && checkNetworkAvailable(true)) {
					addMember();
				}
				if (DELETE_GROUP_MEMBER_TYPE.equals(mType) && checkNetworkAvailable(true)) {
					deleteMember();
				}
				if (SELECT_ADMIN_TYPE.equals(mType) && checkNetworkAvailable(true)) {
					transferAdminVerify();
				}
				// The explanation dialog keeps appearing until its checkbox stores true under
				// "is_show_create_group_dialog"; after that, done starts creation directly. The
				// dialog's own create button goes through onChatEvent instead.
				if (GROUP_CREATE_TYPE.equals(mType)) {
					//显示创建群弹窗
					boolean isShowCreateDialog = SharedPreferenceUtils.getBooleanValue( "is_show_create_group_dialog", false );
					if (!isShowCreateDialog) {
						showCreateDialog();
					} else {
						//创建
						if (checkNetworkAvailable(true)) {
							createGroup();
						}
					}
				}
				if (SELECT_CHAT_FRIEND.equals(mType) && !mSelectContactList.isEmpty()) {
					Intent intent = new Intent();
					intent.putExtra("contact", mSelectContactList.get(mSelectContactList.size() - 1));
					setResult(RESULT_OK, intent);
					AppManager.getInstance().finishActivity(this);
				}
				}
                break;
            case R.id.buttonToAddFriend:
                //去添加好友页面
                startActivityForResult(new Intent(mContext, ChatContactsSearchActivity.class), 0x10);
                break;
			//选择群
			case R.id.select_group_view://查找群页面
				gotoGroupList();
				break;
            default:
                break;
        }
    }

    /**
     * Keeps mSelectContactList in step with the list view's ticks, matching contacts by id because
     * the list view may pass a different object for the same contact. For example, ticking A, then
     * B, then A again, then unticking A leaves [B]. In admin mode the list is cleared first and
     * holds only the latest ticked contact.
     */
    @Override
    public void onSelectChanged(ContactItemBean contact, boolean isSelected) {
		GCLogUtils.d(TAG, "onSelectChanged: " + contact + ", selected: " + isSelected);
		if (!SELECT_ADMIN_TYPE.equals(mType)) {
			if (isSelected) {
				// A duplicate id is not added twice, so ticking the same contact again does not
				// change the member count sent to the server.
				boolean repeat = false;
				for (ContactItemBean bean : mSelectContactList) {
					if (contact.getId().equals(bean.getId())) {
						repeat = true;
						break;
					}
				}
				if (!repeat) {
					mSelectContactList.add(contact);
				}
			} else {
				//根据id比较而不是对象，因为有可能是两个不同的对象
				for (int i = 0, count = mSelectContactList.size(); i < count; i++) {
					if (mSelectContactList.get(i).getId().equalsIgnoreCase(contact.getId())) {
						mSelectContactList.remove(i);
						break;
					}
				}
			}
		} else {
			mSelectContactList.clear();
			if (isSelected) {
				mSelectContactList.add(contact);
			}
		}
		// The done text is dark while at least one contact is selected and grey when none are.
		if (mSelectContactList.size() > 0) {
            getHeaderButtonRight().setTextColor(ContextCompat.getColor(this, R.color.brivato_text_color_black_title));
		} else {
            getHeaderButtonRight().setTextColor(Color.parseColor("#D0D0D0"));
		}

    }
	/**
	 * 转让权限的时候，只能转让到最后一个人
	 */
	private void transferAdminVerify() {
        // Uses the last entry, which in admin mode is the only one. The contact id must be a
        // numeric string because it is parsed to an int for the request.
        if (!mSelectContactList.isEmpty()) {
            final ContactItemBean contactItemBean = mSelectContactList.get(mSelectContactList.size() - 1);
			BaseAPI.transferGroupVerify(mGroupId, Integer.parseInt(contactItemBean.getId()), new xUtilsCallBackCommon<String>() {
				@Override
				public void onError(Throwable ex, boolean isOnCallback) {
					super.onError(ex, isOnCallback);
					hideProgressLoading_Public();
                    GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
				}

				@Override
				public void onSuccess(String result) {
					super.onSuccess(result);
					hideProgressLoading_Public();
					//解析json
					LTJsonResponseResult jr = LTJsonResponseUtil.parse(result);
					// "0000000" means the target may take over: a confirm dialog names them and OK
					// calls transferGroup. Three other codes each show a one-button notice, and
					// any other code shows nothing.
					if ("0000000".equals(jr.getRtnCode())) {
						// The remark is shown when it is set, otherwise the nickname, e.g. remark
						// "" and nickname "Li" gives "Li".
						String  name = TextUtils.isEmpty(contactItemBean.getRemark()) ? contactItemBean.getNickname() : contactItemBean.getRemark();
                        String message = String.format(getResources().getString(R.string.chat_group_will_be_admin), name);
                        new MikyouCustomDialog.Builder(ChatSelectContactsActivity.this).setTitle(getResources().getString(R.string.chat_tips)).setMessage(message, true).setNegativeButton(getResources().getString(R.string.cancel), (dialog, which) -> dialog.dismiss()).setPositiveButton(getResources().getString(R.string.ok), (dialog, which) -> {
                            dialog.dismiss();
                            transferGroup(contactItemBean.getId());
                        }).create().show();
					} else if ("0803023".equals(jr.getRtnCode())) {
						//转让人群数上限
                        String message = getResources().getString(R.string.chat_group_transfer_user_group_limit);
                        new MikyouCustomDialog.Builder(ChatSelectContactsActivity.this).setTitle(getResources().getString(R.string.chat_tips)).setMessage(message, true)
                               .setPositiveButton(getResources().getString(R.string.ok), (dialog, which) -> dialog.dismiss()).create().show();
					} else if ("0803024".equals(jr.getRtnCode())) {
						//转让人无空间
                        String message = getResources().getString(R.string.chat_group_transfer_user_no_space);
						new MikyouCustomDialog.Builder(ChatSelectContactsActivity.this).setTitle(getResources().getString(R.string.chat_tips)).setMessage(message, true).setPositiveButton(getResources().getString(R.string.ok), (dialog, which) -> dialog.dismiss()).create().show();
					} else if ("0803005".equalsIgnoreCase(jr.getRtnCode())) {
						//转让的成员不存在
                        String message = getResources().getString(R.string.chat_group_transfer_user_not_exist);
						new MikyouCustomDialog.Builder(ChatSelectContactsActivity.this).setTitle(getResources().getString(R.string.chat_tips)).setMessage(message, true).setPositiveButton(getResources().getString(R.string.ok), (dialog, which) -> dialog.dismiss()).create().show();
					}
				}
			});
		}

	}
	/**
	 * 转让群主权限
	 * @param newCreatorId
	 */
	private void transferGroup(String newCreatorId) {
		// The loading indicator is shown before the request and hidden in both callbacks.
		showProgressLoading_Public();
		BaseAPI.transferGroup(mGroupId, Integer.parseInt(newCreatorId), new xUtilsCallBackCommon<String>() {
			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				super.onError(ex, isOnCallback);
				//转让权限
				hideProgressLoading_Public();
                GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
			}

			@Override
			public void onSuccess(String result) {
				super.onSuccess(result);
				hideProgressLoading_Public();
				//解析json
				LTJsonResponseResult jr = LTJsonResponseUtil.parse(result);
				// On success it logs the analytics event, sends EventBusData 53687295 (the same
				// event sent after a group is created), shows a toast, returns RESULT_OK and
				// closes; "0803010" shows a failure toast, and other codes show nothing.
				if ("0000000".equals(jr.getRtnCode())) {
					setUmengDataAnalysisChat( "Gstarcad_Event_Group_Manage", "协作-进入群聊-群信息-群管理权转让完成按钮","聊天信息页面","","" );
					GCEventBusUtils.sendEvent( new EventBusData( 53687295 ) );
					//转让权限成功
					GCToastUtils.showToastPublic(getResources().getString(R.string.chat_group_transfer_ok));
					setResult(RESULT_OK);
					finish();
				} else if ("0803010".equals(jr.getRtnCode())) {
					//转让权限失败
                    GCToastUtils.showToastPublic(getResources().getString(R.string.chat_group_transfer_failure));
				}
			}
		});
	}
    /**
     * 显示创建群的弹窗提示
     */
    private void showCreateDialog() {
        // Built with an empty title; the positive and negative listeners are empty because the
        // layout's own create and cancel views, wired below, do the work.
        MikyouCommonDialog mikyouCommonDialog = new MikyouCommonDialog(this, R.layout.chat_create_group_explain_view, "", true)
                .setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogPositiveListener(View view, DialogInterface dialog, int which) {
            }

            @Override
            public void dialogNegativeListener(View view, DialogInterface dialog, int which) {
            }
        });
        //不再提示
        AppCompatCheckBox appCompatCheckBox = mikyouCommonDialog.getDialogView().findViewById(R.id.create_group_disturb_view);
        // The flag is written on every toggle, so unticking before closing sets it back to false
        // and the dialog will show again.
        appCompatCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            //设置标记
			SharedPreferenceUtils.setBooleanValue( "is_show_create_group_dialog", isChecked );
        });
        // The create button does not call createGroup directly; it posts ChatEvent 858853666, and
        // onChatEvent checks the network on the main thread before creating.
        mikyouCommonDialog.getDialogView().findViewById(R.id.create_group_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mikyouCommonDialog.dismissDialog();
                //开始建群
                EventBus.getDefault().post(new ChatEvent(858853666));
            }
        });
        mikyouCommonDialog.getDialogView().findViewById(R.id.create_group_cancel_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mikyouCommonDialog.dismissDialog();
            }
        });
        mikyouCommonDialog.showDialogForWidth(0.8f);
    }
    /**
     * 创建群组
     */
    private void createGroup() {
        // Builds one request entry per selected contact (numeric id, nickname) and then adds the
        // single-chat partner held by the list view if it is set. For example, ticks A and B with
        // partner C give [A, B, C]. With nothing ticked but opened from single chat, only the
        // partner is sent, and with neither, nothing happens.
        if (!mSelectContactList.isEmpty()) {
            List<ChatGroupMemberRequest> list = new ArrayList<>();
            //选择的群成员
            for (ContactItemBean userModel : mSelectContactList) {
                ChatGroupMemberRequest groupMemberRequest = new ChatGroupMemberRequest();
                groupMemberRequest.setUserId( Integer.valueOf( userModel.getId() ) );
                groupMemberRequest.setUserName( userModel.getNickname() );
                list.add(groupMemberRequest);
            }
            //单聊的好友
			if (!TextUtils.isEmpty(contactListView.getSelectedUserId())) {
				ChatGroupMemberRequest groupMemberRequest = new ChatGroupMemberRequest();
				groupMemberRequest.setUserId( Integer.valueOf( contactListView.getSelectedUserId() ) );
				groupMemberRequest.setUserName( contactListView.getSelectedUserName() );
				list.add(groupMemberRequest);
			}
			// Creation always goes through the verify request first, which decides whether
			// createGroupWithSelectMember runs.
			checkCreateGroupPermission(list);
        } else if (mIsFromSingleChat) {
			List<ChatGroupMemberRequest> list = new ArrayList<>();
			if (!TextUtils.isEmpty(contactListView.getSelectedUserId())) {
				ChatGroupMemberRequest groupMemberRequest = new ChatGroupMemberRequest();
				groupMemberRequest.setUserId( Integer.valueOf( contactListView.getSelectedUserId() ) );
				groupMemberRequest.setUserName( contactListView.getSelectedUserName() );
				list.add(groupMemberRequest);
			}
			checkCreateGroupPermission(list);
		}
    }
	/**
	 * 检查创建群校验
	 */
	private void checkCreateGroupPermission(List<ChatGroupMemberRequest> list) {
		//显示Loading
		showProgressLoading_Public();
		//创建群类型是1
		BaseAPI.createGroupVerify(1, new xUtilsCallBackCommon<String>() {
			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				super.onError(ex, isOnCallback);
				// The loading shown before the verify request is hidden here and on every failure
				// path below; on success it stays up until createGroupWithSelectMember's callback
				// hides it.
				GCLogUtils.d("创建群校验失败");
				hideProgressLoading_Public();
			}

			@Override
			public void onSuccess(String result) {
				super.onSuccess(result);
				//解析下返回结果
				PublicResponseJSON responseJSON = JSON.parseObject(result, PublicResponseJSON.class);
				if (responseJSON != null) {
					if (responseJSON.isSuccess()) {
						//调用创建群接口
						createGroupWithSelectMember(list);
					} else {
						// "0803011" opens the VIP limit popup and "0803012" opens the
						// more-than-20-members popup, both showing the server's message; any other
						// failure shows the generic error toast.
						if ("0803011".equalsIgnoreCase( responseJSON.getRtnCode() )) {
							//提示vip群数量有限制
							hideProgressLoading_Public();
							showCreateGroupVipTipsPopupView(ChatSelectContactsActivity.this, responseJSON.getMsg());
						} else if ("0803012".equalsIgnoreCase( responseJSON.getRtnCode() )) {
							hideProgressLoading_Public();
							//显示群人数大于20的弹窗
							showCreateGroupOver20PopupView(ChatSelectContactsActivity.this, responseJSON.getMsg());
						} else {
							hideProgressLoading_Public();
							GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
						}
					}
				} else {
					hideProgressLoading_Public();
				}

			}
		});
	}

	/**
	 * 创建群
	 * @param list
	 */
	private void createGroupWithSelectMember(List<ChatGroupMemberRequest> list) {
		//创建群
		BaseAPI.createGroup(list, new xUtilsCallBackCommon<String>() {
			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				// On a request error only the loading is hidden; the user gets no toast.
				GCLogUtils.d("创建群失败");
				//关闭
				hideProgressLoading_Public();
			}

			@Override
			public void onSuccess(String result) {
				hideProgressLoading_Public();
				GCLogUtils.d(TAG, "createGroup result: " + result);
				// On success it sends the refresh event, reads thirdGroupId and groupName from
				// bizData into a group-type ChatInfo, moves to the chat, and sends a notice if
				// some members are one-way friends.
				PublicResponseJSON responseJSON = JSON.parseObject(result, PublicResponseJSON.class);
				if (responseJSON != null) {
					if (responseJSON.isSuccess()) {
						GCLogUtils.d(TAG, "createGroupSendFile onSuccess result: " + result);
						//刷新群列表
						GCEventBusUtils.sendEvent(new EventBusData(53687295));
						JSONObject jsonObject = JSON.parseObject(responseJSON.getBizData());
						String groupID = jsonObject.getString("thirdGroupId");
						String groupName = jsonObject.getString("groupName");
						ChatInfo chatInfo = new ChatInfo();
						//群聊
						chatInfo.setType(2);
						chatInfo.setId(groupID);
						chatInfo.setChatName( groupName );
                        boolean isDisturb;
                        // "one_way_users" is a JSON array string; the length check above 2 treats
                        // null, "" and "[]" (length 2) as having no such users.
                        String userIds = jsonObject.getString("one_way_users");
						if (!TextUtils.isEmpty(userIds) && userIds.length() > 2) {
                            isDisturb = true;
                        } else {
                            isDisturb = false;
                        }
						//有单向好友
						if (isDisturb) {
							StringBuilder removeNickName = new StringBuilder();
							//名字之间用顿号分隔，最后一个不加
							List<MessageTipsHolder.TipsUser> tipsUserListRemove = JSON.parseArray(userIds, MessageTipsHolder.TipsUser.class);
							if (tipsUserListRemove != null && tipsUserListRemove.size() > 0) {
								// Names are joined with "、" between them and none after the last,
								// e.g. [A, B, C] gives "A、B、C".
								for (int i = 0; i < tipsUserListRemove.size(); i++) {
									String nickName = tipsUserListRemove.get(i).getUserName();
									if (i == tipsUserListRemove.size() - 1) {
										removeNickName.append(nickName);
									} else {
										removeNickName.append(nickName + "、");
									}
								}
							}
                            //显示界面
							if (mIsFromSelectChat) {
								AppManager.getInstance().finishActivity( ChatSelectContactsActivity.this );
							} else {
								//转进群聊界面
								AppManager.getInstance().finishOthersActivity(MainActivityHome.class);
								Intent intent2 = new Intent(ChatSelectContactsActivity.this, ChatActivity.class);
								intent2.putExtra("com.stone.app.chat.chat.CHAT_INFO", chatInfo);
								startActivity(intent2);
							}
							String disturbMemberStr = String.format( getResources().getString(R.string.chat_ui_click_not_friend_request) , removeNickName.toString());
							//发送提示消息
							GroupChatManagerKit.getInstance().setCurrentChatInfo(chatInfo);
							GroupChatManagerKit.getInstance().sendTipsMessage(80001, disturbMemberStr, userIds, groupID);

						} else {
                            //显示界面
							if (mIsFromSelectChat) {
								AppManager.getInstance().finishActivity( ChatSelectContactsActivity.this );
							} else {
                            //进入群界面
								AppManager.getInstance().finishOthersActivity(MainActivityHome.class);
								Intent intent = new Intent(ChatSelectContactsActivity.this, ChatActivity.class);
								intent.putExtra("com.stone.app.chat.chat.CHAT_INFO", chatInfo);
								startActivity(intent);
							}
						}
					} else if ("0803028".equals(responseJSON.getRtnCode())) {
						//好友拒绝过
						String result1 = responseJSON.getMsg();
						if (!TextUtils.isEmpty(result1)) {
							//好友已设置成了拒绝请求
							result1 = result1.replace("[@-@-@-@]", "、");
							String disturbMemberStr = String.format( getResources().getString(R.string.chat_ui_click_not_friend_request), result1);
							new MikyouCustomDialog.Builder(ChatSelectContactsActivity.this).setTitle(getResources().getString(R.string.chat_tips)).setMessage(disturbMemberStr, true).setPositiveButton(getResources().getString(R.string.ok), (dialog, which) -> {
								dialog.dismiss();
							}).create().show();
						}
					} else if ("0803030".equals(responseJSON.getRtnCode())) {
						//创建或加入群失败，并且提示
						new MikyouCustomDialog.Builder(ChatSelectContactsActivity.this).setTitle(getResources().
								getString(R.string.chat_tips)).setMessage(getResources().getString(R.string.chat_create_or_add_group_error), true).setPositiveButton(getResources().getString(R.string.ok), (dialog, which) -> {
							dialog.dismiss();
						}).create().show();
					} else {
						//创建失败
						GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
					}
				}

			}
		});
	}

    /**
     * 显示创建群人数大于20的弹窗
     * @param context
     */
    private void showCreateGroupOver20PopupView(Context context, String desInfo) {
        // The dialog is made on the first call only, so later calls reuse it with the first
        // desInfo.
        if (mCreateGroupOver20CenterDialog == null) {
            mCreateGroupOver20CenterDialog = new ChatCreateGroupOver20CenterDialog(context, desInfo);
        }
        mCreateGroupOver20CenterDialog.showDialog(context);
    }

    /**
     * 显示创建群VIP提示弹窗
     * @param context
     */
    private void showCreateGroupVipTipsPopupView(Context context, String desInfo) {
        // Same caching as the over-20 popup: built once, later calls show the first message.
        if (mCreateGroupVipTipsPopupView == null) {
            mCreateGroupVipTipsPopupView = new ChatCreateGroupVipTipsPopupView(context, desInfo);
        }
        mCreateGroupVipTipsPopupView.showDialog(context);
    }

    /**
     * Sends no request itself: the selected ids (which must be numeric) and nicknames go as a JSON
     * array under "data" on the launching intent, returned with RESULT_OK for the caller to add
     * the members.
     */
    private void addMember() {
        if (!mSelectContactList.isEmpty()) {
            List<ChatAddGroupMemberModel> list = new ArrayList<>();
            for (ContactItemBean userModel : mSelectContactList) {
                ChatAddGroupMemberModel memberModel = new ChatAddGroupMemberModel();
                memberModel.setUserId(Integer.parseInt(userModel.getId()));
                memberModel.setUserName(userModel.getNickname());
                list.add(memberModel);
            }
            Intent intent = getIntent();
            intent.putExtra("data", JSON.toJSONString(list));
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * 移除成员
     */
    private void deleteMember() {
        // Builds a confirmation title naming at most three members: one gives "A", two give "A、B",
        // and three give "A、B、C", all with the sure string. Four or more give "A、B、C" plus the
        // total count with the _more string. The removal request is sent only after OK.
        if (!mSelectContactList.isEmpty()) {
            StringBuilder nickNameStringBuilder = new StringBuilder();
            List<ChatDeleteGroupMemberModel> list = new ArrayList<>();
            String title = "";
            for (int i = 0; i < mSelectContactList.size(); i++) {
                ContactItemBean userModel = mSelectContactList.get(i);
                ChatDeleteGroupMemberModel memberModel = new ChatDeleteGroupMemberModel();
                memberModel.setUserId(Integer.parseInt(userModel.getId()));
                list.add(memberModel);
				// With three or more selected, each of the first two names is followed by "、", and
				// the third name is added at i == 2 without one.
				if (i < 2) {
					//如果有备注，显示备注
					if (TextUtils.isEmpty(userModel.getRemark())) {
						nickNameStringBuilder.append(userModel.getNickname());
					} else {
						nickNameStringBuilder.append(userModel.getRemark());
					}
                    if (mSelectContactList.size() == 1) {
                        title = String.format(getResources().getString(R.string.chat_group_delete_member_sure), nickNameStringBuilder.toString());
                    } else if (mSelectContactList.size() == 2) {
                        if (i == 0) {
                            nickNameStringBuilder.append("、");
                        }
                        if (i == 1) {
                            title = String.format(getResources().getString(R.string.chat_group_delete_member_sure), nickNameStringBuilder.toString());
                        }
                    } else {
                        nickNameStringBuilder.append("、");
                    }
                } else if (i == 2) {
                    if (mSelectContactList.size() > 3) {
						//如果有备注，显示备注
						if (TextUtils.isEmpty(userModel.getRemark())) {
							nickNameStringBuilder.append(userModel.getNickname());
						} else {
							nickNameStringBuilder.append(userModel.getRemark());
						}
                        title = String.format(getResources().getString(R.string.chat_group_delete_member_sure_more), nickNameStringBuilder.toString(), mSelectContactList.size() + "");
                    } else {
						//如果有备注，显示备注
						if (TextUtils.isEmpty(userModel.getRemark())) {
							nickNameStringBuilder.append(userModel.getNickname());
						} else {
							nickNameStringBuilder.append(userModel.getRemark());
						}
                        title = String.format(getResources().getString(R.string.chat_group_delete_member_sure), nickNameStringBuilder.toString());
                    }
                }
            }
            new MikyouCustomDialog.Builder(this).setTitle(getResources().getString(R.string.chat_tips)).setMessage(title, true).setNegativeButton(getResources().getString(R.string.cancel), (dialog, which) -> dialog.dismiss()).setPositiveButton(getResources().getString(R.string.ok), (dialog, which) -> {
                dialog.dismiss();
                showProgressLoading_Public();
                BaseAPI.removeGroupMember(mGroupId, list, 1, new xUtilsCallBackCommon<String>() {
                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        //移除
                        hideProgressLoading_Public();
						GCToastUtils.showToastPublic(getResources().getString(R.string.chat_group_remove_failure));
                    }

                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        hideProgressLoading_Public();
                        //解析json
                        LTJsonResponseResult jr = LTJsonResponseUtil.parse(result);
                        if ("0000000".equals(jr.getRtnCode())) {
                            // The local group record is looked up by mGroupId; its thirdGroupId is
                            // where the removal notice goes, and if the record is missing no
                            // notice is sent, but the success toast and finish still happen.
                            LTGroupInfoEntity ltGroupInfoEntity = LocalRepository.getGroupInfoEntity(String.valueOf(mGroupId));
                            List<MessageTipsHolder.TipsUser> tipsUserList = new ArrayList<>();
                            StringBuilder notifyNickName = new StringBuilder();
                            //拼接所有被移除成员的名字
                            for (ContactItemBean itemBean: mSelectContactList) {
								MessageTipsHolder.TipsUser tipsUser = new MessageTipsHolder.TipsUser();
                                if (TextUtils.isEmpty(itemBean.getRemark())) {
                                    notifyNickName.append(itemBean.getNickname());
                                    tipsUser.setUserName(itemBean.getNickname());
                                } else {
                                    tipsUser.setUserName(itemBean.getRemark());
                                    notifyNickName.append(itemBean.getRemark());
                                }
                                tipsUser.setUserId(itemBean.getId());
                                tipsUserList.add(tipsUser);
                                //间隔顿号
                                notifyNickName.append("、");
                            }
                            //如果不为空才提示
                            if (ltGroupInfoEntity != null) {
                                //构造获取信息
                                String removeStr = notifyNickName.toString();
                                removeStr = removeStr.substring(0, removeStr.length() - 1);
                                String removeMemberStr = String.format( getResources().getString( R.string.chat_ui_group_removed ), removeStr );
                                // The notice is sent with code 80002, the joined names and the
                                // removed users as a JSON list of ids and names.
                                GroupChatManagerKit.getInstance().sendTipsMessage(80002, removeStr, JSON.toJSONString(tipsUserList), ltGroupInfoEntity.getThirdGroupId());
                            }
							GCToastUtils.showToastPublic(getResources().getString(R.string.chat_group_remove_ok));
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                        }
                    }
                });
            }).create().show();
        }
    }

	/**
	 * Restores the list view's normal display and the mode's settings after a search is cleared or
	 * closed, matching loadData's setup without loading the data again.
	 */
	private void showNormal() {
        contactListView.showNormal();
		if (SELECT_ADMIN_TYPE.equals(mType)) {
            contactListView.setGroupId(mGroupId);
            contactListView.setSingleSelectMode(true);
            contactListView.setHideIndexBar(true);
		}
		if (DELETE_GROUP_MEMBER_TYPE.equals(mType)) {
            contactListView.setHideIndexBar(true);
            contactListView.setGroupId(mGroupId);
		}
		if (GROUP_CREATE_TYPE.equals(mType)) {
            contactListView.setHideIndexBar(false);
            contactListView.setSelectUserId(mUserId);
		}
		if (ADD_GROUP_MEMBER_TYPE.equals(mType)) {
            contactListView.setHideIndexBar(false);
            contactListView.setGroupId(mGroupId);
        }
		if (SELECT_CHAT_FRIEND.equals(mType)) {
			contactListView.setHideIndexBar(false);
			contactListView.setSelectUserId(mUserId);
		}
	}
}
