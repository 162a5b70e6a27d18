package com.huawei.android.dsm.notepad.page.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.page.common.SetVoiceImageInfoActivity;
import com.huawei.android.dsm.notepad.storage.book.BookDbHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/** Music album as the new-note menu opens it: welcome, take a photo, pick music, fill the details and save. */
@RunWith(RobolectricTestRunner.class)
public class MusicAlbumActivityTest {

    /** The welcome screen's take-picture button, with a card mounted: gives the album screen's intent. */
    private static Intent takePictureOnTheWelcomeScreen() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MusicAlbumWelcomeActivity welcome = Robolectric.buildActivity(MusicAlbumWelcomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MusicAlbumWelcomeActivity.class)).setup().get();
        welcome.findViewById(R.id.takepicture).performClick();
        return shadowOf(welcome).getNextStartedActivity();
    }

    @Test
    public void photoAndMusicBecomeAlbum() throws Exception {
        Intent albumIntent = takePictureOnTheWelcomeScreen();
        assertEquals("com.huawei.android.dsm.notepad.album.takephoto", albumIntent.getAction());
        int id = albumIntent.getIntExtra("notebook_id", 0);
        String dir = albumIntent.getStringExtra("store_path");
        MusicAlbumActivity album = Robolectric.buildActivity(MusicAlbumActivity.class, albumIntent).setup().get();

        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "band.jpg");
        new FileOutputStream(photo).write(new byte[] {1, 2, 3});
        ShadowActivity.IntentForResult camera = shadowOf(album).getNextStartedActivityForResult();
        shadowOf(album).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("bitmap_path", photo.getPath()));
        File song = new File(RuntimeEnvironment.getApplication().getCacheDir(), "song.mp3");
        new FileOutputStream(song).write(new byte[] {4, 5, 6});
        album.findViewById(R.id.add_voice_btn).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(album).getNextStartedActivityForResult();
        shadowOf(album).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(song)));
        album.findViewById(R.id.next_step_btn).performClick();
        ShadowActivity.IntentForResult info = shadowOf(album).getNextStartedActivityForResult();
        assertEquals(SetVoiceImageInfoActivity.class.getName(), info.intent.getComponent().getClassName());

        SetVoiceImageInfoActivity form = Robolectric.buildActivity(SetVoiceImageInfoActivity.class, info.intent).setup().get();
        ((android.widget.EditText) form.findViewById(R.id.title_et)).setText("Tour");
        form.findViewById(R.id.save_btn).performClick();
        for (int i = 0; i < 100 && !"Tour".equals(
                BookDbHelper.queryBookById(id, form.getContentResolver()).getAsString("subject")); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        ContentValues book = BookDbHelper.queryBookById(id, form.getContentResolver());
        assertEquals("Tour", book.getAsString("subject"));
        assertEquals(9, (int) book.getAsInteger("type"));
        assertEquals("/image/band.jpg", book.getAsString("cover_path"));
        assertTrue(new File(dir + book.getAsString("background_music")).exists());
    }

    @Test
    public void deletingTheLastPhotoShowsTheNewLastOne() throws Exception {
        MusicAlbumActivity album = Robolectric.buildActivity(MusicAlbumActivity.class,
                takePictureOnTheWelcomeScreen()).setup().get();
        ShadowActivity.IntentForResult camera = shadowOf(album).getNextStartedActivityForResult();
        for (String name : new String[] {"one.jpg", "two.jpg"}) {
            File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
            new FileOutputStream(photo).write(new byte[] {1, 2, 3});
            shadowOf(album).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("bitmap_path", photo.getPath()));
            ShadowLooper.idleMainLooper();
        }
        album.findViewById(R.id.delete_btn).performClick();
        assertEquals("1/1", ((android.widget.TextView) album.findViewById(R.id.pic_index)).getText().toString());
    }

    @Test
    public void aTallPhotoIsScaledDownToFitItsPage() throws Exception {
        Intent albumIntent = takePictureOnTheWelcomeScreen();
        int id = albumIntent.getIntExtra("notebook_id", 0);
        String dir = albumIntent.getStringExtra("store_path");
        MusicAlbumActivity album = Robolectric.buildActivity(MusicAlbumActivity.class, albumIntent).setup().get();
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "tower.jpg");
        android.graphics.Bitmap.createBitmap(20, 2000, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, new FileOutputStream(photo));
        ShadowActivity.IntentForResult camera = shadowOf(album).getNextStartedActivityForResult();
        shadowOf(album).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("bitmap_path", photo.getPath()));
        album.findViewById(R.id.next_step_btn).performClick();
        ShadowActivity.IntentForResult info = shadowOf(album).getNextStartedActivityForResult();
        SetVoiceImageInfoActivity form = Robolectric.buildActivity(SetVoiceImageInfoActivity.class, info.intent).setup().get();
        ((android.widget.EditText) form.findViewById(R.id.title_et)).setText("Tower");
        form.findViewById(R.id.save_btn).performClick();
        for (int i = 0; i < 100 && !"Tower".equals(
                BookDbHelper.queryBookById(id, form.getContentResolver()).getAsString("subject")); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        File page = new File(dir, "page_xml").listFiles()[0];
        java.util.regex.Matcher top = java.util.regex.Pattern.compile("element\\.Picture[^>]* top=\"([-0-9.]+)\"")
                .matcher(new String(java.nio.file.Files.readAllBytes(page.toPath()), "UTF-8"));
        assertTrue(top.find());
        assertTrue(top.group(1), Float.parseFloat(top.group(1)) >= 0);
    }
}
