/*
 * Adapter for the list of opened services, where each row shows a BusinessItem's name and effect
 * time. setDataSource replaces the whole list and refreshes the view. The list is raw, so every
 * element must be a BusinessItem.
 */
package com.lanvovia.xjmc.ui.activity.o_bus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.ui.activity.o_bus.model.BusinessItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 已开通服务列表：每行显示服务名称和生效时间
 */
public class HasOpenedBusinessListAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Starts empty, so getCount returns 0 before any data is set.
     */
    private List list = new ArrayList();

    public HasOpenedBusinessListAdapter(Context context) {
        this.context = context;
    }

    public void setDataSource(List list) {
        // A null list is swapped for an empty one so that getCount and getItem never run on null;
        // a non-null list is kept as given, so later changes by the caller show up on the next
        // refresh.
        this.list = list == null ? new ArrayList() : list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_has_opened_business, parent, false);
        }
        // The cast throws ClassCastException if a caller put anything other than a BusinessItem
        // into the raw list.
        BusinessItem item = (BusinessItem) list.get(position);
        ((TextView) convertView.findViewById(R.id.has_opened_item_name)).setText(item.getName());
        ((TextView) convertView.findViewById(R.id.has_opened_item_time)).setText(item.getEffectTime());
        return convertView;
    }
}
