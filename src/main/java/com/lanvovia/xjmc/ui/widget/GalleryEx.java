/*
 * Passes flings to Gallery with the horizontal velocity cut to a third, so a fling scrolls fewer
 * items; vertical velocity is unchanged.
 */
package com.lanvovia.xjmc.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Gallery;

public class GalleryEx extends Gallery
{

	public GalleryEx(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
	{
		return super.onFling(e1, e2, velocityX / 3, velocityY);
	}

}
