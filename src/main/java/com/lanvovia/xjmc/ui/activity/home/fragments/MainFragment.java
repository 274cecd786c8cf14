/*
 * Home screen: it builds a pull-to-refresh page with a banner pager, a menu grid and five floor
 * sections. The grid is filled from the local menu database by loadLocalData. The home request
 * sent by loadHomeData answers into a HomeDataCallback built on MainFragmentHandler. The
 * package-visible handle methods take results as plain Objects and check their type before use.
 * onCreateView wires views and then adapters, and onStart requests data. onResume restarts the
 * banner scroll and dispatches any scheme path, while onStop and onDestroy stop the scroll and
 * unregister the receiver. The header buttons open the scanner, the search screen and a popup
 * menu.
 */
package com.lanvovia.xjmc.ui.activity.home.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanvovia.xjmc.MainApplication;
import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.common.AppLogger;
import com.lanvovia.xjmc.common.AppManager;
import com.lanvovia.xjmc.db.dao.ChildrenMenu;
import com.lanvovia.xjmc.db.dao2.MenuQuery;
import com.lanvovia.xjmc.model.PopupInfo;
import com.lanvovia.xjmc.model.UserInfo;
import com.lanvovia.xjmc.net.HttpJsonResolver;
import com.lanvovia.xjmc.qrcode.ui.CaptureActivity;
import com.lanvovia.xjmc.ui.activity.ActivityNavigator;
import com.lanvovia.xjmc.ui.activity.home.HomeActivity;
import com.lanvovia.xjmc.ui.activity.home.adapter.AdapterHomeBis;
import com.lanvovia.xjmc.ui.activity.home.adapter.AdatperBanner;
import com.lanvovia.xjmc.ui.activity.home.adapter.BannerIndexListener;
import com.lanvovia.xjmc.ui.activity.home.floor.FloorEntity;
import com.lanvovia.xjmc.ui.activity.home.fragments.listener.GridItemClickListener;
import com.lanvovia.xjmc.ui.activity.home.fragments.listener.HomeActionHandler;
import com.lanvovia.xjmc.ui.activity.home.fragments.callback.FragmentResultListener;
import com.lanvovia.xjmc.ui.activity.home.holder.FiveSlotHolder;
import com.lanvovia.xjmc.ui.activity.home.holder.HomeGridSection;
import com.lanvovia.xjmc.ui.activity.home.holder.HomeImageRowSection;
import com.lanvovia.xjmc.ui.activity.home.holder.SixSlotHolder;
import com.lanvovia.xjmc.ui.activity.home.holder.ThreeSlotHolder;
import com.lanvovia.xjmc.ui.activity.home.navigation.HomeNavigator;
import com.lanvovia.xjmc.ui.activity.home.response.HomeDataCallback;
import com.lanvovia.xjmc.ui.activity.loading.LoadingActivity;
import com.lanvovia.xjmc.ui.activity.message.store.MessageStore;
import com.lanvovia.xjmc.ui.activity.search.HomeSearchActivity;
import com.lanvovia.xjmc.ui.widget.PopupItem;
import com.lanvovia.xjmc.ui.widget.ScrollViewEx;
import com.lanvovia.xjmc.ui.widget.SpinnerPopup;
import com.lanvovia.xjmc.ui.widget.pullrefresh.OnRefreshListener;
import com.lanvovia.xjmc.ui.widget.pullrefresh.PullRefreshHelper;
import com.lanvovia.xjmc.ui.widget.pullrefresh.PullToRefreshBase;
import com.lanvovia.xjmc.ui.widget.pullrefresh.PullToRefreshScrollView;
import com.lanvovia.xjmc.utils.ConfirmDialog;
import com.lanvovia.xjmc.utils.DialogUtils;
import com.lanvovia.xjmc.utils.LocaleUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MainFragment extends BaseFragment
							implements View.OnClickListener, BannerIndexListener, FragmentResultListener, OnRefreshListener {

	private static final String TAG = MainFragment.class.getSimpleName();

	private static View cachedView = null;

	/**
	 * Handler bound to this fragment, and it is the one given to the data callback in
	 * initAdapters.
	 */
	Handler handler = new MainFragmentHandler(this);

	private PullToRefreshScrollView scrollView;

	private ViewPager bannerPager;

	private View headerView;



	ImageView scanButton;

	Context hostActivity;

	private AdatperBanner bannerAdapter;

	private GridView gridView;

	// 主页九宫格
	private AdapterHomeBis homeAdapter;

	private GridItemClickListener gridItemListener;

	private HomeImageRowSection topImageRow;

	private SixSlotHolder featureSection;

	private HomeGridSection gridSection;

	private ThreeSlotHolder midSection;

	private FiveSlotHolder bottomSection;

	private HomeActionHandler sectionClickListener;

	HomeDataCallback dataLoader;

	PullRefreshHelper pullRefreshHelper;

	private SpinnerPopup moreMenu;

	/**
	 * Registered in initAdapters for the script-result action and unregistered in onDestroy.
	 */
	private BroadcastReceiver resultReceiver = new MainFragmentReceiver(this);

	private boolean noticePending = true;

	/**
	 * Must run before initAdapters, which uses gridView and bannerPager set up here.
	 */
	private void initViews(View view){

		scrollView = (PullToRefreshScrollView)view.findViewById(R.id.pt_container);
		{
			ScrollViewEx lv = (ScrollViewEx) scrollView.getRefreshableView();

			// Scroll events of the inner ScrollViewEx go to a ScrollPositionListener bound to this
			// fragment.
			lv.setOnScrollListener(new ScrollPositionListener(this));

			pullRefreshHelper = new PullRefreshHelper(scrollView);
		}

		bannerPager = (ViewPager)view.findViewById(R.id.bannerPager);

		headerView = view.findViewById(R.id.topBar);

		gridView = (GridView)view.findViewById(R.id.homeGrid);

		// A single HomeActionHandler receives the clicks of all five floor sections.
		sectionClickListener = new HomeActionHandler(this.getActivity());

		midSection = new ThreeSlotHolder(view.findViewById(R.id.f2), sectionClickListener);

		featureSection = new SixSlotHolder(view.findViewById(R.id.f5), sectionClickListener);
		bottomSection = new FiveSlotHolder(view.findViewById(R.id.f3), sectionClickListener);
		gridSection = new HomeGridSection(view.findViewById(R.id.f4), sectionClickListener);
		topImageRow = new HomeImageRowSection(view.findViewById(R.id.downNotic), sectionClickListener);

		scanButton = (ImageView)view.findViewById(R.id.topTitleLeft);

		scanButton.setOnClickListener(this);

		View moreMenuButton = view.findViewById(R.id.topTitleRight);

		moreMenuButton.setOnClickListener(this);

		scrollView.setOnRefreshListener(this);

		View searchButton = view.findViewById(R.id.topTitleCenter);

		searchButton.setOnClickListener(this);
	}

	private void showNoticeDialog(PopupInfo data){

		if(noticePending) {
			ConfirmDialog dlg = new ConfirmDialog(data.getContent(), data.getTitle(), null, null);
			dlg.setPositiveListener(new ActionClickListener(this, dlg));

			// When the dialog is dismissed, DismissReportListener gets the shown PopupInfo.
			DialogUtils.showConfirmDialog(getActivity(), dlg).setOnDismissListener(new DismissReportListener(this, data));

			// the notice is offered only once per fragment instance
			noticePending = false;
		}
	}

	void handleBannerData(Object data){

		// Non-list data, null included, leaves the banner unchanged.
		if(data != null && data instanceof List){

			List items = (List) data;

			bannerAdapter.setItems(items);
		}
	}

	private void loadHomeData(boolean refresh){

		// Results go to dataLoader, which initAdapters creates, so this must run after
		// onCreateView; onStart passes refresh false and a pull refresh passes true.
		HttpJsonResolver.sendJsonUnlessFresh(getActivity(), "jsonParam=[{\"dynamicURI\":\"/home\",\"dynamicParameter\":{\"method\":\"home\"},\"dynamicDataNodeName\":\"home_node\"}]",
				900000L, refresh, this.dataLoader, 10000);
	}

	private void openScanner(ArrayList<String> pathSeg){

		Intent scannerIntent = ActivityNavigator.createIntent(getActivity(), CaptureActivity.class, pathSeg);

		startActivity(scannerIntent);
	}

	void handleWelcome(Object data){

		if(data != null && data instanceof List){
			List<String> params = (List<String>) data;
			// At least two entries are needed: the first is sent as "wel_url_key", the second as
			// "wel_id_key", in a service intent limited to this app's package.
			if(params.size() >= 2) {

				Intent intent = new Intent("com.lanvovia.xjmc.downwelcome.action").setPackage(getActivity().getPackageName());
				intent.putExtra("wel_url_key", params.get(0).toString());
				intent.putExtra("wel_id_key", params.get(1).toString());
				getActivity().startService(intent);
			}
		}
	}

	void handleHomeData(Object data){

		if(data != null && data instanceof Map){

			// Map keys select floors: 2 top image row, 4 three-slot, 6 six-slot, 5 five-slot, 3
			// grid section; a missing key gives null, which the image row and grid section ignore.
			Map<Integer, List<FloorEntity>> floorData = (Map<Integer, List<FloorEntity>>) data;

			topImageRow.setItems(floorData.get(2));

			midSection.bindItems(floorData.get(4));

			featureSection.bindItems(floorData.get(6));

			bottomSection.bindItems(floorData.get(5));

			gridSection.setItems(floorData.get(3));
		}
	}

	private void openSearch(ArrayList<String> pathSeg){

		Intent searchIntent = ActivityNavigator.createIntent(getActivity(), HomeSearchActivity.class, pathSeg);

		startActivity(searchIntent);
	}

	/**
	 * Runs after initViews: it builds both adapters and the data callback, registers the receiver
	 * and fills the grid from the database.
	 */
	private void initAdapters(){

		homeAdapter = new AdapterHomeBis(gridView, false);

		gridItemListener = new GridItemClickListener(getActivity(), homeAdapter);

		gridView.setOnItemClickListener(gridItemListener);

		gridView.setAdapter(homeAdapter);

		bannerAdapter = new AdatperBanner(bannerPager, this, getActivity());

		bannerPager.setAdapter(bannerAdapter);

		dataLoader = new HomeDataCallback(handler);

		registerResultReceiver();

		loadLocalData();
	}


	private void updateBannerIndicator(int index){

		if(bannerAdapter != null && getView() != null){

			LinearLayout linearLayout = (LinearLayout)getView().findViewById(R.id.bannerDots).findViewById(R.id.bannerList);

			if(linearLayout != null) {

				int childCount = linearLayout.getChildCount();
				// Dots are matched to banners: with 5 banners and 3 dots, dCount is 2 and two dots
				// are added; with 2 banners and 3 dots, one dot is removed.
				int dCount = bannerAdapter.getRealCount() - childCount;

				if (dCount > 0) {

					FragmentActivity activity = getActivity();

					if(activity != null) {
						for (int j = 0; j < dCount; j++) {
							ImageView view = (ImageView) LayoutInflater.from(activity).inflate(R.layout.banner_dot, linearLayout, false);
							if (view != null) {
								linearLayout.addView(view);
							}
						}
					}
				} else if (dCount < 0) {
					// Removes the surplus dots from the end of the layout.
					for (int j = 0; j < Math.abs(dCount); j++) {
						linearLayout.removeViewAt(linearLayout.getChildCount() - 1);
					}
				}

				// Only the dot at index is marked selected; an index past the last dot leaves all
				// of them unselected.
				for (int i = 0; i < linearLayout.getChildCount(); i++) {
					View view = linearLayout.getChildAt(i);
					if (i == index) {
						view.setSelected(true);
					} else {
						view.setSelected(false);
					}
				}
			}
		}
	}

	void handleNotice(Object d){

		if(d != null && d instanceof PopupInfo){

			PopupInfo data = (PopupInfo)d;

			// The notice priority, as a string, is the key looked up in MessageStore; a stored
			// entry suppresses the dialog.
			if(!MessageStore.hasMessage(null, String.valueOf(data.getPriority()))){

				showNoticeDialog(data);
			}
		}
	}

	final void loadLocalData(){

		if(homeAdapter != null) {
			// Menus of type 0 fill the home grid; before initAdapters has created homeAdapter this
			// does nothing.
			homeAdapter.setDataSource(MenuQuery.getInstance().listChildMenusByType(0));
		}
	}

	private void registerResultReceiver(){

		IntentFilter filter = new IntentFilter("xjmcc_execute_sql_script_result_action");
		try {
			// Any exception while registering is caught and ignored, as it is for unregistering
			// below.
			getActivity().registerReceiver(resultReceiver, filter);
		}
		catch (Exception e){}

	}

	private void unregisterResultReceiver(){

		try {
			getActivity().unregisterReceiver(resultReceiver);
		}
		catch (Exception e){}
	}

	private void handleUpdateCheck(){

		// Restarts the app unless the current language is "uyg"; scheme code 1001 leads here.
		if(!"uyg".equals(LocaleUtils.language)) restartApp();
	}

	/**
	 * Switches language, finishes all activities AppManager tracks and this host, then launches
	 * LoadingActivity so the app starts again from its loading screen.
	 */
	final void restartApp(){

		LocaleUtils.switchLanguage(getActivity());

		AppManager.getInstance().finishAllActivities();

		getActivity().finish();

		launchActivity(LoadingActivity.class);
	}

	private void ensureRegion(){

		// Restarts unless the language is "cn"; scheme code 1002 leads here.
		if(!"cn".equals(LocaleUtils.language)) restartApp();
	}

	final void setHeaderLight(){

		headerView.setBackgroundColor(getResources().getColor(R.color.white));
	}

	final void setHeaderDark(){

		headerView.setBackgroundColor(getResources().getColor(R.color.app_color));
	}

	@Override
	public void onIndexSelected(int index) {

		updateBannerIndicator(index);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		hostActivity = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_home, container, false);
		initViews(view);
		initAdapters();
		return view;
	}

	@Override
	public void onDestroy() {
		unregisterResultReceiver();
		super.onDestroy();
	}

	@Override
	public void onResult(UserInfo userInfo, int requestCode, int resultCode, Intent data) {

	}

	@Override
	public void onHiddenChanged(boolean hidden) {

		// Redraws the grid each time the fragment is shown again after being hidden.
		if(homeAdapter != null && hidden == false) {
			homeAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		if (bannerAdapter != null) {
			bannerAdapter.startAutoScroll();
		}

		if(homeAdapter != null) {
			homeAdapter.notifyDataSetChanged();
		}

		// Runs on every resume, and because dispatchSchemePath clears the arguments, each path is
		// acted on once.
		dispatchSchemePath();
	}

	@Override
	public void onStart() {
		super.onStart();
		scanButton.setImageResource(R.drawable.title_sys);
		// Requests home data without forcing a refresh each time the fragment starts.
		loadHomeData(false);
	}

	@Override
	public void onStop() {
		super.onStop();
		if (bannerAdapter != null) {
			bannerAdapter.stopAutoScroll();
		}
	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {

			case R.id.topTitleLeft: {
				openScanner(null);
				break;
			}

			case R.id.topTitleCenter:{

				// 搜索按钮
				openSearch(null);
				break;
			}

			case R.id.topTitleRight:
				showMoreMenu(view);
				break;

			default:
				break;
		}
	}

	@Override
	public boolean handleBackPressed() {

		// Back is consumed only while the more-menu popup is showing, which it then closes.
		boolean handled = false;
		if (moreMenu != null && moreMenu.isShowing()){
			moreMenu.dismiss();
			handled = true;
		}

		return handled;
	}

	// Controlled by pull refresh
	@Override
	public void onRefresh(PullToRefreshBase refreshView) {

		// Forces a fresh home request, then asks the host to refresh too; the cast requires the
		// host to be a HomeActivity.
		loadHomeData(true);

		{
			HomeActivity activity = (HomeActivity)getActivity();

			activity.refreshAll(true);

		}
	}

	@Override
	protected void handleScheme(String methodCode, ArrayList<String> args) {
		super.handleScheme(methodCode, args);
		if (TextUtils.isEmpty(methodCode))return;
		// A "GM" prefix names a child menu: "GM12" looks up code "12" and navigates with args if
		// found. Otherwise the code must be a number: 1001 and 1002 are handled here, and other
		// numbers go to ActivityNavigator. A non-numeric code throws while parsing, and that error
		// is logged.
		if(methodCode.startsWith("GM")){

			String gmCode = methodCode.substring("GM".length());

			ChildrenMenu menu = MenuQuery.getInstance().findChildMenuByCode(gmCode);

			if(menu != null) HomeNavigator.navigate(getActivity(), menu,args);

		}
		else {

			try{
				int keyId = Integer.parseInt(methodCode);

				switch (keyId){
					case 1001:
						handleUpdateCheck();
						break;
					case 1002:
						ensureRegion();
						break;
					default:
						ActivityNavigator.startActivityByCode(getActivity(), keyId, args);
				}

			}
			catch (Exception e){
				AppLogger.debug(TAG, e.getMessage());
			}
		}

	}

	private void showMoreMenu(View root){

		// The popup is built once and reused, but its items are rebuilt each time so the login
		// entry matches the current login state.
		if (moreMenu == null){

			moreMenu = new SpinnerPopup(this.getActivity());

			moreMenu.setListener(new MenuItemListener(this));
		}

		moreMenu.setItems(new PopupItem[]{

				new PopupItem(moreMenu, R.string.popup_menu_scan, R.drawable.home_more_scan),
				new PopupItem(moreMenu, MainApplication.getInstance().isLoggedIn() ? R.string.popup_menu_logout : R.string.popup_menu_login ,R.drawable.home_more_login),
				new PopupItem(moreMenu, R.string.popup_menu_setting, R.drawable.home_more_settings)
		});

		moreMenu.showAsDropDown(root);

	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

		// Creating the options menu shows the same popup, anchored at the right title button.
		showMoreMenu(this.getView().findViewById(R.id.topTitleRight));
	}
}
