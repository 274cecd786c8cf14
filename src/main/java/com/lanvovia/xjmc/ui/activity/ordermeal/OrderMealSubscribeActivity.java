/*
 * Shows the user's reserved packages with a cancel action on each entry. onCreate binds the views
 * and starts refreshData, which sends the queryReservedPackage request; QueryOrderMealCallback
 * posts the reply to resultHandler, an OrderMealHandler that calls back into showRecords or sets
 * an error state. The same handler goes to OrderMealAdapter, so a cancel also reaches the activity
 * through it. A successful login calls refreshData again.
 */
package com.lanvovia.xjmc.ui.activity.ordermeal;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvovia.xjmc.MainApplication;
import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.model.UserInfo;
import com.lanvovia.xjmc.net.HttpJsonResolver;
import com.lanvovia.xjmc.ui.activity.base.BaseActivity;
import com.lanvovia.xjmc.ui.activity.ordermeal.adapter.OrderMealAdapter;
import com.lanvovia.xjmc.ui.activity.ordermeal.callback.QueryOrderMealCallback;
import com.lanvovia.xjmc.ui.activity.ordermeal.model.OrderMealRecord;
import com.lanvovia.xjmc.ui.widget.LoadingState;
import com.lanvovia.xjmc.ui.widget.UiLoadingLayout;
import com.lanvovia.xjmc.ui.widget.title.TitleWidget;

import java.util.ArrayList;
import java.util.List;

/**
 * 已预约套餐：列出预约的套餐，每项可取消预约
 */
public class OrderMealSubscribeActivity extends BaseActivity {

    private ListView listView;
    /**
     * Package-visible so OrderMealHandler can hide it on errors.
     */
    View contentLayout;
    private TextView userNameText;
    private TextView userPhoneText;
    private OrderMealAdapter adapter;

    /**
     * Created with the activity itself and shared by the query callback and the adapter, so every
     * reply is handled on the thread that created the activity.
     */
    private final Handler resultHandler = new OrderMealHandler(this);

    /** 使列表高度等于所有行的高度之和（列表放在滚动视图中） */
    public static void adjustListViewHeight(ListView listView) {
        // A null list view or one without an adapter leaves the height unchanged.
        ListAdapter listAdapter = listView == null ? null : listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            View item = listAdapter.getView(i, null, listView);
            // measure(0, 0) passes UNSPECIFIED for both sizes, so each row reports its natural
            // height.
            item.measure(0, 0);
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows; for example 3 rows of 100 px with a 2 px divider give
        // 300 + 2 * 2 = 304. Math.max keeps the divider term at 0 for an empty list.
        params.height = totalHeight + listView.getDividerHeight() * Math.max(listAdapter.getCount() - 1, 0);
        listView.setLayoutParams(params);
    }

    /**
     * 查询已预约套餐
     *
     * @param force true 时不用缓存的结果
     */
    public void refreshData(boolean force) {
        // When logged out, the method returns before the loading state is touched, so the screen
        // stays as it was.
        if (!MainApplication.getInstance().isLoggedIn()) {
            return;
        }
        loadingLayout.setLoadingState(LoadingState.LOADING);
        String json = "jsonParam=[{\"dynamicURI\":\"/myPackage\",\"dynamicParameter\":{ \"method\":\"queryReservedPackage\"},\"dynamicDataNodeName\":\"queryReservedPackage_node\"}]";
        // 15 * 60 * 1000L is 900,000 ms, fifteen minutes, passed with force to
        // HttpJsonResolver.sendJson.
        HttpJsonResolver.sendJson(this, json, 15 * 60 * 1000L, force, new QueryOrderMealCallback(resultHandler));
    }

    void showRecords(List records) {
        // Null and empty lists both show the no-result state and leave the content hidden.
        if (records == null || records.isEmpty()) {
            contentLayout.setVisibility(View.GONE);
            loadingLayout.setLoadingState(LoadingState.NO_RESULT);
            return;
        }
        // The customer name and phone come only from the first record; the other records are
        // assumed to belong to the same user.
        OrderMealRecord first = (OrderMealRecord) records.get(0);
        userNameText.setText(first.getCustomName());
        userPhoneText.setText(first.getCustomPhone());
        contentLayout.setVisibility(View.VISIBLE);
        loadingLayout.setLoadingState(LoadingState.FINISH);
        // The callback reuses its list for the next reply, so the adapter gets a copy.
        adapter.setDataSource(new ArrayList(records), listView);
    }

    @Override
    protected void onLoginSucceeded(UserInfo user) {
        super.onLoginSucceeded(user);
        // A null user does not trigger a query; otherwise the query runs with force false, so a
        // cached reply may be used.
        if (user != null) {
            refreshData(false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate, so the flag is already set while the base class's onCreate
        // runs.
        setLoginRequired(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_meal_subscribe);

        TitleWidget titleWidget = (TitleWidget) findViewById(R.id.order_meal_title);
        titleWidget.setTitleButtonEvents(new OrderMealTitleListener(this));
        loadingLayout = (UiLoadingLayout) findViewById(R.id.order_meal_loading);
        loadingLayout.setOnClickListener(null, new OrderMealReloadListener(this), null);
        contentLayout = findViewById(R.id.order_meal_content);
        userNameText = (TextView) findViewById(R.id.order_meal_user_name);
        userPhoneText = (TextView) findViewById(R.id.order_meal_user_phone);
        listView = (ListView) findViewById(R.id.order_meal_list);
        adapter = new OrderMealAdapter(this, resultHandler);
        listView.setAdapter(adapter);

        // Runs last, after every view and the adapter are bound, because replies touch
        // loadingLayout, contentLayout and the list.
        refreshData(false);
    }
}
