/*
 * Callback that turns the flow-query JSON into a FlowData with its FlowUsage and reports the
 * outcome to the handler given at construction. Success posts message 1 with the FlowData. A null
 * response, a resultCode other than 1, a missing resultObj or a parsing error posts message 2 with
 * an error text or an empty string. Transport failures arrive through onFailure and post message
 * 88888 instead.
 */
package com.lanvovia.xjmc.ui.activity.flow.response;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.lanvovia.xjmc.common.AppLogger;
import com.lanvovia.xjmc.http.callback.BaseCallback;
import com.lanvovia.xjmc.ui.activity.flow.model.FlowData;
import com.lanvovia.xjmc.ui.activity.flow.model.FlowUsage;
import com.lanvovia.xjmc.utils.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class FlowQueryHandler extends BaseCallback {
	
	private static final String TAG = FlowQueryHandler.class.getSimpleName();

	public FlowQueryHandler(Handler handler) {
		super(handler);
	}

	private void postResult(int what, Object obj) {
		Message msg = new Message();
		msg.what = what;
		msg.obj = obj;
		handler.sendMessage(msg);
	}

	@Override
	public void onFailure(int errorCode, String errorMsg, Throwable cause) {
		// The error text goes along as obj only when it is non-empty, so the receiver must allow a
		// null obj.
		if (!TextUtils.isEmpty(errorMsg)) {
			handler.sendMessage(handler.obtainMessage(88888, errorMsg));
		} else {
			handler.sendMessage(handler.obtainMessage(88888));
		}
	}

	@Override
	public void onDataReceived(Object obj) {
		// A null obj passes the cast and is reported as failure 2; any object that is not a
		// JSONObject makes the cast throw before parsing starts.
		handleResponse((JSONObject) obj);
	}

	public void handleResponse(JSONObject response) {
		if (response == null) {
			postResult(2, "");
		} else {
			try {
				JSONObject querySWGJHome_node = response.getJSONObject("querySWGJHome_node");

				// A non-numeric resultCode throws NumberFormatException, which is caught below and
				// reported as failure 2.
				Integer resultCode = Integer.valueOf(JsonUtils.getString(querySWGJHome_node, "resultCode"));

				// Both conditions are needed: resultCode 1 without a resultObj node still takes
				// the failure branch and reports errorMessage.
				if (resultCode.intValue() == 1 && querySWGJHome_node.has("resultObj")) {

					JSONObject resultObj = querySWGJHome_node.getJSONObject("resultObj");

					FlowData flowData = new FlowData();

					String JRYY = JsonUtils.getString(resultObj, "JRYY");
					flowData.setJRYY(JRYY);

					String timestamp = JsonUtils.getString(resultObj, "timestamp");
					flowData.setTimestamp(timestamp);

					String DYYY = JsonUtils.getString(resultObj, "DYYY");
					flowData.setDYYY(DYYY);

					String TCW = JsonUtils.getString(resultObj, "TCW");
					flowData.setTCW(TCW);

					String JJSR = JsonUtils.getString(resultObj, "JJSR");
					flowData.setJJSR(JJSR);

					JSONObject DQLL = JsonUtils.getJsonObject(resultObj, "DQLL");
					// The usage object is linked back to flowData here and attached to it below,
					// so the two objects refer to each other.
					FlowUsage flowUsage = new FlowUsage(flowData);

					String total = JsonUtils.getString(DQLL, "total");
					flowUsage.setTotal(total);

					String remain = JsonUtils.getString(DQLL, "remain");
					flowUsage.setRemain(remain);

					String used = JsonUtils.getString(DQLL, "used");
					flowUsage.setUsed(used);

					String util = JsonUtils.getString(DQLL, "util");
					flowUsage.setUtil(util);

					flowData.setmDQLL(flowUsage);

					postResult(1, flowData);

				} else {
					String errorMessage = JsonUtils.getString(querySWGJHome_node, "errorMessage");
					postResult(2, errorMessage);
				}

			} catch (JSONException | NumberFormatException e) {
				AppLogger.debug(TAG,"---------onResponseSuccess()----Exp:" + e.toString());
				postResult(2, "");
			}

		}
	}

}
