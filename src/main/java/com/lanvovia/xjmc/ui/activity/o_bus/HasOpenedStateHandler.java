/*
 * Applies list-loading results to HasOpenedBusinessActivity by writing its package-private fields
 * and switching the loading layout, list visibility and adapter data. Codes 18 and 20 carry the
 * basic and second lists, 37 a single service detail, and 99999 or 88888 an error; other codes are
 * ignored.
 */
package com.lanvovia.xjmc.ui.activity.o_bus;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.lanvovia.xjmc.ui.activity.o_bus.model.BusinessItem;
import com.lanvovia.xjmc.ui.widget.LoadingState;

import java.util.List;

class HasOpenedStateHandler extends Handler {
    final HasOpenedBusinessActivity activity;

    HasOpenedStateHandler(HasOpenedBusinessActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        int what = msg.what;
        Object values = msg.obj;

        // Both error codes are handled alike, with ERROR state and finishRefresh given 2; the list
        // fields and adapter data keep their previous contents.
        if (what == 99999) {
            activity.loadingLayout.setLoadingState(LoadingState.ERROR);
            activity.refreshHelper.finishRefresh(2,
                    System.currentTimeMillis());

        } else if (what == 88888) {
            activity.loadingLayout.setLoadingState(LoadingState.ERROR);
            activity.refreshHelper.finishRefresh(2,
                    System.currentTimeMillis());

        } else if (what == 18) {
            // 基础服务列表
            activity.refreshHelper.finishRefresh(1,
                    System.currentTimeMillis());

            // A null result leaves the field null, so switching back to this tab refetches it. An
            // empty result is kept, so switching back shows NO_RESULT without a request. In both
            // cases the list is hidden, but the adapter keeps its previous rows.
            activity.basicServiceList = (List) values;
            if (activity.basicServiceList == null || activity.basicServiceList.isEmpty()) {
                activity.loadingLayout.setLoadingState(LoadingState.NO_RESULT);
                activity.setListVisible(false);
            } else {
                activity.loadingLayout.setLoadingState(LoadingState.FINISH);
                activity.setListVisible(true);
                activity.listAdapter.setDataSource(activity.basicServiceList);
            }

        } else if (what == 37) {
            // 服务详情
            activity.serviceDetail = (BusinessItem) values;
            // A null detail changes nothing, not even the loading state; otherwise the code text
            // view shows the service's effect time.
            if (activity.serviceDetail != null) {
                activity.loadingLayout.setLoadingState(LoadingState.FINISH);
                activity.detailLayout.setVisibility(View.VISIBLE);
                activity.detailNameText.setText(activity.serviceDetail.getName());
                activity.detailCodeText.setText(activity.serviceDetail.getEffectTime());
            }

        } else if (what == 20) {
            // 增值服务列表
            activity.refreshHelper.finishRefresh(1,
                    System.currentTimeMillis());

            // Handled like the basic list, but stored in secondServiceList.
            activity.secondServiceList = (List) values;
            if (activity.secondServiceList == null || activity.secondServiceList.isEmpty()) {
                activity.loadingLayout.setLoadingState(LoadingState.NO_RESULT);
                activity.setListVisible(false);
            } else {
                activity.loadingLayout.setLoadingState(LoadingState.FINISH);
                activity.setListVisible(true);
                activity.listAdapter.setDataSource(activity.secondServiceList);
            }
        }
    }
}
