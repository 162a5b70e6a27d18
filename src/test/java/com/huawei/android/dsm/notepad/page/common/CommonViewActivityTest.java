package com.huawei.android.dsm.notepad.page.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.Button;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.manager.fingerpaint.FileManager;
import com.huawei.android.dsm.notepad.page.common.picture.ImagesViewActivity;
import com.huawei.android.dsm.notepad.page.gif.CustomImageView;
import com.huawei.android.dsm.notepad.page.common.picture.BigImageDialog;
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
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The note viewer: a saved note reopens read-only, takes its flags, saves as an image and opens its photo; in trash mode it offers and answers delete and restore only. */
@RunWith(RobolectricTestRunner.class)
public class CommonViewActivityTest {
    private ContentValues book;

    @Before
    public void savedNote() throws Exception {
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
        note.put("content", "milk and bread<img src=\"/image/list.jpg\"></img>");
        note.put("image_path", "/image/list.jpg|");
        note.put("path", values.getAsString("store_path"));
        new File(values.getAsString("store_path"), "image").mkdirs();
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90,
                new FileOutputStream(values.getAsString("store_path") + "/image/list.jpg"));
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
        ImagesViewActivity images = Robolectric.buildActivity(ImagesViewActivity.class, open).setup().get();
        // a tap on the picture opens its big picture
        View page = images.findViewById(android.R.id.content);
        float x = page.getWidth() / 2f;
        float y = page.getHeight() / 2f;
        page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        Dialog big = ShadowDialog.getLatestDialog();
        assertTrue(big instanceof BigImageDialog && big.isShowing());
        assertEquals("1/1", ((TextView) big.findViewById(R.id.bigpic_position)).getText().toString());
    }

    @Test
    public void aFilmedClipShowsItsFrameOnceTheMediaStoreHasIt() throws Exception {
        String dir = book.getAsString("store_path");
        new File(dir, "video").mkdirs();
        FileOutputStream clip = new FileOutputStream(new File(dir, "video/clip.3gp"));
        clip.write(new byte[64]);
        clip.close();
        ContentValues note = new ContentValues();
        note.put("content", "holiday<video src=\"/video/clip.3gp\" type=\"video/3gpp\" name=\"clip\"></video>");
        CommonDbHelper.updateNoteByBookId(note, RuntimeEnvironment.getApplication().getContentResolver(), book.getAsInteger("_id"));
        CommonViewActivity viewer = Robolectric.buildActivity(CommonViewActivity.class, viewIntent(false)).setup().get();
        // no frame can be read from the clip yet: the camera icon stands in
        ImageView video = (ImageView) viewer.findViewById(R.id.video_img);
        assertTrue(shadowOf(((BitmapDrawable) video.getDrawable()).getBitmap()).getDescription().contains("adv_camera_icon"));

        // the media store has the clip now, and its frame can be read
        String path = dir + "/video/clip.3gp";
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "64");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "48");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "1000");
        ShadowMediaMetadataRetriever.addFrame(path, 500000, Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888));
        viewer.getContentResolver().notifyChange(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null);
        shadowOf(Looper.getMainLooper()).idle();
        video = (ImageView) viewer.findViewById(R.id.video_img);
        assertFalse(shadowOf(((BitmapDrawable) video.getDrawable()).getBitmap()).getDescription().contains("adv_camera_icon"));
    }

    @Test
    public void aDiagonalDragOnThePictureOpensNoBigPicture() {
        CommonViewActivity viewer = Robolectric.buildActivity(CommonViewActivity.class, viewIntent(false)).setup().get();
        for (int i = 0; i < viewer.mContentLayout.getChildCount(); i++) {
            if (viewer.mContentLayout.getChildAt(i) instanceof CustomImageView) {
                viewer.mContentLayout.getChildAt(i).performClick();
            }
        }
        Intent open = shadowOf(viewer).getNextStartedActivity();
        ImagesViewActivity images = Robolectric.buildActivity(ImagesViewActivity.class, open).setup().get();
        View page = images.findViewById(android.R.id.content);
        float x = page.getWidth() / 2f;
        float y = page.getHeight() / 2f;
        page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(0, 5, MotionEvent.ACTION_MOVE, x + 100, y - 100, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x + 100, y - 100, 0));
        assertFalse(ShadowDialog.getLatestDialog() instanceof BigImageDialog);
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

    /** Picks a choice in the dialog the menu item opens and saves it. */
    private static void choose(android.app.Activity screen, int menuItem, int choice) {
        screen.onOptionsItemSelected(new RoboMenuItem(menuItem));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(choice).performClick();
        dialog.findViewById(R.id.dialog_positive_btn).performClick();
    }

    @Test
    public void importanceAndCompleteSetInTheViewerAndTheEditorChangeTheNote() {
        CommonViewActivity viewer = Robolectric.buildActivity(CommonViewActivity.class, viewIntent(false)).setup().get();
        choose(viewer, R.id.common_menu_important, R.id.very_important_rb);
        choose(viewer, R.id.common_menu_complete, R.id.complete_rb);
        ContentValues row = BookDbHelper.queryBookById(book.getAsInteger("_id"), viewer.getContentResolver());
        assertEquals(3, row.getAsInteger("importantFlag").intValue());
        assertEquals(4, row.getAsInteger("completeFlag").intValue());
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.common_complete_iv).getVisibility());

        Intent edit = new Intent(viewer, CommonActivity.class).putExtra("notebook_id", book.getAsInteger("_id"))
                .putExtra("store_path", book.getAsString("store_path"));
        CommonActivity editor = Robolectric.buildActivity(CommonActivity.class, edit).setup().get();
        choose(editor, R.id.common_menu_important, R.id.important_rb);
        choose(editor, R.id.common_menu_complete, R.id.uncomplete_rb);
        row = BookDbHelper.queryBookById(book.getAsInteger("_id"), viewer.getContentResolver());
        assertEquals(2, row.getAsInteger("importantFlag").intValue());
        assertEquals(5, row.getAsInteger("completeFlag").intValue());
    }

    @Test
    public void saveAsImageWritesThePage() {
        CommonViewActivity viewer = Robolectric.buildActivity(CommonViewActivity.class, viewIntent(false)).setup().get();
        viewer.onOptionsItemSelected(new RoboMenuItem(R.id.common_menu_save_as));
        ShadowDialog.getLatestDialog().findViewById(R.id.save_as_img).performClick();
        File[] saved = new File(Environment.getExternalStorageDirectory(), "notepad/save_as").listFiles();
        assertEquals(1, saved.length);
        Bitmap page = BitmapFactory.decodeFile(saved[0].getPath());
        assertTrue(page.getWidth() > 0 && page.getHeight() > 0);
    }
}
