/*
 * Shows BusinessRecord rows in item_preferential_content views. The title is the record's name,
 * the icon is loaded from the record's image value through Universal Image Loader, and the
 * subtitle is hidden. The adapter keeps its own ArrayList and setDataSource copies the caller's
 * entries into it, so later changes to the caller's list do not reach the adapter. The
 * three-argument constructor also stores the view group, and onStateChanged from UpdateListener
 * does nothing.
 */
package com.lanvovia.xjmc.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.db.dao.BusinessRecord;
import com.lanvovia.xjmc.common.UpdateListener;

import java.util.ArrayList;
import java.util.List;

public class ServiceListDetailAdapter extends BaseAdapter implements UpdateListener {

    private static final String TAG = "ServiceListDetailAdapter";

    private Context context;

    private List list_data = new ArrayList();
    private LayoutInflater layoutInflater;
    /**
     * Shared across calls and overwritten by each getView.
     */
    private ServiceListDetailHolder viewHolder;
    private ViewGroup viewGroup;

    public ServiceListDetailAdapter(Context context) {
        this.context = context;

        this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    
    public ServiceListDetailAdapter(Context context, int action, ViewGroup group) {
        this(context);
        this.viewGroup = group;
    }


    @Override
    public int getCount() {
        return list_data == null ? 0 : list_data.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a position at or past the end instead of throwing.
        return (list_data == null || position >= list_data.size()) ? null : list_data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_preferential_content, parent, false);
            viewHolder = new ServiceListDetailHolder(this);
            viewHolder.iconView = (ImageView) convertView.findViewById(R.id.item_img);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.item_title);
            viewHolder.subtitleView = (TextView) convertView.findViewById(R.id.item_subtitle);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ServiceListDetailHolder) convertView.getTag();
        }

        // Null entries are not bound, so a recycled row keeps its old title, icon and subtitle
        // visibility.
        if (list_data.get(position) != null) {
            viewHolder.subtitleView.setVisibility(TextView.GONE);
            // displayImage loads the image asynchronously into the given ImageView, using the
            // record's getBImage value as the image URI.
            ImageLoader.getInstance().displayImage(((BusinessRecord) list_data.get(position)).getBImage(),
                    viewHolder.iconView);
            viewHolder.titleView.setText(((BusinessRecord) list_data.get(position)).getBName());
        }

        return convertView;
    }

    @Override
    public void onStateChanged(String eventCode) {
    }

    public void setDataSource(List list) {
        if ((list == null) || list.isEmpty()) {
            com.lanvovia.xjmc.common.AppLogger.debug(TAG, "--------list_data is null or Empty-------");
        }

        // Clearing before addAll replaces the contents; without it the new entries would be
        // appended after the old ones. The list object itself is kept, so the adapter never holds
        // the caller's list.
        this.list_data.clear();
        this.list_data.addAll(list);
        this.notifyDataSetChanged();
    }

}
