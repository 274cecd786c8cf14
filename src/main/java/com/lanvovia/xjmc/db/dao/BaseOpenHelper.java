/*
 * Opens the app database at DaoMaster.SCHEMA_VERSION and, when SQLiteOpenHelper finds no database
 * yet, creates every DaoMaster table with plain CREATE TABLE; subclasses must still supply
 * onUpgrade.
 */
package com.lanvovia.xjmc.db.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lanvovia.xjmc.common.AppLogger;

public abstract class BaseOpenHelper extends SQLiteOpenHelper {
	
	public BaseOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
		super(context, name, factory, DaoMaster.SCHEMA_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		AppLogger.info("greenDAO", "Creating tables for schema version " + DaoMaster.SCHEMA_VERSION);
		DaoMaster.createAllTables(db, false);
	}
}
