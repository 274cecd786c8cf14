/*
 * Applies numbered messages to an H5BaseFragment: 8193 loads the fragment url once a web view
 * exists, 4097 sets the title bar text from msg.obj, and 8195 starts login for result using that
 * same code as the request code.
 */
package com.lanvovia.xjmc.ui.activity.home.fragments;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.lanvovia.xjmc.R;

@SuppressLint("HandlerLeak")
class H5BaseFragmentHandler extends Handler {
	
	final H5BaseFragment fragment;
	
	H5BaseFragmentHandler(H5BaseFragment f) {
		this.fragment = f;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		/** 加载页面 */
		case 8193:
			if (fragment.webView != null) {
				fragment.webView.loadUrl(fragment.url);
			}
			break;
		/** 更新标题 */
		case 4097:
			// msg.obj must be non-null here because toString is called on it; an empty title falls
			// back to the new_xjmcc string.
			String title = msg.obj.toString();
			if (TextUtils.isEmpty(title))
				fragment.titleWidget.setTitle(fragment.getResources().getString(
						R.string.new_xjmcc));
			else
				fragment.titleWidget.setTitle(title);
			break;
		case 8195:
			fragment.startLoginForResult(8195);
			break;
		default:
			break;
		}
	}
	
}
