/*
 * Holds one package-usage line as strings: the name, the unit, and the total, used and left
 * amounts. PkgRemainRequest fills it from the NAME, UNIT, TOTAL, USED and LEFT keys.
 * PkgRemainAdaper parses the three amounts with Float.valueOf, so they must stay numeric strings.
 */
package com.lanvovia.xjmc.ui.activity.remain.entity;

public class PkgBalanceDetailEntity {

	/* 流量详单*/
		//单位
    private String unit;
		//套餐名称
    private String name;
		//总量
    private String total;
		//剩余量
    private String left;
		//已用量
    private String used;
	
	public String getUnit() {
		return unit;
	}
	public void setUnit(String unit) {
		this.unit = unit;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getTotal() {
		return total;
	}
	public void setTotal(String total) {
		this.total = total;
	}
	public String getLeft() {
		return left;
	}
	public void setLeft(String left) {
		this.left = left;
	}
	public String getUsed() {
		return used;
	}
	public void setUsed(String used) {
		this.used = used;
	}
	@Override
	public String toString() {
		return "PkgBalanceDetailEntity [unit=" + unit + ", name=" + name
				+ ", total=" + total + ", left=" + left + ", used=" + used
				+ "]";
	}
	
    
    
}
