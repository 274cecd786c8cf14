package com.lanvovia.xjmc.net.cookie;

import java.util.HashMap;
import java.util.Map;

/**
 * The raw Set-Cookie values of the backend's replies, kept per request URL for the life of the
 * process. BaseCallback stores every Set-Cookie of the action URL here, HttpJsonResolver sends
 * them back in the cookie header, the WebView copies them, and logout clears them.
 */
public class CookieCache {
    private static CookieCache instance;

    /** url -> cookie name -> "name=value" as the server sent it */
    private final Map<String, Map<String, String>> cookies = new HashMap<String, Map<String, String>>();

    public static synchronized CookieCache getInstance() {
        if (instance == null) {
            instance = new CookieCache();
        }
        return instance;
    }

    /** Keeps the name=value part of one Set-Cookie header; a later value of the same name replaces it. */
    public synchronized void setCookie(String url, String setCookie) {
        if (url == null || setCookie == null) {
            return;
        }
        String pair = setCookie.split(";")[0].trim();
        int eq = pair.indexOf('=');
        if (eq <= 0) {
            return;
        }
        Map<String, String> forUrl = cookies.get(url);
        if (forUrl == null) {
            forUrl = new HashMap<String, String>();
            cookies.put(url, forUrl);
        }
        forUrl.put(pair.substring(0, eq).trim(), pair);
    }

    /** The cookies kept for this URL as "a=1;b=2", or null when there are none. */
    public synchronized String getCookie(String url) {
        Map<String, String> forUrl = cookies.get(url);
        if (forUrl == null || forUrl.isEmpty()) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (String pair : forUrl.values()) {
            if (sb.length() > 0) {
                sb.append(";");
            }
            sb.append(pair);
        }
        return sb.toString();
    }

    public synchronized void clear() {
        cookies.clear();
    }
}
