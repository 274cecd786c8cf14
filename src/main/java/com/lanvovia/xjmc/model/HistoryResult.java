/*
 * Holds the months that can be queried and the records of the month asked for. busiList is a raw
 * List, so callers cast its elements themselves.
 */
package com.lanvovia.xjmc.model;

import java.util.List;

/**
 * 业务办理历史的查询结果：可查询的月份及所查月份的办理记录
 */
public class HistoryResult {

    private List<String> months;
    private List busiList;

    public List<String> getMonths() {
        return months;
    }

    public void setMonths(List<String> months) {
        this.months = months;
    }

    public List getBusiList() {
        return busiList;
    }

    public void setBusiList(List busiList) {
        this.busiList = busiList;
    }
}
