/*
 * Click listener that reloads the family group numbers by calling loadNumbers on the owning
 * activity each time its view is clicked.
 */
package com.lanvovia.xjmc.ui.activity;

import android.view.View;

class FamilyGroupNumbersClickListener implements View.OnClickListener {

    final FamilyGroupNumbersActivity activity;

    FamilyGroupNumbersClickListener(FamilyGroupNumbersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadNumbers();
    }

}
