/*
 * Shows a recharge order for confirmation. onCreate binds the views and wires the title and both
 * buttons to listeners. initData then reads the phone, amount, pay type and actual amount from
 * Intent extras into the text views. onReload repeats that read without rebuilding the views.
 */
package com.lanvovia.xjmc.ui.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.ui.activity.base.BaseActivity;
import com.lanvovia.xjmc.ui.widget.title.TitleWidget;

/**
 * 
 * @Description: 确认充值订单界面
 * 
 */
public class RechargeOrderConfirmActivity extends BaseActivity {
	private TitleWidget titleWidget;
	private LinearLayout layoutTop;
	private LinearLayout layoutBottom;
	private TextView phoneText;
	private TextView moneyText;
	private TextView typeText;
	private TextView feeText;
	private TextView actualMoneyText;
	private Button confirmButton;
	private Button cancelButton;

	private void initViews() {
		titleWidget = (TitleWidget) findViewById(R.id.recharge_confirm_title);
		titleWidget.setTitleButtonEvents(new RechargeOrderTitleListener(this));
		layoutTop = (LinearLayout) findViewById(R.id.layout_top);
		layoutBottom = (LinearLayout) findViewById(R.id.layout_bottom);
		phoneText = (TextView) findViewById(R.id.text_phone);
		moneyText = (TextView) findViewById(R.id.text_money);
		typeText = (TextView) findViewById(R.id.text_pay_type);
		feeText = (TextView) findViewById(R.id.text_fee);
		actualMoneyText = (TextView) findViewById(R.id.text_money_actual);
		confirmButton = (Button) findViewById(R.id.button_confirm);
		cancelButton = (Button) findViewById(R.id.button_cancel);
		confirmButton.setOnClickListener(new ConfirmClickListener(this));
		// Each button gets its own ConfirmClickListener instance bound to the same activity.
		cancelButton.setOnClickListener(new ConfirmClickListener(this));
	}

	/**
	 * 根据支付类型提供中文显示
	 */
	private String getPayTypeName(int type) {
		// Only 1 maps to the pay_type_zfb string; any other value, such as 2 or 0, gets
		// pay_type_wx.
		if (type == 1) {
			return getString(R.string.pay_type_zfb);
		} else {
			return getString(R.string.pay_type_wx);
		}
	}

	/** The starter (a web page's toNative) hands every value as a String extra. */
	private String stringExtra(String key, String fallback) {
		String value = getIntent().getStringExtra(key);
		return value == null ? fallback : value;
	}

	/**
	 * 获取传入的数据
	 */
	private void initData() {
		String phone = getIntent().getStringExtra("PARAMS_PHONE");
		// A missing extra falls back to the default string. A non-numeric value, however, makes
		// Integer.parseInt throw NumberFormatException and onCreate fail.
		int money = Integer.parseInt(stringExtra("PARAMS_MONEY", "0"));
		// Without the extra, type defaults to 1 and the screen shows the pay_type_zfb name.
		int type = Integer.parseInt(stringExtra("PARAMS_TYPE", "1"));
		// Parsed as a double so fractional amounts survive; String.valueOf later shows "12" as
		// "12.0" and "12.5" as "12.5".
		double money_actual = Double.parseDouble(stringExtra(
				"PARAMS_MONEY_ACTUAL", "0"));
		phoneText.setText(phone);
		moneyText.setText(getString(R.string.money, String.valueOf(money)));
		typeText.setText(getPayTypeName(type));
		actualMoneyText.setText(String.valueOf(money_actual));
	}

	public void onReload() {
		initData();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recharge_order_confirm);
		initViews();
		initData();
	}

}
