/*
 * Part of the stand-in backend (see BackendServer): the account's own requests — checkOldPwd and
 * changePwd (change the password), checkUser and resetPwd (forgotten password), queryClientInfo
 * (customer information, from the account's "info") and feedbackNew (the texts are kept in
 * memory, in arrival order). The app sends typed passwords in these requests; the data file keeps
 * them in the form the password login sends (PasswordEncryptor's: DES/CBC, then Base64), so they
 * are turned into that form here before they are compared or stored.
 */
package com.lanvovia.xjmc.stub;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AccountMethods {
    /** The feedback received: {number, content, time}. */
    final JSONArray feedback = new JSONArray();

    public void register(BackendServer server) {
        server.register("checkOldPwd", this::checkOldPwd);
        server.register("changePwd", this::changePwd);
        server.register("checkUser", this::checkUser);
        server.register("resetPwd", this::resetPwd);
        server.register("queryClientInfo", this::queryClientInfo);
        server.register("feedbackNew", this::feedbackNew);
    }

    /** The typed password in the stored form. */
    static String stored(String typed) {
        try {
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("xjmcc@pw".getBytes(StandardCharsets.UTF_8), "DES"),
                    new IvParameterSpec(new byte[] {1, 2, 3, 4, 5, 6, 7, 8}));
            return Base64.getEncoder().encodeToString(cipher.doFinal(typed.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Answers the failure and returns false unless the new password is six digits or more. */
    private static boolean validNewPassword(Call call, String typed) throws JSONException {
        if (!typed.matches("\\d{6,}")) {
            call.fail("2004", "新密码须为6位以上数字");
            return false;
        }
        return true;
    }

    /** The logged-in user's password against oldPwd. */
    void checkOldPwd(Call call) throws JSONException {
        JSONObject account = call.requireAccount();
        if (account == null) {
            return;
        }
        if (!account.getString("password").equals(stored(call.param("oldPwd")))) {
            call.fail("2002", "原密码错误，请重新输入");
        } else {
            call.ok(null);
        }
    }

    /**
     * The logged-in user's new password. checkOld "1" asks for oldPwd to be checked too; an smsCode
     * must be the one sendSmsCode gave the number (used once).
     */
    void changePwd(Call call) throws JSONException {
        JSONObject account = call.requireAccount();
        if (account == null) {
            return;
        }
        String smsCode = call.param("smsCode");
        if ("1".equals(call.param("checkOld")) && !account.getString("password").equals(stored(call.param("oldPwd")))) {
            call.fail("2002", "原密码错误，请重新输入");
        } else if (!smsCode.isEmpty() && !smsCode.equals(account.optString("smsCode"))) {
            call.fail("2003", "短信验证码错误或已失效");
        } else if (validNewPassword(call, call.param("newPwd"))) {
            account.remove("smsCode");
            account.put("password", stored(call.param("newPwd")));
            call.ok(null);
        }
    }

    /** Forgotten password, first step: the number must be a user's; it gets a code by SMS. */
    void checkUser(Call call) throws JSONException {
        JSONObject account = call.server.account(call.param("number"));
        if (account == null) {
            call.fail("2001", "该号码不存在，请确认后重新输入");
            return;
        }
        // ckeckSmsCode uses up smsCode; resetPwd takes the same code once more, as resetCode
        String code = call.server.randomDigits(6);
        account.put("smsCode", code).put("resetCode", code);
        call.ok(null);
    }

    /** Forgotten password, last step: m, the code checkUser sent it, and the new password. */
    void resetPwd(Call call) throws JSONException {
        JSONObject account = call.server.account(call.param("m"));
        if (account == null) {
            call.fail("2001", "该号码不存在，请确认后重新输入");
        } else if (account.optString("resetCode").isEmpty() || !account.optString("resetCode").equals(call.param("smsCode"))) {
            call.fail("2003", "短信验证码错误或已失效");
        } else if (validNewPassword(call, call.param("newPwd"))) {
            account.remove("resetCode");
            account.put("password", stored(call.param("newPwd")));
            call.ok(null);
        }
    }

    /** Name, number, city, time on the network, credit line and level, brand and plan. */
    void queryClientInfo(Call call) throws JSONException {
        JSONObject account = call.requireAccount();
        if (account == null) {
            return;
        }
        JSONObject info = account.optJSONObject("info");
        if (info == null) {
            call.fail("3002", "暂无该用户的客户资料");
            return;
        }
        call.ok(new JSONObject().put("name", account.optString("name")).put("mobile", account.getString("number"))
                .put("city", account.optString("userAreaName")).put("netTime", info.optString("netTime"))
                .put("creditLine", info.optString("creditLine")).put("creditLevel", info.optString("creditLevel"))
                .put("brand", account.optString("brandJbNumName")).put("combo", info.optString("combo")));
    }

    /** Keeps the text with the caller's number ("" when not logged in). */
    void feedbackNew(Call call) throws JSONException {
        String content = call.param("content").trim();
        if (content.isEmpty()) {
            call.fail("3001", "反馈内容不能为空");
            return;
        }
        JSONObject account = call.account();
        JSONObject entry = new JSONObject().put("number", account == null ? "" : account.getString("number"))
                .put("content", content).put("time", System.currentTimeMillis());
        feedback.put(entry);
        call.ok(null);
    }
}
