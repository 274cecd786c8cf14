/*
 * Shows three fixed activity groups in a pull-to-refresh expandable list and fills their children
 * from a server reply. onCreate builds the views, then initData creates the group headers, the
 * adapter and a PreferentialResolver callback on handler6, and sends the first request through
 * queryActivities. renderGroups puts the reply's three child lists into the adapter and expands
 * only the groups that have data. A later login runs initData again, which rebuilds the headers
 * with the new mobile number and sends the request again.
 */
package com.lanvovia.xjmc.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ExpandableListView;

import com.lanvovia.xjmc.MainApplication;
import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.model.SimpleItem;
import com.lanvovia.xjmc.model.UserInfo;
import com.lanvovia.xjmc.net.HttpJsonResolver;
import com.lanvovia.xjmc.ui.activity.base.BaseActivity;
import com.lanvovia.xjmc.ui.widget.pullrefresh.PullRefreshHelper;
import com.lanvovia.xjmc.ui.widget.pullrefresh.PullToRefreshExpandableListView;
import com.lanvovia.xjmc.ui.widget.title.TitleWidget;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 【我的优惠活动activity】<br>
 * 
 */
public class PreferentialActivity extends BaseActivity {

	/***用于存放优惠活动数据信息*/
	private List actList;
	/**优惠活动列表*/
	private ExpandableListView expandableListView;// 可展开列表
	/**手机号*/
	private String mobile = "";
	/**标识是否为第一次加载（默认为true是第一次加载）*/
	private boolean firstLoad = true;
	private com.lanvovia.xjmc.ui.adapter.PreferentialExpandableAdapter adapter;
	List groupList;
	private TitleWidget titleWidget;
	private PullToRefreshExpandableListView refreshLayout;
	PullRefreshHelper pullRefreshHelper;
	com.lanvovia.xjmc.ui.resolver.PreferentialResolver callback;
	
	/**
	 * Handed to PreferentialResolver in initData, so replies for this screen arrive through this
	 * handler.
	 */
	private Handler handler6 = new PreferentialHandler(this);

	/**
	 * 初始化控件
	 */
	private void initViews() {

		titleWidget = (TitleWidget) findViewById(R.id.preferential_activity_title);
		titleWidget.setMenuBtnDrawable(R.drawable.title_menu_btn_selector);
		titleWidget.setTitleButtonEvents(new PreferentialTitleListener(this));
		refreshLayout = (PullToRefreshExpandableListView) findViewById(R.id.preferential_activity_list);
		pullRefreshHelper = new PullRefreshHelper(refreshLayout);
		refreshLayout.setOnRefreshListener(new PreferentialRefreshListener(this));
		expandableListView = (ExpandableListView)refreshLayout.getRefreshableView();
		expandableListView.setChildDivider(getResources().getDrawable(R.drawable.listview_divide_line));
		// A null indicator removes the default expand arrow from group rows.
		expandableListView.setGroupIndicator(null);

	}
	
	/**
	 * Relies on callback, which initData assigns before its first call here. The first load passes
	 * forceDownload false, and the time argument is 15 * 60 * 1000 = 900,000 ms.
	 */
	void queryActivities(boolean forceDownload) {
		
		String jsonParam = "jsonParam=[{\"dynamicURI\":\"/YouHuiHuoDong\",\"dynamicParameter\":{\"method\":\"queryActs\"},\"dynamicDataNodeName\":\"actNode\"}]";
		
		HttpJsonResolver.sendJson(PreferentialActivity.this, jsonParam, 15 * 60 * 1000, forceDownload, callback);
		
	}

	/**
	 * 加载优惠活动列表数据
	 */
	private void initData() {

		if (MainApplication.getInstance().getUserInfo() != null) {

			// Without a stored user, mobile keeps its previous value, which starts empty, so the
			// second header then shows an empty number.
			mobile = MainApplication.getInstance().getUserInfo().getMobile();

		}

		actList = new ArrayList();
		// Codes 0, 1 and 2 match the group positions, and only group 1 formats the mobile into its
		// value.
		for (int i = 0; i < 3; i++) {

			SimpleItem simpleItem = new SimpleItem();

			simpleItem.setCode(i);

			if (i == 0) {

				simpleItem.setName(getString(R.string.prefere_campaing_title));
				simpleItem.setValue(getString(R.string.to_be_released));
			} else if (i == 1) {

				simpleItem.setName(getString(R.string.mine_prefere_campaing_title2));
				simpleItem.setValue(getString(R.string.already_joined, mobile));
			} else if (i == 2) {

				simpleItem.setName(getString(R.string.mine_prefere_campaing_title3));
				simpleItem.setValue(getString(R.string.to_be_released));
			}
			actList.add(simpleItem);
		}
		
		// groupList must exist before renderGroups runs, since renderGroups clears it.
		groupList = new ArrayList();
		adapter = new com.lanvovia.xjmc.ui.adapter.PreferentialExpandableAdapter(this, actList);
		expandableListView.setAdapter(adapter);
		
		expandableListView.setOnChildClickListener(new PreferentialChildClickListener(this));
		
		callback = new com.lanvovia.xjmc.ui.resolver.PreferentialResolver(handler6);
		queryActivities(false);
		
	}
	
	@Override
	protected void onLoginSucceeded(UserInfo userInfo) {
		
		super.onLoginSucceeded(userInfo);

		// A null user leaves the current list and request untouched.
		if (userInfo != null) {

			initData();
		}
	}
	
	protected void renderGroups(Object data) {
		
		// Clearing first keeps the list at exactly three entries however often replies arrive.
		groupList.clear();
		
		if(data instanceof Map){
			Map treeMap = (Map) data;
			
			// Keys are looked up as boxed Integers 0, 1 and 2. A missing key adds null, so each
			// position still lines up with its header.
			groupList.add((List) treeMap.get(0));
			groupList.add((List) treeMap.get(1));
			groupList.add((List) treeMap.get(2));
			adapter.setChildData(groupList);
			
			// 只展开有数据的组
			if (treeMap.get(0) != null) {

				expandableListView.expandGroup(0);
			}
			if (treeMap.get(1) != null) {

				expandableListView.expandGroup(1);
			}
			if (treeMap.get(2) != null) {

				expandableListView.expandGroup(2);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		setLoginRequired(true);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_mine_preferential_activity);

		// initViews must run first, because initData sets the adapter on expandableListView.
		initViews();
		initData();
	}

}
