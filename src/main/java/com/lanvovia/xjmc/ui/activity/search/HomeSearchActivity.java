/*
 * Runs a search screen whose three list sources share one results list and one SearchAdapter:
 * stored search history, hot searches and keyword search results. Network requests go through
 * HttpJsonResolver with handlers built on the SearchHandler, and local history is loaded and
 * cleared by tasks posted to that handler. SearchHandler routes messages back to showHotResults,
 * handleSearchResult or refreshAdapter. The radio group picks history or hot searches, and the
 * action button toggles between starting a search and cancelling it. A keyword search that returns
 * a list stores the uppercased keyword in the history table.
 */
package com.lanvovia.xjmc.ui.activity.search;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.loopj.android.http.RequestHandle;
import com.lanvovia.xjmc.MainApplication;
import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.db.dao.localdb.HistoryDao;
import com.lanvovia.xjmc.db.dao.localdb.KeyValuePair;
import com.lanvovia.xjmc.db.dao.localdb.LocalDaoManager;
import com.lanvovia.xjmc.net.HttpJsonResolver;
import com.lanvovia.xjmc.ui.activity.base.BaseActivity;
import com.lanvovia.xjmc.ui.activity.search.adapter.SearchAdapter;
import com.lanvovia.xjmc.ui.activity.search.model.SearchResult;
import com.lanvovia.xjmc.ui.activity.search.request.HotSearchHandler;
import com.lanvovia.xjmc.ui.activity.search.request.SearchResultHandler;
import com.lanvovia.xjmc.ui.activity.webview.launcher.WebViewLauncher;
import com.lanvovia.xjmc.ui.widget.LoadingState;
import com.lanvovia.xjmc.ui.widget.UiLoadingLayout;
import com.lanvovia.xjmc.ui.widget.title.TitleButtonListener;
import com.lanvovia.xjmc.utils.ConfirmDialog;
import com.lanvovia.xjmc.utils.DialogUtils;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

@SuppressLint("ResourceAsColor")
public class HomeSearchActivity extends BaseActivity implements
		View.OnClickListener, RadioGroup.OnCheckedChangeListener, TitleButtonListener {

	/**
	 * Handles of the latest requests, kept so resetSearch and onCheckedChanged can cancel them
	 * while unfinished.
	 */
	private RequestHandle searchRequest = null;
	private RequestHandle hotSearchRequest = null;
	private RadioGroup searchTypeGroup;
	RadioButton historyRadio;
	private RadioButton hotRadio;
	// 删除按钮
	private Button clearHistoryButton;
	// 搜索列表
	private ListView resultList;

	EditText keywordInput;
	private TextView emptyHint;
	// 下拉刷新 loading界面

	UiLoadingLayout loadingLayout;
	// 清除文本框的按钮
	View clearView;
	// 执行搜索的按钮
	TextView actionButton;

	SearchAdapter searchAdapter;
	private final AdapterView.OnItemClickListener itemClickListener = new SearchItemClickListener(
			this);
	/**
	 * Shared with SearchAdapter and LoadHistoryTask and always changed in place, so the adapter
	 * keeps seeing the same list. It holds String keywords while history is shown and the items of
	 * a result list otherwise.
	 */
	List results = new ArrayList();

	private final TextWatcher textWatcher = new SearchTextWatcher(this);

	/**
	 * Created while the activity is constructed on the main thread, so the runnables and messages
	 * posted to it run there.
	 */
	final Handler handler = new SearchHandler(this);

	/**
	 * loadingDialog is shown on a radio switch and dismissed by SearchHandler on the next message;
	 * clearHistoryDialog is set by showClearHistoryDialog and dismissed by the two dialog
	 * listeners.
	 */
	Dialog loadingDialog, clearHistoryDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setLoginRequired(true);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);

		// bindViews must run first, because initList uses resultList and historyRadio and relies
		// on the radio group listener set in bindViews.
		bindViews();
		initList();
	}

	private void initList() {
		results.clear();
		searchAdapter = new SearchAdapter(this, results);
		resultList.setAdapter(searchAdapter);
		// When the radio was not already checked, this reaches onCheckedChanged, which shows the
		// loading dialog and loads the history for the first display.
		historyRadio.setChecked(true);
	}

	/**
	 * 刷新Listview
	 */
	final void refreshAdapter() {
		searchAdapter.notifyDataSetChanged();
	}

	@Override
	public void doTitleBtnEvent(View view) {
		DialogUtils.dismissDialog(this);
		finish();
	}

	/**
	 * 加载搜索历史记录
	 */
	private void loadHistory() {
		handler.post(new LoadHistoryTask(this));
	}

	/**
	 * 请求热搜
	 * 
	 * @param cache
	 */
	private void requestHotSearch(boolean cache) {
		String json = "jsonParam=[{\"dynamicURI\":\"/search\",\"dynamicParameter\":{\"method\":\"queryHOTSearch\" },\"dynamicDataNodeName\":\"hot_search_node\"}]";
		hotSearchRequest = HttpJsonResolver.sendJson(this, json, 900000L,
				cache, new HotSearchHandler(handler));
	}

	/**
	 * 请求搜索
	 * 
	 * @param keyword
	 */
	private void requestSearch(String keyword) {
		loadingLayout.setLoadingState(LoadingState.LOADING);
		String json = "jsonParam=[{\"dynamicURI\":\"/search\",\"dynamicParameter\":{\"method\":\"doSearch\",\"keyword\":\"@1\"},\"dynamicDataNodeName\":\"search_node\"}]";
		// 关键字按JSON字符串转义，去掉两端引号
		String quoted = JSONObject.quote(keyword);
		// Example: the keyword AB"C quotes to "AB\"C" and, with its outer quotes stripped, goes in
		// as AB\"C, so the JSON parameter stays well formed.
		json = json.replace("@1", quoted.substring(1, quoted.length() - 1));
		searchRequest = HttpJsonResolver.sendGet(this, json,
				new SearchResultHandler(handler));
	}

	/**
	 * 结果列表条目点击响应
	 * 
	 * @param i
	 */
	void onItemSelected(int i) {
		// Does nothing on an empty list. Only SearchResult items act on a click, so String history
		// items are ignored here.
		if (results == null || results.size() == 0) {
			return;

		}
		Object o = results.get(i);
		if (o instanceof SearchResult) {
			SearchResult r = (SearchResult) o;
			String url = r.getUrl();
			if (TextUtils.isEmpty(url)) {
				MainApplication.getInstance().showLongToast(
						getString(R.string.search_activity_no_url_hint));
			} else {
				String model = r.getModel();
				// 如果模式是打开程序内地址
				if (model.equals("0")) {
					openDeepLink(url);
				}
				// 如果模式是打开外部网页
				else if (model.equals("1")) {
					openWebPage(r.getName(), url);
				}
			}
		}
	}

	/**
	 * 打开应用程序内部DeepLink链接
	 * 
	 * @param url
	 */
	private void openDeepLink(String url) {
		if (TextUtils.isEmpty(url))
			return;
		try {
			// The intent uses a custom action. startActivity throws when no activity handles it,
			// and the catch turns that into a toast.
			Intent i = new Intent("android.intent.action.xjmcc.VIEW",
					Uri.parse(url));
			startActivity(i);
		} catch (Exception e) {
			MainApplication.getInstance().showLongToast(
					getString(R.string.search_activity_no_installed_common_app_hint));
		}
	}

	/**
	 * 打开外部网页
	 * 
	 * @param title
	 * @param url
	 */
	private void openWebPage(String title, String url) {
		// Both a name and a URL are required, though only the URL is passed on to the web view.
		if (TextUtils.isEmpty(title) || TextUtils.isEmpty(url))
			return;
		try {
			WebViewLauncher.startWebViewNeedLogin(this, url, true);
		} catch (Exception e) {
			MainApplication.getInstance().showLongToast(
					getString(R.string.search_activity_no_installed_common_app_hint));
		}
	}

	/**
	 * 显示热搜结果
	 * 
	 * @param results
	 */
	void showHotResults(Object results) {
		setClearButtonVisible(false);
		showResults(results);
	}

	/**
	 * 显示搜索结果
	 * 
	 * @param results
	 */
	private void showResults(Object results) {

		// A List replaces the contents of results in place; any other object empties the list and
		// shows the no-result hint with the uppercased input.
		if (results instanceof List) {
			showEmptyHint(false, "");
			List list = (List) results;
			this.results.clear();
			this.results.addAll(list);
			searchAdapter.notifyDataSetChanged();
		} else {
			this.results.clear();
			searchAdapter.notifyDataSetChanged();
			showEmptyHint(true, keywordInput.getText().toString().toUpperCase());
		}
	}

	/**
	 * 搜索处理
	 * 
	 * @param obj
	 */
	void handleSearchResult(Object obj) {
		// Results are shown before the history check, so they appear even when the input is empty
		// and nothing is stored.
		showResults(obj);
		String keyword = keywordInput.getText().toString().toUpperCase();
		if (TextUtils.isEmpty(keyword)) {
			return;
		}
		if (obj instanceof List) {
			List list = (List) obj;

			List history = LocalDaoManager.getDaoSession().getHistoryDao()
					.queryBuilder().list();
			// The two branches are exclusive by the size read above. Example: with five stored
			// keywords a new one is added, making six; with six, a new keyword deletes the first
			// row the query returns and is inserted, leaving six.
			if (history.size() > 5) {

				if (!isInHistory(keyword)) {
					LocalDaoManager.getDaoSession().getHistoryDao()
							.delete((KeyValuePair) history.get(0));
					KeyValuePair pair = new KeyValuePair();
					pair.setValue(keyword);
					LocalDaoManager.getDaoSession().getHistoryDao()
							.insertOrReplace(pair);
				}
			}

			if (history.size() <= 5 && !isInHistory(keyword)) {

				KeyValuePair pair = new KeyValuePair();
				pair.setValue(keyword);
				LocalDaoManager.getDaoSession().getHistoryDao()
						.insertOrReplace(pair);
			}
		}
	}

	/**
	 * 是否在搜索历史里面 true 有
	 */
	private boolean isInHistory(String keyword) {
		// Matches the stored value exactly, so callers pass the uppercased keyword.
		QueryBuilder b = LocalDaoManager.getDaoSession()
				.getHistoryDao().queryBuilder()
				.where(HistoryDao.Properties.Value.eq(keyword));
		List list = b.list();

		if (b != null && list.size() > 0 && list.get(0) != null) {
			return true;
		}
		return false;
	}

	/**
	 * 显示无搜索结果提示
	 * 
	 * @param keyword
	 */
	private void showEmptyHint(boolean show, String keyword) {
		// The hint shows only when show is true and keyword is non-empty; an empty keyword hides
		// it either way.
		emptyHint.setVisibility(show ? View.VISIBLE : View.GONE);
		if (!TextUtils.isEmpty(keyword)) {
			emptyHint.setText(String.format(getResources().getString(
					R.string.search_activity_empty_hint_pattern), keyword));
		} else {
			emptyHint.setVisibility(View.GONE);
		}
	}

	/**
	 * 点击方法
	 *
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.searchClearButton:
			resetSearch(true);
			break;
		case R.id.homeSearchButton:
			// The button's label decides its role: the search label starts a search, and any other
			// label acts as cancel and resets.
			if (actionButton.getText().equals(getString(R.string.search))) {
				// submitSearch already shows a toast for blank input.
				submitSearch();
				// The label turns to cancel only for a non-blank trimmed input, so a blank input
				// leaves it as a search button.
				if (!TextUtils.isEmpty(keywordInput.getText().toString().trim()
						.toUpperCase())) {
					// 搜素的按钮变成取消
					actionButton.setText(getString(R.string.cancel));
					actionButton.setTextColor(Color.GRAY);
				}
			} else {
				resetSearch(true);
				// 取消的按钮变成搜索
				actionButton.setText(getString(R.string.search));
				actionButton.setTextColor(Color.parseColor("#498be4"));
			}
			break;
		// 点击取消的时候
		case R.id.cancel:
			DialogUtils.dismissDialog(this);
			finish();
			break;
		case R.id.qkls_button:
			showClearHistoryDialog();
			break;
		default:
			break;
		}
	}

	/**
	 * 显示清空搜索历史框
	 */
	private void showClearHistoryDialog() {
		// The positive button clears the history through ClearHistoryListener and the negative one
		// only dismisses; the returned dialog is stored so both listeners can dismiss it.
		ConfirmDialog confirmDialog = new ConfirmDialog(
				getString(R.string.search_activity_clear_history_hint),
				getString(R.string.hint_tips),
				getString(R.string.search_activity_clear_history_button),
				getString(R.string.search_clear_history_cancel));

		confirmDialog.setPositiveListener(new ClearHistoryListener(this));
		confirmDialog.setNegativeListener(new CancelDialogListener(this));

		clearHistoryDialog = DialogUtils.showConfirmDialog(this, confirmDialog);
	}

	/**
	 * 重置搜索结果
	 * 
	 * @param isUI
	 *            是否每次与UI交互进入
	 */
	void resetSearch(boolean isUI) {
		// When isUI is true, clearing the input also notifies SearchTextWatcher, which calls
		// resetSearch(false) on blank text.
		clearSearchInput(isUI);
		showEmptyHint(false, "");

		// 取消事务
		if (hotSearchRequest != null) {
			if (!hotSearchRequest.isFinished()) {
				hotSearchRequest.cancel(true);
			}
		}

		if (searchRequest != null) {
			if (!searchRequest.isFinished()) {
				searchRequest.cancel(true);
			}
		}

		// Reloads whichever source the radio group selects; only the history path shows the
		// clear-history button.
		if (hotRadio.isChecked()) {
			requestHotSearch(false);
		} else {
			loadHistory();
			setClearButtonVisible(true);
		}
		if (actionButton.getText().equals(getString(R.string.cancel))) {
			actionButton.setText(getString(R.string.search));
			actionButton.setTextColor(Color.parseColor("#498be4"));
		}
	}

	/**
	 * 清除输入文本框
	 */
	private void clearSearchInput(boolean isUI) {
		// Shows the radio group again, since submitSearch hides it during a search.
		setTypeGroupVisible(true);
		if (isUI) {
			keywordInput.setText("");
		}
		results.clear();
		searchAdapter.notifyDataSetChanged();
	}

	/**
	 * 提交搜索请求
	 */
	private void submitSearch() {
		// Keywords are trimmed and uppercased, so history stores and matches them in upper case.
		String keyword = keywordInput.getText().toString().trim().toUpperCase();
		if (TextUtils.isEmpty(keyword)) {
			MainApplication.getInstance().showLongToast(
					getString(R.string.search_activity_empty_hint));
			return;
		}

		results.clear();
		searchAdapter.notifyDataSetChanged();
		// Hiding the type group makes SearchItemClickListener send every item click to
		// onItemSelected.
		setClearButtonVisible(false);
		setTypeGroupVisible(false);
		requestSearch(keyword);

	}

	/**
	 * 清空搜索历史
	 */
	final void clearHistory() {
		// Locks results the same way LoadHistoryTask does while filling it.
		synchronized (results) {
			results.clear();
			// 删除所有记录
			LocalDaoManager.getDaoSession().getHistoryDao().deleteAll();
		}
		setClearButtonVisible(false);
		// What 10222 makes SearchHandler refresh the adapter so the emptied list shows.
		handler.sendEmptyMessage(10222);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (group == searchTypeGroup) {
			if (checkedId == historyRadio.getId()) {// 切换到搜索历史
				if (hotSearchRequest != null && !hotSearchRequest.isFinished()) {
					hotSearchRequest.cancel(true);
				}
				if (searchRequest != null && !searchRequest.isFinished()) {
					searchRequest.cancel(true);
				}
				results.clear();
				refreshAdapter();
				// The dialog stays up until SearchHandler handles the next message, which the
				// history load sends.
				loadingDialog = DialogUtils.showLoadingDialog(HomeSearchActivity.this);
				loadHistory();
			} else if (checkedId == hotRadio.getId()) {
				// Only the keyword search is cancelled here; the request below replaces
				// hotSearchRequest.
				if (searchRequest != null && !searchRequest.isFinished()) {
					searchRequest.cancel(true);
				}
				results.clear();
				refreshAdapter();
				setClearButtonVisible(false);
				loadingDialog = DialogUtils.showLoadingDialog(HomeSearchActivity.this);
				requestHotSearch(false);
			}
		}
	}

	/**
	 * 清除搜索历史按钮可见性
	 */
	void setClearButtonVisible(boolean show) {
		clearHistoryButton.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	/**
	 * 搜索类型切换按钮可见性
	 * 
	 * @param show
	 */
	private void setTypeGroupVisible(boolean show) {
		searchTypeGroup.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	/**
	 * 当前搜索类型切换部件是否可见
	 * 
	 * @return true 如果当前搜索类型切换部件可见，否则false
	 */
	final boolean isTypeGroupVisible() {
		// SearchItemClickListener uses this to tell the history and hot lists apart from search
		// results.
		return searchTypeGroup.getVisibility() == View.VISIBLE;
	}

	/**
	 * 初始化控件
	 */
	private void bindViews() {
		// 搜索框标题
		searchTypeGroup = (RadioGroup) findViewById(R.id.hssearch_top);
		// 搜索历史标题
		historyRadio = (RadioButton) findViewById(R.id.hssearch_rbtn_ls);
		// 热搜的标题
		hotRadio = (RadioButton) findViewById(R.id.hssearch_rbtn_rs);
		// 大容器
		resultList = (ListView) findViewById(R.id.homeSearchResult);
		// 搜索记录下面的删除按钮
		clearHistoryButton = (Button) findViewById(R.id.qkls_button);
		clearHistoryButton.setOnClickListener(this);
		// loading布局
		loadingLayout = (UiLoadingLayout) findViewById(R.id.loadingLayout);

		// 搜索框
		keywordInput = (EditText) findViewById(R.id.homeSearchInput);
		keywordInput.addTextChangedListener(textWatcher);

		emptyHint = (TextView) findViewById(R.id.searchEmptyHint);

		// 绑定监听
		resultList.setOnItemClickListener(itemClickListener);
		clearHistoryButton.setOnClickListener(this);
		searchTypeGroup.setOnCheckedChangeListener(this);
		// clearView is kept for SearchTextWatcher, which passes it with the input length to
		// bindVisibility.
		clearView = findViewById(R.id.searchClearButton);
		findViewById(R.id.searchClearButton).setOnClickListener(this);
		actionButton = (TextView) findViewById(R.id.homeSearchButton);
		actionButton.setOnClickListener(this);

		findViewById(R.id.cancel).setOnClickListener(this);
	}
}
