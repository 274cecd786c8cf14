package com.lanvovia.xjmc.wxapi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lanvovia.xjmc.MainApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The WeChat client's two requests to the app's WeChat entry (through the share SDK stand-in's
 * base class): "get a message" brings the app's launch screen up, "show a message" shows the
 * extra info of a shared app message.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class WXEntryActivityTest {

    private static Intent request(int command) {
        return new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class)
                .putExtra("_wxapi_command_type", command);
    }

    @Test
    public void getMessageOpensTheAppAndShowMessageShowsTheExtInfo() {
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, request(3)).create().get();
        Intent launched = shadowOf(entry).getNextStartedActivity();
        assertEquals("com.lanvovia.xjmc.ui.activity.loading.LoadingActivity", launched.getComponent().getClassName());

        Robolectric.buildActivity(WXEntryActivity.class,
                request(4).putExtra("_wxappextendobject_extInfo", "xjmcc://SERVICE/flow")).create();
        assertEquals("xjmcc://SERVICE/flow", ShadowToast.getTextOfLatestToast());
    }
}
