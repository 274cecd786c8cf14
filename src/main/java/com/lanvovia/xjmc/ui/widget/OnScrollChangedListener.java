/*
 * Receives the vertical scroll offset that ExScrollHandler polls from ScrollViewEx.
 */
package com.lanvovia.xjmc.ui.widget;

/**
 *  滚动位置变化时的监听
 * */
public interface OnScrollChangedListener {
    void onScrollChanged(int parentScroll);
}
