/*
 * Single int callback; MyScrollViewHandler passes it MyScrollView's polled vertical offset.
 */
package com.lanvovia.xjmc.ui.widget;

/**
 * 数值改变事件
 */
public interface OnValueChangedListener {
    void onValueChanged(int value);
}
