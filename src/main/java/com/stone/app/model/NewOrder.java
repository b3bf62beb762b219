/*
 * Holds one order record: ids, status, inside and outside order numbers, payment and order amounts
 * with their currencies and times, product and price codes, type, task flag, title, and the
 * aliOrderInfo and wxOrderInfo strings. It is Serializable with a fixed serialVersionUID and turns
 * itself into JSON through fastjson in toString.
 */
package com.stone.app.model;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class NewOrder implements Serializable {
    /**
     * A fixed serialVersionUID keeps older serialized orders readable after compatible changes,
     * such as adding a field.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    private String uid;
    private int status;
    /**
     * Several strings start as empty text rather than null, so fastjson still writes them; id,
     * uid, goodsCode, priceCode and title start null and are left out until set.
     */
    private String insideOrder = "";
    private String outsideOrder = "";
    /**
     * Amounts are doubles kept apart from their currency strings; nothing here checks that a
     * currency is present when an amount is set.
     */
    private double paymentMoney;
    private String paymentMoneyCurrency = "";
    /**
     * Each moment is held twice, as a long timestamp and as a text string; the setters are
     * independent, so callers must set both to keep them matching.
     */
    private long paymentTimeStamp;
    private String paymentTime = "";
    private double orderMoney;
    private String orderMoneyCurrency = "";
    private long orderTimeStamp;
    private String orderTime = "";
    /**
     * payment, status, orderType, userTaskFlag and isUpdate are plain ints with no range check,
     * and they read 0 when never set.
     */
    private int payment;
    private String sellVoucher = "";
    private String goodsCode;
    private int orderType;
    /**
     * originalPrice is stored apart from orderMoney and paymentMoney; nothing here derives one
     * from the others.
     */
    private double originalPrice;
    private String priceCode;
    private int userTaskFlag;
    private String title;

    /**
     * Both strings start as empty text, so a caller testing for content should check for empty
     * text, not only for null.
     */
    private String aliOrderInfo = "";
    private String wxOrderInfo = "";

    private int isUpdate;

    public String getAliOrderInfo() {
        return aliOrderInfo;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public String getId() {
        return id;
    }

    public String getInsideOrder() {
        return insideOrder;
    }

    public int getIsUpdate() {
        return isUpdate;
    }

    public double getOrderMoney() {
        return orderMoney;
    }

    public String getOrderMoneyCurrency() {
        return orderMoneyCurrency;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public long getOrderTimeStamp() {
        return orderTimeStamp;
    }

    public int getOrderType() {
        return orderType;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public String getOutsideOrder() {
        return outsideOrder;
    }

    public int getPayment() {
        return payment;
    }

    public double getPaymentMoney() {
        return paymentMoney;
    }

    public String getPaymentMoneyCurrency() {
        return paymentMoneyCurrency;
    }

    public String getPaymentTime() {
        return paymentTime;
    }

    public long getPaymentTimeStamp() {
        return paymentTimeStamp;
    }

    public String getPriceCode() {
        return priceCode;
    }

    public String getSellVoucher() {
        return sellVoucher;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getUid() {
        return uid;
    }

    public int getUserTaskFlag() {
        return userTaskFlag;
    }

    public String getWxOrderInfo() {
        return wxOrderInfo;
    }

    public void setAliOrderInfo(String aliOrderInfo) {
        this.aliOrderInfo = aliOrderInfo;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInsideOrder(String insideOrder) {
        this.insideOrder = insideOrder;
    }

    public void setIsUpdate(int isUpdate) {
        this.isUpdate = isUpdate;
    }

    public void setOrderMoney(double orderMoney) {
        this.orderMoney = orderMoney;
    }

    public void setOrderMoneyCurrency(String orderMoneyCurrency) {
        this.orderMoneyCurrency = orderMoneyCurrency;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public void setOrderTimeStamp(long orderTimeStamp) {
        this.orderTimeStamp = orderTimeStamp;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setOriginalPrice(double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setOutsideOrder(String outsideOrder) {
        this.outsideOrder = outsideOrder;
    }

    public void setPayment(int payment) {
        this.payment = payment;
    }

    public void setPaymentMoney(double paymentMoney) {
        this.paymentMoney = paymentMoney;
    }

    public void setPaymentMoneyCurrency(String paymentMoneyCurrency) {
        this.paymentMoneyCurrency = paymentMoneyCurrency;
    }

    public void setPaymentTime(String paymentTime) {
        this.paymentTime = paymentTime;
    }

    public void setPaymentTimeStamp(long paymentTimeStamp) {
        this.paymentTimeStamp = paymentTimeStamp;
    }

    public void setPriceCode(String priceCode) {
        this.priceCode = priceCode;
    }

    public void setSellVoucher(String sellVoucher) {
        this.sellVoucher = sellVoucher;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUserTaskFlag(int userTaskFlag) {
        this.userTaskFlag = userTaskFlag;
    }

    public void setWxOrderInfo(String wxOrderInfo) {
        this.wxOrderInfo = wxOrderInfo;
    }

    @Override
    public String toString() {
        // Strings left at empty text are written as "", and the numeric fields always appear, with
        // 0 or 0.0 when unset.
        return JSON.toJSONString(this);
    }
}
