/*
 * Activity that shows one web page in a CustomWebView, taking the URL, login requirement and share
 * settings from its Intent extras. onCreate reads the extras, sets up the title bar and back
 * button, and loads the page at once unless login is required and the user is logged out; in that
 * case onLoginResult copies cookies, registers the JavaScript bridges and loads it. Sharing goes
 * through ShareActivity, and its result is reported to the page by calling a JavaScript function
 * named in the extras.
 */
package com.lanvovia.xjmc.ui.activity.webview;

import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.lanvovia.xjmc.MainApplication;
import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.model.UserInfo;
import com.lanvovia.xjmc.ui.activity.base.BaseActivity;
import com.lanvovia.xjmc.ui.activity.share.ShareActivity;
import com.lanvovia.xjmc.ui.activity.share.bean.ShareBean;
import com.lanvovia.xjmc.ui.activity.share.model.ShareType;
import com.lanvovia.xjmc.ui.widget.title.TitleWidget;

import java.util.HashMap;
import java.util.Map;

/**
 * 公共Webview
 * <p/>
 * 该类用于需要显示Html页面的地方
 * <p/>
 * 通过intent传入url来指定要显示的网页地址
 * <p/>
 * 通过布局文件嵌入CustomWebView控件显示网页
 */
public class WebViewAcitivty extends BaseActivity {
    /**
     * 单个Webview控件对象
     */
    CustomWebView webView;
    /**
     * 标题栏控件对象
     */
    TitleWidget titleWidget;
    Vibrator vibrator;
    /**
     * 网页地址
     */
    String url = null;

    /**
     * Set from the isShowShareBtn extra; decides whether the title bar shows its share button.
     */
    private boolean isShare = false;

    ShareType shareType;

    String shareContent;

    String shareLink;

    String shareId;

    String callBack;

    String extraData = "";

    /**
     * "onResume" while the page is in front; VibrateInterface vibrates only then
     */
    String placeholder;

    /**
     * Share details keyed by page URL, filled only when the share button is enabled.
     */
    Map<String, ShareBean> shareMap = new HashMap<String, ShareBean>();

    private void initTitleBar() {
        titleWidget = (TitleWidget) findViewById(R.id.titleBar);

        titleWidget.setMenuBtnDrawable(R.drawable.share_select);

        if (!isShare) {
            titleWidget.invisibleMenuBtn();
        }

        titleWidget.setTitleButtonEvents(new TitleBtnListener(this));
    }

    /**
     * Handed to the CustomWebView so finished pages can send it title updates.
     */
    WebViewHandler jsHandler = new WebViewHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_common_webview_activity);

        Bundle bundle = getIntent().getExtras();

        // Must run before initTitleBar, which reads the isShare value set here.
        readShareArguments(bundle);

        initTitleBar();

        webView = (CustomWebView) findViewById(R.id.cpView);
        webView.setOnBackBunttomClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                finish();
            }
        });

        if (bundle != null) {
            boolean isLogin = bundle.getBoolean("isNeedLogin");
            setLoginRequired(isLogin);

            // Returns before any cookie or page work, which onLoginResult performs if login
            // succeeds.
            if (isLogin && !MainApplication.getInstance().isLoggedIn()) {
                checkLogin();
                return;
            }
        }

        webView.setCookie(url);

        webView.setJsHandler(jsHandler);

        // Bridges are added before loadUrl so the first page already sees them under the five
        // JavaScript names.
        registerJsInterfaces();

        // 加载页面
        webView.loadUrl(url);
    }

    final void startShare(String url, ShareType shareType, String shareContent, String shareLink, String id, String callBack) {
        // Nothing starts without a share type; empty content or link is left out of the extras
        // rather than passed as empty.
        if (shareType == null) return;

        Bundle bundle = new Bundle();

        bundle.putSerializable("shareType", shareType);


        if (!TextUtils.isEmpty(shareContent)) {
            bundle.putString("shareContent", shareContent);
        }

        if (!TextUtils.isEmpty(shareLink)) {
            bundle.putString("shareLink", shareLink);
        }

        bundle.putSerializable("URL", url);

        bundle.putSerializable("share_id", id);
        bundle.putSerializable("call_back", callBack);
        // This request code must match the one checked in onActivityResult for the JavaScript
        // callback to run.
        launchActivityForResult(ShareActivity.class, bundle, 8738);
    }

    final void shareNow() {
        startShare(url, shareType, shareContent, shareLink, shareId, callBack);
    }

    private void registerJsInterfaces() {
        webView.addJavascriptInterface(new BisInterface(this), "business");
        webView.addJavascriptInterface(new ShareInterface(this), "jumpShare");
        webView.addJavascriptInterface(new CheapShareInterface(this), "enjoyCheap");
        webView.addJavascriptInterface(new VibrateInterface(this), "vibrator");
        webView.addJavascriptInterface(new NativeJumpInterface(this), "nativeHelper");
    }

    @Override
    protected void onLoginResult(UserInfo userInfo, int requestCode, int resultCode) {
        if (userInfo != null) {
            webView.setCookie(url);

            webView.setJsHandler(jsHandler);

            registerJsInterfaces();

            // 加载页面
            webView.loadUrl(url);
        }
    }

    @Override
    protected boolean shouldFinishOnResult(int requestCode, int resultCode, Intent data) {
        // Only result code 100 lets the base class decide; any other code returns false.
        if (resultCode != 100) {
            return false;
        }
        return super.shouldFinishOnResult(requestCode, resultCode, data);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 8738 && resultCode == 1) {
            String callBackStr = data.getStringExtra("call_back");
            String id = data.getStringExtra("share_id");
            int success = data.getIntExtra("SUCCESS", 0);
            // Builds a JavaScript call from the result: call_back "done", share_id "7" and SUCCESS
            // 1 give "javascript:done(7,1)", with the id inserted without quotes.
            webView.loadUrl("javascript:" + callBackStr + "(" + id + "," + success + ")");

            if (success == 1) {
                showToastResource(R.string.share_success);
            } else {
                showToastResource(R.string.share_fail);
            }
        }
    }

    private void readShareArguments(Bundle bundle) {
        if (bundle != null) {
            shareContent = bundle.getString("shareContent");

            shareLink = bundle.getString("shareLink");

            shareId = bundle.getString("share_id");

            String type = bundle.getString("shareType");

            if (!TextUtils.isEmpty(type)) {
                // valueOf needs an exact ShareType constant name and throws
                // IllegalArgumentException otherwise.
                shareType = ShareType.valueOf(type);
            }
            callBack = bundle.getString("call_back");

            loginRequired = bundle.getBoolean("isNeedLogin", false);
            url = bundle.getString("url");
            isShare = bundle.getBoolean("isShowShareBtn");

            if (isShare) {
                ShareBean bean = new ShareBean();
                bean.setShareContent(shareContent);
                bean.setShareLink(shareLink);
                bean.setUrl(url);
                bean.setCallBack(callBack);
                bean.setId(shareId);
                bean.setShareType(shareType);
                shareMap.put(url, bean);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean rst = true;

        // Back walks the WebView history first and finishes the Activity only when there is none;
        // both cases report the key as handled.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && webView.getWebview().canGoBack()) {
            webView.getWebview().goBack();
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        } else {
            rst = super.onKeyDown(keyCode, event);
        }

        return rst;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Guarded because webView is assigned only in onCreate.
        if (webView != null)
            webView.getWebview().destroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        placeholder = "onResume";
    }

    @Override
    protected void onPause() {
        super.onPause();
        placeholder = "onPause";
    }

}
