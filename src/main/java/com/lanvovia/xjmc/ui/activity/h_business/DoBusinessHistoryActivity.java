/*
 * Screen that lists a logged-in user's business-handling history for one month, with up to six
 * month buttons and pull-to-refresh. onCreate builds the views, then initUser creates the response
 * parser and queries the current month; month changes, refresh and retry query again through
 * queryHistory. Handler messages update the loading state and end the refresh, and a HistoryResult
 * goes to showResult, which labels the month buttons once and shows the sorted list.
 */
package com.lanvovia.xjmc.ui.activity.h_business;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lanvovia.xjmc.MainApplication;
import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.common.AppLogger;
import com.lanvovia.xjmc.db.dao.localdb.ReqCache;
import com.lanvovia.xjmc.model.HistoryResult;
import com.lanvovia.xjmc.model.UserInfo;
import com.lanvovia.xjmc.net.HttpJsonResolver;
import com.lanvovia.xjmc.net.TemplateUtils;
import com.lanvovia.xjmc.ui.activity.base.BaseActivity;
import com.lanvovia.xjmc.ui.activity.h_business.adapter.DoBusinessHistoryListAdapter;
import com.lanvovia.xjmc.ui.activity.h_business.entity.DoBusinessHistoryEntity;
import com.lanvovia.xjmc.ui.activity.h_business.query.DoBusinessHistoryResponseParser;
import com.lanvovia.xjmc.ui.widget.LoadingState;
import com.lanvovia.xjmc.ui.widget.TextViewEx;
import com.lanvovia.xjmc.ui.widget.UiLoadingLayout;
import com.lanvovia.xjmc.ui.widget.pullrefresh.OnRefreshListener;
import com.lanvovia.xjmc.ui.widget.pullrefresh.PullRefreshHelper;
import com.lanvovia.xjmc.ui.widget.pullrefresh.PullToRefreshBase;
import com.lanvovia.xjmc.ui.widget.pullrefresh.PullToRefreshListView;
import com.lanvovia.xjmc.ui.widget.title.TitleWidget;
import com.lanvovia.xjmc.utils.DateFormatUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DoBusinessHistoryActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, OnRefreshListener {

	private final String TAG3 = DoBusinessHistoryActivity.class.getSimpleName();

	private TitleWidget titleWidget;

	/** 月份选择按钮 */
	private RadioGroup monthGroup;
	private RadioButton monthButton1;
	private RadioButton monthButton2;
	private RadioButton monthButton3;
	private RadioButton monthButton4;
	private RadioButton monthButton5;
	private RadioButton monthButton6;

	private LinearLayout filterLayout;
	private TextViewEx mobileText;
	private TextViewEx nameText;

	private PullToRefreshListView listView;
	private PullRefreshHelper refreshController;

	private DoBusinessHistoryResponseParser responseHandler;

	private DoBusinessHistoryListAdapter adapter;

	/**
	 * Starts empty and is filled from the first result that carries months; after that it maps
	 * radio button positions to month strings.
	 */
	private List monthList = new ArrayList();

	/**
	 * The month sent with every query: initUser sets it to the current month and onCheckedChanged
	 * changes it; refresh and retry reuse it.
	 */
	String selectedMonth = "";

	private List dataList;

	/**
	 * Time passed to finishRefresh: the request time stored in the parser's cache record when
	 * there is one, otherwise the current time. It reads responseHandler, so it needs initUser to
	 * have run.
	 */
	private long getQueryTime() {
		ReqCache queryCache = responseHandler.getDao();
		if (queryCache != null) {
			return queryCache.getReqTime().longValue();
		}
		return System.currentTimeMillis();
	}

	/** 11 位手机号按 3-4-4 分段显示 */
	public static String formatMobile(String mobileNum) {
		// Only an 11-digit string is regrouped, so 12345678901 becomes 123 4567 8901; any other
		// length comes back unchanged, and the argument must not be null.
		if (mobileNum.length() == 11) {
			String temp1 = mobileNum.substring(0, 3);
			String temp2 = mobileNum.substring(3, 7);
			String temp3 = mobileNum.substring(7, 11);
			mobileNum = temp1 + " " + temp2 + " " + temp3;
		}
		return mobileNum;

	}

	private void showResult(Object obj) {
		// Anything other than a HistoryResult, including null, is ignored and leaves the screen as
		// it was.
		if (obj != null && obj instanceof HistoryResult) {

			HistoryResult result = (HistoryResult) obj;

			if (result != null) {

				// 如果月列表为空，读取月列表并放入界面，该列表只读取一次，读取成功后关闭该分支
				if (monthList == null || monthList.isEmpty()) {
					// If the result has no months, the buttons stay hidden and the next result is
					// checked again.
					monthList = result.getMonths();
					if (monthList != null && !monthList.isEmpty()) {
						showMonthButtons(monthList);
						monthGroup.setVisibility(View.VISIBLE);
						filterLayout.setVisibility(View.VISIBLE);
					}
				}

				// 更新数据显示到界面上
				dataList = result.getBusiList();

				if (dataList != null && !dataList.isEmpty()) {
					// 重载列表后必须更改load视图
					loadingLayout.setLoadingState(LoadingState.FINISH);
					listView.setVisibility(View.VISIBLE);

					// DoBusinessHistoryEntity serves as the comparator; the list from the result
					// is sorted in place before the adapter receives it.
					Comparator cmp = new DoBusinessHistoryEntity();
					Collections.sort(dataList, cmp);// 排序
					adapter.setDataSource(dataList);
				} else {
					listView.setVisibility(View.GONE);
					loadingLayout.setLoadingState(LoadingState.NO_RESULT);
				}
			}
		}
	}

	/** 显示月份按钮，并根据返回的实际月份设置文字 */
	private void showMonthButtons(List list) {

		String format = getResources().getString(R.string.month_format);
		// Entries map to buttons by index, with the first entry on monthButton1; the loop runs
		// once per returned month.
		int months = list.size();

		RadioButton button = null;

		for (int i = 0; i < months; i++) {

			switch (i) {
			case 0:
				button = monthButton1;
				break;
			case 1:
				button = monthButton2;
				break;
			case 2:
				button = monthButton3;
				break;
			case 3:
				button = monthButton4;
				break;
			case 4:
				button = monthButton5;
				break;
			case 5:
				button = monthButton6;
				break;
			default:
				break;
			}

			String data = (String) list.get(i);
			// Only the last two characters of each month string go into month_format, so an entry
			// ending in 07 fills the format with 07.
			button.setText(String.format(format, data.substring(data.length() - 2, data.length())));
		}
	}

	/**
	 * Sends the history query for the given month only while the network is connected; otherwise
	 * it returns without sending anything. force is true from refresh and retry and false from the
	 * first load and month changes.
	 */
	void queryHistory(boolean force, String date) {

		AppLogger.error(TAG3, "是否联网 = " + TemplateUtils.isNetworkConnected() + "当前月==" + date);

		if (TemplateUtils.isNetworkConnected()) {

			String template = "jsonParam=[{\"dynamicURI\":\"/business\",\"dynamicParameter\":{\"method\":\"queryBisHistory\",\"queryDate\":\"@1\"},\"dynamicDataNodeName\":\"queryBisHistory_node\"}]";

			String req = TemplateUtils.formatTemplate(template, date);

			AppLogger.error(TAG3, "req = " + req);

			// The parser created in initUser receives the response, so this call needs initUser to
			// have run; force and the two numeric arguments are passed through unchanged.
			HttpJsonResolver.sendJsonUnlessFresh(this, req, 900000L, force, responseHandler, 10000);

		}
	}

	/**
	 * Looks up every view and wires the listeners. It must run after setContentView and before
	 * initUser, which writes to the text views and the loading layout found here.
	 */
	private void initViews() {
		filterLayout = (LinearLayout) this.findViewById(R.id.select_user_info);
		mobileText = (TextViewEx) this.findViewById(R.id.tv_user);
		nameText = (TextViewEx) this.findViewById(R.id.tv_user_name);
		// 获取标题条控件，初始化标题和标题事件
		titleWidget = (TitleWidget) findViewById(R.id.layout_title);
		
		titleWidget.setTitle(getResources().getString(R.string.do_business_history));
		titleWidget.setTitleButtonEvents(new BackButtonListener(this));

		// 初始化查询结果控件
		loadingLayout = (UiLoadingLayout) this.findViewById(R.id.loading_layout);
		// 设置重试按钮事件
        loadingLayout.setOnClickListener(null, new RetryClickListener(this), null);

		listView = (PullToRefreshListView) findViewById(R.id.query_history_list);
		listView.setOnRefreshListener(this);
		refreshController = new PullRefreshHelper(listView);

		// 设置适配器
		adapter = new DoBusinessHistoryListAdapter(this);
		listView.setAdapter(adapter);

		// 获取月份单选按钮组控件
		monthGroup = (RadioGroup) findViewById(R.id.choose_month);
		// 获取按钮控件
		monthButton1 = (RadioButton) monthGroup.findViewById(R.id.rb_month1);
		monthButton2 = (RadioButton) monthGroup.findViewById(R.id.rb_month2);
		monthButton3 = (RadioButton) monthGroup.findViewById(R.id.rb_month3);
		monthButton4 = (RadioButton) monthGroup.findViewById(R.id.rb_month4);
		monthButton5 = (RadioButton) monthGroup.findViewById(R.id.rb_month5);
		monthButton6 = (RadioButton) monthGroup.findViewById(R.id.rb_month6);
		// 设置选项改变事件
		monthGroup.setOnCheckedChangeListener(this);
	}

	/**
	 * Shows the user's formatted mobile number and name, resets the month to the current one,
	 * creates a new response parser bound to the activity's handler and starts a non-forced query.
	 * A null user skips only the text fields.
	 */
	private void initUser(UserInfo user) {
		if (user != null) {
			mobileText.setText(formatMobile(user.getMobile()));
			nameText.setText(user.getUserName());
		}

		selectedMonth = DateFormatUtil.formatYearMonth(System.currentTimeMillis());

		responseHandler = new DoBusinessHistoryResponseParser(handler);

		// 显示加载画面 并发送查询请求
		loadingLayout.setLoadingState(LoadingState.LOADING);
		queryHistory(false, selectedMonth);
	}

	
	/**
	 * Codes 1, 88888 and 99999 show the error state and code 3 shows the no-result state. Only
	 * code 2 hands its payload to showResult, and code 77777777 shows a too-frequent toast without
	 * changing the loading state.
	 */
	@Override
	public void handleHandlerMessage(Message msg) {
		super.handleHandlerMessage(msg);
		switch (msg.what) {
			
			case 1:
				refreshController.finishRefresh(2, getQueryTime());
				loadingLayout.setLoadingState(LoadingState.ERROR);
				break;
	
			case 2:
				refreshController.finishRefresh(1, getQueryTime());
				showResult(msg.obj);
				break;
	
			case 3:
				loadingLayout.setLoadingState(LoadingState.NO_RESULT);
				refreshController.finishRefresh(2, getQueryTime());
				break;
	
			case 88888:
				loadingLayout.setLoadingState(LoadingState.ERROR);
				refreshController.finishRefresh(2, getQueryTime());
				break;
	
			case 99999:
				loadingLayout.setLoadingState(LoadingState.ERROR);
				refreshController.finishRefresh(2, getQueryTime());
				break;
	
			case 77777777:
				MainApplication.getInstance().showShortToastById(R.string.business_query_too_frequent);
				refreshController.finishRefresh(3, getQueryTime());
				break;
	
			default:
				break;
			}
	}
	
	
	

	/**
	 * Called after login: with a non-null user the screen is set up again, which resets the month
	 * to the current one and queries again.
	 */
	@Override
	protected void onLoginSucceeded(UserInfo user) {
		super.onLoginSucceeded(user);
		if (user != null) {
			initUser(user);
		}
	}

	/**
	 * Pull-to-refresh forces a new query for the month already selected.
	 */
	@Override
	public void onRefresh(PullToRefreshBase refreshView) {
		AppLogger.error(TAG3, "onRefresh");
		queryHistory(true, selectedMonth);
	}

	

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Month ids map to list entries by position; a button without a returned month queries the
		// previous month again.
		if (monthList != null) {

			// An unknown id leaves index at -1, which fails the range check and keeps
			// selectedMonth.
			int index = -1;
			switch (checkedId) {
			case R.id.rb_month1:
				index = 0;
				break;
			case R.id.rb_month2:
				index = 1;
				break;
			case R.id.rb_month3:
				index = 2;
				break;
			case R.id.rb_month4:
				index = 3;
				break;
			case R.id.rb_month5:
				index = 4;
				break;
			case R.id.rb_month6:
				index = 5;
				break;
			default:
				break;
			}

			if (index >= 0 && index < monthList.size()) {
				selectedMonth = (String) monthList.get(index);
			}

		}

		// The loading state shown here is replaced only when a handler message arrives.
		loadingLayout.setLoadingState(LoadingState.LOADING);
		queryHistory(false, selectedMonth);
	}

	/**
	 * Order matters: the login flag is set before super.onCreate, the layout is set before
	 * initViews looks up views, and initViews runs before initUser uses them.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setLoginRequired(true);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.history_list_activity);
		initViews();
		initUser(MainApplication.getInstance().getUserInfo());
	}
}
