package com.huawei.android.dsm.notepad.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.widget.ListView;

import com.huawei.android.dsm.notepad.ListTesting;
import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.download.DsmApp;
import com.huawei.android.dsm.notepad.storage.book.BookDbHelper;
import com.huawei.android.dsm.notepad.storage.book.NotebookDao;
import com.huawei.android.dsm.notepad.storage.book.SyncInfoDao;
import com.huawei.android.dsm.notepad.storage.provider.NPContentProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The waste basket: deleted notes are listed, restored or deleted for good. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DsmApp.class)
public class TrashTest {
    private ContentResolver resolver;

    @Before
    public void setUp() {
        ListTesting.openNewDatabase();
        Robolectric.setupContentProvider(NPContentProvider.class, "com.huawei.android.dsm.notepad.storage.provider");
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
    }

    private int deletedNote(String subject) {
        ContentValues values = new ContentValues();
        values.put("subject", subject);
        values.put("type", 0);
        values.put("folder_id", NotebookDao.getDefaultNotebookRowId(resolver));
        values.put("build_time", System.currentTimeMillis());
        int id = BookDbHelper.insertBook(values, resolver);
        SyncInfoDao.insertSyncInfo(id, 1, null, resolver);
        SyncInfoDao.deactivateByRefId(id, resolver);
        return id;
    }

    /** Long-presses the first row and picks the menu item, then confirms the dialog that follows. */
    private static void longPressAndConfirm(WastepaperBasketActivity activity, int item) {
        ListView list = (ListView) activity.findViewById(R.id.listview);
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_btn).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void restoreBringsTheNoteBack() {
        int id = deletedNote("Old list");
        WastepaperBasketActivity activity = Robolectric.setupActivity(WastepaperBasketActivity.class);
        assertEquals(1, activity.items.size());
        longPressAndConfirm(activity, 0);
        assertEquals(0, activity.items.size());
        assertEquals(0, BookDbHelper.queryInactiveBooks(resolver).size());
        boolean active = false;
        for (Object book : BookDbHelper.queryActiveBooks(resolver)) {
            active |= Integer.valueOf(id).equals(((ContentValues) book).getAsInteger("_id"));
        }
        assertTrue(active);
    }

    @Test
    public void deleteRemovesTheNoteForGood() throws InterruptedException {
        int id = deletedNote("Scrap");
        WastepaperBasketActivity activity = Robolectric.setupActivity(WastepaperBasketActivity.class);
        longPressAndConfirm(activity, 1);
        for (int i = 0; i < 50 && BookDbHelper.queryBookById(id, resolver) != null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertNull(BookDbHelper.queryBookById(id, resolver));
    }
}
