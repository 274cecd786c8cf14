package com.lanvovia.xjmc.net;

import android.content.Context;
import android.text.TextUtils;

import com.b.a.a.ab;
import com.b.a.a.ac;
import com.b.a.a.ad;
import com.b.a.a.b;
import com.b.a.a.h;
import com.lanvovia.xjmc.MainApplication;
import com.lanvovia.xjmc.db.dao.localdb.ReqCache;
import com.lanvovia.xjmc.common.AppLogger;
import com.lanvovia.xjmc.net.cache.CachingCallback;
import com.lanvovia.xjmc.net.cookie.CookieCache;
import com.lanvovia.xjmc.net.cookie.store.CookieStore;
import com.lanvovia.xjmc.utils.AppInfo;
import com.lanvovia.xjmc.utils.DeviceUtils;
import com.lanvovia.xjmc.utils.GzipUtils;
import com.lanvovia.xjmc.utils.HashUtils;
import com.lanvovia.xjmc.utils.LocaleUtils;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.apache.http.entity.InputStreamEntity;
import org.apache.http.params.HttpProtocolParams;

public class HttpJsonResolver {

    private static b baseJsonClient = new b();
    private static b uploadJsonClient = new b();
    public static String userAgent = "Mozilla/5.0 (Windows NT 5.1; rv:5.0) Gecko/20100101 Firefox/5.0";
    public static String formContentType = "application/x-www-form-urlencoded";

    static {
        HttpProtocolParams.setUseExpectContinue(baseJsonClient.a().getParams(), false);
        baseJsonClient.a(15000);//超时连接时间，默认15秒
        baseJsonClient.a(0, 15000);//超时重连时间，默认不重连
        HttpProtocolParams.setUseExpectContinue(uploadJsonClient.a().getParams(), false);
        uploadJsonClient.a(60000);
        uploadJsonClient.a(0, 15000);
    }

    public static ac sendJson(final Context context, String reqParam, long expire, boolean clearUnexpired,
            final h handler) {
        AppLogger.debug("HttpJsonResolver", "reqParam =" + reqParam);
        return sendJsonUnlessFresh(context, reqParam, expire, clearUnexpired, handler, -1);
    }

    public static ac sendJsonUnlessFresh(final Context context, String reqParam, long expire, boolean clearUnexpired,
            final h handler, int reqFlag) {
        AppLogger.debug("HttpJsonResolver", "reqParam =" + reqParam);
        String url = "http://203.0.113.12:8086/client/action.dox";
        return sendRaw(context, url, reqParam, expire, clearUnexpired, handler, reqFlag);
    }

    public static ac postBodyUnlessFresh(final Context context, String url, ad params, long expire,
            boolean clearUnexpired, final h handler, int reqFlag) {
        String param = params == null ? "" : params.toString();
        CachingCallback cacheCallback = lookupCache(context, url, param, expire, clearUnexpired, handler);
        if (cacheCallback != null && cacheCallback.shouldSkipRequest(reqFlag)) {
            return null;
        }
        return uploadJsonClient.a(context, url, params, cacheCallback != null ? cacheCallback : handler);
    }

    public static ac postBodyWithCallback(Context context, String url, ad params, ab callback) {
        return uploadJsonClient.a(context, url, params, callback);
    }

    public static ac postBody(Context context, String url, ad params, h handler) {
        return postBodyWithRetry(context, url, params, handler, -1);
    }

    public static ac postBodyWithRetry(Context context, String url, ad params, h handler, int retry) {
        return postBodyUnlessFresh(context, url, params, -1, false, handler, retry);
    }

    public static ac sendBytes(Context context, String url, byte[] data, long expire, boolean clearUnexpired,
            final h handler, int reqFlag) {
        if (url == null || "".equals(url.trim())) {
            return null;
        }
        String param = "";
        try {
            param = data == null ? "" : new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        CachingCallback cacheCallback = lookupCache(context, url, param, expire, clearUnexpired, handler);
        if (cacheCallback != null && cacheCallback.shouldSkipRequest(reqFlag)) {
            return null;
        }

        ac request = null;
        ByteArrayInputStream in = null;
        InputStreamEntity entity = null;
        if (data != null) {
            in = new ByteArrayInputStream(data);
            entity = new InputStreamEntity(in, data.length);
        }
        request = uploadJsonClient.a(context, url, entity, formContentType,
                cacheCallback != null ? cacheCallback : handler);
        return request;
    }

    public static ac sendBytesAsync(Context context, String url, byte[] data, h handler) {
        return sendBytesWithRetry(context, url, data, handler, -1);
    }

    public static ac sendBytesWithRetry(Context context, String url, byte[] data, h handler, int reqFlag) {
        return sendBytes(context, url, data, -1, false, handler, reqFlag);
    }

    public static ac sendGet(Context context, String reqParam, final h handler) {
        AppLogger.debug("HttpJsonResolver", "reqParam =" + reqParam);
        return sendGetWithRetry(context, reqParam, handler, -1);
    }

    public static ac sendGetWithRetry(Context context, String reqParam, final h handler,
            int reopIndex) {
        AppLogger.debug("HttpJsonResolver", "reqParam =" + reqParam);
        String url = "http://203.0.113.12:8086/client/action.dox";
        return sendRaw(context, url, reqParam, -1, false, handler, reopIndex);
    }

    private static CachingCallback lookupCache(final Context context, String url, String reqParam, long expire,
            boolean clearUnexpired, final h handler) {
        if (handler == null) {
            return null;
        } else if (handler instanceof CachingCallback) {
            return (CachingCallback) handler;
        } else if (expire > 0) {
            ReqCache reqCache = new ReqCache();
            String phoneNum = MainApplication.getInstance().getUserMobile();
            String versionName = MainApplication.getInstance().getVersionName();
            String language = LocaleUtils.language;
            long reqId = 0;
            if (TextUtils.isEmpty(phoneNum)) {
                reqId = (url + reqParam + versionName + language).hashCode();
            } else {
                reqId = (url + reqParam + phoneNum + versionName + language).hashCode();
            }
            reqCache.setReqId(reqId);
            reqCache.setUrl(url);
            reqCache.setParam(reqParam);
            reqCache.setTimeout(expire);
            return new CachingCallback(handler, reqCache, clearUnexpired);
        }
        return null;
    }

    /**
     * 追加自定验证
     */
    private final static String buildAuthParams(Context context, long isverify) {
        Map<String, String> profile = com.lanvovia.xjmc.utils.DeviceProfile.getProfile(context);
        String cstamp = String.valueOf(System.currentTimeMillis());
        String appKey = "YOUR_APP_KEY";
        String authkey = "YOUR_AUTH_SIGN_KEY";
        StringBuffer buff = new StringBuffer();
        buff.append(authkey)
                .append(cstamp)
                .append(isverify);
        String sign = buff.toString();
        sign = HashUtils.md5(sign);
        // 网络类型2G,3G
        String interent = AppInfo.getNetworkType(context);
        String screen = AppInfo.getScreenSize(context);
        String phoneNum = "";
        if (MainApplication.getInstance().isLoggedIn()) {
            phoneNum = MainApplication.getInstance().getUserMobile();
        }

        StringBuffer sb = new StringBuffer();
        sb.append("auth").append("=").append("yes").append("&");
        sb.append("appKey").append("=").append(appKey).append("&");
        sb.append("cstamp").append("=").append(cstamp).append("&");
        sb.append("sign").append("=").append(sign).append("&");
        sb.append("internet").append("=").append(interent).append("&");
        sb.append("sys_version").append("=").append(profile.get("sdk")).append("&");
        sb.append("screen").append("=").append(screen).append("&");
        sb.append("model").append("=").append(profile.get("model")).append("&");
        sb.append("imsi").append("=").append(profile.get("imsi")).append("&");
        sb.append("imei").append("=").append(profile.get("imei")).append("&");
        sb.append("number").append("=").append(phoneNum);

        return sb.toString();

    }

    public static String buildCookieHeader(String url) {
        String cookieFromTemplate = CookieCache.getInstance().getCookie(url);
        if (cookieFromTemplate == null) {
            cookieFromTemplate = "";
        }

        StringBuffer cookieStr = new StringBuffer();
        cookieStr.append(cookieFromTemplate);
        if (!cookieFromTemplate.contains("SmsNoPwdLoginCookie")) {
            String cookieFromstore = CookieStore.getSmsNoPwdLoginCookie();
            if (cookieFromstore != null) {
                if (cookieStr.length() > 0) {
                    cookieStr.append(";");
                }
                cookieStr.append("SmsNoPwdLoginCookie").append("=").append(cookieFromstore);
            }
        }

        if (!cookieFromTemplate.toString().contains("xjcmtokenid")) {
            String tokenIdCookie = CookieStore.getTokenId();
            if (tokenIdCookie != null) {
                if (cookieStr.length() > 0) {
                    cookieStr.append(";");
                }
                cookieStr.append("xjcmtokenid").append("=").append(tokenIdCookie);
            }
        }

        if (!cookieFromTemplate.toString().contains("xjcmjsSSOCookie")) {
            String tokenIdCookie = CookieStore.getSsoCookie();
            if (tokenIdCookie != null) {
                if (cookieStr.length() > 0) {
                    cookieStr.append(";");
                }
                cookieStr.append("xjcmjsSSOCookie").append("=").append(tokenIdCookie);
            }
        }
        return cookieStr.toString();
    }

    /**
     * 组装消息头
     */
    private static void applyHeaders(Context context, String url, long isverify) {
        if (!"http://203.0.113.12:8086/client/action.dox".equals(url)) {
            return;
        }
        String host = extractHost(url);
        baseJsonClient.a("X-Requested-With", "XMLHttpRequest");
        baseJsonClient.a("X-Online-Host", host);
        baseJsonClient.a("channel", AppInfo.getMetaData(context, "channel"));
        baseJsonClient.a("version", MainApplication.getInstance().getVersionName());
        baseJsonClient.a("versionCode", MainApplication.getInstance().getVersionCode() + "");

        String platform = "uyg".equalsIgnoreCase(LocaleUtils.language) ? AppInfo.getMetaData(context, "platform-uyg") : AppInfo
                .getMetaData(context, "platform");
        baseJsonClient.a("platform", platform);
        baseJsonClient.a("cookie", buildCookieHeader(url));
        baseJsonClient.a("Connection", "Close");
        baseJsonClient.a("Charset", "UTF-8");
        baseJsonClient.a("Content-Encoding", "gzip");
        baseJsonClient.a("language", LocaleUtils.language);
        baseJsonClient.a(userAgent);
    }

    private static byte[] buildSignedBody(String reqParam, long isverify) {
        String param = buildAuthParams(MainApplication.getInstance(), isverify);

        //组装消息体
        StringBuffer reqParamSB = new StringBuffer();
        reqParamSB.append(param)
                .append("&deviceid=").append(DeviceUtils.getDeviceToken())
                .append("&").append(reqParam);

        String key = "";
        if (reqParam != null && reqParam.startsWith("jsonParam=")) {
            key = reqParam.replace("jsonParam=", "");
            if (key.indexOf("&") > -1) {
                key = key.substring(0, key.indexOf("&"));
            }
            key = HashUtils.md5("YOUR_SIGN_KEY" + DeviceUtils.getDeviceToken() + key);
        } else {
            key = HashUtils.md5("YOUR_SIGN_KEY" + DeviceUtils.getDeviceToken());
        }

        reqParamSB.append("&md5sign=").append(key);
        reqParam = reqParamSB.toString();

        return reqParam != null ? GzipUtils.compress(reqParam.getBytes()) : null;
    }

    private static String extractHost(String url) {
        return url.indexOf('/', 7) == -1 ? url.substring(0) : url.substring(7, url.indexOf('/', 7));
    }

    public static ac sendRaw(final Context context, final String url, String reqParam, long expire,
            boolean clearUnexpired, final h handler, final int reqFlag) {
        ac request = null;
        if (url == null || "".equals(url.trim())) {
            return request;
        } else {
            CachingCallback cacheCallback = lookupCache(context, url, reqParam, expire, clearUnexpired, handler);
            if (cacheCallback != null && cacheCallback.shouldSkipRequest(reqFlag)) {
                return request;
            }
            long time = System.currentTimeMillis();
            applyHeaders(context, url, time);

            InputStreamEntity entity = null;
            byte[] reqParamInByte = buildSignedBody(reqParam, time);
            //发送请求
            if (reqParamInByte != null) {
                ByteArrayInputStream in = new ByteArrayInputStream(reqParamInByte);
                entity = new InputStreamEntity(in, reqParamInByte.length);
            }
            request = baseJsonClient.a(context, url, entity, formContentType, cacheCallback != null ? cacheCallback : handler);
        }

        return request;
    }

}
