/*
 * Switches the activity between the basic and second tabs when the radio selection changes,
 * reusing a tab's loaded list instead of refetching it. Each switch records currentTab, shows the
 * detail panel only for the basic tab and clears the adapter before choosing what to show.
 */
package com.lanvovia.xjmc.ui.activity.o_bus;

import android.view.View;
import android.widget.RadioGroup;

import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.ui.activity.o_bus.model.BusinessItem;
import com.lanvovia.xjmc.ui.widget.LoadingState;

import java.util.ArrayList;

class ServiceTypeCheckedListener implements RadioGroup.OnCheckedChangeListener {

    final HasOpenedBusinessActivity activity;

    ServiceTypeCheckedListener(HasOpenedBusinessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.basic_service_button:
                activity.currentTab = HasOpenedBusinessActivity.TAB_TYPE_BASIC;
                activity.detailLayout.setVisibility(View.VISIBLE);
                // Clearing first keeps the other tab's rows from showing while this tab loads; a
                // switch to an unloaded tab shows an empty list until the state handler fills it.
                activity.listAdapter.setDataSource(new ArrayList<BusinessItem>());
                // A null list sends the request. An empty list shows NO_RESULT and hides the list;
                // otherwise the cached list is shown. Once loaded, a tab is refetched only through
                // pull-to-refresh, retry or the reload in showDialogMessage.
                if (activity.basicServiceList == null) {
                    activity.loadBasicServices();
                } else if (activity.basicServiceList.size() == 0) {
                    activity.loadingLayout.setLoadingState(LoadingState.NO_RESULT);
                    activity.setListVisible(false);
                } else {
                    activity.loadingLayout.setLoadingState(LoadingState.FINISH);
                    activity.setListVisible(true);
                    activity.listAdapter.setDataSource(activity.basicServiceList);
                }
                break;
            case R.id.second_service_button:
                activity.currentTab = HasOpenedBusinessActivity.TAB_TYPE_SECOND;
                activity.detailLayout.setVisibility(View.GONE);
                activity.listAdapter.setDataSource(new ArrayList<BusinessItem>());
                if (activity.secondServiceList == null) {
                    activity.loadSecondServices();
                } else if (activity.secondServiceList.size() == 0) {
                    activity.loadingLayout.setLoadingState(LoadingState.NO_RESULT);
                    activity.setListVisible(false);
                } else {
                    activity.loadingLayout.setLoadingState(LoadingState.FINISH);
                    activity.setListVisible(true);
                    activity.listAdapter.setDataSource(activity.secondServiceList);
                }
                break;
            default:
                break;
        }
    }
}
