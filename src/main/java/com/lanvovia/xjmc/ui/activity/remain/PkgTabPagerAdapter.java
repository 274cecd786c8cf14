/*
 * Serves one PkgTabFragment per dataMap entry in the map's key iteration order. Each fragment is
 * cached in the activity's fragments array, so getItem builds a page only once per reply.
 */
package com.lanvovia.xjmc.ui.activity.remain;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.Iterator;
import java.util.List;

class PkgTabPagerAdapter extends FragmentStatePagerAdapter {

	final PkgNewRemainActivity activity;
	
	public PkgTabPagerAdapter(PkgNewRemainActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}
	
	private PkgTabFragment createFragment(int position) {

		// Positions outside 0 to size - 1 give null.
		if (position < 0 || position > this.activity.dataMap.size() - 1)
			return null;

		int index = 0;
		String key = "";
		PkgTabFragment fragment = null;
		// Walks the keys to the one at the given position, the same order showData used to fill
		// tabIndexes. Example: position 1 over keys WLAN, GPRS picks GPRS.
		Iterator it = this.activity.dataMap.keySet().iterator();
		while (it.hasNext()) {
			key = (String) it.next();
			if (position == index) {
				fragment = new PkgTabFragment(this.activity, position,
						(List) this.activity.dataMap.get(key), this.activity.extraMap.get("feeltime").toString(), key);
				break;
			}
			index++;
		}
		return fragment;
	}

	@Override
	public int getCount() {
		return this.activity.dataMap.size();
	}

	@Override
	public Fragment getItem(int position) {
		// fragments must be at least getCount long; PkgResultHandler sizes it to dataMap.size()
		// before setting this adapter.
		if (this.activity.fragments[position] == null)
			this.activity.fragments[position] = createFragment(position);
		return this.activity.fragments[position];
	}
}
