/*
 * Shows the user's score history. Once created or logged in, the activity sends a
 * queryUserIntegral request through HttpJsonResolver with a ScoreHistoryQuery callback.
 * ScoreMHistoryHandler turns that callback's messages into loading-state changes and, on success,
 * a call to showData. showData fills the name and phone header from a Bundle, then either hands
 * the score list to the adapter or shows the empty layout. The loading layout is shared with the
 * handler, and with the reload listener, which calls loadData again.
 */
package com.lanvovia.xjmc.ui.activity.score.history;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.model.UserInfo;
import com.lanvovia.xjmc.net.HttpJsonResolver;
import com.lanvovia.xjmc.net.TemplateUtils;
import com.lanvovia.xjmc.ui.activity.base.BaseActivity;
import com.lanvovia.xjmc.ui.activity.h_business.DoBusinessHistoryActivity;
import com.lanvovia.xjmc.ui.activity.score.history.adapter.ScoreMHistoryAdapter;
import com.lanvovia.xjmc.ui.activity.score.history.callback.ScoreHistoryQuery;
import com.lanvovia.xjmc.ui.widget.LoadingState;
import com.lanvovia.xjmc.ui.widget.TextViewEx;
import com.lanvovia.xjmc.ui.widget.UiLoadingLayout;
import com.lanvovia.xjmc.ui.widget.title.TitleWidget;

import java.util.ArrayList;
import java.util.List;

public class ScoreMHistoryActivity extends BaseActivity {
    private TitleWidget titleWidget;
    private TextViewEx nameView;
    private TextViewEx phoneView;
    private LinearLayout emptyLayout;
    private ListView listView;
    private ScoreMHistoryAdapter adapter;
    /**
     * Built with the no-argument Handler constructor while the activity is being constructed, so
     * it dispatches on the looper of the thread that creates the activity.
     */
    private Handler handler = new ScoreMHistoryHandler(this);
    /**
     * Package-private so ScoreMHistoryHandler can change its state from outside this class.
     */
    UiLoadingLayout loadingLayout;

    private void initViews() {
        titleWidget = (TitleWidget) findViewById(R.id.title);
        titleWidget.setTitleButtonEvents(new TitleBackListener(this));

        nameView = (TextViewEx) findViewById(R.id.score_m_history_name);
        phoneView = (TextViewEx) findViewById(R.id.score_m_history_phone);
        emptyLayout = (LinearLayout) findViewById(R.id.score_m_history_emp_layout);
        loadingLayout = (UiLoadingLayout) findViewById(R.id.app_ulayout);

        // Registers the retry path: a click calls loadData, which checks the network again before
        // sending.
        loadingLayout.setOnClickListener(null, new ReloadClickListener(this), null);

        listView = (ListView) findViewById(R.id.score_m_history_listView);
        adapter = new ScoreMHistoryAdapter(this);
        listView.setAdapter(adapter);
    }

    final void loadData() {
        // Without a network connection no request is sent and the layout goes straight to ERROR,
        // so the reload listener is the way to try again.
        if (TemplateUtils.isNetworkConnected()) {
            loadingLayout.setLoadingState(LoadingState.LOADING);
            // Builds a query string whose jsonParam value names the service path, the
            // queryUserIntegral method with busiNum JFM, and the response node name
            // queryUserIntegral_node.
            StringBuilder jsonBuilder = new StringBuilder();
            jsonBuilder.append("jsonParam=[{\"dynamicURI\":\"/persInfoService\",");
            jsonBuilder.append("\"dynamicParameter\":");
            jsonBuilder.append("{\"method\":\"queryUserIntegral\",");
            jsonBuilder.append("\"busiNum\":\"JFM\",");
            jsonBuilder.append("},\"dynamicDataNodeName\":\"queryUserIntegral_node\"}]");

            HttpJsonResolver
                    .sendGet(ScoreMHistoryActivity.this, jsonBuilder.toString(), new ScoreHistoryQuery(handler));
        } else {
            loadingLayout.setLoadingState(LoadingState.ERROR);
        }
    }

    @Override
    protected void onLoginSucceeded(UserInfo userInfo) {
        super.onLoginSucceeded(userInfo);
        // A null userInfo skips loading.
        if (userInfo != null) {
            loadData();
        }
    }

    @SuppressWarnings("unchecked")
    protected void showData(Object obj) {

        // Anything other than a Bundle, including null, is ignored, and the views keep their
        // current content.
        if (obj != null && obj instanceof Bundle) {
            Bundle bundle = (Bundle) obj;
            String name = bundle.getString("name"); // 用户名
            String phone = bundle
                    .getString("phone"); // 用户电话
            // The phone is shown only together with a non-null name.
            // DoBusinessHistoryActivity.formatMobile formats the raw phone string before display.
            if (name != null) {
                nameView.setText(name);
                phoneView.setText(DoBusinessHistoryActivity.formatMobile(phone));
            }

            // Expects an ArrayList stored under "scoreMList". Any other Serializable type fails
            // this cast.
            List scoreList = (ArrayList) bundle
                    .getSerializable("scoreMList");

            // A null list and an empty list both hide the list and show the empty layout.
            if (scoreList != null && !scoreList.isEmpty()) {
                listView.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);

                adapter.setDataSource(scoreList);

            } else {
                listView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the flag is already in place when the base class's creation
        // logic runs.
        setLoginRequired(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score_m_history);

        // initViews must run before loadData, because loadData dereferences loadingLayout.
        initViews();
        loadData();
    }
}
