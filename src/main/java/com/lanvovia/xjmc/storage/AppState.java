/*
 * Holds app-wide mutable state in public static fields that any code in the process reads and
 * writes directly. The static block gives every field except isAutoSync its starting value when
 * the class is first used.
 */
package com.lanvovia.xjmc.storage;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class AppState {
	public static boolean isBusy;
	public static boolean isPaused;
	public static boolean isEnabled;
	public static boolean isSilent;
	public static boolean isUpdating;
	public static boolean isVisible;
	public static boolean isFirstRun;
	public static boolean isNetworkAvailable;
	
	public static boolean isRegistered;
	public static boolean isSubscribed;
	public static boolean isUpgrading;
	public static int retryCount;
	public static Bundle savedState;
	public static Double lastAmount;
	public static boolean isCancelled;
	
	/**
	 * Only the reference is final, so the raw list's contents can still change after
	 * initialization.
	 */
	public static final List observers;
	public static List pendingItems;
	public static String[] selectedNames;
	public static String[] selectedIds;
	public static String currentTitle;
	public static String currentUrl;
	
	public static String userName;
	public static String sessionToken;
	public static String lastError;
	/**
	 * This is the one field initialized at its declaration instead of in the static block, and it
	 * starts true.
	 */
	public static boolean isAutoSync=true;
	
	static {
		isBusy = false;
		isPaused = false;
		isEnabled = true;
		retryCount = 0;
		isSilent = false;
		// Autoboxed to a Double of 0.0, unlike the primitive fields, so later code may still set
		// it to null.
		lastAmount = 0.0;
		isUpdating = false;
		isCancelled = false;
		isVisible = false;
		observers = new ArrayList();
		// These array, Bundle and list fields start null, while the String fields below start as
		// empty strings, so readers must null-check only the former.
		selectedNames = null;
		selectedIds = null;
		savedState = null;
		pendingItems = null;
		currentTitle = "";
		currentUrl = "";
		userName = "";
		sessionToken = "";
		lastError = "";
		isFirstRun = false;
		isNetworkAvailable = false;
		isRegistered=false;
		isSubscribed=false;
		isUpgrading = false;
	}
}
