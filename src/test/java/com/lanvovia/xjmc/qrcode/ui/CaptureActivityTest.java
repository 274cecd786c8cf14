/*
 * Runs the scan screen with a made-up camera frame. scan builds the activity and calls
 * surfaceCreated, so CameraManager holds a camera. It then paints a zxing-made QR code into a
 * preview buffer and hands it to the shadow camera's preview callback. Each test then runs the
 * main looper with runUntil until the screen acts. The web-address test expects a WebViewAcitivty
 * start that carries the url. The TV-code test gives the device a logged-in session first, then
 * expects a toast, a freeLogin request and the screen finishing.
 */
package com.lanvovia.xjmc.qrcode.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lanvovia.xjmc.MainApplication;
import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.qrcode.utils.camera.CameraManager;
import com.lanvovia.xjmc.stub.StandInBackend;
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
    public void beep() {
        // Gives every data source a 150 ms duration with no preparation delay, so the shadow media
        // player can handle any sound the screen loads.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(150, 0));
    }

    /** Opens the scan screen, lets its surface come up and shows the camera a frame with the code. */
    private static ActivityController<CaptureActivity> scan(String text) throws Exception {
        ActivityController<CaptureActivity> controller = Robolectric.buildActivity(CaptureActivity.class).setup();
        CaptureActivity activity = controller.get();
        activity.surfaceCreated(((SurfaceView) activity.findViewById(R.id.preview_view)).getHolder());

        // The camera is read from CameraManager's private field, so the frame can match its
        // preview size.
        Camera camera = ReflectionHelpers.getField(CameraManager.get(), "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        // A 180 by 180 pixel QR image, which is centred in the frame below.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 180, 180);
        // A YUV 4:2:0 frame holds width*height luminance bytes plus half as many again; for
        // example, 640x480 gives 307200 + 153600 = 460800 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // Filling with 0xff makes a white background; only the luminance plane, the first
        // width*height bytes, is painted after this.
        Arrays.fill(frame, (byte) 0xff);
        // Centring offsets: for example, a 640-wide frame gives left = (640 - 180) / 2 = 230.
        int left = (size.width - matrix.getWidth()) / 2;
        int top = (size.height - matrix.getHeight()) / 2;
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                if (matrix.get(x, y)) {
                    // Each dark module becomes luminance 0 at row top+y and column left+x.
                    frame[(top + y) * size.width + left + x] = 0;
                }
            }
        }
        // Hands the frame to whatever preview callback the app registered on the camera.
        shadowOf(camera).invokePreviewCallback(frame);
        return controller;
    }

    @Test
    public void scannedWebAddressOpensTheWebPage() throws Exception {
        final ActivityController<CaptureActivity> controller = scan("http://127.0.0.1/clientWap/downpage.html");
        // peek leaves the intent queued, so the getNextStartedActivity below still finds it.
        StandInBackend.runUntil(() -> shadowOf(controller.get()).peekNextStartedActivity() != null);

        Intent started = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(WebViewAcitivty.class.getName(), started.getComponent().getClassName());
        assertEquals("http://127.0.0.1/clientWap/downpage.html", started.getStringExtra("url"));
        controller.pause().stop();
    }

    @Test
    public void scannedTvCodeLogsTheTvIn() throws Exception {
        backend.loggedIn("13899100001");

        final ActivityController<CaptureActivity> controller = scan("TV_PRCODE:8f3a21,1700000000");
        // The test waits until the screen finishes, then checks the toast and the server's request
        // log.
        StandInBackend.runUntil(() -> controller.get().isFinishing());

        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.free_login_2),
                ShadowToast.getTextOfLatestToast());
        assertTrue(backend.server().requests().contains("freeLogin"));
        controller.pause().stop();
    }
}
