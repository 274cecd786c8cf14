/*
 * Holds the eight text values of one user info reply: name, mobile, city, net time, credit line,
 * credit level, brand and combo. UserInfoQueryCallback fills all of them from resultObj, and
 * UserInfoActivity.showUserInfo reads them for display.
 */
package com.lanvovia.xjmc.ui.activity.custom.userinfo;

/**
 * 用户信息列表的JavaBean
 */
public class UserInfoBean {
    private String name;
    /**
     * Shown after formatting by DoBusinessHistoryActivity.formatMobile.
     */
    private String mobile;
    private String city;
    private String netTime;
    private String creditLine;
    /**
     * Kept as text. showCreditLevel parses it and shows the no-value string when it is null or not
     * an integer.
     */
    private String creditLevel;
    private String brand;
    private String combo;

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

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getNetTime() {
        return netTime;
    }

    public void setNetTime(String netTime) {
        this.netTime = netTime;
    }

    public String getCreditLine() {
        return creditLine;
    }

    public void setCreditLine(String creditLine) {
        this.creditLine = creditLine;
    }

    public String getCreditLevel() {
        return creditLevel;
    }

    public void setCreditLevel(String creditLevel) {
        this.creditLevel = creditLevel;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getCombo() {
        return combo;
    }

    public void setCombo(String combo) {
        this.combo = combo;
    }

    @Override
    public String toString() {
        // Prints every field, and unset fields appear as null.
        return "QueryUserInfoBean [name=" + name + ", mobile=" + mobile + ", city="
                + city + ", netTime=" + netTime + ", creditLine=" + creditLine
                + ", creditLevel=" + creditLevel + ", brand=" + brand + ", combo="
                + combo + "]";
    }

}
