package com.stone.app.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * Reply of the back end's JSON API: {"rtnCode": "0000000", "msg": "...", "data": ..., "bizData": "..."}.
 * rtnCode "0000000" is success; any other code names the failure (AppException holds the table).
 * data is kept as JSON text (an object or array in the reply becomes its JSON text) and bizData
 * is the AES-encrypted payload that NewBaseAPI.getResponseDataForAES decodes.
 */
public class PublicResponseJSON implements Serializable {
    private static final long serialVersionUID = 1L;

    public static final String CODE_SUCCESS = "0000000";
    /** Token missing, invalid or expired: the user has to sign in again. */
    public static final String[] CODES_RELOGIN = {"1000002", "1000003", "1000004"};
    /** 文件不存在或已被删除 */
    public static final String CODE_FILE_DELETE = "0202003";
    /** 该文件已加入禁止共享文件列表 */
    public static final String[] CODES_FILE_FORBIDDEN = {"0000019", "0000020", "0000021"};
    /** No permission to download or save the shared file. */
    public static final String CODE_NO_DOWNLOAD_PERMISSION = "0202010";
    /** The order was submitted (reported) before. */
    public static final String CODE_SUBMIT_ORDER_SUCCESS = "0601035";

    private String rtnCode;
    private String msg;
    private String data;
    private String bizData;

    public String getRtnCode() {
        return rtnCode;
    }

    public void setRtnCode(String rtnCode) {
        this.rtnCode = rtnCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getBizData() {
        return bizData;
    }

    public void setBizData(String bizData) {
        this.bizData = bizData;
    }

    private boolean isCode(String code) {
        return code.equals(rtnCode);
    }

    @JSONField(serialize = false)
    public boolean isSuccess() {
        return isCode(CODE_SUCCESS);
    }

    @JSONField(serialize = false)
    public boolean isReLogin() {
        return isReLogin(rtnCode);
    }

    public boolean isReLogin(String code) {
        if (code == null) {
            return false;
        }
        for (String reLoginCode : CODES_RELOGIN) {
            if (reLoginCode.equals(code)) {
                return true;
            }
        }
        return false;
    }

    @JSONField(serialize = false)
    public boolean isFileDelete() {
        return isCode(CODE_FILE_DELETE);
    }

    @JSONField(serialize = false)
    public boolean isFileForbidden() {
        for (String code : CODES_FILE_FORBIDDEN) {
            if (isCode(code)) {
                return true;
            }
        }
        return false;
    }

    @JSONField(serialize = false)
    public boolean isNoDownloadPermission() {
        return isCode(CODE_NO_DOWNLOAD_PERMISSION);
    }

    @JSONField(serialize = false)
    public boolean isSubmitOrderSuccess() {
        return isCode(CODE_SUBMIT_ORDER_SUCCESS);
    }

    // 上传文件超过大小限制
    @JSONField(serialize = false)
    public boolean isCode_0202001() {
        return isCode("0202001");
    }

    // 文件已存在
    @JSONField(serialize = false)
    public boolean isCode_0202002() {
        return isCode("0202002");
    }

    // 存储空间不足
    @JSONField(serialize = false)
    public boolean isCode_0202004() {
        return isCode("0202004");
    }

    // 存储空间被冻结
    @JSONField(serialize = false)
    public boolean isCode_0202011() {
        return isCode("0202011");
    }

    // 同名文件重复
    @JSONField(serialize = false)
    public boolean isCode_0201015() {
        return isCode("0201015");
    }

    @JSONField(serialize = false)
    public boolean isCode_0210001() {
        return isCode("0210001");
    }

    @JSONField(serialize = false)
    public boolean isCode_0210003() {
        return isCode("0210003");
    }

    @JSONField(serialize = false)
    public boolean isCode_0212001() {
        return isCode("0212001");
    }

    @JSONField(serialize = false)
    public boolean isCode_0212003() {
        return isCode("0212003");
    }

    // 解密出现错误，需重新获取RSA密钥
    @JSONField(serialize = false)
    public boolean isCode_1000009() {
        return isCode("1000009");
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
