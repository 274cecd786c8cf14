/*
 * Parses the transact-business response and messages the Handler: what 8 when resultCode is "1",
 * otherwise 88888 with the errorMessage text. A null response or a missing transactBusiness_node
 * sends nothing. onFinish closes the dialog through DialogUtils after the base class finishes.
 */
package com.lanvovia.xjmc.ui.activity.business.callback;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.lanvovia.xjmc.common.AppLogger;
import com.lanvovia.xjmc.http.callback.BaseCallback;
import com.lanvovia.xjmc.utils.DialogUtils;
import com.lanvovia.xjmc.utils.JsonUtils;

import org.json.JSONObject;

public class TransactBusinessCallback extends BaseCallback {

    private static final String TAG = TransactBusinessCallback.class.getSimpleName();

    public TransactBusinessCallback(Handler handler, Context context) {
        super(handler, context);
    }

    @Override
    public void onFailure(int statusCode, String responseString, Throwable error) {
        if (!TextUtils.isEmpty(responseString)) {
            handler.sendMessage(handler.obtainMessage(88888, responseString));
        } else {
            handler.sendMessage(handler.obtainMessage(88888));
        }
    }

    @Override
    public void onDataReceived(Object t) {
        parseResponse((JSONObject) t);
    }

    public void parseResponse(JSONObject response) {
        if (null == response) {
            return;
        }

        JSONObject node = JsonUtils.getJsonObject(response, "transactBusiness_node");
        if (null == node) {
            return;
        }

        String errorMessageInString = JsonUtils.getString(node, "errorMessage");
        String resultCodeInString = JsonUtils.getString(node, "resultCode");
        int resultCode = 0;
        if (!TextUtils.isEmpty(resultCodeInString)) {
            try {
                // An unparsable code is logged and leaves resultCode at 0, which the check below
                // treats as failure.
                resultCode = Integer.parseInt(resultCodeInString);
            } catch (NumberFormatException e) {
                AppLogger.error(TAG, e.toString());
            }
        }

        // Only the exact text "1" succeeds: "01" parses to 1 but fails the string comparison.
        if (resultCode > 0 && resultCodeInString.equals("1")) {
            handler.sendMessage(handler.obtainMessage(8));
        } else {
            handler.sendMessage(handler.obtainMessage(88888, errorMessageInString));
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        DialogUtils.dismissDialog(context);
    }
}
