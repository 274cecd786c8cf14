/*
 * Plain holder for one e-wallet prepaid activity: name, monthly refund, number of refund months,
 * total, start and stop time, and a note. Each is kept as the string it was set to and is null
 * until assigned.
 */
package com.lanvovia.xjmc.model;

/**
 * 电子钱包预存明细一项
 */
public class ExtendedDetail {

    /** 活动名称 */
    private String salName;
    /** 每月返还 */
    private String monthMoney;
    /** 返还月数 */
    private String num;
    /** 总额 */
    private String totalAmount;
    /** 开始时间 */
    private String startTime;
    /** 结束时间 */
    private String stopTime;
    /** 说明 */
    private String info;

    public String getSalName() {
        return salName;
    }

    public void setSalName(String salName) {
        this.salName = salName;
    }

    public String getMonthMoney() {
        return monthMoney;
    }

    public void setMonthMoney(String monthMoney) {
        this.monthMoney = monthMoney;
    }

    /**
     * Returns the month count as text. No arithmetic here links it to monthMoney or totalAmount.
     */
    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    /**
     * totalAmount is stored on its own, not derived from monthMoney and num, so it shows whatever
     * the caller set.
     */
    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getStopTime() {
        return stopTime;
    }

    public void setStopTime(String stopTime) {
        this.stopTime = stopTime;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
