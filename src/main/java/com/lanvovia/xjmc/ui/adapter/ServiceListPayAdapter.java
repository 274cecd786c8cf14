/*
 * Shows pay service rows in item_preferential_content views. Each row's icon and title come from
 * the str_pay_pic and str_pay arrays by position, not from the list entry; the entry only decides,
 * by being non-null, whether the row is bound. The three-argument constructor registers the
 * adapter with the shared ListenerRegistry as an UpdateListener, and onStateChanged does nothing.
 * setDataSource copies entries into the adapter's own list.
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
import com.lanvovia.xjmc.common.ListenerRegistry;
import com.lanvovia.xjmc.common.UpdateListener;

import java.util.ArrayList;
import java.util.List;

public class ServiceListPayAdapter extends BaseAdapter implements UpdateListener {

    private static final String TAG = "ServiceListPayAdapter";

    private Context context;

    private List list_data = new ArrayList();
    private LayoutInflater layoutInflater;
    /**
     * Taken from ListenerRegistry.getInstance when the adapter is created; only the three-argument
     * constructor adds this adapter to it.
     */
    private ListenerRegistry asyncPlug = ListenerRegistry.getInstance();
    private ServiceListPayHolder viewHolder;
    private ViewGroup viewGroup;
    
    /**
     * Parallel two-element arrays: position 0 gets service_pay_recharge with service_pay_pic0, and
     * position 1 gets service_pay_records with service_pay_pic1, so only positions 0 and 1 have an
     * icon and title.
     */
    private int[] str_pay = {R.string.service_pay_recharge,R.string.service_pay_records};
    private int[] str_pay_pic = {R.drawable.service_pay_pic0,R.drawable.service_pay_pic1};

    public ServiceListPayAdapter(Context context) {
        this.context = context;

        this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    
    public ServiceListPayAdapter(Context context, int action, ViewGroup group) {
        this(context);
        this.viewGroup = group;
        asyncPlug.addListener(this);
    }


    @Override
    public int getCount() {
        return list_data == null ? 0 : list_data.size();
    }

    @Override
    public Object getItem(int position) {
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
            viewHolder = new ServiceListPayHolder(this);
            viewHolder.iconView = (ImageView) convertView.findViewById(R.id.item_img);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.item_title);
            viewHolder.subtitleView = (TextView) convertView.findViewById(R.id.item_subtitle);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ServiceListPayHolder) convertView.getTag();
        }

        // A null entry is not bound, so the recycled row stays unchanged.
        if (list_data.get(position) != null) {
            viewHolder.subtitleView.setVisibility(TextView.GONE);
            viewHolder.iconView.setImageResource(str_pay_pic[position]);
            viewHolder.titleView.setText(str_pay[position]);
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

        // Clearing first makes the new entries replace the old ones instead of following them.
        // Copying means the caller's list can change without affecting this adapter.
        this.list_data.clear();
        this.list_data.addAll(list);
        this.notifyDataSetChanged();
    }

}
