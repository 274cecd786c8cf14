/*
 * Switches the screen between three tabs and loads each tab's records into the gallery. A click
 * first hides all three tab views and shows all three buttons, then hides the clicked button and
 * shows its matching tab with a flip, so the selected tab takes its button's place. Each case
 * looks up the first record for its own fixed key; if one is found, the gallery list is replaced
 * and shown, otherwise the empty view is shown. NoticeDialogListener and the activity call onClick
 * directly with a button to reselect a tab.
 */
package com.lanvovia.xjmc.ui.activity.flow;

import android.view.View;

import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.db.dao.BusinessRecord;
import com.lanvovia.xjmc.db.dao2.BisQuery;

import java.util.ArrayList;
import java.util.List;

class TabClickListener implements View.OnClickListener {
    final HousekeeperActivity activity;

    TabClickListener(HousekeeperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Resetting all six views first means the previous selection never needs to be tracked.
        activity.hideFirstTabSet();
        activity.showSecondTabSet();
        // NoticeDialogListener later finds the selected tab through this hidden button.
        v.setVisibility(View.GONE);
        List<BusinessRecord> bisList = new ArrayList<BusinessRecord>();
        // An id other than the three buttons gets only the reset above, which leaves the clicked
        // view hidden.
        switch (v.getId()) {
        case R.id.month_flow_button1:
            activity.gprsTradeTab.setVisibility(View.VISIBLE);
            // Flips the tab's child view tagged "rect".
            activity.pulseView(activity.gprsTradeTab.findViewWithTag("rect"));
            BusinessRecord tradeTab = BisQuery.getInstance().findFirstBisByClbId("GPRSJYB");
            if (null != tradeTab) {
                activity.emptyView.setVisibility(View.GONE);
                activity.listContainer.setVisibility(View.VISIBLE);
                bisList.clear();
                // getBid must parse as an integer, or Integer.valueOf throws out of onClick before
                // the rest of this case runs; the returned list replaces the local one.
                bisList = BisQuery.getInstance().listBisByType(Integer.valueOf(tradeTab.getBid()));
                activity.flowAdapter.setList_data(bisList);
                activity.flowAdapter.notifyDataSetChanged();
            } else {
                // No record: hide the list and show the empty view.
                activity.listContainer.setVisibility(View.GONE);
                activity.emptyView.setVisibility(View.VISIBLE);
            }
            // Set after the list update, so the title changes even when the empty view is shown.
            activity.titleText.setText(R.string.gprs_jyb_cx);
            break;
        case R.id.year_flow_button1:
            activity.ytdFlowTab.setVisibility(View.VISIBLE);
            activity.pulseView(activity.ytdFlowTab.findViewWithTag("rect"));
            BusinessRecord ytdTab = BisQuery.getInstance().findFirstBisByClbId("YJLLTC");
            if (null != ytdTab) {
                activity.emptyView.setVisibility(View.GONE);
                activity.listContainer.setVisibility(View.VISIBLE);
                bisList.clear();
                // Unlike the other two tabs, this one shows a single record looked up by id
                // instead of a list by type.
                bisList.add(BisQuery.getInstance().findBisById(Integer.valueOf(ytdTab.getBid())));
                activity.flowAdapter.setList_data(bisList);
                activity.flowAdapter.notifyDataSetChanged();
            } else {
                activity.listContainer.setVisibility(View.GONE);
                activity.emptyView.setVisibility(View.VISIBLE);
            }
            activity.titleText.setText(R.string.nian_du_liuliangy);
            break;
        case R.id.gprs_flow_button1:
            activity.gprsUsageTab.setVisibility(View.VISIBLE);
            activity.pulseView(activity.gprsUsageTab.findViewWithTag("rect"));
            BusinessRecord usageTab = BisQuery.getInstance().findFirstBisByClbId("GPRSLLB");
            if (null != usageTab) {
                activity.emptyView.setVisibility(View.GONE);
                activity.listContainer.setVisibility(View.VISIBLE);
                bisList.clear();
                // Same lookup as the first case, keyed by GPRSLLB; getBid must parse as an integer
                // here too.
                bisList = BisQuery.getInstance().listBisByType(Integer.valueOf(usageTab.getBid()));
                activity.flowAdapter.setList_data(bisList);
                activity.flowAdapter.notifyDataSetChanged();
            } else {
                activity.listContainer.setVisibility(View.GONE);
                activity.emptyView.setVisibility(View.VISIBLE);
            }
            activity.titleText.setText(R.string.gprs_ll_cx);
            break;
        }
    }
}
