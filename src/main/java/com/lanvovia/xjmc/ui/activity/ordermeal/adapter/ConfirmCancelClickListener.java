/*
 * Runs when the user confirms a cancel in the dialog. It closes the dialog and reads the record at
 * the stored position from the adapter's list. It sends a cancel request only if the record has a
 * busiCode and the network is up, and the reply goes to a CancelSubscribeHandler built on the
 * adapter's mHandlerTuiDing.
 */
package com.lanvovia.xjmc.ui.activity.ordermeal.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.net.HttpJsonResolver;
import com.lanvovia.xjmc.net.TemplateUtils;
import com.lanvovia.xjmc.ui.activity.o_bus.callback.CancelSubscribeHandler;
import com.lanvovia.xjmc.ui.activity.ordermeal.model.OrderMealRecord;
import com.lanvovia.xjmc.utils.ConfirmDialog;

    class ConfirmCancelClickListener implements View.OnClickListener {
        final OrderMealAdapter adapter;
        private final int position;
        private final ConfirmDialog dialog;

        ConfirmCancelClickListener(OrderMealAdapter adapter, int position, ConfirmDialog dialog) {
            this.adapter = adapter;
            this.position = position;
            this.dialog = dialog;
        }

        @SuppressWarnings("deprecation")
        @Override
        public void onClick(View v) {
            // The record is looked up at click time, so the list index must still match the row
            // that opened the dialog.
            OrderMealRecord result = (OrderMealRecord) adapter.mealResList.get(position);
            dialog.dismiss();
            String busiCode = result.getBusiCode();
            // A missing or empty busiCode shows the busi_remark toast and sends no request.
            if (!TextUtils.isEmpty(busiCode)) {
                if (TemplateUtils.isNetworkConnected()) {
                    CancelSubscribeHandler jh = new CancelSubscribeHandler(adapter.mHandlerTuiDing, adapter.mContext);
                    jh.setLoadingText(R.string.loading_cancel_package);
                    // fills the trade id into the request template
                    String url = TemplateUtils.formatTemplate(OrderMealAdapter.BUSI_OPRATE_JSON, result.getTradeId());
                    // The request goes out as a GET through HttpJsonResolver, with the formatted
                    // template as its URL.
                    HttpJsonResolver.sendGet(adapter.mContext, url, jh);
                } else {
                    Toast.makeText(adapter.mContext, R.string.toast_no_network,
                            Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(adapter.mContext, R.string.busi_remark,
                        Toast.LENGTH_SHORT).show();
            }
        }
    }
