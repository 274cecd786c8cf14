/*
 * Shows a web page in a CustomWebView under a title bar whose back icon is hidden. setUrl has to
 * be called before the view is created, because onCreateView reads url only once. In onCreateView
 * it sets cookies for url, attaches the JS handler built in the constructor and loads the page.
 * Page events go to an H5BaseWebViewClient bound to this fragment.
 */
package com.lanvovia.xjmc.ui.activity.home.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.model.UserInfo;
import com.lanvovia.xjmc.ui.activity.home.fragments.callback.FragmentResultListener;
import com.lanvovia.xjmc.ui.activity.webview.CustomWebView;
import com.lanvovia.xjmc.ui.widget.title.TitleWidget;

public class H5BaseFragment extends BaseFragment implements FragmentResultListener {

    protected CustomWebView webView;

    /**
     * Starts empty, so without setUrl the web view is given an empty address.
     */
    protected String url = "";

    TitleWidget titleWidget;

    private H5BaseFragmentHandler jsBridge;

    private void initTitle(View view){
        titleWidget = (TitleWidget)view.findViewById(R.id.widget_title);
        titleWidget.setBackIconVisable(View.INVISIBLE);
    }

    public H5BaseFragment(){
        // One handler is built per fragment instance and is reused each time the view is rebuilt.
        jsBridge = new H5BaseFragmentHandler(this);
    }

    public void setUrl(String url){
        this.url = url;
    }

    @Override
    public void onResult(UserInfo userInfo, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_h5base, container, false);

        webView = (CustomWebView)view.findViewById(R.id.cwebview);

        webView.getWebview().setWebViewClient(new H5BaseWebViewClient(this));

        webView.setMenuVisibility(false);

        initTitle(view);

        // Cookies for url are set, and the JS handler attached, before loadUrl starts the request.
        webView.setCookie(url);

        webView.setJsHandler(jsBridge);

        webView.loadUrl(url);

        return view;
    }
}
