/*
 * Shows the logged-in user's business packages. It checks login and network, sends one JSON
 * request through HttpJsonResolver with a MyMealListCallback built on the activity handler, and
 * reacts to message codes in handleHandlerMessage. A success message carries the result list:
 * showMealList copies it into mealList, and renderMeals turns each entry into a MyMealShowItem
 * inside mealListLayout. Loading, error and empty states go through loadingLayout, and
 * pull-to-refresh, the retry listener and a successful login all lead back to requestMeals. A
 * static helper also sizes a ListView to the sum of its rows.
 */
package com.lanvovia.xjmc.ui.activity.mymeal;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.lanvovia.xjmc.MainApplication;
import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.db.dao.localdb.ReqCache;
import com.lanvovia.xjmc.model.UserInfo;
import com.lanvovia.xjmc.net.HttpJsonResolver;
import com.lanvovia.xjmc.net.TemplateUtils;
import com.lanvovia.xjmc.ui.activity.base.BaseActivity;
import com.lanvovia.xjmc.ui.activity.h_business.DoBusinessHistoryActivity;
import com.lanvovia.xjmc.ui.activity.mymeal.entity.MyMealItem;
import com.lanvovia.xjmc.ui.activity.mymeal.response.MyMealListCallback;
import com.lanvovia.xjmc.ui.activity.mymeal.widget.MyMealShowItem;
import com.lanvovia.xjmc.ui.widget.LoadingState;
import com.lanvovia.xjmc.ui.widget.TextViewEx;
import com.lanvovia.xjmc.ui.widget.UiLoadingLayout;
import com.lanvovia.xjmc.ui.widget.pullrefresh.OnRefreshListener;
import com.lanvovia.xjmc.ui.widget.pullrefresh.PullRefreshHelper;
import com.lanvovia.xjmc.ui.widget.pullrefresh.PullToRefreshBase;
import com.lanvovia.xjmc.ui.widget.pullrefresh.PullToRefreshScrollView;
import com.lanvovia.xjmc.ui.widget.title.TitleWidget;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>类说明:我的业务查询Activity
 */
public class MyMealActivity extends BaseActivity implements OnRefreshListener{
	
	/** 标题控件 */
	private TitleWidget titleWidget;
	
	/** 我的业务显示区域 */
	private LinearLayout mealListLayout;
	
	/** 客户名及手机号 */
	private TextViewEx customerNameText, customerPhoneText; 
	
	/**
	 * Hidden on every path except message code 2, which shows it before showMealList runs; an
	 * empty result then hides it again.
	 */
	private LinearLayout emptyLayout;
	
	private PullToRefreshScrollView refreshView;
	private PullRefreshHelper refreshHelper;
	
	/**
	 * Passed with every request; its cached request record also supplies the refresh timestamp.
	 */
	private MyMealListCallback mealAdapter;
	private MyMealShowItem currentItemView;
	/** 我的业务列表 */
	private List mealList = new ArrayList<Object>();
	/**
	 * Rebuilt by each renderMeals call, cleared and refilled together with mealListLayout.
	 */
	private List<MyMealShowItem> itemViews = new ArrayList<MyMealShowItem>();
	
	/**
	 * The time given to the pull-to-refresh header is the request time of the callback's cache
	 * record when there is one, otherwise the current time in milliseconds.
	 */
	private long getLatestTimestamp() {
		ReqCache cache = mealAdapter.getDao();
		if (null != cache) {
			return cache.getReqTime().longValue();
		}
		
		return System.currentTimeMillis();	//返回当前系统时间
	}
	
	/**
	 * Scroll没能自适应，自己实现根据ListView内数据的大小设置其高度，保持其在PullToRefreshScrollView中的显示
	 * @param listView
	 */
	public static void setListViewHeight(ListView listView) { 
		if (listView == null) {
			return;
		}
		// 获取listview的adapter
		ListAdapter listAdapter = listView.getAdapter(); 
		if (listAdapter == null) { 
			return; 
		} 
		// Each row is built fresh with a null convertView and measured with unspecified width and
		// height, so its natural height is what gets summed.
		int totalHeight = 0;
		for (int i = 0; i < listAdapter.getCount(); i++) { // listAdapter.getCount()返回数据项的数目
			View listViewItem = listAdapter.getView(i, null, listView);
			listViewItem.measure(0, 0); // 计算子项View 的宽高
			totalHeight += listViewItem.getMeasuredHeight(); // 统计所有子项的总高度
		} 

		ViewGroup.LayoutParams params = listView.getLayoutParams(); 
		// Dividers sit only between rows, hence count - 1: three rows of 100 px with 2 px dividers
		// give 300 + 2 * 2 = 304.
		params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		//listView.getDividerHeight()获取子项间分隔符占用的高度
		// params.height最后得到整个ListView完整显示需要的高度
		listView.setLayoutParams(params); 
	}
	
	/**
	 * 供其他监听器发起业务查询
	 */
	static void refreshMeals(MyMealActivity activity, boolean showDialog) {
		// RetryClickListener calls in through this method because requestMeals is private.
		activity.requestMeals(showDialog);
	}
	
	private void showMealList(Object result) {
		// The scroll view is shown first and hidden again only for an empty list; a null result
		// changes nothing else and keeps the earlier entries and rows.
		refreshView.setVisibility(View.VISIBLE);
		if (null != result) {
			mealList.clear();
			
			if (result instanceof List<?>) {
				List<?> lists = (List<?>)result;
				if (lists.size() == 0) {
					refreshView.setVisibility(View.GONE);
					emptyLayout.setVisibility(View.GONE);
					loadingLayout.setLoadingState(LoadingState.NO_RESULT);
				} else {
					if (lists.size() > 0) {
						// The name and phone header come from the first entry only, and the phone
						// is formatted by DoBusinessHistoryActivity.formatMobile before display.
						customerNameText.setText(((MyMealItem)lists.get(0)).getCustomerName());
						customerPhoneText.setText(DoBusinessHistoryActivity.formatMobile(((MyMealItem)lists.get(0)).getCustomerPhone()));
					}
					
					loadingLayout.setLoadingState(LoadingState.FINISH);
					mealList.addAll(lists);
					renderMeals(mealList);
				}
			} else {
				// A result that is not a List sets the same NO_RESULT state as an empty list, but
				// the scroll view stays visible.
				loadingLayout.setLoadingState(LoadingState.NO_RESULT);
			}
		}
	}
	
	/**
	 * 动态解析用户Item，并添加到指定的显示区域
	 * */
	private void renderMeals(List list) {
		if (list != null && list.size() > 0) {
			// Old rows and item views are dropped first, so a refresh replaces the list instead of
			// appending to it; an empty list skips this and keeps the previous rows.
			mealListLayout.removeAllViews();
			itemViews.clear();
			
			for (int i=0; i<list.size(); i++) {
				currentItemView = new MyMealShowItem(this, null);
				// Each row gets its own listener bound to that row's view, so clicking one icon
				// toggles only that row.
				MealItemToggleListener toggleListener = new MealItemToggleListener(this, currentItemView);
				
				currentItemView.getImageView().setOnClickListener(toggleListener);
				currentItemView.setMyMealNameText(((MyMealItem)list.get(i)).getBusiName());
				currentItemView.setEffectTimeText(((MyMealItem)list.get(i)).getEffectTime());
				currentItemView.setInvalidTimeText(((MyMealItem)list.get(i)).getInvalidTime());
				currentItemView.setShowIntroText(((MyMealItem)list.get(i)).getIntroText());
				itemViews.add(currentItemView);
				mealListLayout.addView(currentItemView);
			}
		}
	}
	
	private void requestMeals(boolean showDialog) {
		// Without a login nothing is sent and the loading state stays as it was; onLoginSucceeded
		// starts the load later.
		if (!MainApplication.getInstance().isLoggedIn()) {
			return;
		}
		
		loadingLayout.setLoadingState(LoadingState.LOADING);
		// The request asks for one dynamic node. The value 15 * 60 * 1000 = 900000 and the dialog
		// flag are passed along, and the outcome comes back through mealAdapter as a handler
		// message.
		HttpJsonResolver.sendJson(this, "jsonParam=" + 
				"[{\"dynamicURI\":\"/myPackage\",\"dynamicParameter\":{\"method\":\"getMyPackage\"},\"dynamicDataNodeName\":\"getMyPackage_node\"}]", 
				15 * 60 * 1000L, showDialog, mealAdapter);
	}
	
	private void initViews() {
		titleWidget = (TitleWidget) findViewById(R.id.my_meal_title_widget);
		titleWidget.setTitleButtonEvents(new MyMealTitleListener(this));
		//我的业务显示区域
		customerNameText = (TextViewEx) findViewById(R.id.my_meal_customer_name);
		customerPhoneText = (TextViewEx) findViewById(R.id.my_meal_customer_phone);
		mealListLayout = (LinearLayout) findViewById(R.id.my_meal_list);
		emptyLayout = (LinearLayout) findViewById(R.id.empty_notice_layout);
		emptyLayout.setVisibility(View.GONE);
		
		// 跟后台交互的handler
		mealAdapter = new MyMealListCallback(handler);
		// 刷新控件
		refreshView = (PullToRefreshScrollView) findViewById(R.id.my_meal_refresh_view);
		refreshHelper = new PullRefreshHelper(refreshView);
		refreshView.setOnRefreshListener(this);
		loadingLayout = (UiLoadingLayout) findViewById(R.id.my_meal_loading_layout);
		// Only the second listener slot is filled; a tap there sends the request again with the
		// dialog shown.
		loadingLayout.setOnClickListener(null, new RetryClickListener(this), null);
	}
	
	private void checkNetworkAndLoad() {
		// With a connection, the scroll view is hidden while loading and the request goes out
		// without a dialog; without one, a toast and the error state are shown and nothing is
		// sent.
		if (TemplateUtils.isNetworkConnected()) {
			loadingLayout.setLoadingState(LoadingState.LOADING);
			refreshView.setVisibility(View.GONE);
			requestMeals(false);
		} else {
			refreshView.setVisibility(View.GONE);
			showToast(this.getResources().getString(R.string.network_unreachable));
			loadingLayout.setLoadingState(LoadingState.ERROR);
			emptyLayout.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void handleHandlerMessage(Message msg) {
		super.handleHandlerMessage(msg);
		// Cases 99999, 88888 and 1 end the pull-to-refresh with status 2 and case 2 ends it with
		// status 1.
		switch (msg.what) {
		case 99999:
			emptyLayout.setVisibility(View.GONE);
			loadingLayout.setLoadingState(LoadingState.ERROR);
			refreshHelper.finishRefresh(2, getLatestTimestamp());
			
			break;
		case 88888:
			emptyLayout.setVisibility(View.GONE);
			loadingLayout.setLoadingState(LoadingState.ERROR);
			refreshHelper.finishRefresh(2, getLatestTimestamp());
			
			break;
		case 1:
			// Code 1 also hides the scroll view, which 99999 and 88888 leave as it is.
			refreshView.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.GONE);
			loadingLayout.setLoadingState(LoadingState.ERROR);
			refreshHelper.finishRefresh(2, getLatestTimestamp());
			
			break;
		case 2: {
			// Loading is marked finished before showMealList runs, and showMealList may switch it
			// to NO_RESULT for an empty or non-list payload.
			emptyLayout.setVisibility(View.VISIBLE);
			loadingLayout.setLoadingState(LoadingState.FINISH);
			refreshHelper.finishRefresh(1, getLatestTimestamp());
			showMealList(msg.obj);
			
		} break;
		default:
			break;
		}
	}
	
	//登录成功后重新加载数据
	@Override
	protected void onLoginSucceeded(UserInfo newUser) {
		super.onLoginSucceeded(newUser);
		// A null user triggers no reload.
		if (newUser != null) {
			checkNetworkAndLoad();
		}
	}
	
	@Override
	public void onRefresh(final PullToRefreshBase refreshView) {
		// Pull-to-refresh always sends the request with the dialog flag set.
		requestMeals(true);
	}
	
	/**
	 * 页面初始化入口
	 **/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate, so the flag is already in place while the base class
		// initializes.
		setLoginRequired(true);
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_meal_layout);
		
		initViews();
		
		// When the user is not logged in, loading waits for onLoginSucceeded.
		if (MainApplication.getInstance().isLoggedIn()) {
			checkNetworkAndLoad();
		}
	}
}
