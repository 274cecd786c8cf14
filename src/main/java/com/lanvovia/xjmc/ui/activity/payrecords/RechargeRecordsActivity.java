/*
 * Shows the logged-in user's name, formatted mobile number and recharge history in a
 * pull-to-refresh list. loadData fills the header, builds the RechargeRecordRequest callback
 * around the handler and fires the first query. Pulls and the retry button call requestRecords
 * again with the refresh flag set. RechargeRecordsHandler turns the callback's messages into
 * loading-state and refresh updates, and passes record lists to showRecords. Nothing loads until a
 * user is logged in, either at creation or through onLoginSucceeded.
 */
package com.lanvovia.xjmc.ui.activity.payrecords;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.lanvovia.xjmc.MainApplication;
import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.model.UserInfo;
import com.lanvovia.xjmc.net.HttpJsonResolver;
import com.lanvovia.xjmc.ui.activity.base.BaseActivity;
import com.lanvovia.xjmc.ui.activity.h_business.DoBusinessHistoryActivity;
import com.lanvovia.xjmc.ui.activity.payrecords.adapter.RechargeRecordListAdapter;
import com.lanvovia.xjmc.ui.activity.payrecords.request.RechargeRecordRequest;
import com.lanvovia.xjmc.ui.widget.LoadingState;
import com.lanvovia.xjmc.ui.widget.TextViewEx;
import com.lanvovia.xjmc.ui.widget.UiLoadingLayout;
import com.lanvovia.xjmc.ui.widget.pullrefresh.OnRefreshListener;
import com.lanvovia.xjmc.ui.widget.pullrefresh.PullRefreshHelper;
import com.lanvovia.xjmc.ui.widget.pullrefresh.PullToRefreshBase;
import com.lanvovia.xjmc.ui.widget.pullrefresh.PullToRefreshListView;
import com.lanvovia.xjmc.ui.widget.title.TitleWidget;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 充值记录
 */
public class RechargeRecordsActivity extends BaseActivity implements
		OnRefreshListener {
	private TitleWidget titleWidget;
	private TextViewEx mobileView; // 手机号
	private TextViewEx userNameView; // 用户名
	/** * 用户信息 */
	private UserInfo userInfo;
	private RechargeRecordListAdapter adapter;
	/** * 自定义 下拉刷新控件 */
	private PullToRefreshListView refreshListView;
	/** * 下拉刷新 辅助者 */
	PullRefreshHelper refreshHelper;
	/** * 请求类 */
	RechargeRecordRequest recordTask;
	UiLoadingLayout loadingLayout;


	/**
	 * Shared with the adapter by reference, so its contents are what the list shows.
	 */
	private List recordList = new ArrayList<>();
	
	private void loadData() {
		userInfo = MainApplication.getInstance().getUserInfo();
		if(userInfo != null) {
			userNameView.setText(getResources().getString(
					R.string.ac_yw_dcz_usernamestr)
					+ userInfo.getUserName());

			mobileView.setText(DoBusinessHistoryActivity
					.formatMobile(userInfo.getMobile()));
		}
		// recordTask exists only after this line, and both requestRecords and the handler's
		// refresh time use it.
		recordTask = new RechargeRecordRequest(handler);
		// 默认显示圈圈
		loadingLayout.setLoadingState(LoadingState.LOADING);
		
		// 请求获取充值记录信息
		requestRecords(false);
		
	}
	
	/** * 获取充值记录 */
	void requestRecords(boolean isFromRefresh) {
		// Without a login nothing is sent. The 900000L value and the refresh flag go to
		// HttpJsonResolver unchanged.
		if (MainApplication.getInstance().isLoggedIn())
			HttpJsonResolver.sendJson(this, "jsonParam=[{\"dynamicURI\":"
					+ "\"/persInfoService\",\"dynamicParameter\":{\"method\":\"queryRechargeHistory\",\"busiNum\":\"CZLS\"},\"dynamicDataNodeName\":\"queryRechargeHistory_node\"}]",
					900000L, isFromRefresh, recordTask);
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 设置是否需要登陆以及进行登陆后执行的回掉操作
		setLoginRequired(true);
		// The login flag is set before super.onCreate so it is already in place when the base
		// class's onCreate runs.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_yw_dcz);
		initViews();
		// If the user is not yet logged in, loading waits for onLoginSucceeded.
		if (MainApplication.getInstance().isLoggedIn()) {
			loadData();
		}
	}

	private void initViews() {
		titleWidget = (TitleWidget) findViewById(R.id.title);
		mobileView = (TextViewEx) findViewById(R.id.ac_yw_dcz_phonenum);
		userNameView = (TextViewEx) findViewById(R.id.ac_yw_dcz_username);
		
		refreshListView = (PullToRefreshListView) findViewById(R.id.pulltorefresh_listview);
		refreshListView.setOnRefreshListener(this);
		refreshHelper = new PullRefreshHelper(refreshListView);
		loadingLayout = (UiLoadingLayout) findViewById(R.id.ui_loading_layout);
		loadingLayout.setOnClickListener(null, // 无网络
				new RetryClickListener(this), // 重试
				null); // 空白
		

		titleWidget.setTitleButtonEvents(new RechargeTitleListener(this));
		adapter = new RechargeRecordListAdapter(this);
		refreshListView.setAdapter(adapter);
	}

	/**
	 * Built with the activity, so it already exists when loadData passes it to the request
	 * callback.
	 */
	private Handler handler = new RechargeRecordsHandler(this);


	@Override
	protected void onLoginSucceeded(UserInfo userInfo) {
		super.onLoginSucceeded(userInfo);
		if (userInfo != null) {
			loadData();
		}
	}

	@Override
	public void onRefresh(PullToRefreshBase refreshView) {
		requestRecords(true);
	}

	/** * 回显界面 */
	protected void showRecords(Object listData) {
		// A null payload is ignored. A List is copied into recordList and shown with FINISH,
		// because the parser clears its own list on the next response. An empty list gives FINISH
		// with no rows. Any other object gives NO_RESULT and an empty list.
		if (listData != null) {
			recordList.clear();
			if (listData instanceof List) {
				loadingLayout.setLoadingState(LoadingState.FINISH);
				recordList.addAll((List) listData);
				Log.e("devlog", "recRecList = "+listData);
				adapter.setDataSource(recordList);
			} else {
				loadingLayout.setLoadingState(LoadingState.NO_RESULT);
				adapter.setDataSource(recordList);
			}
		}
	}
	
	
}
