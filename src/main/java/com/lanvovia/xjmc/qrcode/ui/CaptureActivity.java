/*
 * Scanning screen that opens the camera preview, runs barcode decoding through a
 * CaptureActivityHandler and dispatches each decoded text. The camera opens only once the preview
 * surface exists, and hasSurface tracks this across onResume and the surface callbacks. onPause
 * stops the decoder and onStop closes the camera, so every resume builds both again. Text starting
 * with TV_PRCODE: sends a free-login request whose reply arrives on CaptureHandler. Text starting
 * with http opens a web view, and anything else is shown on CodeTwoMessage after a short delay. A
 * flash toggle keeps its views and the camera light in step.
 */
package com.lanvovia.xjmc.qrcode.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.Result;
import com.lanvovia.xjmc.MainApplication;
import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.net.HttpJsonResolver;
import com.lanvovia.xjmc.qrcode.ui.listener.CodeTwoListener;
import com.lanvovia.xjmc.qrcode.utils.camera.CameraManager;
import com.lanvovia.xjmc.qrcode.utils.decode.CaptureActivityHandler;
import com.lanvovia.xjmc.qrcode.utils.view.ViewfinderView;
import com.lanvovia.xjmc.ui.activity.webview.WebViewAcitivty;
import com.lanvovia.xjmc.ui.widget.title.TitleWidget;

import java.io.IOException;
import java.util.Locale;
import java.util.Vector;

/**
 * This activity opens the camera and draws a viewfinder to help the user
 * place the barcode correctly.
 */
public class CaptureActivity extends Activity implements
        SurfaceHolder.Callback, View.OnClickListener {
    /**
     * Created only after the camera opens. It is null while paused or after a failed open, and
     * getHandler then returns that null.
     */
    private CaptureActivityHandler decoder;

    /**
     * True between surfaceCreated and surfaceDestroyed, so onResume can open the camera at once
     * instead of waiting for the callback.
     */
    private boolean hasSurface;
    private boolean playBeep;
    private boolean vibrate;
    private boolean flashOn;
    private ViewfinderView viewfinderView;
    private Vector decodeFormats;
    private String characterSet;
    private MediaPlayer mediaPlayer;

    private LinearLayout flashLayout;
    private ImageView flashIcon;
    private TextView flashText;

    private TitleWidget titleWidget;

    /**
     * Receives the reply to the free-login request started in handleTvPrCode.
     */
    private Handler handler = new CaptureHandler(this);

    private final MediaPlayer.OnCompletionListener beepCompletionListener = new PlaybackCompletionListener(
            this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        CameraManager.init(getApplication());
        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
        hasSurface = false;
        flashLayout = (LinearLayout) findViewById(R.id.flash_image_layout);
        flashIcon = (ImageView) findViewById(R.id.flash_image);
        flashText = (TextView) findViewById(R.id.flash_id);
        titleWidget = (TitleWidget) findViewById(R.id.capture_title);
        titleWidget.setTitleButtonEvents(new CaptureTitleListener(this));
        flashLayout.setOnClickListener(this);
    }

    @Override
    protected void onDestroy(){
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        // On the first resume the surface is not ready yet, so the camera start is left to
        // surfaceCreated.
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            // Older platform versions require push buffers on camera preview surfaces; newer ones
            // ignore this setting.
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        decodeFormats = null;
        characterSet = null;
        playBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Any ringer mode other than normal, such as silent or vibrate, turns the beep off until
        // the next resume.
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        initBeepSound();
        vibrate = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (decoder != null) {
            // Dropping the handler here makes the next initCamera create a fresh one.
            decoder.quitSynchronously();
            decoder = null;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        CameraManager.get().closeDriver();
    }

    private void initCamera(SurfaceHolder surfaceHolder) {
        // A failed open returns silently and leaves decoder null, so no decoding runs until a
        // later resume succeeds.
        try {
            CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException ioe) {
            return;
        } catch (RuntimeException e) {
            return;
        }
        if (decoder == null) {
            decoder = new CaptureActivityHandler(this, decodeFormats,
                    characterSet);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Keeps a repeated surfaceCreated from opening the camera twice.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    /**
     * Returns the decoder, not the CaptureHandler field, so callers get null whenever no decoding
     * session is running.
     */
    public Handler getHandler() {
        return decoder;
    }

    public void drawViewfinder() {
        viewfinderView.drawViewfinder();
    }

    /**
     * A valid barcode has been found, so give an indication of success and show
     * the results.
     *
     * @param rawResult The contents of the barcode.
     */
    public void handleDecodeResult(Result rawResult, Bitmap barcode) {
        // Every decode gets feedback before its content is inspected.
        playBeepAndVibrate();
        String content = rawResult.getText();
        // The prefix checks run in order, so TV_PRCODE: wins over http. Empty or null text falls
        // to the last branch, which passes that value on to CodeTwoMessage.
        if (!TextUtils.isEmpty(content) && content.startsWith("TV_PRCODE:")) {
            handleTvPrCode(content);
        } else if (!TextUtils.isEmpty(content) && content.startsWith("http")) {
            openUrl(content);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("content", content);
            launchAfterDelay(CodeTwoMessage.class, bundle, this);
            turnFlashOff();
        }
    }

    private void launchAfterDelay(Class targetClass, Bundle bundle,
                                  CaptureActivity activity) {
        // Duration and interval are both 300 ms, so onFinish fires once, about 300 ms from now,
        // and starts the target with the bundle.
        ActivityDelayTimer timer = new ActivityDelayTimer(this, 300, 300,
                activity, targetClass, bundle);
        timer.start();
    }

    private void openUrl(String url) {
        Intent intent = new Intent(this, WebViewAcitivty.class);
        intent.putExtra("url", url);
        startActivity(intent);
        turnFlashOff();
    }

    private void handleTvPrCode(String content) {

        // Free login needs a signed-in user. Otherwise only a toast is shown and the flash is left
        // as it is.
        if (!MainApplication.getInstance().isLoggedIn()) {
            MainApplication.getInstance().showShortToastById(
                    R.string.login_first);
            return;
        }

        // replace strips every occurrence of the prefix, not just the leading one. Example:
        // TV_PRCODE:abc,123 gives codeid abc and timestamp 123.
        content = content.replace("TV_PRCODE:", "");
        if (content.contains(",")) {
            String temp[] = content.split(",");
            // Exactly two parts are required. Input like a,b,c, or abc, (whose trailing empty part
            // split drops) sends nothing, but the flash is still turned off.
            if (temp != null && temp.length == 2) {
                String params = "jsonParam=[{\"dynamicURI\":\"/smsPwdLogin\",\"dynamicParameter\":{\"method\":\"freeLogin\",\"timestamp\":\"@1\",\"codeid\":\"@2\"},\"dynamicDataNodeName\":\"freeLogin_node\"}]";
                // @2 is substituted first. Escaped values can hold no @ sign, so neither
                // substitution can create a placeholder for the other.
                params = params.replace("@2", escapeJsonValue(temp[0])).replace("@1", escapeJsonValue(temp[1]));

                HttpJsonResolver.sendGet(this, params,
                        new CodeTwoListener(handler));
            }
        }
        turnFlashOff();
    }

    /**
     * Keeps ASCII letters and digits and writes every other char as a JSON unicode escape:
     * backslash, u, then four lowercase hex digits, so the hyphen in a-1 becomes the escape for
     * 002d. Quotes and backslashes therefore end up as escapes inside the JSON string.
     */
    private static String escapeJsonValue(String value) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) {
                sb.append(c);
            } else {
                sb.append(String.format(Locale.US, "\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }

    /**
     * Initializes the beep sound, played on the music stream at a low fixed
     * volume.
     */
    private void initBeepSound() {
        // Skips setup when beeping is off or when a player already exists from an earlier resume;
        // that player lives until onDestroy.
        if (playBeep && mediaPlayer == null) {
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(beepCompletionListener);
            AssetFileDescriptor file = getResources().openRawResourceFd(
                    R.raw.beep);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(),
                        file.getStartOffset(), file.getLength());
                file.close();
                mediaPlayer.setVolume(0.10f, 0.10f);
                mediaPlayer.prepare();
            } catch (IOException e) {
                // After a load failure the player is dropped, so playBeepAndVibrate simply skips
                // the sound.
                mediaPlayer = null;
            }
        }
    }

    private void playBeepAndVibrate() {
        if (playBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }
        // vibrate is set back to true on every resume, so each decode vibrates for 200 ms.
        if (vibrate) {
            ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(200);
        }
    }

    /**
     * Clears the flag, the label and the selected states of the flash views, then switches the
     * light off.
     */
    private void turnFlashOff() {
        flashOn = false;
        flashText.setText(getString(R.string.open_flash));
        flashText.setSelected(false);
        flashLayout.setSelected(false);
        flashIcon.setSelected(false);

        CameraManager.get().turnOffFlash();
    }

    /**
     * Mirrors turnFlashOff. Setting the selected state on the text, layout and icon keeps their
     * look in step with flashOn.
     */
    private void turnFlashOn() {
        flashOn = true;
        flashText.setText(getString(R.string.close_flash));
        flashText.setSelected(true);
        flashLayout.setSelected(true);
        flashIcon.setSelected(true);
        CameraManager.get().turnOnFlash();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.flash_image_layout:
                // flashOn alone decides the toggle direction, so it has to match the real light.
                if (flashOn) {
                    turnFlashOff();
                } else {
                    turnFlashOn();
                }
                break;
        }
    }

}
