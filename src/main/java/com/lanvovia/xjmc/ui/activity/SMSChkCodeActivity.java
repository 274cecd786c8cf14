/*
 * Verifies an SMS code for the logged-in user's mobile number. Clicking the get-code button starts
 * a 30-second countdown. Clicking the submit area checks the input and sends a check request with
 * a loading animation, and the clear icon empties the field. Both request callbacks and the SMS
 * broadcast receiver post to one shared handler, and onDestroy releases the receiver and the
 * countdown.
 */
package com.lanvovia.xjmc.ui.activity;

import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanvovia.xjmc.MainApplication;
import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.broadcast.AutoMessageReceiver;
import com.lanvovia.xjmc.net.HttpJsonResolver;
import com.lanvovia.xjmc.net.TemplateUtils;
import com.lanvovia.xjmc.ui.activity.base.BaseActivity;
import com.lanvovia.xjmc.ui.resolver.SmsCodeCallback;
import com.lanvovia.xjmc.ui.resolver.SmsVerifyCallback;
import com.lanvovia.xjmc.ui.widget.title.TitleWidget;

/**
 * 短信验证码界面
 *
 */
public class SMSChkCodeActivity extends BaseActivity implements View.OnClickListener {
    EditText codeInput;
    Button getCodeButton;
    private LinearLayout submitLayout;
    /**
     * Compared with the get-code button's text on submit to tell whether a code was ever
     * requested.
     */
    private String defaultButtonText = "点击获取";
    ImageView clearImage;
    private CountDownTimer smsCountDown;
    ImageView loadingImage;
    private AutoMessageReceiver smsReceiver;
    AnimationDrawable loadingAnimation;
    /**
     * Shared by both request callbacks and the SMS receiver, so every result arrives here as a
     * message.
     */
    private final Handler handler = new SmsCodeHandler(this);

    /**
     * 获取验证码
     */
    void requestSmsCode(String phone) {
        // The array supplies one value for each of the template's @1 to @3 slots: the phone
        // number, then two empty strings.
        HttpJsonResolver.sendGet(this, TemplateUtils.formatTemplate("jsonParam=[{\"dynamicURI\":\"/smsPwdLogin\",\"dynamicParameter\":{\"method\":\"sendSmsCode\",\"number\":\"@1\",\"getTempMobil\":\"@2\",\"busiNum\":\"@3\"},\"dynamicDataNodeName\":\"smsPwdLogin\"}]",
                new String[]{phone, "", ""}), new SmsCodeCallback(handler));

    }

    /**
     * 校验验证码
     */
    private void verifySmsCode(String phone, String smsCode) {
        // The loading image is shown and animated before the request is sent, so loadingAnimation
        // must already have been set by initViews.
        loadingImage.setVisibility(View.VISIBLE);
        loadingAnimation.start();
        HttpJsonResolver.sendGet(this, TemplateUtils.formatTemplate("jsonParam=[{\"dynamicURI\":\"/smsPwdLogin\",\"dynamicParameter\":{\"method\":\"ckeckSmsCode\",\"m\":\"@1\",\"p\":\"@2\",},\"dynamicDataNodeName\":\"ckeckSmsCode_node\"}]",
                new String[]{phone, smsCode}), new SmsVerifyCallback(handler));
    }

    /**
     * A static bridge that lets other classes in the package trigger the code request on a given
     * activity.
     */
    static void requestSmsCode(SMSChkCodeActivity activity, String phone) {
        activity.requestSmsCode(phone);
    }

    private void initViews() {
        codeInput = (EditText) findViewById(R.id.login_chkCode);
        getCodeButton = (Button) findViewById(R.id.login_getChkCode_btn);
        submitLayout = (LinearLayout) findViewById(R.id.submitlayout);
        clearImage = (ImageView) findViewById(R.id.chkCodeClear);
        getCodeButton.setOnClickListener(this);
        submitLayout.setOnClickListener(this);
        loadingImage = (ImageView) findViewById(R.id.checkloading);
        // The image's drawable must be an AnimationDrawable, or this cast throws
        // ClassCastException.
        loadingAnimation = (AnimationDrawable) loadingImage.getDrawable();
        TitleWidget titleWidget = (TitleWidget) findViewById(R.id.sms_check_title);
        titleWidget.setTitleButtonEvents(new SmsTitleListener(this));
        codeInput.addTextChangedListener(new SmsInputWatcher(this));
        clearImage.setOnClickListener(this);
    }

    private void startCountDown() {
        // No countdown starts when no mobile number is stored. A running timer is cancelled first
        // so two never tick together. 30000 ms with a 1000 ms interval gives about 30 ticks.
        if (!TextUtils.isEmpty(MainApplication.getInstance().getUserMobile())) {
            if (smsCountDown != null) {
                smsCountDown.cancel();
            }
            smsCountDown = new SmsCountDownTimer(this, 30000, 1000);
            smsCountDown.start();
        }
    }


    /**
     * 注册广播接收器
     */
    public void registerSmsReceiver() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
        // Gets the highest possible priority, so this receiver comes first among receivers of the
        // ordered SMS_RECEIVED broadcast.
        intentFilter.setPriority(Integer.MAX_VALUE);
        // Reuses an existing receiver instance rather than creating a second one.
        if (smsReceiver == null) {
            smsReceiver = new AutoMessageReceiver(handler);
        }
        registerReceiver(smsReceiver, intentFilter);
    }

    /**
     * 注销广播接收器
     */
    public void unregisterSmsReceiver() {
        if (smsReceiver != null) {
            unregisterReceiver(smsReceiver);
            // Cleared so that a repeated call does nothing instead of unregistering twice.
            smsReceiver = null;
        }
    }


    @Override
    public void onBackPressed() {
        // The result code is set before super.onBackPressed, which finishes the activity.
        setResult(10116);
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        if (v == getCodeButton) {
            startCountDown();
        } else if (v == submitLayout) {
            if (TextUtils.isEmpty(codeInput.getText())) {
                MainApplication.getInstance().showLongToast(getString(R.string.input_retrieve_password_code));
                return;
            }
            if (defaultButtonText.equals(getCodeButton.getText())) {
                MainApplication.getInstance().showLongToast(getString(R.string.input_sms_code));
                return;
            }

            // Verification uses the stored user mobile, not a number typed on this screen.
            verifySmsCode(MainApplication.getInstance().getUserMobile(), codeInput.getText().toString());
        } else if (v == clearImage) {
            codeInput.setText("");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the base class sees the login requirement during its own
        // onCreate.
        setLoginRequired(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sms_check_layout);
        initViews();
        registerSmsReceiver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here, together with cancelling the timer, stops broadcasts and ticks from
        // reaching a destroyed activity.
        unregisterSmsReceiver();
        if (smsCountDown != null) {
            smsCountDown.cancel();
        }
    }

}
