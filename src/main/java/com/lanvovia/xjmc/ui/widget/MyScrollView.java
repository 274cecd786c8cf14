/*
 * A ScrollView that reports its scroll offset to an OnValueChangedListener on every touch event.
 * On ACTION_UP it also posts a message, delayed by 20 ms, to its MyScrollViewHandler. Touch
 * handling then continues in ScrollView as usual.
 */
package com.lanvovia.xjmc.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView
{
	int lastScrollY;

	Handler handler = new MyScrollViewHandler(this);

	OnValueChangedListener onScrollListener;

	public MyScrollView(Context context)
	{
		super(context, null);

	}

	public MyScrollView(Context context, AttributeSet attrs)
	{
		super(context, attrs, 0);
	}

	public MyScrollView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev)
	{

		// lastScrollY is refreshed only while a listener is set.
		if (onScrollListener != null)
		{
			lastScrollY = getScrollY();

			onScrollListener.onValueChanged(lastScrollY);
		}
		switch (ev.getAction())
		{
		case MotionEvent.ACTION_UP:
			// The message carries no data, and the handler was given this view when it was
			// created.
			handler.sendMessageDelayed(handler.obtainMessage(), 20);

			break;
		}

		return super.onTouchEvent(ev);
	}

	public void setOnScrollListener(OnValueChangedListener onScrollListener)
	{
		this.onScrollListener = onScrollListener;
	}
}
