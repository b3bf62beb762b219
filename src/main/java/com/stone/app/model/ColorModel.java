/*
 * Plain serializable bean pairing an int index with a colour string. Nothing here checks that the
 * index is a valid ACI number or that the string has the "#RRGGBB" form, and toString emits the
 * pair as fastjson JSON.
 */
package com.stone.app.model;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

/**
 * A CAD colour of the colour picker: its ACI index and its colour as "#RRGGBB".
 */
public class ColorModel implements Serializable {
    private static final long serialVersionUID = 1L;

    private int index;
    private String color;

    public ColorModel() {
    }

    public ColorModel(int index, String color) {
        this.index = index;
        this.color = color;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
