/*
 * Callback that receives the id of the clicked menu item.
 */
package com.lanvovia.xjmc.ui.widget.menu;

/**
 * 菜单项点击监听，参数为被点击菜单项的 id。
 */
public interface OnMenuItemClickListener {

    void onMenuItemClick(int id);
}
