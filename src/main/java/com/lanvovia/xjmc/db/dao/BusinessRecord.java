/*
 * Carries one business row as a serializable bean with a default, an id-only and an all-fields
 * constructor, plus a getter and setter for every field. It defines no equals or hashCode, so two
 * records with the same bid are different objects to collections, unlike BisType. The Integer
 * fields stay null until set, while bid, an int, defaults to 0.
 */
package com.lanvovia.xjmc.db.dao;

import java.io.Serializable;

/**
 * 业务表
 */
public class BusinessRecord implements Serializable {

	/**
	 * Kept fixed so serialized records stay readable after the class changes; editing it makes
	 * earlier serialized forms fail to load with InvalidClassException.
	 */
	private static final long serialVersionUID = -6919461967497580382L;
	
    /**
     * Primitive, so a record built with the no-arg constructor has bid 0 rather than null.
     */
    private int bid;

    private String sid;
    /**
     * 业务名称
     */
    private String bName;
    /** 业务图片 */
    private String bImage;
    /** 业务描述 */
    private String bDes;
    /** 业务介绍 */
    private String bIntroduce;
    /** 资费说明 */
    private String bRate;
    /** 业务生效描述 */
    private String bEffect;
    private String ptlName;
    private String vName;
    private String bType;
    private String brand;
    /** 城市 */
    private String city;
    /**
     * fbfid and the four sort fields are boxed, so their getters may return null, and unboxing
     * that into an int throws NullPointerException.
     */
    private Integer fbfid;
    private Integer bSort;
    private Integer bSort1;
    private Integer bSort2;
    private Integer bSort3;
    private Integer version;
    private Integer a_usable;
    private String language;
    private String fee;
    private String selected_info;
    private String c_url;
    private String b_mold;

    /**
     * Every field starts null except bid, which starts at 0.
     */
    public BusinessRecord() {
    }

    public BusinessRecord(int bid) {
        this.bid = bid;
    }

    /**
     * The 25 arguments are positional and most are Strings, so two swapped String arguments still
     * compile and land in each other's fields; the order here matches the field declarations.
     */
    public BusinessRecord(int bid, String sid, String bName, String bImage, String bDes, String bIntroduce, String bRate,
			String bEffect, String ptlName, String vName, String bType, String brand, String city, Integer fbfid,
			Integer bSort, Integer bSort1, Integer bSort2, Integer bSort3, Integer version, Integer a_usable,
			String language, String fee, String selected_info, String c_url, String b_mold) {
		super();
		this.bid = bid;
		this.sid = sid;
		this.bName = bName;
		this.bImage = bImage;
		this.bDes = bDes;
		this.bIntroduce = bIntroduce;
		this.bRate = bRate;
		this.bEffect = bEffect;
		this.ptlName = ptlName;
		this.vName = vName;
		this.bType = bType;
		this.brand = brand;
		this.city = city;
		this.fbfid = fbfid;
		this.bSort = bSort;
		this.bSort1 = bSort1;
		this.bSort2 = bSort2;
		this.bSort3 = bSort3;
		this.version = version;
		this.a_usable = a_usable;
		this.language = language;
		this.fee = fee;
		this.selected_info = selected_info;
		this.c_url = c_url;
		this.b_mold = b_mold;
	}

	/**
	 * Returns the boxed value unchanged, null included; no getter in this class substitutes a
	 * default.
	 */
	public Integer getA_usable() {
		return a_usable;
	}

	/**
	 * Accessor names capitalise the letter after the first one (bDes becomes getBDes and setBDes),
	 * and fields with underscores keep them (getB_mold, getC_url), so search for these forms when
	 * renaming.
	 */
	public String getBDes() {
		return bDes;
	}

	public String getBEffect() {
		return bEffect;
	}

	public String getBImage() {
		return bImage;
	}

	public String getBIntroduce() {
		return bIntroduce;
	}

	public String getBName() {
		return bName;
	}

	public String getBRate() {
		return bRate;
	}

	public Integer getBSort() {
		return bSort;
	}

	public Integer getBSort1() {
		return bSort1;
	}

	public Integer getBSort2() {
		return bSort2;
	}

	public Integer getBSort3() {
		return bSort3;
	}

	public String getBType() {
		return bType;
	}

	public String getB_mold() {
		return b_mold;
	}

	public int getBid() {
		return bid;
	}

	public String getBrand() {
		return brand;
	}

	public String getC_url() {
		return c_url;
	}

	public String getCity() {
		return city;
	}

	public Integer getFbfid() {
		return fbfid;
	}

	public String getFee() {
		return fee;
	}

	public String getLanguage() {
		return language;
	}

	public String getPtlName() {
		return ptlName;
	}

	public String getSelected_info() {
		return selected_info;
	}

	public String getSid() {
		return sid;
	}

	public String getVName() {
		return vName;
	}

	public Integer getVersion() {
		return version;
	}

	/**
	 * Accepts null, which getA_usable then returns as null.
	 */
	public void setA_usable(Integer a_usable) {
		this.a_usable = a_usable;
	}

	public void setBDes(String bDes) {
		this.bDes = bDes;
	}

	public void setBEffect(String bEffect) {
		this.bEffect = bEffect;
	}

	public void setBImage(String bImage) {
		this.bImage = bImage;
	}

	public void setBIntroduce(String bIntroduce) {
		this.bIntroduce = bIntroduce;
	}

	public void setBName(String bName) {
		this.bName = bName;
	}

	public void setBRate(String bRate) {
		this.bRate = bRate;
	}

	public void setBSort(Integer bSort) {
		this.bSort = bSort;
	}

	public void setBSort1(Integer bSort1) {
		this.bSort1 = bSort1;
	}

	public void setBSort2(Integer bSort2) {
		this.bSort2 = bSort2;
	}

	public void setBSort3(Integer bSort3) {
		this.bSort3 = bSort3;
	}

	public void setBType(String bType) {
		this.bType = bType;
	}

	public void setB_mold(String b_mold) {
		this.b_mold = b_mold;
	}

	/**
	 * Changing bid does not affect equality, since equality here is object identity.
	 */
	public void setBid(int bid) {
		this.bid = bid;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public void setC_url(String c_url) {
		this.c_url = c_url;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setFbfid(Integer fbfid) {
		this.fbfid = fbfid;
	}

	public void setFee(String fee) {
		this.fee = fee;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public void setPtlName(String ptlName) {
		this.ptlName = ptlName;
	}

	public void setSelected_info(String selected_info) {
		this.selected_info = selected_info;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public void setVName(String vName) {
		this.vName = vName;
	}

	public void setVersion(Integer version) {
		this.version = version;
	}

}
