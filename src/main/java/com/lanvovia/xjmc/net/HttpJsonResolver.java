/*
 * Static HTTP helpers built on two shared AsyncHttpClient instances. baseJsonClient carries the
 * signed, gzip-compressed requests to actionUrl, and uploadJsonClient carries posts to any URL
 * with a longer timeout. The public methods route into sendRaw, sendBytes or postBodyUnlessFresh.
 * Each of these first asks lookupCache for a CachingCallback and returns null without sending when
 * shouldSkipRequest(reqFlag) allows it. sendRaw sets headers on the shared client, signs and
 * compresses the body, and posts it as form content. Headers added to that static client stay on
 * it for every later request it sends.
 */
package com.lanvovia.xjmc.net;

import android.content.Context;
import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.lanvovia.xjmc.MainApplication;
import com.lanvovia.xjmc.db.dao.localdb.ReqCache;
import com.lanvovia.xjmc.common.AppLogger;
import com.lanvovia.xjmc.net.cache.CachingCallback;
import com.lanvovia.xjmc.net.cookie.CookieCache;
import com.lanvovia.xjmc.http.cookie.session.CookieStore;
import com.lanvovia.xjmc.utils.AppInfo;
import com.lanvovia.xjmc.utils.DeviceInfo;
import com.lanvovia.xjmc.utils.DeviceUtils;
import com.service.pushservice.GzipUtil;
import com.service.pushservice.Md5Util;
import com.lanvovia.xjmc.utils.LocaleUtils;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.apache.http.entity.InputStreamEntity;
import org.apache.http.params.HttpProtocolParams;

public class HttpJsonResolver {

    /**
     * Used by sendRaw for actionUrl traffic; it receives the extra headers from applyHeaders.
     */
    private static AsyncHttpClient baseJsonClient = new AsyncHttpClient();
    /**
     * Used by every path except sendRaw. Requests here are neither signed nor given headers by
     * this class.
     */
    private static AsyncHttpClient uploadJsonClient = new AsyncHttpClient();
    /** The backend address: every request of the app goes here; tests and the start command set it. */
    public static String actionUrl = "http://203.0.113.12:8086/client/action.dox";
    public static String userAgent = "Mozilla/5.0 (Windows NT 5.1; rv:5.0) Gecko/20100101 Firefox/5.0";
    public static String formContentType = "application/x-www-form-urlencoded";

    static {
        // With Expect: 100-continue disabled, the body is sent at once instead of waiting for an
        // interim server reply.
        HttpProtocolParams.setUseExpectContinue(baseJsonClient.getHttpClient().getParams(), false);
        baseJsonClient.setTimeout(15000);//超时连接时间，默认15秒
        // Zero retries, so a timed-out request fails immediately instead of being resent.
        baseJsonClient.setMaxRetriesAndTimeout(0, 15000);//超时重连时间，默认不重连
        HttpProtocolParams.setUseExpectContinue(uploadJsonClient.getHttpClient().getParams(), false);
        // Uploads get 60 seconds before timing out, against 15 for base requests.
        uploadJsonClient.setTimeout(60000);
        uploadJsonClient.setMaxRetriesAndTimeout(0, 15000);
    }

    public static RequestHandle sendJson(final Context context, String reqParam, long expire, boolean clearUnexpired,
            final AsyncHttpResponseHandler handler) {
        AppLogger.debug("HttpJsonResolver", "reqParam =" + reqParam);
        // A reqFlag of -1 is the default passed to shouldSkipRequest by the shorter overloads.
        return sendJsonUnlessFresh(context, reqParam, expire, clearUnexpired, handler, -1);
    }

    public static RequestHandle sendJsonUnlessFresh(final Context context, String reqParam, long expire, boolean clearUnexpired,
            final AsyncHttpResponseHandler handler, int reqFlag) {
        AppLogger.debug("HttpJsonResolver", "reqParam =" + reqParam);
        String url = actionUrl;
        return sendRaw(context, url, reqParam, expire, clearUnexpired, handler, reqFlag);
    }

    public static RequestHandle postBodyUnlessFresh(final Context context, String url, RequestParams params, long expire,
            boolean clearUnexpired, final AsyncHttpResponseHandler handler, int reqFlag) {
        // RequestParams.toString() serves only as the cache key input; a null params gives "".
        String param = params == null ? "" : params.toString();
        CachingCallback cacheCallback = lookupCache(context, url, param, expire, clearUnexpired, handler);
        if (cacheCallback != null && cacheCallback.shouldSkipRequest(reqFlag)) {
            // A null handle means nothing was sent, so callers must accept null.
            return null;
        }
        // The cache wrapper, when present, stands in for the caller's handler so it can see the
        // response.
        return uploadJsonClient.post(context, url, params, cacheCallback != null ? cacheCallback : handler);
    }

    public static RequestHandle postBodyWithCallback(Context context, String url, RequestParams params, FileAsyncHttpResponseHandler callback) {
        return uploadJsonClient.post(context, url, params, callback);
    }

    public static RequestHandle postBody(Context context, String url, RequestParams params, AsyncHttpResponseHandler handler) {
        return postBodyWithRetry(context, url, params, handler, -1);
    }

    public static RequestHandle postBodyWithRetry(Context context, String url, RequestParams params, AsyncHttpResponseHandler handler, int retry) {
        // An expire of -1 means lookupCache builds no cache, unless the handler is already a
        // CachingCallback.
        return postBodyUnlessFresh(context, url, params, -1, false, handler, retry);
    }

    public static RequestHandle sendBytes(Context context, String url, byte[] data, long expire, boolean clearUnexpired,
            final AsyncHttpResponseHandler handler, int reqFlag) {
        // A blank or null URL returns null before any cache lookup.
        if (url == null || "".equals(url.trim())) {
            return null;
        }
        String param = "";
        try {
            // The bytes are decoded as UTF-8 only to form the cache key; the raw bytes are what is
            // posted.
            param = data == null ? "" : new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        CachingCallback cacheCallback = lookupCache(context, url, param, expire, clearUnexpired, handler);
        if (cacheCallback != null && cacheCallback.shouldSkipRequest(reqFlag)) {
            return null;
        }

        RequestHandle request = null;
        ByteArrayInputStream in = null;
        InputStreamEntity entity = null;
        // With null data the post goes out with a null entity.
        if (data != null) {
            in = new ByteArrayInputStream(data);
            entity = new InputStreamEntity(in, data.length);
        }
        request = uploadJsonClient.post(context, url, entity, formContentType,
                cacheCallback != null ? cacheCallback : handler);
        return request;
    }

    public static RequestHandle sendBytesAsync(Context context, String url, byte[] data, AsyncHttpResponseHandler handler) {
        return sendBytesWithRetry(context, url, data, handler, -1);
    }

    public static RequestHandle sendBytesWithRetry(Context context, String url, byte[] data, AsyncHttpResponseHandler handler, int reqFlag) {
        return sendBytes(context, url, data, -1, false, handler, reqFlag);
    }

    public static RequestHandle sendGet(Context context, String reqParam, final AsyncHttpResponseHandler handler) {
        AppLogger.debug("HttpJsonResolver", "reqParam =" + reqParam);
        return sendGetWithRetry(context, reqParam, handler, -1);
    }

    /**
     * reopIndex is passed on as the reqFlag given to shouldSkipRequest.
     */
    public static RequestHandle sendGetWithRetry(Context context, String reqParam, final AsyncHttpResponseHandler handler,
            int reopIndex) {
        AppLogger.debug("HttpJsonResolver", "reqParam =" + reqParam);
        String url = actionUrl;
        return sendRaw(context, url, reqParam, -1, false, handler, reopIndex);
    }

    /**
     * Decides which handler receives the response. A null handler gives null, and an existing
     * CachingCallback is reused as it is. Otherwise, with a positive expire, the handler is
     * wrapped in a new CachingCallback whose ReqCache records url, param and timeout; expire of
     * zero or less returns null, so the plain handler is used.
     */
    private static CachingCallback lookupCache(final Context context, String url, String reqParam, long expire,
            boolean clearUnexpired, final AsyncHttpResponseHandler handler) {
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
                // The cache id is the String hashCode widened to long. Because it includes the
                // version and language, and the phone number when one is set, the same request is
                // cached separately for each user, version and language.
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
        // Builds the query-string prefix of every signed body. sign is the MD5 hex of authkey +
        // cstamp + isverify. cstamp comes from its own currentTimeMillis call, so it can differ
        // slightly from the isverify timestamp that sendRaw passes in. Map entries that are absent
        // are appended as the text "null", and number stays "" unless a user is logged in.
        Map<String, String> profile = com.lanvovia.xjmc.utils.DeviceProfile.getProfile(context);
        String cstamp = String.valueOf(System.currentTimeMillis());
        String appKey = "YOUR_APP_KEY";
        String authkey = "YOUR_AUTH_SIGN_KEY";
        StringBuffer buff = new StringBuffer();
        buff.append(authkey)
                .append(cstamp)
                .append(isverify);
        String sign = buff.toString();
        sign = Md5Util.md5Hex(sign);
        // 网络类型2G,3G
        String interent = DeviceInfo.getNetworkType(context);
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

    /**
     * Starts from the cached cookie for this URL and appends the SMS login cookie, the token id,
     * and the JS SSO cookie from CookieStore. Each is appended only when its name is not already
     * in the cached string and its value is non-null, with ";" between parts. For example, cached
     * "a=1" plus SMS value "x" gives "a=1;SmsNoPwdLoginCookie=x". The name checks are plain
     * substring matches.
     */
    public static String buildCookieHeader(String url) {
        String cookieFromTemplate = CookieCache.getInstance().getCookie(url);
        if (cookieFromTemplate == null) {
            cookieFromTemplate = "";
        }

        StringBuffer cookieStr = new StringBuffer();
        cookieStr.append(cookieFromTemplate);
        if (!cookieFromTemplate.contains("SmsNoPwdLoginCookie")) {
            String cookieFromstore = CookieStore.getSmsCookie();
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
            String tokenIdCookie = CookieStore.getJsSSOCookie();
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
        // Headers are only set for requests to actionUrl; other URLs reuse whatever headers the
        // shared client already holds.
        if (!actionUrl.equals(url)) {
            return;
        }
        String host = extractHost(url);
        baseJsonClient.addHeader("X-Requested-With", "XMLHttpRequest");
        baseJsonClient.addHeader("X-Online-Host", host);
        baseJsonClient.addHeader("channel", AppInfo.getMetaData(context, "channel"));
        baseJsonClient.addHeader("version", MainApplication.getInstance().getVersionName());
        baseJsonClient.addHeader("versionCode", MainApplication.getInstance().getVersionCode() + "");

        // The Uyghur language ("uyg", case-insensitive) reads the "platform-uyg" metadata instead
        // of "platform".
        String platform = "uyg".equalsIgnoreCase(LocaleUtils.language) ? AppInfo.getMetaData(context, "platform-uyg") : AppInfo
                .getMetaData(context, "platform");
        baseJsonClient.addHeader("platform", platform);
        baseJsonClient.addHeader("cookie", buildCookieHeader(url));
        baseJsonClient.addHeader("Connection", "Close");
        baseJsonClient.addHeader("Charset", "UTF-8");
        // This matches buildSignedBody, which gzip-compresses every body sent through sendRaw.
        baseJsonClient.addHeader("Content-Encoding", "gzip");
        baseJsonClient.addHeader("language", LocaleUtils.language);
        baseJsonClient.setUserAgent(userAgent);
    }

    /**
     * The body is the auth params, then "&deviceid=" with the device token, then the caller's
     * reqParam, then "&md5sign=". If reqParam starts with "jsonParam=", every occurrence of that
     * prefix text is removed and the part before the first "&" is hashed together with the sign
     * key and device token. So "jsonParam={...}&page=2" signs "{...}", while any other reqParam
     * signs the key and token alone.
     */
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
            key = Md5Util.md5Hex("YOUR_SIGN_KEY" + DeviceUtils.getDeviceToken() + key);
        } else {
            key = Md5Util.md5Hex("YOUR_SIGN_KEY" + DeviceUtils.getDeviceToken());
        }

        reqParamSB.append("&md5sign=").append(key);
        reqParam = reqParamSB.toString();

        return reqParam != null ? GzipUtil.compress(reqParam, "UTF-8") : null;
    }

    private static String extractHost(String url) {
        return url.indexOf('/', 7) == -1 ? url.substring(0) : url.substring(7, url.indexOf('/', 7));
    }

    public static RequestHandle sendRaw(final Context context, final String url, String reqParam, long expire,
            boolean clearUnexpired, final AsyncHttpResponseHandler handler, final int reqFlag) {
        RequestHandle request = null;
        if (url == null || "".equals(url.trim())) {
            return request;
        } else {
            CachingCallback cacheCallback = lookupCache(context, url, reqParam, expire, clearUnexpired, handler);
            if (cacheCallback != null && cacheCallback.shouldSkipRequest(reqFlag)) {
                return request;
            }
            // The same timestamp is passed to both applyHeaders and buildSignedBody, where it
            // becomes the isverify value inside the signature.
            long time = System.currentTimeMillis();
            applyHeaders(context, url, time);

            InputStreamEntity entity = null;
            byte[] reqParamInByte = buildSignedBody(reqParam, time);
            //发送请求
            if (reqParamInByte != null) {
                ByteArrayInputStream in = new ByteArrayInputStream(reqParamInByte);
                entity = new InputStreamEntity(in, reqParamInByte.length);
            }
            // When a cache wrapper exists, it receives the response in place of the caller's
            // handler.
            request = baseJsonClient.post(context, url, entity, formContentType, cacheCallback != null ? cacheCallback : handler);
        }

        return request;
    }

}
