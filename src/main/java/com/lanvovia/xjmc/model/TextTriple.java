package com.lanvovia.xjmc.model;

/**
 * 版本更新信息: first is the APK url, second the update text, third the update type
 * ("1" up to date, "2" optional, "3" forced).
 */
public class TextTriple {
    private String first;
    private String second;
    private String third;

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
}
