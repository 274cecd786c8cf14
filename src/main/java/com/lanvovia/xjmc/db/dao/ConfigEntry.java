/*
 * Plain data holder; value is an Integer, so an entry without a version keeps null instead of 0.
 */
package com.lanvovia.xjmc.db.dao;

/**
 * 数据库配置表(T_SQLITEDB_CONFIG)的一行: key 为配置项(PLATFORM 列), value 为其版本号(VERSION 列).
 */
public class ConfigEntry {

	private String key;
	private Integer value;

	public ConfigEntry() {
	}

	public ConfigEntry(String key, Integer value) {
		this.key = key;
		this.value = value;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public Integer getValue() {
		return value;
	}

	public void setValue(Integer value) {
		this.value = value;
	}
}
