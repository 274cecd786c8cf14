package com.lanvovia.xjmc.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.stub.StandInBackend;
import com.lanvovia.xjmc.ui.activity.home.HomeActivity;
import com.lanvovia.xjmc.ui.activity.home.Launch;

import java.io.File;
import java.util.zip.ZipFile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/** The update dialog's APK download, from the dialog the home screen shows, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class UpdateDownloadTest {

    @Rule
    public StandInBackend backend = new StandInBackend();

    /**
     * Returns the first recorded dialog that is still showing, holds a view with viewId, and whose
     * collected texts contain text; returns null when none matches.
     */
    private static Dialog dialogWith(int viewId, String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(viewId) != null && Launch.texts(d.getWindow().getDecorView()).toString().contains(text)) {
                return d;
            }
        }
        return null;
    }

    @Test
    public void theForcedUpdateDownloadsWithPauseAndResumeAndOpensTheInstaller() throws Exception {
        // the device: an SD card with room
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 50000, 50000);
        // this version is below the oldest one the backend still allows
        backend.server().data("app").put("minVersionCode", 2);
        HomeActivity home = Launch.home();

        Dialog forced = dialogWith(R.id.dialog_positive_btn, "新版本"); // the notice may show beside it
        // The forced dialog hides its negative button, so clicking the positive button is the way
        // on.
        assertEquals(View.GONE, forced.findViewById(R.id.dialog_negative_btn).getVisibility());
        forced.findViewById(R.id.dialog_positive_btn).performClick();
        // The empty text matches any text, so the progress dialog is found by its progress bar
        // alone.
        Dialog progress = dialogWith(R.id.dialog_progress, "");
        Button pause = (Button) progress.findViewById(R.id.dialog_positive_btn);
        assertEquals("暂停", pause.getText().toString());

        pause.performClick();
        // After the first click the same button is the resume button, and it keeps that role for
        // the second click below.
        assertEquals("继续下载", pause.getText().toString());
        Launch.run(500);
        // While paused, half a second of looper time must start no activity;
        // getNextStartedActivity also takes the intent off the queue.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        pause.performClick();
        Intent install = null;
        // Runs the looper 50 ms at a time for up to 20 seconds, and stops early at the first
        // started activity.
        for (long end = System.currentTimeMillis() + 20000; install == null && System.currentTimeMillis() < end;) {
            Launch.run(50);
            install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("no installer started", install);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // When the installer starts, the bar reads 100 and the progress dialog is no longer
        // showing.
        assertEquals(100, ((ProgressBar) progress.findViewById(R.id.dialog_progress)).getProgress());
        assertFalse(progress.isShowing());
        // The installer intent's data path is the downloaded file; a zip with an
        // AndroidManifest.xml entry shows that a whole APK was written.
        File apk = new File(install.getData().getPath());
        try (ZipFile zip = new ZipFile(apk)) {
            assertNotNull(zip.getEntry("AndroidManifest.xml"));
        }
    }
}
