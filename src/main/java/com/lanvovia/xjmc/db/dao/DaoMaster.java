/*
 * Lists the six greenDAO table classes in one place. It creates or drops all their tables in one
 * call, registers their configurations on construction, and hands out BusinessDaoSession objects
 * built from that registry and the database it was given.
 */
package com.lanvovia.xjmc.db.dao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Registers the DAO classes and creates or drops all of their tables.
 */
public class DaoMaster extends AbstractDaoMaster {
	
	/**
	 * BaseOpenHelper passes this to SQLiteOpenHelper; raising it makes existing databases run
	 * onUpgrade, which in DevOpenHelper deletes all rows.
	 */
	public static final int SCHEMA_VERSION = 1;

	/** Creates underlying database table using DAOs. */
	public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
		BisDao.createTable(db, ifNotExists);
		BisTypeDao.createTable(db, ifNotExists);
		LinkedBisDao.createTable(db, ifNotExists);
		SysConfDao.createTable(db, ifNotExists);
		ChildrenMenuDao.createTable(db, ifNotExists);
		MainMenuDao.createTable(db, ifNotExists);
	}

	/** Drops underlying database table using DAOs. */
	public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
		BisDao.dropTable(db, ifExists);
		BisTypeDao.dropTable(db, ifExists);
		LinkedBisDao.dropTable(db, ifExists);
		SysConfDao.dropTable(db, ifExists);
		ChildrenMenuDao.dropTable(db, ifExists);
		MainMenuDao.dropTable(db, ifExists);
	}

	/**
	 * A DAO left out of these calls gets no entry in daoConfigMap, so the sessions created below
	 * have no configuration for it.
	 */
	public DaoMaster(SQLiteDatabase db) {
		super(db, SCHEMA_VERSION);
		registerDaoClass(BisDao.class);
		registerDaoClass(BisTypeDao.class);
		registerDaoClass(LinkedBisDao.class);
		registerDaoClass(SysConfDao.class);
		registerDaoClass(ChildrenMenuDao.class);
		registerDaoClass(MainMenuDao.class);
	}
	
	@Override
	public BusinessDaoSession newSession() {
		return new BusinessDaoSession(db, IdentityScopeType.Session, daoConfigMap);
	}
	
	@Override
	public BusinessDaoSession newSession(IdentityScopeType type) {
		return new BusinessDaoSession(db, type, daoConfigMap);
	}

	/**
	 * Same result as newSession(); newScopedSession likewise matches newSession(type).
	 */
	public BusinessDaoSession newDefaultSession() {
		return new BusinessDaoSession(db, IdentityScopeType.Session, daoConfigMap);
	}

	public BusinessDaoSession newScopedSession(IdentityScopeType type) {
		return new BusinessDaoSession(db, type, daoConfigMap);
	}
}
