/*
 * Shows one business: its header, whether the user has it open, a collapsible introduction and a
 * gallery of linked businesses, and it drives the open and close flows. onCreate reads the
 * business from the intent (a serialized record, or else the first record found for a passed sid)
 * and builds the views. If the user is logged in, it then binds the header and starts the state
 * query; onLoginSucceeded does the same later. Queries and confirmations run as tasks posted to
 * delayHandler 3000 ms later, and showListResult applies a state result to the open and not-open
 * layouts. Static call methods let the same-package listeners reach private steps, and every
 * dialog this class shows is stored in the shared dialog field.
 */
package com.lanvovia.xjmc.ui.activity.business;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanvovia.xjmc.MainApplication;
import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.db.dao.BusinessRecord;
import com.lanvovia.xjmc.db.dao2.BisQuery;
import com.lanvovia.xjmc.common.AppLogger;
import com.lanvovia.xjmc.model.UserInfo;
import com.lanvovia.xjmc.ui.activity.base.BaseActivity;
import com.lanvovia.xjmc.ui.activity.business.adapter.SingleBusinessGalleryAdapter;
import com.lanvovia.xjmc.ui.activity.business.model.BusinessSwitch;
import com.lanvovia.xjmc.ui.widget.AlignLeftGallery;
import com.lanvovia.xjmc.ui.widget.LoadingState;
import com.lanvovia.xjmc.ui.widget.UiLoadingLayout;
import com.lanvovia.xjmc.ui.widget.title.TitleWidget;
import com.lanvovia.xjmc.utils.AppInfo;
import com.lanvovia.xjmc.utils.ConfirmDialog;
import com.lanvovia.xjmc.utils.DialogUtils;

import java.util.List;

/**
 * 单个业务办理的activity
 */
public class SimpleOneBusinessActivity extends BaseActivity {

	private TitleWidget titleWidget;

	private LinearLayout contentLayout;

	private View headerView;
	private TextView nameText;
	private TextView desText;
	private TextView feeText;
	private ImageView imageView;

	private View stateView;
	private LinearLayout notOpenLayout;
	private LinearLayout openLayout;
	private TextView openNameText;
	private TextView notOpenInfoText;
	private TextView openNameSecondText;
	private TextView notOpenRateText;
	private TextView openRateText;
	private TextView notOpenNameText;

	private View introContainer;
	private ImageView introToggleIcon;
	private FrameLayout introFrame;
	private View introFullView;
	private View introShortView;
	private TextView introShortText;
	private TextView introFullText;
	
	private LinearLayout introToggleLayout;

	private TextView galleryTitleText;
	private LinearLayout galleryContainer;
	private AlignLeftGallery galleryView;
	private Button openButton;
	private Button subscribeButton;
	/**
	 * Package-visible loading view; loadData sets it to LOADING before the delayed query runs.
	 */
	UiLoadingLayout loadingLayout6;

	/**
	 * Set by readIntent. onCreate finishes the activity when it is still null, so the view setup
	 * can dereference it.
	 */
	BusinessRecord business = null;

	/**
	 * Records whether the last list result had entries; a later null or non-list result uses it to
	 * decide whether notOpenLayout shows.
	 */
	private boolean hasItems = false;

	/**
	 * Created in initGallery and filled by loadGallery with the linked businesses.
	 */
	SingleBusinessGalleryAdapter galleryAdapter = null;

	/**
	 * Runs the delayed query and confirm tasks, each posted with a 3000 ms delay.
	 */
	Handler delayHandler = new SimpleOneBusinessHandler(this);
	final Handler loadingHandler = new SimpleOneMessageHandler(this);

	/**
	 * Reassigned by every confirm, result and loading dialog this class shows, so it refers only
	 * to the latest one.
	 */
	Dialog dialog;

	/*
	 * 弹出确认关闭业务对话框
	 */
	private void showConfirmDialog(BusinessRecord businessRecord) {
		// The message is the warning, the business name and the info text, one per line.
		StringBuilder builder = new StringBuilder(
				getString(R.string.business_manage_close_warning))
				.append("\n").append(businessRecord.getBName()).append("\n")
				.append(getString(R.string.business_manage_close_info));
		ConfirmDialog confirmDialog = new ConfirmDialog(builder.toString(),
				getString(R.string.business_manage_close_title), getString(R.string.business_manage_close_confirm),
				getString(R.string.business_manage_close_cancel));
		// The confirm action carries businessRecord on to SimpleOneConfirmClickListener; cancel
		// goes to SimpleOneDismissListener.
		confirmDialog.setPositiveListener(new SimpleOneConfirmClickListener(this, businessRecord));
		confirmDialog.setNegativeListener(new SimpleOneDismissListener(this));

		dialog = DialogUtils.showConfirmDialog(this, confirmDialog);
	}

	// 供同包监听器调用
	static void callShowConfirmDialog(SimpleOneBusinessActivity activity, BusinessRecord businessRecord) {
		activity.showConfirmDialog(businessRecord);
	}

	// 供同包监听器调用
	static void callLoadData(SimpleOneBusinessActivity activity, boolean loading) {
		activity.loadData(loading);
	}

	/*
	 * 启动sid查询
	 */
	private void scheduleSidQuery(String sid, boolean loading) {
		// BusListStateQueryTask gets this activity and the sid, and it runs on delayHandler after
		// 3000 ms.
		delayHandler.postDelayed(new BusListStateQueryTask(this, sid), 3000);
	}

	/*
	 * 主动发请求查询业务状态
	 */
	private void loadData(boolean loading) {
		// Without a business or sid there is nothing to query, so the loading state and content
		// stay as they were.
		if (business == null || TextUtils.isEmpty(business.getSid())) {
			return;
		}
		// Content stays hidden while loading; showContent makes it visible again and also reloads
		// the gallery.
		loadingLayout6.setLoadingState(LoadingState.LOADING);
		hideContent();
		AppLogger.debug("OneBusinessActivity", "the sid is :" + business.getSid());
		// 启动查询
		scheduleSidQuery(business.getSid(), loading);
	}

	/*
	 * 执行确认操作
	 */
	private void showDelayedRefresh(BusinessRecord businessRecord) {
		// 显示加载对话框
		dialog = DialogUtils.showLoadingDialog(this, R.string.dialog_loading_hint);
		// A record without a sid gets no confirm task.
		if (businessRecord == null || TextUtils.isEmpty(businessRecord.getSid())) {
			return;
		}
		// 延时执行确认任务
		delayHandler.postDelayed(new SimpleOneConfirmTask(this, businessRecord), 3000);
	}

	// 供同包监听器调用
	static void callShowDelayedRefresh(SimpleOneBusinessActivity activity, BusinessRecord businessRecord) {
		activity.showDelayedRefresh(businessRecord);
	}

	/*
	 * 弹出订购成功提示框
	 */
	final void showSubscribeDialog() {
		// A result dialog with only a positive action, which goes to
		// SimpleOneDismissRefreshListener.
		ConfirmDialog confirmDialog = new ConfirmDialog(
				getString(R.string.business_manage_subscribe_success),
				getString(R.string.business_manage_result_title));
		confirmDialog.setPositiveListener(new SimpleOneDismissRefreshListener(this));

		dialog = DialogUtils.showConfirmDialog(this, confirmDialog);
	}

	/*
	 * 弹出退订成功提示框
	 */
	final void showUnsubscribeDialog() {
		// Same as the subscribe dialog, but the positive action goes to
		// SimpleOneDismissReloadListener.
		ConfirmDialog confirmDialog = new ConfirmDialog(
				getString(R.string.business_manage_unsubscribe_success),
				getString(R.string.business_manage_result_title));
		confirmDialog.setPositiveListener(new SimpleOneDismissReloadListener(this));

		dialog = DialogUtils.showConfirmDialog(this, confirmDialog);
	}

	/*
	 * 读取启动该activity传入的intent参数
	 */
	private void readIntent() {
		// The serialized record under simple_one takes precedence over the sid extra.
		business = (BusinessRecord) getIntent().getSerializableExtra("simple_one");

		// 为空的话从外部传入的sid值
		if (business == null) {
			String sid = getIntent().getStringExtra("sid");
			if (!TextUtils.isEmpty(sid)) {
				// A missing or empty sid leaves business null, and onCreate then finishes.
				business = BisQuery.getInstance().findFirstBisByClbId(
						sid);
			}
		}
	}

	/**
	 * Each init step binds its own part of the layout. initTitle and initIntro read business, so
	 * readIntent must already have set it.
	 */
	private void initViews() {
		contentLayout = (LinearLayout) findViewById(R.id.single_business_layout_content);
		initTitle();
		initHeader();
		initOpenState();
		initIntro();
		initGallery();
	}

	/*
	 * 初始化标题
	 */
	private void initTitle() {

		titleWidget = (TitleWidget) findViewById(R.id.title_widget_1_1);
		titleWidget.setTitle(business.getBName());
		titleWidget.setTitleButtonEvents(new SimpleOneTitleListener(this));

		loadingLayout6 = (UiLoadingLayout) findViewById(R.id.single_business_layout_loading);
		// Only the middle of the three listener slots is set, to SimpleOneRefreshClickListener.
		loadingLayout6.setOnClickListener(null, new SimpleOneRefreshClickListener(this), null);
	}

	/*
	 * 初始化业务基本信息
	 */
	private void initHeader() {
		headerView = findViewById(R.id.single_business_layout_header);

		nameText = (TextView) headerView.findViewById(R.id.single_business_text_name);
		desText = (TextView) headerView.findViewById(R.id.single_business_text_des);
		feeText = (TextView) headerView.findViewById(R.id.single_business_text_fee);
		imageView = (ImageView) headerView.findViewById(R.id.single_business_image);
	}

	/*
	 * 初始化业务开通状态
	 */
	private void initOpenState() {
		stateView = findViewById(R.id.single_business_layout_status);

		notOpenLayout = (LinearLayout) stateView
				.findViewById(R.id.single_business_layout_status_notopen);
		openLayout = (LinearLayout) stateView
				.findViewById(R.id.single_business_layout_status_open);

		openNameText = (TextView) stateView.findViewById(R.id.single_business_text_name_open);
		notOpenInfoText = (TextView) stateView.findViewById(R.id.single_business_text_info);
		notOpenRateText = (TextView) stateView
				.findViewById(R.id.single_business_text_rate_notopen);
		openRateText = (TextView) stateView.findViewById(R.id.single_business_text_rate_open);

		openNameSecondText = (TextView) stateView
				.findViewById(R.id.single_business_text_name_open2);

		openButton = (Button) stateView.findViewById(R.id.single_business_button_open);
		// subscribeButton gets its listener only later, in showListResult, once an open state and
		// a stored record are found.
		openButton.setOnClickListener(new SimpleOneActionClickListener(this));

		subscribeButton = (Button) stateView
				.findViewById(R.id.single_business_button_subscribe);

		notOpenNameText = (TextView) stateView.findViewById(R.id.single_business_text_name_notopen);

	}

	/*
	 * 初始化业务介绍布局
	 */
	private void initIntro() {
		introContainer = findViewById(R.id.single_business_layout_intro);
		introToggleIcon = (ImageView) introContainer.findViewById(R.id.single_business_image_toggle);
		introFrame = (FrameLayout) introContainer.findViewById(R.id.single_business_frame_intro);
		// Both views are inflated without a parent and added to introFrame, so they overlap and
		// visibility alone decides which one shows.
		introShortView = this.getLayoutInflater().inflate(R.layout.intro_short, null);
		introFullView = this.getLayoutInflater().inflate(R.layout.intro_full, null);
		introShortText = (TextView) introShortView.findViewById(R.id.short_intro_text);
		
		introFullText = (TextView) introFullView.findViewById(R.id.single_business_text_intro);

		introToggleLayout = (LinearLayout) introContainer.findViewById(R.id.single_business_layout_toggle);

		introFrame.addView(introShortView);
		introFrame.addView(introFullView);
		// Starts collapsed, matching the initial introCollapsed value of true.
		introFullView.setVisibility(View.GONE);
		
		// With an empty introduction, both intro texts keep their layout defaults.
		if (!TextUtils.isEmpty(business.getBIntroduce())) {
			introFullText.setText(AppInfo.formatText(business.getBIntroduce()));
			String introduce = business.getBIntroduce();
			// The short text runs up to and including the first full-width full stop. For example,
			// "ab。cd" gives index 2 and the short text "ab。". With no such stop, indexOf is -1,
			// substring(0, 0) applies and the short text is empty.
			String shortIntro = introduce.substring(0,introduce.indexOf("。")+1);
			introShortText.setText(AppInfo.formatText(shortIntro));
		}

		// Taps on the toggle row go to SimpleOneRetryClickListener.
		introToggleLayout.setOnClickListener(new SimpleOneRetryClickListener(this));

	}

	/*
	 * 初始化相关订购业务列表
	 */
	private void initGallery() {
		galleryTitleText = (TextView) findViewById(R.id.single_business_text_gallery_title);
		galleryContainer = (LinearLayout) findViewById(R.id.single_business_layout_gallery);

		galleryView = (AlignLeftGallery) findViewById(R.id.single_business_gallery);

		galleryAdapter = new SingleBusinessGalleryAdapter(this);
		galleryView.setAdapter(galleryAdapter);
		// Taps on gallery items go to SimpleOneItemActionListener.
		galleryView.setOnItemClickListener(new SimpleOneItemActionListener(this));
	}

	/*
	 * 在简要介绍和详细介绍之间切换
	 */
	private boolean introCollapsed = true;

	/**
	 * Flips introCollapsed and shows exactly one of the two intro views, with the icon selected
	 * while the full text is shown. The first call expands the text, because the flag starts as
	 * true.
	 */
	final void toggleIntro() {
		introCollapsed = !introCollapsed;
		introToggleIcon.setSelected(!introCollapsed);
		if (introCollapsed) {
			introShortView.setVisibility(View.VISIBLE);
			introFullView.setVisibility(View.GONE);
		} else {
			introShortView.setVisibility(View.GONE);
			introFullView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Binds the static header first, then starts the delayed state query. It is called from
	 * onCreate when already logged in, and from onLoginSucceeded.
	 */
	private void loadAll() {
		bindHeader();
		loadData(false);
	}

	/*
	 * 绑定业务基本信息
	 */
	private void bindHeader() {
		if (business != null) {
			String imageUrl = business.getBImage();
			// The image is requested only for a non-empty URL; otherwise imageView keeps its
			// layout default.
			if (!TextUtils.isEmpty(imageUrl)) {
				ImageLoader.getInstance().displayImage(imageUrl, imageView);
			}
			nameText.setText(business.getBName());
			// A null or empty description or fee hides its view instead of showing blank text.
			if (business.getBDes() == null || "".equals(business.getBDes())) {
				desText.setVisibility(View.GONE);
			} else {
				desText.setText(business.getBDes());
			}
			if (business.getFee() == null || "".equals(business.getFee())) {
				feeText.setVisibility(View.GONE);
			} else {
				feeText.setText(business.getFee());
			}

		}
	}

	private void loadGallery() {
		if (business != null) {
			// Fetches the ids of businesses linked to this sid. When there are none, it falls back
			// to the list stored under the fixed id "99999".
			List clbIdsList = BisQuery.getInstance().listLinkedBis(
					business.getSid());
			AppLogger.debug("OneBusinessActivity",
					"-----The size is :" + String.valueOf(clbIdsList.size()));
			if (clbIdsList == null || clbIdsList.size() == 0) {
				clbIdsList = BisQuery.getInstance().listLinkedBis("99999");
			}
			// If the fallback is empty too, the gallery title and container are hidden and the
			// adapter is left untouched.
			if (clbIdsList == null || clbIdsList.size() == 0) {
				galleryTitleText.setVisibility(View.GONE);
				galleryContainer.setVisibility(View.GONE);
				return;
			}
			List<BusinessRecord> list_bis = BisQuery.getInstance()
					.findBisByClbIds(clbIdsList);
			// A null lookup keeps the adapter's previous list.
			if (list_bis != null) {
				galleryAdapter.setList_bis(list_bis);
			}
		}
	}

	/*
	 * 显示确认开通对话框
	 */
	final void showOpenConfirm() {
		// The message lines are the open prompt, the name, an optional effect line and then the
		// info text.
		String busiName = business.getBName();
		String effectText = buildEffectText();
		StringBuilder builder;
		// buildEffectText returns null without a business and an empty string for unknown effect
		// codes; both skip the effect line. For example, effect "2" formats business_manage_effect
		// with business_effect_2's text.
		if (effectText == null || "".equals(effectText)) {
			builder = new StringBuilder(
					getResources().getString(R.string.business_manage_open))
					.append("\n").append(busiName).append("\n")
					.append(getResources().getString(R.string.business_manage_info));
		} else {
			String effectInfo = String.format(
					getResources().getString(R.string.business_manage_effect), effectText);
			builder = new StringBuilder(
					getResources().getString(R.string.business_manage_open))
					.append("\n").append(busiName).append("\n").append(effectInfo).append("\n")
					.append(getResources().getString(R.string.business_manage_info));
		}
		ConfirmDialog confirmDialog = new ConfirmDialog(builder.toString(),
				getResources().getString(R.string.request_manage_confirm),
				getResources().getString(R.string.btn_confirm),
				getResources().getString(R.string.btn_cancel));
		// Confirm goes to SimpleOneDismissAndRunListener, and cancel goes to
		// SimpleOneCancelListener.
		confirmDialog.setPositiveListener(new SimpleOneDismissAndRunListener(this));
		confirmDialog.setNegativeListener(new SimpleOneCancelListener(this));

		dialog = DialogUtils.showConfirmDialog(this, confirmDialog);
	}

	/*
	 * 显示加载框并延时执行查询
	 */
	final void showDelayedReload() {
		// 显示对话框
		dialog = DialogUtils.showLoadingDialog(this, R.string.dialog_loading_hint);
		// The loading dialog is shown before this check; SimpleOneQueryTask is posted only for a
		// business with a sid.
		if (business == null || TextUtils.isEmpty(business.getSid())) {
			return;
		}
		delayHandler.postDelayed(new SimpleOneQueryTask(this), 3000);
	}

	/*
	 * 返回生效方式的文字说明
	 */
	private String buildEffectText() {
		String effectText = "";
		if (business == null) {
			return null;
		} else {
			// Only the codes "0" to "4" map to a text; any other code returns the empty string.
			if (business.getBEffect().equals("0")) {
				effectText = getResources().getString(R.string.business_effect_0);
			} else if (business.getBEffect().equals("1")) {
				effectText = getResources().getString(R.string.business_effect_1);
			} else if (business.getBEffect().equals("2")) {
				effectText = getResources().getString(R.string.business_effect_2);
			} else if (business.getBEffect().equals("3")) {
				effectText = getResources().getString(R.string.business_effect_3);
			} else if (business.getBEffect().equals("4")) {
				effectText = getResources().getString(R.string.business_effect_4);
			}
		}
		return effectText;
	}

	/*
	 * 隐藏内容布局
	 */
	protected void hideContent() {
		contentLayout.setVisibility(View.GONE);
	}

	@Override
	protected void onLoginSucceeded(UserInfo userInfo) {
		super.onLoginSucceeded(userInfo);
		// A null userInfo leaves the screen unloaded.
		if (userInfo != null) {
			loadAll();
		}
	}

	protected void showListResult(Object result) {
		// A null or non-list result falls to the else branch, which only sets notOpenLayout from
		// the stored hasItems.
		if (result != null && result instanceof List) {
			List<BusinessSwitch> data = (List<BusinessSwitch>) result;
			hasItems = data.size() > 0;
			// The state block shows only when the result has entries. With more than one entry,
			// neither branch below runs, so the open and not-open layouts keep their previous
			// visibility.
			stateView.setVisibility(hasItems ? View.VISIBLE : View.GONE);
			if (data.size() == 0) {
				MainApplication
						.getInstance()
						.showLongToast(
								getString(R.string.business_manage_clbId_query_error));
			} else if (data.size() == 1) {
				// 根据查询数据显示订购或退订页面
				BusinessRecord businessRecord = BisQuery
						.getInstance().findFirstBisByClbId(business.getSid());
				// Open means isOpen is "2" or "5"; any other value, including null, leads to the
				// not-open layout.
				boolean isOpen = "2".equals(data.get(0).getIsOpen())
						| ("5".equals(data.get(0).getIsOpen()));
				AppLogger.debug("OneBusinessActivity", "====the isOpen is :" + isOpen);
				if (isOpen) {
					openLayout.setVisibility(View.VISIBLE);

					if (businessRecord != null) {
						// 设置业务的名字
						if (!TextUtils.isEmpty(businessRecord.getBName())) {
							openNameText.setText(businessRecord.getBName());
							openNameSecondText.setText(businessRecord
									.getBName());
						}

						// 设置业务资费
						String businessRate = businessRecord.getBRate();
						// The rate is the text before the first #. For example, "10/month#x" gives
						// "10/month". Having no #, or an empty prefix, hides the rate view.
						int index = businessRate.contains("#") ? businessRate
								.indexOf("#") : -1;
						if (index != -1) {
							String rate = businessRate.substring(0, index);
							if (TextUtils.isEmpty(rate)) {
								openRateText.setVisibility(View.GONE);
							} else {
								openRateText.setText(rate);
							}
						} else {
							openRateText.setVisibility(View.GONE);
						}

						subscribeButton
								.setOnClickListener(new SimpleOneItemClickListener(this,
										businessRecord));
					}
					// With "5" the business counts as open, but the subscribe button is hidden.
					if ("5".equals(data.get(0).getIsOpen()))
						subscribeButton.setVisibility(View.GONE);

					openLayout.setVisibility(View.VISIBLE);
					notOpenLayout.setVisibility(View.GONE);
				} else {
					notOpenLayout.setVisibility(View.VISIBLE);
					openLayout.setVisibility(View.GONE);
					// As in the open branch, the texts are only filled from a stored record.
					if (businessRecord == null) {
						return;
					}

					// 设置业务的名字
					notOpenNameText.setText(businessRecord
							.getBName());
					// 订购信息
					if (!TextUtils.isEmpty(businessRecord
							.getSelected_info())) {
						// An empty selected_info hides the info view instead of clearing it.
						notOpenInfoText.setText(businessRecord
								.getSelected_info());
					} else {
						notOpenInfoText.setVisibility(View.GONE);
					}

					// 设置业务资费
					String businessRate = businessRecord.getBRate();
					int index = businessRate.contains("#") ? businessRate
							.indexOf("#") : -1;
					if (index != -1) {
						String rate = businessRate.substring(0, index);
						if (TextUtils.isEmpty(rate)) {
							notOpenRateText.setVisibility(View.GONE);
						} else {
							notOpenRateText.setText(rate);
						}
					} else {
						notOpenRateText.setVisibility(View.GONE);
					}
				}
			}

		}else{
			// Relies on hasItems from an earlier list result; before any result it is false and
			// the layout is hidden.
			if(hasItems==true) notOpenLayout.setVisibility(View.VISIBLE);
			else	notOpenLayout.setVisibility(View.GONE);
		}
	}

	/*
	 * 显示内容布局
	 */
	protected void showContent() {
		// Each call also reloads the gallery from BisQuery.
		contentLayout.setVisibility(View.VISIBLE);
		loadGallery();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The flag is set before super.onCreate, so it is already in place while the base onCreate
		// runs.
		setLoginRequired(true);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_business_simple_one);

		// Must come before initViews, because initTitle and initIntro dereference business.
		readIntent();
		// with no business for the sid there is nothing to show
		if (business == null) {
			finish();
			return;
		}
		initViews();

		// When not logged in yet, loading waits for onLoginSucceeded.
		if (MainApplication.getInstance().isLoggedIn()) {
			loadAll();
		}
	}
}
