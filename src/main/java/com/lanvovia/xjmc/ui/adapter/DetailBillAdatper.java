/*
 * Grid adapter over a list of CodeItem choices held by ArrayAdapter. Each item_detail_grid cell
 * shows the item's name and marks its icon selected only when its position equals selectedIndex,
 * which starts at 0, so the first cell is selected by default. Every bind attaches a new
 * BillItemClickListener built from this adapter and the cell's position.
 */
package com.lanvovia.xjmc.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.model.CodeItem;

import java.util.List;

public class DetailBillAdatper extends ArrayAdapter {

    private Context mContext;
    int selectedIndex=0;
    OnItemClickListener onItemClickListener;
    public DetailBillAdatper(Context context, int resource, List objects) {
        super(context, resource, objects);
        this.mContext=context;
    }
    private  void initData(final BillItemHolder billHolder,CodeItem codeItem){
        String displayName=codeItem.getName();
        billHolder.titleView.setText(displayName);
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BillItemHolder billHolder = null;
        if (convertView == null) {
            billHolder = new BillItemHolder(this);
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_detail_grid, parent, false);
            billHolder.titleView = (TextView) convertView.findViewById(R.id.tv_detail_bill_choice_item);
            billHolder.iconView = (ImageView) convertView.findViewById(R.id.tv_detail_bill_choice_selected);
            convertView.setTag(billHolder);
        } else {
            billHolder = (BillItemHolder) convertView.getTag();
        }
        initData(billHolder, (CodeItem) getItem(position));
        // A new listener replaces the old one on each bind, so a recycled cell reports its current
        // position rather than the one it was first built for.
        convertView.setOnClickListener(new BillItemClickListener(this, position));
        // Both branches are needed, because a recycled cell may still carry the selected state
        // from another position.
        if(position==selectedIndex){
            billHolder.iconView.setSelected(true);
        }else{
            billHolder.iconView.setSelected(false);
        }
        return convertView;
    }
    public void setOnItemClickListener(OnItemClickListener listener){
        this.onItemClickListener = listener;

    }
}
