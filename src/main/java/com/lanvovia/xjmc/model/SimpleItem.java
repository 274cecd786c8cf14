/*
 * One promotion group: an integer code plus a display name and a value, both strings; nothing here
 * ties the code to a name.
 */
package com.lanvovia.xjmc.model;

/**
 * 优惠活动分组
 */
public class SimpleItem {

    private int code;
    private String name;
    private String value;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
