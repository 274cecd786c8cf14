package com.lanvovia.xjmc.ui.widget;

import android.view.animation.Animation;

/**
 * Triggers the click callback only when the scale animation ends, so the user sees the animation
 * before the action.
 */
class ScaleAnimationListener implements Animation.AnimationListener {
    ScaleAnimationListener(ScaleImageView view) {
        this.view = view;
    }

    final ScaleImageView view;

    @Override
    public void onAnimationEnd(Animation animation) {
        // Clears the animation so the view returns to its normal state before the callback runs.
        view.clearAnimation();
        if (view.preClickCallBack != null) {
            view.preClickCallBack.onClick(view);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }
}
