/*
 * Parses a monthly detailed-bill query into a GroupPanel holding months, bill types, user name and
 * mobile, and fee times. On success it posts the panel as code 10066329. Every failure path posts
 * 5033164: a null reply, a missing or non-object node, a resultCode other than "1", any missing
 * key, and a transport failure. A business error also attaches errorMessage as obj.
 */
package com.lanvovia.xjmc.ui.resolver;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.lanvovia.xjmc.http.callback.BaseCallback;
import com.lanvovia.xjmc.model.CodeItem;
import com.lanvovia.xjmc.model.GroupPanel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 月详单查询
 */
public class BillQueryCallback extends BaseCallback {

    private static final String TAG = BillQueryCallback.class.getSimpleName();

    /**
     * Passes the context to BaseCallback along with the handler.
     */
    public BillQueryCallback(Handler handler, Context context) {
        super(handler, context);
    }

    @Override
    public void onFailure(int i, String s, Throwable throwable) {
        // Transport failures always post the bare 5033164 with no obj, whatever status or text
        // arrived.
        handler.sendEmptyMessage(5033164);
    }

    @Override
    public void onDataReceived(Object t) {
        parseMonthDetailBill((JSONObject)t);
    }

    /**
     * 解析月详单查询
     */
    public void parseMonthDetailBill(final JSONObject jsonObject) {
        // A null response posts the same failure code as a malformed one.
        if(jsonObject == null){
            handler.sendEmptyMessage(5033164);
            return;
        }

        try{
            // Checks both presence and type, so a node holding a string or array is rejected
            // before getJSONObject would throw.
            if(!jsonObject.has("getMonthDetailBillList_node")
                    || !(jsonObject.get("getMonthDetailBillList_node") instanceof JSONObject)){
                handler.sendEmptyMessage(5033164);
                return;
            }

            JSONObject resultInfo = jsonObject.getJSONObject("getMonthDetailBillList_node");

            // Read before the result check because the failure branch sends it. A missing
            // errorMessage or resultCode throws and ends in the catch.
            String resultMessage = resultInfo.getString("errorMessage");
            String resultCode = resultInfo.getString("resultCode");

            // Only the exact string "1" counts as success, so " 1" or "01" take this failure path
            // with errorMessage as obj.
            if(!resultCode.equals("1")){
                Message msg1 = Message.obtain();
                msg1.what = 5033164;
                msg1.obj = resultMessage;
                handler.sendMessage(msg1);
                return;
            }

            GroupPanel gridData = new GroupPanel();
            List<String> months = new ArrayList<String>();
            List<CodeItem> bills = new ArrayList<CodeItem>();
            List<String> feeTimes = new ArrayList<String>();
            String userName ;
            String userMobel ;
            // From here on, the strict JSONObject getters throw on any missing key or wrong type,
            // and the whole parse falls to the catch with no partial panel posted.
            JSONObject resultObject = resultInfo.getJSONObject("resultObj");
            // A monthes value that is not a JSONArray throws JSONException and ends in the
            // catch.
            JSONArray monthesArray = resultObject.getJSONArray("monthes");
            for(int i = 0, len1 = monthesArray.length(); i < len1; ++i){
                months.add(monthesArray.getString(i));
            }
            gridData.setMonths(months);

            JSONArray billsArray = resultObject.getJSONArray("billList");
            for(int i = 0, len2 = billsArray.length(); i < len2; ++i){
                CodeItem bill = new CodeItem();
                JSONObject billObject = billsArray.getJSONObject(i);
                bill.setType(billObject.getString("type"));
                bill.setName(billObject.getString("name"));
                // The code is filled from type, not name, so code and type hold the same string.
                bill.setCode(billObject.getString("type"));
                bills.add(bill);
            }
            gridData.setBillList(bills);

            JSONObject userObject = resultObject.getJSONObject("userInfo");

            userName = userObject.getString("name");
            userMobel = userObject.getString("mobile");
            gridData.setName(userName);
            gridData.setMobile(userMobel);

            JSONArray feeTimesArray = resultObject.getJSONArray("feeTimes");
            for(int i = 0, len3 = feeTimesArray.length(); i < len3; ++i){
                feeTimes.add(feeTimesArray.getString(i));
            }
            gridData.setFeeTimes(feeTimes);

            Message msg2 = Message.obtain();
            msg2.what = 10066329;
            msg2.obj = gridData;
            handler.sendMessage(msg2);

        }catch(JSONException e){
            handler.sendEmptyMessage(5033164);
            e.printStackTrace();
        }
    }
}
