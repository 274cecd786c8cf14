/*
 * A ListView that grows to show every row instead of scrolling, so it can be placed inside a
 * scrolling parent.
 */
package com.lanvovia.xjmc.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class MaxListView extends ListView
{
	public MaxListView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	public MaxListView(Context context)
	{
		super(context);
	}

	public MaxListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{

		// The size is the largest that fits beside the mode bits, and AT_MOST lets the list stop
		// at its rows' total height.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);

		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
