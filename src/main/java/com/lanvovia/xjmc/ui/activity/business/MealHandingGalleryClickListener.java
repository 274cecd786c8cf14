/*
 * Reacts to the selected gallery index changing in MealHandingBusinessActivity. It reads the
 * adapter item at that index and hands it to BusinessNavigator for dispatch, but only when the
 * item is a BusinessRecord.
 */
package com.lanvovia.xjmc.ui.activity.business;

import com.lanvovia.xjmc.db.dao.BusinessRecord;
import com.lanvovia.xjmc.ui.widget.OnIndexChangedListener;

class MealHandingGalleryClickListener implements OnIndexChangedListener {

	final MealHandingBusinessActivity activity;

	MealHandingGalleryClickListener(MealHandingBusinessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onIndexChanged(int position) {
		Object item = activity.galleryAdapter.getItem(position);
		// Any other item type, including null, is ignored without any feedback.
		if (item instanceof BusinessRecord) {
			BusinessRecord futureOneBusiness = (BusinessRecord) item;
			BusinessNavigator.getInstance(activity).dispatchBusiness(
					futureOneBusiness);
		}
	}

}
