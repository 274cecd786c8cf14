/*
 * Carries one menu row as a bean that exposes some fields under two names. Besides the plain
 * getter and setter for every column, getType, getUrl, getIcon, getJumps and getPackageName read
 * menuType, menuAction, menuIcon, userCfg and apkPackage directly, so setting either name changes
 * both. getAUsable and getJumps turn a null boxed value into 0, while the other Integer getters
 * pass null through to the caller.
 */
package com.lanvovia.xjmc.db.dao;

/**
 * 功能菜单表(T_CHILDREN_MENU)的一行: sid is the menu code (NAME column), name the label shown
 * (MENU_TITLE). Plain holder. Unlike the records above, it is not Serializable and has no equals or
 * hashCode.
 */
public class ChildrenMenu {
	/**
	 * Primitive long, so it reads 0 until set and, unlike the Integer fields, can never be null.
	 */
	private long id;
	private String sid;
	private String name;
	private Integer menuType;
	private String menuAction;
	private String menuIcon;
	private Integer menuSort;
	private Integer menuVersion;
	private Integer sysCfg;
	private Integer userCfg;
	private String apkDownUrl;
	private String apkPackage;
	private String apkStartactivity;
	private Integer apkVersion;
	private Integer apkSize;
	private String apkUpdateinfo;
	private Integer version;
	/**
	 * Stored boxed and accepted as null by setAUsable, but exposed only through getAUsable, which
	 * returns 0 for null.
	 */
	private Integer aUsable;
	private String lang;

	/**
	 * Leaves every reference field null and id at 0; callers fill it in through the setters.
	 */
	public ChildrenMenu() {
		super();
	}

	/**
	 * Arguments are positional and many share a type, so swapping two Strings or two Integers
	 * compiles and silently stores each value in the other's field.
	 */
	public ChildrenMenu(long id, String sid, String name, Integer menuType, String menuAction, String menuIcon, Integer menuSort, Integer menuVersion, Integer sysCfg, Integer userCfg, String apkDownUrl, String apkPackage, String apkStartactivity, Integer apkVersion, Integer apkSize, String apkUpdateinfo, Integer version, Integer aUsable, String lang) {
		super();
		this.id = id;
		this.sid = sid;
		this.name = name;
		this.menuType = menuType;
		this.menuAction = menuAction;
		this.menuIcon = menuIcon;
		this.menuSort = menuSort;
		this.menuVersion = menuVersion;
		this.sysCfg = sysCfg;
		this.userCfg = userCfg;
		this.apkDownUrl = apkDownUrl;
		this.apkPackage = apkPackage;
		this.apkStartactivity = apkStartactivity;
		this.apkVersion = apkVersion;
		this.apkSize = apkSize;
		this.apkUpdateinfo = apkUpdateinfo;
		this.version = version;
		this.aUsable = aUsable;
		this.lang = lang;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getMenuType() {
		return menuType;
	}

	public void setMenuType(Integer menuType) {
		this.menuType = menuType;
	}

	public String getMenuAction() {
		return menuAction;
	}

	public void setMenuAction(String menuAction) {
		this.menuAction = menuAction;
	}

	public String getMenuIcon() {
		return menuIcon;
	}

	public void setMenuIcon(String menuIcon) {
		this.menuIcon = menuIcon;
	}

	public Integer getMenuSort() {
		return menuSort;
	}

	public void setMenuSort(Integer menuSort) {
		this.menuSort = menuSort;
	}

	public Integer getMenuVersion() {
		return menuVersion;
	}

	public void setMenuVersion(Integer menuVersion) {
		this.menuVersion = menuVersion;
	}

	public Integer getSysCfg() {
		return sysCfg;
	}

	public void setSysCfg(Integer sysCfg) {
		this.sysCfg = sysCfg;
	}

	public Integer getUserCfg() {
		return userCfg;
	}

	public void setUserCfg(Integer userCfg) {
		this.userCfg = userCfg;
	}

	public String getApkDownUrl() {
		return apkDownUrl;
	}

	public void setApkDownUrl(String apkDownUrl) {
		this.apkDownUrl = apkDownUrl;
	}

	public String getApkPackage() {
		return apkPackage;
	}

	public void setApkPackage(String apkPackage) {
		this.apkPackage = apkPackage;
	}

	public String getApkStartactivity() {
		return apkStartactivity;
	}

	public void setApkStartactivity(String apkStartactivity) {
		this.apkStartactivity = apkStartactivity;
	}

	public Integer getApkVersion() {
		return apkVersion;
	}

	public void setApkVersion(Integer apkVersion) {
		this.apkVersion = apkVersion;
	}

	public Integer getApkSize() {
		return apkSize;
	}

	public void setApkSize(Integer apkSize) {
		this.apkSize = apkSize;
	}

	public String getApkUpdateinfo() {
		return apkUpdateinfo;
	}

	public void setApkUpdateinfo(String apkUpdateinfo) {
		this.apkUpdateinfo = apkUpdateinfo;
	}

	public Integer getVersion() {
		return version;
	}

	public void setVersion(Integer version) {
		this.version = version;
	}

	/**
	 * Unboxes with a null default: null and a stored 0 both read as 0, so callers cannot tell an
	 * unset value from zero.
	 */
	public int getAUsable() {
		return aUsable == null ? 0 : aUsable;
	}

	public void setAUsable(Integer aUsable) {
		this.aUsable = aUsable;
	}

	public String getLang() {
		return lang;
	}

	public void setLang(String lang) {
		this.lang = lang;
	}

	/** 0 = native screen (getUrl is its class), 1 = web page, 2 = plug-in APK. */
	public Integer getType() {
		// Same field as getMenuType, so setMenuType changes this result; null is returned as is.
		return menuType;
	}

	/** The class name or URL the menu opens. */
	public String getUrl() {
		// Same field as getMenuAction; setMenuAction is the only setter that changes it.
		return menuAction;
	}

	/** An http URL or a drawable name. */
	public String getIcon() {
		// Same field as getMenuIcon, changed through setMenuIcon.
		return menuIcon;
	}

	/**
	 * For a native screen 1 means login required; for a web page 0 opens it with the share button,
	 * 1 full screen. A null userCfg reads as 0.
	 */
	public int getJumps() {
		// Reads the same field as getUserCfg, which returns it boxed, so the two differ only when
		// userCfg is null.
		return userCfg == null ? 0 : userCfg;
	}

	/**
	 * Same field as getApkPackage, changed through setApkPackage.
	 */
	public String getPackageName() {
		return apkPackage;
	}

}
