/*
 * Parses the home-page reply and posts each part to a Handler as its own message. The codes are 1
 * for failure, 2 for banners, 3 for floors grouped by type, 4 for the popup and 5 for the welcome
 * image. handleResponse finds home_node.resultObj and runs the four parsers in a fixed order:
 * popup, welcome, banners, floors. A JSONException raised part-way posts failure 1 after any
 * messages already sent. The receiver can therefore get some parts and then a failure.
 */
package com.lanvovia.xjmc.ui.activity.home.response;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.lanvovia.xjmc.common.AppLogger;
import com.lanvovia.xjmc.model.BannerEntity;
import com.lanvovia.xjmc.model.PopupInfo;
import com.lanvovia.xjmc.http.callback.BaseCallback;
import com.lanvovia.xjmc.ui.activity.home.floor.FloorEntity;
import com.lanvovia.xjmc.ui.activity.loading.config.LaunchConfig;
import com.lanvovia.xjmc.ui.activity.share.bean.ShareBean;
import com.lanvovia.xjmc.ui.activity.share.model.ShareType;
import com.lanvovia.xjmc.utils.JsonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页接口回调;
 */
public class HomeDataCallback extends BaseCallback {

    private static final String logTag = HomeDataCallback.class.getSimpleName();

    public HomeDataCallback(Handler handler) {
        super(handler);
    }

    /**
     * Every list in the floor map holds one type, so the comparator returns 0 for each pair.
     * Collections.sort is stable, so server order is kept.
     */
    private void sortByType(List<FloorEntity> collection) {
        Collections.sort(collection, new FloorTypeComparator());
    }

    /**
     * 发送结果
     */
    private void sendResult(int msgWhat, Object payload) {
        // msg.what carries one of the codes above and msg.obj carries the parsed part, or null/""
        // when absent.
        Message msg = new Message();
        msg.what = msgWhat;
        msg.obj = payload;
        handler.sendMessage(msg);
    }

    /**
     * 解析弹出的广告
     */
    private void parsePopInfo(JSONObject node) throws JSONException {
        // A missing key posts 4 with null. A key that is present but not an object, such as JSON
        // null, posts nothing.
        if (!node.has("popInfo")) {
            sendResult(4, null);
        } else {
            Object popObj = node.get("popInfo");
            if (popObj != null && popObj instanceof JSONObject) {
                JSONObject popInfo = (JSONObject) popObj;
                PopupInfo mPopInfo = new PopupInfo();

                // The popup's id is stored as its priority and its endTime as its times value.
                mPopInfo.setPriority(JsonUtils.getInt(popInfo, "id"));
                mPopInfo.setTitle(JsonUtils.getString(popInfo, "title"));
                mPopInfo.setContent(JsonUtils.getString(popInfo, "content"));
                mPopInfo.setFlag(JsonUtils.getString(popInfo, "flag"));
                mPopInfo.setUrl(JsonUtils.getString(popInfo, "url"));
                mPopInfo.setTimes(JsonUtils.getLong(popInfo, "endTime"));
                sendResult(4, mPopInfo);
            }
        }
    }

    private void parseWelcome(JSONObject node) throws JSONException {
        if (!node.has("welcomeBean")) {
            sendResult(5, null);
        } else {
            Object welcomeObj = node.get("welcomeBean");
            if (welcomeObj != null && welcomeObj instanceof JSONObject) {
                JSONObject welcomeBean = (JSONObject) welcomeObj;
                ShareBean welcomeShare = new ShareBean();
                welcomeShare.setId(JsonUtils.getString(welcomeBean, "activeCode"));
                welcomeShare.setCallBack(JsonUtils.getString(welcomeBean, "sharjs"));
                welcomeShare.setShareContent(JsonUtils.getString(welcomeBean, "shareContent"));
                welcomeShare.setShareLink(JsonUtils.getString(welcomeBean, "shareurl"));
                welcomeShare.setShareType(ShareType.LOADING_WEL);
                welcomeShare.setUrl(JsonUtils.getString(welcomeBean, "url"));

                // The welcome share is saved to the LaunchConfig singleton before the message is
                // sent, so it is stored even if the receiver ignores message 5.
                LaunchConfig config = LaunchConfig.getInstance();
                config.saveWelcomeShare(welcomeShare);

                // The list always holds two entries, in order: image at index 0 and id at index 1.
                List<String> list = new ArrayList<>();
                list.add(JsonUtils.getString(welcomeBean, "image"));
                list.add(JsonUtils.getString(welcomeBean, "id"));

                sendResult(5, list);
            }
        }
    }

    /**
     * 解析横幅对象列表.
     *
     * @param node
     * @throws JSONException
     */
    private void parseBanners(JSONObject node) throws JSONException {
        // A missing key posts 2 with null; an empty array posts an empty list.
        if (!node.has("homeBannerList")) {
            sendResult(2, null);
        } else {
            List<BannerEntity> banners = new ArrayList<>();

            // If the value is not an array, or an element is not an object, this throws. The
            // banner message is then skipped, and handleResponse posts failure 1.
            JSONArray bannerArr = node.getJSONArray("homeBannerList");

            for (int i = 0; i < bannerArr.length(); i++) {
                JSONObject item = bannerArr.getJSONObject(i);

                BannerEntity bean = new BannerEntity();
                bean.setId(JsonUtils.getInt(item,"id"));
                // Each banner gets a share record built from the same item, marked as banner type.
                bean.setImg(JsonUtils.getString(item, "img"));
                bean.setDesc(JsonUtils.getString(item, "desc"));

                ShareBean share = new ShareBean();
                share.setShareContent(JsonUtils.getString(item, "sharingContent"));
                share.setShareLink(JsonUtils.getString(item, "sharingLink"));
                share.setUrl(JsonUtils.getString(item, "url"));
                share.setCallBack(JsonUtils.getString(item, "sharjs"));
                share.setId(JsonUtils.getString(item, "activeCode"));
                share.setShareType(ShareType.BANNER);
                bean.setShareBean(share);

                banners.add(bean);
            }
            sendResult(2, banners);
        }
    }

    /**
     * 解析楼层对象列表, 按类型分组.
     *
     * @param node
     * @throws JSONException
     */
    @SuppressLint("UseSparseArrays")
    private void parseFloors(JSONObject node) throws JSONException {
        if (!node.has("homeFloorList")) {
            sendResult(3, null);
        } else {
            // Floors are grouped by their type value. Example: types [2, 1, 2] give {1: [second],
            // 2: [first, third]}, with each list kept in arrival order.
            Map<Integer, List<FloorEntity>> floorMap = new HashMap<>();

            JSONArray floorArr = node.getJSONArray("homeFloorList");

            for (int i = 0; i < floorArr.length(); i++) {
                JSONObject item = floorArr.getJSONObject(i);

                FloorEntity bean = new FloorEntity();
                final String url = JsonUtils.getString(item, "url");

                bean.setCustomId(JsonUtils.getInt(item, "customId"));
                bean.setSort(JsonUtils.getInt(item, "sort"));
                bean.setJumps(JsonUtils.getInt(item, "jumps"));
                bean.setContents(JsonUtils.getString(item, "contents"));
                bean.setName(JsonUtils.getString(item, "name"));
                bean.setImageIndex(JsonUtils.getString(item, "imageIndex"));
                bean.setImage(JsonUtils.getString(item, "image"));
                bean.setType(JsonUtils.getInt(item, "type"));
                bean.setUrl(url);
                bean.setPrice(JsonUtils.getString(item, "price"));

                ShareBean share = new ShareBean();
                share.setShareContent(JsonUtils.getString(item, "sharingContent"));
                share.setId(JsonUtils.getString(item, "activeCode"));
                share.setCallBack(JsonUtils.getString(item, "sharjs"));
                share.setShareLink(JsonUtils.getString(item, "sharingLink"));
                // The share record reuses the floor's own URL and is marked as banner type, as
                // banners are.
                share.setUrl(url);
                share.setShareType(ShareType.BANNER);
                bean.setShareBean(share);

                // Creates the list for a type the first time that type is seen, so later floors of
                // that type are appended to it.
                if (floorMap.get(bean.getType()) == null) {
                    floorMap.put(bean.getType(), new ArrayList<FloorEntity>());
                }
                floorMap.get(bean.getType()).add(bean);
            }

            for (Integer key : floorMap.keySet()) {
                sortByType(floorMap.get(key));
            }

            sendResult(3, floorMap);
        }
    }

    @Override
    public void onFailure(int errorNo, String errorMessage, Throwable errorPayload) {
        AppLogger.debug(logTag, ">>>>>>>>>>>homereqrespFailed");
        // Failure carries an empty string, not null, as obj.
        sendResult(1, "");
    }

    @Override
    public void onDataReceived(Object payload) {
        handleResponse((JSONObject) payload);
    }

    /**
     * A null result posts failure. A home_node that is missing or not an object throws and is
     * caught below, which also posts failure 1.
     */
    public void handleResponse(JSONObject result) {
        AppLogger.debug(logTag, ">>>>>>>>>>>homereqresp onResponseSuccess:" + result);
        if (result == null) {
            sendResult(1, "");
        } else {
            try {
                JSONObject homeNode = JsonUtils.getJsonObject(result, "home_node");
                if (homeNode == null) {
                    throw new JSONException("home_node is not a jsonobject!!!");
                } else {
                    // A home_node with no resultObj sends failure (1).
                    if (homeNode.has("resultObj")) {
                        JSONObject resultObj = homeNode.getJSONObject("resultObj");
                        // The popup is parsed first, so it is posted before the other parts. If a
                        // later parser throws, the messages already sent stay sent.
                        parsePopInfo(resultObj);
                        parseWelcome(resultObj);
                        parseBanners(resultObj);
                        parseFloors(resultObj);
                    } else {
                        sendResult(1, "");
                    }
                }
            } catch (JSONException e) {
                AppLogger.debug(logTag, ">>>>>>>>>>>homereqrespExp:" + e.toString());
                sendResult(1, "");
            }
        }
    }
}
