package com.huawei.android.dsm.notepad.page.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.Button;
import android.widget.TextView;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.manager.fingerpaint.FileManager;
import com.huawei.android.dsm.notepad.page.common.picture.ImagesViewActivity;
import com.huawei.android.dsm.notepad.page.gif.CustomImageView;
import com.huawei.android.dsm.notepad.storage.book.BookDbHelper;
import com.huawei.android.dsm.notepad.storage.book.CommonDbHelper;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The note viewer: a saved note reopens read-only; in trash mode it offers and answers delete and restore only. */
@RunWith(RobolectricTestRunner.class)
public class CommonViewActivityTest {
    private ContentValues book;

    @Before
    public void savedNote() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        long now = System.currentTimeMillis();
        ContentValues values = new ContentValues();
        values.put("build_time", now);
        values.put("modify_time", now + 1);
        values.put("description", "milk and bread");
        values.put("subject", "Shopping");
        values.put("store_path", FileManager.createBookDir());
        values.put("type", 0);
        int id = BookDbHelper.insertBookWithSync(values, null, RuntimeEnvironment.getApplication().getContentResolver());
        ContentValues note = new ContentValues();
        note.put("bookid", id);
        note.put("title", "Shopping");
        note.put("content", "milk and bread");
        note.put("path", values.getAsString("store_path"));
        CommonDbHelper.insertNote(note, RuntimeEnvironment.getApplication().getContentResolver());
        book = BookDbHelper.queryBookById(id, RuntimeEnvironment.getApplication().getContentResolver());
    }

    /** The intent the trash list sends (and, without TrashFlag, the notes list). */
    private Intent viewIntent(boolean trash) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonViewActivity.class);
        intent.putExtra("notebook_id", book.getAsInteger("_id"));
        intent.putExtra("store_path", book.getAsString("store_path"));
        intent.putExtra("cover_path", book.getAsString("cover_path"));
        intent.putExtra("build_time", book.getAsLong("build_time"));
        intent.putExtra("TrashFlag", trash);
        intent.putExtra("status", 0);
        return intent;
    }

    @Test
    public void reopensSavedNote() {
        CommonViewActivity viewer = Robolectric.buildActivity(CommonViewActivity.class, viewIntent(false)).setup().get();
        assertEquals("Shopping", ((TextView) viewer.findViewById(R.id.title_tv)).getText().toString());
        assertTrue(viewer.mCommonContent.contains("milk and bread"));
    }

    @Test
    public void photoNoteOpensItsPictureAndPlaysItsRecording() throws Exception {
        String dir = book.getAsString("store_path");
        new File(dir, "image").mkdirs();
        new File(dir, "record").mkdirs();
        FileOutputStream png = new FileOutputStream(new File(dir, "image/p.png"));
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        png.close();
        new FileOutputStream(new File(dir, "record/m.mp3")).write(new byte[] {1, 2, 3});
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(dir + "/record/m.mp3"), new ShadowMediaPlayer.MediaInfo(1000, 0));
        ContentValues note = new ContentValues();
        note.put("content", "view<img src=\"/image/p.png\"></img>"
                + "<audio src=\"/record/m.mp3\" type=\"audio/mpeg\" name=\"memo\"></audio>");
        note.put("image_path", "/image/p.png|");
        CommonDbHelper.updateNoteByBookId(note, RuntimeEnvironment.getApplication().getContentResolver(), book.getAsInteger("_id"));
        CommonViewActivity viewer = Robolectric.buildActivity(CommonViewActivity.class, viewIntent(false)).setup().get();

        Button play = (Button) viewer.findViewById(R.id.play_btn);
        assertEquals("memo", ((TextView) viewer.findViewById(R.id.media_name)).getText().toString());
        play.performClick();
        assertEquals(viewer.getString(R.string.record_btn_stop), play.getText().toString());

        for (int i = 0; i < viewer.mContentLayout.getChildCount(); i++) {
            if (viewer.mContentLayout.getChildAt(i) instanceof CustomImageView) {
                viewer.mContentLayout.getChildAt(i).performClick();
            }
        }
        Intent open = shadowOf(viewer).getNextStartedActivity();
        assertEquals(dir + "/image/p.png", open.getStringExtra("ImagePath"));
        assertFalse(Robolectric.buildActivity(ImagesViewActivity.class, open).setup().get().isFinishing());
    }

    private CommonViewActivity answerTrashDialog(int menuId) {
        CommonViewActivity viewer = Robolectric.buildActivity(CommonViewActivity.class, viewIntent(true)).setup().get();
        viewer.onOptionsItemSelected(new RoboMenuItem(menuId));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_btn).performClick();
        return viewer;
    }

    @Test
    public void trashRestoreAndDeleteAnswerWithTheirResults() {
        CommonViewActivity trashed = Robolectric.buildActivity(CommonViewActivity.class, viewIntent(true)).setup().get();
        RoboMenu menu = new RoboMenu(trashed);
        trashed.onPrepareOptionsMenu(menu);
        assertEquals(2, menu.size());
        assertEquals(R.id.trash_menu_restore, menu.getItem(0).getItemId());
        assertEquals(R.id.trash_menu_delete, menu.getItem(1).getItemId());

        CommonViewActivity restored = answerTrashDialog(R.id.trash_menu_restore);
        assertEquals(17, shadowOf(restored).getResultCode());
        assertEquals(book.getAsInteger("_id").intValue(), shadowOf(restored).getResultIntent().getIntExtra("_id", 0));

        CommonViewActivity deleted = answerTrashDialog(R.id.trash_menu_delete);
        assertEquals(16, shadowOf(deleted).getResultCode());
    }
}
