/*
 * Callback that receives the position of a tapped detail row.
 */
package com.lanvovia.xjmc.ui.adapter;

/**
 * 详单点击事件
 */
public interface OnItemClickListener {
    void onItemClick(int pos);
}
