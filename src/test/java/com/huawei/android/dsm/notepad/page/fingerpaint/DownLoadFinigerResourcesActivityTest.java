package com.huawei.android.dsm.notepad.page.fingerpaint;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Environment;

import com.huawei.android.dsm.notepad.storage.book.BookDbHelper;
import com.huawei.android.dsm.notepad.storage.book.SyncInfoDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** Opening a drawing note whose attachments are all here goes straight to the viewer or the editor. */
@RunWith(RobolectricTestRunner.class)
public class DownLoadFinigerResourcesActivityTest {
    private final long buildTime = System.nanoTime();

    private Application app;

    @Before
    public void downloadedDrawing() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        app = RuntimeEnvironment.getApplication();
        ContentValues book = new ContentValues();
        book.put("type", 4);
        book.put("build_time", buildTime);
        book.put("store_path", "/book_opened");
        int id = BookDbHelper.insertBookWithSync(book, null, app.getContentResolver());
        ContentValues complete = new ContentValues();
        complete.put("is_resources_completed", 1);
        SyncInfoDao.updateByRefIdAndType(id, 1, complete, app.getContentResolver());
    }

    private Intent open(int status) {
        Intent intent = new Intent(app, DownLoadFinigerResourcesActivity.class)
                .putExtra("build_time", buildTime).putExtra("status", status);
        Robolectric.buildActivity(DownLoadFinigerResourcesActivity.class, intent).setup();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void statusPicksViewerOrEditor() {
        Intent viewer = open(0);
        assertEquals(FingerpaintViewActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(buildTime, viewer.getLongExtra("build_time", 0));
        assertEquals(FingerpaintActivity.class.getName(), open(2).getComponent().getClassName());
    }
}
