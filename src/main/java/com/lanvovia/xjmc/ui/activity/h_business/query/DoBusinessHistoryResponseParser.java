/*
 * Turns the response of the business history query into a Message for the Handler given to the
 * constructor. onDataReceived casts the response to a JSONObject and parses it. A resultCode of 1
 * sends what 2 with a HistoryResult holding the month strings and the parsed entities. A transport
 * failure, a null response, any other code, or a JSON or number error sends what 1 with an empty
 * string instead. A non-1 code with an errorMessage also shows that message as a long toast.
 */
package com.lanvovia.xjmc.ui.activity.h_business.query;

import android.os.Handler;
import android.os.Message;

import com.lanvovia.xjmc.MainApplication;
import com.lanvovia.xjmc.common.AppLogger;
import com.lanvovia.xjmc.model.HistoryResult;
import com.lanvovia.xjmc.http.callback.BaseCallback;
import com.lanvovia.xjmc.ui.activity.h_business.entity.DoBusinessHistoryEntity;
import com.lanvovia.xjmc.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DoBusinessHistoryResponseParser extends BaseCallback {

    private static final String logTag = DoBusinessHistoryResponseParser.class.getSimpleName();

    /**
     * Overwritten by every parse with the errorMessage of the latest response.
     */
    private String resultMessage;

    public DoBusinessHistoryResponseParser(Handler handler) {
        super(handler);
    }

    /**
     * Builds a fresh Message on each call and posts it to the handler that the constructor passed
     * to BaseCallback.
     */
    private void sendResult(int what, Object value) {
        Message message = new Message();
        message.what = what;
        message.obj = value;
        this.handler.sendMessage(message);
    }

    @Override
    public void onFailure(int errorNo, String strMsg, Throwable throwable) {
        sendResult(1, "");
    }

    @Override
    public void onDataReceived(Object response) {
        JSONObject json = (JSONObject) response;
        parseResponse(json);
    }

    // 结果消息: 1 为失败或无结果, 2 为成功
    public void parseResponse(JSONObject json) {
        // Of the result messages, only what 2 carries data, which is a HistoryResult; every what 1
        // carries an empty string.
        if (json == null) {
            sendResult(1, "");
        } else {
            AppLogger.debug(logTag, "json ======" + json);
            try {
                // Every later read uses the object nested under queryBisHistory_node, not the
                // outer response.
                json = JsonUtils.getJsonObject(json, "queryBisHistory_node");
                String resultCode = JsonUtils.getString(json, "resultCode");
                resultMessage = JsonUtils.getString(json, "errorMessage");
                // A resultCode that is not a number throws NumberFormatException, and the outer
                // catch turns that into a failure.
                if (Integer.valueOf(resultCode) == 1) {
                    HistoryResult history = new HistoryResult();
                    // A response with no resultObj still counts as a success and sends a
                    // HistoryResult whose months and busiList were never set.
                    if (json.has("resultObj")) {
                        JSONObject resultObj = json.getJSONObject("resultObj");
                        if (resultObj != null) {
                            JSONArray monthes = JsonUtils.getJSONArray(resultObj, "monthes");
                            List<String> monthList = new ArrayList<String>();
                            for (int i = 0; monthes != null && i < monthes.length(); i++) {
                                monthList.add(monthes.optString(i));
                            }
                            history.setMonths(monthList);

                            List<DoBusinessHistoryEntity> busiList = new ArrayList<DoBusinessHistoryEntity>();
                            // This try catches everything, so a bad entry stops the loop but keeps
                            // the entries added before it. For example, if the third element is
                            // not an object, busiList holds the first two and success is still
                            // sent. A missing busiList array gives an empty list.
                            try {
                                JSONArray array = JsonUtils.getJSONArray(resultObj, "busiList");
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject busi = array.getJSONObject(i);
                                    DoBusinessHistoryEntity entity = new DoBusinessHistoryEntity();
                                    // A field is set only when its key is present, so an absent
                                    // key leaves that field null on the entity.
                                    if (busi.has("proInfo")) {
                                        entity.setProInfo(busi.getString("proInfo"));
                                    }
                                    if (busi.has("brandType")) {
                                        entity.setBrandType(busi.getString("brandType"));
                                    }
                                    if (busi.has("operateDate")) {
                                        entity.setOperateDate(busi.getString("operateDate"));
                                    }
                                    if (busi.has("oprChannel")) {
                                        entity.setOprChannel(busi.getString("oprChannel"));
                                    }
                                    if (busi.has("bisNum")) {
                                        entity.setBisNum(busi.getString("bisNum"));
                                    }
                                    if (busi.has("cost")) {
                                        entity.setCost(busi.getString("cost"));
                                    }
                                    busiList.add(entity);
                                }
                            } catch (Exception e) {
                            }
                            history.setBusiList(busiList);
                        }
                    }

                    sendResult(2, history);
                } else {
                    // 提示错误信息
                    if (resultMessage != null) {
                        // The toast appears before the failure message is sent.
                        MainApplication.getInstance().showLongToast(resultMessage);
                    }
                    sendResult(1, "");
                }
            } catch (JSONException | NumberFormatException e) {
                sendResult(1, "");
            }
        }
    }
}
