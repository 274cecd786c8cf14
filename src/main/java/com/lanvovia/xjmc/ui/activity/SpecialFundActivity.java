/*
 * Shows special prepaid fund items once the user is logged in. onCreate sets up the title, list,
 * adapter and loading layout, and fetches at once when a login already exists. onLoginSucceeded
 * fetches after a later login. Each fetch puts the loading layout in LOADING and routes the
 * response through SpecialFundCallback to this screen's handler.
 */
package com.lanvovia.xjmc.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import com.lanvovia.xjmc.MainApplication;
import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.model.UserInfo;
import com.lanvovia.xjmc.net.HttpJsonResolver;
import com.lanvovia.xjmc.ui.activity.base.BaseActivity;
import com.lanvovia.xjmc.ui.adapter.SpecalFundAdapter;
import com.lanvovia.xjmc.ui.resolver.SpecialFundCallback;
import com.lanvovia.xjmc.ui.widget.LoadingState;
import com.lanvovia.xjmc.ui.widget.UiLoadingLayout;
import com.lanvovia.xjmc.ui.widget.title.TitleButtonListener;
import com.lanvovia.xjmc.ui.widget.title.TitleWidget;

/**
 * 专款预存界面
 * 
 * 
 */
public class SpecialFundActivity extends BaseActivity implements
		TitleButtonListener {
	private TitleWidget titleWidget;
	ListView listView;
	SpecalFundAdapter adapter;
	private Handler handler = new SpecialFundHandler(this);

	/**
	 * Callable from SpecialFundReloadListener and the handler in this package. The query string is
	 * constant, so repeated calls send the same request.
	 */
	final void loadSpecialFund() {
		loadingLayout.setLoadingState(LoadingState.LOADING);
		HttpJsonResolver.sendJson(
				this,
				"jsonParam=[{\"dynamicURI\":\"/consumeCondition\",\"dynamicParameter\":{\"method\":\"querySpecialDeposited\",\"busiNum\":\"ZKYC\"},\"dynamicDataNodeName\":\"querySpecialDeposited_node\"}]",
				900000, false, new SpecialFundCallback(handler));
	}

	@Override
	protected void onLoginSucceeded(UserInfo userInfo) {
		super.onLoginSucceeded(userInfo);
		// No fetch happens when the login callback delivers a null user.
		if (null != userInfo) {
			loadSpecialFund();
		}
	}

	@Override
	public void doTitleBtnEvent(View v) {
		switch (v.getId()) {
		case R.id.title_btn_back:
			this.finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setLoginRequired(true);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_spe);
		titleWidget = (TitleWidget) findViewById(R.id.title_widget);
		titleWidget.setTitle("专款预存");
		titleWidget.setTitleButtonEvents(this);
		listView = (ListView) findViewById(R.id.list_view);
		adapter = new SpecalFundAdapter(this);
		listView.setAdapter(adapter);
		// loadingLayout is not declared in this class, and it must be assigned before
		// loadSpecialFund uses it.
		loadingLayout = (UiLoadingLayout) findViewById(R.id.loading_layout);
		loadingLayout.setOnClickListener(null,
				new SpecialFundReloadListener(this), null);
		if (MainApplication.getInstance().isLoggedIn()) {
			loadSpecialFund();
		}
	}

}
