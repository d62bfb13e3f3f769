/*
 * Tests that PlaybackActivity shows a camera's time range and reports the failed stream. The test
 * passes the extras url, cameraTime (a string of seconds), startTime and endTime in milliseconds.
 * It then checks that the seek bar spans the range widened by cameraTime on each side. It also
 * checks that the URL is shown in the edit box. After one simulated second the selected window
 * must show the failure hint with error code -2.
 */
package com.hikvision.open.app.ui.playback;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import com.hikvision.open.app.ui.preview.PlayWindowView;
import com.hikvision.open.app.widget.window.WindowGroup;

import hik.sdk.demo.R;

/** An order line's camera played back over its time range, padded by cameraTime seconds. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackActivityTest {

    @Test
    public void showsTheOrderRangeAndReportsThatNoStreamPlays() throws Exception {
        // The range is exactly 60 s long, so the expected bar length is easy to trace.
        long start = 1688443200000L, end = start + 60_000L;
        // The extras LookCameraRecorderHelper.clickCamera puts.
        Intent intent = new Intent().putExtra("url", "rtsp://127.0.0.1:554/playback/camera1")
                .putExtra("cameraTime", "3").putExtra("startTime", start).putExtra("endTime", end);
        ActivityController<PlaybackActivity> controller = Robolectric.buildActivity(PlaybackActivity.class, intent);
        controller.get().setTheme(R.style.Theme_AppCompat_Light_NoActionBar);
        PlaybackActivity activity = controller.setup().get();

        MySeekBar timeBar = activity.findViewById(R.id.timeBarView);
        // The formatter uses the JVM default time zone, so the expected labels match only if the
        // bar formats in that same zone.
        SimpleDateFormat hms = new SimpleDateFormat("HH:mm:ss");
        // cameraTime "3" becomes 3000 ms of padding, so the bar starts 3 s before startTime and
        // ends 3 s after endTime.
        assertEquals(hms.format(new Date(start - 3000)), timeBar.startTime);
        assertEquals(hms.format(new Date(end + 3000)), timeBar.endTime);
        // The bar's maximum is in milliseconds: 60,000 + 2 × 3,000 = 66,000.
        assertEquals(66_000, timeBar.getMax());
        assertEquals("rtsp://127.0.0.1:554/playback/camera1",
                ((EditText) activity.findViewById(R.id.playbackUrlEdit)).getText().toString());

        // Playback starts a second later; the player stand-in answers that no stream plays.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        PlayWindowView window = ((WindowGroup) activity.findViewById(R.id.windowGroup))
                .getWindowGroupAdapter().getCurrentWindowItem();
        TextView hint = window.findViewById(R.id.hintText);
        // Same polling as elsewhere in these tests: up to 500 × 10 ms, running posted main-thread
        // work after each sleep, until the hint shows.
        for (int i = 0; i < 500 && hint.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("播放失败，错误码：-2", hint.getText().toString());
        // After the failed start, isPaused() returns -1.
        assertEquals(-1, ((PlaybackControlView) activity.findViewById(R.id.playbackControlView)).isPaused());
    }
}
