package com.lanvovia.xjmc.model;

/**
 * 环形图中的一块：名称、颜色（palette 中的一种）和所占比例（小数，0.25 即 25%）。
 */
public class ColorSlot {

    /**
     * The eight slice colours, in the order of the legend drawables bill_type_1..8.
     */
    public static final int[] palette = { 0xff2e9be6, 0xff8cc63f, 0xfff7931e, 0xffe94e77,
            0xff9b59b6, 0xff1abc9c, 0xfff1c40f, 0xff7f8c8d };

    private String name;

    private int color;

    private float percent;

    public ColorSlot(String name, int color, float percent) {
        this.name = name;
        this.color = color;
        this.percent = percent;
    }

    public String getName() {
        return name;
    }

    public int getColor() {
        return color;
    }

    public float getPercent() {
        return percent;
    }
}
