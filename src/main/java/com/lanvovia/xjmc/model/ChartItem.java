/*
 * Holds one app's traffic totals under chart-style field names. A second set of getters reads the
 * same fields as upload, download and total flow values.
 */
package com.lanvovia.xjmc.model;

/**
 * 一个应用在一段时间内的本机流量(t_flow_count): colorIndex 应用编号, label 应用名,
 * sizeX 移动网络接收, posY 发送, angle WLAN 接收, posX 合计
 */
public class ChartItem {

    private int colorIndex;
    private String label;
    private float sizeX;
    private float posY;
    private float angle;
    private float posX;

    public int getColorIndex() {
        return colorIndex;
    }

    public void setColorIndex(int colorIndex) {
        this.colorIndex = colorIndex;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public float getSizeX() {
        return sizeX;
    }

    public void setSizeX(float sizeX) {
        this.sizeX = sizeX;
    }

    public float getPosY() {
        return posY;
    }

    public void setPosY(float posY) {
        this.posY = posY;
    }

    public float getAngle() {
        return angle;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }

    public float getPosX() {
        return posX;
    }

    public void setPosX(float posX) {
        this.posX = posX;
    }

    /** The per-app flow rows (AppInfoAdapter) read the same sums under these names. */
    public android.graphics.drawable.Drawable getIcon() {
        return null;
    }

    public float getUpFlow() {
        return posY;
    }

    public float getDownFlow() {
        // Download is mobile receive plus WLAN receive; for example, sizeX 120 and angle 30 give
        // 150.
        return sizeX + angle;
    }

    public float getThreeGFlow() {
        return sizeX;
    }

    public float getOtherFlow() {
        return angle;
    }

    /**
     * Returns posX as stored. It is not recomputed from the other fields, so it agrees with them
     * only if the caller set it that way.
     */
    public float getTotalFlow() {
        return posX;
    }
}
