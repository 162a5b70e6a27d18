package com.huawei.android.dsm.notepad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.huawei.android.dsm.notepad.ListTesting.idle;
import static com.huawei.android.dsm.notepad.ListTesting.openList;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.EditText;
import android.widget.ListView;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.Arrays;

import com.huawei.android.dsm.notepad.category.NewCategoryActivity;
import com.huawei.android.dsm.notepad.category.SelectCategoryActivity;
import com.huawei.android.dsm.notepad.category.SelectCategoryAdapter;
import com.huawei.android.dsm.notepad.page.common.CommonActivity;
import com.huawei.android.dsm.notepad.storage.book.BookDbHelper;
import com.huawei.android.dsm.notepad.storage.book.CommonDbHelper;
import com.huawei.android.dsm.notepad.storage.book.NotebookDao;

import com.huawei.termcloud.uniaccount.crypt.CryptUtil;
import com.syvelix.archive.ZipArchiveTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** The notes list's long-press menu, its multi-select bar and the share screen a text note goes to. */
@RunWith(RobolectricTestRunner.class)
public class NoteMenuJobsTest {
    @Before
    public void mountStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** Adds a text note with its body, as the editor stores it, and reloads the list; returns its id. */
    private static int addNote(NotepadActivity list, String subject, String body, String password) {
        ContentValues values = new ContentValues();
        values.put("subject", subject);
        values.put("description", body);
        values.put("type", Integer.valueOf(0));
        values.put("password", password);
        values.put("build_time", Long.valueOf(System.currentTimeMillis()));
        values.put("modify_time", Long.valueOf(System.currentTimeMillis()));
        values.put("folder_id", Long.valueOf(list.defaultFolderId));
        int id = BookDbHelper.insertBookWithSync(values, null, list.getContentResolver());
        ContentValues text = new ContentValues();
        text.put("bookid", Integer.valueOf(id));
        text.put("title", subject);
        text.put("content", body);
        CommonDbHelper.insertNote(text, list.getContentResolver());
        list.syncNow();
        idle();
        return id;
    }

    private static int position(NotepadActivity list, int id) {
        for (int i = 0; i < list.notes.size(); i++) {
            if (((ContentValues) list.notes.get(i)).getAsInteger("_id").intValue() == id) {
                return i;
            }
        }
        return -1;
    }

    /** Long-presses the note's row and picks the menu entry with the given text. */
    private static void pick(NotepadActivity list, int id, String entry) {
        int row = position(list, id);
        ListView view = list.listView;
        view.getOnItemLongClickListener().onItemLongClick(view, view.getChildAt(row), row, id);
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        ShadowAlertDialog shadow = shadowOf(menu);
        for (int i = 0; i < shadow.getItems().length; i++) {
            if (entry.contentEquals(shadow.getItems()[i])) {
                shadow.clickOnItem(i);
                idle();
                return;
            }
        }
        throw new AssertionError("no menu entry " + entry);
    }

    private static boolean inTrash(NotepadActivity list, int id) {
        for (Object deleted : BookDbHelper.queryInactiveBooks(list.getContentResolver())) {
            if (((ContentValues) deleted).getAsInteger("_id").intValue() == id) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void theLongPressMenuPinsCopiesMovesAndDeletes() {
        NotepadActivity list = openList();
        int id = addNote(list, "Groceries", "milk", null);

        pick(list, id, "Pin to top");
        assertEquals(0, position(list, id));
        assertTrue(SortOrderDialog.isTop(BookDbHelper.queryBookById(id, list.getContentResolver())));
        pick(list, id, list.getString(R.string.cancel_top));
        assertFalse(SortOrderDialog.isTop(BookDbHelper.queryBookById(id, list.getContentResolver())));

        pick(list, id, "Copy text");
        ClipboardManager clipboard = (ClipboardManager) list.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Groceriesmilk", clipboard.getText().toString());

        NewCategoryActivity category = Robolectric.setupActivity(NewCategoryActivity.class);
        ((EditText) category.findViewById(R.id.entercategoryname)).setText("Kitchen");
        category.findViewById(R.id.restore).performClick();
        long kitchen = NotebookDao.getIdByNameAndParent("Kitchen", list.getContentResolver(), 0L);
        pick(list, id, "Move to category");
        SelectCategoryActivity select = Robolectric.buildActivity(SelectCategoryActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        ListView folders = (ListView) select.findViewById(R.id.categorylist_view);
        for (int i = 0; i < folders.getCount(); i++) {
            if (((SelectCategoryAdapter) folders.getAdapter()).getCategoryId(i) == kitchen) {
                folders.performItemClick(null, i, i);
            }
        }
        assertEquals(kitchen, BookDbHelper.queryBookById(id, list.getContentResolver()).getAsLong("folder_id").longValue());

        pick(list, id, "Delete");
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_btn).performClick();
        idle();
        assertEquals(-1, position(list, id));
        assertTrue(inTrash(list, id));
    }

    @Test
    public void multiSelectDeletesAllAskingTheLockedNotesPassword() {
        NotepadActivity list = openList();
        int plain = addNote(list, "Plain", "", null);
        int locked = addNote(list, "Locked", "", "1234");
        shadowOf(list).clickMenuItem(R.id.homepage_multi_select);
        list.findViewById(R.id.select_all).performClick();
        assertEquals(list.notes.size(), list.selectedNotes.size());
        list.findViewById(R.id.delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_btn).performClick();
        idle();
        assertTrue(inTrash(list, plain));
        assertFalse(inTrash(list, locked));

        // Each locked note asks for its password in turn (stored plain at 4 characters, else AES, as the app reads it).
        for (int turn = 0; turn < 20 && !list.passwordNotes.isEmpty(); turn++) {
            String password = ((ContentValues) list.passwordNotes.get(0)).getAsString("password");
            if (password.length() != 4) {
                password = CryptUtil.decryptForAESStr(password, "AES_KEY_PLACEHOLDER");
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            int[] boxes = {R.id.pwd_01, R.id.pwd_02, R.id.pwd_03, R.id.pwd_04};
            for (int i = 0; i < 4; i++) {
                ((EditText) dialog.findViewById(boxes[i])).setText(password.substring(i, i + 1));
            }
            dialog.findViewById(R.id.dialog_positive_btn).performClick();
            idle();
        }
        assertTrue(inTrash(list, locked));
    }

    @Test
    public void aLockedNoteSharesAsAZipThatOpensWithItsPassword() throws Exception {
        NotepadActivity list = openList();
        int id = addNote(list, "Diary", "dear diary", CryptUtil.encryptToAESStr("1234", "AES_KEY_PLACEHOLDER"));
        shadowOf(list).clickMenuItem(R.id.homepage_multi_select);
        idle();
        int row = position(list, id);
        list.listView.performItemClick(list.listView.getChildAt(row), row, id);
        list.findViewById(R.id.share).performClick();
        idle();
        Intent sent = shadowOf(list).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        byte[] zip = Files.readAllBytes(new File(((Uri) sent.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).toPath());
        ByteBuffer header = ByteBuffer.wrap(zip).order(ByteOrder.LITTLE_ENDIAN);
        int data = 30 + header.getShort(26) + header.getShort(28);
        byte[] text = ZipArchiveTest.decrypt(Arrays.copyOfRange(zip, data, data + header.getInt(18)), "1234");
        assertEquals("dear diary", new String(text, "UTF-8"));
    }

    @Test
    public void aSharedTextNoteReachesSmsMailAndOtherAppsWithItsText() {
        NotepadActivity list = openList();
        int id = addNote(list, "Recipe", "two eggs", null);
        pick(list, id, "Share");
        Intent toShare = shadowOf(list).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), toShare.getComponent().getClassName());

        int[] targets = {R.id.android_mms, R.id.android_email};
        for (int target : targets) {
            Activity share = Robolectric.buildActivity(ShareActivity.class, toShare).setup().get();
            share.findViewById(target).performClick();
            Intent chooser = shadowOf(share).getNextStartedActivity();
            Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            String text = sent.getStringExtra(Intent.EXTRA_TEXT) + sent.getStringExtra("sms_body");
            assertTrue(text, text.contains("two eggs"));
        }

        // Other apps: the list offers each app taking text, the notepad's own editor among them.
        Activity share = Robolectric.buildActivity(ShareActivity.class, toShare).setup().get();
        share.findViewById(R.id.shareToMore).performClick();
        ListView apps = (ListView) share.findViewById(R.id.moreShareList);
        apps.performItemClick(null, 0, 0);
        Intent sent = shadowOf(share).getNextStartedActivity();
        assertEquals(CommonActivity.class.getName(), sent.getComponent().getClassName());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("two eggs"));
    }
}
