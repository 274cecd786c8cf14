/*
 * Builds fixed directory and file path strings once, when the class loads, from the application's
 * data directory and the external storage root. Static fields initialize in textual order, so each
 * derived path must stay below the field it reads.
 */
package com.lanvovia.xjmc.storage;

import android.os.Environment;

import com.lanvovia.xjmc.MainApplication;

import java.io.File;

public final class StoragePaths {

	/**
	 * This calls MainApplication.getInstance during class loading, so that call must already
	 * succeed when StoragePaths is first touched.
	 */
	public static final String appDataDir = MainApplication.getInstance().getAppDataDir();

	public static final String filesDir = appDataDir + "files/";

	/**
	 * The three joins differ: nothing, File.separator, then a slash. With an appDataDir of /d/
	 * they give /d/files/, /d//databases/ and /d//shared_prefs/.
	 */
	public static final String databaseDir = appDataDir + File.separator + "databases/";

	public static final String sharedPrefsDir = appDataDir + "/shared_prefs/";
	
	public static final String sdDbDir = Environment.getExternalStorageDirectory().getPath() + "/xjmcc/db/";

	/**
	 * Unlike sdDbDir, these external paths have no trailing slash, so appending a name needs a
	 * separator.
	 */
	public static final String sdTempDir = Environment.getExternalStorageDirectory().getPath() + "/xjmcc/app/temp";

	public static final String sdTargetDir = Environment.getExternalStorageDirectory().getPath() + "/xjmcc/app/target";

	public static final String imageCacheDir = Environment.getExternalStorageDirectory().getPath() + "/xjmcc/imagecache";

	public static final String aCacheDir = Environment.getExternalStorageDirectory().getPath() + "/xjmcc/acache";
	
	/**
	 * Relies on sdDbDir ending in a slash, which places the file directly inside that directory.
	 */
	public static final String dbFile = sdDbDir + "anmccdb.hs";
	
	public static final String sdFilesDir = Environment.getExternalStorageDirectory().getPath() + File.separator+"xjmcc/files/";
}
