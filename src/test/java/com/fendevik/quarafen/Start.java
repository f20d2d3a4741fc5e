package com.fendevik.quarafen;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import stubs.server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start here (README: "Start"), not a test: runs the stand-in server, launches the
 * manifest's launcher activity under Robolectric, follows the activities it starts for five
 * seconds of the app's time, prints the texts that the screen shows and saves a screenshot to
 * app/target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        StandInServer server = StandInServer.start(0);
        try {
            // the app reaches its news server at this address (FrontingUtils.getBaseUrl), over the
            // fronting path, which connects to an address over plain HTTP
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                    .putString("base_url", server.baseUrl())
                    .putString("cloud_fronting", "1")
                    .putString("use_ip_address", "1")
                    .commit();
            // a returning user's launch: the first one stops at the welcome until its start is tapped
            RuntimeEnvironment.getApplication().getSharedPreferences("Settings", 0).edit().putBoolean("isFirstLaunch", false).commit();
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            Activity activity = Robolectric.buildActivity(
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
            for (int i = 0; i < 50; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Intent next = shadowOf(activity).getNextStartedActivity();
                if (next != null && next.getComponent() != null) {
                    activity = Robolectric.buildActivity(
                            Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                }
                Thread.sleep(100);
            }
            View root = activity.getWindow().getDecorView();
            System.out.println("Screen: " + activity.getClass().getName());
            print(root);
            Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(shot));
            File file = new File("target/start.png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                shot.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + file.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
