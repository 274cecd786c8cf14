/*
 * Holds one business-category row as a serializable bean whose identity is its yid alone: equals
 * and hashCode read only that field, so two instances with the same yid match in sets and map keys
 * whatever their other fields hold.
 */
package com.lanvovia.xjmc.db.dao;

import java.io.Serializable;

/**
 * 业务分类表
 */
public class BisType implements Serializable {

	/**
	 * Kept fixed so serialized instances stay readable; changing it makes earlier serialized forms
	 * fail to deserialize.
	 */
	private static final long serialVersionUID = -6919461967497580381L;
	private int yid;
    private String yName;
    private String yDes;
    private Integer ySort;
    private String yIcon;
    private Integer version;
    private Integer a_usable;
    private String language;

    public BisType() {
    }

    public BisType(int yid) {
        this.yid = yid;
    }

    public BisType(int yid, String yName, String yDes, Integer ySort, String yIcon, Integer version, Integer a_usable,
			String language) {
		super();
		this.yid = yid;
		this.yName = yName;
		this.yDes = yDes;
		this.ySort = ySort;
		this.yIcon = yIcon;
		this.version = version;
		this.a_usable = a_usable;
		this.language = language;
	}

	/**
	 * Compares getClass rather than using instanceof, so a subclass instance never equals a
	 * BisType with the same yid.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		BisType other = (BisType) obj;
		if (yid != other.yid)
			return false;
		return true;
	}

	public Integer getA_usable() {
		return a_usable;
	}

	public String getLanguage() {
		return language;
	}

	public Integer getVersion() {
		return version;
	}

	public String getYDes() {
		return yDes;
	}

	public String getYIcon() {
		return yIcon;
	}

	public String getYName() {
		return yName;
	}

	public Integer getYSort() {
		return ySort;
	}

	public int getYid() {
		return yid;
	}

	/**
	 * Consistent with equals because only yid is hashed: for yid 5 the result is 31 * 1 + 5 = 36.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + yid;
		return result;
	}

	public void setA_usable(Integer a_usable) {
		this.a_usable = a_usable;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public void setVersion(Integer version) {
		this.version = version;
	}

	public void setYDes(String yDes) {
		this.yDes = yDes;
	}

	public void setYIcon(String yIcon) {
		this.yIcon = yIcon;
	}

	public void setYName(String yName) {
		this.yName = yName;
	}

	public void setYSort(Integer ySort) {
		this.ySort = ySort;
	}

	/**
	 * Changing yid changes the hash, so remove the object from any HashSet or HashMap key before
	 * calling this.
	 */
	public void setYid(int yid) {
		this.yid = yid;
	}

}
