/*
 * Shows one business record from a list handed over by the caller, with optional prev/next paging,
 * and submits an operation on that record to the server. onCreate reads the list, index, mode
 * flags and parent record from the extras. initViews then sets the title, button visibility and
 * action label, and refreshDetail fills the image, name, description and introduction.
 * businessList, currentIndex and currentBusiness are shared by the paging, display and submit
 * methods. The action button's label picks the operation type sent by sendOperation, and the
 * network callbacks report back through handler12.
 */
package com.lanvovia.xjmc.ui.activity.business;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.db.dao.BusinessRecord;
import com.lanvovia.xjmc.db.dao2.BisQuery;
import com.lanvovia.xjmc.common.AppLogger;
import com.lanvovia.xjmc.net.HttpJsonResolver;
import com.lanvovia.xjmc.net.TemplateUtils;
import com.lanvovia.xjmc.ui.activity.base.BaseActivity;
import com.lanvovia.xjmc.ui.activity.business.callback.QueryEffectTimeCallback;
import com.lanvovia.xjmc.ui.activity.business.callback.TransactBusinessCallback;
import com.lanvovia.xjmc.ui.widget.title.TitleWidget;
import com.lanvovia.xjmc.utils.AppInfo;
import com.lanvovia.xjmc.utils.ConfirmDialog;
import com.lanvovia.xjmc.utils.DialogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 单个业务办理
 * 
 */
public class ChoosedMultiBusinessActivity extends BaseActivity {

    private static final String TAG2 = ChoosedMultiBusinessActivity.class.getSimpleName();
    
    private TitleWidget titleWidget;

    private ImageButton prevButton;
    private ImageButton nextButton;

    private View infoView;

    private ImageView imageView;
    private TextView nameView;
    private TextView descView;
    private TextView introView;
    private Button actionButton;

    /**
     * Replaced in onCreate by the "choosed_simple_one" extra, which can leave it null if that
     * extra is missing.
     */
    private List businessList = new ArrayList();
    /**
     * -1 means no selection. initViews and refreshDetail index businessList directly, so they need
     * 0 <= currentIndex < size.
     */
    private int currentIndex = -1;

    private void sendOperation(String operType) {
        if (null != currentBusiness) {
            String sid = currentBusiness.getSid();
            if (!TextUtils.isEmpty(sid)) {
                AppLogger.debug(TAG2, "sid ="+sid);
                AppLogger.debug(TAG2, "============sendBusiOperateReq+" + sid + "=============");
                String jsonParam1 = "jsonParam=[{\"dynamicURI\":\"/business\",\"dynamicParameter\":{"
                        + "\"method\":\"transactBusiness\",\"busiNum\":\"@1\",\"operType\":\"@2\",\"type\":\"@3\"},\"dynamicDataNodeName\":\"transactBusiness_node\"}]";
                String jsonParam = TemplateUtils.formatTemplate(jsonParam1, currentBusiness.getSid(), operType, "");
                // The callback shows the submitting text while the request runs and reports its
                // outcome to handler12.
                TransactBusinessCallback callback = new TransactBusinessCallback(handler12, ChoosedMultiBusinessActivity.this);
                callback.setLoadingText(R.string.progress_submitting);
                HttpJsonResolver.sendGet(ChoosedMultiBusinessActivity.this, jsonParam, callback);
            }
        }
    }

    /**
     * Passes 15 * 60 * 1000 = 900000 (15 minutes in milliseconds) and false to sendJson, and
     * routes the reply to handler12 through QueryEffectTimeCallback.
     */
    void queryEffectTime(String busiNum) {
        String jsonParam1 = "jsonParam=[{\"dynamicURI\":\"/persInfoService\",\"dynamicParameter\":{"
                + "\"method\":\"queryEffectTime\",\"busiNum\":\"@1\"},\"dynamicDataNodeName\":\"queryEffectTime_node\"}]";
        String jsonParam = TemplateUtils.formatTemplate(jsonParam1, busiNum);
        HttpJsonResolver.sendJson(ChoosedMultiBusinessActivity.this, jsonParam, 15 * 60 * 1000L, false,
                new QueryEffectTimeCallback(handler12));
    }

    /**
     * The record that sendOperation and showConfirmDialog act on; onCreate, previousBusiness and
     * nextBusiness keep it in step with currentIndex.
     */
    BusinessRecord currentBusiness;

    void showSuccessDialog() {
        ConfirmDialog confirm = new ConfirmDialog("办理成功！", "确定");
        confirm.setPositiveListener(new ChoosedMultiCancelListener(this));
        // The dialog is kept in the inherited loadingDialog field, the same field the confirm
        // dialog uses.
        loadingDialog = DialogUtils.showConfirmDialog(this, confirm);
    }

    /**
     * Requires a valid currentIndex, because the title check indexes businessList before any bound
     * check.
     */
    private void initViews() {
        titleWidget = (TitleWidget) findViewById(R.id.business_6_title);
        // 判断数据集合中当前显示条目名称第一位是否有括号
        if (null != ((BusinessRecord) businessList.get(currentIndex)).getBName()
                && !"".equals(((BusinessRecord) businessList.get(currentIndex)).getBName())) {
            // startIndex stays 0 in every branch, because a name that starts with a parenthesis
            // has it at index 0. So "(4G)套餐" gives startIndex 0 and the title "(4G)套餐", the whole
            // name.
            int startIndex = 0;
            if (((BusinessRecord) businessList.get(currentIndex)).getBName().startsWith("(")) {
                AppLogger.debug(TAG2, "-----------11111111111111-----------");
                startIndex = ((BusinessRecord) businessList.get(currentIndex)).getBName().indexOf("(");
            } else if (((BusinessRecord) businessList.get(currentIndex)).getBName().startsWith("（")) {
                AppLogger.debug(TAG2, "--------------************-----------");
                startIndex = ((BusinessRecord) businessList.get(currentIndex)).getBName().indexOf("（");
            }
            AppLogger.debug(TAG2, "---------index = " + startIndex);
            titleWidget.setTitle(((BusinessRecord) businessList.get(currentIndex)).getBName().substring(startIndex));
        }
        titleWidget.setTitleButtonEvents(new ChoosedMultiTitleListener(this));

        prevButton = (ImageButton) findViewById(R.id.business_6_pre_btn);
        nextButton = (ImageButton) findViewById(R.id.business_6_next_btn);

        prevButton.setOnClickListener(new ChoosedMultiButtonClickListener(this));
        nextButton.setOnClickListener(new ChoosedMultiButtonClickListener(this));

        // Paging shows only when the caller set isChoosed and the list has more than one entry;
        // Business4GListActivity passes false, so the buttons stay hidden for it.
        if (!isChoosed || businessList.size() == 1) {
            prevButton.setVisibility(View.GONE);
            nextButton.setVisibility(View.GONE);
        }

        infoView = findViewById(R.id.business_6_cell);

        nameView = (TextView) infoView.findViewById(R.id.service_name);
        descView = (TextView) infoView.findViewById(R.id.service_desc);
        imageView = (ImageView) infoView.findViewById(R.id.service_image);
        introView = (TextView) findViewById(R.id.business_6_intro);
        actionButton = (Button) findViewById(R.id.business_6_action);
        // In 4G mode the label is "变更" unless the current bid is 4 or 5. For example, bid 5 gives
        // "办理", which onActionClick turns into operation type "1". Outside 4G mode the label is
        // always "办理".
        if (is4GBis) {
            actionButton.setText("变更");
            if (currentBusiness != null) {
                int bid = currentBusiness.getBid();
                if (4 == bid || 5 == bid) {
                    actionButton.setText("办理");
                } else {
                    actionButton.setText("变更");
                }
            }
        } else {
            actionButton.setText("办理");
        }
        actionButton.setOnClickListener(new ChoosedMultiButtonClickListener(this));
    }

    private void updateView() {
        refreshDetail();
    }

    /**
     * Runs after initViews, and its title overrides the one initViews set. The parent's name is
     * used when a "fatherBis" record arrived; otherwise the current entry's name.
     */
    private void refreshDetail() {
        if (null == parentBusiness) {
            titleWidget.setTitle(((BusinessRecord) businessList.get(currentIndex)).getBName());
        } else {
            titleWidget.setTitle(parentBusiness.getBName());
        }

        BusinessRecord biz = (BusinessRecord) businessList.get(currentIndex);
        if (biz != null) {
            String image = biz.getBImage();
            if (!TextUtils.isEmpty(image)) {
                ImageLoader.getInstance().displayImage(image, imageView);
            } else {
                // With no image of its own, the record borrows the image of the record that
                // findBisByFbfid returns; if that has none either, the previous image stays.
                BusinessRecord father = BisQuery.getInstance().findBisByFbfid(biz);
                if (father != null) {
                    image = father.getBImage();
                    if (!TextUtils.isEmpty(image)) {
                        ImageLoader.getInstance().displayImage(image, imageView);
                    }
                }
            }

        }
        nameView.setText(((BusinessRecord) businessList.get(currentIndex)).getBName());
        // 判断数据集合中当前显示条目业务简介是否为空或者为""
        if (null != ((BusinessRecord) businessList.get(currentIndex)).getBDes()
                && !"".equals(((BusinessRecord) businessList.get(currentIndex)).getBDes())) {
            descView.setText(((BusinessRecord) businessList.get(currentIndex)).getBDes());
            descView.setVisibility(View.VISIBLE);
        } else {
            // The description is hidden for entries without text; entries that do have text set it
            // and make it visible again.
            descView.setVisibility(View.GONE);
        }
        introView.setText(AppInfo.formatText(((BusinessRecord) businessList.get(currentIndex)).getBIntroduce()));
    }
    
    

    /**
     * Needs currentBusiness to be non-null. The remark line is added only when remark is
     * non-empty; it is formatted into the remark_query_now_to_deal string.
     */
    void showConfirmDialog() {
        String businessName = currentBusiness.getBName();
        String tip = null;
        if (null == remark || "".equals(remark)) {
            tip = getResources().getString(R.string.confirm_business_notice) + "\n" + businessName + "\n"
                    + getResources().getString(R.string.check_business_carry_out);
        } else {
            tip = getResources().getString(R.string.confirm_business_notice) + "\n" + businessName + "\n"
                    + String.format(getResources().getString(R.string.remark_query_now_to_deal), remark) + "\n"
                    + getResources().getString(R.string.check_business_carry_out);
        }
        ConfirmDialog confirm = new ConfirmDialog(tip, getResources().getString(R.string.dialog_confirm_hint_text),
                getResources().getString(R.string.dialog_cancel_hint_text), getResources().getString(
                        R.string.dialog_let_me_think));
        confirm.setNegativeListener(new ChoosedMultiDismissListener(this));
        confirm.setPositiveListener(new ChoosedMultiDismissLoadListener(this));
        loadingDialog = DialogUtils.showConfirmDialog(this, confirm);
    }

    /**
     * Clamps at the first entry; from index 0 it moves to -1 and resets to 0, so the same entry is
     * redrawn.
     */
    public void previousBusiness() {
        currentIndex--;
        if (currentIndex < 0) {
            currentIndex = 0;
        }

        if (businessList != null && !businessList.isEmpty()) {
            currentBusiness = (BusinessRecord) businessList.get(currentIndex);
        }
        refreshDetail();
    }

    /**
     * Clamps at the last entry; with 3 entries at index 2 it moves to 3 and resets to 2.
     */
    public void nextBusiness() {
        currentIndex++;
        if (currentIndex == businessList.size()) {
            currentIndex = businessList.size() - 1;
        }
        if (businessList != null && !businessList.isEmpty()) {
            currentBusiness = (BusinessRecord) businessList.get(currentIndex);
        }
        refreshDetail();
    }

    BusinessRecord parentBusiness;
    private boolean isChoosed = false;
    private boolean is4GBis = false;

    /**
     * Maps the visible label to an operation type: "变更" gives "3", "办理" gives "1" and "退定" gives
     * "2". Any other label sends nothing.
     */
    public void onActionClick() {
        String actionName = actionButton.getText().toString().trim();
        if (actionName.equals("变更")) {
            sendOperation("3");
        } else if (actionName.equals("办理")) {
            sendOperation("1");
        } else if (actionName.equals("退定")) {
            sendOperation("2");
        }
    }

    /** 当前办理业务所附带的备注 */
    String remark = "";
    /**
     * Receives the results posted by TransactBusinessCallback and QueryEffectTimeCallback.
     */
    private Handler handler12 = new ChoosedMultiMessageHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_6);
        if (getIntent() != null) {
            isChoosed = getIntent().getExtras().getBoolean("isChoosed");
            // Defaults to -1 when the caller gave no index, which leaves currentBusiness null.
            currentIndex = getIntent().getExtras().getInt("choosed_index", -1);
            is4GBis = getIntent().getExtras().getBoolean("is4GBis", false);
            businessList = (List) getIntent().getExtras().getSerializable("choosed_simple_one");

            if (businessList != null && !businessList.isEmpty() && currentIndex != -1) {
                currentBusiness = (BusinessRecord) businessList.get(currentIndex);
            }

            // May be null, in which case refreshDetail titles the page with the current entry's
            // name.
            parentBusiness = (BusinessRecord) getIntent().getSerializableExtra("fatherBis");
        }
        AppLogger.debug(TAG2, "----------currentIndex="+currentIndex);
        // initViews must come first, because refreshDetail writes into the views it looks up.
        initViews();
        updateView();
    }

}
