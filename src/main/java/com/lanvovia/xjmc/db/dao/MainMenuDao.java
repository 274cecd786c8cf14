/*
 * Maps BusinessInfo objects to rows of T_MAIN_MENU for greenDAO, keyed by the int ID column.
 * bindValues writes an entity's getters into statement parameters 1 to 11, and both readEntity
 * methods read cursor offsets 0 to 10, so parameter n and offset n-1 name the same column. The
 * entity's property names differ from the column names (getType goes to MENU_SORT, getUrl to
 * MENU_ICON, isEnabled to NEED_LOGIN), and the write and read paths follow one shared mapping, so
 * a change on one side must be repeated on the other.
 */
package com.lanvovia.xjmc.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Integer is the key type that readKey, getKey and updateKeyAfterInsert return; getKey and
 * updateKeyAfterInsert take it from the entity's int id, and readKey reads it from the ID column.
 */
public class MainMenuDao extends AbstractDao<BusinessInfo, Integer>{
	
	public static final String TABLENAME = "T_MAIN_MENU";

	/**
	 * Properties of the entity at T_MAIN_MENU.
	 */
	public static class Properties {

		/**
		 * Ordinals must match the column offsets used by MainMenuDao. Id is the only primary-key
		 * property.
		 */
		public static final Property Id = new Property(0, int.class, "id", true, "ID");

		public static final Property MenuName = new Property(1, String.class, "menuName", false, "MENU_NAME");

		public static final Property MenuSort = new Property(2, Integer.class, "menuSort", false, "MENU_SORT");

		public static final Property menuActivity = new Property(3, String.class, "menuActivity", false, "MENU_ACTIVITY");

		public static final Property menuIcon = new Property(4, String.class, "menuIcon", false, "MENU_ICON");

		public static final Property needLogin = new Property(5, String.class, "needLogin", false, "NEED_LOGIN");

		public static final Property version = new Property(6, Integer.class, "version", false, "VERSION");

		public static final Property aUsable = new Property(7, Integer.class, "a_usable", false, "A_USABLE");

		public static final Property menuUrl = new Property(8, String.class, "menu_url", false, "MENU_URL");

		public static final Property Language = new Property(9, String.class, "LANG", false, "LANG");

		public static final Property Alias = new Property(10, String.class, "ALIAS", false, "ALIAS");
	}

    public MainMenuDao(DaoConfig config, BusinessDaoSession daoSession) {
        super(config, daoSession);
    }
    
    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS 'T_MAIN_MENU'
        // (...), which does nothing on an existing database; with false it throws if the table
        // already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is declared INTEGER PRIMARY KEY, so in SQLite it is the rowid, and two rows cannot
        // share an id.
        db.execSQL("CREATE TABLE " + constraint + "'" + TABLENAME + "' (" + //
        		"'ID' INTEGER PRIMARY KEY NOT NULL ," + // 0: id
        		"'MENU_NAME' TEXT," + // 1: menuName
        		"'MENU_SORT' INTEGER," + // 2: menuSort
        		"'MENU_ACTIVITY' TEXT," + // 3: menuActivity
        		"'MENU_ICON' TEXT," + // 4: menuIcon
        		"'NEED_LOGIN' TEXT," + // 5: needLogin
        		"'VERSION' INTEGER," + // 6: version
        		"'A_USABLE' INTEGER," + // 7: a_usable
        		"'MENU_URL' TEXT," + // 8: menu_url
        		"'LANG' TEXT," + // 9: LANG
        		"'ALIAS' TEXT);"); // 10: ALIAS
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'" + TABLENAME + "'";
        db.execSQL(sql);
    }
    
    @Override
    protected void bindValues(SQLiteStatement stmt, BusinessInfo entity) {
        // Null fields are skipped below, so clearing first leaves those parameters NULL instead of
        // keeping values bound for an earlier entity on a reused statement.
        stmt.clearBindings();
 
        // The id is always bound; updateKeyAfterInsert keeps this value rather than taking one
        // generated by SQLite.
        stmt.bindLong(1, entity.getId());
 
        String menuName = entity.getName();
        if (menuName != null) {
            stmt.bindString(2, menuName);
        }
 
        Integer menuSort = entity.getType();
        if (menuSort != null) {
            stmt.bindLong(3, menuSort);
        }
 
        String menuActivity = entity.getIcon();
        if (menuActivity != null) {
            stmt.bindString(4, menuActivity);
        }
 
        String menuIcon = entity.getUrl();
        if (menuIcon != null) {
            stmt.bindString(5, menuIcon);
        }
 
        // NEED_LOGIN is stored as the text "1" or "0", and readEntity turns only "1" back into
        // true.
        stmt.bindString(6, entity.isEnabled() ? "1" : "0");
 
        Integer menuversion = entity.getSort();
        if (menuversion != null) {
            stmt.bindLong(7, menuversion);
        }
 
        Integer aUsable = entity.getStatus();
        if (aUsable != null) {
            stmt.bindLong(8, aUsable);
        }
 
        String menuUrl = entity.getRemark();
        if (menuUrl != null) {
            stmt.bindString(9, menuUrl);
        }
    	
        String lang = entity.getCreateTime();
        if (lang != null) {
            stmt.bindString(10, lang);
        }
        
        String alias = entity.getUpdateTime();
        if (alias != null) {
            // Parameter 11 is the last column, ALIAS, matching Property ordinal 10 and read offset
            // 10.
            stmt.bindString(11, alias);
        }
    }

    @Override
    public Integer readKey(Cursor cursor, int offset) {
        // ID is NOT NULL, so there is no isNull check here, unlike the other columns.
        return cursor.getInt(offset + 0);
    }    
    
    /** @inheritdoc */
    @Override
    public BusinessInfo readEntity(Cursor cursor, int offset) {
    	// Arguments follow the column offsets in order, and NEED_LOGIN reads as true only for the
    	// text "1": NULL, "0" or any other text gives false.
    	BusinessInfo entity = new BusinessInfo( //
            cursor.getInt(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // menuName
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // menuSort
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // menuActivity
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // menuIcon
            cursor.isNull(offset + 5) ? false : "1".equals(cursor.getString(offset + 5)), // needLogin
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // version
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // a_usable
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // menu_url
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // LANG
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // ALIAS
    	);
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BusinessInfo entity, int offset) {
        // Refills an existing instance with the same column-to-setter mapping as the constructor
        // call above, overwriting every field, nulls included.
        entity.setId(cursor.getInt(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setIcon(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setEnabled(cursor.isNull(offset + 5) ? false : "1".equals(cursor.getString(offset + 5)));
        entity.setSort(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setStatus(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setRemark(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCreateTime(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setUpdateTime(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
    }
     
    /** @inheritdoc */
    @Override
    protected Integer updateKeyAfterInsert(BusinessInfo entity, long rowId) {
        // The rowId from SQLite is ignored; because ID is the rowid, it equals the id bound in
        // bindValues, so the entity's own id serves as the key.
        return entity.getId();
    }
     
    /** @inheritdoc */
    @Override
    public Integer getKey(BusinessInfo entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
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
