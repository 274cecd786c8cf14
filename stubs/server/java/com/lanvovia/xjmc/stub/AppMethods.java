/*
 * Part of the stand-in backend (see BackendServer): the app's own requests — home, versionUpgradeInfo,
 * dataUpdate, sendErrorInfo — answered from the "home" and "app" parts of the data file.
 */
package com.lanvovia.xjmc.stub;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppMethods {

    public void register(BackendServer server) {
        server.register("home", this::home);
        server.register("versionUpgradeInfo", this::versionUpgradeInfo);
        server.register("dataUpdate", this::dataUpdate);
        server.register("sendErrorInfo", this::sendErrorInfo);
    }

    /** Banners, floors and the welcome image; the popup notice only until its endTime. */
    void home(Call call) throws JSONException {
        JSONObject home = new JSONObject(call.server.data("home").toString());
        JSONObject pop = home.optJSONObject("popInfo");
        if (pop != null && pop.getLong("endTime") < System.currentTimeMillis()) {
            home.remove("popInfo");
        }
        JSONObject welcome = home.optJSONObject("welcomeBean");
        if (welcome != null) {
            welcome.put("image", call.url(welcome.getString("image")));
            welcome.put("url", call.url(welcome.getString("url")));
        }
        JSONArray banners = home.getJSONArray("homeBannerList");
        for (int i = 0; i < banners.length(); i++) {
            banners.getJSONObject(i).put("img", call.url(banners.getJSONObject(i).getString("img")));
        }
        JSONArray floors = home.getJSONArray("homeFloorList");
        for (int i = 0; i < floors.length(); i++) {
            floors.getJSONObject(i).put("image", call.url(floors.getJSONObject(i).getString("image")));
        }
        call.ok(home);
    }

    /** type "1" up to date, "2" a newer version, "3" below the oldest version still allowed. */
    void versionUpgradeInfo(Call call) throws JSONException {
        JSONObject app = call.server.data("app");
        int client = toInt(call.header("versionCode"));
        String type = client < app.getInt("minVersionCode") ? "3" : client < app.getInt("versionCode") ? "2" : "1";
        call.ok(new JSONObject().put("apkurl", call.url("/files/" + app.getString("apk")))
                .put("updateinfo", app.getString("updateinfo")).put("type", type));
    }

    /** The business DB needs the script when its version is below the data's dbVersion. */
    void dataUpdate(Call call) throws JSONException {
        int latest = call.server.data("app").getInt("dbVersion");
        boolean need = toInt(call.param("version")) < latest;
        call.ok(new JSONObject().put("isNeedUpdate", need).put("updateUrl", call.url("/files/db-" + latest + ".sql")));
    }

    /** Keeps the crash report in the data (in memory). */
    void sendErrorInfo(Call call) throws JSONException {
        String report = call.param("errorInfo");
        if (report.isEmpty()) {
            call.fail("3001", "错误信息为空");
            return;
        }
        JSONObject app = call.server.data("app");
        if (!app.has("errorReports")) {
            app.put("errorReports", new JSONArray());
        }
        app.getJSONArray("errorReports").put(report);
        call.ok(null);
    }

    /**
     * The DB update script "db-<dbVersion>.sql": the data's statements, one per line; the update APK
     * (the data's "apk"): a zip with a manifest naming the package and the data's version; else null.
     */
    static byte[] download(BackendServer server, String name) throws JSONException {
        JSONObject app = server.data("app");
        if (name.equals(app.getString("apk"))) {
            return apk(app.getInt("versionCode"));
        }
        if (!name.equals("db-" + app.getInt("dbVersion") + ".sql")) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        JSONArray statements = app.getJSONArray("dbScript");
        for (int i = 0; i < statements.length(); i++) {
            sb.append(statements.getString(i)).append(";\n");
        }
        return sb.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] apk(int versionCode) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write(("<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"com.lanvovia.xjmc\""
                    + " android:versionCode=\"" + versionCode + "\" />\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    private static int toInt(String s) {
        try {
            return Integer.parseInt(s == null ? "" : s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
