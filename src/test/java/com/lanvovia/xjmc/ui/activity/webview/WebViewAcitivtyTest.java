/*
 * Starts WebViewAcitivty the way WebViewLauncher.startWebViewWithShare does from a plain caller
 * activity, then checks that the share button in the title bar is visible. It simulates the page
 * load by calling the web chrome client's onProgressChanged with 100, idles the main looper, and
 * clicks the button. The resulting ShareActivity intent must carry the share type, id and callback
 * name that were passed to the launcher.
 */
package com.lanvovia.xjmc.ui.activity.webview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.lanvovia.xjmc.MainApplication;
import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.ui.activity.share.ShareActivity;
import com.lanvovia.xjmc.ui.activity.share.model.ShareType;
import com.lanvovia.xjmc.ui.activity.webview.launcher.WebViewLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * A web page opened with sharing: its title bar shows the share button, and once the page has
 * loaded the button opens the share screen with the page's share data.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class WebViewAcitivtyTest {

    @Test
    public void shareButtonOfALoadedPageOpensTheShareScreen() {
        // A bare activity is enough to capture the intent the launcher starts.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewLauncher.startWebViewWithShare(caller, "http://127.0.0.1/appClientWap/act.html",
                ShareType.WEB_VIEW_TYPE, "7", "shareDone");
        Intent open = shadowOf(caller).getNextStartedActivity();
        // Building from the captured intent gives the activity the extras the launcher set.
        WebViewAcitivty activity = Robolectric.buildActivity(WebViewAcitivty.class, open).setup().get();

        View shareButton = activity.findViewById(R.id.titleBar).findViewById(R.id.title_btn_menu);
        assertEquals(View.VISIBLE, shareButton.getVisibility());

        WebView page = activity.webView.getWebview();
        // Progress 100 marks the page as loaded, and the share click is checked only after this.
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
        // Runs any work the progress change posted before the click.
        ShadowLooper.idleMainLooper();
        shareButton.performClick();

        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(ShareType.WEB_VIEW_TYPE, share.getSerializableExtra("shareType"));
        assertEquals("7", share.getStringExtra("share_id"));
        // Each extra echoes a launcher argument: the type, the id "7" and the callback
        // "shareDone".
        assertEquals("shareDone", share.getStringExtra("call_back"));
    }
}
