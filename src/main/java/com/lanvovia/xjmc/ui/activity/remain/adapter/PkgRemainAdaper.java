/*
 * Binds a list of package-usage records to rows that show a name, the total and remaining amounts
 * with units, a used percentage and a colored progress bar. getView inflates each row once, keeps
 * its views in a holder stored as the row's tag, and passes the holder to intitView. intitView
 * parses the record's numeric strings, converts KB amounts to M for display, and derives the ratio
 * that both the percentage text and setColor use. The list is only read here and may be null, in
 * which case the adapter reports no rows.
 */
package com.lanvovia.xjmc.ui.activity.remain.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.ui.activity.remain.entity.PkgBalanceDetailEntity;

import java.text.DecimalFormat;
import java.util.List;

public class PkgRemainAdaper extends BaseAdapter {

	// 套餐详单适配器
	
	private Context mContext;
	/**
	 * Raw list whose elements are cast to PkgBalanceDetailEntity on every read, so any other
	 * element type fails with ClassCastException.
	 */
	private List details;

	public PkgRemainAdaper(Context context, List details) {
		mContext = context;
		this.details = details;
	}

	/**
	 * KB转化为M
	 */
	private String getFormatStr(String str) {
		// Divides the KB amount by 1024 and rounds to two decimals through a string round trip:
		// "1536" becomes 1.5, then "1.5", then "1.50". A non-numeric string throws
		// NumberFormatException.
		float size = Float.valueOf(str);
		DecimalFormat dFormat = new DecimalFormat("0.00");
		String sizeStr = size / 1024 + "";
		return dFormat.format(Float.valueOf(sizeStr)) + "";
	}

	/**
	 * 初始化item的详细信息
	 */
	private void intitView(PkgRemainViewHolder holder, int position) {
		PkgBalanceDetailEntity packageDetail = (PkgBalanceDetailEntity) details.get(position);

		// All three amounts must parse as floats, or binding the row throws NumberFormatException.
		float totalSize = Float.valueOf(packageDetail.getTotal());
		float usedSize = Float.valueOf(packageDetail.getUsed());
		float leftSize = Float.valueOf(packageDetail.getLeft());

		holder.nameView.setText(packageDetail.getName() + "");
		// Only the exact unit "KB" is converted to M. Any other unit is shown with the amounts
		// exactly as received and its own unit label.
		if (packageDetail.getUnit().equals("KB")) {
			holder.totalView.setText(String.format(getFormatStr(packageDetail.getTotal())));
			holder.totalUnitView.setText("M");
			holder.leftView.setText(getFormatStr(packageDetail.getLeft()));
			holder.leftUnitView.setText("M");
		} else {
			holder.totalView.setText(String.format(packageDetail.getTotal()));
			holder.totalUnitView.setText(packageDetail.getUnit());
			holder.leftView.setText(packageDetail.getLeft());
			holder.leftUnitView.setText(packageDetail.getUnit());
		}
		// The ratio uses the raw amounts, so it does not depend on the unit: 512 used of 2048
		// gives 0.25, shown as "25.00%". Any ratio that is not greater than zero is shown as
		// "0.00%".
		float percent = usedSize / totalSize;
		DecimalFormat format = new DecimalFormat("0.00%");
		holder.percentView.setText(percent > 0 ? format.format(percent) : "0.00%");

		// Max and progress are both the raw values truncated to int, so the bar fills in the same
		// proportion as the percentage, for example max 2048 with progress 512. A total below 1
		// gives a max of 0.
		holder.progressBar.setMax(Double.valueOf(packageDetail.getTotal()).intValue());
		holder.progressBar.setProgress(Float.valueOf(usedSize).intValue());

		setColor(holder.progressBar, percent);
	}

	/**
	 * 设置进度条颜色
	 * 
	 * @param bar
	 * @param scale
	 *            [0.00-1.00]
	 */
	private void setColor(ProgressBar bar, float scale) {
		// Gray is set first as the default, so a scale of zero, a negative scale or NaN keeps the
		// gray bar. The branches below replace it according to the range.
		bar.setProgressDrawable(mContext.getResources().getDrawable(
				R.drawable.progress_gray));

		// The ranges are (0, 0.5] green, (0.5, 0.8] orange and above 0.8 red. For example, 0.65
		// picks orange, and exactly 0.8 still picks orange.
		if (scale > 0 && scale <= 0.5) {
			bar.setProgressDrawable(mContext.getResources().getDrawable(
					R.drawable.progress_green));
		} else if (scale > 0.5 && scale <= 0.8) {
			bar.setProgressDrawable(mContext.getResources().getDrawable(
					R.drawable.progress_orange));
		} else if (scale > 0.8) {
			bar.setProgressDrawable(mContext.getResources().getDrawable(
					R.drawable.progress_red));
		}
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list view never asks getView for a row.
		return details == null ? 0 : details.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for a null or empty list. Otherwise an out-of-range position throws from
		// the list itself.
		return details == null || details.isEmpty() ? null : (PkgBalanceDetailEntity) details.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PkgRemainViewHolder holder = null;
		// A recycled row already carries its holder as its tag, so the findViewById lookups run
		// only once per inflated row.
		if (convertView == null) {
			holder = new PkgRemainViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_pkg_remain, parent, false);
			holder.nameView = (TextView) convertView.findViewById(R.id.pkg_name);
			holder.leftView = (TextView) convertView.findViewById(R.id.pkg_used_left);
			holder.totalView = (TextView) convertView.findViewById(R.id.pkg_used_total);
			holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar);
			holder.percentView = (TextView) convertView.findViewById(R.id.percent);
			holder.totalUnitView = (TextView) convertView.findViewById(R.id.pkg_used_unit);
			holder.leftUnitView = (TextView) convertView.findViewById(R.id.pkg_left_unit);
			convertView.setTag(holder);
		} else {
			holder = (PkgRemainViewHolder) convertView.getTag();
		}

		// For a null element only a toast is shown, and the row's views keep whatever text they
		// already had.
		if (details.get(position) != null) {
			intitView(holder, position);
		} else {
			Toast.makeText(mContext, "数据为空", Toast.LENGTH_LONG).show();
		}
		return convertView;
	}

}
