/*
 * Stand-in for the operator's backend (http://<host>/client/action.dox), for tests and the start
 * command; not the operator's server. A small loopback HTTP server (JDK com.sun.net.httpserver
 * only) that takes the app's requests the way HttpJsonResolver sends them: a POST whose body is the
 * gzip of "auth=…&number=…&deviceid=…&jsonParam=[{…}]&md5sign=…" (values not URL-encoded). It takes
 * jsonParam, dispatches on dynamicParameter.method and answers {"<dynamicDataNodeName>": {…}} with
 * what it computes from the request and from the accounts and data in a plain data file
 * (stubs/server/backend.json), keeping in memory the changes the app makes (logins, codes, …).
 * It also serves /files/<name> (downloads the app POSTs to: the DB update script it builds from
 * the data, the update APK it generates, and the files in stubs/server/files).
 *
 * Adding the methods of an area: write one class beside this one (like SessionMethods, AppMethods)
 * with a register(BackendServer) that calls server.register("method", handler) for each of its
 * methods, and add one line "new XxxMethods().register(this);" to the constructor below. Its data
 * goes into backend.json: new keys in an account entry (accounts[]) for what belongs to a number,
 * or a new top-level key for what all users share; Call.account() gives the caller's entry.
 */
package com.lanvovia.xjmc.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BackendServer {

    /** One backend method: reads the call and answers through call.ok/call.fail. */
    public interface Method {
        void answer(Call call) throws JSONException;
    }

    private final File dataFile;
    private final JSONObject data;
    private final Map<String, JSONObject> accounts = new HashMap<String, JSONObject>();
    private final Map<String, Method> methods = new HashMap<String, Method>();
    private final Map<String, String> sessions = new HashMap<String, String>();
    private final SecureRandom random = new SecureRandom();
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    private HttpServer http;
    private String baseUrl;

    public BackendServer(File dataFile) throws IOException, JSONException {
        this.dataFile = dataFile;
        this.data = new JSONObject(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8));
        JSONArray list = data.getJSONArray("accounts");
        for (int i = 0; i < list.length(); i++) {
            JSONObject account = list.getJSONObject(i);
            accounts.put(account.getString("number"), account);
        }
        new SessionMethods().register(this);
        new AppMethods().register(this);
        new SearchShareMethods().register(this);
        new MessageMethods().register(this);
        new BusinessMethods().register(this);
        new TrafficMethods().register(this);
        new BillMethods().register(this);
        new AccountMethods().register(this);
        new HomeMethods().register(this);
    }

    /** The data file in the tree, read from the project's root (Maven's working directory). */
    public BackendServer() throws IOException, JSONException {
        this(new File("stubs/server/backend.json"));
    }

    public void register(String method, Method handler) {
        methods.put(method, handler);
    }

    /** Starts on a free loopback port; returns the action URL to put into HttpJsonResolver.actionUrl. */
    public String start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort();
        http.createContext("/client/action.dox", this::action);
        http.createContext("/files/", this::file);
        http.start();
        return baseUrl + "/client/action.dox";
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
    }

    public String baseUrl() {
        return baseUrl;
    }

    /** The shared (not per-account) part of the data: data.getJSONObject(key). */
    public JSONObject data(String key) throws JSONException {
        return data.getJSONObject(key);
    }

    public synchronized JSONObject account(String number) {
        return number == null ? null : accounts.get(number);
    }

    /** Opens a session for the number; the token goes out as the xjcmtokenid cookie. */
    public synchronized String openSession(String number) {
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        sessions.put(token, number);
        return token;
    }

    public synchronized String sessionNumber(String token) {
        return token == null ? null : sessions.get(token);
    }

    public synchronized void closeSession(String token) {
        sessions.remove(token);
    }

    public String randomDigits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    /** The method names received so far, in order. */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<String>(requests);
        }
    }

    private void action(HttpExchange exchange) throws IOException {
        try {
            byte[] raw = readAll(exchange.getRequestBody());
            String encoding = exchange.getRequestHeaders().getFirst("Content-Encoding");
            if (encoding != null && encoding.toLowerCase().contains("gzip")) {
                raw = readAll(new GZIPInputStream(new ByteArrayInputStream(raw)));
            }
            String body = new String(raw, StandardCharsets.UTF_8);
            Call call = new Call(this, exchange, body);
            requests.add(call.method);
            Method handler = methods.get(call.method);
            synchronized (this) {
                if (handler == null) {
                    call.fail("9999", "不支持的请求：" + call.method);
                } else {
                    handler.answer(call);
                }
            }
            JSONObject reply = new JSONObject().put(call.nodeName, call.node);
            for (String cookie : call.cookiesOut) {
                exchange.getResponseHeaders().add("Set-Cookie", cookie);
            }
            send(exchange, 200, "application/json;charset=UTF-8", reply.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            send(exchange, 500, "text/plain;charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Downloads: the DB update script or the update APK built from the data, else a file of stubs/server/files. */
    private void file(HttpExchange exchange) throws IOException {
        readAll(exchange.getRequestBody());
        String name = exchange.getRequestURI().getPath().substring("/files/".length());
        try {
            byte[] content = AppMethods.download(this, name);
            if (content == null) {
                File f = new File(new File(dataFile.getParentFile(), "files"), name);
                if (name.contains("/") || name.contains("..") || !f.isFile()) {
                    send(exchange, 404, "text/plain", new byte[0]);
                    return;
                }
                content = Files.readAllBytes(f.toPath());
            }
            send(exchange, 200, "application/octet-stream", content);
        } catch (JSONException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            OutputStream out = exchange.getResponseBody();
            out.write(body);
        }
        exchange.close();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
