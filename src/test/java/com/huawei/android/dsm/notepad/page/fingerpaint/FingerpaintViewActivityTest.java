package com.huawei.android.dsm.notepad.page.fingerpaint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.manager.fingerpaint.FileManager;
import com.huawei.android.dsm.notepad.storage.book.BookDbHelper;
import com.flagstone.transform.Movie;
import com.flagstone.transform.MovieTag;
import com.flagstone.transform.ShowFrame;
import com.flagstone.transform.image.ImageTag;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** The drawing viewer as the list opens it: a slideshow of the page images. */
@RunWith(RobolectricTestRunner.class)
public class FingerpaintViewActivityTest {
    private final long buildTime = System.nanoTime();

    private int bookId;

    @Before
    public void drawingWithTwoPages() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File store = new File(FileManager.createBookDir());
        File thumbnails = new File(store, "page_thumbnail");
        thumbnails.mkdirs();
        for (String name : new String[] {"a.png", "b.png"}) {
            Bitmap page = Bitmap.createBitmap(48, 80, Bitmap.Config.ARGB_8888);
            page.eraseColor(Color.BLUE);
            FileOutputStream out = new FileOutputStream(new File(thumbnails, name));
            page.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        }
        ContentValues book = new ContentValues();
        book.put("type", 4);
        book.put("subject", "Sketch");
        book.put("build_time", buildTime);
        book.put("store_path", store.getAbsolutePath());
        bookId = BookDbHelper.insertBookWithSync(book, null, RuntimeEnvironment.getApplication().getContentResolver());
    }

    private Intent listIntent() {
        return new Intent(RuntimeEnvironment.getApplication(), FingerpaintViewActivity.class)
                .putExtra("build_time", buildTime);
    }

    @Test
    public void pagesPlayAsSlideshowAndFlipOnTheButtons() {
        FingerpaintViewActivity activity = Robolectric.buildActivity(FingerpaintViewActivity.class, listIntent())
                .setup().get();
        ListeningViewFlipper flipper = (ListeningViewFlipper) activity.findViewById(R.id.view_flipper);
        assertEquals(2, flipper.getChildCount());
        assertTrue(flipper.isFlipping());

        SlideController controller = (SlideController) activity.findViewById(R.id.slide_controller);
        controller.findViewById(R.id.pause).performClick();
        assertFalse(flipper.isFlipping());
        controller.findViewById(R.id.next).performClick();
        assertEquals(1, flipper.getDisplayedChild());
        controller.findViewById(R.id.previous).performClick();
        assertEquals(0, flipper.getDisplayedChild());
    }

    @Test
    public void saveAsImageAndFlashWriteThePages() throws Exception {
        FingerpaintViewActivity activity = Robolectric.buildActivity(FingerpaintViewActivity.class, listIntent())
                .setup().get();
        File saveDir = new File(Environment.getExternalStorageDirectory(), "notepad/save_as");

        File image = saveAs(activity, saveDir, R.id.save_as_img);
        assertTrue(image.getName().endsWith(".jpg"));
        // the two 48x80 pages are stacked, at whatever width they are scaled to
        Bitmap merged = BitmapFactory.decodeFile(image.getPath());
        assertEquals(2, Math.round(merged.getHeight() * 48f / (merged.getWidth() * 80f)));

        Movie movie = new Movie();
        movie.decodeFromFile(saveAs(activity, saveDir, R.id.save_as_flash));
        int images = 0;
        int frames = 0;
        for (MovieTag tag : movie.getObjects()) {
            images += tag instanceof ImageTag ? 1 : 0;
            frames += tag instanceof ShowFrame ? 1 : 0;
        }
        assertEquals(2, images);
        assertEquals(2, frames);
    }

    private static File saveAs(FingerpaintViewActivity activity, File saveDir, int button) throws Exception {
        for (File old : saveDir.exists() ? saveDir.listFiles() : new File[0]) {
            old.delete();
        }
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.common_menu_save_as));
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        for (int i = 0; i < 100 && (saveDir.list() == null || saveDir.list().length == 0); i++) {
            Thread.sleep(50);
        }
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        return saveDir.listFiles()[0];
    }

    @Test
    public void trashViewerReportsDeleteAndRestore() {
        FingerpaintViewActivity activity = Robolectric.buildActivity(FingerpaintViewActivity.class,
                listIntent().putExtra("TrashFlag", true)).setup().get();
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.trash_menu_restore));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_btn).performClick();
        assertEquals(17, shadowOf(activity).getResultCode());
        assertEquals(bookId, shadowOf(activity).getResultIntent().getIntExtra("_id", 0));
        assertTrue(activity.isFinishing());
    }
}
