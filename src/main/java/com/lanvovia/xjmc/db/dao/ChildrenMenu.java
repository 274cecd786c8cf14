package com.lanvovia.xjmc.db.dao;

/**
 * Plain holder. Unlike the records above, it is not Serializable and has no equals or hashCode.
 */
public class ChildrenMenu {
	/**
	 * A primitive long, so it is 0 for an object built with the no-arg constructor.
	 */
	private long id;
	private String sid;
	private String name;
	private Integer sort;
	private String image;
	private String des;
	private Integer sort1;
	private Integer sort2;
	private Integer sort3;
	private Integer version;
	private String language;
	private String fee;
	private String selectedInfo;
	private Integer aUsable;
	private Integer sort4;
	private String cUrl;
	private Integer bMold;
	private Integer rank;
	private String remark;

	public ChildrenMenu() {
		super();
	}

	public ChildrenMenu(long id, String sid, String name, Integer sort, String image, String des, Integer sort1,
			Integer sort2, Integer sort3, Integer version, String language, String fee, String selectedInfo,
			Integer aUsable, Integer sort4, String cUrl, Integer bMold, Integer rank, String remark) {
		super();
		this.id = id;
		this.sid = sid;
		this.name = name;
		this.sort = sort;
		this.image = image;
		this.des = des;
		this.sort1 = sort1;
		this.sort2 = sort2;
		this.sort3 = sort3;
		this.version = version;
		this.language = language;
		this.fee = fee;
		this.selectedInfo = selectedInfo;
		this.aUsable = aUsable;
		this.sort4 = sort4;
		this.cUrl = cUrl;
		this.bMold = bMold;
		this.rank = rank;
		this.remark = remark;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setSort(Integer sort) {
		this.sort = sort;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public String getSid() {
		return sid;
	}

	public void setSort1(Integer sort1) {
		this.sort1 = sort1;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setSort2(Integer sort2) {
		this.sort2 = sort2;
	}

	public void setImage(String image) {
		this.image = image;
	}

	/**
	 * Never returns null: a missing sort reads as 0, even though the return type is Integer.
	 */
	public Integer getSort() {
		return sort == null ? 0 : sort;
	}

	public void setSort3(Integer sort3) {
		this.sort3 = sort3;
	}

	public void setDes(String des) {
		this.des = des;
	}

	public String getImage() {
		return image;
	}

	public void setVersion(Integer version) {
		this.version = version;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getDes() {
		return des;
	}

	public void setAUsable(Integer aUsable) {
		this.aUsable = aUsable;
	}

	public void setFee(String fee) {
		this.fee = fee;
	}

	/**
	 * Unboxes to int, giving 0 for null. getSort2 and getSort3, by contrast, return null when
	 * unset.
	 */
	public int getSort1() {
		return sort1 == null ? 0 : sort1;
	}

	public void setSort4(Integer sort4) {
		this.sort4 = sort4;
	}

	public void setSelectedInfo(String selectedInfo) {
		this.selectedInfo = selectedInfo;
	}

	public Integer getSort2() {
		return sort2;
	}

	public void setBMold(Integer bMold) {
		this.bMold = bMold;
	}

	public void setCUrl(String cUrl) {
		this.cUrl = cUrl;
	}

	public Integer getSort3() {
		return sort3;
	}

	public void setRank(Integer rank) {
		this.rank = rank;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public Integer getVersion() {
		return version;
	}

	public String getLanguage() {
		return language;
	}

	public String getFee() {
		return fee;
	}

	public String getSelectedInfo() {
		return selectedInfo;
	}

	/**
	 * A null aUsable reads as 0, so an absent value and an explicit 0 cannot be told apart.
	 */
	public int getAUsable() {
		return aUsable == null ? 0 : aUsable;
	}

	/**
	 * Same 0-for-null rule as getSort1.
	 */
	public int getSort4() {
		return sort4 == null ? 0 : sort4;
	}

	public String getCUrl() {
		return cUrl;
	}

	public Integer getBMold() {
		return bMold;
	}

	public Integer getRank() {
		return rank;
	}

	public String getRemark() {
		return remark;
	}

}
