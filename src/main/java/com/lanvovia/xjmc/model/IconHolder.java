/*
 * Wraps one Drawable field, exposed only through a getter.
 */
package com.lanvovia.xjmc.model;

import android.graphics.drawable.Drawable;

/**
 * 图标载体实体
 *
 */
public class IconHolder {
    private Drawable icon;

    public Drawable getIcon() {
        return icon;
    }
}
