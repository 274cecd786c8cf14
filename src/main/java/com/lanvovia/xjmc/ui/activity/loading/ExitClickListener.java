/*
 * Does the same as the enter button except that it selects the second locale: it switches to the
 * loading view and starts the database task.
 */
package com.lanvovia.xjmc.ui.activity.loading;

import android.view.View;

import com.lanvovia.xjmc.utils.LocaleUtils;

class ExitClickListener implements View.OnClickListener{

    final PageChangeListener pageListener;

      public void onClick(View view){
          pageListener.activity.toggleContentVisibility(false);
          LocaleUtils.selectSecondLocale(pageListener.activity);
        new DatabaseInitTask(pageListener.activity).execute();
      }

    ExitClickListener(PageChangeListener pageListener) {
        this.pageListener = pageListener;
    }
}
