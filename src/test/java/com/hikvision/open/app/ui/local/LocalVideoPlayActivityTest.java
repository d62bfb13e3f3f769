/*
 * Tests that a local recording which fails to start leaves the player controls off. The activity
 * gets a file path extra and its start image is clicked. The test then reads the PlayResult from
 * LocalPlayViewModel and expects FAILED with error code "98". The pause, capture and sound buttons
 * must stay disabled, and the right time label must stay at "00:00".
 */
package com.hikvision.open.app.ui.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import com.hikvision.hatomplayer.PlayCallback;
import com.hikvision.open.app.model.PlayResult;

import hik.sdk.demo.R;

/** A local recording played through PlayerController; the stand-in library opens no file. */
@RunWith(RobolectricTestRunner.class)
public class LocalVideoPlayActivityTest {

    @Test
    public void controlsStayDisabledWhenTheRecordingDoesNotPlay() {
        // The path is passed under LocalVideoPlayActivity.MEDIA_FILE_PATH, the key the activity
        // reads it from.
        Intent intent = new Intent().putExtra(LocalVideoPlayActivity.MEDIA_FILE_PATH, "/sdcard/record/1.mp4");
        ActivityController<LocalVideoPlayActivity> controller =
                Robolectric.buildActivity(LocalVideoPlayActivity.class, intent);
        controller.get().setTheme(R.style.Theme_AppCompat_Light_NoActionBar);
        LocalVideoPlayActivity activity = controller.setup().get();

        // Clicking startImage starts playback of that path.
        activity.findViewById(R.id.startImage).performClick();
        // A ViewModelProvider on the same activity returns the ViewModel the activity already
        // uses, so this reads the activity's own result.
        PlayResult result = new ViewModelProvider(activity).get(LocalPlayViewModel.class).getPlayResult().getValue();
        assertEquals(PlayCallback.Status.FAILED, result.getStatus());
        assertEquals("98", result.getErrorCode());
        // A failed start must enable none of the controls that need a playing stream.
        assertFalse(activity.findViewById(R.id.pauseButton).isEnabled());
        assertFalse(activity.findViewById(R.id.captureButton).isEnabled());
        assertFalse(activity.findViewById(R.id.soundButton).isEnabled());
        // No duration is known after the failure, so the total time stays at its zero text.
        assertEquals("00:00", ((TextView) activity.findViewById(R.id.rightTimeText)).getText().toString());
    }
}
