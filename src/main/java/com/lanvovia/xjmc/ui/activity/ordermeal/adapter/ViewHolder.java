/*
 * Holds a list row's views, so getView looks them up once at inflation and later gets them back
 * from the row's tag.
 */
package com.lanvovia.xjmc.ui.activity.ordermeal.adapter;

import com.lanvovia.xjmc.ui.widget.TextViewEx;
import com.lanvovia.xjmc.ui.widget.TwoHorizontalText;

    class ViewHolder {
        TextViewEx mealNameView;
        TwoHorizontalText orderTimeView;
        TwoHorizontalText openTimeView;
        TextViewEx cancelButton;
        TextViewEx divider;
    }
