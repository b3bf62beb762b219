/*
 * Holds the base hosts and endpoint paths used by BaseAPI. BaseAPI appends the action paths to a
 * base URL at call time, while a few complete URLs are assembled here from the base hosts.
 */
package com.brivato.http;

public class BaseURL {
    /**
     * 云服务接口
     */
    public static String BASE_URL_USER = "http://user.vendor.example/";
    /**
     * Not final, so reassigning it changes the URLs BaseAPI builds on later calls. The composed
     * constants below are fixed when the class is initialised and do not follow such a change, and
     * their paths start with a slash, giving two slashes after the host.
     */
    public static String BASE_URL_FOLDER = "http://api.vendor.example/";
    public static String BASE_URL_FILE = "http://cloud.vendor.example/";


    public static final String MY_CLOUD_LOGIN_URL = "http://user.vendor.example/login?utm_source=DF_Android";

    public static final String MY_CLOUD_TRADE_URL = "http://trade.vendor.example?utm_source=DF_Android";

    /**
     * 登录状态 接口
     */
    public static final String ACTION_LOGIN_LOGIN = "/login/Login";
    public static final String ACTION_LOGIN_LOGOUT = "/login/Logout";
    public static final String ACTION_LOGIN_CHECKPWD = "/login/checkpwd";
    public static final String ACTION_LOGIN_UPDATEINFO = "/login/updateinfo";


    /**
     * 云 接口
     */

    // 目录
    public static final String MY_CLOUD_FOLDER_LIST = "/folder/list.do";
    public static final String MY_CLOUD_FOLDER_NEW = "/folder/new.do";
    public static final String MY_CLOUD_FOLDER_EDIT = "/folder/edit.do";
    public static final String MY_CLOUD_FOLDER_MOVE = "/folder/move.do";
    public static final String MY_CLOUD_FOLDER_DELETE = "/folder/delete.do";
    public static final String MY_CLOUD_FOLDER_INFO = "/folder/getinfo.do";

    // 文件
    public static final String MY_CLOUD_FILE_LIST = "/file/list.do";
    /**
     * Like the folder paths, these are joined to the folder base by BaseAPI, except download and
     * thumbnail.
     */
    public static final String MY_CLOUD_FILE_NEW = "/file/new.do";
    public static final String MY_CLOUD_FILE_EDIT = "/file/edit.do";
    public static final String MY_CLOUD_FILE_MOVE = "/file/move.do";
    public static final String MY_CLOUD_FILE_DELETE = "/file/delete.do";
    public static final String MY_CLOUD_FILE_INFO = "/file/getinfo.do";
    public static final String MY_CLOUD_FILE_UPLOAD_DRAWING = "/upload.do";
    /**
     * Joined to BASE_URL_FILE by BaseAPI, which then appends the question mark and query itself.
     */
    public static final String MY_CLOUD_FILE_DOWNLOAD_DRAWING = "/download.do";
    public static final String MY_CLOUD_FILE_DOWNLOAD_THUMB = "/getthumb.do";


    // 服务链接
    public static final String MY_CLOUD_LOOKUP = BASE_URL_FILE+"/getServerLink.do?clientType=DF_Android";

    // 用户信息
    public static final String MY_CLOUD_USERINFO = BASE_URL_USER+"/api/v1/mobileBind";

    // 客户信息
    public static final String MY_CLOUD_CUSTOMER = BASE_URL_FILE+"/customer/getinfo.do";
    public static String CHAR_SET = "utf-8";
}
