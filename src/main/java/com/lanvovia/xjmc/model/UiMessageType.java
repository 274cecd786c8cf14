/*
 * One row of the message center: a message type's id and name, how many of its messages are
 * unread, and one message record of that type to show. Order is a boxed Long, so it may be null
 * where a primitive field would default to zero.
 */
package com.lanvovia.xjmc.model;

import com.lanvovia.xjmc.db.dao.localdb.MessageRecord;

/**
 * 消息中心的一行: 消息类型,该类型的未读条数及其第一条消息.
 */
public class UiMessageType {

    private Long order;
    private String name;
    private String typeId;
    /**
     * Stored as given; this class does not count messages itself.
     */
    private int unReadMsgNumByType;
    private MessageRecord msg;

    public Long getOrder() {
        return order;
    }

    public void setOrder(Long order) {
        this.order = order;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public int getUnReadMsgNumByType() {
        return unReadMsgNumByType;
    }

    public void setUnReadMsgNumByType(int unReadMsgNumByType) {
        this.unReadMsgNumByType = unReadMsgNumByType;
    }

    public MessageRecord getMsg() {
        return msg;
    }

    public void setMsg(MessageRecord msg) {
        this.msg = msg;
    }
}
