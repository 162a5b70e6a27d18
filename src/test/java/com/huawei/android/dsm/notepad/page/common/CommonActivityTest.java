package com.huawei.android.dsm.notepad.page.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import org.robolectric.RuntimeEnvironment;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.manager.fingerpaint.FileManager;
import com.huawei.android.dsm.notepad.page.common.gps.GpsAddressDao;
import com.huawei.android.dsm.notepad.page.common.picture.ImageHandleActivity;
import com.huawei.android.dsm.notepad.storage.book.BookDbHelper;
import com.huawei.android.dsm.notepad.storage.book.CommonDbHelper;
import com.huawei.android.dsm.notepad.storage.book.DirtyTagStore;
import com.huawei.android.dsm.notepad.util.UserInfoUtil;
import com.huawei.android.dsm.notepad.util.face.layout.FaceLayoutItem;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stubserver.AssetServer;
import stubserver.StandInServer;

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
    public void writeAndSaveNoteWithPhotoAndRecording() throws Exception {
        Intent intent = newNoteIntent();
        int bookId = intent.getIntExtra("notebook_id", 0);
        CommonActivity activity = Robolectric.buildActivity(CommonActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.common_title_et)).setText("Shopping");
        activity.contentEdit.setText("milk and bread");

        // Recording: the editor opens the recorder, which returns its file with result 200.
        File record = new File(RuntimeEnvironment.getApplication().getCacheDir(), "memo.mp3");
        new FileOutputStream(record).write(new byte[] {1, 2, 3});
        activity.findViewById(R.id.common_choose_record).performClick();
        ShadowActivity.IntentForResult recorder = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(RecordActivity.class.getName(), recorder.intent.getComponent().getClassName());
        shadowOf(activity).receiveResult(recorder.intent, 200,
                new Intent().putExtra("path", record.getPath()).putExtra("name", "memo"));
        waitForJobs();

        // Photo: the photo screen opens the picker, shows its picture and returns it on "use".
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, new FileOutputStream(photo));
        activity.findViewById(R.id.common_insert_photo).performClick();
        ShadowActivity.IntentForResult photoScreen = shadowOf(activity).getNextStartedActivityForResult();
        ImageHandleActivity handle = Robolectric.buildActivity(ImageHandleActivity.class, photoScreen.intent).setup().get();
        ShadowActivity.IntentForResult picker = shadowOf(handle).getNextStartedActivityForResult();
        shadowOf(handle).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        handle.findViewById(R.id.imagehandle_bt_use).performClick();
        assertTrue(handle.isFinishing());
        shadowOf(activity).receiveResult(photoScreen.intent, shadowOf(handle).getResultCode(), shadowOf(handle).getResultIntent());

        activity.findViewById(R.id.common_save_btn).performClick();
        for (int i = 0; i < 100 && !"Shopping".equals(
                BookDbHelper.queryBookById(bookId, activity.getContentResolver()).getAsString("subject")); i++) {
            waitForJobs();
        }
        ContentValues content = CommonDbHelper.getNoteByBookId(bookId, activity.getContentResolver());
        assertNotNull(content);
        assertEquals("Shopping", content.getAsString("title"));
        String text = content.getAsString("content");
        assertTrue(text, text.contains("milk and bread"));
        assertTrue(text, text.contains("memo"));
        assertTrue(text, text.contains("/image/"));
        // The photo was copied into the note's own image folder.
        File[] images = new File(intent.getStringExtra("store_path"), "image").listFiles();
        assertTrue(images != null && images.length == 1);
        assertEquals("Shopping", BookDbHelper.queryBookById(bookId, activity.getContentResolver()).getAsString("subject"));
    }

    @Test
    public void aTappedEmoticonGoesIntoTheText() throws Exception {
        // the face button fetches the emoticon pack from the asset server, then shows its faces.
        // The pack goes under the storage root the app fixed when this run began; the face table
        // reads the current one, which Robolectric changes from test to test.
        ShadowEnvironment.setExternalStorageDirectory(new File(UserInfoUtil.storageRoot).toPath());
        AssetServer.register(StandInServer.start());
        try {
            CommonActivity activity = Robolectric.buildActivity(CommonActivity.class, newNoteIntent()).setup().get();
            activity.findViewById(R.id.common_insert_face).performClick();
            GridView faces = (GridView) activity.faceLayout.findViewById(R.id.gridview);
            for (int i = 0; i < 100 && (faces.getAdapter() == null || faces.getAdapter().getCount() < 2); i++) {
                waitForJobs();
            }
            assertEquals(2, faces.getAdapter().getCount());
            View face = faces.getAdapter().getView(0, null, faces);
            face.performClick();
            assertEquals(((FaceLayoutItem) face.getTag()).getFaceText(), activity.contentEdit.getText().toString());
        } finally {
            StandInServer.stop();
        }
    }

    private static void waitForJobs() {
        ShadowLooper.idleMainLooper();
        pause(50);
        ShadowLooper.idleMainLooper();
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

    /** A saved note with a photo and a place, opened for editing as its viewer's edit button does. */
    private static CommonActivity openPhotoNote(String body) throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        Intent intent = newNoteIntent();
        int id = intent.getIntExtra("notebook_id", 0);
        String dir = intent.getStringExtra("store_path");
        new File(dir, "image").mkdirs();
        FileOutputStream png = new FileOutputStream(new File(dir, "image/p.png"));
        android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        png.close();
        ContentValues note = new ContentValues();
        note.put("bookid", id);
        note.put("title", "Trip");
        note.put("content", body);
        CommonDbHelper.insertNote(note, context.getContentResolver());
        ContentValues touched = new ContentValues();
        touched.put("modify_time", System.currentTimeMillis() + 1000);
        BookDbHelper.updateBook(id, touched, context.getContentResolver());
        ContentValues place = new ContentValues();
        place.put("bookId", id);
        place.put("Latitude", "48.85");
        place.put("mLongitude", "2.35");
        place.put("address", "Harbour");
        GpsAddressDao.insertAddress(place, context.getContentResolver());
        return Robolectric.buildActivity(CommonActivity.class, intent).setup().get();
    }

    @Test
    public void photoNoteReopensWithItsPictureAndSavesUnchangedKeepingItsPlace() throws Exception {
        String body = "view<img src=\"/image/p.png\"></img>";
        CommonActivity activity = openPhotoNote(body);
        assertTrue(activity.contentEdit.getText().toString().startsWith("view"));
        assertEquals(1, activity.contentEdit.getText().getSpans(0, activity.contentEdit.length(),
                android.text.style.ImageSpan.class).length);
        activity.findViewById(R.id.common_save_btn).performClick();
        waitForJobs();
        assertEquals(body, CommonDbHelper.getNoteByBookId(activity.bookId, activity.getContentResolver())
                .getAsString("content"));
        assertEquals("/image/p.png", BookDbHelper.queryBookById(activity.bookId, activity.getContentResolver())
                .getAsString("cover_path"));
        assertNotNull(GpsAddressDao.findByBookId(activity.bookId, activity.getContentResolver()));
    }

    @Test
    public void aTagLeftTypedInTheFieldIsSavedTrimmedOnConfirm() throws Exception {
        CommonActivity activity = openPhotoNote("tagged");
        activity.getSharedPreferences("setting", 0).edit().putBoolean("first_add_label", false).commit();
        activity.findViewById(R.id.common_insert_label).performClick();
        Dialog labels = ShadowDialog.getLatestDialog();
        ViewGroup flow = (ViewGroup) labels.findViewById(R.id.flow_layout);
        ((EditText) flow.getChildAt(flow.getChildCount() - 1)).setText("work ");
        labels.findViewById(R.id.dialog_positive_btn).performClick();
        assertEquals(Arrays.asList("work"), DirtyTagStore.getNoteTags(activity.getContentResolver(), activity.bookId));
    }

    @Test
    public void cancelOnTheBackDialogKeepsTheEditorOpen() throws Exception {
        CommonActivity activity = openPhotoNote("draft");
        activity.contentEdit.setText("draft two");
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_neutral_btn).performClick();
        assertFalse(activity.isFinishing());
    }

    /** An asset pack unpacked earlier; offline, so the background dialog lists what is on the card. */
    private static void putSkyInTheAssetPack() throws Exception {
        File pack = new File(Environment.getExternalStorageDirectory(), "notepad/.assets/image/page_bg");
        pack.mkdirs();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100,
                new FileOutputStream(new File(pack, "sky.png")));
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
    }

    @Test
    public void aPageBackgroundOfTheAssetPackIsPicked() throws Exception {
        putSkyInTheAssetPack();
        CommonActivity activity = Robolectric.buildActivity(CommonActivity.class, newNoteIntent()).setup().get();
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.common_menu_bg));
        activity.bgDialog.findViewById(R.id.full_screen).performClick();
        assertEquals(-1, activity.bgDialog.getWindow().getAttributes().width);
        activity.bgGrid.performItemClick(null, 0, 0);
        assertEquals("image/page_bg/sky.png", activity.bgImg);
        assertTrue(new File(activity.bookPath, activity.bgImg).exists());
        assertNotNull(activity.contentLayout.getBackground());
        assertFalse(activity.bgDialog.isShowing());
    }

    @Test
    public void turningTheScreenKeepsTheUnsavedText() {
        Intent intent = newNoteIntent();
        ContentValues note = new ContentValues();
        note.put("bookid", intent.getIntExtra("notebook_id", 0));
        note.put("title", "Trip");
        note.put("content", "draft");
        CommonDbHelper.insertNote(note, RuntimeEnvironment.getApplication().getContentResolver());
        ActivityController<CommonActivity> controller = Robolectric.buildActivity(CommonActivity.class, intent).setup();
        controller.get().contentEdit.setText("draft two");
        controller.recreate();
        assertEquals("draft two", controller.get().contentEdit.getText().toString());
    }

    @Test
    public void aPickedBackgroundStaysWhenTheNoteIsSavedAgain() throws Exception {
        putSkyInTheAssetPack();
        Intent intent = newNoteIntent();
        CommonActivity activity = Robolectric.buildActivity(CommonActivity.class, intent).setup().get();
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.common_menu_bg));
        activity.bgGrid.performItemClick(null, 0, 0);
        activity.contentEdit.setText("sky");
        File background = new File(activity.bookPath, activity.bgImg);
        for (int save = 0; save < 2; save++) {
            activity.findViewById(R.id.common_save_btn).performClick();
            for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
                waitForJobs();
            }
            assertTrue(activity.isFinishing());
            activity = Robolectric.buildActivity(CommonActivity.class, intent).setup().get();
        }
        assertTrue(background.exists());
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
