/*
 * Drives the "my phone" home page: it inflates the layout, shows either the account content or a
 * logged-out placeholder, and fills the content from three JSON queries (my-center info, base
 * business flags and client info) whose callbacks are given the handler fields. The
 * package-visible methods handleMobileInfoResult, updateBusinessVisibility and showServiceStatus
 * take results as untyped objects. Login changes arrive through onResult, which re-queries and may
 * open a follow-up page chosen by a page code. Clicks, pull-to-refresh, scheme paths and title
 * buttons route to activity launches or business dispatch; most view code relies on onCreateView
 * having run.
 */
package com.lanvovia.xjmc.ui.activity.home.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.loopj.android.http.RequestHandle;
import com.lanvovia.xjmc.MainApplication;
import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.common.AppLogger;
import com.lanvovia.xjmc.common.CacheManager;
import com.lanvovia.xjmc.db.dao.BusinessRecord;
import com.lanvovia.xjmc.db.dao.ChildrenMenu;
import com.lanvovia.xjmc.db.dao2.BisQuery;
import com.lanvovia.xjmc.db.dao2.MenuQuery;
import com.lanvovia.xjmc.model.BalanceInfo;
import com.lanvovia.xjmc.model.BusinessStatus;
import com.lanvovia.xjmc.model.TextTriple;
import com.lanvovia.xjmc.model.UserInfo;
import com.lanvovia.xjmc.net.HttpJsonResolver;
import com.lanvovia.xjmc.net.TemplateUtils;
import com.lanvovia.xjmc.ui.activity.ActivityNavigator;
import com.lanvovia.xjmc.ui.activity.business.BusinessNavigator;
import com.lanvovia.xjmc.ui.activity.custom.UserInfoActivity;
import com.lanvovia.xjmc.ui.activity.custom.query.UserInfoQueryCallback;
import com.lanvovia.xjmc.ui.activity.custom.userinfo.UserInfoBean;
import com.lanvovia.xjmc.ui.activity.flow.HousekeeperActivity;
import com.lanvovia.xjmc.ui.activity.home.fragments.callback.FragmentResultListener;
import com.lanvovia.xjmc.ui.activity.home.fragments.login.InfoChecker;
import com.lanvovia.xjmc.ui.activity.home.navigation.HomeNavigator;
import com.lanvovia.xjmc.ui.activity.mymeal.MyMealActivity;
import com.lanvovia.xjmc.ui.activity.ordermeal.OrderMealSubscribeActivity;
import com.lanvovia.xjmc.ui.activity.remain.PkgNewRemainActivity;
import com.lanvovia.xjmc.ui.activity.setting.SettingActivity;
import com.lanvovia.xjmc.ui.activity.share.model.ShareType;
import com.lanvovia.xjmc.ui.activity.webview.launcher.WebViewLauncher;
import com.lanvovia.xjmc.ui.resolver.BaseBusiCallback;
import com.lanvovia.xjmc.ui.resolver.MyCenterCallback;
import com.lanvovia.xjmc.ui.widget.TextViewEx;
import com.lanvovia.xjmc.ui.widget.pullrefresh.OnRefreshListener;
import com.lanvovia.xjmc.ui.widget.pullrefresh.PullRefreshHelper;
import com.lanvovia.xjmc.ui.widget.pullrefresh.PullToRefreshBase;
import com.lanvovia.xjmc.ui.widget.pullrefresh.PullToRefreshScrollView;
import com.lanvovia.xjmc.ui.widget.title.TitleWidget;

import java.util.ArrayList;

/**
 * 首页："我的手机" 页面
 */
public class MyMobileFragment extends BaseFragment implements
		View.OnClickListener, FragmentResultListener, OnRefreshListener {

	private static final String TAG = MyMobileFragment.class.getSimpleName();

	/**
	 * Set to the hosting activity in onCreate and used for inflation, new views and requests, so
	 * it is null before onCreate.
	 */
	private Context context;
	/**
	 * Handles of the latest my-center and base-business requests, kept so onResult and onRefresh
	 * can cancel them; each new query overwrites the previous handle.
	 */
	private RequestHandle baseBusiRequest;
	private RequestHandle myCenterRequest;
	private PullToRefreshScrollView scrollView;
	private LinearLayout iconContainer;
	/**
	 * Business rows whose visibility updateBusinessVisibility sets; ldgjItem has no divider of its
	 * own, and sectionHeader is the heading above the rows.
	 */
	private View clItem, ldxsItem, ldgjItem, clItemDivider, ldxsItemDivider,
			sectionHeader;

	// 标题
	private TitleWidget titleWidget;
	private View contentView;
	private View rootView;
	/**
	 * Taken from the last BalanceInfo and passed to UserInfoActivity as the mobileAge extra; null
	 * until such a result arrives.
	 */
	private String mobileAge;
	/**
	 * Set by onResult when a user comes back; a non-null value makes onCreateView load data
	 * instead of showing the logged-out state.
	 */
	private UserInfo session;
	private View loadingView;
	private Button actionButton;
	private TextViewEx statusText;
	private TextViewEx phoneNumberText;
	private TextViewEx phoneText;
	private TextViewEx balanceText, pointsText, flowText, packageText;
	private Button refreshButton;
	/**
	 * Three labels that switch between account titles in blue and placeholder hints in grey inside
	 * setLoginState.
	 */
	private TextViewEx indicatorText1;
	private TextViewEx indicatorText2;
	private TextViewEx indicatorText3;

	/**
	 * Created in onCreate; openUserInfo returns early whenever its checkLogin returns true.
	 */
	private InfoChecker infoChecker;
	/**
	 * Raw credit level string from the last client-info result, parsed to an int in
	 * showServiceStatus.
	 */
	private String serviceStatusCode;

	/**
	 * Each handler is built with this fragment and handed to a request callback: this one to
	 * BaseBusiCallback, clientInfoHandler to UserInfoQueryCallback, and myCenterHandler to
	 * MyCenterCallback, which onRefresh also uses to post the delayed refresh task.
	 */
	@SuppressLint("HandlerLeak")
	private Handler baseBusiHandler = new MyMobileHandler(this);
	@SuppressLint("HandlerLeak")
	private Handler clientInfoHandler = new ClientInfoHandler(this);
	@SuppressLint("HandlerLeak")
	private final Handler myCenterHandler = new MyMobileCenterHandler(this);
	/**
	 * Built in onCreateView around the scroll view and package-visible, so it is null before the
	 * view exists.
	 */
	PullRefreshHelper pullRefreshHelper;

	/**
	 * Replaces the container content with exactly one view: a white text label for codes 0 or
	 * below, an icon for positive codes. For example 3 adds the three-star icon and -2 adds the
	 * service_black text; a positive code above 7 adds an ImageView with no image, and a code
	 * below -2 adds a label with no text. The local statusText shadows the field of the same name,
	 * which this method never changes.
	 */
	private void showStatusIcon(int statusCode) {
		// Clearing first keeps only the latest status in the container.
		iconContainer.removeAllViews();
		ImageView statusIcon = new ImageView(context);
		statusIcon.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		TextViewEx statusText = new TextViewEx(context);
		statusText.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		statusText.setTextColor(0xffffffff);
		switch (statusCode) {
		case -1:
			statusText.setText(R.string.service_gray);
			break;
		case -2:
			statusText.setText(R.string.service_black);
			break;
		case 0:
			statusText.setText(R.string.service_nochecked);
			break;
		case 1:
			statusIcon.setImageResource(R.drawable.one_star);
			break;
		case 2:
			statusIcon.setImageResource(R.drawable.two_star);
			break;
		case 3:
			statusIcon.setImageResource(R.drawable.three_star);
			break;
		case 4:
			statusIcon.setImageResource(R.drawable.four_star);
			break;
		case 5:
			statusIcon.setImageResource(R.drawable.five_level_one);
			break;
		case 6:
			statusIcon.setImageResource(R.drawable.five_level_two);
			break;
		case 7:
			statusIcon.setImageResource(R.drawable.five_level_three);
			break;
		default:
			break;
		}
		if (statusCode <= 0) {
			iconContainer.addView(statusText);
		} else {
			iconContainer.addView(statusIcon);
		}
	}

	/**
	 * 取消指定的请求
	 */
	private void cancelRequest(RequestHandle request) {
		// Skips null handles and ones already cancelled; cancel(true) allows a running request to
		// be interrupted.
		if (request != null && !request.isCancelled()) {
			request.cancel(true);
		}
	}

	/**
	 * Does nothing on null. balanceText takes getCurrMonth (empty becomes "0"), pointsText
	 * getBalance, flowText getUsedFlow and packageText getScore, and mobileAge is refreshed for
	 * openUserInfo.
	 */
	private void showMobileInfo(BalanceInfo result) {
		if (result != null) {
			updatePhoneNumber();
			mobileAge = result.getUsedAge();
			String balance = TextUtils.isEmpty(result.getCurrMonth()) ? "0"
					: result.getCurrMonth();
			balanceText.setText(String.format(
					getResources().getString(R.string.number), balance));
			pointsText.setText(String.format(
					getResources().getString(R.string.number),
					result.getBalance()));
			flowText.setText(String.format(
					getResources().getString(R.string.traffic_number),
					result.getUsedFlow(), 1));
			packageText.setText(result.getScore());
		}
	}

	/**
	 * Sends a fixed JSON request for method queryMyCenterInfo; the returned handle replaces
	 * myCenterRequest so a later cancelRequest targets the newest call, and forceUpdate goes
	 * straight to sendJson with the same 900000L value the other two queries use.
	 */
	private void queryMyCenterInfo(boolean forceUpdate) {
		String requestJson = "[{\"dynamicURI\":\"/myCenter\",\"dynamicParameter\":{\"method\":\"queryMyCenterInfo\"},\"dynamicDataNodeName\":\"myCenter_node\"}]";
		myCenterRequest = HttpJsonResolver.sendJson(context, "jsonParam="
				+ requestJson, 900000L, forceUpdate,
				new MyCenterCallback(myCenterHandler));
	}

	/**
	 * Both arguments are ignored. The three queries always run with forceUpdate false, and nothing
	 * is sent while offline.
	 */
	private void refreshData(boolean forceUpdate, boolean timeLimited) {
		updatePhoneNumber();
		// Shows the content view before any answer arrives; a later non-BalanceInfo result passed
		// to handleMobileInfoResult switches it back to the logged-out view.
		setLoginState(true);
		if (TemplateUtils.isNetworkConnected()) {
			queryMyCenterInfo(false);
			queryBaseBusi(false);
			queryClientInfo(false);
		}
	}

	/**
	 * Logged out, every row, divider and the header are shown. Logged in with a BusinessStatus,
	 * each row is shown only when its flag equals "0". Any other result while logged in changes
	 * nothing. Example: colorRing "0", callShow "1" and callManager "1" show only clItem and its
	 * divider, and the header stays visible.
	 */
	void updateBusinessVisibility(Object result) {
		if (!MainApplication.getInstance().isLoggedIn()) {
			sectionHeader.setVisibility(View.VISIBLE);
			clItem.setVisibility(View.VISIBLE);
			clItemDivider.setVisibility(View.VISIBLE);
			ldxsItem.setVisibility(View.VISIBLE);
			ldxsItemDivider.setVisibility(View.VISIBLE);
			ldgjItem.setVisibility(View.VISIBLE);
		} else if (result instanceof BusinessStatus) {
			BusinessStatus bs = (BusinessStatus) result;
			String c = bs.getColorRing();
			String g = bs.getCallShow();
			String l = bs.getCallManager();

			if (c.equals("0") && MainApplication.getInstance().isLoggedIn()) {
				clItem.setVisibility(View.VISIBLE);
				clItemDivider.setVisibility(View.VISIBLE);
			} else {
				clItem.setVisibility(View.GONE);
				clItemDivider.setVisibility(View.GONE);
			}

			if (g.equals("0") && MainApplication.getInstance().isLoggedIn()) {
				ldxsItem.setVisibility(View.VISIBLE);
				ldxsItemDivider.setVisibility(View.VISIBLE);
			} else {
				ldxsItem.setVisibility(View.GONE);
				ldxsItemDivider.setVisibility(View.GONE);
			}

			if (l.equals("0") && MainApplication.getInstance().isLoggedIn()) {
				ldgjItem.setVisibility(View.VISIBLE);
			} else {
				ldgjItem.setVisibility(View.GONE);
			}

			// The header is hidden when no row below it is shown.
			if (!c.equals("0") && !g.equals("0") && !l.equals("0")) {
				sectionHeader.setVisibility(View.GONE);
			} else {
				sectionHeader.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Asks for the CL, LDXS and LDGJ flags in one request; the handle replaces baseBusiRequest.
	 */
	private void queryBaseBusi(boolean forceUpdate) {
		String requestJson = "[{\"dynamicURI\":\"/myCenter\",\"dynamicParameter\":{\"method\":\"queryBaseBusi\",\"busiNum\":\"CL,LDXS,LDGJ\"},\"dynamicDataNodeName\":\"queryBaseBusi_node\"}]";
		baseBusiRequest = HttpJsonResolver.sendJson(context, "jsonParam="
				+ requestJson, 900000L, forceUpdate,
				new BaseBusiCallback(baseBusiHandler));
	}

	/**
	 * A BalanceInfo result shows and fills the content; anything else, including null, switches to
	 * the logged-out view with zeroed values.
	 */
	void handleMobileInfoResult(Object result) {
		if (result instanceof BalanceInfo) {
			setLoginState(true);
			showMobileInfo((BalanceInfo) result);
		} else {
			setLoginState(false);
		}
	}

	@SuppressLint("ResourceAsColor")
	private void setLoginState(boolean loggined) {
		if (loadingView != null && contentView != null) {

			if (loggined) {
				indicatorText1.setText(R.string.my_mobile);
				indicatorText1.setTextColor(Color.parseColor("#408ED6"));
				indicatorText2.setText(R.string.my_feeservice_title);
				indicatorText2.setTextColor(Color.parseColor("#408ED6"));
				indicatorText3.setText(R.string.my_down_flow);
				indicatorText3.setTextColor(Color.parseColor("#408ED6"));
			}

			// The two views are always toggled opposite each other, so exactly one is visible
			// after this call.
			loadingView.setVisibility(loggined ? View.GONE : View.VISIBLE);
			contentView.setVisibility(loggined ? View.VISIBLE : View.GONE);

			if (!loggined) {
				indicatorText1.setText(R.string.noneed_phone);
				indicatorText1.setTextColor(Color.parseColor("#9D9D9D"));
				indicatorText2.setText(R.string.have_other_telephone);
				indicatorText2.setTextColor(Color.parseColor("#9D9D9D"));
				indicatorText3.setText(R.string.other_phone);
				indicatorText3.setTextColor(Color.parseColor("#9D9D9D"));
				balanceText.setText(getResources()
						.getString(R.string.zero_number));
				pointsText.setText(getResources()
						.getString(R.string.zero_number));
				flowText.setText(getResources()
						.getString(R.string.zero_number));
				packageText.setText(getResources().getString(
						R.string.zero_number));
			}
		}
	}

	/**
	 * Each business opener here looks up a record by its fixed code, does nothing when none is
	 * found, and otherwise hands the record to BusinessNavigator.
	 */
	private void openGtcBusiness() {
		BusinessRecord bis = BisQuery.getInstance().findBisByClbId("4GTC");
		if (bis == null)
			return;
		BusinessNavigator.getInstance(getActivity()).dispatchBusiness(bis);
	}

	/**
	 * Unlike the other two queries, the returned handle is not stored, so cancelRequest never
	 * reaches this request.
	 */
	private void queryClientInfo(boolean force2Server) {
		final String jsonParam = "[{"
				+ "\"dynamicURI\":\"/persInfoService\"," + "\"dynamicParameter\":{"
				+ "\"method\":\"queryClientInfo\"," + "\"busiNum\":\"KHXX\"},"
				+ "\"dynamicDataNodeName\":\"queryClientInfo _node\"}]";
		final long texpired = 900000L;
		HttpJsonResolver.sendJson(context, "jsonParam=" + jsonParam, texpired,
				force2Server, new UserInfoQueryCallback(clientInfoHandler));
	}

	private void openLdxsBusiness() {
		BusinessRecord bis = BisQuery.getInstance().findBisByClbId("LDXS");
		if (bis == null)
			return;
		BusinessNavigator.getInstance(getActivity()).dispatchBusiness(bis);
	}

	private void openServiceApp() {
		StringBuffer uri = new StringBuffer();
		uri.append("xjmcc://");
		uri.append("SERVICE");
		uri.append("/2");
		Intent intent = new Intent("android.intent.action.xjmcc.VIEW",
				Uri.parse(uri.toString()));
		startActivity(intent);
	}

	private void openLdgjBusiness() {
		BusinessRecord bis = BisQuery.getInstance().findBisByClbId("LDGJ");
		if (bis == null)
			return;
		BusinessNavigator.getInstance(getActivity()).dispatchBusiness(bis);
	}

	private void openGprsBusiness() {
		BusinessRecord bis = BisQuery.getInstance().findBisByClbId("GPRSJYB");
		if (bis == null)
			return;
		BusinessNavigator.getInstance(getActivity()).dispatchBusiness(bis);
	}

	private void openClBusiness() {
		BusinessRecord bis = BisQuery.getInstance().findBisByClbId("CL");
		Log.e("devtrace", "bis = " + (bis != null ? bis.getSid() : null));
		if (bis == null)
			return;
		BusinessNavigator.getInstance(getActivity()).dispatchBusiness(bis);
	}

	/**
	 * Passes the second entry of the Schme_Path argument list to SettingActivity when the list has
	 * at least two entries, then starts it for result with request code 100.
	 */
	final void openSettings() {
		Bundle bundle = getArguments();
		ArrayList<String> args = null;
		if (bundle != null) {
			args = bundle.getStringArrayList("Schme_Path");
		}
		Intent intent = new Intent(getActivity(), SettingActivity.class);
		if (args != null && args.size() >= 2) {
			intent.putExtra("Schme_Path", args.get(1));
		}
		startActivityForResult(intent, 100);
	}

	/**
	 * 打开订餐页面
	 */
	private void openOrderMeal() {
		final Intent intent = new Intent(getActivity(),
				OrderMealSubscribeActivity.class);
		startActivity(intent);
	}

	/**
	 * 打开我订的餐页面
	 */
	private void openMyMeal() {
		final Intent intent = new Intent(getActivity(), MyMealActivity.class);
		startActivity(intent);
	}

	/**
	 * Needs rootView, so it runs from onActivityCreated, after onCreateView; the three business
	 * rows, the refresh button and the action and status views get this listener in onCreateView
	 * instead.
	 */
	private void bindClickListeners() {
		rootView.findViewById(R.id.userInfoBtn).setOnClickListener(this);
		rootView.findViewById(R.id.zdServiceBtn).setOnClickListener(this);
		rootView.findViewById(R.id.myMealBtn).setOnClickListener(this);
		rootView.findViewById(R.id.homeBtn10).setOnClickListener(this);
		rootView.findViewById(R.id.homeBtn7).setOnClickListener(this);
		rootView.findViewById(R.id.homeBtn9).setOnClickListener(this);
		rootView.findViewById(R.id.homeBtn2).setOnClickListener(this);
		rootView.findViewById(R.id.orderMealBtn).setOnClickListener(this);
	}

	/**
	 * Reads the value stored under the user mobile followed by "myCenter" and parses it as a long;
	 * being logged out, an empty value or an unparseable one all yield the current time. Example:
	 * stored "1500" returns 1500, stored "abc" returns now.
	 */
	final long getCacheTimestamp() {
		if (MainApplication.getInstance().isLoggedIn()) {
			String mobile = MainApplication.getInstance().getUserMobile();
			try {
				CacheManager cacheManager = CacheManager.getInstance(getActivity());
				String expire = cacheManager
						.getString(mobile + "myCenter");
				if (!TextUtils.isEmpty(expire)) {
					return Long.parseLong(expire);
				}
			} catch (NumberFormatException e) {
				return System.currentTimeMillis();
			}
		}
		return System.currentTimeMillis();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		bindClickListeners();
	}

	@Override
	public void onClick(View v) {
		// Routes by view id; ids without a case fall to default and do nothing.
		switch (v.getId()) {
		case R.id.userInfoBtn:
			openUserInfo();
			break;
		case R.id.zdServiceBtn:
			openZdService();
			break;
		case R.id.myMealBtn:
			openMyMeal();
			break;
		case R.id.homeBtn7:
			openHousekeeper();
			break;
		case R.id.homeBtn10:
			Intent drainageIntent = new Intent(context,
					PkgNewRemainActivity.class);
			startActivity(drainageIntent);
			break;
		case R.id.homeBtn9:
			openGprsBusiness();
			break;
		case R.id.homeBtn2:
			openServiceApp();
			break;
		case R.id.orderMealBtn:
			openOrderMeal();
			break;
		case R.id.ldgjItem:
			openLdgjBusiness();
			break;
		case R.id.ldxsItem:
			openLdxsBusiness();
			break;
		case R.id.clItem:
			openClBusiness();
			break;
		case R.id.refreshButton:
			refresh();// 点刷新按钮
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// onCreateView inflates with this context, so it has to be set here first.
		context = getActivity();
		infoChecker = new InfoChecker(getActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflates through the context saved in onCreate rather than the inflater passed in.
		rootView = LayoutInflater.from(context).inflate(
				R.layout.fragment_my_mobile, container, false);
		titleWidget = (TitleWidget) rootView.findViewById(R.id.title_widget);
		titleWidget.getTitle_btn_refresh().setVisibility(View.GONE);
		titleWidget.setMenuBtnDrawable(R.drawable.bg_titlebar_btn_help);
		titleWidget.setBackBtnDrawable(R.drawable.bg_titlebar_btn_back);
		clItem = rootView.findViewById(R.id.clItem);
		clItem.setOnClickListener(this);
		ldxsItem = rootView.findViewById(R.id.ldxsItem);
		ldxsItem.setOnClickListener(this);
		ldgjItem = rootView.findViewById(R.id.ldgjItem);
		ldgjItem.setOnClickListener(this);
		sectionHeader = rootView.findViewById(R.id.secondSection);
		clItemDivider = rootView.findViewById(R.id.clItemDivider);
		ldxsItemDivider = rootView.findViewById(R.id.ldxsItemDivider);
		iconContainer = (LinearLayout) rootView.findViewById(R.id.IconContainer);
		titleWidget.setTitleButtonEvents(new TitleBtnListener(this));
		titleWidget.setBackListener(new MsgCenterClickListener(this));
		contentView = rootView.findViewById(R.id.contentView);
		loadingView = rootView.findViewById(R.id.loadingTextView);
		refreshButton = (Button) loadingView.findViewById(R.id.refreshButton);
		refreshButton.setOnClickListener(this);
		phoneNumberText = (TextViewEx) contentView.findViewById(R.id.userInfo);
		phoneText = (TextViewEx) contentView.findViewById(R.id.phoneType);
		indicatorText1 = (TextViewEx) rootView.findViewById(R.id.common_nlle);
		indicatorText2 = (TextViewEx) rootView.findViewById(R.id.common_level);
		indicatorText3 = (TextViewEx) rootView.findViewById(R.id.common_cdsl);

		actionButton = (Button) contentView.findViewById(R.id.user_info_btn_open);
		actionButton.setOnClickListener(this);
		statusText = (TextViewEx) contentView.findViewById(R.id.serviceLevel);
		statusText.setOnClickListener(this);
		balanceText = (TextViewEx) contentView.findViewById(R.id.accountBlc);
		pointsText = (TextViewEx) contentView.findViewById(R.id.accountJf);
		flowText = (TextViewEx) contentView.findViewById(R.id.accountUseflow);
		packageText = (TextViewEx) contentView
				.findViewById(R.id.accountPackage);

		scrollView = (PullToRefreshScrollView) rootView
				.findViewById(R.id.scroll_content);

		pullRefreshHelper = new PullRefreshHelper(scrollView);

		scrollView.setOnRefreshListener(this);
		// A stored session or a logged-in application both load data; otherwise the logged-out
		// state is shown. The views found above must already be assigned, since setLoginState and
		// refreshData write to them.
		if (session != null) {
			refreshData(true, false);
		} else if (MainApplication.getInstance().isLoggedIn()) {
			refreshData(true, false);
		} else {
			setLoginState(false);
		}
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		dispatchSchemePath();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Passing null re-runs the menu button drawable check on every start; loadUserInfo then
		// starts the code lookup for a logged-in user.
		onPathsReceived((ArrayList) null);
		loadUserInfo();
	}

	/**
	 * 接收传回的 {@link UserInfo} 对象。
	 */
	@Override
	public void onResult(UserInfo userInfo, int page, int menu, Intent data) {
		// 账户未登陆
		if (userInfo == null) {
			// With no user, the stored requests are cancelled, and updateBusinessVisibility(null)
			// only changes rows if the application also reports being logged out.
			cancelRequest(myCenterRequest);
			cancelRequest(baseBusiRequest);
			updateBusinessVisibility(null);
			setLoginState(false);
		} else {
			// A returned user refreshes all three queries without forcing, then opens a follow-up
			// page chosen by page: 272 opens UserInfoActivity, 544 the 4GTC business, and 2176 the
			// child menu with id "1" in a sharable web view when that menu exists and the user is
			// logged in.
			session = userInfo;
			setLoginState(true);
			updatePhoneNumber();
			queryClientInfo(false);
			queryMyCenterInfo(false);
			queryBaseBusi(false);

			// 启动用户信息
			if (272 == page) {
				startActivity(new Intent(getActivity(), UserInfoActivity.class));
			}

			if (544 == page) {
				openGtcBusiness();
			}

			if (2176 == page) {
				ChildrenMenu curRecharge = MenuQuery.getInstance()
						.findChildMenuById("1");
				if (curRecharge != null
						&& MainApplication.getInstance().isLoggedIn())
					WebViewLauncher.startWebViewWithShare(getActivity(),
							curRecharge.getUrl(), ShareType.RECHARGE,
							getString(R.string.phone_recharge), "");
			}
		}

	}

	@Override
	public void onPageSelected(int pageId) {
		super.onPageSelected(pageId);
		if (pageId > 0) {
			// Any page after the first uses the plain back icon; page 0 or below keeps the title
			// bar style set in onCreateView.
			titleWidget.setBackBtnDrawable(R.drawable.ic_back_back);
		} else {
			titleWidget.setBackBtnDrawable(R.drawable.bg_titlebar_btn_back);
		}
	}

	private void updatePhoneNumber() {
		// Skips silently when logged out or before onCreateView has found the number label.
		if (MainApplication.getInstance().isLoggedIn()
				&& phoneNumberText != null) {
			String loginMobile = MainApplication.getInstance()
					.getUserMobile();
			phoneNumberText.setText(loginMobile);
		}

	}

	/**
	 * 跳转个人管家页面
	 */
	private void openHousekeeper() {
		final Intent intent = new Intent(context, HousekeeperActivity.class);
		startActivity(intent);
	}

	/**
	 * 跳转到个人信息页面
	 */
	private void openUserInfo() {
		// checkLogin returning true means the page is not opened; the mobileAge extra may be null
		// if no balance result has arrived yet.
		if (infoChecker.checkLogin(getResources().getString(
				R.string.user_info))) {
			return;
		}
		final Intent intent = new Intent(getActivity(), UserInfoActivity.class);
		intent.putExtra("mobileAge", mobileAge);
		startActivity(intent);
	}

	@Override
	protected void handleScheme(String currentPath, ArrayList args) {
		super.handleScheme(currentPath, args);
		// Paths are handled by prefix: "BIS" is stripped and the rest dispatched as a business id,
		// "GM" is stripped and the child menu with that code navigated to, even if the lookup
		// finds none. Anything else must parse as an int: 4005 opens the user info page, other
		// numbers go to ActivityNavigator, and a non-numeric path such as "abc" throws
		// NumberFormatException, which is caught and logged. Example: "BIS88" dispatches business
		// id "88".
		if (!TextUtils.isEmpty(currentPath)) {
			if (currentPath.startsWith("BIS")) {
				currentPath = currentPath
						.substring("BIS"
								.length());
				BusinessNavigator.getInstance(getActivity())
						.dispatchBusinessById(currentPath);
			} else if (currentPath
					.startsWith("GM")) {
				currentPath = currentPath
						.substring("GM".length());
				ChildrenMenu curMyCenterMenu = MenuQuery.getInstance()
						.findChildMenuByCode(currentPath);
				HomeNavigator.navigate(getActivity(), curMyCenterMenu, args);
			} else {
				try {
					int activityCode = Integer.parseInt(currentPath);
					switch (activityCode) {
					case 4005:
						openUserInfo();
						break;
					default:
						ActivityNavigator.startActivityByCode(getActivity(),
								activityCode, args);
						break;
					}
				} catch (Exception e) {
					AppLogger.debug(TAG, e.getMessage());
				}
			}
		}
	}

	@Override
	public void onPathsReceived(ArrayList tree) {
		super.onPathsReceived(tree);
		// The menu button gets the plain help drawable when the third value of appConfig is "1"
		// and the new one otherwise; a null appConfig leaves the drawable set in onCreateView.
		TextTriple appConfig = MainApplication.getInstance().appConfig;
		if (appConfig != null) {
			if ("1".equals(appConfig.getThird())) {
				titleWidget.setMenuBtnDrawable(R.drawable.bg_titlebar_btn_help);
			} else {
				titleWidget.setMenuBtnDrawable(R.drawable.bg_titlebar_btn_help_new);
			}
		}
	}

	private void openZdService() {
		// Does nothing when no child menu with code ZD exists.
		ChildrenMenu curZdMenu = MenuQuery.getInstance()
				.findChildMenuByCode("ZD");
		if (curZdMenu != null) {
			HomeNavigator.navigate(getActivity(), curZdMenu, null);
		}
	}

	/**
	 * 获取用户信息
	 */
	private void loadUserInfo() {
		// Runs CodeQueryTask with the user mobile only when logged in.
		if (MainApplication.getInstance().isLoggedIn()) {
			String mobile = MainApplication.getInstance().getUserMobile();
			new CodeQueryTask(this).execute(new String[] { mobile });
		}
	}

	@Override
	public void onRefresh(PullToRefreshBase refreshView) {
		// A pull while logged in forces all three queries to the server, unlike refreshData.
		// Logged out, pending stored requests are cancelled and DelayedRefreshTask is posted on
		// myCenterHandler after 1000 ms.
		if (MainApplication.getInstance().isLoggedIn()) {
			queryMyCenterInfo(true);
			queryBaseBusi(true);
			queryClientInfo(true);
		} else {
			cancelRequest(myCenterRequest);
			cancelRequest(baseBusiRequest);
			myCenterHandler.postDelayed(new DelayedRefreshTask(this), 1000l);
		}

	}

	/**
	 * Expects a UserInfoBean. A non-empty credit level is parsed to an int and drawn by
	 * showStatusIcon; an empty one makes the statusText field visible with the currentNoticePage
	 * text instead.
	 */
	protected void showServiceStatus(Object data) {

		serviceStatusCode = ((UserInfoBean) data).getCreditLevel();
		if (!TextUtils.isEmpty(serviceStatusCode)) {
			showStatusIcon(Integer.parseInt(serviceStatusCode));
		} else {
			statusText.setVisibility(View.VISIBLE);
			statusText.setText(getResources().getString(
					R.string.currentNoticePage));
		}

	}

	/**
	 * Reached from the refresh button on the loading view; it only calls requireLogin from the
	 * base class.
	 */
	private void refresh() {
		requireLogin();

	}

}
