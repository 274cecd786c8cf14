/*
 * Turns the outcome of a business order or cancel request into Handler messages: an empty message
 * 559240 on success, or message 279620 carrying the error text on failure.
 */
package com.lanvovia.xjmc.ui.activity.business.callback;

import android.os.Handler;
import android.os.Message;

import com.lanvovia.xjmc.ui.resolver.TransactBusinessResolver;

import org.json.JSONObject;

/**
 * 此类用于处理业务订购或退订的回调
 * */
public class BusinessSwitchCallback extends TransactBusinessResolver {

	public BusinessSwitchCallback(Handler handler) {
		super(handler);
	}

	@Override
	protected void onSuccess(JSONObject jsonObject) {
		handler.sendEmptyMessage(559240);
	}

	@Override
	protected void onFailure(String errorMsg) {
		Message msg = Message.obtain();
		msg.what = 279620;
		msg.obj = errorMsg;
		handler.sendMessage(msg);
	}

}
