/*
 * Pull-to-refresh wrapper around a plain ListView that forwards the adapter and item clicks to it.
 */
package com.lanvovia.xjmc.ui.widget.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 下拉刷新的 ListView。
 */
public class PullToRefreshListView extends PullToRefreshBase {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View createRefreshableView(Context context, AttributeSet attrs) {
        return new ListView(context);
    }

    @Override
    protected boolean isReadyForPull() {
        return isListAtTop((ListView) refreshableView);
    }

    /**
     * An empty list is always ready. Otherwise the first item must be shown with its top not above
     * the top padding, so a list scrolled by even a pixel does not start a pull.
     */
    static boolean isListAtTop(ListView list) {
        if (list.getChildCount() == 0) {
            return true;
        }
        return list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop();
    }

    @Override
    public ListView getRefreshableView() {
        return (ListView) refreshableView;
    }

    /**
     * Forwards to the inner ListView.
     */
    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }
}
