/*
 * Shows the signed-in user's monthly data-usage report: a dial with a rotating pointer, a bar
 * chart of this month's daily usage, a six-month line chart and the top three apps by locally
 * counted traffic. onCreate measures the screen and binds the views, and initData then requests
 * the total usage and reads local records once the user is signed in and online. Daily and
 * six-month usage are requested only on pull-to-refresh or a button tap. Each of the three
 * requests has its own requester and Handler, and the package-level static bridge methods let
 * other classes reach the private result handlers. The total result is kept in latestUsage, and it
 * sets the threshold used to colour the daily bars.
 */
package com.lanvovia.xjmc.ui.activity;

import android.app.Dialog;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvovia.xjmc.MainApplication;
import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.model.ChartItem;
import com.lanvovia.xjmc.model.KindItem;
import com.lanvovia.xjmc.model.LabelValue;
import com.lanvovia.xjmc.model.LabeledSlice;
import com.lanvovia.xjmc.model.PaintedSlice;
import com.lanvovia.xjmc.model.QuadRecord;
import com.lanvovia.xjmc.model.SliceGroup;
import com.lanvovia.xjmc.model.UserInfo;
import com.lanvovia.xjmc.db.dao2.FlowCountQuery;
import com.lanvovia.xjmc.ui.activity.flow.FlowCounter;
import com.lanvovia.xjmc.net.HttpJsonResolver;
import com.lanvovia.xjmc.net.TemplateUtils;
import com.lanvovia.xjmc.ui.activity.base.BaseActivity;
import com.lanvovia.xjmc.ui.activity.share.ShareActivity;
import com.lanvovia.xjmc.ui.activity.share.model.ShareType;
import com.lanvovia.xjmc.ui.resolver.DailyUsageRequester;
import com.lanvovia.xjmc.ui.resolver.SixMonthRequester;
import com.lanvovia.xjmc.ui.resolver.TotalUsageRequester;
import com.lanvovia.xjmc.ui.widget.ChartBrokenView;
import com.lanvovia.xjmc.ui.widget.ChartBrokenView.LabelView;
import com.lanvovia.xjmc.ui.widget.ChartView;
import com.lanvovia.xjmc.ui.widget.ItemInfo;
import com.lanvovia.xjmc.ui.widget.pullrefresh.OnRefreshListener;
import com.lanvovia.xjmc.ui.widget.pullrefresh.PullRefreshHelper;
import com.lanvovia.xjmc.ui.widget.pullrefresh.PullToRefreshBase;
import com.lanvovia.xjmc.ui.widget.pullrefresh.PullToRefreshScrollView;
import com.lanvovia.xjmc.ui.widget.title.TitleWidget;
import com.lanvovia.xjmc.utils.DialogUtils;
import com.lanvovia.xjmc.utils.DisplayUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class HouseReportActivity extends BaseActivity
		implements View.OnClickListener, OnRefreshListener {

	float pivotX; // 表盘指针旋转轴x坐标
	float pivotY; // 表盘指针旋转轴y坐标
	/**
	 * There are three separate handlers, one per request type, and each is given to its matching
	 * requester in initData. dailyUsageHandler is also used to post the scroll task and the
	 * delayed refresh task.
	 */
	private Handler dailyUsageHandler = new HouseReportStatsHandler(this);
	private Handler sixMonthHandler = new HouseReportDetailHandler(this);
	private Handler totalUsageHandler = new HouseReportRefreshHandler(this);
	private PullToRefreshScrollView refreshScrollView;
	HorizontalScrollView dayChartScroll; // 本月日流量柱状图表
	HorizontalScrollView monthlyChartScroll; // 最近6个月流量消耗折线图
	private LinearLayout dayChartContainer; // 本月流量柱状图容器
	private RelativeLayout monthlyChartContainer; // 最近6个月流量消耗折线图容器
	private RelativeLayout monthlyLabelContainer;
	private TextView usedFlowText;
	private TextView usagePercentText;
	private TextView percentHintText;
	private TextView dateText;
	private TextView dayOfMonthText;
	private TextView remainingDaysText;
	private TextView recentFirstText;
	private TextView recentSecondText;
	private TextView recentThirdText;
	ImageView dialPointer;
	ImageView recentRefreshButton;
	ImageView sixMonthRefreshButton;
	ImageView dailyRefreshButton;
	ImageView totalRefreshButton;
	private Button shareButton;
	private ChartView dayBarChart;
	private ChartBrokenView monthlyChart;
	private LabelView monthlyChartLabel;
	private Paint bottomLinePaint; // 柱状图底部水平线颜色
	PullRefreshHelper pullHelper;
	Animation refreshAnimation;
	/**
	 * Set to true only when the total-usage refresh button is tapped.
	 */
	boolean manualRefresh;
	private int screenWidth;
	private String currentFlowText;
	Dialog loadingDialog3;
	/**
	 * Holds the last total-usage record received. buildBarItems reads it for the daily limit, so
	 * daily bars built before any total result arrives use the default limit of 50.
	 */
	private QuadRecord latestUsage;
	private TotalUsageRequester totalUsageRequester;
	private DailyUsageRequester dailyUsageRequester;
	private SixMonthRequester sixMonthRequester;

	/**
	 * Gives the number of days in a 1-based month. Months not listed as 31 or 30 days fall through
	 * to the February leap-year rule.
	 */
	private int daysInMonth(int month, int year) {
		if (month == 1 || month == 3 || month == 5 || month == 7 || month == 8
				|| month == 10 || month == 12) {
			return 31;
		}
		if (month == 4 || month == 6 || month == 9 || month == 11) {
			return 30;
		}

		// Uses the Gregorian rule: 2024 gives 29, 1900 gives 28 (divisible by 100) and 2000 gives
		// 29 (divisible by 400).
		if ((year % 4 == 0 && year % 100 != 0) || (year % 400 == 0)) {
			return 29;
		} else {
			return 28;
		}
	}

	/**
	 * Builds the 15sp fill paint for one day's bar. The colour depends on whether the value
	 * exceeds the limit from getLimitValue: with the default 50, a value of 50 gets the ok colour
	 * and 50.1 gets the over colour.
	 */
	private Paint createThresholdPaint(float eachValue, QuadRecord days) {
		Paint eachPaint = new Paint();
		eachPaint.setAntiAlias(true);
		eachPaint.setStyle(Style.FILL);
		eachPaint.setTextSize(TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_SP, 15, getResources()
						.getDisplayMetrics()));
		eachPaint.setColor(eachValue <= getLimitValue(days) ? getResources().getColor(R.color.chart_day_ok) : getResources().getColor(R.color.chart_day_more));
		return eachPaint;
	}

	/**
	 * Must run after setContentView's layout is set, because all later methods use the fields
	 * bound here. The pre-draw listener is attached to the view that rotatePointer animates.
	 */
	private void initViews() {
		setContentView(R.layout.report_activity);
		setupTitleBar((TitleWidget) findViewById(R.id.titlewidget));

		dayOfMonthText = (TextView) this.findViewById(R.id.day_of_month);
		dateText = (TextView) this.findViewById(R.id.date_text);
		remainingDaysText = (TextView) this.findViewById(R.id.remaining_days_text);
		refreshScrollView = (PullToRefreshScrollView) this
				.findViewById(R.id.refresh_ScrollView);
		refreshScrollView.setOnRefreshListener(this);
		pullHelper = new PullRefreshHelper(refreshScrollView);
		usagePercentText = (TextView) findViewById(R.id.usage_percent_text);
		usedFlowText = (TextView) findViewById(R.id.used_flow_text);
		percentHintText = (TextView) findViewById(R.id.percent_hint_text);
		dayChartScroll = (HorizontalScrollView) findViewById(R.id.day_chart_scrollview);
		monthlyChartScroll = (HorizontalScrollView) findViewById(R.id.monthly_scrollview);
		dailyRefreshButton = (ImageView) findViewById(R.id.refresh_layout);

		dailyRefreshButton.getViewTreeObserver().addOnPreDrawListener(
				new HouseReportPreDrawListener(this));
		dayChartContainer = (LinearLayout) findViewById(R.id.day_chart_layout);
		monthlyChartContainer = (RelativeLayout) findViewById(R.id.monthly_refresh_layout);
		monthlyLabelContainer = (RelativeLayout) findViewById(R.id.monthly_label_layout);
		recentFirstText = (TextView) findViewById(R.id.recent_first_text);
		recentSecondText = (TextView) findViewById(R.id.recent_second_text);
		recentThirdText = (TextView) findViewById(R.id.recent_third_text);
		totalRefreshButton = (ImageView) findViewById(R.id.total_refresh_button);
		dialPointer = (ImageView) findViewById(R.id.dial_layout);
		sixMonthRefreshButton = (ImageView) findViewById(R.id.six_month_refresh_button);
		recentRefreshButton = (ImageView) findViewById(R.id.recent_refresh_layout);
		shareButton = (Button) findViewById(R.id.share_btn);

		totalRefreshButton.setOnClickListener(this);
		dialPointer.setOnClickListener(this);
		sixMonthRefreshButton.setOnClickListener(this);
		recentRefreshButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
	}

	/**
	 * Every animation starts from -120 degrees, whatever angle the pointer showed before. pivotX
	 * and pivotY are 0 until something assigns them, and then the rotation would turn about the
	 * view's top-left corner.
	 */
	private void rotatePointer(float to) {
		float from = -120;
		Animation rotateAnimation = new RotateAnimation(from, to, pivotX,
				pivotY);
		// The duration is 8 ms per degree swept. At 50% the target is 0, the sweep is 120 degrees
		// and the animation lasts 960 ms. At 100% the sweep is 240 degrees and it lasts 1920 ms.
		rotateAnimation.setDuration(animationDurationFor(Math.round(Math
				.abs(to - from))));
		// fillAfter keeps the pointer at its final angle instead of snapping back once the
		// animation ends.
		rotateAnimation.setFillAfter(true);
		dailyRefreshButton.startAnimation(rotateAnimation);
	}

	/**
	 * Replaces the shared refreshAnimation field with a fresh instance of the rotate_refresh
	 * resource. stopRefreshAnimation does nothing until this method has run at least once.
	 */
	private void startRefreshAnimation(ImageView refreshView) {
		refreshAnimation = (AnimationSet) AnimationUtils.loadAnimation(
				HouseReportActivity.this, R.anim.rotate_refresh);
		refreshView.setAnimation(refreshAnimation);
		refreshAnimation.start();
		refreshView.invalidate();
	}

	/**
	 * Fills the usage texts and turns the pointer using the record's first and second values. A
	 * non-numeric value throws NumberFormatException, which handleTotalResult catches.
	 */
	private void showUsageSummary(QuadRecord totalArray) {
		if (totalArray != null) {
			// The percentage is second divided by first, times 100, rounded. For example, 3.5 over
			// 10 gives 35.
			int usagePercent = Math.round(Float.valueOf(totalArray.getSecond())
					/ Float.valueOf(totalArray.getFirst()) * 100);
			currentFlowText = String.valueOf(Float.valueOf(totalArray.getSecond()));
			usedFlowText.setText(getString(R.string.report_used_flow,
					String.valueOf(Float.valueOf(totalArray.getSecond()))));
			percentHintText.setText(DisplayUtils.highlightMatches(
					getString(R.string.report_used_percent, usagePercent) + "%",
					"\\d+.", R.color.mine_flow_highlight,
					-1f));
			usagePercentText.setText(String.valueOf(usagePercent) + "%");
			// Maps 0 to 100 percent onto -120 to +120 degrees at 2.4 degrees per percent. For
			// example, 35% gives -36 degrees.
			rotatePointer(-120 + 2.4f * usagePercent);
		}
	}

	private void setupTitleBar(TitleWidget titleWidget) {
		titleWidget.setTitle(getString(R.string.report_name));
		titleWidget.setTitleButtonEvents(new HouseReportTitleListener(this));
	}

	/**
	 * The list elements are cast without being checked, so a list of the wrong element type fails
	 * later, while the chart is being built.
	 */
	private void handleDailyResult(Object queryGprs) {
		if (null != queryGprs && queryGprs instanceof List) {
			List<KindItem> dayArray = (List<KindItem>) queryGprs;
			showDayBarChart(dayArray);
		}
	}

	@SuppressWarnings("deprecation")
	private void showDayBarChart(final List<KindItem> dayArray) {
		// A null or empty list leaves the existing chart as it was.
		if (dayArray == null || dayArray.isEmpty()) {
			return;
		}

		// The chart view is created once and reused on later refreshes. It must exist before
		// buildBarItems, because computeBarScale reads its height.
		if (null == dayBarChart) {
			dayBarChart = new ChartView(this);
		}
		List<SliceGroup> dayDrawArray = buildBarItems(dayArray);
		dayBarChart.setListDrawDatas(dayDrawArray);

		dayBarChart.setItemWidth(DisplayUtils.dpToPx(40));
		dayBarChart.setConstWidth(DisplayUtils.dpToPx(24));
		dayBarChart.setBottomLinePaint(getBottomLinePaint());
		dayBarChart.setHasLine(true);
		int dayCount = dayArray.size();
		// Each day takes a 40dp item plus a 24dp gap, and 20dp is added once. For 30 days at
		// density 2 that is 30*80 + 30*48 + 40 = 3880 px.
		int width = dayCount * DisplayUtils.dpToPx(40)
				+ dayCount * DisplayUtils.dpToPx(24)
				+ DisplayUtils.dpToPx(20);
		// Narrow data is stretched to at least the screen width measured in onCreate, so a short
		// month still fills the scroll view.
		if (width < screenWidth) {
			width = screenWidth;
		}
		dayBarChart.setActualWidth(width);
		ViewGroup.LayoutParams container = dayChartContainer.getLayoutParams();
		container.width = width;
		container.height = dayBarChart.getCurrentHeight();

		dayChartContainer.setLayoutParams(container);
		dayChartContainer.removeAllViews();
		dayChartContainer.addView(dayBarChart, new LinearLayout.LayoutParams(
				container.width, container.height));
		// Posting defers the scroll task until after the current message. By then the chart has
		// been added to its container.
		dailyUsageHandler.post(new HouseReportScrollTask(this));
	}

	/**
	 * Rounds to one decimal place half-up, for example 2.45 becomes 2.5. Going through
	 * Float.toString lets BigDecimal round the printed decimal rather than the binary float value.
	 */
	private float roundToOneDecimal(float val) {
		BigDecimal bd = new BigDecimal(Float.toString(val));
		bd = bd.setScale(1, BigDecimal.ROUND_HALF_UP);
		return bd.floatValue();
	}

	/**
	 * Returns the record's third value as the daily limit. It falls back to 50 when there is no
	 * record yet or the value is not a number.
	 */
	private float getLimitValue(QuadRecord days) {
		float limit = 50;
		if (days != null) {
			try {
				limit = Float.parseFloat(days.getThird());
			} catch (NumberFormatException e) {

			}
		}
		return limit;
	}

	/**
	 * Builds the 11sp paint for a bar's value label, using the same limit test as
	 * createThresholdPaint but with label colours.
	 */
	private Paint createThresholdLabelPaint(float eachValue, QuadRecord days) {
		Paint eachPaint = new Paint();
		eachPaint.setAntiAlias(true);
		eachPaint.setStyle(Style.FILL);
		eachPaint.setTextSize(TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_SP, 11, getResources()
						.getDisplayMetrics()));
		eachPaint.setColor(eachValue <= getLimitValue(days) ? getResources().getColor(R.color.chart_label_ok) : getResources().getColor(R.color.chart_label_more));
		return eachPaint;
	}

	/**
	 * Converts usage units to pixels so that the largest value fills the chart's drawable height.
	 */
	private float computeBarScale(float maxValue) {
		return dayBarChart.getAcutalRectHeight() / maxValue;
	}

	private List<SliceGroup> buildBarItems(final List<KindItem> dayArray) {
		List<SliceGroup> dayDrawArray = new ArrayList<SliceGroup>();
		
		Paint tvPaint = new Paint();
		tvPaint.setAntiAlias(true);
		tvPaint.setStyle(Style.FILL);
		tvPaint.setTextSize(TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_SP, 15, getResources()
						.getDisplayMetrics()));
		tvPaint.setColor(getResources().getColor(R.color.chart_text));
		tvPaint.setAlpha(255);
		
		// The first pass finds the largest daily value, which the second pass uses to scale every
		// bar.
		float maxValue = 0;
		for (KindItem item : dayArray) {
			float tempValue = Float.valueOf(item.getFirst());
			if (tempValue > maxValue) {
				maxValue = tempValue;
			}
		}
		// When every value is 0 or less the scale is 0, which avoids dividing by zero and gives
		// every bar zero size.
		float scale = maxValue > 0 ? computeBarScale(maxValue) : 0;

		for (KindItem item : dayArray) {
			SliceGroup eachDayGroup = new SliceGroup();
			LabeledSlice dayText = new LabeledSlice(tvPaint);
			dayText.setLabel(item.getKind() + "日");
			
			float eachValue = Float.valueOf(item.getFirst());
			Paint eachPaint = createThresholdPaint(eachValue, latestUsage);
			PaintedSlice eachSlice = new PaintedSlice(eachPaint);
			// The slice's stroke width is value times scale divided by 10. With a 300 px height
			// and a maximum of 6, the scale is 50, so a value of 3 gives 15.
			eachSlice.setStrokeWidth(eachValue * scale / 10);
			
			Paint labelPaint = createThresholdLabelPaint(eachValue, latestUsage);
			LabeledSlice eachDayLabel = new LabeledSlice(
					labelPaint);
			eachDayLabel.setLabel(String.valueOf(roundToOneDecimal(Float
					.valueOf(item.getFirst()))));
			// Each group holds three parts: the third is the day caption (for example "12日"), the
			// first is the rounded value label, and the second is the coloured slice.
			eachDayGroup.setThird(dayText);
			eachDayGroup.setFirst(eachDayLabel);
			eachDayGroup.setSecond(eachSlice);
			dayDrawArray.add(eachDayGroup);
		}
		return dayDrawArray;
	}

	private long animationDurationFor(int degrees) {
		return degrees * 8l;
	}

	/**
	 * Only a QuadRecord result is accepted, and anything else is ignored.
	 */
	private void handleTotalResult(Object queryGprs) {
		if (null != queryGprs && queryGprs instanceof QuadRecord) {
			try {
				// The record is stored before it is displayed, so a parse failure in
				// showUsageSummary still leaves it available for bar colouring.
				latestUsage = (QuadRecord) queryGprs;
				showUsageSummary(latestUsage);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void handleMonthlyResult(Object queryGprs) {
		if (null != queryGprs && queryGprs instanceof List) {
			@SuppressWarnings("unchecked")
			List<LabelValue> monthArray = (List<LabelValue>) queryGprs;
			showMonthlyChart(monthArray);
		}
	}

	/**
	 * Only null is rejected, so an empty list still rebuilds the chart and label containers with
	 * the width the chart computes for zero items.
	 */
	private void showMonthlyChart(List<LabelValue> monthArray) {
		if (monthArray == null) {
			return;
		}
		// The chart and its inner LabelView are created once together, so the label always belongs
		// to the current chart instance.
		if (null == monthlyChart) {
			monthlyChart = new ChartBrokenView(this);
			monthlyChartLabel = monthlyChart.new LabelView(this);
		}
		List<ItemInfo> monthDrawArray = buildLineItems(monthArray);
		// The width comes from the chart for the given item count and is applied to both the chart
		// container and the label container, so the labels line up with the points.
		int width = Math.round(monthlyChart
				.getActualWidth(monthDrawArray.size()));
		int height = Math.round(monthlyChart.getViewHeight());
		monthlyChart.setTxtSizesp(15);
		monthlyChart.setDataSource(monthDrawArray);
		ViewGroup.LayoutParams container = monthlyChartContainer.getLayoutParams();
		container.width = width;
		container.height = height;
		monthlyChartContainer.setLayoutParams(container);
		monthlyChartContainer.removeAllViews();
		monthlyChartContainer.addView(monthlyChart,
				new LinearLayout.LayoutParams(container.width,
						container.height));

		ViewGroup.LayoutParams labelContainer = monthlyLabelContainer.getLayoutParams();
		labelContainer.width = width;
		monthlyLabelContainer.setLayoutParams(labelContainer);
		monthlyLabelContainer.removeAllViews();
		monthlyLabelContainer.addView(monthlyChartLabel, labelContainer.width,
				labelContainer.height);
		sixMonthHandler.post(new MonthlyChartScrollTask(this));
	}

	private List<ItemInfo> buildLineItems(List<LabelValue> monthArray) {
		List<ItemInfo> monthDrawArray = new ArrayList<ItemInfo>();
		// Null entries are skipped, so the chart can have fewer points than the list has entries.
		for (LabelValue item : monthArray) {
			if (item != null) {
				ItemInfo eachName = new ItemInfo();
				// The title goes through Float, so "12" appears as "12.0". A non-numeric value
				// throws NumberFormatException.
				eachName.setTitle(String.valueOf(Float.valueOf(item.getValue())));
				eachName.setScale(Float.valueOf(item.getValue()));
				eachName.setSummary(item.getLabel());
				monthDrawArray.add(eachName);
			}
		}
		return monthDrawArray;
	}

	/**
	 * Requesters are recreated on every call and bound to the activity's handlers. The loading
	 * dialog, however, is created only once.
	 */
	private void initData() {
		if (null == loadingDialog3) {
			loadingDialog3 = DialogUtils.showLoadingDialog(this);
		}
		totalUsageRequester = new TotalUsageRequester(totalUsageHandler);
		dailyUsageRequester = new DailyUsageRequester(dailyUsageHandler);
		sixMonthRequester = new SixMonthRequester(sixMonthHandler);
		updateDateInfo();
		// Only total usage is requested here. The daily and six-month charts stay empty until a
		// pull-to-refresh or a button tap.
		requestTotalUsage();
		loadRecentRecords();
	}

	private void requestTotalUsage() {
		String jsonParam = "jsonParam=[{\"dynamicURI\":\"/queryGprs\",\"dynamicParameter\":"
				+ "{\"method\":\"queryTotalAndUsedGprsNew\",\"flushFlag\":\"0\"},"
				+ "\"dynamicDataNodeName\": \"queryGprs_node\","
				+ "\"dynamicPriority\": 1}]";
		HttpJsonResolver.sendGet(MainApplication.getInstance(), jsonParam, totalUsageRequester);
	}

	final void requestDailyUsage() {
		String jsonParam = "jsonParam=[{\"dynamicURI\":\"/queryGprs\",\"dynamicParameter\":"
				+ "{\"method\":\"queryDayGPRSForNets\"},\"dynamicDataNodeName\":\"queryGprs_Node\"}]";
		HttpJsonResolver.sendGet(MainApplication.getInstance(), jsonParam, dailyUsageRequester);
	}

	final void requestSixMonthUsage() {
		String jsonParam = "jsonParam=[{\"dynamicURI\":\"/queryGprs\",\"dynamicParameter\":"
				+ "{\"method\":\"queryGprsWith6Months\"},\"dynamicDataNodeName\":\"queryGprs_node\"}]";
		HttpJsonResolver.sendGet(MainApplication.getInstance(), jsonParam, sixMonthRequester);
	}

	/**
	 * Reads locally counted traffic, not the network. FlowCounter.count runs first so the queries
	 * that follow see up-to-date counts.
	 */
	private void loadRecentRecords() {
		FlowCounter.count(MainApplication.getInstance());
		List<String> dates = FlowCountQuery.getInstance(MainApplication.getInstance())
				.listFlowCountDates(null);
		if (dates == null || dates.isEmpty()) {
			return;
		}

		// The range runs from the first date returned to the last one.
		String startDate = dates.get(0);
		String endDate = dates.get(dates.size() - 1);
		List<ChartItem> apps = FlowCountQuery
				.getInstance(MainApplication.getInstance())
				.listFlowCountApps(startDate, endDate);
		// After sorting with DescendingFeeComparator, the first three apps fill the three text
		// rows. Any further apps are not shown, and with fewer than three the remaining rows keep
		// their previous text.
		Collections.sort(apps, new DescendingFeeComparator(this));
		float totalFlow = FlowCountQuery.getInstance(MainApplication.getInstance())
				.sumFlowBetween(startDate, endDate);
		for (int i = 0; i < apps.size(); i++) {
			ChartItem item = apps.get(i);
			String label = item.getLabel();
			float flow = item.getPosX();
			// Each app's share of the total flow in the range, rounded. For example, 30 out of 120
			// gives 25%.
			int percent = Math.round(flow / totalFlow * 100);
			SpannableString records = DisplayUtils.highlightMatches(
					getString(R.string.report_recent_flow, label,
							String.valueOf(percent))
							+ "%", "\\d+.", R.color.chart_day_more, -1f);
			
			if (i == 0) {
				recentFirstText.setText(records);
			} else if (i == 1) {
				recentSecondText.setText(records);
			} else if (i == 2) {
				recentThirdText.setText(records);
			}
		}
		// Posted on every call that finds dates, whether from initData, pull-to-refresh or the
		// recent button. The early return above skips it when there are no dates.
		dailyUsageHandler.postDelayed(new HouseReportRefreshTask(this), 2000l);
	}

	/**
	 * These package-level static bridges forward to the private instance methods, so other classes
	 * in this package can reach them.
	 */
	static void stopRefreshAnimation(HouseReportActivity activity, ImageView refreshView) {
		activity.stopRefreshAnimation(refreshView);
	}

	static void handleDailyResult(HouseReportActivity activity, Object queryGprs) {
		activity.handleDailyResult(queryGprs);
	}

	static void handleMonthlyResult(HouseReportActivity activity, Object queryGprs) {
		activity.handleMonthlyResult(queryGprs);
	}

	static void rotatePointer(HouseReportActivity activity, float to) {
		activity.rotatePointer(to);
	}

	static void handleTotalResult(HouseReportActivity activity, Object queryGprs) {
		activity.handleTotalResult(queryGprs);
	}

	/**
	 * Clears whatever animation the view is running, but only once startRefreshAnimation has
	 * created refreshAnimation.
	 */
	private void stopRefreshAnimation(ImageView refreshView) {
		if (refreshAnimation != null) {
			refreshView.clearAnimation();
			refreshView.postInvalidate();
		}
	}

	/**
	 * The paint is created lazily once and reused for every chart rebuild.
	 */
	private Paint getBottomLinePaint() {
		if (bottomLinePaint == null) {
			bottomLinePaint = new Paint();
			bottomLinePaint.setAntiAlias(true);
			bottomLinePaint.setStrokeWidth(0);
			bottomLinePaint.setColor(getResources().getColor(
					R.color.chart_top_bottom_line_color));
		}
		return bottomLinePaint;
	}

	private void updateDateInfo() {
		Calendar currMonth = Calendar.getInstance();
		int year = currMonth.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, so 1 is added to match daysInMonth's 1-based months.
		int month = currMonth.get(Calendar.MONTH) + 1;
		int day = currMonth.get(Calendar.DAY_OF_MONTH);
		int dayCount = daysInMonth(month, year);
		
		dayOfMonthText.setText(String.valueOf(day));
		dateText.setText(getString(R.string.report_date_hint, String.valueOf(year),
				String.valueOf(month), String.valueOf(day)));
		// The remaining days exclude today. For 10 February 2024 the count is 29 - 10 = 19.
		remainingDaysText.setText(DisplayUtils.highlightMatches(getString(
				R.string.report_remaining_days, String.valueOf(dayCount - day)),
				"\\d+", R.color.mine_flow_highlight, -1f));
	}

	/**
	 * The current month's flow is included only after a total result has been displayed.
	 */
	private void shareReport() {
		Bundle extras = new Bundle();
		extras.putSerializable("shareType", ShareType.FLOW_REPORT);
		if (!TextUtils.isEmpty(currentFlowText)) {
			extras.putString("curMonthFlow", currentFlowText);
		}
		extras.putString("URL", HouseReportActivity.class.getName());
		launchActivity(HouseReportActivity.this, ShareActivity.class, extras);
	}

	@Override
	protected void onLoginSucceeded(UserInfo user) {
		super.onLoginSucceeded(user);
		if (null == user) {
			return;
		}
		// Data loads here only when the network is up. Otherwise the screen stays empty until the
		// user refreshes.
		if (TemplateUtils.isNetworkConnected()) {
			initData();
		}
	}

	@Override
	public void onRefresh(PullToRefreshBase refreshView) {
		// Refreshes all four sections, including the daily and six-month charts that initData does
		// not request.
		loadRecentRecords();
		requestTotalUsage();
		requestDailyUsage();
		requestSixMonthUsage();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.recent_refresh_layout:
			startRefreshAnimation(recentRefreshButton);
			loadRecentRecords();
			break;
		case R.id.six_month_refresh_button:
			startRefreshAnimation(sixMonthRefreshButton);
			requestSixMonthUsage();
			break;
		case R.id.total_refresh_button:
			// Sets the flag only when the total refresh button is tapped.
			manualRefresh = true;
			startRefreshAnimation(totalRefreshButton);
			requestTotalUsage();
			break;
		case R.id.dial_layout:
			startRefreshAnimation(dialPointer);
			requestDailyUsage();
			break;
		case R.id.share_btn:
			shareReport();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must be called before super.onCreate so that the base class knows this screen needs a
		// login.
		setLoginRequired(true);
		super.onCreate(savedInstanceState);
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// The width is measured before any chart is built, because showDayBarChart uses it as the
		// minimum chart width.
		screenWidth = metrics.widthPixels;
		initViews();
		if (MainApplication.getInstance().isLoggedIn() && TemplateUtils.isNetworkConnected()) {
			initData();
		}
	}
}
