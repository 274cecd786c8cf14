/*
 * Holds one app's icon Drawable, fixed at construction, for a list of app icons.
 */
package com.lanvovia.xjmc.model;

import android.graphics.drawable.Drawable;

/**
 * 流量监控里一个应用的图标 (FlowAppIconAdapter).
 */
public class AppIconItem {
    private final Drawable icon;

    public AppIconItem(Drawable icon) {
        this.icon = icon;
    }

    public Drawable getIcon() {
        return icon;
    }
}
