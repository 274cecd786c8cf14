/*
 * The second step of the password change confirms it with an SMS code. onCreate reads the oldPwd
 * and newPwd extras and registers an SMS receiver bound to handler7. The send button requests a
 * code for the stored mobile and starts a 30 second countdown. The confirm button reads the
 * entered code and sends the changePwd request, whose resolver also reports to handler7. onDestroy
 * cancels the countdown and unregisters the receiver.
 */
package com.lanvovia.xjmc.ui.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lanvovia.xjmc.MainApplication;
import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.broadcast.AutoMessageReceiver;
import com.lanvovia.xjmc.net.HttpJsonResolver;
import com.lanvovia.xjmc.net.TemplateUtils;
import com.lanvovia.xjmc.ui.activity.base.BaseActivity;
import com.lanvovia.xjmc.ui.resolver.SmsLoginResolver;
import com.lanvovia.xjmc.ui.resolver.SmsCodeCallback;
import com.lanvovia.xjmc.ui.widget.title.TitleButtonListener;
import com.lanvovia.xjmc.ui.widget.title.TitleWidget;

public class PwdModiSecActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener,
    TitleButtonListener {

  /**
   * 获取验证码
   */
  Button sendCodeButton;

  /**
   * 短信验证码确认
   */
  Button confirmButton;

  RelativeLayout progressLayout;

  /**
   * 标题栏
   */
  private TitleWidget titleWidget;

  /**
   * 短信验证码
   */
  EditText codeEdit;

  /**
   * 定时器
   */
  private CountDownTimer countDownTimer;

  /**
   * 清短信验证码图标
   */
  ImageView clearCodeIcon;

  /**
   * Both passwords come only from the launching intent. If either is missing, changePwd sends
   * nothing.
   */
  private String oldPwd;

  private String newPwd;

  /**
   * Shared by SmsCodeCallback, SmsLoginResolver and AutoMessageReceiver, so code replies, change
   * replies and received messages all go to PwdModiSecHandler.
   */
  private Handler handler7 = new PwdModiSecHandler(this);

  /**
   * 请求发送短信验证码
   * 
   * @param mobile
   *          手机号
   */
  private void requestSmsCode(String mobile) {
    String jsonParam = "jsonParam=[{\"dynamicURI\":\"/smsPwdLogin\",\"dynamicParameter\":{\"method\":\"sendSmsCode\",\"number\":\"@1\",\"getTempMobil\":\"@2\",\"busiNum\":\"@3\"},\"dynamicDataNodeName\":\"smsPwdLogin\"}]";

    // @1 gets the mobile number, and @2 and @3 are left empty.
    jsonParam = TemplateUtils.formatTemplate(jsonParam, mobile, "", "");

    HttpJsonResolver.sendGet(PwdModiSecActivity.this, jsonParam, new SmsCodeCallback(handler7));
  }

  /**
   * 修改密码
   */
  private void changePwd(String mobile, String smsCode) {

    if (TextUtils.isEmpty(oldPwd) || TextUtils.isEmpty(newPwd))
      return;

    // The confirm button is hidden while the request runs.
    confirmButton.setVisibility(View.GONE);
    progressLayout.setVisibility(View.VISIBLE);

    String jsonParam = "jsonParam=[{\"dynamicURI\":\"/smsPwdLogin\",\"dynamicParameter\":{\"method\":\"changePwd\",\"mobile\":\"@1\",\"busiNum\":\"@2\",\"smsCode\":\"@3\",\"checkOld\":\"@4\",\"oldPwd\":\"@5\",\"newPwd\":\"@6\"},\"dynamicDataNodeName\":\"smsPwdLogin\"}]";

    // Unlike the direct path in PwdModiAcitvity, mobile and smsCode are filled here. busiNum stays
    // empty and checkOld is "1".
    jsonParam = TemplateUtils.formatTemplate(jsonParam, mobile, "", smsCode, "1", oldPwd, newPwd);

    HttpJsonResolver.sendGet(PwdModiSecActivity.this, jsonParam, new SmsLoginResolver(handler7));
  }

  private void verifyCode() {
    String smsCode = codeEdit.getText().toString().trim();

    if (TextUtils.isEmpty(smsCode)) {
      showToast("短信验证码为空，请重新输入！");
    } else {
      // An empty mobile stops here silently, with no toast.
      String mobile = MainApplication.getInstance().getUserMobile();
      if (!TextUtils.isEmpty(mobile)) {
        changePwd(mobile, smsCode);
      }
    }
  }

  /** 发送短信验证码并开始30秒倒计时 */
  private void sendSmsCode() {
    String mobile = MainApplication.getInstance().getUserMobile();
    if (!TextUtils.isEmpty(mobile)) {
      requestSmsCode(mobile);
      // 30000L over 1000L ticks gives thirty one-second ticks. The timer is stored so
      // cancelCountDown can stop it.
      countDownTimer = new PwdModiSecCountDownTimer(this, 30000L, 1000L).start();
    }
  };

  // 取消倒计时
  private void cancelCountDown() {
    if (countDownTimer != null) {
      countDownTimer.cancel();
      // Nulling the field makes a second cancel do nothing.
      countDownTimer = null;
    }
  }

  private AutoMessageReceiver smsReceiver;

  /**
   * 注册短信接收者
   */
  public void registerSmsReceiver() {
    IntentFilter filter = new IntentFilter();
    filter.addAction("android.provider.Telephony.SMS_RECEIVED");
    // The highest priority asks to receive the broadcast before other receivers.
    filter.setPriority(Integer.MAX_VALUE);

    // The receiver is created once and reused across registrations.
    if (smsReceiver == null) {
      smsReceiver = new AutoMessageReceiver(handler7);
    }
    registerReceiver(smsReceiver, filter);
  }

  /**
   * 注销短信接收者
   */
  public void unregisterSmsReceiver() {
    if (smsReceiver != null) {
      unregisterReceiver(smsReceiver);
      // Nulling the field makes a later call skip unregisterReceiver.
      smsReceiver = null;
    }
  }

  @Override
  public void doTitleBtnEvent(View vid) {
    switch (vid.getId()) {
    case R.id.title_btn_back:
      finish();
      break;
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
    case R.id.pwdmodi_sms_code_send_btn:
      sendSmsCode();
      break;
    case R.id.pwdmodi_sms_code_confirm_btn:
      verifyCode();
      break;
    case R.id.pwdmodi_sms_code_del_text:
      codeEdit.setText("");
      break;
    default:
      break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_pwdmodi_sms_code);

    if(getIntent()!=null){
      Intent intent = getIntent();
      // getStringExtra returns null for an absent key, which changePwd treats as empty.
      oldPwd = intent.getStringExtra("oldPwd");
      newPwd = intent.getStringExtra("newPwd");
    }

    sendCodeButton = (Button) findViewById(R.id.pwdmodi_sms_code_send_btn);
    confirmButton = (Button) findViewById(R.id.pwdmodi_sms_code_confirm_btn);
    progressLayout = (RelativeLayout) findViewById(R.id.pwdmodi_progress_layout);
    titleWidget = (TitleWidget) findViewById(R.id.pwdmodi_title_widget);
    codeEdit = (EditText) findViewById(R.id.pwdmodi_sms_auth_code);
    clearCodeIcon = (ImageView) findViewById(R.id.pwdmodi_sms_code_del_text);

    codeEdit.addTextChangedListener(new TextWatcher() {

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

        clearCodeIcon.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);

      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });

    sendCodeButton.setOnClickListener(this);
    confirmButton.setOnClickListener(this);
    titleWidget.setTitleButtonEvents(this);
    clearCodeIcon.setOnClickListener(this);
    codeEdit.setOnFocusChangeListener(this);

    // Registered here and unregistered in onDestroy, so the receiver lasts for the whole screen.
    registerSmsReceiver();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    cancelCountDown();
    sendCodeButton.setEnabled(true);
    unregisterSmsReceiver();
  }

  @Override
  public void onFocusChange(View v, boolean hasFocus) {
    switch (v.getId()) {
    case R.id.pwdmodi_sms_auth_code:
      bindVisibility(Boolean.valueOf(hasFocus), clearCodeIcon, codeEdit);
      break;
    }
  }
}
