/*
 * Adapter for a plan-change list that reports no rows: getCount always returns 0 and getItem
 * always returns null, so a list bound to it stays empty. The constructor keeps the context and
 * creates a LayoutInflater from it.
 */
package com.lanvovia.xjmc.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * 变更套餐列表Adapter
 * @Title: ChangMealAdapter.java 
 */
public class ChangMealAdapter extends BaseAdapter {

    private static final String TAG = "ChangMealAdapter";
    
    private Context context;
    private LayoutInflater layoutInflater;
    
    public ChangMealAdapter(Context context) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
    }
    
    @Override
    public int getCount() {
        
        // Zero regardless of anything passed in; this adapter holds no list to count.
        return 0;
    }

    @Override
    public Object getItem(int position) {
        
        return null;
    }

    @Override
    public long getItemId(int position) {
        
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        
        EmptyPlaceholder changMealHolder = null;
        
        if (convertView == null ) {
            convertView.setTag(null);
        }else {
            changMealHolder = (EmptyPlaceholder) convertView.getTag();
        }
        
        return convertView;
    }

}
