/*
 * Routes list item clicks. While the history list shows, a String item goes into the input in
 * upper case and is submitted by calling onClick with the action button. Every other click passes
 * the position to onItemSelected.
 */
package com.lanvovia.xjmc.ui.activity.search;

import android.view.View;
import android.widget.AdapterView;

class SearchItemClickListener implements AdapterView.OnItemClickListener {

	final HomeSearchActivity activity;

	SearchItemClickListener(HomeSearchActivity activity) {
        this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view,
			int position, long id) {
		// 搜索历史列表中点击关键字时直接搜索该关键字
		if (activity.isTypeGroupVisible()) {
			if (activity.historyRadio.isChecked()) {
				Object item = activity.searchAdapter.getItem(position);
				if (item instanceof String) {
					activity.keywordInput.setText(((String) item).toUpperCase());
		  	        // This searches only while the button shows the search label; otherwise
		  	        // onClick resets instead.
		  	        activity.onClick(activity.actionButton);
				}
			} else {
              activity.onItemSelected(position);
			}
		} else {
			activity.onItemSelected(position);

		}
	}

}
