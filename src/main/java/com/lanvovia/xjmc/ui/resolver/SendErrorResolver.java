/*
 * Reports the outcome of an error-report upload as empty messages on the inherited Handler. It
 * sends 1 when sendErrorInfo_node has resultCode 1, and -1 for any other code or a transport
 * failure.
 */
package com.lanvovia.xjmc.ui.resolver;

import android.os.Handler;

import com.lanvovia.xjmc.http.callback.BaseCallback;
import com.lanvovia.xjmc.utils.JsonUtils;

import org.json.JSONObject;

public class SendErrorResolver extends BaseCallback {

	public SendErrorResolver(Handler handler) {
		super(handler);
	}

	@Override
	public void onFailure(int status, String msg, Throwable error) {
		if (handler != null) {
			handler.sendEmptyMessage(-1);
		}
	}

	@Override
	public void onDataReceived(Object response) {
		parseResponse((JSONObject) response);
	}

	public void parseResponse(JSONObject response) {
		// A null handler or reply, or a reply without sendErrorInfo_node, sends nothing.
		if (handler != null && response != null) {
			JSONObject jsonObject = JsonUtils.getJsonObject(response, "sendErrorInfo_node");
			if (jsonObject != null) {
				if (1 == JsonUtils.getInt(jsonObject, "resultCode")) {
                    // 成功发送错误报告
                    handler.sendEmptyMessage(1);
				} else {
					handler.sendEmptyMessage(-1);
				}
			}
		}
	}

}
