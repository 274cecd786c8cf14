/*
 * Plain holder for one detail-bill type. The strings are stored as set, with no check that type
 * and code agree.
 */
package com.lanvovia.xjmc.model;

/**
 * 详单类型: type 与 code 同为查询类型, name 为显示名称
 */
public class CodeItem {

    private String type;
    private String name;
    private String code;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
