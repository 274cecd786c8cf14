/*
 * Keeps an ordered list of menu items and shows them in a LinearLayout container. addItem only
 * records an item; notifyItemsChanged must follow to put the items into the container and wire
 * each click to the listener with that item's id. Selection and badges are looked up by id among
 * the recorded items.
 */
package com.lanvovia.xjmc.ui.widget.menu;

import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页的菜单栏：把菜单项平均排在容器里，点击时把菜单项 id 交给监听者；可标出选中项，并在某一项上显示角标。
 */
public class SideMenu {

    private final LinearLayout container;

    private final OnMenuItemClickListener listener;

    private final List<MenuItem> items = new ArrayList<MenuItem>();

    public SideMenu(LinearLayout container, OnMenuItemClickListener listener) {
        this.container = container;
        this.listener = listener;
    }

    /**
     * The item stays off screen until notifyItemsChanged runs.
     */
    public void addItem(MenuItem item) {
        items.add(item);
    }

    public void removeAllItems() {
        items.clear();
        container.removeAllViews();
    }

    /**
     * Puts the items added so far into the container, in the order they were added.
     */
    public void notifyItemsChanged() {
        container.removeAllViews();
        for (final MenuItem item : items) {
            // Each call sets a fresh click listener that reports this item's own id.
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onMenuItemClick(item.itemId);
                }
            });
            // Items share the container's length equally, across or down as the container runs.
            if (container.getOrientation() == LinearLayout.VERTICAL) {
                container.addView(item, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
            } else {
                container.addView(item, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            }
        }
    }

    /**
     * Selects every item with this id and deselects all others; an unknown id leaves none
     * selected.
     */
    public void setSelectedItem(int id) {
        for (MenuItem item : items) {
            item.setSelected(item.itemId == id);
        }
    }

    public void showBadge(int id) {
        MenuItem item = find(id);
        if (item != null) {
            item.setBadgeVisible(true);
        }
    }

    public void hideBadge(int id) {
        MenuItem item = find(id);
        if (item != null) {
            item.setBadgeVisible(false);
        }
    }

    /**
     * Returns the first item with this id, or null, in which case showBadge and hideBadge do
     * nothing.
     */
    private MenuItem find(int id) {
        for (MenuItem item : items) {
            if (item.itemId == id) {
                return item;
            }
        }
        return null;
    }
}
