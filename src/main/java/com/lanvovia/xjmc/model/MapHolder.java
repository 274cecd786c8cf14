/*
 * Wraps one map from a result key to a raw list; the setter stores the given map itself, not a
 * copy.
 */
package com.lanvovia.xjmc.model;

import java.util.List;
import java.util.Map;

/**
 * 电子钱包查询结果: walletDeposited / walletBack 到各自列表
 */
public class MapHolder {

    private Map<String, List> values;

    public Map<String, List> getValues() {
        return values;
    }

    public void setValues(Map<String, List> values) {
        this.values = values;
    }
}
