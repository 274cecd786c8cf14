/*
 * Parses a per-day traffic reply into a list of KindItem rows and reports it through the inherited
 * Handler. parseResponse reads the queryGprs_Node object, with a capital N unlike the other
 * traffic replies. If that object has resultObj, parseDayList turns the array into items and sends
 * them with what 2. Null replies, transport failures and JSON errors all send what 1 with an empty
 * string.
 */
package com.lanvovia.xjmc.ui.resolver;

import android.os.Handler;
import android.os.Message;

import com.lanvovia.xjmc.common.AppLogger;
import com.lanvovia.xjmc.http.callback.BaseCallback;
import com.lanvovia.xjmc.model.KindItem;
import com.lanvovia.xjmc.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自助查询流量
 * 
 */
public class DailyUsageRequester extends BaseCallback {

	private static final String TAG12 = DailyUsageRequester.class
			.getSimpleName();

	public DailyUsageRequester(Handler mHandler) {
		super(mHandler);
	}
	
	/** 解析每日流量记录 */
	private void parseDayList(JSONArray array) throws JSONException{
		if(array != null){
			List<KindItem> list = new ArrayList<KindItem>();
			for(int i = 0;i < array.length(); i++){
				JSONObject js = array.getJSONObject(i);
				KindItem item = new KindItem();
				item.setKind(js.getInt("dayNum"));
				item.setFirst(js.getString("dayTotal"));

				// gprsDayFlux is optional: when it comes back null, the second to fourth slots
				// (2G, 3G and 4G flux) stay unset, but the row is still added.
				JSONObject gprsDayFlux = JsonUtils.getJsonObject(js, "gprsDayFlux");
				if(gprsDayFlux != null){
					item.setSecond(gprsDayFlux.getString("gprs2GFlux"));
					item.setThird(gprsDayFlux.getString("gprs3GFlux"));
					item.setFourth(gprsDayFlux.getString("gprs4GFlux"));
				}
				
				list.add(item);
			}
			sendResult(2, list);
		}else{
			// A null array still counts as success, so the receiver must accept what 2 with a null
			// obj.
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
		AppLogger.debug(TAG12, ">>>>>>>>>>>reportrbrespFailed");
		sendResult(1, "");
	}

	@Override
	public void onDataReceived(Object response) {
		 parseResponse((JSONObject) response);
	}

	public void parseResponse(JSONObject response) {
		AppLogger.debug(TAG12, ">>>>>>>>>>>reportrbresp onResponseSuccess:"
				+ response);
		if (response == null) {
			sendResult(1, "");
			return;
		}
		try {
			JSONObject json = response.getJSONObject("queryGprs_Node");

			if (json == null) {
				throw new JSONException("queryGprs_Node is not a jsonobject!!!");
			}

			if(json.has("resultObj")){
				parseDayList(json.getJSONArray("resultObj"));
			}else{
				sendResult(1, "");
			}

		} catch (JSONException e) {
			AppLogger.debug(TAG12, ">>>>>>>>>>>reportrbrespExp:"
					+ e.toString());
			sendResult(1, "");
		}
	}
}
