/*
 * Looks up main menu records in the default database's MainMenu table through DbManager. Name and
 * list lookups are limited to the current LocaleUtils.language; the id lookup is not.
 */
package com.lanvovia.xjmc.db.dao2;

import android.text.TextUtils;

import com.lanvovia.xjmc.db.DbManager;
import com.lanvovia.xjmc.db.dao.BusinessInfo;
import com.lanvovia.xjmc.db.dao.MainMenuDao;
import com.lanvovia.xjmc.utils.LocaleUtils;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public final class MainMenuQuery {

    private static MainMenuQuery instance = null;

    public static synchronized MainMenuQuery getInstance() {
        if (instance == null) {
            instance = new MainMenuQuery();
        }
        return instance;
    }

    private MainMenuQuery() {

    }

    public BusinessInfo findMainMenuByName(String menuName) {
        // Null or empty names give null without a query.
        if (TextUtils.isEmpty(menuName)) {
            return null;
        }
        // The name is the tab code (the ALIAS column, e.g. "MAIN"), upper-cased before matching.
        menuName = menuName.toUpperCase();
        QueryBuilder<BusinessInfo> builder = DbManager.getDaoSession()
                .getMainMenuDao().queryBuilder();
        builder.where(MainMenuDao.Properties.Alias.eq(menuName),
                MainMenuDao.Properties.Language.eq(LocaleUtils.language));
        // greenDAO's unique() returns null when nothing matches and throws when more than one row
        // does.
        return builder.unique();
    }

    public BusinessInfo findMainMenuById(int menuId) {
        QueryBuilder<BusinessInfo> builder = DbManager
                .getDaoSession().getMainMenuDao().queryBuilder();
        // Matches on id alone, across all languages; more than one row with this id makes unique()
        // throw.
        builder.where(MainMenuDao.Properties.Id.eq(menuId));

        return builder.unique();
    }

    public List<BusinessInfo> listMainMenus() {
        QueryBuilder<BusinessInfo> builder = DbManager.getDaoSession()
                .getMainMenuDao().queryBuilder();
        builder.where(MainMenuDao.Properties.Language.eq(LocaleUtils.language));
        builder.orderAsc(MainMenuDao.Properties.MenuSort);
        // All main menus of the current language, by MenuSort ascending.
        return builder.list();
    }
}
