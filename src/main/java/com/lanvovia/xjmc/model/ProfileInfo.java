/*
 * One dedicated prepaid deposit entry: its name, when and how much was received, what remains, and
 * when it takes effect and expires. All six values are kept as strings, so amounts and dates can
 * be compared or summed only after the caller parses them.
 */
package com.lanvovia.xjmc.model;

/**
 * 专款预存一项
 */
public class ProfileInfo {

    /** 预存款名称 */
    private String paymentName;
    /** 领取时间 */
    private String getDate;
    /** 领取金额 */
    private String getAmount;
    /** 剩余 */
    private String remain;
    /** 生效时间 */
    private String effectDate;
    /** 到期时间 */
    private String expireDate;

    public String getPaymentName() {
        return paymentName;
    }

    public void setPaymentName(String paymentName) {
        this.paymentName = paymentName;
    }

    /**
     * The accessor reads getGetDate because the bean convention adds get before a field that
     * already starts with get.
     */
    public String getGetDate() {
        return getDate;
    }

    public void setGetDate(String getDate) {
        this.getDate = getDate;
    }

    public String getGetAmount() {
        return getAmount;
    }

    public void setGetAmount(String getAmount) {
        this.getAmount = getAmount;
    }

    public String getRemain() {
        return remain;
    }

    public void setRemain(String remain) {
        this.remain = remain;
    }

    public String getEffectDate() {
        return effectDate;
    }

    public void setEffectDate(String effectDate) {
        this.effectDate = effectDate;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }
}
