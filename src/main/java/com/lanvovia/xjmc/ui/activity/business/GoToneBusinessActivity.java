/*
 * Shows the detail page for one business record: a header with image, name and description, rows
 * of selectable child options, a collapsible introduction and a gallery of related records.
 * onCreate reads the record through loadExtras and closes the page if none is found. It then
 * builds the views and runs loadAll, which fills the header, the option groups and the related
 * gallery. loadAll also calls loadDetail, which, for a logged-in user, queues a state query after
 * a 3-second delay. Selecting an option sets selectedBusiness, which updateActionButton,
 * showOrderDialog and showProgress depend on, while delayHandler and handler13 carry the delayed
 * tasks and their results.
 */
package com.lanvovia.xjmc.ui.activity.business;

import android.annotation.SuppressLint;
import android.graphics.Color;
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
import com.lanvovia.xjmc.ui.activity.base.BaseActivity;
import com.lanvovia.xjmc.ui.activity.business.adapter.SingleBusinessGalleryAdapter;
import com.lanvovia.xjmc.ui.activity.business.model.BusinessSwitch;
import com.lanvovia.xjmc.ui.widget.AlignLeftGallery;
import com.lanvovia.xjmc.ui.widget.GoToneItem;
import com.lanvovia.xjmc.ui.widget.LoadingState;
import com.lanvovia.xjmc.ui.widget.UiLoadingLayout;
import com.lanvovia.xjmc.ui.widget.title.TitleWidget;
import com.lanvovia.xjmc.utils.AppInfo;
import com.lanvovia.xjmc.utils.ConfirmDialog;
import com.lanvovia.xjmc.utils.DialogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("ResourceAsColor")
public class GoToneBusinessActivity extends BaseActivity {

    private TitleWidget titleWidget;
    private LinearLayout contentLayout;
    /**
     * Shows the loading state while the delayed state query is pending.
     */
    UiLoadingLayout loadingLayout3;
    private View headerView;
    private TextView nameView;
    private TextView descView;
    private TextView effectView;
    private ImageView imageView;
    private ImageView toggleArrow;
    private FrameLayout introContainer;
    private AlignLeftGallery gallery;
    private View infoLayout;
    private TextView introView;
    private Button actionButton;

    private View bottomLayout;
    private View expandedView, collapsedView;
    private TextView expandedText, collapsedText;
    private TextView relatedTitle;
    private LinearLayout toggleLayout;
    private LinearLayout relatedLayout;

    SingleBusinessGalleryAdapter galleryAdapter = null;
    private BusinessRecord business;
    /**
     * Set by findOpenedBusiness; updateActionButton greys out the action button when the selected
     * option is this record.
     */
    private BusinessRecord openedBusiness;
    LinearLayout tagContainer;

    /**
     * Runs the 3-second delayed tasks (QueryBusListStateTask and TransactBusinessTask) on the
     * activity's behalf.
     */
    Handler delayHandler = new GoToneBusinessHandler(this);
    Handler handler13 = new GoToneMessageHandler(this);

    /**
     * Uses the "simpleId" record if present, otherwise looks up the first record for the "sid"
     * extra. business stays null when neither yields a record.
     */
    private void loadExtras() {
        business = (BusinessRecord) getIntent().getSerializableExtra("simpleId");
        if (business == null) {
            String sid = getIntent().getStringExtra("sid");
            if (!TextUtils.isEmpty(sid)) {
                business = BisQuery.getInstance().findFirstBisByClbId(sid);
            }
        }
    }

    /**
     * Only for a logged-in user. If the record has no sid, the loading state is still set but no
     * query is scheduled.
     */
    private void loadDetail(BusinessRecord parent, boolean forceUpdate) {
        if (MainApplication.getInstance().isLoggedIn()) {
            loadingLayout3.setLoadingState(LoadingState.LOADING);
            if (parent != null && !TextUtils.isEmpty(parent.getSid())) {
                requestDetail(parent.getSid(), forceUpdate);
            }
        }
    }

    /** 查找已办理的业务 */
    void findOpenedBusiness(Object obj) {
        // Each element must be a BusinessSwitch with a numeric bid, or the cast or Integer.valueOf
        // throws. When several have isOpen "5" the last one wins: for bids "7" and "9" both open,
        // openedBusiness becomes record 9.
        if (obj != null && obj instanceof List) {
            List v = (List) obj;
            for (int i = 0; i < v.size(); i++) {
                if (((BusinessSwitch) v.get(i)).getIsOpen().trim().equals("5")) {
                    openedBusiness = BisQuery.getInstance().findBisById(
                            Integer.valueOf(((BusinessSwitch) v.get(i)).getBid().trim()));
                }
            }
        }

    }

    /**
     * Hides the content and shows the loading state first; the query itself runs 3000 ms later
     * through delayHandler.
     */
    private void requestDetail(String businessNo, boolean forceUpdate) {

        hideContent();
        loadingLayout3.setLoadingState(LoadingState.LOADING);

        // 延时3秒后执行查询
        delayHandler.postDelayed(new QueryBusListStateTask(this, businessNo, forceUpdate), 3000);
    }

    void showItemIntro(List groups, int position) {
        String desc = ((BusinessRecord) groups.get(position)).getBIntroduce();
        introView.setVisibility(View.VISIBLE);
        introView.setText(desc);
        // Both texts come from the same record in groups at the given position.
        selectedInfoView.setVisibility(View.VISIBLE);
        selectedInfoView.setText(((BusinessRecord) groups.get(position)).getSelected_info());

    }

    private void initViews() {

        contentLayout = (LinearLayout) findViewById(R.id.content_layout);

        initHeaderViews();
        initHeaderSub();
        initActionViews();
        initIntroViews();
        initGallery();
    }

    /**
     * With an empty groups list, selectedBusiness keeps its earlier value. The button is restyled
     * only when an opened record is known: grey (#bcbcbc) and unclickable if it is the selected
     * one, blue and clickable otherwise.
     */
    final void updateActionButton(List groups, int position) {

        if (groups.size() > 0 && groups != null) {
            selectedBusiness = (BusinessRecord) groups.get(position);
        }

        if (openedBusiness != null) {// 有服务正在办理状态
            if (selectedBusiness.getSid().equals(openedBusiness.getSid())) {
                actionButton.setClickable(false);
                actionButton.setBackgroundColor(Color.parseColor("#bcbcbc"));
            } else {
                actionButton.setClickable(true);
                actionButton.setBackgroundResource(R.drawable.button_normal_blue);
            }
        }
    }

    /**
     * Runs after initViews, since each step writes into views that initViews looked up.
     */
    private void loadAll() {
        fillHeader();
        fillGroups();
        loadDetail(business, false);
        loadRelated();
    }

    final void hideContent() {
        contentLayout.setVisibility(View.GONE);
    }

    final void showContent() {
        contentLayout.setVisibility(View.VISIBLE);
    }

    private void fillHeader() {
        if (business != null) {
            String image = business.getBImage();
            if (!TextUtils.isEmpty(image)) {
                ImageLoader.getInstance().displayImage(image, imageView);
            }

            nameView.setText(business.getBName());
            // 判断数据集合中当前显示条目业务简介是否为空或者为""
            if (null != business.getBDes() && !"".equals(business.getBDes())) {
                descView.setText(business.getBDes());
            } else {
                // Only hidden here and never shown again; with a description, the layout's own
                // visibility applies.
                descView.setVisibility(View.GONE);
            }
        }
    }

    private List groups;
    Map groupMap;
    private String[] strs;

    /**
     * Each child's BDes holds "##"-separated fields: [0] group index, [1] class text, [2]
     * description text, and, on the first record, [3] the number of groups. For example, a first
     * BDes of "0##基础##说明##2" builds groups 0 and 1 from the children whose field 0 is "0" or "1".
     * Every index below that count needs at least one child, or groupss.get(0) throws.
     */
    private void fillGroups() {
        if (business != null) {

            groups = BisQuery.getInstance().listBisByType(Integer.valueOf(business.getBid()));
            groupMap = new HashMap();
            if (groups != null && groups.size() > 0) {
                // 清空数据集合，防止数据重复添加
                tagContainer.removeAllViews();
                String str = ((BusinessRecord) groups.get(0)).getBDes();
                if ("".equals(str) || TextUtils.isEmpty(str)) {
                    // An empty first description stops here, leaving no rows and an empty
                    // groupMap.
                    return;
                }
                int param = Integer.parseInt(str.split("##")[3]);
                for (int i = 0; i < param; i++) {
                    List groupss = new ArrayList();
                    for (int j = 0; j < groups.size(); j++) {

                        strs = ((BusinessRecord) groups.get(j)).getBDes().split("##");
                        if (strs[0].equals(i + "")) {
                            groupss.add((BusinessRecord) groups.get(j));
                        }
                    }
                    GoToneItem goToneItem = new GoToneItem(GoToneBusinessActivity.this);
                    String[] strs2 = ((BusinessRecord) groupss.get(0)).getBDes().split("##");
                    goToneItem.setBisClassItem(strs2[1]);
                    goToneItem.setBisDesItem(strs2[2]);
                    goToneItem.setBisGvItem(groupss);

                    // Each row's id and insert position equal its group index i, and groupMap
                    // stores the same group under the string key i.
                    goToneItem.setId(i);
                    goToneItem.setTag("item");
                    goToneItem.setOnItemClickListener(new BisGridItemClickListener(this, i));

                    tagContainer.addView(goToneItem, i);
                    groupMap.put(i + "", groupss);
                }
            }
        }
    }

    /**
     * Dereferences business, which onCreate guarantees is non-null before calling initViews.
     */
    private void initHeaderViews() {

        titleWidget = (TitleWidget) findViewById(R.id.tone_business_title);
        titleWidget.setTitle(business.getBName());
        titleWidget.setTitleButtonEvents(new TitleBackListener(this));

        loadingLayout3 = (UiLoadingLayout) findViewById(R.id.loading_layout);

    }

    private void initHeaderSub() {

        headerView = findViewById(R.id.tone_business_header_left);

        nameView = (TextView) headerView.findViewById(R.id.service_name);
        descView = (TextView) headerView.findViewById(R.id.service_desc);
        effectView = (TextView) headerView.findViewById(R.id.service_effect);
        effectView.setVisibility(View.GONE);
        imageView = (ImageView) headerView.findViewById(R.id.service_image);
    }

    private TextView selectedInfoView;

    private void initActionViews() {
        infoLayout = findViewById(R.id.tone_business_header_right);
        tagContainer = (LinearLayout) infoLayout.findViewById(R.id.business_tag_container);
        selectedInfoView = (TextView) infoLayout.findViewById(R.id.selected_info);
        introView = (TextView) infoLayout.findViewById(R.id.service_intro);
        actionButton = (Button) infoLayout.findViewById(R.id.service_action);
        actionButton.setOnClickListener(new SubmitClickListener(this));
    }

    /**
     * Both views go into the same container, with the one named expanded shown first. The expanded
     * text is the introduction up to and including the first "。"; the collapsed text is the whole
     * introduction. For "A。B。" they are "A。" and "A。B。"; without any "。", indexOf gives -1 and the
     * expanded text is "".
     */
    private void initIntroViews() {

        bottomLayout = findViewById(R.id.item_tone_intro);
        toggleArrow = (ImageView) bottomLayout.findViewById(R.id.arrow_icon);
        introContainer = (FrameLayout) bottomLayout.findViewById(R.id.intro_container);
        expandedView = getLayoutInflater().inflate(R.layout.biz_intro_expand, null);
        collapsedView = getLayoutInflater().inflate(R.layout.biz_intro_collapsed, null);

        expandedText = (TextView) expandedView.findViewById(R.id.expand_intro_text);
        collapsedText = (TextView) collapsedView.findViewById(R.id.collapsed_intro_text);
        toggleLayout = (LinearLayout) bottomLayout.findViewById(R.id.toggle_layout);

        introContainer.addView(expandedView);
        introContainer.addView(collapsedView);
        collapsedView.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(business.getBIntroduce())) {
            collapsedText.setText(AppInfo.formatText(business.getBIntroduce()));
            String intro = business.getBIntroduce();
            String firstIntro = intro.substring(0, intro.indexOf("。") + 1);
            expandedText.setText(AppInfo.formatText(firstIntro));
        }
        toggleLayout.setOnClickListener(new RefreshClickListener(this));

    }

    /**
     * The second assignment replaces the first, so the gallery ends with the second adapter and
     * ItemClickListener; galleryAdapter refers to that second adapter, which loadRelated fills.
     */
    private void initGallery() {

        relatedTitle = (TextView) findViewById(R.id.related_title);
        relatedLayout = (LinearLayout) findViewById(R.id.biz_related_layout);
        gallery = (AlignLeftGallery) findViewById(R.id.lay_tone_gallery);
        galleryAdapter = new SingleBusinessGalleryAdapter(this);
        gallery.setAdapter(galleryAdapter);
        gallery.setOnItemClickListener(new GridItemClickListener(this));

        gallery = (AlignLeftGallery) findViewById(R.id.lay_tone_gallery);
        galleryAdapter = new SingleBusinessGalleryAdapter(this);
        gallery.setAdapter(galleryAdapter);
        gallery.setOnItemClickListener(new ItemClickListener(this));
    }

    /**
     * Starts true to match initIntroViews, which shows the expanded view first.
     */
    private boolean expanded = true;

    final void toggleIntro() {
        expanded = !expanded;
        // The arrow is selected exactly when the collapsed view is showing.
        toggleArrow.setSelected(!expanded);
        if (expanded) {
            expandedView.setVisibility(View.VISIBLE);
            collapsedView.setVisibility(View.GONE);
        } else {
            expandedView.setVisibility(View.GONE);
            collapsedView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Falls back to the linked ids stored under "99999" when the record has none of its own. If
     * there are still none, the related title and gallery are hidden; a null lookup result leaves
     * the gallery empty.
     */
    private void loadRelated() {
        if (business != null) {
            List clbIds = BisQuery.getInstance().listLinkedBis(business.getSid());
            // 业务配置异常，没有相关业务，取相关业务在db表中存储的默认值
            if (clbIds == null || clbIds.size() == 0) {
                // 默认存储值
                clbIds = BisQuery.getInstance().listLinkedBis("99999");
            }
            if (clbIds == null || clbIds.size() == 0) {
                relatedTitle.setVisibility(View.GONE);
                relatedLayout.setVisibility(View.GONE);
            } else {
                List related = BisQuery.getInstance().findBisByClbIds(clbIds);
                if (related != null) {
                    galleryAdapter.setList_bis(related);
                }
            }
        }
    }

    /**
     * Needs selectedBusiness to be non-null. The effect line is added only when getEffectText
     * returns non-empty text; for a code such as "2" it inserts the next-month text into
     * remark_query_now_to_deal.
     */
    final void showOrderDialog() {
        String name = business.getBName();
        String effectTime = getEffectText();
        String selectedNote = null;
        if (null == effectTime || "".equals(effectTime)) {
            selectedNote = getResources().getString(R.string.confirm_business_notice) + "\n" + name + "\n"
                    + selectedBusiness.getBName() + "\n" + getResources().getString(R.string.check_business_carry_out);
        } else {
            selectedNote = getResources().getString(R.string.confirm_business_notice) + "\n" + name + "\n"
                    + selectedBusiness.getBName() + "\n" + String.format(getResources().getString(R.string.remark_query_now_to_deal), effectTime) + "\n"
                    + getResources().getString(R.string.check_business_carry_out);
        }
        ConfirmDialog confirm = new ConfirmDialog(selectedNote, getResources().getString(R.string.dialog_confirm_hint_text),
                getResources().getString(R.string.dialog_cancel_hint_text), getResources().getString(R.string.dialog_let_me_think));
        confirm.setPositiveListener(new DismissAndRefreshClickListener(this));
        confirm.setNegativeListener(new CancelDialogClickListener(this));
        loadingDialog = DialogUtils.showConfirmDialog(this, confirm);
    }

    BusinessRecord selectedBusiness;

    /**
     * The loading dialog always opens, but the transaction is only scheduled, 3000 ms later, when
     * the selected option has a sid.
     */
    final void showProgress() {
        loadingDialog = DialogUtils.showLoadingDialog(this, R.string.progress_submitting);
        if (selectedBusiness != null && !TextUtils.isEmpty(selectedBusiness.getSid())) {
            delayHandler.postDelayed(new TransactBusinessTask(this), 3000);
        }
    }

    final void showCancelDialog() {
        ConfirmDialog confirm = new ConfirmDialog(getString(R.string.order_tone_dialog_dismiss_tip), getString(R.string.order_tone_dialog_dismiss_btn));
        confirm.setPositiveListener(new DismissDialogClickListener(this));
        loadingDialog = DialogUtils.showConfirmDialog(this, confirm);
    }

    /**
     * Maps the BEffect codes "0" to "4" to the today, tomorrow, next-month, next-period and
     * next-bill strings. Any other code gives "", which makes showOrderDialog leave out the effect
     * line; a null business gives null.
     */
    private String getEffectText() {
        String effectSeg;
        if (business == null) {
            effectSeg = null;
        } else if (business.getBEffect().equals("0")) {
            effectSeg = getResources().getString(R.string.effect_today);
        } else if (business.getBEffect().equals("1")) {
            effectSeg = getResources().getString(R.string.effect_tomorrow);
        } else if (business.getBEffect().equals("2")) {
            effectSeg = getResources().getString(R.string.effect_next_month);
        } else if (business.getBEffect().equals("3")) {
            effectSeg = getResources().getString(R.string.effect_next_period);
        } else if (business.getBEffect().equals("4")) {
            effectSeg = getResources().getString(R.string.effect_next_bill);
        } else {
            effectSeg = "";
        }
        return effectSeg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_business_go_tone);
        loadExtras();
        // loadExtras must run first, because the init methods dereference business; with no
        // business for the sid there is nothing to show.
        if (business == null) {
            finish();
            return;
        }
        // initViews must come before loadAll, which fills the views it looks up.
        initViews();
        loadAll();
    }
}
