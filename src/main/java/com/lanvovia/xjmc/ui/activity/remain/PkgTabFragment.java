/*
 * Shows one balance category as a list with a footer line, or a no-result state when its item list
 * is empty. PkgTabPagerAdapter creates it with the category's item list, the feeltime text and the
 * category key. onCreateView then builds the list from the stored values.
 */
package com.lanvovia.xjmc.ui.activity.remain;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.ui.activity.remain.adapter.PkgRemainAdaper;
import com.lanvovia.xjmc.ui.widget.LoadingState;
import com.lanvovia.xjmc.ui.widget.UiLoadingLayout;

import java.util.List;

class PkgTabFragment extends Fragment {

	private ListView listView;
	private TextView footerText;
	private PkgRemainAdaper adapter;
	/**
	 * The dataMap key this fragment was built for, such as GPRS.
	 */
	public String label = "";
	private int position;
	private List items = null;
	private String title;
	private UiLoadingLayout loadingLayout;
	
	final PkgNewRemainActivity activity;

	/**
	 * footerText is stored as title and shown in the list footer only when items is not empty.
	 */
	public PkgTabFragment(PkgNewRemainActivity activity, int position, List items, String footerText, String label) {
		this.activity = activity;
		
		this.setPosition(position);
		this.setItems(items);
		this.setTitle(footerText);
		this.label = label;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setItems(List items) {
		this.items = items;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.pkg_remain_fragment, null);
		listView = (ListView) view.findViewById(R.id.pkg_remain_list_item);
		View footerView = LayoutInflater.from(this.getActivity()).inflate(
				R.layout.list_footer_zcds, null);
		// The footer is added before setAdapter, which older ListView versions require for header
		// and footer views.
		listView.addFooterView(footerView, null, true);
		footerText = (TextView) footerView
				.findViewById(R.id.home_list_footer_zcds_tv_txt);
		adapter = new PkgRemainAdaper(this.getActivity(), this.items);
		loadingLayout = (UiLoadingLayout) view.findViewById(R.id.pkg_remain_tab_loading_layout);
		// items must not be null. An empty list gets no adapter and no footer text and shows
		// NO_RESULT instead.
		if (items.size() == 0) {
			loadingLayout.setLoadingState(LoadingState.NO_RESULT);
		} else {
			footerText.setText(title);
			listView.setAdapter(adapter);
		}
		return view;
	}

}
