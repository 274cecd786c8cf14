/*
 * Lets the user send free-text feedback tagged with the stored mobile number. submit trims and
 * checks the text, swaps the submit button for the progress view, escapes the text and fills the
 * feedbackNew request template; the reply goes through FeedbackResolver to feedBackHandler.
 * onCreate wires the title back button and the submit button to this activity and shows which user
 * is sending.
 */
package com.lanvovia.xjmc.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvovia.xjmc.MainApplication;
import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.net.HttpJsonResolver;
import com.lanvovia.xjmc.net.TemplateUtils;
import com.lanvovia.xjmc.ui.activity.base.BaseActivity;
import com.lanvovia.xjmc.ui.resolver.FeedbackResolver;
import com.lanvovia.xjmc.ui.widget.title.TitleButtonListener;
import com.lanvovia.xjmc.ui.widget.title.TitleWidget;

import org.json.JSONObject;

/**
 * 意见反馈：显示当前用户，提交填写的意见。
 */
public class FeedBackActivity extends BaseActivity implements View.OnClickListener, TitleButtonListener {

    /**
     * 提交按钮与提交中的进度提示
     */
    View submitView;
    View progressView;

    private EditText contentEdit;

    private Handler feedBackHandler = new FeedBackHandler(this);

    private void submit() {
        // Whitespace-only input trims to empty and is rejected with a toast before any view
        // changes.
        String content = contentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showToastResource(R.string.feedback_empty);
            return;
        }
        submitView.setVisibility(View.GONE);
        progressView.setVisibility(View.VISIBLE);
        String mobile = MainApplication.getInstance().getUserMobile();
        // the text goes into the JSON request as it is typed (line breaks, quotes): escaped
        String quoted = JSONObject.quote(content);
        String jsonParam = "jsonParam=[{\"dynamicURI\":\"/feedback\",\"dynamicParameter\":{\"method\":\"feedbackNew\",\"content\":\"@1\",\"mobile\":\"@2\"},\"dynamicDataNodeName\":\"feedbackNew_node\"}]";
        // quote wraps the text in quotes that the template already supplies around @1, so they are
        // cut off; for example, He said "hi" becomes He said \"hi\". A missing mobile is sent as
        // an empty string.
        HttpJsonResolver.sendGet(this, TemplateUtils.formatTemplate(jsonParam, quoted.substring(1, quoted.length() - 1), mobile == null ? "" : mobile),
                new FeedbackResolver(feedBackHandler));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.submit_btn) {
            submit();
        }
    }

    @Override
    public void doTitleBtnEvent(View v) {
        // Only the back button is handled; other title buttons do nothing.
        switch (v.getId()) {
            case R.id.title_btn_back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feed_back);

        ((TitleWidget) findViewById(R.id.feed_back_tw)).setTitleButtonEvents(this);
        contentEdit = (EditText) findViewById(R.id.feed_back_et);
        submitView = findViewById(R.id.submit_btn);
        progressView = findViewById(R.id.submiting_btn);
        submitView.setOnClickListener(this);

        // A null or empty mobile shows the no-user text; otherwise the mobile fills the
        // current-user format string.
        String mobile = MainApplication.getInstance().getUserMobile();
        ((TextView) findViewById(R.id.feed_back_current_user)).setText(TextUtils.isEmpty(mobile)
                ? getString(R.string.feedback_no_user) : String.format(getString(R.string.feedback_current_user), mobile));
    }
}
