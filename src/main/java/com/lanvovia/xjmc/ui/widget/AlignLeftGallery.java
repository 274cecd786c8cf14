/*
 * Horizontal scrolling strip that lays out all of an adapter's views in one left-aligned row. The
 * row is rebuilt from scratch whenever the adapter is set or reports a change. Each item reports
 * its position to the OnIndexChangedListener when tapped.
 */
package com.lanvovia.xjmc.ui.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * 横向滑动的推荐列表：条目从左边排起，点击条目时回调它的序号。
 */
public class AlignLeftGallery extends HorizontalScrollView {

    /**
     * HorizontalScrollView accepts a single direct child, so items go into this one horizontal
     * LinearLayout.
     */
    private final LinearLayout row;

    private Adapter adapter;

    private OnIndexChangedListener onItemClickListener;

    /**
     * Changes and invalidations both lead to a full rebuild; the row has no partial update path.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillRow();
        }

        @Override
        public void onInvalidated() {
            fillRow();
        }
    };

    public AlignLeftGallery(Context context) {
        this(context, null);
    }

    public AlignLeftGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setAdapter(Adapter adapter) {
        // The old adapter is unregistered first, so its later changes no longer rebuild this row.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        // Runs even for a null adapter, which empties the row.
        fillRow();
    }

    public void setOnItemClickListener(OnIndexChangedListener listener) {
        onItemClickListener = listener;
    }

    private void fillRow() {
        row.removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            // Passes null as convertView, so every item is newly created on each rebuild and none
            // are recycled.
            View item = adapter.getView(i, null, row);
            // The final copy pins this item's position for its click listener.
            final int index = i;
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so one set after the row was built still
                    // receives clicks.
                    if (onItemClickListener != null) {
                        onItemClickListener.onIndexChanged(index);
                    }
                }
            });
            row.addView(item);
        }
        // After a rebuild the strip scrolls back to its first item.
        scrollTo(0, 0);
    }
}
