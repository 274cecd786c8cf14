/*
 * Holds the monthly detail-bill query result: the months that can be chosen, the bill types as
 * CodeItem entries, the user's name and number, and the billing periods. The lists are stored and
 * returned as the same references, so a change a caller makes to a returned list also shows up
 * here.
 */
package com.lanvovia.xjmc.model;

import java.util.List;

/**
 * 月详单查询结果: 可查月份、详单类型、用户姓名与号码、计费时段
 */
public class GroupPanel {

    private List<String> months;
    private List<CodeItem> billList;
    private String name;
    private String mobile;
    private List<String> feeTimes;

    public List<String> getMonths() {
        return months;
    }

    public void setMonths(List<String> months) {
        this.months = months;
    }

    public List<CodeItem> getBillList() {
        return billList;
    }

    public void setBillList(List<CodeItem> billList) {
        this.billList = billList;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public List<String> getFeeTimes() {
        return feeTimes;
    }

    public void setFeeTimes(List<String> feeTimes) {
        this.feeTimes = feeTimes;
    }
}
