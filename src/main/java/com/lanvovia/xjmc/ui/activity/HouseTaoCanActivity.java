/*
 * Shows the user's plan usage as grouped progress items, with an empty view when nothing can be
 * listed. onCreate binds the views and, if the user is signed in, initData sends one network
 * request through a requester bound to taoCanHandler. handleResult accepts only a PageMap. It
 * passes it to renderTaoCan, which clears the container, builds up to five groups from fixed page
 * keys and switches between the content and the empty view. Pull-to-refresh sends the same request
 * again, creating the requester first if initData never did.
 */
package com.lanvovia.xjmc.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.lanvovia.xjmc.MainApplication;
import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.model.PageMap;
import com.lanvovia.xjmc.model.PagedList;
import com.lanvovia.xjmc.model.ContactInfo;
import com.lanvovia.xjmc.model.UserInfo;
import com.lanvovia.xjmc.net.HttpJsonResolver;
import com.lanvovia.xjmc.net.TemplateUtils;
import com.lanvovia.xjmc.ui.activity.base.BaseActivity;
import com.lanvovia.xjmc.ui.resolver.TaoCanRequester;
import com.lanvovia.xjmc.ui.widget.TcGroup;
import com.lanvovia.xjmc.ui.widget.TcItem;
import com.lanvovia.xjmc.ui.widget.pullrefresh.OnRefreshListener;
import com.lanvovia.xjmc.ui.widget.pullrefresh.PullRefreshHelper;
import com.lanvovia.xjmc.ui.widget.pullrefresh.PullToRefreshBase;
import com.lanvovia.xjmc.ui.widget.pullrefresh.PullToRefreshScrollView;
import com.lanvovia.xjmc.ui.widget.title.TitleWidget;
import com.lanvovia.xjmc.utils.DialogUtils;
import com.lanvovia.xjmc.utils.DisplayUtils;

import java.util.List;

public class HouseTaoCanActivity extends BaseActivity implements OnRefreshListener {

    private Handler taoCanHandler = new TaoCanHandler(
            HouseTaoCanActivity.this);
    private PullToRefreshScrollView refreshScrollView;
    PullRefreshHelper pullRefreshHelper;
    private LinearLayout taoCanGroupContainer;
    LinearLayout extraContainer;
    private TaoCanRequester taoCanRequester;
    Dialog loadingDialog4;
    private ScrollView contentScroll;
    private LinearLayout emptyView;

    /**
     * Returns null for a missing group, or the unchanged item list when it is empty, and in both
     * cases adds no view. Otherwise it adds a group header and one row per item with a positive
     * total. The header is still added even when every item is skipped.
     */
    private List<ContactInfo> buildTaoCanGroup(PagedList group, int tag) {
        if (group == null) {
            return null;
        }
        List<ContactInfo> gprsArray = group.getItems();
        if (isEmptyList(gprsArray)) {
            return gprsArray;
        }
        TcGroup taoCanGroup = new TcGroup(HouseTaoCanActivity.this)
                .setTitle(group.getTitle())
                .showMore(group.hasMultiple())
                .setTcFlowType(group.getPageSize());
        taoCanGroupContainer.addView(taoCanGroup);
        for (int i = 0; i < gprsArray.size(); i++) {
            ContactInfo gprs = gprsArray.get(i);
            float used = 0;
            String usedText = "0";
            // An unparsable used amount counts as 0 and its text as "0". An unparsable total
            // counts as 0, and the item is then skipped below.
            try {
                used = Float.valueOf(gprs.getUsed());
                usedText = gprs.getUsed();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            
            float total = 0;
            try {
                total = Float.valueOf(gprs.getTotal());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            
            // Items with a total of 0 or less are dropped, which also avoids dividing by zero. For
            // example, 1.5 used of 6 gives progress 25, and the remaining amount shown is 6 - 1.5
            // = 4.5.
            if (total > 0) {
                int progress = Math.round(used * 100 / total);
                // The amounts are parsed again with Double.valueOf from their text; an unparsable
                // used amount counts as "0" here too.
                TcItem taoCanItem = new TcItem(HouseTaoCanActivity.this)
                        .setTcName(gprs.getPhone())
                        .setTcFlowType(group.getPageSize())
                        .setTcProgress(progress)
                        .setTcLimit(gprs.getName())
                        .setTcUsed(String.valueOf(DisplayUtils.roundTo2Decimals(Double.valueOf(usedText))))
                        .setTcall(String.valueOf(DisplayUtils.roundTo2Decimals(Double
                                .valueOf(gprs.getTotal()))))
                        .setTcSy(String.valueOf(DisplayUtils.roundTo2Decimals(Double
                                .valueOf(gprs.getTotal()) - Double.valueOf(usedText))));
                // The first row has no divider. Rows in the group built with tag 5 also show the
                // explanation view.
                if (i == 0) {
                    taoCanItem.showDiver(false);
                }
                if (tag == 5) {
                    taoCanItem.showTcExplain(true);
                }
                taoCanGroup.addItem(taoCanItem);
            }
            
        }
        return gprsArray;
    }

    private void initViews() {
        setContentView(R.layout.taocan_activity);
        setupTitleBar((TitleWidget) findViewById(R.id.titlewidget));
        refreshScrollView = (PullToRefreshScrollView) this
                .findViewById(R.id.refresh_ScrollView);
        refreshScrollView.setOnRefreshListener(this);
        pullRefreshHelper = new PullRefreshHelper(refreshScrollView);
        contentScroll = (ScrollView) findViewById(R.id.taocan_scroll);
        taoCanGroupContainer = (LinearLayout) findViewById(R.id.taocan_conatiner);
        extraContainer = (LinearLayout) findViewById(R.id.taocan_extra_container);
        extraContainer.setVisibility(View.GONE);
        emptyView = (LinearLayout) findViewById(R.id.empty_view);
    }

    /**
     * Does nothing before initViews has bound the container. Clearing first means each result
     * replaces the previous groups instead of adding to them.
     */
    private void renderTaoCan(PageMap pages) {
        if (taoCanGroupContainer == null) {
            return;
        }
        taoCanGroupContainer.removeAllViews();
        PagedList gprsGroupLocal = (PagedList) pages.getPage(2);
        PagedList gprsGroupMobile = (PagedList) pages.getPage(4);
        PagedList gprsGroupNonLocal = (PagedList) pages.getPage(3);
        PagedList gprsGroupDiscount = (PagedList) pages.getPage(5);
        PagedList gprsGroupFree = (PagedList) pages.getPage(6);

        // Groups are added in the order of keys 2, 4, 3, 5 and 6, and each key is also passed as
        // the tag.
        List<ContactInfo> gprsArrayLocal = buildTaoCanGroup(gprsGroupLocal, 2);
        List<ContactInfo> gprsArrayMobile = buildTaoCanGroup(gprsGroupMobile, 4);
        List<ContactInfo> gprsArrayNonLocal = buildTaoCanGroup(
                gprsGroupNonLocal, 3);
        List<ContactInfo> gprsArrayDiscount = buildTaoCanGroup(
                gprsGroupDiscount, 5);
        List<ContactInfo> gprsArrayFree = buildTaoCanGroup(gprsGroupFree, 6);

        // The empty view appears only when all five lists are null or empty. A non-empty list
        // whose items were all skipped for a zero total still counts as content.
        if (isEmptyList(gprsArrayLocal) && isEmptyList(gprsArrayMobile)
                && isEmptyList(gprsArrayNonLocal)
                && isEmptyList(gprsArrayDiscount)
                && isEmptyList(gprsArrayFree)) {
            contentScroll.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            contentScroll.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    private void setupTitleBar(TitleWidget titleWidget) {
        titleWidget.setTitle(getString(R.string.taocan_name));
        titleWidget.setTitleButtonEvents(new TaoCanTitleListener(this));
    }

    private boolean isEmptyList(List<ContactInfo> items) {
        return items == null || items.isEmpty();
    }

    /**
     * Without a network nothing happens: no dialog is shown and taoCanRequester stays null until
     * onRefresh creates it. Each call shows a new loading dialog.
     */
    private void initData() {
        if (TemplateUtils.isNetworkConnected()) {
            loadingDialog4 = DialogUtils.showLoadingDialog(this);
            taoCanRequester = new TaoCanRequester(taoCanHandler);
            requestTaoCan();
        }
    }

    private void requestTaoCan() {
        String jsonParam = "jsonParam=[{\"dynamicURI\": \"/comboFlow\",\"dynamicParameter\": "
                + "{\"method\": \"queryUserGprs\"},\"dynamicDataNodeName\": \"queryUserGprs_node\"}]";
        HttpJsonResolver.sendGet(MainApplication.getInstance(), jsonParam, taoCanRequester);
    }

    /**
     * A null result or any type other than PageMap is ignored, and the screen is left as it was.
     */
    void handleResult(Object queryGprs) {
        if (queryGprs == null) {
            return;
        }
        if (queryGprs instanceof PageMap) {
            PageMap pages = (PageMap) queryGprs;
            renderTaoCan(pages);
        }

    }

    /**
     * Loads data after a login that returned a user, subject to initData's own network check.
     */
    @Override
    protected void onLoginSucceeded(UserInfo user) {
        super.onLoginSucceeded(user);
        if (user != null) {
            initData();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must be called before super.onCreate so that the base class knows this screen needs a
        // login.
        setLoginRequired(true);
        super.onCreate(savedInstanceState);
        initViews();
        if (MainApplication.getInstance().isLoggedIn()) {
            initData();
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // Creates the requester if initData never did, for example when there was no network at
        // start. Unlike initData, it sends the request without checking the network.
        if (taoCanRequester == null) {
            taoCanRequester = new TaoCanRequester(taoCanHandler);
        }
        requestTaoCan();
    }

}
