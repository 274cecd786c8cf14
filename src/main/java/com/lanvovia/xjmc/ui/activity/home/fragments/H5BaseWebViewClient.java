/*
 * Keeps the fragment's web view on the page it first loaded: every link it would follow is handed
 * to WebViewLauncher with all three flags false, and returning true stops this view from loading
 * it.
 */
package com.lanvovia.xjmc.ui.activity.home.fragments;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanvovia.xjmc.ui.activity.webview.launcher.WebViewLauncher;

class H5BaseWebViewClient extends WebViewClient {
	
	final H5BaseFragment fragment;
	
	H5BaseWebViewClient(H5BaseFragment f) {
		this.fragment = f;
	}
	
	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		WebViewLauncher.startWebViewWithFlags(fragment.getActivity(), url, false, false,
				false);
		return true;
	}
	
}
