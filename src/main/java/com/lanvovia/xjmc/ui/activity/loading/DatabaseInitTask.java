/*
 * Copies the bundled database from a raw resource into the database directory on a background
 * thread. After one second it either opens the home screen or runs a no-op, depending on whether
 * that step threw. doInBackground and onPostExecute only delegate to initDatabase and
 * handleResult, casting the untyped result to Boolean.
 */
package com.lanvovia.xjmc.ui.activity.loading;

import com.lanvovia.xjmc.R;
import android.os.AsyncTask;
import android.os.Handler;

import com.lanvovia.xjmc.MainApplication;
import com.lanvovia.xjmc.storage.StoragePaths;
import com.lanvovia.xjmc.ui.activity.loading.config.LaunchConfig;
import com.lanvovia.xjmc.utils.AssetUtils;

import java.io.File;
import java.io.IOException;

class DatabaseInitTask extends AsyncTask {

    final LoadingActivity activity;

    /**
     * Returns true when no copy is needed or the copy succeeded; any exception, including the
     * rethrown IOException, gives false.
     */
    protected Boolean initDatabase(Object params[])
    {
        Boolean result;
        try {
            // Example: stored code 0 on first install or 11 after an update, current code 12: the
            // copy runs and 12 is stored; with both at 12 and the file present, the copy is
            // skipped.
            int versionCode = MainApplication.getInstance().getVersionCode();
            int savedVersionCode = LaunchConfig.getInstance().getApkVersionCode();
            File file = new File((new StringBuilder()).append(StoragePaths.databaseDir).append("anmcc.db").toString());
            // 首次启动或版本升级时重新拷贝数据库
            if(!file.exists() || versionCode > savedVersionCode){
                // The version is saved only after the copy succeeds, so a copy that fails with
                // IOException is retried on the next start.
                if(versionCode > savedVersionCode && file.exists())
                    file.delete();
                try {
                    AssetUtils.copyRawResource(MainApplication.getInstance(), R.raw.anmccdb, StoragePaths.databaseDir, "anmcc.db");
                } catch (IOException e) {
                    e.printStackTrace();
                    throw e;
                }
                LaunchConfig.getInstance().setApkVersionCode(versionCode);
            }
            result = Boolean.valueOf(true);
        } catch (Exception e) {
            result = Boolean.valueOf(false);
        }
        return result;
    }

    protected  void handleResult(Boolean bool){

        super.onPostExecute(bool);
        // onPostExecute runs on the main thread, so both Handlers post there; on false the no-op
        // runs and the loading view stays shown.
        if(bool.booleanValue()){
            (new Handler()).postDelayed(new OpenHomeRunnable(this), 1000L);//加载成功跳转
        } else{
            (new Handler()).postDelayed(new EmptyRunnable(this), 1000L);
        }



    }

    @Override
    protected Object doInBackground(Object... params) {
        return initDatabase((Object[])params);


    }

    @Override
    protected void onPostExecute(Object param) {
        this.handleResult((Boolean) param);
    }

    DatabaseInitTask(LoadingActivity activity) {
        super();
        this.activity = activity;
    }
}
