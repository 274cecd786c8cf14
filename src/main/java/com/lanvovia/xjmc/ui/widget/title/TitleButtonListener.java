/*
 * Callback for title-bar button clicks; the view argument identifies which button was pressed.
 */
package com.lanvovia.xjmc.ui.widget.title;

import android.view.View;

public abstract interface TitleButtonListener
{
  public abstract void doTitleBtnEvent(View paramView);
}
