/*
 * Dispatches the two buttons of RechargeOrderConfirmActivity by view id. A click from any other id
 * does nothing.
 */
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
        // Confirm reloads the order; cancel just closes the screen.
        int id = v.getId();
        switch (id) {
        case R.id.button_confirm:
            activity.onReload();
            break;
        case R.id.button_cancel:
            activity.finish();
            break;
        }
    }
}
