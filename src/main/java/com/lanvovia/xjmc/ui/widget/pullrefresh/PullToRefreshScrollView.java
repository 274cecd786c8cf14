/*
 * Pull-to-refresh wrapper around a ScrollViewEx that fills its viewport; it is ready to pull only
 * when scrolled fully to the top.
 */
package com.lanvovia.xjmc.ui.widget.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.lanvovia.xjmc.ui.widget.ScrollViewEx;

/**
 * 下拉刷新的 ScrollView，内容写在布局里它的下面。
 */
public class PullToRefreshScrollView extends PullToRefreshBase {

    public PullToRefreshScrollView(Context context) {
        super(context);
    }

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View createRefreshableView(Context context, AttributeSet attrs) {
        ScrollViewEx scrollView = new ScrollViewEx(context);
        // Stretches short content to the view's own height.
        scrollView.setFillViewport(true);
        return scrollView;
    }

    @Override
    protected boolean isReadyForPull() {
        // Any vertical scroll offset above 0 blocks the pull.
        return refreshableView.getScrollY() == 0;
    }

    @Override
    public ScrollViewEx getRefreshableView() {
        return (ScrollViewEx) refreshableView;
    }
}
