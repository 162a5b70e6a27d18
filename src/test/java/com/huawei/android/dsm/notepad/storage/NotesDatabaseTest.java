package com.huawei.android.dsm.notepad.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import org.robolectric.RuntimeEnvironment;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.download.DsmApp;
import com.huawei.android.dsm.notepad.manager.fingerpaint.FileManager;
import com.huawei.android.dsm.notepad.storage.book.BookDbHelper;
import com.huawei.android.dsm.notepad.storage.book.CommonDbHelper;
import com.huawei.android.dsm.notepad.storage.book.DirtyTagStore;
import com.huawei.android.dsm.notepad.storage.book.NotebookDao;
import com.huawei.android.dsm.notepad.storage.provider.DbHelperManager;
import com.huawei.android.dsm.notepad.storage.uri.ProviderUris;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

/** The notes database behind NPContentProvider, as the DAOs of storage/book use it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DsmApp.class)
public class NotesDatabaseTest {
    private ContentResolver resolver;

    @Before
    public void setUp() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // The open database outlives a test: each test here starts on a new one, as after a login.
        resolver.query(ProviderUris.folderUri, null, null, null, null).close();
        DbHelperManager.getInstance(".notepad.db", null).changeDbHelper(
                new File(RuntimeEnvironment.getApplication().getCacheDir(), "db" + System.nanoTime()).getPath());
    }

    private List<String> strings(Uri uri, String column, String selection, String[] args) {
        List<String> values = new ArrayList<String>();
        Cursor cursor = resolver.query(uri, new String[] {column}, selection, args, "_id");
        assertNotNull(cursor);
        while (cursor.moveToNext()) {
            values.add(cursor.getString(0));
        }
        cursor.close();
        return values;
    }

    @Test
    public void newDatabaseHoldsTheSeedFoldersAndTheWelcomeNote() {
        DsmApp app = (DsmApp) RuntimeEnvironment.getApplication();
        List<String> folders = strings(ProviderUris.folderUri, "name", null, null);
        assertEquals(Arrays.asList(app.getString(R.string.default_classification), app.getString(R.string.my_album),
                app.getString(R.string.my_work), app.getString(R.string.personal_note),
                app.getString(R.string.learning_document)), folders.subList(0, 5));
        // Preset guids are the user id zero-padded to 34 characters, then 20, 30, 40, 50.
        List<String> guids = strings(ProviderUris.folderUri, "guid", "default_notebook = 0", null);
        String prefix = guids.get(0).substring(0, 34);
        assertEquals(Arrays.asList(prefix + "20", prefix + "30", prefix + "40", prefix + "50"), guids.subList(0, 4));

        ContentValues welcome = BookDbHelper.queryBookById(1, resolver);
        assertEquals(app.getString(R.string.welcome_title), welcome.getAsString("subject"));
        assertEquals(String.valueOf(NotebookDao.getDefaultNotebookRowId(resolver)), welcome.getAsString("folder_id"));
        assertEquals(Arrays.asList(prefix + "10"), strings(ProviderUris.syncInfoUri, "guid", "ref_id = 1 and type = 1", null));
    }

    @Test
    public void providerInsertsQueriesUpdatesAndDeletes() {
        ContentValues values = new ContentValues();
        values.put("guid", "s1");
        values.put("name", "mine");
        values.put("query", "hello");
        values.put("format", "1");
        Uri row = resolver.insert(ProviderUris.savedSearchUri, values);
        long id = ContentUris.parseId(row);
        String[] byId = {String.valueOf(id)};
        assertEquals(Arrays.asList("1"), strings(ProviderUris.savedSearchUri, "format", "_id = ?", byId));

        values = new ContentValues();
        values.put("format", "2");
        assertEquals(1, resolver.update(ProviderUris.savedSearchUri, values, "_id = ?", byId));
        assertEquals(Arrays.asList("2"), strings(ProviderUris.savedSearchUri, "format", "_id = ?", byId));

        Cursor count = resolver.query(ProviderUris.rawSqlUri, null, "select count(*) from saved_search where guid = ?", new String[] {"s1"}, null);
        assertTrue(count.moveToFirst());
        assertEquals(1, count.getInt(0));
        count.close();

        assertEquals(1, resolver.delete(ProviderUris.savedSearchUri, "_id = ?", byId));
        assertTrue(strings(ProviderUris.savedSearchUri, "format", "_id = ?", byId).isEmpty());
        assertEquals("vnd.android.cursor.dir/vnd.google.resource_sync", resolver.getType(ProviderUris.resourceSyncUri));
    }

    @Test
    public void newNoteGoesToTheDefaultFolderDirtyWithItsTags() {
        int before = BookDbHelper.countDirtyBooks(resolver);
        ContentValues book = new ContentValues();
        book.put("subject", "shopping");
        book.put("type", 0);
        book.put("build_time", 1L);
        book.put("modify_time", 1L);
        int bookId = BookDbHelper.insertBookWithSync(book, null, resolver);
        assertTrue(bookId > 1);

        ContentValues stored = BookDbHelper.queryBookById(bookId, resolver);
        assertEquals(String.valueOf(NotebookDao.getDefaultNotebookRowId(resolver)), stored.getAsString("folder_id"));
        assertEquals(before + 1, BookDbHelper.countDirtyBooks(resolver));
        assertTrue(BookDbHelper.queryUnlocatedBooks(resolver).contains(Integer.valueOf(bookId)));

        DirtyTagStore.saveNoteTags(resolver, bookId, new ArrayList(Arrays.asList("milk", "bread")));
        assertEquals(Arrays.asList("milk", "bread"), DirtyTagStore.getNoteTags(resolver, bookId));
        DirtyTagStore.saveNoteTags(resolver, bookId, new ArrayList(Arrays.asList("milk")));
        assertEquals(Arrays.asList("milk"), DirtyTagStore.getNoteTags(resolver, bookId));
        assertEquals(1, DirtyTagStore.countByLabelName(resolver, "bread"));
    }
    @Test
    public void noteBackupXmlRestoresTheNote() {
        String bookDir = FileManager.createBookDir();
        ContentValues book = new ContentValues();
        book.put("subject", "diary");
        book.put("type", 0);
        book.put("store_path", bookDir);
        book.put("build_time", 2L);
        book.put("modify_time", 2L);
        int bookId = BookDbHelper.insertBookWithSync(book, null, resolver);
        ContentValues note = new ContentValues();
        note.put("bookid", bookId);
        note.put("content", "dear diary");
        note.put("path", bookDir);
        CommonDbHelper.insertNote(note, resolver);
        DirtyTagStore.saveNoteTags(resolver, bookId, new ArrayList(Arrays.asList("private")));

        NoteStorageHelper.saveNoteResources(BookDbHelper.queryBookById(bookId, resolver), resolver);
        BookDbHelper.deleteBookAndFolderLinks(bookId, resolver);
        CommonDbHelper.deleteNoteByBookId(resolver, bookId);
        assertEquals(-1, BookDbHelper.getBookId(bookDir.substring(bookDir.lastIndexOf("/")), resolver));

        NoteStorageHelper.parseNoteFile(bookDir, resolver);
        long restored = BookDbHelper.getBookId(bookDir.substring(bookDir.lastIndexOf("/")), resolver);
        assertTrue(restored > 0);
        assertEquals("diary", BookDbHelper.queryBookById(restored, resolver).getAsString("subject"));
        assertEquals("dear diary", CommonDbHelper.getNoteByBookId((int) restored, resolver).getAsString("content"));
        assertEquals(Arrays.asList("private"), DirtyTagStore.getNoteTags(resolver, (int) restored));
    }

    @Test
    public void restoringANoteThatShowsOnePictureWithoutExtensionTwiceKeepsThePicture() throws Exception {
        String bookDir = FileManager.createBookDir();
        File picture = new File(bookDir, "photo");
        Files.write(picture.toPath(), "picture".getBytes("UTF-8"));
        ContentValues book = new ContentValues();
        book.put("subject", "album");
        book.put("type", 0);
        book.put("store_path", bookDir);
        book.put("build_time", 3L);
        book.put("modify_time", 3L);
        int bookId = BookDbHelper.insertBookWithSync(book, null, resolver);
        ContentValues note = new ContentValues();
        note.put("bookid", bookId);
        note.put("content", "<img src=\"/photo\"></img>twice<img src=\"/photo\"></img>");
        note.put("path", bookDir);
        CommonDbHelper.insertNote(note, resolver);

        NoteStorageHelper.saveNoteResources(BookDbHelper.queryBookById(bookId, resolver), resolver);
        BookDbHelper.deleteBookAndFolderLinks(bookId, resolver);
        CommonDbHelper.deleteNoteByBookId(resolver, bookId);
        NoteStorageHelper.parseNoteFile(bookDir, resolver);

        assertEquals("picture", new String(Files.readAllBytes(picture.toPath()), "UTF-8"));
    }
}
