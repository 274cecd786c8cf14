/*
 * Reads the effect-time query response and posts to the Handler either 100000001 with the
 * validName text or 100000002 with an empty string; transport failures post 88888.
 */
package com.lanvovia.xjmc.ui.activity.business.callback;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.lanvovia.xjmc.http.callback.BaseCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询业务生效失效方式回调
 * */
public class QueryEffectTimeCallback extends BaseCallback {

	public QueryEffectTimeCallback(Handler handler) {
		super(handler);
	}

	private void sendResult(int what, Object obj){
		Message msg = new Message();
		msg.what = what;
		msg.obj = obj;
		handler.sendMessage(msg);
	}
	@Override
	public void onFailure(int statusCode, String responseString, Throwable error) {
		if(!TextUtils.isEmpty(responseString)){
			handler.sendMessage(handler.obtainMessage(88888, responseString));
		}
		else{
			handler.sendMessage(handler.obtainMessage(88888));
		}
	}

	@Override
	public void onDataReceived(Object t) {
		handleResponse((JSONObject) t);
	}

	public void handleResponse(JSONObject jsonObject){
		if(jsonObject == null){
			sendResult(100000002, "");
		}
		else{
			try {
				// getJSONObject throws when the node is missing, so that case ends in the catch
				// with the failure message.
				JSONObject node = jsonObject.getJSONObject("queryEffectTime_node");
				if(node != null){
					String resultCode = node.optString("resultCode");
					if("1".equals(resultCode)){
						JSONObject resultObj = node.optJSONObject("resultObj");
						if(resultObj != null){
							// optString gives an empty string when validName is absent, so success
							// can carry empty text.
							sendResult(100000001, resultObj.optString("validName"));
						}
						else{
							sendResult(100000002, "");
						}
					}
					else{
						sendResult(100000002, "");
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				sendResult(100000002, "");
			}
		}
	}
}
