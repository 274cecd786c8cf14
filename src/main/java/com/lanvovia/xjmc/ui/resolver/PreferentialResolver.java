/*
 * Parses a promotions reply into three lists of PreferentialContent and reports them through the
 * inherited Handler as one map. parseResponse reads actNode and checks that resultCode equals 1
 * and that resultObj exists. It then fills the allProActs, selfActs and clientActs lists kept in
 * fields, and dispatchActs puts them under keys 0, 1 and 2 and sends the map with what 2. A null
 * reply or a transport failure sends what 1; a JSON error is only logged and sends nothing.
 */
package com.lanvovia.xjmc.ui.resolver;

import android.os.Handler;
import android.os.Message;

import com.lanvovia.xjmc.common.AppLogger;
import com.lanvovia.xjmc.http.callback.BaseCallback;
import com.lanvovia.xjmc.model.PreferentialContent;
import com.lanvovia.xjmc.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PreferentialResolver extends BaseCallback{
	
	/**<选择优惠活动的map*/
	Map actMap = new HashMap();
	
	/**<自身优惠活动的list*/
	List selfActList = null;
	
	/**<clientActs优惠活动的list*/
	List clientActList = null;
	
	/**<所有产品的优惠活动的List*/
	List allProActList = null;
	
	/**<其他优惠活动的list*/
	List otherActList = null;


	public PreferentialResolver(Handler handler) {
		super(handler);
	}

	/** 发送通知 */
	private void sendResult(int success, Object object) {
		Message msg = new Message();
		msg.what = success;
		msg.obj = object;
		handler.sendMessage(msg);
	}
	
	/** 解析自己的优惠活动  **/
	private void parseSelfActs(JSONObject jobj)throws JSONException{
		// When selfActs is absent, the field is left as it was, which is null if no earlier reply
		// set it. Each parse that finds the key replaces the list instead of appending to it.
		if ( jobj.has("selfActs")) {
			selfActList = new ArrayList();
			JSONArray array = jobj.getJSONArray("selfActs");
			// Each element must carry all six string keys. One missing key throws and abandons the
			// rest of the reply with no message sent.
			for (int i = 0; i < array.length(); i++) {
				JSONObject js = array.getJSONObject(i);
				PreferentialContent pc = new PreferentialContent();
				pc.setId(js.getString("id"));
				pc.setActTitle(js.getString("actTitle"));
				pc.setActShortDesc(js.getString("actShortDesc"));
				pc.setActImageUrl(js.getString("actImageUrl"));
				pc.setActUrl(js.getString("actUrl"));
				pc.setCity(js.getString("city"));
				selfActList.add(pc);
			}
		} 
		
	}
	/**
	 * 解析clientActs活动
	 * @param jobj
	 * @throws JSONException
	 */
	private void parseClientActs(JSONObject jobj)throws JSONException{
		if (jobj.has("clientActs")) {
			clientActList = new ArrayList();
			JSONArray array = jobj.getJSONArray("clientActs");
			for (int i = 0; i < array.length(); i++) {
				JSONObject js = array.getJSONObject(i);
				PreferentialContent pc = new PreferentialContent();
				pc.setId(js.getString("id"));
				pc.setActTitle(js.getString("actTitle"));
				pc.setActShortDesc(js.getString("actShortDesc"));
				pc.setActImageUrl(js.getString("actImageUrl"));
				pc.setActUrl(js.getString("actUrl"));
				pc.setCity(js.getString("city"));
				clientActList.add(pc);
			}
		} 
		
	}
	
	/**
	 * 解析所有产品的活动
	 * @param jobj
	 * @throws JSONException
	 */
	private void parseAllProActs(JSONObject jobj)throws JSONException{
		if (jobj.has("allProActs")) {
			allProActList = new ArrayList();
			JSONArray array = jobj.getJSONArray("allProActs");
			for (int i = 0; i < array.length(); i++) {
				JSONObject js = array.getJSONObject(i);
				PreferentialContent pc = new PreferentialContent();
				pc.setId(js.getString("id"));
				pc.setActTitle(js.getString("actTitle"));
				pc.setActShortDesc(js.getString("actShortDesc"));
				pc.setActImageUrl(js.getString("actImageUrl"));
				pc.setActUrl(js.getString("actUrl"));
				pc.setCity(js.getString("city"));
				allProActList.add(pc);
			}
		} 
		
	}
	/**
	 * 分配各个活动
	 */
	private void dispatchActs(){
		// The keys are fixed: 0 for all-product activities, 1 for own activities and 2 for client
		// activities. A list whose key was absent goes in as null or as the list from an earlier
		// reply. The same actMap field object is sent on every reply.
		actMap.put(0, allProActList);
		actMap.put(1, selfActList);
		actMap.put(2, clientActList);
		sendResult(2, actMap);
	}
	@Override
	public void onFailure(int status, String msg, Throwable error) {
		sendResult(1, "");
	}

	@Override
	public void onDataReceived(Object response) {
		parseResponse((JSONObject) response);
	}

	public void parseResponse(JSONObject response) {
		if (response == null) {
			sendResult(1, "");
			return;
		}
		JSONObject json;
		try {
			json = response.getJSONObject("actNode");
			String restCode = JsonUtils.getString(json, "resultCode");
			JsonUtils.getString(json, "errorCode");
			// Only resultCode 1 together with a resultObj leads to a dispatch. Any other code
			// sends failure (1).
			if (Integer.valueOf(restCode) == 1
					 && json.has("resultObj")) {
				JSONObject jobj = json.getJSONObject("resultObj");
				parseAllProActs(jobj);
				parseSelfActs(jobj);
				parseClientActs(jobj);
				dispatchActs();
			} else {
				sendResult(1, "");
			}
		} catch (JSONException | NumberFormatException e) {
			AppLogger.error("RequestPreferentialResolver",
					"---------onResponseSuccess()----Exp:" + e.toString());
			sendResult(1, "");
		}
	}
}
