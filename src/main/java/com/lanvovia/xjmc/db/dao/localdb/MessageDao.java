/*
 * Maps MessageRecord objects to rows of t_message for greenDAO. createTable and dropTable shape
 * the table, and bindValues writes an entity's fields into statement slots 1 to 11. The two
 * readEntity methods and readKey turn a cursor row back into an entity, reading each column at
 * offset plus its index. One column order ties together the Properties indices, the CREATE TABLE
 * list, the bind positions and the cursor offsets, so adding or moving a column means changing all
 * four. The key greenDAO tracks is the mid string alone.
 */
package com.lanvovia.xjmc.db.dao.localdb;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "t_message", keyed by the message id (mid) with the content id (f_mid): every
 * notice is stored with the mid "mid", told apart by its f_mid. MessageRecord's fields hold, in
 * order: mid, f_mid (the push content id), title, content, status (1 read, 0 unread), url, source,
 * read_time, mobile (the number it belongs to, '' for everyone), msg_type and receive_time (ms).
*/
public class MessageDao extends AbstractDao<MessageRecord, String> {

    /**
     * Table name used by queries; it must match the name written in createTable and dropTable.
     */
    public static final String TABLENAME = "t_message";

    /**
     * Properties of entity MessageRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property gives the cursor index, Java type, entity field name, key flag and column
         * name. Only Mid is flagged as key, so greenDAO's load and delete by key look at mid
         * alone, while the table's primary key also spans f_mid.
         */
        public final static Property Mid = new Property(0, String.class, "msgId", true, "mid");
        public final static Property FMid = new Property(1, String.class, "msgTitle", false, "f_mid");
        public final static Property Title = new Property(2, String.class, "msgContent", false, "title");
        public final static Property Content = new Property(3, String.class, "msgSender", false, "content");
        /**
         * Status is typed Integer here. bindValues stores 1 or 0 from isRead, and the second
         * readEntity counts only 1 as read, so NULL or any other stored number reads back as
         * unread.
         */
        public final static Property Status = new Property(4, Integer.class, "read", false, "status");
        public final static Property Url = new Property(5, String.class, "msgTime", false, "url");
        public final static Property Source = new Property(6, String.class, "msgExtra", false, "source");
        public final static Property ReadTime = new Property(7, String.class, "msgUrl", false, "read_time");
        public final static Property Mobile = new Property(8, String.class, "msgIcon", false, "mobile");
        public final static Property MsgType = new Property(9, String.class, "msgDetail", false, "msg_type");
        public final static Property ReceiveTime = new Property(10, String.class, "msgStatus", false, "receive_time");
    }

    public MessageDao(DaoConfig config, LocalDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing when t_message already exists; with
        // false, creating it again fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The composite PRIMARY KEY (mid, f_mid) lets many rows share one mid as long as their
        // f_mid differs. A second row with the same pair fails a plain insert and replaces the old
        // row under insertOrReplace.
        db.execSQL("CREATE TABLE " + constraint + "'t_message' (" + //
                "'mid' TEXT NOT NULL ," + // 0: msgId
                "'f_mid' TEXT," + // 1: msgTitle
                "'title' TEXT," + // 2: msgContent
                "'content' TEXT," + // 3: msgSender
                "'status' INTEGER," + // 4: read
                "'url' TEXT," + // 5: msgTime
                "'source' TEXT," + // 6: msgExtra
                "'read_time' INTEGER," + // 7: msgUrl
                "'mobile' TEXT," + // 8: msgIcon
                "'msg_type' TEXT," + // 9: msgDetail
                "'receive_time' INTEGER," + // 10: msgStatus
                "PRIMARY KEY ('mid', 'f_mid'));");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true, dropping a missing table is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'t_message'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, MessageRecord entity) {
        // greenDAO reuses the compiled statement, and a null field skips its bind. Clearing first
        // makes that slot NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
        String msgId = entity.getMsgId();
        if (msgId != null) {
            // mid is NOT NULL, so an entity with a null msgId leaves slot 1 unbound (NULL) and the
            // insert fails the constraint.
            stmt.bindString(1, msgId);
        }
        String msgTitle = entity.getMsgTitle();
        if (msgTitle != null) {
            stmt.bindString(2, msgTitle);
        }
        String msgContent = entity.getMsgContent();
        if (msgContent != null) {
            stmt.bindString(3, msgContent);
        }
        String msgSender = entity.getMsgSender();
        if (msgSender != null) {
            stmt.bindString(4, msgSender);
        }
        // Slot 5 is always bound and never NULL: isRead() true stores 1, false stores 0.
        stmt.bindLong(5, entity.isRead() ? 1 : 0);
        String msgTime = entity.getMsgTime();
        if (msgTime != null) {
            stmt.bindString(6, msgTime);
        }
        String msgExtra = entity.getMsgExtra();
        if (msgExtra != null) {
            stmt.bindString(7, msgExtra);
        }
        String msgUrl = entity.getMsgUrl();
        if (msgUrl != null) {
            stmt.bindString(8, msgUrl);
        }
        String msgIcon = entity.getMsgIcon();
        if (msgIcon != null) {
            stmt.bindString(9, msgIcon);
        }
        String msgDetail = entity.getMsgDetail();
        if (msgDetail != null) {
            stmt.bindString(10, msgDetail);
        }
        String msgStatus = entity.getMsgStatus();
        if (msgStatus != null) {
            stmt.bindString(11, msgStatus);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Only mid at offset 0 is read as the key; f_mid plays no part in the key greenDAO tracks.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MessageRecord readEntity(Cursor cursor, int offset) {
        // Builds a fresh entity from columns offset+0 to offset+10 in table order. NULL columns
        // stay null, and status is passed on as an Integer rather than turned into a boolean.
        return new MessageRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // msgId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // msgTitle
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // msgContent
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // msgSender
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // read
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // msgTime
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // msgExtra
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // msgUrl
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // msgIcon
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // msgDetail
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // msgStatus
        );
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MessageRecord entity, int offset) {
        entity.setMsgId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setMsgTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMsgContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMsgSender(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // This path maps status to a boolean: NULL or any value other than 1 gives false, so 0 and
        // 2 both read as unread.
        entity.setRead(!cursor.isNull(offset + 4) && cursor.getInt(offset + 4) == 1);
        entity.setMsgTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMsgExtra(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMsgUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMsgIcon(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setMsgDetail(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setMsgStatus(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
    }

    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(MessageRecord entity, long rowId) {
        // The key is text, so the SQLite row id is ignored and the mid the entity already holds is
        // returned as its key.
        return entity.getMsgId();
    }

    /** @inheritdoc */
    @Override
    public String getKey(MessageRecord entity) {
        if(entity != null) {
            // Returns mid only; a null entity yields null rather than throwing.
            return entity.getMsgId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // true lets update() rewrite rows of stored entities.
        return true;
    }
    
}
