/*
 * Backs a list of per-app traffic rows: each ChartItem supplies an icon, a label and up, down, 3G,
 * other and total flow values, which getView formats through getFormatFlow into the text views of
 * a recycled app_flow_info row. The progress bar shows the item's total as a percentage of the
 * static allAppFlow, and when allAppFlow is 0 or less the bar is left as it is. Until setData
 * stores a list, the adapter reports zero rows.
 */
package com.lanvovia.xjmc.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.model.ChartItem;

import java.util.List;

public class AppInfoAdapter extends BaseAdapter {

    private Context context;
    /**
     * Raw list of ChartItem objects, null until setData supplies one; the null checks in the
     * count, item and id methods depend on that.
     */
    private List appFlowInfoList;
    /**
     * Static, so one value is shared by every instance; getView divides each item's total by it.
     */
    public static float allAppFlow = 0;

    public AppInfoAdapter(Context context) {
        this.context = context;
    }

    /**
     * Formats a flow value given in K as "K" or "M" text; values of -1 and below give an empty string.
     */
    private String getFormatFlow(float flow) {
        String formatFlow = "";
        if (flow > -1) {
            // Strictly above 1024, so a value of exactly 1024 takes the K branch and shows as
            // "1024K".
            if (flow > 1024) {
                // Rounds to two decimals in M: 2048.5 K gives 2048.5/1024 = 2.0004..., times 100
                // rounds to 200, and over 100f gives 2.0, shown as "2.0M".
                float mbFlow = Math.round((flow / 1024) * 100) / 100f;
                formatFlow = String.valueOf(mbFlow) + "M";
            } else {
                // Integer division drops the fraction, so 512.7 becomes round(51270) / 100 = 512,
                // shown as "512K".
                int kbFlow = Math.round(flow * 100) / 100;
                formatFlow = String.valueOf(kbFlow) + "K";
            }
        }
        return formatFlow;
    }

    @Override
    public int getCount() {
        return appFlowInfoList == null ? 0 : appFlowInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns an empty string rather than null when no list has been set.
        return appFlowInfoList == null ? "" : appFlowInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return appFlowInfoList == null ? 0 : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ProgressItemHolder appInfoHolder = null;
        // A new row is inflated and its views are looked up once; a recycled row gets them back
        // from its tag, so findViewById is not repeated on every bind.
        if (convertView == null) {
            appInfoHolder = new ProgressItemHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.app_flow_info, parent, false);
            appInfoHolder.iconView = (ImageView) convertView.findViewById(R.id.flow_detail_icon);
            appInfoHolder.titleView = (TextView) convertView.findViewById(R.id.flow_detail_label);
            appInfoHolder.subtitleView = (TextView) convertView.findViewById(R.id.flow_detail_flow);
            appInfoHolder.progressBar = (ProgressBar) convertView.findViewById(R.id.flow_detail_progress);
            appInfoHolder.statusView = (TextView) convertView.findViewById(R.id.flow_up);
            appInfoHolder.percentView = (TextView) convertView.findViewById(R.id.flow_down);
            appInfoHolder.speedView = (TextView) convertView.findViewById(R.id.flow_3g);
            appInfoHolder.sizeView = (TextView) convertView.findViewById(R.id.flow_other);
            convertView.setTag(appInfoHolder);
        } else {
            appInfoHolder = (ProgressItemHolder) convertView.getTag();
        }

        // With no list or an empty one nothing is bound, so the row keeps whatever its views
        // already show.
        if (appFlowInfoList != null && appFlowInfoList.size() > 0) {
            ChartItem chartItem = (ChartItem) appFlowInfoList.get(position);
            Drawable drawable = chartItem.getIcon();
            // A null icon or empty label clears the recycled view's old content.
            appInfoHolder.iconView.setImageDrawable(drawable);
            String label = chartItem.getLabel();
            appInfoHolder.titleView.setText(label);
            float up = chartItem.getUpFlow();
            appInfoHolder.statusView.setText(getFormatFlow(up));

            float down = chartItem.getDownFlow();
            // Down flow is written to the view held as percentView, which comes from flow_down, and
            // 3G flow goes to speedView from flow_3g.
            appInfoHolder.percentView.setText(getFormatFlow(down));

            float threeFlow = chartItem.getThreeGFlow();
            appInfoHolder.speedView.setText(getFormatFlow(threeFlow));

            float other = chartItem.getOtherFlow();
            appInfoHolder.sizeView.setText(getFormatFlow(other));

            float flow = chartItem.getTotalFlow();
            appInfoHolder.subtitleView.setText(getFormatFlow(flow));

            // Guards the division against a zero total. For a total of 300 with allAppFlow 1200,
            // the cast gives (300/1200)*100 = 25.
            if (allAppFlow > 0) {
                int sumProgress = (int) ((flow / allAppFlow) * 100);
                appInfoHolder.progressBar.setProgress(sumProgress);
            }
        }
        return convertView;
    }

    /**
     * A null argument is ignored and the current list stays. Otherwise the list is stored by
     * reference and the view is told to rebind.
     */
    public void setData(List pList) {
        if (pList != null) {
            this.appFlowInfoList = pList;
            this.notifyDataSetChanged();
        }
    }
}
