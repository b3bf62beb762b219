package com.brivato.model;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

/**
 * Reply of the older My Cloud API: code "0" is success, rs the payload as JSON text.
 */
public class MyCloudResponse implements Serializable {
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

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
