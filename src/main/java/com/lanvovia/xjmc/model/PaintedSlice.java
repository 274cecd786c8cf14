/*
 * One bar of the chart: the paint it is drawn with and its height as a float.
 */
package com.lanvovia.xjmc.model;

import android.graphics.Paint;

/**
 * 柱状图中的一根柱子：画笔和高度（strokeWidth）。选中时用 index 颜色画。
 */
public class PaintedSlice {

    public Paint paint;

    private float strokeWidth;

    private boolean selected;

    private int index;

    public PaintedSlice(Paint paint) {
        this.paint = paint;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    /**
     * Only the stored height changes; the paint's own stroke width is not touched here.
     */
    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public boolean isSelected() {
        return selected;
    }

    public int getIndex() {
        return index;
    }
}
