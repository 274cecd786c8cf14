/*
 * Wraps an inflated WebView layout with a thin progress strip and a bottom bar of refresh, back
 * and forward buttons, either of which can be hidden through styled attributes or setters. The
 * constructors read the two flags, then init inflates the layout, attaches ProgressChromeClient
 * and NavigationWebViewClient to the WebView, and gives one NavButtonListener to the three
 * buttons. Progress travels from the chrome client through a Timer task and ProgressHandler to the
 * ProgressBar, using static counters that the tick task and closeTimer update under syncObj.
 * Finished pages make NavigationWebViewClient signal NavStateHandler and pass cached titles to the
 * handler set in setJsHandler.
 */
package com.lanvovia.xjmc.ui.activity.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.http.cookie.session.CookieStore;
import com.lanvovia.xjmc.net.HttpJsonResolver;
import com.lanvovia.xjmc.net.cookie.CookieCache;
import com.lanvovia.xjmc.storage.ScreenMetrics;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 基于WebView的自定义控件
 * <p/>
 * 该控件内部自定义的有进度条以及底部的导航条
 */
@SuppressLint("SetJavaScriptEnabled")
public class CustomWebView extends FrameLayout {

    private static final long REFRESHTIME = 350;
    /**
     * 标题栏更新
     */
    public final static int UPDATE_TITLE = 4097;
    // 通过不断更新currentProgress值，来表现进度条从0到100的匀速滚动
    static int realProgress = 0;// 网页真实加载进度
    /**
     * Static, so the bar position and its ceiling realProgress are shared by every CustomWebView
     * in the process; the timer thread changes currentProgress under syncObj, and closeTimer
     * resets it to 0.
     */
    static int currentProgress = 0; // 当前进度值
    /**
     * Step added per timer tick; with the 350 ms period the bar climbs 5 points about three times
     * a second until it reaches realProgress.
     */
    static int wvIncrease = 5; // 进度条每次增加的增量值
    // 进度状态值
    private final int LOADFINISH = 0;
    /**
     * These equal the what codes 0 (finished) and 1 (loading) that ProgressHandler switches on,
     * though senders pass the literal values.
     */
    private final int ISLOADING = 1;
    @SuppressWarnings("unused")
    private final int FINISH = 100;

    /**
     * Multiplied by ScreenMetrics.scale in setProgressBarVisibility, so 8 at a scale of 2 gives 16
     * pixels.
     */
    private int processHeight = 8;// 进度条高度
    private ImageButton backBtn;// 后退按钮
    ImageButton forwardBtn, goBackBtn, refreshBtn;// 前进，回退，更新按钮
    protected ProgressBar pBar;// 进度条
    protected RelativeLayout process;
    WebView webview;// WebView视图

    /**
     * Set to null by closeTimer so the chrome client builds a fresh task next time, because a
     * java.util.TimerTask that was scheduled or cancelled cannot be scheduled again.
     */
    TimerTask progressTask = null;

    private TypedArray attributes;
    Context ctx;// 上下文
    /**
     * Set true when the chrome client schedules the task and false in closeTimer, which keeps one
     * load from scheduling the task twice.
     */
    boolean isProgressVisible = false;// 进度条是否可视
    private LayoutInflater mInflater;// 布局
    private LinearLayout layoutBottomMenu;// 底部菜单栏
    /**
     * Set by ProgressHandler once a load reports 100; after that the chrome client no longer makes
     * the progress strip visible.
     */
    protected boolean mDidStopLoad = false;

    /**
     * Its background thread runs ProgressTimerTask, which is why the task posts messages instead
     * of touching views directly.
     */
    Timer wvTimer = new Timer();
    protected Object syncObj = new Object();// 同步锁
    private boolean showProgressBar = true, showMenu = true;
    /**
     * Page URL to title, filled by ProgressChromeClient.onReceivedTitle and read in
     * NavigationWebViewClient.onPageFinished.
     */
    Map mapTitle = new HashMap();

    public CustomWebView(Context ctx) {
        super(ctx);
        this.ctx = ctx;
        init();
    }

    public CustomWebView(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        this.ctx = ctx;
        // Index 0 is read as the progress-bar flag and index 1 as the menu flag, both defaulting
        // to true; they must be set before init, which lays out from them.
        attributes = this.ctx.obtainStyledAttributes(attrs, R.styleable.CustomWebView);
        showProgressBar = attributes.getBoolean(0, true);
        showMenu = attributes.getBoolean(1, true);
        attributes.recycle();

        init();
    }

    public CustomWebView(Context ctx, AttributeSet attrs, int defStyle) {
        super(ctx, attrs, defStyle);
        this.ctx = ctx;
        attributes = this.ctx.obtainStyledAttributes(attrs, R.styleable.CustomWebView);

        showProgressBar = attributes.getBoolean(0, true);
        showMenu = attributes.getBoolean(1, true);
        attributes.recycle();

        init();
    }

    private void init() {
        // Requires an Activity context: the cast throws ClassCastException for any other Context,
        // and ProgressChromeClient casts it again to reach the window.
        mInflater = ((Activity) ctx).getLayoutInflater();
        // WebView 主布局

        RelativeLayout containerView = (RelativeLayout) mInflater.inflate(R.layout.ui_common_webview, null);

        webview = (WebView) containerView.findViewById(R.id.webView);

        layoutBottomMenu = (LinearLayout) containerView.findViewById(R.id.menu);
        refreshBtn = (ImageButton) containerView.findViewById(R.id.refresh);
        goBackBtn = (ImageButton) containerView.findViewById(R.id.back);
        backBtn = (ImageButton) containerView.findViewById(R.id.backButton);
        forwardBtn = (ImageButton) containerView.findViewById(R.id.forward);
        process = (RelativeLayout) containerView.findViewById(R.id.processLoading);

        pBar = (ProgressBar) containerView.findViewById(R.id.wbProgress);

        if (showProgressBar) {
            process.setVisibility(View.VISIBLE);
        } else {
            process.setVisibility(View.GONE);
        }

        RelativeLayout.LayoutParams menuLlayoutParams = (RelativeLayout.LayoutParams) layoutBottomMenu.getLayoutParams();

        // The menu is hidden by a zero height while the view itself stays VISIBLE.
        if (showMenu) {
            menuLlayoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        } else {
            menuLlayoutParams.height = 0;
        }

        layoutBottomMenu.setLayoutParams(menuLlayoutParams);

        addView(containerView);
        // The clients installed here use processhandler and webHandler, which field initializers
        // create before any constructor body runs.
        setWebview();

        // lsnBottomMenu is declared last but, like every field initializer, is set before init
        // runs, so it is non-null here.
        refreshBtn.setOnClickListener(lsnBottomMenu);
        forwardBtn.setOnClickListener(lsnBottomMenu);
        goBackBtn.setOnClickListener(lsnBottomMenu);
    }

    /**
     * 设置WebView网页加载
     */
    private void setWebview() {
        webview.setWebChromeClient(new ProgressChromeClient(this));

        NavigationWebViewClient wvc = new NavigationWebViewClient(this);

        webview.setWebViewClient(wvc);

        WebSettings webset = webview.getSettings();
        webset.setJavaScriptCanOpenWindowsAutomatically(true);
        webset.setJavaScriptEnabled(true);
        webset.setAllowFileAccess(true);
        webset.setSaveFormData(true);

        webset.setAllowFileAccess(true);
        webset.setLoadsImagesAutomatically(true);

        webset.setSupportZoom(true);
        webset.setBuiltInZoomControls(true);
        webset.setCacheMode(webset.LOAD_NO_CACHE);

        webset.setAllowFileAccess(true);
        webset.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webset.setAppCacheEnabled(true);
        webset.setDomStorageEnabled(true);
        webset.setDatabaseEnabled(true);
        webset.setAllowFileAccess(true);

        webview.setFocusable(true);
        webview.setFocusableInTouchMode(true);

        webview.requestFocusFromTouch();
        webview.requestFocus();

    }

    /**
     * js回调接口注册
     * 
     * @param object
     * @param name
     */
    public void addJavascriptInterface(Object object, String name) {
        webview.addJavascriptInterface(object, name);
    }

    /**
     * Stops ticks, empties the bar and resets the shared counter and flags under the lock the tick
     * task also takes, so no tick can interleave with the reset.
     */
    protected void closeTimer() {
        synchronized (syncObj) {
            if (progressTask != null)
                progressTask.cancel();
            if (pBar != null)
                pBar.setProgress(0);

            currentProgress = 0;
            isProgressVisible = false;
            progressTask = null;
        }
    }

    /**
     * 获取WebView
     * 
     * @return
     */
    public WebView getWebview() {
        return webview;
    }

    public boolean requestWebViewFocus() {
        return webview.requestFocus();
    }

    public boolean requestWebViewFocusFromTouch() {
        return webview.requestFocusFromTouch();
    }

    /**
     * 将登录相关的Cookie同步到WebView
     * 
     * @param strUrl
     */
    public void setCookie(String strUrl) {
        try {
            // Cookies are looked up for the API URL from HttpJsonResolver, not for strUrl, and
            // then copied onto strUrl and a fixed second page URL.
            String url = HttpJsonResolver.actionUrl;

            String cookies = CookieCache.getInstance().getCookie(url);
            Log.i("==webViewcookie==", "加载之前");

            // createInstance must precede CookieSyncManager.getInstance below, which throws
            // IllegalStateException when no instance exists.
            CookieSyncManager.createInstance(ctx);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            if (cookies != null) {
                // The SSO and SMS login cookies are added only when the cached string lacks
                // SmsNoPwdLoginCookie and CookieStore holds a non-empty SMS cookie; otherwise this
                // branch does nothing.
                if (cookies.contains("SmsNoPwdLoginCookie") || CookieStore.getSmsCookie() == null || "".equals(CookieStore.getSmsCookie())) {

                } else {
                    cookieManager.setCookie(strUrl, "xjcmjsSSOCookie=" + CookieStore.getJsSSOCookie());
                    cookieManager.setCookie(strUrl, "SmsNoPwdLoginCookie=" + CookieStore.getSmsCookie());

                    cookieManager.setCookie("http://203.0.113.12:8081/appClientWap/", "xjcmjsSSOCookie=" + CookieStore.getJsSSOCookie());
                    cookieManager.setCookie("http://203.0.113.12:8081/appClientWap/", "SmsNoPwdLoginCookie=" + CookieStore.getSmsCookie());

                }

                // Each semicolon-separated piece is copied as is except those containing
                // JSESSIONID: "a=1; JSESSIONID=x; b=2" yields "a=1" and " b=2" with its leading
                // space.
                String[] cookie = cookies.split(";");
                for (int i = 0; i < cookie.length; i++) {
                    if (cookie[i] != null && cookie[i].indexOf("JSESSIONID") == -1) {
                        cookieManager.setCookie(strUrl, cookie[i]);
                        cookieManager.setCookie("http://203.0.113.12:8081/appClientWap/", cookie[i]);
                    }
                }
            }

            CookieSyncManager.getInstance().sync();
        } catch (Exception e) {
            // Failures are logged and swallowed, so callers go on to load the page without the
            // cookies.
            Log.e("set webview cookie", "e=" + e.getMessage());
        }
    }

    public void loadUrl(String url) {
        webview.loadUrl(url);
    }

    /**
     * Handlers bind to the looper of the thread that constructs the view and receive messages from
     * the timer thread and the WebView clients; this one drives the progress strip.
     */
    Handler processhandler = new ProgressHandler(this);

    Handler webHandler = new NavStateHandler(this);

    /**
     * 修改底部菜单栏状态 隐藏/显示
     * 
     *            true, 显示 false,隐藏
     */
    public void setMenuVisibility(boolean showMenu) {
        this.showMenu = showMenu;

        RelativeLayout.LayoutParams menuLlayoutParams = (RelativeLayout.LayoutParams) layoutBottomMenu.getLayoutParams();

        if (this.showMenu) {
            menuLlayoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        } else {
            menuLlayoutParams.height = 0;
        }

        layoutBottomMenu.setLayoutParams(menuLlayoutParams);

    }

    /**
     * 修改进度条状态 隐藏/显示
     */
    public void setProgressBarVisibility(boolean showProgressBar) {
        this.showProgressBar = showProgressBar;

        RelativeLayout.LayoutParams menuLlayoutParams = (RelativeLayout.LayoutParams) process.getLayoutParams();

        if (this.showProgressBar) {
            process.setVisibility(View.VISIBLE);
            // Showing restores both visibility and height, while hiding sets only the height to 0
            // and leaves visibility unchanged.
            menuLlayoutParams.height = (int) (processHeight * ScreenMetrics.scale);
        } else {
            menuLlayoutParams.height = 0;
        }

        process.setLayoutParams(menuLlayoutParams);
    }

    /**
     * 设置WebView在触屏模式下是否可获得焦点
     */
    public void setWebViewFocusable(boolean focusable) {
        webview.setFocusableInTouchMode(focusable);
    }

    /**
     * 设置WebView在触屏模式下是否可获得焦点
     * 
     * @param focusable
     */
    public void setWebViewFocusableInTouchMode(boolean focusable) {
        webview.setFocusableInTouchMode(focusable);
    }

    /**
     * 设置返回按钮的点击监听
     */
    public void setOnBackBunttomClickListener(OnClickListener listener) {
        backBtn.setOnClickListener(listener);
    }

    /**
     * 停止加载当前页面
     */
    public void stop() {
        // Loading about:blank replaces the current page, so its content is cleared as well.
        webview.loadUrl("about:blank");
    }

    /**
     * Stays null until setJsHandler is called; title updates from onPageFinished are dropped while
     * it is null.
     */
    Handler jsHandler = null;

    public void setJsHandler(Handler jsHandler) {
        this.jsHandler = jsHandler;
    }

    /**
     * A single listener serves refresh, back and forward, telling them apart by view identity.
     */
    private OnClickListener lsnBottomMenu = new NavButtonListener(this);
}
