package com.lanvovia.xjmc.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Maps ConfigEntry to T_SQLITEDB_CONFIG, a two-column table with no primary key, hence the Void
 * key type.
 */
public class SysConfDao extends AbstractDao<ConfigEntry, Void>{

	public static final String TABLENAME = "T_SQLITEDB_CONFIG";

	/**
	 * Properties of entity ConfigEntry at T_SQLITEDB_CONFIG.
	 */
	public static class Properties {

		/**
		 * Ordinals 0 and 1 match the column offsets read in SysConfDao. id is the entry's key, held
		 * in the PLATFORM column.
		 */
		public static final Property id = new Property(0, String.class, "platform", false, "PLATFORM");

		public static final Property version = new Property(1, Integer.class, "version", false, "VERSION");
	}

	public SysConfDao(DaoConfig config, BusinessDaoSession daoSession) {
		super(config, daoSession);
	}

	/** Creates the underlying database table. */
	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		String constraint = ifNotExists? "IF NOT EXISTS ": "";
		db.execSQL("CREATE TABLE " + constraint + "'" + TABLENAME + "' (" + //
				"'PLATFORM' TEXT," + // 0: platform
				"'VERSION' INTEGER);"); // 1: version
	}

	/** Drops the underlying database table. */
	public static void dropTable(SQLiteDatabase db, boolean ifExists) {
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'" + TABLENAME + "'";
		db.execSQL(sql);
	}

	@Override
	protected void bindValues(SQLiteStatement stmt, ConfigEntry entity) {
		// Clearing first makes a null key or value go in as NULL instead of a stale binding.
		stmt.clearBindings();
 
		// The entity's key goes to PLATFORM and its value to VERSION. readEntity reads them back
		// in the same order.
		String platform = entity.getKey();
		if(platform != null) {
			stmt.bindString(1, platform);
		}
 
		Integer version = entity.getValue();
		if(version != null) {
			stmt.bindLong(2, version);
		}
	}

	// The table has no key column, so there is no key to read.
	@Override
	public Void readKey(Cursor cursor, int offset) {
		return null;
	}

	/** @inheritdoc */
	@Override
	public ConfigEntry readEntity(Cursor cursor, int offset) {
		ConfigEntry entity = new ConfigEntry( //
				cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // platform
				cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1) // version
				);
		return entity;
	}
	
	/** @inheritdoc */
	@Override
	public void readEntity(Cursor cursor, ConfigEntry entity, int offset) {
		entity.setKey(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
		entity.setValue(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
	}

	/** @inheritdoc */
	@Override
	protected Void updateKeyAfterInsert(ConfigEntry entity, long rowId) {
		// There is no key to assign after insert, and rowId is ignored.
		return null;
	}

	/** @inheritdoc */
	@Override
	public Void getKey(ConfigEntry entity) {
		// Every entry reports a null key, whatever its contents.
		return null;
	}

	/** @inheritdoc */
	@Override
	protected boolean isEntityUpdateable() {
		return true;
	}
}
