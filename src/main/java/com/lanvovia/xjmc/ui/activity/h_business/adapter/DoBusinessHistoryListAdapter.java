/*
 * Feeds a ListView with business history rows. setDataSource swaps in the backing list and
 * triggers a redraw, and getCount and getItem read that list. getView inflates a new row or reuses
 * a recycled one, keeping its three TextViews in a DoBusinessHistoryViewHolder stored as the
 * view's tag, then fills them from the DoBusinessHistoryEntity at that position. getView casts
 * every item, so the list may hold only DoBusinessHistoryEntity objects or nulls.
 */
package com.lanvovia.xjmc.ui.activity.h_business.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.common.AppLogger;
import com.lanvovia.xjmc.ui.activity.h_business.entity.DoBusinessHistoryEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Description: 业务办理历史列表适配器
 * </p>
 */
public class DoBusinessHistoryListAdapter extends BaseAdapter {
    private static final String TAG = DoBusinessHistoryListAdapter.class.getSimpleName();
    /**
     * Starts empty, so getCount returns 0 until setDataSource is called.
     */
    private List list_data = new ArrayList();
    private LayoutInflater layoutInflater;
    /**
     * This is a single field that each getView call overwrites, so it refers to the row bound
     * last, not to a particular row.
     */
    private DoBusinessHistoryViewHolder viewHolder;

    public DoBusinessHistoryListAdapter(Context context) {
        layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return list_data.size();
    }

    @Override
    public Object getItem(int position) {
        return list_data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a different entry after setDataSource
        // replaces the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_do_business_history_list, null);
            viewHolder = new DoBusinessHistoryViewHolder();
            viewHolder.proInfoView = (TextView) convertView.findViewById(R.id.item_do_business_history_list_tv_proinfo);
            viewHolder.channelView = (TextView) convertView.findViewById(R.id.item_do_business_history_list_tv_channel);
            viewHolder.dateView = (TextView) convertView.findViewById(R.id.item_do_business_history_list_tv_date);
            // The tag lets a recycled row recover its TextViews in the else branch without another
            // findViewById.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (DoBusinessHistoryViewHolder) convertView.getTag();
        }
        DoBusinessHistoryEntity entity = (DoBusinessHistoryEntity) list_data.get(position);
        // A null entry leaves the texts unchanged, so a recycled row keeps showing the entry it
        // was last bound to.
        if (entity != null) {
            viewHolder.proInfoView.setText(entity.getProInfo());
            viewHolder.channelView.setText(entity.getOprChannel());
            viewHolder.dateView.setText(entity.getOperateDate());
        }

        return convertView;
    }

    /**
     * A null list becomes a new empty list, so getCount never dereferences null. A non-null list
     * is kept by reference rather than copied.
     */
    public void setDataSource(List list) {
        if (list == null || list.isEmpty()) {
            AppLogger.debug(TAG, "--------list_data is null or Empty-------");
            if (list == null) {
                list = new ArrayList();
            }
        }

        for (int i = 0; i < list.size(); i++) {
            list.get(i);
        }
        this.list_data = list;
        notifyDataSetChanged();
    }
}
