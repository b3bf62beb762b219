package com.stone.app.model;

/**
 * One EventBus message: an int code that tells receivers what happened, and an optional payload
 * whose type depends on the code (Boolean, String, Integer, a file model, a Bundle ...).
 */
public class EventBusData<T> {

    private int code;
    private T data;

    public EventBusData(int code) {
        this.code = code;
    }

    public EventBusData(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "EventBusData{code=" + code + ", data=" + data + "}";
    }
}
