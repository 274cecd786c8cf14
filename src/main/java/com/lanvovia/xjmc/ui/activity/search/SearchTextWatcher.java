/*
 * Watches the keyword input: after each change it passes the length and clearView to
 * bindVisibility, and blank input resets the search.
 */
package com.lanvovia.xjmc.ui.activity.search;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 搜索框输入监听
 *
 */
class SearchTextWatcher implements TextWatcher {

	final HomeSearchActivity activity;

	SearchTextWatcher(HomeSearchActivity activity) {
        this.activity = activity;
	}
	
	@Override
	public void afterTextChanged(Editable editable) {
		activity.bindVisibility(Integer.valueOf(editable.length()), activity.clearView, null);
		if (editable.toString().trim().length() <= 0) {
            // With false the field is not cleared, so no setText runs inside this callback and any
            // typed spaces stay.
            activity.resetSearch(false);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence sequence,
			int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence sequence,
			int start, int before,
			int count) {
	}
}
