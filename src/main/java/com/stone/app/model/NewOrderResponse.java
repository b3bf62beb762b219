/*
 * Paging bean in which total is an int count kept apart from the rows list. Nothing ties total to
 * rows.size(), and rows is null when the key is absent.
 */
package com.stone.app.model;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.List;

/**
 * A page of the user's orders.
 */
public class NewOrderResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private int total;
    private List<NewOrder> rows;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<NewOrder> getRows() {
        return rows;
    }

    public void setRows(List<NewOrder> rows) {
        this.rows = rows;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
