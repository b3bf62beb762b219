/*
 * Error with a message and a numeric code; the message-only constructor leaves the code at 0.
 */
package com.xk.sup.bean;

public class XkError {
    public XkError(String msg) {
        this.msg = msg;
    }

    public XkError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int code = 0;
    public String msg;
}
