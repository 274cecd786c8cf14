/*
 * Handles the reply to a request for an SMS code by posting to the inherited Handler. parseResponse
 * reads smsPwdLogin and, whenever that node is present, sends code 10009 (its own code: 10006 is a
 * failed password login on the login screen). The message carries "success" when resultCode parses
 * to a positive number and errorCode is empty, and "fail" otherwise.
 * Transport failures post 88888 instead, with the server message when it is non-empty.
 */
package com.lanvovia.xjmc.ui.resolver;

import android.os.Handler;
import android.text.TextUtils;

import com.lanvovia.xjmc.common.AppLogger;
import com.lanvovia.xjmc.http.callback.BaseCallback;
import com.lanvovia.xjmc.utils.JsonUtils;

import org.json.JSONObject;

public class SmsCodeCallback extends BaseCallback {
	
	public SmsCodeCallback(Handler handler) {
		super(handler);
	}
	
	@Override
	public void onFailure(int status, String msg, Throwable error) {
		if (!TextUtils.isEmpty(msg)) {
			handler.sendMessage(handler.obtainMessage(
					88888, msg));
		} else {
			handler.sendMessage(handler
					.obtainMessage(88888));
		}
	}
	
	@Override
	public void onDataReceived(Object response) {
		parseResponse((JSONObject) response);
	}
	
	public void parseResponse(JSONObject response) {
		// A null reply or a missing smsPwdLogin node sends no message.
		if (null != response) {
			JSONObject jsonObject = JsonUtils.getJsonObject(response, "smsPwdLogin");
			// A missing or unparsable resultCode keeps 0, so the reply counts as fail. For
			// example, resultCode "1" with an empty errorCode gives success.
			int iResultCode = 0;
			if (null != jsonObject) {
				String sresultCode = JsonUtils.getString(jsonObject, "resultCode");

                if (!TextUtils.isEmpty(sresultCode)) {
                    try {
                        iResultCode = Integer.parseInt(sresultCode);
                    } catch (NumberFormatException e) {
                        AppLogger.error("SmsCodeResolver", e.toString());
                    }
                }

                String sErrorCode = JsonUtils.getString(jsonObject, "errorCode");

                if (iResultCode > 0 && sErrorCode.equals("")) {
                    handler.sendMessage(handler.obtainMessage(
                            10009, "success"));
                } else {
                    handler.sendMessage(handler.obtainMessage(
                            10009, "fail"));
                }
            }
		}
	}
}
