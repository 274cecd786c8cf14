/*
 * One opened service, filled by OpenServiceHandler.parseItem and shown in
 * HasOpenedBusinessListAdapter. It implements Serializable so it can be passed between components.
 */
package com.lanvovia.xjmc.ui.activity.o_bus.model;

import java.io.Serializable;

/**
 * 已开通的一项服务（基础服务或增值服务）
 */
public class BusinessItem implements Serializable {

    /**
     * Fixed so that serialized instances stay readable after compatible changes to the class.
     */
    private static final long serialVersionUID = 1L;

    /** 服务编码，退订时作为 busiNum 发送 */
    private String id;
    private String name;
    /**
     * Filled from the reply's "type" key; nothing shown here reads it.
     */
    private String type;
    /** 生效时间 */
    private String effectTime;
    /** 为 true 时可以退订 */
    private boolean status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getEffectTime() {
        return effectTime;
    }

    public void setEffectTime(String effectTime) {
        this.effectTime = effectTime;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
