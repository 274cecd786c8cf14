/*
 * Background service that handles three intent actions on its worker thread: a data version check
 * against the server, a welcome image download, and a copy-database action it ignores. The
 * constructor builds three response callbacks, each bound to its own target file or to the shared
 * handler, and they are rebuilt on demand if missing. A database download is started through the
 * handler instead of an intent, and both its success and its failure end in a result broadcast.
 */
package com.lanvovia.xjmc.services;

import android.annotation.SuppressLint;
import android.app.IntentService;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.lanvovia.xjmc.MainApplication;
import com.lanvovia.xjmc.net.HttpJsonResolver;
import com.lanvovia.xjmc.services.update.UpdateCallback;
import com.lanvovia.xjmc.storage.StoragePaths;
import com.lanvovia.xjmc.ui.activity.message.store.MessageStore;

import java.io.File;
import java.io.IOException;

/**
 * 后台下载相关的Service
 */
public class TaskService extends IntentService {
    public static final String TAG = TaskService.class.getSimpleName();

    private WelcomeDownloadCallback welcomeDownloader;
    private UpdateCallback dataUpdater;
    private DbDownloadCallback dbDownloader;
    /**
     * Field initializers run right after the super call and before the rest of the constructor, so
     * the handler already exists when initDataUpdater() receives it. The no-argument Handler
     * constructor binds it to the looper of the thread that creates the service.
     */
    @SuppressLint("HandlerLeak")
    private final Handler handler = new ServiceHandler(this);

    public TaskService() {
        super("DownloadService");

        // If the process dies before onHandleIntent() returns, the system restarts the service and
        // delivers the same intent again.
        setIntentRedelivery(true);

        initWelcomeDownloader();
        initDataUpdater();
        initDbDownloader();
    }
    
    private void initDataUpdater() {
        dataUpdater = new UpdateCallback(handler);
	}

	final void downloadDatabase(String downloadUrl) {
        if (null == dbDownloader) {
            initDbDownloader();
        }

        // 开始下载数据库文件,设置监听器
        if (!TextUtils.isEmpty(downloadUrl)) {
            HttpJsonResolver.sendBytesAsync(this, downloadUrl, null, dbDownloader);
        }
    }

    private void initDbDownloader() {
        // 确保数据库路径存在
        File dbDir = new File(StoragePaths.sdDbDir);
        if (!dbDir.exists()) {
            dbDir.mkdirs();
        }

        File dbFile = new File(dbDir, "anmccdb.hs");
        if (!dbFile.exists()) {
            try {
                dbFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        dbDownloader = new DbDownloadCallback(this, dbFile);
    }

    static void sendExecuteResultBroadcast(boolean isSuccess) {
        final Intent intent = new Intent("xjmcc_execute_sql_script_result_action");
        intent.putExtra("xjmcc_execute_sql_script_result_key", isSuccess);
        MainApplication.getInstance().sendBroadcast(intent);
    }

    private void initWelcomeDownloader() {
        // 确保缓存文件夹存在
        File filesDir = new File(StoragePaths.sdFilesDir);
        if (!filesDir.exists()) {
            filesDir.mkdirs();
        }

        // 清除并重建缓存文件
        File welTmpFile = new File(filesDir, "wel.jpg");

        // The welcome file is deleted and recreated, so each new callback starts with an empty
        // file.
        if (welTmpFile.exists()) {
            welTmpFile.delete();
        }

        if (!welTmpFile.exists()) {
            try {
                welTmpFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        welcomeDownloader = new WelcomeDownloadCallback(this, welTmpFile);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // 复制数据库的请求不在此处理
        if (intent.getAction().equals("com.lanvovia.xjmc.copydb.action")) {
        } else if (intent.getAction().equals("com.lanvovia.xjmc.checkdb.action")) {
            if (dataUpdater == null) {
                initDataUpdater();
            }

            // The check runs only when a version is stored under this key. The version replaces
            // the "@0" placeholder, so version 3 yields "version":"3".
            String dataVer = MessageStore.getSysConfValue("anmcc.db");
            if (!TextUtils.isEmpty(dataVer)) {
                StringBuilder kv = new StringBuilder("jsonParam=[{\"dynamicURI\":\"/softUpdate\",\"dynamicParameter\":{\"method\":\"dataUpdate\",\"version\":\"@0\"},\"dynamicDataNodeName\":\"dataUpdateNode\"}]");
                HttpJsonResolver.sendGet(this, kv.toString().replace("@0", dataVer), dataUpdater);
            }
        } else if (intent.getAction().equals("com.lanvovia.xjmc.downwelcome.action")) {

            String shareLink = intent.getStringExtra("wel_url_key");
            String welId = intent.getStringExtra("wel_id_key");

            if (null == welcomeDownloader) {
                initWelcomeDownloader();
            }

            // The callback keeps the link so its result handlers can save it once the request
            // ends.
            welcomeDownloader.setShareLink(shareLink);
            welcomeDownloader.setWelId(welId);

            // The wel_url_key extra must be present, because a null link makes new
            // String(shareLink) throw.
            HttpJsonResolver.postBodyWithCallback(this, new String(shareLink), null, welcomeDownloader);
        }
    }
}
