/*
 * Registers a package named com.tencent.mm with Robolectric's package manager so the share screen
 * finds WeChat. It then builds ShareActivity, checks the prefilled share text, taps the friend
 * share and waits for the success toast. Finally it checks that saveShareLog reached the backend
 * and that the share started an activity aimed at the WeChat package.
 */
package com.lanvovia.xjmc.ui.activity.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import com.lanvovia.xjmc.MainApplication;
import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.stub.StandInBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Sharing the app from the share screen to a WeChat friend: the share text with the default
 * download link goes to WeChat, and the done share is logged on the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class ShareActivityTest {

    @Rule
    public StandInBackend backend = new StandInBackend();

    @Test
    public void shareToAWechatFriendIsSentAndLogged() throws Exception {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Without this entry the share ends in the install hint, as ShareManagerTest checks.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);

        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class).setup().get();
        String text = ((TextView) activity.findViewById(R.id.et_content_edit)).getText().toString();
        // The message argument prints the actual text if the link is wrong.
        assertTrue(text, text.endsWith("/clientWap/downpage.html"));

        activity.findViewById(R.id.ll_friend_share).performClick();
        String done = activity.getString(R.string.share_successful);
        // The toast shows only after the share completes, so runUntil runs queued work until it
        // appears.
        StandInBackend.runUntil(() -> done.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(done, ShadowToast.getTextOfLatestToast());
        assertTrue(backend.server().requests().contains("saveShareLog"));
        Intent sent = shadowOf(activity).getNextStartedActivity();
        // The started intent targets the WeChat package.
        assertEquals("com.tencent.mm", sent.getPackage());
    }
}
