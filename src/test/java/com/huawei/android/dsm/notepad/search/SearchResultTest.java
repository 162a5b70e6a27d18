package com.huawei.android.dsm.notepad.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.ShareActivity;
import com.huawei.android.dsm.notepad.SortOrderDialog;
import com.huawei.android.dsm.notepad.category.SelectCategoryActivity;
import com.huawei.android.dsm.notepad.category.SelectCategoryAdapter;
import com.huawei.android.dsm.notepad.page.common.CommonActivity;
import com.huawei.android.dsm.notepad.page.common.CommonViewActivity;
import com.huawei.android.dsm.notepad.page.fingerpaint.ReminderSetting;
import com.huawei.android.dsm.notepad.download.DsmApp;
import com.huawei.android.dsm.notepad.storage.book.BookDbHelper;
import com.huawei.android.dsm.notepad.storage.book.DirtyTagStore;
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
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/** The search screens (start page, tag list) and the results they open. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DsmApp.class)
public class SearchResultTest {
    private ContentResolver resolver;

    @Before
    public void setUp() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.setupContentProvider(NPContentProvider.class, "com.huawei.android.dsm.notepad.storage.provider");
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
    }

    private int note(String subject, String description, String tag) {
        return note(subject, description, tag, 0);
    }

    /** Each note's own build time: the shortcut finds its note by it. */
    private long buildTime = System.currentTimeMillis();

    private int note(String subject, String description, String tag, int type) {
        ContentValues values = new ContentValues();
        values.put("subject", subject);
        values.put("description", description);
        values.put("type", type);
        values.put("build_time", buildTime++);
        values.put("modify_time", System.currentTimeMillis());
        int id = BookDbHelper.insertBook(values, resolver);
        SyncInfoDao.insertSyncInfo(id, 1, null, resolver);
        if (tag != null) {
            ContentValues label = new ContentValues();
            label.put("label_name", tag);
            label.put("label_type", 0);
            DirtyTagStore.saveLabel(resolver, 0, id, label);
        }
        return id;
    }

    private static int shown(SearchResultActivity activity) {
        return ((ListView) activity.findViewById(R.id.listview)).getAdapter().getCount();
    }

    private static SearchResultActivity open(int range, String text, boolean fromTagList) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class);
        intent.putExtra("searchresultInt", range);
        intent.putExtra("searchresultString", text);
        intent.putExtra("searchKeyVisible", !fromTagList);
        intent.putExtra("fromItemOrSearch", fromTagList);
        return Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
    }

    @Test
    public void keywordAndTagFindTheirNotes() {
        note("Quince pie", "flour and quinces", "baking");
        note("Shopping", "buy quinces", null);
        note("Meeting", "room 4", "work");

        SearchResultActivity byKeyword = open(0, "quince", false);
        assertEquals(2, shown(byKeyword));
        assertEquals(byKeyword.getString(R.string.search_result) + "(2)",
                ((android.widget.TextView) byKeyword.findViewById(R.id.search_title)).getText().toString());

        SearchResultActivity byTag = open(1, "work", true);
        assertEquals(1, shown(byTag));
        assertEquals("Meeting", byTag.resultList.get(0).getAsString("subject"));
    }

    @Test
    public void deletedNotesLeaveTheResults() {
        int id = note("Plan", "plans", null);
        SearchResultActivity activity = open(0, "plan", false);
        assertEquals(1, shown(activity));
        SearchResultActivity.deleteItem(activity, activity.resultList.get(0));
        assertEquals(0, shown(activity));
        assertEquals(Integer.valueOf(id), ((ContentValues) BookDbHelper.queryInactiveBooks(resolver).get(0)).getAsInteger("_id"));
    }

    /** Long-presses the found note's row and picks the menu entry with the given text. */
    private static void pick(SearchResultActivity activity, int id, String entry) {
        int row = 0;
        while (activity.resultList.get(row).getAsInteger("_id").intValue() != id) {
            row++;
        }
        ListView list = (ListView) activity.findViewById(R.id.listview);
        list.getOnItemLongClickListener().onItemLongClick(list, null, row, id);
        ShadowAlertDialog menu = shadowOf((AlertDialog) ShadowDialog.getLatestDialog());
        menu.clickOnItem(Arrays.asList(menu.getItems()).indexOf(entry));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The Activity the results started next, waiting a little for a background task's. */
    private static Intent next(SearchResultActivity activity, Class<?> expected) throws InterruptedException {
        Intent started = shadowOf(activity).getNextStartedActivity();
        for (int i = 0; i < 50 && started == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(expected.getName(), started.getComponent().getClassName());
        return started;
    }

    @Test
    public void theMenuOpensEditsSharesAndDeletesAFoundNote() throws Exception {
        int id = note("Kiwi jam", "kiwis", null);
        // the note's one page, which Share sends as an image
        File page = new File(RuntimeEnvironment.getApplication().getCacheDir(), "kiwi/page_thumbnail/0.png");
        page.getParentFile().mkdirs();
        page.createNewFile();
        ContentValues path = new ContentValues();
        path.put("store_path", page.getParentFile().getParent());
        BookDbHelper.updateBook(id, path, resolver);
        SearchResultActivity activity = open(0, "kiwi", false);
        pick(activity, id, "Open");
        assertEquals(id, next(activity, CommonViewActivity.class).getIntExtra("notebook_id", -1));
        pick(activity, id, "Edit");
        assertEquals(id, next(activity, CommonActivity.class).getIntExtra("notebook_id", -1));
        pick(activity, id, "Share");
        assertTrue(next(activity, ShareActivity.class).getStringExtra("bookContent").contains("Kiwi jam"));
        pick(activity, id, "Delete");
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_btn).performClick();
        assertEquals(0, shown(activity));
    }

    @Test
    public void theMenuPinsRemindsCopiesAddsAShortcutAndMovesAFoundNoteAsTheListDoes() throws Exception {
        int id = note("Lime pie", "limes", null);
        int gif = note("Lime gif", "", null, 8);
        SearchResultActivity activity = open(0, "lime", false);
        pick(activity, id, "Pin to top");
        assertTrue(SortOrderDialog.isTop(BookDbHelper.queryBookById(id, resolver)));

        pick(activity, id, "Reminder");
        Robolectric.buildActivity(ReminderSetting.class, next(activity, ReminderSetting.class)).setup().get()
                .findViewById(R.id.reminder_save).performClick();
        assertNotNull(BookDbHelper.queryBookById(id, resolver).getAsLong("remind_time_long"));

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        pick(activity, id, "Copy text");
        assertEquals("Lime pielimes", clipboard.getText().toString());
        pick(activity, gif, "Copy text");
        assertEquals("Lime gif", clipboard.getText().toString());

        pick(activity, gif, "Add shortcut");
        List<Intent> sent = shadowOf(activity.getApplication()).getBroadcastIntents();
        Intent shortcut = sent.get(sent.size() - 1);
        assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", shortcut.getAction());
        assertEquals("Lime gif", shortcut.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));

        long kitchen = NotebookDao.insertNotebook(resolver, "Kitchen", 0L);
        for (int note : new int[] {id, gif}) {
            pick(activity, note, "Move to category");
            SelectCategoryActivity select = Robolectric.buildActivity(SelectCategoryActivity.class,
                    next(activity, SelectCategoryActivity.class)).setup().get();
            ListView folders = (ListView) select.findViewById(R.id.categorylist_view);
            for (int i = 0; i < folders.getCount(); i++) {
                if (((SelectCategoryAdapter) folders.getAdapter()).getCategoryId(i) == kitchen) {
                    folders.performItemClick(null, i, i);
                }
            }
            assertEquals(kitchen, BookDbHelper.queryBookById(note, resolver).getAsLong("folder_id").longValue());
        }
    }

    @Test
    public void searchScreensListTheirEntriesAndOpenTheResults() {
        note("Garden", "roses", "flowers");
        // the start page: the five ranges, then past keywords; a keyword searched shows its note
        SearchMainActivity main = Robolectric.setupActivity(SearchMainActivity.class);
        assertEquals(main.getString(R.string.tags), main.labels.get(0));
        ((EditText) main.findViewById(R.id.search_main_edittext)).setText("roses");
        main.findViewById(R.id.search_main_searchbtn).performClick();
        SearchResultActivity byKeyword = Robolectric.buildActivity(SearchResultActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals(1, shown(byKeyword));
        main = Robolectric.setupActivity(SearchMainActivity.class);
        assertTrue(main.labels.contains("roses"));
        assertEquals(main.labels.size(), ((ListView) main.findViewById(R.id.search_main_listview)).getAdapter().getCount());

        // the range picker offers the six ranges; the tag range lists the tags, a tap lists the tag's notes
        main.findViewById(R.id.search_range).performClick();
        GridView ranges = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.floating_dialog_view);
        assertEquals(6, ranges.getAdapter().getCount());
        ranges.performItemClick(null, 1, 1);
        SearchActivity tagList = Robolectric.buildActivity(SearchActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ListView list = (ListView) tagList.findViewById(R.id.search_main_listview);
        int row = 0;
        while (!"flowers".equals(tagList.labels.get(row).getAsString("label"))) {
            row++;
        }
        assertEquals(tagList.labels.size(), list.getAdapter().getCount());
        list.performItemClick(null, row, row);
        SearchResultActivity byTag = Robolectric.buildActivity(SearchResultActivity.class,
                shadowOf(tagList).getNextStartedActivity()).setup().get();
        assertEquals("Garden", byTag.resultList.get(0).getAsString("subject"));
    }

    private static int notepadRowCount() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class);
        intent.putExtra("searchresultInt", 1);
        SearchActivity tagList = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        return tagList.labels.get(0).getAsInteger("label_sum").intValue();
    }

    @Test
    public void theNotepadTagRowCountsEachOfItsNotes() {
        String notepad = RuntimeEnvironment.getApplication().getString(R.string.notepad_label);
        int before = notepadRowCount();
        note("Bread", "flour", notepad);
        note("Milk", "fresh", notepad);
        assertEquals(before + 2, notepadRowCount());
    }
}
