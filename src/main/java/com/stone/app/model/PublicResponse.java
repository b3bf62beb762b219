package com.stone.app.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * Reply of the older account API: {"code": "0000000", "msg": "...", "rs": "..."}. Its codes are the
 * same as those of PublicResponseJSON (AppException maps one onto the other).
 */
public class PublicResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private String code;
    private String msg;
    private String rs;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getRs() {
        return rs;
    }

    public void setRs(String rs) {
        this.rs = rs;
    }

    @JSONField(serialize = false)
    public boolean isSuccess() {
        return PublicResponseJSON.CODE_SUCCESS.equals(code);
    }

    @JSONField(serialize = false)
    public boolean isReLogin() {
        return new PublicResponseJSON().isReLogin(code);
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
