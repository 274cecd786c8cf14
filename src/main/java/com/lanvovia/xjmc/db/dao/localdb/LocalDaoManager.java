/*
 * Lazily builds one process-wide greenDAO session over the database file "local.db" and caches it.
 * The database is opened through LocalDaoUpgradeHelper, so a schema version change drops and
 * recreates every table. getDaoSession is the entry point: the first call creates the master and
 * the session, and later calls reuse both.
 */
package com.lanvovia.xjmc.db.dao.localdb;

import android.content.Context;

import com.lanvovia.xjmc.MainApplication;

public class LocalDaoManager {

	private static LocalDaoMaster daoMaster;
	private static LocalDaoSession daoSession;
	
	private static LocalDaoMaster createDaoMaster(Context context,String dbName) {
		LocalDaoOpenHelper helper = new LocalDaoUpgradeHelper(context, dbName, null);//升级模式
        // getWritableDatabase opens or creates the file, and it may run onCreate or onUpgrade
        // right here.
        LocalDaoMaster daoMaster = new LocalDaoMaster(helper.getWritableDatabase());
        return daoMaster;
	}
	
	public static LocalDaoSession getDaoSession(){
		// Locked on the class so that only one session is built and the database is opened once.
		synchronized (LocalDaoManager.class) {
			if(daoSession == null){
				daoSession = getDaoMaster(MainApplication.getInstance(), "local.db").newSession();
			}
			return daoSession;
		}
	}
	
	private static LocalDaoMaster getDaoMaster(Context context,String dbName){
		if(dbName == null){
			return null;
		}
		if(daoMaster == null){
			daoMaster = createDaoMaster(context, dbName);
		}
		return daoMaster;
	}
}
