package com.lanvovia.xjmc.qrcode.utils.decode;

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
        state = DecodeState.SUCCESS;
        CameraManager.get().startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            // 解码成功
            case 2131230723:
                AppLogger.debug(TAG, "Got decode succeeded message");

                state = DecodeState.SUCCESS;
                activity.handleDecodeResult((Result) message.obj, null);
                break;

            // 解码失败，继续解码中
            case 2131230722:
                state = DecodeState.PREVIEW;
                CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), 2131230721);
                break;

            case 2131230720:
                if (state == DecodeState.PREVIEW) {
                    CameraManager.get().requestAutoFocus(this, 2131230720);
                }
                break;
        }
    }

    public void quitSynchronously() {
        state = DecodeState.DONE;
        CameraManager.get().stopPreview();
        Message quit = Message.obtain(decodeThread.getHandler(), 2131230727);
        quit.sendToTarget();
        try {
            decodeThread.join();
        } catch (InterruptedException e) {
            // continue
        }

        // Be absolutely sure we don't send any queued up messages
        removeMessages(2131230723);
        removeMessages(2131230722);
    }

    private void restartPreviewAndDecode() {
        if (state == DecodeState.SUCCESS) {
            state = DecodeState.PREVIEW;
            CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), 2131230721);
            CameraManager.get().requestAutoFocus(this, 2131230720);
            activity.drawViewfinder();
        }
    }

}
