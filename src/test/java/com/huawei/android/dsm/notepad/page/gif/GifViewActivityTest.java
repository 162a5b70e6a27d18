package com.huawei.android.dsm.notepad.page.gif;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.manager.fingerpaint.FileManager;
import com.huawei.android.dsm.notepad.resource.ResourceSyncManager;
import com.huawei.android.dsm.notepad.storage.book.BookDbHelper;
import com.huawei.android.dsm.notepad.storage.book.ResourceDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/** A GIF note opened from the list decodes its image and steps through the frames. */
@RunWith(RobolectricTestRunner.class)
public class GifViewActivityTest {
    /** 1x1, two frames (black, white), 100 ms each. */
    private static final int[] TWO_FRAMES = {
        'G', 'I', 'F', '8', '9', 'a', 1, 0, 1, 0, 0x80, 0, 0, 0, 0, 0, 0xFF, 0xFF, 0xFF,
        0x21, 0xF9, 4, 0, 10, 0, 0, 0, 0x2C, 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 0x44, 0x01, 0,
        0x21, 0xF9, 4, 0, 10, 0, 0, 0, 0x2C, 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 0x4C, 0x01, 0,
        0x3B};

    @Test
    public void gifNotePlaysItsFrames() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        String dir = FileManager.createBookDir();
        new File(dir + "/image").mkdirs();
        FileOutputStream out = new FileOutputStream(dir + "/image/anim.gif");
        for (int b : TWO_FRAMES) {
            out.write(b);
        }
        out.close();
        long now = System.currentTimeMillis();
        ContentValues values = new ContentValues();
        values.put("build_time", now);
        values.put("modify_time", now);
        values.put("subject", "Dance");
        values.put("store_path", dir);
        values.put("cover_path", "/image/anim.gif");
        values.put("type", 8);
        BookDbHelper.insertBookWithSync(values, null, RuntimeEnvironment.getApplication().getContentResolver());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GifViewActivity.class);
        intent.putExtra("build_time", now);
        intent.putExtra("subject", "Dance");
        GifViewActivity activity = Robolectric.buildActivity(GifViewActivity.class, intent).setup().get();
        GifView view = (GifView) activity.findViewById(R.id.gif_view);

        for (int i = 0; i < 100 && (view.decoder == null || view.frameIndex != 0); i++) {
            pause(20);
        }
        assertNotNull(view.decoder);
        assertEquals(2, view.decoder.getFrameCount());
        if (view.currentBitmap == null) {
            view.currentBitmap = view.decoder.getFrame(0);
        }
        view.draw(new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)));
        ShadowLooper.idleMainLooper(150, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(1, view.frameIndex);
    }

    @Test
    public void syncedGifNoteWaitsWhileTheFullSyncDownloadsIt() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        String guid = "9f8e7d6c5b4a39281706f5e4d3c2b1a0";
        String dir = FileManager.createBookDir();
        long now = System.currentTimeMillis();
        ContentValues values = new ContentValues();
        values.put("build_time", now);
        values.put("modify_time", now);
        values.put("subject", "Synced dance");
        values.put("store_path", dir);
        values.put("cover_path", "/image/anim.gif");
        values.put("type", 8);
        // came down from the server, its file not yet
        ContentValues sync = new ContentValues();
        sync.put("type", 1);
        sync.put("guid", guid);
        sync.put("usn", 1);
        sync.put("dirty", 0);
        sync.put("is_resources_completed", 0);
        int id = BookDbHelper.insertBookWithSync(values, sync, RuntimeEnvironment.getApplication().getContentResolver());
        ContentValues resource = new ContentValues();
        resource.put("parent_id", id);
        resource.put("type", 1);
        resource.put("sync_state", 2);
        resource.put("active", 1);
        resource.put("dirty", 0);
        resource.put("guid", "0f1e2d3c4b5a69788796a5b4c3d2e1f0");
        resource.put("filename", "anim.gif");
        resource.put("filepath", "/image/anim.gif");
        resource.put("mime", "image/gif");
        resource.put("size", (long) TWO_FRAMES.length);
        ResourceDao.insertResource(RuntimeEnvironment.getApplication().getContentResolver(), resource);
        ResourceSyncManager.getInstance().addDownloading(guid);
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), GifViewActivity.class);
            intent.putExtra("build_time", now);
            GifViewActivity activity = Robolectric.buildActivity(GifViewActivity.class, intent).setup().get();
            for (int i = 0; i < 75; i++) {
                pause(20);
                ShadowLooper.idleMainLooper();
            }
            assertTrue(activity.progressDialog.isShowing());

            // the full sync brings the file and ends
            new File(dir + "/image").mkdirs();
            FileOutputStream out = new FileOutputStream(dir + "/image/anim.gif");
            for (int b : TWO_FRAMES) {
                out.write(b);
            }
            out.close();
            ResourceSyncManager.getInstance().removeDownloading(guid);
            GifView view = (GifView) activity.findViewById(R.id.gif_view);
            for (int i = 0; i < 150 && view.decoder == null; i++) {
                pause(20);
                ShadowLooper.idleMainLooper();
            }
            assertNotNull(view.decoder);
        } finally {
            ResourceSyncManager.getInstance().removeDownloading(guid);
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
