/*
 * On click, opens MyMealActivity from the meal handling activity; the current activity is not
 * finished, so the new screen stacks on top of it.
 */
package com.lanvovia.xjmc.ui.activity.business;

import android.content.Intent;
import android.view.View;

import com.lanvovia.xjmc.ui.activity.mymeal.MyMealActivity;

class GoToMyMealClickListener implements View.OnClickListener {

    final MealHandingBusinessActivity activity;

    GoToMyMealClickListener(MealHandingBusinessActivity mealHandingBusinessActivity) {
        activity = mealHandingBusinessActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, MyMealActivity.class);
        activity.startActivity(intent);
    }
}
