/*
 * Models one message with a body, a display_type string, an UmengMessageExtra holding redirect
 * fields, a msg_id and an int random_min. Field and accessor names keep snake case, so the JSON
 * that toString produces through fastjson uses keys such as msg_id and display_type.
 */
package com.stone.app.model;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class UmengMessageModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private UmengMessageBody body;

    private String display_type; // 消息类型：notification：通知；message：消息

    /**
     * Null until setExtra is called, unlike the empty strings an UmengMessageExtra sets in its own
     * constructor.
     */
    private UmengMessageExtra extra;

    private String msg_id;

    private int random_min;

    public UmengMessageBody getBody() {
        return body;
    }

    public String getDisplay_type() {
        return display_type;
    }

    public UmengMessageExtra getExtra() {
        return extra;
    }

    public String getMsg_id() {
        return msg_id;
    }

    public int getRandom_min() {
        return random_min;
    }

    public void setBody(UmengMessageBody body) {
        this.body = body;
    }

    public void setDisplay_type(String display_type) {
        this.display_type = display_type;
    }

    public void setExtra(UmengMessageExtra extra) {
        this.extra = extra;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    public void setRandom_min(int random_min) {
        this.random_min = random_min;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
