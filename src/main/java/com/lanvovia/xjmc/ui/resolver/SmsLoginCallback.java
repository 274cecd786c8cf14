/*
 * Turns the JSON reply of an SMS-code login into a message on the Handler given at construction.
 * onDataReceived passes the reply to handleLoginResponse. That method reads the smsPwdLogin object
 * and copies its error fields into a new UserInfo. Only when resultCode parses above zero and
 * errorCode is empty does it fill profile fields from resultObj. Message 10007 carries that
 * UserInfo; 10008 carries the server's error text, or nothing when there is none.
 */
package com.lanvovia.xjmc.ui.resolver;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.lanvovia.xjmc.common.AppLogger;
import com.lanvovia.xjmc.http.callback.BaseCallback;
import com.lanvovia.xjmc.model.UserInfo;
import com.lanvovia.xjmc.http.cookie.session.CookieStore;
import com.lanvovia.xjmc.utils.JsonUtils;

import org.json.JSONObject;

public class SmsLoginCallback extends BaseCallback{
  public SmsLoginCallback(Handler handler){
    super(handler);
  }
  
  @Override
  public void onFailure(int statusCode, String error, Throwable cause){
    // Like the other login replies: 88888, with the error text when there is one.
    if (!TextUtils.isEmpty(error)) {
      handler.sendMessage(handler.obtainMessage(88888, error));
    } else {
      handler.sendMessage(handler.obtainMessage(88888));
    }
  }
  
  @Override
  public void onDataReceived(Object data){
    // The reply must already be a parsed JSONObject; any other type throws ClassCastException
    // before parsing starts.
    JSONObject json = (JSONObject) data;
    handleLoginResponse(json);
  }
  
  /**
   * Sends at most one message per reply: when smsPwdLogin is missing nothing is sent, otherwise
   * exactly one of the success or error messages goes out.
   */
  public void handleLoginResponse(JSONObject json) {
      Log.d(SmsLoginCallback.class.getSimpleName(), ">>>----------loginsmscoderesp received:"+(json != null));
      if (json == null){//返回json为空，不处理
        return;
      } 
      UserInfo userInfo = new UserInfo();
      JSONObject smsPwdLoginObj = JsonUtils.getJsonObject(json, "smsPwdLogin");
      if (smsPwdLoginObj != null) {
        String errorMessage = JsonUtils.getString(smsPwdLoginObj, "errorMessage");
        if (!TextUtils.isEmpty(errorMessage)) {
          userInfo.setErrorMessage(errorMessage);
        }
          
        // errorCode is stored on the UserInfo only if it parses as an int; a non-numeric code is
        // logged and dropped, but the raw string still decides the success check below.
        String errorCode = JsonUtils.getString(smsPwdLoginObj, "errorCode");
        if (!TextUtils.isEmpty(errorCode)) {
          try {
            userInfo.setErrorCode(Integer.parseInt(errorCode));
          } catch (NumberFormatException e){
            AppLogger.error("SmsLoginResolver", e.toString());
          }
        }   
        
        String resultCode = JsonUtils.getString(smsPwdLoginObj, "resultCode");
        // Starts at 0 so a missing or non-numeric resultCode, e.g. "ok", stays 0 and fails the
        // positive test, sending the reply down the error path.
        int iResultCode = 0; 
        if (!TextUtils.isEmpty(resultCode)) {
          try {
            iResultCode = Integer.parseInt(resultCode);
          } catch (NumberFormatException e){
            AppLogger.error("SmsLoginResolver", e.toString());
          }
        }
        // Example: resultCode "1" with errorCode "" takes the profile path; resultCode "1" with
        // errorCode "2", or resultCode "0", skips it, as does a reply without resultObj, and ends
        // in the error messages below.
        if (iResultCode > 0 && errorCode.equals("")){
          JSONObject resultObjObj = JsonUtils.getJsonObject(smsPwdLoginObj, "resultObj");
          if (resultObjObj != null) {
            // Each short key of resultObj maps to one UserInfo setter; null or empty values leave
            // that field at its UserInfo default instead of overwriting it.
            String userCounty = JsonUtils.getString(resultObjObj, "uc");
            if (!TextUtils.isEmpty(userCounty)) {
              userInfo.setUserCounty(userCounty);
            }
              
            String userAreaNum = JsonUtils.getString(resultObjObj, "uan");
            if (!TextUtils.isEmpty(userAreaNum)) {
              userInfo.setUserAreaNum(userAreaNum);
            }
              
            String score = JsonUtils.getString(resultObjObj, "sc");
            if (!TextUtils.isEmpty(score)) {
              userInfo.setScore(score);
            }
              
            String userAreaName = JsonUtils.getString(resultObjObj, "userAreaName");
            if (!TextUtils.isEmpty(userAreaName)) {
              userInfo.setUserAreaName(userAreaName);
            }
              
            String brandBusiNum = JsonUtils.getString(resultObjObj, "bbn");
            if (!TextUtils.isEmpty(brandBusiNum)) {
              userInfo.setBrandBusiNum(brandBusiNum);
            }
              
            String userState = JsonUtils.getString(resultObjObj, "us");
            if (!TextUtils.isEmpty(userState)) {
              userInfo.setUserState(userState);
            }
              
            String balance = JsonUtils.getString(resultObjObj, "bal");
            if (!TextUtils.isEmpty(balance)) {
              userInfo.setBalance(balance);
            }
              
            String brandJbNumName = JsonUtils.getString(resultObjObj, "bjnn");
            if (!TextUtils.isEmpty(brandJbNumName)) {
              userInfo.setBrandJbNumName(brandJbNumName);
            }       
              
            String mpoint = JsonUtils.getString(resultObjObj, "mp");
            if (!TextUtils.isEmpty(mpoint)) {
              userInfo.setMpoint(mpoint);	
            }
              
            String cityJbNum = JsonUtils.getString(resultObjObj, "cjn");
            if (!TextUtils.isEmpty(cityJbNum)) {
              userInfo.setCityJbNum(cityJbNum);
            }
              
            String userName = JsonUtils.getString(resultObjObj, "name");
            if (!TextUtils.isEmpty(userName)) {
              userInfo.setUserName(userName);
            }      
              
            String userId = JsonUtils.getString(resultObjObj, "userId");
            if (!TextUtils.isEmpty(userId)) {
              userInfo.setUserId(userId);
            }
              
            String userType = JsonUtils.getString(resultObjObj, "userType");
            if (!TextUtils.isEmpty(userType)) {
              userInfo.setUserType(userType);
            }
              
            String userBrandNum = JsonUtils.getString(resultObjObj, "ubn");
            if (!TextUtils.isEmpty(userBrandNum)) {
              userInfo.setUserBrandNum(userBrandNum);
            }
              
            String brandJbNum = JsonUtils.getString(resultObjObj, "bjn");
            if (!TextUtils.isEmpty(brandJbNum)) {
              userInfo.setBrandJbNum(brandJbNum);
            }
              
            String userAge = JsonUtils.getString(resultObjObj, "uad");
            if (!TextUtils.isEmpty(userAge)) {
              userInfo.setUserAge(userAge);
            }
              
            String cityBusiNum = JsonUtils.getString(resultObjObj, "cbn");
            if (!TextUtils.isEmpty(cityBusiNum)) {
              userInfo.setCityBusiNum(cityBusiNum);
            }

            String is4G = JsonUtils.getString(resultObjObj, "is4G");
            if (!TextUtils.isEmpty(is4G)) {
              userInfo.setIs4G(is4G);
            }
              
            //保存登录返回的cookie
            String androidCookie = JsonUtils.getString(resultObjObj, "androidCookie");
            if (!TextUtils.isEmpty(androidCookie)) {
              // The cookie goes to CookieStore (the xjcmtokenid slot, kept in preferences too),
              // as the password login keeps it, before the message is sent.
              CookieStore.setTokenId(androidCookie);
            }

            if (userInfo != null) {
              // Message 10007 with a UserInfo as obj marks success; returning here keeps the error
              // branch below from also firing.
              handler.sendMessage(handler.obtainMessage(10007, userInfo));
              return;
            } 
          }
        }

        // Reached on every non-success outcome: 10008, with the server's text when there is one.
        if(TextUtils.isEmpty(errorMessage)){
          handler.sendEmptyMessage(10008);
        }else{
          handler.sendMessage(handler.obtainMessage(10008, errorMessage));
        }
      }
  
  }
}
