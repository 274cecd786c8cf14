/*
 * Shows one service category as a list and opens the screen behind a list entry, a tab or a scheme
 * path. onActivityCreated calls initViews and then initData, so every view field is bound before
 * the category picks which list to show. A scheme path comes from the fragment arguments or from
 * onArgsReceived. It is applied once content exists and is then cleared. The package-private open
 * methods each start one destination, and a few of them go through a login check first.
 */
package com.lanvovia.xjmc.ui.activity.home.fragments.servicefragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lanvovia.xjmc.MainApplication;
import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.common.AppLogger;
import com.lanvovia.xjmc.db.dao.BisType;
import com.lanvovia.xjmc.db.dao.ChildrenMenu;
import com.lanvovia.xjmc.db.dao2.BisQuery;
import com.lanvovia.xjmc.db.dao2.MenuQuery;
import com.lanvovia.xjmc.model.UserInfo;
import com.lanvovia.xjmc.ui.activity.ActivityNavigator;
import com.lanvovia.xjmc.ui.activity.ElectronicPurseActivity;
import com.lanvovia.xjmc.ui.activity.RealTimeBillActivity;
import com.lanvovia.xjmc.ui.activity.SMSChkCodeActivity;
import com.lanvovia.xjmc.ui.activity.business.BusinessNavigator;
import com.lanvovia.xjmc.ui.activity.custom.UserInfoActivity;
import com.lanvovia.xjmc.ui.activity.flow.HousekeeperActivity;
import com.lanvovia.xjmc.ui.activity.h_business.DoBusinessHistoryActivity;
import com.lanvovia.xjmc.ui.activity.home.fragments.BaseFragment;
import com.lanvovia.xjmc.ui.activity.home.fragments.login.InfoChecker;
import com.lanvovia.xjmc.ui.activity.home.navigation.HomeNavigator;
import com.lanvovia.xjmc.ui.activity.mymeal.MyMealActivity;
import com.lanvovia.xjmc.ui.activity.o_bus.HasOpenedBusinessActivity;
import com.lanvovia.xjmc.ui.activity.ordermeal.OrderMealSubscribeActivity;
import com.lanvovia.xjmc.ui.activity.payrecords.RechargeRecordsActivity;
import com.lanvovia.xjmc.ui.activity.puk.PUKActivity;
import com.lanvovia.xjmc.ui.activity.remain.PkgNewRemainActivity;
import com.lanvovia.xjmc.ui.activity.score.scorem.ScoreMActivity;
import com.lanvovia.xjmc.ui.adapter.ServiceListDetailAdapter;
import com.lanvovia.xjmc.ui.adapter.ServiceListPayAdapter;
import com.lanvovia.xjmc.ui.adapter.ServiceListQueryAdapter;
import com.lanvovia.xjmc.ui.widget.AlignLeftGallery;
import com.lanvovia.xjmc.utils.ConfirmDialog;
import com.lanvovia.xjmc.utils.DialogUtils;

import java.util.ArrayList;
import java.util.List;

public class ServiceDetailFragment extends BaseFragment {
  private static final String TAG = ServiceDetailFragment.class.getSimpleName();
  /**
   * Set from getActivity in initData and used to build the intents in the open methods.
   */
  Context context;
  private View rootView;
  private LinearLayout headerLayout;
  private AlignLeftGallery gallery;
  private ImageView bannerImage;
  private TextView titleText;
  private LinearLayout queryLayout;
  private ListView listView;
  private RadioGroup tabGroup;
  ServiceListQueryAdapter queryAdapter;
  private ServiceListPayAdapter payAdapter;
  private ServiceListDetailAdapter detailAdapter;
  private InfoChecker loginGuard;
  /**
   * Open businesses for the category. A non-null value means initData has run, which
   * onArgsReceived relies on.
   */
  List dataList;
  /**
   * Query placeholder strings, created by showQueryList and extended by appendQueryItems.
   */
  List queryList = null;
  private List payList = null;
  /**
   * Category read from the "type" argument. When it is null, initData shows no content and applies
   * no path.
   */
  BisType serviceType = null;
  /**
   * Pending path. One element is an id for openScheme, while two elements are a tab choice
   * followed by an id. It is null once applied.
   */
  private String[] schemePath = null;

  /**
   * Resolves an id by its prefix. "BIS" plus a business id dispatches that business, so "BIS101"
   * dispatches "101". "GM" plus a code navigates to the child menu with that code. Any other id
   * must be a number naming a screen. Empty or null ids do nothing.
   */
  private void openScheme(String id) {
    if (!TextUtils.isEmpty(id)) {
      if (id.startsWith("BIS")) {
        String bisId = id.substring("BIS".length());
        BusinessNavigator.getInstance(getActivity()).dispatchBusinessById(bisId);
      } else if (id.startsWith("GM")) {
        String code = id.substring("GM".length());
        ChildrenMenu childrenMenu = MenuQuery.getInstance().findChildMenuByCode(code);
        HomeNavigator.navigate(getActivity(), childrenMenu, null);
      } else {
        try {
          // A non-numeric id throws here and is only logged at debug level.
          int itemId = Integer.parseInt(id);
          switch (itemId) {
            // Code 2000 goes through the SMS verification login check rather than the generic
            // lookup by code.
            case 2000:
              openSmsVerify();
              break;
            default:
              ActivityNavigator.startActivityByCode(getActivity(), itemId, null);
          }
        } catch (Exception e) {
          AppLogger.debug(TAG, e.getMessage());
        }
      }
    }
  }

  /**
   * Binds views from rootView, so onCreateView must have run first, and attaches the list and tab
   * listeners.
   */
  private void initViews() {
    headerLayout = (LinearLayout) rootView.findViewById(R.id.header_layout);
    gallery = (AlignLeftGallery) rootView.findViewById(R.id.ald_gallery);
    bannerImage = (ImageView) rootView.findViewById(R.id.pp_banner_image);
    titleText = (TextView) rootView.findViewById(R.id.head_title_text);
    queryLayout = (LinearLayout) rootView.findViewById(R.id.bottom_query_layout);
    listView = (ListView) rootView.findViewById(R.id.list_view);
    listView.setOnItemClickListener(new ItemClickListener(this));
    tabGroup = (RadioGroup) rootView.findViewById(R.id.db_radio_group);
    tabGroup.setOnCheckedChangeListener(new RadioCheckListener(this));
  }

  private void initData() {
    context = getActivity();
    loginGuard = new InfoChecker(context);
    // Arguments must be set, and the category is read as a Serializable under "type".
    serviceType = (BisType) getArguments().getSerializable("type");
    // A path already handed over by onArgsReceived takes priority over the one stored in the
    // arguments under "Schme_Path".
    if (schemePath == null) {
      schemePath = getArguments().getStringArray("Schme_Path");
    }
    if (serviceType != null) {
      titleText.setText(serviceType.getYName());
      detailAdapter = new ServiceListDetailAdapter(context);
      dataList = BisQuery.getInstance().findOpenBisByKeyword(serviceType.getYDes());
      refreshContent();
      // The path is applied only after the list has been set up.
      applySchemePath();
    }
  }

  /**
   * Chooses the list by the category's YDes. "-1" hides the bottom query layout and shows the tab
   * group with a query list. "-2" hides the query layout and the banner and shows a pay list. Any
   * other value shows the open businesses loaded in initData.
   */
  private synchronized void refreshContent() {
    if ("-1".equals(serviceType.getYDes())) {
      queryLayout.setVisibility(View.GONE);
      tabGroup.setVisibility(View.VISIBLE);
      showQueryList();
    } else if ("-2".equals(serviceType.getYDes())) {
      queryLayout.setVisibility(View.GONE);
      bannerImage.setVisibility(View.GONE);
      showPayList();
    } else {
      detailAdapter.setDataSource(dataList);
      listView.setAdapter(detailAdapter);
      listView.forceLayout();
    }
  }

  /**
   * Builds a new pay adapter over the strings "0" and "1" and makes it the list's adapter.
   */
  private void showPayList() {
    payAdapter = new ServiceListPayAdapter(getActivity());
    payList = new ArrayList();
    for (int i = 0; i < 2; i++) {
      payList.add(String.valueOf(i));
    }
    payAdapter.setDataSource(payList);
    listView.setAdapter(payAdapter);
    payAdapter.notifyDataSetChanged();
    listView.forceLayout();
  }

  /**
   * Starts the query list from scratch with the ten strings "0" to "9" and query type 0, using a
   * new adapter on each call.
   */
  private void showQueryList() {
    queryAdapter = new ServiceListQueryAdapter(getActivity());
    queryList = new ArrayList();
    for (int i = 0; i < 10; i++) {
      queryList.add(String.valueOf(i));
    }
    queryAdapter.setQueryType(queryList, 0);
    listView.setAdapter(queryAdapter);
    queryAdapter.notifyDataSetChanged();
    listView.forceLayout();
  }

  /**
   * Appends "0", "1" and "2" to the existing query list, so 10 items become 13, and switches the
   * adapter to query type 1. showQueryList must have run first, or queryList and queryAdapter are
   * null.
   */
  final void appendQueryItems() {
    for (int i = 0; i < 3; i++) {
      queryList.add(String.valueOf(i));
    }
    queryAdapter.setQueryType(queryList, 1);
    listView.setAdapter(queryAdapter);
    queryAdapter.notifyDataSetChanged();
    listView.forceLayout();
  }

  final void openElectronicPurse() {
    startActivity(new Intent(context, ElectronicPurseActivity.class));
  }

  final void openPuk() {
    startActivity(new Intent(context, PUKActivity.class));
  }

  final void openMyMeal() {
    startActivity(new Intent(context, MyMealActivity.class));
  }

  final void openUserInfo() {
    // User info opens only when the login check shows no dialog.
    if (!this.loginGuard.checkLogin(getString(R.string.account_query_login_reminder))) {
      startActivity(new Intent(context, UserInfoActivity.class));
    }
  }

  final void openBusinessHistory() {
    startActivity(new Intent(context, DoBusinessHistoryActivity.class));
  }

  final void openOrderMeal() {
    startActivity(new Intent(context, OrderMealSubscribeActivity.class));
  }

  final void openScoreM() {
    startActivity(new Intent(context, ScoreMActivity.class));
  }

  final void openHousekeeper() {
    startActivity(new Intent(context, HousekeeperActivity.class));
  }

  final void openHasOpenedBusiness() {
    startActivity(new Intent(context, HasOpenedBusinessActivity.class));
  }

  final void openPkgRemain() {
    startActivity(new Intent(context, PkgNewRemainActivity.class));
  }

  final void openZdService() {
    // Does nothing when no child menu has the code "ZD".
    ChildrenMenu childrenMenu = MenuQuery.getInstance().findChildMenuByCode("ZD");
    if (childrenMenu != null) {
      HomeNavigator.navigate(getActivity(), childrenMenu, null);
    }
  }

  final void openSmsVerify() {
    showVerifyDialog();
  }

  /**
   * A user whose client login state is 0 gets a confirm dialog instead of the SMS code screen.
   * When there is no user info, or any other state, the screen opens directly.
   */
  private void showVerifyDialog() {

    UserInfo info = MainApplication.getInstance().getUserInfo();
    if (info != null && info.getClientLoginState() == 0) {
      ConfirmDialog confirmDialog = new ConfirmDialog(getString(R.string.valicode_query_login_msg),
          getString(R.string.valicode_query_login_button));
      confirmDialog.setPositiveListener(new DismissClickListener(this));
      dialog = DialogUtils.showConfirmDialog(getActivity(), confirmDialog);
    } else {
      startActivity(new Intent(getActivity(), SMSChkCodeActivity.class));
    }
  }

  final void openRealTimeBill() {
    startActivity(new Intent(context, RealTimeBillActivity.class));
  }

  /**
   * Synchronized with onArgsReceived so that one pending path is applied once. Clearing it at the
   * end stops a later call from repeating it. Lengths other than one or two are dropped without
   * any action.
   */
  private synchronized void applySchemePath() {
    if (schemePath == null || schemePath.length == 0) {
      return;
    }

    // 解析schemePath
    if (schemePath.length == 1) {
      openScheme(schemePath[0]);
    } else if (schemePath.length == 2) {
      // A first element of "0" checks the first radio button, and any other value checks the
      // second. The second element is then opened as an id, as in {"0", "BIS7"}.
      if ("0".equals(schemePath[0])) {
        ((RadioButton) getView().findViewById(R.id.fm_business_list_rd0)).setChecked(true);
      } else {
        ((RadioButton) getView().findViewById(R.id.fm_business_list_rd1)).setChecked(true);
      }
      openScheme(schemePath[1]);
    }

    schemePath = null;
  }

  /**
   * Tab 0 navigates to child menu "CC" when that menu exists, and tab 1 opens the recharge
   * records. Other indexes do nothing.
   */
  public void onTabSelected(final int index) {
    if (index == 0) {
      ChildrenMenu childrenMenu = MenuQuery.getInstance().findChildMenuByCode("CC");
      if (childrenMenu != null) {
        HomeNavigator.navigate(getActivity(), childrenMenu, null);
      }
    } else if (index == 1) {
      startActivity(new Intent(getActivity(), RechargeRecordsActivity.class));
    }
  }

  /**
   * Stores the new path and replaces any pending one. If content is not loaded yet, initData keeps
   * this value instead of the path from the arguments.
   */
  @Override
  public synchronized void onArgsReceived(String... args) {
    super.onArgsReceived(args);

    this.schemePath = args;

    // 如果dataList已经赋值，说明页面已经初始化完毕，可以直接解析schemePath
    if (dataList != null) {
      applySchemePath();
    }
  }

  @Override
  public void onActivityCreated(final Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Views are bound before data, because initData writes to the title and list views.
    initViews();
    initData();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
    // Inflated with no parent, so layout parameters are not resolved against the container.
    rootView = inflater.inflate(R.layout.bottom_na_query_layout, null);
    return rootView;
  }

}
