/*
 * Groups the three parts of one chart column: the value text above, the bar, and the caption
 * below. The two text parts share the LabeledSlice type and differ only by position.
 */
package com.lanvovia.xjmc.model;

/**
 * 柱状图的一组：first 为柱上的数值，second 为柱子，third 为柱下的说明。
 */
public class SliceGroup {

    private LabeledSlice first;

    private PaintedSlice second;

    private LabeledSlice third;

    public LabeledSlice getFirst() {
        return first;
    }

    public void setFirst(LabeledSlice first) {
        this.first = first;
    }

    public PaintedSlice getSecond() {
        return second;
    }

    public void setSecond(PaintedSlice second) {
        this.second = second;
    }

    public LabeledSlice getThird() {
        return third;
    }

    public void setThird(LabeledSlice third) {
        this.third = third;
    }
}
