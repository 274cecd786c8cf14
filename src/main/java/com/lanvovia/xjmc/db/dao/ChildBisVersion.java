/*
 * Plain data holder for one link row, with a getter and setter per field and no logic of its own.
 */
package com.lanvovia.xjmc.db.dao;

/**
 * 业务关联表(T_LINKED_BIS)的一行: cbId 业务的 sid 关联到 clbId 业务的 sid.
 */
public class ChildBisVersion {

	/**
	 * cid is a primitive int and reads as 0 on an object made with the empty constructor, while
	 * version and a_usable are Integer and stay null until set.
	 */
	private int cid;
	private String cbId;
	private String clbId;
	private Integer version;
	private Integer a_usable;

	public ChildBisVersion() {
	}

	public ChildBisVersion(int cid, String cbId, String clbId, Integer version, Integer a_usable) {
		this.cid = cid;
		this.cbId = cbId;
		this.clbId = clbId;
		this.version = version;
		this.a_usable = a_usable;
	}

	public int getCid() {
		return cid;
	}

	public void setCid(int cid) {
		this.cid = cid;
	}

	public String getCbId() {
		return cbId;
	}

	public void setCbId(String cbId) {
		this.cbId = cbId;
	}

	public String getClbId() {
		return clbId;
	}

	public void setClbId(String clbId) {
		this.clbId = clbId;
	}

	public Integer getVersion() {
		return version;
	}

	public void setVersion(Integer version) {
		this.version = version;
	}

	public Integer getA_usable() {
		return a_usable;
	}

	public void setA_usable(Integer a_usable) {
		this.a_usable = a_usable;
	}
}
