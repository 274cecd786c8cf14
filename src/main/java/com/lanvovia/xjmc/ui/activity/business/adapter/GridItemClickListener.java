/*
 * Click handler created for each bound grid cell; it records the cell's position as the adapter's
 * selection, forwards the click to the grid's own item listener, then redraws.
 */
package com.lanvovia.xjmc.ui.activity.business.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.lanvovia.xjmc.ui.widget.MaxGridView;

/**
 * 单个条目点击监听
 */
class GridItemClickListener implements View.OnClickListener {
    /**当前位置**/
    int position;
    
    /**父容器**/
    ViewGroup parent;
	/**适配器**/
    final SingleBusinessGridAdapter adapter;

	/**构造方法**/
    public GridItemClickListener(SingleBusinessGridAdapter adapter, int position, ViewGroup parent) {
		this.adapter = adapter;
		this.position = position;
		this.parent = parent;
    }

    @Override
    public void onClick(View paramView) {
    	this.adapter.curSelectPos = this.position;
        // Parent must be a MaxGridView with an item click listener set; the grid is passed as both
        // parent and view, and position doubles as id.
        MaxGridView maxGridView = (MaxGridView)parent;
        maxGridView.getOnItemClickListener().onItemClick(maxGridView, maxGridView, this.position,
        		this.position);

        this.adapter.notifyDataSetChanged();
    }
}
