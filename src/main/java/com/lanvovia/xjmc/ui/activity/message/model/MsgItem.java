/*
 * One message in the detail list, holding the stored record's fields plus a checked flag used only
 * by the list's batch selection. toItem builds an unchecked item from a MessageRecord, and
 * toRecord (or buildRecord) writes the same fields back into a new record. The detail adapter
 * reads the title, content, receive time, read flag and checked flag.
 */
package com.lanvovia.xjmc.ui.activity.message.model;

import com.lanvovia.xjmc.db.dao.localdb.MessageRecord;

/**
 * 消息详情列表的一条消息: 数据库记录的字段加上列表中的勾选状态.
 * getRead() 是勾选状态, isRead() 是已读标记.
 */
public class MsgItem {

    private String mid;
    private String fMid;
    private String title;
    private String content;
    private String url;
    private String source;
    private boolean read;
    private String mobile;
    private String msgType;
    private String receiveTime;
    private String readTime;
    private boolean checked;

    /** 由数据库记录生成一条消息,未勾选. */
    public MsgItem toItem(MessageRecord record) {
        MsgItem item = new MsgItem();
        item.mid = record.getMsgId();
        item.fMid = record.getMsgTitle();
        item.title = record.getMsgContent();
        item.content = record.getMsgSender();
        item.url = record.getMsgTime();
        item.source = record.getMsgExtra();
        item.read = record.isRead();
        item.mobile = record.getMsgIcon();
        item.msgType = record.getMsgDetail();
        // receiveTime is what MsgCenterDetailAdapter parses as milliseconds, so it must hold a
        // number for a date to be shown.
        item.receiveTime = record.getMsgStatus();
        item.readTime = record.getMsgUrl();
        return item;
    }

    /** 由消息生成数据库记录(主键为 mid). */
    public MessageRecord toRecord(MsgItem item) {
        MessageRecord record = new MessageRecord();
        record.setMsgId(item.mid);
        record.setMsgTitle(item.fMid);
        record.setMsgContent(item.title);
        record.setMsgSender(item.content);
        record.setMsgTime(item.url);
        record.setMsgExtra(item.source);
        record.setRead(item.read);
        record.setMsgIcon(item.mobile);
        record.setMsgDetail(item.msgType);
        record.setMsgStatus(item.receiveTime);
        record.setMsgUrl(item.readTime);
        return record;
    }

    /**
     * Same result as toRecord; the receiver is ignored here too.
     */
    public MessageRecord buildRecord(MsgItem item) {
        return toRecord(item);
    }

    /** 勾选状态. */
    public boolean getRead() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /** 已读标记. */
    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public String getReceiveTime() {
        return receiveTime;
    }
}
