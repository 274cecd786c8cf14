/*
 * Click listener attached to the combo value in UserInfoActivity. Each click builds an explicit
 * Intent for MyMealActivity and starts it from the held activity.
 */
package com.lanvovia.xjmc.ui.activity.custom;

import android.content.Intent;
import android.view.View;

import com.lanvovia.xjmc.ui.activity.mymeal.MyMealActivity;

/**
 * 点击后跳转到我的套餐的页面
 */
class MyMealClickListener implements View.OnClickListener {

    private final UserInfoActivity activity;

    MyMealClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent it = new Intent(activity, MyMealActivity.class);
        activity.startActivity(it);

    }
}
