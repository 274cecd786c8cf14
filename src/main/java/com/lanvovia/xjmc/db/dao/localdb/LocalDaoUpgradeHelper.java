/*
 * Open helper whose upgrade discards all data. Any version change drops every table and rebuilds
 * the current schema without moving rows across.
 */
package com.lanvovia.xjmc.db.dao.localdb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;

import com.lanvovia.xjmc.common.AppLogger;

public class LocalDaoUpgradeHelper extends LocalDaoOpenHelper {

	public LocalDaoUpgradeHelper(Context context, String name, CursorFactory factory) {
		super(context, name, factory);
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        AppLogger.info("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
        // true adds IF EXISTS, so a table missing from the older schema does not make the drop
        // fail.
        LocalDaoMaster.dropAllTables(db, true);
        onCreate(db);
    }

}
