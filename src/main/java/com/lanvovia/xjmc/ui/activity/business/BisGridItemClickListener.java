/*
 * Handles a tap in one group's business grid so the tapped cell becomes the only selected cell
 * across all grids in the tag container, then refreshes the intro and action button for it. The
 * group's list is looked up in groupMap under the position given at construction, as a string key.
 */
package com.lanvovia.xjmc.ui.activity.business;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.lanvovia.xjmc.ui.activity.business.adapter.SingleBusinessGridAdapter;
import com.lanvovia.xjmc.ui.widget.GoToneItem;

import java.util.List;

class BisGridItemClickListener implements AdapterView.OnItemClickListener {

    final GoToneBusinessActivity activity;
    /**
     * Group index fixed at construction and used as the groupMap key; for example, 3 becomes "3".
     */
    int position;

    public BisGridItemClickListener(GoToneBusinessActivity goToneBusinessActivity, int i) {
        activity = goToneBusinessActivity;
        position = i;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        // Every child grid is reset to -1 before the tapped grid is marked, so only one cell stays
        // highlighted; children with no grid are skipped.
        for (int i = 0; i < activity.tagContainer.getChildCount(); i++) {
            GoToneItem childView = (GoToneItem) activity.tagContainer.findViewById(i);
            GridView bisGridView = childView.getBisGridView();
            if (null != bisGridView) {
                SingleBusinessGridAdapter mAdapter = (SingleBusinessGridAdapter) bisGridView.getAdapter();
                mAdapter.setCurSelectPos(-1);
            }
        }
        SingleBusinessGridAdapter mAdapter = (SingleBusinessGridAdapter) parent.getAdapter();
        mAdapter.setCurSelectPos(pos);

        // 更新业务简介
        activity.showItemIntro((List) activity.groupMap.get(position + ""), pos);

        // 更新开通按钮
        activity.updateActionButton((List) activity.groupMap.get(position + ""), pos);
    }
}
