/*
 * Reacts to each edit of the login screen's account field by looking up a stored encrypted
 * password for the typed number through LoginAccount. In password mode it fills, clears or leaves
 * the password field. In SMS mode it only stages the password in the activity's savedPasswordText,
 * which toggleLoginMode restores when the user switches back to password mode. It reads and writes
 * LoginActivity's package-visible fields, so it must be attached only after initViews has found
 * those views.
 */
package com.lanvovia.xjmc.ui.activity.login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.lanvovia.xjmc.ui.activity.login.store.LoginAccount;
import com.lanvovia.xjmc.utils.PasswordEncryptor;

/**
 * 账号输入框文本变化监听器
 */
class AccountTextWatcher implements TextWatcher {

    final LoginActivity activity;

    AccountTextWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    public void beforeTextChanged(CharSequence s, int start,
                                  int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start,
                              int before, int count) {
    }

    public void afterTextChanged(Editable s) {
        final int length = s.length();
        // The text length is passed to the activity's bindVisibility together with the account
        // clear icon, so that icon's state follows every edit.
        activity.bindVisibility(length, activity.clearAccountIcon, null);

        if (!activity.isSmsLogin) {

            // In password mode an emptied account field leaves the password field as it is.
            if (length > 0) {
                String mobile = s.toString();
                String encryptPwd = LoginAccount.getInstance(activity)
                        .getSecretPwd(mobile);
                if (!TextUtils.isEmpty(encryptPwd)) {
                    String decryptPwd = PasswordEncryptor
                            .decrypt(encryptPwd);
                    // If the number equals the text seen at the previous edit and the field
                    // already shows the decrypted stored password, the field is cleared instead of
                    // filled again.
                    if (!TextUtils.isEmpty(activity.lastAccountText)
                            && activity.lastAccountText
                            .equals(mobile)
                            && decryptPwd
                            .equals(activity.passwordInput.getText()
                                    .toString())) {

                        activity.passwordInput.setText("");
                    } else {
                        // The cursor goes to the end of the filled password and focus moves there,
                        // so the user can log in or keep typing.
                        activity.passwordInput.setText(decryptPwd);
                        activity.passwordInput.setSelection(decryptPwd
                                .length());
                        activity.passwordInput.requestFocus();
                    }
                } else {
                    // A number with no stored password clears the field, so a password shown for
                    // an earlier number does not stay.
                    activity.passwordInput.setText("");
                }
            }
        } else {
            // In SMS mode the field holds the verification code, so the looked-up password only
            // goes to savedPasswordText. Unlike password mode, this branch also runs when the
            // account text is empty.
            String mobile = s.toString();
            String encryptPwd = LoginAccount.getInstance(activity)
                    .getSecretPwd(mobile);
            if (!TextUtils.isEmpty(encryptPwd)) {
                String decryptPwd = PasswordEncryptor
                        .decrypt(encryptPwd);
                if (!TextUtils.isEmpty(activity.lastAccountText)
                        && activity.lastAccountText
                        .equals(mobile)
                        && decryptPwd
                        .equals(activity.passwordInput.getText()
                                .toString())) {

                    activity.savedPasswordText = "";
                } else {
                    activity.savedPasswordText = decryptPwd;
                }
            } else {
                activity.savedPasswordText = "";
            }
        }

        // Recorded only after the comparisons above, so they compare against the previous edit's
        // text.
        activity.lastAccountText = s.toString();
        // Eleven characters is the minimum length attemptLogin accepts, and reaching it closes the
        // history dropdown.
        if (s.length() == 11) activity.accountInput.dismissDropDown();

    }
}
