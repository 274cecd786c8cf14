/*
 * Plain holder of a nullable Long key and a String value. LocalDaoSession registers it as the
 * entity class of HistoryDao.
 */
package com.lanvovia.xjmc.db.dao.localdb;

public class KeyValuePair {
	private Long key;
	private String value;

	public KeyValuePair() {}

	public KeyValuePair(Long key, String value) {
		this.key = key;
		this.value = value;
	}

	public Long getKey() {
		return key;
	}

	public void setKey(Long key) {
		this.key = key;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
