/*
 * Screen that shows the user's data usage and a gallery of related business offers. onCreate wires
 * the pull-to-refresh scroll view, the usage labels, the tab buttons with the gallery, and the
 * bottom link rows, then builds a FlowQueryHandler on the base handler. When the user is logged
 * in, onResume sends the usage request and reselects the year tab. Usage replies reach
 * handleHandlerMessage, which fills the gauge, arc, labels and rows and ends the refresh. The tab,
 * gallery and business-confirm helpers in this package read and write this activity's
 * package-level fields and its loadingDialog.
 */
package com.lanvovia.xjmc.ui.activity.flow;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvovia.xjmc.MainApplication;
import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.db.dao.BusinessRecord;
import com.lanvovia.xjmc.db.dao.localdb.ReqCache;
import com.lanvovia.xjmc.db.dao2.BisQuery;
import com.lanvovia.xjmc.net.HttpJsonResolver;
import com.lanvovia.xjmc.ui.activity.base.BaseActivity;
import com.lanvovia.xjmc.ui.activity.flow.adapter.FlowBisAdapter;
import com.lanvovia.xjmc.ui.activity.flow.model.FlowData;
import com.lanvovia.xjmc.ui.activity.flow.response.FlowQueryHandler;
import com.lanvovia.xjmc.ui.widget.ArcProgressView;
import com.lanvovia.xjmc.ui.widget.GalleryEx;
import com.lanvovia.xjmc.ui.widget.pullrefresh.OnRefreshListener;
import com.lanvovia.xjmc.ui.widget.pullrefresh.PullRefreshHelper;
import com.lanvovia.xjmc.ui.widget.pullrefresh.PullToRefreshBase;
import com.lanvovia.xjmc.ui.widget.pullrefresh.PullToRefreshScrollView;
import com.lanvovia.xjmc.ui.widget.title.TitleWidget;
import com.lanvovia.xjmc.utils.ConfirmDialog;
import com.lanvovia.xjmc.utils.DialogUtils;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Timer;

public class HousekeeperActivity extends BaseActivity implements OnRefreshListener {
    // 下拉刷新辅助类
    PullRefreshHelper refreshHelper;

    /**
     * Record read by getBEffectLabel and BusinessTransactRunnable; it is separate from the record
     * argument passed to showBusinessDialog and checkBusinessResult.
     */
    BusinessRecord businessInfo;
    private Handler messageHandler = new HousekeeperHandler(this);
    // 业务办理结果处理
    Handler businessHandler = new DialogResultHandler(this);
    /**
     * emptyView and listContainer are toggled as a pair: each list update here, in
     * TabClickListener and in HousekeeperHandler makes one visible and the other gone.
     */
    View emptyView;
    private FlowQueryHandler flowDataLoader;
    // 显示查询结果列表
    View listContainer;
    TextView titleText;
    // 查询结果
    GalleryEx gallery;
    /**
     * Shared by the gallery and by the tab and list handlers; GalleryNextListener uses its count
     * as the upper bound.
     */
    FlowBisAdapter flowAdapter = null;
    // 上一页-下一页指示图标
    private ImageView prevButton, nextButton;
    /**
     * At most one timer is kept, because updateFlowViews cancels the previous one before it
     * schedules a new ProgressTimerTask.
     */
    private Timer animTimer;
    // 用于表盘动画
    float pivotX, pivotY;
    View gaugeView;
    // 百分数
    private TextView percentText;
    private TextView monthText;
    private TextView usedGbText;
    private TextView totalGbText;
    private TextView usedMbText;
    ArcProgressView progressArc;
    private View flowRow;
    private View extraFlowRow;
    private View smsRow;
    private View voiceRow;
    private View minutesRow;
    private View durationRow;

    private PullToRefreshScrollView scrollView;
    /**
     * tabSet1 and tabSet2 are built on first use and then reused. Their first use must therefore
     * come after initTabsAndGallery has assigned the six views, or nulls would stay cached.
     */
    private View[] tabSet1;
    private View[] tabSet2;
    /**
     * Each tab view pairs with the button of the same prefix; for the selected one,
     * TabClickListener shows the tab and hides its button.
     */
    View gprsTradeTab, ytdFlowTab, gprsUsageTab;
    View gprsTradeButton, ytdFlowButton, gprsUsageButton;

    /**
     * 获取最后刷新时间
     */
    final long getLastRefreshTime() {
        // Falls back to the current time when no cached request exists, so the refresh header
        // always gets a timestamp.
        ReqCache latest = flowDataLoader.getDao();
        return null != latest ? latest.getReqTime() : System.currentTimeMillis();
    }

    void rotateGauge(float nextDegree) {
        // Every rotation starts at -120 degrees rather than at the needle's previous angle. The
        // duration is 8 ms per degree travelled, so going to 0 degrees takes 8 * 120 = 960 ms.
        RotateAnimation rotate = new RotateAnimation(-120,
                nextDegree,
                pivotX,
                pivotY);
        rotate.setDuration(8 * Math.round(Math.abs(nextDegree - -120)));
        // Keeps the needle at the end angle after the animation finishes.
        rotate.setFillAfter(true);
        gaugeView.startAnimation(rotate);
    }

    void pulseView(View view) {
        // Scales X from 1 to 0 and back while Y stays fixed, about an absolute pivot of (1, 1)
        // pixels. With one reversed repeat the flip lasts 600 ms and ends at full width.
        ScaleAnimation scaleAnim = new ScaleAnimation(1F, 0F, 1F, 1F, 1F, 1F);
        scaleAnim.setDuration(300);
        scaleAnim.setRepeatCount(1);
        scaleAnim.setRepeatMode(Animation.REVERSE);
        scaleAnim.setFillAfter(true);
        view.startAnimation(scaleAnim);
    }

    void showBusinessDialog(BusinessRecord businessInfo) {
        // Takes the effect label from the activity's businessInfo field; a null or empty label
        // selects the shorter message without the R.string.yysms line.
        String beffectStr = getBEffectLabel();
        String confirmStr = "";
        if (!TextUtils.isEmpty(beffectStr)) {
            confirmStr = getResources().getString(R.string.yyts) + "\n" + businessInfo.getBName() + "\n"
                    + String.format(getResources().getString(R.string.yysms), beffectStr) + "\n" + getResources().getString(R.string.confirm);
        } else {
            confirmStr = getResources().getString(R.string.yyts) + "\n" + businessInfo.getBName() + "\n"
                    + getResources().getString(R.string.confirm);
        }
        // The dialog is stored in loadingDialog so that both button listeners can dismiss it.
        ConfirmDialog confirmDialog = new ConfirmDialog(confirmStr, getResources().getString(R.string.yyxx),
                getResources().getString(R.string.confirm_btn_text), getResources().getString(R.string.cancel_btn_text));
        // Confirm passes the record argument on to checkBusinessResult; cancel only closes the
        // dialog.
        confirmDialog.setPositiveListener(new BusinessConfirmListener(this, businessInfo));
        confirmDialog.setNegativeListener(new DismissListener(this));
        loadingDialog = DialogUtils.showConfirmDialog(HousekeeperActivity.this, confirmDialog);
    }

    /**
     * Fills the gauge, arc, labels and bottom rows from the current-period usage in flowResult; a
     * null flowResult changes nothing.
     */
    private void updateFlowViews(FlowData flowResult) {
        if (flowResult != null) {
            try {
                // The values arrive as numeric strings and are rounded to whole units: used
                // "512.6", remain "1535.4" and total "2048" give 513, 1535 and 2048.
                int usedFlow = Math.round(Float.parseFloat(flowResult.getmDQLL().getUsed()));
                int remainFlow = Math.round(Float.parseFloat(flowResult.getmDQLL().getRemain()));
                int totalFlow = Math.round(Float.parseFloat(flowResult.getmDQLL().getTotal()));
                // With those numbers, 513 / 2048 * 100 = 25.048..., which "#.00" formats as
                // "25.05" for the arc.
                double usedPercentTemp = (double) usedFlow / totalFlow * 100;
                DecimalFormat df = new DecimalFormat("#.00");
                String usedPercentStr = df.format(usedPercentTemp);
                progressArc.setZero_pper_cent(usedPercentStr + "%");
                // usedGbText and usedMbText show the remaining amount. Above 1024, 1535 becomes
                // "1.50G" and "1535.00M"; at or below 1024, the raw string is shown through
                // R.string.ll_label.
                if (remainFlow > 1024) {
                    DecimalFormat df2 = new DecimalFormat(".00");
                    String remainGB = df2.format(((float) remainFlow * 1) / 1024);
                    usedGbText.setText(remainGB + "G");
                    usedMbText.setText(df2.format(remainFlow) + "M");
                    monthText.setText(String.format(getResources().getString(R.string.yue_meng),
                            df2.format(remainFlow) + "M"));
                } else {
                    usedGbText.setText(String.format(getResources().getString(R.string.ll_label),
                            flowResult.getmDQLL().getRemain()));
                    usedMbText.setText(String.format(getResources().getString(R.string.ll_label),
                            flowResult.getmDQLL().getRemain()));
                    monthText.setText(String.format(getResources().getString(R.string.yue_meng), flowResult.getmDQLL().getRemain()
                            + "M"));
                }
                // totalGbText shows the used amount: in G above 1024 (2048 gives "2.00G") and as
                // the raw string otherwise.
                if (usedFlow > 1024) {
                    DecimalFormat df2 = new DecimalFormat(".00");
                    String remainGB = df2.format(((float) usedFlow * 1) / 1024);
                    totalGbText.setText(remainGB + "G");
                } else {
                    totalGbText
                            .setText(String.format(getResources().getString(R.string.ll_label), flowResult.getmDQLL().getUsed()));
                }
                // This percent comes from the unrounded strings: 512.6 / 2048 * 100 = 25.03, which
                // rounds to 25. It drives the timer, the needle and the percent label.
                final int percent = Math.round(Float.valueOf(flowResult.getmDQLL().getUsed())
                        / Float.valueOf(flowResult.getmDQLL().getTotal()) * 100);
                // Cancelling first keeps a later refresh from leaving two ProgressTimerTasks
                // running at once.
                if (animTimer != null) {
                    animTimer.cancel();
                }
                animTimer = new Timer();
                // The task runs immediately and then every 10 ms on the timer's own background
                // thread.
                animTimer.schedule(new ProgressTimerTask(this, percent), 0, 10);
                // Maps 0..100 percent onto -120..120 degrees at 2.4 degrees per percent, so 25
                // gives -60.
                rotateGauge(-120 + percent * 2.4f);
                // The rows that follow use only the rounded remainder with integer division,
                // except flowRow, which casts remainFlow / 0.2. With 1535, voiceRow and
                // extraFlowRow show 767, smsRow shows 153 and minutesRow shows 25.
                percentText.setText(new StringBuilder().append(percent).append("%").toString());
                ((TextView) flowRow.findViewWithTag("value")).setText(new StringBuilder().append((int) (remainFlow / 0.2)).toString());
                ((TextView) voiceRow.findViewWithTag("value")).setText(new StringBuilder().append(remainFlow / 2).toString());
                ((TextView) smsRow.findViewWithTag("value")).setText(new StringBuilder().append(remainFlow / 10).toString());
                ((TextView) extraFlowRow.findViewWithTag("value")).setText(new StringBuilder().append(remainFlow / 2).toString());
                ((TextView) minutesRow.findViewWithTag("value")).setText(new StringBuilder().append(remainFlow / 60).toString());
                // 按每小时20M折算剩余时长，超过一天时显示天和小时
                float remainHours = remainFlow / 20f;
                // A remainFlow of 1000 gives 50 hours, shown as 2 days and 2 hours; 100 gives 5
                // hours, shown as "5.0" through the ".0" format.
                if (remainHours > 24) {
                    int numDays = (int) Math.floor(remainHours / 24);
                    ((TextView) durationRow.findViewWithTag("value")).setText(String.format(getResources().getString(R.string.day_hour),
                            numDays, (int) (remainHours - numDays * 24)));
                } else {
                    DecimalFormat decimalFormat = new DecimalFormat(".0");
                    String remainHoursText = decimalFormat.format(remainHours);
                    ((TextView) durationRow.findViewWithTag("value")).setText(remainHoursText);
                }
            } catch (Exception e) {
                // A malformed number or a missing usage object ends the update here and leaves the
                // views already changed as they are.
                e.printStackTrace();
            }
        }
    }

    /**
     * 查询流量信息
     */
    private void requestData(boolean forceRefresh) {
        // 查询流量
        String template = "jsonParam=[{\"dynamicURI\":\"/queryGprs\",\"dynamicParameter\":{\"method\":\"querySWGJHome\"},"
                + "\"dynamicDataNodeName\":\"querySWGJHome_node\"}]";
        // Fifteen minutes is passed as 1000 * 60 * 15 = 900000 ms, together with 10000,
        // forceRefresh and flowDataLoader; onRefresh passes true and onResume passes false.
        HttpJsonResolver.sendJsonUnlessFresh(this, template, 1000 * 60 * 15, forceRefresh, flowDataLoader, 10000);

    }

    private void initRefresh() {
        // The activity is the refresh listener, so a pull calls onRefresh and forces a new
        // request.
        scrollView = (PullToRefreshScrollView) findViewById(R.id.scrollview);
        refreshHelper = new PullRefreshHelper(scrollView);
        scrollView.setOnRefreshListener(this);

        TitleWidget titleWidget = (TitleWidget) findViewById(R.id.title_widget);
        titleWidget.setBackListener(new BackClickListener(this));
    }

    void checkBusinessResult(BusinessRecord businessInfo) {
        // The loading dialog replaces the confirm dialog in loadingDialog; DialogResultHandler
        // dismisses it when the transaction result arrives.
        loadingDialog = DialogUtils.showLoadingDialog(this, R.string.yyz);
        if (businessInfo != null && !TextUtils.isEmpty(businessInfo.getSid())) {
            // The request goes out 3000 ms later through the base handler; a null record or an
            // empty sid skips it.
            handler.postDelayed(new BusinessTransactRunnable(this), 3000);
        }
    }

    private void initUsageViews() {
        findViewById(R.id.pop_desc).setOnClickListener(new RemainClickListener(this));

        // Shows a "--" placeholder until the first usage reply fills the labels.
        String loadLabel = String.format(getResources().getString(R.string.ll_label), "--");
        usedGbText = (TextView) findViewById(R.id.used_flow_gb);
        usedGbText.setText(loadLabel);

        totalGbText = (TextView) findViewById(R.id.total_flow_gb);
        totalGbText.setText(loadLabel);

        usedMbText = (TextView) findViewById(R.id.used_flow_mb);
        usedMbText.setText(loadLabel);

        progressArc = (ArcProgressView) findViewById(R.id.zhengzhuang);
        progressArc.setProgress(0);
    }

    private void initTabsAndGallery() {
        titleText = (TextView) findViewById(R.id.common_actions_text);

        gprsTradeTab = findViewById(R.id.month_flow_button);

        ytdFlowTab = findViewById(R.id.year_flow_button);

        gprsUsageTab = findViewById(R.id.gprs_flow_button);

        gprsTradeButton = findViewById(R.id.month_flow_button1);
        // All three tab buttons share tabClickListener, which switches on the button id.
        gprsTradeButton.setOnClickListener(tabClickListener);

        ytdFlowButton = findViewById(R.id.year_flow_button1);
        ytdFlowButton.setOnClickListener(tabClickListener);

        gprsUsageButton = findViewById(R.id.gprs_flow_button1);
        gprsUsageButton.setOnClickListener(tabClickListener);

        emptyView = findViewById(R.id.empty_layout);
        emptyView.setOnClickListener(new VisibleButtonClickListener(this));
        gallery = (GalleryEx) findViewById(R.id.biz_list);
        flowAdapter = new FlowBisAdapter(this);
        // 设置Adapter
        gallery.setAdapter(flowAdapter);
        listContainer = findViewById(R.id.listContainer);
        gallery.setOnItemClickListener(new ItemSelectListener(this));
        prevButton = (ImageView) findViewById(R.id.btn_prev);
        prevButton.setOnClickListener(new GalleryPrevListener(this));
        nextButton = (ImageView) findViewById(R.id.btn_next);
        nextButton.setOnClickListener(new GalleryNextListener(this));

        // Selecting the year tab here needs titleText, the tabs, the buttons, the empty view, the
        // list container and the adapter, all assigned above. tabClickListener is set by a field
        // initializer, so it already exists even though it is declared further down.
        if (MainApplication.getInstance().isLoggedIn()) {
            tabClickListener.onClick(ytdFlowButton);
        }
    }

    final void showNoticeDialog() {
        // A single-button dialog whose button reloads the selected tab through
        // NoticeDialogListener.
        ConfirmDialog cdlg = new ConfirmDialog(getString(R.string.tmljg), getString(R.string.qd));
        cdlg.setPositiveListener(new NoticeDialogListener(this));
        loadingDialog = DialogUtils.showConfirmDialog(HousekeeperActivity.this, cdlg);
    }

    private void initBottomLinks() {
        flowRow = findViewById(R.id.flow_recharge);
        // All six rows share linkClickListener, which picks the page by view id; it is a field
        // initializer, so it exists before this method runs.
        flowRow.setOnClickListener(linkClickListener);

        smsRow = findViewById(R.id.gprs);
        smsRow.setOnClickListener(linkClickListener);

        voiceRow = findViewById(R.id.sms_recharge);
        voiceRow.setOnClickListener(linkClickListener);

        durationRow = findViewById(R.id.voice_recharge);
        durationRow.setOnClickListener(linkClickListener);

        extraFlowRow = findViewById(R.id.jinggao);
        extraFlowRow.setOnClickListener(linkClickListener);

        minutesRow = findViewById(R.id.five_btn);
        minutesRow.setOnClickListener(linkClickListener);

        gaugeView = findViewById(R.id.zheng);
        // The pivot can only be computed after layout, so it is set from a pre-draw listener that
        // stays registered.
        gaugeView.getViewTreeObserver().addOnPreDrawListener(new GaugeLayoutListener(this));
        percentText = (TextView) findViewById(R.id.progress);
        monthText = (TextView) findViewById(R.id.flow_detail);
        monthText.setText(String.format(getResources().getString(R.string.yue_meng), "--M"));
    }

    private View.OnClickListener linkClickListener = new LinkClickListener(this);

    private void initGauge() {
        progressArc = (ArcProgressView) findViewById(R.id.zhengzhuang);
    }

    final void hideFirstTabSet() {
        if (tabSet1 == null) {
            tabSet1 = new View[] { gprsTradeTab, ytdFlowTab, gprsUsageTab };
        }
        for (View v : tabSet1) {
            // Null entries are skipped, so one missing view does not stop the others from
            // changing.
            if (v != null) {
                v.setVisibility(View.GONE);
            }
        }
    }

    final void showSecondTabSet() {
        if (tabSet2 == null) {
            tabSet2 = new View[] { gprsTradeButton, ytdFlowButton, gprsUsageButton };
        }
        for (View v : tabSet2) {
            if (v != null) {
                v.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 主界面的Tab点击监听器
     */
    View.OnClickListener tabClickListener = new TabClickListener(this);

    /**
     * Maps effect codes "0" to "4" to their labels; a null businessInfo gives null and any other
     * code gives an empty string.
     */
    private String getBEffectLabel() {
        String stringEffect = "";
        if (businessInfo == null) {
            stringEffect = null;
        } else {
            if (businessInfo.getBEffect().equals("0")) {
                stringEffect = getResources().getString(R.string.jttb);
            } else if (businessInfo.getBEffect().equals("1")) {
                stringEffect = getResources().getString(R.string.txtb);
            } else if (businessInfo.getBEffect().equals("2")) {
                stringEffect = getResources().getString(R.string.chuzhiktb);
            } else if (businessInfo.getBEffect().equals("3")) {
                stringEffect = getResources().getString(R.string.zdtb);
            } else if (businessInfo.getBEffect().equals("4")) {
                stringEffect = getResources().getString(R.string.zdkktb);
            }
        }
        return stringEffect;
    }

    /**
     * Handles usage replies. Code 1 carries FlowData and finishes the refresh with state 1; codes
     * 2, 88888 and 99999 finish it with state 2; 77777777 shows R.string.hflcxsq and uses state 3.
     * Other codes get only the base class handling.
     */
    @Override
    public void handleHandlerMessage(Message msg) {
        super.handleHandlerMessage(msg);
        switch (msg.what) {
        case 1:
            FlowData flowResult = (FlowData) msg.obj;
            updateFlowViews(flowResult);
            refreshHelper.finishRefresh(1, getLastRefreshTime());
            break;
        case 2:
        case 88888:
        case 99999:
            refreshHelper.finishRefresh(2, getLastRefreshTime());
            break;
        case 77777777:
            MainApplication.getInstance().showShortToastById(R.string.hflcxsq);
            refreshHelper.finishRefresh(3, getLastRefreshTime());
            break;
        }
    }

    /**
     * A pull passes forceRefresh as true, unlike the request sent from onResume.
     */
    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // 下拉可刷新的刷新控件开始刷新
        requestData(true);
    }

    // 更新业务列表数据
    protected void updateListData(Object data) {
        // Expects a List of sid strings, whose elements are not checked; any other object, or
        // null, shows the empty view instead.
        if (data != null && data instanceof List<?>) {
            List<String> list = (List<String>) data;
            emptyView.setVisibility(View.GONE);
            listContainer.setVisibility(View.VISIBLE);
            // Only the records that findOpenBisBySids returns for those sids reach the gallery.
            List<BusinessRecord> bisList = BisQuery.getInstance().findOpenBisBySids(list);
            flowAdapter.setList_data(bisList);
            flowAdapter.notifyDataSetChanged();
        } else {
            emptyView.setVisibility(View.VISIBLE);
            listContainer.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the base class already has the login requirement when its
        // own onCreate runs.
        setLoginRequired(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_housekeeper);
        // The tab step may select a tab but only needs views it assigns itself; flowDataLoader is
        // built last and is first used by the request in onResume.
        initRefresh();
        initUsageViews();
        initTabsAndGallery();
        initGauge();
        initBottomLinks();
        flowDataLoader = new FlowQueryHandler(handler);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume while logged in requests usage without forcing and resets the gallery to the
        // year tab.
        if (MainApplication.getInstance().isLoggedIn()) {
            requestData(false);
            tabClickListener.onClick(ytdFlowButton);
        }
    }
}
