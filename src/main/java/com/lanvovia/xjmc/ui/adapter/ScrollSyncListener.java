/*
 * Mirrors a horizontal scroll onto another MyHScrollView. Each reported offset is passed on as a
 * smooth scroll, so the target view follows the source view's position.
 */
package com.lanvovia.xjmc.ui.adapter;

import com.lanvovia.xjmc.ui.widget.commondetail.MyHScrollView;
import com.lanvovia.xjmc.ui.widget.commondetail.OnScrollChangedListener;

/**
 * com.lanvovia.xjmc.ui.adapter.ScrollSyncListener
 */
class ScrollSyncListener implements OnScrollChangedListener {

    MyHScrollView scrollView;

    final AdapterCommonDetail adapter;

    public ScrollSyncListener(AdapterCommonDetail adapter, MyHScrollView scrollView) {
        this.adapter = adapter;
        this.scrollView = scrollView;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Both the horizontal and vertical offsets are passed through unchanged.
        scrollView.smoothScrollTo(l, t);
    }
}
