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

/**
 * Rows for ExtendedDetail entries showing title, status, amount and time.
 */
public class ELePurDetailAdapter extends BaseAdapter {

    private Context mContext;
    private List detailList;

    /**
     * The list is held by reference, not copied.
     */
    public ELePurDetailAdapter(Context context, List pList) {
        this.mContext = context;
        this.detailList = pList;
    }

    private void initView(ELePurDetailHolder holder, int position) {
        ExtendedDetail detail = (ExtendedDetail) detailList.get(position);
        holder.first.setText(detail.getTitle());
        holder.seventh.setText(detail.getStatus());
        holder.fifth.setText(detail.getAmount());
        holder.sixth.setText(detail.getTime());
    }

    @Override
    public int getCount() {
        return detailList == null ? 0 : detailList.size();
    }

    @Override
    public Object getItem(int position) {
        return (detailList == null || detailList.isEmpty()) ? null : detailList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ELePurDetailHolder eHolder = null;
        if (convertView == null) {
            eHolder = new ELePurDetailHolder();
            convertView = LayoutInflater.from(mContext).inflate(2130903146, parent,
                    false);
            eHolder.first = (TextView) convertView.findViewById(R.id.tv_ele_first);
            // fifth, sixth and seventh are looked up by raw id values rather than R constants.
            eHolder.fifth = (TextView) convertView.findViewById(2131231230);
            eHolder.sixth = (TextView) convertView.findViewById(2131231231);
            eHolder.seventh = (TextView) convertView.findViewById(2131231229);
            convertView.setTag(eHolder);
        } else {
            eHolder = (ELePurDetailHolder) convertView.getTag();
        }

        // A null entry leaves the recycled row showing earlier data; a null list throws here.
        if (detailList.get(position) != null) {
            initView(eHolder, position);
        }
        return convertView;
    }

}
