/*
 * Shared base for the app's fragments: it gives helpers to start activities, show toasts and open
 * the login screen, plus empty hooks that subclasses override. On attach it keeps the host
 * activity as a FragmentMarker in listener, so every host must implement that type. A scheme path
 * arrives in the fragment arguments under "Schme_Path". dispatchSchemePath reads it, passes the
 * upper-cased first segment to handleScheme, then clears the arguments.
 */
package com.lanvovia.xjmc.ui.activity.home.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.Toast;

import com.lanvovia.xjmc.common.AppLogger;
import com.lanvovia.xjmc.ui.activity.login.LoginActivity;

import java.util.ArrayList;

public class BaseFragment extends Fragment {

	protected FragmentMarker listener;

	public Dialog dialog;

	/**
	 * Starts cls from the given context, and copies extras only when a bundle is passed.
	 */
	protected void startIntent(Context context, Class<?> cls, Bundle bundle) {
		Intent intent = new Intent();
		intent.setClass(context, cls);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		context.startActivity(intent);
	}

	@SuppressWarnings("rawtypes")
	protected void launchActivity(Class cls) {
		startIntent(getActivity(), cls, null);
	}

	protected void showToast(String msg) {
		Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
	}

	protected void handleScheme(String methodCode, ArrayList<String> args){

	}

	public void onPathsReceived(ArrayList<String> paths) {
	}

	public void onArgsReceived(String... params) {
	}

	public boolean handleBackPressed() {

		return false;
	}
	protected void requireLogin() {

		startLoginForResult(0);
	}

	/**
	 * The result is delivered to the host activity, not to this fragment, because
	 * startActivityForResult is called on getActivity().
	 */
	protected void startLoginForResult(int requestCode) {

		Intent intent = new Intent(getActivity(), LoginActivity.class);
		getActivity().startActivityForResult(intent, requestCode);
	}

	protected void dispatchSchemePath() {

		// For a path list ["gm12", "x"] the method code becomes "GM12", while the whole list, its
		// first entry included, is handed to handleScheme.
		if (getArguments() != null && !getArguments().isEmpty()) {
			ArrayList<String> paths = getArguments().getStringArrayList("Schme_Path");

			if(paths == null || paths.size() == 0) {
				return;
			}
			String methodCode = TextUtils.isEmpty(paths.get(0)) ? paths.get(0) : paths.get(0).toUpperCase();
			handleScheme(methodCode, paths);
			// Clearing the arguments makes later calls, such as the next onResume, skip this path.
			getArguments().clear();
		}
	}

	public void onPageSelected(int position) {

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		AppLogger.debug("onAttach", "onAttach");

		try {
			// A host that is not a FragmentMarker fails here at attach time with a descriptive
			// ClassCastException.
			listener = (FragmentMarker) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement FragmentListener");
		}
	}

}
