/*
 * Bean of a company's numeric id and name; a JSON object maps onto it through the setters, and
 * toString writes it back as JSON through the getters, so both directions use the same property
 * names.
 */
package com.stone.app.model;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

/**
 * The company (team) the user belongs to.
 */
public class NewUserCompany implements Serializable {
    private static final long serialVersionUID = 1L;

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
