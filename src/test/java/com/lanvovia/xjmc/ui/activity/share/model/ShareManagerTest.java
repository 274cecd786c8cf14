package com.lanvovia.xjmc.ui.activity.share.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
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
 * Sharing a web page to a WeChat friend as the share screen does it: ShareManager hands it to the
 * share SDK (the stand-in in stubs/sdk), whose outcome comes back through PlatformListener and
 * ShareMessageCallback to the screen's handler.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class ShareManagerTest {

    private final List<Message> posted = new ArrayList<Message>();
    private final Handler screen = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            posted.add(Message.obtain(msg));
        }
    };
    private Application app;

    @Before
    public void initSdk() {
        app = RuntimeEnvironment.getApplication();
        ShareSDK.initSDK(app);
    }

    private void shareToFriend() {
        ShareManager.getInstance().shareByChannel(true, screen, app, ShareManager.SHARE_TYPE_WEBPAGE,
                "新疆移动手机营业厅", "快来下载吧", "", "http://127.0.0.1/clientWap/downpage.html");
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void friendShareReachesWechatAndReportsDoneWithThePlatformName() {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(wechat);

        shareToFriend();

        assertEquals(1, posted.size());
        assertEquals(1000, posted.get(0).what);
        assertEquals("Wechat", posted.get(0).obj);
        Intent sent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.tencent.mm", sent.getPackage());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("http://127.0.0.1/clientWap/downpage.html"));
    }

    @Test
    public void withoutTheWechatClientOnlyTheInstallHintShows() {
        shareToFriend();

        assertTrue(posted.isEmpty());
        assertEquals(app.getString(R.string.wechat_client_not_installed), ShadowToast.getTextOfLatestToast());
    }
}
