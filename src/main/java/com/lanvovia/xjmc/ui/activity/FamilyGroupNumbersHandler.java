/*
 * Applies the result of a family group numbers load to the activity's views. A success message
 * (code 2) carries a map with up to three lists under the keys MQ, QQ and QL. Each non-empty list
 * is shown in its own section and hides that section's empty view. A missing or empty list shows
 * the empty view with the no-number text. Codes 1, 88888 and 99999 only switch the loading layout
 * to its error state.
 */
package com.lanvovia.xjmc.ui.activity;

import com.lanvovia.xjmc.R;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.lanvovia.xjmc.ui.widget.LoadingState;

import java.util.List;
import java.util.Map;

class FamilyGroupNumbersHandler extends Handler {

    final FamilyGroupNumbersActivity activity;

    FamilyGroupNumbersHandler(FamilyGroupNumbersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(android.os.Message msg) {
        switch (msg.what) {
            case 1: // 设置页面状态为加载失败
                activity.loadingLayout.setLoadingState(LoadingState.ERROR);
                break;
            case 2: //加载成功
                // A success message without a payload counts as no result, not as an error.
                if (msg.obj == null) {
                    activity.loadingLayout.setLoadingState(LoadingState.NO_RESULT);
                } else {
                    activity.loadingLayout.setLoadingState(LoadingState.FINISH);
                    // The payload must be a Map whose values are Lists; any other payload throws
                    // ClassCastException on these raw-type casts.
                    Map memberGroup = (Map) msg.obj;
                    List listMq = (List) memberGroup.get("MQ");
                    // A null list and an empty list are handled alike, so a section's numbers are
                    // shown only when at least one entry exists.
                    if (listMq != null && !listMq.isEmpty()) {
                        activity.mqEmptyView.setVisibility(View.GONE);
                        activity.showMqNumbers(listMq);
                    } else {
                        activity.mqEmptyView.setVisibility(View.VISIBLE);
                        activity.mqEmptyView.setSecondText(activity.getString(R.string.family_no_number));
                    }
                    List listQq = (List) memberGroup.get("QQ");
                    if (listQq != null && !listQq.isEmpty()) {
                        activity.qqEmptyView.setVisibility(View.GONE);
                        activity.showQqNumbers(listQq);
                    } else {
                        activity.qqEmptyView.setVisibility(View.VISIBLE);
                        activity.qqEmptyView.setSecondText(activity.getString(R.string.family_no_number));
                    }
                    List listQl = (List) memberGroup.get("QL");
                    if (listQl != null && !listQl.isEmpty()) {
                        activity.qlEmptyView.setVisibility(View.GONE);
                        activity.showQlNumbers(listQl);
                    } else {
                        activity.qlEmptyView.setVisibility(View.VISIBLE);
                        activity.qlEmptyView.setSecondText(activity.getString(R.string.family_no_number));
                    }
                }
                break;
            case 88888:
                activity.loadingLayout.setLoadingState(LoadingState.ERROR);
                break;
            case 99999:
                activity.loadingLayout.setLoadingState(LoadingState.ERROR);
                break;
            default:
                break;
        }
    }

}
