package com.lanvovia.xjmc.ui.activity.home.adapter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.lanvovia.xjmc.model.BannerEntity;
import com.lanvovia.xjmc.ui.nav.ActivityLauncher;

class BannerClickListener implements View.OnClickListener {

	final AdatperBanner banner;
	private final BannerEntity item;
	private final ViewGroup container;

	BannerClickListener(AdatperBanner banner, BannerEntity item, ViewGroup container) {
		this.banner = banner;
		this.item = item;
		this.container = container;
	}

	@Override
	public void onClick(View v) {
		// Requires the entity to carry a share bean.
		String url = item.getShareBean().getUrl();
		String shareContent = item.getShareBean().getShareContent();
		String shateLink = item.getShareBean().getShareLink();
		if (!TextUtils.isEmpty(url)) {
			if (url.startsWith("xjmcc://")) {
				banner.context.startActivity(new Intent(
						"android.intent.action.xjmcc.VIEW", Uri.parse(url)));
			} else if (url.startsWith("http://") || url.startsWith("https://")) {
				banner.openShareLink(container, url, shareContent, shateLink,item.getShareBean().getId(),item.getShareBean().getCallBack());
			} else {
				String planId = ActivityLauncher.stripQuery(url);
				Bundle bundle = ActivityLauncher.parseBundle(url);
				// Nothing opens when stripping the query leaves an empty id.
				if (!TextUtils.isEmpty(planId)) {
					ActivityLauncher.openNativeActivity(container.getContext(), planId, bundle, true, -1);
				}
			}
		}
	}
}
