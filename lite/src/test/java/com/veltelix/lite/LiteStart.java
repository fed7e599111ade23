/*
 * Robolectric test of the app's start. With the local API server running and the settings marking
 * a set-up parent device, it builds SplashActivity, takes the intent that activity started, builds
 * that screen from it and runs pending main-looper work. It then prints the screen's class and
 * visible texts and draws the window into target/lite-start.png.
 */
package com.veltelix.lite;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltelix.lite.common.entity.DeviceType;
import com.veltelix.lite.common.prefs.AppSettings;
import com.veltelix.lite.common.ui.SplashActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start (README): the seed's parent, signed in against the API server stand-in, launches
 * SplashActivity; the screen it lands on is shown, its visible texts printed and saved as a PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LiteStart {

    @Rule
    public ApiServerRule api = new ApiServerRule();

    @Test
    public void start() throws Exception {
        // Written before SplashActivity is built, so it starts with a parent, initialised device
        // in the settings.
        AppSettings settings = ParentalApplication.getCommonComponent().getSettings();
        settings.setDeviceType(DeviceType.PARENT);
        settings.setInitialized(true);
        settings.save();

        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // If SplashActivity starts nothing, next is null and the test fails here.
        Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, next).setup().get();
        // Lets posted work, such as LiveData deliveries and list layouts, finish before the screen
        // is read.
        shadowOf(Looper.getMainLooper()).idle();

        View root = activity.getWindow().getDecorView();
        System.out.println("Screen: " + screen.getName());
        printShown(root);
        // Sized from the laid-out decor view: w360dp-h640dp at xhdpi (2x) gives about 720 by 1280
        // px, and a zero size would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory; FileOutputStream throws if the target
        // directory does not exist.
        File png = new File("target/lite-start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + png.getAbsolutePath());
    }

    private static void printShown(View view) {
        // Skips views that are hidden, either themselves or through a parent, or that lie fully
        // off screen, along with their children.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printShown(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
