/*
 * Shows a package-balance screen with up to four tabs (GPRS, voice, WLAN, short message), each
 * tied to a pager page and a content panel. onCreate binds the views, and when the user is logged
 * in and the network is up, requestData sends the queryPkgUsedInfo request. Its PkgRemainRequest
 * posts the outcome to PkgResultHandler. That handler calls showData, which stores the balance map
 * and picks the visible tabs, and then rebuilds the pager from dataMap. The listener and adapter
 * classes in this package read and write the package-visible fields here, so dataMap, tabIndexes,
 * fragments and the views are state shared with them.
 */
package com.lanvovia.xjmc.ui.activity.remain;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import com.lanvovia.xjmc.MainApplication;
import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.model.UserInfo;
import com.lanvovia.xjmc.net.HttpJsonResolver;
import com.lanvovia.xjmc.net.TemplateUtils;
import com.lanvovia.xjmc.ui.activity.home.fragments.BaseFragmentActiivity;
import com.lanvovia.xjmc.ui.activity.remain.entity.PkgRemainEntity;
import com.lanvovia.xjmc.ui.activity.remain.request.PkgRemainRequest;
import com.lanvovia.xjmc.ui.widget.LoadingState;
import com.lanvovia.xjmc.ui.widget.NoScrollViewPager;
import com.lanvovia.xjmc.ui.widget.UiLoadingLayout;
import com.lanvovia.xjmc.ui.widget.title.TitleWidget;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class PkgNewRemainActivity extends BaseFragmentActiivity {

	/**
	 * PkgTabClickListener compares clicked views with these four fields by identity, so they must
	 * be the objects bindViews looked up.
	 */
	RelativeLayout gprsTab;
	RelativeLayout voiceTab;
	RelativeLayout wlanTab;
	RelativeLayout shortMsgTab;
	/**
	 * Panels 0 to 3 belong to the tabs in the same order; showPanel keeps exactly one of them
	 * visible.
	 */
	private View contentPanel0, contentPanel1, contentPanel2, contentPanel3;
	NoScrollViewPager viewPager;
	/**
	 * Replaced by a new PkgTabPagerAdapter on each successful reply.
	 */
	PagerAdapter pagerAdapter;
	private TitleWidget titleWidget;
	UiLoadingLayout loadingLayout;
	
	/**
	 * Tab n shows pager item tabIndexes[n] (-1: no page) and panel n.
	 */
	int[] tabIndexes = new int[]{0,1,2,3};
	
	/**
	 * Maps each balance category key to its list of items. The pager's page count and page order
	 * follow this map's key iteration order, and showData numbers tabIndexes in that same order.
	 */
	Map dataMap = new HashMap();
	/**
	 * Holds feeltime, which createFragment passes to each tab fragment as its footer text.
	 */
	Map extraMap = new HashMap();
	
	
	private View.OnClickListener tabClickListener = new PkgTabClickListener(this);
	
	ViewPager.OnPageChangeListener pageChangeListener = new PkgPageChangeListener(this);
	
	private Handler resultHandler = new PkgResultHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate so the flag is in place when the base class's onCreate runs.
		setLoginRequired(true);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pkg_new_remain_activity);
		bindViews();
		loadIfLoggedIn();
	}

	/**
	 * Without login or network nothing is requested here; onLoginSuccess starts the request after
	 * a later login.
	 */
	private void loadIfLoggedIn() {
		if (MainApplication.getInstance().isLoggedIn()
				&& TemplateUtils.isNetworkConnected()) {
			requestData(false);
		}
	}
	
	/**
	 * useDialog is false for automatic loads and true when retried from the loading layout. The
	 * long argument is 15 * 60 * 1000 = 900000 milliseconds, that is fifteen minutes.
	 */
	void requestData(boolean useDialog) {
		loadingLayout.setLoadingState(LoadingState.LOADING);
		PkgRemainRequest queryBalance = new PkgRemainRequest(resultHandler);
		HttpJsonResolver.sendJson(
				this,
				"jsonParam=[{\"dynamicURI\":\"/comboFlow\",\"dynamicParameter\":{\"method\":\"queryPkgUsedInfo\"}, \"dynamicDataNodeName\":\"queryPkgUsedInfo_node\"}]",
				15 * 60 * 1000L, useDialog, queryBalance);
	}
	
	/**
	 * 展示套餐余量数据
	 */
	void showData(Object data) {
		// Anything other than a PkgRemainEntity is ignored, leaving the previous dataMap and tab
		// visibility as they were.
		if (data != null && data instanceof PkgRemainEntity) {
			PkgRemainEntity pkgRemainEntity = (PkgRemainEntity)data;
			dataMap = pkgRemainEntity.getBalanceDetails();
			// An empty map shows the no-result state and returns before tabIndexes or tab
			// visibility are changed.
			if (dataMap.size() == 0) {
				loadingLayout.setLoadingState(LoadingState.NO_RESULT);
				return;
			}
			
			extraMap.put("feeltime", pkgRemainEntity.getFeelTime());
			
			Iterator it = dataMap.keySet().iterator();
			String temp;
			// Each tab starts hidden with no page, and it reappears only if its key is in the map.
			// Example: keys iterating as WLAN, GPRS give tabIndexes {1, -1, 0, -1}, so the GPRS
			// tab opens page 1 and the WLAN tab opens page 0.
			tabIndexes = new int[]{-1,-1,-1,-1};
			gprsTab.setVisibility(View.GONE);
			voiceTab.setVisibility(View.GONE);
			wlanTab.setVisibility(View.GONE);
			shortMsgTab.setVisibility(View.GONE);
			int index = 0;
			while (it.hasNext()) {
				temp = (String)it.next();
				if (temp.equals("GPRS")) {
					tabIndexes[0] = index;
					gprsTab.setVisibility(View.VISIBLE);
				}
				if (temp.equals("YUYIN")) {
					tabIndexes[1] = index;
					voiceTab.setVisibility(View.VISIBLE);
				}
				if (temp.equals("WLAN")) {
					tabIndexes[2] = index;
					wlanTab.setVisibility(View.VISIBLE);
				}
				if (temp.equals("DUANCAI")) {
					tabIndexes[3] = index;
					shortMsgTab.setVisibility(View.VISIBLE);
				}
				// index counts every key, including keys that match no tab, so it stays equal to
				// the pager position the adapter gives that key.
				index++;
			}
		}
	}
	
	
	private void bindViews() {
		gprsTab = (RelativeLayout) findViewById(R.id.rl_pkg_remain_tab_gprs);
		voiceTab = (RelativeLayout) findViewById(R.id.rl_pkg_remain_tab_voice);
		wlanTab = (RelativeLayout) findViewById(R.id.rl_pkg_remain_tab_wlan);
		shortMsgTab = (RelativeLayout) findViewById(R.id.rl_pkg_remain_tab_shortmsg);
		
		contentPanel0 = (View) findViewById(R.id.rl_pkg_remain_panel_0);
		contentPanel1 = (View) findViewById(R.id.rl_pkg_remain_panel_1);
		contentPanel2 = (View) findViewById(R.id.rl_pkg_remain_panel_2);
		contentPanel3 = (View) findViewById(R.id.rl_pkg_remain_panel_3);
		
		gprsTab.setOnClickListener(tabClickListener);
		voiceTab.setOnClickListener(tabClickListener);
		wlanTab.setOnClickListener(tabClickListener);
		shortMsgTab.setOnClickListener(tabClickListener);
		
		loadingLayout = (UiLoadingLayout) findViewById(R.id.pkg_remain_loading_layout);
		// Only the middle listener slot is set; tapping there repeats the request with a dialog.
		loadingLayout.setOnClickListener(null, new PkgRetryListener(this), null);
		titleWidget = (TitleWidget) findViewById(R.id.pkg_tiltle);
		titleWidget.setTitleButtonEvents(new PkgTitleListener(this));
		viewPager = (NoScrollViewPager) findViewById(R.id.pkg_remain_viewpager);
	}
	
	/**
	 * Positions outside 0 to 3 leave all panels unchanged.
	 */
	void showPanel(int position) {
		switch (position) {
		case 0:
			contentPanel0.setVisibility(View.VISIBLE);
			contentPanel1.setVisibility(View.GONE);
			contentPanel2.setVisibility(View.GONE);
			contentPanel3.setVisibility(View.GONE);
			break;
		case 1:
			contentPanel0.setVisibility(View.GONE);
			contentPanel1.setVisibility(View.VISIBLE);
			contentPanel2.setVisibility(View.GONE);
			contentPanel3.setVisibility(View.GONE);
			break;
		case 2:
			contentPanel0.setVisibility(View.GONE);
			contentPanel1.setVisibility(View.GONE);
			contentPanel2.setVisibility(View.VISIBLE);
			contentPanel3.setVisibility(View.GONE);
			break;
		case 3:
			contentPanel0.setVisibility(View.GONE);
			contentPanel1.setVisibility(View.GONE);
			contentPanel2.setVisibility(View.GONE);
			contentPanel3.setVisibility(View.VISIBLE);
			break;
		}
	}

	@Override
	protected void onLoginSuccess(UserInfo userInfo) {
		super.onLoginSuccess(userInfo);
		// A null user leaves the screen without a request.
		if (userInfo != null) {
			requestData(false);
		}
	}
	
	/**
	 * One slot per pager page, filled lazily by PkgTabPagerAdapter.getItem. PkgResultHandler
	 * replaces it with a fresh array on each successful reply.
	 */
	PkgTabFragment[] fragments = null;

}
