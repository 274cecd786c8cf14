/*
 * Shows one business record and the sub-items the signed-in user can open or close for it.
 * onCreate takes the BusinessRecord from the Intent, either as a serialized extra or by a lookup
 * on a sid. It then binds every view group, fills the summary and posts a delayed status query on
 * refreshHandler. updateBusinessList turns a list of BusinessSwitch results into grid records plus
 * one BisItem row for each switch whose status is "2" or "4", then shows and selects the first
 * record. Confirm, pending and result dialogs all share the dialog field, and the submit steps run
 * as tasks posted three seconds later on the two handlers.
 */
package com.lanvovia.xjmc.ui.activity.business;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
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
import com.lanvovia.xjmc.model.UserInfo;
import com.lanvovia.xjmc.ui.activity.base.BaseActivity;
import com.lanvovia.xjmc.ui.activity.business.model.BusinessSwitch;
import com.lanvovia.xjmc.ui.activity.business.adapter.SingleBusinessGalleryAdapter;
import com.lanvovia.xjmc.ui.activity.business.adapter.SingleBusinessGridAdapter;
import com.lanvovia.xjmc.ui.widget.AlignLeftGallery;
import com.lanvovia.xjmc.ui.widget.BisItem;
import com.lanvovia.xjmc.ui.widget.LoadingState;
import com.lanvovia.xjmc.ui.widget.MaxGridView;
import com.lanvovia.xjmc.ui.widget.UiLoadingLayout;
import com.lanvovia.xjmc.ui.widget.title.TitleWidget;
import com.lanvovia.xjmc.utils.AppInfo;
import com.lanvovia.xjmc.utils.ConfirmDialog;
import com.lanvovia.xjmc.utils.DialogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Login is required, and the activity finishes at once when no business can be resolved. Every
 * view field is bound in initViews and can be used only after it has run.
 */
public class SimpleListBusinessActivity extends BaseActivity {
    private LinearLayout infoLayout;

    private TitleWidget titleWidget;
    /**
     * Shows the LOADING state while a query is scheduled; its refresh click handler is installed
     * in initTitle.
     */
    protected UiLoadingLayout loadingLayout5;

    // 摘要部分
    private View summaryView;
    private TextView nameText; // 资费名称
    private TextView descText; // 资费描述
    private TextView extraText;
    private ImageView businessImage;

    // 业务列表
    private View bisPanel;

    private View bisTitleView;
    private LinearLayout bisListHolder;
    private LinearLayout bisContainer; // 业务列表框
    private View bisDivider;
    private MaxGridView bisGrid;
    private TextView linkText;
    private TextView subtitleText;
    private TextView introText;
    private Button enterButton;

    // 详细介绍部分
    private View introPanel;
    private ImageView expandArrow; // 展开细节箭头
    private FrameLayout introContainer; // 介绍内容容器
    private View shortIntroView;
    private View fullIntroView;
    private TextView shortIntroText; // 短资费介绍
    private TextView fullIntroText; // 完整资费介绍
    private LinearLayout introToggle;

    // 相关推荐
    private TextView galleryTitle;
    private LinearLayout galleryContainer;
    private AlignLeftGallery gallery;

    /**
     * Resolved once in onCreate and non-null for the rest of the activity's life. The init, bind
     * and load methods read its sid, name and introduction.
     */
    private BusinessRecord business = null;// 业务
    /**
     * Raw list of BusinessRecord rows shown in the grid. Each updateBusinessList call replaces it,
     * and showItemDetail and selectItem index into it, so an index must be below its size.
     */
    List bisList = new ArrayList();// 业务项

    private Map itemMap = new HashMap();
    /**
     * Starts true to match the initial layout, where the short intro is visible and the full one
     * hidden; toggleIntro flips it.
     */
    private boolean introExpanded = true;
    SingleBusinessGalleryAdapter galleryAdapter = null;// 相关推荐
    private SingleBusinessGridAdapter gridAdapter;// 业务适配器
    Dialog dialog;
    /**
     * Whether the last list of switches was non-empty. It is reused when updateBusinessList
     * receives something that is not a List, so the panel keeps its previous visibility.
     */
    private boolean hasItems = false;
    /**
     * Both handlers are built with this activity. refreshHandler carries the state query and the
     * selected-item submit; actionHandler carries the per-business submit from
     * showPendingForBusiness.
     */
    Handler refreshHandler = new SimpleListHandler(this);
    Handler actionHandler = new SimpleListMessageHandler(this);
    /**
     * Set by selectItem and set to null when a multi-item result yields no records. showBisConfirm
     * and showPendingForSelected read it.
     */
    BusinessRecord selectedBusiness;// 选中项的BusinessRecord对象

    /**
     * Builds a three-line message of warning, business name and info. The positive listener is
     * handed this record, not selectedBusiness. The shown dialog goes into the shared dialog
     * field, which each dialog method in this class overwrites.
     */
    void showConfirmDialog(BusinessRecord business) {
        String name = business.getBName();
        String message = getString(R.string.business_manage_close_warning) + "\n" + name
                + "\n" + getString(R.string.business_manage_close_info);

        ConfirmDialog confirmDialog = new ConfirmDialog(message,
                getString(R.string.business_manage_close_title), getString(R.string.business_manage_close_confirm),
                getString(R.string.business_manage_close_cancel));
        confirmDialog
                .setPositiveListener(new SimpleListConfirmClickListener(this, business));
        confirmDialog.setNegativeListener(new SimpleListCancelListener(this));
        dialog = DialogUtils.showConfirmDialog(this, confirmDialog);
    }

    /**
     * Does nothing unless the user is logged in. The loading state is set before the sid check, so
     * a record without a sid leaves the layout showing LOADING with no query scheduled.
     */
    private void loadBusiness(BusinessRecord business, boolean force) {
        if (MainApplication.getInstance().isLoggedIn()) {
            loadingLayout5.setLoadingState(LoadingState.LOADING);

            if ((business != null) && (!TextUtils.isEmpty(business.getSid()))) {
                loadBySid(business.getSid(), force);
            }
        }
    }

    /**
     * Posts a SimpleListStateQueryTask for this sid on refreshHandler instead of running it now.
     * Callers return at once, and the result arrives once the delay has passed.
     */
    private void loadBySid(String sid, boolean force) {
        refreshHandler.postDelayed(
                new SimpleListStateQueryTask(
                        this, sid), 3000); // 延迟3秒执行
    }

    /**
     * Fills the detail area from the record at selectIndex, which must be a valid index into
     * bisList2. The introduction goes to introText, and getSelected_info becomes the link line's
     * text. Only a non-empty getC_url makes the link clickable, coloured and underlined, with a
     * listener that receives the list and index.
     */
    void showItemDetail(List bisList2, int selectIndex) {

        String description = ((BusinessRecord) bisList2
                .get(selectIndex)).getBIntroduce();
        introText.setVisibility(View.VISIBLE);
        introText.setText(description);

        linkText.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(((BusinessRecord) bisList2
                .get(selectIndex)).getC_url())) {
            linkText.setClickable(true);
            linkText.setTextColor(Color.parseColor("#FF1F69"));
            linkText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            linkText.setOnClickListener(new SimpleListItemUrlClickListener(
                    this, bisList2, selectIndex));
        } else {
            linkText.setClickable(false);
        }

        linkText.setText(((BusinessRecord) bisList2
                .get(selectIndex)).getSelected_info());
    }

    /**
     * Unlike loadBusiness, this skips the login check and hides the info layout before posting the
     * query. Details therefore stay hidden until showInfoLayout runs again. A null business or an
     * empty sid does nothing at all.
     */
    void reloadBusiness(boolean force) {
        if ((business != null) && (!TextUtils.isEmpty(business.getSid()))) {
            hideInfoLayout();
            loadingLayout5.setLoadingState(LoadingState.LOADING);
            loadBySid(business.getSid(), force);
        }
    }

    /**
     * 显示等待框，并延迟3秒执行所给业务的提交
     */
    void showPendingForBusiness(BusinessRecord business) {
        // The loading dialog appears even when the business has no sid; in that case no task is
        // posted.
        dialog = DialogUtils.showLoadingDialog(this, R.string.business_waiting_hint);

        if ((business != null) && (!TextUtils.isEmpty(business.getSid()))) {
            // Posted on actionHandler, which is kept separate from the refreshHandler used for the
            // state query and the selected-item submit.
            actionHandler.postDelayed(
                    new SimpleListConfirmTask(this, business), 3000);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set ahead of super.onCreate so the flag is already in place while the base class runs
        // its own creation.
        this.setLoginRequired(true);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_list_business);

        // The business must be resolved before initViews, because initTitle and initIntro read it
        // directly; with no business for the sid there is nothing to show.
        loadBusinessFromIntent();
        if (business == null) {
            finish();
            return;
        }
        initViews();

        // Fills the summary and starts the first, non-forced state query.
        refreshAll();
    }

    /**
     * The serialized "simple_list" extra takes priority, and the "sid" extra is read only when
     * that extra is absent. An empty sid leaves business null, which makes onCreate finish.
     */
    private void loadBusinessFromIntent() {
        business = (BusinessRecord) getIntent().getSerializableExtra(
                "simple_list");

        if (business == null) {
            String sid = getIntent().getStringExtra("sid");

            if (!TextUtils.isEmpty(sid)) {
                // A null lookup result also leaves business null and ends the activity in
                // onCreate.
                business = BisQuery.getInstance().findFirstBisByClbId(sid);
            }
        }
    }

    /**
     * Each init method binds only its own view group. The trailing hideInfoLayout keeps the detail
     * area hidden until showInfoLayout is called.
     */
    private void initViews() {
        infoLayout = (LinearLayout) findViewById(R.id.bis_info_layout);

        initTitle();
        initSummary();
        initBisList();
        initIntro();
        initGallery();

        hideInfoLayout();
    }

    /**
     * Binds the title to the business name and wires the loading layout's refresh click.
     * loadingLayout5 is first assigned here, so loadBusiness must not run before initViews.
     */
    private void initTitle() {
        titleWidget = (TitleWidget) this.findViewById(R.id.title_widget);
        titleWidget.setTitle(business.getBName());
        titleWidget.setTitleButtonEvents(new SimpleListTitleListener(this));

        loadingLayout5 = (UiLoadingLayout) this
                .findViewById(R.id.se_loading_layout);
        loadingLayout5.setOnClickListener(null,
                new SimpleListRefreshClickListener(this), null);
    }

    /**
     * The extra-info line is always hidden. Name, description and image are filled later by
     * bindBusinessInfo.
     */
    private void initSummary() {
        summaryView = findViewById(R.id.layout_summary);
        nameText = (TextView) summaryView.findViewById(R.id.txt_business_name);
        descText = (TextView) summaryView
                .findViewById(R.id.txt_business_description);
        extraText = (TextView) summaryView.findViewById(R.id.txt_extra_info);
        extraText.setVisibility(View.GONE);
        businessImage = (ImageView) summaryView
                .findViewById(R.id.img_business_navi_icon);
    }

    /**
     * Binds the item panel. This covers the grid of records with its adapter and click listener,
     * the BisItem row container inside the title view, and the texts and submit button that
     * showItemDetail and the submit flow use.
     */
    private void initBisList() {
        bisPanel = findViewById(R.id.simple_list_business_item);

        // 业务项title
        bisTitleView = bisPanel
                .findViewById(R.id.se_simple_list_layout2_title_widget_id);
        bisListHolder = (LinearLayout) bisPanel
                .findViewById(R.id.se_simple_list_bis_list_holder);
        bisContainer = (LinearLayout) bisTitleView
                .findViewById(R.id.bis_distribution_list_switch);
        bisDivider = bisPanel
                .findViewById(R.id.se_simple_list_bis_list_divider);
        // 业务项中的grid
        bisGrid = (MaxGridView) bisPanel
                .findViewById(R.id.se_simple_list_layout2_list_view_id);
        gridAdapter = new SingleBusinessGridAdapter(this);
        bisGrid.setAdapter(gridAdapter);
        bisGrid.setOnItemClickListener(new SimpleListItemClickListener(
                this));

        // Position 0 is selected before any data arrives, which matches updateBusinessList showing
        // and selecting index 0 once records exist.
        gridAdapter.setCurSelectPos(0);// 选中第一项

        // 业务项内部的其他UI组件
        linkText = (TextView) bisPanel
                .findViewById(R.id.se_simple_list_layout2_url_txt_id);
        subtitleText = (TextView) bisPanel
                .findViewById(R.id.se_simple_list_bis_item_info_id);
        introText = (TextView) bisPanel
                .findViewById(R.id.se_simple_list_bis_item_detail_id);
        enterButton = (Button) bisPanel
                .findViewById(R.id.simple_list_submit_button);
        enterButton
                .setOnClickListener(new SimpleListSubmitClickListener(this));
    }

    /**
     * Both intro views live in one FrameLayout, and only their visibility changes. The short view
     * starts visible to match introExpanded being true.
     */
    private void initIntro() {
        introPanel = findViewById(R.id.simple_list_business_introduction);

        expandArrow = (ImageView) introPanel.findViewById(R.id.img_arrow);
        introContainer = (FrameLayout) introPanel.findViewById(R.id.se_dial_bis_container);
        shortIntroView = getLayoutInflater().inflate(R.layout.item_business_fl_simple, null);
        fullIntroView = getLayoutInflater().inflate(R.layout.item_business_fl_detail, null);

        shortIntroText = (TextView) shortIntroView.findViewById(R.id.txt_short_intro);
        fullIntroText = (TextView) fullIntroView.findViewById(R.id.txt_full_intro);

        introToggle = (LinearLayout) introPanel.findViewById(R.id.business_intro_toggle);

        introContainer.addView(shortIntroView);
        introContainer.addView(fullIntroView);
        fullIntroView.setVisibility(View.GONE);

        // An empty introduction leaves both intro texts as inflated.
        if (!TextUtils.isEmpty(business.getBIntroduce())) {
            fullIntroText.setText(AppInfo.formatText(business.getBIntroduce()));

            String fullIntro = business.getBIntroduce();
            // The short text runs up to and including the first full-width full stop. For
            // "AB。CD。", indexOf gives 2, end is 3 and the short text is "AB。". With no such mark,
            // indexOf is -1, end is 0 and the short text is empty.
            int end = fullIntro.indexOf("。") + 1;
            shortIntroText.setText(AppInfo.formatText(fullIntro.substring(0, end)));
        }

        introToggle.setOnClickListener(new SimpleListRetryClickListener(this));
    }

    /**
     * The gallery adapter starts empty. loadGallery fills it, and loadGallery runs only from
     * showInfoLayout.
     */
    private void initGallery() {
        galleryTitle = (TextView) findViewById(R.id.title_recommendation);
        galleryContainer = (LinearLayout) findViewById(R.id.gallery_recommendation_container);
        gallery = (AlignLeftGallery) findViewById(R.id.gallery_recommendation);
        galleryAdapter = new SingleBusinessGalleryAdapter(this);
        gallery.setAdapter(galleryAdapter);
        gallery.setOnItemClickListener(new SimpleListItemActionListener(this));
    }

    /**
     * Flips introExpanded and swaps which intro view is visible. The arrow's selected state is the
     * inverse of the flag, so the arrow is selected while the full text shows.
     */
    final void toggleIntro() {
        introExpanded = !introExpanded;
        expandArrow.setSelected(!introExpanded);

        if (introExpanded) {
            shortIntroView.setVisibility(View.VISIBLE);
            fullIntroView.setVisibility(View.GONE);
        } else {
            shortIntroView.setVisibility(View.GONE);
            fullIntroView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called from onCreate and again from onLoginSucceeded.
     */
    private void refreshAll() {
        bindBusinessInfo();
        loadBusiness(business, false);
    }

    /**
     * The image is requested only for a non-empty URL. The description view is hidden for a null
     * or empty description, and nothing in this method makes it visible again.
     */
    private void bindBusinessInfo() {
        if (business != null) {
            String img = business.getBImage();

            if (!TextUtils.isEmpty(img)) {
                ImageLoader.getInstance().displayImage(img, businessImage);
            }

            nameText.setText(business.getBName());
            if (business.getBDes() == null || "".equals(business.getBDes())) {
                descText.setVisibility(View.GONE);
            } else {
                descText.setText(business.getBDes());
            }
        }
    }

    /**
     * Loads this business's linked records and falls back to a fixed sid's list when none are
     * linked. The result is then narrowed through findOpenBisBySids. The title and container are
     * hidden only when both lookups come back null or empty.
     */
    private void loadGallery() {
        if (business != null) {
            List linkedBis = BisQuery.getInstance().listLinkedBis(
                    business.getSid());

            if (linkedBis == null || linkedBis.size() == 0) {
                linkedBis = BisQuery.getInstance().listLinkedBis("99999");// 获取默认的相关推荐业务
            }

            if (linkedBis != null && linkedBis.size() != 0) {
                linkedBis = BisQuery.getInstance().findOpenBisBySids(linkedBis);

                // A null from the narrowing step leaves the adapter as it was, and the section
                // stays visible.
                if (linkedBis != null) {
                    galleryAdapter.setList_bis(linkedBis);
                }
            } else {
                galleryTitle.setVisibility(View.GONE);
                galleryContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 显示提交确认框
     */
    final void showBisConfirm() {
        // Builds the confirmation from this business's name and selectedBusiness's name, so
        // selectedBusiness must already be set by updateBusinessList or selectItem. The effect
        // line is added only when getEffectText returns non-empty text.
        String busName = business.getBName();
        String effectDate = getEffectText();
        String message = "";

        if (effectDate == null || "".equals(effectDate)) {
            message = getResources().getString(R.string.confirm_business_notice)
                    + "\n"
                    + busName
                    + "\n"
                    + selectedBusiness.getBName()
                    + "\n"
                    + getResources().getString(R.string.check_business_carry_out);
        } else {
            // remark_query_now_to_deal is used as a format string, with the effect text as its
            // single argument.
            message = getResources().getString(R.string.confirm_business_notice)
                    + "\n"
                    + busName
                    + "\n"
                    + selectedBusiness.getBName()
                    + "\n"
                    + String.format(
                    getResources().getString(
                            R.string.remark_query_now_to_deal),
                    effectDate)
                    + "\n"
                    + getResources().getString(
                    R.string.check_business_carry_out);
        }

        // Three labels are passed here, against two in the result dialogs below. Both listeners
        // receive only the activity, and the shown dialog replaces the shared dialog field.
        ConfirmDialog confirmDialog = new ConfirmDialog(
                message,
                getResources().getString(R.string.dialog_confirm_hint_text),
                getResources().getString(R.string.dialog_cancel_hint_text),
                getResources().getString(R.string.dialog_let_me_think));
        confirmDialog
                .setPositiveListener(new SimpleListDismissClickListener(
                        this));
        confirmDialog.setNegativeListener(new SimpleListDismissListener(
                this));
        dialog = DialogUtils.showConfirmDialog(this, confirmDialog);
    }

    /**
     * 显示等待框，并延迟3秒执行选中项的提交
     */
    final void showPendingForSelected() {
        // As in showPendingForBusiness, the loading dialog shows even when no task is posted
        // because selectedBusiness is null or has no sid.
        dialog = DialogUtils.showLoadingDialog(this, R.string.business_waiting_hint);

        if ((selectedBusiness != null)
                && (!TextUtils.isEmpty(selectedBusiness.getSid()))) {
            // Uses refreshHandler, the same handler the state query is posted to.
            refreshHandler.postDelayed(
                    new SimpleListSubmitTask(this), 3000); // 延迟3秒执行
        }
    }

    /**
     * Maps the record's effect code "0" to "4" onto its string resource. It returns null when
     * there is no business and "" for any other code, and showBisConfirm treats both as no effect
     * line. getBEffect must not be null, since equals is called on it.
     */
    private String getEffectText() {
        String effectDate = "";

        if (business == null) {
            effectDate = null;
        } else if (business.getBEffect().equals("0")) {
            effectDate = getResources().getString(R.string.business_effect_0);
        } else if (business.getBEffect().equals("1")) {
            effectDate = getResources().getString(R.string.business_effect_1);
        } else if (business.getBEffect().equals("2")) {
            effectDate = getResources().getString(R.string.business_effect_2);
        } else if (business.getBEffect().equals("3")) {
            effectDate = getResources().getString(R.string.business_effect_3);
        } else if (business.getBEffect().equals("4")) {
            effectDate = getResources().getString(R.string.business_effect_4);
        }

        return effectDate;
    }

    /**
     * Hides the whole detail area; only showInfoLayout shows it again.
     */
    protected void hideInfoLayout() {
        infoLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onLoginSucceeded(UserInfo user) {
        super.onLoginSucceeded(user);

        // Only a non-null user triggers a reload. refreshAll already calls loadBusiness, so this
        // path schedules the state query twice.
        if (user != null) {
            refreshAll();
            loadBusiness(business, false);
        }
    }

    /**
     * 加载业务项
     *
     * @param results 业务项开通状态（BusinessSwitch）列表
     */
    @SuppressWarnings("unchecked")
    protected void updateBusinessList(Object results) {

        /**
         * 包含业务项 且不为空时
         */

        if (results != null && results instanceof List) {
            // Any input that is not a List, including null, only reapplies the panel visibility
            // from the previous call. An empty list hides the panel, shows a toast and returns
            // before anything is selected. One switch and several switches take separate branches,
            // and whenever bisList ends non-empty the first record is shown and selected.
            List switches = (List) results;
            hasItems = switches.size() > 0;
            bisPanel.setVisibility(hasItems ? View.VISIBLE
                    : View.GONE);
            if (switches.size() == 0) {
                MainApplication.getInstance().showLongToast(
                        getString(R.string.business_manage_clbId_query_error));
                return;
            }

            // Single switch: the grid gets the matching records, and at most one BisItem row is
            // built.
            if (switches.size() == 1) {
                bisContainer.removeAllViews();

                bisList = BisQuery.getInstance()
                        .findBisByClbIds(switches);
                gridAdapter.setList_data(bisList);
                gridAdapter.notifyDataSetChanged();

                BusinessRecord bis = BisQuery.getInstance()
                        .findFirstBisByClbId(
                                ((BusinessSwitch) switches.get(0))
                                        .getSid());

                // True when the untrimmed status is neither "2" nor "4". For example, "1" gives
                // true and hides the row holder and divider, while "2" or "4" gives false and
                // builds a row.
                boolean isAllClose = ("2".equals(((BusinessSwitch) switches
                        .get(0)).getIsOpen()) ? false
                        : true)
                        &&
                        ("4".equals(((BusinessSwitch) switches.get(0))
                                .getIsOpen()) ? false : true);

                if (isAllClose) {
                    bisListHolder.setVisibility(View.GONE);
                    bisDivider.setVisibility(View.GONE);
                } else {

                    // Status "2": name and rate are set only when non-empty. The enter button and
                    // its web-view listener appear only when the record has a URL, and the whole
                    // row gets a click listener. Integer.valueOf throws NumberFormatException for
                    // a bid that is not numeric after trimming.
                    if ("2".equals(((BusinessSwitch) switches.get(0))
                            .getIsOpen())) {
                        BisItem bisItem = new BisItem(this);
                        if (!TextUtils.isEmpty(BisQuery.getInstance()
                                .findBisById(
                                        Integer.valueOf(((BusinessSwitch) switches
                                                .get(0)).getBid()
                                                .trim())).getBName())) {
                            bisItem.setBisNameItem((BisQuery.getInstance()
                                    .findBisById(Integer
                                            .valueOf(((BusinessSwitch) switches
                                                    .get(0)).getBid()
                                                    .trim())).getBName()));
                        }

                        if (!TextUtils.isEmpty(BisQuery.getInstance()
                                .findBisById(
                                        Integer.valueOf(((BusinessSwitch) switches
                                                .get(0)).getBid()
                                                .trim())).getBRate())) {
                            bisItem.setBisCostItem((BisQuery
                                    .getInstance()
                                    .findBisById(
                                            Integer.valueOf(((BusinessSwitch) switches
                                                    .get(0)).getBid()
                                                    .trim()))
                                    .getBRate()));
                        }

                        if (!TextUtils.isEmpty(BisQuery.getInstance()
                                .findBisById(
                                        Integer.valueOf(((BusinessSwitch) switches
                                                .get(0)).getBid()
                                                .trim())).getC_url())) {

                            bisItem.getBisButton().setVisibility(
                                    View.VISIBLE);

                            bisItem.setOnEnterClickListener(new SimpleListWebViewClickListener(
                                    this, switches));

                        }
                        bisContainer.addView(bisItem);
                        bisListHolder.setVisibility(View.VISIBLE);
                        bisDivider.setVisibility(View.VISIBLE);

                        bisItem.setOnClickListener(new SimpleListToggleClickListener(
                                this, switches));
                    } else if ("4".equals(((BusinessSwitch) switches
                            .get(0)).getIsOpen())) {
                        // Status "4": the TD button is hidden, and the enter button uses
                        // SimpleListUrlClickListener. The whole row gets no click listener.
                        BisItem bisItem = new BisItem(this);

                        bisItem.getTDBisButton().setVisibility(
                                View.GONE);
                        if (!TextUtils.isEmpty(BisQuery.getInstance()
                                .findBisById(
                                        Integer.valueOf(((BusinessSwitch) switches
                                                .get(0)).getBid()
                                                .trim())).getBName())) {

                            bisItem.setBisNameItem((BisQuery.getInstance()
                                    .findBisById(Integer
                                            .valueOf(((BusinessSwitch) switches
                                                    .get(0)).getBid()
                                                    .trim())).getBName()));
                        }

                        if (!TextUtils.isEmpty(BisQuery.getInstance()
                                .findBisById(
                                        Integer.valueOf(((BusinessSwitch) switches
                                                .get(0)).getBid()
                                                .trim())).getBRate())) {

                            bisItem.setBisCostItem((BisQuery
                                    .getInstance()
                                    .findBisById(
                                            Integer.valueOf(((BusinessSwitch) switches
                                                    .get(0)).getBid()
                                                    .trim()))
                                    .getBRate()));
                        }

                        if (!TextUtils.isEmpty(BisQuery.getInstance()
                                .findBisById(
                                        Integer.valueOf(((BusinessSwitch) switches
                                                .get(0)).getBid()
                                                .trim())).getC_url())) {

                            bisItem.getBisButton().setVisibility(
                                    View.VISIBLE);

                            bisItem.setOnEnterClickListener(new SimpleListUrlClickListener(this,
                                    switches));
                        }
                        bisContainer.addView(bisItem);

                        bisListHolder.setVisibility(View.VISIBLE);
                        bisDivider.setVisibility(View.VISIBLE);

                    }

                }

            } else if (switches.size() > 1) {
                if (business.getSid().equals("GPRSJYB")) {// 该SID特殊处理（根据业务的BID取）
                    bisList = BisQuery.getInstance().listBisByType(business.getBid());
                    gridAdapter.setList_data(bisList);
                    gridAdapter.notifyDataSetChanged();
                } else {
                    bisList = BisQuery.getInstance()
                            .findBisByClbIds(switches);
                    gridAdapter.setList_data(bisList);
                    gridAdapter.notifyDataSetChanged();
                }

                // When no switch matches by item sid, the method returns here. This skips the row
                // rebuild and the final first-record selection, so the grid shows the new list
                // while the rows and selection stay as before.
                if (BisQuery.getInstance().findBisByItemSids(
                        switches).size() == 0) {
                    return;
                }

                // An empty record list hides the grid and the link line, clears selectedBusiness
                // and hides the summary description.
                if (bisList.size() == 0) {
                    bisGrid.setVisibility(View.GONE);
                    selectedBusiness = null;
                    linkText.setVisibility(View.GONE);
                    descText.setVisibility(View.GONE);
                } else {
                    bisGrid.setVisibility(View.VISIBLE);
                }

                // Rows from an earlier result are removed before rebuilding, so repeated calls do
                // not stack rows.
                itemMap.clear();
                bisContainer.removeAllViews();

                // Set to true once any switch has status "2" or "4". After the loop it decides
                // whether the row holder and divider show.
                boolean isAllClose = false;
                for (int n = 0; n < switches.size(); n++) {
                    // Statuses are trimmed in this branch, unlike the single-switch branch. A
                    // switch with any other status gets no row.
                    if (((BusinessSwitch) switches.get(n)).getIsOpen()
                            .trim().equals("2")
                            ||
                            ((BusinessSwitch) switches.get(n)).getIsOpen()
                                    .trim().equals("4")) {

                        String bid = ((BusinessSwitch) switches.get(n))
                                .getBid();

                        String effectTime = ((BusinessSwitch) switches
                                .get(n)).getEffectTime();

                        String closeTime = ((BusinessSwitch) switches
                                .get(n)).getCloseTime();

                        if (((BusinessSwitch) switches.get(n))
                                .getIsOpen().trim().equals("2")) {
                            // Status "2" rows give both listeners the list and n, so each click is
                            // tied to the row's own switch.
                            BisItem bisItem = new BisItem(this);

                            if (!TextUtils.isEmpty(BisQuery
                                    .getInstance()
                                    .findBisById(
                                            Integer.valueOf(((BusinessSwitch) switches
                                                    .get(n))
                                                    .getBid()
                                                    .trim()))
                                    .getBName())) {

                                bisItem.setBisNameItem((BisQuery
                                        .getInstance()
                                        .findBisById(
                                                Integer.valueOf(((BusinessSwitch) switches
                                                        .get(n))
                                                        .getBid()
                                                        .trim()))
                                        .getBName()));
                            }

                            if (!TextUtils.isEmpty(BisQuery
                                    .getInstance()
                                    .findBisById(
                                            Integer.valueOf(((BusinessSwitch) switches
                                                    .get(n))
                                                    .getBid()
                                                    .trim()))
                                    .getBRate())) {

                                bisItem.setBisCostItem((BisQuery
                                        .getInstance()
                                        .findBisById(
                                                Integer.valueOf(((BusinessSwitch) switches
                                                        .get(n))
                                                        .getBid()
                                                        .trim()))
                                        .getBRate()));
                            }

                            if (!TextUtils.isEmpty(BisQuery
                                    .getInstance()
                                    .findBisById(
                                            Integer.valueOf(((BusinessSwitch) switches
                                                    .get(n))
                                                    .getBid()
                                                    .trim()))
                                    .getC_url())) {

                                bisItem.getBisButton().setVisibility(
                                        View.VISIBLE);

                                bisItem.setOnEnterClickListener(new SimpleListIndexedUrlClickListener(this,
                                        switches, n));

                            }

                            bisContainer.addView(bisItem);
                            bisListHolder.setVisibility(View.VISIBLE);
                            bisDivider.setVisibility(View.VISIBLE);

                            bisItem.setOnClickListener(new SimpleListIndexedToggleClickListener(
                                    this, switches, n));
                        } else if (((BusinessSwitch) switches.get(n))
                                .getIsOpen().trim().equals("4")) {
                            // Status "4" rows hide the TD button and get no whole-row click
                            // listener, matching the single-switch branch.
                            BisItem bisItem = new BisItem(this);

                            bisItem.getTDBisButton().setVisibility(
                                    View.GONE);

                            if (!TextUtils.isEmpty(BisQuery
                                    .getInstance()
                                    .findBisById(
                                            Integer.valueOf(((BusinessSwitch) switches
                                                    .get(n))
                                                    .getBid()
                                                    .trim()))
                                    .getBName())) {

                                bisItem.setBisNameItem((BisQuery
                                        .getInstance()
                                        .findBisById(
                                                Integer.valueOf(((BusinessSwitch) switches
                                                        .get(n))
                                                        .getBid()
                                                        .trim()))
                                        .getBName()));
                            }

                            if (!TextUtils.isEmpty(BisQuery
                                    .getInstance()
                                    .findBisById(
                                            Integer.valueOf(((BusinessSwitch) switches
                                                    .get(n))
                                                    .getBid()
                                                    .trim()))
                                    .getBRate())) {

                                bisItem.setBisCostItem((BisQuery
                                        .getInstance()
                                        .findBisById(
                                                Integer.valueOf(((BusinessSwitch) switches
                                                        .get(n))
                                                        .getBid()
                                                        .trim()))
                                        .getBRate()));
                            }

                            if (!TextUtils.isEmpty(BisQuery
                                    .getInstance()
                                    .findBisById(
                                            Integer.valueOf(((BusinessSwitch) switches
                                                    .get(n))
                                                    .getBid()
                                                    .trim()))
                                    .getC_url())) {

                                bisItem.getBisButton().setVisibility(
                                        View.VISIBLE);

                                bisItem.setOnEnterClickListener(new SimpleListIndexedWebViewClickListener(this,
                                        switches, n));
                            }
                            bisContainer.addView(bisItem);

                            bisListHolder
                                    .setVisibility(View.VISIBLE);
                            bisDivider.setVisibility(View.VISIBLE);
                        }
                        isAllClose = true;
                    }
                }

                // With switches whose statuses are "1", "4" and "3", only the second gets a row
                // and the flag becomes true, so the holder shows. With only "1" and "3", no row is
                // added and the holder hides.
                if (!isAllClose) {
                    bisListHolder.setVisibility(View.GONE);
                    bisDivider.setVisibility(View.GONE);
                } else {
                    bisListHolder.setVisibility(View.VISIBLE);
                    bisDivider.setVisibility(View.VISIBLE);
                }

            }
        } else {
            // Keeps whatever visibility the previous call decided.
            bisPanel.setVisibility(hasItems ? View.VISIBLE
                    : View.GONE);
        }

        // Reached by every path that did not return early. Index 0 is used here, which matches the
        // grid selection set in initBisList.
        if ((bisList != null) && (bisList.size() > 0)) {
            showItemDetail(bisList, 0);
            selectItem(bisList, 0);// 选中第一项
        }
    }

    /**
     * Reveals the details and then loads the recommendation gallery, so the gallery lookup runs
     * each time the layout is shown.
     */
    protected void showInfoLayout() {
        infoLayout.setVisibility(View.VISIBLE);
        loadGallery();
    }

    /**
     * Records the chosen row for the confirm and submit flows. A null or empty list leaves the
     * previous selection in place, and the index must be in range.
     */
    final void selectItem(List bisList2, int selectIndex) {

        if (bisList2 != null && bisList2.size() > 0) {
            selectedBusiness = ((BusinessRecord) bisList2.get(selectIndex));
        }
    }

    /**
     * The close and open result dialogs differ only in message and positive listener:
     * SimpleListDismissRefreshListener here and SimpleListDismissReloadListener in showOpenDialog.
     */
    final void showCloseDialog() {
        ConfirmDialog confirmDialog = new ConfirmDialog(
                getString(R.string.business_manage_unsubscribe_success),
                getString(R.string.business_manage_result_title));
        confirmDialog
                .setPositiveListener(new SimpleListDismissRefreshListener(this));
        dialog = DialogUtils.showConfirmDialog(this, confirmDialog);
    }

    final void showOpenDialog() {
        ConfirmDialog confirmDialog = new ConfirmDialog(
                getString(R.string.business_manage_subscribe_success),
                getString(R.string.business_manage_result_title));
        confirmDialog
                .setPositiveListener(new SimpleListDismissReloadListener(this));
        dialog = DialogUtils.showConfirmDialog(this, confirmDialog);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 409 together with result code 204 forces a new query, and loadBusiness
        // still requires the user to be logged in.
        if ((requestCode == 409) && (resultCode == 204)) {
            loadBusiness(business, true);
        }
    }
}
