/*
 * Shows the logged-in user's formatted mobile number and name, and queries the PUK code. loadData
 * fills the header, then shows ERROR when there is no network. Otherwise it shows LOADING and
 * sends a GET whose PukRequestCallback posts results to PukHandler, which calls showPuk on
 * success. Loading starts in onCreate and runs again after onLoginSucceeded, and the retry button
 * repeats it.
 */
package com.lanvovia.xjmc.ui.activity.puk;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;

import com.lanvovia.xjmc.MainApplication;
import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.model.UserInfo;
import com.lanvovia.xjmc.net.HttpJsonResolver;
import com.lanvovia.xjmc.net.TemplateUtils;
import com.lanvovia.xjmc.ui.activity.base.BaseActivity;
import com.lanvovia.xjmc.ui.activity.h_business.DoBusinessHistoryActivity;
import com.lanvovia.xjmc.ui.activity.puk.unlock.PukRequestCallback;
import com.lanvovia.xjmc.ui.widget.LoadingState;
import com.lanvovia.xjmc.ui.widget.TextViewEx;
import com.lanvovia.xjmc.ui.widget.TwoHorizontalText;
import com.lanvovia.xjmc.ui.widget.UiLoadingLayout;
import com.lanvovia.xjmc.ui.widget.title.TitleWidget;

public class PUKActivity extends BaseActivity {

    private TitleWidget titleWidget;

    UiLoadingLayout loadingLayout;

    private TextViewEx mobileView;
    private TextViewEx userNameView;
    private TwoHorizontalText contentLayout;

    private TextViewEx pukView;

    /**
     * Default to empty strings so the header shows blanks when no user info is available; a later
     * call without user info keeps the last values.
     */
    private String mobile = "";

    private String userName = "";

    @SuppressLint("HandlerLeak")
    private Handler handler = new PukHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the flag is in place when the base class's onCreate runs.
        super.setLoginRequired(true);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_yw_puk);

        initViews();
        // Runs without a login check; with no user info the header stays blank and the query is
        // still sent when online.
        loadData();
    }

    private void initViews() {
        titleWidget = (TitleWidget) findViewById(R.id.puk_title_widget);
        titleWidget.setTitle(getResources().getString(R.string.pukTitle));
        titleWidget.setTitleButtonEvents(new PukTitleListener(this));
        mobileView = (TextViewEx) findViewById(R.id.puk_phonenum);
        userNameView = (TextViewEx) findViewById(R.id.puk_username);
        contentLayout = (TwoHorizontalText) findViewById(R.id.puk_horizontal_contentview);
        // The PUK value view lives inside the TwoHorizontalText layout, so it is looked up there
        // rather than in the activity.
        pukView = (TextViewEx) contentLayout.findViewById(R.id.two_ex_number_value);

        loadingLayout = (UiLoadingLayout) findViewById(R.id.puk_ui_loading_layout);
        loadingLayout.setOnClickListener(null, // 无网络
                new PukRetryListener(this), // 重试
                null);

    }

    /** 显示用户信息并查询PUK码 */
    final void loadData() {
        UserInfo userInfo = MainApplication.getInstance().getUserInfo();
        if (userInfo != null) {
            mobile = MainApplication.getInstance().getUserInfo().getMobile();
            userName = MainApplication.getInstance().getUserInfo().getUserName();
        }

        mobileView.setText(DoBusinessHistoryActivity.formatMobile(mobile));
        userNameView.setText(userName);

        // 网络是否连接
        if (TemplateUtils.isNetworkConnected()) {
            loadingLayout.setLoadingState(LoadingState.LOADING);
            HttpJsonResolver.sendGet(this,
                    "jsonParam=[{\"dynamicURI\":"
                            + "\"/business\",\"dynamicParameter\":{\"method\":\"queryPUK\"},\"dynamicDataNodeName\":\"bis_node\"}]",
                    new PukRequestCallback(handler));
        } else {
            loadingLayout.setLoadingState(LoadingState.ERROR);
        }
    }

    @Override
    protected void onLoginSucceeded(UserInfo userInfo) {
        super.onLoginSucceeded(userInfo);
        if (userInfo != null) {

            loadData();
        }
    }

    protected void showPuk(Object listData) {
        // msg.obj for a success message must be a String; any other type throws ClassCastException
        // here.
        pukView.setText((String) listData);
    }

}
