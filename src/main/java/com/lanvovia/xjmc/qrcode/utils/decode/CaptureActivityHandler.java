/*
 * Runs the scan loop on the UI thread. Construction starts a decode thread and the preview, then
 * asks for one frame for the decoder and one focus pass. A failed decode asks for the next frame,
 * a success hands the result to the activity and stops asking, and focus messages re-arm focusing
 * only in the PREVIEW state. quitSynchronously stops the preview, ends the decode thread and waits
 * for it.
 */
package com.lanvovia.xjmc.qrcode.utils.decode;

import com.lanvovia.xjmc.R;
import android.os.Handler;
import android.os.Message;

import com.google.zxing.Result;
import com.lanvovia.xjmc.common.AppLogger;
import com.lanvovia.xjmc.qrcode.ui.CaptureActivity;
import com.lanvovia.xjmc.qrcode.utils.camera.CameraManager;
import com.lanvovia.xjmc.qrcode.utils.view.ViewfinderResultCallback;

import java.util.Vector;

public final class CaptureActivityHandler extends Handler {
    private static final String TAG = CaptureActivityHandler.class.getSimpleName();
    private final CaptureActivity activity;
    private final DecodeThread decodeThread;
    private DecodeState state;

    public CaptureActivityHandler(CaptureActivity activity, Vector decodeFormats,
                          String characterSet) {
        this.activity = activity;
        decodeThread = new DecodeThread(activity, decodeFormats, characterSet,
                new ViewfinderResultCallback(activity.getViewfinderView()));
        decodeThread.start();
        // Starting in SUCCESS lets restartPreviewAndDecode pass its check and move to PREVIEW on
        // this first call.
        state = DecodeState.SUCCESS;
        CameraManager.get().startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            // 解码成功
            case R.id.decode_succeeded:
                AppLogger.debug(TAG, "Got decode succeeded message");

                state = DecodeState.SUCCESS;
                activity.handleDecodeResult((Result) message.obj, null);
                break;

            // 解码失败，继续解码中
            case R.id.decode_failed:
                state = DecodeState.PREVIEW;
                CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
                break;

            case R.id.auto_focus:
                // After a success or a quit the state is no longer PREVIEW, so the focus loop
                // stops there.
                if (state == DecodeState.PREVIEW) {
                    CameraManager.get().requestAutoFocus(this, R.id.auto_focus);
                }
                break;
        }
    }

    public void quitSynchronously() {
        state = DecodeState.DONE;
        CameraManager.get().stopPreview();
        Message quit = Message.obtain(decodeThread.getHandler(), R.id.quit);
        quit.sendToTarget();
        try {
            // Waiting for the thread means no decode runs after this returns; an interrupt only
            // ends the wait early.
            decodeThread.join();
        } catch (InterruptedException e) {
            // continue
        }

        // Be absolutely sure we don't send any queued up messages
        removeMessages(R.id.decode_succeeded);
        removeMessages(R.id.decode_failed);
    }

    private void restartPreviewAndDecode() {
        if (state == DecodeState.SUCCESS) {
            state = DecodeState.PREVIEW;
            CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
            CameraManager.get().requestAutoFocus(this, R.id.auto_focus);
            activity.drawViewfinder();
        }
    }

}
