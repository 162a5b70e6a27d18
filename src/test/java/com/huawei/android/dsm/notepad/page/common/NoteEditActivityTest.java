package com.huawei.android.dsm.notepad.page.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Environment;

import com.huawei.android.dsm.notepad.manager.fingerpaint.FileManager;
import com.huawei.android.dsm.notepad.storage.book.BookDbHelper;
import com.huawei.android.dsm.notepad.storage.book.CommonDbHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** Quick capture: a photo taken for a new note becomes the note's text, image file and cover. */
@RunWith(RobolectricTestRunner.class)
public class NoteEditActivityTest {

    @Test
    public void photoBecomesNewNote() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        String dir = FileManager.createBookDir();
        long now = System.currentTimeMillis();
        ContentValues values = new ContentValues();
        values.put("build_time", now);
        values.put("modify_time", now);
        values.put("subject", "");
        values.put("store_path", dir);
        values.put("type", 1);
        int id = BookDbHelper.insertBookWithSync(values, null, RuntimeEnvironment.getApplication().getContentResolver());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NoteEditActivity.class);
        intent.putExtra("noteType", 1);
        intent.putExtra("notebook_id", id);
        intent.putExtra("store_path", dir);
        NoteEditActivity activity = Robolectric.buildActivity(NoteEditActivity.class, intent).setup().get();

        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "snap.jpg");
        new FileOutputStream(photo).write(new byte[] {1, 2, 3});
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK,
                new Intent().putExtra("bitmap_path", photo.getPath()).putExtra("describe", "Lake"));

        ContentValues note = CommonDbHelper.getNoteByBookId(id, activity.getContentResolver());
        assertTrue(note.getAsString("content").contains("Lake"));
        assertTrue(new File(dir + "/image/snap.jpg").exists());
        assertEquals("/image/snap.jpg", BookDbHelper.queryBookById(id, activity.getContentResolver()).getAsString("cover_path"));
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommonActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals("com.huawei.android.dsm.notepad.othertype", editor.getAction());
    }
}
