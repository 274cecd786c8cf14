/*
 * Compound row that inflates its own layout, holding a name label, a cost label and two buttons.
 * Callers fill the labels through chainable setters and attach handlers to the buttons. The child
 * views are looked up once in initItem, which both constructors run, and every setter and getter
 * relies on those lookups having happened.
 */
package com.lanvovia.xjmc.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvovia.xjmc.R;

public class BisItem extends LinearLayout {

    private TextView openBusNameTv;
    private TextView openBusCostTv;
    private Button openBusExitBtn;
    private Button enterBusBtn;

    public BisItem(Context context) {
        super(context);
        initItem();
    }

    public BisItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initItem();
    }

    private void initItem() {
        // Passing this with true attaches the inflated layout as the row's own children, so the
        // findViewById calls below search inside it.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_bis_item, this, true);
        openBusNameTv = (TextView) findViewById(R.id.tv_open_bus_name);
        openBusCostTv = (TextView) findViewById(R.id.tv_open_bus_cost);
        openBusExitBtn = (Button) findViewById(R.id.btn_open_bus_exit);
        enterBusBtn = (Button) findViewById(R.id.btn_enter_bis);
    }

    /**
     * A null or empty name is ignored, so the label keeps whatever text it had. Returning this
     * lets calls chain, e.g. item.setBisNameItem(n).setBisCostItem(c).
     */
    public BisItem setBisNameItem(String name) {
        if (!TextUtils.isEmpty(name)) {
            openBusNameTv.setText(name);
        }
        return this;
    }

    /**
     * An empty cost leaves the old text in place rather than clearing it.
     */
    public BisItem setBisCostItem(String cost) {
        if (!TextUtils.isEmpty(cost)) {
            openBusCostTv.setText(cost);
        }
        return this;
    }

    public Button getBisButton() {
        return enterBusBtn;
    }

    /**
     * Returns the exit button, the same one that setOnClickListener wires.
     */
    public Button getTDBisButton() {
        return openBusExitBtn;
    }

    /**
     * No method here shows the label again, so once GONE it stays hidden for this row.
     */
    public BisItem hideBisCostItem() {
        openBusCostTv.setVisibility(View.GONE);
        return this;
    }

    /**
     * The listener goes only to the exit button, so setting a listener on a BisItem never makes
     * the whole row clickable.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        openBusExitBtn.setOnClickListener(l);
    }

    /**
     * The enter button has its own entry point because the overridden setOnClickListener does not
     * reach it.
     */
    public void setOnEnterClickListener(OnClickListener l) {
        enterBusBtn.setOnClickListener(l);
    }
}
