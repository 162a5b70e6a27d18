package com.huawei.android.dsm.notepad.page.gif;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.manager.fingerpaint.FileManager;
import com.huawei.android.dsm.notepad.storage.book.BookDbHelper;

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

    /** Real time for the app's worker threads (SystemClock only moves Robolectric's clock). */
    private static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
