/*
 * Plain mutable holder of a title, a summary and a float scale, with a getter and setter for each
 * and no checks on the values.
 */
package com.lanvovia.xjmc.ui.widget;

public class ItemInfo {
    private String title;
    private String summary;
    private float scale;

    public String getTitle() {
        return title;
    }

    public void setScale(float varScale) {
        scale = varScale;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String varSummary) {
        summary = varSummary;
    }

    public float getScale() {
        return scale;
    }

}
