/*
 * Runs the given ConfirmDialog's perform on every click; the fragment reference is only stored and
 * never read here.
 */
package com.lanvovia.xjmc.ui.activity.home.fragments;

import android.view.View;

import com.lanvovia.xjmc.utils.ConfirmDialog;

class ActionClickListener implements View.OnClickListener {
	
	final MainFragment fragment;
	private final ConfirmDialog action;
	
	ActionClickListener(MainFragment f, ConfirmDialog a) {
		this.fragment = f;
		this.action = a;
	}
	
	@Override
	public void onClick(View v) {
		action.perform();
	}
	
}
