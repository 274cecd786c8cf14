/*
 * Binds a list of BusinessRecord items to rows that each show one business name, for any
 * AdapterView that takes a BaseAdapter. The list starts unset and is supplied later through
 * setDataSource, which triggers a redraw. getView inflates a row once, keeps its TextView in a
 * Bis4GViewHolder tag, and reuses it for recycled rows.
 */
package com.lanvovia.xjmc.ui.activity.business.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.db.dao.BusinessRecord;

import java.util.List;

public class Bis4GListAdapter extends BaseAdapter {

    /**
     * Raw list expected to hold BusinessRecord objects; stays null until setDataSource receives a
     * non-null list, and getCount reports 0 meanwhile.
     */
    private List bisList;

    private Context mContext;

    public Bis4GListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return (bisList == null) ? 0 : bisList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        // Null only for an unset or empty list; a position past the end still throws from
        // List.get.
        if (bisList == null || bisList.isEmpty()) {
            return null;
        }
        return (BusinessRecord) bisList.get(position);
    }

    public void setDataSource(List bisList) {
        // A null list is ignored, so the previous data stays shown; pass an empty list to clear
        // the rows.
        if (bisList == null) {
            return;
        }
        this.bisList = bisList;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View paramView, ViewGroup paramViewGroup) {
        Bis4GViewHolder holder;
        if (paramView == null) {
            holder = new Bis4GViewHolder();
            LayoutInflater layoutInflater = LayoutInflater.from(mContext);
            paramView = layoutInflater.inflate(R.layout.view_business_4g, paramViewGroup, false);

            holder.nameView = (TextView) paramView.findViewById(R.id.biz_name);
            paramView.setTag(holder);
        } else {
            holder = (Bis4GViewHolder) paramView.getTag();
        }

        if (bisList == null || bisList.isEmpty()) {
            return paramView;
        }

        BusinessRecord record = (BusinessRecord) bisList.get(position);

        if (record == null) {
            return paramView;
        }
        String bName = record.getBName();
        // An empty name clears the text of a recycled row.
        if (!TextUtils.isEmpty(bName)) {
            holder.nameView.setText(bName);
        } else {
            holder.nameView.setText("");
        }

        return paramView;
    }
}
