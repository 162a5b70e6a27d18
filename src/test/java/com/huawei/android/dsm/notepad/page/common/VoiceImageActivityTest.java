package com.huawei.android.dsm.notepad.page.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Environment;

import com.huawei.android.dsm.notepad.NotepadActivity;
import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.page.common.gps.GPSActivity;
import com.huawei.android.dsm.notepad.page.common.gps.GpsAddressDao;
import com.huawei.android.dsm.notepad.storage.book.BookDbHelper;
import com.huawei.android.dsm.notepad.storage.book.DirtyTagStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** Voice+image note as the list's new-note menu starts it: photo and recording, then the details form saves a note the list shows. */
@RunWith(RobolectricTestRunner.class)
public class VoiceImageActivityTest {

    @Test
    public void photoAndVoiceBecomeNote() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // A microphone blocks until its samples arrive.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
                return size;
            }
        });
        RuntimeEnvironment.getApplication().getSharedPreferences("setting", 0).edit().putBoolean("first_enter_voice_note", false).commit();
        NotepadActivity list = Robolectric.buildActivity(NotepadActivity.class,
                new Intent("com.huawei.notepad.dsm.notepad.NewMainActivity.QUICK_EXPERIENCE")).setup().get();
        list.findViewById(R.id.action_create_schedule).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals("com.huawei.android.dsm.notepad.voiceimagebegin", intent.getAction());
        int id = intent.getIntExtra("notebook_id", 0);
        String dir = intent.getStringExtra("store_path");
        VoiceImageActivity activity = Robolectric.buildActivity(VoiceImageActivity.class, intent).setup().get();

        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "beach.jpg");
        new FileOutputStream(photo).write(new byte[] {1, 2, 3});
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("bitmap_path", photo.getPath()));
        // the recording runs until the next step: let its first samples reach the file
        File[] music = null;
        for (int i = 0; i < 100 && (music == null || music.length == 0 || music[0].length() == 0); i++) {
            Thread.sleep(50);
            music = new File(dir, "bgmusic").listFiles();
        }
        activity.findViewById(R.id.next_step_btn).performClick();
        ShadowActivity.IntentForResult info = null;
        for (int i = 0; i < 100 && info == null; i++) {
            waitForJobs();
            info = shadowOf(activity).getNextStartedActivityForResult();
        }
        assertEquals(SetVoiceImageInfoActivity.class.getName(), info.intent.getComponent().getClassName());

        SetVoiceImageInfoActivity form = Robolectric.buildActivity(SetVoiceImageInfoActivity.class, info.intent).setup().get();
        form.titleEdit.setText("Beach day");
        form.labelInput.setText("holiday");
        form.withSomeoneEdit.setText("@Ann ");
        form.findViewById(R.id.select_category).performClick();
        ShadowActivity.IntentForResult category = shadowOf(form).getNextStartedActivityForResult();
        shadowOf(form).receiveResult(category.intent, Activity.RESULT_OK, new Intent().putExtra("folder_id", 7L));
        form.findViewById(R.id.location_btn).performClick();
        ShadowActivity.IntentForResult map = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(GPSActivity.class.getName(), map.intent.getComponent().getClassName());
        shadowOf(form).receiveResult(map.intent, 1, new Intent().putExtra("gps", "Pier 1")
                .putExtra("latitude", "22.5").putExtra("longitude", "114.1"));
        form.locationEdit.setText("Pier 1, north gate");
        form.findViewById(R.id.save_btn).performClick();
        for (int i = 0; i < 100 && !"Beach day".equals(
                BookDbHelper.queryBookById(id, form.getContentResolver()).getAsString("subject")); i++) {
            waitForJobs();
        }
        ContentValues book = BookDbHelper.queryBookById(id, form.getContentResolver());
        assertEquals("Beach day", book.getAsString("subject"));
        assertEquals("/image/beach.jpg", book.getAsString("cover_path"));
        assertTrue(new File(dir + book.getAsString("background_music")).length() > 0);
        assertEquals(7L, (long) book.getAsLong("folder_id"));
        assertEquals(java.util.Arrays.asList("holiday"), DirtyTagStore.getNoteTags(form.getContentResolver(), id));
        assertEquals("Pier 1, north gate", GpsAddressDao.findByBookId(id, form.getContentResolver()).getAsString("address"));
        assertTrue(new File(dir + "/image/beach.jpg").exists());
        // The notes list, opened afresh, lists it.
        NotepadActivity reopened = Robolectric.buildActivity(NotepadActivity.class,
                new Intent("com.huawei.notepad.dsm.notepad.NewMainActivity.QUICK_EXPERIENCE")).setup().get();
        boolean listed = false;
        for (int i = 0; i < 40 && !listed; i++) {
            waitForJobs();
            android.widget.ListAdapter shown = ((android.widget.ListView) reopened.findViewById(R.id.listview)).getAdapter();
            for (int j = 0; j < shown.getCount(); j++) {
                listed |= shown.getItem(j) instanceof ContentValues
                        && "Beach day".equals(((ContentValues) shown.getItem(j)).getAsString("subject"));
            }
        }
        assertTrue(listed);
        // The page shows the picture and, with it, the people who were there.
        File page = new File(dir, "page_xml").listFiles()[0];
        assertTrue(new String(java.nio.file.Files.readAllBytes(page.toPath()), "UTF-8").contains("@Ann"));
    }

    @Test
    @Config(shadows = RecordActivityTest.NoSampleRateAudioRecord.class)
    public void phoneWithoutTheSampleRateSaysNoRecordingBegan() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        RuntimeEnvironment.getApplication().getSharedPreferences("setting", 0).edit().putBoolean("first_enter_voice_note", false).commit();
        NotepadActivity list = Robolectric.buildActivity(NotepadActivity.class,
                new Intent("com.huawei.notepad.dsm.notepad.NewMainActivity.QUICK_EXPERIENCE")).setup().get();
        list.findViewById(R.id.action_create_schedule).performClick();
        Robolectric.buildActivity(VoiceImageActivity.class, shadowOf(list).getNextStartedActivity()).setup();

        assertFalse(ShadowToast.showedToast(RuntimeEnvironment.getApplication().getString(R.string.record_begin_toast)));
    }

    private static void waitForJobs() throws InterruptedException {
        ShadowLooper.idleMainLooper();
        Thread.sleep(50);
        ShadowLooper.idleMainLooper();
    }
}
