/*
 * Clears the ImageView's animation once it ends, so the finished animation stays attached no
 * longer; the start and repeat callbacks do nothing.
 */
package com.lanvovia.xjmc.ui.animation;

import android.view.animation.Animation;
import android.widget.ImageView;

class ClearAnimationListener implements Animation.AnimationListener {
	private final ImageView imageView;

	ClearAnimationListener(ImageView view) {
		imageView = view;
	}

	public void onAnimationEnd(Animation animation) {
		imageView.clearAnimation();
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationStart(Animation animation) {
	}
}
