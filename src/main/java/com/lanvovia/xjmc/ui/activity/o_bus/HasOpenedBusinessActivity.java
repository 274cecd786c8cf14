/*
 * Shows the user's opened services in a basic tab and a second tab, and lets the user cancel
 * services from the second tab. Each list is fetched by a GET request whose handler reports to
 * stateHandler. HasOpenedStateHandler then writes the result into this activity's package-private
 * fields and views. Tapping an active second-tab row opens a confirm dialog that leads to
 * transactBusiness, which reports to messageHandler. A null list field means that tab was never
 * loaded; an empty one means it loaded with no rows.
 */
package com.lanvovia.xjmc.ui.activity.o_bus;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.model.UserInfo;
import com.lanvovia.xjmc.db.dao.BusinessRecord;
import com.lanvovia.xjmc.db.dao2.BisQuery;
import com.lanvovia.xjmc.net.HttpJsonResolver;
import com.lanvovia.xjmc.net.TemplateUtils;
import com.lanvovia.xjmc.ui.activity.base.BaseActivity;
import com.lanvovia.xjmc.ui.activity.business.BusinessNavigator;
import com.lanvovia.xjmc.ui.activity.o_bus.adapter.HasOpenedBusinessListAdapter;
import com.lanvovia.xjmc.ui.activity.o_bus.callback.CancelSubscribeHandler;
import com.lanvovia.xjmc.ui.activity.o_bus.callback.ComboHandler;
import com.lanvovia.xjmc.ui.activity.o_bus.callback.OpenServiceHandler;
import com.lanvovia.xjmc.ui.activity.o_bus.model.BusinessItem;
import com.lanvovia.xjmc.ui.widget.LoadingState;
import com.lanvovia.xjmc.ui.widget.UiLoadingLayout;
import com.lanvovia.xjmc.ui.widget.pullrefresh.OnRefreshListener;
import com.lanvovia.xjmc.ui.widget.pullrefresh.PullRefreshHelper;
import com.lanvovia.xjmc.ui.widget.pullrefresh.PullToRefreshBase;
import com.lanvovia.xjmc.ui.widget.pullrefresh.PullToRefreshListView;
import com.lanvovia.xjmc.ui.widget.title.TitleWidget;
import com.lanvovia.xjmc.utils.ConfirmDialog;
import com.lanvovia.xjmc.utils.DialogUtils;

import java.util.List;

@SuppressLint("HandlerLeak")
public class HasOpenedBusinessActivity extends BaseActivity implements AdapterView.OnItemClickListener, OnRefreshListener {

    private TitleWidget titleWidget;
    private RadioGroup typeRadioGroup;
    private PullToRefreshListView listView;
    private TextView openButton;
    RadioButton basicRadioButton;
    RadioButton secondRadioButton;
    LinearLayout detailLayout;
    TextView detailNameText;
    TextView detailCodeText;
    PullRefreshHelper refreshHelper;
    HasOpenedBusinessListAdapter listAdapter;

    /**
     * Set only by HasOpenedStateHandler. A null value makes a tab switch fetch the list, while an
     * empty list makes the switch show NO_RESULT without a request.
     */
    List basicServiceList;
    List secondServiceList;
    BusinessItem serviceDetail;

    /**
     * Written by ConfirmTransactListener before a cancel request; stays -1 until the first
     * confirmed cancel.
     */
    int selectedPosition = -1;
    int currentTab = TAB_TYPE_BASIC;

    static final int TAB_TYPE_BASIC = 0;
    static final int TAB_TYPE_SECOND = 1;

    /**
     * Created during field initialisation, so both handlers bind to the Looper of the thread that
     * builds the activity. List loads report to the first handler, cancel requests to the second.
     */
    private Handler stateHandler = new HasOpenedStateHandler(this);
    private Handler messageHandler = new HasOpenedMessageHandler(this);

    /**
     * Shows the message in a one-button dialog. At the same moment, not on dismiss, it reloads the
     * second list when the message is not the query-failed text and that list already holds rows.
     * For example, the cancel-succeeded message from HasOpenedMessageHandler triggers a reload; an
     * empty or never-loaded second list is not reloaded.
     */
    void showDialogMessage(String message) {
        ConfirmDialog dialog = new ConfirmDialog(message);
        dialog.setPositiveListener(new CloseDialogListener(this, dialog));
        DialogUtils.showConfirmDialog(this, dialog);

        if (!message.equals(getString(R.string.bos_query_failed)) && secondServiceList != null && !secondServiceList.isEmpty()) {
            loadSecondServices();
        }
    }

    /**
     * Wires the views and their listeners. loadingLayout is not set here, so onCreate assigns it
     * afterwards.
     */
    private void initViews() {
        titleWidget = (TitleWidget) findViewById(R.id.has_opened_business_title);
        BackButtonListener titleListener = new BackButtonListener(this);
        titleWidget.setTitleButtonEvents(titleListener);

        detailLayout = (LinearLayout) findViewById(R.id.ll_service_detail);

        detailNameText = (TextView) findViewById(R.id.service_name);
        detailCodeText = (TextView) findViewById(R.id.service_code);

        openButton = (TextView) findViewById(R.id.service_open_button);
        openButton.setOnClickListener(new BusinessOpenListener(this));

        secondRadioButton = (RadioButton) findViewById(R.id.second_service_button);
        basicRadioButton = (RadioButton) findViewById(R.id.basic_service_button);

        typeRadioGroup = (RadioGroup) findViewById(R.id.service_type_selector);
        typeRadioGroup.setOnCheckedChangeListener(new ServiceTypeCheckedListener(this));

        listView = (PullToRefreshListView) findViewById(R.id.refresh_listview_has_opened);
        listView.setOnRefreshListener(this);
        // The state handler ends the refresh through this helper when a list result or an error
        // arrives.
        refreshHelper = new PullRefreshHelper(listView);

        listAdapter = new HasOpenedBusinessListAdapter(this);
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(this);
    }

    void setListVisible(boolean visible) {
        listView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    final void openSavedRecord() {
        // Looks up the stored record by findBisByClbId with "TCBG" and dispatches it; when none is
        // found the tap does nothing.
        BusinessRecord record = BisQuery.getInstance().findBisByClbId("TCBG");
        if (record != null) {
            BusinessNavigator.getInstance(this).dispatchBusiness(record);
        }
    }

    /**
     * Sets LOADING first. Without a network the state goes straight to ERROR and no request is
     * sent; otherwise the JBFW query goes out and ComboHandler reports to stateHandler.
     * loadingLayout must already be assigned, as onCreate does before calling this.
     */
    final void loadBasicServices() {

        loadingLayout.setLoadingState(LoadingState.LOADING);

        if (TemplateUtils.isNetworkConnected()) {

            String jsonStr = "jsonParam=[{\"dynamicURI\":\"/persInfoService\",\"dynamicParameter\":{\"method\":\"queryOpenService\",\"busiNum\":\"JBFW\",},\"dynamicDataNodeName\":\"queryOpenService_node\"}]";
            HttpJsonResolver.sendGet(this, jsonStr, new ComboHandler(stateHandler));
        } else {
            loadingLayout.setLoadingState(LoadingState.ERROR);
        }
    }

    /**
     * Same flow as loadBasicServices, but for the ZZMW query, whose outcome reaches stateHandler
     * through OpenServiceHandler.
     */
    final void loadSecondServices() {

        loadingLayout.setLoadingState(LoadingState.LOADING);
        if (TemplateUtils.isNetworkConnected()) {

            String jsonStr = "jsonParam=[{\"dynamicURI\":\"/persInfoService\",\"dynamicParameter\":{\"method\":\"queryOpenService\",\"busiNum\":\"ZZMW\",},\"dynamicDataNodeName\":\"queryOpenService_node\"}]";
            HttpJsonResolver.sendGet(this, jsonStr, new OpenServiceHandler(stateHandler));
        } else {
            loadingLayout.setLoadingState(LoadingState.ERROR);
        }
    }

    /**
     * Refetches the basic list once login yields a user; a null userInfo leaves the screen as it
     * is.
     */
    @Override
    protected void onLoginSucceeded(UserInfo userInfo) {
        super.onLoginSucceeded(userInfo);

        if (userInfo != null) {
            loadBasicServices();
        }
    }

    /**
     * Sends the query for whichever tab is checked, skipping the network check and LOADING state
     * that the load methods use; with neither button checked no request goes out.
     */
    @Override
    public void onRefresh(PullToRefreshBase refreshView) {

        if (basicRadioButton.isChecked()) {
            String jsonStr = "jsonParam=[{\"dynamicURI\":\"/persInfoService\",\"dynamicParameter\":{\"method\":\"queryOpenService\",\"busiNum\":\"JBFW\",},\"dynamicDataNodeName\":\"queryOpenService_node\"}]";
            HttpJsonResolver.sendGet(this, jsonStr, new ComboHandler(stateHandler));

        } else {
            if (secondRadioButton.isChecked()) {
                String jsonStr = "jsonParam=[{\"dynamicURI\":\"/persInfoService\",\"dynamicParameter\":{\"method\":\"queryOpenService\",\"busiNum\":\"ZZMW\",},\"dynamicDataNodeName\":\"queryOpenService_node\"}]";
                HttpJsonResolver.sendGet(this, jsonStr, new OpenServiceHandler(stateHandler));
            }
        }
    }

    protected void transactBusiness(String code, String controlCode) {
        if (TemplateUtils.isNetworkConnected()) {

            // The handler carries the loading text and reports the outcome to messageHandler,
            // which HasOpenedMessageHandler turns into toasts or a dialog.
            CancelSubscribeHandler handler = new CancelSubscribeHandler(messageHandler, this);
            handler.setLoadingText(R.string.sm_cancel_subscribe_smpurge_confirm);

            String params = TemplateUtils.formatTemplate("jsonParam=[{\"dynamicURI\":\"/business\",\"dynamicParameter\":{\"method\":\"transactBusiness\",\"busiNum\":\"@1\",\"operType\":\"@2\",\"type\":\"@3\"},\"dynamicDataNodeName\":\"transactBusiness_node\"}]", code, "1", "K");
            HttpJsonResolver.sendGet(this, params, handler);

        } else {

            showToastResource(R.string.sm_cancel_subscribe_no_network);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLoginRequired(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_has_opened_business);
        initViews();

        // 尝试拉取数据
        loadingLayout = (UiLoadingLayout) findViewById(R.id.has_opened_business_loading);
        loadingLayout.setOnClickListener(null, new RetryLoadListener(this), null);

        loadBasicServices();
    }

    /**
     * position counts header rows, so they are subtracted; with one header, a tap at position 3
     * gives index 2. Only in-bounds second-tab rows whose status is true open the cancel dialog,
     * and the raw position, not the index, goes to ConfirmTransactListener.
     */
    @Override
    public void onItemClick(AdapterView parent, View convertView, int position, long id) {

        // 列表位置偏移表头的行数
        int index = position - listView.getRefreshableView().getHeaderViewsCount();
        if (currentTab != TAB_TYPE_BASIC && secondServiceList != null && index >= 0 && index < secondServiceList.size()) {
            BusinessItem service = (BusinessItem) secondServiceList.get(index);
            if (service != null && service.isStatus()) {
                ConfirmDialog dialog = new ConfirmDialog(getString(R.string.bus_service_cancel), getResources().getString(R.string.common_confirm), getResources().getString(R.string.common_colse));
                dialog.setPositiveListener(new ConfirmTransactListener(this, dialog, position, service));
                dialog.setNegativeListener(new CancelDialogListener(this, dialog));
                DialogUtils.showConfirmDialog(parent.getContext(), dialog);
            }
        }
    }
}
