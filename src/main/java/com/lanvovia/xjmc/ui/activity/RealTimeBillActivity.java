/*
 * The real-time bill screen is a pull-to-refresh scroll view whose content comes from a query sent
 * with RealTimeCallsResolver on handler8. Loading starts from onCreate or after login, and only
 * when MainApplication reports a logged-in user. A pull refresh forces a new request. The first
 * load shows the loading state in loadingLayout2, while refreshes leave it alone. Any title button
 * closes the screen.
 */
package com.lanvovia.xjmc.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.lanvovia.xjmc.MainApplication;
import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.model.UserInfo;
import com.lanvovia.xjmc.net.HttpJsonResolver;
import com.lanvovia.xjmc.ui.activity.base.BaseActivity;
import com.lanvovia.xjmc.ui.widget.LoadingState;
import com.lanvovia.xjmc.ui.widget.TextViewEx;
import com.lanvovia.xjmc.ui.widget.UiLoadingLayout;
import com.lanvovia.xjmc.ui.widget.pullrefresh.OnRefreshListener;
import com.lanvovia.xjmc.ui.widget.pullrefresh.PullRefreshHelper;
import com.lanvovia.xjmc.ui.widget.pullrefresh.PullToRefreshBase;
import com.lanvovia.xjmc.ui.widget.pullrefresh.PullToRefreshScrollView;
import com.lanvovia.xjmc.ui.widget.title.TitleButtonListener;
import com.lanvovia.xjmc.ui.widget.title.TitleWidget;

public class RealTimeBillActivity extends BaseActivity implements OnRefreshListener, TitleButtonListener {

  private PullToRefreshScrollView refreshScrollView;
  PullRefreshHelper pullRefreshHelper;
  com.lanvovia.xjmc.ui.resolver.RealTimeCallsResolver realTimeCallback;
  TextViewEx headerText;
  TextViewEx footerText;
  
  TextViewEx itemOneText;
  TextViewEx itemTwoText;
  UiLoadingLayout loadingLayout2;

  /**
   * Given to each RealTimeCallsResolver, so query results reach RealTimeBillHandler.
   */
  private Handler handler8 = new RealTimeBillHandler(this);
  
  private View.OnClickListener detailClickListener = new RealTimeBillNavigateListener(this);

  /**
   * The resolver is rebuilt on each call. Without a login, neither the resolver nor a request is
   * created.
   */
  private void loadIfLoggedIn() {
    if (MainApplication.getInstance().isLoggedIn()) {
      realTimeCallback = new com.lanvovia.xjmc.ui.resolver.RealTimeCallsResolver(handler8);
      queryRealTimeBill(false);
    }
  }

  private void initViews() {
    refreshScrollView = (PullToRefreshScrollView) findViewById(R.id.RealTimeBillDetail);
    refreshScrollView.setOnRefreshListener(this);
    pullRefreshHelper = new PullRefreshHelper(refreshScrollView);
    headerText = (TextViewEx) findViewById(R.id.real_time_bill_header);
    footerText = (TextViewEx) findViewById(R.id.real_time_bill_footer);
    
    itemOneText = (TextViewEx) findViewById(R.id.real_time_bill_item_one);
    itemTwoText = (TextViewEx) findViewById(R.id.real_time_bill_item_two);
    loadingLayout2 = (UiLoadingLayout) findViewById(R.id.ui_loading_layout_bill);
    // Only the second listener slot is set, so retries go through RealTimeBillRetryListener.
    loadingLayout2.setOnClickListener(null, new RealTimeBillRetryListener(this), null);
        
    findViewById(R.id.real_time_bill_detail).setOnClickListener(detailClickListener);
    TitleWidget titleWidget = (TitleWidget) findViewById(R.id.real_time_bill_title);
    titleWidget.setTitleButtonEvents(this);
  }

  @Override
  protected void onLoginSucceeded(UserInfo userInfo) {
    super.onLoginSucceeded(userInfo);
    if (userInfo != null) {
      loadIfLoggedIn();
    }
  }

  @Override
  public void onRefresh(PullToRefreshBase refreshView) {
    queryRealTimeBill(true);
  }

  /**
   * A formRefresh of true comes from a pull and skips the loading state. The same flag goes to
   * sendJson along with 15 * 60 * 1000 = 900,000 ms. For example, onCreate with a logged-in user
   * calls with false and shows LOADING, while a pull calls with true.
   */
  protected void queryRealTimeBill(boolean formRefresh) {
	  if (!formRefresh)
		  loadingLayout2.setLoadingState(LoadingState.LOADING);
    String jsonParam = "jsonParam=[{\"dynamicURI\":\"/consumeCondition\",\"dynamicParameter\":{\"method\":\"queryRealTimeCalls\",\"busiNum\":\"SSHF\"},\"dynamicDataNodeName\":\"queryRealTimeCalls_node\"}]";

    HttpJsonResolver.sendJson(RealTimeBillActivity.this, jsonParam, 15 * 60 * 1000, formRefresh, realTimeCallback);
  }

  @Override
  public void doTitleBtnEvent(View vid) {
    // The view is not checked, so every title button finishes the screen.
    finish();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    setLoginRequired(true);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_real_time_bill);
    // initViews must run first, since a load sets the state of loadingLayout2.
    initViews();
    loadIfLoggedIn();
  }
}
