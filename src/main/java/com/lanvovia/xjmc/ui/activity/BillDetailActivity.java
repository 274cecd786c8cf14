/*
 * Shows a per-month bill summary and lets the user pick a month and a day range before opening the
 * itemised bill screen. onCreate records today's day of month, builds the views and the popup day
 * wheels, then initData sends the bill-list request. The response reaches handleResponse through
 * deliverResponse and fills the bill list, the six month buttons and the summary text. onStart
 * checks the sixth month button, and onCheckedChanged then sets selectedMonth, queryMonth and the
 * day bounds for that month. The query button sends queryMonth, the zero-padded day range, the
 * typed phone number and the item type to CommonDetailActivity.
 */
package com.lanvovia.xjmc.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.model.CodeItem;
import com.lanvovia.xjmc.model.GroupPanel;
import com.lanvovia.xjmc.model.UserInfo;
import com.lanvovia.xjmc.net.HttpJsonResolver;
import com.lanvovia.xjmc.net.TemplateUtils;
import com.lanvovia.xjmc.ui.activity.base.BaseActivity;
import com.lanvovia.xjmc.ui.adapter.DetailBillAdatper;
import com.lanvovia.xjmc.ui.resolver.BillQueryCallback;
import com.lanvovia.xjmc.ui.widget.title.TitleButtonListener;
import com.lanvovia.xjmc.ui.widget.title.TitleWidget;
import com.lanvovia.xjmc.ui.widget.wheel.NumericWheelAdapter;
import com.lanvovia.xjmc.ui.widget.wheel.WheelScrollListener;
import com.lanvovia.xjmc.ui.widget.wheel.WheelView;
import com.lanvovia.xjmc.utils.DateFormatUtil;
import com.lanvovia.xjmc.utils.DialogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * 账单明细
 *
 */
public class BillDetailActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, TitleButtonListener {
    /**
     * The code treats this as a string whose first four characters are the year and whose last two
     * are the month.
     */
    private String selectedMonth = "";
    private String queryMonth = "";
    /**
     * Raw month strings from the last response, in button order; onCheckedChanged reads them only
     * when exactly six are present.
     */
    private List monthValues = new ArrayList();
    /**
     * Display text for each month, indexed like monthValues and filled from the response's fee
     * times.
     */
    private List monthLabels = new ArrayList();
    /**
     * Suffixes of 31-day months, matched against the last two characters of selectedMonth; a
     * suffix found in neither list is handled as February.
     */
    private String[] longMonths = {
            "01", "03", "05", "07", "08", "10", "12"
    };
    private String[] shortMonths = {
            "04", "06", "09", "11"
    };
    private Calendar calendar;
    private List billItems = new ArrayList();
    private DetailBillAdatper billAdapter;
    WheelScrollListener wheelListener = new BillDetailWheelListener(this);
    private String title = "";
    private String monthParam = "";
    private String startDate = "";
    private String endDate = "";
    private String queryType = "";
    private String phoneNum;
    private TextView summaryView1;
    private TextView summaryView2;
    private TextView selectedMonthView;
    boolean pendingRefresh = false;
    private BillQueryCallback queryCallback;
    /**
     * Receives the bill-list callback's results and is handed to each new BillQueryCallback.
     */
    private final Handler handler2 = new BillDetailHandler(this);
    /**
     * Today's day of month, read once in onCreate; it bounds both day wheels when the sixth
     * (current) month is checked.
     */
    private int currentDay;
    private View popupView;
    private PopupWindow popupWindow;
    private TextView popupConfirmView;
    WheelView startWheel;
    WheelView endWheel;
    /**
     * Index into billItems used when the query button is pressed; it starts at 0.
     */
    int selectedItem;
    Dialog loadingDialog2;
    private RadioGroup monthRadioGroup;
    private RadioButton monthRadio1;
    private RadioButton monthRadio2;
    private RadioButton monthRadio3;
    private RadioButton monthRadio4;
    private RadioButton monthRadio5;
    private RadioButton monthRadio6;
    TextView endDayView;
    TextView startDayView;
    private ListView listView;
    private List shortMonthList;
    private List longMonthList;
    AutoCompleteTextView phoneNumberInput;
    private Button queryButton;
    ImageView clearButton;
    /**
     * Starts false, and while it is false the popup's confirm button checks that the start day is
     * not after the end day.
     */
    Boolean validRange = false;

    /**
     * Picks the wheel text size from display width in pixels: up to 240 gives 20, up to 320 gives
     * 24, up to 480 gives 34, up to 540 gives 36, and anything wider gives 40. For example, width
     * 480 gives 34.
     */
    public static int getTextSizeForScreen(WindowManager windowManager) {
        android.view.Display display = windowManager.getDefaultDisplay();
        int width = display.getWidth();
        int textSize = 40;

        if (width <= 240) {
            textSize = 20;
        } else if (width <= 320) {
            textSize = 24;
        } else if (width <= 480) {
            textSize = 34;
        } else if (width <= 540) {
            textSize = 36;
        }
        return textSize;
    }


    /**
     * Expects at least two characters; for example, a month value ending in "07" yields "07",
     * which the month lists and button labels rely on.
     */
    private String getLastTwoChars(String text) {
        return text.substring(text.length() - 2, text.length());
    }

    /**
     * Must run before initData, which uses listView. The popup is inflated first because
     * initWheels looks the wheels up inside popupView.
     */
    private void initViews() {
        initPopup();
        initWheels();

        TitleWidget titleWidget = (TitleWidget) findViewById(R.id.titlewidget2);
        titleWidget.setTitleButtonEvents(this);

        monthRadioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        monthRadio1 = (RadioButton) monthRadioGroup.findViewById(R.id.month_radio_1);
        monthRadio2 = (RadioButton) monthRadioGroup.findViewById(R.id.month_radio_2);
        monthRadio3 = (RadioButton) monthRadioGroup.findViewById(R.id.month_radio_3);
        monthRadio4 = (RadioButton) monthRadioGroup.findViewById(R.id.month_radio_4);
        monthRadio5 = (RadioButton) monthRadioGroup.findViewById(R.id.month_radio_5);
        monthRadio6 = (RadioButton) monthRadioGroup.findViewById(R.id.month_radio_6);

        monthRadioGroup.setOnCheckedChangeListener(this);

        startDayView = (TextView) findViewById(R.id.start_day);
        endDayView = (TextView) findViewById(R.id.end_day);
        startDayView.setOnClickListener(this);
        endDayView.setOnClickListener(this);

        queryButton = (Button) findViewById(R.id.query_button);
        queryButton.setOnClickListener(this);

        listView = (ListView) findViewById(R.id.listview);

        // Wrapping the arrays as lists lets onCheckedChanged test month suffixes with contains().
        longMonthList = Arrays.asList(longMonths);

        shortMonthList = Arrays.asList(shortMonths);

        phoneNumberInput = (AutoCompleteTextView) findViewById(R.id.phone_num_input);

        clearButton = (ImageView) findViewById(R.id.clear_button);
        clearButton.setOnClickListener(new BillDetailClearListener(this));

        phoneNumberInput.addTextChangedListener(new PhoneTextWatcher(this));

        summaryView1 = (TextView) findViewById(R.id.text2);
        summaryView2 = (TextView) findViewById(R.id.text3);
        selectedMonthView = (TextView) findViewById(R.id.month);
    }

    /**
     * Replaces the contents of billItems in place, because the adapter was built on that same
     * list. setMonthData runs before updateMonthList, so the buttons and monthValues are refreshed
     * before the labels.
     */
    private void showBillSummary(GroupPanel groupPanel) {
        billItems.clear();
        billItems.addAll(groupPanel.getBillList());
        billAdapter.notifyDataSetChanged();

        setMonthData(groupPanel.getMonths());

        summaryView1.setText(groupPanel.getName());
        summaryView2.setText(groupPanel.getMobile());

        updateMonthList(groupPanel.getFeeTimes());
    }

    // Lets the response handler reach the private handler method.
    static void deliverResponse(BillDetailActivity activity, Object obj) {
        activity.handleResponse(obj);
    }

    private void handleResponse(Object obj) {
        if (obj instanceof GroupPanel) {
            showBillSummary((GroupPanel) obj);
        }
    }

    /**
     * Shows a loading dialog only when connected; requestBills repeats the connectivity check
     * before building a callback and sending.
     */
    private synchronized void queryBills(String month, boolean isPolling) {
        if (TemplateUtils.isNetworkConnected()) {
            loadingDialog2 = DialogUtils.showLoadingDialog(this);
        }

        // With no network nothing is sent, and no loading dialog is shown.
        requestBills(isPolling);
    }

    private void showMonthButtons(List labels) {
        setMonthLabels(labels, monthRadio1, monthRadio2, monthRadio3, monthRadio4, monthRadio5, monthRadio6);
    }

    /**
     * Fills up to six buttons in order, formatting each with month_label_format and the entry's
     * last two characters. Entries past the sixth are ignored, and buttons beyond the list's size
     * keep their earlier text.
     */
    private void setMonthLabels(List monthList, TextView monthButton1, TextView monthButton2, TextView monthButton3, TextView monthButton4, TextView monthButton5, TextView monthButton6) {
        int size = monthList.size();

        for (int i = 0; i < size; i++) {
            if (i == 0) {
                monthButton1.setText(String.format(getResources().getString(R.string.month_label_format), getLastTwoChars((String) monthList.get(i))));
            }
            if (i == 1) {
                monthButton2.setText(String.format(getResources().getString(R.string.month_label_format), getLastTwoChars((String) monthList.get(i))));
            }
            if (i == 2) {
                monthButton3.setText(String.format(getResources().getString(R.string.month_label_format), getLastTwoChars((String) monthList.get(i))));
            }
            if (i == 3) {
                monthButton4.setText(String.format(getResources().getString(R.string.month_label_format), getLastTwoChars((String) monthList.get(i))));
            }
            if (i == 4) {
                monthButton5.setText(String.format(getResources().getString(R.string.month_label_format), getLastTwoChars((String) monthList.get(i))));
            }
            if (i == 5) {
                monthButton6.setText(String.format(getResources().getString(R.string.month_label_format), getLastTwoChars((String) monthList.get(i))));
            }
        }
    }

    /**
     * Each request gets a fresh callback bound to handler2, so its results come back to this
     * activity.
     */
    private void requestBills(boolean isPolling) {
        if (TemplateUtils.isNetworkConnected()) {
            queryCallback = new BillQueryCallback(handler2, this);
            requestBillList(isPolling);
        }
    }

    /**
     * Sets both selectedMonth and queryMonth to the current year-month. The request goes out
     * before billAdapter exists, and showBillSummary calls billAdapter, so this relies on the
     * response being handled after this method returns.
     */
    private void initData() {
        selectedMonth = DateFormatUtil.formatYearMonth(System.currentTimeMillis());

        queryMonth = selectedMonth;

        queryBills(selectedMonth, false);

        billItems.clear();

        billAdapter = new DetailBillAdatper(this, android.R.layout.simple_list_item_1, billItems);

        listView.setAdapter(billAdapter);

        billAdapter.setOnItemClickListener(new BillDetailMonthSelectListener(this));
    }

    /**
     * Expects at least six labels, since get(5) throws with fewer. The last label is shown first
     * because onStart checks the sixth button.
     */
    private void updateMonthList(List monthValues2) {
        monthLabels.clear();
        monthLabels.addAll(monthValues2);

        selectedMonthView.setText((CharSequence) monthLabels.get(5));
    }

    /**
     * Does nothing while queryMonth is empty, and only shows a toast when the list is empty.
     * One-digit day texts are zero-padded, so "5" becomes "05" while "12" is kept. An empty phone
     * field sends an empty filter.
     */
    private void openDetail(int position) {
        if (TextUtils.isEmpty(queryMonth)) {
            return;
        }
        if (billItems.size() == 0) {
            showToast(getString(R.string.no_detail));
        } else {
            CodeItem bill = (CodeItem) billItems.get(position);

            String queryTypeTemp = bill.getType();
            String queryMonthTemp = queryMonth;


            Calendar rightNow = Calendar.getInstance();
            rightNow.set(Calendar.YEAR, Integer.valueOf(queryMonthTemp.substring(0, 4)));

            int monthTemp = Integer.parseInt(queryMonthTemp.substring(queryMonthTemp.length() - 2, queryMonthTemp.length()));
            rightNow.set(Calendar.MONTH, monthTemp);

            String startDateTemp = startDayView.getText().toString();
            rightNow.set(Calendar.MONTH, monthTemp - 1);

            String endDateTemp = endDayView.getText().toString();
            title = bill.getName();
            if (!TextUtils.isEmpty(phoneNumberInput.getText().toString())) {
                phoneNum = phoneNumberInput.getText().toString();
            } else {
                phoneNum = "";
            }
            monthParam = queryMonthTemp;
            if (startDateTemp.length() == 1) {
                startDate = "0" + startDateTemp;
            } else {
                startDate = startDateTemp;
            }
            if (endDateTemp.length() == 1) {
                endDate = "0" + endDateTemp;
            } else {
                endDate = endDateTemp;
            }
            queryType = queryTypeTemp;
            openCommonDetail();


        }
    }

    private void setMonthData(List monthItems) {
        monthValues.clear();
        monthValues.addAll(monthItems);
        showMonthButtons(monthItems);
    }

    private void requestBillList(boolean isPolling) {
        // The fixed JSON body names the /bill URI, the getMonthDetailBillList method and the
        // response node name. isPolling and queryCallback are passed through to the sender.
        HttpJsonResolver.sendJson(this, "jsonParam=[{\"dynamicURI\":\"/bill\",\"dynamicParameter\":{\"method\":\"getMonthDetailBillList\",},\"dynamicDataNodeName\":\"getMonthDetailBillList_node\"}]", 900000L, isPolling, queryCallback);
    }

    /**
     * Checking the sixth button fires onCheckedChanged, which selects that month and resets the
     * day range.
     */
    private void checkDefaultMonth() {
        monthRadioGroup.check(R.id.month_radio_6);
    }

    final void relogin() {
        requireLogin(17476);
    }

    /**
     * The popup is built non-focusable and ignores outside touches; onTouchEvent dismisses it
     * instead when the activity receives a touch.
     */
    private void initPopup() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        popupView = inflater.inflate(R.layout.show_popupwindow, null);
        popupWindow = new PopupWindow(popupView, LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, false);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setTouchable(true);

        popupConfirmView = (TextView) popupView.findViewById(R.id.choose_confirm);
        popupConfirmView.setOnClickListener(this);
    }

    private void initWheels() {

        startWheel = (WheelView) popupView.findViewById(R.id.start_wheel);
        endWheel = (WheelView) popupView.findViewById(R.id.end_wheel);

        // Both wheels start at 1 to 30; onCheckedChanged replaces the adapters once a month is
        // chosen.
        startWheel.setAdapter(new NumericWheelAdapter(1, 30));
        startWheel.TEXT_SIZE = getTextSizeForScreen(getWindow().getWindowManager());
        startWheel.setCyclic(false);
        startWheel.setLabel("日");
        startWheel.setCurrentItem(0);

        endWheel.setAdapter(new NumericWheelAdapter(1, 30));
        endWheel.TEXT_SIZE = getTextSizeForScreen(getWindow().getWindowManager());
        endWheel.setCyclic(false);
        endWheel.setLabel("日");
        endWheel.setCurrentItem(0);

        // One shared listener handles scrolling on both wheels.
        startWheel.addScrollingListener(wheelListener);
        endWheel.addScrollingListener(wheelListener);
    }

    /**
     * The extra keys must match those CommonDetailActivity reads in buildRequestParam and
     * initTitle.
     */
    private void openCommonDetail() {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(BillDetailActivity.this, CommonDetailActivity.class);


        intent.putExtra("title", title);
        intent.putExtra("month", new String(monthParam));
        intent.putExtra("phone_num", phoneNum);
        intent.putExtra("start_date", startDate);
        intent.putExtra("end_date", endDate);
        intent.putExtra("queryType", queryType);
        startActivity(intent);
    }

    private void showPopup() {
        popupWindow.showAtLocation((View) findViewById(R.id.layout), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Any title button closes this screen.
     */
    public void doTitleBtnEvent(View btnEvent) {
        finish();
    }

    /**
     * The branches are tested in order, so the empty third branch swallows its listed codes before
     * later branches see them. For example, resultCode 100 with requestCode 0 and non-null data
     * reaches the login branch, which re-checks the sixth month when a UserInfo comes back.
     * Request 113 dismisses any open loading dialog before querying again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (data == null && resultCode == 100 && requestCode == 0) {
            finish();
        } else if (resultCode == 10113 && requestCode == 112) {
            pendingRefresh = true;
            queryBills(selectedMonth, true);
        } else if (resultCode == 0 || requestCode == 10116 || resultCode == 10111 || resultCode == 10114 || resultCode == 10112 || (resultCode == 10115 && requestCode == 112)) {
        } else if (data != null && resultCode == 100 && requestCode == 0) {
            if (data != null && data.getSerializableExtra("loginUserBean") instanceof UserInfo) {
                UserInfo userBean = (UserInfo) data.getSerializableExtra("loginUserBean");
                if (userBean != null) {
                    checkDefaultMonth();
                }
            }
        } else if (data != null && resultCode == 100 && requestCode == 113) {
            if (loadingDialog2 != null && loadingDialog2.isShowing()) {
                DialogUtils.dismissDialog(loadingDialog2);
            }

            queryBills(selectedMonth, true);
        }
    }


    /**
     * Maps the checked button to the same index in monthValues and monthLabels. If the list does
     * not hold exactly six months, selectedMonth keeps its previous value, but the day range is
     * still reset for it.
     */
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (group == monthRadioGroup) {
            if (monthValues != null && monthValues.size() == 6) {
                switch (checkedId) {
                    case R.id.month_radio_1:
                        selectedMonth = (String) monthValues.get(0);
                        selectedMonthView.setText((CharSequence) monthLabels.get(0));
                        break;
                    case R.id.month_radio_2:
                        selectedMonth = (String) monthValues.get(1);
                        selectedMonthView.setText((CharSequence) monthLabels.get(1));
                        break;
                    case R.id.month_radio_3:
                        selectedMonth = (String) monthValues.get(2);
                        selectedMonthView.setText((CharSequence) monthLabels.get(2));
                        break;
                    case R.id.month_radio_4:
                        selectedMonth = (String) monthValues.get(3);
                        selectedMonthView.setText((CharSequence) monthLabels.get(3));
                        break;
                    case R.id.month_radio_5:
                        selectedMonth = (String) monthValues.get(4);
                        selectedMonthView.setText((CharSequence) monthLabels.get(4));
                        break;
                    case R.id.month_radio_6:
                        selectedMonth = (String) monthValues.get(5);
                        selectedMonthView.setText((CharSequence) monthLabels.get(5));
                        break;
                    default:
                        break;
                }
            }
            queryMonth = selectedMonth;
            // The sixth button is the current month, so the range starts on day 1 and ends today.
            if (checkedId == R.id.month_radio_6) {
                startDayView.setText("1");
                endDayView.setText(String.valueOf(currentDay));
                startWheel.setAdapter(new NumericWheelAdapter(1, currentDay));
                startWheel.setCurrentItem(0);
                endWheel.setAdapter(new NumericWheelAdapter(1, currentDay));
                endWheel.setCurrentItem(currentDay - 1);
            } else {
                startDayView.setText("1");
                // The day range follows the month's length. For example, suffix "08" gives 1 to 31
                // with the end wheel on index 30 (day 31), and "04" gives 1 to 30. Any other
                // suffix gets 29 or 28 days, using the leap rule on the current calendar year:
                // divisible by 4 but not by 100, or divisible by 400.
                if (longMonthList.contains(getLastTwoChars(selectedMonth))) {
                    endDayView.setText("31");
                    startWheel.setAdapter(new NumericWheelAdapter(1, 31));
                    startWheel.setCurrentItem(0);
                    endWheel.setAdapter(new NumericWheelAdapter(1, 31));
                    endWheel.setCurrentItem(30);
                } else if (shortMonthList.contains(getLastTwoChars(selectedMonth))) {
                    endDayView.setText("30");
                    startWheel.setAdapter(new NumericWheelAdapter(1, 30));
                    startWheel.setCurrentItem(0);
                    endWheel.setAdapter(new NumericWheelAdapter(1, 30));
                    endWheel.setCurrentItem(29);
                } else {
                    Calendar calendar = Calendar.getInstance();
                    int year = calendar.get(Calendar.YEAR);
                    if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0) {
                        endDayView.setText("29");
                        startWheel.setAdapter(new NumericWheelAdapter(1, 29));
                        startWheel.setCurrentItem(0);
                        endWheel.setCurrentItem(28);
                        endWheel.setAdapter(new NumericWheelAdapter(1, 29));
                    } else {
                        endDayView.setText("28");
                        startWheel.setAdapter(new NumericWheelAdapter(1, 28));
                        endWheel.setAdapter(new NumericWheelAdapter(1, 28));
                        startWheel.setCurrentItem(0);
                        endWheel.setCurrentItem(27);
                    }
                }
            }
        }
    }

    /**
     * Both day labels open the same popup, which holds both wheels.
     */
    public void onClick(View viewClicked) {
        int id = viewClicked.getId();
        switch (id) {
            case R.id.start_day:
                showPopup();
                break;
            case R.id.end_day:
                showPopup();
                break;
            // Hides the parent view of the confirm layout.
            case R.id.choose_name_confirm_layout:
                View choosePhoneNum = (View) findViewById(R.id.choose_name_confirm_layout).getParent();
                choosePhoneNum.setVisibility(View.GONE);
                break;
            case R.id.query_button:
                openDetail(selectedItem);
                break;
            // Closes the popup only when the start day label is not greater than the end day
            // label; for example, 3 and 15 close it, while 20 and 5 show a toast and keep it open.
            case R.id.choose_confirm:
                if (!validRange) {
                    if (Integer.parseInt(startDayView.getText().toString()) <= Integer.parseInt(endDayView.getText().toString())) {
                        popupWindow.dismiss();
                    } else {
                        Toast.makeText(BillDetailActivity.this, "起始日不能大于结束日，请重新选择", 0).show();
                    }
                }
                break;
        }
    }

    /**
     * currentDay is read before initViews and initData, because onCheckedChanged uses it for the
     * current month's range.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.billdetail);
        calendar = Calendar.getInstance();
        currentDay = calendar.get(Calendar.DATE);
        initViews();
        initData();
    }

    /**
     * Runs each time the activity becomes visible, so returning to it re-selects the current month
     * and resets the day range.
     */
    @Override
    protected void onStart() {
        super.onStart();
        checkDefaultMonth();
    }

    /**
     * Any touch that reaches the activity closes an open popup, then normal handling continues.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        return super.onTouchEvent(event);
    }
}
