/*
 * Three-field price bean filled and printed as JSON by fastjson.
 */
package com.stone.app.model;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

/**
 * A purchasable price (SKU) of a product.
 */
public class NewProductPrice implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * A single string; any separator or list structure inside it is left to its readers.
     */
    private String codes;
    /**
     * An int, not a boolean. The getter getIsDefautSelected makes fastjson use the key
     * isDefautSelected exactly as spelled.
     */
    private int isDefautSelected;
    private boolean googlePromotionFlag;

    public String getCodes() {
        return codes;
    }

    public void setCodes(String codes) {
        this.codes = codes;
    }

    public int getIsDefautSelected() {
        return isDefautSelected;
    }

    public void setIsDefautSelected(int isDefautSelected) {
        this.isDefautSelected = isDefautSelected;
    }

    public boolean isGooglePromotionFlag() {
        return googlePromotionFlag;
    }

    public void setGooglePromotionFlag(boolean googlePromotionFlag) {
        this.googlePromotionFlag = googlePromotionFlag;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
