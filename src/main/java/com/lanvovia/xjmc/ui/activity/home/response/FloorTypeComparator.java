/*
 * Orders floor entities by ascending type, found by subtracting the types; if either entity is
 * null the pair counts as equal. Example: types 3 and 1 give 2, so type 1 sorts first.
 */
package com.lanvovia.xjmc.ui.activity.home.response;

import com.lanvovia.xjmc.ui.activity.home.floor.FloorEntity;

import java.util.Comparator;

class FloorTypeComparator implements Comparator<FloorEntity> {
    public int compareByType(FloorEntity o1, FloorEntity o2) {
        if (o1 == null || o2 == null) {
            return 0;
        } else {
            return o1.getType() - o2.getType();
        }
    }


    @Override
    public int compare(FloorEntity ia, FloorEntity ib) {
        return compareByType(ia, ib);
    }


}
