/*
 * Lists ExtendedDetail records in item_list_ele_deatail rows of four text views: sale name, start
 * time, stop time and monthly money, each set straight from the record's getter with no
 * formatting. firstView to fourthView hold tv_ele_first, tv_start_time, tv_end_time and
 * tv_month_money, in that order. The list comes from the constructor and is held by reference.
 */
package com.lanvovia.xjmc.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.model.ExtendedDetail;

import java.util.List;

public class ELePurDetailAdapter extends BaseAdapter {

    private Context mContext;
    private List detailList;

    public ELePurDetailAdapter(Context context, List pList) {
        this.mContext = context;
        this.detailList = pList;
    }

    private void initView(FourFieldHolder holder, int position) {
        // The cast needs every entry to be an ExtendedDetail; any other type throws
        // ClassCastException.
        ExtendedDetail detail = (ExtendedDetail) detailList.get(position);
        holder.firstView.setText(detail.getSalName());
        holder.fourthView.setText(detail.getMonthMoney());
        holder.secondView.setText(detail.getStartTime());
        holder.thirdView.setText(detail.getStopTime());
    }

    @Override
    public int getCount() {
        return detailList == null ? 0 : detailList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a null or empty list; a position past the end of a non-empty list still
        // throws from get.
        return (detailList == null || detailList.isEmpty()) ? null : detailList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FourFieldHolder eHolder = null;
        if (convertView == null) {
            eHolder = new FourFieldHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_list_ele_deatail, parent,
                    false);
            eHolder.firstView = (TextView) convertView.findViewById(R.id.tv_ele_first);
            // the start time, end time and monthly amount are looked up by raw id values rather than R constants.
            eHolder.secondView = (TextView) convertView.findViewById(R.id.tv_start_time);
            eHolder.thirdView = (TextView) convertView.findViewById(R.id.tv_end_time);
            eHolder.fourthView = (TextView) convertView.findViewById(R.id.tv_month_money);
            convertView.setTag(eHolder);
        } else {
            eHolder = (FourFieldHolder) convertView.getTag();
        }

        // Null entries leave the row unbound, so a recycled row shows the previous record's
        // values.
        if (detailList.get(position) != null) {
            initView(eHolder, position);
        }
        return convertView;
    }

}
