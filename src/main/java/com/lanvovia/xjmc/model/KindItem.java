/*
 * Holds one day's traffic figures, filled through setters and read through getters. The four
 * amounts are kept as text, so any arithmetic or unit conversion happens in the caller.
 */
package com.lanvovia.xjmc.model;

/**
 * 一日的流量: kind 日期(几号), first 当日合计, second/third/fourth 2G/3G/4G 流量
 */
public class KindItem {

    /**
     * The day of the month as a number; it is the only field not kept as text.
     */
    private int kind;
    private String first;
    private String second;
    private String third;
    private String fourth;

    public int getKind() {
        return kind;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public String getFirst() {
        return first;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public String getSecond() {
        return second;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    public String getThird() {
        return third;
    }

    public void setThird(String third) {
        this.third = third;
    }

    public String getFourth() {
        return fourth;
    }

    public void setFourth(String fourth) {
        this.fourth = fourth;
    }
}
