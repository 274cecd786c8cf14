/*
 * Shows the child business records of a parent record passed in through the intent, in a list
 * titled with the parent's name. onCreate reads the parent from the "Child_Bis4GList" extra, or
 * from "simpleId" if that is absent. initViews then wires the title, list and adapter, and
 * loadBusinessList fills the adapter with the records whose type matches the parent's bid.
 * openMultiBusiness packs a chosen list and index into the extras that
 * ChoosedMultiBusinessActivity reads and opens that screen.
 */
package com.lanvovia.xjmc.ui.activity.business;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;

import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.db.dao.BusinessRecord;
import com.lanvovia.xjmc.db.dao2.BisQuery;
import com.lanvovia.xjmc.ui.activity.base.BaseActivity;
import com.lanvovia.xjmc.ui.activity.business.adapter.Bis4GListAdapter;
import com.lanvovia.xjmc.ui.widget.title.TitleWidget;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 4G生活馆界面
 * 
 */
public class Business4GListActivity extends BaseActivity {

	private TitleWidget titleWidget;
	private ListView listView;
	private Bis4GListAdapter adapter;

	private BusinessRecord business;
	/**
	 * Stays an empty list when no parent record arrived; otherwise loadBusinessList replaces it
	 * with the query result.
	 */
	List businessList = new ArrayList();

	/**
	 * 初始化控件
	 */
	private void initViews() {
		titleWidget = (TitleWidget) findViewById(R.id.biz4g_title);
		if (business != null) {
			String businessName = business.getBName();
			if (!TextUtils.isEmpty(businessName)) {
				titleWidget.setTitle(businessName);
			}
		}
		titleWidget.setTitleButtonEvents(new Business4GTitleListener(this));
		listView = (ListView) findViewById(R.id.biz4g_list_view);
		listView.setOnItemClickListener(new Business4GItemClickListener(this));
		adapter = new Bis4GListAdapter(this);
		listView.setAdapter(adapter);
	}

	/**
	 * Each key here matches a read in ChoosedMultiBusinessActivity.onCreate. "isChoosed" false
	 * hides that screen's prev/next buttons. "is4GBis" true makes its action button read "变更", or
	 * "办理" for bid 4 or 5. The index must point inside the list, because that screen indexes the
	 * list without a bounds check.
	 */
	void openMultiBusiness(List businessList, int currentIndex) {
		Bundle data = new Bundle();
		data.putBoolean("isChoosed", false);
		data.putBoolean("is4GBis", true);
		data.putInt("choosed_index", currentIndex);
		// The cast needs the list implementation to be Serializable; any other list type throws
		// ClassCastException here.
		data.putSerializable("choosed_simple_one", (Serializable) businessList);
		data.putSerializable("fatherBis", business);
		launchActivity(this,
				ChoosedMultiBusinessActivity.class, data);
	}

	private void loadBusinessList() {
		if (business != null) {
			businessList = BisQuery.getInstance().listBisByType(
					Integer.valueOf(business.getBid()));
			// Reaches the adapter created in initViews, so this method must run after initViews.
			adapter.setDataSource(businessList);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setLoginRequired(true);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_business_4g_list);
		if (getIntent() != null) {
			business = (BusinessRecord) getIntent().getSerializableExtra(
					"Child_Bis4GList");
			if (business == null) {
				// Opened by BusinessNavigator from the business table, the record comes as simpleId.
				business = (BusinessRecord) getIntent().getSerializableExtra("simpleId");
			}
		}
		// Order matters: initViews creates the adapter that loadBusinessList fills.
		initViews();
		loadBusinessList();
	}
}
