/*
 * Reads second-level menu records (ChildrenMenu) from the default database through DbManager.
 * Lookups by id and by code return the first matching row or null, and only the code lookup
 * filters on language. The per-type list keeps menus whose VersionCode is at most the installed
 * app's versionCode, in the current language, and is then sorted in memory by menuSort with
 * ChildMenuComparator.
 */
package com.lanvovia.xjmc.db.dao2;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.lanvovia.xjmc.MainApplication;
import com.lanvovia.xjmc.db.DbManager;
import com.lanvovia.xjmc.db.dao.ChildrenMenu;
import com.lanvovia.xjmc.db.dao.ChildrenMenuDao;
import com.lanvovia.xjmc.utils.LocaleUtils;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.Collections;
import java.util.List;

/**
 * <p>
 * 查询功能菜单和二级菜单的工具类
 *
 */
public final class MenuQuery {
    private static MenuQuery instance = null;

    public static synchronized MenuQuery getInstance() {
        if (instance == null) {
            instance = new MenuQuery();
        }
        return instance;
    }

    private MenuQuery() {

    }

    private void sortChildMenus(List<ChildrenMenu> mList) {
        // Collections.sort is stable, so menus with equal menuSort keep the order the query
        // returned.
        Collections.sort(mList, new ChildMenuComparator(this));
    }

    public ChildrenMenu findChildMenuById(String childId) {
        // Null or empty ids give null. The id is trimmed, parsed as a long and narrowed to int;
        // text that is not a number throws NumberFormatException.
        if (!TextUtils.isEmpty(childId)) {
            QueryBuilder<ChildrenMenu> builder = DbManager.getDaoSession()
                    .getChildrenMenuDao().queryBuilder();
            builder.where(ChildrenMenuDao.Properties.Id.eq(Long.valueOf(
                    childId.trim()).intValue()));

            List<ChildrenMenu> mList = builder.list();
            if (mList.size() >= 1) {
                return mList.get(0);
            }
        }
        return null;
    }

    public List<ChildrenMenu> listChildMenusByType(int typeId) {
        int versionCode = 0;
        // The installed versionCode is read from the package manager; if the package cannot be
        // found it stays 0, so only menus with VersionCode 0 or less are returned.
        try {
            PackageInfo info = MainApplication
                    .getInstance()
                    .getPackageManager()
                    .getPackageInfo(
                            MainApplication.getInstance().getPackageName(), 1);
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        QueryBuilder<ChildrenMenu> builder = DbManager.getDaoSession()
                .getChildrenMenuDao().queryBuilder();
        // E.g. with app versionCode 30, menus of versions 25 and 30 are kept and 31 is left out.
        builder.where(ChildrenMenuDao.Properties.TypeId.eq(typeId),
                ChildrenMenuDao.Properties.VersionCode.le(versionCode),
                ChildrenMenuDao.Properties.Language.eq(LocaleUtils.language));
        List<ChildrenMenu> mList = builder.list();
        // 根据menuSort升序排序
        sortChildMenus(mList);
        return mList;
    }

    public ChildrenMenu findChildMenuByCode(String menuCode) {
        if (!TextUtils.isEmpty(menuCode)) {
            QueryBuilder<ChildrenMenu> builder = DbManager.getDaoSession()
                    .getChildrenMenuDao().queryBuilder();
            builder.where(ChildrenMenuDao.Properties.MenuCode.eq(menuCode),
                    ChildrenMenuDao.Properties.Language.eq(LocaleUtils.language));
            // First row with this menu code in the current language, or null; empty codes skip the
            // query.
            List<ChildrenMenu> mList = builder.list();
            if (mList.size() >= 1) {
                return mList.get(0);
            }
        }
        return null;
    }

}
