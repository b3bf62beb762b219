/*
 * Stores one measuring result as a serializable fastjson bean: the figures are kept as ready-made
 * strings, with the color and scale alongside, and toString writes the record as JSON.
 */
package com.stone.app.model;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

/**
 * One saved measuring result of a drawing (length, area, perimeter ...), shown in the measure record list.
 */
public class CADMeasureRecord implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;
    private String resultSimple;
    private String resultDetail;
    /**
     * Stored as a single int, which reads 0 when the key is missing.
     */
    private int color;
    /**
     * area, perimeter and lenth are strings, not numbers, so any arithmetic on them needs parsing
     * first and must handle an empty or null value.
     */
    private String area;
    private String perimeter;
    /**
     * Keep the spelling: fastjson takes the JSON key "lenth" from getLenth and setLenth, so
     * renaming them would stop JSON written with that key from filling this field.
     */
    private String lenth;
    /**
     * A double that defaults to 0.0 when absent, so any division by it needs a guard against zero.
     */
    private double scale;
    private String layout;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getResultSimple() {
        return resultSimple;
    }

    public void setResultSimple(String resultSimple) {
        this.resultSimple = resultSimple;
    }

    public String getResultDetail() {
        return resultDetail;
    }

    public void setResultDetail(String resultDetail) {
        this.resultDetail = resultDetail;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getPerimeter() {
        return perimeter;
    }

    public void setPerimeter(String perimeter) {
        this.perimeter = perimeter;
    }

    public String getLenth() {
        return lenth;
    }

    public void setLenth(String lenth) {
        this.lenth = lenth;
    }

    public double getScale() {
        return scale;
    }

    public void setScale(double scale) {
        this.scale = scale;
    }

    public String getLayout() {
        return layout;
    }

    public void setLayout(String layout) {
        this.layout = layout;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
