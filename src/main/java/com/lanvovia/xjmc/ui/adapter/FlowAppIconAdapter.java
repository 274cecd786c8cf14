/*
 * Supplies app icons: each flow_app_item cell holds one ImageView that shows the icon of the
 * AppIconItem at its position. The list is null until setDataSource stores one, and each method
 * that reads the list checks for null first. setDataSource ignores null, so once a list is set it
 * cannot be cleared through that method.
 */
package com.lanvovia.xjmc.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.model.AppIconItem;

import java.util.List;

/**
 * 应用流量详情 应用图标集锦
 * 
 * @Title: FlowAppIconAdapter.java
 */
public class FlowAppIconAdapter extends BaseAdapter {
    private Context mContext;
    private List moniAppFlowInfos;
    public FlowAppIconAdapter(Context context){
        this.mContext = context;
    }
    @Override
    public int getCount() {
        return moniAppFlowInfos == null ? 0 : moniAppFlowInfos.size();
    }

    @Override
    public Object getItem(int position) {
        // The cast fails with ClassCastException for any entry that is not an AppIconItem.
        return (moniAppFlowInfos == null || moniAppFlowInfos.isEmpty()) ? null : (AppIconItem) moniAppFlowInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ImageHolder flowAppIconHolder = null;
        if (convertView == null) {
            flowAppIconHolder = new ImageHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.flow_app_item, parent, false);
            flowAppIconHolder.iconView = (ImageView) convertView.findViewById(R.id.iv_flow_app_icon);
            convertView.setTag(flowAppIconHolder);
        } else {
            flowAppIconHolder = (ImageHolder) convertView.getTag();
        }
        // Nothing is bound for a null or empty list, so the cell keeps its previous icon.
        if (moniAppFlowInfos != null && !moniAppFlowInfos.isEmpty()) {
            AppIconItem appIcon = (AppIconItem) moniAppFlowInfos.get(position);
            // A null item clears the recycled view's previous icon.
            flowAppIconHolder.iconView.setImageDrawable(appIcon != null ? appIcon.getIcon() : null);
        }
        return convertView;
    }
    
    public void setDataSource(List pList) {
        if (pList != null) {
            // Stored by reference, so later changes to the caller's list show up after the next
            // notifyDataSetChanged.
            this.moniAppFlowInfos = pList;
            this.notifyDataSetChanged();
        }
    }
}
