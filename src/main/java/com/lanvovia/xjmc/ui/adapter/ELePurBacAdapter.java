/*
 * Lists ExtraInfo records in item_list_ele_back rows of five text views: sale name, back time,
 * remaining amount, back amount and info. Both amounts go through the ele_pur_amount string
 * resource as its format argument. The list is given to the constructor, held by reference and
 * never replaced by this class.
 */
package com.lanvovia.xjmc.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.model.ExtraInfo;

import java.util.List;

public class ELePurBacAdapter extends BaseAdapter {
    private List detailList;
    private Context mContext;

    /**
     * The list may be null; getCount then reports no rows.
     */
    public ELePurBacAdapter(Context context, List pList) {
        this.mContext = context;
        this.detailList = pList;
    }

    /**
     * The holder field names do not match view ids: fourthView holds tv_ele_first, firstView holds
     * tv_ele_second, and so on.
     */
    private void initView(FiveFieldHolder billHolder, int positon) {
        ExtraInfo extraInfo = (ExtraInfo) detailList.get(positon);
        billHolder.fourthView.setText(extraInfo.getSalName());
        // getString with a format argument substitutes the amount into the ele_pur_amount resource
        // text.
        billHolder.secondView.setText(mContext.getString(R.string.ele_pur_amount, extraInfo.getRemainAmount()));
        billHolder.firstView.setText(extraInfo.getBackTime());
        billHolder.thirdView.setText(mContext.getString(R.string.ele_pur_amount, extraInfo.getBackAmount()));
        billHolder.fifthView.setText(extraInfo.getInfo());
    }

    @Override
    public int getCount() {
        return detailList == null ? 0 : detailList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a missing or empty list, so callers must handle a null item.
        return (detailList == null || detailList.isEmpty()) ? null : detailList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FiveFieldHolder boHolder = null;
        if (convertView == null) {
            boHolder = new FiveFieldHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_list_ele_back, parent,
                    false);
            boHolder.fourthView = (TextView) convertView.findViewById(R.id.tv_ele_first);
            boHolder.firstView = (TextView) convertView.findViewById(R.id.tv_ele_second);
            boHolder.secondView = (TextView) convertView.findViewById(R.id.tv_ele_third);
            boHolder.thirdView = (TextView) convertView.findViewById(R.id.tv_ele_fourth);
            boHolder.fifthView = (TextView) convertView.findViewById(R.id.tv_ele_fifth);
            convertView.setTag(boHolder);
        } else {
            boHolder = (FiveFieldHolder) convertView.getTag();
        }
        // A null entry is not bound, so its row keeps whatever text a recycled view already
        // showed. This check reads detailList directly and needs a non-null list; getCount returns
        // 0 otherwise, so no rows are requested in that case.
        if (detailList.get(position) != null) {
            initView(boHolder, position);
        }
        return convertView;
    }
}
