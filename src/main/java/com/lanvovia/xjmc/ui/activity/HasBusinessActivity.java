/*
 * Lists the user's current businesses in a pull-to-refresh list, with the loading layout showing
 * progress, empty and error states. onCreate builds the views and then loads at once.
 * onLoginSucceeded and a pull gesture send the same GET query, each with a new BusinessCallback
 * given handler5. showBusinesses takes the returned object and chooses between showing the list
 * and an empty state.
 */
package com.lanvovia.xjmc.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.model.UserInfo;
import com.lanvovia.xjmc.net.HttpJsonResolver;
import com.lanvovia.xjmc.net.TemplateUtils;
import com.lanvovia.xjmc.ui.activity.base.BaseActivity;
import com.lanvovia.xjmc.ui.adapter.HasBusinessListAdapter;
import com.lanvovia.xjmc.ui.resolver.BusinessCallback;
import com.lanvovia.xjmc.ui.widget.LoadingState;
import com.lanvovia.xjmc.ui.widget.UiLoadingLayout;
import com.lanvovia.xjmc.ui.widget.pullrefresh.OnRefreshListener;
import com.lanvovia.xjmc.ui.widget.pullrefresh.PullRefreshHelper;
import com.lanvovia.xjmc.ui.widget.pullrefresh.PullToRefreshBase;
import com.lanvovia.xjmc.ui.widget.pullrefresh.PullToRefreshListView;
import com.lanvovia.xjmc.ui.widget.title.TitleWidget;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户业务查询.
 * 
 */
public class HasBusinessActivity extends BaseActivity implements OnRefreshListener {
	private TitleWidget titleWidget;
	private LinearLayout contentLayout;
	private View progressView;
	private PullToRefreshListView listView;
	PullRefreshHelper refreshHelper;
	private HasBusinessListAdapter adapter;
	private LinearLayout noResultLayout;
	private View errorView;

	/**
	 * Starts as an empty list and is replaced by whatever list showBusinesses receives.
	 */
	private List businesses = new ArrayList();
	private Handler handler5 = new HasBusinessHandler(this);


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate, so the base class already sees the flag during its own
		// onCreate.
		setLoginRequired(true);

		super.onCreate(savedInstanceState);
		setContentView(R.layout.has_business_activity);

		initViews();
		loadingLayout = (UiLoadingLayout) findViewById(R.id.has_business_loading);
		loadingLayout.setOnClickListener(null, new HasBusinessClickListener(this), null);
		loadBusinesses();

	}

	/**
	 * 初始化组件.
	 */
	private void initViews() {
		// The content, progress, no-result and error views all start hidden here.
		titleWidget = (TitleWidget) findViewById(R.id.has_title);
		titleWidget.setTitle(getResources().getString(R.string.has_title));
		titleWidget.setTitleButtonEvents(new HasBusinessTitleListener(HasBusinessActivity.this));

		contentLayout = (LinearLayout) findViewById(R.id.has_buziness_content);
		contentLayout.setVisibility(View.GONE);
		progressView = findViewById(R.id.has_progress);
		progressView.setVisibility(View.GONE);
		listView = (PullToRefreshListView) findViewById(R.id.has_list);
		listView.setOnRefreshListener(this);
		// The list is shown through the adapter set below; the helper is built around the same
		// list view.
		refreshHelper = new PullRefreshHelper(listView);
		adapter = new HasBusinessListAdapter(HasBusinessActivity.this);
		listView.setAdapter(adapter);
		noResultLayout = (LinearLayout) findViewById(R.id.has_no_result);
		noResultLayout.setVisibility(View.GONE);
		errorView = findViewById(R.id.has_error);
		errorView.setVisibility(View.GONE);
	}

	final void loadBusinesses() {
		loadingLayout.setLoadingState(LoadingState.LOADING);

		// Without a connection no request is sent, and the loading layout goes straight to its
		// error state.
		if (TemplateUtils.isNetworkConnected()) {
			HttpJsonResolver
			.sendGet(
						HasBusinessActivity.this,
						"jsonParam=[{\"dynamicURI\":\"/persInfoService\",\"dynamicParameter\":{\"method\":\"queryUserActivity\",\"busiNum\":\"YCCHD\",},\"dynamicDataNodeName\":\"queryUserActivity_node\"}]",
						new BusinessCallback(handler5));
		} else {
			loadingLayout.setLoadingState(LoadingState.ERROR);
		}
	}

	@Override
	protected void onLoginSucceeded(UserInfo userInfo) {
		super.onLoginSucceeded(userInfo);

		if (null != userInfo) {
			loadBusinesses();
		}
	}

	@Override
	public void onRefresh(PullToRefreshBase refreshView) {
		// Sends the same query as loadBusinesses but skips the network check and leaves the
		// loading state unchanged.
		HttpJsonResolver
				.sendGet(
						HasBusinessActivity.this,
						"jsonParam=[{\"dynamicURI\":\"/persInfoService\",\"dynamicParameter\":{\"method\":\"queryUserActivity\",\"busiNum\":\"YCCHD\",},\"dynamicDataNodeName\":\"queryUserActivity_node\"}]",
						new BusinessCallback(handler5));
	}

	@SuppressWarnings("unchecked")
	protected void showBusinesses(Object obj) {
		// A null result changes nothing on screen.
		if (null != obj) {
			// For a non-empty list, the state becomes FINISH, the list is shown and the adapter is
			// given the list, then the method returns early. An empty list sets NO_RESULT and
			// falls through. An object that is not a List skips this block and leaves the loading
			// state as it was.
			if (obj instanceof List) {
				businesses = (List) obj;

				if (null == businesses || businesses.isEmpty()) {
					loadingLayout.setLoadingState(LoadingState.NO_RESULT);
				} else {
					loadingLayout.setLoadingState(LoadingState.FINISH);
					listView.setVisibility(View.VISIBLE);
					adapter.setDataSource(businesses);
					return;
				}
			}
			// Reached for an empty list or a non-List result. In both cases the list view is
			// hidden.
			listView.setVisibility(View.GONE);
		}
	}
}
