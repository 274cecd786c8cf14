/*
 * A password change form validates three numeric password fields, checks the first field's text
 * with the server, and then sends the change either directly or through an SMS-confirmed step.
 * submitForm stores the field texts in newPwd and confirmPwd and calls checkOldPwd. Both
 * checkOldPwd and changePwd hide the submit button behind a progress layout and send requests
 * whose resolvers carry handler. handleHandlerMessage restores the button for every message and
 * branches on message codes: 10011 with result "1" continues the change, and 100110 with result
 * "1" offers a relogin dialog. onActivityResult opens login when the SMS screen returns 301.
 */
package com.lanvovia.xjmc.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lanvovia.xjmc.MainApplication;
import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.model.UserInfo;
import com.lanvovia.xjmc.net.HttpJsonResolver;
import com.lanvovia.xjmc.net.TemplateUtils;
import com.lanvovia.xjmc.ui.activity.base.BaseActivity;
import com.lanvovia.xjmc.ui.activity.login.LoginActivity;
import com.lanvovia.xjmc.ui.resolver.SmsLoginResolver;
import com.lanvovia.xjmc.ui.resolver.PwdLoginResolver;
import com.lanvovia.xjmc.ui.widget.title.TitleButtonListener;
import com.lanvovia.xjmc.ui.widget.title.TitleWidget;
import com.lanvovia.xjmc.utils.ConfirmDialog;
import com.lanvovia.xjmc.utils.DialogUtils;

public class PwdModiAcitvity extends BaseActivity implements View.OnClickListener,
    View.OnFocusChangeListener, TitleButtonListener {

  /**
   * 标题栏
   */
  private TitleWidget titleWidget;

  /**
   * 旧密码
   */
  private EditText oldPwdEdit;

  /**
   * 新密码
   */
  private EditText newPwdEdit;

  /**
   * 确认密码
   */
  private EditText confirmPwdEdit;

  /**
   * 提交按钮
   */
  private Button submitButton;

  /**
   * 清每个输入框内容的图标
   */
  ImageView clearOldIcon;
  ImageView clearNewIcon;
  ImageView clearConfirmIcon;

  // 输入的旧密码与新密码
  private String newPwd;

  /**
   * Holds the trimmed text of newPwdEdit, kept in a field so the later reply can still read it.
   */
  private String confirmPwd;

  /**
   * Shown in place of submitButton while a request is outstanding.
   */
  private RelativeLayout progressLayout;

  /**
   * Checks the fields in order: each must be non-empty and at least 6 characters after trimming,
   * and the second and third must match. The first failure shows its toast and stops. For example,
   * 123456 followed by 654321 twice passes and calls checkOldPwd("123456"), while a third field of
   * 65432 stops at its length check.
   */
  private void submitForm() {

    newPwd = oldPwdEdit.getText().toString().trim();
    if (TextUtils.isEmpty(newPwd)) {
      showToast(this.getResources().getString(R.string.new_pwd_empty));
      return;
    }

    if (newPwd.length() < 6) {
      showToast(this.getResources().getString(R.string.new_pwd_less_sex));
      return;
    }

    confirmPwd = newPwdEdit.getText().toString().trim();
    if (TextUtils.isEmpty(confirmPwd)) {
      showToast(this.getResources().getString(R.string.new_pwd_commit_empty));
      return;
    }
    if (confirmPwd.length() < 6) {
      showToast(this.getResources().getString(R.string.new_pwd_commit_less_sex));
      return;
    }

    String confirm = confirmPwdEdit.getText().toString().trim();
    if (TextUtils.isEmpty(confirm)) {
      showToast(this.getResources().getString(R.string.new_pwd_confirm_empty));
      return;
    }
    if (confirm.length() < 6) {
      showToast(this.getResources().getString(R.string.new_pwd_confirm_less_sex));
      return;
    }

    if (!confirmPwd.equals(confirm)) {
      showToast(this.getResources().getString(R.string.new_pwd_commit_confirm_not_equal));
      return;
    }

    checkOldPwd(newPwd);

  }

  /**
   * 清空输入框内容
   * 
   * @param editText
   */
  private void clearText(EditText editText) {
    if (editText != null) {
      editText.setText("");
    }
  }

  /**
   * 验证旧密码
   * 
   * @param pwd
   */
  private void checkOldPwd(String pwd) {

    // Nothing is sent without a user or a mobile number, and the submit button then stays visible.
    if (user != null) {

      String mobile = user.getMobile();

      if (!TextUtils.isEmpty(mobile)) {
        submitButton.setVisibility(View.GONE);
        progressLayout.setVisibility(View.VISIBLE);

        String jsonParam = "jsonParam=[{\"dynamicURI\":\"/smsPwdLogin\",\"dynamicParameter\":{\"method\":\"checkOldPwd\",\"mobile\":\"@1\",\"oldPwd\":\"@2\"},\"dynamicDataNodeName\":\"smsPwdLogin\"}]";

        // The @1 and @2 placeholders line up with mobile and pwd in this call.
        jsonParam = TemplateUtils.formatTemplate(jsonParam, mobile, pwd);

        HttpJsonResolver.sendGet(
          PwdModiAcitvity.this, jsonParam, new PwdLoginResolver(handler));
      }
    }
  }

  /**
   * 修改密码
   */
  private void changePwd(String oldPwd, String newPwd) {

    // Empty input returns before the button is hidden, so the form stays usable.
    if (TextUtils.isEmpty(oldPwd) || TextUtils.isEmpty(newPwd))
      return;

    submitButton.setVisibility(View.GONE);
    progressLayout.setVisibility(View.VISIBLE);

    String jsonParam = "jsonParam=[{\"dynamicURI\":\"/smsPwdLogin\",\"dynamicParameter\":{\"method\":\"changePwd\",\"mobile\":\"@1\",\"busiNum\":\"@2\",\"smsCode\":\"@3\",\"checkOld\":\"@4\",\"oldPwd\":\"@5\",\"newPwd\":\"@6\"},\"dynamicDataNodeName\":\"smsPwdLogin\"}]";

    // Here mobile, busiNum and smsCode are left empty and checkOld is "1". PwdModiSecActivity
    // sends the same request with mobile and smsCode filled.
    jsonParam = TemplateUtils.formatTemplate(jsonParam, "", "", "", "1", oldPwd, newPwd);

    HttpJsonResolver.sendGet(PwdModiAcitvity.this, jsonParam,
      new SmsLoginResolver(handler));
  }

  @Override
  public void handleHandlerMessage(Message msg) {
    super.handleHandlerMessage(msg);

    int what = msg.what;
    Object obj = msg.obj;

    // Reset before branching, so every reply, including codes 99999 and 88888, brings the submit
    // button back.
    submitButton.setVisibility(View.VISIBLE);
    progressLayout.setVisibility(View.GONE);

    if (what == 99999) {
      showToast(getString(R.string.http_listen_server_response_timeout));
    } else if (what == 88888) {
      showToast(getString(R.string.http_error));
    } else if (what == 10011) {
      if (obj instanceof String) {
        String result = (String) obj;
        // Any result other than "1" is shown to the user as the toast text.
        if (result.equals("1")) {
          // 验证成功，修改密码
          if (!TextUtils.isEmpty(newPwd) && !TextUtils.isEmpty(confirmPwd)) {
            if (user.getClientLoginState() != 0) {
              // Logged in with the password: an SMS code confirms the change, as for the bill
              // detail; PwdModiSecActivity answers 301 once the password is changed.
              Bundle bundle = new Bundle();
              // The extras carry the first field's text as oldPwd and the second field's as
              // newPwd, the keys PwdModiSecActivity reads in onCreate.
              bundle.putString("oldPwd", newPwd);
              bundle.putString("newPwd", confirmPwd);
              launchActivityForResult(PwdModiSecActivity.class, bundle, 301);
            } else {
              // With clientLoginState 0, the change is sent directly, without an SMS code.
              changePwd(newPwd, confirmPwd);
            }
          }
        } else {
          showToast(result);
        }

      }
    } else if (what == 100110) {
      if (obj instanceof String) {
        String result = (String) obj;
        if (result.equals("1")) {
          final ConfirmDialog dialog =
            new ConfirmDialog(getResources().getString(R.string.relogin_confirm_dialog_remind));
          // The positive button goes through PwdModiToLoginListener, and key events through
          // PwdModiKeyListener.
          dialog.setPositiveListener(new PwdModiToLoginListener(this, dialog));
          dialog.setOnKeyListener(new PwdModiKeyListener(this));

          DialogUtils.showConfirmDialog(PwdModiAcitvity.this, dialog);
        } else {
          showToastResource(R.string.no_relogin_remind);
        }
      }
    }
  }

  @Override
  protected void onLoginSucceeded(UserInfo userInfo) {
    super.onLoginSucceeded(userInfo);

    if (userInfo != null) {
      // Keeps the previous user when login reports null.
      user = userInfo;
    }
  }

  @Override
  public void doTitleBtnEvent(View vid) {
    switch (vid.getId()) {
    case R.id.title_btn_back:
      finish();
      break;

        default:
      break;
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only resultCode is compared, so any child returning 301 ends this screen. finish is called
    // before LoginActivity is opened.
    if (resultCode == 301) {
      finish();
      launchActivity(this, LoginActivity.class);

    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
    case R.id.pwdmodi_btn_commit:
      submitForm();
      break;
    case R.id.pwdmodi_del_old_pwd:
      clearText(oldPwdEdit);
      break;
    case R.id.pwdmodi_del_new_pwd:
      clearText(newPwdEdit);
      break;
    case R.id.pwdmodi_del_new_pwd_again:
      clearText(confirmPwdEdit);
      break;
    default:
      break;
    }
  }

  /**
   * Set in onCreate from MainApplication and replaced on login. checkOldPwd and the
   * clientLoginState check both read it.
   */
  private UserInfo user;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    setLoginRequired(true);

    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_pwdmodi);

    user = MainApplication.getInstance().getUserInfo();

    clearOldIcon = (ImageView) findViewById(R.id.pwdmodi_del_old_pwd);
    clearNewIcon = (ImageView) findViewById(R.id.pwdmodi_del_new_pwd);
    clearConfirmIcon = (ImageView) findViewById(R.id.pwdmodi_del_new_pwd_again);

    oldPwdEdit = (EditText) findViewById(R.id.pwdmodi_old_pwd);
    // Numeric password input gives these fields a digit keyboard and masks their text.
    oldPwdEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);

    newPwdEdit = (EditText) findViewById(R.id.pwdmodi_new_pwd);
    newPwdEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);

    confirmPwdEdit = (EditText) findViewById(R.id.pwdmodi_new_pwd_again);
    confirmPwdEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);

    titleWidget = (TitleWidget) findViewById(R.id.pwdmodi_title_widget);
    submitButton = (Button) findViewById(R.id.pwdmodi_btn_commit);
    progressLayout = (RelativeLayout) findViewById(R.id.pwdmodi_progress_layout);

    clearOldIcon.setOnClickListener(this);
    clearNewIcon.setOnClickListener(this);
    clearConfirmIcon.setOnClickListener(this);
    submitButton.setOnClickListener(this);

    titleWidget.setTitleButtonEvents(this);

    oldPwdEdit.setOnFocusChangeListener(this);
    newPwdEdit.setOnFocusChangeListener(this);
    confirmPwdEdit.setOnFocusChangeListener(this);

    // Each watcher shows its clear icon only while its field has text.
    oldPwdEdit.addTextChangedListener(new TextWatcher() {

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        clearOldIcon.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });

    newPwdEdit.addTextChangedListener(new TextWatcher() {

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        clearNewIcon.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });

    confirmPwdEdit.addTextChangedListener(new TextWatcher() {

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        clearConfirmIcon.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });

  }

  @Override
  public void onFocusChange(View v, boolean hasFocus) {
    switch (v.getId()) {
    case R.id.pwdmodi_old_pwd:
      bindVisibility(Boolean.valueOf(hasFocus), clearOldIcon, oldPwdEdit);
      break;
    case R.id.pwdmodi_new_pwd:
      bindVisibility(Boolean.valueOf(hasFocus), clearNewIcon, newPwdEdit);
      break;
    case R.id.pwdmodi_new_pwd_again:
      bindVisibility(Boolean.valueOf(hasFocus), clearConfirmIcon, confirmPwdEdit);
      break;
    }
  }

}
