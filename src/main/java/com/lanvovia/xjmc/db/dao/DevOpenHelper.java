/*
 * Handles a schema version change by dropping every table and rebuilding it through the inherited
 * onCreate, so all stored rows are lost on upgrade.
 */
package com.lanvovia.xjmc.db.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.lanvovia.xjmc.common.AppLogger;

/** 
 * Drops all tables on upgrade and creates them again.
 */
public class DevOpenHelper extends BaseOpenHelper {
	
	public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
		super(context, name, factory);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		AppLogger.info("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion
				+ " by dropping all tables");
		// IF EXISTS keeps the drop from failing when a table is missing.
		DaoMaster.dropAllTables(db, true);
		onCreate(db);
	}
	
}
