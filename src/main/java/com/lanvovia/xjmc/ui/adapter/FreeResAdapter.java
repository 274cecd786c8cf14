/*
 * Binds QuadRecord entries to free_res rows of three text views, filled through displayText from
 * the record's first, second and third getters. The list stays null until setDataSource stores a
 * non-null one. While it is absent, count, item and id fall back to 0 or null, and getView binds a
 * row only when a non-null record exists at that position.
 */
package com.lanvovia.xjmc.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.model.QuadRecord;

import java.util.List;

/**
 * Rows for QuadRecord entries showing name, total and remaining amount.
 */
public class FreeResAdapter extends BaseAdapter {
    private Context mContext;
    private List freeResList;

    public FreeResAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Empty or null text clears the view, so a recycled row does not keep a value from
     * another item.
     */
    private void displayText(TextView textView, String text) {
        textView.setText(text);
    }

    @Override
    public int getCount() {
        return freeResList == null ? 0 : freeResList.size();
    }

    @Override
    public Object getItem(int position) {
        return (freeResList == null || freeResList.isEmpty()) ? null : (QuadRecord) freeResList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Returns 0 for every position while no list is set; once a list is set, the id is the
        // position itself.
        return freeResList == null ? 0 : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ThreeFieldHolder freeResHolder = null;
        if (convertView == null) {
            freeResHolder = new ThreeFieldHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.free_res, parent,
                    false);
            freeResHolder.firstView = (TextView) convertView.findViewById(R.id.tv_free_resources_first);
            freeResHolder.secondView = (TextView) convertView.findViewById(R.id.tv_free_resources_second);
            freeResHolder.thirdView = (TextView) convertView.findViewById(R.id.tv_free_resources_third);
            convertView.setTag(freeResHolder);
        } else {
            freeResHolder = (ThreeFieldHolder) convertView.getTag();
        }
        if (freeResList != null && !freeResList.isEmpty()) {
            QuadRecord quadInfo = (QuadRecord) freeResList.get(position);
            // A null record is not bound, so the row keeps the text of whatever record it last
            // showed.
            if (quadInfo != null) {
                displayText(freeResHolder.firstView, quadInfo.getFirst());
                displayText(freeResHolder.secondView, quadInfo.getSecond());
                displayText(freeResHolder.thirdView, quadInfo.getThird());
            }
        }
        return convertView;
    }

    /**
     * A null list is ignored and the previous data stays. A non-null list, even an empty one,
     * replaces it and triggers a rebind.
     */
    public void setDataSource(List pList) {
        if (pList != null) {
            this.freeResList = pList;
            this.notifyDataSetChanged();
        }
    }

}
