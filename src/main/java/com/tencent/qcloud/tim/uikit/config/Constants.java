/*
 * Groups string names and integer event codes in one interface, whose fields are implicitly public
 * static final, so any class can use them as Constants.NAME or unqualified by implementing the
 * interface. The strings serve as lookup keys and type names, and the ints tag chat, contact,
 * group, file-choosing and navigation events. Every member is a compile-time constant, so its
 * value is inlined into the classes that use it, and those classes must be recompiled after a
 * value changes.
 */
package com.tencent.qcloud.tim.uikit.config;

public interface Constants {
  String CHAT_SEARCH_LAST_MSG_ID = "chat_search_last_msg_id";
  String CHAT_SEARCH_CONVERSATION_ID = "chat_search_conversation_id";
  String IS_CHAT_FROM_SEARCH = "is_chat_from_search";//标志是否从搜索进入聊天
  String IS_SETTING_BELL_STATUS = "setting_bell_status";
  String IS_SETTING_SHAKE_STATUS = "setting_shake_status";
  String IS_SETTING_DISTURB_STATUS = "setting_disturb_status";

  // chat 的事件
  int IM_LOGIN_SUCCESS = 0x123444;
  /**
   * The int codes are separate hex literals with no shared base; a new code must differ from each
   * existing one wherever handlers tell events apart by value.
   */
  int CHAT_NEW_OR_UPDATE_CONVERSATION = 0x12222FF;
  int CHAT_SEND_FILE_EVETN = 0x11AA;
  int FRIEND_REFRESH = 0x666611;
  int CHAT_REFRESH_EVETN = 0x11FF;
  int CHAT_SEND_TEXT_EVENT = 0x11CB;
  int CHAT_IMAGE_OPEN = 0x123AA;
  int CHAT_VIDEO_OPEN = 0x123BB;
  int CHAT_SEND_AUIDO_EVENT = 0x11CC;
  int CHAT_AUDIO_PERMISSION_CHECK_EVENT = 0x11CD;
  int CHAT_EXPIRED_EVENT = 0x11CA;
  int CHAT_CHANGE_THEME = 0x2222FC;//切换主题
  int FRIEND_REQUEST_OK = 0x1122FFAA;
  int CHAT_SINGLE_CONVERSATION_DELETE = 0x123321;
  int SHOW_USER_PROFILE = 0x2131;
  String USER_AVATAR = "user_avatar";
  int FINISH_SELF_EVETN = 0x3333111;
  int CHOOSE_IMAGE_EVENT = 0x11123456;
  int CHOOSE_EVENT = 0x111222;
  int CHOOSE_LOCAL_FILE_EVENT = 0x111223;
  int CHOOSE_SERVER_FILE_EVENT = 0x111224;

  int FRIEND_REQUEST_CHANGE_EVENT_CODE = 0x111;
  int CHAT_GROUP_REMOVED = 0x332233;
  int GROUP_DISMISSED_EVENT = 0x88754;
  int GROUP_KICKED_EVENT = 0x88767;

  int CHAT_CREATE_GROUP = 0x33311122;
  int CHAT_SEARCH_CANCEL = 0x2222AC;

  int CONVERSATION_REFRESH = 0x321123;

  /**
   * 添加好友
   */
  int ADD_FRIEND = 0x111322;

  /**
   * The string keys are used as given, so renaming a key's text breaks the link with any values
   * already stored under the old text.
   */
  String HAS_NEW_FRIEND_REQUEST = "has_new_friend_request";
  String LOCAL_CONTACTS_MD5_STR = "local_contacts_md5_str";

  int CHOOSE_VIDEO_EVENT = 0x111244;

  int CHAT_REFRESH_PAPER_RED_REFRESH = 0x33333FC;

  int ENTER_TUZHI_MANAGE_EVENT = 0x1112225;
  int SHOW_CHAT_TOP_TIPS = 0x1112226;

  String SHARE_PREFERENCE_SOFT_INPUT_HEIGHT = "share_preference_soft_input_height";

  String IS_SHOW_CREATE_GROUP_DIALOG = "is_show_create_group_dialog";

  int NEW_FRIEND_REQUEST = 0x44444FF;
  int NEW_FRIEND_ADD = 0x5555FF;

  /**
   * These three type names parallel the three CONVERSATION_*_IS_DELETED keys below.
   */
  String IMAGE_TYPE = "image";
  String VIDEO_TYPE = "video";
  String RENGONG_TYPE = "rengong";

  String CONVERSATION_VIDEO_IS_DELETED = "conversation_video_is_deleted";
  String CONVERSATION_IMAGE_IS_DELETED = "conversation_image_is_deleted";
  String CONVERSATION_RENGONG_IS_DELETED = "conversation_rengong_is_deleted";

  String CURRENT_LOGIN_USERID = "current_login_userid";
  String CURRENT_LOGIN_USERNAME = "current_login_username";

  String IS_FIRST_DWG_SHOW = "is_first_dwg_show";

  int START_LIAOTU_CHAT = 0x1112227;

}
