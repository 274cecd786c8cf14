/*
 * Shows the itemised bill for the month, type, day range and phone filter passed in the launching
 * intent. onCreate builds the views and title, then loadData sets the loading state and sends a
 * GET whose JSON parameter is formatted from those extras. The response comes through handler3 to
 * onDataLoaded, where the secondary list of a ListPair decides between the no-result state and
 * filling the adapter.
 */
package com.lanvovia.xjmc.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.model.ListPair;
import com.lanvovia.xjmc.net.HttpJsonResolver;
import com.lanvovia.xjmc.ui.activity.base.BaseActivity;
import com.lanvovia.xjmc.ui.adapter.AdapterCommonDetail;
import com.lanvovia.xjmc.ui.resolver.CommonDetailCallback;
import com.lanvovia.xjmc.ui.widget.LoadingState;
import com.lanvovia.xjmc.ui.widget.UiLoadingLayout;
import com.lanvovia.xjmc.ui.widget.title.TitleWidget;

import java.util.List;

// 通用账单
@SuppressLint("CutPasteId")
public class CommonDetailActivity extends BaseActivity {
    RelativeLayout rootLayout;
    View emptyView;
    private ListView listView;
    private AdapterCommonDetail adapter;
    private Handler handler3 = new CommonDetailHandler(this);
    private CommonDetailCallback requestCallback;

    private void initViews() {
        setContentView(R.layout.common_detail_activity);

        initTitle();

        emptyView = (View) findViewById(R.id.detail_empty_view);

        // Uses the same id as emptyView, so both fields point to one view, which gets a grey
        // background and the touch listener.
        rootLayout = (RelativeLayout) findViewById(R.id.detail_empty_view);
        rootLayout.setFocusable(true);
        rootLayout.setClickable(true);
        rootLayout.setBackgroundColor(Color.parseColor("#e7e7e7"));
        rootLayout.setOnTouchListener(new CommonDetailTouchListener(this));

        loadingLayout = (UiLoadingLayout) findViewById(R.id.detail_loading);
        loadingLayout.setOnClickListener(null, new CommonDetailReloadListener(this), null);

        listView = (ListView) findViewById(R.id.detail_list_view);
        listView.setOnTouchListener(new CommonDetailTouchListener(this));

        adapter = new AdapterCommonDetail(this, R.layout.common_detail_list_item,
                rootLayout);
        listView.setAdapter(adapter);
    }

    /**
     * Each call makes a new callback bound to handler3 before sending.
     */
    final void loadData() {
        loadingLayout.setLoadingState(LoadingState.LOADING);

        requestCallback = new CommonDetailCallback(handler3);

        requestDetail();
    }

    private void requestDetail() {
        HttpJsonResolver.sendGet(this, buildRequestParam(),
                requestCallback);
    }

    private String buildRequestParam() {
        Intent intent = getIntent();
        // Positional indexes map extras to fields: %1$s is queryType, %2$s month, %3$s start_date,
        // %4$s end_date and %5$s phone_num, so the argument order differs from the field order in
        // the JSON.
        return String.format("jsonParam=[{\"dynamicURI\":\"/bill\",\"dynamicParameter\":{\"method\":\"getFeelListDetail\",\"queryMonth\":\"%2$s\",\"queryType\":\"%1$s\",\"startDate\":\"%3$s\",\"endDate\":\"%4$s\",\"queryFilterMobile\":\"%5$s\"},\"dynamicDataNodeName\":\"getFeelListDetail_node\"}]",
                intent.getStringExtra("queryType"), intent.getStringExtra("month"),
                intent.getStringExtra("start_date"), intent.getStringExtra("end_date"),
                intent.getStringExtra("phone_num"));
    }

    /**
     * Falls back to the billdetail_title string when the launching intent gives no title or an
     * empty one.
     */
    private void initTitle() {
        String title = getIntent().getStringExtra("title");

        if (TextUtils.isEmpty(title)) {
            title = getString(R.string.billdetail_title);
        }

        TitleWidget titleWidget = (TitleWidget) findViewById(R.id.billTitle);
        titleWidget.setTitle(title);
        titleWidget.setTitleBackground(getResources().getColor(R.color.theme_color));
        titleWidget.setTitleButtonEvents(new CommonDetailTitleListener(this));
    }

    /**
     * A null message changes nothing and leaves the loading state as it is. Any other message must
     * be a ListPair. Missing or empty detail rows show NO_RESULT and hide the grey view; otherwise
     * headers and rows go to the adapter.
     */
    public void onDataLoaded(Object message) {
        if (message == null) {
        } else {
            ListPair response = (ListPair) message;

            List headers = response.getPrimary();
            List detials = response.getSecondary();

            if (detials == null || detials.size() == 0) {
                loadingLayout.setLoadingState(LoadingState.NO_RESULT);
                emptyView.setVisibility(View.GONE);
            } else {
                loadingLayout.setLoadingState(LoadingState.FINISH);
                adapter.setDataSource(headers, detials);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initViews();

        loadData();

    }
}
