/*
 * Handles a password-reset reply and a transport failure by posting messages to the Handler held
 * by BaseCallback. parseResponse reads resetPwd_node. It sends code 10012 with the result code
 * when resultCode parses to a positive number and errorCode is empty. Otherwise it sends 10013
 * with errorMessage, if that is non-empty.
 */
package com.lanvovia.xjmc.ui.resolver;

import android.os.Handler;
import android.text.TextUtils;

import com.lanvovia.xjmc.common.AppLogger;
import com.lanvovia.xjmc.http.callback.BaseCallback;
import com.lanvovia.xjmc.utils.JsonUtils;

import org.json.JSONObject;

public class ResetPwdResolver extends BaseCallback {

	public ResetPwdResolver(Handler handler) {
		super(handler);
	}

	@Override
	public void onFailure(int status, String msg, Throwable error) {
		// Failures post 88888, carrying the server message only when it is non-empty.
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
		// A missing or unparsable resultCode leaves 0, which routes to the error branch. If
		// errorMessage is also empty, nothing is sent.
		int iResultCode = 0;
		JSONObject jsonObject = JsonUtils.getJsonObject(response, "resetPwd_node");
		if (null != jsonObject) {
			String errorCode = JsonUtils.getString(jsonObject, "errorCode");
			String resultCode = JsonUtils.getString(jsonObject, "resultCode");
			String errorDetails = JsonUtils.getString(jsonObject, "errorMessage");

			if (!TextUtils.isEmpty(resultCode)) {
				try {
					iResultCode = Integer.parseInt(resultCode);
				} catch (NumberFormatException e) {
					AppLogger.error("CheckUserResolver", e.toString());
				}
			}

			if (iResultCode > 0 && errorCode.equals("")) {
				handler.sendMessage(handler.obtainMessage(
						10012, resultCode));
			} else if (!TextUtils.isEmpty(errorDetails)) {
				handler.sendMessage(handler.obtainMessage(
						10013, errorDetails));
			}
		}
	}
}
