/*
 * Starts the local server through StandInRun, builds the app's launcher activity on a 360×640 dp
 * xhdpi screen, prints the visible texts of its window and of any dialog still showing, and saves
 * the drawn window as a PNG. The one test uses the server across all these steps and stops it in a
 * finally block, and collect walks each view tree depth first to fill the printed list.
 */
package com.evtenix.ousicanteen;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

/**
 * The start command (README): starts the backend stand-in, points the app's server setting at it,
 * launches the manifest's launcher activity, prints the texts of the first screen and writes a PNG
 * of it (-Dstart.png, default target/start/first-screen.png). Run alone:
 * mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        StandInServer server = StandInRun.start();
        try {
            // getLaunchIntentForPackage returns null when no manifest activity has the launcher
            // category, which the next assertion reports.
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            assertNotNull("the manifest names no launcher activity", launch);
            Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() takes the activity through create, start, resume and visible, so its views
            // are attached and laid out before they are read.
            Activity first = Robolectric.buildActivity(launcher, launch).setup().get();
            // The condition is always true, so this returns at waitFor's first check.
            StandInRun.waitFor("the first screen", () -> true);

            System.out.println("stand-in: " + server.baseUrl() + " (server setting custom_url)");
            System.out.println("first screen: " + launcher.getName());
            List<String> texts = new ArrayList<>();
            collect(first.getWindow().getDecorView(), texts);
            // getShownDialogs also lists dialogs that were shown and later dismissed, hence the
            // isShowing check; dialog texts follow those of the activity window.
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing()) {
                    collect(dialog.getWindow().getDecorView(), texts);
                }
            }
            for (String text : texts) {
                System.out.println("  " + text);
            }

            View decor = first.getWindow().getDecorView();
            // The bitmap takes the laid-out decor size, and createBitmap throws if either side is
            // zero; at xhdpi one dp is 2 px, so a full 360×640 dp window would be 720×1280.
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            File png = new File(System.getProperty("start.png", "target/start/first-screen.png"));
            // getAbsoluteFile comes first because a bare relative name such as first-screen.png
            // has a null parent.
            png.getAbsoluteFile().getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: " + png.getAbsolutePath());
            // Checked only after the PNG is written, so a screen with no texts still leaves its
            // picture.
            assertTrue(texts.size() > 0);
        } finally {
            // Stops the server even when a step or assertion throws.
            server.stop();
        }
    }

    /** The texts (or hints of empty fields) of the shown views, in screen order. */
    private static void collect(View view, List<String> texts) {
        // A view that is INVISIBLE or GONE is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            // Shown text wins; an empty field falls back to its hint in brackets, so a hint Name
            // gives [Name], and with no hint the empty string is dropped below.
            String text = tv.getText().length() > 0 ? tv.getText().toString()
                    : tv.getHint() == null ? "" : "[" + tv.getHint() + "]";
            if (!text.trim().isEmpty()) {
                // Newlines become spaces so each entry prints on one line.
                texts.add(text.replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
