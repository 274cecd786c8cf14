/*
 * Result screen for scanned text that is neither a free-login code nor text beginning with http.
 * onCreate reads the content extra, and parseMessage pulls out any http or https URLs. The screen
 * then shows either those URLs with a visit button or the raw text with a copy button. Both back
 * paths leave through returnToCapture.
 */
package com.lanvovia.xjmc.qrcode.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.ui.activity.base.BaseActivity;
import com.lanvovia.xjmc.ui.widget.title.TitleWidget;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CodeTwoMessage extends BaseActivity implements View.OnClickListener {
    private TitleWidget titleWidget;
    private Button actionButton;
    private TextView messageText;
    private boolean isUrl;
    private String content;

    /**
     * 提取一个字符串中的http地址
     */
    public static String extractHttpUrls(String matcherStr) {
        String regex = "http://[\\S\\.]+[:\\d]?[/\\S]+\\??[\\S=\\S&?]+[^\u4e00-\u9fa5]";
        Matcher matcher = Pattern.compile(regex).matcher(matcherStr);
        StringBuffer buffer = new StringBuffer();
        while (matcher.find()) {
            buffer.append(matcher.group());
            buffer.append("\r\n");
        }
        return buffer.toString();
    }

    /**
     * 提取一个字符串中的https地址
     */
    public static String extractHttpsUrls(String matcherStr) {
        String regex = "https://[\\S\\.]+[:\\d]?[/\\S]+\\??[\\S=\\S&?]+[^\u4e00-\u9fa5]";
        Matcher matcher = Pattern.compile(regex).matcher(matcherStr);
        StringBuffer buffer = new StringBuffer();
        while (matcher.find()) {
            buffer.append(matcher.group());
            buffer.append("\r\n");
        }
        return buffer.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.code_two_message);

        titleWidget = (TitleWidget) findViewById(R.id.code_two_title);
        actionButton = (Button) findViewById(R.id.action_button);
        messageText = (TextView) findViewById(R.id.code_two_message);

        titleWidget.setTitleButtonEvents(new TwoMessageTitleListener(this));

        if (getIntent() != null) {
            content = getIntent().getExtras().getString("content");
            HashMap contentMap = parseMessage(content);
            // Unboxing is safe here because parseMessage always stores a Boolean under isUrl.
            isUrl = (Boolean) contentMap.get("isUrl");
            String message = (String) contentMap.get("message");

            // Both branches show the same message; only the button label, visit site or copy text,
            // differs.
            if (isUrl) {
                messageText.setText(message);
                actionButton.setText("访问网址");
            } else {
                messageText.setText(message);
                actionButton.setText("复制文本");
            }

            actionButton.setOnClickListener(this);
        }
    }

    /**
     * 打开网址或复制文本
     */
    private void performAction() {
        if (isUrl) {
            // The shown text holds URLs joined by CRLF and may carry a trailing space from the
            // regex. It is trimmed and split on whitespace, and only the first URL is opened.
            String url = messageText.getText().toString().trim().split("\\s+")[0];
            if (!TextUtils.isEmpty(url)) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(url);
                intent.setData(content_url);
                startActivity(intent);
            }
        } else {
            // In text mode the whole shown message, which is the original content, goes to the
            // clipboard.
            String textContent = messageText.getText().toString();
            ClipboardManager manager = (ClipboardManager) this
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            manager.setText(textContent);
            showToast("文本已复制");
        }
    }

    @SuppressWarnings("rawtypes")
    private HashMap parseMessage(String content) {
        // http wins: https is searched only when no http URL is found, so mixed content lists just
        // the http ones. With no match, message stays the original content and isUrl stays false.
        HashMap parsedResults = new HashMap();
        boolean isUrl = false;
        String message = content;

        String httpExtraedContent = extractHttpUrls(message);

        if ((httpExtraedContent != null)
                && (!"".equals(httpExtraedContent))) {
            isUrl = true;
            message = httpExtraedContent;
        } else {
            String httpsExtraedContent = extractHttpsUrls(message);
            if ((httpsExtraedContent != null)
                    && (!"".equals(httpsExtraedContent))) {
                isUrl = true;
                message = httpsExtraedContent;
            }
        }

        parsedResults.put("isUrl", isUrl);
        parsedResults.put("message", message);

        return parsedResults;
    }

    /**
     * 返回相机视图
     */
    final void returnToCapture() {
        Intent intent = new Intent();
        intent.setClass(this, CaptureActivity.class);
        startActivity(intent);
        this.finish();
    }

    @Override
    public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
        boolean isAbort = true;
        // 4 is the Android back key code. Returning true consumes the press, so the default back
        // handling does not also run.
        if (paramInt == 4) {
            returnToCapture();
        } else {
            isAbort = super.onKeyDown(paramInt, paramKeyEvent);
        }
        return isAbort;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.action_button:
                performAction();
                break;
        }
    }
}
