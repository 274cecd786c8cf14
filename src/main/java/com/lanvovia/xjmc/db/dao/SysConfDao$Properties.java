package com.lanvovia.xjmc.db.dao;

import de.greenrobot.dao.Property;

/**
 * Properties of entity ConfigEntry at T_SQLITEDB_CONFIG.
 */
public class SysConfDao$Properties {
	
	/**
	 * Ordinals 0 and 1 match the column offsets read in SysConfDao.
	 */
	public static final Property platform = new Property(0, String.class, "platform", false, "PLATFORM");

	public static final Property version = new Property(1, Integer.class, "version", false, "VERSION");
}
