package com.lanvovia.xjmc.db.dao;

import de.greenrobot.dao.Property;

/**
 * Properties of the entity at T_MAIN_MENU.
 */
public class MainMenuDao$Properties {
	
	/**
	 * Ordinals must match the column offsets used by MainMenuDao. id is the only primary-key
	 * property.
	 */
	public static final Property id = new Property(0, int.class, "id", true, "ID");
	
	public static final Property menuName = new Property(1, String.class, "menuName", false, "MENU_NAME");
	
	public static final Property menuSort = new Property(2, Integer.class, "menuSort", false, "MENU_SORT");
	
	public static final Property menuActivity = new Property(3, String.class, "menuActivity", false, "MENU_ACTIVITY");
	
	public static final Property menuIcon = new Property(4, String.class, "menuIcon", false, "MENU_ICON");
	
	/**
	 * Typed String because the column holds "1" or "0", while the entity exposes it as a boolean.
	 */
	public static final Property needLogin = new Property(5, String.class, "needLogin", false, "NEED_LOGIN");
	
	public static final Property version = new Property(6, Integer.class, "version", false, "VERSION");
	
	public static final Property aUsable = new Property(7, Integer.class, "a_usable", false, "A_USABLE");
	
	public static final Property menuUrl = new Property(8, String.class, "menu_url", false, "MENU_URL");
	
	public static final Property lang = new Property(9, String.class, "LANG", false, "LANG");
	
	public static final Property alias = new Property(10, String.class, "ALIAS", false, "ALIAS");
}
