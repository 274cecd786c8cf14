/*
 * Closes the owning detail fragment's dialog when the clicked view is tapped.
 */
package com.lanvovia.xjmc.ui.activity.home.fragments.servicefragment;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
	final ServiceDetailFragment fragment;

	DismissClickListener(ServiceDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.dialog.dismiss();
	}

}
