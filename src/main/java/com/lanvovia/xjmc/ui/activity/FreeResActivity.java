/*
 * Shows the user's free resources in a list under a title bar whose back button closes the screen.
 * A load starts in onCreate when a login already exists, or in onLoginSucceeded once a login gives
 * a user. Each load puts the loading layout into its loading state and posts one JSON query whose
 * FreeResCallback is given handler4. Clicks on the loading layout go to a FreeResClickListener
 * built with this activity.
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
import com.lanvovia.xjmc.ui.adapter.FreeResAdapter;
import com.lanvovia.xjmc.ui.resolver.FreeResCallback;
import com.lanvovia.xjmc.ui.widget.LoadingState;
import com.lanvovia.xjmc.ui.widget.UiLoadingLayout;
import com.lanvovia.xjmc.ui.widget.title.TitleButtonListener;
import com.lanvovia.xjmc.ui.widget.title.TitleWidget;

/**
 * 免费资源Activity.
 * 
 */
public class FreeResActivity extends BaseActivity implements TitleButtonListener {
	private TitleWidget titleWidget;
	ListView listView;
	FreeResAdapter adapter;

	/**
	 * Built with this activity and passed to the callback of each query, so query results come
	 * back through it.
	 */
	private Handler handler4 = new FreeResHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate, so the flag is already in place while the base class's
		// onCreate runs.
		setLoginRequired(true);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.free_res_activity);

		titleWidget = (TitleWidget) findViewById(R.id.free_res_title);
		titleWidget.setTitle(getString(R.string.tc_free_resources));
		titleWidget.setTitleButtonEvents(this);

		listView = (ListView) findViewById(R.id.free_res_list);
		adapter = new FreeResAdapter(this);
		listView.setAdapter(adapter);

		loadingLayout = (UiLoadingLayout) findViewById(R.id.free_res_loading);
		loadingLayout.setOnClickListener(null, new FreeResClickListener(this), null);

		// Without a login no query is sent here. The load waits for onLoginSucceeded.
		if (MainApplication.getInstance().isLoggedIn()) {
			loadFreeResources();
		}
	}

	@Override
	public void doTitleBtnEvent(View v) {
		switch (v.getId()) {
		case R.id.title_btn_back:
			finish();
			break;
		}
	}

	@Override
	protected void onLoginSucceeded(UserInfo userInfo) {
		super.onLoginSucceeded(userInfo);

		// A null user triggers no request.
		if (null != userInfo) {
			loadFreeResources();
		}
	}

	final void loadFreeResources() {
		loadingLayout.setLoadingState(LoadingState.LOADING);

		HttpJsonResolver
				.sendJson(
						this,
						"jsonParam=[{\"dynamicURI\":\"/consumeCondition\",\"dynamicParameter\":{\"method\":\"queryFreeResources\",\"busiNum\":\"MFZY\"},\"dynamicDataNodeName\":\"queryFreeResources_node\"}]",
						900000L, false, new FreeResCallback(handler4));
	}
}
