/*
 * Part of the stand-in backend (see BackendServer): login and logout — pwdLogin, sendSSOSmsCode,
 * smsLogin, logout. A login opens a session whose token goes out as the xjcmtokenid cookie (with
 * the SmsNoPwdLoginCookie and xjcmjsSSOCookie the app keeps) and as resultObj.androidCookie.
 */
package com.lanvovia.xjmc.stub;

import org.json.JSONException;
import org.json.JSONObject;

public class SessionMethods {

    /** reply key -> account key, as LoginResultCallback and SmsLoginCallback read them */
    private static final String[][] USER_FIELDS = {
            {"uc", "userCounty"}, {"uan", "userAreaNum"}, {"sc", "score"}, {"userAreaName", "userAreaName"},
            {"bbn", "brandBusiNum"}, {"us", "userState"}, {"bal", "balance"}, {"bjnn", "brandJbNumName"},
            {"mp", "mpoint"}, {"cjn", "cityJbNum"}, {"name", "name"}, {"userId", "userId"},
            {"userType", "userType"}, {"ubn", "userBrandNum"}, {"bjn", "brandJbNum"}, {"uad", "userAge"},
            {"cbn", "cityBusiNum"}, {"is4G", "is4G"}};

    public void register(BackendServer server) {
        server.register("pwdLogin", this::pwdLogin);
        server.register("sendSSOSmsCode", this::sendSmsCode);
        server.register("smsLogin", this::smsLogin);
        server.register("logout", this::logout);
    }

    /** m = number, p = the password in PasswordEncryptor's form, as the data file keeps it. */
    void pwdLogin(Call call) throws JSONException {
        JSONObject account = call.server.account(call.param("m"));
        if (account == null) {
            call.fail("2001", "该号码不存在，请确认后重新输入");
        } else if (!account.getString("password").equals(call.param("p"))) {
            call.fail("2002", "服务密码错误，请重新输入");
        } else {
            JSONObject user = login(call, account);
            user.put("usd", account.optString("usd")).put("upm", account.optString("upm"));
        }
    }

    /** "Sends" a fresh six-digit code to the number: it is kept with the account until used. */
    void sendSmsCode(Call call) throws JSONException {
        JSONObject account = call.server.account(call.param("number"));
        if (account == null) {
            call.fail("2001", "该号码不存在，请确认后重新输入");
            return;
        }
        account.put("smsCode", call.server.randomDigits(6));
        call.ok(null);
    }

    void smsLogin(Call call) throws JSONException {
        JSONObject account = takeSmsCode(call);
        if (account != null) {
            login(call, account);
        }
    }

    /** m = number, p = the code sendSmsCode gave it; a code is good once. The account, or null when refused. */
    static JSONObject takeSmsCode(Call call) throws JSONException {
        JSONObject account = call.server.account(call.param("m"));
        if (account == null) {
            call.fail("2001", "该号码不存在，请确认后重新输入");
        } else if (account.optString("smsCode").isEmpty() || !account.optString("smsCode").equals(call.param("p"))) {
            call.fail("2003", "短信验证码错误或已失效");
        } else {
            account.remove("smsCode");
            return account;
        }
        return null;
    }

    void logout(Call call) throws JSONException {
        String token = call.cookie("xjcmtokenid");
        if (call.server.sessionNumber(token) == null) {
            call.fail("1001", "您尚未登录");
        } else {
            call.server.closeSession(token);
            call.ok(null);
        }
    }

    private JSONObject login(Call call, JSONObject account) throws JSONException {
        String token = call.server.openSession(account.getString("number"));
        call.setCookie("xjcmtokenid", token);
        call.setCookie("SmsNoPwdLoginCookie", call.server.randomDigits(16));
        call.setCookie("xjcmjsSSOCookie", call.server.randomDigits(16));
        JSONObject user = new JSONObject();
        for (String[] field : USER_FIELDS) {
            user.put(field[0], account.optString(field[1]));
        }
        user.put("androidCookie", token);
        call.ok(user);
        return user;
    }
}
