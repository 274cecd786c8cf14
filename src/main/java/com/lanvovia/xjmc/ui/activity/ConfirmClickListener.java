package com.lanvovia.xjmc.ui.activity;

import android.view.View;

import com.lanvovia.xjmc.R;

public class ConfirmClickListener implements View.OnClickListener {
    private final RechargeOrderConfirmActivity activity;

    public ConfirmClickListener(RechargeOrderConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Retry reloads the order; cancel just closes the screen.
        int id = v.getId();
        switch (id) {
        case R.id.btn_retry:// 重新加载
            activity.onReload();
            break;
        case R.id.btn_cancel_order:
            activity.finish();
            break;
        }
    }
}
