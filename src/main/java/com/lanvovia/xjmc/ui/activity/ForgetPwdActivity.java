/*
 * Resets a forgotten password in three requests on one screen, each sent to smsPwdLogin with its
 * reply going to forgetHandler. submit validates the single input field according to step and
 * sends checkUser, ckeckSmsCode or resetPwd. step only advances when onFirstStepSucceeded or
 * onSecondStepSucceeded is called, and each of these relabels that same field. The mobile and the
 * code entered earlier are kept because later requests repeat them. A countdown runs while a code
 * is awaited, and an SMS receiver registered in onCreate is given the same handler until
 * onDestroy.
 */
package com.lanvovia.xjmc.ui.activity;

import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.broadcast.AutoMessageReceiver;
import com.lanvovia.xjmc.net.HttpJsonResolver;
import com.lanvovia.xjmc.net.TemplateUtils;
import com.lanvovia.xjmc.ui.activity.base.BaseActivity;
import com.lanvovia.xjmc.ui.resolver.CheckUserResolver;
import com.lanvovia.xjmc.ui.resolver.ResetPwdResolver;
import com.lanvovia.xjmc.ui.resolver.SmsVerifyCallback;
import com.lanvovia.xjmc.ui.widget.title.TitleButtonListener;
import com.lanvovia.xjmc.ui.widget.title.TitleWidget;

/**
 * 找回密码：第一步校验号码并下发短信验证码，第二步校验验证码，第三步设置新密码。
 */
public class ForgetPwdActivity extends BaseActivity implements View.OnClickListener, TitleButtonListener {

    /**
     * 当前步骤：1 输入号码，2 等待短信验证码，3 设置新密码
     */
    int step = 1;

    /**
     * 提交按钮与提交中的进度提示
     */
    View submitView;
    View progressView;

    /**
     * 获取（重新获取）验证码按钮
     */
    Button checkCodeButton;

    /**
     * 每一步的输入框（号码、验证码、新密码）
     */
    EditText inputEdit;

    private EditText confirmEdit;
    private TextView inputLabel;
    private View confirmLayout;

    /**
     * Set in step one and reused by checkSmsCode, resetPwd and the resend button.
     */
    private String mobile;
    /**
     * Set in step two and sent again with the new password in step three.
     */
    private String smsCode;

    /**
     * At most one timer is referenced; startCountDown cancels the previous one before starting
     * another.
     */
    private CountDownTimer countDownTimer;
    private AutoMessageReceiver smsReceiver;

    private Handler forgetHandler = new ForgetPwdHandler(this);

    /** 校验号码并下发短信验证码 */
    private void checkUser(String number) {
        String jsonParam = "jsonParam=[{\"dynamicURI\":\"/smsPwdLogin\",\"dynamicParameter\":{\"method\":\"checkUser\",\"number\":\"@1\"},\"dynamicDataNodeName\":\"smsPwdLogin\"}]";
        HttpJsonResolver.sendGet(this, TemplateUtils.formatTemplate(jsonParam, number), new CheckUserResolver(forgetHandler));
    }

    /** 校验短信验证码 */
    private void checkSmsCode(String code) {
        String jsonParam = "jsonParam=[{\"dynamicURI\":\"/smsPwdLogin\",\"dynamicParameter\":{\"method\":\"ckeckSmsCode\",\"m\":\"@1\",\"p\":\"@2\"},\"dynamicDataNodeName\":\"ckeckSmsCode_node\"}]";
        HttpJsonResolver.sendGet(this, TemplateUtils.formatTemplate(jsonParam, mobile, code), new SmsVerifyCallback(forgetHandler));
    }

    /** 重置密码 */
    private void resetPwd(String newPwd) {
        String jsonParam = "jsonParam=[{\"dynamicURI\":\"/smsPwdLogin\",\"dynamicParameter\":{\"method\":\"resetPwd\",\"m\":\"@1\",\"smsCode\":\"@2\",\"newPwd\":\"@3\"},\"dynamicDataNodeName\":\"resetPwd_node\"}]";
        HttpJsonResolver.sendGet(this, TemplateUtils.formatTemplate(jsonParam, mobile, smsCode, newPwd), new ResetPwdResolver(forgetHandler));
    }

    private void showProgress() {
        submitView.setVisibility(View.GONE);
        progressView.setVisibility(View.VISIBLE);
    }

    private void startCountDown() {
        // Cancelling first keeps a resend from leaving an older timer running alongside the new
        // one.
        cancelCountDown();
        countDownTimer = new ForgetPwdCountDownTimer(this, 30000L, 1000L).start();
    }

    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private void submit() {
        String text = inputEdit.getText().toString().trim();
        if (step == 1) {
            // Only the length is checked: 10 characters are rejected, while 11 or more characters
            // of any kind pass.
            if (text.length() < 11) {
                showToastResource(R.string.mobile_format_error);
                return;
            }
            mobile = text;
            showProgress();
            checkUser(mobile);
        } else if (step == 2) {
            if (TextUtils.isEmpty(text)) {
                showToastResource(R.string.hint_sms_code);
                return;
            }
            smsCode = text;
            showProgress();
            checkSmsCode(smsCode);
        } else {
            // Passwords under 6 characters are refused before the confirm field is compared.
            if (text.length() < 6) {
                showToastResource(R.string.pwd_format_error);
                return;
            }
            // Both fields are compared after trimming, so surrounding spaces do not cause a
            // mismatch.
            if (!text.equals(confirmEdit.getText().toString().trim())) {
                showToastResource(R.string.new_pwd_commit_confirm_not_equal);
                return;
            }
            showProgress();
            // The new password is passed straight to the request and never stored in a field.
            resetPwd(text);
        }
    }

    /** 号码校验通过，验证码已下发：进入第二步 */
    void onFirstStepSucceeded() {
        // step changes here and not in submit, so a failed check leaves the step as it was and the
        // next tap repeats the same request.
        step = 2;
        inputLabel.setText(R.string.forget_pwd_code_label);
        // The number typed in step one is cleared so the field can take the code.
        inputEdit.setText("");
        inputEdit.setHint(R.string.hint_sms_code);
        checkCodeButton.setVisibility(View.VISIBLE);
        startCountDown();
    }

    /** 验证码校验通过：进入第三步 */
    void onSecondStepSucceeded() {
        step = 3;
        // The code has been accepted, so the resend countdown is no longer needed.
        cancelCountDown();
        checkCodeButton.setVisibility(View.GONE);
        inputLabel.setText(R.string.forget_pwd_new_label);
        inputEdit.setText("");
        inputEdit.setHint(R.string.hint_login_password);
        inputEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        confirmLayout.setVisibility(View.VISIBLE);
        ((Button) submitView).setText(R.string.pub_confirm);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm_btn:
                submit();
                break;
            case R.id.afresh_ver_num:
                // 重新下发验证码
                checkUser(mobile);
                // The countdown restarts from the beginning with each resend; the submit button is
                // not hidden for this request.
                startCountDown();
                break;
            default:
                break;
        }
    }

    @Override
    public void doTitleBtnEvent(View v) {
        switch (v.getId()) {
            case R.id.title_btn_back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pwd_anew_setting);

        ((TitleWidget) findViewById(R.id.pwd_anew_title)).setTitleButtonEvents(this);
        inputLabel = (TextView) findViewById(R.id.set_password_reset_one);
        inputEdit = (EditText) findViewById(R.id.edit_fir);
        checkCodeButton = (Button) findViewById(R.id.afresh_ver_num);
        confirmLayout = findViewById(R.id.sec_layout);
        confirmEdit = (EditText) findViewById(R.id.edit_sec);
        submitView = findViewById(R.id.confirm_btn);
        progressView = findViewById(R.id.confing_btn);

        submitView.setOnClickListener(this);
        checkCodeButton.setOnClickListener(this);

        // 收到10086的验证码短信时自动填入（第二步）
        IntentFilter filter = new IntentFilter();
        // Incoming SMS broadcasts are delivered in priority order, and the maximum priority puts
        // this receiver ahead of lower ones.
        filter.addAction("android.provider.Telephony.SMS_RECEIVED");
        filter.setPriority(Integer.MAX_VALUE);
        // The receiver is given forgetHandler, the same handler that receives the request replies.
        smsReceiver = new AutoMessageReceiver(forgetHandler);
        registerReceiver(smsReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the timer keeps it from ticking into a destroyed activity.
        cancelCountDown();
        // The null check and reset keep a second pass from unregistering the receiver twice.
        if (smsReceiver != null) {
            unregisterReceiver(smsReceiver);
            smsReceiver = null;
        }
    }
}
