/*
 * Tests that MainActivity's buttons open the preview and playback screens, and what each screen
 * first shows. opened() starts MyApp, builds MainActivity, clicks one button and checks that the
 * recorded Intent names the expected class. It then builds that activity from the same Intent, so
 * its extras reach it as in the app. shownHint() polls a window's hint view until it appears. Both
 * tests expect the hint text with error code -2 in the selected window.
 */
package com.hikvision.open.app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.hikvision.open.app.MyApp;
import com.hikvision.open.app.ui.playback.PlaybackActivity;
import com.hikvision.open.app.ui.preview.PlayWindowView;
import com.hikvision.open.app.ui.preview.PreviewActivity;
import com.hikvision.open.app.widget.window.WindowGroupAdapter;
import com.hikvision.open.app.widget.window.WindowGroup;

import hik.sdk.demo.R;

/** Live preview and playback, opened from the video part's main screen. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void mainScreenOpensPreviewWhoseControlsPlayTheSelectedWindow() throws Exception {
        // The window layout and the play call below act on this activity's WindowGroup, reached
        // through its adapter.
        PreviewActivity preview = opened(R.id.previewButton, PreviewActivity.class);
        WindowGroupAdapter windows = ((WindowGroup) preview.findViewById(R.id.windowGroup)).getWindowGroupAdapter();
        // At first only one window is shown: item 0 is visible and item 1 is GONE.
        assertEquals(View.VISIBLE, windows.getWindowItemStructAllList().get(0).getVisibility());
        assertEquals(View.GONE, windows.getWindowItemStructAllList().get(1).getVisibility());
        preview.findViewById(R.id.modeFourButton).performClick();
        // After the four-window mode click, every item the adapter holds must be visible, not just
        // the first two.
        for (PlayWindowView window : windows.getWindowItemStructAllList()) {
            assertEquals(View.VISIBLE, window.getVisibility());
        }

        ((EditText) preview.findViewById(R.id.previewUrlEdit)).setText("rtsp://127.0.0.1:554/preview/camera1");
        // Preview starts in the current window of the adapter, so the hint is read from that
        // window and not from item 0.
        preview.findViewById(R.id.startPreviewButton).performClick();
        TextView hint = windows.getCurrentWindowItem().findViewById(R.id.hintText);
        assertEquals("播放失败，错误码：-2", shownHint(hint));
    }

    @Test
    public void mainScreenOpensPlaybackWhichReportsThatNoStreamPlays() throws Exception {
        // The playback screen is opened the same way, through its own button on the main screen.
        PlaybackActivity playback = opened(R.id.playbackButton, PlaybackActivity.class);
        // Playback starts a second later; the player stand-in answers that no stream plays.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        // The hint is read only after the looper has advanced, since the current window plays only
        // once the delayed start has run.
        TextView hint = ((WindowGroup) playback.findViewById(R.id.windowGroup)).getWindowGroupAdapter()
                .getCurrentWindowItem().findViewById(R.id.hintText);
        assertEquals("播放失败，错误码：-2", shownHint(hint));
    }

    /** The screen that this button of the video main screen opens, set up as the app starts it. */
    private static <T extends Activity> T opened(int buttonId, Class<T> cls) {
        // As OusiApplication does at start.
        MyApp.Companion.init(RuntimeEnvironment.getApplication());
        // setTheme must come before setup(), because setup() runs onCreate and its AppCompat views
        // need an AppCompat theme.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class);
        main.get().setTheme(R.style.Theme_AppCompat_Light_NoActionBar);
        main.setup().get().findViewById(buttonId).performClick();
        // Robolectric only records the Intent and does not launch the next screen, so the test
        // builds that activity itself below.
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        // If the click started nothing, next is null and this line throws instead of failing the
        // assertion.
        assertEquals(cls.getName(), next.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(cls, next);
        controller.get().setTheme(R.style.Theme_AppCompat_Light_NoActionBar);
        // setup() takes the screen through create, start and resume, as a launch would.
        return controller.setup().get();
    }

    /** The window's hint once the player has shown it (5 s at most). */
    private static String shownHint(TextView hint) throws InterruptedException {
        // Up to 500 rounds of 10 ms give the five-second bound, and the loop stops early once the
        // hint is visible. Real time passes between rounds so that work off the main thread can
        // post its answer, and idle() then runs it.
        for (int i = 0; i < 500 && hint.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The text is returned even if the hint never became visible, so a timeout shows up as a
        // failed text comparison.
        return hint.getText().toString();
    }
}
