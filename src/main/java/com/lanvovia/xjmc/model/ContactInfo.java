/*
 * Holds one data-plan item as four strings stored as set. used and total stay text, so any
 * percentage or remainder must be worked out by the caller after parsing.
 */
package com.lanvovia.xjmc.model;

/**
 * 套餐流量一项: phone 套餐名, used 已用, total 总量, name 有效期
 */
public class ContactInfo {

    private String phone;
    private String used;
    private String total;
    private String name;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUsed() {
        return used;
    }

    public void setUsed(String used) {
        this.used = used;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
