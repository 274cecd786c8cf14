/*
 * Polls the scroll offset of a ScrollViewEx: each message reads getScrollY, reports it to
 * onScrollListener, and re-posts itself 5 ms later while the offset is still moving.
 */
package com.lanvovia.xjmc.ui.widget;

import android.os.Handler;
import android.os.Message;

class ExScrollHandler extends Handler {
    ExScrollHandler(ScrollViewEx scrollView) {
        super();
        this.scrollView = scrollView;
    }

    final ScrollViewEx scrollView;

    @Override
    public void handleMessage(Message msg) {
        int scrollY = scrollView.getScrollY();
        // Polling stops once two reads match: a read of 100 after 80 re-posts, and a second read
        // of 100 ends it.
        if (scrollView.lastScrollY != scrollY) {
            scrollView.lastScrollY = scrollY;
            scrollView.handler.sendMessageDelayed(
                    scrollView.handler.obtainMessage(), 5
            );
        }
        if (scrollView.onScrollListener != null) {
            scrollView.onScrollListener.onScrollChanged(scrollY);
        }
    }
}
