/*
 * Stores LocalMessage types in t_msg_type for greenDAO, with the type id as a text primary key.
 * bindValues writes type id, name and order into slots 1 to 3, and both readEntity methods read
 * them back from cursor offsets 0 to 2. That order matches Properties and createTable, so the
 * three must change together. The order field lives in the type_order column.
 */
package com.lanvovia.xjmc.db.dao.localdb;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "t_msg_type". The type id is the key, so insertOrReplace replaces a type's row.
*/
public class MsgTypeDao extends AbstractDao<LocalMessage, String> {

    public static final String TABLENAME = "t_msg_type";

    /**
     * Properties of entity LocalMessage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Queries that filter or sort go through these lower-case constants. Properties.order
         * names the column type_order, not order.
         */
        public final static Property typeId = new Property(0, String.class, "typeId", true, "type_id");
        public final static Property name = new Property(1, String.class, "name", false, "name");
        public final static Property order = new Property(2, Long.class, "order", false, "type_order");
    }

    public MsgTypeDao(DaoConfig config, LocalDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // type_id is PRIMARY KEY NOT NULL, so there is at most one row per type id. A null type id
        // leaves slot 1 NULL and the insert fails.
        db.execSQL("CREATE TABLE " + constraint + "'t_msg_type' (" + //
                "'type_id' TEXT PRIMARY KEY NOT NULL ," + // 0: typeId
                "'name' TEXT," + // 1: name
                "'type_order' INTEGER);"); // 2: order
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'t_msg_type'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, LocalMessage entity) {
        // Clearing first makes a skipped null field bind as NULL instead of keeping the previous
        // entity's value in the reused statement.
        stmt.clearBindings();
        String typeId = entity.getTypeId();
        if (typeId != null) {
            stmt.bindString(1, typeId);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        Long order = entity.getOrder();
        if (order != null) {
            // A null order leaves type_order NULL, and readEntity returns it as null, not 0.
            stmt.bindLong(3, order);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public LocalMessage readEntity(Cursor cursor, int offset) {
        return new LocalMessage( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // typeId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // order
        );
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, LocalMessage entity, int offset) {
        entity.setTypeId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOrder(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
    }

    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(LocalMessage entity, long rowId) {
        // The row id is ignored; the key is the type id the entity already carries.
        return entity.getTypeId();
    }

    /** @inheritdoc */
    @Override
    public String getKey(LocalMessage entity) {
        if(entity != null) {
            return entity.getTypeId();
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
