/*
 * Horizontal scroll view that passes every change of its scroll position to the listeners added to
 * it, so other views can follow the same offset.
 */
package com.lanvovia.xjmc.ui.widget.commondetail;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 明细表的横向滚动条：每次滚动都告诉所有监听者，表头和各行因此一起移动。
 */
public class MyHScrollView extends HorizontalScrollView {

    private final List<OnScrollChangedListener> listeners = new ArrayList<OnScrollChangedListener>();

    public MyHScrollView(Context context) {
        super(context);
    }

    public MyHScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyHScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Listeners are called in the order they were added, after the view's own handling.
        for (OnScrollChangedListener listener : listeners) {
            listener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    /**
     * Listeners are kept for the view's lifetime; adding one twice makes it called twice.
     */
    public void AddOnScrollChangedListener(OnScrollChangedListener listener) {
        listeners.add(listener);
    }
}
