/*
 * Fills a table whose header and rows each hold a horizontal scroll view of text cells.
 * setDataSource takes column descriptors as KeyValue objects and row data as maps. setProperties
 * fills the header with each column title, and every bound row gets one cell per column, looked up
 * in its map by the column's getProp, so cells line up with the header. Each newly inflated row
 * registers a ScrollSyncListener on the header's scroll view.
 */
package com.lanvovia.xjmc.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.model.KeyValue;
import com.lanvovia.xjmc.ui.widget.commondetail.MyHScrollView;

import java.util.List;
import java.util.Map;

public class AdapterCommonDetail extends BaseAdapter {
    private List data;
    private int id_row_layout;
    private List title;
    private LayoutInflater mInflater;
    private RelativeLayout mHead;
    private MyHScrollView headSrcrollView;
    private LinearLayout headContainer;

    /**
     * 初始化构造函数
     * @param context 上下文对象
     */
    public AdapterCommonDetail(Context context, int layout_id, RelativeLayout mHead) {
        id_row_layout = layout_id;
        this.mHead = mHead;
        // mHead must contain R.id.mScrollView, which in turn holds R.id.head_container.
        headSrcrollView = (MyHScrollView) mHead.findViewById(R.id.mScrollView);
        headContainer = (LinearLayout) headSrcrollView.findViewById(R.id.head_container);
        mInflater = LayoutInflater.from(context);
    }

    private void addLabel(LinearLayout container, int pos) {
        Map data2 = (Map) data.get(pos);
        String key = null;
        for (KeyValue keyValue : (List<KeyValue>)title) {
            key = keyValue.getProp();
            TextView label = (TextView) mInflater.inflate(R.layout.item_common, container, false);
            // Values must be CharSequence or the cast fails; a missing key yields null, which
            // TextView shows as empty text.
            label.setText((CharSequence) data2.get(key));
            container.addView(label);
        }
    }

    private void initializeDataItem(LinearLayout holder, int pos) {
        // Cells are rebuilt on each bind, so a recycled row keeps nothing from its earlier
        // position.
        holder.removeAllViews();
        addLabel(holder, pos);
    }

    /**
     * 根据标题设置界面View
     */
    private void setProperties(List data2) {
        headContainer.removeAllViews();
        for (int i = 0; i < data2.size(); i++) {
            KeyValue keyValue = (KeyValue)data2.get(i);
            TextView label = (TextView) mInflater.inflate(R.layout.item_common, headContainer, false);
            headContainer.addView(label);
            label.setText(keyValue.getTitle());
        }
    }

    public int getCount() {
        return data == null ? 0 : data.size();
    }

    public Object getItem(int position) {
        return position < data.size() ? data.get(position) : null;
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonDetailHolder commonDetailHolder;
        if (convertView == null) {
            // The row layout must provide the same mScrollView and head_container ids as the
            // header.
            convertView = mInflater.inflate(id_row_layout, parent, false);
            commonDetailHolder = new CommonDetailHolder(this);
            MyHScrollView scrollView = (MyHScrollView) convertView.findViewById(R.id.mScrollView);
            commonDetailHolder.scrollView = scrollView;
            commonDetailHolder.container = (LinearLayout) convertView.findViewById(R.id.head_container);
            // Registered only when a view is first inflated, so there is one listener per row
            // view, not one per bind.
            this.headSrcrollView.AddOnScrollChangedListener(new ScrollSyncListener(this, scrollView));
            convertView.setTag(commonDetailHolder);
        } else {
            commonDetailHolder = (CommonDetailHolder) convertView.getTag();
        }
        initializeDataItem(commonDetailHolder.container, position);
        return convertView;
    }

    public void setDataSource(List title, List data) {
        // If either list is null nothing changes, and notifyDataSetChanged is not called here in
        // any case.
        if (title != null && data != null) {
            setProperties(title);
            this.data = data;
            this.title = title;
        }
    }
}
