/*
 * Part of the stand-in backend (see BackendServer): one request to /client/action.dox as a method
 * handler sees it, and the reply node it fills.
 */
package com.lanvovia.xjmc.stub;

import com.sun.net.httpserver.HttpExchange;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Call {
    public final BackendServer server;
    public final String method;
    /** dynamicDataNodeName: the reply's key */
    public final String nodeName;
    /** dynamicParameter */
    public final JSONObject params;
    /** The reply node, e.g. {"resultCode":"1","errorCode":"","errorMessage":"","resultObj":…}. */
    public JSONObject node = new JSONObject();
    final List<String> cookiesOut = new ArrayList<String>();
    private final HttpExchange exchange;
    private final Map<String, String> cookiesIn = new HashMap<String, String>();
    private final String bodyNumber;

    Call(BackendServer server, HttpExchange exchange, String body) throws JSONException {
        this.server = server;
        this.exchange = exchange;
        // jsonParam runs to the last "&md5sign=": its JSON may itself hold '&'.
        int start = body.startsWith("jsonParam=") ? 0 : body.indexOf("&jsonParam=") + 1;
        int end = body.lastIndexOf("&md5sign=");
        String json = body.substring(start + "jsonParam=".length(), end > start ? end : body.length());
        // the app's templates leave trailing commas: {"method":"x",}
        json = json.replaceAll(",\\s*([}\\]])", "$1");
        JSONObject request = new JSONArray(json).getJSONObject(0);
        params = request.optJSONObject("dynamicParameter") != null ? request.getJSONObject("dynamicParameter")
                : new JSONObject();
        method = params.optString("method");
        nodeName = request.optString("dynamicDataNodeName");
        bodyNumber = field(body, "number");
        String cookieHeader = exchange.getRequestHeaders().getFirst("cookie");
        if (cookieHeader != null) {
            for (String part : cookieHeader.split(";")) {
                int eq = part.indexOf('=');
                if (eq > 0) {
                    cookiesIn.put(part.substring(0, eq).trim(), part.substring(eq + 1).trim());
                }
            }
        }
    }

    private static String field(String body, String name) {
        String key = "&" + name + "=";
        int i = body.indexOf(key);
        if (i < 0) {
            return "";
        }
        int end = body.indexOf('&', i + key.length());
        return body.substring(i + key.length(), end < 0 ? body.length() : end);
    }

    public String param(String key) {
        return params.optString(key);
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    public String cookie(String name) {
        return cookiesIn.get(name);
    }

    /** The caller's account: the one of its session cookie, else the one of the body's number. */
    public JSONObject account() {
        String number = server.sessionNumber(cookie("xjcmtokenid"));
        if (number == null) {
            number = bodyNumber;
        }
        return server.account(number);
    }

    /** An address on this server, for paths the data holds ("/files/wel.png"). */
    public String url(String path) {
        return path.startsWith("/") ? server.baseUrl() + path : path;
    }

    public void setCookie(String name, String value) {
        cookiesOut.add(name + "=" + value + "; Path=/");
    }

    /** Success; resultObj may be null (no resultObj key). */
    public void ok(Object resultObj) throws JSONException {
        node.put("resultCode", "1").put("errorCode", "").put("errorMessage", "");
        if (resultObj != null) {
            node.put("resultObj", resultObj);
        }
    }

    public void fail(String errorCode, String errorMessage) throws JSONException {
        node.put("resultCode", "0").put("errorCode", errorCode).put("errorMessage", errorMessage);
    }

    /** The account of the caller, or null after answering "not logged in". */
    public JSONObject requireAccount() throws JSONException {
        JSONObject account = account();
        if (account == null) {
            fail("1001", "您尚未登录，请先登录");
        }
        return account;
    }
}
