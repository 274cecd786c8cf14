/*
 * Delayed task that sends the transactBusiness request for the activity's current business record.
 * The reply goes to the activity's businessHandler through a BusinessSwitchCallback.
 */
package com.lanvovia.xjmc.ui.activity.flow;

import com.lanvovia.xjmc.net.HttpJsonResolver;
import com.lanvovia.xjmc.net.TemplateUtils;
import com.lanvovia.xjmc.ui.activity.business.callback.BusinessSwitchCallback;

class BusinessTransactRunnable implements Runnable {
    final HousekeeperActivity activity;

    BusinessTransactRunnable(HousekeeperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Reads the activity's businessInfo field, not the record passed to checkBusinessResult,
        // so that field must be set before this runs.
        String sid = activity.businessInfo.getSid();
        String btype = activity.businessInfo.getB_mold();
        String template = "jsonParam=[{\"dynamicURI\":\"/business\",\"dynamicParameter\":"
                +
                "{\"method\":\"transactBusiness\",\"busiNum\":\"@1\",\"operType\":\"@2\",\"type\":\"@3\"}," +
                "\"dynamicDataNodeName\":\"transactBusiness_node\"}]";
        // The three values line up with @1, @2 and @3 in the order given: the sid, the fixed
        // operType "0", then the record's b_mold.
        HttpJsonResolver.sendGet(activity, TemplateUtils.formatTemplate(template, sid, "0", btype),
                new BusinessSwitchCallback(activity.businessHandler));
    }
}
