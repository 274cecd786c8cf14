/*
 * Central greenDAO master for the local database. It lists the five DAO classes whose tables make
 * up schema version 1. It also hands out sessions that share its open database and its DAO
 * configurations.
 */
package com.lanvovia.xjmc.db.dao.localdb;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/** 
 * Master of DAO (schema version 1): knows all DAOs.
*/ 
public class LocalDaoMaster extends AbstractDaoMaster {
    /**
     * LocalDaoOpenHelper passes this to SQLiteOpenHelper. Raising it makes LocalDaoUpgradeHelper
     * drop and recreate all tables on the next open, which discards stored rows.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        MsgTypeDao.createTable(db, ifNotExists);
        MessageDao.createTable(db, ifNotExists);
        ReqCacheDao.createTable(db, ifNotExists);
        FlowCountBeanDao.createTable(db, ifNotExists);
        HistoryDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        MsgTypeDao.dropTable(db, ifExists);
        MessageDao.dropTable(db, ifExists);
        ReqCacheDao.dropTable(db, ifExists);
        FlowCountBeanDao.dropTable(db, ifExists);
        HistoryDao.dropTable(db, ifExists);
    }

    public LocalDaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        // Each registration builds the DaoConfig that every session clones. A DAO class left out
        // here makes daoConfigMap.get return null in LocalDaoSession.
        registerDaoClass(MsgTypeDao.class);
        registerDaoClass(MessageDao.class);
        registerDaoClass(ReqCacheDao.class);
        registerDaoClass(FlowCountBeanDao.class);
        registerDaoClass(HistoryDao.class);
    }
    
    public LocalDaoSession newSession() {
        // Session scope reuses one entity object per key within a session, except where
        // LocalDaoSession overrides the scope.
        return new LocalDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    public LocalDaoSession newSession(IdentityScopeType type) {
        return new LocalDaoSession(db, type, daoConfigMap);
    }
    
}
