/*
 * Maps ChildrenMenu objects to the 19-column T_CHILDREN_MENU table through greenDAO's AbstractDao,
 * keyed by the long ID column. Each Properties ordinal is the column's position in createTable,
 * its bind index minus one in bindValues, and its cursor offset in both readEntity methods, so all
 * four must move together when the schema changes. The NAME column holds the value the entity
 * exposes through getSid/setSid, and MENU_TITLE holds getName/setName; writing and reading use the
 * same pairing, so values round-trip consistently. After an insert, updateKeyAfterInsert writes
 * SQLite's rowid back into the entity's id.
 */
package com.lanvovia.xjmc.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * 业务分类表的DAO
 */
public class ChildrenMenuDao extends AbstractDao<ChildrenMenu, Long> {

    /**
     * Must match the table name written literally in the createTable and dropTable SQL.
     */
    public static final String TABLENAME = "T_CHILDREN_MENU";

    /**Properties of entity ChildrenMenu.<br/> Can be used for QueryBuilder and for referencing column names.*/
    public static class Properties {
    	/**业务id*/
        public final static Property Id = new Property(0, long.class, "id", true, "ID");
        /**
         * The constant MenuCode, the property name "name" and the NAME column all refer to the
         * value that bindValues and readEntity move through getSid/setSid.
         */
        public final static Property MenuCode = new Property(1, String.class, "name", false, "NAME");
        /**
         * Column MENU_TITLE carries the value read and written through getName/setName.
         */
        public final static Property menuTitle = new Property(2, String.class, "menuTitle", false, "MENU_TITLE");
        public final static Property menuType = new Property(3, Integer.class, "menuType", false, "MENU_TYPE");
        public final static Property menuAction = new Property(4, String.class, "menuAction", false, "MENU_ACTION");
        public final static Property menuIcon = new Property(5, String.class, "menuIcon", false, "MENU_ICON");
        public final static Property menuSort = new Property(6, Integer.class, "menuSort", false, "MENU_SORT");
        /**
         * createTable spells this column 'menu_version'; SQLite compares column names
         * case-insensitively, so queries built from MENU_VERSION still find it.
         */
        public final static Property VersionCode = new Property(7, Integer.class, "menuVersion", false, "MENU_VERSION");
        /**
         * The constant TypeId targets the SYS_CFG column, whose value moves through
         * getSysCfg/setSysCfg.
         */
        public final static Property TypeId = new Property(8, Integer.class, "sysCfg", false, "SYS_CFG");
        public final static Property userCfg = new Property(9, Integer.class, "userCfg", false, "USER_CFG");
        public final static Property apkDownUrl = new Property(10, String.class, "apkDownUrl", false, "APK_DOWN_URL");
        public final static Property apkPackage = new Property(11, String.class, "apkPackage", false, "APK_PACKAGE");
        public final static Property apkStartactivity = new Property(12, String.class, "apkStartactivity", false, "APK_STARTACTIVITY");
        public final static Property apkVersion = new Property(13, Integer.class, "apkVersion", false, "APK_VERSION");
        public final static Property apkSize = new Property(14, Integer.class, "apkSize", false, "APK_SIZE");
        public final static Property apkUpdateinfo = new Property(15, String.class, "apkUpdateinfo", false, "APK_UPDATEINFO");
        public final static Property version = new Property(16, Integer.class, "version", false, "VERSION");
        public final static Property aUsable = new Property(17, Integer.class, "a_usable", false, "A_USABLE");
        /**
         * createTable spells this column 'Lang', which SQLite matches to LANG because column names
         * are case-insensitive.
         */
        public final static Property Language = new Property(18, String.class, "lang", false, "LANG");
    };

    public ChildrenMenuDao(DaoConfig config, BusinessDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
    	// With ifNotExists true, running this against a database that already has the table does
    	// nothing instead of failing.
    	String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is declared INTEGER PRIMARY KEY, so it is SQLite's rowid alias; updateKeyAfterInsert
        // relies on the rowid returned by an insert being this column's value.
        db.execSQL("CREATE TABLE " + constraint + "'T_CHILDREN_MENU' (" + //
                "'ID' INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "'NAME' TEXT," + // 1: name
                "'MENU_TITLE' TEXT," + // 2: menuTitle
                "'MENU_TYPE' INTEGER," + // 3: menuType
                "'MENU_ACTION' TEXT," + // 4: menuAction
                "'MENU_ICON' TEXT," + // 5: menuIcon
                "'MENU_SORT' INTEGER," + // 6: menuSort
                "'menu_version' INTEGER," + // 7: menuVersion
                "'SYS_CFG' INTEGER," + // 8: sysCfg
                "'USER_CFG' INTEGER," + // 9: userCfg
                "'APK_DOWN_URL' TEXT," + // 10: apkDownUrl
                "'APK_PACKAGE' TEXT," + // 11: apkPackage
                "'APK_STARTACTIVITY' TEXT," + // 12: apkStartactivity
                "'APK_VERSION' INTEGER," + // 13: apkVersion
                "'APK_SIZE' INTEGER," + // 14: apkSize
                "'APK_UPDATEINFO' TEXT," + // 15: apkUpdateinfo
                "'VERSION' INTEGER," + // 16: version
                "'A_USABLE' INTEGER," + // 17: a_usable
                "'Lang' TEXT" +//18
                ");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true, dropping a table that is not there does nothing instead of failing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'T_CHILDREN_MENU'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    protected void bindValues(SQLiteStatement stmt, ChildrenMenu entity) {
        // The compiled statement is reused across entities, so clearing first makes any field
        // skipped below as null end up NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
        // The id is bound unconditionally at index 1, so each row is written with the entity's own
        // id as its primary key.
        stmt.bindLong(1, entity.getId());
        // The local is called name because it goes to the NAME column at index 2, but its value
        // comes from getSid.
        String name = entity.getSid();
        if (name != null) {
            stmt.bindString(2, name);
        }
        // getName feeds MENU_TITLE at index 3, matching the menuTitle property.
        String menuTitle = entity.getName();
        if (menuTitle != null) {
            stmt.bindString(3, menuTitle);
        }
        Integer menuType = entity.getMenuType();
        if (menuType != null) {
            stmt.bindLong(4, menuType);
        }
        String menuAction = entity.getMenuAction();
        if (menuAction != null) {
            stmt.bindString(5, menuAction);
        }
        String menuIcon = entity.getMenuIcon();
        if (menuIcon != null) {
            stmt.bindString(6, menuIcon);
        }
        Integer menuSort = entity.getMenuSort();
        if (menuSort != null) {
            stmt.bindLong(7, menuSort);
        }
        Integer menuVersion = entity.getMenuVersion();
        if (menuVersion != null) {
            stmt.bindLong(8, menuVersion);
        }
        Integer sysCfg = entity.getSysCfg();
        if (sysCfg != null) {
            stmt.bindLong(9, sysCfg);
        }
        Integer userCfg = entity.getUserCfg();
        if (userCfg != null) {
            stmt.bindLong(10, userCfg);
        }
        String apkDownUrl = entity.getApkDownUrl();
        if (apkDownUrl != null) {
            stmt.bindString(11, apkDownUrl);
        }
        String apkPackage = entity.getApkPackage();
        if (apkPackage != null) {
            stmt.bindString(12, apkPackage);
        }
        String apkStartactivity = entity.getApkStartactivity();
        if (apkStartactivity != null) {
            stmt.bindString(13, apkStartactivity);
        }
        Integer apkVersion = entity.getApkVersion();
        if (apkVersion != null) {
            stmt.bindLong(14, apkVersion);
        }
        Integer apkSize = entity.getApkSize();
        if (apkSize != null) {
            stmt.bindLong(15, apkSize);
        }
        String apkUpdateinfo = entity.getApkUpdateinfo();
        if (apkUpdateinfo != null) {
            stmt.bindString(16, apkUpdateinfo);
        }
        Integer version = entity.getVersion();
        if (version != null) {
            stmt.bindLong(17, version);
        }
        Integer a_usable = entity.getAUsable();
        if (a_usable != null) {
            stmt.bindLong(18, a_usable);
        }
        // Only null is skipped here, so an empty language string is stored as "" and read back as
        // "".
        String lang = entity.getLang();
        if (lang != null) {
            stmt.bindString(19, lang);
        }
    }

    /** @inheritdoc */
    public Long readKey(Cursor cursor, int offset) {
        // ID is the first column of this table, so the key sits at offset + 0.
        return cursor.getLong(offset + 0);
    }    
    
    /** @inheritdoc */
    @Override
    public ChildrenMenu readEntity(Cursor cursor, int offset) {
        // Arguments follow column order: offset 1 (NAME) fills the slot read back through getSid
        // and offset 2 (MENU_TITLE) the one read through getName; nullable columns are checked
        // with isNull because getInt and getString would not give null for NULL integers.
        ChildrenMenu entity = new ChildrenMenu( //
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // code
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name (title)
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // menuType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // menuAction
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // menuIcon
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // menuSort
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // menuVersion
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // sysCfg
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // userCfg
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // apkDownUrl
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // apkPackage
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // apkStartactivity
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // apkVersion
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // apkSize
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // apkUpdateinfo
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // version
            cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17), // a_usable
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18) // lang
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ChildrenMenu entity, int offset) {
        // Refills an existing entity in place, using the same column-to-field mapping as the
        // constructor call above.
        entity.setId(cursor.getLong(offset + 0));
        entity.setSid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMenuType(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setMenuAction(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMenuIcon(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMenuSort(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setMenuVersion(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setSysCfg(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setUserCfg(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setApkDownUrl(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setApkPackage(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setApkStartactivity(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setApkVersion(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setApkSize(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setApkUpdateinfo(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setVersion(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setAUsable(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setLang(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
    }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ChildrenMenu entity, long rowId) {
        // Because ID is the rowid alias and the id was bound in bindValues, the rowid equals that
        // id; for example inserting id 42 returns rowId 42 and leaves the entity's id at 42.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ChildrenMenu entity) {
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
        // Returning true tells the base class that entity fields may be written, which
        // updateKeyAfterInsert does with setId.
        return true;
    }
    
}
