package com.lanvovia.xjmc.ui.activity.home.fragments.listener;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.lanvovia.xjmc.MainApplication;
import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.ui.activity.business.BusinessNavigator;
import com.lanvovia.xjmc.ui.activity.business.SimpleListBusinessActivity;
import com.lanvovia.xjmc.ui.activity.business.SimpleOneBusinessActivity;
import com.lanvovia.xjmc.ui.activity.home.floor.FloorEntity;
import com.lanvovia.xjmc.ui.activity.webview.launcher.WebViewLauncher;
import com.lanvovia.xjmc.ui.nav.ActivityLauncher;
import com.lanvovia.xjmc.utils.DisplayUtils;

public class HomeActionHandler implements View.OnClickListener {
  private Context context;

  public HomeActionHandler(Context context) {
    this.context = context;
  }

  @Override
  public void onClick(View v) {
    FloorEntity entity = (FloorEntity) v.getTag();
    // Views without an entity tag do nothing.
    if (entity == null) {
      return;
    }
    // getUrl must not return null here, because startsWith is called on it directly.
    String path = entity.getUrl();
    if (path.startsWith("xjmcc://")) {
      context.startActivity(new Intent("android.intent.action.xjmcc.VIEW", Uri.parse(path)));
    } else if (path.startsWith("http:") || path.startsWith("https:")) {
      // Share login is used only when share data exists and both its content and its link are
      // non-empty. Otherwise the web view opens with a plain share button.
      if (entity.getShareBean() != null
          && !TextUtils.isEmpty(entity.getShareBean().getShareContent())
          && !TextUtils.isEmpty(entity.getShareBean().getShareLink())) {
        WebViewLauncher.startWebViewWithShareLogin(context, path, entity.getShareBean().getShareContent(),
                entity.getShareBean().getShareLink(), entity.getShareBean().getId(),
                entity.getShareBean().getCallBack());
      } else {
        WebViewLauncher.startWebViewWithShareButton(context, path, true);
      }
    } else {
      String target = ActivityLauncher.stripQuery(path);
      // When stripping gives no target, the whole path is looked up as a class name. An unknown
      // name shows the not-supported toast.
      if (TextUtils.isEmpty(target)) {
        Class<?> cls = DisplayUtils.classForName(path);
        if (cls != null) {
          context.startActivity(new Intent(context, cls));
        } else {
          MainApplication.getInstance().showShortToastById(R.string.business_not_supported);
        }
      } else {
        Class<?> activity = DisplayUtils.classForName(target);
        if (activity == null) {
          MainApplication.getInstance().showShortToastById(R.string.business_not_supported);
          return;
        }
        // The two simple business screens are reached by business id instead of by starting the
        // class. The id is the path's last parameter value, and an empty id does nothing.
        if (activity.equals(SimpleListBusinessActivity.class)
            || activity.equals(SimpleOneBusinessActivity.class)) {
          String businessId = ActivityLauncher.lastParamValue(path);
          if (!TextUtils.isEmpty(businessId)) {
            BusinessNavigator.getInstance(context).dispatchBusinessById(businessId);
          }
        } else {
          // Any other screen receives the path's parameters as a Bundle.
          Bundle bundle = ActivityLauncher.parseBundle(path);
          if (!TextUtils.isEmpty(target)) {
            ActivityLauncher.openNativeActivity(context, target, bundle, true, 1);
          }
        }
      }
    }
  }
}
