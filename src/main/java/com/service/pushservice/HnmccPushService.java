/*
 * Runs a background Android service that keeps a periodic task going and reacts to system,
 * notification and connectivity broadcasts. On creation it registers the receivers, schedules the
 * task, and opens a preferences file recording whether the network was last seen up. When
 * connectivity returns after being down, the timer restarts so the task runs again soon instead of
 * waiting out the interval. Destruction unregisters the receivers and stops the timer, then asks
 * the system to start the service again; binding hands out a PushServiceImpl.
 */
package com.service.pushservice;

import android.app.ActivityManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.IBinder;

import com.service.log.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class HnmccPushService extends Service {
    private Timer timer;
    private TimerTask timerTask = null;
    HashMap<String,CustomRemoteViews> cacheMap = new HashMap<String,CustomRemoteViews>();
    HashMap<String,Integer> messageMap = new HashMap<String,Integer>();
    DatabaseHelper dbHelper = null;
    public SystemReceiver systemReceiver;
    private PushServiceStub binder = new PushServiceImpl(this);
    private BroadcastReceiver notificationReceiver = new NotificationReceiver(this);//通知广播接收器
    private ConnectionChangeReceiver connectionReceiver;//监听网络变化的广播接收器
    private final String networkInfoPrefsName = "network_info";
    private final String networkStateKey = "network_state";
    public Context appContext;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;

    /**
     * Scans the running-service list for an entry whose class name equals this class, returning
     * false straight away on an empty list.
     */
    public static boolean isServiceRunning(Context mContext) {
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> servicelist = activityManager.getRunningServices(Integer.MAX_VALUE);
        Logger.debug("xjmcc_push", "servicelist.size() = "+servicelist.size());
        if(servicelist.size()<=0){
            return false;
        }
        for(int i = 0; i < servicelist.size(); i++){
            ActivityManager.RunningServiceInfo serviceInfo = servicelist.get(i);
            if(serviceInfo.service.getClassName().equals(HnmccPushService.class.getName())){
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }
    private void restartService(){
        Intent intent = new Intent();
        intent.setClass(this,HnmccPushService.class);
        this.startService(intent);
    }

    /**
     * Reuses an existing timer after cancelling its previous task, or creates one when stopTimer
     * has cleared it, since a cancelled Timer cannot take new tasks; a fresh task object is
     * scheduled each time.
     */
    final void startTimer(){
        if (timer != null) {
            if(timerTask != null){
                timerTask.cancel();
            }
        }else{
            timer = new Timer();
        }
        timerTask = new PeriodicTask(this);
        // 5秒后开始，之后每15分钟执行一次
        timer.schedule(timerTask, 5000, 15 * 60 * 1000);
    }

    /**
     * Nulls both fields so the next startTimer builds a new Timer.
     */
    final void stopTimer(){
        if (timer != null) {
            timer.cancel();// 退出计时器
            timer = null;
        }
        if(timerTask!=null){
            timerTask.cancel();
            timerTask = null;
        }
    }

    public void registerConnectionReceiver(){
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectionReceiver, filter);
    }

    public class ConnectionChangeReceiver extends BroadcastReceiver {
        final HnmccPushService service;
        public ConnectionChangeReceiver(HnmccPushService service) {
            this.service = service;
        }
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Logger.debug("xjmcc_push", "ConnectionChangeReceiver --- action :"+action);
            if(action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                boolean status = NetworkUtil.isNetworkConnected(context);
                if(status) {
                    // A missing key reads as true, so the first connection seen does not restart
                    // the timer; only a change from a stored false does.
                    boolean netOff = service.prefs.getBoolean(networkStateKey,true);
                    if(!netOff) {
                        service.stopTimer();
                        service.startTimer();
                    }
                    service.prefsEditor.putBoolean(networkStateKey, true);
                    service.prefsEditor.commit();
                } else {
                    service.prefsEditor.putBoolean(networkStateKey, false);
                    service.prefsEditor.commit();
                }
            }
        }

    }

    @Override
    public IBinder onBind(Intent intent) {
        Logger.debug("xjmcc_push", "onBind");
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.appContext = getApplicationContext();
        Logger.debug("xjmcc_push", "onCreate");
        if (systemReceiver == null) {
            systemReceiver = new SystemReceiver();
            registerReceiver(systemReceiver, SystemReceiver.getIntentFilter());
        }
        registerReceiver(notificationReceiver, new IntentFilter("com.service.xjpush.NOTI_ACTION"));
        startTimer();

        connectionReceiver = new ConnectionChangeReceiver(this);
        registerConnectionReceiver();

        prefs = this.getSharedPreferences(networkInfoPrefsName,Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
    }

    @Override
    public void onDestroy() {
        Logger.debug("xjmcc_push", "onDestroy");

        try {
            if (systemReceiver != null) {
                unregisterReceiver(systemReceiver);
                systemReceiver = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        unregisterReceiver(notificationReceiver);
        unregisterReceiver(connectionReceiver);
        stopTimer();
        super.onDestroy();
        // Starting the service again from its own teardown brings it straight back after each
        // stop.
        restartService();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Service's default return value, START_STICKY on current targets, asks the system to
        // recreate the service after it is killed.
        return super.onStartCommand(intent, START_STICKY, startId);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Logger.debug("xjmcc_push", "onUnbind");
        return super.onUnbind(intent);
    }

}
