/*
 * Shows HasBusinessEntity rows in item_preferential_content views, with the image hidden, the name
 * as title and the effect time as subtitle. list_data is never null: it starts as an empty list
 * and setDataSource substitutes one for null, so getCount and getItem use it without checks. The
 * list passed in is kept by reference, not copied.
 */
package com.lanvovia.xjmc.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.model.HasBusinessEntity;

import java.util.ArrayList;
import java.util.List;

public class HasBusinessListAdapter extends BaseAdapter {

    private static final String TAG = "HasBusinessListAdapter";

    private Context context;

    /**
     * Starts empty; setDataSource stores an empty list in place of null.
     */
    private List list_data = new ArrayList();
    private LayoutInflater layoutInflater;
    /**
     * One holder field is shared across calls and overwritten by each getView; it only refers to
     * the row currently being bound.
     */
    private BusinessItemHolder viewHolder;
    
    public HasBusinessListAdapter(Context context) {
        this.context = context;
        this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public int getCount() {
        return list_data.size();
    }

    @Override
    public Object getItem(int position) {
        // The position must be within the list; otherwise get throws IndexOutOfBoundsException.
        return list_data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_preferential_content, null);
            viewHolder = new BusinessItemHolder(this);
            viewHolder.iconView = (ImageView) convertView.findViewById(R.id.item_img);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.item_title);
            viewHolder.subtitleView = (TextView) convertView.findViewById(R.id.item_subtitle);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (BusinessItemHolder) convertView.getTag();
        }
        // Hidden on every bind, including rows whose item is null.
        viewHolder.iconView.setVisibility(ImageView.GONE);
        HasBusinessEntity item = (HasBusinessEntity) list_data.get(position);
        // A null entry leaves the title and subtitle as the recycled row last showed them.
        if(item != null){
            viewHolder.titleView.setText(item.getName());
            viewHolder.subtitleView.setText(item.getEffectTime());
        }
        return convertView;
    }

    /**
     * 设置列表数据
     * @param list
     */
    public void setDataSource(List list) {
        // Only logs; an empty list is stored below in place of null.
        if ((list == null) || list.isEmpty()) {
            com.lanvovia.xjmc.common.AppLogger.debug(TAG, "--------list_data is null or Empty-------");
        }
        this.list_data = (list != null) ? list : new ArrayList();
        this.notifyDataSetChanged();
    }

}
