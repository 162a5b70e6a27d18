package com.huawei.android.dsm.notepad.page.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.AudioRecord;
import android.os.Environment;
import android.os.SystemClock;
import android.view.View;

import com.huawei.android.dsm.notepad.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

/** The voice recorder: record, stop, name it, and hand the file back to the editor. */
@RunWith(RobolectricTestRunner.class)
public class RecordActivityTest {

    @Test
    public void recordsNamesAndReturnsTheFile() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File dir = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "record");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecordActivity.class);
        intent.putExtra("recordPath", dir.getPath());
        RecordActivity activity = Robolectric.buildActivity(RecordActivity.class, intent).setup().get();

        activity.findViewById(R.id.control_btn).performClick();
        // AudioRecord's stand-in hands out samples as Robolectric's clock moves.
        SystemClock.sleep(300);
        pause(300);
        activity.findViewById(R.id.control_btn).performClick();
        // The writer thread finishes the file, then the name dialog opens.
        for (int i = 0; i < 100 && !(ShadowDialog.getLatestDialog() instanceof RecordNameDialog); i++) {
            SystemClock.sleep(30);
            pause(30);
            ShadowLooper.idleMainLooper();
        }
        RecordNameDialog dialog = (RecordNameDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.ok_btn).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(200, shadowOf(activity).getResultCode());
        String path = shadowOf(activity).getResultIntent().getStringExtra("path");
        assertTrue(path, new File(path).length() > 0);
    }

    @Test
    @Config(shadows = NoSampleRateAudioRecord.class)
    public void phoneWithoutTheSampleRateStartsNoRecording() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File dir = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "record");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecordActivity.class);
        intent.putExtra("recordPath", dir.getPath());
        RecordActivity activity = Robolectric.buildActivity(RecordActivity.class, intent).setup().get();

        activity.findViewById(R.id.control_btn).performClick();

        // The screen stays as it was: no recording view in place of the history list.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.record_lv).getVisibility());
    }

    /** A phone that cannot record at the recorder's sample rate. */
    @Implements(AudioRecord.class)
    public static class NoSampleRateAudioRecord {
        @Implementation
        protected static int getMinBufferSize(int sampleRateInHz, int channelConfig, int audioFormat) {
            return AudioRecord.ERROR_BAD_VALUE;
        }
    }

    /** Real time for the app's worker threads (SystemClock only moves Robolectric's clock). */
    private static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
