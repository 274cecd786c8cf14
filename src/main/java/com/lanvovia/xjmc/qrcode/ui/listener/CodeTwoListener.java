/*
 * Handles the reply to a TV login by QR code (freeLogin_node): what 1 when resultCode is positive
 * and errorCode empty, otherwise what 0 with the server's error text (empty when it sent none).
 * A transport failure also posts 0, with the failure text.
 */
package com.lanvovia.xjmc.qrcode.ui.listener;

import android.os.Handler;
import android.text.TextUtils;

import com.lanvovia.xjmc.http.callback.BaseCallback;
import com.lanvovia.xjmc.utils.JsonUtils;

import org.json.JSONObject;

public class CodeTwoListener extends BaseCallback {

	public CodeTwoListener(Handler handler) {
		super(handler);
	}

	@Override
	public void onFailure(int status, String msg, Throwable error) {
		handler.sendMessage(handler.obtainMessage(0, msg == null ? "" : msg));
	}

	@Override
	public void onDataReceived(Object response) {
		parseResponse(response instanceof JSONObject ? (JSONObject) response : null);
	}

	public void parseResponse(JSONObject response) {
		JSONObject node = response == null ? null : JsonUtils.getJsonObject(response, "freeLogin_node");
		if (node == null) {
			handler.sendMessage(handler.obtainMessage(0, ""));
			return;
		}
		int resultCode = 0;
		String sResultCode = JsonUtils.getString(node, "resultCode");
		if (!TextUtils.isEmpty(sResultCode)) {
			try {
				resultCode = Integer.parseInt(sResultCode);
			} catch (NumberFormatException e) {
				resultCode = 0;
			}
		}
		if (resultCode > 0 && "".equals(JsonUtils.getString(node, "errorCode"))) {
			handler.sendMessage(handler.obtainMessage(1));
		} else {
			handler.sendMessage(handler.obtainMessage(0, JsonUtils.getString(node, "errorMessage")));
		}
	}
}
