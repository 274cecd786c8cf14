/*
 * Plays a quick pop on an ImageView. initAnimation must run first, building a 50 ms self-relative
 * scale from 80% to full size; playAnimation then starts it and clears it when it ends.
 */
package com.lanvovia.xjmc.ui.animation;

import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

public class ScaleAnimationHelper {
	private ScaleAnimation animation;

	public void initAnimation() {
		animation = new ScaleAnimation(0.8f, 1f, 0.8f, 1f, 1, 0.5f, 1, 0.7f);
		animation.setDuration(50);
	}

	public void playAnimation(ImageView view) {
		if (view != null) {
			view.setAnimation(animation);
			view.startAnimation(animation);

			animation.setAnimationListener(new ClearAnimationListener(view));
		}
	}
}
