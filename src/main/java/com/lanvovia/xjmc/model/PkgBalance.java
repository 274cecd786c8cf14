/*
 * Holds the name of one kind of package balance, as plain text.
 */
package com.lanvovia.xjmc.model;

/**
 * 套餐余量的一类(流量、语音、WLAN、短彩信)
 */
public class PkgBalance {

    private String pkgName;

    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }
}
