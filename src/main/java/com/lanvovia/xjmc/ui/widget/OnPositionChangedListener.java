/*
 * Single-method callback that receives an int position when it changes.
 */
package com.lanvovia.xjmc.ui.widget;

/**
 * 位置改变事件
 */
public interface OnPositionChangedListener {
    void onPositionChanged(int position);
}
