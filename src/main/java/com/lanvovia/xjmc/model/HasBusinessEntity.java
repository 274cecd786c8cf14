/*
 * Mutable pair of a name and an effect time, both kept as raw strings with no parsing or checks;
 * toString prints them in bracketed name=value form.
 */
package com.lanvovia.xjmc.model;

/**
 * 用户已办业务状态查询的实体
 */
public class HasBusinessEntity {

    private String name;// 业务名称

    private String effectTime;// 生效时间

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEffectTime() {
        return effectTime;
    }

    public void setEffectTime(String effectTime) {
        this.effectTime = effectTime;
    }

    @Override
    public String toString() {
        return "HasBusinessEntity [name=" + name + ", effectTime=" + effectTime
                + "]";
    }

}
