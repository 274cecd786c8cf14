/*
 * Maps FlowCountBean objects to rows of t_flow_count. createTable and dropTable manage the schema,
 * bindValues writes an object into a statement, and the readEntity methods rebuild one from a
 * cursor row. The key is the text column package_name_count_time at position 1, not the first
 * column, so readKey, getKey and updateKeyAfterInsert all use that field while app_id is an
 * ordinary nullable column. Traffic values are Float fields stored in REAL columns, and each
 * column keeps one position from Properties through to the cursor offsets.
 */
package com.lanvovia.xjmc.db.dao.localdb;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "t_flow_count": the traffic of each app per count time, keyed by package name
 * and count time. The column names are the ones FlowCountQuery's SQL reads.
*/
public class FlowCountBeanDao extends AbstractDao<FlowCountBean, String> {

    public static final String TABLENAME = "t_flow_count";

    /**
     * Properties of entity FlowCountBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * app_id comes first in the row but is not the key; like every column except the key it
         * may be NULL.
         */
        public final static Property AppId = new Property(0, Integer.class, "appId", false, "app_id");
        /**
         * The only property flagged as key; its ordinal 1 is the offset readKey uses.
         */
        public final static Property PackageNameCountTime = new Property(1, String.class, "packageNameCountTime", true, "package_name_count_time");
        public final static Property AppIcon = new Property(2, String.class, "appIcon", false, "app_icon");
        public final static Property AppName = new Property(3, String.class, "appName", false, "app_name");
        public final static Property AppTxFlow = new Property(4, Float.class, "appTxFlow", false, "app_tx_flow");
        public final static Property AppRxFlow = new Property(5, Float.class, "appRxFlow", false, "app_rx_flow");
        /**
         * Property and column names differ here, e.g. appTxIncremWifiFlow is stored in
         * app_tx_wif_increm; QueryBuilder conditions use the column name given here.
         */
        public final static Property AppTxIncremWifiFlow = new Property(6, Float.class, "appTxIncremWifiFlow", false, "app_tx_wif_increm");
        public final static Property AppTxIncremMobileFlow = new Property(7, Float.class, "appTxIncremMobileFlow", false, "app_tx_mobile_increm");
        public final static Property AppRxIncremWifiFlow = new Property(8, Float.class, "appRxIncremWifiFlow", false, "app_rx_wifi_increm");
        public final static Property AppRxIncremMobileFlow = new Property(9, Float.class, "appRxIncremMobileFlow", false, "app_rx_mobile_increm");
        public final static Property AppCountTime = new Property(10, String.class, "appCountTime", false, "app_count_time");
        public final static Property PackageName = new Property(11, String.class, "packageName", false, "package_name");
    }

    /**
     * Built by LocalDaoSession with the config for this table.
     */
    public FlowCountBeanDao(DaoConfig config, LocalDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement begins "CREATE TABLE IF NOT EXISTS 't_flow_count'
        // ("; the trailing space keeps the concatenation valid.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // A TEXT primary key does not replace SQLite's hidden rowid, so the rowId returned by an
        // insert is not the key.
        db.execSQL("CREATE TABLE " + constraint + "'t_flow_count' (" + //
                "'app_id' INTEGER," + // 0: appId
                "'package_name_count_time' TEXT PRIMARY KEY NOT NULL ," + // 1: packageNameCountTime
                "'app_icon' TEXT," + // 2: appIcon
                "'app_name' TEXT," + // 3: appName
                "'app_tx_flow' REAL," + // 4: appTxFlow
                "'app_rx_flow' REAL," + // 5: appRxFlow
                "'app_tx_wif_increm' REAL," + // 6: appTxIncremWifiFlow
                "'app_tx_mobile_increm' REAL," + // 7: appTxIncremMobileFlow
                "'app_rx_wifi_increm' REAL," + // 8: appRxIncremWifiFlow
                "'app_rx_mobile_increm' REAL," + // 9: appRxIncremMobileFlow
                "'app_count_time' TEXT," + // 10: appCountTime
                "'package_name' TEXT);"); // 11: packageName
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // ifExists false makes the drop throw an SQLException when the table does not exist.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'t_flow_count'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, FlowCountBean entity) {
        // Clears the bindings left from the previous entity on the reused statement, so every null
        // field skipped below is written as NULL.
        stmt.clearBindings();
        Integer appId = entity.getAppId();
        if (appId != null) {
            // Parameter index is ordinal plus one: app_id is parameter 1, the key parameter 2.
            stmt.bindLong(1, appId);
        }
        String packageNameCountTime = entity.getPackageNameCountTime();
        // A null key stays unbound, and SQLite then rejects the row because the key column is NOT
        // NULL.
        if (packageNameCountTime != null) {
            stmt.bindString(2, packageNameCountTime);
        }
        String appIcon = entity.getAppIcon();
        if (appIcon != null) {
            stmt.bindString(3, appIcon);
        }
        String appName = entity.getAppName();
        if (appName != null) {
            stmt.bindString(4, appName);
        }
        Float appTxFlow = entity.getAppTxFlow();
        if (appTxFlow != null) {
            // Float values are widened to double for bindDouble, e.g. 1.5f binds as 1.5;
            // readEntity narrows them back with getFloat.
            stmt.bindDouble(5, appTxFlow);
        }
        Float appRxFlow = entity.getAppRxFlow();
        if (appRxFlow != null) {
            stmt.bindDouble(6, appRxFlow);
        }
        Float appTxIncremWifiFlow = entity.getAppTxIncremWifiFlow();
        if (appTxIncremWifiFlow != null) {
            stmt.bindDouble(7, appTxIncremWifiFlow);
        }
        Float appTxIncremMobileFlow = entity.getAppTxIncremMobileFlow();
        if (appTxIncremMobileFlow != null) {
            stmt.bindDouble(8, appTxIncremMobileFlow);
        }
        Float appRxIncremWifiFlow = entity.getAppRxIncremWifiFlow();
        if (appRxIncremWifiFlow != null) {
            stmt.bindDouble(9, appRxIncremWifiFlow);
        }
        Float appRxIncremMobileFlow = entity.getAppRxIncremMobileFlow();
        if (appRxIncremMobileFlow != null) {
            stmt.bindDouble(10, appRxIncremMobileFlow);
        }
        String appCountTime = entity.getAppCountTime();
        if (appCountTime != null) {
            stmt.bindString(11, appCountTime);
        }
        String packageName = entity.getPackageName();
        if (packageName != null) {
            // package_name, parameter 12, is the last of the twelve columns.
            stmt.bindString(12, packageName);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the key at offset + 1, where package_name_count_time sits, and returns null for a
        // NULL value.
        return cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
    }    

    /** @inheritdoc */
    @Override
    public FlowCountBean readEntity(Cursor cursor, int offset) {
        // Arguments follow the table's column order, which must match FlowCountBean's full
        // constructor; every column, the key included, passes through isNull so SQL NULL becomes
        // Java null.
        return new FlowCountBean( //
            cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // appId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // packageNameCountTime
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // appIcon
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // appName
            cursor.isNull(offset + 4) ? null : cursor.getFloat(offset + 4), // appTxFlow
            cursor.isNull(offset + 5) ? null : cursor.getFloat(offset + 5), // appRxFlow
            cursor.isNull(offset + 6) ? null : cursor.getFloat(offset + 6), // appTxIncremWifiFlow
            cursor.isNull(offset + 7) ? null : cursor.getFloat(offset + 7), // appTxIncremMobileFlow
            cursor.isNull(offset + 8) ? null : cursor.getFloat(offset + 8), // appRxIncremWifiFlow
            cursor.isNull(offset + 9) ? null : cursor.getFloat(offset + 9), // appRxIncremMobileFlow
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // appCountTime
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // packageName
        );
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FlowCountBean entity, int offset) {
        // Same offsets as the constructor form, but written through setters into an existing
        // object; the two forms must change together.
        entity.setAppId(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setPackageNameCountTime(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAppIcon(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAppName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAppTxFlow(cursor.isNull(offset + 4) ? null : cursor.getFloat(offset + 4));
        entity.setAppRxFlow(cursor.isNull(offset + 5) ? null : cursor.getFloat(offset + 5));
        entity.setAppTxIncremWifiFlow(cursor.isNull(offset + 6) ? null : cursor.getFloat(offset + 6));
        entity.setAppTxIncremMobileFlow(cursor.isNull(offset + 7) ? null : cursor.getFloat(offset + 7));
        entity.setAppRxIncremWifiFlow(cursor.isNull(offset + 8) ? null : cursor.getFloat(offset + 8));
        entity.setAppRxIncremMobileFlow(cursor.isNull(offset + 9) ? null : cursor.getFloat(offset + 9));
        entity.setAppCountTime(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPackageName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
    }

    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(FlowCountBean entity, long rowId) {
        // Returns the object's own key and ignores rowId, since rowId is SQLite's hidden row id
        // rather than package_name_count_time.
        return entity.getPackageNameCountTime();
    }

    /** @inheritdoc */
    @Override
    public String getKey(FlowCountBean entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getPackageNameCountTime();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Always true: FlowCountBean has a setter for each column, as the refill form of
        // readEntity uses.
        return true;
    }
    
}
