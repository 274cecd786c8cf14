/*
 * Binds a list of ProfileInfo records to six-field rows, mapping fields first to sixth onto the
 * fund name, apply time, operation type, standard, scope and reserved views. setDataSource
 * installs the list by reference and refreshes. getView reuses rows through a SpecalFundHolder
 * kept in the view's tag.
 */
package com.lanvovia.xjmc.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.model.ProfileInfo;

import java.util.List;

/**
 * 专属基金适配器
 */
public class SpecalFundAdapter extends BaseAdapter {

    private Context mContext;
    private List specalFundList;

    public SpecalFundAdapter(Context context) {
        super();
        this.mContext = context;
    }

    /**
     * Empty or null values clear the view's text, so a recycled row shows nothing for that field.
     */
    private void displayText(TextView view, String str) {
        view.setText(str);
    }

    @Override
    public int getCount() {
        return specalFundList == null ? 0 : specalFundList.size();
    }

    @Override
    public Object getItem(int position) {
        // An empty list gives null; otherwise the element is cast to ProfileInfo, and a position
        // past the end still throws.
        return (specalFundList == null) || specalFundList.isEmpty() ? null : (ProfileInfo) specalFundList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, or 0 when there is no list.
        return specalFundList == null ? 0 : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SpecalFundHolder holder = null;
        // Views are looked up only when a row is first inflated; recycled rows get their holder
        // back from the tag.
        if (convertView == null) {
            holder = new SpecalFundHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.xjmc_special_fund_listitem_v2, parent, false);
            holder.firstView = (TextView) convertView.findViewById(R.id.special_fund_name);
            holder.secondView = (TextView) convertView.findViewById(R.id.special_fund_apply_time);
            holder.thirdView = (TextView) convertView.findViewById(R.id.special_fund_opt_type);
            holder.fourthView = (TextView) convertView.findViewById(R.id.special_fund_standard);
            holder.fifthView = (TextView) convertView.findViewById(R.id.special_fund_scope);
            holder.sixthView = (TextView) convertView.findViewById(R.id.special_fund_reserved);

            convertView.setTag(holder);
        } else {
            holder = (SpecalFundHolder) convertView.getTag();
        }

        // The record is cast to ProfileInfo. A null record skips binding, leaving the recycled
        // content.
        if (specalFundList != null && !specalFundList.isEmpty()) {
            ProfileInfo info = (ProfileInfo) specalFundList.get(position);
            if (info != null) {
                displayText(holder.firstView, info.getPaymentName());
                displayText(holder.secondView, info.getGetDate());
                displayText(holder.thirdView, info.getGetAmount());
                displayText(holder.fourthView, info.getRemain());
                displayText(holder.fifthView, info.getEffectDate());
                displayText(holder.sixthView, info.getExpireDate());
            }
        }

        return convertView;
    }

    /**
     * Null is ignored and the previous list is kept; the list is stored by reference, not copied.
     */
    public void setDataSource(List infos) {
        if (infos != null) {
            specalFundList = infos;
            notifyDataSetChanged();
        }
    }
}
