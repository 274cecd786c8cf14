/*
 * Shows the logged-in user's customer manager. onCreate binds the views and starts a query, the
 * reply comes back through QueryBisHistoryResolver to resultHandler, and handleResult fills the
 * three text fields. When the user is not logged in yet, loadData returns at once and
 * onLoginSucceeded issues the query later.
 */
package com.lanvovia.xjmc.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.lanvovia.xjmc.MainApplication;
import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.model.CustomerManager;
import com.lanvovia.xjmc.model.UserInfo;
import com.lanvovia.xjmc.net.HttpJsonResolver;
import com.lanvovia.xjmc.ui.activity.base.BaseActivity;
import com.lanvovia.xjmc.ui.resolver.QueryBisHistoryResolver;
import com.lanvovia.xjmc.ui.widget.LoadingState;
import com.lanvovia.xjmc.ui.widget.UiLoadingLayout;
import com.lanvovia.xjmc.ui.widget.title.TitleWidget;

/**
 * 我的客户经理：姓名、电话及所属集团
 */
public class CustomerManagerActivity extends BaseActivity {

    private TextView nameText;
    private TextView phoneText;
    private TextView groupText;

    private final android.os.Handler resultHandler = new CustomerManagerHandler(this);

    /** 查询客户经理，未登录时等登录成功后再查 */
    void loadData() {
        // Returns before touching the loading layout, so nothing is shown as loading until login.
        if (!MainApplication.getInstance().isLoggedIn()) {
            return;
        }
        loadingLayout.setLoadingState(LoadingState.LOADING);
        String json = "jsonParam=[{\"dynamicURI\":\"/business\",\"dynamicParameter\":{\"method\":\"queryCustomerManager\"},\"dynamicDataNodeName\":\"bis_node\"}]";
        HttpJsonResolver.sendGet(this, json, new QueryBisHistoryResolver(resultHandler));
    }

    void handleResult(Object obj) {
        // Anything other than a CustomerManager is ignored, and the fields keep their previous
        // text.
        if (obj instanceof CustomerManager) {
            CustomerManager manager = (CustomerManager) obj;
            nameText.setText(manager.getName());
            phoneText.setText(manager.getPhoneNum());
            groupText.setText(manager.getGroupName());
        }
    }

    @Override
    protected void onLoginSucceeded(UserInfo user) {
        super.onLoginSucceeded(user);
        // A null user sends no query.
        if (user != null) {
            loadData();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLoginRequired(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_custom_info);

        TitleWidget titleWidget = (TitleWidget) findViewById(R.id.common_custom_info_title);
        titleWidget.setTitleButtonEvents(new CustomerManagerTitleListener(this));
        loadingLayout = (UiLoadingLayout) findViewById(R.id.common_custom_info_loading);
        // The reload listener sits in the middle of the three slots; the other two stay null.
        loadingLayout.setOnClickListener(null, new CustomerManagerReloadListener(this), null);
        nameText = (TextView) findViewById(R.id.common_layout_custom_username);
        phoneText = (TextView) findViewById(R.id.common_layout_custom_phone);
        groupText = (TextView) findViewById(R.id.common_layout_custom_group);

        // Without a login this returns early, and onLoginSucceeded repeats the call.
        loadData();
    }
}
