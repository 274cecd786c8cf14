package com.lanvovia.xjmc.db.dao2;

import com.lanvovia.xjmc.db.dao.ChildrenMenu;

import java.util.Comparator;

/**
 * Orders ChildrenMenu items by ascending menuSort for MenuQuery's sort; when either item is null
 * the pair compares as equal.
 */
class ChildMenuComparator implements Comparator {

    final MenuQuery menuQuery;

    ChildMenuComparator(MenuQuery menuQuery) {
        this.menuQuery = menuQuery;
    }

    public int compareItems(ChildrenMenu item1, ChildrenMenu item2) {
        if (item1 != null && item2 != null) {
            // The difference gives the sign, e.g. sorts 3 and 7 give -4, so item1 comes first.
            return (item1.getMenuSort() - item2.getMenuSort());
        } else
            return 0;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        ChildrenMenu item1 = (ChildrenMenu) lhs;
        ChildrenMenu item2 = (ChildrenMenu) rhs;

        return compareItems(item1, item2);
    }
}
