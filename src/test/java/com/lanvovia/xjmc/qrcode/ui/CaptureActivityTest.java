package com.lanvovia.xjmc.qrcode.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lanvovia.xjmc.MainApplication;
import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.http.cookie.session.CookieStore;
import com.lanvovia.xjmc.model.UserInfo;
import com.lanvovia.xjmc.qrcode.utils.camera.CameraManager;
import com.lanvovia.xjmc.stub.StandInBackend;
import com.lanvovia.xjmc.ui.activity.login.store.LoginAccount;
import com.lanvovia.xjmc.ui.activity.webview.WebViewAcitivty;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The scan screen as the user runs it: the camera's preview frame holding a QR code (made with
 * zxing) goes through the app's capture handler, decode thread and decoder into the decode result,
 * and the screen acts on the text: a web address opens the web page, a TV code logs the TV in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class CaptureActivityTest {

    @Rule
    public StandInBackend backend = new StandInBackend();

    @Before
    public void beepAndNetwork() {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(150, 0));
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
    }

    /** Opens the scan screen, lets its surface come up and shows the camera a frame with the code. */
    private static ActivityController<CaptureActivity> scan(String text) throws Exception {
        ActivityController<CaptureActivity> controller = Robolectric.buildActivity(CaptureActivity.class).setup();
        CaptureActivity activity = controller.get();
        activity.surfaceCreated(((SurfaceView) activity.findViewById(R.id.preview_view)).getHolder());

        Camera camera = ReflectionHelpers.getField(CameraManager.get(), "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 180, 180);
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(frame, (byte) 0xff);
        int left = (size.width - matrix.getWidth()) / 2;
        int top = (size.height - matrix.getHeight()) / 2;
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                if (matrix.get(x, y)) {
                    frame[(top + y) * size.width + left + x] = 0;
                }
            }
        }
        shadowOf(camera).invokePreviewCallback(frame);
        return controller;
    }

    /** Runs the main looper until the condition holds (the decoder and the backend work on other threads). */
    private static void waitFor(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 2000 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.call());
    }

    @Test
    public void scannedWebAddressOpensTheWebPage() throws Exception {
        final ActivityController<CaptureActivity> controller = scan("http://127.0.0.1/clientWap/downpage.html");
        waitFor(() -> shadowOf(controller.get()).peekNextStartedActivity() != null);

        Intent started = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(WebViewAcitivty.class.getName(), started.getComponent().getClassName());
        assertEquals("http://127.0.0.1/clientWap/downpage.html", started.getStringExtra("url"));
        controller.pause().stop();
    }

    @Test
    public void scannedTvCodeLogsTheTvIn() throws Exception {
        UserInfo user = new UserInfo();
        user.setMobile("13899100001");
        LoginAccount.getInstance(RuntimeEnvironment.getApplication()).setMainUserBean(user);
        CookieStore.setTokenId(backend.server().openSession("13899100001"));

        final ActivityController<CaptureActivity> controller = scan("TV_PRCODE:8f3a21,1700000000");
        waitFor(() -> controller.get().isFinishing());

        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.free_login_2),
                ShadowToast.getTextOfLatestToast());
        assertTrue(backend.server().requests().contains("freeLogin"));
        controller.pause().stop();
    }
}
