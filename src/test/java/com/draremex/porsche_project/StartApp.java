/*
 * Launches the app under Robolectric against StandInServer and reports what ends up on screen, as
 * a command to run rather than a check. The server is started before any test runs. The launcher
 * intent's activity is then built, and up to five further activity starts are followed, with the
 * main looper idled three seconds before each look. The last activity's visible texts are printed,
 * and its decor view is drawn into a PNG.
 */
package com.draremex.porsche_project;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import standin.server.StandInServer;

/**
 * The start command (README), not a test: its name keeps it out of `mvn test`. Starts the server stand-in,
 * then the app from its launcher activity under Robolectric, follows the activities it starts, and prints
 * what the screen shows; the picture goes to target/screenshots/start.png.
 *   mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start(0);     // before the application starts: HttpConstant reads its address then
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    @Test
    public void start() throws Exception {
        // The first activity comes from the package manager's launch intent, as on a device, so
        // the run follows the manifest rather than a fixed class.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> first = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity shown = Robolectric.buildActivity(first, launch).setup().get();
        // At most five hops, so a chain that keeps starting activities still ends; the loop stops
        // early once nothing new was started.
        for (int hops = 0; hops < 5; hops++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            // A start can be recorded on the application or on the activity that made it, so both
            // are checked, the application first.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) next = shadowOf(shown).getNextStartedActivity();
            if (next == null) break;
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, next).setup();
            shown = controller.get();
        }
        // Runs what is still queued on the main looper before the screen is read.
        shadowOf(Looper.getMainLooper()).idle();
        View root = shown.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("[start] screen: " + shown.getClass().getName());
        for (String text : texts) System.out.println("[start]   " + text);
        File out = new File("target/screenshots/start.png");
        out.getParentFile().mkdirs();
        // Each size is raised to at least 1 because createBitmap rejects zero, which a view that
        // was never laid out would report.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("[start] picture: " + out.getAbsolutePath());
    }

    /**
     * Depth-first walk in child order that skips any view not VISIBLE together with everything
     * under it, collecting only non-empty TextView texts.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) texts.add(text.toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectTexts(group.getChildAt(i), texts);
        }
    }
}
