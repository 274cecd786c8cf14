/*
 * Static helpers for turning link strings into navigation data and starting native screens by
 * class name. parseBundle and lastParamValue scan a string for lowercase key=alphanumeric pairs,
 * and stripQuery cuts a URL at its first '?'. openNativeActivity resolves a class name, always
 * attaches a Bundle carrying isNeedLogin, and starts the Activity.
 */
package com.lanvovia.xjmc.ui.nav;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lanvovia.xjmc.common.AppLogger;
import com.lanvovia.xjmc.utils.DisplayUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ActivityLauncher {
  private static final String TAG = ActivityLauncher.class.getSimpleName();

  /**
   * 将key=value形式的参数解析为Bundle，没有参数时返回null
   */
  public static Bundle parseBundle(String param){
    // Matches only lowercase keys and letter/digit values, so for "page?type=2&id=a7" the Bundle
    // gets type="2" and id="a7"; a repeated key keeps its last value.
    String p = "[a-z]+=[A-Za-z0-9]+";
    Pattern pattern = Pattern.compile(p);
    Matcher matcher = pattern.matcher(param);
    Bundle bundle = new Bundle();
    
    while (matcher.find()) {
      String item = matcher.group();
      int index = item.indexOf("=");
      if (index == -1){
        return null;
      }
      bundle.putString(item.substring(0, index), item.substring(index + 1, item.length()));
    }
    if (bundle.isEmpty()){
      return null;
    }
    return bundle;
  }
  
  /**
   * 返回最后一个key=value参数的值
   */
  public static String lastParamValue(String param){
    String p = "[a-z]+=[A-Za-z0-9]+";
    Pattern pattern = Pattern.compile(p);
    Matcher matcher = pattern.matcher(param);
    // With no pair found the result is the empty string, not null; for "a=1&b=2" it is "2".
    String lastString = "";
    
    while (matcher.find()) {
      String item = matcher.group();
      int index = item.indexOf("=");
      if (index == -1){
        return null;
      }
      lastString = item.substring(index + 1, item.length());
    }
    return lastString;
  }
  
  /**
   * 返回url中?之前的部分，没有?时返回null
   */
  public static String stripQuery(String url){
    // Uses the first '?', so "x?a=1?b" gives "x"; a URL without '?' gives null, not the URL
    // itself.
    int index = url.indexOf("?");
    if (index == -1){
      return null;
    }
    return url.substring(0, index); 
  }

  
  /**
   * 按类名跳转到原生页面
   */
  public static void openNativeActivity(Context context, String className, Bundle bundle, boolean needLogin, int requestCode) {
      //判断有没有这个class
      Class clazz = DisplayUtils.classForName(className);
      if (clazz == null) {
          AppLogger.debug(TAG, "--------toNativeActivity  class[name:" + className + "] not find!!!!!");
          return;
      }
      
      // isNeedLogin comes only from requestCode == 1, while needLogin only decides whether a fresh
      // Bundle also gets sid "122"; a caller's Bundle is modified in place.
      boolean isNeedLogin = false;

      // requestCode为1时目标页面需要登录
      if (requestCode == 1)
          isNeedLogin = true;
      
      Intent intent = new Intent(context, clazz);
      
      
      if (needLogin) {
          if (bundle == null) {
              bundle = new Bundle();
              bundle.putString("sid", "122");
              bundle.putBoolean("isNeedLogin", isNeedLogin);// 修改参数
              intent.putExtras(bundle);
          } else {
              bundle.putBoolean("isNeedLogin", isNeedLogin);// 修改参数
              intent.putExtras(bundle);
          }
      } else {
          if (bundle != null) {
              bundle.putBoolean("isNeedLogin", isNeedLogin);// 修改参数
              intent.putExtras(bundle);
          } else {
              bundle = new Bundle();
              bundle.putBoolean("isNeedLogin", isNeedLogin);// 修改参数
              intent.putExtras(bundle);
          }
      }
      context.startActivity(intent);
  }
}
