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

/**
 * Rows for ExtraInfo entries with purchase and back amounts formatted through one string resource.
 */
public class ELePurBacAdapter extends BaseAdapter {
    private List detailList;
    private Context mContext;

    /**
     * The list is kept by reference, so changes to it appear after notifyDataSetChanged.
     */
    public ELePurBacAdapter(Context context, List pList) {
        this.mContext = context;
        this.detailList = pList;
    }

    /**
     * The holder field names do not match view ids: fourthText holds tv_ele_first, firstText holds
     * tv_ele_second, and so on.
     */
    private void initView(ELePurBacHolder billHolder, int positon) {
        ExtraInfo extraInfo = (ExtraInfo) detailList.get(positon);
        billHolder.fourthText.setText(extraInfo.getTitle());
        billHolder.secondText.setText(mContext.getString(2131296456, extraInfo.getPurchaseAmount()));
        billHolder.firstText.setText(extraInfo.getType());
        billHolder.thirdText.setText(mContext.getString(2131296456, extraInfo.getBackAmount()));
        billHolder.fifthText.setText(extraInfo.getRemark());
    }

    @Override
    public int getCount() {
        return detailList == null ? 0 : detailList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null only for a null or empty list; other out-of-range positions still throw.
        return (detailList == null || detailList.isEmpty()) ? null : detailList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ELePurBacHolder boHolder = null;
        if (convertView == null) {
            boHolder = new ELePurBacHolder();
            convertView = LayoutInflater.from(mContext).inflate(2130903145, parent,
                    false);
            boHolder.fourthText = (TextView) convertView.findViewById(R.id.tv_ele_first);
            boHolder.firstText = (TextView) convertView.findViewById(R.id.tv_ele_second);
            boHolder.secondText = (TextView) convertView.findViewById(R.id.tv_ele_third);
            boHolder.thirdText = (TextView) convertView.findViewById(R.id.tv_ele_fourth);
            boHolder.fifthText = (TextView) convertView.findViewById(R.id.tv_ele_fifth);
            convertView.setTag(boHolder);
        } else {
            boHolder = (ELePurBacHolder) convertView.getTag();
        }
        // Null entries are skipped, leaving a recycled row's old text; a null list throws here
        // despite getCount allowing it.
        if (detailList.get(position) != null) {
            initView(boHolder, position);
        }
        return convertView;
    }
}
