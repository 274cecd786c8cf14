package com.lanvovia.xjmc.db.dao;

/**
 * 主菜单表(T_MAIN_MENU)的一行. The accessors keep the names MainMenuDao and the menu screens use:
 * getName is the label (MENU_NAME), getType the order (MENU_SORT), getIcon the fragment class
 * (MENU_ACTIVITY), getUrl the icon's drawable name (MENU_ICON), isEnabled the need-login flag,
 * getSort the version, getStatus A_USABLE, getRemark the page URL (MENU_URL), getCreateTime the
 * language (LANG) and getUpdateTime the tab code (ALIAS, e.g. "MAIN").
 */
public class BusinessInfo {

	private int id;
	private String menuName;
	private Integer menuSort;
	private String menuActivity;
	private String menuIcon;
	private boolean needLogin;
	private Integer version;
	private Integer aUsable;
	private String menuUrl;
	private String lang;
	private String alias;

	public BusinessInfo() {
	}

	public BusinessInfo(int id, String menuName, Integer menuSort, String menuActivity, String menuIcon,
			boolean needLogin, Integer version, Integer aUsable, String menuUrl, String lang, String alias) {
		this.id = id;
		this.menuName = menuName;
		this.menuSort = menuSort;
		this.menuActivity = menuActivity;
		this.menuIcon = menuIcon;
		this.needLogin = needLogin;
		this.version = version;
		this.aUsable = aUsable;
		this.menuUrl = menuUrl;
		this.lang = lang;
		this.alias = alias;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return menuName;
	}

	public void setName(String menuName) {
		this.menuName = menuName;
	}

	public Integer getType() {
		return menuSort;
	}

	public void setType(Integer menuSort) {
		this.menuSort = menuSort;
	}

	public String getIcon() {
		return menuActivity;
	}

	public void setIcon(String menuActivity) {
		this.menuActivity = menuActivity;
	}

	public String getUrl() {
		return menuIcon;
	}

	public void setUrl(String menuIcon) {
		this.menuIcon = menuIcon;
	}

	public boolean isEnabled() {
		return needLogin;
	}

	public void setEnabled(boolean needLogin) {
		this.needLogin = needLogin;
	}

	public Integer getSort() {
		return version;
	}

	public void setSort(Integer version) {
		this.version = version;
	}

	public Integer getStatus() {
		return aUsable;
	}

	public void setStatus(Integer aUsable) {
		this.aUsable = aUsable;
	}

	public String getRemark() {
		return menuUrl;
	}

	public void setRemark(String menuUrl) {
		this.menuUrl = menuUrl;
	}

	public String getCreateTime() {
		return lang;
	}

	public void setCreateTime(String lang) {
		this.lang = lang;
	}

	public String getUpdateTime() {
		return alias;
	}

	public void setUpdateTime(String alias) {
		this.alias = alias;
	}
}
