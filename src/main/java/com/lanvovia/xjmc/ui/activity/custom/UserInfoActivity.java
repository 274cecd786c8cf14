/*
 * Shows the logged-in user's profile inside a pull-to-refresh scroll view: name, mobile, city, net
 * time, credit line, credit level, brand and combo. onCreate builds the views, creates a
 * UserInfoQueryCallback bound to a UserInfoHandler, and loads the data if the user is already
 * logged in. Login success, pull-to-refresh and the loading layout's retry click are the other
 * ways in, and each ends in queryUserInfo. The callback posts a Message to the handler, which
 * either shows an error state with the content hidden or makes the content visible and fills it
 * through showUserInfo. UserInfoHandler reads the package-private fields scrollView,
 * refreshHelper, contentLayout and queryTask directly, so they must be set before any reply
 * arrives.
 */
package com.lanvovia.xjmc.ui.activity.custom;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvovia.xjmc.MainApplication;
import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.model.UserInfo;
import com.lanvovia.xjmc.net.HttpJsonResolver;
import com.lanvovia.xjmc.net.TemplateUtils;
import com.lanvovia.xjmc.ui.activity.base.BaseActivity;
import com.lanvovia.xjmc.ui.activity.custom.query.UserInfoQueryCallback;
import com.lanvovia.xjmc.ui.activity.custom.userinfo.UserInfoBean;
import com.lanvovia.xjmc.ui.activity.h_business.DoBusinessHistoryActivity;
import com.lanvovia.xjmc.ui.widget.LoadingState;
import com.lanvovia.xjmc.ui.widget.TextViewEx;
import com.lanvovia.xjmc.ui.widget.TwoHorizontalText;
import com.lanvovia.xjmc.ui.widget.UiLoadingLayout;
import com.lanvovia.xjmc.ui.widget.pullrefresh.OnRefreshListener;
import com.lanvovia.xjmc.ui.widget.pullrefresh.PullRefreshHelper;
import com.lanvovia.xjmc.ui.widget.pullrefresh.PullToRefreshBase;
import com.lanvovia.xjmc.ui.widget.pullrefresh.PullToRefreshScrollView;
import com.lanvovia.xjmc.ui.widget.title.TitleWidget;

/**
 * 我的信息的页面
 */
public class UserInfoActivity extends BaseActivity implements OnRefreshListener {
    /**
     * 处理用户信息
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new UserInfoHandler(this);

    /**
     * Package-private so UserInfoHandler can reach it. It is created in onCreate and passed to
     * every sendJson call, and the handler also reads its cache record through getDao to get the
     * refresh time.
     */
    UserInfoQueryCallback queryTask;
    /**
     * 用户信息的下拉刷新视图
     */
    PullToRefreshScrollView scrollView;
    /**
     * 刷新帮助类
     */
    PullRefreshHelper refreshHelper;
    /**
     * 用户信息列表视图
     */
    LinearLayout contentLayout;
    /**
     * 占位视图,默认隐藏
     */
    private View placeholderView;
    /**
     * 显示用户的名字的布局
     */
    private TextView nameView;
    /**
     * 显示用户的手机号码的布局
     */
    private TextView mobileView;
    /**
     * 用户信息
     */
    private LinearLayout infoLayout;
    /**
     * 显示该用户的所在城市的布局,可复用组件
     */
    private TwoHorizontalText cityRow;
    /**
     * 显示该用户的入网时间的布局,可复用组件
     */
    private TwoHorizontalText netTimeRow;
    /**
     * 可用额度的布局
     */
    private TwoHorizontalText creditLineRow;
    /**
     * 信用等级的布局
     */
    private TwoHorizontalText levelRow;
    /**
     * 存放信用等级图标或文字的容器
     */
    private ViewGroup levelContainer;
    /**
     * 该用户的品牌
     */
    private TwoHorizontalText brandRow;
    /**
     * 该用户的套餐的布局
     */
    private TwoHorizontalText comboRow;
    /**
     * 显示用户所在城市的控件
     */
    private TextView cityView;
    /**
     * 显示用户入网时间的控件
     */
    private TextView netTimeView;
    /**
     * 显示可用额度的控件
     */
    private TextView creditLineView;
    /**
     * 显示用户信用等级的控件
     */
    private TextView levelView;
    /**
     * 显示用户的品牌的控件
     */
    private TextView brandView;
    /**
     * 显示用户的套餐的控件
     */
    private TextView comboView;
    /**
     * 顶部标题栏
     */
    private TitleWidget titleWidget;

    // ----------------------------------页面初始化------------------------

    private void initViews() {
        // Must run after setContentView, because every lookup here searches the inflated user_info
        // layout.
        titleWidget = (TitleWidget) findViewById(R.id.user_info_title);
        // The back button finishes the activity through UserInfoTitleListener.
        titleWidget.setTitleButtonEvents(new UserInfoTitleListener(this));
        infoLayout = (LinearLayout) super.findViewById(R.id.layout_user_info);
        mobileView = (TextView) super.findViewById(R.id.user_info_txt_mobile);
        nameView = (TextView) super.findViewById(R.id.user_info_txt_name);
        scrollView = (PullToRefreshScrollView) super.findViewById(R.id.user_info_scrollview);
        // The helper wraps the scroll view, and UserInfoHandler calls its finishRefresh to end the
        // pull-to-refresh after each reply.
        refreshHelper = new PullRefreshHelper(scrollView);
        // Pulling the view down calls onRefresh, which forces a fresh query.
        scrollView.setOnRefreshListener(this);
        placeholderView = (View) super.findViewById(R.id.holder_layout);
        placeholderView.setVisibility(View.GONE);
        cityRow = (TwoHorizontalText) findViewById(R.id.user_info_row_city);
        // Every row uses the same child ids, so each value view is looked up inside its own row.
        // Calling findViewById on the activity would return the first matching view in the layout,
        // not this row's.
        cityView = (TextView) cityRow.findViewById(R.id.two_horizontal_text_value);
        netTimeRow = (TwoHorizontalText) findViewById(R.id.user_info_row_net_time);
        netTimeView = (TextView) netTimeRow.findViewById(R.id.two_horizontal_text_value);
        creditLineRow = (TwoHorizontalText) findViewById(R.id.user_info_row_credit_line);
        creditLineView = (TextView) creditLineRow.findViewById(R.id.two_horizontal_text_value);
        levelRow = (TwoHorizontalText) findViewById(R.id.user_info_row_level);
        levelView = (TextView) levelRow.findViewById(R.id.two_horizontal_text_value);
        // Only the level row keeps its container, because showCreditLevel puts the icon or status
        // text there.
        levelContainer = (ViewGroup) levelRow.findViewById(R.id.two_horizontal_text_container);
        brandRow = (TwoHorizontalText) findViewById(R.id.user_info_row_brand);
        brandView = (TextView) brandRow.findViewById(R.id.two_horizontal_text_value);
        comboRow = (TwoHorizontalText) findViewById(R.id.user_info_row_combo);
        comboView = (TextView) comboRow.findViewById(R.id.two_horizontal_text_value);
        // Tapping the combo value opens MyMealActivity.
        comboView.setOnClickListener(new MyMealClickListener(this));

    }

    /**
     * 展示信用等级
     * 
     * @param levelStr 信用等级
     */
    private void showCreditLevel(String levelStr) {
        // A null level and an unparseable level both show the no-value string and return without
        // touching levelContainer, so any icon or text added by an earlier call stays in place.
        if (levelStr == null) {
            levelView.setText(getResources().getString(R.string.user_info_property_value_null));
        } else {
            // A value that is not a number shows the "no value" string, the same as a missing level.
            int level;
            try {
                level = Integer.parseInt(levelStr);
            } catch (NumberFormatException e) {
                levelView.setText(getResources().getString(R.string.user_info_property_value_null));
                return;
            }
            // Clears the plain text value and any earlier icon or text before the new view is
            // added, so repeated refreshes do not stack views.
            levelView.setText("");
            levelContainer.removeAllViews();
            // Both an image view and a status text view are built on every call, but only one of
            // them is added below.
            ImageView imgView = new ImageView(this);
            ViewGroup.LayoutParams imgLp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            imgView.setLayoutParams(imgLp);
            TextViewEx tvStatus = new TextViewEx(this);
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            tvStatus.setLayoutParams(lp);
            tvStatus.setTextColor(Color.parseColor("#362e2b"));
            // Worked example: "3" parses to 3, sets icon_credit_level4 and, being above 0, adds
            // the image view; "-1" sets credit_level0 and adds the text view.
            switch (level) {
            case -0x002:
                tvStatus.setText(R.string.credit_level_1);
                break;
            case -0x001:
                tvStatus.setText(R.string.credit_level0);
                break;
            case 0:
                tvStatus.setText(R.string.credit_level1);
                break;
            case 1:
                imgView.setImageResource(R.drawable.icon_credit_level2);
                break;
            case 2:
                imgView.setImageResource(R.drawable.icon_credit_level3);
                break;
            case 3:
                imgView.setImageResource(R.drawable.icon_credit_level4);
                break;
            case 4:
                imgView.setImageResource(R.drawable.icon_credit_level5);
                break;
            case 5:
                imgView.setImageResource(R.drawable.icon_credit_level6);
                break;
            case 6:
                imgView.setImageResource(R.drawable.icon_credit_level_gen2_tei_bs);
                break;
            case 7:
                imgView.setImageResource(R.drawable.icon_credit_level_gen2_ht);
                break;

            }
            // The split at 0 matches the switch: -2 to 0 carry text, and 1 to 7 carry icons. A
            // level below -2 adds a text view with no text, and a level above 7 adds an image view
            // with no image.
            if (level <= 0) {
                levelContainer.addView(tvStatus);
            } else {
                levelContainer.addView(imgView);
            }
        }
    }

    // ----------------------------------接口方法及网络请求------------------------
    /**
     * 查询个人信息
     */
    void queryUserInfo(boolean forceRefresh) {
        // Does nothing when the user is not logged in, and leaves the loading layout as it was.
        if (MainApplication.getInstance().isLoggedIn()) {
            loadingLayout.setLoadingState(LoadingState.LOADING);
            // The dynamicDataNodeName value here must equal the key that handleResponse reads from
            // the reply, or every reply is reported as a failure.
            String params = "jsonParam=[" + "{\"dynamicURI\":\"/persInfoService\","
                    + "\"dynamicParameter\":" + "{\"method\":\"queryClientInfo\","
                    + "\"busiNum\":\"KHXX\",},"
                    + "\"dynamicDataNodeName\":\"queryClientInfo _node\"}]";
            // 15 * 60 * 1000L is 900000 ms, which is 15 minutes. Callers pass forceRefresh true
            // for pull-to-refresh and retry, and false for the first load. The reply goes to
            // queryTask, which posts the result to the handler.
            HttpJsonResolver.sendJson(this, params, 15 * 60 * 1000L, forceRefresh, queryTask);
        }
    }

    /**
     * 请求信息的时候调用,检测网络
     */
    private void loadUserInfo() {
        // Without a network connection no request is sent and the error state shows at once. Its
        // retry click then calls queryUserInfo(true).
        if (TemplateUtils.isNetworkConnected()) {
            queryUserInfo(false);
            // Hiding the content after the request starts is fine on the main thread. Results
            // reach the page only through the handler's message queue, so they are handled after
            // this method returns.
            contentLayout.setVisibility(View.GONE);
            // Set again here because queryUserInfo only sets LOADING when the user is logged in.
            loadingLayout.setLoadingState(LoadingState.LOADING);
            scrollView.setVisibility(View.GONE);
        } else {
            scrollView.setVisibility(View.GONE);
            loadingLayout.setLoadingState(LoadingState.ERROR);
            contentLayout.setVisibility(View.GONE);
        }

    }

    // ----------------------------------回调方法------------------------

    @Override
    protected void onLoginSucceeded(UserInfo user) {
        super.onLoginSucceeded(user);
        // A null user leaves the page as it is.
        if (user != null) {
            int loginState = user.getClientLoginState();
            // A client login state of 0 closes the page, and any other value loads the user info.
            if (loginState == 0) {
                finish();
            } else {
                loadUserInfo();

            }
        }
    }
    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // Pull-to-refresh always forces a new query.
        queryUserInfo(true);
    }

    /**
     * 更新页面中的用户信息
     * 
     * @param bean 用户信息对象
     */
    protected void showUserInfo(Object bean) {
        // The handler calls this only for message code 2, whose obj UserInfoQueryCallback sets to
        // a UserInfoBean. Any other type would throw ClassCastException here.
        UserInfoBean userInfoBean = (UserInfoBean) bean;
        nameView.setText(userInfoBean.getName());
        mobileView.setText(DoBusinessHistoryActivity.formatMobile(userInfoBean.getMobile()));
        cityView.setText(userInfoBean.getCity());
        netTimeView.setText(userInfoBean.getNetTime());
        brandView.setText(userInfoBean.getBrand());
        comboView.setText(userInfoBean.getCombo());
        showCreditLevel(userInfoBean.getCreditLevel());
        // creditLine is inserted as-is into the user_info_credit_format resource string.
        creditLineView.setText(String.format(getResources().getString(R.string.user_info_credit_format),
                userInfoBean.getCreditLine()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.setLoginRequired(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_info);
        initViews();
        // Must be created before loadUserInfo, which passes it to sendJson. The handler it wraps
        // already exists from field initialisation.
        queryTask = new UserInfoQueryCallback(handler);
        // loadingLayout and contentLayout are both used by loadUserInfo and the handler, so they
        // are looked up before the first load.
        loadingLayout = (UiLoadingLayout) findViewById(R.id.uiLoadingLayout);
        contentLayout = (LinearLayout) this.findViewById(R.id.layout_user_info_content);

        // Only the second of the three listener slots is set. A click on it reruns the query with
        // forceRefresh set to true.
        loadingLayout.setOnClickListener(null, new RefreshClickListener(this), null);
        // When the user is not yet logged in nothing loads here; onLoginSucceeded is the other
        // path into loadUserInfo.
        if (MainApplication.getInstance().isLoggedIn()) {
            loadUserInfo();
        }
    }

}
