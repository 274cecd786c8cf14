/*
 * Shares a web page to a WeChat friend with the share SDK initialised but no WeChat package
 * installed. The screen handler copies every message it receives into posted. The main looper is
 * idled after the share so that any posts and toasts happen before the checks: posted must stay
 * empty and the latest toast must be the install hint.
 */
package com.lanvovia.xjmc.ui.activity.share.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.sharesdk.framework.ShareSDK;

import com.lanvovia.xjmc.MainApplication;
import com.lanvovia.xjmc.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Sharing a web page to a WeChat friend without the WeChat client on the device: the share SDK's
 * error (matched by name in ShareMessageCallback) only shows the install hint; the share screen's
 * handler gets no result.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class ShareManagerTest {

    /**
     * Filled by the handler below; it stays empty when the share posts nothing.
     */
    private final List<Message> posted = new ArrayList<Message>();
    private final Handler screen = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // The message is copied because the looper recycles the original once handleMessage
            // returns.
            posted.add(Message.obtain(msg));
        }
    };
    private Application app;

    @Before
    public void initSdk() {
        app = RuntimeEnvironment.getApplication();
        // The SDK is initialised for each test's new application before any share.
        ShareSDK.initSDK(app);
    }

    private void shareToFriend() {
        ShareManager.getInstance().shareByChannel(true, screen, app, ShareManager.SHARE_TYPE_WEBPAGE,
                "新疆移动手机营业厅", "快来下载吧", "", "http://127.0.0.1/clientWap/downpage.html");
        // Runs what the share posted to the main looper, so the handler and the toast see it
        // before the asserts.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void withoutTheWechatClientOnlyTheInstallHintShows() {
        shareToFriend();

        assertTrue(posted.isEmpty());
        assertEquals(app.getString(R.string.wechat_client_not_installed), ShadowToast.getTextOfLatestToast());
    }
}
