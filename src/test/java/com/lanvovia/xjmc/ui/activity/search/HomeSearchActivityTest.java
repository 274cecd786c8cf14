package com.lanvovia.xjmc.ui.activity.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.lanvovia.xjmc.MainApplication;
import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.http.cookie.session.CookieStore;
import com.lanvovia.xjmc.model.UserInfo;
import com.lanvovia.xjmc.stub.StandInBackend;
import com.lanvovia.xjmc.ui.activity.login.store.LoginAccount;
import com.lanvovia.xjmc.ui.activity.webview.WebViewAcitivty;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

/**
 * The search screen as a logged-in user runs it: a keyword goes to the backend, the hits show in
 * the list, and a hit that is a web page opens in the web view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class HomeSearchActivityTest {

    @Rule
    public StandInBackend backend = new StandInBackend();

    @Test
    public void keywordSearchListsTheHitsAndAWebHitOpensTheWebView() throws Exception {
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
        UserInfo user = new UserInfo();
        user.setMobile("13899100001");
        LoginAccount.getInstance(RuntimeEnvironment.getApplication()).setMainUserBean(user);
        CookieStore.setTokenId(backend.server().openSession("13899100001"));

        HomeSearchActivity activity = Robolectric.buildActivity(HomeSearchActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.homeSearchInput)).setText("wifi");
        activity.findViewById(R.id.homeSearchButton).performClick();

        ListView list = (ListView) activity.findViewById(R.id.homeSearchResult);
        for (int i = 0; i < 2000 && list.getAdapter().getCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(backend.server().requests().contains("doSearch"));

        shadowOf(list).performItemClick(0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewAcitivty.class.getName(), started.getComponent().getClassName());
        assertEquals(backend.server().baseUrl() + "/h5/wlan.html", started.getStringExtra("url"));
    }
}
