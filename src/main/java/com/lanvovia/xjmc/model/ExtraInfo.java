/*
 * Plain holder for one e-wallet refund record: activity name, amount refunded, amount left, refund
 * time, months left and a note. Each is a string kept as set.
 */
package com.lanvovia.xjmc.model;

/**
 * 电子钱包返还记录一项
 */
public class ExtraInfo {

    /** 活动名称 */
    private String salName;
    /** 已返金额 */
    private String backAmount;
    /** 剩余金额 */
    private String remainAmount;
    /** 返还时间 */
    private String backTime;
    /** 剩余月数 */
    private String remainNum;
    /** 说明 */
    private String info;

    public String getSalName() {
        return salName;
    }

    public void setSalName(String salName) {
        this.salName = salName;
    }

    public String getBackAmount() {
        return backAmount;
    }

    public void setBackAmount(String backAmount) {
        this.backAmount = backAmount;
    }

    /**
     * remainAmount is stored as given, not computed from backAmount; both stay text.
     */
    public String getRemainAmount() {
        return remainAmount;
    }

    public void setRemainAmount(String remainAmount) {
        this.remainAmount = remainAmount;
    }

    public String getBackTime() {
        return backTime;
    }

    public void setBackTime(String backTime) {
        this.backTime = backTime;
    }

    /**
     * remainNum is the number of months left as text, null until set.
     */
    public String getRemainNum() {
        return remainNum;
    }

    public void setRemainNum(String remainNum) {
        this.remainNum = remainNum;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
