/*
 * Hands out greenDAO sessions over SQLite databases opened through DevOpenHelper. The default
 * database, anmcc.db, gets one DaoMaster and one session, both built lazily and kept in static
 * fields, while any other name gets its own session kept in a map by name. Both public getters are
 * synchronized on the class, so concurrent first calls share one session.
 */
package com.lanvovia.xjmc.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.lanvovia.xjmc.MainApplication;
import com.lanvovia.xjmc.db.dao.BusinessDaoSession;
import com.lanvovia.xjmc.db.dao.DaoMaster;
import com.lanvovia.xjmc.db.dao.DevOpenHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 数据库管理器
 */
public class DbManager {

	/**
	 * One session of anmcc.db is cached for the whole process; another database gets its own
	 * session, cached under its name.
	 */
	private static BusinessDaoSession daoSession;
	/**
	 * DaoMaster for the default database; once set, getSession returns it whatever name is passed.
	 */
	private static DaoMaster session;
	private static final Map<String, BusinessDaoSession> namedSessions = new HashMap<String, BusinessDaoSession>();

	/**
	 * 创建一个连接，需要提供数据库访问的context和数据库的名称
	 */
	private static DaoMaster createSession(Context context, String dbName) {
		// The helper's writable database is opened here, so a session is only built once the file
		// can be opened for writing.
		DevOpenHelper helper = new DevOpenHelper(context, dbName, null);
		SQLiteDatabase db = helper.getWritableDatabase();
		return new DaoMaster(db);
	}

	public static synchronized BusinessDaoSession getDaoSession() {
		if (daoSession == null) {
			MainApplication app = MainApplication.getInstance();
			DaoMaster s = getSession(app, "anmcc.db");
			daoSession = s.newSession();
		}
		return daoSession;
	}

	public static synchronized BusinessDaoSession getDaoSessionByName(String dbName) {
		// A null name or "anmcc.db" falls through to the shared default session below.
		if (dbName != null && !"anmcc.db".equals(dbName)) {
			BusinessDaoSession named = namedSessions.get(dbName);
			if (named == null) {
				named = createSession(MainApplication.getInstance(), dbName).newSession();
				namedSessions.put(dbName, named);
			}
			return named;
		}
		if (daoSession == null) {
			MainApplication app = MainApplication.getInstance();
			DaoMaster s = getSession(app, dbName);
			daoSession = s.newSession();
		}
		return daoSession;
	}

	/**
	 * Returns null for a null name without touching the cache.
	 */
	private static DaoMaster getSession(Context context, String dbName) {
		if (dbName == null) {
			return null;
		}
		if (session == null) {
			session = createSession(context, dbName);
		}
		return session;
	}

}
