/*
 * Pairs a piece of bar-chart text with the Paint that draws it; the paint is public and set at
 * construction.
 */
package com.lanvovia.xjmc.model;

import android.graphics.Paint;

/**
 * 柱状图中的一段文字及其画笔。
 */
public class LabeledSlice {

    public Paint paint;

    private String label;

    public LabeledSlice(Paint paint) {
        this.paint = paint;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
