/*
 * Parses a monthly traffic reply into label/value pairs and reports them through the inherited
 * Handler. parseResponse reads queryGprs_node. When resultObj is present, parseMonthList converts
 * each element's month and flow strings into a LabelValue and sends the list with what 2. A null
 * reply, a transport failure or any JSON error sends what 1 with an empty string instead.
 */
package com.lanvovia.xjmc.ui.resolver;

import android.os.Handler;
import android.os.Message;

import com.lanvovia.xjmc.common.AppLogger;
import com.lanvovia.xjmc.http.callback.BaseCallback;
import com.lanvovia.xjmc.model.LabelValue;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自助查询流量
 * 
 */
public class SixMonthRequester extends BaseCallback {

	private static final String TAG13 = SixMonthRequester.class
			.getSimpleName();

	public SixMonthRequester(Handler mHandler) {
		super(mHandler);
	}
	
	/** 解析月流量记录 */
	private void parseMonthList(JSONArray array) throws JSONException{
		if(array != null){
			List<LabelValue> list = new ArrayList<LabelValue>();
			for(int i = 0;i < array.length(); i++){
				JSONObject js = array.getJSONObject(i);
				LabelValue item = new LabelValue();
				// month becomes the label and flow the value. Both are read as strings, so a
				// missing key throws and the whole reply ends as what 1.
				item.setLabel(js.getString("month"));
				item.setValue(js.getString("flow"));
				list.add(item);
			}
			sendResult(2, list);
		}else{
			sendResult(2, null);
		}
	}
	
	/** 发送查询结果 */
	private void sendResult(int success, Object object) {
		Message msg = new Message();
		msg.what = success;
		msg.obj = object;
		handler.sendMessage(msg);
	}

	@Override
	public void onFailure(int status, String msg, Throwable error) {
		AppLogger.debug(TAG13, ">>>>>>>>>>>reportybrespFailed");
		sendResult(1, "");
	}

	@Override
	public void onDataReceived(Object response) {
		 parseResponse((JSONObject) response);
	}

	public void parseResponse(JSONObject response) {
		AppLogger.debug(TAG13, ">>>>>>>>>>>reportybresp onResponseSuccess:"
				+ response);
		if (response == null) {
			sendResult(1, "");
			return;
		}
		try {
			JSONObject json = response.getJSONObject("queryGprs_node");

			if (json == null) {
				throw new JSONException("queryGprs_Node is not a jsonobject!!!");
			}

			// If there is no resultObj, failure is sent.
			if(json.has("resultObj")){
				parseMonthList(json.getJSONArray("resultObj"));
			}else{
				sendResult(1, "");
			}

		} catch (JSONException e) {
			AppLogger.debug(TAG13, ">>>>>>>>>>>reportybrespExp:"
					+ e.toString());
			sendResult(1, "");
		}
	}
}
