/*
 * Holds the caption of one divider row as a small serializable bean.
 */
package com.stone.app.model;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

/**
 * A divider row with a caption in the new-friend list.
 */
public class ChatDividerText implements Serializable {
    private static final long serialVersionUID = 1L;

    private String text;

    /**
     * Java drops the implicit no-argument constructor once another is declared, so this one keeps
     * reflection-based creation by fastjson possible.
     */
    public ChatDividerText() {
    }

    public ChatDividerText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
