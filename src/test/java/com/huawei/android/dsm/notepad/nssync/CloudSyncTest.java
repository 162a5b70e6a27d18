package com.huawei.android.dsm.notepad.nssync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.huawei.android.dsm.notepad.NotepadActivity;
import com.huawei.android.dsm.notepad.ListTesting;
import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.download.DsmApp;
import com.huawei.android.dsm.notepad.manager.fingerpaint.FileManager;
import com.huawei.android.pushagent.PushReceiver;
import com.huawei.android.dsm.notepad.nssync.server.sync.NoteServerSyncManager;
import com.huawei.android.dsm.notepad.nssync.sync.DoneListener;
import com.huawei.android.dsm.notepad.page.setting.SettingActivity;
import com.huawei.android.dsm.notepad.storage.book.BookDbHelper;
import com.huawei.android.dsm.notepad.storage.book.NotebookDao;
import com.huawei.android.dsm.notepad.storage.book.ResourceDao;
import com.huawei.android.dsm.notepad.storage.book.SyncInfoDao;
import com.huawei.android.dsm.notepad.util.MemSessionManager;
import com.huawei.android.dsm.notepad.util.NotepadUtils;
import com.huawei.android.dsm.notepad.util.UserInfo;
import com.huawei.android.dsm.notepad.util.UserInfoUtil;
import com.huawei.resource.Note;
import com.huawei.resource.Notebook;
import com.huawei.resource.Tag;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import stubserver.StandInServer;
import stubserver.SyncServer;

/** Sync runs of NoteServerSyncManager against the loopback stand-in sync server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DsmApp.class)
public class CloudSyncTest {
    private static final String USER = "100000001";

    private ContentResolver resolver;

    @Before
    public void signIn() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        SyncServer.reset();
        SyncServer.register(StandInServer.start());
        // the server dropped its sessions: the app's MEM session of an earlier test is gone too
        MemSessionManager.getInstance().setToken(null);
        UserInfo user = new UserInfo();
        user.setUserId(USER);
        user.setUserToken(USER);
        user.setAccountName("sync@notes.example");
        user.setAccountPassword("secret");
        // Signed in as the login leaves it: the user kept in the preferences the app reads back.
        UserInfoUtil.saveUserInfo(user, RuntimeEnvironment.getApplication());
        UserInfoUtil.saveUserToken(USER, RuntimeEnvironment.getApplication());
        UserInfoUtil.setUserInfo(user);
        // each test starts on a new notes database, as the server's store does
        ListTesting.openNewDatabase();
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
    }

    /** No run of this test may reach into the next one. */
    @After
    public void letRunsEnd() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        await(() -> !NoteServerSyncManager.getInstance().isRunning());
    }

    @Test
    public void noteMadeHereReachesTheServerAndServerNoteComesDown() throws Exception {
        ContentValues values = new ContentValues();
        long now = System.currentTimeMillis();
        values.put("build_time", Long.valueOf(now));
        values.put("modify_time", Long.valueOf(now));
        values.put("subject", "Shopping list");
        values.put("description", "milk");
        values.put("store_path", FileManager.createBookDir());
        values.put("type", Integer.valueOf(0));
        BookDbHelper.insertBookWithSync(values, null, resolver);

        syncNow();
        assertTrue(titles(SyncServer.store(USER).notes().values()).contains("Shopping list"));
        assertEquals(1, syncResult());

        SyncServer.store(USER).putNote(serverNote("From the web"));
        syncNow();
        assertTrue(localTitles().contains("From the web"));
    }

    @Test
    public void attachmentGoesUpThroughTheFileGateway() throws Exception {
        String storePath = FileManager.createBookDir();
        ContentValues values = new ContentValues();
        long now = System.currentTimeMillis();
        values.put("build_time", Long.valueOf(now));
        values.put("modify_time", Long.valueOf(now));
        values.put("subject", "Photo");
        values.put("store_path", storePath);
        values.put("type", Integer.valueOf(0));
        int id = BookDbHelper.insertBookWithSync(values, null, resolver);
        String bookPath = BookDbHelper.queryBookById(id, resolver).getAsString("store_path");
        new java.io.File(bookPath, "image").mkdirs();
        java.io.FileOutputStream out = new java.io.FileOutputStream(new java.io.File(bookPath, "image/photo.png"));
        out.write(new byte[] {1, 2, 3, 4});
        out.close();
        ContentValues resource = new ContentValues();
        resource.put("parent_id", Integer.valueOf(id));
        resource.put("type", Integer.valueOf(1));
        resource.put("sync_state", Integer.valueOf(1));
        resource.put("active", Integer.valueOf(1));
        resource.put("dirty", Integer.valueOf(1));
        resource.put("filename", "photo.png");
        resource.put("filepath", "/image/photo.png");
        resource.put("mime", "image/png");
        resource.put("size", Long.valueOf(4));
        ResourceDao.insertResource(resolver, resource);

        syncNow();
        String guid = SyncInfoDao.getGuidByRefId(String.valueOf(id), resolver);
        assertTrue(SyncServer.store(USER).notes().containsKey(guid));
        assertEquals(4, SyncServer.store(USER).files(guid).get("photo.png").length);
    }

    @Test
    public void attachmentComesDownThroughTheFileGateway() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("rcssyncnet", 0).edit().putBoolean("auto_download_attachment", true).commit();
        syncNow();
        Note note = serverNote("Holiday");
        note.setGuid("fedcba9876543210fedcba9876543210");
        com.huawei.resource.Resource picture = new com.huawei.resource.Resource();
        picture.setParentGuid(note.getGuid());
        picture.setParentType(1);
        picture.setGuid("0123456789abcdef0123456789abcdef");
        picture.setFileName("beach.png");
        picture.setFilePath("/image/beach.png");
        picture.setMime("image/png");
        picture.setActive(true);
        note.setResources(new ArrayList(java.util.Collections.singletonList(picture)));
        SyncServer.store(USER).putNote(note);
        SyncServer.store(USER).putFile(note.getGuid(), "beach.png", new byte[] {5, 6, 7});
        syncNow();
        String storePath = null;
        for (Object book : BookDbHelper.queryAllBooks(resolver)) {
            if ("Holiday".equals(((ContentValues) book).getAsString("subject"))) {
                storePath = ((ContentValues) book).getAsString("store_path");
            }
        }
        final java.io.File file = new java.io.File(storePath, "image/beach.png");
        await(() -> file.length() == 3);
    }

    @Test
    public void drawingWithHandwrittenTextComesDown() throws Exception {
        syncNow();
        Note note = serverNote("Sketch");
        note.setType(4);
        com.huawei.resource.Page page = new com.huawei.resource.Page().setGuid("00112233445566778899aabbccddeeff")
                .setPageNum(1).setActive(true)
                .setContent("<com.huawei.android.dsm.notepad.page.fingerpaint.Page number=\"1\" xml_path=\"/page_xml/sketch.xml\""
                        + " page_width=\"480\" page_height=\"800\">"
                        + "<com.huawei.android.dsm.notepad.layer.Layer>"
                        + "<com.huawei.android.dsm.notepad.element.Text text=\"hi\" is_handwriting_text=\"true\""
                        + " left=\"0\" top=\"0\" right=\"320\" bottom=\"200\"/>"
                        + "</com.huawei.android.dsm.notepad.layer.Layer>"
                        + "</com.huawei.android.dsm.notepad.page.fingerpaint.Page>");
        note.setPages(new ArrayList(java.util.Collections.singletonList(page)));
        SyncServer.store(USER).putNote(note);
        syncNow();
        String storePath = null;
        for (Object book : BookDbHelper.queryAllBooks(resolver)) {
            if ("Sketch".equals(((ContentValues) book).getAsString("subject"))) {
                storePath = ((ContentValues) book).getAsString("store_path");
            }
        }
        final java.io.File thumbnails = new java.io.File(storePath, "page_thumbnail");
        await(() -> thumbnails.list() != null && thumbnails.list().length == 1);
    }

    @Test
    public void editAndDeleteTravel() throws Exception {
        ContentValues values = new ContentValues();
        long now = System.currentTimeMillis();
        values.put("build_time", Long.valueOf(now));
        values.put("modify_time", Long.valueOf(now));
        values.put("subject", "Draft");
        values.put("store_path", FileManager.createBookDir());
        values.put("type", Integer.valueOf(0));
        int id = BookDbHelper.insertBookWithSync(values, null, resolver);
        syncNow();

        ContentValues edit = new ContentValues();
        edit.put("subject", "Final");
        edit.put("modify_time", Long.valueOf(now + 1000));
        ContentValues dirty = new ContentValues();
        dirty.put("dirty", Integer.valueOf(1));
        BookDbHelper.updateBookWithSyncInfo(edit, id, resolver, dirty);
        syncNow();
        String guid = SyncInfoDao.getGuidByRefId(String.valueOf(id), resolver);
        assertEquals("Final", SyncServer.store(USER).notes().get(guid).getTitle());

        SyncServer.store(USER).expunge(1, guid);
        syncNow();
        assertTrue(!localTitles().contains("Final"));
    }

    @Test
    public void pushOfTypeOneStartsASync() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("rcssyncnet", 0).edit().putBoolean("default_auto_sync", true).commit();
        syncNow();
        PushReceiver.getToken(app);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!"noData".equals(app.getSharedPreferences("mySharedPreferences", 0).getString("deviceToken", "noData")));

        SyncServer.store(USER).putNote(serverNote("Pushed"));
        Intent push = new Intent(PushReceiver.ACTION_RECEIVE);
        push.setPackage(app.getPackageName());
        push.putExtra("msg_data", "{\"type\":\"1\"}".getBytes());
        app.sendBroadcast(push);
        await(() -> localTitles().contains("Pushed"));
    }

    @Test
    public void pushDuringASyncRunsItAgainAndReportsItsEnd() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        PushReceiver.getToken(app);
        shadowOf(Looper.getMainLooper()).idle();
        final AtomicInteger done = new AtomicInteger();
        // While the test holds the user's store the first run waits for the server, so the push
        // comes during it.
        synchronized (SyncServer.store(USER)) {
            NoteServerSyncManager.getInstance().setDoneListener(new DoneListener() {
                public void onDone() {
                    done.incrementAndGet();
                }
            });
            await(() -> NoteServerSyncManager.getInstance().isRunning());
            Intent push = new Intent(PushReceiver.ACTION_RECEIVE);
            push.setPackage(app.getPackageName());
            push.putExtra("msg_data", "{\"type\":\"1\"}".getBytes());
            app.sendBroadcast(push);
            shadowOf(Looper.getMainLooper()).idle();
        }
        await(() -> done.get() == 2);
    }

    @Test
    public void calendarPlugInNoteIsSynced() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("rcssyncnet", 0).edit().putBoolean("default_auto_sync", true).commit();
        syncNow();
        ContentValues values = new ContentValues();
        long now = System.currentTimeMillis();
        values.put("build_time", Long.valueOf(now));
        values.put("modify_time", Long.valueOf(now));
        values.put("subject", "Dentist");
        values.put("store_path", FileManager.createBookDir());
        values.put("type", Integer.valueOf(7));
        int id = BookDbHelper.insertBook(values, resolver);
        Intent added = new Intent("com.huawei.aicocalendar.add");
        added.setPackage(app.getPackageName());
        added.putExtra("BOOK_ID", (long) id);
        app.sendBroadcast(added);
        await(() -> titles(SyncServer.store(USER).notes().values()).contains("Dentist"));
    }

    @Test
    public void noteOfAChildCategoryBringsTheParentFirst() throws Exception {
        syncNow();
        int folders = NotebookDao.countAll(resolver);
        SyncServer.Store store = SyncServer.store(USER);
        Notebook travel = store.putNotebook(new Notebook().setName("Travel").setDefaultNotebook(false).setActive(true));
        Notebook rome = store.putNotebook(new Notebook().setName("Rome").setDefaultNotebook(false).setActive(true)
                .setParentGuid(travel.getGuid()));
        Note note = serverNote("Colosseum");
        note.setBookGuid(rome.getGuid());
        store.putNote(note);
        // 29 tags, then both categories change: the note's chunk of 30 holds neither category
        for (int i = 0; i < 29; i++) {
            store.putTag(new Tag().setName("tag" + i).setActive(true));
        }
        store.putNotebook(travel);
        store.putNotebook(rome);
        syncNow();
        assertEquals(folders + 2, NotebookDao.countAll(resolver));
        assertEquals(String.valueOf(NotebookDao.findIdByGuid(travel.getGuid(), resolver)),
                NotebookDao.queryByGuid(rome.getGuid(), resolver).getAsString("parent_id"));
    }

    @Test
    public void notesOfACategoryExpungedOnTheServerMoveToTheDefaultCategory() throws Exception {
        syncNow();
        SyncServer.Store store = SyncServer.store(USER);
        Notebook travel = store.putNotebook(new Notebook().setName("Travel").setDefaultNotebook(false).setActive(true));
        Note note = serverNote("Colosseum");
        note.setBookGuid(travel.getGuid());
        store.putNote(note);
        syncNow();
        store.expunge(0, travel.getGuid());
        syncNow();
        assertNull(NotebookDao.findIdByGuid(travel.getGuid(), resolver));
        Integer folder = null;
        for (Object book : BookDbHelper.queryAllBooks(resolver)) {
            if ("Colosseum".equals(((ContentValues) book).getAsString("subject"))) {
                folder = ((ContentValues) book).getAsInteger("folder_id");
            }
        }
        assertEquals(Integer.valueOf(NotebookDao.getDefaultNotebookRowId(resolver)), folder);
        assertEquals(1, syncResult());
    }

    @Test
    public void vipServiceIsSetAndRead() throws Exception {
        syncNow();
        List services = NoteServerSyncManager.getInstance().getItems();
        assertEquals(2, services.size());
        assertEquals("0", NoteServerSyncManager.getInstance().getValue("service-2", "HUAWEI"));
        assertEquals("service-2", NoteServerSyncManager.getInstance().getUserService().getServiceId());
    }

    @Test
    public void expiredSessionIsRenewedOnce() throws Exception {
        syncNow();
        SyncServer.expireSessions();
        SyncServer.store(USER).putNote(serverNote("After the timeout"));
        syncNow();
        assertTrue(localTitles().contains("After the timeout"));
        assertEquals(1, syncResult());
    }

    @Test
    public void cancelItemStopsTheRunningSync() throws Exception {
        NotepadActivity list = openList();
        // While the test holds the user's store the server cannot answer, so the run is caught
        // in its first call when the cancel comes.
        synchronized (SyncServer.store(USER)) {
            NoteServerSyncManager.getInstance().setDoneListener(new DoneListener() {
                public void onDone() {
                }
            });
            await(() -> NoteServerSyncManager.getInstance().isRunning());
            shadowOf(list).clickMenuItem(R.id.homepage_about_sync);
            await(() -> syncResult() == 3);
        }
        await(() -> syncLine(list).startsWith(list.getString(R.string.action_syc_head_cancel)));
    }

    @Test
    public void lastSyncLineShowsTheResultAndTime() throws Exception {
        syncNow();
        NotepadActivity list = openList();
        long time = RuntimeEnvironment.getApplication().getSharedPreferences("syncInfoSharedPreferences", 0)
                .getLong("syncInfoSharedPreferencesKeyTime" + USER, 0);
        assertEquals(list.getString(R.string.action_syc_head_success) + NotepadUtils.formatTime(time), syncLine(list));
    }

    @Test
    public void pushSettingIsSentOnce() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        PushReceiver.getToken(app);
        await(() -> !"noData".equals(app.getSharedPreferences("mySharedPreferences", 0).getString("deviceToken", "noData")));
        syncNow();
        syncNow();
        NoteServerSyncManager.getInstance().stop();
        assertEquals(Arrays.asList("registerPush", "syncPushNotify"), SyncServer.store(USER).pushCalls());
    }

    @Test
    public void syncIntervalSetsTheTimerAndNeverCancelsIt() throws Exception {
        SettingActivity settings = Robolectric.setupActivity(SettingActivity.class);
        settings.findViewById(R.id.setting_single_item_is_auto_sync).performClick();
        settings.findViewById(R.id.setting_sync_interval).performClick();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) settings.getSystemService(Context.ALARM_SERVICE));
        assertEquals(600000L, alarms.peekNextScheduledAlarm().interval);
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        await(() -> syncResult() == 1);

        settings.findViewById(R.id.setting_sync_interval).performClick();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(8);
        assertNull(alarms.peekNextScheduledAlarm());
    }

    private static NotepadActivity openList() {
        NotepadActivity list = Robolectric.buildActivity(NotepadActivity.class,
                new Intent("com.huawei.android.dsm.notepad.account.login.NewLoginActivity.LOGIN_SUCESS")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    /** The side menu's last-sync line. */
    private static String syncLine(NotepadActivity list) {
        return ((TextView) list.findViewById(R.id.action_sync_tv)).getText().toString();
    }

    /** A note another device saved in the default folder. */
    private Note serverNote(String title) {
        Note note = new Note();
        note.setBookGuid(NotebookDao.getDefaultNotebookGuid(resolver));
        note.setTitle(title);
        note.setType(0);
        note.setActive(true);
        note.setContent("<ttn-note background=\"\">" + title + "</ttn-note>");
        return note;
    }

    private static void syncNow() throws Exception {
        final AtomicBoolean done = new AtomicBoolean();
        NoteServerSyncManager.getInstance().setDoneListener(new DoneListener() {
            public void onDone() {
                done.set(true);
            }
        });
        await(done::get);
        await(() -> !NoteServerSyncManager.getInstance().isRunning());
    }

    private static void await(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** KeyType of the last run: 1 done, 2 failed, 3 cancelled. */
    private static int syncResult() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("syncInfoSharedPreferences", 0);
        return prefs.getInt("syncInfoSharedPreferencesKeyType" + USER, 0);
    }

    private static List<String> titles(Iterable<Note> notes) {
        List<String> titles = new ArrayList<String>();
        for (Note note : notes) {
            titles.add(note.getTitle());
        }
        return titles;
    }

    private List<String> localTitles() {
        List<String> titles = new ArrayList<String>();
        for (Object book : BookDbHelper.queryAllBooks(resolver)) {
            titles.add(((ContentValues) book).getAsString("subject"));
        }
        return titles;
    }
}
