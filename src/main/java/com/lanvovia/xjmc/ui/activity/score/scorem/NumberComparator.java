/*
 * Orders values numerically by parsing String.valueOf of each with Integer.parseInt, so "9" sorts
 * before "10". Any value that is not an integer string throws NumberFormatException out of the
 * sort.
 */
package com.lanvovia.xjmc.ui.activity.score.scorem;

import java.util.Comparator;

class NumberComparator implements Comparator {
    final ScoreMActivity activity;

    NumberComparator(ScoreMActivity scorebuyfee) {
        activity = scorebuyfee;
    }

    @Override
    public int compare(Object obj, Object obj1) {
        int i = Integer.parseInt(String.valueOf(obj));
        int j = Integer.parseInt(String.valueOf(obj1));
        if (i > j) {
            return 1;
        } else if (i < j) {
            return -1;
        } else {
            return 0;
        }
    }
}
