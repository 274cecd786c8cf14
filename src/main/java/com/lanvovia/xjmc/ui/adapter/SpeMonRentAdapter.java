/*
 * Binds a list of DetailInfo records to six-field rows, one TextView per record field from first
 * to sixth. setDataSource installs the caller's list by reference and triggers a redraw. getView
 * reuses row views through a SpeMonRentHolder kept in the view's tag.
 */
package com.lanvovia.xjmc.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.model.DetailInfo;

import java.util.List;

/**
 * 专属月租适配器
 */
public class SpeMonRentAdapter extends BaseAdapter {

    private Context mContext;
    private List speMonRentList;

    public SpeMonRentAdapter(Context context) {
        super();
        this.mContext = context;
    }

    /**
     * Null or empty strings clear the field, so a recycled row does not keep the previous
     * record's text in that field.
     */
    private void displayText(TextView view, String str) {
        if (!TextUtils.isEmpty(str)) {
            view.setText(str);
        } else {
            view.setText("");
        }
    }

    @Override
    public int getCount() {
        return speMonRentList == null ? 0 : speMonRentList.size();
    }

    @Override
    public Object getItem(int position) {
        // Every element is assumed to be a DetailInfo; any other type makes the cast throw.
        return speMonRentList == null ? null : (DetailInfo) speMonRentList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SpeMonRentHolder holder = null;
        // The six TextViews are looked up once per inflated row and then cached in the holder tag
        // for reuse.
        if (convertView == null) {
            holder = new SpeMonRentHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.xjmc_special_monthrent_listitem_v2, parent, false);
            holder.firstView = (TextView) convertView.findViewById(R.id.special_detail_query_title);
            holder.secondView = (TextView) convertView.findViewById(R.id.special_detail_query_excuted_title);
            holder.thirdView = (TextView) convertView.findViewById(R.id.special_detail_query_subtitle);
            holder.fourthView = (TextView) convertView.findViewById(R.id.remained_time);
            holder.fifthView = (TextView) convertView.findViewById(R.id.remained_time_value);
            holder.sixthView = (TextView) convertView.findViewById(R.id.special_query_subtitle);

            convertView.setTag(holder);
        } else {
            holder = (SpeMonRentHolder) convertView.getTag();
        }

        // A null record leaves the row showing whatever the recycled view held.
        if (speMonRentList != null && !speMonRentList.isEmpty()) {
            DetailInfo info = (DetailInfo) speMonRentList.get(position);
            if (info != null) {
                displayText(holder.firstView, info.getRentName());
                displayText(holder.secondView, info.getFee());
                displayText(holder.thirdView, info.getBeginDate());
                displayText(holder.fourthView, info.getEndDate());
                displayText(holder.fifthView, info.getDuration());
            }
        }

        return convertView;
    }

    /**
     * A null argument is ignored and the previous list stays. Otherwise the list is kept without
     * copying, so later changes by the caller appear on the next redraw.
     */
    public void setDataSource(List infos) {
        if (infos != null) {
            speMonRentList = infos;
            notifyDataSetChanged();
        }
    }
}
