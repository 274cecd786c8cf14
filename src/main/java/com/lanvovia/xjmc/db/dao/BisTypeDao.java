/*
 * Maps BisType objects to rows of the T_BIS_TYPE SQLite table through greenDAO's AbstractDao,
 * keyed by the integer Y_ID column. The Properties ordinals, the column order in createTable, the
 * 1-based bind indexes in bindValues and the cursor offsets in both readEntity methods all follow
 * one eight-slot order, so adding or moving a column means changing all four together. The base
 * class calls bindValues to write an entity, and readKey or readEntity to rebuild one from a query
 * row, where offset marks where this table's columns start in the cursor. The key always comes
 * from the entity's own yid, not from SQLite.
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
 * 业务类别表的DAO
 */
public class BisTypeDao extends AbstractDao<BisType, Integer> {

    /**
     * Must match the table name written literally in the createTable and dropTable SQL.
     */
    public static final String TABLENAME = "T_BIS_TYPE";

    /**
     * Properties of entity BisType.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
    	/**业务类别id*/
        public final static Property yid = new Property(0, int.class, "yid", true, "Y_ID");
        
        /**业务类别名称*/
        public final static Property yName = new Property(1, String.class, "yName", false, "Y_NAME");
        
        /**业务类别描述*/
        public final static Property yDes = new Property(2, String.class, "yDes", false, "Y_DES");
        
        /**排序*/
        public final static Property Sort = new Property(3, Integer.class, "ySort", false, "Y_SORT");
        
        /**业务类别图标*/
        public final static Property yIcon = new Property(4, String.class, "yIcon", false, "Y_ICON");
        
        /**业务类别版本号*/
        public final static Property version = new Property(5, Integer.class, "version", false, "VERSION");
        /**数据是否可用*/
        public final static Property aUsable = new Property(6, Integer.class, "a_usable", false, "A_USABLE");
        /**语言*/
        public final static Property Language = new Property(7, String.class, "LANG", false, "LANG");
    };


    public BisTypeDao(DaoConfig config, BusinessDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, running this against a database that already has the table does
        // nothing instead of failing with an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Y_ID is declared INTEGER PRIMARY KEY, which makes it SQLite's rowid alias, so each row's
        // rowid equals its yid.
        db.execSQL("CREATE TABLE " + constraint + "'T_BIS_TYPE' (" + //
                "'Y_ID' INTEGER PRIMARY KEY NOT NULL ," + // 0: yid
                "'Y_NAME' TEXT," + // 1: yName
                "'Y_DES' TEXT," + // 2: yDes
                "'Y_SORT' INTEGER," + // 3: ySort
                "'Y_ICON' TEXT," + // 4: yIcon
                "'VERSION' INTEGER," + // 5: version
                "'A_USABLE' INTEGER," + // 6: a_usable
                "'LANG' TEXT" +// 7: language
                ");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true, dropping a table that is not there does nothing instead of failing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'T_BIS_TYPE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    protected void bindValues(SQLiteStatement stmt, BisType entity) {
        // The compiled statement is reused across entities, so clearing first makes any field
        // skipped below as null end up NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
       // yid is a primitive int and is always bound, so every insert supplies its own key rather
       // than letting SQLite choose one.
       int yid = entity.getYid();
        stmt.bindLong(1, yid);
 
        String yName = entity.getYName();
        if (yName != null) {
            stmt.bindString(2, yName);
        }
 
        String yDes = entity.getYDes();
        if (yDes != null) {
            stmt.bindString(3, yDes);
        }
 
        Integer ySort = entity.getYSort();
        if (ySort != null) {
            stmt.bindLong(4, ySort);
        }
 
        String yIcon = entity.getYIcon();
        if (yIcon != null) {
            stmt.bindString(5, yIcon);
        }
 
        Integer version = entity.getVersion();
        if (version != null) {
            stmt.bindLong(6, version);
        }
 
        Integer a_usable = entity.getA_usable();
        if (a_usable != null) {
            stmt.bindLong(7, a_usable);
        }
 
        String lang = entity.getLanguage();
        // Unlike the other strings, an empty language is skipped as well as a null one, so "" is
        // stored as NULL and reads back as null.
        if (!TextUtils.isEmpty(lang)) {
            stmt.bindString(8, lang);
        }
    }

    /** @inheritdoc */
    @Override
    public Integer readKey(Cursor cursor, int offset) {
        // Y_ID is the first column of this table, so the key sits at offset + 0.
        return cursor.getInt(offset + 0);
    }    
    
    /** @inheritdoc */
    @Override
    public BisType readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull first because Cursor.getInt returns 0 for NULL,
        // which would turn a missing sort or version into 0 instead of null.
        BisType entity = new BisType( //
            cursor.getInt(offset + 0), // yid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // yName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // yDes
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // ySort
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // yIcon
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // version
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // a_usable
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // lang
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BisType entity, int offset) {
        // Refills an existing entity in place, using the same column-to-field mapping as the
        // constructor call above.
        entity.setYid(cursor.getInt(offset + 0));
        entity.setYName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setYDes(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setYSort(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setYIcon(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setVersion(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setA_usable(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setLanguage(cursor.isNull(offset + 7)?null:cursor.getString(offset + 7));
    }
    
    /** @inheritdoc */
    @Override
    protected Integer updateKeyAfterInsert(BisType entity, long rowId) {
        // The rowId argument is not needed: Y_ID is the rowid alias and yid is always bound, so
        // inserting yid 7 yields rowId 7, the value already in the entity.
        return entity.getYid();
    }
    
    /** @inheritdoc */
    @Override
    public Integer getKey(BisType entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getYid();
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
