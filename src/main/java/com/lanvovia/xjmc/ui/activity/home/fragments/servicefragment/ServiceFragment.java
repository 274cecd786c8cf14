/*
 * Builds the service screen: a vertical strip of category tabs inside a ScrollView beside a
 * ViewPager of ServiceDetailFragment pages. Categories come from BisQuery once, in initTabs. Tab
 * views and pages share the list index, and the tab's view id is that index. onCreate must run
 * before onActivityCreated, since initTabs inflates tabs with the inflater stored there.
 * handleScheme turns a dotted keyword into a page switch plus arguments. It passes them straight
 * to a cached page, or queues them in pendingSchemePath for ClassDetailAdapter to attach when the
 * page is built.
 */
package com.lanvovia.xjmc.ui.activity.home.fragments.servicefragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.db.dao.BisType;
import com.lanvovia.xjmc.db.dao2.BisQuery;
import com.lanvovia.xjmc.model.UserInfo;
import com.lanvovia.xjmc.ui.activity.home.fragments.BaseFragment;
import com.lanvovia.xjmc.ui.activity.home.fragments.login.InfoChecker;
import com.lanvovia.xjmc.ui.activity.home.fragments.callback.FragmentResultListener;
import com.lanvovia.xjmc.ui.widget.NoScrollViewPager;
import com.lanvovia.xjmc.ui.widget.title.TitleWidget;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServiceFragment extends BaseFragment implements OnClickListener,
		FragmentResultListener {
	private static final String TAG = ServiceFragment.class.getSimpleName();
	NoScrollViewPager viewPager;
	List categories = null;
	/**
	 * Detail fragments keyed by category getYName, filled by ClassDetailAdapter and read by
	 * handleScheme.
	 */
	Map detailFragments = new HashMap();
	/**
	 * Last page index PageChangeListener handled, so repeated selections skip restyling.
	 */
	int currentPosition = 0;
	private ClassDetailAdapter adapter;
	private TitleWidget titleWidget;
	private ScrollView scrollView;
	private LayoutInflater inflater;
	private InfoChecker dataManager;
	private TextView[] tabViews;
	private View[] tabItemViews;
	private OnPageChangeListener pageChangeListener = new PageChangeListener(
			this);

	/**
	 * Both values are measured lazily and cached once non-zero, so a read before layout gives 0
	 * and is measured again next time.
	 */
	private int scrollHeight = 0;
	private int centerOffset = 0;

	/**
	 * 获取页签图的高度
	 */
	private int getChildHeight(View tabView) {
		return tabView.getBottom() - tabView.getTop();
	}

	/**
	 * 更新高亮选中的页签
	 */
	@SuppressLint("ResourceAsColor")
	void highlightTab(int current) {
		for (int i = 0; i < tabViews.length; i++) {
			TextView view = tabViews[i];
			if (i == current) {
				view.setBackgroundResource(R.drawable.title_press_btn);
				view.setTextColor(Color.parseColor("#FFFFFF"));
			} else {
				view.setBackgroundResource(R.drawable.title_unpress_btn);
				view.setTextColor(Color.parseColor("#000000"));
			}
		}
	}

	private void initViews() {
		titleWidget = (TitleWidget) getView().findViewById(R.id.title_widget);
		titleWidget.setBackIconVisable(View.INVISIBLE);
		titleWidget.setMenuBtnDrawable(R.drawable.home_search);
		titleWidget.setTitleButtonEvents(new TitleEventListener(this));
		scrollView = (ScrollView) getView()
				.findViewById(R.id.fm_class_scrollview);
		adapter = new ClassDetailAdapter(this, getChildFragmentManager());
		initTabs();
		initViewPager();
	}

	/**
	 * 将选中的页签滚动到可视区域中间
	 */
	final void scrollToTab(int current) {
		// Puts the tab's middle at the middle of the visible strip. Example: tab top 300, tab
		// height 60, scroll view height 400 gives center 200 and offset 300 - 200 + 30 = 130.
		final int offset = tabItemViews[current].getTop() - getCenterOffset()
				+ getChildHeight(tabItemViews[current]) / 2;
		scrollView.smoothScrollTo(0, offset);

	}

	/**
	 * 初始化主内容区域的ViewPager
	 */
	private void initViewPager() {
		viewPager = (NoScrollViewPager) getView().findViewById(R.id.viewpager);
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(pageChangeListener);
	}

	/**
	 * 初始化页签区域
	 */
	private void initTabs() {
		LinearLayout container = (LinearLayout) this.getView().findViewById(
				R.id.fm_class_indicator_bg);
		categories = BisQuery.getInstance().listBisTypes();
		// A null list becomes empty, so the strip and pager show nothing, and handleScheme returns
		// early.
		if (null == categories) {
			categories = new ArrayList();
		}
		tabViews = new TextView[categories.size()];
		tabItemViews = new View[categories.size()];
		for (int i = 0; i < categories.size(); i++) {
			View v = inflater.inflate(R.layout.tab_item_layout, null);
			// The index as view id is how TabClickListener knows which page to select.
			v.setId(i);
			v.setTag(categories.get(i));
			v.setOnClickListener(tabClickListener);

			TextView btn = (TextView) v
					.findViewById(R.id.tab_item_title_textview);
			btn.setText(((BisType) categories.get(i)).getYName());

			container.addView(v);
			tabViews[i] = btn;
			tabItemViews[i] = v;
		}
		highlightTab(0);
	}

	/**
	 * 添加页签点击的监听器
	 */
	private OnClickListener tabClickListener = new TabClickListener(this);

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initViews();
		// A keyword stored by an earlier handleScheme, before the views existed, is replayed now
		// that the pager and categories are ready.
		if (!TextUtils.isEmpty(keyword)) {
			handleScheme(keyword, null);
		}
	}

	private int getCenterOffset() {
		if (0 == centerOffset) {
			centerOffset = getScrollHeight() / 2;
		}
		return centerOffset;
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dataManager = new InfoChecker(getActivity());
		// Kept for initTabs, which runs later in onActivityCreated and inflates the tab views with
		// it.
		inflater = LayoutInflater.from(getActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fm_service, null);
		dispatchSchemePath();
		return view;
	}

	private int getScrollHeight() {
		if (0 == scrollHeight) {
			scrollHeight = scrollView.getBottom() - scrollView.getTop();
		}
		return scrollHeight;
	}

	@Override
	public void onResult(UserInfo userInfo, int reqCode, int errCode,
			Intent data) {

	}

	private String keyword = "";

	@Override
	protected synchronized void handleScheme(String keyword,ArrayList paths) {
		super.handleScheme(keyword,paths);
		// The field keeps the raw keyword even when empty, so onActivityCreated's replay check
		// sees the latest call. Only the local copy is upper-cased below.
		this.keyword = keyword;
		if (TextUtils.isEmpty(keyword)) {
			return;
		}
		keyword = keyword.toUpperCase();
		String[] paramStrs = null;

		// 将传入的keyword按.进行分割，保存到数组paramStrs中
		if (!keyword.contains(".")) {
			paramStrs = new String[] { keyword };
		} else {
			// Example: "ab.c.d" becomes "AB.C.D" and splits into three parts. Parts past the third
			// are ignored.
			paramStrs = keyword.split("\\.");
		}
		if (null == paramStrs || paramStrs.length == 0) {
			return;
		}
		if (null == categories || categories.size() == 0) {
			return;
		}

		BisType type = null;
		// 定位到服务类别得稳定id
		 for (int i = 0; i < categories.size(); i++) {
		 type = (BisType) categories.get(i);
		// Only the first category whose getYDes equals the first part is used. With no match,
		// nothing changes.
		if (paramStrs[0].equals(type.getYDes())) {
				viewPager.setCurrentItem(i);
				ServiceDetailFragment detailFragment = (ServiceDetailFragment) detailFragments.get(type.getYName());
				// An existing page gets the remaining parts at once: one part as an array, two as
				// separate arguments. A one-part keyword only switches the page.
				if (detailFragment != null) {
					if (paramStrs.length == 2) {
						String[] array = new String[1];
						array[0] = paramStrs[1];
						detailFragment.onArgsReceived(array);
					} else if (paramStrs.length == 3) {
						detailFragment.onArgsReceived(paramStrs[1], paramStrs[2]);
					}
				} else {
					// With no cached page, the parts wait in pendingSchemePath until
					// ClassDetailAdapter builds that page.
					if (paramStrs.length == 2) {
						this.pendingSchemePath = new String[] { paramStrs[1] };
					} else if (paramStrs.length == 3) {
						this.pendingSchemePath = new String[] { paramStrs[1],
								paramStrs[2] };
					}
				}
				break;
			}
		}

	}

	/**
	 * 待处理的scheme路径
	 */
	String[] pendingSchemePath = null;

	@Override
	public void onPathsReceived(ArrayList paths) {
		super.onPathsReceived(paths);
		if (null == paths || paths.size() == 0) {
			return;
		}
		// Only the first path is used, as the keyword. It must be a String or the cast fails.
		String keyword = (String)paths.get(0);
		handleScheme(keyword,paths);

	}

}
