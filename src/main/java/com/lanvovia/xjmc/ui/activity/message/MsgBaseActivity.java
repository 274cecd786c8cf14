/*
 * Base screen for the message activities. onCreate inflates activity_message, finds msg_listView,
 * asks the subclass for an adapter and attaches it. showLoadingDialog and dismissLoadingDialog
 * keep at most one tracked loading dialog in loadingDialog, and onDestroy dismisses it.
 */
package com.lanvovia.xjmc.ui.activity.message;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.ui.activity.base.BaseActivity;
import com.lanvovia.xjmc.utils.DialogUtils;

/**
 * 消息的省掉操作和消息中心的详细信息的基类
 */
public abstract class MsgBaseActivity extends BaseActivity {
    protected ListView listView;
    protected Dialog loadingDialog;
    protected BaseAdapter adapter;

    private void initViews() {
        listView = (ListView) this.findViewById(R.id.msg_listView);
    }

    protected abstract BaseAdapter createAdapter();

    /**
     * Any dialog still showing is dismissed first, so a second call does not leave the earlier one
     * on screen.
     */
    protected void showLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        loadingDialog = DialogUtils.showLoadingDialog(this);
    }

    protected void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            DialogUtils.dismissDialog(loadingDialog);
            loadingDialog = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        initViews();
        // createAdapter runs twice, once for this check and once for the stored value, so an
        // override must return a non-null adapter on each call.
        if (this.createAdapter() == null) {
            throw new IllegalStateException("the adapter must be not null!");
        }
        adapter = this.createAdapter();
        listView.setAdapter(adapter);
    }

    // 退出窗口时，释放窗口资源
    @Override
    protected void onDestroy() {

        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }

        super.onDestroy();
    }
}
