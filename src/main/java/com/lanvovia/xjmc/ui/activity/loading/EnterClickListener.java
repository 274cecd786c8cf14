/*
 * Runs when the enter button on the last guide page is clicked: it switches the screen to its
 * loading view, selects the first locale and starts the database task.
 */
package com.lanvovia.xjmc.ui.activity.loading;

import android.view.View;

import com.lanvovia.xjmc.utils.LocaleUtils;

class EnterClickListener implements View.OnClickListener{

    final PageChangeListener pageListener;

      public void onClick(View view){
          pageListener.activity.toggleContentVisibility(false);
          LocaleUtils.selectFirstLocale(pageListener.activity);
          new DatabaseInitTask(pageListener.activity).execute();
          
      }

    EnterClickListener(PageChangeListener pageListener) {
        this.pageListener = pageListener;
    }
}
