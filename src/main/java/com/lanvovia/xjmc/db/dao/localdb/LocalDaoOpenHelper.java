/*
 * Abstract SQLiteOpenHelper pinned to LocalDaoMaster.SCHEMA_VERSION that creates every table on an
 * empty database. Subclasses supply onUpgrade.
 */
package com.lanvovia.xjmc.db.dao.localdb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

import com.lanvovia.xjmc.common.AppLogger;

public abstract class LocalDaoOpenHelper extends SQLiteOpenHelper {

	public LocalDaoOpenHelper(Context context, String name, CursorFactory factory) {
		super(context, name, factory, LocalDaoMaster.SCHEMA_VERSION);
	}
	
	@Override
    public void onCreate(SQLiteDatabase db) {
        AppLogger.info("greenDAO", "Creating tables for schema version " + LocalDaoMaster.SCHEMA_VERSION);
        // Runs on a new file and after LocalDaoUpgradeHelper has dropped all tables. No table
        // exists at that point, so false leaves out IF NOT EXISTS.
        LocalDaoMaster.createAllTables(db, false);
    }

}
