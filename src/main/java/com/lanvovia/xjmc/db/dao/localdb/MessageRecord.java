/*
 * Plain data holder for one message: id, title, body, sender, time, and extra, URL, icon, detail
 * and status strings. It also keeps a read flag as a nullable Integer. The flag goes in and comes
 * out as a boolean, and setRead maps it to 1 or 0. Apart from isRead, every accessor only reads or
 * writes its field.
 */
package com.lanvovia.xjmc.db.dao.localdb;

public class MessageRecord {

	private String msgId;
    private String msgTitle;
    private String msgContent;
    private String msgSender;
    /**
     * Starts as null with the no-argument constructor. The full constructor may pass any Integer,
     * while setRead writes only 1 or 0.
     */
    private Integer read;
    private String msgTime;
    private String msgExtra;
    private String msgUrl;
    private String msgIcon;
    private String msgDetail;
    private String msgStatus;

    public MessageRecord() {
    }

    /**
     * Argument order follows field order. All parameters except read are Strings, so swapped
     * arguments still compile.
     */
    public MessageRecord(String msgId,final String msgTitle, final String msgContent
    		, final String msgSender, final Integer read, final String msgTime
    		, final String msgExtra, final String msgUrl, final String msgIcon
    		, final String msgDetail, final String msgStatus) {
    	this.msgId = msgId;
        this.msgTitle = msgTitle;
        this.msgContent = msgContent;
        this.msgSender = msgSender;
        this.read = read;
        this.msgTime = msgTime;
        this.msgExtra = msgExtra;
        this.msgUrl = msgUrl;
        this.msgIcon = msgIcon;
        this.msgDetail = msgDetail;
        this.msgStatus = msgStatus;
    }

    public String getMsgId() {
        return msgId;
    }
    
    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }
    /**
     * setRead(true) stores 1 and setRead(false) stores 0. The class has no getter for the raw
     * Integer; isRead is the only reader.
     */
    public void setRead(boolean read){
        this.read = read?1:0;
    }
    public String getMsgTitle() {
        return msgTitle;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public String getMsgSender() {
        return msgSender;
    }

    public void setMsgSender(String msgSender) {
        this.msgSender = msgSender;
    }

    public void setMsgTime(String msgTime) {
        this.msgTime = msgTime;
    }

    /**
     * A null read counts as unread; only exactly 1 counts as read.
     */
    public boolean isRead() {
        // For example, a 2 passed through the constructor reads as unread.
        return this.read != null && 1 == this.read;
    }

    public String getMsgTime() {
        return msgTime;
    }

    /**
     * 设置额外信息
     *
     * @param msgExtra
     */
    public void setMsgExtra(String msgExtra) {
        this.msgExtra = msgExtra;
    }

    public String getMsgExtra() {
        return msgExtra;
    }

    public void setMsgUrl(String msgUrl) {
        this.msgUrl = msgUrl;
    }

    public String getMsgUrl() {
        return msgUrl;
    }

    public void setMsgIcon(String msgIcon) {
        this.msgIcon = msgIcon;
    }

    public String getMsgIcon() {
        return msgIcon;
    }

    public void setMsgDetail(String msgDetail) {
        this.msgDetail = msgDetail;
    }

    public String getMsgDetail() {
        return msgDetail;
    }

    public void setMsgStatus(String status) {
    	this.msgStatus = status;
    }

    public String getMsgStatus() {
        return msgStatus;
    }
}
