package com.lanvovia.xjmc.ui.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvovia.xjmc.MainApplication;
import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.stub.StandInBackend;
import com.lanvovia.xjmc.ui.activity.RealTimeBillActivity;
import com.lanvovia.xjmc.ui.activity.home.fragments.MainFragment;
import com.lanvovia.xjmc.ui.activity.home.fragments.MyMobileFragment;
import com.lanvovia.xjmc.ui.activity.home.fragments.servicefragment.ServiceFragment;
import com.lanvovia.xjmc.ui.activity.login.LoginActivity;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The start and the home shell, from the launcher's intent against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class HomeShellTest {

    @Rule
    public StandInBackend backend = new StandInBackend();

    private static Fragment shown(HomeActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f != null && f.isVisible()) {
                return f;
            }
        }
        return null;
    }

    private static void tapTab(HomeActivity home, String label) {
        for (int i = 0; i < ((android.view.ViewGroup) home.findViewById(R.id.body_container)).getChildCount(); i++) {
            View item = ((android.view.ViewGroup) home.findViewById(R.id.body_container)).getChildAt(i);
            if (Launch.texts(item).contains(label)) {
                item.performClick();
                Launch.run(300);
                return;
            }
        }
        throw new AssertionError("no tab " + label);
    }

    private static Dialog dialogSaying(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && Launch.texts(d.getWindow().getDecorView()).contains(text)) {
                return d;
            }
        }
        return null;
    }

    @Test
    public void theStartReachesTheHomeTabWithTheBundledMenu() {
        HomeActivity home = Launch.home();

        assertTrue(shown(home) instanceof MainFragment);
        List<String> screen = Launch.texts(home.getWindow().getDecorView());
        assertEquals(screen.subList(screen.size() - 3, screen.size()), java.util.Arrays.asList("首页", "服务", "我的"));
        assertTrue(screen.contains("实时话费")); // a child menu of the bundled database on the home grid
    }

    @Test
    public void eachTabShowsAndTheLoginTabOpensAfterLogin() throws Exception {
        HomeActivity home = Launch.home();

        tapTab(home, "服务");
        assertTrue(shown(home) instanceof ServiceFragment);

        tapTab(home, "我的");
        Intent toLogin = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        assertTrue(shown(home) instanceof ServiceFragment);

        LoginActivity login = (LoginActivity) Launch.show(toLogin);
        ((EditText) login.findViewById(R.id.login_account)).setText("13899100001");
        ((EditText) login.findViewById(R.id.login_pwd)).setText("123456");
        login.findViewById(R.id.login_bt).performClick();
        for (long end = System.currentTimeMillis() + 20000; !login.isFinishing() && System.currentTimeMillis() < end; ) {
            Launch.run(50);
        }
        shadowOf(home).receiveResult(toLogin, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        Launch.run(300);

        assertTrue(MainApplication.getInstance().isLoggedIn());
        assertTrue(shown(home) instanceof MyMobileFragment);

        tapTab(home, "首页");
        assertTrue(shown(home) instanceof MainFragment);
    }

    @Test
    public void aDeepLinkFromOutsideOpensItsTabAndScreen() {
        HomeActivity home = Launch.home(new Intent(Intent.ACTION_VIEW, Uri.parse("xjmcc://MAIN/2001")));

        assertTrue(shown(home) instanceof MainFragment);
        assertEquals(RealTimeBillActivity.class.getName(),
                Launch.awaitStarted(RealTimeBillActivity.class).getComponent().getClassName());
    }

    @Test
    public void aNewerVersionOffersTheUpdate() {
        HomeActivity home = Launch.home();

        assertNotNull(dialogSaying("新版本：优化首页与流量查询"));
    }

    @Test
    public void theBackKeyOnTheHomeTabAsksBeforeLeaving() {
        HomeActivity home = Launch.home();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog ask = dialogSaying(home.getString(R.string.exit_app_hint));
        assertNotNull(ask);
        assertFalse(home.isFinishing());

        ask.findViewById(R.id.dialog_negative_btn).performClick(); // 取消: stays
        assertFalse(ask.isShowing());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialogSaying(home.getString(R.string.exit_app_hint)).findViewById(R.id.dialog_positive_btn).performClick(); // 退出
        Intent left = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(left.hasCategory(Intent.CATEGORY_HOME));
    }
}
