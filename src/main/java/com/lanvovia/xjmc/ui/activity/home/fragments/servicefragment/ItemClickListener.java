/*
 * Sends a list-row tap in a service detail page to the matching action, chosen by the category's
 * getYDes value. For "-1" the action also depends on the query adapter's tab type: 0 has ten fixed
 * rows, 1 has three. For "-2" the tap goes to onTabSelected. Any other category opens the business
 * record at that row.
 */
package com.lanvovia.xjmc.ui.activity.home.fragments.servicefragment;

import android.view.View;
import android.widget.AdapterView;

import com.lanvovia.xjmc.db.dao.BusinessRecord;
import com.lanvovia.xjmc.ui.activity.business.BusinessNavigator;

class ItemClickListener implements AdapterView.OnItemClickListener {

	final ServiceDetailFragment fragment;

	ItemClickListener(ServiceDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		BusinessRecord br = null;

		// Item positions map to fixed actions and must match the order the adapter lists them
		// (ServiceListQueryAdapter's titles name the screen each row opens).
		if ("-1".equals(fragment.serviceType.getYDes())) {
			
			// Any tab type other than 0 or 1, and any position outside the listed cases, is
			// ignored.
			if(fragment.queryAdapter.getmTabType() == 0)
			{
				switch (position) {

				case 0:
					fragment.openZdService();

					break;

				case 1:
					fragment.openBusinessHistory();
					break;
				case 2:
					fragment.openRealTimeBill();
					break;
				case 3:
					fragment.openHasOpenedBusiness();
					break;
				case 4:
					fragment.openSmsVerify();
					break;
				case 5:
					fragment.openPuk();
					break;
				case 6:
					fragment.openHousekeeper();
					break;
				case 7:
					fragment.openOrderMeal();
					break;
				case 8:
					fragment.openElectronicPurse();
					break;

				case 9:
					fragment.openPkgRemain();
					break;
				default:
					break;
				}
			}
			else if(fragment.queryAdapter.getmTabType() == 1)
			{
				switch (position) {

				case 0:
					fragment.openScoreM();
					break;

				case 1:

					fragment.openUserInfo();
					break;

				case 2:
					fragment.openMyMeal();
					break;

				default:
					break;
				}
			}
		} else if ("-2".equals(fragment.serviceType.getYDes())) {
			// The row position is passed on unchanged as a tab index.
			fragment.onTabSelected(position);
		} else {
			if (fragment.dataList == null) {
				return;
			}

			// dataList must line up with the rows shown. The record's sid picks the business
			// screen, so for example row 2 opens dataList.get(2)'s business.
			br = (BusinessRecord) fragment.dataList.get(position);
			BusinessNavigator.getInstance(fragment.context).dispatchBusinessById(br.getSid());
		}

	}
}
