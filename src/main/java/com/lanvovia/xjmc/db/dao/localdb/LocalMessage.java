package com.lanvovia.xjmc.db.dao.localdb;

/**
 * 消息类型: the type id the server and the push messages carry, its name and its order in the
 * message centre.
 */
public class LocalMessage {

    private String typeId;
    private String name;
    private Long order;

    public LocalMessage() {
    }

    public LocalMessage(String typeId, String name, Long order) {
        this.typeId = typeId;
        this.name = name;
        this.order = order;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getOrder() {
        return order;
    }

    public void setOrder(Long order) {
        this.order = order;
    }
}
