package com.lanvovia.xjmc.ui.widget;

import android.view.View;

/**
 * 添加动画效果
 */
class ScaleClickListener implements View.OnClickListener {

    /**
     * Plays the scale animation; the real click action follows in ScaleAnimationListener.
     */
    ScaleClickListener(ScaleImageView view) {
        this.view = view;
    }

    final ScaleImageView view;

    @Override
    public void onClick(View v) {
        view.exeScaleAnim();
    }
}
