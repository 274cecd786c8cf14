/*
 * A ScrollView that reports its current scroll Y to an OnScrollChangedListener on every touch
 * event. When the finger lifts, it posts a message 5ms later to an ExScrollHandler built with this
 * view. lastScrollY holds the last value reported.
 */
package com.lanvovia.xjmc.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class ScrollViewEx extends ScrollView {

	int lastScrollY;  
	OnScrollChangedListener onScrollListener;
	Handler handler = new ExScrollHandler(this);
	public ScrollViewEx(Context context) {
		this(context, null);
	}

	public ScrollViewEx(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ScrollViewEx(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if(onScrollListener != null) {   
            // This runs before super handles the event, so the reported Y is the position before
            // this event is applied. lastScrollY changes only while a listener is set.
            onScrollListener.onScrollChanged(lastScrollY = this.getScrollY());   
        }   
        switch(ev.getAction()){   
        case MotionEvent.ACTION_UP:   
            // getAction is not masked, so only a plain single-pointer ACTION_UP schedules the
            // message.
            handler.sendMessageDelayed(handler.obtainMessage(), 5);   
        }   
		return super.onTouchEvent(ev);
	}
	public void setOnScrollListener(OnScrollChangedListener onScrollListener){   
        this.onScrollListener = onScrollListener;   
    } 
}
