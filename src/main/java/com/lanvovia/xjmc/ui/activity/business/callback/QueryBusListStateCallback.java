/*
 * Parses the business-state query response into BusinessSwitch records and reports to the Handler.
 * A success result code sends what 2 with the record list. A non-success code, a null response or
 * any parse error sends what 1 with an error text. Transport failures send 88888 with the response
 * text when there is one.
 */
package com.lanvovia.xjmc.ui.activity.business.callback;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.lanvovia.xjmc.common.AppLogger;
import com.lanvovia.xjmc.http.callback.BaseCallback;
import com.lanvovia.xjmc.ui.activity.business.model.BusinessSwitch;
import com.lanvovia.xjmc.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 查询业务状态回调
 * */
public class QueryBusListStateCallback extends BaseCallback {
	
	/**
	 * The same instance is sent with every success message and is never cleared here, so records
	 * from each handled response are appended after earlier ones.
	 */
	private List resultList = new ArrayList();

	public QueryBusListStateCallback(Handler handler) {
		super(handler);
	}

	private void sendResult(int what, Object obj) {
		Message msg = new Message();
		msg.what = what;
		msg.obj = obj;
		handler.sendMessage(msg);
	}

	@Override
	public void onFailure(int statusCode, String responseString, Throwable error) {
		if (!TextUtils.isEmpty(responseString)) {
			handler.sendMessage(handler.obtainMessage(88888,
					responseString));
		} else {
			handler.sendMessage(handler.obtainMessage(88888));
		}
	}

	@Override
	public void onDataReceived(Object t) {
		handleResponse((JSONObject) t);
	}

	public void handleResponse(JSONObject jsonObject) {
		if (jsonObject == null) {
			sendResult(1, "");
		} else {
			try {
				JSONObject node = jsonObject
						.getJSONObject("queryBusListState_node");
				String resultCode = JsonUtils.getString(node, "resultCode");
				String errorCode = JsonUtils.getString(node, "errorCode");
				// A non-numeric resultCode throws NumberFormatException, which the catch below
				// turns into the parse-error message.
				if (Integer.valueOf(resultCode).intValue() == 1) {
					// When resultObj is absent the current list is sent as the success reply.
					if (node.has("resultObj")) {
						JSONArray resultObj = JsonUtils.getJSONArray(node,
								"resultObj");
						if (resultObj != null && resultObj.length() > 0) {
							int length = resultObj.length();
							for (int i = 0; i < length; i++) {
								JSONObject object = resultObj.getJSONObject(i);
								BusinessSwitch bisSwitch = new BusinessSwitch();
								// Each of these fields is required; a missing one throws and
								// aborts the whole parse, while openNum below is optional.
								bisSwitch.setSid(object.getString("sid"));
								bisSwitch.setBid(object.getString("bid"));
								bisSwitch.setOpenEffectWay(object.getString("openEffectWay"));
								bisSwitch.setCloseEffectWay(object.getString("closeEffectWay"));
								bisSwitch.setNeedSMSCode(object.getString("needSMSCode"));
								bisSwitch.setNeedValiPwd(object.getString("needValiPwd"));
								bisSwitch.setIsOpen(object.getString("isOpen"));
								bisSwitch.setEffectTime(object.getString("effectTime"));
								bisSwitch.setCloseTime(object.getString("closeTime"));
								if(object.has("openNum")){
								    bisSwitch.setOpenNum(object.getString("openNum"));
								}
								resultList.add(bisSwitch);
							}
							sendResult(2,
									resultList);
						} else {
							// An empty array yields one placeholder record with only isOpen set to
							// "1".
							BusinessSwitch bisSwitch = new BusinessSwitch();
							bisSwitch.setIsOpen("1");
							resultList.add(bisSwitch);
							sendResult(2,
									resultList);
						}
					} else {
						sendResult(2,
								resultList);
					}
				} else {
					String errMsg = JsonUtils.getString(node, "errorMessage");
					sendResult(1, errMsg);
				}
			} catch (Exception e) {
				// Catches JSON and number errors alike, replying with what 1 and a fixed text.
				AppLogger
						.debug("RequestPreferentialResolver",
								"---------onResponseSuccess()----Exp:"
										+ e.toString());
				sendResult(1, "解析异常");
			}
		}
	}

}
