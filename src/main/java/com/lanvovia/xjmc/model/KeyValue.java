/*
 * Holds one header column of a detail table: the data field name a row value is looked up by, and
 * its title.
 */
package com.lanvovia.xjmc.model;

/**
 * 详单表头一列: prop 为数据字段名, title 为列标题
 */
public class KeyValue {

    private String prop;
    private String title;

    public String getProp() {
        return prop;
    }

    public void setProp(String prop) {
        this.prop = prop;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
