/*
 * One promotion entry: an id, title, short description, image and target links, and a city. Every
 * field is text set and read as given, with no parsing or validation, so null stays null and
 * formats are whatever the source sent.
 */
package com.lanvovia.xjmc.model;

/**
 * 优惠活动一项
 */
public class PreferentialContent {

    private String id;
    private String actTitle;
    private String actShortDesc;
    private String actImageUrl;
    private String actUrl;
    /**
     * Kept as a plain string; any filtering of entries by city is left to the caller.
     */
    private String city;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getActTitle() {
        return actTitle;
    }

    public void setActTitle(String actTitle) {
        this.actTitle = actTitle;
    }

    public String getActShortDesc() {
        return actShortDesc;
    }

    public void setActShortDesc(String actShortDesc) {
        this.actShortDesc = actShortDesc;
    }

    public String getActImageUrl() {
        return actImageUrl;
    }

    public void setActImageUrl(String actImageUrl) {
        this.actImageUrl = actImageUrl;
    }

    public String getActUrl() {
        return actUrl;
    }

    public void setActUrl(String actUrl) {
        this.actUrl = actUrl;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
