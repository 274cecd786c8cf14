/*
 * A ViewPager whose swipe paging is off by default. While noScroll is true it neither intercepts
 * nor handles touches, so pages change only through setCurrentItem and child views still receive
 * their touches. setNoScroll(false) restores normal swiping.
 */
package com.lanvovia.xjmc.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoScrollViewPager extends ViewPager
{
	private boolean noScroll = true;

	public NoScrollViewPager(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public NoScrollViewPager(Context context)
	{
		super(context);
	}

	/**
	 * scrollTo and both setCurrentItem overloads only delegate to ViewPager.
	 */
	@Override
	public void scrollTo(int x, int y)
	{
		super.scrollTo(x, y);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		return noScroll ? false : super.onTouchEvent(event);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event)
	{
		return noScroll ? false : super.onInterceptTouchEvent(event);
	}

	@Override
	public void setCurrentItem(int item)
	{
		super.setCurrentItem(item);
	}

	@Override
	public void setCurrentItem(int item, boolean smoothScroll)
	{
		super.setCurrentItem(item, smoothScroll);
	}

	public void setNoScroll(boolean noScroll)
	{
		this.noScroll = noScroll;
	}
}
