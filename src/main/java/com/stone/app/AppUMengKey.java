/*
 * Declares a holder of public constants that cannot be instantiated or subclassed. It holds
 * hundreds of String keys and ten int codes, and has no methods or mutable state, so there is no
 * call order to keep. Most String values equal their field name, but several groups map the field
 * onto a different string: a prefix is dropped or swapped, words are reordered, or the case
 * changes. A search by value must therefore use the literal, not the identifier. Each field is a
 * static final with a literal initializer, so javac copies the value into every class that uses
 * it, and a changed value reaches callers only once they are recompiled.
 */
package com.stone.app;

/**
 * 
 * @Description: 使用友盟应用统计的key管理类。
 */
public final class AppUMengKey {

	/**
	 * 
	 * @Title: AppUMengKey 
	 * @Description: 构造函数
	 */
	private AppUMengKey(){}
	

	/**
	 * Gstarcad_CPU and the Gstarcad_Statistics_ keys below store their exact field name as the
	 * value, so the identifier and the literal can be searched for interchangeably here; that does
	 * not hold for several groups further down.
	 */
	public static final String Gstarcad_CPU = "Gstarcad_CPU";
	/**
	 * Its value has no Gstarcad_ prefix, so a prefix test on Gstarcad_ skips this key even though
	 * it is declared among those that carry it.
	 */
	public static final String MAIN_ACCOUNT_REGISTER_VERIFIED = "MAIN_ACCOUNT_REGISTER_VERIFIED";
	public static final String Gstarcad_Statistics_Share_Size = "Gstarcad_Statistics_Share_Size";
	public static final String Gstarcad_Statistics_Exit_App_Popup = "Gstarcad_Statistics_Exit_App_Popup";
	public static final String Gstarcad_Statistics_Share_Link_Received = "Gstarcad_Statistics_Share_Link_Received";
	public static final String Gstarcad_Statistics_ToLogin ="Gstarcad_Statistics_ToLogin";
	public static final String Gstarcad_Statistics_ToRegister ="Gstarcad_Statistics_ToRegister";
	/**
	 * Gstarcad_Statistics_VipPay is a prefix of Gstarcad_Statistics_VipPay_Sup, so a startsWith or
	 * contains test for the shorter value also matches the longer one; only equals keeps the two
	 * apart.
	 */
	public static final String Gstarcad_Statistics_ToVip = "Gstarcad_Statistics_ToVip";
	public static final String Gstarcad_Statistics_VipPay = "Gstarcad_Statistics_VipPay";
	public static final String Gstarcad_Statistics_VipPay_Sup = "Gstarcad_Statistics_VipPay_Sup";
	public static final String Gstarcad_Statistics_Side_Area ="Gstarcad_Statistics_Side_Area";
	//统计手机类型
	public static final String Gstarcad_Statistics_Device_Type = "Gstarcad_Statistics_Device_Type";
	//统计绘图命令常用的命令
	public static final String Gstarcad_Statistics_Drawing_Draw = "Gstarcad_Statistics_Drawing_Draw";
	//统计编修命令常用的命令
	public static final String Gstarcad_Statistics_Drawing_Modify = "Gstarcad_Statistics_Drawing_Modify";
	//统计标注命令常用的命令
	public static final String Gstarcad_Statistics_Drawing_Dimension = "Gstarcad_Statistics_Drawing_Dimension";
	//统计标记命令常用的命令
	public static final String Gstarcad_Statistics_Drawing_Annotation = "Gstarcad_Statistics_Drawing_Annotation";
	//统计查看更多图层信息的按钮点击
	public static final String Gstarcad_Statistics_Layer = "Gstarcad_Statistics_Layer";
	//统计分屏相关功能的信息
	public static final String Gstarcad_Statistics_Split_View = "Gstarcad_Statistics_Split_View";
	public static final String Gstarcad_Statistics_Split_View_Drawings = "Gstarcad_Statistics_Split_View_Drawings";
	//统计云协作界面内选择框内的点击操作
	public static final String Gstarcad_Statistics_Seletction_Dialogbox_Both = "Gstarcad_Statistics_Seletction_Dialogbox_Both";
	/**
	 * The three Seletction_Dialogbox keys use the spelling Seletction in both field and value, and
	 * a receiver matching by string needs that exact spelling, since any other spelling is a
	 * separate key string.
	 */
	public static final String Gstarcad_Statistics_Seletction_Dialogbox_Annotation = "Gstarcad_Statistics_Seletction_Dialogbox_Annotation";
	public static final String Gstarcad_Statistics_Seletction_Dialogbox_Entity = "Gstarcad_Statistics_Seletction_Dialogbox_Entity";
	//统计PDF转CAD页面转化功能的使用
	public static final String Gstarcad_Statistics_PDF_To_CAD_List = "Gstarcad_Statistics_PDF_To_CAD_List";
	public static final String Gstarcad_Statistics_PDF_To_CAD_Convert = "Gstarcad_Statistics_PDF_To_CAD_Convert";
	//统计网盘使用情况
	public static final String Gstarcad_Statistics_My_Cloud = "Gstarcad_Statistics_My_Cloud";

	public static final String Drawing_With_Resource_File = "Drawing_With_Resource_File";

	/**
	 * Keys ending in Internal appear in several casings across the class: Main_Click_Internal
	 * here, AD_DRAWING_CLICK_INTERNAL, AD_HOMEBANNER_CLICK_INTERNAL, AD_PopupScreen_Internal,
	 * VIP_DIA_Click_Internal and Account_Information_Click_Internal. A case-sensitive suffix test
	 * catches only the forms written the same way.
	 */
	public static final String Main_Click_Internal = "Main_Click_Internal";

	public static final String CALL_NEWFOLDER = "CALL_NEWFOLDER";
	/* 打开关闭的ID */

	public static final String OPEN_UPLOAD = "OPEN_UPLOAD";
	/**
	 * Four of these six operation words (UPLOAD, COPY, MOVE, DELETE) reappear as CALL_EDIT_ keys
	 * with different values, so an OPEN_ key and a CALL_EDIT_ key for the same word never compare
	 * equal.
	 */
	public static final String OPEN_COPY = "OPEN_COPY";
	public static final String OPEN_MOVE = "OPEN_MOVE";
	public static final String OPEN_RENAME = "OPEN_RENAME";
	public static final String OPEN_DELETE = "OPEN_DELETE";
	public static final String OPEN_SHARE = "OPEN_SHARE";

	/************所有界面的网盘图纸时间************/
	public static final String Open_File_Time_Split_View = "Open_File_Time_Split_View";
	/************所有界面的网盘图纸大小************/
	public static final String Open_Size_Drawing_Bin = "Open_Size_Drawing_Bin";
	/**
	 * The value spells Octet-Stream with a hyphen where the field uses an underscore, because a
	 * Java identifier cannot contain a hyphen. A text search for the value therefore does not land
	 * on this field name.
	 */
	public static final String Open_Size_Drawing_Octet_Stream =  "Open_Size_Drawing_Octet-Stream";
	/**
	 * Open_Size_Drawing_3D is a prefix of Open_Size_Drawing_3D_Sample in the 3D section, so only
	 * exact comparison separates the two size keys.
	 */
	public static final String Open_Size_Drawing_3D = "Open_Size_Drawing_3D";
	/************所有界面的网盘图纸版本************/
	public static final String Open_File_Format = "Open_File_Format";
	/************最近历史记录页面************/
	public static final String OPEN_HOME_FAVORITE = "OPEN_HOME_FAVORITE";
	/**
	 * The value repeats the field letter for letter, including SERACH, and starts with the whole
	 * OPEN_HOME_FAVORITE value, so a prefix test on the favorite key also matches this search key.
	 */
	public static final String OPEN_HOME_FAVORITE_SERACH = "OPEN_HOME_FAVORITE_SERACH";
	public static final String OPEN_HOME_RECENT = "OPEN_HOME_RECENT";

	/* 搜索的ID */
	public static final String CALL_FILE_FILELIST_SEARCH = "CALL_FILE_FILELIST_SEARCH";
	public static final String OPEN_FILE_FILELIST = "OPEN_FILE_FILELIST";
	/**
	 * CALL_HOME_ALLFILES, declared among the home-page keys lower down, is a prefix of this value,
	 * so the two are distinguished only by exact comparison.
	 */
	public static final String CALL_HOME_ALLFILES_SEARCH = "CALL_HOME_ALLFILES_SEARCH";

	public static final String CALL_HOME_FAVORITE_ADD = "CALL_HOME_FAVORITE_ADD";
	public static final String CALL_HOME_FAVORITE_REMOVE = "CALL_HOME_FAVORITE_REMOVE";
	/* 下拉框内容的ID */
	public static final String CALL_SORT_NAME = "CALL_SORT_NAME";
	/**
	 * The four sort keys have distinct values that are not prefixes of each other, so any matching
	 * style maps each one to a single sort order.
	 */
	public static final String CALL_SORT_TIME = "CALL_SORT_TIME";
	public static final String CALL_SORT_TYPE = "CALL_SORT_TYPE";
	public static final String CALL_SORT_SIZE = "CALL_SORT_SIZE";
	/* 文件类型筛选的ID */
	public static final String CALL_FILTER_ALL = "CALL_FILTER_ALL";
	/**
	 * CALL_FILTER_ALL plus five format keys (DWG, DWS, DXF, OCF, PDF). No format value is a prefix
	 * of another, and ALL is not a prefix of any format key.
	 */
	public static final String CALL_FILTER_DWG = "CALL_FILTER_DWG";
	public static final String CALL_FILTER_DWS = "CALL_FILTER_DWS";
	public static final String CALL_FILTER_DXF = "CALL_FILTER_DXF";
	public static final String CALL_FILTER_OCF = "CALL_FILTER_OCF";
	public static final String CALL_FILTER_PDF = "CALL_FILTER_PDF";
	/**
	 * The CALL_DF_CLOUD_ keys mirror the CALL_CLOUD_ keys below with a DF_ segment inserted. Both
	 * sets contain FILES, FILES_SEARCH, FILES_RED, OFFLINE, OFFLINE_CONFLICT and OFFLINE_SEARCH,
	 * while LOGIN is declared only in the DF_ set.
	 */
	public static final String CALL_DF_CLOUD_FILES = "CALL_DF_CLOUD_FILES";
	public static final String CALL_DF_CLOUD_FILES_SEARCH = "CALL_DF_CLOUD_FILES_SEARCH";
	public static final String CALL_DF_CLOUD_FILES_RED = "CALL_DF_CLOUD_FILES_RED";
	public static final String CALL_DF_CLOUD_OFFLINE = "CALL_DF_CLOUD_OFFLINE";
	public static final String CALL_DF_CLOUD_OFFLINE_CONFLICT = "CALL_DF_CLOUD_OFFLINE_CONFLICT";
	public static final String CALL_DF_CLOUD_OFFLINE_SEARCH = "CALL_DF_CLOUD_OFFLINE_SEARCH";
	public static final String CALL_DF_CLOUD_LOGIN = "CALL_DF_CLOUD_LOGIN";
	/**
	 * CALL_CLOUD, declared among the home-page keys, is a prefix of every CALL_CLOUD_ value here
	 * and of the third-party cloud login keys, so a prefix test on it captures all of them at
	 * once.
	 */
	public static final String CALL_CLOUD_FILES = "CALL_CLOUD_FILES";
	public static final String CALL_CLOUD_FILES_SEARCH = "CALL_CLOUD_FILES_SEARCH";
	public static final String CALL_CLOUD_FILES_RED = "CALL_CLOUD_FILES_RED";
	public static final String CALL_CLOUD_OFFLINE = "CALL_CLOUD_OFFLINE";
	public static final String CALL_CLOUD_OFFLINE_CONFLICT = "CALL_CLOUD_OFFLINE_CONFLICT";
	public static final String CALL_CLOUD_OFFLINE_SEARCH = "CALL_CLOUD_OFFLINE_SEARCH";
	/* 文件操作的ID */
	public static final String CALL_EDIT = "CALL_EDIT";
	public static final String OPEN_THUMBNAIL = "OPEN_THUMBNAIL";
	public static final String OPEN_FAVORITE = "OPEN_FAVORITE";
	public static final String OPEN_DETAIL = "OPEN_DETAIL";
	/**
	 * OPEN_DETAIL is a prefix of OPEN_DETAIL_OPEN, so a startsWith check on the detail key also
	 * fires for the detail-open key.
	 */
	public static final String OPEN_DETAIL_OPEN = "OPEN_DETAIL_OPEN";
	/**
	 * CALL_EDIT, the first key of this group, is a prefix of CALL_EDIT_COPY through
	 * CALL_EDIT_SYNCHRONIZE, so a handler distinguishing them must compare whole strings.
	 */
	public static final String CALL_EDIT_COPY = "CALL_EDIT_COPY";
	public static final String CALL_EDIT_MOVE = "CALL_EDIT_MOVE";
	public static final String CALL_EDIT_DELETE = "CALL_EDIT_DELETE";
	public static final String CALL_EDIT_UPLOAD = "CALL_EDIT_UPLOAD";
	public static final String CALL_EDIT_ALL = "CALL_EDIT_ALL";
	public static final String CALL_EDIT_SYNCHRONIZE = "CALL_EDIT_SYNCHRONIZE";

	// 主页面菜单选项的ID
	public static final String MAIN_MENU_ACCOUNT = "MAIN_MENU_ACCOUNT";
	//企业账户
	public static final int 企业账户 = 9;
	/**
	 * The int field 企业账户 declared just above sits among String keys only by position; it is one of
	 * the ten int codes, whose other members are declared further down.
	 */
	public static final String MAIN_MENU_LOGIN = "MAIN_MENU_LOGIN";
	public static final String MAIN_MENU_UPGRADE = "MAIN_MENU_UPGRADE";
	public static final String MAIN_MENU_EXPERT_ACTIVITY = "MAIN_MENU_EXPERT_ACTIVITY";
	public static final String MAIN_MENU_AD_ACTIVITY = "MAIN_MENU_AD_ACTIVITY";
	/**
	 * The numbered message keys are MAIN_MENU_MESSAGE_1 to MAIN_MENU_MESSAGE_7. A key formed as
	 * MAIN_MENU_MESSAGE_ plus a number matches a declared constant only for 1 through 7.
	 */
	public static final String MAIN_MENU_MESSAGE_1 = "MAIN_MENU_MESSAGE_1";
	public static final String MAIN_MENU_MESSAGE_2 = "MAIN_MENU_MESSAGE_2";
	public static final String MAIN_MENU_MESSAGE_3 = "MAIN_MENU_MESSAGE_3";
	public static final String MAIN_MENU_MESSAGE_4 = "MAIN_MENU_MESSAGE_4";
	public static final String MAIN_MENU_MESSAGE_5 = "MAIN_MENU_MESSAGE_5";
	public static final String MAIN_MENU_MESSAGE_6 = "MAIN_MENU_MESSAGE_6";
	public static final String MAIN_MENU_MESSAGE_7 = "MAIN_MENU_MESSAGE_7";

	/**
	 * 优惠券领取使用
	 */
	public static final int 优惠券领取 = 1;

	/**
	 * The int codes are declared out of numeric order: 优惠券领取=1, 引导页注册=2, 左侧菜单注册=3, 云图登录=4, 协作登录=5,
	 * 付费功能弹框=6, 图纸页协作入口=7, 文件详情页聊图=8, 企业账户=9, 分享图纸和批注=10. They cover 1 to 10 with no repeats, so
	 * 11 is the lowest unused value.
	 */
	public static final int 云图登录 = 4;

	/**
	 * Uniqueness is the only rule the codes keep. A new code given an existing value, for example
	 * 5, would be indistinguishable from 协作登录 to any code that switches on the number.
	 */
	public static final int 协作登录 = 5;
	public static final int 引导页注册 = 2;

	public static final int 文件详情页聊图 = 8;

	public static final int 图纸页协作入口 = 7;

	public static final int 付费功能弹框 = 6;

	public static final int 左侧菜单注册 = 3;

	/**
	 * 分享图纸和批注
	 */
	public static final int 分享图纸和批注  = 10;





	//主页的CAD说明的
	public static final String MENUS_OPEN_CAD_TIPS_INFORMATION = "MAIN_CAD_TIPS_INFORMATION";

	/**
	 * The MENUS_OPEN_ fields hold values starting with OPEN_MENU_ instead: MENUS_OPEN_HELP holds
	 * OPEN_MENU_HELP, MENUS_OPEN_SETTINGS holds OPEN_MENU_SETTINGS, and so on. Searching for the
	 * value text never lands on these field names.
	 */
	public static final String MENUS_OPEN_HELP = "OPEN_MENU_HELP";
	public static final String MENUS_OPEN_SETTINGS = "OPEN_MENU_SETTINGS";
	public static final String MENUS_OPEN_RATE = "OPEN_MENU_RATE";
	public static final String MENUS_OPEN_REVIEW_ENCOURAGE = "OPEN_MENU_REVIEW_ENCOURAGE";
	public static final String MENUS_OPEN_REVIEW_COMMENT = "OPEN_MENU_REVIEW_COMMENT";
	public static final String MENUS_OPEN_REVIEW_LATER = "OPEN_MENU_REVIEW_LATER";
	public static final String MENUS_OPEN_MESSAGE = "OPEN_MENU_MESSAGE";
	/**
	 * MENUS_OPEN departs from its neighbours entirely: its value is CALL_CMD_MENU, with neither
	 * the OPEN_MENU_ prefix nor the MENUS word.
	 */
	public static final String MENUS_OPEN = "CALL_CMD_MENU";
	public static final String MENUS_OPEN_SHAREAPP = "OPEN_MENU_SHAREAPP";

	/**
	 * The value MAIN_VIDEO_TUTORIAL and the value Video_Tutorial held by
	 * UPUSH_PARAMS_Video_Tutorial differ in case and prefix, so the two never compare equal.
	 */
	public static final String MENUS_OPEN_HELP_VIDEO = "MAIN_VIDEO_TUTORIAL";
	public static final String MENUS_OPEN_QQCUSTOMERSERVICE = "OPEN_MENU_QQCUSTOMERSERVICE";

	/**
	 * OPEN_MENU_MESSAGE, the value of MENUS_OPEN_MESSAGE, is a prefix of this value.
	 * UPUSH_TAG_CLICK_MESSAGE_ALLREAD holds the different string CLICK_MESSAGE_ALLREAD.
	 */
	public static final String MENUS_OPEN_MESSAGE_ALLREAD = "OPEN_MENU_MESSAGE_ALLREAD";
	public static final String MENUS_OPEN_MESSAGE_SINGLE = "OPEN_MENU_MESSAGE_SINGLE";
	//关于页面
	public static final String OPEN_MENU_ABOUT_CHECKNEWVERSION = "OPEN_MENU_ABOUT_CHECKNEWVERSION";
	public static final String OPEN_MENU_ABOUT_DWGFASTVIEWWEBSITE = "OPEN_MENU_ABOUT_DWGFASTVIEWWEBSITE";
	public static final String OPEN_MENU_ABOUT_FEEDBACK = "OPEN_MENU_ABOUT_FEEDBACK";
	public static final String OPEN_MENU_ABOUT_OFFICIALWEBSITE = "OPEN_MENU_ABOUT_OFFICIALWEBSITE";
	/**
	 * OPEN_INSIDE_DRAWING is also the tail of SUBTOTAL_OPEN_INSIDE_DRAWING in the subtotal
	 * section, so an endsWith or contains test on this value matches both.
	 */
	public static final String OPEN_INSIDE_DRAWING = "OPEN_INSIDE_DRAWING";
	public static final String OPEN_OUTSIDE_DRAWING = "OPEN_OUTSIDE_DRAWING";
	public static final String OPEN_INSIDE_FILE_PDF = "OPEN_INSIDE_FILE_PDF";
	public static final String OPEN_OUTSIDE_FILE_PDF = "OPEN_OUTSIDE_FILE_PDF";
	public static final String OPEN_ARCHIVE_TYPE = "OPEN_ARCHIVE_TYPE";

	/**
	 * Most UPUSH_PARAMS_ values drop the prefix and keep only the trailing words in mixed case,
	 * such as Video_Tutorial or Settings_Page. Only UPUSH_PARAMS_HOMEPAGE and UPUSH_PARAMS_MYCLOUD
	 * are all uppercase.
	 */
	public static final String UPUSH_PARAMS_Video_Tutorial = "Video_Tutorial";//打开视频教程按钮
	public static final String UPUSH_PARAMS_Talent_Activity="Talent_Activity";//打开天赋活动按钮
	public static final String UPUSH_PARAMS_Operation_Manual="Operation_Manual";//操作手册按钮
	public static final String UPUSH_PARAMS_Settings_Page="Settings_Page";//设置页面
	public static final String UPUSH_PARAMS_Message_Page="Message_Page";//消息页面
	public static final String UPUSH_PARAMS_Upgrade_Account="Upgrade_Account";//账户升级页面
	/**
	 * UPUSH_TAG_HOMEPAGE further down holds the same string, HOMEPAGE, so a received value
	 * compared against either constant gives the same result and the two cannot be told apart by
	 * value.
	 */
	public static final String UPUSH_PARAMS_HOMEPAGE = "HOMEPAGE";
	public static final String UPUSH_PARAMS_MYCLOUD = "MYCLOUD";

	/*界面跳转的类型*/
	public static final String UPUSH_PARAMS_WEB_PAGE = "Web_Page";//网页（与网页链接不同）
	/**
	 * Web_Page, Account_Page, Login_Page, Register_Page and Payment_VIP_Page all end in _Page, as
	 * do Settings_Page and Message_Page above. My_Coupons does not, so a suffix test for _Page
	 * leaves it out.
	 */
	public static final String UPUSH_PARAMS_Account_Page = "Account_Page";//账户主页面
	public static final String UPUSH_PARAMS_Login_Page = "Login_Page";//登录页面
	public static final String UPUSH_PARAMS_Register_Page = "Register_Page";//注册主页面
	public static final String UPUSH_PARAMS_Payment_VIP_Page = "Payment_VIP_Page";//支付会员页面
	public static final String UPUSH_PARAMS_My_Coupons = "My_Coupons";//打开我的优惠券
	/**
	 * The two card values start with BrivatoCAD_ in this casing, while the statistics keys at the
	 * top start with Gstarcad_. A case-sensitive match against one spelling does not find the
	 * other.
	 */
	public static final String UPUSH_PARAMS_Card_Image_Home = "BrivatoCAD_Home_Card_Image";//友盟首页推送图片卡片
	/**
	 * Both card values put Home before Card, reversing the order of the field names:
	 * Card_Image_Home holds Home_Card_Image, and Card_Text_Home holds Home_Card_Text.
	 */
	public static final String UPUSH_PARAMS_Card_Text_Home = "BrivatoCAD_Home_Card_Text";//友盟首页推送文字卡片



	public static final String CALL_LONGPRESS_CLEAR = "CALL_LONGPRESS_CLEAR";
	public static final String CALL_LONGPRESS_CANCEL = "CALL_LONGPRESS_CANCEL";
	public static final String CALL_LONGPRESS_DETAIL = "CALL_LONGPRESS_DETAIL";
	/**
	 * Three distinct values carry the auto-record words: SETTINGS_AUTO_RECORD here,
	 * MAIN_SETTINGS_AUTO_RECORD in the main-page group, and SET_AUTORECORD, with no underscore
	 * inside, under UPUSH_TAG_SET_AUTORECORD.
	 */
	public static final String SETTINGS_AUTO_RECORD = "SETTINGS_AUTO_RECORD";
	/**
	 * OBJECT_SNAP, SNAP_TRACK and POLAR_TRACK each have separate ON and OFF keys.
	 * SETTINGS_QUICK_COMMAND_OFF has no ON partner, and SETTINGS_IGNORE_Z_VALUE carries neither
	 * suffix.
	 */
	public static final String SETTINGS_OBJECT_SNAP_OFF = "SETTINGS_OBJECT_SNAP_OFF";
	public static final String SETTINGS_OBJECT_SNAP_ON= "SETTINGS_OBJECT_SNAP_ON";
	public static final String SETTINGS_SNAP_TRACK_OFF= "SETTINGS_SNAP_TRACK_OFF";
	public static final String SETTINGS_SNAP_TRACK_ON= "SETTINGS_SNAP_TRACK_ON";
	/**
	 * Ten SETTINGS_SNAP_MODE_ keys, one per snap type from ENDPOINT to NEAREST. The value
	 * MAIN_SETTINGS_SNAP_MODE contains SETTINGS_SNAP_MODE, so a contains test for that stem
	 * matches the main-page key as well as these.
	 */
	public static final String SETTINGS_SNAP_MODE_ENDPOINT= "SETTINGS_SNAP_MODE_ENDPOINT";
	public static final String SETTINGS_SNAP_MODE_MIDPOINT= "SETTINGS_SNAP_MODE_MIDPOINT";
	public static final String SETTINGS_SNAP_MODE_CENTER= "SETTINGS_SNAP_MODE_CENTER";
	public static final String SETTINGS_SNAP_MODE_NODE= "SETTINGS_SNAP_MODE_NODE";
	public static final String SETTINGS_SNAP_MODE_QUADRANT= "SETTINGS_SNAP_MODE_QUADRANT";
	public static final String SETTINGS_SNAP_MODE_INTERSECTION= "SETTINGS_SNAP_MODE_INTERSECTION";
	public static final String SETTINGS_SNAP_MODE_INSERT= "SETTINGS_SNAP_MODE_INSERT";
	public static final String SETTINGS_SNAP_MODE_PERPENDICULAR= "SETTINGS_SNAP_MODE_PERPENDICULAR";
	public static final String SETTINGS_SNAP_MODE_TANGENT= "SETTINGS_SNAP_MODE_TANGENT";
	public static final String SETTINGS_SNAP_MODE_NEAREST= "SETTINGS_SNAP_MODE_NEAREST";
	public static final String SETTINGS_POLAR_TRACK_ON= "SETTINGS_POLAR_TRACK_ON";
	public static final String SETTINGS_POLAR_TRACK_OFF= "SETTINGS_POLAR_TRACK_OFF";
	public static final String SETTINGS_QUICK_COMMAND_OFF= "SETTINGS_QUICK_COMMAND_OFF";
	public static final String SETTINGS_IGNORE_Z_VALUE= "SETTINGS_IGNORE_Z_VALUE";
	/**
	 * SETTINGS_PRECISION is a prefix of every angle and length precision key below, so only exact
	 * comparison separates the parent key from its options.
	 */
	public static final String SETTINGS_PRECISION = "SETTINGS_PRECISION";
	//精度设置-角度
	public static final String SETTINGS_PRECISION_ANGLE_BASEANGLE = "SETTINGS_PRECISION_ANGLE_BASEANGLE";
	/**
	 * The base-angle key is a prefix of its six followers (EAST, NORTH, OK, OTHER, SOUTH, WEST). A
	 * handler must compare whole strings to tell the parent from a choice.
	 */
	public static final String SETTINGS_PRECISION_ANGLE_BASEANGLE_EAST = "SETTINGS_PRECISION_ANGLE_BASEANGLE_EAST";
	public static final String SETTINGS_PRECISION_ANGLE_BASEANGLE_NORTH = "SETTINGS_PRECISION_ANGLE_BASEANGLE_NORTH";
	public static final String SETTINGS_PRECISION_ANGLE_BASEANGLE_OK = "SETTINGS_PRECISION_ANGLE_BASEANGLE_OK";
	public static final String SETTINGS_PRECISION_ANGLE_BASEANGLE_OTHER = "SETTINGS_PRECISION_ANGLE_BASEANGLE_OTHER";
	public static final String SETTINGS_PRECISION_ANGLE_BASEANGLE_SOUTH = "SETTINGS_PRECISION_ANGLE_BASEANGLE_SOUTH";
	public static final String SETTINGS_PRECISION_ANGLE_BASEANGLE_WEST = "SETTINGS_PRECISION_ANGLE_BASEANGLE_WEST";
	/**
	 * Field and value both read CLICKWISE. Whatever matches this key by string has to use that
	 * exact spelling, since any other spelling forms a separate key.
	 */
	public static final String SETTINGS_PRECISION_ANGLE_CLICKWISE = "SETTINGS_PRECISION_ANGLE_CLICKWISE";
	public static final String SETTINGS_PRECISION_ANGLE_PRECISION = "SETTINGS_PRECISION_ANGLE_PRECISION";
	/**
	 * The angle precision options run from 0 to 8, nine keys in all, each a single digit after
	 * SETTINGS_PRECISION_ANGLE_PRECISION_. Because none reaches two digits, no option value is a
	 * prefix of another.
	 */
	public static final String SETTINGS_PRECISION_ANGLE_PRECISION_0 = "SETTINGS_PRECISION_ANGLE_PRECISION_0";
	public static final String SETTINGS_PRECISION_ANGLE_PRECISION_1 = "SETTINGS_PRECISION_ANGLE_PRECISION_1";
	public static final String SETTINGS_PRECISION_ANGLE_PRECISION_2 = "SETTINGS_PRECISION_ANGLE_PRECISION_2";
	public static final String SETTINGS_PRECISION_ANGLE_PRECISION_3 = "SETTINGS_PRECISION_ANGLE_PRECISION_3";
	public static final String SETTINGS_PRECISION_ANGLE_PRECISION_4 = "SETTINGS_PRECISION_ANGLE_PRECISION_4";
	public static final String SETTINGS_PRECISION_ANGLE_PRECISION_5 = "SETTINGS_PRECISION_ANGLE_PRECISION_5";
	public static final String SETTINGS_PRECISION_ANGLE_PRECISION_6 = "SETTINGS_PRECISION_ANGLE_PRECISION_6";
	public static final String SETTINGS_PRECISION_ANGLE_PRECISION_7 = "SETTINGS_PRECISION_ANGLE_PRECISION_7";
	public static final String SETTINGS_PRECISION_ANGLE_PRECISION_8 = "SETTINGS_PRECISION_ANGLE_PRECISION_8";
	/**
	 * Five angle-unit keys. The length units below have their own five, and the two sets never
	 * share a value because ANGLE or LENGTH sits in the middle of each string.
	 */
	public static final String SETTINGS_PRECISION_ANGLE_TYPE = "SETTINGS_PRECISION_ANGLE_TYPE";
	public static final String SETTINGS_PRECISION_ANGLE_TYPE_DECIMAL_DEGREES = "SETTINGS_PRECISION_ANGLE_TYPE_DECIMAL_DEGREES";
	public static final String SETTINGS_PRECISION_ANGLE_TYPE_DEG_MIN_SEC = "SETTINGS_PRECISION_ANGLE_TYPE_DEG_MIN_SEC";
	public static final String SETTINGS_PRECISION_ANGLE_TYPE_GRADS = "SETTINGS_PRECISION_ANGLE_TYPE_GRADS";
	public static final String SETTINGS_PRECISION_ANGLE_TYPE_RADIANS = "SETTINGS_PRECISION_ANGLE_TYPE_RADIANS";
	public static final String SETTINGS_PRECISION_ANGLE_TYPE_SURVEY_UNITS = "SETTINGS_PRECISION_ANGLE_TYPE_SURVEY_UNITS";
	//精度设置-长度
	public static final String SETTINGS_PRECISION_LENGTH_PRECISION = "SETTINGS_PRECISION_LENGTH_PRECISION";
	/**
	 * These length options follow the same scheme as the angle digits: nine keys from 0 to 8, with
	 * no option a prefix of another.
	 */
	public static final String SETTINGS_PRECISION_LENGTH_PRECISION_0 = "SETTINGS_PRECISION_LENGTH_PRECISION_0";
	public static final String SETTINGS_PRECISION_LENGTH_PRECISION_1 = "SETTINGS_PRECISION_LENGTH_PRECISION_1";
	public static final String SETTINGS_PRECISION_LENGTH_PRECISION_2 = "SETTINGS_PRECISION_LENGTH_PRECISION_2";
	public static final String SETTINGS_PRECISION_LENGTH_PRECISION_3 = "SETTINGS_PRECISION_LENGTH_PRECISION_3";
	public static final String SETTINGS_PRECISION_LENGTH_PRECISION_4 = "SETTINGS_PRECISION_LENGTH_PRECISION_4";
	public static final String SETTINGS_PRECISION_LENGTH_PRECISION_5 = "SETTINGS_PRECISION_LENGTH_PRECISION_5";
	public static final String SETTINGS_PRECISION_LENGTH_PRECISION_6 = "SETTINGS_PRECISION_LENGTH_PRECISION_6";
	public static final String SETTINGS_PRECISION_LENGTH_PRECISION_7 = "SETTINGS_PRECISION_LENGTH_PRECISION_7";
	public static final String SETTINGS_PRECISION_LENGTH_PRECISION_8 = "SETTINGS_PRECISION_LENGTH_PRECISION_8";
	public static final String SETTINGS_PRECISION_LENGTH_TYPE = "SETTINGS_PRECISION_LENGTH_TYPE";
	public static final String SETTINGS_PRECISION_LENGTH_TYPE_ARCHITECTURAL = "SETTINGS_PRECISION_LENGTH_TYPE_ARCHITECTURAL";
	public static final String SETTINGS_PRECISION_LENGTH_TYPE_DECIMAL = "SETTINGS_PRECISION_LENGTH_TYPE_DECIMAL";
	public static final String SETTINGS_PRECISION_LENGTH_TYPE_ENGINEERING = "SETTINGS_PRECISION_LENGTH_TYPE_ENGINEERING";
	public static final String SETTINGS_PRECISION_LENGTH_TYPE_FRACTIONAL = "SETTINGS_PRECISION_LENGTH_TYPE_FRACTIONAL";
	public static final String SETTINGS_PRECISION_LENGTH_TYPE_SCIENTIFIC = "SETTINGS_PRECISION_LENGTH_TYPE_SCIENTIFIC";
	/**
	 * MAIN_SETTINGS_MAGNIFIER_SIZE and MAIN_SETTINGS_MAGNIFIER_POSITION below contain
	 * SETTINGS_MAGNIFIER_SIZE and SETTINGS_MAGNIFIER_POSITION. A contains test for either stem
	 * matches the main-page key as well as its options here.
	 */
	public static final String SETTINGS_MAGNIFIER_SIZE_LARGE= "SETTINGS_MAGNIFIER_SIZE_LARGE";
	public static final String SETTINGS_MAGNIFIER_SIZE_SMALL= "SETTINGS_MAGNIFIER_SIZE_SMALL";
	public static final String SETTINGS_MAGNIFIER_SIZE_MIDDLE= "SETTINGS_MAGNIFIER_SIZE_MIDDLE";
	public static final String SETTINGS_MAGNIFIER_POSITION_FOLLOW= "SETTINGS_MAGNIFIER_POSITION_FOLLOW";
	public static final String SETTINGS_MAGNIFIER_POSITION_LEFT= "SETTINGS_MAGNIFIER_POSITION_LEFT";
	public static final String SETTINGS_MAGNIFIER_POSITION_RIGHT= "SETTINGS_MAGNIFIER_POSITION_RIGHT";
	public static final String SETTINGS_BACKGROUNDCOLOR_LIGHT_YELLOW= "SETTINGS_BACKGROUNDCOLOR_LIGHT_YELLOW";
	public static final String SETTINGS_BACKGROUNDCOLOR_WITHE= "SETTINGS_BACKGROUNDCOLOR_WITHE";
	public static final String SETTINGS_BACKGROUNDCOLOR_BLACK= "SETTINGS_BACKGROUNDCOLOR_BLACK";
	/**
	 * Six version keys, for 2000, 2004, 2007, 2010, 2013 and 2018, differing only in the year.
	 * MAIN_SETTINGS_DWG_VERSION and SET_DWGVERSION under UPUSH_TAG_SET_DWGVERSION are separate
	 * strings.
	 */
	public static final String SETTINGS_DWG_VERSION_2000 = "SETTINGS_DWG_VERSION_2000";
	public static final String SETTINGS_DWG_VERSION_2004 = "SETTINGS_DWG_VERSION_2004";
	public static final String SETTINGS_DWG_VERSION_2007 = "SETTINGS_DWG_VERSION_2007";
	public static final String SETTINGS_DWG_VERSION_2010 = "SETTINGS_DWG_VERSION_2010";
	public static final String SETTINGS_DWG_VERSION_2013 = "SETTINGS_DWG_VERSION_2013";
	public static final String SETTINGS_DWG_VERSION_2018 = "SETTINGS_DWG_VERSION_2018";
	public static final String SETTINGS_CLEAR_CACHE = "SETTINGS_CLEAR_CACHE";

	//主页设置项
	public static final String MAIN_SETTINGS_AUTO_RECORD = "MAIN_SETTINGS_AUTO_RECORD";
	/**
	 * Most MAIN_SETTINGS_ values are the stem of a detailed settings group with MAIN_ in front;
	 * for example, MAIN_SETTINGS_SNAP_TRACK wraps SETTINGS_SNAP_TRACK, the stem of its ON and OFF
	 * keys. OPEN_MODE and RESTORESERVICECONFIGURATION have no such detailed group here.
	 */
	public static final String MAIN_SETTINGS_BACKGROUNDCOLOR = "MAIN_SETTINGS_BACKGROUNDCOLOR";
	public static final String MAIN_SETTINGS_DWG_VERSION = "MAIN_SETTINGS_DWG_VERSION";
	public static final String MAIN_SETTINGS_MAGNIFIER_POSITION = "MAIN_SETTINGS_MAGNIFIER_POSITION";
	public static final String MAIN_SETTINGS_MAGNIFIER_SIZE = "MAIN_SETTINGS_MAGNIFIER_SIZE";
	public static final String MAIN_SETTINGS_OBJECT_SNAP = "MAIN_SETTINGS_OBJECT_SNAP";
	public static final String MAIN_SETTINGS_OPEN_MODE = "MAIN_SETTINGS_OPEN_MODE";
	public static final String MAIN_SETTINGS_POLAR_TRACK = "MAIN_SETTINGS_POLAR_TRACK";
	public static final String MAIN_SETTINGS_RESTORESERVICECONFIGURATION = "MAIN_SETTINGS_RESTORESERVICECONFIGURATION";
	public static final String MAIN_SETTINGS_SNAP_MODE = "MAIN_SETTINGS_SNAP_MODE";
	public static final String MAIN_SETTINGS_SNAP_TRACK = "MAIN_SETTINGS_SNAP_TRACK";
	/**
	 * MAIN_CALL_CMD_SETTINGS_FONTS ends with the full value of CALL_CMD_SETTINGS_FONTS from the
	 * drawing-page commands. Likewise MAIN_CALL_KEYPAD and MAIN_CALL_SIMULATEDMOUSE contain
	 * CALL_KEYPAD and CALL_SIMULATEDMOUSE, the stems of the A_CALL_ keypad and mouse keys.
	 */
	public static final String MAIN_CALL_CMD_SETTINGS_FONTS = "MAIN_CALL_CMD_SETTINGS_FONTS";
	public static final String MAIN_CALL_KEYPAD = "MAIN_CALL_KEYPAD";
	public static final String MAIN_CALL_SIMULATEDMOUSE = "MAIN_CALL_SIMULATEDMOUSE";


	/**
	 * These two keys use mixed-case Settings_, so a case-sensitive test for the SETTINGS_ prefix
	 * misses them. It also misses Settings_Strong_Light_On and Settings_Hatch_Optimize_Off further
	 * down.
	 */
	public static final String Settings_Text_Height = "Settings_Text_Height";
	public static final String Settings_Measure_Adjust_Position = "Settings_Measure_Adjust_Position";
	public static final String ACCOUNT_REGISTER_PHONE_REGISTER = "ACCOUNT_REGISTER_PHONE_REGISTER";
	public static final String ACCOUNT_REGISTER_PHONE_NEXT = "ACCOUNT_REGISTER_PHONE_NEXT";
	public static final String ACCOUNT_REGISTER_EMAIL_REGISTER = "ACCOUNT_REGISTER_EMAIL_REGISTER";
	public static final String ACCOUNT_REGISTER_EMAIL_NEXT = "ACCOUNT_REGISTER_EMAIL_NEXT";
	public static final String ACCOUNT_LOGIN_SHOW_LOGIN = "ACCOUNT_LOGIN_SHOW_LOGIN";
	public static final String ACCOUNT_LOGIN_SHOW_REGISTER = "ACCOUNT_LOGIN_SHOW_REGISTER";

	/**
	 * Each provider has a CLICK key and a SUCCESS key, six providers here. The Kakao pair lower
	 * down uses mixed case (Account_Login_Click_Kakao), so it does not share the
	 * ACCOUNT_LOGIN_CLICK_ prefix with these.
	 */
	public static final String ACCOUNT_LOGIN_CLICK_QQ = "ACCOUNT_LOGIN_CLICK_QQ";
	public static final String ACCOUNT_LOGIN_SUCCESS_QQ = "ACCOUNT_LOGIN_SUCCESS_QQ";
	public static final String ACCOUNT_LOGIN_CLICK_WECHAT = "ACCOUNT_LOGIN_CLICK_WECHAT";
	public static final String ACCOUNT_LOGIN_SUCCESS_WECHAT = "ACCOUNT_LOGIN_SUCCESS_WECHAT";
	public static final String ACCOUNT_LOGIN_CLICK_WEIBO = "ACCOUNT_LOGIN_CLICK_WEIBO";
	public static final String ACCOUNT_LOGIN_SUCCESS_WEIBO = "ACCOUNT_LOGIN_SUCCESS_WEIBO";
	public static final String ACCOUNT_LOGIN_CLICK_LINKEDIN = "ACCOUNT_LOGIN_CLICK_LINKEDIN";
	public static final String ACCOUNT_LOGIN_SUCCESS_LINKEDIN = "ACCOUNT_LOGIN_SUCCESS_LINKEDIN";
	public static final String ACCOUNT_LOGIN_CLICK_FACEBOOK = "ACCOUNT_LOGIN_CLICK_FACEBOOK";
	public static final String ACCOUNT_LOGIN_SUCCESS_FACEBOOK = "ACCOUNT_LOGIN_SUCCESS_FACEBOOK";
	public static final String ACCOUNT_LOGIN_CLICK_GOOGLE = "ACCOUNT_LOGIN_CLICK_GOOGLE";
	public static final String ACCOUNT_LOGIN_SUCCESS_GOOGLE = "ACCOUNT_LOGIN_SUCCESS_GOOGLE";
	public static final String ACCOUNT_INFO_EXCHANGECODE = "ACCOUNT_INFO_EXCHANGECODE";
	public static final String ACCOUNT_INFO_RECORD = "ACCOUNT_INFO_RECORD";
	public static final String ACCOUNT_INFO_LOGOUT = "ACCOUNT_INFO_LOGOUT";
	public static final String ACCOUNT_INFO_UPGRADE_CHARGE = "ACCOUNT_INFO_UPGRADE_CHARGE";
	public static final String ACCOUNT_INFO_UPGRADE_FREE = "ACCOUNT_INFO_UPGRADE_FREE";
	public static final String ACCOUNT_INFO_UPGRADE_RENEW = "ACCOUNT_INFO_UPGRADE_RENEW";
	/**
	 * ACCOUNT_BIND_NEW is a prefix of ACCOUNT_BIND_NEW_NEXT, and ACCOUNT_BIND_EXIST_BIND is a
	 * prefix of ACCOUNT_BIND_EXIST_BIND_OK, so the bind keys stay apart only under exact
	 * comparison.
	 */
	public static final String ACCOUNT_BIND_NEW = "ACCOUNT_BIND_NEW";
	public static final String ACCOUNT_BIND_EXIST_BIND = "ACCOUNT_BIND_EXIST_BIND";
	public static final String ACCOUNT_BIND_REGISTER = "ACCOUNT_BIND_REGISTER";
	public static final String ACCOUNT_BIND_EXIST_BIND_OK = "ACCOUNT_BIND_EXIST_BIND_OK";
	public static final String ACCOUNT_BIND_NEW_NEXT = "ACCOUNT_BIND_NEW_NEXT";
	public static final String ACCOUNT_HOLD = "ACCOUNT_HOLD";
	public static final String ACCOUNT_OVSVERIFY_RESEND = "ACCOUNT_OVSVERIFY_RESEND";
	public static final String ACCOUNT_OVSVERIFY_SKIP = "ACCOUNT_OVSVERIFY_SKIP";

	/**
	 * UPUSH_TAG_EXPERT_ACTIVITY_AGREE and UPUSH_TAG_EXPERT_ACTIVITY_SUBMIT repeat these two values
	 * verbatim, so wherever only the string is compared each field stands for its twin.
	 * MAIN_MENU_EXPERT_ACTIVITY is a separate value.
	 */
	public static final String EXPERT_ACTIVITY_AGREE = "EXPERT_ACTIVITY_AGREE";
	public static final String EXPERT_ACTIVITY_SUBMIT = "EXPERT_ACTIVITY_SUBMIT";

	/**
	 * This is the only value in the opening-screen group written in mixed case,
	 * AD_OpenScreen_Request_Z; all its siblings are uppercase. A case-sensitive prefix test on
	 * AD_OPENSCREEN_ does not match it.
	 */
	public static final String AD_OPENSCREEN_REQUEST_Z = "AD_OpenScreen_Request_Z";
	public static final String AD_OPENSCREEN_REQUEST_S = "AD_OPENSCREEN_REQUEST_S";
	public static final String AD_OPENSCREEN_REQUEST_T = "AD_OPENSCREEN_REQUEST_T";
	/**
	 * In this group SHOW_NUMBER exists only for S and T, while FAIL, SUCCESS and TIMEOUT exist
	 * only for Z. The suffix set differs per metric and cannot be generated by one uniform loop.
	 */
	public static final String AD_OPENSCREEN_SHOW_NUMBER_S = "AD_OPENSCREEN_SHOW_NUMBER_S";
	public static final String AD_OPENSCREEN_SHOW_NUMBER_T = "AD_OPENSCREEN_SHOW_NUMBER_T";
	public static final String AD_OPENSCREEN_RETURNTIME_Z = "AD_OPENSCREEN_RETURNTIME_Z";
	public static final String AD_OPENSCREEN_RETURNTIME_S = "AD_OPENSCREEN_RETURNTIME_S";
	public static final String AD_OPENSCREEN_RETURNTIME_T = "AD_OPENSCREEN_RETURNTIME_T";
	public static final String AD_OPENSCREEN_FAIL_Z = "AD_OPENSCREEN_FAIL_Z";
	public static final String AD_OPENSCREEN_SUCCESS_Z = "AD_OPENSCREEN_SUCCESS_Z";
	public static final String AD_OPENSCREEN_CLICK_Z = "AD_OPENSCREEN_CLICK_Z";
	public static final String AD_OPENSCREEN_CLICK_S = "AD_OPENSCREEN_CLICK_S";
	/**
	 * The T click key is spelled CLZCK in both field and value, unlike CLICK_Z and CLICK_S beside
	 * it, so a search for AD_OPENSCREEN_CLICK_ finds only two of the three.
	 */
	public static final String AD_OPENSCREEN_CLZCK_T = "AD_OPENSCREEN_CLZCK_T";
	public static final String AD_OPENSCREEN_TIMEOUT_Z = "AD_OPENSCREEN_TIMEOUT_Z";
	public static final String AD_OPENSCREEN_BACK = "AD_OPENSCREEN_BACK";
	public static final String AD_OPENSCREEN_SKIP = "AD_OPENSCREEN_SKIP";
	public static final String AD_OPENSCREEN_BLOCKING = "AD_OPENSCREEN_BLOCKING";

	/**
	 * The drawing-page group writes RETURN_TIME with an underscore, where the opening-screen keys
	 * use RETURNTIME, and adds a CHAODING variant to SHOW_NUMBER, RETURN_TIME and CLICK.
	 * AD_DRAWING_RETURN_Z, without TIME, is a separate key.
	 */
	public static final String  AD_DRAWING_REQUEST_Z = "AD_DRAWING_REQUEST_Z";
	public static final String AD_DRAWING_REQUEST_S = "AD_DRAWING_REQUEST_S";
	public static final String AD_DRAWING_REQUEST_T = "AD_DRAWING_REQUEST_T";
	public static final String AD_DRAWING_SHOW_NUMBER_Z = "AD_DRAWING_SHOW_NUMBER_Z";
	public static final String AD_DRAWING_SHOW_NUMBER_S = "AD_DRAWING_SHOW_NUMBER_S";
	public static final String AD_DRAWING_SHOW_NUMBER_T = "AD_DRAWING_SHOW_NUMBER_T";
	public static final String AD_DRAWING_SHOW_NUMBER_CHAODING = "AD_DRAWING_SHOW_NUMBER_CHAODING";
	public static final String AD_DRAWING_RETURN_TIME_Z = "AD_DRAWING_RETURN_TIME_Z";
	public static final String AD_DRAWING_RETURN_TIME_S = "AD_DRAWING_RETURN_TIME_S";
	public static final String AD_DRAWING_RETURN_TIME_T = "AD_DRAWING_RETURN_TIME_T";
	public static final String AD_DRAWING_RETURN_TIME_CHAODING = "AD_DRAWING_RETURN_TIME_CHAODING";
	public static final String AD_DRAWING_RETURN_Z = "AD_DRAWING_RETURN_Z";
	public static final String AD_DRAWING_CLICK_Z = "AD_DRAWING_CLICK_Z";
	public static final String AD_DRAWING_CLICK_S = "AD_DRAWING_CLICK_S";
	public static final String  AD_DRAWING_CLICK_T = "AD_DRAWING_CLICK_T";
	public static final String AD_DRAWING_CLICK_CHAODING = "AD_DRAWING_CLICK_CHAODING";
	public static final String AD_DRAWING_CLICK_INTERNAL = "AD_DRAWING_CLICK_INTERNAL";
	public static final String AD_DRAWING_BLOCKING = "AD_DRAWING_BLOCKING";

	public static final String AD_SERVER_RETURNTIME = "AD_SERVER_RETURNTIME";
	public static final String AD_HOME_TOP = "AD_HOME_TOP";
	/**
	 * Home-banner keys appear both as a base key per slot suffix, such as AD_HOMEBANNER_CLICK_S,
	 * and as that key extended by _DRAWINGS or _FAVORITE. Where the base key is declared, it is a
	 * prefix of both extended values.
	 */
	public static final String AD_HOMEBANNER_REQUEST_S_DRAWINGS = "AD_HOMEBANNER_REQUEST_S_DRAWINGS";
	public static final String AD_HOMEBANNER_REQUEST_S_FAVORITE = "AD_HOMEBANNER_REQUEST_S_FAVORITE";
	public static final String AD_HOMEBANNER_SHOW_NUMBER_S_FAVORITE = "AD_HOMEBANNER_SHOW_NUMBER_S_FAVORITE";
	public static final String AD_HOMEBANNER_SHOW_NUMBER_S_DRAWINGS = "AD_HOMEBANNER_SHOW_NUMBER_S_DRAWINGS";
	public static final String AD_HOMEBANNER_RETURN_TIME_S_DRAWINGS = "AD_HOMEBANNER_RETURN_TIME_S_DRAWINGS";
	public static final String AD_HOMEBANNER_RETURN_TIME_S_FAVORITE = "AD_HOMEBANNER_RETURN_TIME_S_FAVORITE";
	public static final String AD_HOMEBANNER_CLICK_S_DRAWINGS = "AD_HOMEBANNER_CLICK_S_DRAWINGS";
	public static final String AD_HOMEBANNER_CLICK_S_FAVORITE = "AD_HOMEBANNER_CLICK_S_FAVORITE";
	public static final String AD_HOMEBANNER_REQUEST_ALL = "AD_HOMEBANNER_REQUEST_ALL";
	public static final String AD_HOMEBANNER_REQUEST_Z = "AD_HOMEBANNER_REQUEST_Z";
	public static final String AD_HOMEBANNER_REQUEST_S = "AD_HOMEBANNER_REQUEST_S";
	public static final String AD_HOMEBANNER_REQUEST_T = "AD_HOMEBANNER_REQUEST_T";
	public static final String AD_HOMEBANNER_CLICK_Z = "AD_HOMEBANNER_CLICK_Z";
	public static final String AD_HOMEBANNER_CLICK_S = "AD_HOMEBANNER_CLICK_S";
	public static final String AD_HOMEBANNER_CLICK_T = "AD_HOMEBANNER_CLICK_T";
	public static final String AD_HOMEBANNER_CLICK_CHAODING = "AD_HOMEBANNER_CLICK_CHAODING";
	public static final String AD_HOMEBANNER_CLICK_INTERNAL = "AD_HOMEBANNER_CLICK_INTERNAL";
	public static final String AD_HOMEBANNER_SHOW_NUMBER_S = "AD_HOMEBANNER_SHOW_NUMBER_S";
	public static final String AD_HOMEBANNER_SHOW_NUMBER_T = "AD_HOMEBANNER_SHOW_NUMBER_T";
	public static final String AD_HOMEBANNER_RETURN_TIME_S = "AD_HOMEBANNER_RETURN_TIME_S";
	public static final String AD_HOMEBANNER_RETURN_TIME_T = "AD_HOMEBANNER_RETURN_TIME_T";
	public static final String AD_HOMEBANNER_RETURN_TIME_CHAODING = "AD_HOMEBANNER_RETURN_TIME_CHAODING";
	public static final String AD_HOMEBANNER_BLOCKING = "AD_HOMEBANNER_BLOCKING";
	/**
	 * Declared among the home-banner keys, but its value starts with AD_DRAWING_, so a prefix
	 * search groups it with the drawing-page keys above rather than with its neighbours here.
	 */
	public static final String AD_DRAWING_EXIT_ORIENTATION = "AD_DRAWING_EXIT_ORIENTATION";
	public static final String AD_HOMEBANNER_REQUEST_Z_FAVORITE = "AD_HOMEBANNER_REQUEST_Z_FAVORITE";
	public static final String AD_HOMEBANNER_REQUEST_Z_DRAWINGS = "AD_HOMEBANNER_REQUEST_Z_DRAWINGS";


	public static final String AD_HOMEBANNER_REQUEST_T_FAVORITE = "AD_HOMEBANNER_REQUEST_T_FAVORITE";
	public static final String AD_HOMEBANNER_REQUEST_T_DRAWINGS = "AD_HOMEBANNER_REQUEST_T_DRAWINGS";
	public static final String AD_HOMEBANNER_CLICK_Z_FAVORITE = "AD_HOMEBANNER_CLICK_Z_FAVORITE";
	public static final String AD_HOMEBANNER_CLICK_Z_DRAWINGS = "AD_HOMEBANNER_CLICK_Z_DRAWINGS";
	public static final String AD_HOMEBANNER_CLICK_T_FAVORITE = "AD_HOMEBANNER_CLICK_T_FAVORITE";
	public static final String AD_HOMEBANNER_CLICK_T_DRAWINGS = "AD_HOMEBANNER_CLICK_T_DRAWINGS";
	public static final String AD_HOMEBANNER_SHOW_NUMBER_T_FAVORITE = "AD_HOMEBANNER_SHOW_NUMBER_T_FAVORITE";
	public static final String AD_HOMEBANNER_SHOW_NUMBER_T_DRAWINGS = "AD_HOMEBANNER_SHOW_NUMBER_T_DRAWINGS";
	public static final String AD_HOMEBANNER_RETURN_TIME_T_FAVORITE = "AD_HOMEBANNER_RETURN_TIME_T_FAVORITE";
	public static final String AD_HOMEBANNER_RETURN_TIME_T_DRAWINGS = "AD_HOMEBANNER_RETURN_TIME_T_DRAWINGS";
	/**
	 * These two drop TIME, unlike the RETURN_TIME_S and RETURN_TIME_T extensions above, and no
	 * unsuffixed AD_HOMEBANNER_RETURN_Z is declared to serve as their common prefix.
	 */
	public static final String AD_HOMEBANNER_RETURN_Z_FAVORITE = "AD_HOMEBANNER_RETURN_Z_FAVORITE";
	public static final String AD_HOMEBANNER_RETURN_Z_DRAWINGS = "AD_HOMEBANNER_RETURN_Z_DRAWINGS";

	/**
	 * The home-flow base keys repeat the opening-screen shape, with FAIL, SUCCESS_DATA and
	 * SUCCESS_NODATA only for Z. SUCCESS_DATA is not a prefix of SUCCESS_NODATA, because NODATA
	 * begins with N.
	 */
	public static final String AD_HOMEFLOW_REQUEST_Z = "AD_HOMEFLOW_REQUEST_Z";
	public static final String AD_HOMEFLOW_REQUEST_S = "AD_HOMEFLOW_REQUEST_S";
	public static final String AD_HOMEFLOW_REQUEST_T = "AD_HOMEFLOW_REQUEST_T";
	public static final String AD_HOMEFLOW_FAIL_Z = "AD_HOMEFLOW_FAIL_Z";
	public static final String AD_HOMEFLOW_SUCCESS_DATA_Z = "AD_HOMEFLOW_SUCCESS_DATA_Z";
	public static final String AD_HOMEFLOW_SUCCESS_NODATA_Z = "AD_HOMEFLOW_SUCCESS_NODATA_Z";
	public static final String AD_HOMEFLOW_CLICK_Z = "AD_HOMEFLOW_CLICK_Z";
	public static final String AD_HOMEFLOW_CLICK_S = "AD_HOMEFLOW_CLICK_S";
	/**
	 * Spelled CLZCK in field and value, as in the opening-screen group, while the extended
	 * home-flow click keys below use CLICK_T_DRAWINGS and CLICK_T_FAVORITE.
	 */
	public static final String AD_HOMEFLOW_CLZCK_T = "AD_HOMEFLOW_CLZCK_T";
	public static final String AD_HOMEFLOW_CLICK_CHAODING = "AD_HOMEFLOW_CLICK_CHAODING";
	public static final String AD_HOMEFLOW_SHOW_NUMBER_S = "AD_HOMEFLOW_SHOW_NUMBER_S";
	public static final String AD_HOMEFLOW_SHOW_NUMBER_T = "AD_HOMEFLOW_SHOW_NUMBER_T";
	public static final String AD_HOMEFLOW_RETURNTIME_Z = "AD_HOMEFLOW_RETURNTIME_Z";
	/**
	 * The S and T base keys read RETURNTZME, while the Z key and every suffixed key from
	 * AD_HOMEFLOW_RETURNTIME_Z_DRAWINGS on read RETURNTIME. These two are therefore not prefixes
	 * of AD_HOMEFLOW_RETURNTIME_S_DRAWINGS and its siblings.
	 */
	public static final String AD_HOMEFLOW_RETURNTZME_S = "AD_HOMEFLOW_RETURNTZME_S";
	public static final String AD_HOMEFLOW_RETURNTZME_T = "AD_HOMEFLOW_RETURNTZME_T";
	/**
	 * Within the home-flow group only this key writes RETURN_TIME with an underscore, so it falls
	 * outside a prefix test on AD_HOMEFLOW_RETURNTIME.
	 */
	public static final String AD_HOMEFLOW_RETURN_TIME_CHAODING = "AD_HOMEFLOW_RETURN_TIME_CHAODING";
	public static final String AD_HOMEFLOW_BLOCKING = "AD_HOMEFLOW_BLOCKING";

	/**
	 * The _DRAWINGS and _FAVORITE extensions cover every base metric of the home-flow group except
	 * the CHAODING keys and BLOCKING. The CLZCK and RETURNTZME bases appear here as CLICK and
	 * RETURNTIME.
	 */
	public static final String AD_HOMEFLOW_REQUEST_Z_DRAWINGS = "AD_HOMEFLOW_REQUEST_Z_DRAWINGS";
	public static final String AD_HOMEFLOW_REQUEST_Z_FAVORITE = "AD_HOMEFLOW_REQUEST_Z_FAVORITE";
	public static final String AD_HOMEFLOW_REQUEST_S_DRAWINGS = "AD_HOMEFLOW_REQUEST_S_DRAWINGS";
	public static final String AD_HOMEFLOW_REQUEST_S_FAVORITE = "AD_HOMEFLOW_REQUEST_S_FAVORITE";
	public static final String AD_HOMEFLOW_REQUEST_T_DRAWINGS = "AD_HOMEFLOW_REQUEST_T_DRAWINGS";
	public static final String AD_HOMEFLOW_REQUEST_T_FAVORITE = "AD_HOMEFLOW_REQUEST_T_FAVORITE";
	public static final String AD_HOMEFLOW_FAIL_Z_DRAWINGS = "AD_HOMEFLOW_FAIL_Z_DRAWINGS";
	public static final String AD_HOMEFLOW_FAIL_Z_FAVORITE = "AD_HOMEFLOW_FAIL_Z_FAVORITE";
	public static final String AD_HOMEFLOW_SUCCESS_DATA_Z_DRAWINGS = "AD_HOMEFLOW_SUCCESS_DATA_Z_DRAWINGS";
	public static final String AD_HOMEFLOW_SUCCESS_DATA_Z_FAVORITE = "AD_HOMEFLOW_SUCCESS_DATA_Z_FAVORITE";
	public static final String AD_HOMEFLOW_SUCCESS_NODATA_Z_DRAWINGS = "AD_HOMEFLOW_SUCCESS_NODATA_Z_DRAWINGS";
	public static final String AD_HOMEFLOW_SUCCESS_NODATA_Z_FAVORITE = "AD_HOMEFLOW_SUCCESS_NODATA_Z_FAVORITE";
	public static final String AD_HOMEFLOW_CLICK_Z_DRAWINGS = "AD_HOMEFLOW_CLICK_Z_DRAWINGS";
	public static final String AD_HOMEFLOW_CLICK_Z_FAVORITE = "AD_HOMEFLOW_CLICK_Z_FAVORITE";
	public static final String AD_HOMEFLOW_CLICK_S_DRAWINGS = "AD_HOMEFLOW_CLICK_S_DRAWINGS";
	public static final String AD_HOMEFLOW_CLICK_S_FAVORITE = "AD_HOMEFLOW_CLICK_S_FAVORITE";
	public static final String AD_HOMEFLOW_CLICK_T_DRAWINGS = "AD_HOMEFLOW_CLICK_T_DRAWINGS";
	public static final String AD_HOMEFLOW_CLICK_T_FAVORITE = "AD_HOMEFLOW_CLICK_T_FAVORITE";
	public static final String AD_HOMEFLOW_SHOW_NUMBER_S_DRAWINGS = "AD_HOMEFLOW_SHOW_NUMBER_S_DRAWINGS";
	public static final String AD_HOMEFLOW_SHOW_NUMBER_S_FAVORITE = "AD_HOMEFLOW_SHOW_NUMBER_S_FAVORITE";
	public static final String AD_HOMEFLOW_SHOW_NUMBER_T_DRAWINGS = "AD_HOMEFLOW_SHOW_NUMBER_T_DRAWINGS";
	public static final String AD_HOMEFLOW_SHOW_NUMBER_T_FAVORITE = "AD_HOMEFLOW_SHOW_NUMBER_T_FAVORITE";
	public static final String AD_HOMEFLOW_RETURNTIME_Z_DRAWINGS = "AD_HOMEFLOW_RETURNTIME_Z_DRAWINGS";
	public static final String AD_HOMEFLOW_RETURNTIME_Z_FAVORITE = "AD_HOMEFLOW_RETURNTIME_Z_FAVORITE";
	public static final String AD_HOMEFLOW_RETURNTIME_S_DRAWINGS = "AD_HOMEFLOW_RETURNTIME_S_DRAWINGS";
	public static final String AD_HOMEFLOW_RETURNTIME_S_FAVORITE = "AD_HOMEFLOW_RETURNTIME_S_FAVORITE";
	public static final String AD_HOMEFLOW_RETURNTIME_T_DRAWINGS = "AD_HOMEFLOW_RETURNTIME_T_DRAWINGS";
	public static final String AD_HOMEFLOW_RETURNTIME_T_FAVORITE = "AD_HOMEFLOW_RETURNTIME_T_FAVORITE";

	/**
	 * These keys use mixed case after AD_, so AD_QuitApp_Request_S and AD_DRAWING_REQUEST_S follow
	 * different casing, and a case-sensitive match for REQUEST does not find Request.
	 */
	public static final String AD_PopupScreen_Internal = "AD_PopupScreen_Internal";
	public static final String AD_QuitApp_Request_S = "AD_QuitApp_Request_S";
	public static final String AD_QuitApp_Request_T = "AD_QuitApp_Request_T";
	public static final String AD_QuitApp_Show_Number_S = "AD_QuitApp_Show_Number_S";
	public static final String AD_QuitApp_Show_Number_T = "AD_QuitApp_Show_Number_T";
	public static final String AD_QuitApp_Return_Time_S = "AD_QuitApp_Return_Time_S";
	public static final String AD_QuitApp_Return_Time_T = "AD_QuitApp_Return_Time_T";
	public static final String AD_QuitApp_Click_S = "AD_QuitApp_Click_S";
	public static final String AD_QuitApp_Click_T = "AD_QuitApp_Click_T";
	public static final String AD_QuitApp_Blocking = "AD_QuitApp_Blocking";

	//激励视频广告
	public static final String AD_RewardedVideo_Watch_Click = "AD_RewardedVideo_Watch_Click";
	/**
	 * Watch_Click carries no slot suffix. Show-number and reward-success keys are declared only
	 * for S and T, with no Z variant in this group.
	 */
	public static final String AD_RewardedVideo_Show_Number_S = "AD_RewardedVideo_Show_Number_S";
	public static final String AD_RewardedVideo_Show_Number_T = "AD_RewardedVideo_Show_Number_T";
	public static final String AD_RewardedVideo_Reward_Success_S = "AD_RewardedVideo_Reward_Success_S";
	public static final String AD_RewardedVideo_Reward_Success_T = "AD_RewardedVideo_Reward_Success_T";

	/**
	 * Its mixed-case counterpart Call_More_Settings_Linetype_Settings further down does not share
	 * this uppercase prefix, so a case-sensitive search for CALL_MORE_SETTINGS_ finds only this
	 * key.
	 */
	public static final String CALL_MORE_SETTINGS_DIMENSION_SETTINGS = "CALL_MORE_SETTINGS_DIMENSION_SETTINGS";
	public static final String CMD_NOTE_LEADER = "CMD_NOTE_LEADER";
	//批注命令
	public static final String CMD_NOTE_CLOUDLINE = "CMD_NOTE_CLOUDLINE";
	public static final String CMD_NOTE_EDIT = "CMD_NOTE_EDIT";
	public static final String CMD_NOTE_ELLIPSE = "CMD_NOTE_ELLIPSE";
	public static final String CMD_NOTE_HANDLINE = "CMD_NOTE_HANDLINE";
	public static final String CMD_NOTE_LINE = "CMD_NOTE_LINE";
	public static final String CMD_NOTE_PICTURE = "CMD_NOTE_PICTURE";
	public static final String CMD_NOTE_RECT = "CMD_NOTE_RECT";
	public static final String CMD_NOTE_TEXT = "CMD_NOTE_TEXT";
	public static final String CMD_NOTE_VIEW = "CMD_NOTE_VIEW";
	public static final String CMD_NOTE_VOICE = "CMD_NOTE_VOICE";
	public static final String CALL_CLOUD = "CALL_CLOUD";
	public static final String CALL_HOME_ALLFILES = "CALL_HOME_ALLFILES";
	public static final String CALL_HOME_NEW = "CALL_HOME_NEW";
	public static final String CALL_HOME_SAMPLE_DRAWING = "CALL_HOME_SAMPLE_DRAWING";
	public static final String CALL_TOOLKIT = "CALL_TOOLKIT";
	/**
	 * UPUSH_TAG_ values drop that part of the field name, leaving values such as CLICK_NEW or
	 * SET_DWGVERSION. UPUSH_TAG_HOMEPAGE keeps HOMEPAGE alone.
	 */
	public static final String UPUSH_TAG_HOMEPAGE = "HOMEPAGE";
	public static final String UPUSH_TAG_CLICK_NEW = "CLICK_NEW";
	public static final String UPUSH_TAG_CLICK_LOCAL = "CLICK_LOCAL";
	/**
	 * CLICK_MYCLOUD and CLICK_CLOUD differ only by MY, and neither is a prefix of the other, so
	 * even prefix tests keep them apart.
	 */
	public static final String UPUSH_TAG_CLICK_MYCLOUD = "CLICK_MYCLOUD";
	public static final String UPUSH_TAG_CLICK_CLOUD = "CLICK_CLOUD";
	/**
	 * CLICK_MESSAGE is a prefix of CLICK_MESSAGE_ALLREAD on the next line, so only equals
	 * separates the two tags.
	 */
	public static final String UPUSH_TAG_CLICK_MESSAGE = "CLICK_MESSAGE";
	public static final String UPUSH_TAG_CLICK_MESSAGE_ALLREAD = "CLICK_MESSAGE_ALLREAD";
	public static final String UPUSH_TAG_CLICK_MENU_ABOUT_CHECKUPGRADE = "CLICK_MENU_ABOUT_CHECKUPGRADE";
	public static final String UPUSH_TAG_CLICK_MENU_UPGRADE = "CLICK_MENU_UPGRADE";
	/**
	 * The three rate tags end in ENCOURAGE, REVIEW and LATER, while the menu keys
	 * MENUS_OPEN_REVIEW_ENCOURAGE, _COMMENT and _LATER use the OPEN_MENU_REVIEW_ stem and name the
	 * middle option COMMENT, so no tag equals any menu key.
	 */
	public static final String UPUSH_TAG_CLICK_MENU_RATE_ENCOURAGE = "CLICK_MENU_RATE_ENCOURAGE";
	public static final String UPUSH_TAG_CLICK_MENU_RATE_REVIEW = "CLICK_MENU_RATE_REVIEW";
	public static final String UPUSH_TAG_CLICK_MENU_RATE_LATER = "CLICK_MENU_RATE_LATER";
	public static final String UPUSH_TAG_CLICK_MENU_FEEDBACK = "CLICK_MENU_FEEDBACK";

	public static final String UPUSH_TAG_SET_DWGVERSION = "SET_DWGVERSION";
	public static final String UPUSH_TAG_SET_AUTORECORD = "SET_AUTORECORD";
	public static final String UPUSH_TAG_CLICK_MENU_SHAREAPP = "CLICK_MENU_SHAREAPP";
	public static final String UPUSH_TAG_EXPERT_ACTIVITY_AGREE = "EXPERT_ACTIVITY_AGREE";
	public static final String UPUSH_TAG_EXPERT_ACTIVITY_SUBMIT = "EXPERT_ACTIVITY_SUBMIT";
	/**
	 * CALL_OPEN_ARCHIVE, OPEN_FILE_IN_ARCHIVE and OPEN_ARCHIVE_TYPE are three distinct values. The
	 * preview pair below splits the outcome into separate SUCCESS and FAIL keys.
	 */
	public static final String CALL_OPEN_ARCHIVE = "CALL_OPEN_ARCHIVE";
	public static final String PREVIEW_FILE_IN_ARCHIVE_SUCCESS = "PREVIEW_FILE_IN_ARCHIVE_SUCCESS";
	public static final String PREVIEW_FILE_IN_ARCHIVE_FAIL = "PREVIEW_FILE_IN_ARCHIVE_FAIL";

	//图纸页视图与输入相关
	public static final String A_CALL_2D = "CALL_2D";
	/**
	 * Every A_CALL_ field holds its name minus the leading A_; for example, A_CALL_2D holds
	 * CALL_2D. The value text never contains A_CALL, and these values interleave with other CALL_
	 * keys when sorted.
	 */
	public static final String A_CALL_3DHIDE = "CALL_3DHIDE";
	public static final String A_CALL_3DREALISTIC = "CALL_3DREALISTIC";
	public static final String A_CALL_3DWIREFRAME = "CALL_3DWIREFRAME";
	public static final String A_CALL_BACK = "CALL_BACK";
	public static final String A_CALL_BOTTOM = "CALL_BOTTOM";
	public static final String A_CALL_FILEINFORMATION = "CALL_FILEINFORMATION";
	public static final String A_CALL_FRONT = "CALL_FRONT";
	public static final String A_CALL_IDPOINT = "CALL_IDPOINT";
	public static final String A_CALL_KEYPAD_ADD = "CALL_KEYPAD_ADD";
	public static final String A_CALL_KEYPAD_CANCEL = "CALL_KEYPAD_CANCEL";
	public static final String A_CALL_KEYPAD_OFF = "CALL_KEYPAD_OFF";
	public static final String A_CALL_KEYPAD_OK = "CALL_KEYPAD_OK";
	public static final String A_CALL_KEYPAD_ON = "CALL_KEYPAD_ON";
	public static final String A_CALL_KEYPAD_SWITCH = "CALL_KEYPAD_SWITCH";
	/**
	 * CALL_KEYWORDS_ and CALL_KEYPAD_ values both begin with CALL_KEY, so a prefix test on that
	 * stem matches both families, including the two CANCEL keys.
	 */
	public static final String A_CALL_KEYWORDS_ARC = "CALL_KEYWORDS_ARC";
	public static final String A_CALL_KEYWORDS_CANCEL = "CALL_KEYWORDS_CANCEL";
	public static final String A_CALL_KEYWORDS_CLOSE = "CALL_KEYWORDS_CLOSE";
	public static final String A_CALL_KEYWORDS_CONTINUOUS = "CALL_KEYWORDS_CONTINUOUS";
	public static final String A_CALL_KEYWORDS_LINE = "CALL_KEYWORDS_LINE";
	public static final String A_CALL_KEYWORDS_NEW = "CALL_KEYWORDS_NEW";
	public static final String A_CALL_KEYWORDS_OK = "CALL_KEYWORDS_OK";
	public static final String A_CALL_KEYWORDS_SINGLE = "CALL_KEYWORDS_SINGLE";
	public static final String A_CALL_KEYWORDS_UNDO = "CALL_KEYWORDS_UNDO";
	public static final String A_CALL_LEFT = "CALL_LEFT";
	public static final String A_CALL_MORE = "CALL_MORE";
	/**
	 * The four isometric keys and the six orthographic views (TOP, BOTTOM, LEFT, RIGHT, FRONT,
	 * BACK) are flat siblings with no shared prefix beyond CALL_.
	 */
	public static final String A_CALL_NE_ISOMETRIC = "CALL_NE_ISOMETRIC";
	public static final String A_CALL_NW_ISOMETRIC = "CALL_NW_ISOMETRIC";
	public static final String A_CALL_RIGHT = "CALL_RIGHT";
	public static final String A_CALL_SE_ISOMETRIC = "CALL_SE_ISOMETRIC";
	public static final String A_CALL_SIMULATEDMOUSE_OFF = "CALL_SIMULATEDMOUSE_OFF";
	public static final String A_CALL_SIMULATEDMOUSE_ON = "CALL_SIMULATEDMOUSE_ON";
	public static final String A_CALL_SW_ISOMETRIC = "CALL_SW_ISOMETRIC";
	public static final String A_CALL_TOP = "CALL_TOP";
	public static final String A_CALL_VISUALSTYLE = "CALL_VISUALSTYLE";

	//图纸打开模式
	public static final String CAD_EDITMODE_FULLDRAWING = "CALL_CMD_EDITMODE_FULLDRAWING";
	/**
	 * CAD_EDITMODE_ fields hold CALL_CMD_EDITMODE_ values, so they share that prefix with
	 * CALL_CMD_EDITMODE_SAVE and CALL_CMD_EDITMODE_SAVEAS in the drawing-page commands.
	 * FULLDSCREEN is spelled that way in both field and value.
	 */
	public static final String CAD_EDITMODE_FULLDSCREEN = "CALL_CMD_EDITMODE_FULLDSCREEN";
	public static final String CAD_EDITMODE_HELP = "CALL_CMD_EDITMODE_HELP";
	public static final String CAD_EDITMODE_HISTORY = "CALL_CMD_EDITMODE_HISTORY";
	/**
	 * The two exit-dialog fields drop CAD_ from their values, which begin with EXIT_DIA_SHOW_.
	 */
	public static final String CAD_EXIT_DIA_SHOW_EDITMODE = "EXIT_DIA_SHOW_EDITMODE";
	public static final String CAD_EXIT_DIA_SHOW_VIEWMODE = "EXIT_DIA_SHOW_VIEWMODE";
	/**
	 * The open-mode fields hold short values: CALL_EDITMODE, CALL_SWITCHBUTTON and CALL_VIEWMODE.
	 * CALL_EDITMODE begins with CALL_EDIT, the value of the file-operation key, with no separator
	 * between them, so only exact comparison tells them apart.
	 */
	public static final String CAD_OPENMODE_EDITMODE = "CALL_EDITMODE";
	public static final String CAD_OPENMODE_SWITCH = "CALL_SWITCHBUTTON";
	public static final String CAD_OPENMODE_VIEWMODE = "CALL_VIEWMODE";

	//子类统计需要
	public static final String SUBTOTAL_OPEN_INSIDE_DRAWING = "SUBTOTAL_OPEN_INSIDE_DRAWING";
	/**
	 * PARAMS1 holds the token OPEN_INSIDE_FROM, and each VALUE field holds a short token such as
	 * NEAREST_LIST. None of these values contains SUBTOTAL.
	 */
	public static final String SUBTOTAL_OPEN_INSIDE_DRAWING_PARAMS1 = "OPEN_INSIDE_FROM";
	public static final String SUBTOTAL_OPEN_INSIDE_DRAWING_PARAMS1_VALUE1 = "NEAREST_THUMBNAIL";
	public static final String SUBTOTAL_OPEN_INSIDE_DRAWING_PARAMS1_VALUE2 = "NEAREST_LIST";
	/**
	 * The declared VALUE suffixes are 1, 2 and 7 through 12, so the number is a label, not a
	 * position in a contiguous range.
	 */
	public static final String SUBTOTAL_OPEN_INSIDE_DRAWING_PARAMS1_VALUE7 = "FAVORITE_DOWNLOAD_THUMBNAIL";
	public static final String SUBTOTAL_OPEN_INSIDE_DRAWING_PARAMS1_VALUE8 = "FAVORITE_DOWNLOAD_LIST";
	public static final String SUBTOTAL_OPEN_INSIDE_DRAWING_PARAMS1_VALUE9 = "FAVORITE_ALLFILES_THUMBNAIL";
	public static final String SUBTOTAL_OPEN_INSIDE_DRAWING_PARAMS1_VALUE10 = "FAVORITE_ALLFILES_LIST";
	public static final String SUBTOTAL_OPEN_INSIDE_DRAWING_PARAMS1_VALUE11 = "ALLFILES_THUMBNAIL";
	public static final String SUBTOTAL_OPEN_INSIDE_DRAWING_PARAMS1_VALUE12 = "ALLFILES_LIST";

	/************************************3D************************************/
	//3D使用功能
	public static final String Open_File_3D_Main_Render = "Open_File_3D_Main_Render";
	public static final String Open_File_3D_PMI = "Open_File_3D_PMI";
	public static final String Open_File_3D_Features = "Open_File_3D_Features";
	public static final String Open_File_3D_Display_All = "Open_File_3D_Display_All";

	public static final String Open_Size_Drawing_3D_Sample = "Open_Size_Drawing_3D_Sample";
	/************************************VIP************************************/
	public static final String VIP_UPGRADE_PAGE_LOADING = "VIP_UPGRADE_PAGE_LOADING";
	public static final String VIP_UPGRADE_PAGE_UPGRADE = "VIP_UPGRADE_PAGE_UPGRADE";
	/**
	 * VIP_UPGRADE_PAGE_LOADING, just above, is a prefix of both the FAILURE and SUCCESS keys.
	 * VIP_UPGRADE_PAGE_UPGRADE is not a prefix of VIP_UPGRADE_PAGE_TABLE_UPGRADE.
	 */
	public static final String VIP_UPGRADE_PAGE_LOADING_FAILURE = "VIP_UPGRADE_PAGE_LOADING_FAILURE";
	public static final String VIP_UPGRADE_PAGE_LOADING_SUCCESS = "VIP_UPGRADE_PAGE_LOADING_SUCCESS";
	public static final String VIP_UPGRADE_PAGE_TABLE_SHOW = "VIP_UPGRADE_PAGE_TABLE_SHOW";
	public static final String VIP_UPGRADE_PAGE_TABLE_UPGRADE = "VIP_UPGRADE_PAGE_TABLE_UPGRADE";

	public static final String VIP_SERVICE = "VIP_SERVICE";
	/**
	 * VIP_PAYMENT_FEEDBACK is uppercase, while VIP_Payment_Show, VIP_Payment_Show_Buy and the 3D
	 * convert pair use mixed case. The case-sensitive prefix VIP_PAYMENT_ therefore reaches
	 * FEEDBACK and the three dialog keys below, but none of the mixed-case ones.
	 */
	public static final String VIP_PAYMENT_FEEDBACK = "VIP_PAYMENT_FEEDBACK";
	public static final String VIP_Payment_Show = "VIP_Payment_Show";
	public static final String VIP_Payment_Show_Buy = "VIP_Payment_Show_Buy";

	public static final String VIP_Payment_3D_Convert = "VIP_Payment_3D_Convert";
	public static final String VIP_Payment_3D_Convert_try = "VIP_Payment_3D_Convert_try";

	/**
	 * VIP_TRIAL is a prefix of VIP_TRIAL_OK. VIP_PAYMENT_DIA_TRAIL below spells TRAIL, so a search
	 * for TRIAL does not find it.
	 */
	public static final String VIP_TRIAL = "VIP_TRIAL";
	public static final String VIP_TRIAL_OK = "VIP_TRIAL_OK";

	//虚拟支付的弹框问题
	public static final String VIP_PAYMENT_DIA_SHOW = "VIP_PAYMENT_DIA_SHOW";
	public static final String VIP_PAYMENT_DIA_DETAIL = "VIP_PAYMENT_DIA_DETAIL";
	public static final String VIP_PAYMENT_DIA_TRAIL = "VIP_PAYMENT_DIA_TRAIL";

	//返回的错误，GP支付
	public static final String GP_VIP_UPGRADE_ORDER_SUCCESS = "GP_VIP_UPGRADE_ORDER_SUCCESS";
	/**
	 * Order and buy outcomes each have uppercase SUCCESS and ERROR keys.
	 * GP_VIP_Upgrade_Buy_Error_List_Null uses mixed case, so the GP_VIP_UPGRADE_BUY_ERROR prefix
	 * does not match it despite the shared words.
	 */
	public static final String GP_VIP_UPGRADE_ORDER_ERROR = "GP_VIP_UPGRADE_ORDER_ERROR";
	public static final String GP_VIP_UPGRADE_BUY_ERROR = "GP_VIP_UPGRADE_BUY_ERROR";
	public static final String GP_VIP_UPGRADE_BUY_SUCCESS = "GP_VIP_UPGRADE_BUY_SUCCESS";
	public static final String GP_VIP_Upgrade_Buy_Error_List_Null = "GP_VIP_Upgrade_Buy_Error_List_Null";
	public static final String Google_Billing_Library_Release = "Google_Billing_Library_Release";

	//Bazaar支付
	public static final String BAZAAR_RETURN_SUBS = "bazaar_return_subs";
	/**
	 * BAZAAR_RETURN_SUBS, just above, is the only field whose value is entirely lowercase:
	 * bazaar_return_subs. These two Popup_Bazaar_ keys keep their mixed-case names as values.
	 */
	public static final String Popup_Bazaar_Repeat_Purchase_Show = "Popup_Bazaar_Repeat_Purchase_Show";
	public static final String Popup_Bazaar_Service_Exception_Show = "Popup_Bazaar_Service_Exception_Show";

	/**
	 * CMD_Insert_Block is a prefix of CMD_Insert_Block_Click and CMD_Insert_Block_ToDrawing,
	 * declared later, but not of Cmd_Insert_Block_Number, whose value begins with Cmd.
	 */
	public static final String CMD_Insert_Block = "CMD_Insert_Block";
	public static final String Cmd_Insert_Block_Number = "Cmd_Insert_Block_Number";
	public static final String Settings_Strong_Light_On = "Settings_Strong_Light_On";
	public static final String Open_Attach_File_Gloud = "Open_Attach_File_Gloud";

	public static final String Make_Objects_Current_Dialogbox = "Make_Objects_Current_Dialogbox";


	public static final String Order_Data_Report_Server = "Order_Data_Report_Server";
	/**
	 * VIP_LOGIN_DIA_SHOW is a prefix of its DETAIL and OK keys, whereas the payment dialog keys
	 * put DETAIL and TRAIL directly after DIA_, so the two dialog families have different shapes.
	 */
	public static final String VIP_LOGIN_DIA_SHOW = "VIP_LOGIN_DIA_SHOW";
	public static final String VIP_LOGIN_DIA_SHOW_DETAIL = "VIP_LOGIN_DIA_SHOW_DETAIL";
	public static final String VIP_LOGIN_DIA_SHOW_OK = "VIP_LOGIN_DIA_SHOW_OK";
	public static final String Cmd_Copy_Crossdrawing = "Cmd_Copy_Crossdrawing";
	public static final String Cmd_Paste_Crossdrawing = "Cmd_Paste_Crossdrawing";
	/**
	 * Cmd_Measure_Mark_Result is a prefix of Cmd_Measure_Mark_Result_Export. The uppercase
	 * CMD_MEASURE_RESULT keys further down are distinct strings that differ in case.
	 */
	public static final String Cmd_Measure_Mark_Result = "Cmd_Measure_Mark_Result";
	public static final String Cmd_Measure_Mark_Distance_Text_Height = "Cmd_Measure_Mark_Distance_Text_Height";
	public static final String Cmd_Measure_Mark_Result_Export = "Cmd_Measure_Mark_Result_Export";
	public static final String OPEN_FILE_IN_ARCHIVE = "OPEN_FILE_IN_ARCHIVE";

	public static final String CALL_SYNCHRONIZE = "CALL_SYNCHRONIZE";
	/**
	 * Guidepage_To_Login and Guidepage_To_Homepage further down carry no New prefix.
	 * Guidepage_To_Homepage and NewGuidepage_VIP_To_Homepage share only the To_Homepage tail.
	 */
	public static final String NewGuidepage_VIP_To_Homepage = "NewGuidepage_VIP_To_Homepage";
	public static final String NewGuidepage_Free_To_Update = "NewGuidepage_Free_To_Update";


    //云协作
	/*第一次进入加入协作*/
	public static final String Gstarcad_Event_AddFriend = "Gstarcad_Event_AddFriend";
	/*模块点击*/
	public static final String Gstarcad_Event_ModuleClick = "Gstarcad_Event_ModuleClick";
	/*编组管理点击*/
	public static final String Gstarcad_Event_Group_Manage = "Gstarcad_Event_Group_Manage";
	/*进入协作聊图*/
	public static final String Gstarcad_Event_ShareDwgChatClick = "Gstarcad_Event_ShareDwgChatClick";
	/*送好友关注  标记*/
	public static final String Gstarcad_Event_Guide_AddFriend = "Gstarcad_Event_Guide_AddFriend";
	/*协作中心*/
	public static final String Gstarcad_Event_Collaborate_Home = "Gstarcad_Event_Collaborate_Home";
	/*分享附件下载*/
	public static final String Gstarcad_Event_Attach_Download = "Gstarcad_Event_Attach_Download";
	/*分享图纸分享聊图页面-出发指令数*/
	public static final String Gstarcad_Event_ShareDwgChat_Command = "Gstarcad_Event_ShareDwgChat_Command";
	/*方便升级提醒*/
	public static final String Gstarcad_Event_UpperLimitReminder = "Gstarcad_Event_UpperLimitReminder";
	/*发送图纸到外部*/
	public static final String Gstarcad_Event_SendDwg_Click = "Gstarcad_Event_SendDwg_Click";
	/*发送图纸成功（到外部）*/
	public static final String Gstarcad_Event_SendDwg_Complete = "Gstarcad_Event_SendDwg_Complete";//发送图纸成功（到外部）
	/*分享图纸分享聊图页面-聊图入口点击*/
	public static final String Gstarcad_Event_EnterShareDwgChat = "Gstarcad_Event_EnterShareDwgChat";//分享图纸分享聊图页面-聊图入口点击

	/*在页面停留的统计时间需要*/
	public static final String QUICK_COMMAND_STAY = "QUICK_COMMAND_STAY";

	/*魔棒按钮第一次点击进入*/
	public static final String CMD_QUICK_COMMAND = "CMD_QUICK_COMMAND";
	/*选点工具栏*/
	public static final String CMD_TOOLBOX = "CMD_TOOLBOX";
	/**
	 * Cloud_Name_ values are mixed-case provider names rather than CALL_-style keys. OneDrive is a
	 * prefix of OneDrive_for_Business, so only exact comparison tells those two apart.
	 */
	public static final String Cloud_Name_Google_Drive = "Google_Drive";
	public static final String Cloud_Name_Dropbox = "Dropbox";
	public static final String Cloud_Name_OneDrive_for_Business = "OneDrive_for_Business";
	public static final String Cloud_Name_OneDrive = "OneDrive";
	public static final String Cloud_Name_WebDAV = "WebDAV";
	public static final String Cloud_Name_Box = "Box";
	/*第三方网盘登录*/
	public static final String CALL_CLOUD_BOX_LOGIN = "CALL_CLOUD_BOX_LOGIN";
	/**
	 * Most login keys end in _LOGIN, with success keys in _LOGIN_SUCCESS; the Dropbox pair writes
	 * DROPBOXLOGIN and DROPBOXLOGINSUCCESS without underscores. The Google Drive entry declares a
	 * login key only.
	 */
	public static final String CALL_CLOUD_BOX_LOGIN_SUCCESS = "CALL_CLOUD_BOX_LOGIN_SUCCESS";
	public static final String CALL_CLOUD_DROPBOXLOGIN = "CALL_CLOUD_DROPBOXLOGIN";
	public static final String CALL_CLOUD_DROPBOXLOGINSUCCESS = "CALL_CLOUD_DROPBOXLOGINSUCCESS";
	public static final String CALL_CLOUD_GOOGLE_DRIVE_LOGIN = "CALL_CLOUD_GOOGLE_DRIVE_LOGIN";
	public static final String CALL_CLOUD_ONEDRIVE_FOR_BUSINESS_LOGIN = "CALL_CLOUD_ONEDRIVE_FOR_BUSINESS_LOGIN";
	public static final String CALL_CLOUD_ONEDRIVE_FOR_BUSINESS_LOGIN_SUCCESS = "CALL_CLOUD_ONEDRIVE_FOR_BUSINESS_LOGIN_SUCCESS";
	public static final String CALL_CLOUD_ONEDRIVE_LOGIN = "CALL_CLOUD_ONEDRIVE_LOGIN";
	public static final String CALL_CLOUD_ONEDRIVE_LOGIN_SUCCESS = "CALL_CLOUD_ONEDRIVE_LOGIN_SUCCESS";
	public static final String CALL_CLOUD_WEBDAV_LOGIN = "CALL_CLOUD_WEBDAV_LOGIN";
	public static final String CALL_CLOUD_WEBDAV_LOGIN_SUCCESS = "CALL_CLOUD_WEBDAV_LOGIN_SUCCESS";

	/*引导页面点击跳转*/
	public static final String Guidepage_To_Login = "Guidepage_To_Login";//跳转到登录
	public static final String Guidepage_To_Homepage = "Guidepage_To_Homepage";//跳转到主页
	/**
	 * CMD_FINDTEXT is a prefix of CMD_FINDTEXT_RESULT_ITEM and CMD_FINDTEXT_FIND_TIME, so a
	 * startsWith check on it matches all three.
	 */
	public static final String CMD_FINDTEXT = "CMD_FINDTEXT";//查找文字
	public static final String CMD_FINDTEXT_RESULT_ITEM = "CMD_FINDTEXT_RESULT_ITEM";//单击查找至文字信息数据
	public static final String CMD_FINDTEXT_FIND_TIME = "CMD_FINDTEXT_FIND_TIME";//单击查找文字

	public static final String Cmd_Measure_Distance_Continuous = "Cmd_Measure_Distance_Continuous";//连续测距次数
	/**
	 * Cmd_Note_Find is a prefix of Cmd_Note_Find_Query, and Cmd_Object_Find is a prefix of
	 * Cmd_Object_Find_Result. Their mixed-case Cmd_Note_ stem does not match the uppercase
	 * CMD_NOTE_ annotation keys.
	 */
	public static final String Cmd_Note_Find = "Cmd_Note_Find";//备注查找
	public static final String Cmd_Note_Find_Query = "Cmd_Note_Find_Query";//备注查找查询数据记录
	public static final String Cmd_Object_Find = "Cmd_Object_Find";//对象查找
	public static final String Cmd_Object_Find_Result = "Cmd_Object_Find_Result";// 对象查找结果点击

	public static final String DRAWING_BANNER_SHOW = "DRAWING_BANNER_SHOW";//图纸页Banner出现次数
	public static final String DRAWING_BANNER_CLOSE = "DRAWING_BANNER_CLOSE";//图纸页关闭按钮次数
	public static final String DRAWING_BANNER_LOGIN = "DRAWING_BANNER_LOGIN";//图纸页登录按钮
	public static final String DRAWING_BANNER_DETAIL = "DRAWING_BANNER_DETAIL";//图纸页详情按钮


	/**
	 * Insufficient and Freeze each come in Lower and Higher variants, four values in all. These
	 * mixed-case keys share no prefix with the uppercase DF_CLOUD_FREEZE_ keys below.
	 */
	public static final String Cloud_Space_Insufficient_Lower = "Cloud_Space_Insufficient_Lower";
	public static final String Cloud_Space_Insufficient_Higher = "Cloud_Space_Insufficient_Higher";
	public static final String Cloud_Space_Freeze_Higher = "Cloud_Space_Freeze_Higher";
	public static final String Cloud_Space_Freeze_Lower = "Cloud_Space_Freeze_Lower";

	/**
	 * The freeze keys are uppercase and the DF_Cloud_Click_ keys are mixed case, so a
	 * case-sensitive prefix DF_CLOUD_ picks up the three freeze keys but not the two click keys.
	 */
	public static final String DF_CLOUD_FREEZE_DIA_SHOW = "DF_CLOUD_FREEZE_DIA_SHOW";
	public static final String DF_CLOUD_FREEZE_DIA_DETAIL = "DF_CLOUD_FREEZE_DIA_DETAIL";
	public static final String DF_CLOUD_FREEZE_BANNER_DETAIL = "DF_CLOUD_FREEZE_BANNER_DETAIL";
	public static final String DF_Cloud_Click_Compressed_Package = "DF_Cloud_Click_Compressed_Package";
	public static final String DF_Cloud_Click_Decompression_List = "DF_Cloud_Click_Decompression_List";

	public static final String Pending_Order_Payment_Reminder_Show = "Pending_Order_Payment_Reminder_Show";
	public static final String Pending_Order_Payment_Reminder_Click = "Pending_Order_Payment_Reminder_Click";
	public static final String Pending_Order_Payment_Reminder_Close = "Pending_Order_Payment_Reminder_Close";

	public static final String Payment_Request_Fail_GooglePay = "Payment_Request_Fail_GooglePay";
	/**
	 * This value and MAIN_SETTINGS_TIPSOFMISSINGFONTS are the drawing-page values
	 * CALL_CMD_SETTINGS_SCREENALWAYSON and CALL_CMD_SETTINGS_TIPSOFMISSINGFONTS with CALL_CMD_
	 * replaced by MAIN_, so the pairs never compare equal.
	 */
	public static final String MAIN_SETTINGS_SCREENALWAYSON = "MAIN_SETTINGS_SCREENALWAYSON";
	public static final String DIMENSION_SETTINGS_MODIFY_ARROWHEAD = "DIMENSION_SETTINGS_MODIFY_ARROWHEAD";
	public static final String MAIN_SETTINGS_TIPSOFMISSINGFONTS = "MAIN_SETTINGS_TIPSOFMISSINGFONTS";
	/**
	 * CMD_CHAMFER and CMD_FILLET each have the same three settings (POLYLINE, TRIM, MULTIPLE)
	 * under _SETTINGS_, and each parent value is a prefix of its settings keys. None of these
	 * starts with CMD_TRIM.
	 */
	public static final String CMD_CHAMFER = "CMD_CHAMFER";
	public static final String CMD_CHAMFER_SETTINGS_POLYLINE = "CMD_CHAMFER_SETTINGS_POLYLINE";
	public static final String CMD_CHAMFER_SETTINGS_TRIM = "CMD_CHAMFER_SETTINGS_TRIM";
	public static final String CMD_CHAMFER_SETTINGS_MULTIPLE = "CMD_CHAMFER_SETTINGS_MULTIPLE";
	public static final String CMD_FILLET = "CMD_FILLET";
	public static final String CMD_FILLET_SETTINGS_POLYLINE = "CMD_FILLET_SETTINGS_POLYLINE";
	public static final String CMD_FILLET_SETTINGS_TRIM = "CMD_FILLET_SETTINGS_TRIM";
	public static final String CMD_FILLET_SETTINGS_MULTIPLE = "CMD_FILLET_SETTINGS_MULTIPLE";
	public static final String CMD_BOOKMARK = "CMD_BOOKMARK";
	public static final String CMD_COUNT_BLOCK = "CMD_COUNT_BLOCK";

	/**
	 * From here on many fields write final before static, which Java treats the same as static
	 * final; these are still compile-time constants like the rest.
	 */
	public final static String CALL_NOTE_SHOW_SWITCH_BUTTON = "CALL_NOTE_SHOW_SWITCH_BUTTON";

	/**
	 * Open_Share_The_Drawing is a prefix of Open_Share_The_Drawing_And_Annotation, so matching
	 * must compare whole strings to keep the two share keys apart.
	 */
	public final static String Open_Share_The_Drawing = "Open_Share_The_Drawing";
	public final static String Open_Share_The_Drawing_And_Annotation = "Open_Share_The_Drawing_And_Annotation";

	/**
	 * Six dimension commands. The angular one reads DIMANGULAR after the CMD_DIMENSION_ prefix, so
	 * the string CMD_DIMENSION_ANGULAR matches none of them.
	 */
	public final static String CMD_DIMENSION_LINEAR = "CMD_DIMENSION_LINEAR";
	public final static String CMD_DIMENSION_ALIGNED = "CMD_DIMENSION_ALIGNED";
	public final static String CMD_DIMENSION_RADIUS = "CMD_DIMENSION_RADIUS";
	public final static String CMD_DIMENSION_DIAMETER = "CMD_DIMENSION_DIAMETER";
	public final static String CMD_DIMENSION_ARC_LENGTH = "CMD_DIMENSION_ARC_LENGTH";
	public final static String CMD_DIMENSION_DIMANGULAR = "CMD_DIMENSION_DIMANGULAR";
	/**
	 * The value of CMD_QUICK_COMMAND, declared with the collaboration keys, is a prefix of both
	 * FOLD and UNFOLD. QUICK_COMMAND_STAY and SETTINGS_QUICK_COMMAND_OFF contain QUICK_COMMAND
	 * without the CMD_ prefix.
	 */
	public final static String CMD_QUICK_COMMAND_FOLD = "CMD_QUICK_COMMAND_FOLD";
	public final static String CMD_QUICK_COMMAND_UNFOLD = "CMD_QUICK_COMMAND_UNFOLD";
	/**
	 * CMD_LAYER_LAYER_OFF is a prefix of CMD_LAYER_LAYER_OFF_OTHER, so the two layer-off keys
	 * differ only under exact comparison.
	 */
	public final static String CMD_LAYER_LAYER_OFF = "CMD_LAYER_LAYER_OFF";
	public final static String CMD_LAYER_LAYER_OFF_OTHER = "CMD_LAYER_LAYER_OFF_OTHER";
	public final static String CMD_LAYER_LAYER_MAKE_OBJECTS_CURRENT = "CMD_LAYER_LAYER_MAKE_OBJECTS_CURRENT";
	public final static String CMD_LAYER_LAYER_PREVIOUS = "CMD_LAYER_LAYER_PREVIOUS";
	public final static String CMD_LAYER_LAYER_ON_ALL = "CMD_LAYER_LAYER_ON_ALL";

	public final static String Call_More_Settings_Linetype_Settings = "Call_More_Settings_Linetype_Settings";
	/**
	 * Call_Cmd_Ellipse mixes case, unlike CALL_CMD_CIRCLE and the other drawing-page commands, so
	 * it falls outside a case-sensitive CALL_CMD_ prefix.
	 */
	public final static String Call_Cmd_Ellipse = "Call_Cmd_Ellipse";

	public final static String MAIN_LANDINGPAGE_LOGIN = "MAIN_LANDINGPAGE_LOGIN";

	public final static String VIP_DIA_Click_Internal = "VIP_DIA_Click_Internal";
	public final static String Account_Information_Click_Internal = "Account_Information_Click_Internal";
	public final static String Account_Login_Click_Kakao = "Account_Login_Click_Kakao";
	public final static String Account_Login_Success_Kakao = "Account_Login_Success_Kakao";


	/**
	 * Cmd_Incremental_Copy is a prefix of both the Check and Panel keys that follow.
	 */
	public final static String Cmd_Incremental_Copy = "Cmd_Incremental_Copy";
	public final static String Cmd_Incremental_Copy_Check = "Cmd_Incremental_Copy_Check";
	public final static String Cmd_Incremental_Copy_Panel = "Cmd_Incremental_Copy_Panel";
	public final static String Cmd_New_Block = "Cmd_New_Block";
	public final static String CMD_Insert_Block_Click = "CMD_Insert_Block_Click";

	public final static String CMD_Insert_Block_ToDrawing = "CMD_Insert_Block_ToDrawing";
	/**
	 * The Click, ToDrawing and Settings_Off keys share the CMD_Insert_Useful_Words_ stem.
	 * Cmd_Insert_Useful_Words_Number begins with Cmd, following the Cmd_Insert_Block_Number form
	 * instead.
	 */
	public final static String CMD_Insert_Useful_Words_Click = "CMD_Insert_Useful_Words_Click";
	public final static String Cmd_Insert_Useful_Words_Number = "Cmd_Insert_Useful_Words_Number";
	public final static String CMD_Insert_Useful_Words_ToDrawing = "CMD_Insert_Useful_Words_ToDrawing";
	public final static String Settings_Hatch_Optimize_Off = "Settings_Hatch_Optimize_Off";//填充提高性能

	public final static String CMD_Insert_Useful_Words_Settings_Off = "CMD_Insert_Useful_Words_Settings_Off";

	public final static String CALL_CMD_TEXT = "CALL_CMD_TEXT";

	/**
	 * CMD_EXTEND is a prefix of its two option keys. CMD_TRIM below has the same shape and adds
	 * two edge-extension-mode keys.
	 */
	public final static String CMD_EXTEND = "CMD_EXTEND";
	public final static String CMD_EXTEND_SELECT_EDGES = "CMD_EXTEND_SELECT_EDGES";
	public final static String CMD_EXTEND_QUICK_EXTEND = "CMD_EXTEND_QUICK_EXTEND";
	public final static String CMD_NOTE_ARROW = "CMD_NOTE_ARROW";
	/**
	 * CMD_OFFSET is a prefix of its five option keys, and the two layer options (SOURCE, CURRENT)
	 * share CMD_OFFSET_LAYER_ as a further stem.
	 */
	public final static String CMD_OFFSET = "CMD_OFFSET";
	public final static String CMD_OFFSET_SPECIFY_OFFSET_DISTANCE = "CMD_OFFSET_SPECIFY_OFFSET_DISTANCE";
	public final static String CMD_OFFSET_THROUGH_A_POINT = "CMD_OFFSET_THROUGH_A_POINT";
	public final static String CMD_OFFSET_ERASE_SOURCE_OBJECT = "CMD_OFFSET_ERASE_SOURCE_OBJECT";
	public final static String CMD_OFFSET_LAYER_SOURCE = "CMD_OFFSET_LAYER_SOURCE";
	public final static String CMD_OFFSET_LAYER_CURRENT = "CMD_OFFSET_LAYER_CURRENT";

	public final static String CMD_TRIM = "CMD_TRIM";
	public final static String CMD_TRIM_SELECT_EDGES = "CMD_TRIM_SELECT_EDGES";
	/**
	 * EXTEND and NO_EXTEND differ right after EDGE_EXTENSION_MODE_, so neither value is a prefix
	 * of the other. Neither contains CMD_EXTEND.
	 */
	public final static String CMD_TRIM_EDGE_EXTENSION_MODE_EXTEND = "CMD_TRIM_EDGE_EXTENSION_MODE_EXTEND";
	public final static String CMD_TRIM_EDGE_EXTENSION_MODE_NO_EXTEND = "CMD_TRIM_EDGE_EXTENSION_MODE_NO_EXTEND";
	public final static String CMD_TRIM_QUICK_TRIM = "CMD_TRIM_QUICK_TRIM";
	/**
	 * Both edit-to-view keys begin with CMD_NOTE_EDIT, the value of the annotation edit key,
	 * because no separator follows EDIT.
	 */
	public final static String CMD_NOTE_EDITTOVIEW_CANCEL = "CMD_NOTE_EDITTOVIEW_CANCEL";
	public final static String CMD_NOTE_EDITTOVIEW_OK = "CMD_NOTE_EDITTOVIEW_OK";

	public static final String Open_3D_Webview = "Open_3D_Webview";
	/**
	 * The value begins CMD_Toolbox in mixed case, so a case-sensitive prefix test on the uppercase
	 * CMD_TOOLBOX value does not match it.
	 */
	public static final String CMD_Toolbox_Lable_Coordinate = "CMD_Toolbox_Lable_Coordinate";
	/**
	 * CLICK_UNZIP is a prefix of all three outcome keys, and CLICK_UNZIP_SUCCESS is a prefix of
	 * CLICK_UNZIP_SUCCESS_OPEN.
	 */
	public static final String CLICK_UNZIP = "CLICK_UNZIP";
	public static final String CLICK_UNZIP_SUCCESS = "CLICK_UNZIP_SUCCESS";
	public static final String CLICK_UNZIP_SUCCESS_OPEN = "CLICK_UNZIP_SUCCESS_OPEN";
	public static final String CLICK_UNZIP_FAIL = "CLICK_UNZIP_FAIL";

	public static final String CALL_CMD_AREA = "CALL_CMD_AREA";
	public static final String CMD_MEASURE_ENTITY = "CMD_MEASURE_ENTITY";
	public static final String CMD_MEASURE_ARC_LENGTH = "CMD_MEASURE_ARC_LENGTH";
	public static final String CMD_MEASURE_ANGLE = "CMD_MEASURE_ANGLE";
	/**
	 * CALL_CMD_AREA is a prefix of both area-settings keys, and CALL_CMD_AREA_SETTINGS on the next
	 * line is a prefix of this one, so the three area keys nest.
	 */
	public static final String CALL_CMD_AREA_SETTINGS_M = "CALL_CMD_AREA_SETTINGS_M";
	public static final String CALL_CMD_AREA_SETTINGS = "CALL_CMD_AREA_SETTINGS";
	public static final String CMD_MEASURE_RESULT_NAME = "CMD_MEASURE_RESULT_NAME";
	public static final String CMD_MEASURE_RESULT_DELETE_SINGLE = "CMD_MEASURE_RESULT_DELETE_SINGLE";
	public static final String CMD_MEASURE_RESULT_RECORD = "CMD_MEASURE_RESULT_RECORD";
	/**
	 * CMD_MEASURE_SCALE is a prefix of CMD_MEASURE_SCALE_ADD, which in turn is a prefix of
	 * CMD_MEASURE_SCALE_ADD_OK.
	 */
	public static final String CMD_MEASURE_SCALE = "CMD_MEASURE_SCALE";
	public static final String CMD_MEASURE_SCALE_ADD_OK = "CMD_MEASURE_SCALE_ADD_OK";
	public static final String CMD_MEASURE_SCALE_ADD = "CMD_MEASURE_SCALE_ADD";
	public static final String CMD_MEASURE_RESULT_DELETE_MULTIPLE = "CMD_MEASURE_RESULT_DELETE_MULTIPLE";
	/**
	 * CMD_MEASURE_RESULT is a prefix of every CMD_MEASURE_RESULT_ key, and CMD_MEASURE_RESULT_SEND
	 * is a prefix of its SIMPLE and DETAIL variants.
	 */
	public static final String CMD_MEASURE_RESULT = "CMD_MEASURE_RESULT";
	public static final String CMD_MEASURE_RESULT_SEND_RESULT_SIMPLE = "CMD_MEASURE_RESULT_SEND_RESULT_SIMPLE";
	public static final String CMD_MEASURE_RESULT_SEND_RESULT_DETAIL = "CMD_MEASURE_RESULT_SEND_RESULT_DETAIL";
	public static final String CMD_MEASURE_RESULT_SEND = "CMD_MEASURE_RESULT_SEND";

	//图纸页命令
	public static final String CALL_CMD_ARC = "CALL_CMD_ARC";
	public static final String CALL_CMD_CIRCLE = "CALL_CMD_CIRCLE";
	public static final String CALL_CMD_CLOUD = "CALL_CMD_CLOUD";
	public static final String CALL_CMD_COLOR = "CALL_CMD_COLOR";
	public static final String CALL_CMD_COMMENT = "CALL_CMD_COMMENT";
	/**
	 * CALL_CMD_DISTANCE is a prefix of CALL_CMD_DISTANCE_CONTINUOUS. The mixed-case
	 * Cmd_Measure_Distance_Continuous is a third, separate string.
	 */
	public static final String CALL_CMD_DISTANCE = "CALL_CMD_DISTANCE";
	public static final String CALL_CMD_DISTANCE_CONTINUOUS = "CALL_CMD_DISTANCE_CONTINUOUS";
	/**
	 * SAVE is a prefix of SAVEAS with no separator between them, so even a test for
	 * CALL_CMD_EDITMODE_SAVE followed by an underscore does not reject SAVEAS; only equals
	 * separates them.
	 */
	public static final String CALL_CMD_EDITMODE_SAVE = "CALL_CMD_EDITMODE_SAVE";
	public static final String CALL_CMD_EDITMODE_SAVEAS = "CALL_CMD_EDITMODE_SAVEAS";
	public static final String CALL_CMD_EXPORTTOIMAGE = "CALL_CMD_EXPORTTOIMAGE";
	public static final String CALL_CMD_EXPORTTOPDF = "CALL_CMD_EXPORTTOPDF";
	public static final String CALL_CMD_LAYER = "CALL_CMD_LAYER";
	public static final String CALL_CMD_LAYOUT = "CALL_CMD_LAYOUT";
	public static final String CALL_CMD_LINE = "CALL_CMD_LINE";
	public static final String CALL_CMD_PLINE = "CALL_CMD_PLINE";
	public static final String CALL_CMD_RECTANGLE = "CALL_CMD_RECTANGLE";
	public static final String CALL_CMD_REDO = "CALL_CMD_REDO";
	public static final String CALL_CMD_REGEN = "CALL_CMD_REGEN";
	/**
	 * CALL_CMD_SETTINGS is a prefix of every CALL_CMD_SETTINGS_ key below, including the fonts key
	 * and its three sub-keys.
	 */
	public static final String CALL_CMD_SETTINGS = "CALL_CMD_SETTINGS";
	public static final String CALL_CMD_SETTINGS_EDITMODE = "CALL_CMD_SETTINGS_EDITMODE";
	/**
	 * CALL_CMD_SETTINGS_FONTS is a prefix of the ADD, EDIT and PATH font keys, and its full value
	 * is the tail of MAIN_CALL_CMD_SETTINGS_FONTS.
	 */
	public static final String CALL_CMD_SETTINGS_FONTS = "CALL_CMD_SETTINGS_FONTS";
	public static final String CALL_CMD_SETTINGS_FONTS_ADD = "CALL_CMD_SETTINGS_FONTS_ADD";
	public static final String CALL_CMD_SETTINGS_FONTS_EDIT = "CALL_CMD_SETTINGS_FONTS_EDIT";
	public static final String CALL_CMD_SETTINGS_FONTS_PATH = "CALL_CMD_SETTINGS_FONTS_PATH";
	public static final String CALL_CMD_SETTINGS_SCREENALWAYSON = "CALL_CMD_SETTINGS_SCREENALWAYSON";
	public static final String CALL_CMD_SETTINGS_TIPSOFMISSINGFONTS = "CALL_CMD_SETTINGS_TIPSOFMISSINGFONTS";
	public static final String CALL_CMD_SETTINGS_VIEWMODE = "CALL_CMD_SETTINGS_VIEWMODE";
	public static final String CALL_CMD_SKETCH = "CALL_CMD_SKETCH";
	public static final String CALL_CMD_SMARTPEN = "CALL_CMD_SMARTPEN";
	public static final String CALL_CMD_UNDO = "CALL_CMD_UNDO";

	/**
	 * GUIDE_COMMENT is uppercase and does not start with Guidepage_, so it stays outside that
	 * group under any case-sensitive prefix test; its value equals the field name.
	 */
	public final static String GUIDE_COMMENT = "GUIDE_COMMENT";// 给个好评的问题

}
