/*
 * Carries one coupon record: identifiers, price and product codes, money and validity strings, and
 * status flags, all through plain accessors. clone gives a field-by-field copy, and toString
 * renders the object as JSON with fastjson.
 */
package com.stone.app.model;

import com.alibaba.fastjson.JSON;

public class CouponInfo implements Cloneable {

    /**
     * id and status start at 0 explicitly, the other numeric fields also default to 0, available
     * defaults to false and the strings default to null.
     */
    private long id = 0;
    private long userCardId;
    private String name;
    private String priceCode;
    private String priceCodeName;
    /**
     * The money amount and the validity times are stored as strings exactly as they are set, and
     * nothing in this class parses or compares them.
     */
    private String cardMoney;
    private String validityStartTime;
    private String validityEndTime;
    private String instructions;
    private String goodsCode;
    private String productName;
    private String goodsName;
    private int status = 0;
    private int userGetStatus;
    private boolean available;

    @Override
    public CouponInfo clone() throws CloneNotSupportedException {
        CouponInfo couponInfo = null;
        try {
            couponInfo = (CouponInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return couponInfo;
    }

    public String getCardMoney() {
        return cardMoney;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public long getId() {
        return id;
    }

    public String getInstructions() {
        return instructions;
    }

    public String getName() {
        return name;
    }

    public String getPriceCode() {
        return priceCode;
    }

    public String getPriceCodeName() {
        return priceCodeName;
    }

    public String getProductName() {
        return productName;
    }

    public int getStatus() {
        return status;
    }

    public long getUserCardId() {
        return userCardId;
    }

    public int getUserGetStatus() {
        return userGetStatus;
    }

    public String getValidityEndTime() {
        return validityEndTime;
    }

    public String getValidityStartTime() {
        return validityStartTime;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public void setCardMoney(String cardMoney) {
        this.cardMoney = cardMoney;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    public void setName(String name) {
        this.name = name;
    }


    public void setPriceCode(String priceCode) {
        this.priceCode = priceCode;
    }

    public void setPriceCodeName(String priceCodeName) {
        this.priceCodeName = priceCodeName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    /**
     * status and userGetStatus are separate ints, and no relation between them is enforced here.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public void setUserCardId(long userCardId) {
        this.userCardId = userCardId;
    }

    public void setUserGetStatus(int userGetStatus) {
        this.userGetStatus = userGetStatus;
    }

    public void setValidityEndTime(String validityEndTime) {
        this.validityEndTime = validityEndTime;
    }

    public void setValidityStartTime(String validityStartTime) {
        this.validityStartTime = validityStartTime;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
