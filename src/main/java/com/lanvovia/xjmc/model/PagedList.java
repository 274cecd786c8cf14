/*
 * One package group: its type code, name and the packages in it. Items are only appended, in call
 * order, to a list created with the object.
 */
package com.lanvovia.xjmc.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 一组套餐流量(国内、定向、省内、闲时、失效): pageSize 组的类型代码, title 组名, items 各套餐
 */
public class PagedList {

    private int pageSize;
    private String title;
    /**
     * Never null; getItems returns this live list, so changes made through it show here.
     */
    private final List<ContactInfo> items = new ArrayList<ContactInfo>();

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<ContactInfo> getItems() {
        return items;
    }

    public void addItem(ContactInfo item) {
        items.add(item);
    }

    /** 组内不止一个套餐 */
    public boolean hasMultiple() {
        // True from two items up; an empty or single-item group gives false.
        return items.size() > 1;
    }
}
