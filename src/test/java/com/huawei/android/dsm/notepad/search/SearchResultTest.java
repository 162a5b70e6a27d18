package com.huawei.android.dsm.notepad.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.download.DsmApp;
import com.huawei.android.dsm.notepad.storage.book.BookDbHelper;
import com.huawei.android.dsm.notepad.storage.book.DirtyTagStore;
import com.huawei.android.dsm.notepad.storage.book.SyncInfoDao;
import com.huawei.android.dsm.notepad.storage.provider.NPContentProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The search screens (start page, tag list) and the results they open. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DsmApp.class)
public class SearchResultTest {
    private ContentResolver resolver;

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(NPContentProvider.class, "com.huawei.android.dsm.notepad.storage.provider");
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
    }

    private int note(String subject, String description, String tag) {
        ContentValues values = new ContentValues();
        values.put("subject", subject);
        values.put("description", description);
        values.put("type", 0);
        values.put("build_time", System.currentTimeMillis());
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

        // the tag range: the tags with their counts; a tap lists the tag's notes
        Intent tags = new Intent(main, SearchActivity.class).putExtra("searchresultInt", 1);
        SearchActivity tagList = Robolectric.buildActivity(SearchActivity.class, tags).setup().get();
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
}
