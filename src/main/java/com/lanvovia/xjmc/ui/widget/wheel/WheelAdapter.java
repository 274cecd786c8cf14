/*
 * Supplies the wheel's item count, the item texts and the longest text length used to size its
 * width.
 */
package com.lanvovia.xjmc.ui.widget.wheel;

/**
 * 滚轮的数据：条目个数、每个条目的文字和最长文字的字数。
 */
public interface WheelAdapter {

    String getItem(int index);

    int getItemsCount();

    int getMaximumLength();
}
