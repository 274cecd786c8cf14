/*
 * Plain holder for the account manager's name, phone number and group name. All three are strings
 * kept as set and null until assigned.
 */
package com.lanvovia.xjmc.model;

/**
 * 客户经理信息
 */
public class CustomerManager {

    private String name;
    private String phoneNum;
    /** 所属集团名称 */
    private String groupName;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
