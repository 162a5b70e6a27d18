package com.huawei.android.dsm.notepad.page.setting;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.view.View;

import com.huawei.android.dsm.notepad.ListTesting;
import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.download.DsmApp;
import com.huawei.android.dsm.notepad.ftp.Defaults;
import com.huawei.android.dsm.notepad.ftp.FTPServerActivity;
import com.huawei.android.dsm.notepad.ftp.FTPServerService;
import com.huawei.android.dsm.notepad.storage.book.BookDbHelper;
import com.huawei.android.dsm.notepad.storage.book.CheckListItemDbHelper;
import com.huawei.android.dsm.notepad.storage.book.SyncInfoDao;
import com.huawei.android.dsm.notepad.storage.provider.DbHelperManager;
import com.huawei.android.dsm.notepad.storage.provider.NPContentProvider;
import com.huawei.android.dsm.notepad.storage.uri.ProviderUris;
import com.huawei.android.dsm.notepad.util.UserInfoUtil;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowWifiInfo;

/** Backup to the phone and restore, and backup to a computer over the app's FTP server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DsmApp.class)
public class BackupTest {
    private ContentResolver resolver;
    private File backupFile;

    @Before
    public void setUp() {
        ListTesting.openNewDatabase();
        Robolectric.setupContentProvider(NPContentProvider.class, "com.huawei.android.dsm.notepad.storage.provider");
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File root = Environment.getExternalStorageDirectory();
        ShadowStatFs.registerStats(root, 100000, 100000, 100000);
        backupFile = new File(root, "notepad/Backupfile/sourceuser.ttn");
    }

    @After
    public void newDatabaseForTheNextTest() {
        // the restore leaves only the restored notes behind: the tests that follow get a new database
        DbHelperManager databases = DbHelperManager.getInstance(".notepad.db", UserInfoUtil.getCurrentDir());
        databases.close();
        databases.changeDbHelper(UserInfoUtil.getCurrentDir() + "next/");
    }

    private void note(String subject) {
        // a note folder as the app makes it: book_* under the current user's folder
        File dir = new File(UserInfoUtil.getCurrentDir() + "book_" + subject + System.nanoTime());
        dir.mkdirs();
        ContentValues values = new ContentValues();
        values.put("subject", subject);
        values.put("description", subject + " text");
        values.put("type", 0);
        values.put("build_time", System.currentTimeMillis() + subject.hashCode());
        values.put("store_path", dir.getAbsolutePath());
        int id = BookDbHelper.insertBook(values, resolver);
        SyncInfoDao.insertSyncInfo(id, 1, null, resolver);
    }

    private static void waitFor(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 300 && !done.call(); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.call());
    }

    private boolean hasNote(String subject) {
        for (Object book : BookDbHelper.queryActiveBooks(resolver)) {
            if (subject.equals(((ContentValues) book).getAsString("subject"))) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void backupThenRestoreIntoAnEmptyDatabase() throws Exception {
        note("Groceries");
        note("Holiday");
        BackComeActivity activity = Robolectric.setupActivity(BackComeActivity.class);
        activity.findViewById(R.id.back_up_to_phone).performClick();
        waitFor(() -> backupFile.length() > 0 && !activity.backupTask.isBusy());

        resolver.delete(ProviderUris.bookUri, null, null);
        resolver.delete(ProviderUris.syncInfoUri, null, null);
        activity.findViewById(R.id.come_back).performClick();
        waitFor(() -> hasNote("Groceries") && hasNote("Holiday") && !activity.backupTask.isBusy());
        for (Object book : BookDbHelper.queryActiveBooks(resolver)) {
            int id = ((ContentValues) book).getAsInteger("_id");
            assertTrue(SyncInfoDao.isContentDirty(id, 1, resolver));
        }
    }

    @Test
    public void restoreKeepsTheTimeOfAChecklistItem() throws Exception {
        File dir = new File(UserInfoUtil.getCurrentDir() + "book_list" + System.nanoTime());
        dir.mkdirs();
        ContentValues values = new ContentValues();
        values.put("subject", "Shopping");
        values.put("type", 5);
        values.put("build_time", System.currentTimeMillis());
        values.put("store_path", dir.getAbsolutePath());
        int id = BookDbHelper.insertBook(values, resolver);
        SyncInfoDao.insertSyncInfo(id, 1, null, resolver);
        ContentValues item = new ContentValues();
        item.put("notebook_id", id);
        item.put("content", "Eggs");
        item.put("build_time", 1234567L);
        CheckListItemDbHelper.insertItem(item, resolver);
        BackComeActivity activity = Robolectric.setupActivity(BackComeActivity.class);
        activity.findViewById(R.id.back_up_to_phone).performClick();
        waitFor(() -> backupFile.length() > 0 && !activity.backupTask.isBusy());

        resolver.delete(ProviderUris.bookUri, null, null);
        resolver.delete(ProviderUris.syncInfoUri, null, null);
        resolver.delete(ProviderUris.itemUri, null, null);
        activity.findViewById(R.id.come_back).performClick();
        waitFor(() -> hasNote("Shopping") && !activity.backupTask.isBusy());
        for (Object book : BookDbHelper.queryActiveBooks(resolver)) {
            if ("Shopping".equals(((ContentValues) book).getAsString("subject"))) {
                int restored = ((ContentValues) book).getAsInteger("_id");
                ContentValues restoredItem = (ContentValues) CheckListItemDbHelper.getItemValuesByNotebookId(restored, resolver).get(0);
                assertEquals("Eggs", restoredItem.getAsString("content"));
                assertEquals(Long.valueOf(1234567L), restoredItem.getAsLong("build_time"));
            }
        }
    }

    private static void wifiOnLoopback(Context app) throws Exception {
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setInetAddress(InetAddress.getByName("127.0.0.1"));
        shadowOf(wifi).setConnectionInfo(info);
    }

    @Test
    public void computerDownloadsTheBackupOverFtp() throws Exception {
        note("Groceries");
        Context app = RuntimeEnvironment.getApplication();
        wifiOnLoopback(app);
        int port;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        app.getSharedPreferences(Defaults.getSettingsName(), Defaults.getSettingsMode()).edit().putInt("portNum", port).commit();

        BackComeActivity come = Robolectric.setupActivity(BackComeActivity.class);
        come.findViewById(R.id.back_up_to_computer).performClick();
        Intent started = shadowOf(come).getNextStartedActivity();
        BackUpToComputerActivity activity = Robolectric.buildActivity(BackUpToComputerActivity.class, started).setup().get();
        activity.findViewById(R.id.back_up_button).performClick();
        waitFor(() -> backupFile.length() > 0);
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.switcher_for_ftp).performClick();
        String shown = ((android.widget.TextView) activity.findViewById(R.id.ftp_addr)).getText().toString();
        assertTrue(shown, shown.contains("ftp://dsmuser:123456@127.0.0.1:" + port));

        Intent service = shadowOf(activity).getNextStartedService();
        Robolectric.buildService(FTPServerService.class, service).create().startCommand(0, 1);
        Socket control = null;
        for (int i = 0; i < 50 && control == null; i++) {
            try {
                control = new Socket("127.0.0.1", port);
            } catch (java.io.IOException notYet) {
                Thread.sleep(100);
            }
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(control.getInputStream(), "UTF-8"));
        Writer out = new OutputStreamWriter(control.getOutputStream(), "UTF-8");
        assertTrue(in.readLine().startsWith("220"));
        assertTrue(send(out, in, "USER dsmuser").startsWith("331"));
        assertTrue(send(out, in, "PASS 123456").startsWith("230"));
        String pasv = send(out, in, "PASV");
        String[] n = pasv.substring(pasv.indexOf('(') + 1, pasv.indexOf(')')).split(",");
        Socket data = new Socket("127.0.0.1", Integer.parseInt(n[4]) * 256 + Integer.parseInt(n[5]));
        assertTrue(send(out, in, "RETR " + backupFile.getName()).startsWith("150"));
        ByteArrayOutputStream received = new ByteArrayOutputStream();
        InputStream stream = data.getInputStream();
        byte[] buffer = new byte[8192];
        for (int count; (count = stream.read(buffer)) != -1;) {
            received.write(buffer, 0, count);
        }
        assertTrue(in.readLine().startsWith("226"));
        assertArrayEquals(Files.readAllBytes(backupFile.toPath()), received.toByteArray());
        control.close();
        activity.onBackPressed();
        assertEquals(service.getComponent(), shadowOf(activity).getNextStoppedService().getComponent());
    }

    @Test
    public void backStopsTheFtpServerStartedAgain() throws Exception {
        note("Groceries");
        wifiOnLoopback(RuntimeEnvironment.getApplication());
        BackComeActivity come = Robolectric.setupActivity(BackComeActivity.class);
        come.findViewById(R.id.back_up_to_computer).performClick();
        BackUpToComputerActivity activity = Robolectric.buildActivity(BackUpToComputerActivity.class,
                shadowOf(come).getNextStartedActivity()).setup().get();
        activity.findViewById(R.id.back_up_button).performClick();
        waitFor(() -> backupFile.length() > 0);
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        FTPServerActivity.setFtpServerStatus(1); // no FTP server left running by another test
        View switcher = activity.findViewById(R.id.switcher_for_ftp);
        switcher.performClick();
        switcher.performClick();
        assertTrue(shadowOf(activity).getNextStoppedService() != null);
        switcher.performClick();
        activity.onBackPressed();
        assertTrue(shadowOf(activity).getNextStoppedService() != null);
    }

    private static String send(Writer out, BufferedReader in, String command) throws java.io.IOException {
        out.write(command + "\r\n");
        out.flush();
        return in.readLine();
    }
}
