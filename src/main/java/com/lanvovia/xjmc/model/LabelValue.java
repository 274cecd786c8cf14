/*
 * One month's traffic as two strings, the month label and the amount, set and read with no parsing
 * or checking.
 */
package com.lanvovia.xjmc.model;

/**
 * 一个月的流量: label 月份, value 流量
 */
public class LabelValue {

    private String label;
    private String value;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
