/*
 * Shows one business record for a group booking, with a fixed title and a "预约" action button.
 * onCreate builds and wires the views first and then loadBusiness fills them, taking the record
 * from the "bis" extra or, failing that, from "simpleId". The button click goes to
 * ShowBusinessInfoClickListener. openWebPage opens a given address in a web view that needs login.
 */
package com.lanvovia.xjmc.ui.activity.business;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.db.dao.BusinessRecord;
import com.lanvovia.xjmc.ui.activity.base.BaseActivity;
import com.lanvovia.xjmc.ui.activity.webview.launcher.WebViewLauncher;
import com.lanvovia.xjmc.ui.widget.title.TitleWidget;

/**
 * 单个业务详情页
 * 
 */
public class GroupSinleActivity extends BaseActivity {

	private View itemView;

	private Button actionButton;

	private ImageView imageView;
	private TextView nameView;
	private TextView descView;
	private TextView introView;

	private void initViews() {
		TitleWidget titleWidget = (TitleWidget) findViewById(R.id.business_1_title);
		titleWidget.setTitle("集团业务预约");
		titleWidget.setTitleButtonEvents(new GroupTitleBackListener(this));

		itemView = findViewById(R.id.business_1_cell);

		actionButton = (Button) itemView.findViewById(R.id.service_background);
		imageView = (ImageView) itemView.findViewById(R.id.service_image);
		nameView = (TextView) itemView.findViewById(R.id.service_name);
		descView = (TextView) itemView.findViewById(R.id.service_desc);
		introView = (TextView) findViewById(R.id.business_1_intro);
		actionButton.setVisibility(View.VISIBLE);
		((View) actionButton.getParent()).setVisibility(View.VISIBLE);
		actionButton.setText("预约");
		actionButton.setOnClickListener(actionListener);
	}

	/**
	 * A field initializer, so it exists from construction and is ready when initViews attaches it
	 * in onCreate.
	 */
	private View.OnClickListener actionListener = new ShowBusinessInfoClickListener(this);

	/**
	 * 在需要登录的网页中打开指定地址
	 * 
	 * @param url
	 *            要打开的地址
	 */
	void openWebPage(String action, String url) {
		// Only url is used; the action argument has no effect here.
		WebViewLauncher.startWebViewNeedLogin(GroupSinleActivity.this, url, true);
	}

	BusinessRecord business = null;

	private void loadBusiness() {
		if (getIntent() != null) {
			business = (BusinessRecord) getIntent().getSerializableExtra("bis");
			if (business == null) {
				// Opened by BusinessNavigator from the business table, the record comes as simpleId.
				business = (BusinessRecord) getIntent().getSerializableExtra("simpleId");
			}
		}
		// With no record in either extra, the views keep their layout defaults.
		if (business != null) {
			nameView.setText(business.getBName());
			// Set even when empty; a null description shows as blank text in the TextView.
			descView.setText(business.getBDes());
			introView.setText(business.getBIntroduce());
			if (!TextUtils.isEmpty(business.getBImage())) {
				ImageLoader.getInstance().displayImage(business.getBImage(), imageView);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_business_group);
		// initViews must come first, because loadBusiness writes into the views it looks up.
		initViews();
		loadBusiness();

	}
}
