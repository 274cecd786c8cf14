/*
 * Backs the legend list beside a ring chart: each ColorSlot row shows its name with a small
 * colored drawable and its share as a percentage. The drawable is chosen by looking up the slot's
 * color in mapColorsMap. initColorMap fills that map once, at construction, by pairing the eight
 * ColorSlot.palette entries with the eight bill_type drawables in order. getView recycles
 * chart_type rows and hands each holder to initTabView for binding.
 */
package com.lanvovia.xjmc.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.model.ColorSlot;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Title: CricleListItemAdapter.java 
 * @Description: 环形图中显示各颜色对应的套餐类型的ListView适配器
 */
public class CricleListItemAdapter extends BaseAdapter {

    /**
     * Field initializers run before this body, so mapColorsMap and drawCharDrawables are ready for
     * initColorMap even though they are declared below. The datas initializer is replaced by the
     * argument, and a null argument makes getCount return 0.
     */
    public CricleListItemAdapter(Context context, List datas) {
        this.datas = datas;
        this.mContext = context;
        initColorMap();
    }

    private void initColorMap() {
        // Clearing first means no earlier entries remain if this runs again.
        mapColorsMap.clear();
        mapColorsMap.put(ColorSlot.palette[0], drawCharDrawables[0]);
        mapColorsMap.put(ColorSlot.palette[1], drawCharDrawables[1]);
        mapColorsMap.put(ColorSlot.palette[2], drawCharDrawables[2]);
        mapColorsMap.put(ColorSlot.palette[3], drawCharDrawables[3]);
        mapColorsMap.put(ColorSlot.palette[4], drawCharDrawables[4]);
        mapColorsMap.put(ColorSlot.palette[5], drawCharDrawables[5]);
        mapColorsMap.put(ColorSlot.palette[6], drawCharDrawables[6]);
        mapColorsMap.put(ColorSlot.palette[7], drawCharDrawables[7]);
    }

    private Map mapColorsMap = new HashMap();
    private int[] drawCharDrawables = { R.drawable.bill_type_1, R.drawable.bill_type_2, R.drawable.bill_type_3,
            R.drawable.bill_type_4, R.drawable.bill_type_5, R.drawable.bill_type_6,
            R.drawable.bill_type_7, R.drawable.bill_type_8 };

    private List datas = new ArrayList();

    private void initTabView(CircleListItemHolder cricleHolder, ColorSlot colorSlot) {

        DecimalFormat df = new DecimalFormat("0.00");
        // A percent of 0.1234 becomes 12.34 here and is shown as "(12.34%)". The "0.00" pattern
        // always keeps two decimals, so 0.5 shows as "(50.00%)".
        float f = colorSlot.getPercent() * 100;
        cricleHolder.valueView.setText("(" + df.format(f) + "%)");
        cricleHolder.titleView.setText(colorSlot.getName());
        // The slot's color must be one of the palette keys; otherwise get returns null and the
        // Integer unboxing throws a NullPointerException.
        int reource = (Integer) mapColorsMap.get(colorSlot.getColor());
        Drawable dr = mContext.getResources().getDrawable(reource);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to 32 by 32
        // pixels first.
        dr.setBounds(0, 0, 32, 32);
        cricleHolder.titleView.setCompoundDrawables(dr, null, null, null);
    }

    @Override
    public int getCount() {
        return datas != null ? datas.size() : 0;
    }

    @Override
    public ColorSlot getItem(int position) {
        return (ColorSlot) datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private Context mContext;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CircleListItemHolder cricleHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.chart_type, parent, false);
            cricleHolder = new CircleListItemHolder(this);
            cricleHolder.titleView = (TextView) convertView.findViewById(R.id.tv_cricle_label_big);
            cricleHolder.valueView = (TextView) convertView.findViewById(R.id.tv_cricle_label_small);
            convertView.setTag(cricleHolder);
        } else {
            cricleHolder = (CircleListItemHolder) convertView.getTag();
        }
        ColorSlot colorSlot = getItem(position);
        initTabView(cricleHolder, colorSlot);

        return convertView;
    }

}
