package com.lanvovia.xjmc.ui.activity.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.common.CacheManager;
import com.lanvovia.xjmc.db.DbManager;
import com.lanvovia.xjmc.storage.StoragePaths;
import com.lanvovia.xjmc.stub.StandInBackend;
import com.lanvovia.xjmc.db.dao2.MainMenuQuery;
import com.lanvovia.xjmc.db.dao2.MenuQuery;
import com.lanvovia.xjmc.ui.activity.home.menu.MenuTabCache;
import com.lanvovia.xjmc.ui.activity.loading.config.LaunchConfig;
import com.lanvovia.xjmc.ui.activity.login.store.LoginAccount;
import com.lanvovia.xjmc.ui.activity.loading.LoadingActivity;
import com.service.pushservice.HnmccPushService;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * The host's part of a start: the launcher's intent, LoadingActivity from it, the main looper run
 * (with time for the app's background work and its requests to the stand-ins) until the app starts
 * HomeActivity, which the host then creates as the system would. On the first start of a version
 * the user's part is the language choice on the last guide page (the first button).
 */
public final class Launch {

    private Launch() {
    }

    public static Intent launcherIntent() {
        return RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    }

    public static HomeActivity home() {
        return home(launcherIntent());
    }

    /** A new process: the app's singletons forget what an earlier start in this JVM held. */
    static void freshProcess() {
        // StoragePaths fixed the app's directory in the first start of this JVM; the database the
        // start copies there must be the one this start's application opens.
        File now = RuntimeEnvironment.getApplication().getDatabasePath("anmcc.db").getParentFile();
        File kept = new File(StoragePaths.databaseDir);
        try {
            if (!now.getCanonicalFile().equals(kept.getCanonicalFile())) {
                kept.mkdirs();
                now.delete();
                now.getParentFile().mkdirs();
                Files.createSymbolicLink(now.toPath(), kept.toPath());
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        ReflectionHelpers.setStaticField(CacheManager.class, "instances", new HashMap<String, CacheManager>());
        ReflectionHelpers.setStaticField(DbManager.class, "daoSession", null);
        ReflectionHelpers.setStaticField(DbManager.class, "session", null);
        ReflectionHelpers.setStaticField(MainMenuQuery.class, "instance", null);
        ReflectionHelpers.setStaticField(MenuQuery.class, "instance", null);
        ReflectionHelpers.setStaticField(MenuTabCache.class, "instance", null);
        ReflectionHelpers.setStaticField(LaunchConfig.class, "instance", null);
        ReflectionHelpers.setStaticField(LoginAccount.class, "instance", null);
    }

    public static HomeActivity home(Intent intent) {
        splash(intent);
        return (HomeActivity) show(awaitStarted(HomeActivity.class));
    }

    public static LoadingActivity splash(Intent intent) {
        return splash(intent, R.id.enter_button);
    }

    /** The start up to the splash (or the guide, passed with the language choice: its button). */
    public static LoadingActivity splash(Intent intent, int language) {
        freshProcess();
        // The device's part: a connected Wi-Fi network.
        StandInBackend.setWifi(true);
        // The system's part: binding the push client's intent reaches the app's push service.
        HnmccPushService push = Robolectric.buildService(HnmccPushService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.xjmcc.pushService").setPackage(RuntimeEnvironment.getApplication().getPackageName()),
                new ComponentName(RuntimeEnvironment.getApplication(), HnmccPushService.class), push.onBind(null));
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class, intent).setup().get();
        View guide = loading.findViewById(R.id.init_loading);
        if (guide.getVisibility() == View.VISIBLE) {
            ViewPager pager = (ViewPager) loading.findViewById(R.id.viewpager_guide);
            pager.setCurrentItem(pager.getAdapter().getCount() - 1);
            run(200);
            loading.findViewById(language).performClick();
        }
        return loading;
    }

    /** Creates and shows the activity an intent names, as the system does for startActivity. */
    public static Activity show(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            run(300);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper for about ms milliseconds of real and looper time. */
    public static void run(long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
            SystemClock.sleep(5);
        } while (System.currentTimeMillis() < end);
    }

    /** Runs the main looper until the app starts an activity of the class; returns its intent. */
    public static Intent awaitStarted(Class<? extends Activity> cls) {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            run(50);
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && cls.getName().equals(next.getComponent().getClassName())) {
                    return next;
                }
            }
        }
        throw new AssertionError(cls.getSimpleName() + " was not started");
    }

    /** The texts of the views shown under root, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<String>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
