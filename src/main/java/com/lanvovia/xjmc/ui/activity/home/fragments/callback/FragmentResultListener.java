/*
 * Callback for handing an activity result, together with the related user info, back to a
 * listener.
 */
package com.lanvovia.xjmc.ui.activity.home.fragments.callback;

import android.content.Intent;

import com.lanvovia.xjmc.model.UserInfo;

/**
 * startActivityForResult回调结果
 *
 */
public interface FragmentResultListener {

  public void onResult(UserInfo result, int requestCode, int resultCode, Intent data);

}
