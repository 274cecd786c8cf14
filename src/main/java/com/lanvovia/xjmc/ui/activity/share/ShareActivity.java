/*
 * Screen that shows share text and sends it by SMS, to a WeChat friend or to WeChat Moments.
 * onCreate reads the intent extras, picks default text by ShareType and fills the content view. A
 * click on a share row hands the content to the ShareManager singleton together with
 * resultHandler. ResultHandler then either returns the outcome to the caller through setResult or
 * calls saveShareLog, whose server reply reaches statusHandler via ShareLogCallback. callBack and
 * shareId are package-visible so ResultHandler can read them.
 */
package com.lanvovia.xjmc.ui.activity.share;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.net.TemplateUtils;
import com.lanvovia.xjmc.net.HttpJsonResolver;
import com.lanvovia.xjmc.ui.activity.base.BaseActivity;
import com.lanvovia.xjmc.ui.activity.share.callback.ShareLogCallback;
import com.lanvovia.xjmc.ui.activity.share.model.ShareManager;
import com.lanvovia.xjmc.ui.activity.share.model.ShareType;
import com.lanvovia.xjmc.ui.widget.title.TitleWidget;
import com.lanvovia.xjmc.ui.widget.title.TitleButtonListener;

public class ShareActivity extends BaseActivity implements View.OnClickListener,
        TitleButtonListener {
    private static String logTag = ShareActivity.class.getSimpleName();

    private TitleWidget titleWidget;
    private LinearLayout smsLayout, momentsLayout, wechatLayout, extraLayout;
    private Button confirmButton;
    private TextView contentView;
    private ShareType shareType;
    private String shareContent;
    private String shareLink;
    /**
     * When non-empty, share outcomes are returned to the caller as an activity result instead of
     * being logged.
     */
    String callBack;// H5传入的回调名
    /**
     * Sent back with the result and used as sId in the share log; saveShareLog fills it from a
     * resource when it is empty.
     */
    String shareId;
    // 流量宝 当月流量
    private String monthFlow;

    int shakeFlag = 0;// 是否来自摇一摇活动

    /**
     * 加载上一个页面传递过来的数据
     */
    private void loadIntentExtras() {
        // Fields keep their defaults when an extra is absent: null for the strings and the type, 0
        // for the flag.
        if (getIntent() != null) {
            final Intent preIntent = getIntent();
            shareType = (ShareType) preIntent.getSerializableExtra("shareType");
            shareContent = preIntent.getStringExtra("shareContent");
            shareLink = preIntent.getStringExtra("shareLink");
            callBack = preIntent.getStringExtra("call_back");
            shareId = preIntent.getStringExtra("share_id");
            // 流量宝
            monthFlow = preIntent.getStringExtra("curMonthFlow");
            // 摇一摇
            shakeFlag = preIntent.getIntExtra("yaoyiyao", 0);

        }
    }

    /**
     * 展示所要分享的默认文字
     *
     * @param shareText
     */
    private void showShareText(String shareText) {
        // Either missing value replaces both: shareContent becomes shareText and shareLink becomes
        // a fixed link, and these fields are what the WeChat shares send.
        if (TextUtils.isEmpty(shareContent)
                || TextUtils.isEmpty(shareLink)) {// 没有传入分享内容或链接的情况
            shareContent = shareText;
            shareLink = "http://203.0.113.12:8081/clientWap/downpage.html";

            contentView.setText(shareContent + shareLink);
        } else {// 传入了分享内容和链接的情况
            // For FAVORABLE_MORE only the displayed text uses a different fixed link; shareLink
            // itself is unchanged and is still what the WeChat shares send.
            if (shareType == ShareType.FAVORABLE_MORE) {// 优惠推荐
                contentView
                        .setText(shareContent
                                + "http://wap.mobile.example/zsyyt.html?src=khd");
            } else {
                contentView.setText(shareContent + shareLink);
            }

        }
    }

    /**
     * 保存分享日志
     *
     * @param channel
     * @param success
     */
    @SuppressWarnings("deprecation")
    void saveShareLog(String channel, boolean success) {
        // A shareId given by the caller wins. Otherwise it is chosen by shareType: FOUR_G_MORE and
        // RECHARGE have their own ids, and every other type, null included, uses the normal id.
        // The chosen id is stored, so later logs reuse it.
        if (TextUtils.isEmpty(shareId)) {

            if (ShareType.FOUR_G_MORE.equals(shareType)) {
                shareId = getResources().getString(R.string.share_4G_film_id);
            } else if (ShareType.RECHARGE.equals(shareType)) {

                shareId = getResources().getString(
                        R.string.share_frenquently_bill_id);

            } else {
                shareId = getResources().getString(R.string.share_normal_flow_id);
            }

        }

        // The three values are passed in the order of the sId, sState and sChannel slots, with
        // success sent as "1" or "0". The reply is read from the saveShareLog_node named here.
        String url = TemplateUtils.formatTemplate(
                "jsonParam=[{\"dynamicURI\":\"/activity\",\"dynamicParameter\":{\"method\":\"saveShareLog\",\"sId\":\"@1\",\"sState\":\"@2\",\"sChannel\":\"@3\"},\"dynamicDataNodeName\":\"saveShareLog_node\"}]",
                shareId, success ? "1" : "0",
                channel);
        // Without a network connection no log request is made, and statusHandler shows nothing.
        if (TemplateUtils.isNetworkConnected()) {

            HttpJsonResolver.sendGet(this, url, new ShareLogCallback(
                    statusHandler));

        }

    }

    /**
     * 短信分享，获取短信内容以及判断当前短信内容是否为空
     */
    private void shareBySms() {
        // Only the shown text is sent by SMS, trimmed; blank text shows a toast instead. No
        // handler is passed and PlatformListener skips SMS callbacks, so SMS shares are neither
        // logged nor returned.
        String trim = contentView.getText().toString().trim();
        if (TextUtils.isEmpty(trim)) {

            showToast(getResources().getString(R.string.share_null_message));
        } else {
            ShareManager.getInstance().shareByType(
                    null,
                    ShareActivity.this,
                    ShareManager.SHARE_TYPE_SYSTEM_SMS,
                    getResources().getString(R.string.share_title),
                    trim);

        }
    }

    /**
     * 微信朋友圈分享
     */
    private void shareToMoments() {
        // The shown text only gates the share. What is sent is shareContent and shareLink, with
        // shareContent as the title and the share_title string as the body, the reverse of
        // shareToWechat.
        String trim = contentView.getText().toString().trim();

        if (TextUtils.isEmpty(trim)) {

            showToast(getResources().getString(R.string.share_null_message));
        } else {
            ShareManager.getInstance().shareByChannel(
                    false,
                    resultHandler,
                    ShareActivity.this,
                    ShareManager.SHARE_TYPE_WEBPAGE,
                    shareContent,
                    getResources().getString(R.string.share_title), "",
                    shareLink);
        }
    }

    /**
     * 微信好友分享
     */
    private void shareToWechat() {

        String trim = contentView.getText().toString().trim();

        if (TextUtils.isEmpty(trim)) {

            showToast(getResources().getString(R.string.share_null_message));
        } else {
            // true selects WeChat friend. The title comes first, then shareContent, then an empty
            // image url that makes ShareManager use the bundled logo, then shareLink.
            ShareManager.getInstance().shareByChannel(
                    true,
                    resultHandler,
                    ShareActivity.this,
                    ShareManager.SHARE_TYPE_WEBPAGE,
                    getResources().getString(R.string.share_title),
                    shareContent,

                    "", shareLink);
        }

    }

    /**
     * statusHandler receives share-log replies and resultHandler receives share outcomes. Both are
     * bound to the looper of the thread that constructs the activity.
     */
    Handler statusHandler = new StatusHandler(this);
    Handler resultHandler = new ResultHandler(this);

    /*
     * (non-Javadoc)
     *
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        // Any other clicked view is ignored.
        switch (v.getId()) {
            case R.id.ll_msg_share:
                shareBySms();
                break;
            case R.id.ll_friend_share:
                shareToWechat();
                break;
            case R.id.ll_moments_share:
                shareToMoments();
                break;

            default:
                break;
        }

    }

    /*
     * (non-Javadoc)
     *
     * @see com.lanvovia.xjmc.ui.activity.base.BaseActivity#onCreate(android.os.Bundle)
     */
    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_main);
        // 加载上一个页面数据
        loadIntentExtras();
        titleWidget = (TitleWidget) findViewById(R.id.title_widget);
        confirmButton = (Button) findViewById(R.id.btn_commit);
        contentView = (TextView) findViewById(R.id.et_content_edit);
        smsLayout = (LinearLayout) findViewById(R.id.ll_msg_share);
        momentsLayout = (LinearLayout) findViewById(R.id.ll_moments_share);
        wechatLayout = (LinearLayout) findViewById(R.id.ll_friend_share);
        extraLayout = (LinearLayout) findViewById(R.id.ll_extra_share);

        titleWidget.setTitleButtonEvents(this);
        confirmButton.setOnClickListener(this);
        smsLayout.setOnClickListener(this);
        momentsLayout.setOnClickListener(this);
        wechatLayout.setOnClickListener(this);
        extraLayout.setOnClickListener(this);

        // Passing shareContent as the fallback means showShareText keeps it; only a missing
        // shareLink then gets the fixed link.
        if (!TextUtils.isEmpty(shareContent)) {// 传进来的文本不为空
            showShareText(shareContent);
        } else {// 没有传分享内容过来
            if (shareType == null) {
                showShareText(Html.fromHtml(
                        getString(R.string.share_normal_content)).toString());
            } else {// 各自模块的具体处理
                // Types not listed here, such as BANNER, leave the content view as the layout set
                // it.
                if (shareType == ShareType.FOUR_G_MORE) {

                    showShareText(getResources().getString(
                            R.string.share_4G_film_content));

                } else if (shareType == ShareType.FAVORABLE_MORE) {
                    showShareText(Html.fromHtml(
                            getString(R.string.share_normal_content)).toString());
                } else if (shareType == ShareType.FLOW_REPORT) {
                    if (!TextUtils.isEmpty(monthFlow)) {

                        // FLOW_REPORT formats the month's flow into the text, using "0" when none
                        // was passed.
                        showShareText(String.format(getResources().getString(
                                R.string.share_liuliang_content), monthFlow));

                    } else {
                        showShareText(String.format(getResources().getString(
                                R.string.share_liuliang_content), "0"));
                    }

                } else if (shareType == ShareType.WEB_VIEW_TYPE) {
                    showShareText(Html.fromHtml(
                            getString(R.string.share_normal_content)).toString());
                } else if (shareType == ShareType.RECHARGE) {// 经常充值
                    showShareText(Html.fromHtml(
                            getString(R.string.share_normal_content)).toString());
                }

            }

        }
        // ShareSDK is initialised here and again in onResume, and stopped in onDestroy.
        ShareSDK.initSDK(this);

        // RESULT_CANCELED stays the result when the user leaves before ResultHandler sets result
        // code 1.
        setResult(RESULT_CANCELED);
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.lanvovia.xjmc.ui.widget.title.TitleButtonListener#doTitleBtnEvent(android
     * .view.View)
     */
    @Override
    public void doTitleBtnEvent(View v) {
        // Only the back button is handled; it finishes with whatever result has been set.
        switch (v.getId()) {
            case R.id.title_btn_back:
                finish();
                break;
        }

    }

    /*
     * (non-Javadoc)
     *
     * @see android.app.Activity#onDestroy()
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ShareSDK.stopSDK(this);

    }

    /*
     * (non-Javadoc)
     *
     * @see android.app.Activity#onResume()
     */
    @Override
    protected void onResume() {
        super.onResume();
        ShareSDK.initSDK(this);

    }

}
