/*
 * Builds whatever activity the package's launch intent names and runs it through setup to a
 * resumed, laid-out state. It then draws the decor view into a bitmap and writes that bitmap as a
 * PNG under target. The launcher class is looked up by name, so the test follows the manifest.
 */
package brarazo.myphotodialer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Starts the app in its host: the launcher activity that the manifest names is built as Android
 * builds it, and its screen is drawn to target/start-screen.png. Run it with the README's command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws IOException {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = Robolectric.buildActivity(classOf(launch), launch).setup().get();
        View root = screen.getWindow().getDecorView();
        // The qualifiers give a 360 by 640 dp screen at xhdpi, two pixels per dp, so a full-width
        // decor view is 720 pixels wide.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // The path is relative to the working directory, so a target folder must exist there.
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Start screen drawn to target/start-screen.png");
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent launch) {
        try {
            // The intent names the class only as a string, so the cast is unchecked; a missing
            // class becomes an unchecked exception that fails the test.
            return (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
