package com.lanvovia.xjmc.qrcode.utils.camera;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lanvovia.xjmc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The scan screen's camera path: a preview frame holding a QR code (made with zxing) goes from the
 * camera's preview callback to the decode handler as Message(decode, width, height, frame), and the
 * part of the frame under the on-screen viewfinder decodes to the code's text.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraFrameDecodeTest {

    @Test
    public void frameWithQrCodeReachesDecoderAndDecodesInsideViewfinder() throws Exception {
        CameraManager.init(RuntimeEnvironment.getApplication());
        CameraManager manager = CameraManager.get();
        manager.openDriver(new SurfaceView(RuntimeEnvironment.getApplication()).getHolder());
        manager.startPreview();

        final List<Message> received = new ArrayList<Message>();
        Handler decodeHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                received.add(Message.obtain(msg));
            }
        };
        manager.requestPreviewFrame(decodeHandler, R.id.decode);

        Field cameraField = CameraManager.class.getDeclaredField("camera");
        cameraField.setAccessible(true);
        Camera camera = (Camera) cameraField.get(manager);
        Camera.Size size = camera.getParameters().getPreviewSize();
        String code = "TV_PRCODE:8f3a21,1700000000";
        byte[] frame = frameWithQrCode(code, size.width, size.height);
        shadowOf(camera).invokePreviewCallback(frame);
        shadowOf(camera).invokePreviewCallback(frame);
        ShadowLooper.idleMainLooper();

        // one frame per request, with the preview size
        assertEquals(1, received.size());
        Message msg = received.get(0);
        assertEquals(R.id.decode, msg.what);
        assertEquals(size.width, msg.arg1);
        assertEquals(size.height, msg.arg2);

        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(
                manager.buildLuminanceSource((byte[]) msg.obj, msg.arg1, msg.arg2)));
        assertEquals(code, new MultiFormatReader().decode(bitmap).getText());
        manager.closeDriver();
    }

    /** A YUV420sp preview frame: white, with the QR code in the middle of the Y plane. */
    private static byte[] frameWithQrCode(String text, int width, int height) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 180, 180);
        byte[] frame = new byte[width * height * 3 / 2];
        java.util.Arrays.fill(frame, (byte) 0xff);
        int left = (width - matrix.getWidth()) / 2;
        int top = (height - matrix.getHeight()) / 2;
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                if (matrix.get(x, y)) {
                    frame[(top + y) * width + left + x] = 0;
                }
            }
        }
        return frame;
    }
}
