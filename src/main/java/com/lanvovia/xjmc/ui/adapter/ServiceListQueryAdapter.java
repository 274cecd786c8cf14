/*
 * Shows a fixed menu of query entries whose titles and icons come from built-in resource arrays
 * rather than from the list data. The list's length sets how many rows appear, and its elements
 * only decide whether a row gets filled. mTabType picks the array pair: 0 uses the str_query_cousm
 * set and 1 uses the str_query_personal set. setQueryType is the only call that changes mTabType;
 * setDataSource only refills the list.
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
import com.lanvovia.xjmc.common.AppLogger;
import com.lanvovia.xjmc.common.UpdateListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询模块列表适配器
 */
public class ServiceListQueryAdapter extends BaseAdapter implements UpdateListener {

    private Context context;
    /**
     * Holder of the row bound most recently; it is reassigned on every getView call, so it holds
     * no state between calls.
     */
    private ServiceListQueryHolder viewHolder;
    private LayoutInflater layoutInflater;
    private ViewGroup viewGroup;
    /**
     * Chooses which array pair getView reads from. It starts at 0 and changes only through
     * setQueryType; any value other than 0 or 1 leaves rows unbound.
     */
    private int mTabType;
    private static final String TAG = "ServiceListQueryAdapter";
    /**
     * setDataSource copies into this list, while setQueryType swaps in the caller's own list by
     * reference.
     */
    private List list_data = new ArrayList();

    /**
     * Title strings for tab 0, matched index by index with str_query_pic_cousm; entry i labels row
     * i, with ten entries in all.
     */
    int[] str_query_cousm = {
            R.string.service_query_cosum_monthly, R.string.service_query_cosum_history, R.string.service_query_cosum_inter,
            R.string.service_query_cosum_outer, R.string.service_query_cosum_sms, R.string.service_query_cosum_mms,
            R.string.service_query_cosum_gprs, R.string.service_query_cosum_change,R.string.service_query_cosum_value_pay,
            R.string.service_query_cosum_group_flow};

    /**
     * Title strings for tab 1, matched index by index with str_query_pic_personal; three entries.
     */
    int[] str_query_personal = {
            R.string.service_query_personal_balance, R.string.service_query_personal_deduct, R.string.service_query_personal_plan};

    int[] str_query_pic_cousm = {
            R.drawable.ic_tab_details_money, R.drawable.ic_tab_details_history, R.drawable.ic_tab_details_inter,
            R.drawable.ic_tab_details_foreign, R.drawable.ic_tab_details_sms, R.drawable.ic_tab_details_mms,
            R.drawable.ic_tab_details_gprs, R.drawable.ic_tab_details_change,R.drawable.ic_tab_details_rent,
            R.drawable.ic_tab_details_pooled_flow};

    int[] str_query_pic_personal = {
            R.drawable.ic_personal_query_balance, R.drawable.ic_personal_query_deduct, R.drawable.ic_personal_query_plan,};

    public ServiceListQueryAdapter(Context context) {
        super();
        this.context = context;
        layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    /**
     * The tab type argument is not stored, so mTabType stays 0 until setQueryType is called.
     */
    public ServiceListQueryAdapter(Context context, int tabtpye, ViewGroup vGroup) {
        this(context);
        this.viewGroup = vGroup;
    }

    @Override
    public int getCount() {
        return list_data == null ? 0 : list_data.size();
    }

    @Override
    public Object getItem(int position) {
        // Positions at or past the end give null instead of throwing.
        return (list_data == null || position >= list_data.size()) ? null : list_data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already carries its holder as its tag, so the view lookups run only for
        // newly inflated rows.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.xjmc_simpleitem_list_item, parent, false);
            viewHolder = new ServiceListQueryHolder(this);
            viewHolder.iconView = (ImageView) convertView.findViewById(R.id.simpleitem_list_icon);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.simpleitem_list_title);
            viewHolder.subtitleView = (TextView) convertView.findViewById(R.id.simpleitem_list_subtitle);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ServiceListQueryHolder) convertView.getTag();
        }

        // The element is only a presence check; the content comes from the arrays by position. For
        // example, with tab 0 row 3 shows service_query_cosum_outer with ic_tab_details_foreign.
        // The list must hold at most 10 entries for tab 0 and 3 for tab 1, or the array read goes
        // out of bounds.
        if (list_data.get(position) != null) {
            // The subtitle is hidden on every bound row.
            viewHolder.subtitleView.setVisibility(View.GONE);
            switch (mTabType) {
                case 0:
                    viewHolder.iconView.setImageResource(str_query_pic_cousm[position]);
                    viewHolder.titleView.setText(str_query_cousm[position]);
                    break;
                case 1:
                    viewHolder.iconView.setImageResource(str_query_pic_personal[position]);
                    viewHolder.titleView.setText(str_query_personal[position]);
                    break;
                default:
                    break;
            }
        }
        return convertView;
    }

    @Override
    public void onStateChanged(String operation) {

    }

    // 传递list数据，刷新列表显示
    public void setDataSource(List source, int tabtype) {
        // Empty or null input is only logged; the list is still cleared below, so the menu shows
        // no rows.
        if (source == null || source.isEmpty()) {
            AppLogger.debug(TAG, "--------list_data is null or Empty-------");
        }

        // Starting from a fresh list keeps repeated calls from adding rows on top of the old ones.
        list_data = new ArrayList();
        if (source != null) {
            list_data.addAll(source);
        }
        notifyDataSetChanged();
    }

    // 改变列表类型和数据
    public void setQueryType(List source, int tabtype) {
        // The tab type must be set before the refresh so the redrawn rows read from the matching
        // arrays.
        mTabType = tabtype;
        list_data = source;
        notifyDataSetChanged();

    }

    public int getmTabType() {
        return mTabType;
    }
}
