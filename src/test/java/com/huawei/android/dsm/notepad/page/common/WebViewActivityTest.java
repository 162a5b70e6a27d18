package com.huawei.android.dsm.notepad.page.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Environment;
import android.view.KeyEvent;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.manager.fingerpaint.FileManager;
import com.huawei.android.dsm.notepad.storage.book.BookDbHelper;
import com.huawei.android.dsm.notepad.storage.book.CommonDbHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.util.Scanner;

/** A note the rich editor cannot show goes to the HTML editor, whose page script saves through JavaToJs. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void unsupportedContentOpensHtmlEditorWhichSaves() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        String dir = FileManager.createBookDir();
        long now = System.currentTimeMillis();
        ContentValues values = new ContentValues();
        values.put("build_time", now);
        values.put("modify_time", now + 1);
        values.put("subject", "Table");
        values.put("store_path", dir);
        values.put("type", 0);
        int id = BookDbHelper.insertBookWithSync(values, null, RuntimeEnvironment.getApplication().getContentResolver());
        ContentValues note = new ContentValues();
        note.put("bookid", id);
        note.put("title", "Table");
        note.put("content", "<table><tr><td>cell</td></tr></table>");
        CommonDbHelper.insertNote(note, RuntimeEnvironment.getApplication().getContentResolver());

        Intent edit = new Intent(RuntimeEnvironment.getApplication(), CommonActivity.class);
        edit.putExtra("notebook_id", id);
        edit.putExtra("store_path", dir);
        CommonActivity editor = Robolectric.buildActivity(CommonActivity.class, edit).setup().get();
        Intent html = shadowOf(editor).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), html.getComponent().getClassName());
        assertTrue(editor.isFinishing());

        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, html).setup().get();
        for (int i = 0; i < 100 && page.mWebContent == null; i++) {
            ShadowLooper.idleMainLooper();
            pause(30);
        }
        // Edit loads the page with the app's script; save calls the script's saveFinish(), which
        // hands the page to the "javaToJs" bridge. Robolectric's WebView runs no script, so the
        // test reads the script from the app's assets and makes its bridge call itself.
        page.findViewById(R.id.webview_edit_btn).performClick();
        ShadowWebView web = shadowOf(page.mWebView);
        String edited = web.getLastLoadDataWithBaseURL().data;
        assertTrue(edited, edited.contains("file:///android_asset/RichMedia.js") && edited.contains("init()"));
        Scanner script = new Scanner(page.getAssets().open("RichMedia.js"), "UTF-8").useDelimiter("\\A");
        assertTrue(script.next().contains("function saveFinish()"));
        page.findViewById(R.id.webview_save_btn).performClick();
        assertEquals("javascript:saveFinish()", web.getLastLoadedUrl());
        new WebViewActivity.JavaToJs(page).saveAndFinish(edited.replace("cell", "edited"));
        String saved = "";
        for (int i = 0; i < 100 && !saved.contains("edited"); i++) {
            ShadowLooper.idleMainLooper();
            pause(30);
            saved = CommonDbHelper.getNoteByBookId(id, page.getContentResolver()).getAsString("content");
        }
        assertTrue(saved, saved.contains("edited") && !saved.contains("<script"));
    }

    @Test
    public void backAfterAnEditAsksToSave() throws Exception {
        WebViewActivity page = openTableNote("List");

        page.webedittext.setText("more");
        page.findViewById(R.id.button_save).performClick();
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper();
        // the save prompt stays up and the page waits for the user's choice
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(page.isFinishing());
    }

    @Test
    public void aRecordingNamedWithADollarSignSaves() throws Exception {
        WebViewActivity page = openTableNote("Lunch");
        int id = page.getIntent().getIntExtra("notebook_id", 0);
        for (int i = 0; i < 100 && page.mWebContent == null; i++) {
            ShadowLooper.idleMainLooper();
            pause(30);
        }
        page.findViewById(R.id.webview_edit_btn).performClick();
        String edited = shadowOf(page.mWebView).getLastLoadDataWithBaseURL().data;
        // the page hands back the note's recording as an img carrying its mediasrc, type and name
        new WebViewActivity.JavaToJs(page).saveAndFinish(edited.replace("cell",
                "<img mediasrc=\"/record/a.mp3\" type=\"audio/mpeg\" name=\"$5 lunch\">"));
        String saved = "";
        for (int i = 0; i < 100 && !saved.contains("lunch"); i++) {
            ShadowLooper.idleMainLooper();
            pause(30);
            saved = CommonDbHelper.getNoteByBookId(id, page.getContentResolver()).getAsString("content");
        }
        assertTrue(saved, saved.contains("name=\"$5 lunch\""));
    }

    /** A text note holding a table, opened as the list opens it: the editor hands it on to the HTML page. */
    private static WebViewActivity openTableNote(String subject) {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        String dir = FileManager.createBookDir();
        ContentValues values = new ContentValues();
        values.put("build_time", System.currentTimeMillis());
        values.put("subject", subject);
        values.put("store_path", dir);
        values.put("type", 0);
        int id = BookDbHelper.insertBookWithSync(values, null, RuntimeEnvironment.getApplication().getContentResolver());
        ContentValues note = new ContentValues();
        note.put("bookid", id);
        note.put("title", subject);
        note.put("content", "<table><tr><td>cell</td></tr></table>");
        CommonDbHelper.insertNote(note, RuntimeEnvironment.getApplication().getContentResolver());
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), CommonActivity.class);
        edit.putExtra("notebook_id", id);
        edit.putExtra("store_path", dir);
        CommonActivity editor = Robolectric.buildActivity(CommonActivity.class, edit).setup().get();
        return Robolectric.buildActivity(WebViewActivity.class, shadowOf(editor).getNextStartedActivity()).setup().get();
    }

    private static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
