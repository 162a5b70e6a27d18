package com.huawei.android.dsm.notepad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.huawei.android.dsm.notepad.download.DownloadManagerActivity;
import com.huawei.android.dsm.notepad.download.util.DownloadContentProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.zip.ZipFile;

import stubserver.StandInServer;
import stubserver.UpgradeServer;

/** The version check: at the list's start a newer release brings the upgrade dialog; from About the newest one a toast only. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {
    @Before
    public void startServer() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        UpgradeServer.register(StandInServer.start());
    }

    @After
    public void withdrawRelease() {
        UpgradeServer.publish(null, null, false);
    }

    private static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static NotepadActivity openList() {
        return Robolectric.buildActivity(NotepadActivity.class,
                new Intent("com.huawei.notepad.dsm.notepad.NewMainActivity.QUICK_EXPERIENCE")).setup().get();
    }

    @Test
    public void aNewerReleaseShowsTheUpgradeDialogAtStart() throws Exception {
        UpgradeServer.publish("1.1", "http://127.0.0.1:" + StandInServer.start().port() + "/apk/", false);
        openList();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Latest version: V1.1 ", ((TextView) dialog.findViewById(R.id.latest_notepad_version)).getText().toString());
        assertEquals("Notepad 1.1", ((TextView) dialog.findViewById(R.id.update_description)).getText().toString());
    }

    @Test
    public void upgradeNowDownloadsTheReleaseAndOpensTheInstaller() throws Exception {
        // The SD card has room for the download.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 1000, 1000);
        UpgradeServer.publish("1.2", "http://127.0.0.1:" + StandInServer.start().port() + "/apk/", false);
        NotepadActivity list = openList();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_btn).performClick();
        Robolectric.buildActivity(DownloadManagerActivity.class, shadowOf(list).getNextStartedActivity()).setup();

        Application app = RuntimeEnvironment.getApplication();
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(install.getData().getPath());
        assertEquals("META-INF/MANIFEST.MF", new ZipFile(apk).entries().nextElement().getName());
        Cursor row = app.getContentResolver().query(DownloadContentProvider.CONTENT_URI, new String[] {"status"},
                "name = ? AND versioncode = ?", new String[] {apk.getName(), "1.2"}, null);
        assertTrue(row.moveToFirst());
        assertEquals(3, row.getInt(0));
        // the app's fixed /sdcard/download is the host's: leave nothing behind
        apk.delete();
        apk.getParentFile().delete();
        apk.getParentFile().getParentFile().delete();
    }

    @Test
    public void anotherAppInstalledAfterInstallLeavesTheDownloadUninstalled() throws Exception {
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 1000, 1000);
        UpgradeServer.publish("1.4", "http://127.0.0.1:" + StandInServer.start().port() + "/apk/", false);
        NotepadActivity list = openList();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_btn).performClick();
        DownloadManagerActivity downloads = Robolectric.buildActivity(DownloadManagerActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        Application app = RuntimeEnvironment.getApplication();
        String[] release = {"name", "path"};
        await(() -> {
            Cursor finished = app.getContentResolver().query(DownloadContentProvider.CONTENT_URI, release,
                    "versioncode = ? AND status = 3", new String[] {"1.4"}, null);
            boolean found = finished.moveToFirst();
            if (found) {
                release[0] = finished.getString(0);
                release[1] = finished.getString(1);
            }
            finished.close();
            return found;
        });
        File apk = new File(release[1] + release[0]);

        // The finished download's Install button opens the installer.
        downloads.findViewById(R.id.download_done).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView done = (ListView) downloads.findViewById(R.id.downloaded_list);
        View row = done.getChildAt(done.getCount() - 1);
        Button install = (Button) row.findViewById(R.id.downloaded_button);
        assertEquals(downloads.getString(R.string.download_install), install.getText().toString());
        install.performClick();
        // Meanwhile some other app gets installed.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.other")));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, install.getVisibility());
        Cursor rowData = app.getContentResolver().query(DownloadContentProvider.CONTENT_URI, new String[] {"data1"},
                "name = ? AND versioncode = ?", new String[] {apk.getName(), "1.4"}, null);
        assertTrue(rowData.moveToFirst());
        assertEquals(7, rowData.getInt(0));
        apk.delete();
        apk.getParentFile().delete();
        apk.getParentFile().getParentFile().delete();
    }

    @Test
    public void aForcedUpgradeOpensTheInstallerOnceAndReportsNoError() throws Exception {
        UpgradeServer.publish("1.3", "http://127.0.0.1:" + StandInServer.start().port() + "/apk/", true);
        NotepadActivity list = openList();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_btn).performClick();

        Application app = RuntimeEnvironment.getApplication();
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        File apk = new File(shadowOf(app).getNextStartedActivity().getData().getPath());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(ShadowToast.showedToast(list.getString(R.string.download_error)));
        apk.delete();
        apk.getParentFile().delete();
        apk.getParentFile().getParentFile().delete();
    }

    @Test
    public void theNewestReleaseShowsNoDialogFromAbout() throws Exception {
        UpgradeServer.publish("1.0", "http://127.0.0.1/apk/", false);
        NotepadActivity list = openList();
        shadowOf(list).clickMenuItem(R.id.homepage_about_notepad);
        Intent about = shadowOf(list).getNextStartedActivity();
        Activity aboutScreen = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        aboutScreen.findViewById(R.id.dialog_positive_btn).performClick();
        shadowOf(list).receiveResult(about, shadowOf(aboutScreen).getResultCode(), shadowOf(aboutScreen).getResultIntent());
        String newest = list.getString(R.string.about_notepad_already_newest_version);
        await(() -> newest.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
