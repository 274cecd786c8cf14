/*
 * Receives the cancel request's outcome on the adapter's mHandlerTuiDing, which
 * ConfirmCancelClickListener hands to CancelSubscribeHandler, and turns each message code into a
 * toast or a dialog.
 */
package com.lanvovia.xjmc.ui.activity.ordermeal.adapter;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.ui.activity.ordermeal.OrderMealSubscribeActivity;

    class MealCancelHandler extends Handler {
        final OrderMealAdapter adapter;

        MealCancelHandler(OrderMealAdapter adapter) {
            this.adapter = adapter;
        }

        @SuppressWarnings("deprecation")
        @Override
        public void handleMessage(Message msg) {
            int msgWhat = msg.what;
            Object retObj = msg.obj;
            if (msgWhat == 99999) {
                Toast.makeText(adapter.mContext, adapter.mContext.getString(R.string.response_code_200),
                        Toast.LENGTH_SHORT).show();
            } else if (msgWhat == 88888) {
                Toast.makeText(adapter.mContext, adapter.mContext.getString(R.string.request_error_request),
                        Toast.LENGTH_SHORT).show();
            } else if (msgWhat == 2236962) {
                // On what 2236962 it shows the cancel success notice through busiSuccDialog, which
                // may also send MSG_TAG to the adapter's outer handler, then reloads the list when
                // the context is an OrderMealSubscribeActivity.
                adapter.busiSuccDialog(adapter.mContext.getString(
                        R.string.busi_alipay_auth_cancel_suc));
                if (adapter.mContext instanceof OrderMealSubscribeActivity) {
                    ((OrderMealSubscribeActivity) adapter.mContext).refreshData(true);
                }
            } else if (msgWhat == 1118481) {
                // On what 1118481 only a String payload is shown; any other payload is ignored,
                // and so is any code not listed here.
                if (retObj instanceof String) {
                    Toast.makeText(adapter.mContext,
                            (String) retObj,
                            Toast.LENGTH_SHORT).show();
                }
            }
        }

    }
