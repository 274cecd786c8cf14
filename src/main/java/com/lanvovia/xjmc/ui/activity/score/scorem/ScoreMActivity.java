/*
 * Shows the user's score balance screen and its month-by-month records. onCreate builds the views
 * and calls loadData, which sends a GET through HttpJsonResolver with a ScoreHistoryCallback bound
 * to ScoreMHandler; the handler then calls showData with the parsed result. showData fills the
 * name, phone and score texts and feeds month-sorted records to ScoreMAdapter, or shows the empty
 * view. The retry listener and a successful login both call loadData again, and the history button
 * opens ScoreMHistoryActivity.
 */
package com.lanvovia.xjmc.ui.activity.score.scorem;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lanvovia.xjmc.MainApplication;
import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.model.UserInfo;
import com.lanvovia.xjmc.net.HttpJsonResolver;
import com.lanvovia.xjmc.net.TemplateUtils;
import com.lanvovia.xjmc.ui.activity.base.BaseActivity;
import com.lanvovia.xjmc.ui.activity.h_business.DoBusinessHistoryActivity;
import com.lanvovia.xjmc.ui.activity.score.history.ScoreMHistoryActivity;
import com.lanvovia.xjmc.ui.activity.score.scorem.adapter.ScoreMAdapter;
import com.lanvovia.xjmc.ui.activity.score.scorem.request.ScoreHistoryCallback;
import com.lanvovia.xjmc.ui.activity.score.scorem.model.IntegralSummary;
import com.lanvovia.xjmc.ui.activity.score.scorem.model.ScoreRecord;
import com.lanvovia.xjmc.ui.widget.LoadingState;
import com.lanvovia.xjmc.ui.widget.TextViewEx;
import com.lanvovia.xjmc.ui.widget.UiLoadingLayout;
import com.lanvovia.xjmc.ui.widget.title.TitleWidget;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 积分余量
 */
public class ScoreMActivity extends BaseActivity implements View.OnClickListener {

	private TitleWidget titleWidget;
	private TextViewEx timeText;
	private TextViewEx nameText;

	private TextViewEx scoreText;
	private TextViewEx rulesButton;
	private TextViewEx historyButton;

	private ListView listView;
	private LinearLayout emptyView;
	/**
	 * Package-private because ScoreMHandler switches its loading state directly.
	 */
	UiLoadingLayout loadingLayout;

	private ScoreMAdapter adapter;

	private String mobile = "";

	/**
	 * Created while the activity is constructed on the main thread, so its messages reach showData
	 * on that thread.
	 */
	private Handler handler = new ScoreMHandler(this);

	private void initViews() {
		titleWidget = (TitleWidget) findViewById(R.id.title);
		titleWidget.setTitleButtonEvents(new TitleClickListener(this));

		timeText = (TextViewEx) findViewById(R.id.tv_time);
		nameText = (TextViewEx) findViewById(R.id.tv_name);
		rulesButton = (TextViewEx) findViewById(R.id.btn_rules);
		rulesButton.setOnClickListener(this);
		historyButton = (TextViewEx) findViewById(R.id.btn_history);
		historyButton.setOnClickListener(this);

		scoreText = (TextViewEx) findViewById(R.id.tv_score);

		findViewById(R.id.linearlayout_score_rule).setOnClickListener(this);

		loadingLayout = (UiLoadingLayout) findViewById(R.id.uiLoadingLayout);
		// Clicking retry on the error state calls loadData again.
		loadingLayout.setOnClickListener(null, new RetryClickListener(this), null);

		emptyView = (LinearLayout) findViewById(R.id.empty_view);
		listView = (ListView) findViewById(R.id.listview);
		adapter = new ScoreMAdapter(this);
		listView.setAdapter(adapter);

	}

	/**
	 * 加载数据
	 */
	final void loadData() {
		// Called from onCreate, retry and login success, and relies on initViews having set
		// loadingLayout; mobile keeps its last value when no user info is available.
		if (MainApplication.getInstance().getUserInfo() != null) {
			mobile = MainApplication.getInstance().getUserInfo().getMobile();
		}
		if (TemplateUtils.isNetworkConnected()) {
			// 设置loading界面加载
			loadingLayout.setLoadingState(LoadingState.LOADING);
			String url = "jsonParam=[{\"dynamicURI\":\"/persInfoService\",\"dynamicParameter\":{\"method\":\"queryUserIntegralHistory\"},\"dynamicDataNodeName\":\"userIntegralHistory_node\"}]";
			HttpJsonResolver.sendGet(this, url, new ScoreHistoryCallback(handler));
		} else {
			// 无网络，设置loading界面为错误状态
			loadingLayout.setLoadingState(LoadingState.ERROR);
		}
	}

	@Override
	protected void onLoginSucceeded(UserInfo userInfo) {
		super.onLoginSucceeded(userInfo);
		// Reloads only when the login produced a user.
		if (userInfo != null) {
			loadData();
		}
	}

	/**
	 * Called by ScoreMHandler only for what 2; a null or non-IntegralSummary argument returns
	 * without touching the views.
	 */
	protected void showData(Object obj) {
		if(null == obj){
			return;
		}
		
		IntegralSummary model = null;
		if (obj instanceof IntegralSummary) {
			model = (IntegralSummary) obj;
		} else {
			return;
		}

		// Empty name, phone or score fields leave the previous text in place rather than clearing
		// it.
		String name = model.getName();
		String phone = model.getMobile();
		String totalScore = model.getIntegral();

		// name
		if (!TextUtils.isEmpty(name)) {
			// The name follows a prefix string taken from resources.
			nameText.setText(getResources().getString(R.string.xjmc_dobusiness) + name);
		}

		// phone
		if (!TextUtils.isEmpty(phone)) {
			// The formatted phone number goes into the tv_time view.
			timeText.setText(DoBusinessHistoryActivity.formatMobile(phone));
		}

		// score
		if (!TextUtils.isEmpty(totalScore)) {
			// The score gets the 分 suffix, so 120 is shown as 120分.
			scoreText.setText(totalScore + "分");
		}

		// 取得records列表
		List<ScoreRecord> listRecord = model.getRecords() != null ? model.getRecords() : new ArrayList<ScoreRecord>();
		// A null records list is treated as empty, so the loops below simply do nothing.
		List<ScoreRecord> recordList = new ArrayList<ScoreRecord>();
		// 排序
		String[] things = new String[listRecord.size()];
		// 取得月份数组
		for (int i = 0; i < listRecord.size(); i++) {
			things[i] = listRecord.get(i).getMonth();
		}

		// With two or more records, months are sorted numerically and each distinct month pulls in
		// its records in list order; for months 3, 1, 3 the sorted array is 1, 3, 3, month 1 adds
		// its record, the first 3 adds both month-3 records and the second 3 is skipped. Every
		// month must parse as an integer or the sort throws.
		if (null != listRecord && listRecord.size() > 1) {
			Arrays.sort(things, new NumberComparator(this));
			for (int m = 0; m < things.length; m++) {
				// Skipping repeats works because the sort places equal months next to each other.
				if (m > 0 && TextUtils.equals(things[m], things[m - 1])) {
					continue;
				}
				for (int n = 0; n < listRecord.size(); n++) {
					// Each distinct month is matched once, so records sharing a month are added
					// once each.
					if (listRecord.get(n).getMonth().equals(things[m])) {
						recordList.add(listRecord.get(n));
					}
				}
			}
		} else {
			// Zero or one record needs no sorting, so the list is used as is.
			recordList = listRecord;
		}

		if (null == listRecord || listRecord.isEmpty()) {
			// An empty list hides the ListView and leaves the adapter's previous data untouched.
			listView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		} else {
			listView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);

			// 积分记录
			Collections.reverse(recordList);
			// Reversal turns ascending months into descending: records A(3), B(1), C(3) sort to B,
			// A, C and are shown as C, A, B.
			adapter.setDataSource(recordList);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_history:
			// Only the history button is handled in this switch.
			ScoreMActivity.this.startActivity(new Intent(ScoreMActivity.this, ScoreMHistoryActivity.class));
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Login is marked as required before BaseActivity's onCreate runs.
		setLoginRequired(true);
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.xjmc_activity_scorem_main);

		this.initViews();
		// initViews must come first, since loadData uses loadingLayout.
		this.loadData();
	}
}
