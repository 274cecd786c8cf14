/*
 * Routes a business record to the screen its view name asks for: a login-required web page, one of
 * two native business activities, or a URL-or-native target. dispatchBusiness compares vName with
 * four fixed names and calls the matching private opener. A null record, a null name or an unknown
 * name does nothing. dispatchBusinessById looks the record up by CLBID first and then dispatches
 * it. Every launch uses the context given to getInstance.
 */
package com.lanvovia.xjmc.ui.activity.business;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lanvovia.xjmc.MainApplication;
import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.db.dao.BusinessRecord;
import com.lanvovia.xjmc.db.dao2.BisQuery;
import com.lanvovia.xjmc.ui.activity.webview.launcher.WebViewLauncher;
import com.lanvovia.xjmc.ui.nav.ActivityLauncher;

/**
 * 用以实现不同类型的业务导航
 */
public class BusinessNavigator {

    /**
     * Context used for every launch, so it must be able to start activities.
     */
    private Context context;

    /**
     * Not retained; getInstance returns a navigator bound to the caller's context.
     */
    private static BusinessNavigator instance;

    private BusinessNavigator(Context context) {
        this.context = context;
    }

    public static synchronized BusinessNavigator getInstance(Context context) {
        // Each call gets its own navigator bound to the caller's context, so the navigator never
        // starts activities from an older screen and no context outlives its caller.
        return new BusinessNavigator(context);
    }

    private void openLink(String b_name, String b_introduce) {
        WebViewLauncher.startWebViewNeedLogin(context, b_introduce, true);
    }

    /**
     * The whole record travels as a Serializable extra under "simple_one", and openSimpleList does
     * the same under "simple_list"; each receiving activity must read that exact key.
     */
    private void openSimpleOne(BusinessRecord item) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("simple_one", item);
        startActivityWithBundle(context, SimpleOneBusinessActivity.class, bundle);
    }

    private void openSimpleList(BusinessRecord item) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("simple_list", item);
        startActivityWithBundle(context, SimpleListBusinessActivity.class, bundle);
    }

    /**
     * A URL starting with http: or https: opens in a web view, and any other non-null value goes
     * to ActivityLauncher as a native target with the record under "simpleId". A null URL opens
     * nothing. startsWith is case-sensitive, so "HTTP:" takes the native path.
     */
    private void openSimpleId(BusinessRecord item) {
        String urlString = item.getC_url();
        if (urlString != null) {
            if (urlString.startsWith("http:") || urlString.startsWith("https:")) {
                WebViewLauncher.startWebView(context, urlString, true);
            } else {
                Bundle bundle = new Bundle();
                bundle.putSerializable("simpleId", item);
                ActivityLauncher.openNativeActivity(context, urlString, bundle, true, 1);
            }
        }
    }

    protected void startActivityWithBundle(Context context, Class<?> goalClass, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(context, goalClass);
        // With a null bundle the class is launched with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    /**
     * @param item 配置业务对象
     */
    public void dispatchBusiness(BusinessRecord item) {
        if (item != null) {
            String vName = item.getVName();
            if (vName != null) {
                if ("simpleLink".equals(vName)) {
                    // Only a non-null, non-empty introduce value opens the link; otherwise a long
                    // toast shows the not_allow_open string.
                    if (!"".equals(item.getBIntroduce()) && item.getBIntroduce() != null) {
                        openLink(item.getBName(), item.getBIntroduce());
                    } else {
                        MainApplication.getInstance().showLongToast(context.getString(R.string.not_allow_open));
                    }
                } else if ("simpleOne".equals(vName)) {
                    openSimpleOne(item);
                } else if ("simpleList".equals(vName)) {
                    openSimpleList(item);
                } else if ("simpleId".equals(vName)) {
                    openSimpleId(item);
                }
            }
        }
    }

    /**
     * 根据业务CLBID寻找业务并导航
     *
     * @param CLBID 业务CLBID
     */
    public void dispatchBusinessById(String CLBID) {
        // An empty id is skipped without a lookup, but a null id is not equal to "" and still
        // reaches findFirstBisByClbId; if no record is found, nothing is dispatched.
        if (!"".equals(CLBID)) {
            BusinessRecord item = BisQuery.getInstance().findFirstBisByClbId(CLBID);
            if (item != null) {
                dispatchBusiness(item);
            }
        }
    }
}
