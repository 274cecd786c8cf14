/*
 * Holds a fee detail table as two raw lists, header columns and rows; being untyped, callers must
 * cast elements to what they stored.
 */
package com.lanvovia.xjmc.model;

import java.util.List;

/**
 * 费用详单: primary 为表头(KeyValue), secondary 为各行(字段名到值)
 */
public class ListPair {

    private List primary;
    private List secondary;

    public List getPrimary() {
        return primary;
    }

    public void setPrimary(List primary) {
        this.primary = primary;
    }

    public List getSecondary() {
        return secondary;
    }

    public void setSecondary(List secondary) {
        this.secondary = secondary;
    }
}
