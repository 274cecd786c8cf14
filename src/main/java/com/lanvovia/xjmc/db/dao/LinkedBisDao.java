/*
 * Maps ChildBisVersion objects, each holding two string ids plus a version and usable flag, to the
 * T_LINKED_BIS table through greenDAO's AbstractDao, keyed by the integer C_ID. The five
 * Properties ordinals, createTable's column order, the bind indexes in bindValues (ordinal plus
 * one) and the cursor offsets in both readEntity methods share one order and must change together.
 * The key is supplied by the entity's cid rather than generated, and updateKeyAfterInsert simply
 * echoes it back.
 */
package com.lanvovia.xjmc.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * 业务关联表的DAO
 */
public class LinkedBisDao extends AbstractDao<ChildBisVersion, Integer> {

    /**
     * Must match the table name written literally in the createTable and dropTable SQL.
     */
    public static final String TABLENAME = "T_LINKED_BIS";

    /**
     * Properties of entity ChildBisVersion.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
    	
        /**
         * Primary key: the entity field cid, stored in column C_ID and typed as a primitive int,
         * so it is never null.
         */
        public final static Property Id = new Property(0, int.class, "cid", true, "C_ID");
        
        /** 业务id  */
        public final static Property Bid = new Property(1, String.class, "cbId", false, "C_B_ID");
        
        /** 关联业务id  */
        public final static Property clbId = new Property(2, String.class, "clbId", false, "C_L_B_ID");
        
        /**版本号*/
        public final static Property version = new Property(3, Integer.class, "version", false, "VERSION");
        
        /**数据是否可用*/
        public final static Property aUsable = new Property(4, Integer.class, "a_usable", false, "A_USABLE");
        
    };


    public LinkedBisDao(DaoConfig config, BusinessDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, running this against a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // C_ID is declared INTEGER PRIMARY KEY, making it SQLite's rowid alias, so each row's
        // rowid equals its cid.
        db.execSQL("CREATE TABLE " + constraint + "'T_LINKED_BIS' (" + //
                "'C_ID' INTEGER PRIMARY KEY NOT NULL ," + // 0: cid
                "'C_B_ID' TEXT," + // 1: cbId
                "'C_L_B_ID' TEXT," + // 2: clbId
                "'VERSION' INTEGER," + // 3: version
                "'A_USABLE' INTEGER" + // 4: a_usable
                ");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true, dropping a table that is not there does nothing instead of failing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'T_LINKED_BIS'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    protected void bindValues(SQLiteStatement stmt, ChildBisVersion entity) {
        // The compiled statement is reused across entities, so clearing first makes any field
        // skipped below end up NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
       // cid is always bound, so every insert supplies its own key rather than letting SQLite
       // choose one.
       int cid = entity.getCid();
        stmt.bindLong(1, cid);
 
        String cb_id = entity.getCbId();
        // Empty strings are skipped as well as null, so "" is stored as NULL and reads back as
        // null; a query comparing C_B_ID to "" will not match such rows.
        if (!TextUtils.isEmpty(cb_id)) {
            stmt.bindString(2, cb_id);
        }
 
        String clb_id = entity.getClbId();
        // Same empty-or-null rule as C_B_ID: an empty linked id is stored as NULL.
        if (!TextUtils.isEmpty(clb_id)) {
            stmt.bindString(3, clb_id);
        }
 
        Integer version = entity.getVersion();
        if (version != null) {
            stmt.bindLong(4, version);
        }
 
        Integer a_usable = entity.getA_usable();
        if (a_usable != null) {
            stmt.bindLong(5, a_usable);
        }
    }

    /** @inheritdoc */
    @Override
    public Integer readKey(Cursor cursor, int offset) {
        // C_ID is the first column of this table, so the key sits at offset + 0.
        return cursor.getInt(offset + 0);
    }    
    
    /** @inheritdoc */
    @Override
    public ChildBisVersion readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull first because Cursor.getInt returns 0 for NULL,
        // which would turn a missing version or usable flag into 0.
        ChildBisVersion entity = new ChildBisVersion( //
            cursor.getInt(offset + 0), // cid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // cb_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // clb_id
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // version
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4) // a_usable
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ChildBisVersion entity, int offset) {
        // Refills an existing entity in place, using the same column-to-field mapping as the
        // constructor call above.
        entity.setCid(cursor.getInt(offset + 0));
        entity.setCbId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setClbId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setVersion(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setA_usable(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
    }
    
    /** @inheritdoc */
    @Override
    protected Integer updateKeyAfterInsert(ChildBisVersion entity, long rowId) {
        // The rowId argument is ignored; since C_ID is the rowid alias and cid is always bound,
        // inserting cid 5 yields rowId 5, the value the entity already holds.
        return entity.getCid();
    }
    
    /** @inheritdoc */
    @Override
    public Integer getKey(ChildBisVersion entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getCid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
