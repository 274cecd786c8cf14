/*
 * Base activity that adds itself to AppManager in onCreate and removes itself in finish. It offers
 * helpers to start activities and show toasts, and it routes handler messages to
 * handleHandlerMessage. requireLogin starts LoginActivity for a result when nobody is logged in.
 * On result code 100, onActivityResult passes the returned user to onLoginResult, which calls
 * onLoginSucceeded only for request code 0, the code checkLogin uses.
 */
package com.lanvovia.xjmc.ui.activity.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.lanvovia.xjmc.MainApplication;
import com.lanvovia.xjmc.common.AppLogger;
import com.lanvovia.xjmc.common.AppManager;
import com.lanvovia.xjmc.model.UserInfo;
import com.lanvovia.xjmc.ui.activity.ActivityNavigator;
import com.lanvovia.xjmc.ui.activity.login.LoginActivity;
import com.lanvovia.xjmc.ui.widget.UiLoadingLayout;

public class BaseActivity extends Activity {
    private final static String TAG = BaseActivity.class.getSimpleName();

    /**
     * onCreate reads this only once, so a subclass must set it before super.onCreate runs.
     */
    protected boolean loginRequired; // 是否必须登录，默认false

    public Dialog loadingDialog;

    public UiLoadingLayout loadingLayout;

    @SuppressLint("HandlerLeak")
    public Handler handler = new BaseActivityHandler(this);

    protected void launchActivity(Context from, Class<?> to, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(this, to);
        if (bundle != null) {
            // 需要传递参数值
            intent.putExtras(bundle);
        }
        this.startActivity(intent);
    }

    /**
     * 必须要登录后才能使用的功能调用此方法，未登录时跳转到登录界面
     *
     * @param requestCode 请求码
     */
    public void requireLogin(int requestCode) {
        // When already logged in nothing is started and no result comes back, so callers must not
        // wait for onActivityResult in that case.
        boolean isLoggedIn = MainApplication.getInstance().isLoggedIn();
        if (!isLoggedIn) {
            startActivityForResult(new Intent(this, LoginActivity.class), requestCode);
        }
    }

    /**
     * 登录成功时调用
     *
     * @param user 登录成功后传递过来的用户对象
     */
    protected void onLoginSucceeded(UserInfo user) {
        // 由子类覆盖此方法具体实现
    }

    protected void onLoginResult(UserInfo user, int requestCode, int resultCode) {
        // Only request code 0 with result 100 counts as a login here, so a requireLogin call with
        // another code reaches onLoginSucceeded only if a subclass overrides this method.
        if (requestCode == 0 && resultCode == 100) {
            onLoginSucceeded(user);
        }
    }

    protected void launchActivityForResult(Class<?> to, Bundle bundle, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(this, to);
        if (bundle != null) {
            // 需要传递参数值
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    public void launchActivity(Context from, Class<?> to) {
        launchActivity(from, to, null);
    }

    public void handleHandlerMessage(Message msg) {
    }

    /**
     * Called when result 100 arrives without a UserInfo extra; the default answer finishes the
     * activity.
     */
    protected boolean shouldFinishOnResult(int requestCode, int resultCode, Intent data) {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result 100 without a UserInfo under loginUserBean, e.g. a null data intent, finishes
        // this activity unless shouldFinishOnResult returns false. Any other result code goes to
        // the superclass.
        if (resultCode == 100) {
            if (data != null && data.getSerializableExtra("loginUserBean") instanceof UserInfo) {
                UserInfo userInfo = (UserInfo) data.getSerializableExtra("loginUserBean");
                onLoginResult(userInfo, requestCode, resultCode);
            } else if (shouldFinishOnResult(requestCode, resultCode, data)) {
                finish();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void showToast(String text) {
        if (!TextUtils.isEmpty(text)) {
            Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
        }
    }

    public void showToastResource(int verCodeNull) {
        // Unlike showToast this has no empty check; getString throws for an id that is not a
        // string resource.
        Toast.makeText(this, getString(verCodeNull),
                Toast.LENGTH_SHORT).show();
    }

    public void bindVisibility(Object param, View clearBtn, EditText editText) {
        if (param == null || clearBtn == null)
            return;

        // An Integer is read as text length, e.g. 3 shows the clear button and 0 hides it. A
        // Boolean is read as focus: the button shows only while the field is focused and holds
        // text. Other types change nothing.
        if (param instanceof Integer) {
            if (((Integer) param) > 0) {
                clearBtn.setVisibility(View.VISIBLE);
            } else {
                clearBtn.setVisibility(View.GONE);
            }
        } else if (param instanceof Boolean) {
            boolean hasFocus = (Boolean) param;
            if (hasFocus && editText.getText().length() > 0) {
                clearBtn.setVisibility(View.VISIBLE);
            } else {
                clearBtn.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 检查用户是否已经登录，如果没有登录，跳转到登录界面，否则不处理
     */
    protected void checkLogin() {
        requireLogin(0);
    }

    protected void setLoginRequired(boolean b) {
        this.loginRequired = b;
    }

    @Override
    public void finish() {
        AppManager.getInstance().removeActivity(this);
        super.finish();
    }

    protected void handleSchemePath() {
        // The path is upper-cased and must parse as an integer code, e.g. "12" opens code 12; a
        // non-numeric path throws inside openSchemePath and is only logged.
        String path = getIntent().getStringExtra("Schme_Path");
        if (!TextUtils.isEmpty(path)) {
            openSchemePath(path.toUpperCase());
        }
    }

    protected void openSchemePath(String path) {
        try {
            ActivityNavigator.startActivityByCode(this, Integer.parseInt(path), null);
        } catch (Exception ex) {
            AppLogger.debug(TAG, ex.getMessage());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);

        setLoginRequired(loginRequired);
        if (loginRequired) {
            checkLogin();
        }
    }
}
