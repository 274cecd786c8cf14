/*
 * Shows a grid of child menu entries in a screen whose title back button closes it. onCreate loads
 * the layout, prepares a scale animation helper, then runs initTitle and initGrid in that order.
 * initGrid fills the grid's adapter with the menus MenuQuery returns for type 1, and hands taps to
 * a GridItemClickListener that shares the same adapter.
 */
package com.lanvovia.xjmc.ui.activity.more;

import android.os.Bundle;
import android.widget.GridView;

import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.db.dao2.MenuQuery;
import com.lanvovia.xjmc.ui.activity.base.BaseActivity;
import com.lanvovia.xjmc.ui.activity.home.adapter.AdapterHomeBis;
import com.lanvovia.xjmc.ui.activity.home.fragments.listener.GridItemClickListener;
import com.lanvovia.xjmc.ui.animation.ScaleAnimationHelper;
import com.lanvovia.xjmc.ui.widget.title.TitleWidget;

/**
 * more页接口查询界面.
 */
public class MoreServicesActivity extends BaseActivity {

	private TitleWidget titleWidget;
	private GridView gridView;
	private AdapterHomeBis adapter;
	private ScaleAnimationHelper requestHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.meal_query_activity);

		requestHelper = new ScaleAnimationHelper();
		requestHelper.initAnimation();

		// initTitle must run first because it also looks up gridView, which initGrid uses right
		// away.
		initTitle();
		initGrid();
	}

	private void initTitle() {

		titleWidget = (TitleWidget) findViewById(R.id.title_widget);
		titleWidget.setTitleButtonEvents(new TitleBackListener(this));

		gridView = (GridView) findViewById(R.id.grid_meal_update);
	}

	private void initGrid() {
		adapter = new AdapterHomeBis(gridView, true);
		gridView.setOnItemClickListener(new GridItemClickListener(this, adapter));
		gridView.setAdapter(adapter);

		loadServices();
	}

	private void loadServices() {
		adapter.setDataSource(MenuQuery.getInstance().listChildMenusByType(1));
	}

}
