/*
 * Maps ReqCache objects to rows of t_req_cache, one column per field, with req_id as the integer
 * primary key. Writes go through bindValues, which binds columns 1 to 6 in Properties order. Reads
 * go through createEntity or fillEntity, which read the cursor at offset plus the same ordinals.
 * The Properties ordinals, the CREATE TABLE column order, the bind indexes and the cursor offsets
 * must stay in step; changing only one of them shifts every later column.
 */
package com.lanvovia.xjmc.db.dao.localdb;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "t_req_cache".
*/
public class ReqCacheDao extends AbstractDao<ReqCache, Long> {

    public static final String TABLENAME = "t_req_cache";

    /**
     * Properties of entity ReqCache.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 and the pk flag true make req_id the key column.
         */
        public final static Property ReqId = new Property(0, long.class, "reqId", true, "req_id");
        public final static Property Url = new Property(1, String.class, "url", false, "url");
        public final static Property Param = new Property(2, String.class, "param", false, "param");
        public final static Property RspContent = new Property(3, String.class, "rspContent", false, "rsp_content");
        public final static Property ReqTime = new Property(4, Long.class, "reqTime", false, "req_time");
        public final static Property Timeout = new Property(5, Long.class, "timeout", false, "timeout");
    }


    public ReqCacheDao(DaoConfig config, LocalDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists, a repeated call keeps the existing table instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // In SQLite, INTEGER PRIMARY KEY makes req_id an alias of the rowid, so an inserted row's
        // rowid equals its req_id.
        db.execSQL("CREATE TABLE " + constraint + "'t_req_cache' (" + //
                "'req_id' INTEGER PRIMARY KEY NOT NULL ," + // 0: reqId
                "'url' TEXT," + // 1: url
                "'param' TEXT," + // 2: param
                "'rsp_content' TEXT," + // 3: rspContent
                "'req_time' INTEGER," + // 4: reqTime
                "'timeout' INTEGER);"); // 5: timeout
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'t_req_cache'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ReqCache entity) {
        // The statement is reused across entities, and null fields below are skipped. Without
        // clearing, a skipped column would keep the previous entity's value instead of becoming
        // NULL.
        stmt.clearBindings();
        // Always bound because getReqId returns a primitive. An entity whose id was never set is
        // written with req_id 0.
        stmt.bindLong(1, entity.getReqId());
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }
 
        String param = entity.getParam();
        if (param != null) {
            stmt.bindString(3, param);
        }
 
        String rspContent = entity.getRspContent();
        if (rspContent != null) {
            stmt.bindString(4, rspContent);
        }
 
        Long reqTime = entity.getReqTime();
        if (reqTime != null) {
            stmt.bindLong(5, reqTime);
        }
 
        Long timeout = entity.getTimeout();
        if (timeout != null) {
            stmt.bindLong(6, timeout);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from column offset plus 0. req_id is declared NOT NULL, so getLong never
        // meets a NULL there.
        return readRowId(cursor, offset);
    }    

    /** @inheritdoc */
    @Override
    public ReqCache readEntity(Cursor cursor, int offset) {
        return createEntity(cursor, offset);
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ReqCache entity, int offset) {
        fillEntity(cursor, entity, offset);
    }
    
    public Long readRowId(Cursor cursor, int offset) {
        return  cursor.getLong(offset + 0);
    }
    
    public Long getId(ReqCache entity) {
        // Boxes the primitive id and returns null only when the entity itself is null.
        return entity != null? entity.getReqId() : null;
    }    

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ReqCache entity, long rowId) {
        // Copies the rowid SQLite assigned back into the entity. Because req_id aliases the rowid,
        // a bound id of 42 comes back as 42.
        entity.setReqId(rowId);
        return rowId;
    }
    
    public ReqCache createEntity(Cursor cursor, int offset) {
        // Every nullable column is checked with isNull first, because getLong returns 0 for NULL.
        // For example, a NULL timeout becomes null here rather than 0L.
        return new ReqCache(
            cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4),
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5)
        );
    }
    
    public void fillEntity(Cursor cursor, ReqCache entity, int offset) {
        // Reads the same columns as createEntity but fills an existing object; readEntity's
        // three-argument form calls it.
        entity.setReqId(cursor.getLong(offset + 0));
        entity.setUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setParam(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRspContent(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setReqTime(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setTimeout(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ReqCache entity) {
        // Gives the same result as getId: the boxed id, or null for a null entity.
        if(entity != null) {
            return entity.getReqId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // true lets greenDAO update stored rows of this table by key.
        return true;
    }
    
}
