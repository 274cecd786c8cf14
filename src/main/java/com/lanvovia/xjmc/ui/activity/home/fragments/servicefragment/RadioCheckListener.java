package com.lanvovia.xjmc.ui.activity.home.fragments.servicefragment;

import android.widget.RadioGroup;

import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.common.AppLogger;

class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {
	
	final ServiceDetailFragment fragment;

	RadioCheckListener(ServiceDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCheckedChanged(RadioGroup view, int idRes) {
		AppLogger.debug("TAG", "---------RadioGroup onCheckedChanged");
		// Only the category with getYDes "-1" reacts. Tab 0 rebuilds the query list as "0".."9"
		// (ten types) in tab mode 0; tab 1 shows group business.
		if("-1".equals(fragment.serviceType.getYDes())){
			fragment.queryList.clear();
			switch (idRes) {
			case R.id.fm_business_list_rd0:
				int i = 0;
				while(i<10) {
					fragment.queryList.add(String.valueOf(i));
					i++;
				}
				fragment.queryAdapter.setQueryType( fragment.queryList ,0);
				break;
			case R.id.fm_business_list_rd1:
				fragment.appendQueryItems();
				break;
			default:
				break;
			}
			
		}
	}

}
