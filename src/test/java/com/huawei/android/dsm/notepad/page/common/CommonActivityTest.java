package com.huawei.android.dsm.notepad.page.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.manager.fingerpaint.FileManager;
import com.huawei.android.dsm.notepad.storage.book.BookDbHelper;
import com.huawei.android.dsm.notepad.storage.book.CommonDbHelper;

import android.os.Environment;
import android.os.SystemClock;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The text note editor as the notes list opens it: a new book row, then CommonActivity. */
@RunWith(RobolectricTestRunner.class)
public class CommonActivityTest {

    @Before
    public void sdCardMounted() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** What the list does for "new text note": insert an empty book and open the editor on it. */
    private static Intent newNoteIntent() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        String dir = FileManager.createBookDir();
        long now = System.currentTimeMillis();
        ContentValues values = new ContentValues();
        values.put("build_time", now);
        values.put("modify_time", now);
        values.put("description", "");
        values.put("subject", "");
        values.put("store_path", dir);
        values.put("type", 0);
        values.put("completeFlag", 5);
        int id = BookDbHelper.insertBookWithSync(values, null, context.getContentResolver());
        Intent intent = new Intent(context, CommonActivity.class);
        intent.putExtra("notebook_id", id);
        intent.putExtra("store_path", dir);
        return intent;
    }

    @Test
    public void writeAndSaveTextNote() {
        Intent intent = newNoteIntent();
        int bookId = intent.getIntExtra("notebook_id", 0);
        ActivityController<CommonActivity> controller = Robolectric.buildActivity(CommonActivity.class, intent).setup();
        CommonActivity activity = controller.get();
        ((EditText) activity.findViewById(R.id.common_title_et)).setText("Shopping");
        activity.contentEdit.setText("milk and bread");
        activity.findViewById(R.id.common_save_btn).performClick();

        // The save runs on the progress dialog's worker thread.
        ContentValues content = null;
        for (int i = 0; i < 100 && content == null; i++) {
            ShadowLooper.idleMainLooper();
            SystemClock.sleep(50);
            content = CommonDbHelper.getNoteByBookId(bookId, activity.getContentResolver());
        }
        assertNotNull(content);
        assertEquals("Shopping", content.getAsString("title"));
        assertTrue(content.getAsString("content").contains("milk and bread"));
        assertEquals("Shopping", BookDbHelper.queryBookById(bookId, activity.getContentResolver()).getAsString("subject"));
    }

    @Test
    public void backOnEmptyNewNoteDropsIt() {
        Intent intent = newNoteIntent();
        int bookId = intent.getIntExtra("notebook_id", 0);
        CommonActivity activity = Robolectric.buildActivity(CommonActivity.class, intent).setup().get();
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertNull(BookDbHelper.queryBookById(bookId, activity.getContentResolver()));
    }

    @Test
    public void sharedTextBecomesANote() {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setClass(RuntimeEnvironment.getApplication(), CommonActivity.class);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, "from another app");
        CommonActivity activity = Robolectric.buildActivity(CommonActivity.class, send).setup().get();
        assertTrue(activity.contentEdit.getText().toString().contains("from another app"));
        assertNotNull(BookDbHelper.queryBookById(activity.bookId, activity.getContentResolver()));
    }
}
