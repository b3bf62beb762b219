package com.stone.util;

/**
 * A chat back-end answer: rtnCode ("0000000" is success), msg, and bizData, the payload as JSON
 * text. Filled by fastjson in LTJsonResponseUtil.parse.
 */
public class LTJsonResponseResult {

    private String rtnCode;
    private String msg;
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

    public String getBizData() {
        return bizData;
    }

    public void setBizData(String bizData) {
        this.bizData = bizData;
    }
}
