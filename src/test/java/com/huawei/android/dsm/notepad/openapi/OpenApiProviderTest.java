package com.huawei.android.dsm.notepad.openapi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;

import com.huawei.android.dsm.notepad.NotepadActivity;
import com.huawei.android.dsm.notepad.util.UserInfoUtil;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

/** Another app asks the open-API provider for the note counts and for a backup of the notes. */
@RunWith(RobolectricTestRunner.class)
public class OpenApiProviderTest {
    private static final String BASE = "content://com.huawei.android.dsm.notepad.openapi.provider/";

    @Test
    public void itCountsTheNotesOfEachAccountAndZipsThemForBackup() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        NotepadActivity list = Robolectric.buildActivity(NotepadActivity.class,
                new Intent("com.huawei.notepad.dsm.notepad.NewMainActivity.QUICK_EXPERIENCE")).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ContentResolver resolver = list.getContentResolver();

        Cursor items = resolver.query(Uri.parse(BASE + "note_items"), null, null, null, null);
        assertTrue(items.moveToFirst());
        assertEquals("source", items.getString(0));
        assertTrue(Integer.parseInt(items.getString(1)) >= 1);

        ParcelFileDescriptor backup = resolver.openFileDescriptor(Uri.parse(BASE + "note_backup"), "r");
        boolean hasDatabase = false;
        ZipInputStream zip = new ZipInputStream(new FileInputStream(backup.getFileDescriptor()));
        for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
            hasDatabase |= entry.getName().endsWith("source/.notepad.db");
        }
        zip.close();
        assertTrue(hasDatabase);
    }

    @Test
    public void aRestoreWhoseDatabaseEntryCannotBeReadKeepsTheNotes() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        NotepadActivity list = Robolectric.buildActivity(NotepadActivity.class,
                new Intent("com.huawei.notepad.dsm.notepad.NewMainActivity.QUICK_EXPERIENCE")).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ContentResolver resolver = list.getContentResolver();

        ParcelFileDescriptor backup = resolver.openFileDescriptor(Uri.parse(BASE + "note_backup"), "r");
        byte[] bytes = new FileInputStream(backup.getFileDescriptor()).readAllBytes();
        // Spoil the deflated data of a notes database entry (an invalid block type), as a damaged copy would be.
        String zipped = new String(bytes, StandardCharsets.ISO_8859_1);
        int header = -1;
        String name;
        do {
            header = zipped.indexOf("PK\3\4", header + 1);
            name = zipped.substring(header + 30, header + 30 + (bytes[header + 26] & 0xff));
        } while (header >= 0 && !name.endsWith("/.notepad.db"));
        byte[] before = Files.readAllBytes(Paths.get(UserInfoUtil.storageRoot + name));
        bytes[header + 30 + name.length() + (bytes[header + 28] & 0xff)] = 7;
        ParcelFileDescriptor restore = resolver.openFileDescriptor(Uri.parse(BASE + "note_restore"), "w");
        FileOutputStream out = new FileOutputStream(restore.getFileDescriptor());
        out.write(bytes);
        out.close();

        assertEquals(-1, resolver.update(Uri.parse(BASE + "note_restore"), null, null, null));
        assertArrayEquals(before, Files.readAllBytes(Paths.get(UserInfoUtil.storageRoot + name)));
    }
}
