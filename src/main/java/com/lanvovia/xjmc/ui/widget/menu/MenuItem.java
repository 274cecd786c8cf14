/*
 * A vertical menu entry built from the menu_item layout, holding its icon, label and badge views
 * and an id that SideMenu reports on click.
 */
package com.lanvovia.xjmc.ui.widget.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvovia.xjmc.R;

/**
 * 菜单栏中的一项：图标、文字和角标。选中时图标和文字显示为选中状态。
 */
public class MenuItem extends LinearLayout {

    /**
     * Read by SideMenu to match clicks, selection and badges to this item.
     */
    final int itemId;

    private final ImageView icon;

    private final TextView label;

    private final View badge;

    public MenuItem(Context context, int id) {
        super(context);
        this.itemId = id;
        setOrientation(VERTICAL);
        // Inflated straight into this layout, so the views found below are its own children.
        LayoutInflater.from(context).inflate(R.layout.menu_item, this);
        icon = (ImageView) findViewById(R.id.menu_item_icon);
        label = (TextView) findViewById(R.id.menu_item_label);
        badge = findViewById(R.id.menu_item_badge);
    }

    public MenuItem setIcon(int resId) {
        icon.setImageResource(resId);
        return this;
    }

    public MenuItem setLable(String text) {
        label.setText(text);
        return this;
    }

    void setBadgeVisible(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden badge takes no space.
        badge.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
