package com.lanvovia.xjmc;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.lanvovia.xjmc.stub.StandInBackend;
import com.lanvovia.xjmc.ui.activity.home.HomeActivity;
import com.lanvovia.xjmc.ui.activity.home.Launch;
import com.service.pushservice.PushSyncManager;
import com.service.pushstub.PushStubServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README): the stand-in backend and push server on loopback, the app's two addresses
 * pointed at them, then the app from the launcher intent until its home screen shows; prints the
 * screen's texts and writes target/start-home.png. Run only by
 * {@code mvn -q test -Dtest=StartApp}; the normal test run leaves it out (its name is no test's).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Rule
    public StandInBackend backend = new StandInBackend();

    @Test
    public void start() throws Exception {
        PushStubServer push = new PushStubServer(new File("stubs/push/messages.txt"));
        PushSyncManager.serverUrl = push.start();
        try {
            HomeActivity home = Launch.home();
            Launch.run(3000);
            View screen = home.getWindow().getDecorView();
            System.out.println("== " + home.getClass().getSimpleName() + ", tab " + home.getSupportFragmentManager().getFragments());
            for (String text : Launch.texts(screen)) {
                System.out.println(text);
            }
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            File png = new File("target/start-home.png");
            png.getParentFile().mkdirs();
            OutputStream out = new FileOutputStream(png);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            System.out.println("== screen written to " + png.getAbsolutePath());
        } finally {
            push.stop();
        }
    }
}
