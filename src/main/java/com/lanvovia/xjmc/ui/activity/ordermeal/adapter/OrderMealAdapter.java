/*
 * Lists the user's reserved meal packages and drives their cancellation. setDataSource supplies
 * the records, and getView binds each row and gives its cancel button a CancelClickListener, which
 * calls showDialog. Confirming there runs ConfirmCancelClickListener, whose reply arrives on
 * mHandlerTuiDing and, on success, calls busiSuccDialog. The listeners and the handler read the
 * package-visible fields mContext, mealResList and mHandlerTuiDing directly.
 */
package com.lanvovia.xjmc.ui.activity.ordermeal.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.ui.activity.ordermeal.OrderMealSubscribeActivity;
import com.lanvovia.xjmc.ui.activity.ordermeal.model.OrderMealRecord;
import com.lanvovia.xjmc.ui.widget.TextViewEx;
import com.lanvovia.xjmc.ui.widget.TwoHorizontalText;
import com.lanvovia.xjmc.utils.ConfirmDialog;
import com.lanvovia.xjmc.utils.DialogUtils;

import java.util.List;

public class OrderMealAdapter extends BaseAdapter {

    /**
     * Request template for the cancel call; ConfirmCancelClickListener passes it with the record's
     * tradeId to TemplateUtils.formatTemplate.
     */
    public static final String BUSI_OPRATE_JSON = "jsonParam=[{\"dynamicURI\":\"/myPackage\",\"dynamicParameter\":{\"method\":\"cancelReservedPackage\",\"tradeId\":\"@1\"},\"dynamicDataNodeName\":\"transactBusiness_node\"}]";
    /**
     * Message code sent to the constructor's handler after busiSuccDialog shows a notice, when the
     * list is not empty.
     */
    public static final int MSG_TAG = 1002001;
    Context mContext;
    /**
     * Raw list of OrderMealRecord, null until setDataSource gets a non-null list; it holds the
     * caller's list itself, not a copy.
     */
    List mealResList;
    Handler mHandlerTuiDing = new MealCancelHandler(this);
    private Handler handler;

    public OrderMealAdapter(Context mContext, Handler handler) {
        this.mContext = mContext;
        this.handler = handler;
    }

    /**
     * Shows a one-button notice with msg. It then sends MSG_TAG to the outer handler unless msg
     * equals the busi_remark text or the list is null or empty.
     */
    @SuppressWarnings("deprecation")
    final void busiSuccDialog(String msg) {
        final ConfirmDialog dialog = new ConfirmDialog(msg);
        dialog.setPositiveListener(new DialogCloseListener(this, dialog));
        DialogUtils.showConfirmDialog(mContext, dialog);
        if (!msg.equals(mContext.getString(R.string.busi_remark))
                && mealResList != null && !mealResList.isEmpty()) {
            Message message = Message.obtain();
            message.what = MSG_TAG;
            handler.sendMessage(message);
        }
    }

    /**
     * Builds a two-button confirm dialog: confirming runs the cancel for this position, and the
     * other button only dismisses the dialog.
     */
    @SuppressWarnings("deprecation")
    final void showDialog(int position, String msg) {
        final ConfirmDialog dialog = new ConfirmDialog(msg,
                mContext.getResources().getString(
                        R.string.activity_record_loading_confirm), mContext
                .getResources().getString(R.string.global_cancel));
        dialog.setPositiveListener(new ConfirmCancelClickListener(this, position, dialog));
        dialog.setNegativeListener(new DialogDismissListener(this, dialog));
        DialogUtils.showConfirmDialog(mContext, dialog);
    }

    @Override
    public int getCount() {
        return mealResList == null ? 0 : mealResList.size();
    }

    /**
     * Returns null when the list is null or empty; otherwise an index outside the list throws from
     * List.get.
     */
    @Override
    public OrderMealRecord getItem(int position) {
        OrderMealRecord record = null;
        if (mealResList != null && !mealResList.isEmpty()) {
            record = (OrderMealRecord) mealResList.get(position);
        }
        return record;
    }

    @Override
    public long getItemId(int position) {
        return mealResList == null ? 0 : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;
        if (convertView == null) {
            mHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.order_meal_info_item, parent, false);
            mHolder.mealNameView = (TextViewEx) convertView.findViewById(R.id.packagename);
            mHolder.orderTimeView = (TwoHorizontalText) convertView.findViewById(R.id.ordertime);
            mHolder.openTimeView = (TwoHorizontalText) convertView.findViewById(R.id.opendate);
            mHolder.cancelButton = (TextViewEx) convertView.findViewById(R.id.cancel);
            mHolder.divider = (TextViewEx) convertView.findViewById(R.id.line);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        // The last row has no divider below it.
        if (position == mealResList.size() - 1) {
            // Example: with 3 records, position 2 hides the divider and positions 0 and 1 show it.
            // The else branch is needed because a recycled row may arrive with its divider hidden.
            mHolder.divider.setVisibility(View.GONE);
        } else {
            mHolder.divider.setVisibility(View.VISIBLE);
        }
        mHolder.mealNameView.setText(((OrderMealRecord) mealResList
                .get(position)).getMealName());
        mHolder.orderTimeView.setSecondText(((OrderMealRecord) mealResList
                .get(position)).getOrderTime());
        mHolder.openTimeView.setSecondText(((OrderMealRecord) mealResList
                .get(position)).getOpenTime());
        // A new listener is set on every bind, so a recycled row's button always carries its
        // current position and record.
        OrderMealRecord item = getItem(position);
        mHolder.cancelButton.setOnClickListener(new CancelClickListener(this, position, item));
        return convertView;
    }

    /**
     * A null list is ignored and the previous data stays; adjustListViewHeight runs before
     * notifyDataSetChanged.
     */
    public void setDataSource(List mealResList, ListView orderlistview) {
        if (mealResList != null) {
            this.mealResList = mealResList;
            OrderMealSubscribeActivity.adjustListViewHeight(orderlistview);
            notifyDataSetChanged();
        }
    }
}
