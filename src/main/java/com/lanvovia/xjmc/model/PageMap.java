/*
 * Looks up package groups by integer type code; a second put under the same code replaces the
 * first, and unknown codes give null.
 */
package com.lanvovia.xjmc.model;

import java.util.HashMap;
import java.util.Map;

/**
 * 各组套餐流量, 以组的类型代码为键
 */
public class PageMap {

    private final Map<Integer, PagedList> pages = new HashMap<Integer, PagedList>();

    public void putPage(int code, PagedList page) {
        pages.put(code, page);
    }

    public PagedList getPage(int code) {
        return pages.get(code);
    }
}
