/*
 * Pull-to-refresh wrapper around a plain ExpandableListView; it is ready to pull when the list's
 * first row is at the top, by the same test the ListView wrapper uses.
 */
package com.lanvovia.xjmc.ui.widget.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListView;

/**
 * 下拉刷新的 ExpandableListView。
 */
public class PullToRefreshExpandableListView extends PullToRefreshBase {

    public PullToRefreshExpandableListView(Context context) {
        super(context);
    }

    public PullToRefreshExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View createRefreshableView(Context context, AttributeSet attrs) {
        return new ExpandableListView(context);
    }

    @Override
    protected boolean isReadyForPull() {
        // ExpandableListView is a ListView, so the shared test applies to it.
        return PullToRefreshListView.isListAtTop((ExpandableListView) refreshableView);
    }

    @Override
    public ExpandableListView getRefreshableView() {
        return (ExpandableListView) refreshableView;
    }
}
