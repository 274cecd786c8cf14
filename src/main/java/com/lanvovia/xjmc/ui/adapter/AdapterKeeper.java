/*
 * Supplies four fixed menu cells inflated from item_main_bottom_menu, each with a title string and
 * icon chosen by position. getView reuses a KeeperHolder kept in the view's tag. loadItem resets
 * the badge and the top and bottom lines before setting text and image.
 */
package com.lanvovia.xjmc.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvovia.xjmc.MainApplication;
import com.lanvovia.xjmc.R;

public class AdapterKeeper extends BaseAdapter {
    /**
     * Also the only positions loadItem fills: 0 to 3.
     */
    private static final int DEFAULT_COUNT = 4;

    /**
     * Strings come from the application instance, so the adapter needs no Context of its own.
     */
    private String getString(int id) {
        return MainApplication.getInstance().getString(id);
    }
    
    private void loadItem(KeeperHolder holder, int pos) {
        // The badge is hidden on every bind; nothing in this adapter shows it.
        holder.badge.setVisibility(View.GONE);
        resetLines(holder, pos);
        if (pos == 0) {
            holder.title.setText(getString(R.string.main_keeper_count));
            holder.icon.setImageResource(R.drawable.bill_icon);
        }else if (pos == 1) {
            holder.title.setText(getString(R.string.main_keeper_market));
            holder.icon.setImageResource(R.drawable.market_icon);
        }else if (pos == 2) {
            holder.title.setText(getString(R.string.main_keeper_business));
            holder.icon.setImageResource(R.drawable.business_icon);
        }else if (pos == 3) {
            holder.title.setText(getString(R.string.main_keeper_about));
            holder.icon.setImageResource(R.drawable.about_icon);
        }
        
    }

    private void resetLines(KeeperHolder holder, int pos) {
        // Even positions (0 and 2) show the top line; odd ones hide it with GONE.
        if (pos % 2 == 0) {
            holder.topLine.setVisibility(View.VISIBLE);
        }else{
            holder.topLine.setVisibility(View.GONE);
        }
        // Positions 2 and 3 use INVISIBLE, which hides the bottom line but keeps its space, unlike
        // GONE.
        if (pos >= 2) {
            holder.bottomLine.setVisibility(View.INVISIBLE);
        }else{
            holder.bottomLine.setVisibility(View.VISIBLE);
        }
        
    }

    @Override
    public int getCount() {
        return DEFAULT_COUNT;
    }

    @Override
    public Object getItem(int arg0) {
        // Cells carry no data object, so callers must act on the position.
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        KeeperHolder keeperHolder;
        if (convertView == null) {
            keeperHolder = new KeeperHolder(this);
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_bottom_menu, parent, false);
            keeperHolder.icon = (ImageView) convertView.findViewById(R.id.icon);
            keeperHolder.title = (TextView) convertView.findViewById(R.id.title);
            keeperHolder.badge = (TextView) convertView.findViewById(R.id.mum_badge);
            keeperHolder.extraIcon = (ImageView) convertView.findViewById(R.id.new_arrival);
            keeperHolder.topLine = (ImageView) convertView.findViewById(R.id.top_line);
            keeperHolder.divider = (ImageView) convertView.findViewById(R.id.divider);
            keeperHolder.bottomLine = (ImageView) convertView.findViewById(R.id.bottom_line);
            convertView.setTag(keeperHolder);
        } else {
            keeperHolder = (KeeperHolder) convertView.getTag();
        }
        loadItem(keeperHolder, pos);
        return convertView;
    }
}
