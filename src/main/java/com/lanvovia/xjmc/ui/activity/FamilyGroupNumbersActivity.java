/*
 * Shows the user's family numbers in three groups once the user is logged in. loadNumbers sends
 * queryBisDetail, and its reply goes through QueryBisDetailResolver to resultHandler. Each group's
 * numbers then arrive through showMqNumbers, showQqNumbers or showQlNumbers, which share
 * showNumbers to rebuild one container. The three empty-state rows are looked up in onCreate and
 * left package-visible; this class itself never changes them.
 */
package com.lanvovia.xjmc.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvovia.xjmc.MainApplication;
import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.model.UserInfo;
import com.lanvovia.xjmc.net.HttpJsonResolver;
import com.lanvovia.xjmc.ui.activity.base.BaseActivity;
import com.lanvovia.xjmc.ui.resolver.QueryBisDetailResolver;
import com.lanvovia.xjmc.ui.widget.LoadingState;
import com.lanvovia.xjmc.ui.widget.TwoHorizontalText;
import com.lanvovia.xjmc.ui.widget.UiLoadingLayout;
import com.lanvovia.xjmc.ui.widget.title.TitleWidget;

import java.util.List;

/**
 * 亲情号码：三组号码（MQ、QQ、QL），每组无号码时显示提示
 */
public class FamilyGroupNumbersActivity extends BaseActivity {

    TwoHorizontalText mqEmptyView;
    TwoHorizontalText qqEmptyView;
    TwoHorizontalText qlEmptyView;
    private LinearLayout mqLayout;
    private LinearLayout qqLayout;
    private LinearLayout qlLayout;

    private final android.os.Handler resultHandler = new FamilyGroupNumbersHandler(this);

    /** 查询三组号码，未登录时等登录成功后再查 */
    void loadNumbers() {
        // Returns before the loading state is set; onLoginSucceeded calls again after login.
        if (!MainApplication.getInstance().isLoggedIn()) {
            return;
        }
        loadingLayout.setLoadingState(LoadingState.LOADING);
        String json = "jsonParam=[{\"dynamicURI\":\"/business\",\"dynamicParameter\":{\"method\":\"queryBisDetail\"},\"dynamicDataNodeName\":\"bis_node\"}]";
        HttpJsonResolver.sendGet(this, json, new QueryBisDetailResolver(resultHandler));
    }

    void showMqNumbers(List numbers) {
        showNumbers(mqLayout, numbers);
    }

    void showQqNumbers(List numbers) {
        showNumbers(qqLayout, numbers);
    }

    void showQlNumbers(List numbers) {
        showNumbers(qlLayout, numbers);
    }

    private void showNumbers(LinearLayout layout, List numbers) {
        // Clearing first makes a repeated reply replace the rows instead of appending to them; an
        // empty list leaves the group blank.
        layout.removeAllViews();
        for (Object number : numbers) {
            // Inflated against the container for its layout parameters but not attached, because
            // addView below attaches it.
            TextView row = (TextView) LayoutInflater.from(this).inflate(R.layout.item_family_number, layout, false);
            // Each entry is shown through String.valueOf, so a null entry reads as null and any
            // non-string entry as its toString.
            row.setText(String.valueOf(number));
            layout.addView(row);
        }
    }

    @Override
    protected void onLoginSucceeded(UserInfo user) {
        super.onLoginSucceeded(user);
        // A null user sends no query.
        if (user != null) {
            loadNumbers();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLoginRequired(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_group_numbers);

        TitleWidget titleWidget = (TitleWidget) findViewById(R.id.family_M_group_title);
        titleWidget.setTitleButtonEvents(new FamilyGroupNumbersTitleListener(this));
        loadingLayout = (UiLoadingLayout) findViewById(R.id.family_M_group_loading);
        loadingLayout.setOnClickListener(null, new FamilyGroupNumbersClickListener(this), null);

        mqEmptyView = (TwoHorizontalText) findViewById(R.id.family_M_group_tv00);
        qqEmptyView = (TwoHorizontalText) findViewById(R.id.family_M_group_tv01);
        qlEmptyView = (TwoHorizontalText) findViewById(R.id.family_M_group_tv02);
        mqLayout = (LinearLayout) findViewById(R.id.family_M_group_llayout00);
        qqLayout = (LinearLayout) findViewById(R.id.family_M_group_llayout01);
        qlLayout = (LinearLayout) findViewById(R.id.family_M_group_llayout02);

        // Returns early when the user is not logged in.
        loadNumbers();
    }
}
