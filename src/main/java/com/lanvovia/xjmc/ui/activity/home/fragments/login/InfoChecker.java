/*
 * Guards actions that need a full login. When the app reports a logged-in user whose client login
 * state is 0, it shows a confirm dialog with the given message and a close button, and keeps that
 * dialog in the field so the close listener can dismiss it.
 */
package com.lanvovia.xjmc.ui.activity.home.fragments.login;

import android.app.Dialog;
import android.content.Context;

import com.lanvovia.xjmc.MainApplication;
import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.utils.ConfirmDialog;
import com.lanvovia.xjmc.utils.DialogUtils;

public class InfoChecker {
  Dialog dialog;
  private Context context;

  public InfoChecker(Context context) {
    this.context = context;
  }

  private void showDialog(String mgs) {
    ConfirmDialog dialog = new ConfirmDialog(mgs, context.getString(R.string.comm_close));
    dialog.setPositiveListener(new LoginDialogClickListener(this));
    this.dialog = DialogUtils.showConfirmDialog(context, dialog);
  }

  /**
   * Returns true only when the dialog was shown, so callers should run their action only on false.
   */
  public boolean checkLogin(String msg) {

    boolean needLogin = false;

    if (MainApplication.getInstance().isLoggedIn()
        && MainApplication.getInstance().getUserInfo().getClientLoginState() == 0) {
      showDialog(msg);
      needLogin = true;
    }

    return needLogin;

  }

}
