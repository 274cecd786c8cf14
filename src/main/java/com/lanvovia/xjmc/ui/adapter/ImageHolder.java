/*
 * Caches a single image view for an image row.
 */
package com.lanvovia.xjmc.ui.adapter;

import android.widget.ImageView;

/**
 * com.lanvovia.xjmc.ui.adapter.ImageHolder
 */
class ImageHolder {
    ImageView iconView;
}
