/*
 * Loads the user's e-wallet records once the user is logged in and shows them in two lists.
 * onCreate and onLoginSucceeded both start the queryEWallet request with reload false, and
 * loadPurseInfo puts the loading layout into its loading state first. showPurseInfo turns the
 * resolved map into the deposit and refund adapters, or switches the loading layout to its
 * no-result state when there is nothing to show.
 */
package com.lanvovia.xjmc.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import com.lanvovia.xjmc.MainApplication;
import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.model.MapHolder;
import com.lanvovia.xjmc.model.UserInfo;
import com.lanvovia.xjmc.net.HttpJsonResolver;
import com.lanvovia.xjmc.ui.activity.base.BaseActivity;
import com.lanvovia.xjmc.ui.adapter.ELePurBacAdapter;
import com.lanvovia.xjmc.ui.adapter.ELePurDetailAdapter;
import com.lanvovia.xjmc.ui.resolver.EWalletResolver;
import com.lanvovia.xjmc.ui.widget.LoadingState;
import com.lanvovia.xjmc.ui.widget.UiLoadingLayout;
import com.lanvovia.xjmc.ui.widget.title.TitleWidget;

import java.util.List;
import java.util.Map;

/**
 * 电子钱包: the deposits (walletDeposited) and the refunds (walletBack) of the user's purse, one list
 * each. The reply comes through EWalletResolver to ElectronicPurseHandler.
 */
public class ElectronicPurseActivity extends BaseActivity {

    /**
     * Package-visible, unlike the two list fields; loadPurseInfo and showPurseInfo both set its
     * state.
     */
    UiLoadingLayout purseLoadingLayout;
    private ListView depositList;
    private ListView backList;
    private final Handler purseHandler = new ElectronicPurseHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLoginRequired(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electronic_purse);

        TitleWidget titleWidget = (TitleWidget) findViewById(R.id.ele_pur_title);
        titleWidget.setTitleButtonEvents(new ElectronicPurseTitleListener(this));
        depositList = (ListView) findViewById(R.id.lv_ele_pur_tao_can);
        backList = (ListView) findViewById(R.id.lv_ele_pur_record);
        purseLoadingLayout = (UiLoadingLayout) findViewById(R.id.ll_ele_pur_loading);
        purseLoadingLayout.setOnClickListener(null, new ElectronicPurseClickListener(this), null);

        // Without a login no request goes out here; onLoginSucceeded sends it once the user logs
        // in.
        if (MainApplication.getInstance().isLoggedIn()) {
            loadPurseInfo(false);
        }
    }

    @Override
    protected void onLoginSucceeded(UserInfo userInfo) {
        super.onLoginSucceeded(userInfo);
        if (userInfo != null) {
            loadPurseInfo(false);
        }
    }

    /** reload: true skips the cached reply (the retry tap). */
    void loadPurseInfo(boolean reload) {
        purseLoadingLayout.setLoadingState(LoadingState.LOADING);
        HttpJsonResolver.sendJson(this,
                "jsonParam=[{\"dynamicURI\":\"/consumeCondition\",\"dynamicParameter\":{\"method\":\"queryEWallet\"},\"dynamicDataNodeName\":\"queryEWallet_node\"}]",
                900000L, reload, new EWalletResolver(purseHandler));
    }

    /** obj is the MapHolder of EWalletResolver; a list with no entries is left out of its map. */
    void showPurseInfo(Object obj) {
        // Anything that is not a MapHolder becomes null and lands in the no-result branch below.
        Map<String, List> values = obj instanceof MapHolder ? ((MapHolder) obj).getValues() : null;
        if (values == null || values.isEmpty()) {
            purseLoadingLayout.setLoadingState(LoadingState.NO_RESULT);
            return;
        }
        // A key missing from the map passes null to its adapter; for example, a reply with
        // deposits but no refunds gives ELePurBacAdapter a null list.
        depositList.setAdapter(new ELePurDetailAdapter(this, values.get("walletDeposited")));
        backList.setAdapter(new ELePurBacAdapter(this, values.get("walletBack")));
    }
}
