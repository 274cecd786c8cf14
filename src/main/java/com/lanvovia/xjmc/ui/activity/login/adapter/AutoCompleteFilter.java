/*
 * Computes the shown rows for AutoCompleteAdapter and publishes them back into mObjects. It does a
 * case-insensitive prefix match over a snapshot of the full list, capped at maxMatch.
 */
package com.lanvovia.xjmc.ui.activity.login.adapter;

import android.util.Log;
import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

class AutoCompleteFilter extends Filter {
    final AutoCompleteAdapter adapter;

	AutoCompleteFilter(AutoCompleteAdapter adapter) {
		this.adapter=adapter;
	}

	protected FilterResults performFiltering(CharSequence prefix) {
		FilterResults filterResults = new FilterResults();
		if (prefix == null || prefix.length() == 0) {
			synchronized (this.adapter.mLock) {
				Log.i("tag", "mOriginalValues.size=" + this.adapter.mOriginalValues.size());
				// With no prefix, every stored item is returned and maxMatch does not apply.
				ArrayList filterResultList = new ArrayList(  this.adapter.mOriginalValues);
				filterResults.values = filterResultList;
				filterResults.count = filterResultList.size();
			}
		} else {
			String prefixString = prefix.toString().toLowerCase();

			ArrayList originalValues;
			synchronized (this.adapter.mLock) {
				// The list is copied under the lock, so the loop below runs on the worker thread
				// without holding the lock while rows may be deleted.
				originalValues = new ArrayList(this.adapter.mOriginalValues);
			}
			int count = originalValues.size();
			ArrayList<String> newValues = new ArrayList(count);
			for (int i = 0; i < count; i++) {
				String item = (String) originalValues.get(i);

				if (item.toLowerCase().startsWith(prefixString)) {
					newValues.add(item);
				}

				// Stops once maxMatch matches are found: with 5, the fifth match makes the size 5
				// > 4 and breaks. A value of 0 or less means no cap.
				if ((this. adapter.maxMatch > 0) && (newValues.size() > this.adapter.maxMatch - 1)) {
					break;
				}
			}

			filterResults.values = newValues;
			filterResults.count = newValues.size();
		}
        return filterResults;
	}

	protected void publishResults(CharSequence constraint, FilterResults results) {
        this.adapter.mObjects = ((List) results.values);
		// An empty result reports the data as invalid rather than changed.
		if (results.count > 0)
            this.adapter.notifyDataSetChanged();
		else
            this.adapter.notifyDataSetInvalidated();
	}
}
