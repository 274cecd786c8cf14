/*
 * Single-method callback that receives an int index when it changes.
 */
package com.lanvovia.xjmc.ui.widget;

/**
 * 序号改变事件
 */
public interface OnIndexChangedListener {
    void onIndexChanged(int varIndex);
}
