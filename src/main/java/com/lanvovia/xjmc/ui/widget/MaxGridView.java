/*
 * A GridView that measures to the full height of all its rows instead of scrolling, for use inside
 * a scrolling parent.
 */
package com.lanvovia.xjmc.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MaxGridView extends GridView
{

	public MaxGridView(Context context)
	{
		super(context);
	}

	public MaxGridView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	public MaxGridView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{

		// AT_MOST with the largest size a MeasureSpec can hold lets the grid take as much height
		// as its rows need.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);

		super.onMeasure(widthMeasureSpec, expandSpec);
	}

}
