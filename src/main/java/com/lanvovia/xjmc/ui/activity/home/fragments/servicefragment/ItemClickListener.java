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

		// Item positions map to fixed actions and must match the order the adapter lists them. In
		// tab mode 0 positions 0..9 are handled, though the radio listener loads only nine types,
		// so position 9 is only reached if the adapter lists ten.
		if ("-1".equals(fragment.type.getYDes())) {
			
			if(fragment.businessAdapter.getmTabType() == 0)
			{
				switch (position) {

				case 0:
					fragment.queryMonthlyFlow();

					break;

				case 1:
					fragment.queryBalance();
					break;
				case 2:
					fragment.queryRechargeRecords();
					break;
				case 3:
					fragment.queryFlow();
					break;
				case 4:
					fragment.queryCloudSpace();
					break;
				case 5:
					fragment.queryBroadband();
					break;
				case 6:
					fragment.queryPurchasedBusiness();
					break;
				case 7:
					fragment.queryPhoneBill();
					break;
				case 8:
					fragment.querySmsDetail();
					break;

				case 9:
					fragment.queryVoiceDetail();
					break;
				default:
					break;
				}
			}
			else if(fragment.businessAdapter.getmTabType() == 1)
			{
				switch (position) {

				case 0:
					fragment.unsubscribeGroupRing();
					break;

				case 1:

					fragment.openGroupRing();
					break;

				case 2:
					fragment.queryGroupRing();
					break;

				default:
					break;
				}
			}
		} else if ("-2".equals(fragment.type.getYDes())) {
			fragment.onSpecialItemClick(position);
		} else {
			// Regular categories open the business record at this position by its sid; a null
			// record list ignores the click.
			if (fragment.businessRecords == null) {
				return;
			}

			br = (BusinessRecord) fragment.businessRecords.get(position);
			BusinessNavigator.getInstance(fragment.context).dispatchBusinessById(br.getSid());
		}

	}
}
