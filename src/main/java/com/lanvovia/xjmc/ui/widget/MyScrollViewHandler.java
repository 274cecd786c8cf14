/*
 * Polls the scroll offset of a MyScrollView: each message reads getScrollY, reports it to
 * onScrollListener, and re-posts itself 5 ms later while the offset is still moving.
 */
package com.lanvovia.xjmc.ui.widget;

import android.os.Handler;
import android.os.Message;

class MyScrollViewHandler extends Handler {
    MyScrollViewHandler(MyScrollView scrollView) {
        super();
        this.scrollView = scrollView;
    }

    final MyScrollView scrollView;

    @Override
    public void handleMessage(Message msg) {
        int scrollY = scrollView.getScrollY();
        // Polling stops once two reads match: 80 then 100 re-posts, 100 then 100 ends.
        if (scrollView.lastScrollY != scrollY) {
            scrollView.lastScrollY = scrollY;
            scrollView.handler.sendMessageDelayed(
                    scrollView.handler.obtainMessage(), 5
            );
        }
        // The listener fires on every message, including the final one whose value repeats the
        // previous read.
        if (scrollView.onScrollListener != null) {
            scrollView.onScrollListener.onValueChanged(scrollY);
        }
    }
}
