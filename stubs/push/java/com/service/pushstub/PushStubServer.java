/*
 * Stand-in for the push server that com.service.pushservice.PushSyncManager polls
 * (POST <PushSyncManager.serverUrl>). Not the operator's server: a small loopback server for tests
 * and the start command. It reads the polling request in the client's encoding (gzip of the Base64
 * of DES/CBC/PKCS5 with the key and IV the client holds), and answers in the same encoding with the
 * messages queued in a plain data file (stubs/push/messages.txt) for the registered numbers and
 * channel. A message goes out until the client echoes its id as delivered; after that it is never
 * sent again.
 */
package com.service.pushstub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PushStubServer implements HttpHandler {

    /** The key and IV of the client's DesCrypto (DES uses the first 8 bytes of the key). */
    private static final byte[] KEY = "CHANGE_ME".getBytes(StandardCharsets.UTF_8);
    private static final byte[] IV = {1, 2, 3, 4, 5, 6, 7, 8};

    private final File dataFile;
    /** channel|telnumber|contentId of every message the client has confirmed. */
    private final Set<String> delivered = Collections.synchronizedSet(new HashSet<String>());
    private HttpServer server;

    public PushStubServer(File dataFile) {
        this.dataFile = dataFile;
    }

    /** Starts on a free loopback port and returns the URL to put in PushSyncManager.serverUrl. */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/pushMessage", this);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/pushMessage";
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        byte[] reply;
        int status = 200;
        try {
            JSONObject request = new JSONObject(decrypt(gunzip(readAll(exchange.getRequestBody()))));
            reply = gzip(encrypt(answer(request).toString()));
        } catch (Exception e) {
            status = 400;
            reply = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(status, reply.length);
        OutputStream out = exchange.getResponseBody();
        out.write(reply);
        out.close();
    }

    /** Builds the reply to one polling request. */
    JSONObject answer(JSONObject request) throws IOException, JSONException {
        // Ids the client received on an earlier poll: confirmed now, echoed back so it drops them.
        JSONArray received = request.optJSONArray("messages");
        JSONArray acknowledged = new JSONArray();
        for (int i = 0; received != null && i < received.length(); i++) {
            JSONObject item = received.getJSONObject(i);
            for (String id : item.getString("contentIds").split("%")) {
                delivered.add(item.getString("channel") + "|" + item.getString("telnumber") + "|" + id);
            }
            acknowledged.put(item);
        }

        List<String[]> queue = readQueue();
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        JSONArray resultBeans = new JSONArray();
        JSONArray registrations = request.getJSONArray("body");
        for (int i = 0; i < registrations.length(); i++) {
            JSONObject registration = registrations.getJSONObject(i);
            String number = registration.optString("telnumber");
            String channel = registration.optString("channel");
            // msgTypes lists the types the user switched off; "-1" means push is off altogether.
            List<String> off = Arrays.asList(registration.optString("msgTypes").split(","));
            JSONArray pushMessages = new JSONArray();
            for (String[] m : queue) {
                if (!m[0].equals(number) || !m[1].equals(channel) || off.contains("-1") || off.contains(m[3])
                        || delivered.contains(channel + "|" + number + "|" + m[2])) {
                    continue;
                }
                JSONObject message = new JSONObject();
                message.put("telnumber", number);
                message.put("channel", channel);
                message.put("contentId", m[2]);
                message.put("msgCategory", m[3]);
                message.put("contenttitle", m[4]);
                message.put("content", m[5]);
                message.put("contentlink", m[6]);
                message.put("jumpClientClass", m[7]);
                message.put("appPackage", registration.getString("package"));
                message.put("gettimes", now);
                message.put("effectivetimes", "");
                message.put("producttype", m[3]);
                pushMessages.put(message);
            }
            JSONObject bean = new JSONObject();
            bean.put("resultcode", "0000");
            bean.put("resultmsg", "成功");
            bean.put("pushmessages", pushMessages);
            resultBeans.put(bean);
        }

        JSONObject reply = new JSONObject();
        reply.put("errorcode", "0000");
        reply.put("messages", acknowledged);
        reply.put("resultBeans", resultBeans);
        return reply;
    }

    /**
     * One message a line, tab-separated: telnumber, channel, contentId, msgCategory, title, content,
     * link, jumpClientClass (the last two may be empty). Lines starting with # are comments.
     */
    private List<String[]> readQueue() throws IOException {
        List<String[]> queue = new ArrayList<String[]>();
        for (String line : Files.readAllLines(dataFile.toPath(), StandardCharsets.UTF_8)) {
            if (line.trim().isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] fields = Arrays.copyOf(line.split("\t", -1), 8);
            for (int i = 0; i < fields.length; i++) {
                fields[i] = fields[i] == null ? "" : fields[i].trim();
            }
            queue.add(fields);
        }
        return queue;
    }

    private static Cipher cipher(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(KEY, 0, 8, "DES"), new IvParameterSpec(IV));
        return cipher;
    }

    private static String decrypt(String base64) throws Exception {
        byte[] data = Base64.getMimeDecoder().decode(base64);
        return new String(cipher(Cipher.DECRYPT_MODE).doFinal(data), StandardCharsets.UTF_8);
    }

    private static String encrypt(String text) throws Exception {
        return Base64.getEncoder().encodeToString(
                cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    private static String gunzip(byte[] data) throws IOException {
        return new String(readAll(new GZIPInputStream(new ByteArrayInputStream(data))),
                StandardCharsets.UTF_8);
    }

    private static byte[] gzip(String text) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        GZIPOutputStream out = new GZIPOutputStream(bytes);
        out.write(text.getBytes(StandardCharsets.UTF_8));
        out.close();
        return bytes.toByteArray();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) != -1; ) {
            bytes.write(buf, 0, n);
        }
        in.close();
        return bytes.toByteArray();
    }
}
