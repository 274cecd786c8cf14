package com.lanvovia.xjmc.model;

/**
 * 四项文字. 本月流量总况: first 总流量, second 已用流量, third 日均流量上限, fourth 单位;
 * 免费资源一项: first 名称, second 总量, third 剩余, fourth 到期时间
 */
public class QuadRecord {

    private String first;
    private String second;
    private String third;
    private String fourth;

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
