/*
 * Parses a traffic-usage query reply and reports it to the UI thread through the Handler held by
 * BaseCallback. onDataReceived casts the reply to JSONObject and hands it to parseResponse.
 * parseResponse reads the queryGprs_node object and, when it carries resultObj, packs four strings
 * into a QuadRecord sent with what 2.
 */
package com.lanvovia.xjmc.ui.resolver;

import android.os.Handler;
import android.os.Message;

import com.lanvovia.xjmc.common.AppLogger;
import com.lanvovia.xjmc.http.callback.BaseCallback;
import com.lanvovia.xjmc.model.QuadRecord;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自助查询流量
 * 
 */
public class TotalUsageRequester extends BaseCallback {

	private static final String TAG11 = TotalUsageRequester.class
			.getSimpleName();

	public TotalUsageRequester(Handler mHandler) {
		super(mHandler);
	}
	
	/** 发送查询结果 */
	private void sendResult(int success, Object object) {
		// Every result goes out as a fresh Message whose what is 1 on the failure paths and 2 when
		// a record was parsed.
		Message msg = new Message();
		msg.what = success;
		msg.obj = object;
		handler.sendMessage(msg);
	}

	@Override
	public void onFailure(int status, String msg, Throwable error) {
		AppLogger.debug(TAG11, ">>>>>>>>>>>reportgkrespFailed");
		sendResult(1, "");
	}

	@Override
	public void onDataReceived(Object response) {
		 parseResponse((JSONObject) response);
	}

	public void parseResponse(JSONObject response) {
		AppLogger.debug(TAG11, ">>>>>>>>>>>reportgkresp onResponseSuccess:"
				+ response);
		if (response == null) {
			sendResult(1, "");
			return;
		}
		try {
			JSONObject json = response.getJSONObject("queryGprs_node");

			if (json == null) {
				throw new JSONException("queryGprs_node is not a jsonobject!!!");
			}

			// When resultObj is absent, failure (1) is sent.
			if (json.has("resultObj")) {
				JSONObject jobj = json.getJSONObject("resultObj");
				// The first to fourth slots hold totalFlow, usedFlow, dayFlow and util in that
				// order. A missing key throws and ends in a what 1 message.
				QuadRecord record = new QuadRecord();
				record.setFirst(jobj.getString("totalFlow"));
				record.setSecond(jobj.getString("usedFlow"));
				record.setThird(jobj.getString("dayFlow"));
				record.setFourth(jobj.getString("util"));
				sendResult(2, record);
			} else {
				sendResult(1, "");
			}
		} catch (JSONException e) {
			AppLogger.debug(TAG11, ">>>>>>>>>>>reportgkrespExp:"
					+ e.toString());
			sendResult(1, "");
		}
	}
	
	

}
