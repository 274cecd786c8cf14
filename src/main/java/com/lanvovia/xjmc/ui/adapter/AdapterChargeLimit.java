/*
 * Backs a list of charge amounts the user picks from, plus one entry for typing a custom amount.
 * setDataSource splits ChargeMoney items into visible ones (showPage 1) and hidden ones, then
 * appends the FLAG_SHOW input entry to the visible list. It then reports the selected item's real
 * pay money and discount to the PriceChangeListener. getView binds rows around curSelectPos, and
 * getSelfDicsount maps a typed amount to a discount using both lists.
 */
package com.lanvovia.xjmc.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvovia.xjmc.MainApplication;
import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.model.ChargeMoney;

import java.util.ArrayList;
import java.util.List;

public class AdapterChargeLimit extends BaseAdapter {

    /**
     * 显示标记
     */
    private static final int FLAG_SHOW = 1;
    PriceChangeListener listener;
    /**
     * Entries whose showPage is not 1; they are never shown but are still searched by
     * getSelfDicsount.
     */
    private List inVisiabledata = new ArrayList();
    /**
     * Rows behind getCount and getItem; checkData appends the FLAG_SHOW entry after any visible
     * amounts.
     */
    private List showData = new ArrayList();
    /**
     * Index into showData of the highlighted row; getMoney and getActualMoney read it.
     */
    int curSelectPos = 0;

    private ResultReceiver softKeyReceiver = new ResultReceiver(new Handler()) {
        protected void onReceiveResult(int resultCode, Bundle resultData) {
        }
    };

    public AdapterChargeLimit() {
        checkData();
    }

    public AdapterChargeLimit(PriceChangeListener payMoneyListener) {
        checkData();
        setPayMoneyListener(payMoneyListener);
    }

    /**
     * Adds a ChargeMoney with type FLAG_SHOW, the row that becomes the custom-amount input.
     */
    private void checkData() {
        ChargeMoney chargeMoney = new ChargeMoney();
        chargeMoney.setType(FLAG_SHOW);
        showData.add(chargeMoney);
    }

    /**
     * Returns 0 below the first visible entry's money. Otherwise it returns the discount of the
     * first non-input visible entry whose money is at least the amount, then of the first such
     * hidden entry, else 0, following list order. Example with visible 50 and 100 and hidden 200:
     * 30 gives 0, 80 gives the 100 entry's discount, 150 the 200 entry's, and 250 gives 0.
     */
    final double getSelfDicsount(double inputMoney) {
        ChargeMoney chargeMoney;
        if (inputMoney < ((ChargeMoney) showData.get(0)).getMoney()) {
            return 0;
        } else {
            for (int i = 0; i < showData.size(); i++) {
                chargeMoney = (ChargeMoney) showData.get(i);
                if (chargeMoney.getType() != FLAG_SHOW) {
                    if(inputMoney <= chargeMoney.getMoney()){
                        return chargeMoney.getDiscount();
                    }
                }
            }
            for (Object chargeMoney2 : inVisiabledata) {
                if(inputMoney <= ((ChargeMoney)chargeMoney2).getMoney()){
                    return ((ChargeMoney)chargeMoney2).getDiscount();
                }
            }
            return 0;
        }
    }

    @SuppressLint({ "ServiceCast", "InlinedApi" })
    final void hideSofrKeyBoard(View view) {
        // HIDE_NOT_ALWAYS hides the keyboard unless it was shown with SHOW_FORCED; softKeyReceiver
        // ignores the result.
        InputMethodManager systemService = (InputMethodManager) MainApplication
                .getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
        systemService.hideSoftInputFromWindow(view.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS, softKeyReceiver);
    }

    private void loadItemData(ChargeLimitHolder holder, int position,
            Resources resources) {
        // Styling is set on both branches because recycled views keep the look of their earlier
        // position.
        if (curSelectPos == position) {
            holder.labelView.setBackgroundResource(R.drawable.shape_select);
            holder.inputView.setBackgroundResource(R.drawable.shape_select);
            holder.labelView.setTextColor(resources
                    .getColor(R.color.payment_money));
        } else {
            holder.labelView.setBackgroundResource(R.drawable.shape_normal);
            holder.inputView.setBackgroundResource(R.drawable.shape_normal);
            holder.labelView.setTextColor(resources
                    .getColor(R.color.payment_item_text));
        }
        ChargeMoney chargeMoney = getItem(position);
        if (chargeMoney != null) {
            if (chargeMoney.getType() != FLAG_SHOW) {
                holder.labelView.setText(resources.getString(
                        R.string.payment_actual,
                        String.valueOf(chargeMoney.getMoney())));
                holder.labelView.setVisibility(View.VISIBLE);
                holder.inputView.setVisibility(View.GONE);
                holder.inputView.clearFocus();
            } else {
                if (curSelectPos == position) {
                    holder.labelView.setVisibility(View.GONE);
                    holder.inputView.setVisibility(View.VISIBLE);
                    // The previous watcher is kept in the tag under R.id.money_input and removed
                    // first, so a recycled view never holds two. The new watcher is added before
                    // setText(""), so it also sees that clearing.
                    TextWatcher oldWatcher = (TextWatcher) holder.inputView.getTag(R.id.money_input);
                    if (oldWatcher != null) {
                        holder.inputView.removeTextChangedListener(oldWatcher);
                    }
                    TextWatcher watcher = new ChargeLimitTextWatcher(this,
                            holder.inputView, position);
                    holder.inputView.addTextChangedListener(watcher);
                    holder.inputView.setTag(R.id.money_input, watcher);
                    holder.inputView.setText("");
                    holder.inputView.setTextColor(resources
                            .getColor(R.color.payment_item_text));
                } else {
                    // When not selected, the input entry shows only the payment_input_other hint.
                    holder.labelView.setText("");
                    holder.labelView.setHint(resources
                            .getString(R.string.payment_input_other));
                    holder.labelView.setHintTextColor(resources
                            .getColor(R.color.payment_item_text));
                    holder.labelView.setVisibility(View.VISIBLE);
                    holder.inputView.setVisibility(View.GONE);
                }
            }
            // A new click listener is bound on every call with this row's position and holder.
            holder.labelView.setOnClickListener(new ChargeLimitClickListener(this, position, holder));
        }

    }

    /**
     * Real pay money of the selected entry, or 0 when curSelectPos is past the end of showData.
     */
    public double getActualMoney() {
        ChargeMoney chargeMoney = getItem(curSelectPos);
        if (chargeMoney == null) {
            return 0;
        }
        return chargeMoney.getRealPayMoney();
    }

    @Override
    public int getCount() {
        return showData.size();
    }

    @Override
    public ChargeMoney getItem(int position) {
        return position >= showData.size() ? null : (ChargeMoney) showData
                .get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public int getMoney() {
        ChargeMoney chargeMoney = getItem(curSelectPos);
        if (chargeMoney == null) {
            return 0;
        }
        return chargeMoney.getMoney();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChargeLimitHolder chargeViewHolder;
        if (convertView == null) {
            chargeViewHolder = new ChargeLimitHolder(this);
            convertView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_charge_money, parent, false);
            chargeViewHolder.labelView = (TextView) convertView
                    .findViewById(R.id.money_text);
            chargeViewHolder.inputView = (TextView) convertView
                    .findViewById(R.id.money_input);
            convertView.setTag(chargeViewHolder);
        } else {
            chargeViewHolder = (ChargeLimitHolder) convertView.getTag();
        }
        loadItemData(chargeViewHolder, position, parent.getResources());
        return convertView;
    }

    public void setDataSource(List<ChargeMoney> list) {
        showData.clear();
        inVisiabledata.clear();
        // A null or empty list leaves both lists empty, with no input entry and no notification.
        if (list == null || list.isEmpty()) {
            return;
        }
        for (ChargeMoney chargeMoney : list) {
            if (chargeMoney != null) {
                if (chargeMoney.getShowPage() == 1) {
                    showData.add(chargeMoney);
                }else{
                    inVisiabledata.add(chargeMoney);
                }
            }
        }
        // Checked before checkData, so a selection on the old input entry resets too: with three
        // visible amounts, index 3 becomes 0.
        if(curSelectPos > showData.size() - 1){
            curSelectPos = 0;
        }
        checkData();
        this.notifyDataSetChanged();
        if(listener != null){
            // The reported entry can be the input entry itself, for example when every amount is
            // hidden.
            listener.onPriceChanged(((ChargeMoney) showData.get(curSelectPos)).getRealPayMoney(), ((ChargeMoney) showData.get(curSelectPos)).getDiscount());
        }
    }

    public void setPayMoneyListener(PriceChangeListener payMoneyListener) {
        this.listener = payMoneyListener;
    }

}
